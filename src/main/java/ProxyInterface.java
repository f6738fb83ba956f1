import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

/**
	The remote operations of the entry point that are not about clients logging in.
*/
public interface ProxyInterface extends Remote
{
	public Vector getClients() throws RemoteException;
	public byte[] getFileContent(String fileName) throws RemoteException;
	public String getHostName() throws RemoteException;
	public String getOnlineHelpDirectory() throws RemoteException;
	public Date getVersionDate() throws RemoteException;
	public boolean isProxy() throws RemoteException;
	public void setAdministratorHook(Administrator administrator) throws RemoteException;
	public void stop() throws RemoteException;
}
