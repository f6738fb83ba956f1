/*
 * Serializable holder for a single payment: a switch flag, the original amount, the amount paid, a
 * discount and a match value string, each set and read through plain accessors with no checks or
 * derived values.
 */
import java.io.Serializable;

public class PayPacket implements Serializable {

    protected boolean switchFlag;
    protected double originalAmount;
    protected double payAmount;
    protected double discount;
    protected String matchValue;

    public PayPacket () {}

    public void setSwitchFlag(boolean aFlag) {
        switchFlag = aFlag;
    }

    public boolean getSwitchFlag() {
        return switchFlag;
    }

    public void setOriginalAmount(double aMount) {
        originalAmount = aMount;
    }

    public double getOriginalAmount () {
        return originalAmount;
    }

    public void setPayAmount(double anAmount) {
        payAmount = anAmount;
    }

    public double getPayAmount () {
        return payAmount;
    }

    public void setDiscount(double aDiscount) {
        discount = aDiscount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setMatchValue(String mValue) {
        matchValue = mValue;
    }

    public String getMatchValue() {
        return matchValue;
    }

    /**
     * Returns a fixed class-name string that does not follow the Java class name.
     */
    public String getObjCClassName () {
        return "SFPayData";
    }
}
