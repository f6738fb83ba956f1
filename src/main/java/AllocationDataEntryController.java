/*
 * Runs a secondary data-entry window in which one line of the parent controller's transaction
 * document is split into allocated lines. It shares the parent's controller and displays only a
 * single prototype-line template, with the table browser and most document menu items removed.
 * When the user presses Enter on a complete template, reasonToCallOnServer is set to 10 and a
 * server thread is started. run() then asks the allocation server proxy for the resulting lines,
 * adds them to the parent's current transaction document, hides this window and tells the parent
 * to redisplay. Edited text fields use the same run() with reason 0. Window resizes shift the
 * views by the size change measured against windowFrame.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The constructor needs a parent that already has a current document packet and a current
 * transaction document.
 */
public class AllocationDataEntryController extends AccountingDataEntryController  {

    //////////
    // Fields
    //////////
    
    AccountingDataEntryController delegate;

    ///////////
    // Methods
    ///////////
    
    public AllocationDataEntryController(AccountingDataEntryController myParent) {
        super();
                
        try {		 
            delegate = myParent;
            controller = delegate.getController();
            delayer = new ActionDelayer();
            weakThis = new ListenerWeakReference(this);
            defaults = UserDefaults.getHandle(getDatabaseName());

            // The window size is read from per-database user defaults, falling back to 600x400.
            int w = defaults.getUserDefault(getUniqueKey("WindowWidth"), 600);
            int h = defaults.getUserDefault(getUniqueKey("WindowHeight"), 400);

            frame = new EditableFrame(); // Creation
            // Creates the native peer so that getInsets returns the real frame decorations and not
            // zeros.
            frame.addNotify();         // Notification 
            contentPane = frame.getContentPane();
            contentPane.setLayout(null);
            ContextSensitiveHelpManager.addHelpFile( contentPane, "TXAllocationPrototype.rtf" );
            Insets insets = frame.getInsets();
            // Sizes the content pane to the window size minus the frame decorations.
            contentPane.setSize(
			    new Dimension(
			        w - (insets.left + insets.right),
			        h - (insets.top + insets.bottom)));

	        isWindowActive = false;
	        editedPacketList = new TossingVector();
	        questionList = new Vector();
	        templateList = new Vector();
            serverProxy = ServerConnectionManager.getAllocationServletProxy();
            defaultKey = "ADE";
            template = "Common";
            // Fetches the "Common" template from the server; the key "ADE" goes into defaultKey.
            templatePacket = ServerConnectionManager.getTemplate(null, template, null);
            
            textFont = new Font("SansSerif", Font.PLAIN, 12);
            boldFont = new Font("SansSerif", Font.BOLD, 16);

            // Account list.
            accountManager = GLAccountManager.getInstance();
            accountPayableManager = AccountPayableManager.getInstance();      
        
            createViews();
            createMenu();
            createTableBrowser(null);
        
            // Analysis field
            specialAccountManager = SpecialAccountManager.getInstance();
        
            // Lookup servers        
            lookupManager = AccountLookupManager.getInstance();

            // Audit trail
            auditTrail = new AuditTrail(this);
            
            // The resizeable view grows.  Make the window smaller.
            int h2 = buttonView.getY() + buttonView.getHeight();
            // Example: a buttonView at y 300 with height 40 and insets of 30 top and 5 bottom give
            // 300 + 40 + 35 + 25 = 400 pixels of height.
            Dimension frameSize = new Dimension(
                                        frame.getWidth(),
                                        h2 + (insets.top + insets.bottom) + 25);
            frame.setSize(frameSize);
        } catch (Exception e) {
            System.out.println("Error: Can't connect to serverConnection (1). " + e);
            Thread.dumpStack();
        }

        WindowManager.addWindow(frame);
        dataContainer = new Vector();

        // Opens the window at the parent's location.
        frame.setLocation(myParent.getLocation());
        setVisible(true);
        frame.setIconImage(ResourceLocator.getImage( "main.gif" ));

        // Baseline for componentResized, which measures each resize against this rectangle.
        windowFrame = frame.getBounds();

        currentDocument = myParent.getCurrentDocumentPacket();
        currentDocument.getName();

	    setSourceDocument( myParent.getCurrentTransactionDocument().getDocumentName() );
	    
        // Restores the saved vertical scroll offset, which defaults to 0, and keeps it so it can
        // be re-applied after each resize.
        int yOffset = defaults.getUserDefault(getUniqueKey("TemplateOrigin"), 0);
        Point viewPosition = new Point(0, yOffset);

        scrollPane.getViewport().setViewPosition(viewPosition);
        scrollViewPosition = scrollPane.getViewport().getViewPosition(); 

        ////////////
        // Listeners
        ////////////
        
        frame.addComponentListener(new ListenerWeakReference(this));
		
        frame.addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                // Acts only on the change from inactive to active. If the shared preferences panel
                // is showing, it is retargeted to this window.
                if (!isWindowActive) {
                    isWindowActive = true;

                    if (controller.isPreferencesPanelVisible()) {
                        preferencesPanel = controller.getPreferencesPanel(AllocationDataEntryController.this);
                        preferencesPanel.setDelegate(AllocationDataEntryController.this);
                    }
                }
            }            
			
