/*
 * Shows a modal list of reports with their owners, lets the user pick one by clicking,
 * double-clicking or pressing Select, and passes the chosen name to the owning
 * ReportSelectorPanel. The constructor places every component at absolute pixel positions, working
 * from a window size read from user defaults. setReportList fills the browser, and browser row
 * indices are used directly as indices into the stored report list, so rows and list must stay in
 * step. A check box grows the window to reveal a description pane. componentResized stretches or
 * shifts the components by the change from the last recorded bounds and then saves the new size.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

class ReportSelectorDialog extends JDialog implements ListBrowserListener, ComponentListener,
                                                      ActionListener, ResizingListener 
{
    private Container     contentPane;
    private int           windowWidth, windowHeight, reportWidth, textViewHeight;
    /**
     * Set just before the description toggle resizes the window, so componentResized skips the one
     * resize event that the toggle causes instead of treating it as a user drag.
     */
    private boolean       descriptionSwitchFired = false;
    private JPanel        buttonView;
    private JButton       selectButton, cancelButton;
    private ListBrowser   browser;
    /**
     * Bounds at the last handled resize or toggle; componentResized measures each new size against
     * it to get the width and height deltas.
     */
    private Rectangle     windowRect;
    private JLabel        caption, title;
    private JTextField    nameField;
    private Groove        groove;
    private ReportSelectorPanel controller;
    private UserDefaults  defaults;
    private JCheckBox     descriptionSwitch;
    private JTextArea     textArea;
    private JScrollPane   textScrollView;
    /**
     * The list last passed to setReportList; browser row k is looked up as element k of this list.
     */
    private Vector        reportList;
    
    /**
     * Registered as the listener in place of this dialog for the buttons, the check box and the
     * component events.
     */
    protected ListenerWeakReference weakThis;

    public ReportSelectorDialog(ReportSelectorPanel controller)
    {
        // Modal dialog owned by the panel frame, so show() in ReportSelectorPanel.display blocks
        // until a handler here calls setVisible(false).
        super(controller, "", true);
        Insets      insets;
        Font        font;
        Dimension   dimension;
        Insets      innerMargin;
        Rectangle   browserBounds;
        Component   component;
        ImageIcon   imageIcon;
        int iconWindowWidth, iconWindowHeight;
        int titleX, titleY, fieldX;
        BevelBorder bevelBorder;
        
        this.controller = controller;
        // defaults must be assigned before getDefaults reads the stored sizes from it.
        defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
        getDefaults();
        // Creating the native peer first lets getInsets below return the real border sizes.
        addNotify();

        weakThis = new ListenerWeakReference(this);

        // -----------------------------------------------
        // we need the insets of this window before we can
        // proceed with the layout
        // -----------------------------------------------
        insets = getInsets();
        // Usable area inside the border; for example, the default 300x400 window with 4-pixel
        // insets on every side gives 292x392.
        iconWindowWidth = windowWidth - (insets.left + insets.right);
        iconWindowHeight = windowHeight - (insets.top + insets.bottom);

        // ----------------
        // setup the window
        // ----------------
        contentPane = getContentPane();
        contentPane.setLayout(null);

        font = new Font("SansSerif", Font.PLAIN, 12);

        // ---------------------------
        // create the column header
        //----------------------------
        
        browser = new ListBrowser(2);        
        // The name column takes the stored width and the owner column takes the rest, less 10 for
        // the margins: with a 292-pixel area and a width of 120, the owner column gets 162.
        browser.setColumn(0, reportWidth, this.controller.appName(), font, 
                          2);
        browser.setColumn(1, iconWindowWidth-reportWidth-10,
                          "Owner", font, 2);
        browser.setMargin(5);
        // Browser starts below the header and groove at y 65 and leaves 65 pixels underneath for
        // the name field and the buttons.
        browser.setSize(iconWindowWidth - 10, iconWindowHeight - 130);
        browser.setLocation(5, 65);
        browser.addSelectionListener(this);
        browser.addResizingListener(this);
        contentPane.add(browser);

        // pack resizes the window to its preferred size, so the stored size is applied again
        // afterwards.
        pack();
        setSize(windowWidth, windowHeight);

        // -----------------------------------------------
        // instantiate and add the splitter to the content
        // area
        // -----------------------------------------------
        groove = new Groove();
        // Divider between the header and the browser, spanning the full window width.
        groove.setLocation(0, 58);
        groove.setSize(windowWidth, 2);
        contentPane.add(groove);

        // -------------------------
        // add the application icon
        // -------------------------
        imageIcon = ResourceLocator.getImageIconForFile("main.gif");
        component = new JLabel(imageIcon);
        component.setLocation(5, 5);
        component.setSize(imageIcon.getIconWidth(), imageIcon.getIconHeight());
        contentPane.add(component);

        // -----------------------------------------
        // create an instance of the title component
        // -----------------------------------------
        title = new JLabel("Select " + this.controller.appName());
        font = new Font("SansSerif", Font.PLAIN, 18);
        title.setFont(font);
        title.setSize(title.getPreferredSize());
        title.setForeground(SystemColor.controlText);
        titleX = imageIcon.getIconWidth();
        // Centres the title against the icon's height; the extra 5 matches the icon's own 5-pixel
        // top offset, and the x of icon width plus 20 leaves a 15-pixel gap after the icon.
        titleY = (imageIcon.getIconHeight() - title.getHeight()) / 2;
        title.setLocation(titleX + 20, titleY + 5);	//position vertically
        contentPane.add(title);
        
        // ----------------------------------------------
        // add the caption field
        // ----------------------------------------------
        font = new Font("SansSerif", Font.PLAIN, 12);
        caption = new JLabel(this.controller.appName() + ":");
        caption.setFont(font);
        caption.setSize(caption.getPreferredSize());
        caption.setForeground(SystemColor.controlText);
        browserBounds = browser.getBounds();
        // Caption sits 9 pixels under the browser's bottom edge: with an area height of 392 the
        // browser ends at 65+262=327, so the caption is at y 336.
        caption.setLocation(5, browserBounds.y + browserBounds.height + 9);
        contentPane.add(caption);

        nameField = new JTextField();
        nameField.setFont(font);
        nameField.setMargin(new Insets(0, 3, 0, 0));
        // Field begins 5 pixels after the caption ends (caption at x 5 plus its width plus 5),
        // sits 2 pixels higher to line up with the label, and stretches to 5 pixels from the right
        // edge.
        fieldX = caption.getSize().width + 10;
        nameField.setLocation(fieldX, caption.getLocation().y - 2);
        nameField.setSize(iconWindowWidth - fieldX - 5, 21);
        contentPane.add(nameField);

        // One fixed size shared by both buttons.
        dimension = new Dimension(51, 24);
        innerMargin = new Insets(0, 0, 0, 0);

        buttonView = new JPanel();

        cancelButton = new JButton();
        cancelButton.setText( "Cancel");
        cancelButton.setFont(font);
        cancelButton.setPreferredSize(dimension);
        cancelButton.setSize(dimension);
        cancelButton.setLocation(0, 0);
        cancelButton.setMargin(innerMargin);
        cancelButton.setMnemonic('C');
        cancelButton.addActionListener(weakThis);
        // neutralize default handler
        cancelButton.setRequestFocusEnabled(false);

        buttonView.add(cancelButton);

        selectButton = new JButton();
        selectButton.setText("Select");
        selectButton.setFont(font);
        selectButton.setPreferredSize(dimension);
        selectButton.setSize(dimension);
        selectButton.setLocation(56, 0);
        selectButton.setMargin(innerMargin);
        selectButton.setMnemonic('S');
        selectButton.addActionListener(weakThis);

        buttonView.add(selectButton);

        dimension = buttonView.getPreferredSize();
	dimension.height += 3;	//compensate for secret space at top  
        buttonView.setSize(dimension);
        // Panel is flush with the bottom-right corner of the area; the +3 on y offsets the height
        // added above.
        buttonView.setLocation(iconWindowWidth - buttonView.getWidth(),
                           iconWindowHeight-buttonView.getHeight()+3);
        contentPane.add(buttonView);

        descriptionSwitch = new JCheckBox("Show description");
        descriptionSwitch.setSize(descriptionSwitch.getPreferredSize());
        descriptionSwitch.setFont(font);
        // Check box at the bottom-left with its bottom edge 5 pixels above the area bottom, on the
        // same row as the buttons.
        descriptionSwitch.setLocation(5, iconWindowHeight - 
                                         (descriptionSwitch.getHeight() + 5));
        descriptionSwitch.addActionListener(weakThis);
        descriptionSwitch.setRequestFocusEnabled(false);

        contentPane.add(descriptionSwitch);
        // Baseline for the first resize delta, taken after all the sizing above.
        windowRect = getBounds();

        addComponentListener(weakThis);

        // textview controlView
        textArea = new JTextArea();
        textArea.setFont(font);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setEditable(false);
        textArea.setBackground(SystemColor.control);

        // The description pane is built here but only added to the content pane when the check box
        // is ticked.
        textScrollView = new JScrollPane(textArea);
        textScrollView.setOpaque(true);

        bevelBorder = new BevelBorder(BevelBorder.LOWERED, Color.white, Color.lightGray,
                                      Color.gray, Color.darkGray);

        textScrollView.setBorder(new TitledBorder(bevelBorder,
                                                  this.controller.appName() + "description", TitledBorder.LEFT,
                                                  TitledBorder.ABOVE_TOP, font, Color.black));

        // Its y is replaced in actionPerformed when the pane is shown; the height is the fixed 150
        // from getDefaults.
        textScrollView.setBounds(5, 0,
                                 iconWindowWidth - 10+4, textViewHeight);
    }
	
    /**
     * Changes the large header label, not the window's title bar.
     */
    public void setTitle(String string)
    {
        title.setText(string);
    }

    /**
     * Uses 300, 400 and 120 as the defaults passed for each key; the description pane height is
     * always 150.
     */
    private void getDefaults()
    {
        windowWidth = defaults.getUserDefault("ReportSelectorWidth", 300);
        windowHeight = defaults.getUserDefault("ReportSelectorHeight", 400);
        reportWidth = defaults.getUserDefault("ReportNameWidth", 120);
        textViewHeight = 150;
    }

    /**
     * Rebuilds the browser with one name/owner row per packet, in order, stopping at the first
     * packet whose name is null, so rows line up with list indices up to that point. Select stays
     * disabled until a row is picked.
     */
    public void setReportList(Vector list)
    {
        String[] strings = new String[2];
        ReportDataPacket report;

        browser.empty();

        reportList = list;

        int count = reportList.size();
        for(int k=0; k<count; k++) {
            report = (ReportDataPacket) reportList.elementAt(k);
            strings[0] = report.getName();
            if(strings[0] == null) {
                break;
            }
            strings[1] = report.getOwner();
            browser.addRow(strings);
        }
        browser.doLayout();
        selectButton.setEnabled(false);
        repaint();
    }

    /**
     * Fills the rows as the one-argument version does, then puts a clock icon in the name cell of
     * every report whose name equals a schedule's name. A report named by several schedules just
     * gets the icon set again, and a schedule with a null name matches nothing.
     */
    public void setReportList(Vector list, Vector schedules)
    {
        String[] strings = new String[2];
        ReportDataPacket report;
        Icon clock;

        clock = ResourceLocator.getIcon("smallClock.gif");
        browser.empty();

        reportList = list;

        int count = reportList.size();
        for(int k=0; k<count; k++) {
            report = (ReportDataPacket) reportList.elementAt(k);
            strings[0] = report.getName();
            if(strings[0] == null) {
                break;
            }
            strings[1] = report.getOwner();
            browser.addRow(strings);
        }

        // iterate over list of scheduled reports
        Enumeration e = schedules.elements();
        ScheduleData sc;
        String scheduledReport;
        while(e.hasMoreElements()) {
            sc = (ScheduleData) e.nextElement();
            scheduledReport = sc.getName();
            // Index k matches the browser row because rows were added in list order; the scan
            // stops at a null-named report, just as the row loop did.
            for(int k=0; k<count; k++) {
                report = (ReportDataPacket) reportList.elementAt(k);
                if(report.getName() == null) {
                    break;
                }
                if(report.getName().equals(scheduledReport)) {
                    browser.setIcon(k, 0, clock, 2, 4);
                }
            }
        }

        browser.doLayout();
        repaint();
    }

    /**
     * ReportSelectorPanel.display returns this value; Cancel clears the selection before hiding.
     */
    public int getSelectedRow()
    {
        return( browser.getSelectedRow());
    }

    /**
     * Routes a double-click through the Select button's action path, so the same no-selection
     * check and controller call apply; enabling first matters because doClick on a disabled button
     * fires no action.
     */
    public void didDoubleClick(ListBrowser lbBrowser, int clickedRow)
    {
        selectButton.setEnabled(true);
	selectButton.doClick();
    }

    public boolean willSelectRow(ListBrowser lbBrowser, int row)
    {
        return true;
    }

    /**
     * Uses only the first selected row: copies its name cell into the field and the matching
     * packet's description into the text pane. Expects selectedRows to hold at least one Integer
     * and expects that row to index reportList directly.
     */
    public void didSelectRows(ListBrowser lbBrowser, Vector selectedRows, int columnNo)
    {
        int hasRow;
        String string;
        ReportDataPacket report;

        hasRow = ((Integer) selectedRows.elementAt(0)).intValue();

        string = lbBrowser.getText(hasRow, 0);
        nameField.setText(string);

        report = (ReportDataPacket) reportList.elementAt(hasRow);
        string = report.getDescription();
        textArea.setText(string);

        selectButton.setEnabled(true);
    }

    public void actionPerformed(ActionEvent event)
    {
        int selectedRow;
        boolean isActive;
        String report;
        Dimension dimension;

        if(event.getSource() == cancelButton) {
            // Clearing the selection makes getSelectedRow report that nothing was chosen.
            browser.setSelectedRow(-1, 0);
            setVisible(false);
            return;
        }
        else if(event.getSource() == descriptionSwitch) {
            isActive = descriptionSwitch.isSelected();
            if(isActive) {
                // The flag must be set before setSize so that the resize event it triggers is
                // skipped.
                descriptionSwitchFired = true;
                dimension =  getSize();
                // Grows by the pane height plus a 5-pixel gap: a 400-high window becomes 555 with
                // the 150-pixel pane, which is placed directly under the button panel.
                dimension.height += textScrollView.getHeight() + 5;
                setSize(dimension.width, dimension.height);
                textScrollView.setLocation(3, buttonView.getY()+buttonView.getHeight());
                contentPane.add(textScrollView);
            }
            else {
                descriptionSwitchFired = true;
                dimension =  getSize();
                // Shrinks by the same amount, so the window returns to its height before the pane
                // was shown.
                dimension.height -= textScrollView.getHeight() + 5;
                setSize(dimension.width, dimension.height);
                contentPane.remove(textScrollView);
            }
            // Rebase the resize baseline so that it includes the toggle's size change.
            windowRect = getBounds();
            return;
        }
        else if(event.getSource() == selectButton) {
            // check selection
            selectedRow = browser.getSelectedRow();
            // With no row selected, show a notice and keep the dialog open for another try.
            if(selectedRow < 0) {
                JOptionPane.showMessageDialog(controller,
                                              "Please select the " + controller.appName().toLowerCase(),
                                              controller.appName() + " not selected",
                                              JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Sends the name cell text, not the row index, to the panel, which forwards it to its
            // listener.
            report = browser.getText(selectedRow, 0);
            controller.selectReport(report);
        }
        // Reached after a successful Select; hiding the modal dialog lets display() continue.
        setVisible(false);
    }

    public void columnDidResize(JComponent controlView,
                                int columnIdentifier, int newWidth)
    {
        // The stored width is read back by getDefaults the next time a dialog is built.
        defaults.setUserDefault("ReportNameWidth", newWidth);
    }
    
    public void viewDidResize(ResizeableView controlView, int change)
    {
    }

    // ---
    // resize events caused by toggling the description view are skipped
    // ---
    public void componentResized(ComponentEvent event)
    {
        Rectangle    newBounds;
        int          dWidth, dHeight;

        // Clearing the flag means only the single event caused by the toggle is skipped.
        if (descriptionSwitchFired) {
            descriptionSwitchFired = false;
            return;
        }

        // Deltas from the last handled bounds: dragging from 300x400 to 350x450 gives 50 and 50.
        newBounds = event.getComponent().getBounds();
        dWidth = newBounds.width - windowRect.width;
        dHeight = newBounds.height - windowRect.height;

        // resize all subviews
        if (textScrollView.isShowing()) {
            // Pane showing: it absorbs the whole height change and dHeight is zeroed, so the
            // browser keeps its height and the controls below it stay where they are.
            textScrollView.setSize( textScrollView.getWidth() + dWidth, 
                                        textScrollView.getHeight() + dHeight);
            textArea.setSize( textArea.getWidth() + dWidth, 
                                        textArea.getHeight() + dHeight);
            dHeight = 0;
        }
        else {
            // Pane hidden: only widen it, so its width is current when it is next shown; the
            // browser then takes the height change and the controls below move down with it.
            textScrollView.setSize( textScrollView.getWidth() + dWidth, 
                                        textScrollView.getHeight());
            textArea.setSize(textArea.getWidth() + dWidth, 
                                        textArea.getHeight());
        }
        // In the 50x50 example with the pane hidden, the browser grows by 50 each way, then its
        // columns are refitted to the new width.
        browser.setSize( browser.getWidth() + dWidth, 
                                browser.getHeight() + dHeight);

        browser.sizeColumnsToFit();

        caption.setLocation( caption.getX(), caption.getY() + dHeight);

        nameField.setLocation( nameField.getX(), nameField.getY() + dHeight);
        nameField.setSize(nameField.getWidth() + dWidth, nameField.getHeight());

        // Buttons keep their distance from the bottom-right corner.
        buttonView.setLocation( buttonView.getX()+dWidth, buttonView.getY() + dHeight);

        descriptionSwitch.setLocation( descriptionSwitch.getX(), 
                                       descriptionSwitch.getY() + dHeight);

        groove.setSize( groove.getWidth()+dWidth, groove.getHeight());

        // New baseline, then the size is saved so the next dialog opens at it.
        windowRect = newBounds;
        repaint();
        defaults.setUserDefault("ReportSelectorWidth", windowRect.width);
        defaults.setUserDefault("ReportSelectorHeight", windowRect.height);
    }

    /**
     * The other component events need no handling.
     */
    public void componentMoved(ComponentEvent event)
    {
    }

    public void componentShown(ComponentEvent event)
    {
    }

    public void componentHidden(ComponentEvent event)
    {
    }
}
