import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class SpecialAccountManager {

  private static SpecialAccountManager accountManager = new SpecialAccountManager();
  private static Vector templateTriggerList;

  /** 
   * Use getInstance()
   * @see #getInstance() 
   */
  public SpecialAccountManager() {
    templateTriggerList = new Vector();
  }

  public static SpecialAccountManager getInstance() {
    return accountManager;
  }

  // Returns the cached trigger template, fetching it from the server on first use.
  public TemplateTriggerData getTemplate(String prefix, String account, String document, char type) {
    TemplateTriggerData ttp = null;
    Enumeration e = templateTriggerList.elements();
    while (e.hasMoreElements()) {
      ttp = (TemplateTriggerData) e.nextElement();
      if (CommonFunction.stringsAreEqual(ttp.getPrefix(), prefix) &&
          CommonFunction.stringsAreEqual(ttp.getAccount(), account) &&
          CommonFunction.stringsAreEqual(ttp.getDocument(), document) &&
          ttp.getSign() == type ) {
        // Match, simply return the value.
        return ttp;
      }
    }
    ttp = null;
    // Not already in vector...
    // Retrieve from server and store the value
    try {
      String tempStr = ServerConnectionManager.getTemplateForTrigger(prefix, account, document, (byte) type);
      StringTokenizer st = new StringTokenizer(tempStr, "@");
      String temp = st.nextToken();
      String desc = null;
      if (st.hasMoreTokens()) desc = st.nextToken();
      // Create a TemplateTriggerData and add it to list of triggers
      ttp = new TemplateTriggerData(prefix, account, document, temp, desc, type);
      templateTriggerList.addElement(ttp);
    } catch (RemoteException e2) {
      System.out.println(e2);
    }

    // Return what we got.  Maybe nothing...
    return ttp;
  }

}
