import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class SplitGroupSelector extends ConstrainedFrame implements ComponentListener, ResizingListener, ListBrowserListener {
    private ListBrowser matchFieldBrowser;
    private Container contentPane;
    private UserDefaults defaults;
    private Font textFont;
    private Font boldFont;
    private Font italicFont;
    private AdjustableBox matchFieldBox;
    private JPanel matchFieldView;
    private JPanel bottomView;
    private JTextField totalAmountField;
    private Rectangle windowRect;
    private Icon closedFolderIcon;
    private Icon smallLock;
    private JLabel txNumberLabel;
    private OpenItemController controller;

    public SplitGroupSelector(OpenItemController cntrlr) {
        super("Split Open Items");
        controller = cntrlr;
        
        // This table contains certain user defined defaults such as window width
        defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());

        // get default window width and height
        int width = defaults.getUserDefault("OPIGroupWidth", 300);
        int height = defaults.getUserDefault("OPIGroupHeight", 200);
 
        addNotify();
        setIconImage(ResourceLocator.getImage("main.gif"));

        // initialize general objects
        contentPane = getContentPane();
        Insets i = this.getInsets();
        Dimension dim = new Dimension(width -(i.left + i.right), height -(i.top + i.bottom));
        contentPane.setSize(dim);
        contentPane.setLayout(null);

        // The main font (plain text)
        textFont = new Font("SansSerif", Font.PLAIN, 12);

        // Create a bold font object which we can use now to add titles etc.
        boldFont = new Font("SansSerif", Font.BOLD, 12);

        // Create an italic font
        italicFont = new Font("SansSerif", Font.ITALIC, 12);

        // initialize the fields in the bottom view. completed by calling loadGroups
        // set placeholder text so that the label width can be measured
        txNumberLabel = new JLabel("TX: 1234567");
        txNumberLabel.setFont(textFont);
        txNumberLabel.setSize(txNumberLabel.getPreferredSize());

        totalAmountField = new JTextField();
        totalAmountField.setFont(textFont);
        totalAmountField.setHorizontalAlignment(JTextField.RIGHT);
        totalAmountField.setEnabled(false);
        totalAmountField.setDisabledTextColor(SystemColor.textText);
        totalAmountField.setBackground(SystemColor.control);

        bottomView = new JPanel(new BorderLayout(3,0));
        bottomView.add(txNumberLabel, BorderLayout.WEST);
        bottomView.add(totalAmountField, BorderLayout.CENTER);

        // 
        // the rows of the list browser are filled when loadGroups is called
        //
        closedFolderIcon = ResourceLocator.getIcon("closedMatchFolder.gif");

        smallLock = ResourceLocator.getIcon("smallLock.gif");

        // this panel borders the ListBrowser
        matchFieldBox = new AdjustableBox(3);
        matchFieldBox.setInsets(5);

        // Use the layout manager of the borderbox for arranging the list browser and bottom view.
        matchFieldBox.setLayout(new BorderLayout());

        matchFieldBrowser = new ListBrowser(2);
        // The listener gets notified when the user selects a row
        matchFieldBrowser.addSelectionListener(this);

        matchFieldBrowser.setTrackingRowVisibility(true);

        // Column 0 for the group name, column 1 for the amount.
        matchFieldBrowser.setColumn(0, txNumberLabel.getWidth(), "Field", textFont, SwingConstants.LEFT);
        matchFieldBrowser.setColumn(1, 100, "Total amount", textFont, SwingConstants.RIGHT);

        // minimum column widths
        matchFieldBrowser.setColumnMinimumWidth(0, txNumberLabel.getWidth());
        matchFieldBrowser.setColumnMinimumWidth(1, 80);

        matchFieldBrowser.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        matchFieldBrowser.setMargin(5);
        matchFieldBrowser.setLocation(0, 0);

        // observe column width changes so that the TX label in the bottom view
        // keeps the width of the first column.
        matchFieldBrowser.addResizingListener(this);

        // Turn on continuous message sending for the list browser.
        matchFieldBrowser.setContinuousMessaging(true);

        // Create a view object and fill it with the subviews (ListBrowser etc.)
        matchFieldView = new JPanel();
        matchFieldView.setLayout(new BorderLayout(0, 5));
        matchFieldView.add(matchFieldBrowser, BorderLayout.CENTER);
        matchFieldView.add(bottomView, BorderLayout.SOUTH);

        // Add the panel to the border box
        matchFieldBox.add(matchFieldView);

        // pad the bottom view on the right by the width of the vertical scroll bar
        int scrollBarWidth = matchFieldBrowser.getScrollerWidth();
        JComponent spoofView = new JPanel();
        Dimension d = totalAmountField.getSize();
        d.width = scrollBarWidth - 3;
        spoofView.setPreferredSize(d);

        bottomView.add(spoofView, BorderLayout.EAST);

        Insets m = totalAmountField.getMargin();
        m.right = 4;
        totalAmountField.setMargin(m);

        // Add the main view
        contentPane.add(matchFieldBox);

        setSize(width, height);
        
        // Size the border box and the list browser to fit the content pane.
        matchFieldBox.setSize(contentPane.getWidth()-10, contentPane.getHeight()-10);
        matchFieldBox.setLocation(5, 5);
        Dimension matchFieldBrowserSize = matchFieldBox.getContentSize();
        matchFieldBrowser.setSize(matchFieldBrowserSize);


        // Set window's minimum size
        dim.width = matchFieldBrowser.getMinimumWidth() + 50;
        dim.height = 200;
        setMinimumSize(dim);

        windowRect = getBounds();
        // see componentResized() method for details
        this.addComponentListener(new ListenerWeakReference(this));
        centerOnScreen();
    }

    //
    // Adds one match group row with its amount; a lock icon marks groups that are not open
    //
    public void addMatchField(String name, String amount, boolean canWriteContainer) {
        int lastRow = matchFieldBrowser.getNumberOfRows();
        matchFieldBrowser.addRow();
        matchFieldBrowser.setValue(lastRow, 0, name);
        matchFieldBrowser.setValue(lastRow, 1, amount);
        matchFieldBrowser.setIcon(lastRow, 0, closedFolderIcon, SwingConstants.LEFT, SwingConstants.RIGHT); 
        if (!canWriteContainer) {
            matchFieldBrowser.setIcon(lastRow, 1, smallLock, SwingConstants.RIGHT, SwingConstants.LEFT);
        }
    }

    //
    // loads the linked groups into the table and shows the window
    //
    public void display(int openTransactItemID, int transactionID) {
        doLayout();
        loadGroups(openTransactItemID, transactionID);

        // brings the panel to the front and makes it visible.
        setVisible(true);
    }


    private void loadGroups(int openTransactItemID, int openTransactUserID) {
        double totalAmount = 0;

        try {
            Vector response = ServerConnectionManager.getLinkedGroups(null, openTransactItemID, openTransactUserID);
            // the first element is the number of the open transaction (TX)
            Integer openTransactID = (Integer) response.firstElement();
            response.removeElementAt(0);

            // remove contents of list browser
            matchFieldBrowser.empty();

            String amountFormat = "%" + 20 + "." + MutableString.stringWithFormat("%d", 2) + "f";

            int arraySize = response.size();
            for (int row = 0; row < arraySize; row++) {
                MatchGroup group = (MatchGroup)response.elementAt(row);
                // format the amount with two decimals
                String amount = MutableString.stringWithFormat(amountFormat, group.getAmount()).trim();
                totalAmount = totalAmount + group.getAmount();
                addMatchField(group.getName(), amount, group.isOpen());
            }

            // format the total amount
            String totalAmountString = MutableString.stringWithFormat(amountFormat, totalAmount).trim();

            totalAmountField.setText(totalAmountString);
            txNumberLabel.setText("TX: " + openTransactID.toString());
        }
        catch(Exception error) {
            System.out.println(error);
            matchFieldBrowser.empty();
            totalAmountField.setText("");
            txNumberLabel.setText("TX:");
            JOptionPane.showMessageDialog(this, "The linked groups could not be loaded.", "Split Open Items", JOptionPane.ERROR_MESSAGE);
        }
    }

    //
    // ResizingListener interface methods
    //
    // called whenever the column has been resized (e.g. from dragging the column border)
    public void columnDidResize(JComponent sender, int column, int newWidth) {
        txNumberLabel.setPreferredSize(new Dimension(newWidth, txNumberLabel.getHeight()));
        bottomView.doLayout();
    }

    //
    // not used
    public void viewDidResize(ResizeableView sender, int change) {}

    //
    // selects the rows belonging to the chosen split row in the controller
    public void didSelectRows(ListBrowser browser, Vector rows, int columnNo) {
        Integer splitRow = (Integer)rows.elementAt(0);

        try {
            Vector selectedRows = ServerConnectionManager.getSelectionRowsForSplitRow(null, splitRow.intValue());
            Integer start = (Integer)selectedRows.elementAt(0);
            Integer finish = (Integer)selectedRows.elementAt(1);
            controller.selectRows(start.intValue(), finish.intValue());
        }
        catch(Exception ecp) {
            System.out.println(ecp);
        }

    }

    //
    // not used, (this is for double - clicks)
    public void didDoubleClick(ListBrowser sender, int row) {}

    //
    // every row may be selected
    public boolean willSelectRow(ListBrowser browser, int row) {return true;}

    //
    // ComponentListener interface methods
    //
    // not used
    public void componentShown(ComponentEvent e) {}
    // not used
    public void componentHidden(ComponentEvent e) {}
    // not used
    public void componentMoved(ComponentEvent e) {}
    // whenever the window is resized, also resize the contained views and store the new size
    public void componentResized(ComponentEvent e) {
        Rectangle newRect = e.getComponent().getBounds();
        int deltaW = newRect.width - windowRect.width;
        int deltaH = newRect.height - windowRect.height;
        matchFieldBox.setSize(matchFieldBox.getWidth() + deltaW, matchFieldBox.getHeight() + deltaH);
        windowRect = newRect;
        // perform complete layout of the contained views
        matchFieldBox.doLayout();
        Dimension matchFieldBrowserSize = matchFieldBox.getContentSize();
        matchFieldBrowser.setSize(matchFieldBrowserSize);
        matchFieldBrowser.sizeColumnsToFit();
        matchFieldView.doLayout();
        txNumberLabel.setPreferredSize(new Dimension(matchFieldBrowser.getColumnWidth(0), txNumberLabel.getHeight()));
        bottomView.doLayout();
        repaint();
        defaults.setUserDefault("OPIGroupWidth", windowRect.width);
        defaults.setUserDefault("OPIGroupHeight", windowRect.height);
    }

}
