/*
 * Backs an accounting data entry window: it holds an AccountingDataEntryController and forwards
 * most calls to it. Subledger display goes through a SubledgerDataEntry that is built on first use
 * and dropped by allServletsClosed, so calls such as clearBrowser need displaySubledger to have
 * run since then. The preferences panel is created once, on request, and shared.
 * closeAllDataEntryControllers tears everything down and sets controller to null, so no forwarding
 * call may follow it.
 */
import java.rmi.RemoteException;
import java.util.Vector;

public class AccountingDataEntry extends StepForwardListenerAdapter implements SFConstants
{
	private Vector						controlAccountList;
	private Vector						reportList;
	private FindingMessage				findingMessage;
	private ReportSelectorPanel			reportSelectorPanel;
	private TableSelectorPanel			tableSelectorPanel;
	private ImportCriteriaSet			importCriteriaSet;	
	private PreferencesPanel			preferencesPanel;
	private	AccountingDataEntryController	controller;
	private SubledgerDataEntry masterController;
	
	/**
	 * The report list falls back to an empty vector when the server can't be reached. If the
	 * controller can't be built, the error is printed and controller stays null.
	 */
	public AccountingDataEntry(Launcher mainController, MainPortal portal, ApplicationLauncher appLauncher)
	{
		super(mainController, portal, appLauncher);
		try
		{
			reportList = ServerConnectionManager.getReportList(20);
		}
		catch (Exception rx)
		{
			System.out.println("Error: Can't connect to serverConnection (2). " +  rx);
			reportList = new Vector();
		}
		try
		{
			controller = new AccountingDataEntryController(this, null); 
		}
		catch (Exception rx)
		{
			System.out.println("Error: Can't connect to serverConnection (2). " +  rx);
		}

		findingMessage = new FindingMessage();

		// Passes the method name allServletsClosed and the notification name
		// GeneralDataEntryClosed; allServletsClosed clears masterController.
		NotificationCenter.registerForNotification(this, "allServletsClosed", "GeneralDataEntryClosed");
	}

	/**
	 * Closes this app's servlet by its tag, posts AppTerminated with that tag, stops receiving
	 * notifications, closes the subledger controllers, hides the window and detaches the
	 * preferences panel. The controller is set to null only after its last use here.
	 */
	public void closeAllDataEntryControllers()
	{
		ServerConnectionManager.closeServlet(getAppTag(), null);
		NotificationCenter.postNotification("AppTerminated", new Integer(getAppTag()));
		NotificationCenter.unregisterForNotification(this);

		if (masterController != null)
		{
			masterController.closeAllDataEntryControllers();
		}
		ServerConnectionManager.closeServlet(getAppTag(), null);
		ClientRegistry.removeClient(this);

		controller.setVisible(false);

		if (preferencesPanel != null)
		{
			preferencesPanel.setDelegate(null);
			if (preferencesPanel.isVisible())
			{
				preferencesPanel.setVisible(false);
			}
		}

		controller = null;
	}
	/**
	 * preferencesPanel is null until getPreferencesPanel has run.
	 */
	public Vector getQueryList()
	{
		return preferencesPanel.getQueryList();
	}
	private MasterDataEntryController getController(String elementType)
	{
		return null;
	}
	public void allServletsClosed(Object notification)
	{
		masterController = null;
	}
	
