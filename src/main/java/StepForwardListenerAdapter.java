/*
 * Provides a base client listener. The constructor reads the database name and the stored user
 * name, registers the instance with ClientRegistry and, only for an instance of exactly this
 * class, opens the RMI connection to the server. Connecting hands a new AnchorImpl to the portal
 * for a signature and blocks until the anchor is ready. It then looks up the connection under that
 * signature and passes it to ServerConnectionManager, ConnectionKeeper and DataBase. Most
 * callbacks are empty or return null, false or 0. The modal panels, the row selector, the
 * drill-down selector, the report viewer and the error log do real work.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.rmi.Naming;
import java.util.Vector;

// Default implementations of the StepForwardListener callbacks; most of them do nothing.

public class StepForwardListenerAdapter implements StepForwardListener
{
  /**
   * Name the portal returns for this client's anchor. It is also the path part of the RMI lookup
   * URL.
   */
  protected String signature;
  protected String userName; // logged in user name
  protected String databaseName;

  /**
   * Stays null if getServletProxy throws in the constructor.
   */
  protected String serverProxy;
  protected ApplicationLauncher appLauncher;
  protected UserDefaults defaults;
  protected Launcher mainController;
  protected MainPortal portal;
  /**
   * Set only when setConnection gets past its class check, so it stays null for subclass
   * instances.
   */
  protected AnchorImpl anchor;
  protected MultifontTextPaneFrame errorLog;
  protected ReportSelectorPanel reportSelectorPanel;
  protected ConnectionKeeper connectionKeeper;

  /**
   * Registration with ClientRegistry comes before setConnection, and setConnection (which hands
   * the connection to ServerConnectionManager) runs before the proxy request to
   * ServerConnectionManager.
   */
  protected StepForwardListenerAdapter(Launcher launcher, MainPortal mainPortal, ApplicationLauncher applicationLauncher)
  {
    appLauncher = applicationLauncher;
    portal = mainPortal;

    databaseName = ResourceLocator.getDatabaseName();

    defaults = UserDefaults.getHandle(databaseName);

    // The second argument is the user.name system property, the account name the JVM runs under.
    userName = defaults.getUserDefault("UserName", System.getProperty("user.name"));

    mainController = launcher;
    ResourceLocator.setApplet(mainController);
    int standardClient = ClientRegistry.addClient(this);
    setConnection();
    try
    {
      // The int id from ClientRegistry.addClient is passed here with the app tag, which is -1
      // unless a subclass overrides getAppTag.
      serverProxy = ServerConnectionManager.getServletProxy(getAppTag(), standardClient);
    }
    catch (Exception e)
    {
      // A failure is only printed. The constructor still completes with serverProxy null.
      System.out.println(e);
    }
  }

  public int getClientId()
  {
    return ClientRegistry.getClientId(this);
  }

  /**
   * Class object for StepForwardListenerAdapter, loaded lazily on the first setConnection call and
   * reused afterwards.
   */
  static Class adapterClass;

  private void setConnection()
  {
    // only an instance of this exact class opens the server connection
    if (getClass() != (adapterClass == null ? (adapterClass = classForName("StepForwardListenerAdapter")) : adapterClass))
    {
      return;
    }

    String bootStrapPort = System.getProperty("BootStrapPort");
    if (bootStrapPort == null)
    {
      // Default registry port when no BootStrapPort system property is set.
      bootStrapPort = "6541";
    }

    String stepForwardServerIP = System.getProperty("StepForwardServerIP");

    String baseURL = "rmi://" + stepForwardServerIP + ":" + bootStrapPort;

    try
    {
      anchor = new AnchorImpl(this);
      // The app tag is set on the anchor before the portal sees it, and the returned signature is
      // stored back on the same anchor.
      anchor.setAppTag(getAppTag());
      signature = portal.getServerNameForClient(anchor);
      anchor.setSignature(signature);
      SplashWindow.display("Waiting for the Server...");
      String connectionURL = baseURL + "/" + signature;
      // wait(1000) releases the anchor's monitor so another thread can mark it ready. The loop
      // rechecks isReady after each one-second timeout or wakeup, so this blocks with no overall
      // limit until the anchor reports ready.
      synchronized (anchor)
      {
        while (!anchor.isReady())
        {
          anchor.wait(1000);
        }
      }
      SplashWindow.display("Server responded");
      // The lookup runs only after the anchor is ready, under the signature-based URL built above.
      StepForwardConnection connection = (StepForwardConnection) Naming.lookup(connectionURL);
      // The connection must be registered with ServerConnectionManager before the date formats
      // line below, which asks ServerConnectionManager for them.
      ServerConnectionManager.setServerConnection(connection, this);
      connection.setAnchor(anchor);
      DateFormatManager.setDateFormats(ServerConnectionManager.getDateFormats());
      connectionKeeper = new ConnectionKeeper(connection, 15);
      DataBase.setParameters(connection);
    }
    catch (Exception e)
    {
      // Any failure from creating the anchor through DataBase.setParameters ends here: the message
      // is printed and the JVM exits with status 0.
      System.out.println("Error: Can't connect to serverConnection (2). " + e);
      System.exit(0);
    }
  }

  public int getAppTag()
  {
    // Default tag -1, which goes to the anchor in setConnection and to getServletProxy in the
    // constructor.
    return -1;
  }

  public AnchorImpl getAnchor()
  {
    return anchor;
  }

  public void showOnlineHelp()
  {
    OnLineHelpManager.show(getMainHelpFileName());
  }

  public boolean showFindingMessage(String title, String done, String remaining, double percent)
  {
    return false;
  }

  public void displayErrorLog(TossingVector errors)
  {
    ErrorLog.displayErrorLog(errors);
  }

  public void hideFindingMessage(String proxy)
  {
  }

  public void selectTextInQuestion(Vector parameterArray)
  {
  }

  public int runModalPanel(String header, String message, Vector optionList, boolean beep)
  {
    ModalMessagePanel modalMessagePanel = new ModalMessagePanel(header, message, optionList);
    if (beep)
    {
      // The beep sounds before display is called, and display's int result is returned unchanged.
      Toolkit.getDefaultToolkit().beep();
    }
    return modalMessagePanel.display();
  }

  public Integer runModalPanel (Vector data)
  {
    // Expects at least four elements in this order. A wrong element type throws
    // ClassCastException, and a shorter Vector throws ArrayIndexOutOfBoundsException.
    int result = runModalPanel((String) data.elementAt(0), (String) data.elementAt(1),
        (Vector) data.elementAt(2), ((Boolean) data.elementAt(3)).booleanValue());
    return new Integer(result);
  }

  public Vector runRowSelectorPanel(Vector columnInfo, Vector rows)
  {
    int totalWidth = 0;
    int columnWidths[] = new int[columnInfo.size()];
    for (int i = 0; i < columnInfo.size(); i++)
    {
      // Every column starts at 150 pixels, so the starting total is 150 times the column count.
      columnWidths[i] = 150;
      totalWidth += columnWidths[i];
    }
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // For example, 12 columns total 1800. On a 1280-wide screen that exceeds 1260, so each width
    // scales by 1280/1800 and is truncated to 106, for a total of 1272. The scale uses the full
    // screen width, not the width minus 20.
    if (totalWidth > screenSize.width - 20)
    {
      float coeff = (float) screenSize.width / (float) totalWidth;
      totalWidth = 0;
      for (int i = 0; i < columnInfo.size(); i++)
      {
        columnWidths[i] = (int) (columnWidths[i] * coeff);
        totalWidth += columnWidths[i];
      }
    }
    // The browser height is always 200 pixels; only the width follows the columns.
    RowDataBrowser rowBrowser = new RowDataBrowser(totalWidth, 200, columnWidths, columnInfo);
    rowBrowser.setContents(rows);
    // The result is taken before the browser is disposed.
    Vector result = rowBrowser.display();
    rowBrowser.dispose();
    return result;
  }

  public void openNewMasterController(String proxy)
  {
  }

  public int runLinkSelectorPanel(String masterProxy, Vector headers, Vector values)
  {
    return 0;
  }

  public void selectMasterController(boolean ignoreUserPreferences)
  {
  }

  public void selectMasterController(SFQuestion triggerQuestion, String triggerProxy)
  {
  }

  public void clearBrowser(String proxy)
  {
  }

  public void selectFirstLoadedRecord(String proxy)
  {
  }

  public void addRowToContainer(Vector parameterArray)
  {
  }

  public void addDocumentToContainer(TransactionDocument document)
  {
  }

  public void addCheckToContainer(TossingVector voucherAndCheckData)
  {
  }

  public void setFieldsFromArray(Vector parameterArray)
  {
  }

  public void updateSelectedRowInContainer(Vector parameterArray)
  {
  }

  public void deleteRowFromContainer(Vector parameterArray)
  {
  }

  public void deleteRowIdFromContainer(Vector parameterArray)
  {
  }

  public void selectReport(String name)
  {
  }

  public void subledgerValidationFailed(String subledgerCode)
  {
  }

  public String displaySplitAmount(double amount, int mode)
  {
    return null;
  }

  public void openItemChanged()
  {
  }

  public void reloadDocument(TransactionDocument document, int index)
  {
  }

  public void deleteDocument(int index)
  {
  }

  public Vector getQueryList()
  {
    return null;
  }

  public String getUserName()
  {
    return userName;
  }

  public String getDatabaseName()
  {
    return databaseName;
  }

  protected String getMainHelpFileName()
  {
    return "Index.html";
  }

  public boolean shouldAskForControllingAccount(int internalGLNumber)
  {
    return false;
  }

  public String selectDrillDownReport(Vector reportList)
  {
    String result = null;
    // Each call replaces the stored panel with a new one.
    reportSelectorPanel = new ReportSelectorPanel(null);
    reportSelectorPanel.setReportList(reportList);
    reportSelectorPanel.setTitle("Select Report");
    int selection = reportSelectorPanel.display();
    // A negative selection returns null. Otherwise the element at that index must be a
    // ReportDataPacket, and its name is returned.
    if (selection >= 0)
    {
      result = ((ReportDataPacket) reportList.elementAt(selection)).getName();
    }
    return result;
  }

  public void displayReport(String reportName, SerializedObject packet)
  {
    // The packet's data must be a Vector, or the cast throws ClassCastException.
    Vector reportPacket = (Vector) packet.getData();
    new ReportViewer(reportName, reportPacket, this).display();
  }

  public Vector getControlAccountList()
  {
    return null;
  }

  public PreferencesPanel getPreferencesPanel(MasterDataEntryController controller)
  {
    return null;
  }

  public boolean isPreferencesPanelVisible()
  {
    return false;
  }

  public void closeDataEntryController(MasterDataEntryController controller)
  {
  }

  public void closeAllDataEntryControllers()
  {
  }

  public void reloadSavedReportSelector()
  {
  }

  public Vector displaySuggestedDistributions(TossingVector bundles)
  {
    return null;
  }

  public void setSuggestedDistributionLine(TransactionLine detailLine)
  {
  }

  public void setWindowTitle(String documentName)
  {
  }

  public void startNewDocument()
  {
  }

  public String displayAccountSelector(Vector data)
  {
    return null;
  }

  public String displayPrefixSelector(Vector data)
  {
    return null;
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the method can be
   * called inside the class-check expression in setConnection without a try block.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ee)
    {
      throw new NoClassDefFoundError(ee.getMessage());
    }
  }
}
