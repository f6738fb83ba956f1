/*
 * Caches subledger audit data per name and GL number in one static list, fetching from the server
 * on a miss. Both public lookups search the cache linearly first. On a miss they fetch the audit
 * vector, wrap it in SubledgerAuditData (which strips the trailing subledger number) and append
 * it. A null reply or a RemoteException is not cached, so the next call asks the server again.
 */
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

public class SubledgerManager {
    private static SubledgerManager subledgerManager = new SubledgerManager();
    /**
     * This list is static, but every constructor call replaces it, so creating another instance
     * empties the cache the singleton uses as well.
     */
    private static Vector subledgerDataList;
    
    public SubledgerManager() {
        subledgerDataList = new Vector();
    }

    public static SubledgerManager getInstance() {
        return subledgerManager;
    }
    
    /**
     * Returns the cached audit vector without its trailing subledger number, or null when the
     * server has none or the call failed.
     */
    public Vector validateSubledger(String aName, int aGLNumber) {
        SubledgerAuditData data = getSubledgerData(aName, aGLNumber);
        if(data == null) {
            try {
                Vector anAudit = ServerConnectionManager.getAuditData(null, aName, aGLNumber);
                if(anAudit == null) {
                    return null;
                }
                data = new SubledgerAuditData(aName, aGLNumber, anAudit);
                subledgerDataList.addElement(data);
            } catch(RemoteException e) {
                System.out.println(e);
            }
        }
        
        if(data == null) {
            return null;
        }
        return data.getAuditData();
    }
    
    /**
     * Same lookup as validateSubledger, but returns the internal subledger number, or -1 when no
     * data can be had.
     */
    public int getInternalSubledgerNumber(String aName, int aGLNumber) {
        SubledgerAuditData data = getSubledgerData(aName, aGLNumber);
        if(data == null) {
            try {
                Vector anAudit = ServerConnectionManager.getAuditData(null, aName, aGLNumber);
                if(anAudit == null) {
                    return -1;
                }
                data = new SubledgerAuditData(aName, aGLNumber, anAudit);
                subledgerDataList.addElement(data);
            } catch(RemoteException e) {
                System.out.println(e);
            }
        }
        
        if(data == null) {
            return -1;
        }
        return data.getSLNumber();
    }
    
    private SubledgerAuditData getSubledgerData(String aNumber, int aGLNumber) {
        Enumeration enumeration = subledgerDataList.elements();
        SubledgerAuditData data;
        while(enumeration.hasMoreElements()) {
            data = (SubledgerAuditData)enumeration.nextElement();
            // Both the name and the GL number must match, so one name under two GL numbers is
            // cached as two separate entries.
            if(CommonFunction.stringsAreEqual(data.getNumber(), aNumber)
                 && data.getGLNumber() == aGLNumber) {
                return data;
            }
        }
        
        return null;
    }
}
