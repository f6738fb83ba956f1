import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
	The server-side entry point that client requests reach through Proxy_Stub and Proxy_Skel.
*/
public abstract class Proxy extends UnicastRemoteObject implements MainPortal
{
	protected Proxy() throws RemoteException
	{
	}
}
