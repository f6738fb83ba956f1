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
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog for browsing and selecting the master table to be opened.
 *
 */
public class TableSelectorDialog
        extends JDialog
        implements ListBrowserListener, ComponentListener, ActionListener, ResizingListener {

    /** The dialog's content pane. */
    protected Container contentPane;

    /** Window width. */
    protected int windowWidth;

    /** Window height. */
    protected int windowHeight;

    /** Width of the 'Name' field in the list box. */
    protected int nameWidth;

    /** Height of the test view where the name field is located. */
    protected int textViewHeight;

    protected int globalThreshold;
    protected int subledgerThreshold;

    /** Container for the select and cancel buttons. */
    protected JPanel buttonView;

    /** Select button. */
    protected JButton selectButton;

    /** Cancel button. */
    protected JButton cancelButton;

    /** List browser that will contain the list of available tables. */
    protected ListBrowser browser;

    /** Rectangle hold around the window prior to live resizing. */
    protected Rectangle windowRect;

    /** Label for the name field. */
    protected JLabel caption;

    /** Text field for name. */
    protected JTextField nameField;

    /** Font of the list browser cells. */
    protected Font textFont;

    protected Font boldFont;

    /** Dividor view between list browser and cancel /select buttons. */
    protected Groove groove;

    /** Manages param objects. */
    protected UserDefaults defaults;

    protected Icon cloneIcon;

    protected Vector tableList;

    protected boolean isGlobalHeaderSet;
    protected boolean isSubledgerHeaderSet;

    protected TableSelectorPanel controller;

    protected ListenerWeakReference weakThis;

    /**
     * Designated constructor.
     */
    public TableSelectorDialog(TableSelectorPanel controller) {

        super(controller, "", true);
        this.controller = controller;

        defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
        getDefaults();

        addNotify();

        weakThis = new ListenerWeakReference(this);
        Insets insets = getInsets();
        int innerWidth = windowWidth - (insets.left + insets.right);
        int innerHeight = windowHeight - (insets.top + insets.bottom);
          // Get the content pane and set a null layout.
        contentPane = getContentPane();
        contentPane.setLayout(null);

        textFont = new Font("SansSerif", Font.PLAIN, 12);
        boldFont = new Font("SansSerif", Font.BOLD, 12);

          // create the list browser and its scrollpane.
        browser = new ListBrowser(2);
        browser.setColumn(0, nameWidth, "Name", textFont, 2);
        browser.setColumn(1, innerWidth - nameWidth - 10, "Description", textFont, 2);
        browser.setMargin(5);
        browser.setSize(innerWidth - 10, innerHeight - 130);
        browser.setLocation(5, 65);
        browser.addSelectionListener(this);
        browser.addResizingListener(this);
        contentPane.add(browser);

          // calculate the insets and set the full size of the dialog.
        pack();
        setSize(windowWidth, windowHeight);

          // add the groove
        groove = new Groove();
        groove.setLocation(0, 58);
        groove.setSize(windowWidth, 2);
        contentPane.add(groove);

          // add the main icon
        ImageIcon icon = ResourceLocator.getImageIconForFile("main.gif");
        cloneIcon = ResourceLocator.getIcon("cloneMark.gif");
        JComponent iconView = new JLabel(icon);
        iconView.setLocation(5, 5);
        iconView.setSize(icon.getIconWidth(), icon.getIconHeight());
        contentPane.add(iconView);

          // create the title and add it to the content pane.
        JLabel title = new JLabel(getPanelTitle());
        title.setFont(new Font("SansSerif", Font.PLAIN, 18));
        title.setSize(title.getPreferredSize());
        title.setForeground(SystemColor.controlText);
        title.setLocation(icon.getIconWidth() + 20,
                          5 + (icon.getIconHeight() - title.getHeight()) / 2);
        contentPane.add(title);

          // create the name label and add it to the content pane.
        caption = new JLabel("Name:");
        caption.setFont(textFont);
        caption.setSize(caption.getPreferredSize());
        caption.setForeground(SystemColor.controlText);
        Rectangle viewRect = browser.getBounds();
        caption.setLocation(5, viewRect.y + viewRect.height + 9);
        contentPane.add(caption);

          // calculate the location of the name field.
        nameField = new JTextField();
        nameField.setFont(textFont);
        nameField.setMargin(new Insets(0, 3, 0, 0));
        int nameFieldX = caption.getSize().width + 10;
        nameField.setLocation(nameFieldX, caption.getLocation().y - 2);
        nameField.setSize(innerWidth - nameFieldX - 5, 21);
        contentPane.add(nameField);

          // Add Cancel and Select buttons.
        Dimension size = new Dimension(51, 24);
        Insets btnMargin = new Insets(0, 0, 0, 0);
        buttonView = new JPanel();
        cancelButton = new JButton("Cancel");
        cancelButton.setFont(textFont);
        cancelButton.setPreferredSize(size);
        cancelButton.setSize(size);
        cancelButton.setLocation(0, 0);
        cancelButton.setMargin(btnMargin);
        cancelButton.setMnemonic(KeyEvent.VK_C);
        cancelButton.addActionListener(weakThis);
        cancelButton.setRequestFocusEnabled(false);
        buttonView.add(cancelButton);
        selectButton = new JButton("Select");
        selectButton.setFont(textFont);
        selectButton.setPreferredSize(size);
        selectButton.setSize(size);
        selectButton.setLocation(56, 0);
        selectButton.setMargin(btnMargin);
        selectButton.setMnemonic(KeyEvent.VK_S);
        selectButton.addActionListener(weakThis);
        buttonView.add(selectButton);
        size = buttonView.getPreferredSize();
        size.height += 3;
        buttonView.setSize(size);
        buttonView.setLocation(innerWidth - buttonView.getWidth(), innerHeight - buttonView.getHeight() + 3);
        contentPane.add(buttonView);

          // save the window rect
        windowRect = getBounds();
        addComponentListener(weakThis);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                browser.setSelectedRow(-1, 0);
            }
        });
    }


  /**
   * Get the system defaults
   */
    protected void getDefaults() {
        windowWidth = defaults.getUserDefault(getSelectionKey() + "SelectorWidth", 300);
        windowHeight = defaults.getUserDefault(getSelectionKey() + "SelectorHeight", 400);
        nameWidth = defaults.getUserDefault(getSelectionKey() + "NameWidth", 120);
    }


  /**
   * Set the list box content.
   *
   * @param   list     A vector of table names.
   */
    public void setTableList(Vector list) {
        int rowPost = 0;
        String[] cellTextContent = new String[2];
        MasterControlData record;
        isGlobalHeaderSet = false;
        isSubledgerHeaderSet = false;
        browser.empty();

        tableList = list;
        int count = tableList.size();

        for (int row = 0; row < count; row++) {
            record = (MasterControlData)tableList.elementAt(row);
            if (record.getType() == 'G' && !isGlobalHeaderSet){
                cellTextContent[0] = "Global";
                cellTextContent[1] = "";
                browser.addRow(cellTextContent, boldFont);
                isGlobalHeaderSet = true;
                browser.setRowSelectable(rowPost, false);
                globalThreshold = row;
                rowPost++;
            }
            else if (record.getType() == 'S' && !isSubledgerHeaderSet) {
                cellTextContent[0] = "Subledger";
                cellTextContent[1] = "";
                browser.addRow(cellTextContent, boldFont);
                isSubledgerHeaderSet = true;
                browser.setRowSelectable(rowPost, false);
                subledgerThreshold = row;
                rowPost++;
            }
            
            String cloneTableName = record.getClone();
            if ( cloneTableName != null )
                cellTextContent[0] = cloneTableName;
            else
                cellTextContent[0] = record.getName();
            cellTextContent[1] = record.getDescription();
            browser.addRow(cellTextContent);

            if ( cloneTableName != null )
                browser.setIcon(rowPost, 0, cloneIcon, 4);

            if (record.isUsed())
                browser.setRowEnabled(rowPost, false);
            rowPost++;
        }

        browser.doLayout();
        selectButton.setEnabled(false);
    }


    public int getSelectedRow() {
        return browser.getSelectedRow();
    }


  /**
   *  Handles a double click action in the list browser.
   *
   * @param   browser  The list browser where the double click occurred.
   * @param   row      The row in the list browser which received the double click.
   */
    public void didDoubleClick(ListBrowser browser, int row) {
        selectButton.setEnabled(true);
        selectButton.doClick();
    }


  /**
   * Handles a selection action in the list browser.
   *
   * @param   browser  The list browser where the selection occurred.
   * @param   rows     The rows in the list browser which received the selection.
   * @param   columnNo - The column where the rows were selected.
   */
    public void didSelectRows(ListBrowser browser, Vector rows, int columnNo) {
        int row = ((Integer)rows.elementAt(0)).intValue();
        String tableName =  browser.getText(row, 0);
        nameField.setText(tableName);
        selectButton.setEnabled(true);
    }


  /**
   * Return the index of the selected table, not counting the header rows.
   *
   * @return  The index into the table list.
   */
    public int getSelectedTableIndex( ) {
        int row = browser.getSelectedRow();

        if (isGlobalHeaderSet && row > globalThreshold )
            row--;

        if (isSubledgerHeaderSet && row > subledgerThreshold)
            row--;

        return row;
    }


  /**
   * Return the selection key for the specific field processed by the dialog.
   *
   * @return  Key The key for the field.
   */
    public String getSelectionKey() {
        return "Table";
    }


 /**
  * Return the panel title.
  */
    protected String getPanelTitle() {
        return "Open Table";
    }


  /**
   * Handle action events.
   */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == cancelButton) {
            browser.setSelectedRow(-1, 0);
            setVisible(false);
            return;
        }

        if (event.getSource() == selectButton) {
            int selectedRow = browser.getSelectedRow();
            if (selectedRow < 0 ) {
                JOptionPane.showMessageDialog(controller, "Please select the table", "Table not selected", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
        
        setVisible(false);
    }


  /**
   * Handles column resized notification by the list browser.
   *
   * @param   view          The view doing the resize.
   * @param   column        The column of the view which has resized.
   * @param   width         The size of the columns.
   */
    public void columnDidResize(JComponent view, int column, int width) {
        defaults.setUserDefault(getSelectionKey() + "NameWidth", width);
    }

/**
 * Component listener: componentHidden
 */
    public void componentHidden(ComponentEvent event) {
    }

/**
 * Component listener: componentMoved
 */
    public void componentMoved(ComponentEvent event) {
        defaults.setUserDefault(getSelectionKey() + "SelectorX", getBounds().x);
        defaults.setUserDefault(getSelectionKey() + "SelectorY", getBounds().y);
    }

/**
 * Component listener: componentResized
 *
 * @param   event  The actual event.
 */
    public void componentResized(ComponentEvent event) {
        Rectangle newRect = event.getComponent().getBounds();
        int deltaX = newRect.width - windowRect.width;
        int deltaY = newRect.height - windowRect.height;

          // adjust the location and size
        browser.setSize((browser.getWidth() + deltaX), (browser.getHeight() + deltaY));
        browser.sizeColumnsToFit();
        caption.setLocation(caption.getX(), caption.getY() + deltaY);
        nameField.setLocation(nameField.getX(), nameField.getY() + deltaY);
        nameField.setSize(nameField.getWidth() + deltaX, nameField.getHeight());
        buttonView.setLocation((buttonView.getX() + deltaX), (buttonView.getY() + deltaY));
        groove.setSize((groove.getWidth() + deltaX), groove.getHeight());

        windowRect = newRect;
        repaint();

        defaults.setUserDefault(getSelectionKey() + "SelectorWidth", windowRect.width);
        defaults.setUserDefault(getSelectionKey() + "SelectorHeight", windowRect.height);
    }

/**
 * Component listener: componentShown
 */
    public void componentShown(ComponentEvent event) {
    }

  /**
   * Resizing listener: viewDidResize
   */
      public void viewDidResize(ResizeableView view, int change) {
      }

  /**
   * List browser listener: willSelectRow
   */
    public boolean willSelectRow(ListBrowser browser, int row) {
        return true;
    }
}
