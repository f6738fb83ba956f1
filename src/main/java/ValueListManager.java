import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class caches the value lists retrieved from the server, grouped by name.
 */

public class ValueListManager {

public static Vector		userGroupList = new Vector();
public static Vector		systemGroupList = new Vector();


public ValueListManager() {
	super();
	}


//	
//	Method Name:
//		addGroup
//
//	Parameters:
//		name - name of the group
//		list - list of items in the group
//		userGroup - true for a user group, false for a system group
//	Return Value:
//		NONE
//
public static void addGroup(String name,Vector list,boolean userGroup) {
	Vector t=userGroup ? userGroupList : systemGroupList;
	ValueGroup vg=new ValueGroup(name,list);
	t.addElement(vg);
	}


//	
//	Method Name:
//		getItemList
//
//	Parameters:
//		name - name of the group
//		userGroup - true for a user group, false for a system group
//	Return Value:
//		Either the cached list of items or the list retrieved from the server.
//
public static Vector getItemList(String name,boolean userGroup) {
	// see if our copy exists
	Vector v=userGroup ? userGroupList : systemGroupList;
	Enumeration e=v.elements();
	while (e.hasMoreElements()) {
		ValueGroup vg=(ValueGroup) e.nextElement();
		if (vg.getName().equals(name)) return vg.getItemList();
		}	
	try {
		v=ServerConnectionManager.getValueList(name,userGroup);
		addGroup(name,v,userGroup);
		}
	catch (RemoteException re) {
		return null;
		}
	return v;
	}	


}
