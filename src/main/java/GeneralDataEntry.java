/*
 * Opens and tracks data-entry controllers for templates and clones listed by the server, and
 * routes server callbacks to them by proxy string. The constructor loads the report list, control
 * accounts and table list, then marks table entries that an open controller already holds. Open
 * controllers live in one static Vector that every instance shares, so marking, lookup and closing
 * see controllers opened by any instance. Most callback methods unpack a parameter Vector, find
 * the controller with getController and forward the call. Closing the last controller, or closing
 * all of them, releases panels, closes the servlet with a null proxy, unregisters the client and
 * posts notifications.
 */
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class GeneralDataEntry extends StepForwardListenerAdapter implements SFConstants
{
	/**
	 * Aliases the static shared Vector rather than copying it, so adding or removing here changes
	 * the list every instance sees.
	 */
	protected Vector controllerList = sharedControllerList;
	protected Vector tableList;
	protected Vector controlAccountList, reportList;
	protected FindingMessage findingMessage;
	protected TableSelectorPanel tableSelectorPanel;
	protected ImportCriteriaSet importCriteriaSet;

	protected PreferencesPanel preferencesPanel;
	protected MultifontTextPaneFrame errorLog;
	
	/** make the controller list static so that all GeneralDataEntry instances can see the controllers */
	public static Vector sharedControllerList = new Vector();

	public GeneralDataEntry(Launcher la, MainPortal mp, ApplicationLauncher al)
	{
		super(la, mp, al);

		try {
			// Kept only to hand to the PreferencesPanel when getPreferencesPanel first builds it.
			reportList = ServerConnectionManager.getReportList(20);
			loadControlAccounts();

			tableSelectorPanel = new TableSelectorPanel(this);

			tableList = ServerConnectionManager.getTableList();
			// Must run before setTableList so the selector gets entries whose used flags are
			// already set.
			markUnselectableTables();
			tableSelectorPanel.setTableList(tableList);

			SplashWindow.removeFromScreen();
			
			// Only the exact class opens a controller straight away; subclasses skip this step.
			if (getClass().equals(GeneralDataEntry.class))
			{
				selectMasterController(false);
			}
		}
		catch (Exception e) {
			System.out.println("Error: Can't connect to serverConnection (2). " + e);
		}
		
		findingMessage = new FindingMessage();
	}

	/**
	 * Clears every used flag, then for each open controller marks the first table entry whose name
	 * equals its template and whose clone compares equal by stringsAreEqual. The labelled continue
	 * moves on to the next controller after one match, so each controller marks at most one entry.
	 * Example: a controller on template Ledger with clone X marks only the first entry named
	 * Ledger with clone X.
	 */
	private void markUnselectableTables()
	{
		// Resetting first means an entry whose controller has closed becomes selectable again.
		for(Enumeration e=tableList.elements(); e.hasMoreElements();) {
			((MasterControlData)e.nextElement()).setUsed(false);
		}
		
		//  find used templates or clones (can't open 2 of the same at the same time)
		col1:for(Enumeration e=controllerList.elements(); e.hasMoreElements();) {
			MasterDataEntryController mdec = (MasterDataEntryController)e.nextElement();
			String template = mdec.getTemplate();
			String clone = mdec.getClone();

			for(Enumeration f=tableList.elements(); f.hasMoreElements();) {
				MasterControlData mcd = (MasterControlData)f.nextElement();
				String templateName = mcd.getName();
				if (template.equals(templateName)) {
					String clone2 = mcd.getClone();
					if (CommonFunction.stringsAreEqual(clone, clone2)) {
						mcd.setUsed(true);
						continue col1;
					}
				}
				
			}
		}
	}

	private void loadControlAccounts()
	{
		try {
			controlAccountList = ServerConnectionManager.getControlAccountData();
		}
		catch (RemoteException rex) {
			System.out.println(rex);
		}

	}
	
	public Vector getControlAccountList()
	{
		return controlAccountList;
	}

	
	public void selectMasterController(boolean ignoreUserPreferences)
	{
		markUnselectableTables();
		tableSelectorPanel.setTableList(tableList);
		
		int index = -1;
		
		// Defaults to 1 when nothing is stored, so the last master is reopened automatically only
		// when the stored mode is 0.
		int startupMode = defaults.getUserDefault("StartUpMode", 1);
		if (!ignoreUserPreferences && startupMode == 0) {
			String lastOpened = defaults.getUserDefault("LastOpenedMaster", null);
			if (lastOpened != null) {
				// The stored value is the template name, then an optional clone after a space, as
				// written at the end of this method. Example: "Ledger X" gives template Ledger and
				// clone X; "Ledger" gives a null clone.
				StringTokenizer st = new StringTokenizer(lastOpened);
				String templateName = st.nextToken();
				String clone = null;
				
				if (st.hasMoreTokens()) {
					clone = st.nextToken();
				}
				
				int c = tableList.size();
				for(int i=0; i<c; i++) {
					MasterControlData mcd = (MasterControlData)tableList.elementAt(i);
					// Entries already held by an open controller are skipped, so a remembered
					// template and clone that is open does not open twice.
					if (mcd.isUsed()) {
						continue;
					}
					String templateName2 = mcd.getName();
					if (templateName.equals(templateName2)) {
						String clone2 = mcd.getClone();
						
						if (CommonFunction.stringsAreEqual(clone, clone2)) {
							index = i;
							break;
						}
					}
				}
			}
		}
		
		// Falls back to the selector when the preference is off, nothing was stored, or no unused
		// entry matches.
		if (index < 0) {
			/*
			gives the user a chance to select the template;
			a negative result means nothing was chosen
			*/
			index = tableSelectorPanel.display();
		}
		
		if (index >= 0) {
			MasterControlData mcd = (MasterControlData)tableList.elementAt(index);
			String templateName = mcd.getName();
			String clone = mcd.getClone();
			char templateType = mcd.getType();
			
			// Example: template Ledger with clone X shows "Opening Ledger(X)...".
			String longName = clone == null ? templateName : templateName + "(" + clone + ")";
			SplashWindow.display("Opening " + longName + "... Please wait...");

			try {
				String serverProxy = ServerConnectionManager.getServletProxy(templateName, clone);
				MasterDataEntryController mdec = new MasterDataEntryController(this, templateName, clone, templateType, serverProxy);
				SplashWindow.removeFromScreen();
				
				controllerList.addElement(mdec);
				
				// make sure that we only remember the template and clone if we really got one opened
				
				//save this user default
				String value = templateName;
				if (clone != null) {
					value += " " + clone;
				}
				// Written only after the controller was built, so a failed open leaves the
				// remembered master unchanged.
				defaults.setUserDefault("LastOpenedMaster", value);
			}
			catch (RemoteException rex) {
				// The splash must be removed here too, or it stays on screen after a failed open.
				SplashWindow.removeFromScreen();
				System.out.println(rex);
			}
		}
	}

	
	/**
	 * Opens a controller for the template linked to a question, using every table entry with that
	 * name whatever its used flag. Several matches go to the selector; one match is taken at index
	 * 0; none gives -1 and nothing opens. Unlike the other overload it shows no splash and saves
	 * no preference.
	 */
	public void selectMasterController(SFQuestion triggerQuestion, String triggerProxy)
	{
		String templateName = triggerQuestion.getLinkedTemplate();
		
		Vector matches = new Vector();
		for(Enumeration e=tableList.elements(); e.hasMoreElements();) {
			MasterControlData mcd = (MasterControlData)e.nextElement();
			String templateName2 = mcd.getName();
			if (templateName.equals(templateName2)) {
				matches.addElement(mcd);
			}
		}
		
		int index;
		if (matches.size() > 1) {
			// This replaces the selector's list; selectMasterController(boolean) restores the full
			// tableList before it shows the selector again.
			tableSelectorPanel.setTableList(matches);
			index = tableSelectorPanel.display();
		}
		else {
			// One match gives 1 - 1 = 0 and opens it; zero matches give -1, skipping the open.
			index = matches.size() - 1;
		}
		
		if (index >= 0) {
			MasterControlData mcd = (MasterControlData)matches.elementAt(index);
			String clone = mcd.getClone();
			char templateType = mcd.getType();
			
			try {
				String serverProxy = ServerConnectionManager.getServletProxy(templateName, clone);
				MasterDataEntryController mdec = new MasterDataEntryController(this, templateName, clone, templateType, serverProxy);
				// Links the new controller to the proxy and question that asked for it.
				mdec.setTriggerProxy(triggerProxy, triggerQuestion);
				controllerList.addElement(mdec);
			}
			catch (RemoteException rex) {
				System.out.println(rex);
			}
		}
	}
	
	/**
	 * Closes the servlet for one controller and removes it. When none remain it shuts down user
	 * defaults, releases panels, closes with a null proxy, unregisters, and posts
	 * GeneralDataEntryClosed and then AppTerminated.
	 */
	public void closeDataEntryController(MasterDataEntryController mdec)
	{
		boolean performTermination = false;
		ServerConnectionManager.closeServlet(getAppTag(), mdec.getProxy());
		
		controllerList.removeElement(mdec);

		// The list is shared, so this is zero only when no instance has an open controller.
		if (controllerList.size() == 0) {
			UserDefaults.shutDown();
			/*
			some resources are disposed here
			*/
			performTermination = true;
			releaseAllocatedResources();
			ServerConnectionManager.closeServlet(getAppTag(), null);
			ClientRegistry.removeClient(this);
			NotificationCenter.postNotification("GeneralDataEntryClosed", new Integer(getAppTag()));
		}
		if (performTermination && shouldNotifyAppLauncher()) {
			NotificationCenter.postNotification("AppTerminated", new Integer(getAppTag()));
		}
	}

	
	/**
	 * Closes the servlet with a null proxy and posts AppTerminated before hiding each controller
	 * and clearing the shared list. Controllers are only hidden, not passed through
	 * closeDataEntryController, so no per-proxy closeServlet is sent.
	 */
	public void closeAllDataEntryControllers()
	{
		ServerConnectionManager.closeServlet(getAppTag(), null);
		
		if (shouldNotifyAppLauncher()) {
			NotificationCenter.postNotification("AppTerminated", new Integer(getAppTag()));
		}
		
		for(int i=controllerList.size()-1; i>=0; i--) {
			MasterDataEntryController mdec = (MasterDataEntryController)controllerList.elementAt(i);
			mdec.setVisible(false);
		}
		
		controllerList.removeAllElements();
		releaseAllocatedResources();
		ClientRegistry.removeClient(this);
		NotificationCenter.postNotification("GeneralDataEntryClosed", new Integer(getAppTag()));
	}
	
	/**
	 * Nulling preferencesPanel lets getPreferencesPanel build a new one later; tableSelectorPanel
	 * is disposed but kept.
	 */
	public void releaseAllocatedResources()
	{
		if (preferencesPanel != null) {
			preferencesPanel.dispose();
			preferencesPanel = null;
		}
		
		tableSelectorPanel.dispose();
	}
	
	public Vector getQueryList()
	{
		// Needs getPreferencesPanel to have run since the last release, or preferencesPanel is
		// null here.
		return preferencesPanel.getQueryList();
	}

	/**
	 * Linear search comparing each controller's proxy to the argument; returns null when none
	 * matches. Callers that dereference the result at once need a registered proxy.
	 */
	protected MasterDataEntryController getController(String proxy)
	{
		MasterDataEntryController result = null;
		
		for(int i=0, c=controllerList.size(); i<c; i++) {
			MasterDataEntryController mdec = (MasterDataEntryController)controllerList.elementAt(i);
			if (mdec.getProxy().equals(proxy)) {
				result = mdec;
				break;
			}
		}
		
		return result;
	}
	
	
	/**
	 * Built once for the first controller passed; later calls return the same panel whatever
	 * controller they pass, until releaseAllocatedResources clears it.
	 */
	public PreferencesPanel getPreferencesPanel(MasterDataEntryController controller)
	{
		if (preferencesPanel == null) {
			preferencesPanel = new PreferencesPanel(controller);
			preferencesPanel.setReportList(reportList);
		}
		return preferencesPanel;
	}

	
	public boolean isPreferencesPanelVisible()
	{
		if (preferencesPanel != null) {
			return preferencesPanel.isVisible();
		}
		else {
			return false;
		}
	}


	public void clearBrowser(String proxy)
	{
		getController(proxy).clearBrowser();
	}
	
	
	public void selectFirstLoadedRecord(String proxy)
	{
		getController(proxy).selectFirstLoadedRecord();
	}
	
	
	public void addRowToContainer(Vector parameterArray)
	{
		// Parameter Vectors are laid out by position: element 0 is the controller's proxy string
		// and element 1 the payload.
		String proxy = (String)parameterArray.elementAt(0);
		Vector row = (Vector)parameterArray.elementAt(1);
		getController(proxy).addRowToContainer(row);
	}

	
	public void setFieldsFromArray(Vector parameterArray)
	{
		String proxy = (String)parameterArray.elementAt(0);
		Vector array = (Vector)parameterArray.elementAt(1);
		getController(proxy).setFieldsFromArray(array);
	}

	
	public void updateSelectedRowInContainer(Vector parameterArray)
	{
		String proxy = (String)parameterArray.elementAt(0);
		Vector array = (Vector)parameterArray.elementAt(1);
		// Element 2 is a Boolean telling the controller whether to clear the selection.
		boolean clearSelection = ((Boolean)parameterArray.elementAt(2)).booleanValue();
		getController(proxy).updateSelectedRowInContainer(array, clearSelection);
	}

	
	public void deleteRowFromContainer(Vector parameterArray)
	{
		String proxy = (String)parameterArray.elementAt(0);
		int index = ((Integer)parameterArray.elementAt(1)).intValue();
		getController(proxy).deleteRowFromContainer(index);
	}
	
		
	public void deleteRowIdFromContainer(Vector parameterArray)
	{
		String proxy = (String)parameterArray.elementAt(0);
		int rowOrdinal = ((Integer)parameterArray.elementAt(1)).intValue();
		getController(proxy).deleteRowIdFromContainer(rowOrdinal);
	}


	public void selectTextInQuestion(Vector parameterArray)
	{
		String proxy = (String)parameterArray.elementAt(0);
		int index = ((Integer)parameterArray.elementAt(1)).intValue();
		MasterDataEntryController mdc = getController(proxy);
		/*
		no controller may be registered for this proxy
		*/
		if (mdc != null) {
			mdc.selectTextInQuestion(index);
		}
	}


	public void selectReport(String name)
	{
		try {
			Vector parameters = ServerConnectionManager.getReportParameters(20, name);
			ReportSubmitter submitter = new ReportSubmitter(name, parameters, false, this);
			submitter.display();
		}
		catch (RemoteException rex) {
			System.out.println(rex);
		}
	}

	/**
	 * Makes every open controller read-only while the message shows; hideFindingMessage makes them
	 * editable again.
	 */
	public boolean showFindingMessage(String title, String done, String remaining, double percent)
	{
		setAllControllersEditable(false);
		return findingMessage.setTitle(title, done, remaining, percent);
	}
	
	
	/**
	 * The message is hidden and editing restored even when no controller matches the proxy.
	 */
	public void hideFindingMessage(String proxy)
	{
		MasterDataEntryController mdec = getController(proxy);
		if (mdec != null) {
			mdec.scrollBrowsetToTop();
		}
		findingMessage.setVisible(false);
		setAllControllersEditable(true);
	}

	public void setAllControllersEditable(boolean enabled)
	{
		for(int i=0, c=controllerList.size(); i<c; i++) {
			MasterDataEntryController mdec = (MasterDataEntryController)controllerList.elementAt(i);
			mdec.setEditable(enabled);
		}
	}

	
	public void openNewMasterController(String proxy)
	{
		getController(proxy).openNewMasterController();
	}

	
	public int runLinkSelectorPanel(String masterProxy, Vector headers, Vector values)
	{
		MasterDataEntryController controller = getController(masterProxy);
		return controller.runLinkSelectorPanel(headers, values);
	}

	
	public int getAppTag()
	{
		// Fixed tag passed to closeServlet and wrapped in the notifications this class posts.
		return 22;
	}
	
	
	/*
		subclasses may override this to suppress the AppTerminated notification
	*/
	protected boolean shouldNotifyAppLauncher()
	{
		return true;
	}

}
