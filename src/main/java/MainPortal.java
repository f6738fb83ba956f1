import java.rmi.RemoteException;

/**
 * Main portal interface
 */
public interface MainPortal extends ProxyInterface {

    /**
     * Returns server name for the specific client applet
     *
     * @param cookie -- anchor identifying the client
     * @return name of the StepForward servlet for the client
     * @throws java.rmi.RemoteException
     */
    public String getServerNameForClient(Anchor cookie) throws RemoteException;

    /**
     * Validates user login
     *
     * @param dbName database name
     * @param user   user name
     * @param pwd    user password
     * @return validation result code
     * @throws java.rmi.RemoteException
     */
    public int validateLogin(String dbName, String user, String pwd) throws RemoteException;

    /**
     * Notifies main portal client is ready
     *
     * @param clientName name of the port client
     * @param connection RMI connection from the client
     * @throws java.rmi.RemoteException
     */
    public void servletIsReady(String clientName, StepForwardConnection connection) throws RemoteException;

    /**
     * Drops the given client
     *
     * @param name -- name of the client to drop
     * @throws java.rmi.RemoteException
     */
    public void dropClient(String name) throws RemoteException;
}
