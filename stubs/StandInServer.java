// A stand-in for the accounting server, for running and testing the client. It is not part of the client.

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The stand-in server's portal: it creates the RMI registry in its own JVM, binds itself there as
 * "StepForward", checks logins against the users file, hands each client its StandInConnection and
 * serves the on-line manual over HTTP on 127.0.0.1. It keeps the data the clients save in memory.
 *
 * Settings (system properties): BootStrapPort (registry port, 6541), StandInHelpPort (HTTP port of the
 * manual, 6542), StandInUsers (users file, stubs/users.txt), StandInHelp (folder of the manual, stubs/help).
 * The two files are looked for in the working folder, then in its parent, so that it also runs from target/.
 */
public class StandInServer extends UnicastRemoteObject implements MainPortal
{
	public static final String PORTAL_NAME = "StepForward";
	public static final String HELP_DIRECTORY = "help";

	/** Server sockets that listen on 127.0.0.1 only; one instance so that all exports share a port. */
	static final RMIServerSocketFactory loopback = new RMIServerSocketFactory()
	{
		public ServerSocket createServerSocket(int port) throws IOException
		{
			return new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
		}
	};

	private static StandInServer server;
	private static Registry registry;
	private static HttpServer helpServer;
	private static int registryPort;

	private Vector users = new Vector();	// String[] {database, user, password, permissionMask}
	private File helpFolder;
	private Vector clients = new Vector();	// StandInConnection
	private int clientCount = 0;
	private TossingVector dateFormats = new TossingVector();
	private StandInChart chart = new StandInChart();
	private StandInDocuments documents = new StandInDocuments(this);
	private StandInAccounts accounts = new StandInAccounts(this);
	private StandInTools tools = new StandInTools(this);
	private StandInTables tables = new StandInTables(this);
	private StandInReports reports = new StandInReports();

	public static void main(String[] args) throws Exception
	{
		start();
		System.out.println("Stand-in server: registry on 127.0.0.1:" + getRegistryPort()
			+ ", manual on http://127.0.0.1:" + getHelpPort() + "/" + HELP_DIRECTORY + "/");
	}

	/**
	 * Starts the stand-in with the ports of the system properties BootStrapPort and StandInHelpPort.
	 */
	public static void start() throws IOException
	{
		start(Integer.getInteger("BootStrapPort", 6541).intValue(), Integer.getInteger("StandInHelpPort", 6542).intValue());
	}

