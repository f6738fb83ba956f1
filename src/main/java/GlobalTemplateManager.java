/*
 * Caches server lookups in two static Hashtables, so later calls for the same key skip the server.
 */
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
* Fetches subledger field names and templates from the server through static methods,
* caching the results so they can be asked for anywhere.
*/
public class GlobalTemplateManager
{
	public static Hashtable subledgerNameTable = new Hashtable();
	public static Hashtable templateTable = new Hashtable();
	
	public static String getPrimarySLFieldSystemName(String templateName)
	{
		String result = (String)subledgerNameTable.get(templateName);
		// A RemoteException is only printed and null returned; nothing is cached, so the next call
		// asks the server again.
		if (result == null) {
			try {
				result = ServerConnectionManager.getPrimarySLFieldSystemName(templateName);
				subledgerNameTable.put(templateName, result);
			}
			catch (RemoteException rmx) {
				System.out.println(rmx);
				result = null;
			}
		}
		return result;
	}

	public static TemplatePacket getTemplate(String templateName, String clone)
	{
		// The cache key joins template and clone with @, for example Ledger@X; a null clone gives
		// just Ledger.
		String key = templateName;
		if (clone != null) {
			key += "@" + clone;
		}
		
		TemplatePacket result = (TemplatePacket)templateTable.get(key);
		if (result == null) {
			try {
				result = ServerConnectionManager.getGeneralTemplate(templateName, clone);
				templateTable.put(key, result);
			}
			catch (RemoteException rmx) {
				System.out.println(rmx);
				result = null;
			}
		}
		
		return result;
	}
}
