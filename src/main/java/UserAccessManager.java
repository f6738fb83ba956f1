import java.rmi.RemoteException;

/**
 * This class maintains a flag indicating whether the current user has admin rights.
 * It also provides a static method for checking whether the current user has any other specific right.
 */

public class UserAccessManager {

private static String	permissionMask;
private static boolean	isAdmin = false;
private static UserAccessManager  userAccessManager = new UserAccessManager();
		
	//
	//	Method Name:
	//		UserAccessManager
	//
	//	Parameters:
	//		NONE
	//
	//	Return Value:
	//		NONE
	//
	//	Description:
	//		Determine whether the current user has admin rights.
	//
	public UserAccessManager() {
		String s=System.getProperty("UserName");
		try {
			permissionMask=ServerConnectionManager.getPermissionMask(s);
			isAdmin=permissionMask.equals("*");
			}
		catch (RemoteException re) {
			System.out.println("UserAccessManager: " + re);
			}
		}


	//
	//	Method Name:
	//		userHasRight
	//
	//	Parameters:
	//		rightIndex - index of different rights that a user can have
	//
	//	Return Value:
	//		boolean indicating whether or not user has a certain right
	//
	//	Description:
	//		Checks whether user has a specific right.
	//
	public static boolean  userHasRight(int rightIndex) {

		// an invalid permission requested so don't allow
		if( -1 == rightIndex ){
			return false;	
		}
		return (isAdmin || rightIndex==-2) ? true:(permissionMask != null && permissionMask.charAt(rightIndex)=='1');
		}


}
