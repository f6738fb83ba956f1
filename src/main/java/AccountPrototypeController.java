/*
 * Runs the Account Components window, where the user edits the levels of an account chart
 * structure: a prefix table holds every level but the last, and a one-row GL table holds the last
 * level. The constructor builds the window with absolute positions taken from saved user defaults,
 * loads the levels from the shared AccountComponentManager, and calls setChartStatus so that the
 * name and size cells are editable only while no chart exists. Cell edits are checked through the
 * manager as soon as editing ends. Create chart, Destroy chart and Delete level each store a
 * reason code and start a thread; that thread's run() re-posts itself to the event dispatch
 * thread, which does the work, and user input stays blocked until it finishes. Resizing the window
 * moves and stretches the children by the size change and saves the column widths and height back
 * to the defaults.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Serves as its own listener for menus, buttons, table edits and frame resizing, and as the
 * Runnable for chart operations.
 */
public class AccountPrototypeController extends StepForwardListenerAdapter
implements SFConstants, SFTableEditorListener, 
    ActionListener,
    ComponentListener, Runnable
{
  
  /**
   * Its setAcceptsUserActions(false/true) brackets every server call made from this class.
   */
  private EditableFrame frame;
  /**
   * Scratch list that cellDidEndEditing rebuilds for each name edit to detect duplicate level
   * names.
   */
  private Vector levelNames = new Vector();
  private UserDefaults defaults;
  private AdjustableBox box;
  private JLabel statusLabel;
  /**
   * prefixEditor has one row per level except the last; glEditor always has exactly one row, for
   * the last level.
   */
  private SFTableEditor prefixEditor, glEditor;
  private AccountPrototypePreferences preferences;
  
  // reference to the persistent object
  protected AccountComponentManager accountManager;
  
  private ListBrowser browser;
  private Container contentPane;
  /**
   * Prefix row captured when Delete level is chosen; run() reads it later for DELETE_LEVEL.
   */
  private int selectedRow = -1;
  /**
   * Three widths shared by both table editors, read in getDefaults and saved again after each
   * resize.
   */
  private int[] columnWidth;
  /**
   * Computed in getDefaults; contentWidth is later adjusted by componentResized.
   */
  private int windowWidth, windowHeight, contentWidth, contentHeight;
  /**
   * One of CREATE_CHART, DESTROY_CHART or DELETE_LEVEL; it is set before the worker thread starts
   * and read by run().
   */
  private int reasonToCallOnServer;
  /**
   * Cached by setChartStatus; it controls cell editability and whether selecting a row loads the
   * component editor.
   */
  private boolean chartExists;
  /**
   * Last known frame bounds; componentResized measures size changes against it.
   */
  private Rectangle windowRect;
  private JMenuBar menuBar;
  private SFMenuItem deleteLevelMenuItem, insertLevelMenuItem,
      entityMenuItem,
      periodMenuItem,
      profitAndLossMenuItem,
      preferencesMenuItem, quitMenuItem,
  mainHelpMenuItem;
  /**
   * The three zero balancing windows are created on first use from the menu, then reused;
   * setChartStatus hides any visible one when no chart exists.
   */
  private PeriodZeroBalancingController periodZeroBalancer;
  private ProfitAndLossZeroBalancingController profitAndLossZeroBalancer;
  private EntityZeroBalancingController entityZeroBalancer;
  private JButton chartButton;
  /**
   * Registered as the frame's component listener in place of this controller.
   */
  private ListenerWeakReference weakThis = 
      new ListenerWeakReference(this);
  private ComponentEditor componentEditor;
  
  /**
   * Height reserved for the one-row GL table; the editor itself is sized GL_HEIGHT - 1.
   */
  private static final int GL_HEIGHT = 43;
  protected static final int CREATE_CHART = 0;
  protected static final int DESTROY_CHART = 1;
  protected static final int DELETE_LEVEL = 2;

  /**
   * Constructor
   */
  public AccountPrototypeController(Launcher launcher, 
      MainPortal portal,
      ApplicationLauncher applicationLauncher) 
  {
    super(launcher, portal, applicationLauncher);
    // Singleton shared with the other windows that use account components.
    accountManager = AccountComponentManager.getInstance();
    defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
    frame = new EditableFrame("Account Components");
    frame.setIconImage(ResourceLocator.getImage("main.gif"));
    WindowManager.addWindow(frame);
    Font plainFont = new Font("SansSerif", Font.PLAIN, 12);
    Font boldFont = new Font("SansSerif", Font.BOLD, 12);
    Font LargeBoldFont = new Font("SansSerif", Font.BOLD, 14);
    // The menu bar must exist before pack so that getDefaults can subtract its height from the
    // window height.
    createMenu();  
    // The frame needs a peer and a packed layout before getInsets returns real border sizes, which
    // getDefaults uses.
    frame.addNotify();
    frame.pack();
    getDefaults();
    contentPane = frame.getContentPane();
    // With no layout manager, every child keeps the bounds set here and in componentResized.
    contentPane.setLayout(null);
    ContextSensitiveHelpManager.addHelpFile(contentPane, "WPRO.rtf");
    frame.setSize(windowWidth, windowHeight);
    // Created before setChartStatus runs, because that method checks whether the component editor
    // is visible.
    componentEditor = new ComponentEditor(this);
    
    Insets insets = frame.getInsets();
    // With default widths 60+250+80, getDefaults gives contentWidth 400, so this yields 400 and
    // then 390 after the margins, which is exactly the sum of the column widths.
    contentWidth = windowWidth - (insets.left + insets.right);
    // allow for 5px margin on the left and right sides of the window
    contentWidth -= 10;
    
    // 1st - AdjustableBox
    Insets aboxInsets = new Insets(0, 0, 0, 0);
    box = new AdjustableBox(2, 
        "Account Chart structure status", boldFont, 2, 1, true); 
    box.setInsets(aboxInsets);
    box.setSize(contentWidth, 95);
    box.setLocation(5, 5);
    contentPane.add(box);
    
    // The button is square, with its side equal to the box content height minus 5.
    int size = box.getContentSize().height - 5;
    Dimension buttonSize = new Dimension(size, size);
    chartButton = new JButton("Destroy");
    chartButton.setFont(boldFont);
    chartButton.setPreferredSize(buttonSize);
    chartButton.setSize(buttonSize);
    // Right-aligned inside the box with a 5-pixel gap; componentResized later moves it by the
    // width change.
    chartButton.setLocation(box.getContentSize().width - size - 5, 0);
    chartButton.setMargin(aboxInsets);
    chartButton.addActionListener(this);
    chartButton.setRequestFocusEnabled(false);
    box.add(chartButton);
    
    statusLabel = new JLabel("Account Chart structure exists");
    statusLabel.setFont(LargeBoldFont);
    statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
    box.add(statusLabel);
    // translate to correct place in AdjustableBox when displayed itself
    statusLabel.setSize(contentWidth - size, 
        statusLabel.getPreferredSize().height);
    // Centres the label vertically against the button height.
    int yOffset = (size - statusLabel.getHeight()) / 2;
    statusLabel.setLocation(0, yOffset);

    // 2nd - table editors    
    prefixEditor = new SFTableEditor();
    prefixEditor.addColumn("Level", String.class);
    prefixEditor.addColumn("Prefix", String.class);
    prefixEditor.addColumn("Code size", String.class);
    // The level column is only written by code: loadAccountLevels and renumberPrefixLevels.
    prefixEditor.setColumnEditable(0, false);
    prefixEditor.setColumnTextAlignment(0, SwingConstants.CENTER);
    prefixEditor.setColumnTextAlignment(2, SwingConstants.CENTER);
    prefixEditor.setDisabledBackground(SystemColor.control, 1);
    prefixEditor.setDisabledForeground(SystemColor.textText, 1);
    prefixEditor.setSelectedDisabledBackground(SystemColor.textHighlight, 1);
    prefixEditor.setSelectedDisabledForeground(SystemColor.textHighlightText, 
        1);

    // The box is at y=5 and 95 high, so the prefix table starts at y=105.
    int offset = box.getY() + box.getHeight() + 5;
    // The prefix table takes the height left after the box, the GL area, a 5-pixel gap and the
    // bottom inset.
    prefixEditor.setSize(contentWidth, 
        contentHeight - (offset + GL_HEIGHT + 5 + insets.bottom));
    prefixEditor.setLocation(5, offset);
    prefixEditor.setColumnEditable(0, false);
    prefixEditor.setColumnWidth(0, columnWidth[0]);
    prefixEditor.setColumnWidth(1, columnWidth[1]);
    prefixEditor.setColumnWidth(2, columnWidth[2]);
    prefixEditor.addSFTableEditorListener(this);
    // The prefix table can take new rows, which rowAdded renumbers; the GL table is fixed at one
    // row.
    prefixEditor.setIsExtendable(true);
    contentPane.add(prefixEditor);

    glEditor = new SFTableEditor();
    glEditor.addColumn("Level", String.class);
    glEditor.addColumn("GL Component name", String.class);
    glEditor.addColumn("Code size", String.class);
    glEditor.setColumnEditable(0, false);
    glEditor.setColumnTextAlignment(0, SwingConstants.CENTER);
    glEditor.setColumnTextAlignment(2, SwingConstants.CENTER);
    glEditor.setDisabledBackground(SystemColor.control, 1);
    glEditor.setDisabledForeground(SystemColor.textText, 1);
    glEditor.setSelectedDisabledBackground(SystemColor.textHighlight, 1);
    glEditor.setSelectedDisabledForeground(SystemColor.textHighlightText, 1);
    glEditor.setSize(contentWidth, GL_HEIGHT - 1);
    // Places the GL table 5 pixels below the prefix table.
    offset = prefixEditor.getY() + prefixEditor.getHeight() + 5;
    glEditor.setLocation(5, offset);
    glEditor.setColumnEditable(0, false);
    glEditor.setColumnWidth(0, columnWidth[0]);
    glEditor.setColumnWidth(1, columnWidth[1]);
    glEditor.setColumnWidth(2, columnWidth[2]);
    glEditor.addSFTableEditorListener(this);
    glEditor.setIsExtendable(false);
    // Only one row is shown, so no vertical scroll bar is needed.
    glEditor.setVerticalScrollBarPolicy(
        JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    contentPane.add(glEditor);
    // Must follow creation of both editors, the button, the label and componentEditor, all of
    // which setChartStatus touches.
    setChartStatus();
    frame.addComponentListener(weakThis);
    frame.setMinimumSize(new Dimension(400, 300));
    WindowManager.addWindow(frame);
    // windowClosing below acts only when the sender is this controller's frame.
    NotificationCenter.registerForNotification(this, 
        "windowClosing", "WindowClosed");
    frame.centerOnScreen();
    // Taken after centring, so the first resize event measures against the placed bounds.
    windowRect = frame.getBounds();
    loadAccountLevels();
    // Uses this class's setVisible, which shows the frame; only hiding resets the manager.
    setVisible(true);
    frame.setState(Frame.NORMAL);
    frame.doLayout();
    // Announces the launch with this application's tag (8, from getAppTag).
    NotificationCenter.postNotification("AppLaunched", 
        new Integer(getAppTag()));
    // set the text input mode for the Account Components frame
    setTextInputMode(
        defaults.getUserDefault("ACTextInpitControls", 0));
  }
  
  private void setChartStatus() {
    // Refreshed from the manager on every call, so it reflects the outcome of the last create or
    // destroy.
    chartExists = accountManager.isChartCreated();
    boolean noChart = !chartExists;
    // editing of names and sizes in the Account Components window
    // depends on whether the Account Chart exists or not
    prefixEditor.setColumnEditable(1, noChart);
    prefixEditor.setColumnEditable(2, noChart);
    glEditor.setColumnEditable(1, noChart);
    glEditor.setColumnEditable(2, noChart);
    if (noChart) {
      chartButton.setText("Create");
      statusLabel.setText("Account Chart structure does not exist");
      // With no chart, rowSelected no longer loads the component editor, so an open one is hidden.
      if (componentEditor.isVisible()) {
        componentEditor.setVisible(false);
      }
      // hide windows that could display or modify zero balancing
      // status for a level
      if ((periodZeroBalancer != null) && periodZeroBalancer.isVisible()) {
        periodZeroBalancer.setVisible(false);
      }
      if ((profitAndLossZeroBalancer != null) && 
          profitAndLossZeroBalancer.isVisible()) {
        profitAndLossZeroBalancer.setVisible(false);
      }
      if ((entityZeroBalancer != null) && entityZeroBalancer.isVisible()) {
        entityZeroBalancer.setVisible(false);
      }
    } else {
      chartButton.setText("Destroy");
      statusLabel.setText("Account Chart structure exists");
    }
    int size = box.getContentSize().height - 5;
    // The label width equals the button's x position, so the label fills exactly the space to the
    // left of the button.
    statusLabel.setSize(chartButton.getX(), statusLabel.getPreferredSize().height);
  }
  
  /**
   * Create the menu items for the frame
   */
  private void createMenu() {
    // Every item here except Context-sensitive reports to this controller; actionPerformed tells
    // them apart by object identity.
    menuBar = new JMenuBar();
    frame.setJMenuBar(menuBar);
    SFMenu menu = new SFMenu("Chart");
    menu.setMnemonic('C');
    menu.setFont(SFMenuItem.preferredFont);
    deleteLevelMenuItem = new SFMenuItem("Delete level", KeyEvent.VK_D, this);
    menu.add(deleteLevelMenuItem);
    insertLevelMenuItem = new SFMenuItem("Insert level", KeyEvent.VK_I, this);
    menu.add(insertLevelMenuItem);
    menu.addSeparator();
    preferencesMenuItem = new SFMenuItem("Preferences...", this);
    menu.add(preferencesMenuItem);
    menu.addSeparator();
    quitMenuItem = new SFMenuItem("Exit", KeyEvent.VK_E, this);
    menu.add(quitMenuItem);
    menuBar.add(menu);
    
    SFEditMenu editMenu = new SFEditMenu();
    menuBar.add(editMenu);
    
    menu = new SFMenu("Zero Balancing");
    menu.setMnemonic('Z');
    menu.setFont(SFMenuItem.preferredFont);
    entityMenuItem = new SFMenuItem("By Entity...", KeyEvent.VK_E, this);
    menu.add(entityMenuItem);
    periodMenuItem = new SFMenuItem("By Period...", KeyEvent.VK_P, this);
    menu.add(periodMenuItem);
    profitAndLossMenuItem = new SFMenuItem("By Profit & Loss...",
        KeyEvent.VK_L, this);
    menu.add(profitAndLossMenuItem);
    menuBar.add(menu);

    menu = new SFMenu("Window");
    menu.setMnemonic('W');
    menu.setFont(SFMenuItem.preferredFont);
    menuBar.add(menu);
    WindowManager.addMenu(menu);
    
    menu = new SFMenu("Help");
    menu.setMnemonic('H');
    menu.setFont(SFMenuItem.preferredFont);
    // This item reports to the help manager instead of this controller, so actionPerformed never
    // sees it.
    menu.add(new SFMenuItem("Context-sensitive", KeyEvent.VK_F1,
        ContextSensitiveHelpManager.getDefaultManager()));
    mainHelpMenuItem = new SFMenuItem("On-line manual", KeyEvent.VK_F1, 0, 
        this);
    menu.add(mainHelpMenuItem);
    menuBar.add(menu);
    
    // disable Delete Level and Insert Level menu items
    deleteLevelMenuItem.setEnabled(false);
    // rowSelected enables these only when a prefix row is selected and no chart exists.
    insertLevelMenuItem.setEnabled(false);
  }
  
  /**
   * Gets the defaults for the window
   */
  private void getDefaults() {
    // column widths
    columnWidth = new int[3];
    // Saved widths, falling back to 60, 250 and 80 pixels.
    columnWidth[0] = defaults.getUserDefault("APCol1", 60);
    columnWidth[1] = defaults.getUserDefault("APCol2", 250);
    columnWidth[2] = defaults.getUserDefault("APCol3", 80);
    // window's height; width is calculated from column widths
    // plus window's borders
    windowHeight = defaults.getUserDefault("APHeight", 350);
    contentWidth = 10; // for 2 5-pixel wide margins of the 'box'
    for (int i = 0; i < 3; i++) {
      contentWidth += columnWidth[i];
    }
    Insets insets = frame.getInsets();
    // The window width is never stored; it is always rebuilt from the column widths plus the frame
    // borders.
    windowWidth = contentWidth + insets.left + insets.right;
    // With the default height of 350, the content height is 350 minus the top and bottom insets
    // and the menu bar height.
    contentHeight = windowHeight - 
        (insets.top + insets.bottom) - menuBar.getHeight();
  }
  
  public void clearSelectionOfRows() {
    // unselect previously selected rows
    prefixEditor.setSelectedRow(-1);
    // A row index of -1 clears the selection in each table.
    glEditor.setSelectedRow(-1);
  }
  
  /**
   * Rebuilds both tables from the manager: level indexes 0 to n-2 go into prefix rows numbered 1
   * to n-1, and index n-1 goes into the GL row labelled "Last". With 3 levels, prefix rows 1 and 2
   * come from indexes 0 and 1, and the GL row from index 2.
   */
  public void loadAccountLevels() {
    AccountLevel accountLevel;
    String[] values = new String[3];
    prefixEditor.setNumberOfRows(0);
    int levels = accountManager.getLevelCount();
    // With no levels, the prefix table gets one blank row numbered 1; with one level, the loop
    // below adds no prefix rows.
    if (levels == 0) {
      // add an empty row for the first level
      values[0] = "1";
      values[1] = "";
      values[2] = "";
      prefixEditor.addRow(values);
    } else {
      for (int i = 0; i < (levels - 1); i++) {
        accountLevel = accountManager.getAccountLevel(i);
        values[0] = "" + (i + 1);
        values[1] = accountLevel.getName();
        values[2] = "" + accountLevel.getLength();
        prefixEditor.addRow(values);
      }
    }
    glEditor.setNumberOfRows(0);
    values[0] = "Last";
    accountLevel = accountManager.getAccountLevel(levels - 1);
    // If no last level comes back, the GL row is shown with an empty name and size.
    if (accountLevel == null) {
      values[1] = "";
      values[2] = "";
    } else {
      values[1] = accountLevel.getName();
      values[2] = "" + accountLevel.getLength();
    }
    glEditor.addRow(values);
  }
  
  // ActionListener implementation
  public void actionPerformed(ActionEvent event) {
    // Dispatch is by identity against the stored menu items and the chart button.
    Object source = event.getSource();
    /*
     * Zero balancing menu
     */
    if (source == entityMenuItem) {
      // Created on first use and reused afterwards.
      if (entityZeroBalancer == null) {
        entityZeroBalancer = new EntityZeroBalancingController(this);
      }
      entityZeroBalancer.display();
    } else if (source == periodMenuItem) {
      if (periodZeroBalancer == null) {
        periodZeroBalancer = new PeriodZeroBalancingController(this);
      }
      periodZeroBalancer.display();      
    } else if (source == profitAndLossMenuItem) {
      if (profitAndLossZeroBalancer == null) {
        profitAndLossZeroBalancer = new ProfitAndLossZeroBalancingController(this);
      }
      profitAndLossZeroBalancer.display();      
    } else if (source == chartButton) {
      // prevent user input until the server interaction is completed      
      frame.setAcceptsUserActions(false);
      // chart creation or destruction runs in a separate thread
      if (chartButton.getText().equals("Destroy")) {
        // run() turns user actions back on once the operation finishes.
        reasonToCallOnServer = DESTROY_CHART;
        Thread t = new Thread(this);
        // The thread's only work is to hand run() to the event dispatch thread via invokeLater.
        t.setPriority(Thread.MAX_PRIORITY);
        t.start();
      } else if (chartButton.getText().equals("Create")) {
        String[] options = {"Create", "Cancel"};
        int choice = JOptionPane.showOptionDialog(frame,
            "Account Chart structure will be created as defined in the Prefix and GL component.\n" +
            "After the Account Chart structure is created, you will not be able to add or delete\n" +
            "the levels in its structure without first destroying the Chart.",
            "Account Chart", JOptionPane.YES_NO_OPTION,
            JOptionPane.WARNING_MESSAGE, null, options, options[0]);
        // Index 0 is Create; Cancel or closing the dialog returns another value.
        if (choice == 0) {
          reasonToCallOnServer = CREATE_CHART;
          Thread t = new Thread(this);
          t.setPriority(Thread.MAX_PRIORITY);
          t.start();
        } else {
          // No thread is started here, so input has to be re-enabled directly.
          frame.setAcceptsUserActions(true);
        }
      }
      /*
       * Chart menu - delete or insert level
       */
    } else if (source == deleteLevelMenuItem) {
      // prevent user input until server interaction is completed
      frame.setAcceptsUserActions(false);
      // Stored in a field because run() reads the row later; the menu item is enabled only after a
      // prefix row is selected.
      int row = prefixEditor.getSelectedRow();
      reasonToCallOnServer = DELETE_LEVEL;
      selectedRow = row;
      // chart processing runs in a separate thread
      Thread t = new Thread(this);
      t.setPriority(Thread.MAX_PRIORITY);
      t.start();
    } else if (source == insertLevelMenuItem) {
      // insert an empty level above the selected level
      int row = prefixEditor.getSelectedRow();
      String[] values = new String[3];
      values[0] = "";
      values[1] = "";
      values[2] = "";
      // The new row's level number stays blank until renumberPrefixLevels rewrites the whole level
      // column.
      prefixEditor.insertRow(row, values);
      renumberPrefixLevels();
      // Puts the caret on the new row's name cell.
      prefixEditor.selectCell(row, 1);
    }
    // A separate chain: the sources tested above never match these items, so at most one branch in
    // total runs per event.
    if (source == preferencesMenuItem) {
      if (preferences == null) {
        preferences = new AccountPrototypePreferences(this);
      }
      preferences.display();
    } else if (source == mainHelpMenuItem) {
      showOnlineHelp();
    } else if (source == quitMenuItem) {
      // Hiding the window also resets the manager before the frame is disposed.
      setVisible(false);
      frame.dispose();
    }
  }

  // SFTableEditorListener implementation
  public void cellDidEndEditing(int column, int row, SFTableEditor sender) {
    // Column 1 holds a level name and column 2 its code size; column 0 is never editable.
    if (column == 1) {
      // add names of existing tables to the vector
      levelNames.removeAllElements();
      // When the prefix table sent the edit, the list gets every other prefix name plus the GL
      // name. When the GL table sent it, the list gets all prefix names and never the GL's own
      // name.
      int rows = prefixEditor.getNumberOfRows();
      for (int i = 0; i < rows; i++) {
        if ((sender != prefixEditor) || (i != row)) {
          levelNames.addElement(prefixEditor.getStringValueAt(i, 1));
        }
      }
      if (sender == prefixEditor) {
        levelNames.addElement(glEditor.getStringValueAt(0, 1));
      }
      String tableName = sender.getStringValueAt(row, 1);
      // Empty names skip the duplicate check but still go to validateTableName.
      if (!CommonFunction.isEmptyString(tableName)) {
        int size = levelNames.size();
        for (int i = 0; i < size; i++) {
          if (CommonFunction.stringsAreEqual(tableName, 
              (String)levelNames.elementAt(i))) {
            // notify user about duplicate table name and reset the cell value
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(frame,
                "Table for " + tableName + " already exists " +
                "in the database",
                "Duplicate table name", JOptionPane.ERROR_MESSAGE);
            // Reverts the cell to the manager's stored name for this row, or to "" for a row not
            // yet stored.
            sender.setCellValue(row, column, getLevelName(sender, row));
            sender.selectCell(row, 1);
            return;
          }
        }
      }
      frame.setAcceptsUserActions(false);
      // Sends the stored old name and the new name; a non-null result is an error, with its title
      // at index 0 and its message at index 1.
      Vector errorInfo = accountManager.validateTableName(getLevelName(sender, row),
          tableName);
      // A null result means the rename was accepted, so the components are reloaded from the
      // manager.
      if (errorInfo != null) {
        // error condition, based on error code
        Toolkit.getDefaultToolkit().beep();
        String title = (String) errorInfo.elementAt(0);
        String errorMessage = (String) errorInfo.elementAt(1);
        JOptionPane.showMessageDialog(frame, errorMessage, title,
            JOptionPane.ERROR_MESSAGE);
        sender.setCellValue(row, column, getLevelName(sender, row));
        sender.selectCell(row, 1);
      } else {
        // table name has been changed at the server; reload the components
        accountManager.reload();
      }
      // Input is re-enabled on both paths; the duplicate path returned before input was disabled.
      frame.setAcceptsUserActions(true);
    } else if (column == 2) {
      String value = sender.getStringValueAt(row, 2);
      // Only an empty value is rejected here; the server check below handles the rest.
      if (CommonFunction.isEmptyString(value)) {
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(frame,
            "Code size must be greater than 0",
            "Invalid code size", JOptionPane.ERROR_MESSAGE);
        // reset the cell with the original value
        sender.setCellValue(row, column, 
            "" + getLevelSize(sender, row));
        sender.selectCell(row, 2);
      } else {
        // The value must parse as an int, or parseInt throws NumberFormatException.
        int newSize = Integer.parseInt(value);
        int oldSize = getLevelSize(sender, row);
        // An unchanged size needs no server call.
        if (newSize == oldSize) {
          return;
        }
        String tableName = getLevelName(sender, row);
        // Only levels the manager already stores are checked; rows with no stored level keep their
        // new size locally until the chart is created.
        if (!CommonFunction.isEmptyString(tableName)) {
          frame.setAcceptsUserActions(false);
          Vector errorInfo = accountManager.validateTableSize(tableName,
              oldSize, newSize);
          frame.setAcceptsUserActions(true);
          if (errorInfo != null) {
            // error condition, based on error code
            Toolkit.getDefaultToolkit().beep();
            String title = (String) errorInfo.elementAt(0);
            String errorMessage = (String) errorInfo.elementAt(1);
            JOptionPane.showMessageDialog(frame, errorMessage, title,
                JOptionPane.ERROR_MESSAGE);
            // Reverts to the size held before the edit.
            sender.setCellValue(row, column, "" + oldSize);
            sender.selectCell(row, 2);
          }
        }
      }
    }
  }
  
  /**
   * Maps a table row to the manager's level name. Prefix row r maps to level r only when r <
   * count-1; the GL row always maps to the last level. With 3 levels, prefix rows 0 and 1 map to
   * levels 0 and 1, prefix row 2 gives "", and the GL row maps to level 2.
   */
  private String getLevelName(SFTableEditor editor, int row) {
    int levels = accountManager.getLevelCount();
    AccountLevel accountLevel;
    if (editor == prefixEditor) {
      if (row < levels - 1) {
        accountLevel = accountManager.getAccountLevel(row);
      } else {
        accountLevel = null;
      }
    } else {
      accountLevel = accountManager.getAccountLevel(levels - 1);
    }
    return (accountLevel == null) ? "" : accountLevel.getName();
  }
  
  /**
   * Same row-to-level mapping as getLevelName, returning the level's length, or 0 when no stored
   * level matches.
   */
  private int getLevelSize(SFTableEditor editor, int row) {
    int levels = accountManager.getLevelCount();
    AccountLevel accountLevel;
    if (editor == prefixEditor) {
      if (row < levels - 1) {
        accountLevel = accountManager.getAccountLevel(row);
      } else {
        accountLevel = null;
      }
    } else {
      accountLevel = accountManager.getAccountLevel(levels - 1);
    }
    return (accountLevel == null) ? 0 : accountLevel.getLength();
  }

  public void rowDeleted(int row, SFTableEditor sender) {
    // do nothing
  }

  public void rowAdded(SFTableEditor sender) {
    // Keeps the level column numbered 1..n after the table grows.
    renumberPrefixLevels();
  }

  public void rowMoved(int fromRow, int toRow, SFTableEditor sender) {
    // do nothing
  }
  
  public void rowSelected(int row, int column, SFTableEditor sender) {
    // load the selected component and clear the selection in the other table
    boolean glEditorRowSelected = (sender == prefixEditor) && !chartExists; 
    deleteLevelMenuItem.setEnabled(glEditorRowSelected);
    insertLevelMenuItem.setEnabled(glEditorRowSelected);
    // Without a chart there is no component to load, so the component editor is left alone.
    if (!chartExists) {
      return;
    }
    // A prefix row index is also its level index; the GL row stands for the last level, count-1.
    int level = (sender == prefixEditor) ? row : 
        accountManager.getLevelCount() - 1;
    // Loads the component by the name shown in column 1, then clears the other table's selection
    // so only one row looks selected.
    componentEditor.loadData(sender.getStringValueAt(row, 1), level);
    (sender == prefixEditor ? glEditor : prefixEditor).setSelectedRow(-1);
  }
  
  private void renumberPrefixLevels() {
    int rows = prefixEditor.getNumberOfRows();
    for (int i = 0; i < rows; i++) {
      // Level numbers are 1-based row positions.
      prefixEditor.setCellValue(i, 0, "" + (i + 1));
    }
  }
  
  public boolean willSelectRow(ListBrowser browser, int row) {
    // Allows every row selection.
    return true;
  }
  
  public void setTextInputMode(int mode) {
      int textCapitalization = 0;
      // Modes 0 to 3 pass through unchanged; any other value leaves capitalization at 0.
      switch (mode) {
          case 0 : {
              textCapitalization = 0;
              break;
          }
          case 1 : {
              textCapitalization = 1;
              break;
          }
          case 2 : {
              textCapitalization = 2;
              break;
          }
          case 3 : {
              textCapitalization = 3;
              break;
          }
      }
      // Applies to the name columns of both tables and to the component editor.
      prefixEditor.setTextCapitalizationForColumn(1, textCapitalization);
      glEditor.setTextCapitalizationForColumn(1, textCapitalization);
      componentEditor.setTextInputMode(textCapitalization);
  }

  /*
   * Chart creation or destruction
   */
  public synchronized void run() {
    // When called from the worker thread, run() queues itself on the event dispatch thread and
    // returns; the queued call does the Swing and server work.
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(this);
      return;
    }
    switch (reasonToCallOnServer) {
      case CREATE_CHART :
        // Ends any active cell edit before the cell values are read.
        prefixEditor.stopEditing();
        glEditor.stopEditing();
        // create the array of AccountLevel objects
        Vector v = new TossingVector();
        int rows = prefixEditor.getNumberOfRows();
        String tableName;
        for (int i = 0; i < rows; i++) {
          tableName = prefixEditor.getStringValueAt(i, 1);
          String size = prefixEditor.getStringValueAt(i, 2);
          // Fully blank prefix rows are skipped, but a half-filled row stops creation. A row named
          // "Dept" with no size reports Code size and selects column 2.
          if (CommonFunction.isEmptyString(tableName) &&
            CommonFunction.isEmptyString(size)) {
            continue;
          }
          int column = 0;
          String fieldName = null;
          if (CommonFunction.isEmptyString(tableName)) {
            fieldName = "Component name";
            column = 1;
          } else if (CommonFunction.isEmptyString(size)) {
            fieldName = "Code size";
            column = 2;
          } if (fieldName != null) {
            // error condition
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(frame, 
                fieldName + " is missing - please complete" + 
                " before creating\nthe Account Chart or " +
                "delete the incomplete entry from the table", 
                "Error", JOptionPane.ERROR_MESSAGE);
            prefixEditor.selectCell(i, column);
            // This early return skips the re-enable at the end of the method, so input is
            // re-enabled here.
            frame.setAcceptsUserActions(true);
            return;
          }
          AccountLevel accountLevel = new AccountLevel();
          accountLevel.setName(tableName);
          // The size text must parse as an int; leading rows go into the vector in table order.
          accountLevel.setLength(Integer.parseInt(size));
          v.addElement(accountLevel);
        }
        // The GL level is required and is appended last, so it is always the final element sent to
        // createAccountChart.
        tableName = glEditor.getStringValueAt(0, 1);
        String size = glEditor.getStringValueAt(0, 2);
        if (CommonFunction.isEmptyString(tableName) ||
          CommonFunction.isEmptyString(size)) {
          Toolkit.getDefaultToolkit().beep();
          String fieldName = null;
          int column = 0;
          // A fully blank GL row gets its own message and selects the name cell.
          if (CommonFunction.isEmptyString(tableName) &&
            CommonFunction.isEmptyString(size)) {
            JOptionPane.showMessageDialog(frame, 
                "Account Chart cannot be created\n" +
                "without the GL component",
                "GL component is not defined", JOptionPane.ERROR_MESSAGE);
            glEditor.selectCell(0,1);
            frame.setAcceptsUserActions(true);
            return;
          } else if (CommonFunction.isEmptyString(tableName)) {
            fieldName = "Component name";
            column = 1;
          } else if (CommonFunction.isEmptyString(size)) {
            fieldName = "Code size";
            column = 2;
          }
          JOptionPane.showMessageDialog(frame, 
              fieldName + " is missing - please complete\n" +
              "before creating the Account Chart", 
              "Error", JOptionPane.ERROR_MESSAGE);
          glEditor.selectCell(0, column);
          frame.setAcceptsUserActions(true);
          return;
        }
        AccountLevel accountLevel = new AccountLevel();
        accountLevel.setName(tableName);
        accountLevel.setLength(Integer.parseInt(size));
        v.addElement(accountLevel);
        // On failure only a message is shown; the reload and refresh below still run.
        if (!accountManager.createAccountChart(v))
          JOptionPane.showMessageDialog(frame, "Account Chart could not be created",
              "Error", JOptionPane.ERROR_MESSAGE);
        accountManager.reload();
        // Reloads the manager first so the tables show the levels as stored after creation.
        loadAccountLevels();
        glEditor.setSelectedRow(-1);
        prefixEditor.setSelectedRow(-1);
        break;
      case DESTROY_CHART :
        // The return value is not checked; setChartStatus below re-reads whether a chart exists.
        accountManager.destroyAccountChart();
        glEditor.setSelectedRow(-1);
        prefixEditor.setSelectedRow(-1);
        break;
      case DELETE_LEVEL :
        // Uses the row captured in actionPerformed, not the current selection.
        String levelName = prefixEditor.getStringValueAt(selectedRow, 1);
        // The row leaves the table only when the manager reports success.
        if (accountManager.deleteAccountLevel(levelName)) {
          prefixEditor.deleteRow(selectedRow);
          renumberPrefixLevels();
          // disable Delete Level and Insert Level menu items
          deleteLevelMenuItem.setEnabled(false);
          insertLevelMenuItem.setEnabled(false);
        }
    }
    // Every case that reaches here refreshes the chart status and re-enables input.
    setChartStatus();
    frame.setAcceptsUserActions(true);
  }
  
  public JFrame getFrame() {
    return (JFrame) frame;
  }

  // Component Listener implementation
  public void componentResized(ComponentEvent evt) {
    // Works with the change since the last bounds. If the window grows 40 wide and 20 tall, the
    // box and both tables grow 40 wide, the prefix table grows 20 taller, the GL table moves down
    // 20, and the button moves right 40.
    Component c = evt.getComponent();
    Rectangle r = c.getBounds();
    
    int widthDiff, heightDiff;
    widthDiff = r.width - windowRect.width;
    heightDiff = r.height - windowRect.height;
    contentWidth = contentWidth + widthDiff;
    box.setSize(box.getWidth() + widthDiff, box.getHeight());
    prefixEditor.setSize(prefixEditor.getWidth() + widthDiff,
        prefixEditor.getHeight() + heightDiff);
    glEditor.setLocation(glEditor.getX(), glEditor.getY() + heightDiff);
    glEditor.setSize(glEditor.getWidth() + widthDiff, glEditor.getHeight());
    
    // move the chart button with the right edge and fit the status label
    // to the space left of it
    chartButton.setLocation(chartButton.getX() + widthDiff, chartButton.getY());
    statusLabel.setSize(chartButton.getX(), statusLabel.getPreferredSize().height);
    
    // Becomes the baseline for the next resize event.
    windowRect = r;
    prefixEditor.doLayout();    
    glEditor.doLayout(); 
    box.doLayout();   

    prefixEditor.repaint();
    glEditor.repaint();
    // Saves the prefix widths, which getDefaults also applies to the GL table; only the height is
    // stored for the window itself.
    defaults.setUserDefault("APCol1", prefixEditor.getColumnWidth(0));
    defaults.setUserDefault("APCol2", prefixEditor.getColumnWidth(1));
    defaults.setUserDefault("APCol3", prefixEditor.getColumnWidth(2));
    defaults.setUserDefault("APHeight", windowRect.height);
  }
  
  public void componentMoved(ComponentEvent evt) {
    // do nothing
  }

  public void componentShown(ComponentEvent evt) {
    // do nothing
  }

  public void componentHidden(ComponentEvent evt) {
    // do nothing
  }

  public void setVisible(boolean bool) {
    frame.setVisible(bool);
    if (!bool) {
      // Hiding the window always resets the shared manager.
      accountManager.reset();
    }
  }
  
  public void windowClosing(Object sender) {
    // Only this controller's own frame triggers shutdown: closing the server link, leaving the
    // client registry, saving defaults and announcing termination.
    if (sender == frame) {
      ServerConnectionManager.closeServlet(getAppTag(), serverProxy);
      ClientRegistry.removeClient(this);
      defaults.save();
      
      NotificationCenter.postNotification("AppTerminated", 
          new Integer(getAppTag()));          
      WindowManager.removeWindow(frame);
      NotificationCenter.unregisterForNotification(this);
      System.gc();      
    }
  }
  
  public int getAppTag() {
    // Tag used in the launch and termination notifications and when closing the server link.
    return 8;
  }
  
  protected String getMainHelpFileName() {
    return "A2P0.html";
  }
  
}
