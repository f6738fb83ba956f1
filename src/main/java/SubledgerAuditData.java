/*
 * Holds the audit vector fetched for one subledger name and GL number, with the internal subledger
 * number split off its end.
 */
import java.util.Vector;

class SubledgerAuditData {
    private String number;
    private int glNumber;
    private int slNumber;
    private Vector auditData;

    public SubledgerAuditData(String aNumber, int aGLnumber, Vector anAudit) {
        this.number = aNumber;
        this.glNumber = aGLnumber;
        this.auditData = anAudit;
        // The last element must be an Integer holding the subledger number. An empty vector makes
        // lastElement throw NoSuchElementException. removeElement drops the first element equal to
        // it and changes the caller's vector. A null vector leaves slNumber at 0.
        if(anAudit != null) {
            Integer i = (Integer) anAudit.lastElement();
            this.slNumber = i.intValue();
            anAudit.removeElement(i);
        }
    }

    public String getNumber() {
        return this.number;
    }

    public int getGLNumber() {
        return this.glNumber;
    }

    public int getSLNumber() {
        return this.slNumber;
    }

    public Vector getAuditData() {
        return this.auditData;
    }
}
