import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 *  This class maintains a hashtable of transaction templates instead of looking them up in the WBS database all the time.
 */

public class TransactionTemplateManager {

public static Hashtable		templateTable = new Hashtable();


public TransactionTemplateManager() {
	super();	
	}


/**
 * Description: This method takes a template name and database name and uses them to retrieve a template packet. If it
 * cannot find it, the method retrieves the template from the server, returning it as a TemplatePacket.
 * @param templateName String
 * @param databaseName String
 */
public static TemplatePacket getTemplate(String templateName,String databaseName) {
	String originalName=templateName;
	if (databaseName!=null) templateName=templateName + "@" + databaseName;
	TemplatePacket tp=(TemplatePacket) templateTable.get(templateName);
	if (tp==null) {
		try {
			tp=ServerConnectionManager.getTemplate(null,originalName,databaseName);
			}
		catch (RemoteException re) {
			return null;
			}
			
		templateTable.put(templateName,tp);
		}
	return tp;
	}


}
