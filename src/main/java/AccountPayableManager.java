/*
 * Single shared cache of accounts-payable entries, loaded once when the class is initialized and
 * searched by their display string. Field data for each subledger is fetched on first request and
 * kept in vectorList. Comparison operator lists are picked by type ID. The instance is created
 * before the static block runs; the constructor touches only accountPayableList, which has no
 * initializer that would overwrite it afterwards.
 */
import java.util.Enumeration;
import java.util.Vector;

public class AccountPayableManager{
    /**
     * Created during class initialization, so the server fetch happens the first time the class is
     * used.
     */
    private static AccountPayableManager        accountManager = new AccountPayableManager();
    private static Vector						accountPayableList;
    private static Vector						textComparisonList;
    private static Vector						nonTextComparisonList;
    private static Vector						vectorList = new Vector();
    
    
    static{
        textComparisonList = new Vector();
        textComparisonList.addElement("=");
        textComparisonList.addElement(">");
        textComparisonList.addElement(">=");
        textComparisonList.addElement("<");
        textComparisonList.addElement("<=");
        textComparisonList.addElement("!=");
        textComparisonList.addElement("Like");
        textComparisonList.addElement("Not like");
        nonTextComparisonList = new Vector();
        nonTextComparisonList.addElement("=");
        nonTextComparisonList.addElement(">");
        nonTextComparisonList.addElement(">=");
        nonTextComparisonList.addElement("<");
        nonTextComparisonList.addElement("<=");
        nonTextComparisonList.addElement("!=");
    }


    /**
     * On any exception the list becomes empty, so counts are 0 and every lookup returns null.
     */
    public AccountPayableManager(){
            try{
                accountPayableList = ServerConnectionManager.getAccountPayableData(null);
            }catch (Exception e){
                System.out.println(e);
                accountPayableList = new Vector();
            }
    }


    public static AccountPayableManager getInstance(){
        return accountManager;
    }


    public int getAccountPayableCount(){
        return accountPayableList.size();
    }


    public String getAccountStringAtIndex(int index){
        return ((AccountPayable)accountPayableList.elementAt(index)).getAPString();
    }


    /**
     * Linear search for an exact match on the display string; the first match wins and no match
     * gives null. The account and subledger lookups below work the same way.
     */
    public String getPrefixForString(String sValue){
        int				i;
        int				count;
        AccountPayable          data;

            count = accountPayableList.size();
            for (i = 0; i < count; i++){
                data = (AccountPayable)accountPayableList.elementAt(i);
                if (data.getAPString().equals(sValue))
                    return data.getPrefix();
            }
            return null;
    }


    public String getAccountForString(String sValue){
        int				i;
        int				count;
        AccountPayable          data;

            count = accountPayableList.size();
            for (i = 0; i < count; i++){
                data = (AccountPayable)accountPayableList.elementAt(i);
                if (data.getAPString().equals(sValue))
                    return data.getNumber();
            }
            return null;
    }


    public String getSubledgerForString(String sValue){
        int				i;
        int				count;
        AccountPayable          data;

            count = accountPayableList.size();
            for (i = 0; i < count; i++){
                data = (AccountPayable)accountPayableList.elementAt(i);
                if (data.getAPString().equals(sValue))
                    return data.getSubledger();
            }
            return null;
    }


    /**
     * A cached vector is returned if present. Otherwise the data is fetched and stored under
     * aSubledger. A failed fetch returns an empty vector that is not cached, so the next call
     * tries the server again.
     */
    public Vector getFieldData(String aSubledger){
        Vector                  list;
        MasterFieldData			entry;

            list = getFieldDataVector(aSubledger);
            if (list == null)
                try{
                    list = ServerConnectionManager.getFieldData(null, aSubledger);
                    entry = new MasterFieldData(aSubledger, list);
                    vectorList.addElement(entry);
                }catch (Exception e){
                    System.out.println(e);
                    list = new Vector();
                }
            return list;
    }


    /**
     * Type IDs 1 and 20 get the text operators, which add "Like" and "Not like"; every other ID
     * gets the six plain comparisons.
     */
    public Vector getComparisonList(int typeID){
        switch (typeID){
            case 1:
            case 20:
                return textComparisonList;
            default:
                return nonTextComparisonList;
        }
    }


    /**
     * Compares by CommonFunction.stringsAreEqual against each entry's account and returns the
     * first match, or null when none is cached.
     */
    private Vector getFieldDataVector(String aSubledger){
        MasterFieldData         masterData;
        Enumeration             listToSearch;

            listToSearch = vectorList.elements();
            while (listToSearch.hasMoreElements()){
                masterData = (MasterFieldData)listToSearch.nextElement();
                if (CommonFunction.stringsAreEqual(masterData.getAccount(), aSubledger))
                    return masterData.getFieldDataVector();
            }
            return null;
    }
}
