/*
 * Serializable holder for a group of payments: a total amount, a subledger number, a paid flag and
 * a Vector of pay data, each set and read through plain accessors.
 */
import java.io.Serializable;
import java.util.Vector;

public class PayGroupPacket implements Serializable {

    protected double totalAmount;
    protected int subledgerNumber;
    protected boolean isPaid;
    protected Vector payDataList;

    public PayGroupPacket () {}

    public void setTotalAmount(double aTotalAmount) {
        totalAmount = aTotalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setSubledgerNumber(int aNumber) {
        subledgerNumber = aNumber;
    }

    public int getSubledgerNumber () {
        return subledgerNumber;
    }

    public void setPaid(boolean aFlag) {
        isPaid = aFlag;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPayDataVector (Vector v) {
        // Stores the given Vector itself, so later changes made by the caller show through.
        payDataList = v;
    }

    public Vector getPayDataVector() {
        return payDataList;
    }

    /**
     * Returns a fixed class-name string that does not follow the Java class name.
     */
    public String getObjCClassName () {
        return "SFGroupPacket";
    }
}