            public void windowDeactivated(WindowEvent e) {
                if (isWindowActive) {
                    isWindowActive = false;
                }
            }			
			
            // Closing only hides the window and asks the parent to redisplay, just as Quit and
            // Cancel do.
            public void windowClosing(WindowEvent e) {
                setVisible(false);
                delegate.redisplay();
            }
        });
        
        updateMenus();
    }
    
    /**
     * Fills the prototype line from the parent's template pane, switches it to allocation fields,
     * copies the selected line's amount and clears the account so the user picks the allocation
     * account.
     */
    public void setTemplate(TemplatePanel template, TransactionLine currentLineInIndex) {       
	    currentTemplate.loadFromPane(template, this); // Copy data from the selected document.
        currentTemplate.setFieldsForAllocation();
        currentTemplate.setAmount(currentLineInIndex.getAmount());
	    currentTemplate.clearAndSelectAccount();
    }
    
    /**
     * The document-level save, post, revert, delete and find commands are disabled, because this
     * window edits no document of its own.
     */
    protected void createMenu() {   
        super.createMenu();
        
        saveSelectedMenuItem.setEnabled(false);
        saveAllMenuItem.setEnabled(false);
        postSelectedMenuItem.setEnabled(false);
        postAllMenuItem.setEnabled(false);
        revertMenuItem.setEnabled(false);
        deleteDocMenuItem.setEnabled(false);
        deleteLineMenuItem.setEnabled(false);
        findMenuItem.setEnabled(false);
    }
    
    /**
     * The find button is removed, the change box is retitled "Prototype line" and shown while the
     * new box is hidden, and resizing of the resizeable view is turned off.
     */
    protected void createViews() {
        super.createViews();
        
        // We don't have a find button in this window.
        buttonView.remove(findButton);
        changeButtonBox.setTitle("Prototype line");
        
        newButtonBox.setVisible(false);
        changeButtonBox.setVisible(true);
        
        resizeableView.setResizingEnabled(false);
    }
    
    /**
     * Takes the inherited table browser out of the content pane and puts the allocation prompt in
     * the status line.
     */
    protected void createTableBrowser(ListBrowser browser) {
        super.createTableBrowser(browser);
		
		// Hide the table view.  We want to only show the current document's selected line item.
        contentPane.remove(browserView);
        
        statusMessage.setText("Enter the account for allocation");
        statusMessage.setSize(statusMessage.getPreferredSize());
    }
    
    /**
     * Quit and Cancel close the window the same way windowClosing does.
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        
        if (source == quitMenuItem) {
            setVisible(false);
            delegate.redisplay();
        } else if (source == prefixMenuItem) {
            String prefixList = lookupManager.getGLPrefixListForAccount(currentTemplate.getAccount());
            // Replaces the prefix choices with those the lookup server lists for the current
            // account; accountMenuItem does the reverse from the prefix.
            currentTemplate.setPrefixWithoutSelection(prefixList, true);
        } else if (source == accountMenuItem) {
            String accountList = lookupManager.getGLAccountListForPrefix(currentTemplate.getPrefix());
            currentTemplate.setAccountWithoutSelection(accountList, true);
        } else if (source == preferencesMenuItem) {
            preferencesPanel = controller.getPreferencesPanel(this);
            preferencesPanel.setDelegate(this);
            preferencesPanel.display();
        } else if (source == queryMenuItem) {
            // The report selector is built on first use and then reused, with its query list
            // refreshed on every open.
            if (reportSelectorPanel == null) {
                controller.getPreferencesPanel(this);

                reportSelectorPanel = new ReportSelectorPanel(controller);
            }
        
            reportSelectorPanel.setReportList(controller.getQueryList());
	        reportSelectorPanel.setTitle("Select Query");
            reportSelectorPanel.display();
        } else if (source == auditTrailMenuItem) {
            auditTrail.display();
        } else if (source == mainHelpMenuItem) {
            showOnlineHelp();
        } else if (source == cancelButton) {
            setVisible(false);
            delegate.redisplay();
        } else if (source == enterButton) {
            // Nothing happens until the template is complete. run() reads reasonToCallOnServer to
            // choose its branch, so it is set before the thread starts.
            if (currentTemplate.isContentsComplete()) {
                reasonToCallOnServer = 10;
            
                Thread t = serverThread(reasonToCallOnServer);
                t.start();
            }
        }
    }
    
	/**
	 * The window title joins the source document name and the current document's description with
	 * " - ".
	 */
	protected void setSourceDocument(String docName) { 
		frame.setTitle(docName + " - " + currentDocument.getDescription());
	}

    public void setTemplate(String id, String description, SFQuestion questions, boolean appendFlag) {
        super.setTemplate(id, description, questions, appendFlag);
        // Links the last question to the Enter button so that moving on from the final field
        // reaches Enter.
        currentTemplate.getLastQuestion().setNext(enterButton);
    }
    
    //////////////////
    // Client Methods
    //////////////////

    public void run() {
        // 0 sends one edited field, 10 enters the allocated lines, and any other value does
        // nothing except reset isSelectionSetByServer.
        switch (reasonToCallOnServer)
        {
            case 0 :
                // Send the edited text field to the server.
                try {
                    // Pending edited packets are flushed and cleared first, so that the server
                    // sees them before the single text field is set.
                    if (editedPacketList.size() > 0) {
                        ServerConnectionManager.updateEditedFields(
                                controller.getClientId(),
                                23,
                                serverProxy,
                                editedPacketList);

                        editedPacketList.removeAllElements();
                    }

                    Vector result = ServerConnectionManager.setTextField(
                                        controller.getClientId(),
                                        23,
                                        serverProxy,
                                        editedQuestion.number(),
                                        editedQuestion.getPlainString());
                    
                    // The server's reply refreshes every field of the prototype line.
                    currentTemplate.setFieldsFromArray(result);
                } catch (Exception ex) {
                    System.out.println("Error: " + ex);
                }          
                                            
                // Only fields the user can edit mark the frame as edited.
                if (!editedQuestion.isDisplayOnly()) {
                    frame.setDocEdited(true);
                }
                                           
                editedQuestion = null;
                break;
            case 10 :
                // Enter the allocated lines into the current transaction document.
                Vector linesToAdd = null;
		        questionList.size();

                // Pending edited packets go along with the enter request when there are any;
                // otherwise the plain enter call is used.
                try {
                    if (editedPacketList.size() > 0) {
                        linesToAdd = ServerConnectionManager.enterLine( 
                                controller.getClientId(), serverProxy, editedPacketList );
                                
                        // We need to remove the values that were entered or else they are used when the next template comes up.
                        editedPacketList.removeAllElements();
                    } else {
                        linesToAdd = ServerConnectionManager.enterLine( controller.getClientId(), serverProxy );
                    }
                    
                    // Every returned line is appended, in order, to the parent's current
                    // transaction document.
                    currentTransactionDoc = delegate.getCurrentTransactionDocument();
                    Enumeration enumeration = linesToAdd.elements();
                    
                    while (enumeration.hasMoreElements()) {
                        TransactionLine line = (TransactionLine) enumeration.nextElement();

                	    currentTransactionDoc.addLine( line );
                    }
                    
                    delegate.selectLastDocument();

                } catch (Exception e) {
                    System.out.println("Error: " + e);
                    JOptionPane.showMessageDialog(frame, "The allocated lines could not be entered.\n" + e, "Enter failed",
                                                  JOptionPane.ERROR_MESSAGE);
                    // On failure the window stays open and the document is not marked edited; the
                    // break skips straight to the reset below.
                    break;
                }

                setVisible(false);
                delegate.redisplay();
                // Only a successful enter reaches here, so the parent's document is marked edited.
                frame.setDocEdited(true);
                break;
            default :
                break;
        }
        
        isSelectionSetByServer = false;
    }
    
    /**
     * Example: growing from 600x400 to 700x450 gives deltas of 100 and 50. The resizeable view and
     * scroll pane grow by that much, the buttons move right 100 and down 50, and the status line
     * moves down 50 only.
     */
    public void componentResized(ComponentEvent event) {
        Component component = event.getComponent();
        Rectangle r = component.getBounds();
        int deltaWidth = r.width - windowFrame.width;
        int deltaHeight = r.height - windowFrame.height;

        if (deltaWidth != 0 || deltaHeight != 0) {
            int newWidth = resizeableView.getWidth() + deltaWidth;
            int newHeight = resizeableView.getHeight() + deltaHeight;
            resizeableView.setSize(newWidth, newHeight);
            
            scrollPane.setSize(scrollPane.getWidth() + deltaWidth, scrollPane.getHeight() + deltaHeight);
            
            // Move the buttons along with the window edge.
            int newX = buttonView.getX() + deltaWidth;
            int newY = buttonView.getY() + deltaHeight;
            buttonView.setLocation(newX, newY);
            
            statusMessage.setLocation(statusMessage.getX(), statusMessage.getY() + deltaHeight);
            
            // The new bounds become the baseline so the next event measures only the further
            // change.
            windowFrame = r;

            // Update the scrollbar and restore the saved scroll position.
            scrollPane.doLayout();
            // Re-applies the scroll position saved at construction, which would otherwise shift
            // when the viewport is resized.
            scrollPane.getViewport().setViewPosition(scrollViewPosition);

            frame.repaint();
        }
    }
    
    /**
     * Does nothing here, so this call never replaces the status message set in createTableBrowser.
     */
    public void setStatusText() {
    }
    
    /**
     * The null check covers calls made before the menu exists; the prefix item is enabled only
     * while the template has a prefix.
     */
    public void updateMenus() {
        if (prefixMenuItem != null)
            prefixMenuItem.setEnabled(!CommonFunction.isEmptyString(currentTemplate.getPrefix()));
    }
}
