/*
 * Pairs an account string with a vector of field data, keeping the given vector itself rather than
 * a copy.
 */
import java.util.Vector;

class MasterFieldData {
    private String account;
    private Vector fieldData;

    public MasterFieldData(String account, Vector data) {
        this.account = account;
        fieldData = data;
    }

    public String getAccount() {
        return(account);
    }

    public Vector getFieldDataVector() {
        return(fieldData);
    }
}
