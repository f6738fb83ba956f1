/*
 * Lets the user assign the amount of one transaction line to open-item match groups in a separate
 * window. display fills the window from a line, blocks the parent frame, loads match groups from
 * ServerConnectionManager into the left browser and puts the line's amount in the amount field.
 * Selecting a group loads that group's open items into the right browser and suggests an amount.
 * OK and Exit post the entered amount to the typed group, or to "UNMATCHED" after the user
 * confirms, and balanceAmount tracks what is still unassigned. Drags and primary-item changes go
 * to the server on new threads, and the reload that follows runs on the Swing event thread.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class OpenItemController implements PropertyChangeListener, ResizingListener, ComponentListener, ListBrowserListener, ItemListener, Runnable, ActionListener, SFEditingListener {
    /**
     * Window owned by this controller; parentFrame stops accepting user actions while this window
     * is visible (see setVisible).
     */
    private ConstrainedFrame frame;
    private EditableFrame parentFrame;
    private Container contentPane;

    private UserDefaults defaults;
    private Font textFont, boldFont, italicFont;
    private AdjustableBox matchFieldBox, openItemBox, newItemBox;
    private JPanel matchFieldView, bottomView;
    private DroppingListBrowser matchFieldBrowser;
    private DraggingListBrowser openItemBrowser;
    private PopUpMenuButton groupPopUpList;
    private JTextField totalAmountField;  // Sum of the listed match group amounts.
    private ValueTextField matchField, amountField;
    private JButton okButton, exitButton;
    private JCheckBox ignoreCaseSwitch;
    private JSplitPane pane;
    /**
     * Last known frame bounds; componentResized moves the manually placed components by the
     * difference from these bounds, so they must be replaced after every resize.
     */
    private Rectangle windowRect;
    private Icon openFolderIcon, closedFolderIcon, smallLock, anchor;

    /**
     * dragStartRow is set by dragStarted and read by dragEnded and run; the primary indexes are
     * set by primaryItemChanged and read by run.
     */
    private int dragStartRow, dragEndedRow, oldPrimaryIndex, newPrimaryIndex;
    /**
     * reasonForRunning picks the branch in run; amountPrecision is the number of decimals used in
     * every amount format and in rounding; matchFieldDataType comes from display, and 0 means a
     * date in getMatchFieldString.
     */
    private int reasonForRunning, amountPrecision, matchFieldDataType;
    /**
     * Part of the displayed line's amount not yet assigned to a match group; addOpenItem lowers it
     * and hides the window once it reaches zero.
     */
    private double balanceAmount;
    /**
     * Created on the first showOPILinks call and hidden together with this window.
     */
    private SplitGroupSelector splitGroup;

    /**
     * Groups as returned by the server, in server order; getRowForMatchField and didSelectRows use
     * browser row numbers as indexes into it.
     */
    private Vector matchGroupList;

    private AccountingDataEntryController controller;

    // Don't make direct references to this complicated object!
    private ListenerWeakReference weakThis;

    /**
     * The two entries of groupPopUpList; the selected item's text is compared with SHOWOPENONLY to
     * choose the group filter, so the menu text and the filter depend on the same constant.
     */
    protected static final String SHOWOPENONLY = "Show open groups only";
    protected static final String SHOWALL = "Show all groups";

    /**
     * Values of reasonForRunning, which selects the branch taken in run.
     */
    private static final int  ROW_DRAGGED = 0;
    private static final int  PRIMARY_OPI_CHANGED = 1;

    /**
     * Builds the whole window with absolute positioning: the content pane has a null layout, so
     * the split pane and the new-item box get explicit bounds computed from the saved window size,
     * and componentResized later shifts them by size differences. The size comes from the
     * OPIWindowWidth and OPIWindowHeight user defaults, 550 by 300 when unset.
     */
    public OpenItemController (EditableFrame parentFrame, AccountingDataEntryController controller) {
        int windowWidth, windowHeight;
        Dimension dimension, size;
        Insets margin;

        this.controller = controller;
        this.weakThis = new ListenerWeakReference (this);
        this.defaults = UserDefaults.getHandle (ResourceLocator.getDatabaseName());
        windowWidth = defaults.getUserDefault ("OPIWindowWidth", 550);
        windowHeight = defaults.getUserDefault ("OPIWindowHeight", 300);

        this.parentFrame = parentFrame;
        this.frame = new ConstrainedFrame();
        // Creating the native peer first makes getInsets return the real frame decorations, which
        // the content size below depends on.
        this.frame.addNotify();
        this.frame.setIconImage (ResourceLocator.getImage ("main.gif"));
        this.contentPane = this.frame.getContentPane();
        ContextSensitiveHelpManager.addHelpFile (this.contentPane, "TXMatchGroupList.rtf");
        margin = this.frame.getInsets();
        // Content size is the window size minus the decorations; for example 550 wide with insets
        // of 4 left and 4 right gives 542.
        dimension = new Dimension (windowWidth - (margin.left + margin.right), windowHeight - (margin.top + margin.bottom));
        this.contentPane.setSize (dimension);
        this.contentPane.setLayout (null);

        this.textFont = new Font ("SansSerif", Font.PLAIN, 12);
        this.boldFont = new Font ("SansSerif", Font.BOLD, 12);
        this.italicFont = new Font ("SansSerif", Font.ITALIC, 12);

        // SHOWOPENONLY is index 0, so the window starts in open-only mode, matching
        // loadMatchGroups(true) in display.
        this.groupPopUpList = new PopUpMenuButton (SHOWOPENONLY);
        this.groupPopUpList.addItem (SHOWALL);
        this.groupPopUpList.setSelectedIndex (0);
        // Listeners are added through weakThis rather than this.
        this.groupPopUpList.addItemListener (this.weakThis);
        this.groupPopUpList.setFont (this.textFont);
        this.groupPopUpList.sizeToFit();
        this.totalAmountField = new JTextField();
        this.totalAmountField.setFont (this.textFont);
        this.totalAmountField.setHorizontalAlignment (JTextField.RIGHT);
        this.totalAmountField.setEnabled (false);
        this.totalAmountField.setDisabledTextColor (SystemColor.textText);
        this.totalAmountField.setBackground (SystemColor.control);
        this.bottomView = new JPanel (new BorderLayout (3, 0));
        this.bottomView.add (this.groupPopUpList, BorderLayout.WEST);
        this.bottomView.add (this.totalAmountField, BorderLayout.CENTER);

        this.anchor = ResourceLocator.getIcon ("anchor.gif");
        this.openFolderIcon = ResourceLocator.getIcon ("openMatchFolder.gif");
        this.closedFolderIcon = ResourceLocator.getIcon ("closedMatchFolder.gif");
        this.smallLock = ResourceLocator.getIcon ("smallLock.gif");
        this.matchFieldBox = new AdjustableBox (3, "Match fields", this.boldFont, 2, 1, true);
        this.matchFieldBox.setInsets (5);
        this.matchFieldBox.setLayout (new BorderLayout());
        this.matchFieldBrowser = new DroppingListBrowser (2);
        this.matchFieldBrowser.setController (this);
        this.matchFieldBrowser.addSelectionListener(this);
        this.matchFieldBrowser.setTrackingRowVisibility (true);
        // The Field column starts as wide as the popup so the popup sits under that column;
        // columnDidResize and redoAll keep the two widths equal afterwards.
        int leftColumnPreferredWidth = this.groupPopUpList.getWidth();
        this.matchFieldBrowser.setColumn (0, leftColumnPreferredWidth, "Field", this.textFont, 2);
        this.matchFieldBrowser.setColumn (1, 100, "Total amount", this.textFont, 4);
        this.matchFieldBrowser.setColumnMinimumWidth (0, leftColumnPreferredWidth);
        this.matchFieldBrowser.setColumnMinimumWidth (1, 80);
        this.matchFieldBrowser.setHorizontalScrollBarPolicy (31);
        this.matchFieldBrowser.setMargin(5);
        this.matchFieldBrowser.setLocation (0, 0);
        this.matchFieldBrowser.addResizingListener (this);
        this.matchFieldBrowser.setContinuousMessaging (true);
        this.matchFieldView = new JPanel();
        this.matchFieldView.setLayout (new BorderLayout (0, 5));
        this.matchFieldView.add (this.matchFieldBrowser, BorderLayout.CENTER);
        this.matchFieldView.add (this.bottomView, BorderLayout.SOUTH);
        this.matchFieldBox.add (this.matchFieldView);
        // The filler on the east side takes the browser's scroller width minus 3, so the total
        // field ends short of the right edge by that width.
        int matchFieldBrowserWidth = this.matchFieldBrowser.getScrollerWidth();
        JComponent filler = new JPanel();
        size = totalAmountField.getSize();
        size.width = matchFieldBrowserWidth - 3;
        filler.setPreferredSize (size);
        this.bottomView.add (filler, BorderLayout.EAST);
        // A right margin of 4 keeps the right-aligned total off the field border.
        margin = this.totalAmountField.getMargin();
        margin.right = 4;
        this.totalAmountField.setMargin (margin);

        this.openItemBox = new AdjustableBox (3, "Open items", this.boldFont, 2, 1, true);
        this.openItemBox.setInsets(5);
        createOpenItemBrowser();
        this.pane = new JSplitPane (JSplitPane.HORIZONTAL_SPLIT, true, this.matchFieldBox, this.openItemBox);
        // Leaves a 5-pixel margin at the top and left, 5 more at the right, and 90 pixels at the
        // bottom for the new-item box.
        this.pane.setBounds (5, 5, dimension.width - 10, dimension.height - 90);
        // The match-field side starts with 60 percent of the pane width.
        this.pane.setDividerLocation (.60);
        this.pane.addPropertyChangeListener (this.weakThis);
        this.pane.setBorder (null);
        this.contentPane.add (this.pane);

        // The frame gets its final size before content sizes are read, so the browser and the
        // minimum sizes below are computed from real box sizes.
        this.frame.setSize (windowWidth, windowHeight);
        size = this.matchFieldBox.getContentSize();
        this.matchFieldBrowser.setSize (size);
        this.matchFieldBrowser.sizeColumnsToFit();
        // The match box may not shrink below the browser's minimum width with 40 pixels of content
        // height; the open-item box uses the same height with a width of 70.
        dimension.width = this.matchFieldBrowser.getMinimumWidth();
        dimension.height = 40;
        size = this.matchFieldBox.getSizeForContentSize(dimension);
        this.matchFieldBox.setMinimumSize(new Dimension (size));
        size.width = 70;
        this.openItemBox.setMinimumSize(new Dimension (size));

        this.newItemBox = new AdjustableBox (3, "New item", this.boldFont, 2, 1, true);
        this.newItemBox.setInsets(5);
        JLabel label = new JLabel ("Match field:");
        label.setFont (this.textFont);
        label.setSize (label.getPreferredSize());
        this.newItemBox.add (label);
        this.matchField = new ValueTextField();
        // The match field starts 5 pixels right of its label; the width of 130 is temporary and is
        // widened once the buttons are placed.
        this.matchField.setBounds (new Rectangle (label.getWidth() + 5, 0, 130, 21));
        this.matchField.setFont (this.textFont);
        this.matchField.setFocusable (true);
        this.matchField.setTextDelegate (this);
        label.setLocation (0, this.matchField.getY() + 2);
        this.newItemBox.add (this.matchField);
        ContextSensitiveHelpManager.addHelpFile (this.newItemBox, "TXNewOpenItem.rtf");

        label = new JLabel ("Amount:");
        label.setFont (this.textFont);
        label.setSize (label.getPreferredSize());
        this.newItemBox.add (label);
        this.amountField = new ValueTextField();
        // The amount field sits 5 pixels below the match field at the same x, and its label is
        // right-aligned 5 pixels before it.
        this.amountField.setBounds (new Rectangle (this.matchField.getX(), this.matchField.getHeight() + 5, 130, 21));
        this.amountField.setFont (this.textFont);
        this.amountField.setFocusable (true);
        this.amountField.setDataType (4);
        label.setLocation (this.amountField.getX() - label.getWidth() - 5, this.amountField.getY() + 2);
        this.newItemBox.add (this.amountField);
        this.newItemBox.sizeToFit();
        // The box spans the content pane with 5 pixels of margin on each side.
        this.newItemBox.setSize (this.contentPane.getWidth() - 10, this.newItemBox.getHeight());

        Insets zeroMargin = new Insets (0, 0, 0, 0);
        Dimension buttonSize = new Dimension (52, 24);
        this.exitButton = new JButton ("Exit");
        this.exitButton.setFont (this.textFont);
        this.exitButton.setMargin (zeroMargin);
        this.exitButton.setSize (buttonSize);
        this.exitButton.setPreferredSize (buttonSize);
        this.exitButton.addActionListener (this.weakThis);
        // Exit sits at the bottom right of the box content and OK 5 pixels to its left; with a
        // content width of 530, Exit gets x 478 and OK gets x 421.
        int buttonSpace = this.newItemBox.getContentSize().width;
        buttonSpace -= buttonSize.width;
        this.exitButton.setLocation (buttonSpace, this.newItemBox.getContentSize().height - buttonSize.height);
        this.newItemBox.add (this.exitButton);
        this.okButton = new JButton ("OK");
        this.okButton.setFont (this.textFont);
        this.okButton.setMargin (zeroMargin);
        this.okButton.setSize (buttonSize);
        this.okButton.setPreferredSize (buttonSize);
        this.okButton.addActionListener (this.weakThis);
        buttonSpace = buttonSpace - buttonSize.width - 5;
        this.okButton.setLocation (buttonSpace, this.exitButton.getY());
        this.newItemBox.add (this.okButton);

        // Both text fields stretch to 5 pixels left of OK; with OK at 421 and the fields at x 80,
        // they become 336 wide.
        buttonSpace = buttonSpace - 5 - this.matchField.getX();
        this.matchField.setSize (buttonSpace, this.matchField.getHeight());
        this.amountField.setSize (buttonSpace, this.amountField.getHeight());
        
        this.ignoreCaseSwitch = new JCheckBox ("Ignore case");
        this.ignoreCaseSwitch.setSize (this.ignoreCaseSwitch.getPreferredSize());
        this.ignoreCaseSwitch.setFont (this.textFont);
        // Centres the check box vertically on the match field row.
        int buttonY = (this.matchField.getHeight() - this.ignoreCaseSwitch.getHeight()) / 2;
        this.ignoreCaseSwitch.setLocation (this.matchField.getX() + this.matchField.getWidth() + 5, this.matchField.getY() + buttonY);
        this.ignoreCaseSwitch.addActionListener (this.weakThis);
        this.ignoreCaseSwitch.setRequestFocusEnabled (false);
        this.newItemBox.add (this.ignoreCaseSwitch);
        this.contentPane.add (this.newItemBox);
        // Anchors the box 5 pixels above the bottom of the content pane; componentResized moves it
        // down or up by the height change.
        this.newItemBox.setLocation (5, this.contentPane.getHeight() - this.newItemBox.getHeight() - 5);
        // pack may change the frame size, so the saved size is applied again after it.
        this.frame.pack();
        this.frame.setSize (windowWidth, windowHeight);
        // The reused size object now sets the frame minimum: browser minimum width plus 150, by
        // 200.
        size.width = this.matchFieldBrowser.getMinimumWidth() + 150;
        size.height = 200;
        this.frame.setMinimumSize (size);
        // Starting bounds for the first componentResized difference.
        this.windowRect = this.frame.getBounds();
        this.frame.addComponentListener (this.weakThis);
        /*
         *  Handles the windowClosing event.
         *  Closing the window is the same as hitting the Exit button
         */
        this.frame.addWindowListener(new WindowAdapter() {
            // exitOpenItems can return without hiding the window, when the date is invalid, the
            // user cancels, or posting fails, so the window stays open in those cases.
            public void windowClosing(WindowEvent theEvent)
            {
                exitOpenItems();
            }
        });
    }

    /**
     * Builds or rebuilds the open-item browser from the OPILineBrowser user default, one column
     * per MasterQuestionPacket, taking width, title, alignment and data type from each packet,
     * then swaps it into openItemBox and fits it to the box. Called by the constructor and by
     * browserLayoutDidChange.
     */
    private void createOpenItemBrowser() {
        int columns, columnIndex;
        MasterQuestionPacket packet;
        DraggingListBrowser oldBrowser = this.openItemBrowser;
        Vector userDefault = this.defaults.getUserDefaultVector ("OPILineBrowser", null); // This always exists.

        columns = userDefault.size();
        this.openItemBrowser = new DraggingListBrowser(columns);
        this.openItemBrowser.setController (this);
        for (columnIndex = 0; columnIndex < columns; columnIndex++) {
            packet = (MasterQuestionPacket) userDefault.elementAt (columnIndex);
            packet.systemName();
            this.openItemBrowser.setColumn (columnIndex, packet.getColumnWidth(), packet.userName(), textFont, CommonFunction.suggestedAlignmentForBrowser (packet.dataType()));
            this.openItemBrowser.setColumn (columnIndex, packet.dataType());
        }
        this.openItemBrowser.setRighmostEdgeResizeable (true);
        this.openItemBrowser.setHorizontalScrollBarPolicy (30);
        this.openItemBrowser.setMargin(5);
        this.openItemBrowser.setLocation (0, 0);
        // On the first call there is no previous browser to remove.
        if (null != oldBrowser) {
            this.openItemBox.remove (oldBrowser);
        }
        this.openItemBox.add (this.openItemBrowser);
        // Sizing to the box content must come after add, and the columns are fitted to that size.
        Dimension size = this.openItemBox.getContentSize();
        this.openItemBrowser.setSize (size);
        this.openItemBrowser.sizeColumnsToFit();
    }

    /**
     * The row count before addRow is the index of the new row; every row gets the closed folder
     * icon, and groups that are not open also get the lock icon in the amount column.
     */
    public void addMatchField (String fieldName, String total, boolean isOpen) {
        int row = this.matchFieldBrowser.getNumberOfRows();
        this.matchFieldBrowser.addRow();
        this.matchFieldBrowser.setValue (row, 0, fieldName);
        this.matchFieldBrowser.setValue (row, 1, total);
        this.matchFieldBrowser.setIcon (row, 0, this.closedFolderIcon, 2, 4);
        if (!isOpen) {
            this.matchFieldBrowser.setIcon (row, 1, this.smallLock, 4, 2);
        }
    }

    public void display (TransactionLine displayedLine, boolean editMode) {
        // The controller is asked for the match column's data type first; a negative answer sends
        // the query to the server, and if that throws, the negative value stays.
        short columnNumber = displayedLine.getMatchField();
        this.matchFieldDataType = controller.getFieldDataType (columnNumber);
        if (this.matchFieldDataType < 0) {
            try {
                this.matchFieldDataType = ServerConnectionManager.getFieldDataType (null, columnNumber);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        this.matchFieldBrowser.setColumn (0, this.matchFieldDataType);
        // Blocks the parent frame while the window is used; setVisible below does the same.
        parentFrame.setAcceptsUserActions (false);
        // In edit mode Tab moves from the match field to the amount; in view mode it goes straight
        // to Exit, since amount, OK and the check box are disabled.
        if (editMode) {
            this.matchField.setNextFocusableComponent (this.amountField);
        } else {
            this.matchField.setNextFocusableComponent (this.exitButton);
        }
        this.okButton.setRequestFocusEnabled (editMode);
        this.okButton.setEnabled (editMode);
        this.okButton.setFocusPainted (editMode);
        this.amountPrecision = displayedLine.getAmountPrecision();
        this.amountField.setEditable (editMode);
        this.amountField.setEnabled (editMode);
        this.ignoreCaseSwitch.setEnabled (editMode);
        this.matchFieldBox.sizeToFit();
        // The popup width follows the Field column once the box has been refitted.
        this.groupPopUpList.setSize (this.matchFieldBrowser.getColumnWidth (0), this.groupPopUpList.getHeight());
        // Resets the filter to open-only and loads to match it.
        this.groupPopUpList.setSelectedIndex (0);
        loadMatchGroups (true);
        // Precision is set before the amount text so the field formats with it.
        this.amountField.setPrecision (amountPrecision);
        this.balanceAmount = displayedLine.getAmount();
        // For precision 2 and an amount of 1234.5, the format is "%20.2f", giving "1234.50" after
        // trim.
        String amount = MutableString.stringWithFormat ("%20." + MutableString.stringWithFormat ("%d", amountPrecision) + "f", this.balanceAmount).trim();
        this.amountField.setText (amount);
        this.matchField.setText("");
        this.matchField.selectText();
        String tabName = "GL Account ";
        String prefixValue = displayedLine.getPrefix();
        String accountValue = displayedLine.getAccount();
        // The title reads "GL Account " plus the prefix and account separated by a space, or the
        // account alone when there is no prefix, followed by ", Subledger " and the subledger.
        if (! CommonFunction.isEmptyString(prefixValue)) {
            tabName += prefixValue + " " + accountValue;
        } else {
            tabName += accountValue;
        }
        tabName += ", Subledger " + displayedLine.getSubledger();
        this.frame.setTitle(tabName);
        this.frame.centerOnScreen();
        this.setVisible(true);   // Pop the window ...

        this.frame.validate();
        this.frame.repaint();

    }

    /**
     * Fetches the groups, empties both browsers, adds one row per group that passes the filter and
     * shows the sum of the listed amounts in totalAmountField; for example groups of 100.00 and
     * -40.25 give 59.75. On failure the error is logged and matchGroupList is made non-null so
     * later lookups can iterate it.
     */
    private void loadMatchGroups(boolean getOpenOnly) {
        try {
            this.matchGroupList = ServerConnectionManager.getOpenItemMatchGroups (null, getOpenOnly);
            this.openItemBrowser.empty();
            this.matchFieldBrowser.empty();
            double totalAmount = 0;
            MatchGroup group;
            String amount, amountFormat = "%20." + MutableString.stringWithFormat("%d", amountPrecision) + "f";
            int loop, limit = this.matchGroupList.size();

            for (loop = 0; loop < limit; loop++) {
            	group = (MatchGroup)this.matchGroupList.elementAt (loop);
                // With getOpenOnly false every group is listed; with true only open ones are.
                if (! getOpenOnly || group.isOpen()) {
                    amount = MutableString.stringWithFormat (amountFormat, group.getAmount()).trim();
                    totalAmount += group.getAmount();
                    this.addMatchField (group.getName(), amount, group.isOpen());
                }
            }
            amount = MutableString.stringWithFormat (amountFormat, totalAmount).trim();
            this.totalAmountField.setText(amount);
        } catch (Exception e) {
            System.out.println(e);
            if (null == this.matchGroupList) {
                this.matchGroupList = new Vector();
            }
        }
        // Runs after both success and failure, setting the cell at row 0, column 0 to italic.
        this.matchFieldBrowser.setFont (0, 0, italicFont);
    }

    public void itemStateChanged (ItemEvent itemEvent) {
        // Switching items also fires a DESELECTED event for the old item; only SELECTED triggers a
        // reload, so each switch loads once.
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            if (((String) itemEvent.getItem()).equals (SHOWOPENONLY)) {
                this.loadMatchGroups(true);
            } else {
                this.loadMatchGroups(false);
            }
        } 
    }

    /**
     * Rebuilds the open-item browser with the new column layout, then reselects the current group
     * with its action so didSelectRows fills the new browser.
     */
    public void browserLayoutDidChange (ColumnPreferences columnPreferences) {
        this.createOpenItemBrowser();
        int matchGroup = this.matchFieldBrowser.getSelectedRow();
        if (matchGroup >= 0) {
            this.matchFieldBrowser.selectRowWithAction(matchGroup);
        }
    }
    
    public void selectRows (int matchGroup, int openItemRow) {
        // Negative indexes mean nothing to select and are skipped.
        if (matchGroup >= 0) {
            this.matchFieldBrowser.selectRowWithAction(matchGroup);
        }
        if (openItemRow >= 0) {
            this.openItemBrowser.setSelectedRow (openItemRow, 0);
        }
    }
    
    // Implement ListBrowserListener for matchFieldBrowser.
    public void didSelectRows (ListBrowser listBrowser, Vector selectedRows, int columnNo) {
        double suggestedAmount;

        // Only the first selected row is used; its name goes into the match field and its row
        // indexes matchGroupList.
        int matchGroupRow = ((Integer) selectedRows.elementAt (0)).intValue();
        this.matchField.setText (listBrowser.getText (matchGroupRow, 0));
        MatchGroup matchGroup = (MatchGroup) this.matchGroupList.elementAt (matchGroupRow);
        double openAmount = matchGroup.getAmount();
        // Suggests the whole balance when the group and the line have the same sign or either is
        // zero. With opposite signs it is capped at the group's amount: balance -50 against group
        // 30 gives -min(30, 50) = -30, and balance 80 against group -120 gives min(120, 80) = 80.
        if ((openAmount * this.balanceAmount) >= 0.0) { // If both are positive or both negative.
            suggestedAmount = this.balanceAmount;
        } else {
            if (openAmount >= 0.0) { // Newer transaction is negative, prevent match overkill.
                suggestedAmount = -Math.min (openAmount, -this.balanceAmount);
            } else { // Newer transaction is positive, prevent match overkill.
                suggestedAmount = Math.min (-openAmount, this.balanceAmount);
            }
        }

        String amount = MutableString.stringWithFormat ("%20." + MutableString.stringWithFormat ("%d", amountPrecision) + "f", suggestedAmount).trim();
        this.amountField.setText (amount);
        try {
            // The columns are re-read so each line's field map matches the columns
            // createOpenItemBrowser built from the same default.
            Vector lineBrowserColumns = this.defaults.getUserDefaultVector ("OPILineBrowser", null);
            // One browser row per open item, in server order; the loop index is both the list
            // position and the row number.
            Vector lineList = ServerConnectionManager.getOpenItemList (null, matchGroupRow);
            OpenItem openItem;
            TransactionLine line;
            this.openItemBrowser.empty();
            int loop, limit = lineList.size();
            for (loop = 0; loop < limit; loop++) {
                this.openItemBrowser.addRow();
                openItem = (OpenItem) lineList.elementAt (loop);
                line = openItem.getLine();
                line.setFieldMapping (lineBrowserColumns);
                Vector contentVector = line.getFieldMap();
                int loop2, limit2 = contentVector.size();
                for (loop2 = 0; loop2 < limit2; loop2++) {
                    String str = (String) contentVector.elementAt (loop2);
                    this.openItemBrowser.setValue (loop, loop2, str);
                }
                // Lines that are not selectable are disabled, the primary open item gets the
                // anchor icon, and lines not loaded from disk are shaded with the inactive caption
                // color.
                this.openItemBrowser.setRowEnabled (loop, line.isSelectable());
                if (openItem.isSplintered()) {
                    this.openItemBrowser.setRowSplintered (loop, true);
                }
                if (openItem.isPrimaryOpenItem()) {
                    this.openItemBrowser.setIcon (loop, 0, this.anchor);
                }
                if (! line.isLoadedFromDisk()) { // If line was not loaded from disk but was "added" to core.
                    this.openItemBrowser.setRow (loop, SystemColor.inactiveCaption);
                }
            }
            this.openItemBrowser.doLayout();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
    // =========== end of ListBrowserListener implementation ==================

    // Implement PropertyChangeListener for pane.
    public void propertyChange (PropertyChangeEvent propertyChangeEvent) {
        // While the pane is valid only the match browser is repainted; a divider move or bounds
        // change invalidates the pane and leads to the full relayout in redoAll.
        if (this.pane.isValid()) {
            this.matchFieldBrowser.repaint();
            return;
        }
        // Divider position or bounds has changed, get all to repaint.
        this.redoAll();
    }

    /**
     * Refits both browsers to their boxes' current content sizes, then resizes the popup to the
     * new Field column width and lays out the bottom row so the total field follows.
     */
    private void redoAll() {
        Dimension contentSize = this.matchFieldBox.getContentSize();
        this.matchFieldBrowser.setSize (contentSize);
        this.matchFieldBrowser.sizeColumnsToFit();
        this.matchFieldView.doLayout();
        contentSize = this.openItemBox.getContentSize();
        this.openItemBrowser.setSize (contentSize);
        this.openItemBrowser.sizeColumnsToFit();
        this.groupPopUpList.setSize (this.matchFieldBrowser.getColumnWidth (0), this.groupPopUpList.getHeight());
        this.bottomView.doLayout();
    }

    public void actionPerformed (ActionEvent actionEvent) {
        Object source = actionEvent.getSource();
        if (source == this.exitButton) {
            this.exitOpenItems();
        } else if (source == this.okButton) {
            this.addOpenItem();
        } else if (source == this.ignoreCaseSwitch && this.ignoreCaseSwitch.isSelected()) {
            if (this.matchFieldBrowser.getSelectedRow() < 0) {   // No existing match group is selected.
                this.textDidEndEditing (null);
            }
        }
    }

    // ==== beginning of SFEditingListener implementation ============
    public void textDidStartEditing (JTextComponent source) {
    }

    public void textDidEndEditing (JTextComponent source) {
        String matchFieldString;

        // Matching is only done in edit mode, where OK is enabled. The source is not read, which
        // lets actionPerformed pass null.
        if (this.okButton.isEnabled()) {
            matchFieldString = this.matchField.getText ();
            matchFieldString = this.getMatchFieldString(matchFieldString);
            if (null == matchFieldString) {
                return;
            }
            int selectedRow = this.getRowForMatchField (matchFieldString);
            // A found group is selected with its action, which fills the amount and the open
            // items; an unknown name leaves everything as it is.
            if (selectedRow >= 0) {
                this.matchFieldBrowser.selectRowWithAction (selectedRow);
            }
        }
    }

    /**
     * Converts date-typed input with DateFormatManager; a non-empty text that does not convert
     * causes a beep and an error dialog, the text is reselected through ActionDelayer, and null is
     * returned to tell callers to stop. Empty input passes as the converted string, and other data
     * types pass unchanged.
     */
    private String getMatchFieldString(String matchFieldString) {
        if (this.matchFieldDataType == 0 ) {  // Date.
            String dateString = DateFormatManager.convertToDate(matchFieldString);
            if (CommonFunction.isEmptyString(dateString) && ! CommonFunction.isEmptyString(matchFieldString)) {
                java.awt.Toolkit.getDefaultToolkit().beep();
                javax.swing.JOptionPane.showMessageDialog(this.frame, "Date not recognized. Check your date format preferences.", "Invalid date format", javax.swing.JOptionPane.ERROR_MESSAGE);
                new ActionDelayer(this.matchField, "selectText");
                return null;
            }
            matchFieldString = dateString;
        }
        return matchFieldString;
    }
    // ======== ending of SFEditingListener implementation ==========

    private void addOpenItem() {
        double openItemAmount;
        String amount, matchFieldString;

        // Posts the amount field as a new open item in the typed group, then lowers the remaining
        // balance.
        matchFieldString = this.matchField.getText();
        matchFieldString = this.getMatchFieldString(matchFieldString);
        if (null == matchFieldString) {
            return;
        }
        int rowNumber = this.getRowForMatchField (matchFieldString);
        if (rowNumber < 0) {
            // Only "Reenter" (index 0) returns; "Add as UNMATCHED", or closing the dialog (-1),
            // goes on with the UNMATCHED group.
            String[] buttonTitles = {"Reenter", "Add as UNMATCHED"};
            if (javax.swing.JOptionPane.showOptionDialog (this.frame, "Entered match field is not found among existing records", "New match field",  // Show dialog to get permission to add a new match field?
                    javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.WARNING_MESSAGE,
                    null, buttonTitles, buttonTitles[0]) == 0) {
                this.matchField.selectText ();
                return;
            }
            matchFieldString = "UNMATCHED";
            // If no group is named UNMATCHED the row stays -1, and selectRows then selects
            // nothing.
            rowNumber = getRowForMatchField (matchFieldString);
            this.matchField.setText (matchFieldString);
        }

        try {
            // Text that does not parse throws NumberFormatException, which the catch below
            // reports; the balance is then unchanged.
            openItemAmount = Double.valueOf(this.amountField.getText()).doubleValue();
            ServerConnectionManager.addOpenItem (null, matchFieldString, openItemAmount);
            this.balanceAmount -= openItemAmount;
            // Rounds to amountPrecision decimals so that a residue such as 1e-14 left by binary
            // subtraction becomes exactly 0 and the zero check below can hide the window.
            this.balanceAmount = Math.round (this.balanceAmount * Math.pow (10, amountPrecision)) / Math.pow (10, amountPrecision);
            if (this.balanceAmount == 0.0) {
                this.setVisible(false);
            }
            // Reselecting the group with its action reloads its open items, including the one just
            // added.
            selectRows (rowNumber, -1);
        } catch (Exception e) {
            System.out.println(e);
            JOptionPane.showMessageDialog (this.frame, "The open item could not be added. Check the amount and try again.", "Add open item", JOptionPane.ERROR_MESSAGE);
        }
        // The field always ends with the remaining balance, which is unchanged when posting
        // failed.
        amount = MutableString.stringWithFormat ("%20." + MutableString.stringWithFormat ("%d", amountPrecision) + "f",
             this.balanceAmount).trim();
        this.amountField.setText(amount);
    }

    final void exitOpenItems() {
        // In edit mode the remaining amount is posted before hiding; in view mode the window is
        // simply hidden.
        if (this.okButton.isEnabled()) {
            String matchFieldString = this.matchField.getText();

            matchFieldString = this.getMatchFieldString(matchFieldString);
            if (null == matchFieldString) {
                return;
            }
            int rowNumber = this.getRowForMatchField (matchFieldString);
            if (rowNumber < 0) {
                String[] buttonTitles = {"Cancel", "OK"};
                // rowNumber is reused to hold the dialog answer: 0 is Cancel and keeps the window
                // open, while OK or closing the dialog (-1) applies the amount as UNMATCHED.
                rowNumber = JOptionPane.showOptionDialog (this.frame, "Amount of " + this.amountField.getText()
                    + " will be applied as an UNMATCHED item", "No match", 
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, buttonTitles, buttonTitles[0]);
                if (rowNumber == 0) {
                    this.matchField.selectText ();
                    return;
                }
                matchFieldString = "UNMATCHED";
                rowNumber = this.getRowForMatchField (matchFieldString);
                this.matchField.setText (matchFieldString);
            }
            try {
                // Posts whatever text is in the amount field; on failure the window stays open so
                // the user can correct it.
                ServerConnectionManager.addOpenItem (null, matchFieldString, Double.valueOf(amountField.getText()));
            } catch (Exception e) {
                System.out.println(e);
                JOptionPane.showMessageDialog (this.frame, "The remaining amount could not be applied. Check the amount and try again.", "Add open item", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
    
        this.setVisible(false);
    }

    // Returns 0-based row number, -1 if no such match group exists. Assumes matchGroupList and matchFieldBrowser in synch.
    private int getRowForMatchField (String matchFieldString) {
        // The first group whose name matches wins, so with duplicate names the lowest index is
        // returned; the check box chooses between exact and case-insensitive comparison.
        boolean isCaseSensitive = ! this.ignoreCaseSwitch.isSelected();
        boolean areEqual;

        int loop, limit = this.matchGroupList.size();
        for (loop = 0; loop < limit; loop++) {
            if (isCaseSensitive) {
                areEqual = ((MatchGroup) this.matchGroupList.elementAt(loop)).getName().equals (matchFieldString);
            } else {
                areEqual = ((MatchGroup) this.matchGroupList.elementAt(loop)).getName().equalsIgnoreCase (matchFieldString);
            }
            if (areEqual) {
                return loop;
            }
        }
        return -1;
    }

    // Implement ResizingListener for DroppingListBrowser.
    public void viewDidResize (ResizeableView resizedView, int change) {
        // No implementation, it doesn't make sense.
    }

    public void columnDidResize (JComponent listBrowserOrScrollPane, int columnNumber, int columnWidth) {
        // Keeps the popup as wide as the resized Field column, and the bottom row is laid out
        // again so the total field follows.
        this.groupPopUpList.setSize (columnWidth, this.groupPopUpList.getHeight());
        this.bottomView.doLayout();
    }
    // ============ end of ResizingListener implementation =================

    // Implement ComponentListener for frame.
    public void componentMoved (ComponentEvent componentEvent) {
        // No implementation, not much sense.
    }

    public void componentResized (ComponentEvent componentEvent) {
        // Moves everything by the size difference: going from 550x300 to 600x350 gives 50 and 50,
        // so the fields and the box widen by 50, the buttons and check box shift right by 50, the
        // box moves down 50 and the pane grows 50 in both directions. Shrinking gives negative
        // differences.
        Rectangle newWindowRect = componentEvent.getComponent().getBounds();
        int xDiff = newWindowRect.width - this.windowRect.width;
        int yDiff = newWindowRect.height - this.windowRect.height;

        this.matchField.setSize (this.matchField.getWidth() + xDiff, this.matchField.getHeight());
        this.amountField.setSize (this.amountField.getWidth() + xDiff, this.amountField.getHeight());
        this.okButton.setLocation (this.okButton.getX() + xDiff, this.okButton.getY());
        this.exitButton.setLocation (this.exitButton.getX() + xDiff, this.exitButton.getY());
        this.ignoreCaseSwitch.setLocation (this.ignoreCaseSwitch.getX() + xDiff, this.ignoreCaseSwitch.getY());
        this.newItemBox.setSize (this.newItemBox.getWidth() + xDiff, this.newItemBox.getHeight());
        this.newItemBox.setLocation (this.newItemBox.getX(), this.newItemBox.getY() + yDiff);
        this.pane.setSize (this.pane.getWidth() + xDiff, this.pane.getHeight() + yDiff);
        // Must be replaced before the next resize event, or the next difference would be applied
        // twice.
        this.windowRect = newWindowRect;
        this.pane.doLayout();
        this.newItemBox.doLayout();
        this.matchFieldBox.doLayout();
        this.openItemBox.doLayout();
        this.redoAll();
        this.frame.repaint();
        // The new size is saved so the next constructor opens the window at this size.
        defaults.setUserDefault ("OPIWindowWidth", this.windowRect.width);
        defaults.setUserDefault ("OPIWindowHeight", this.windowRect.height);
    }

    public void componentShown (ComponentEvent componentEvent) {
        // No implementation, not much sense.
    }

    public void componentHidden (ComponentEvent componentEvent) {
        // No implementation, not much sense.
    }
    // ======== end of ComponentListener implementation ==================

    // Implement ListBrowserListener for openItemBrowser.
    public void didDoubleClick (ListBrowser listBrowser, int row) {
        // No implementation, it doesn't make sense.
    }

    public boolean willSelectRow (ListBrowser listBrowser, int row) {
        // Every row can be selected; disabled rows are not refused here.
        return true;  // Can select anything.
    }
    // =========== end of ListBrowserListener implementation ==============

    public void dragStarted (int fromRow) {
        // Remembers the source row until dragEnded.
        this.dragStartRow = fromRow;
    }

    public void dragEnded (int toRow) {
        // Rows, the selected group and the splinter state are copied into finals on the calling
        // thread, so the worker thread does not read the browsers.
        this.dragEndedRow = toRow;
        this.reasonForRunning = ROW_DRAGGED;
        final int fromRow = this.dragStartRow, groupRow = this.matchFieldBrowser.getSelectedRow(), endRow = toRow;
        final boolean splinterShown = this.openItemBrowser.isSplinterShown();
        new Thread(new Runnable() {
            public void run() {
                moveOpenItem (fromRow, groupRow, endRow, splinterShown);
            }
        }).start();
    }

    /**
     * Runs on a worker thread; after the server call succeeds the groups are reloaded on the event
     * thread, and a failure is only logged with no reload.
     */
    private void moveOpenItem (int fromRow, int groupRow, int endRow, boolean splinterShown) {
        try {
            ServerConnectionManager.moveOpenItem (null, fromRow, groupRow, endRow, splinterShown);
            this.reloadOnEventThread();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Same pattern as moveOpenItem, for changing which open item is primary.
     */
    private void movePrimaryOpenItem (int fromIndex, int toIndex) {
        try {
            ServerConnectionManager.movePrimaryOpenItem (null, fromIndex, toIndex);
            this.reloadOnEventThread();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Browsers are Swing components, so the reload that follows server work from a worker thread
     * is queued on the event thread.
     */
    private void reloadOnEventThread() {
        SwingUtilities.invokeLater (new Runnable() {
            public void run() {
                reloadMatchGroups();
            }
        });
    }

    public void primaryItemChanged (int oldRow, int newRow) {
        // Indexes are stored for run and also copied into finals for the worker thread started
        // below.
        this.oldPrimaryIndex = oldRow;
        this.newPrimaryIndex = newRow;
        this.reasonForRunning = PRIMARY_OPI_CHANGED;
        final int fromIndex = oldRow, toIndex = newRow;
        new Thread(new Runnable() {
            public void run() {
                movePrimaryOpenItem (fromIndex, toIndex);
            }
        }).start();
    }

    public void showOPILinks (int row) {
        // The selector is opened for the selected group and the given open-item row.
        if (null == this.splitGroup) { // Created lazily on first use.
            this.splitGroup = new SplitGroupSelector(this);
        }
        this.splitGroup.display (this.matchFieldBrowser.getSelectedRow(), row);
    }

    public void reloadMatchGroups() {
        // Reloads with the filter currently chosen in the popup, then reselects the same row index
        // with its action so the open items are refreshed.
        int input = this.matchFieldBrowser.getSelectedRow();
        if (this.groupPopUpList.getSelectedItem().equals (SHOWOPENONLY)) {
            this.loadMatchGroups(true);
        } else {
            this.loadMatchGroups(false);
        }
        this.matchFieldBrowser.selectRowWithAction (input);
    }

    // Implement Runnable for dragging and primary index changes in openItemBrowser.
    public void run() {
        // Reads the fields at run time, so it uses the values stored by the last dragEnded or
        // primaryItemChanged call; the selected group is read fresh when a row was dragged.
        switch (this.reasonForRunning) {
            case ROW_DRAGGED :
                int toRow = this.matchFieldBrowser.getSelectedRow();
                this.moveOpenItem (this.dragStartRow, toRow, this.dragEndedRow, this.openItemBrowser.isSplinterShown());
                break;
            case PRIMARY_OPI_CHANGED :
                this.movePrimaryOpenItem (this.oldPrimaryIndex, this.newPrimaryIndex);
                break;
        }
    }
    // ----- end of Runnable implementation --------------------

    public void setVisible(boolean onOff) {
        // The parent frame accepts user actions only while this window is hidden; hiding also
        // hides the split group selector if it is showing.
        this.frame.setVisible(onOff);
        this.parentFrame.setAcceptsUserActions(! onOff);
        if (null != this.splitGroup && this.splitGroup.isVisible() && ! onOff) {
            this.splitGroup.setVisible(false);
        }
    }
}
