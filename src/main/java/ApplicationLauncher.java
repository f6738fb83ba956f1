/*
 * Logs a user into a remote server over RMI and then starts client tools chosen from the launchpad
 * window. The constructor sets the Swing look and feel, looks up the server portal, and repeats
 * the login dialog until validation returns 0. On Windows it then adds the server to the local
 * hosts file, and it opens an ApplicationSelectorPanel that calls back into launchApp. launchApp
 * hands the chosen tag to run on a worker thread, which pauses one second and then builds the
 * controller for that tag, sharing the same portal and launcher.
 */
import java.awt.Font;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.rmi.Naming;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class ApplicationLauncher implements SFConstants, Runnable {
 
	private String userName, databaseName, password, onLineHelpDirectory;
	private ApplicationSelectorPanel applicationSelectorPanel;
	private StepForwardListenerAdapter stepForwardKernel;
	private Launcher mainController;
	private MainPortal portal;
	/**
	 * Tag of the tool to start next; launchApp writes it under the lock on this, and delayedLaunch
	 * reads it on that same thread.
	 */
	private int	appTag;
	private ReportWriter reportWriter;

	public ApplicationLauncher(Launcher controller) {
		System.out.println("java.rmi.server.hostname = "+System.getProperty("java.rmi.server.hostname"));
		System.out.println("java.rmi.server.useLocalHostname = "+System.getProperty("java.rmi.server.useLocalHostname"));
		this.mainController = controller;
		
		try  
		{
  			// Set before any window is built so the login, splash and launchpad windows pick up
  			// the system look and feel; a failure is only logged and the default look stays.
  			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
   			if(System.getProperty("os.name").startsWith("Windows")) {
   				UIManager.getDefaults().put("ScrollBar.track", new ColorUIResource(224, 224, 224));
   			}
  			UIManager.put("ToolTip.font", new Font("SansSerif", Font.PLAIN, 10));
		}
		catch (Exception error) {
			System.out.println("Error loading L&F: "+error);
		}
		System.out.println("Java version: "+System.getProperty("java.version"));

		ResourceLocator.setApplet(mainController);
	   
		// RMI registry URL built from the server IP and the bootstrap port
		String serverIP = System.getProperty("StepForwardServerIP");
		String serverPort = System.getProperty("BootStrapPort");
		// When the BootStrapPort property is absent the fixed default port is used;
		// StepForwardServerIP has no default, so a missing value becomes "null" in the URL and the
		// lookup below ends in the catch.
		if (serverPort == null) {
			serverPort = "6541";
		}
		String serverName = "rmi://" + serverIP + ":" + serverPort;		 
		LoginWindow loginWindow = new LoginWindow();
		loginWindow.display();
		SplashWindow.display("Logging in... Please wait...");	 

		userName = loginWindow.getUserName();
		password = loginWindow.getUserPassword();
		databaseName = loginWindow.getDatabaseName();
		// Recorded before the panel is built so ResourceLocator can supply the database name that
		// the launchpad's UserDefaults are keyed on.
		ResourceLocator.setDatabase(databaseName);
		
		try {
			portal = (MainPortal)Naming.lookup(serverName+"/StepForward");
			int loginResult = portal.validateLogin(userName, password, databaseName);
			String errorMessage = null;
			// validateLogin returns 0 on success and codes 1 to 5 pick the message shown; a code
			// outside that range reuses the previous message, which is null on the first pass. The
			// loop redisplays the login window with the code and revalidates until it gets 0.
			while (loginResult != 0) {			
				switch (loginResult) {
					case 1:
						errorMessage = "Login account " + userName + " not found";
						break;

					case 2:
						errorMessage = "Authentication failed";
						break;

					case 3:
						errorMessage = "Database " + databaseName +" not found";
						break;

					case 4:
						errorMessage = "Licensed connections limit reached for the server";
						break;					

					case 5:
						errorMessage = "Licensed connections limit reached for database "+databaseName;
						break;	
				}
				
				JOptionPane.showMessageDialog(loginWindow, errorMessage, "Cannot log in", JOptionPane.WARNING_MESSAGE);
				loginWindow.display(loginResult);
				
				userName = loginWindow.getUserName();
				password = loginWindow.getUserPassword();
				databaseName = loginWindow.getDatabaseName();
				loginResult = portal.validateLogin(userName, password, databaseName);
			}
			
			// The portal is also cast to ProxyInterface for the server host name and help
			// directory, so a portal that does not implement it ends in the catch below and the
			// process exits.
			String serverHost = ((ProxyInterface)portal).getHostName();
			onLineHelpDirectory = ((ProxyInterface)portal).getOnlineHelpDirectory();
			// Map the server host name to its IP address in the local hosts file
			registerServerNameAndAddress(serverHost, serverIP);
			
			System.setProperty("UserName", userName);
			
			// Built before the selector panel, which calls back into this launcher through
			// launchApp.
			stepForwardKernel = new StepForwardListenerAdapter(mainController, portal, this); 
			applicationSelectorPanel = new ApplicationSelectorPanel(this);
			applicationSelectorPanel.display();			
			SplashWindow.removeFromScreen();			
			// Help pages are fetched over HTTP from the StepForwardTrueServerIP property, a
			// different property from the one used in the RMI URL.
			OnLineHelpManager.setPathName("http://"+System.getProperty("StepForwardTrueServerIP")+"/"+onLineHelpDirectory+"/");
			loginWindow.dispose();
			loginWindow = null;
			System.gc();	
		}
		catch (Exception error) {
			System.out.println(error);
			SplashWindow.setText ("Connection refused", 5);
			System.exit(1);
		}

	} // constructor
	
	/**
	 * Shows the splash on the calling thread, then launches on a new thread so the caller is not
	 * held by the one-second pause or by the controller's construction. Locking on this stops a
	 * second quick launch from overwriting appTag before the first one has read it.
	 */
	public void launchApp(final int tag) {
		SplashWindow.display("Loading... Please wait...");
		new Thread(new Runnable() {
			public void run() {
				synchronized (ApplicationLauncher.this) {
					appTag = tag;
					ApplicationLauncher.this.run();
				}
			}
		}).start();
	}
	  
	public void run()  {
		// Short pause before launching
		try { 
			Thread.currentThread();
			Thread.sleep(1000);
		} 
		catch (Exception error) {}
		
		delayedLaunch();
	}

	/**
	 * Each known tag builds a new controller with the shared portal and this launcher; any other
	 * tag only prints "Other". The splash opened by launchApp is removed in both cases.
	 */
	public void delayedLaunch() {
		switch (appTag) {  
			case 8: 
				new AccountPrototypeController(mainController, portal, this);
				break;
	  
			case 9: 
				new AccountChartController(mainController, portal, this);
				break;    	

			case 16:
				new DateFormatsController(mainController, portal, this);	 
				break;    	

			case 20:
				new ReportWriter(mainController, portal, this);	
				break;

			case 21:
				new ProcessRunner(mainController, portal, this);	
				break;

			case 22:
				new GeneralDataEntry(mainController, portal, this);	
				break;

			case 23:
				new AccountingDataEntry(mainController, portal, this);	
				break;
	  
			default:
				System.out.println("Other");
				break;  

		}
		SplashWindow.removeFromScreen();
	}
	
	public void dispose() {
		new Thread((Runnable)this).start();
	}
	 
	public String getUserName() {
		return userName;
	}
	
	public String getDatabaseName() {
		return databaseName;
	}
	
	/**
	 * Acts only when os.name starts with Windows, picking the hosts path from the exact name. The
	 * file is read up to the first non-comment line that begins with the server address; if none
	 * is found, a tab-separated entry is appended and every line is written back. The early break
	 * leaves the Vector partial, but it is written only when no match stopped the loop, so it then
	 * holds the whole file. I/O errors are printed and ignored.
	 */
	private void registerServerNameAndAddress(String serverName, String serverAddress) {
		if (serverName == null || !isHostName(serverName)) {
			System.out.println("Invalid server host name: not added to hosts file");
			return;
		}
		String platform = System.getProperty("os.name");
		if (platform.startsWith("Windows")) {
			String hostFile = null;
			if (platform.equals("Windows NT"))
				hostFile = "/Winnt/system32/drivers/etc/Hosts";
			else if (platform.equals("Windows 95") || platform.equals("Windows 98"))
				hostFile = "/Windows/Hosts";		
			try {
				Vector hostFileContents = new Vector();
				String hostsLine;
				BufferedReader hostsReader = new BufferedReader(new InputStreamReader(new FileInputStream(hostFile)));
				boolean needsUpdate = true;
				while ((hostsLine = hostsReader.readLine()) != null) {
					hostFileContents.addElement(hostsLine);
					if (!hostsLine.startsWith("#") && hostsLine.startsWith(serverAddress)) {
						needsUpdate = false;
						break;
					}
				}
				hostsReader.close();
				if (needsUpdate) {
					hostFileContents.addElement(serverAddress+"\t"+serverName+"\t"+"# Added by StepForward Java Client");				
					FileOutputStream stream = new FileOutputStream(hostFile);
					BufferedWriter hostsWriter = new BufferedWriter(new OutputStreamWriter(stream));
					Enumeration e = hostFileContents.elements();
					while (e.hasMoreElements()) {
						hostsWriter.write((String)(e.nextElement()));
						hostsWriter.newLine();
					}
					hostsWriter.close();
				}
			}
			catch (Exception error) {
				System.out.println(error);
			}		
		}
	}

	/**
	 * Accepts a name only if it is non-empty and has no whitespace, control character or '#', so
	 * it fits as one field on a hosts line without starting a comment; "db server" and "host#1"
	 * are both rejected.
	 */
	private static boolean isHostName(String name) {
		if (name.length() == 0)
			return false;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isWhitespace(c) || Character.isISOControl(c) || c == '#')
				return false;
		}
		return true;
	}

}
