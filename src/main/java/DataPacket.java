import java.io.Serializable;

/** <code>DataPacket</code> is a serializable data container used
  * for data transmission.
  */
public class DataPacket implements Serializable {
  private int index;
  private int column;
  private SFQuestion question;

  /** Constructs a <code>DataPacket</code> object representing
    * the <code>question</code> object and a <code>column</code>.
    * The index is -1 unless this packet represents one row of many
    * in a matrix question field.
    */
  public DataPacket(SFQuestion question, int column) {
    this.question = question;
    this.column = column;
    this.index = -1;
  }
  public DataPacket(SFQuestion question, int column, int index) {
    this.question = question;
    this.column = column;
    this.index = index;
  }

  /** Returns the question associated with this packet.
    */
  public SFQuestion getQuestion() {
    return question;
  }

  /** Sets the column for the packet 
    */
  public void setColumn(int column) {
    this.column = column;
  }

  /** Returns the column of the packet
    */
  public int getColumn() {
    return column;
  }

  /** Returns the <code>questionNumber</code> associated
    * with this packet.
    */
  public int getQuestionNumber() {
    if (question!=null)
      return question.number();
    else
      return -1;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  /** Returns the <code>index</code> associated with this packet.
    */
  public int getIndex() {
    return index;
  }

  /** Returns <code>true</code> if the system name of
    * the data packet
    * matches the <code>systemName</code> parameter.
    */
  public boolean hasSystemName(String systemName) {
    String thisSystemName;

    if (question==null)
      return false;
    thisSystemName = question.systemName();
    if (thisSystemName==null)
      return false;
    return (thisSystemName.equals(systemName));
  }

  public String getObjCClassName() {
    return "SFDataPacket";
  }

}
