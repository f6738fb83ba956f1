/*
 * Describes a template as a graphic packet holding a list of child packets, a first and last field
 * number, a field mapping, and one flag for each kind of procedure the template has. Apart from
 * plain setters and getters, two methods walk the packet list to mark a question as a procedure
 * trigger. One finds a question by its number, descending into groups, and the other picks a
 * question by position inside the first detail box. Both need setPacketArray to have been called
 * first, since they read the list without a null check.
 */
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class TemplatePacket extends GraphicPacket implements Serializable {
  private int firstField, lastField;
  private Vector packetArray;
  private Vector mapping;
  /**
   * Each flag starts false and changes only through its own setter; within this class it is read
   * only by the matching getter.
   */
  private boolean hasStartUpProcedure,
                  hasLoadingProcedure,
                  hasSavingProcedure,
                  hasDeletingProcedure,
                  hasUpdatingProcedure,
                  hasDetailRowDeleteProcedure,
                  hasPostingProcedure,
                  hasEntryProcedure,
                  hasChequeProcedure;
  
  public void setFirstField(int fld) { firstField = fld; }

  public void setLastField(int fld) { lastField = fld; }

  public void setPacketArray(Vector pa) { packetArray = pa; }

  public Vector packetArray() { return packetArray; }
  
  public void setStartUpProcedureFlag(boolean flag) {
    hasStartUpProcedure = flag;
  }
  
  public boolean hasStartUpProcedure() { return hasStartUpProcedure; }

  public void setLoadingProcedureFlag(boolean flag) {
    hasLoadingProcedure = flag;
  }
  
  public boolean hasLoadingProcedure() { return hasLoadingProcedure; }
  
  public void setSavingProcedureFlag(boolean flag) {
    hasSavingProcedure = flag;
  }
  
  public boolean hasSavingProcedure() { return hasSavingProcedure; }
  
  public void setDeletingProcedureFlag(boolean flag) {
    hasDeletingProcedure = flag;
  }
  
  public boolean hasDeletingProcedure() { return hasDeletingProcedure; }
  
  public void setUpdatingProcedureFlag(boolean flag) {
    hasUpdatingProcedure = flag;
  }
  
  public boolean hasUpdatingProcedure() { return hasUpdatingProcedure; }
  
  public void setDetailRowDeleteProcedureFlag(boolean flag) {
    hasDetailRowDeleteProcedure = flag;
  }
  
  public boolean hasDetailRowDeleteProcedure() { return hasDetailRowDeleteProcedure; }
  
  public void setPostingProcedureFlag(boolean flag) {
    hasPostingProcedure = flag;
  }
  
  public boolean hasPostingProcedure() { return hasPostingProcedure; }
  
  public void setEntryProcedureFlag(boolean flag) {
    hasEntryProcedure = flag;
  }
  
  public boolean hasEntryProcedure() { return hasEntryProcedure; }
  
  public void setChequeProcedureFlag(boolean flag) {
    hasChequeProcedure = flag;
  }
  
  public boolean hasChequeProcedure() { return hasChequeProcedure; }
  
  public int firstField() { return firstField; }

  public int lastField() { return lastField; }

  /**
   * Starts the search at the template's top-level packets.
   */
  public void setQuestionProcedureTriggerFlag(int qnNo) {
    setQuestionProcedureTriggerFlag(packetArray(), qnNo);
  }
  
  /**
   * Scans packets in order, recursing into each GroupPacket's own list. The return on a match
   * leaves only the current level, so after a match inside a group the caller's loop still goes on
   * with that group's later siblings. Every packet visited is printed.
   */
  private void setQuestionProcedureTriggerFlag(Vector v, int qnNo) {
    Enumeration e = v.elements();
    while (e.hasMoreElements()) {
      GraphicPacket gp = (GraphicPacket)e.nextElement();
      System.out.println("packet = " + gp);
      if (gp instanceof MasterQuestionPacket) {
        MasterQuestionPacket mqPacket = (MasterQuestionPacket)gp;
        System.out.println("mqPacket = " + mqPacket.userName() + "(" + mqPacket.questionNumber() + ")");
        if (mqPacket.questionNumber() == qnNo) {
          mqPacket.setProcedureTrigger(true);
          System.out.println("Setting PROCEDURE flag in " + mqPacket.userName());
          return;
        }  
      } else if (gp instanceof GroupPacket) {
        GroupPacket gpPacket = (GroupPacket)gp;
        setQuestionProcedureTriggerFlag(gpPacket.packetArray(), qnNo);
      }
    }
  }
  
  /**
   * Only the first DetailBoxPacket counts, and its child at position index must be a
   * MasterQuestionPacket; an index past the end makes elementAt throw. With no detail box, nothing
   * is marked.
   */
  public void setDetailProcedureTriggerFlag(int index) {
    Enumeration e = packetArray.elements();
    while (e.hasMoreElements()) {
      GraphicPacket gp = (GraphicPacket)e.nextElement();
      if (gp instanceof DetailBoxPacket) {
        DetailBoxPacket dbp = (DetailBoxPacket)gp;
        MasterQuestionPacket mqp = (MasterQuestionPacket)dbp.packetArray().elementAt(index);
        mqp.setProcedureTrigger(true);  
        return;
      }  
    }
  }
  
  public void setFieldMapping(Vector v) { mapping = v; }
  
  public Vector getFieldMapping() { return mapping; }
}