	/**
	 * Starts the stand-in in this JVM: registry on rmiPort, manual on helpPort (0 picks a free port).
	 */
	public static synchronized void start(int rmiPort, int helpPort) throws IOException
	{
		if (server != null)
			return;
		if (System.getProperty("java.rmi.server.hostname") == null)
			System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		StandInServer portal = new StandInServer(findFile("StandInUsers", "stubs/users.txt"), findFile("StandInHelp", "stubs/help"));
		registry = LocateRegistry.createRegistry(rmiPort, null, loopback);
		registryPort = rmiPort;
		registry.rebind(PORTAL_NAME, portal);
		helpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), helpPort), 0);
		helpServer.createContext("/" + HELP_DIRECTORY + "/", portal::sendHelpPage);
		helpServer.start();
		server = portal;
	}

	/**
	 * Stops the stand-in: drops its clients, its registry and its web server. Saved data is lost.
	 */
	public static synchronized void shutdown()
	{
		if (server == null)
			return;
		helpServer.stop(0);
		while (server.clients.size() > 0)
			server.dropClient(((StandInConnection) server.clients.firstElement()).getName());
		try
		{
			UnicastRemoteObject.unexportObject(server, true);
			UnicastRemoteObject.unexportObject(registry, true);
		}
		catch (IOException e)
		{
			System.out.println("Stand-in: " + e);
		}
		server = null;
		registry = null;
		helpServer = null;
	}

	public static StandInServer getServer()
	{
		return server;
	}

	/** The connection of the client that logged in index-th (from 0) and is still connected. */
	public StandInConnection getConnection(int index) { return (StandInConnection) clients.elementAt(index); }

	public static int getRegistryPort()
	{
		return registryPort;
	}

	public static int getHelpPort()
	{
		return helpServer.getAddress().getPort();
	}

	/** The file named by a system property, else the default path in the working folder or its parent. */
	private static File findFile(String property, String defaultPath)
	{
		String path = System.getProperty(property);
		if (path != null)
			return new File(path);
		File file = new File(defaultPath);
		if (!file.exists() && new File("..", defaultPath).exists())
			file = new File("..", defaultPath);
		return file;
	}

	private StandInServer(File usersFile, File helpFolder) throws IOException
	{
		super(0, null, loopback);
		this.helpFolder = helpFolder;
		BufferedReader reader = new BufferedReader(new FileReader(usersFile));
		String line;
		while ((line = reader.readLine()) != null)
		{
			StringTokenizer tokens = new StringTokenizer(line);
			if (tokens.countTokens() < 4 || line.trim().startsWith("#"))
				continue;
			users.addElement(new String[] {tokens.nextToken(), tokens.nextToken(), tokens.nextToken(), tokens.nextToken()});
		}
		reader.close();
		dateFormats.addElement("MM/DD/YYYY");
		dateFormats.addElement("YYYY-MM-DD");
		dateFormats.addElement("DD-MMM-YY");
	}

	/** The users file line of that user in that database; a null user matches any user of the database. */
	private String[] findUser(String database, String user)
	{
		for (int i = 0; i < users.size(); i++)
		{
			String[] entry = (String[]) users.elementAt(i);
			if (entry[0].equals(database) && (user == null || entry[1].equals(user)))
				return entry;
		}
		return null;
	}

	/** The permission mask of a user in a database; a user not found has no rights. */
	String getPermissionMask(String database, String user)
	{
		String[] entry = findUser(database, user);
		return (entry == null) ? "0000000000" : entry[3];
	}

	/** The accounting documents, their types, template and fiscal periods. */
	public StandInDocuments getDocuments() { return documents; }

	/** The accounts of the chart: prefixes, GL accounts and their settings. */
	public StandInAccounts getAccounts() { return accounts; }

	/** The tools of Accounting Data Entry: open items, checks, allocations, distributions. */
	public StandInTools getTools() { return tools; }

	/** The General Data Entry tables, their records and open windows. */
	public StandInTables getTables() { return tables; }

	/** The reports and processes, their saved runs and schedules. */
	public StandInReports getReports() { return reports; }

	/** The account chart structure, its codes and zero-balancing settings. */
	public StandInChart getChart()
	{
		return chart;
	}

	/** The date formats as last saved, a copy. */
	synchronized TossingVector getDateFormats()
	{
		return new TossingVector(dateFormats);
	}

	synchronized void setDateFormats(Vector formats)
	{
		dateFormats = new TossingVector(formats);
	}

	/** The text of a file of the manual's folder, "" when there is none. */
	String getHelpFileContents(String name)
	{
		File file = new File(helpFolder, new File(name).getName());
		try
		{
			return file.isFile() ? new String(Files.readAllBytes(file.toPath())) : "";
		}
		catch (IOException e)
		{
			return "";
		}
	}

	private void sendHelpPage(HttpExchange exchange) throws IOException
	{
		File page = new File(helpFolder, new File(exchange.getRequestURI().getPath()).getName());
		if (page.isFile())
		{
			byte[] bytes = Files.readAllBytes(page.toPath());
			exchange.getResponseHeaders().set("Content-Type", "text/html");
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		}
		else
			exchange.sendResponseHeaders(404, -1);
		exchange.close();
	}

	/**
	 * Called by the client as (user, password, database): 0 ok, 1 no such user, 2 wrong password,
	 * 3 no such database.
	 */
	public int validateLogin(String user, String password, String database)
	{
		if (findUser(database, null) == null)
			return 3;
		String[] entry = findUser(database, user);
		if (entry == null)
			return 1;
		return entry[2].equals(password) ? 0 : 2;
	}

	/**
	 * Creates the client's connection and binds it under the name returned, then releases the client's
	 * start-up from the client's callback thread.
	 */
	public String getServerNameForClient(Anchor anchor) throws RemoteException
	{
		String name;
		synchronized (this)
		{
			name = "Client" + (++clientCount);
		}
		final StandInConnection connection = new StandInConnection(this, name, anchor);
		registry.rebind(name, connection);
		clients.addElement(connection);
		connection.callBack(a -> {
			connection.setDatabaseName(a.getDatabaseName());
			a.proceedWithStartup();
		});
		return name;
	}

	public void servletIsReady(String clientName, StepForwardConnection connection)
	{
	}

	/** Forgets a client: unbinds and closes its connection. */
	public void dropClient(String name)
	{
		for (int i = 0; i < clients.size(); i++)
		{
			StandInConnection connection = (StandInConnection) clients.elementAt(i);
			if (connection.getName().equals(name))
			{
				clients.removeElementAt(i);
				try
				{
					registry.unbind(name);
				}
				catch (RemoteException | NotBoundException e)
				{
				}
				connection.close();
				return;
			}
		}
	}

	/** Queues a call into the Anchor of every connected client. */
	void callBackAll(StandInConnection.AnchorCall call)
	{
		Vector connections = new Vector(clients);
		for (int i = 0; i < connections.size(); i++)
			((StandInConnection) connections.elementAt(i)).callBack(call);
	}

	public Vector getClients()
	{
		Vector names = new Vector();
		for (int i = 0; i < clients.size(); i++)
			names.addElement(((StandInConnection) clients.elementAt(i)).getName());
		return names;
	}

	public byte[] getFileContent(String name)
	{
		return getHelpFileContents(name).getBytes();
	}

	public String getHostName()
	{
		return "localhost";
	}

	public String getOnlineHelpDirectory()
	{
		return HELP_DIRECTORY;
	}

	public Date getVersionDate()
	{
		return new Date();
	}

	public boolean isProxy()
	{
		return false;
	}

	public void setAdministratorHook(Administrator administrator)
	{
	}

	/** Remote stop, not used by the client; the stand-in is stopped with shutdown() or by ending its JVM. */
	public void stop()
	{
	}
}
