/*
 * Provides a window for editing a suggested distribution bundle, which is a set of transaction
 * lines that spread the amount of a trigger account, either as percentages or as absolute amounts.
 * It reuses the parent accounting entry controller's frame, template panel, menus and browser. It
 * swaps in a distribution browser view and switches off the document save, post and find actions.
 * A bundle is either loaded from the server after the user picks one, or built from the first line
 * of the document given to setDocument; startUp must run first because it creates the frame, views
 * and managers that every other method uses. Field edits flow from the template into the bundle's
 * lines through setTransactionLine, and saving happens in run, driven by reasonToCallOnServer.
 * While this window is open the delegate window is hidden, and it is redisplayed when this one
 * closes.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

public class SuggestedDistributionController extends AccountingDataEntryController
{
	/**
	 * Entry window that opened this one; startUp hides it, and closing, exiting or deleting the
	 * bundle calls its redisplay.
	 */
	AccountingDataEntryController delegate;
	/**
	 * Amount of the first remaining line in the last document passed to setDocument;
	 * recalculateDistributionAmounts converts between percentages and amounts against it.
	 */
	private double triggerAmount;
	/**
	 * Stays null until a server load or setDocument sets it; updateMenus checks for null before
	 * reading it.
	 */
	private SuggestedDistributionBundle bundle;
	private Vector bundleList;
	/**
	 * Name and description are captured on the action thread before the save thread starts, and
	 * run reads them from here.
	 */
	private String bundleName;
	private String bundleDescription;

	/**
	 * Shows the bundle picker first; a negative choice returns before startUp, so no frame or
	 * views are ever built. Otherwise the choice indexes into bundleList.
	 */
	public SuggestedDistributionController(AccountingDataEntryController delegate, Vector bundleList)
	{
		this.bundleList = bundleList;
		BundleSelectionPanel bundleSelectionPanel = new BundleSelectionPanel();
		bundleSelectionPanel.setBundleList(bundleList);
		int choice = bundleSelectionPanel.display();
		if (choice < 0)
			return;
		BundleData data = (BundleData)bundleList.elementAt(choice);
		// startUp must come before the server call, so that the error dialog has a frame and
		// setDocument has a browser view.
		startUp(delegate);
		try
		{
			bundle = ServerConnectionManager.getDistributionBundle(null, data.getName());
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(frame, "Distribution " + data.getName() + " could not be opened.\n" + e,
			                              "Open failed", JOptionPane.ERROR_MESSAGE);
			setVisible(false);
			delegate.redisplay();
			return;
		}
		// Marking the bundle saved before setDocument stops setDocument from replacing the loaded
		// bundle with a new one built from the first line.
		bundle.setSaved(true);
		currentTransactionDoc = new TransactionDocument();
		currentTransactionDoc.setLineList(bundle.getLineList());
		currentTransactionDoc.setFieldMapping(docDefaultList, lineDefaultList);
		setDocument(currentTransactionDoc);
		// setDocument installs a clone without system-generated lines, so the line list of that
		// installed document is handed back to the bundle, keeping the bundle and the browser on
		// the same lines.
		bundle.setLineListFromServer(currentTransactionDoc.getLineList());
		((SuggestedDistributionBrowserView)browserView).setBundle(bundle);
		setStatusMessage();
		updateMenus();
	}
	
	/**
	 * Used when there is no saved bundle; bundle stays null until setDocument builds one from the
	 * trigger line.
	 */
	public SuggestedDistributionController(AccountingDataEntryController delegate)
	{
		startUp(delegate);
	}
	
	/**
	 * Errors inside the try block are only printed, and the window setup after it still runs.
	 */
	public void startUp(AccountingDataEntryController delegate)
	{
		try
		{
			this.delegate = delegate;
			controller = delegate.getController();
			// delayer
			delayer = new ActionDelayer();
			weakThis = new ListenerWeakReference(this);
			// defaults
			defaults = UserDefaults.getHandle(getDatabaseName());
			int width = defaults.getUserDefault(getUniqueKey("WindowWidth"), 600);
			int height = defaults.getUserDefault(getUniqueKey("WindowHeight"), 400);
	
			frame = new EditableFrame();
			// addNotify creates the native peer, so getInsets returns the real border sizes used
			// below.
			frame.addNotify();
			contentPane = frame.getContentPane();
			contentPane.setLayout(null);
			Insets insets = frame.getInsets();
			// The size stored in user defaults includes the frame border, so the border is
			// subtracted: a width of 600 with 4 px left and right insets gives a content width of
			// 592.
			Dimension size = new Dimension(
					width - (insets.left + insets.right),
					height - (insets.top + insets.bottom));
			contentPane.setSize(size);
			isWindowActive = false;
	
			editedPacketList = new TossingVector();
			questionList = new Vector();
			// templateList
			templateList = new Vector();
	
			// server proxy
			serverProxy = ServerConnectionManager.getAllocationServletProxy();
			// defaultKey
			defaultKey = "ADE";
			// load default template
			template = "Common";
			templatePacket = ServerConnectionManager.getTemplate(null, template, null);
	
			// fonts
			textFont = new Font("SansSerif", Font.PLAIN, 12);
			boldFont = new Font("SansSerif", Font.BOLD, 16);
			// accountManager
			accountManager = GLAccountManager.getInstance();
			accountPayableManager = AccountPayableManager.getInstance();
			// create views, menu and browser
			createViews();
			createMenu();
			createTableBrowser(null);
			// specialAccountManager
			specialAccountManager = SpecialAccountManager.getInstance();
			lookupManager = AccountLookupManager.getInstance();
			auditTrail = new AuditTrail(this);
			
			currentDocument = delegate.getCurrentDocumentPacket();
			frame.setTitle("Distribution");
		}
		catch (Exception e)
		{
			System.out.println("Error: Can't connect to serverConnection (1). " + e);
		}
		WindowManager.addWindow(frame);
		dataContainer = new Vector();
		// The window opens where the delegate was and takes its place on screen.
		frame.setLocation(delegate.getLocation());
		delegate.setVisible(false);
		closeDistributionMenuItem.setEnabled(true);
		setVisible(true);
		frame.setIconImage(ResourceLocator.getImage("main.gif"));
		windowFrame = frame.getBounds();
		
		// preference
		int top = defaults.getUserDefault(getUniqueKey("TemplateOrigin"), 0);
		Point p = new Point(0, top);
		scrollPane.getViewport().setViewPosition(p);
		scrollViewPosition = scrollPane.getViewport().getViewPosition();
	
		frame.addComponentListener(new ListenerWeakReference(this));
	
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowActivated(WindowEvent e)
			{
				// Reacts only on the change from inactive to active, and then rebinds the shared
				// preferences panel to this controller if it is showing.
				if (!isWindowActive)
				{
					isWindowActive = true;
	
					if (controller.isPreferencesPanelVisible())
					{
						preferencesPanel = controller.getPreferencesPanel(SuggestedDistributionController.this);
						preferencesPanel.setDelegate(SuggestedDistributionController.this);
					}
				}
			}
	
			public void windowDeactivated(WindowEvent e)
			{
				isWindowActive = false;
			}
	
			public void windowClosing(WindowEvent e)
			{
				// Closing hides this window instead of disposing it, and hands control back to the
				// delegate.
				setVisible(false);
				SuggestedDistributionController.this.delegate.redisplay();
			}
		});
		updateMenus();
	}

	/**
	 * Works on a clone of the given document with its system-generated lines removed, and selects
	 * the document with no line selected (-1). The first remaining line is the trigger, so an
	 * empty line list makes firstElement throw. For example, prefix 10, account 4000 and subledger
	 * A1 give the status "Distribution for account 10 4000 (A1)".
	 */
	public void setDocument(TransactionDocument currentDoc)
	{
		currentTransactionDoc = (TransactionDocument)currentDoc.clone();
		currentTransactionDoc.removeSystemGeneratedLines();
		browserView.addDocument(currentTransactionDoc);
		browserView.selectDocumentAndLine(0, -1);
		Vector aList = currentTransactionDoc.getLineList();
		TransactionLine triggerLine = (TransactionLine) aList.firstElement();
		String statusString = "Distribution for account ";
		
		String triggerPrefix = triggerLine.getPrefix();
		if (!CommonFunction.isEmptyString(triggerPrefix))
		{
			statusString += triggerPrefix + " ";
		}
		statusString += triggerLine.getAccount();
		
		String triggerSubledger = triggerLine.getSubledger();
		if (!CommonFunction.isEmptyString(triggerSubledger))
			statusString += " (" + triggerSubledger + ")";
		statusMessage.setText(statusString);
		statusMessage.setSize(statusMessage.getPreferredSize());
		
		triggerAmount = triggerLine.getAmount();
		
		// A saved bundle keeps its own trigger settings; only a missing or unsaved bundle is
		// rebuilt from the trigger line, with distribution type 0 and every trigger field used
		// except the prefix, which follows the account manager.
		if (bundle == null || !bundle.isSaved())
		{
			bundle = new SuggestedDistributionBundle();
			bundle.setLineList(aList);
			bundle.setPrefixTrigger(triggerPrefix);
			bundle.setAccountTrigger(triggerLine.getAccount());
			bundle.setSubledgerTrigger(triggerLine.getSubledger());
			bundle.setOriginalAmount(triggerAmount);
			bundle.setDistributionType(0);
			bundle.setPrefixUsed(accountManager.isPrefixUsed());
			bundle.setAccountUsed(true);
			bundle.setSubledgerUsed(true);
		}
		updateMenus();
	}
	
	public void setBundleList(Vector bundleList)
	{
		this.bundleList = bundleList;
	}
	
	/**
	 * Document-level actions are disabled so that only the distribution menu items act here; Exit
	 * is handled like closing the distribution.
	 */
	protected void createMenu()
	{
		super.createMenu();
		saveSelectedMenuItem.setEnabled(false);
		saveAllMenuItem.setEnabled(false);
		postSelectedMenuItem.setEnabled(false);
		postAllMenuItem.setEnabled(false);
		revertMenuItem.setEnabled(false);
		
		deleteDocMenuItem.setEnabled(false);
		openItemMenuItem.setEnabled(false);
		checkWritingMenuItem.setEnabled(false);
		findMenuItem.setEnabled(false);
		newDistributionMenuItem.setEnabled(false);
		openDistributionMenuItem.setEnabled(false);
		
		quitMenuItem.setText("Exit");
	}

	/**
	 * Removes the find button, hides the new box and the cancel button, and keeps the resized
	 * change box right-aligned on the find button's row. Example: a box at x 400 with width 200
	 * gives xLimit 600, and if sizeToFit shrinks it to 150 it moves to x 450.
	 */
	protected void createViews()
	{
		super.createViews();
		int y = findButton.getY();
		buttonView.remove(findButton);
		changeButtonBox.setBorderType(0);
		newButtonBox.setVisible(false);
		cancelButton.setVisible(false);
		changeButtonBox.setVisible(true);
		enterButton.setText("Set line");
		int xLimit = changeButtonBox.getX() + changeButtonBox.getWidth();
		changeButtonBox.sizeToFit();
		int x = xLimit - changeButtonBox.getWidth();
		changeButtonBox.setLocation(x, y);
		resizeableView.setResizingEnabled(false);
    }
    
    /**
     * The parent's browser is built only to borrow its size and location, then replaced by a
     * distribution browser with a 0.25 split.
     */
    protected void createTableBrowser(ListBrowser delegate)
    {
    	super.createTableBrowser(delegate);
        int width = browserView.getWidth();
        int height = browserView.getHeight();
        Point location = browserView.getLocation();
        contentPane.remove(browserView);
        browserView = new SuggestedDistributionBrowserView(this, width, height, 0.25);
        browserView.setLocation(location);
        contentPane.add(browserView);
    }
    
    /**
     * Built from the bundle rather than from a line, so each trigger part appears only if its used
     * flag is set; with the prefix unused the text reads "Distribution for account 4000 (A1)".
     */
    public void setStatusMessage()
    {
    	String statusString = "Distribution for account ";
		String prefix = bundle.getPrefixTrigger();
		if (bundle.isPrefixUsed() && !CommonFunction.isEmptyString(prefix))
			statusString += prefix + " ";
		String account = bundle.getAccountTrigger();
		if (bundle.isAccountUsed() && !CommonFunction.isEmptyString(account))
			statusString += account;
		String subledger = bundle.getSubledgerTrigger();
		if (bundle.isSubledgerUsed() && !CommonFunction.isEmptyString(subledger))
		{
			statusString += " (" + subledger + ")";
		}
		statusMessage.setText(statusString);
		statusMessage.setSize(statusMessage.getPreferredSize());
    }
	
	public SuggestedDistributionBundle getBundle()
	{
		return bundle;
	}

	/**
	 * Dispatches on the event source; sources that match no branch are ignored.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == quitMenuItem || source == closeDistributionMenuItem)
		{
			setVisible(false);
			delegate.redisplay();
		}
		else if (source == prefixMenuItem)
		{
			// The prefix lookup is narrowed to the template's current account, and the account
			// lookup below is narrowed to its prefix.
			String aList = lookupManager.getGLPrefixListForAccount(currentTemplate.getAccount());
			currentTemplate.setPrefixWithoutSelection(aList, true);
		}
		else if (source == accountMenuItem)
		{
			String aList = lookupManager.getGLAccountListForPrefix(currentTemplate.getPrefix());
			currentTemplate.setAccountWithoutSelection(aList, true);
		}
		else if (source == preferencesMenuItem)
		{
			preferencesPanel = controller.getPreferencesPanel(this);
			preferencesPanel.setDelegate(this);
			preferencesPanel.display();
		}
		else if (source == subledgerMenuItem)
		{
			String prefix = currentTemplate.getPrefix();
			String glAccount = currentTemplate.getAccount();
			String subledgerName = accountManager.getSubledgerName(prefix, glAccount);
			int internalGLNumber = accountManager.getInternalGLNumber(prefix, glAccount);
			controller.displaySubledger(subledgerName, prefix, glAccount,
                currentTemplate.getSubLedger(), internalGLNumber, false);
		}
		else if (source == queryMenuItem)
		{
			// The report selector is created once and reused on later queries.
			if(reportSelectorPanel == null)
			{
				controller.getPreferencesPanel(this);
				reportSelectorPanel = new ReportSelectorPanel(controller);
			}
			reportSelectorPanel.setReportList(controller.getQueryList());
			reportSelectorPanel.setTitle("Select Query");
			reportSelectorPanel.display();
		}
		else if (source == auditTrailMenuItem)
		{
			auditTrail.display();
		}
		else if (source == mainHelpMenuItem)
		{
			showOnlineHelp();
		}
		else if (source == enterButton)
		{
			setTransactionLine();
		}
		else if (source == deleteLineMenuItem)
		{
			// A line is deleted only when more than one exists, so at least one line always
			// remains; afterwards the first line is selected.
			if (currentTransactionDoc.getNumberOfLines() > 1)
			{
				int selectedRow = browserView.getSelectedLineRow();
				currentTransactionDoc.deleteLine(selectedRow);
				browserView.deleteSelectedLine(currentTransactionDoc, selectedRow);
				browserView.selectDocumentAndLine(0, 0);
			}
		}
		else if (source == deleteDistributionMenuItem)
		{
			String deleteStatement = "Distribution bundle \"" + bundle.getName()
				+ "\" will be deleted";

			// showOptionDialog returns the button index, so 0 means Cancel and 1 means Delete.
			String[] options = {"Cancel", "Delete" };
			int choice = JOptionPane.showOptionDialog(
				frame, 
				deleteStatement,
				"Delete bundle",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE, null,
				options, 
				options[0]);

			// Exit method if cancelled or closed by x box
			if (choice == 0 || choice == JOptionPane.CLOSED_OPTION)
			{
				return;
			}
			else
			{
				try
				{
					// The window closes and the bundle list reloads only when the server reports
					// success; exceptions are only printed.
					if (ServerConnectionManager.deleteDistributionBundle(null, bundle.getName()))
					{
						setVisible(false);
						delegate.redisplay();
						delegate.reloadBundleList();
					}
				}
				catch (Exception e2)
				{
					System.out.println("Error: " + e2);
				}
			}
		}
		else if (source == revertDistributionMenuItem)
		{
			// The selected row is kept so the same row can be selected again after the reload. If
			// the reload fails, the current bundle and its edits stay in place.
			int selectedRow = browserView.getSelectedLineRow();
			try
			{
				bundle = ServerConnectionManager.getDistributionBundle(null, bundle.getName());
			}
			catch (Exception e2)
			{
				JOptionPane.showMessageDialog(frame, "Distribution " + bundle.getName() + " could not be reverted.\n" + e2,
				                              "Revert failed", JOptionPane.ERROR_MESSAGE);
				return;
			}
			bundle.setSaved(true);
			currentTransactionDoc = new TransactionDocument();
			currentTransactionDoc.setLineList(bundle.getLineList());
			currentTransactionDoc.setFieldMapping(docDefaultList, lineDefaultList);
			setDocument(currentTransactionDoc);
			bundle.setLineListFromServer(currentTransactionDoc.getLineList());
			// Clears the edited flag so that updateMenus turns revert off and enables save only
			// for an unsaved bundle.
			setDocEdited(false);
			updateMenus();
			browserView.selectDocumentAndLine(0, selectedRow);
		}
		else if (source == saveDistributionMenuItem)
		{
			// A saved bundle is saved again under its existing name. An unsaved one first goes
			// through the picker in type 1, which asks for a name and description; cancelling it
			// saves nothing.
			if (bundle.isSaved())
			{
				bundleName = bundle.getName();
				bundleDescription = bundle.getDescription();
				// Code 3 is the only value that run acts on.
				reasonToCallOnServer = 3;
				Thread postThread = serverThread(reasonToCallOnServer);
				postThread.setPriority(Thread.MAX_PRIORITY);
				postThread.start();
			}
			else
			{
				BundleSelectionPanel bundleSelectionPanel = new BundleSelectionPanel();
				bundleSelectionPanel.setType(1);
				bundleSelectionPanel.setBundleList(bundleList);
				bundleSelectionPanel.display();
				if (bundleSelectionPanel.isSelectionMade())
				{
					bundleName = bundleSelectionPanel.getName();
					bundleDescription = bundleSelectionPanel.getDescription();
					bundle.setName(bundleName);
					bundle.setDescription(bundleDescription);
					reasonToCallOnServer = 3;
					Thread postThread = serverThread(reasonToCallOnServer);
					postThread.setPriority(Thread.MAX_PRIORITY);
					postThread.start();
				}
			}
			// Runs right after the thread starts, before the save finishes; run calls updateMenus
			// again on success.
			updateMenus();
		}
	}
	
	/**
	 * Caches the internal GL number for the line's prefix and account; fieldDidEndEditing uses it
	 * to check subledgers and to stamp account numbers.
	 */
	public void loadCurrentTemplate(TransactionLine aLine)
	{
		currentTemplate.loadLine(aLine, false);
		String prefix = currentTemplate.getPrefix();
		String account = currentTemplate.getAccount();
		internalGLNumber = accountManager.getInternalGLNumber(prefix, account);
		selectedLineIndex = browserView.getSelectedLineRow();
		currentTemplate.setSubledgerFieldStatus(null);
	}
	
	/**
	 * Converts every line's amount in place and writes the formatted text into the browser. Type 0
	 * turns 25 with a trigger of 800 into 25 × 8 = 200. Type 1 turns 200 back into 200 / 800 × 100
	 * = 25, shown as "25.00%" for precision 2 and padded to width 20. Any other type changes no
	 * line, but still refreshes the selection and records the type on the bundle.
	 */
	public void recalculateDistributionAmounts(int type)
	{
		Vector aList = currentTransactionDoc.getLineList();
		int count = aList.size();
		TransactionLine aLine;
		switch (type)
		{
			case 0:
				// line amounts hold percentages of the trigger amount
				for (int i = 0; i < count; i++)
				{
					aLine = (TransactionLine)aList.elementAt(i);
					double percentage = aLine.getAmount();
					double newAmount = percentage * (triggerAmount * 0.01);
					String format = "%20." +
						MutableString.stringWithFormat("%d", aLine.getAmountPrecision()) + "f";
					String stringValue = MutableString.stringWithFormat(format, newAmount);
					browserView.setAmount(stringValue, i);
					aLine.setAmount(newAmount);
					aLine.resetFieldMapping();
				}
				break;
				
			case 1:
				// line amounts hold absolute amounts
				for (int i = 0; i < count; i++)
				{
					aLine = (TransactionLine)aList.elementAt(i);
					double amount = aLine.getAmount();
					double percent;
					// A zero trigger amount gives 0 percent instead of dividing by zero.
					if (triggerAmount != 0)
						percent = amount / triggerAmount * 100;
					else
						percent = 0;
					String format = "%20." +
						MutableString.stringWithFormat ("%d", aLine.getAmountPrecision()) + "f";
					String stringValue = MutableString.stringWithFormat(format, percent) + "%";
					browserView.setAmount(stringValue, i);
					aLine.setAmount(percent);
					aLine.resetFieldMapping();
				}
				break;
			default :
		}
		browserView.selectDocumentAndLine(0, browserView.getSelectedLineRow());
		bundle.setDistributionType(type);
	}

	// browser delegate message
	public void didSelectLine(boolean isRefresh, int gotoField)
	{
		// On a refresh the last field is chained again to the enter button. Each browsable field
		// is then enabled unless the selected line locks it; the locks are stored per line by
		// setQuestionEnabled.
		if (isRefresh)
			currentTemplate.getLastQuestion().setNext(enterButton);
		currentTemplate.connectLastFieldToButton();
		if (isRefresh)
			auditTrail.refreshContentsIfVisible();
		
		TransactionLine aLine = (TransactionLine)bundle.getLineList().elementAt(browserView.getSelectedLineRow());
		Vector questionList = currentTemplate.getQuestionList();
		int count = questionList.size();
		for (int i = 0; i < count; i++)
		{
			SFQuestion aQuestion = (SFQuestion)questionList.elementAt(i);
			if (aQuestion.isBrowsable())
			{
				boolean editable = !aLine.getFieldLock(aQuestion.number);
				aQuestion.setEnabled(editable);
			}
		}
	}
	
	public TemplatePanel getCurrentTemplate()
	{
		return currentTemplate;
	}

	public void setTemplate(String aTemplate, String aDefaultKey, SFQuestion aQuestion, boolean useTransactionDidBlock)
	{
		super.setTemplate
			(aTemplate, aDefaultKey, aQuestion, useTransactionDidBlock);
		currentTemplate.getLastQuestion().setNext(enterButton);
	}

	/**
	 * Enabling is stored as the inverse field lock on the selected bundle line, so didSelectLine
	 * restores the state whenever that line is selected again.
	 */
	public void setQuestionEnabled(int questionIndex, boolean isEnabled)
	{
		((TransactionLine)bundle.getLineList().elementAt(browserView.getSelectedLineRow()))
			.setFieldLock(questionIndex, !isEnabled);
	}
	
	/**
	 * Empty on purpose so the parent's status text is not applied; the status comes from
	 * setDocument and setStatusMessage.
	 */
	public void setStatusText()
	{
		return;
	}
	
	/**
	 * Empty override, so template changes from the trigger do not happen here.
	 */
	public void setTemplateFromTrigger(SFQuestion aQuestion, boolean isUpdateNeeded)
	{
		return;
	}

	protected void setSourceDocument(String key)
	{
	}

	/**
	 * Copies each browsable field of the template into the selected bundle line, and does nothing
	 * when no line is selected.
	 */
	public void setTransactionLine()
	{
		int selectedLineIndex = browserView.getSelectedLineRow();
		if (selectedLineIndex < 0)
			return;
		TransactionLine aLine = (TransactionLine)bundle.getLineList().elementAt(selectedLineIndex);
		Vector questionList = currentTemplate.getQuestionList();
		int count = questionList.size();
		for (int i = 0; i < count; i++)
		{
			SFQuestion aQuestion = (SFQuestion)questionList.elementAt(i);
			if (aQuestion.isBrowsable())
			{
				switch (aQuestion.dataType())
				{
					case 7: // Period
						aLine.setPeriod(aQuestion.text());
			            // An empty period clears the fiscal period and year to -1.
			            if (CommonFunction.isEmptyString(aQuestion.text()))
			            {
			                aLine.setFiscalPeriod(-1);
			                aLine.setFiscalYear(-1);
			            }
			            break;
					default :
						QuestionDataWrapper wrapper = aLine.getDataWrapper(aQuestion.number);
						// Fields for which the line has no data wrapper are skipped.
						if (wrapper != null)
							CommonFunction.setDataWrapperContents(wrapper, aQuestion);
						break;
				}
				aLine.resetFieldMapping();
			}
		}
	}

    public void browserLayoutDidChange(ColumnPreferences prefs)
    {
    	// Layout changes from OpenItemColumnPreferences are ignored; that class is looked up by
    	// name once and cached in the static field.
    	if (!(openItemColumnPreferencesClass == null ? (openItemColumnPreferencesClass = classForName("OpenItemColumnPreferences")) : openItemColumnPreferencesClass).isInstance(prefs))
    	{
	        int width = browserView.getWidth();
	        int height = browserView.getHeight();
	        double split = browserView.getSplit();
	        int selectedLineRow = browserView.getSelectedLineRow();
	        Point location = browserView.getLocation();
	        frame.getContentPane().remove(browserView);
	        // The rebuilt browser keeps the old size, location, split and selected row. The
	        // document is rebuilt from the bundle lines with freshly read column defaults, in the
	        // same order as loading a bundle.
	        browserView = new SuggestedDistributionBrowserView(this, width, height, split);
	        browserView.setLocation(location);
			docDefaultList = defaults.getUserDefaultVector("ADEDocBrowser", null);
			lineDefaultList = defaults.getUserDefaultVector("ADELineBrowser", null);
			currentTransactionDoc = new TransactionDocument();
			currentTransactionDoc.setLineList(bundle.getLineList());
			currentTransactionDoc.setFieldMapping(docDefaultList, lineDefaultList);
			setDocument(currentTransactionDoc);
			bundle.setLineListFromServer(currentTransactionDoc.getLineList());
	        ((SuggestedDistributionBrowserView)browserView).setBundle(bundle);
	        frame.getContentPane().add(browserView);
	        browserView.doLayout();
	        browserView.selectDocumentAndLine(0, selectedLineRow);
	        browserView.repaint();
    	}
    }

	// browser delegate message
	public void didSelectRows(ListBrowser browser, Vector rows, int columnNo)
	{
		// Selecting rows is not an edit, so any change the parent makes to the frame's edited flag
		// is undone.
		boolean docEdited = frame.isDocEdited(); // preserve isDocEdited
		super.didSelectRows(browser, rows, columnNo);
		frame.setDocEdited(docEdited);
	}

	public void fieldDidStartEditing(SFQuestion aField)
	{
		super.fieldDidStartEditing(aField);
		updateMenus();
	}

	public void fieldDidEndEditing(SFQuestion aField)
	{
		super.fieldDidEndEditing(aField);
		int selectedRow = browserView.getSelectedLineRow();
		TransactionLine aLine = (TransactionLine)bundle.getLineList().elementAt(selectedRow);
		// A subledger entry is checked against the cached internal GL number, and a result of 0 or
		// less means the account is not in that subledger. The error message is passed to the
		// delayer to run the subledgerValidationFailed action later, not shown inline.
		if (aField.dataType() == 20)
		{
			int subledgerNumber = SubledgerManager.getInstance().getInternalSubledgerNumber(aField.text(), internalGLNumber);
			if (subledgerNumber <= 0)
			{
				// invalid account number
		        String message = "Account number " + aField.text() + " is not found in subledger " +
		        	accountManager.getSubledgerName(aLine.getPrefix(), aLine.getAccount());
		        delayer.runDelayedAction(this, "subledgerValidationFailed", message);
			}
		}
		else if (aField.dataType() == 10)
			aLine.setInternalAccountNumber(internalGLNumber);
		else if (aField.dataType() == 9)
			aLine.setInternalAccountNumber(internalGLNumber);
			
		// All template fields are copied into the line after each edit, and the selection is then
		// refreshed to show the result.
		setTransactionLine();
		
		browserView.selectDocumentAndLine(0, browserView.getSelectedLineRow());
	}

	public void updateMenus()
	{
		// The prefix item is checked for null before use; the other items are used without a
		// check.
		if (prefixMenuItem != null)
			prefixMenuItem.setEnabled(!CommonFunction.isEmptyString(currentTemplate.getPrefix()));
		deleteLineMenuItem.setEnabled(browserView.getSelectedLineRow() >= 0);
		subledgerMenuItem.setEnabled(currentTemplate.getSubledgerQuestion() != null);
		enterButton.setEnabled(isDocEdited());
		if (bundle != null)
		{
			// Save needs a new bundle or unsaved edits, revert needs a saved bundle with edits,
			// and delete needs a saved bundle.
			saveDistributionMenuItem.setEnabled(!bundle.isSaved() || isDocEdited());
			revertDistributionMenuItem.setEnabled(bundle.isSaved() && isDocEdited());
			deleteDistributionMenuItem.setEnabled(bundle.isSaved());
		}
	}

	public void run()
	{
		// The bundle is marked saved and the edited flag cleared only when the server returns
		// true; a false result leaves both unchanged and shows no message.
		if (reasonToCallOnServer == 3)
		{
			try
			{
				if (ServerConnectionManager.saveDistributionBundle(null, bundleName, bundleDescription, bundle))
				{
					delegate.reloadBundleList();
					bundle.setSaved(true);
					setDocEdited(false);
					updateMenus();
				}
			}
			catch (Exception e)
			{
				JOptionPane.showMessageDialog(frame, "Distribution could not be saved.\n" + e, "Save failed",
				                              JOptionPane.ERROR_MESSAGE);
			}
		}
	}
    // static class inits
	static Class openItemColumnPreferencesClass;
	
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookup can be
	 * used inside an expression without a try block.
	 */
	static Class classForName(String className){
		try{
			return Class.forName(className) ;
		}
		catch (java.lang.ClassNotFoundException e){
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

}