	/**
	 * User actions on the main controller are blocked while the subledger controller is created or
	 * reused and told which subledger to show, then allowed again.
	 */
	public void displaySubledger(String subledgerName, String subledger, int internalGLNumber, boolean addMode)
	{
		if (subledgerName == null)
		{
			return;
		}
		controller.setAcceptsUserActions(false);
		if (masterController == null)
		{
			masterController = new SubledgerDataEntry(mainController, portal, appLauncher, controller);
		}
		masterController.selectMasterController(subledgerName, subledger, internalGLNumber, addMode);
		controller.setAcceptsUserActions(true);
	}
	/**
	 * As above, but also passes a prefix and a GL account to the subledger controller.
	 */
	public void displaySubledger(String subledgerName, String prefix, String glAccount, String subledger, int internalGLNumber, boolean addMode)
	{
		if (subledgerName == null)
		{
			return;
		}
		controller.setAcceptsUserActions(false);
		if (masterController == null)
		{
			masterController = new SubledgerDataEntry(mainController, portal, appLauncher, controller);
		}
		masterController.selectMasterController(subledgerName, prefix, glAccount, subledger, internalGLNumber, addMode);
		controller.setAcceptsUserActions(true);
	}
	/**
	 * Only the first call's owner is used. Later calls return the same panel whatever owner they
	 * pass, and the report list is set only once, at creation.
	 */
	public PreferencesPanel getPreferencesPanel(AccountingDataEntryController owner)
	{
		if (preferencesPanel == null)
		{
			preferencesPanel = new PreferencesPanel(owner);
			preferencesPanel.setReportList(reportList);
		}
		return preferencesPanel;
	}
	public boolean isPreferencesPanelVisible()
	{
		if (preferencesPanel != null)
		{
			return preferencesPanel.isVisible();
		}
		return false;
	}
	/**
	 * masterController must exist, so displaySubledger has to have run since the last
	 * allServletsClosed.
	 */
	public void clearBrowser(String proxy)
	{
		masterController.clearBrowser(proxy);
	}
	public void selectFirstLoadedRecord(String proxy)
	{
		masterController.selectFirstLoadedRecord(proxy);
	}
	public void addDocumentToContainer(TransactionDocument document)
	{
		controller.addDocumentToContainer(document);
	}
	public void addCheckToContainer(TossingVector voucherAndCheckData)
	{
		controller.addCheckToContainer(voucherAndCheckData);
	}
	/**
	 * info holds the number as an Integer at index 1.
	 */
	public void selectTextInQuestion(Vector info)
	{
		int number = ((Integer)info.elementAt(1)).intValue();
		controller.selectTextInQuestion(number);
	}
	/**
	 * Fetches the report's parameters from the server and shows a submitter for them; on a remote
	 * error the message is printed and nothing is shown.
	 */
	public void selectReport(String name)
	{
        try
        {
            Vector params = ServerConnectionManager.getReportParameters(20, name);
			new ReportSubmitter(name, params, false, this).display();
        }
        catch (RemoteException rx)
        {
            System.out.println(rx);
        }	
	}	

	/**
	 * Editing stays off while the progress message is shown, until hideFindingMessage turns it
	 * back on.
	 */
	public boolean showFindingMessage(String title, String done, String remaining, double percent)
	{
		controller.setEditable(false);
		return findingMessage.setTitle(title, done, remaining, percent);
	}

	/**
	 * A non-null proxy also scrolls the documents back to the top.
	 */
	public void hideFindingMessage(String proxy)
	{
		if (proxy != null)
		{
			controller.scrollDocumentsToTop();
		}
		
		findingMessage.setVisible(false);
		controller.setEditable(true);
	}

	public String displaySplitAmount(double amount, int mode)
	{
		return controller.displaySplitAmount(amount, mode);
	}
	public void openItemChanged()
	{
		controller.openItemChanged();
	}
	public void reloadDocument(TransactionDocument document, int index)
	{
		controller.reloadDocument(document, index);
	}
	public void deleteDocument(int index)
	{
		controller.deleteDocument(index);
	}

	public void subledgerValidationFailed(String elementID)
	{
		// Deferred through ActionDelayer, so controller.subledgerValidationFailed(elementID) runs
		// later on the Swing event thread instead of inside this call.
		new ActionDelayer(controller, "subledgerValidationFailed", elementID);
	}

	public Vector displaySuggestedDistributions(TossingVector bundles)
	{
		return controller.displaySuggestedDistributions(bundles);
	}
	public String displayAccountSelector(Vector data)
	{
		// data holds the level as a String at index 0 and the exceptions as a Vector at index 1.
		String level = (String)data.elementAt(0);
		Vector exceptions = (Vector)data.elementAt(1);
		return controller.displayAccountSelector(level, exceptions);
	}
	public String displayPrefixSelector(Vector data)
	{
		// data holds the title, the prefix title and the prefix data as a Vector, in that order.
		String title = (String)data.elementAt(0);
		String prefixTitle = (String)data.elementAt(1);
		Vector prefixData = (Vector)data.elementAt(2);
		return controller.displayPrefixSelector(title, prefixTitle, prefixData);
	}	
	public void setSuggestedDistributionLine(TransactionLine line)
	{
		controller.setSuggestedDistributionLine(line);
	}
	public void setWindowTitle(String newTitle)
	{
		controller.setWindowTitle(newTitle);
	}
	public void startNewDocument()
	{
		controller.startNewDocument();
	}
	/**
	 * Fixed tag for this application, used when closing its servlet and in the AppTerminated
	 * notification.
	 */
	public int getAppTag()
	{		
		return 23;
	}
}
