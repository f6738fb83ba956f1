/*
 * Shows entered accounting documents in a left list and the lines of the selected document in a
 * right list, inside a split pane with a title above each. documentContainer holds the
 * TransactionDocument for each document row in the same order, so adding, replacing and deleting
 * touch both together. Columns come from packet lists kept in user defaults, and column widths the
 * user drags are written back there. Selecting a document refills the line list and informs the
 * controller; selecting a line loads its template through the controller.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class BrowserView extends JComponent
  implements ComponentListener, ResizingListener, ListBrowserListener
{
  protected JSplitPane pane;
  protected JLabel docTitle;
  protected JLabel lineTitle;
  protected ListBrowser documentBrowser;
  protected ListBrowser lineBrowser;
  protected Vector questionList;
  protected UserDefaults defaults;
  protected Font textFont;
  protected Font boldFont;
  /**
   * -1 means no document row is selected; selection methods set it, and clearing or deselecting
   * resets it.
   */
  protected int selectedDocRow = -1;
  protected int selectedLineRow = -1;
  protected int titleHeight;
  /**
   * Element i is the document shown in row i of documentBrowser.
   */
  protected Vector documentContainer;
  /**
   * Stays 0 unless a packet of question type 3 is found; status icons are drawn in this column.
   */
  protected int docNameColumn;
  /**
   * -1 means the line packets have no amount column, and setAmount then does nothing.
   */
  protected int amountColumn = -1;
  protected AccountingDataEntryController controller;
  protected ListenerWeakReference weakThis;
  protected Icon disturbedIcon, savedIcon, postedIcon;

  /**
   * Lays out both browsers, then moves the line title just right of the divider so it stays above
   * the line list.
   */
  public void doLayout()
  {
    super.doLayout();
    pane.doLayout();

    if (documentBrowser != null) documentBrowser.doLayout();

    lineBrowser.doLayout();

    lineTitle.setLocation(pane.getDividerLocation() + pane.getDividerSize(),
                          0);
  }

  public BrowserView() { }

  /**
   * Order matters here: defaults must be loaded before the two browsers are built from them, and
   * titleHeight must be known before the pane is placed below the titles; split is the fraction of
   * the width given to the document list.
   */
  public BrowserView(AccountingDataEntryController theController,
                     int w, int h, double split)
  {
    controller = theController;
    documentContainer = new Vector();
    setSize(w, h);
    textFont = new Font("SansSerif", Font.PLAIN, 12);
    boldFont = new Font("SansSerif", Font.BOLD, 12);
    weakThis = new ListenerWeakReference(this);

    // The database name is the key for the user defaults handle.
    String userName = controller.getDatabaseName();

    defaults = UserDefaults.getHandle(userName);

    docTitle = new JLabel("Entered documents");
    docTitle.setFont(boldFont);
    docTitle.setSize(docTitle.getPreferredSize());

    add(docTitle, BorderLayout.NORTH);

    lineTitle = new JLabel("Document lines");
    lineTitle.setFont(boldFont);
    lineTitle.setSize(lineTitle.getPreferredSize());

    add(lineTitle);

    titleHeight = docTitle.getPreferredSize().height;
    createDocBrowserView(theController);
    createLineBrowserView(theController);
    pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true,
                          documentBrowser, lineBrowser);
    // The pane sits under the titles; with h = 600 and a title height of 16 it is 584 high,
    // starting at y = 16.
    pane.setBounds(0, titleHeight, w, h - titleHeight);
    pane.setDividerLocation(split);

// listen to changes in the document browser's width

    documentBrowser.addComponentListener(weakThis);
    int titleX = pane.getDividerLocation();
    lineTitle.setLocation(titleX, 0);
    add(pane, BorderLayout.SOUTH);
    // This view's own resizes also arrive, but componentResized acts only on document browser
    // events.
    addComponentListener(weakThis);

    disturbedIcon =
      ResourceLocator.getIcon("disturbedDoc.gif");
    postedIcon =
      ResourceLocator.getIcon("postedDoc.gif");
    savedIcon =
      ResourceLocator.getIcon("savedDoc.gif");
  }

  /**
   * Prefixes the key, so "X" becomes "TDEX".
   */
  public String getUniqueKey(String theKey)
  {
    return "TDE" + theKey;
  }

  protected void createDocBrowserView(AccountingDataEntryController
                                      theController)
  {
    // Each packet becomes one column in list order, with its stored width, user name and an
    // alignment chosen from its data type.
    Vector packetList = defaults.getUserDefaultVector("ADEDocBrowser",
                                                      null);

    int columns = packetList.size();
    documentBrowser = new ListBrowser(columns);
    documentBrowser.addResizingListener(this);
    documentBrowser.addSelectionListener(this);

    for (int i = 0; i < columns; i++)
    {
      MasterQuestionPacket mqp =
        (MasterQuestionPacket)packetList.elementAt(i);
      String systemName = mqp.systemName();
      documentBrowser.setColumn(i, mqp.getColumnWidth(), mqp.userName(),
                                textFont,
                                CommonFunction.suggestedAlignmentForBrowser(mqp.
          dataType()));
      documentBrowser.setColumn(i, mqp.dataType());

      // question type 3 holds the document name
      if (mqp.questionType() == 3) docNameColumn
        = i;
    }

    documentBrowser.setRighmostEdgeResizeable(true);
    documentBrowser.setHorizontalScrollBarPolicy(ScrollPaneConstants.
                                                 HORIZONTAL_SCROLLBAR_AS_NEEDED);
    documentBrowser.setMargin(5);
    documentBrowser.setTrackingRowVisibility(true);
    ContextSensitiveHelpManager.addHelpFile(documentBrowser,
                                            "TXDocumentBrowser.rtf");
  }

  protected void createLineBrowserView(AccountingDataEntryController
                                       theController)
  {
    Vector packetList = defaults.getUserDefaultVector("ADELineBrowser",
                                                      null);

    int columns = packetList.size();
    lineBrowser = new ListBrowser(columns);
    lineBrowser.addResizingListener(this);
    lineBrowser.addSelectionListener(this);

    for (int column = 0; column < columns; column++)
    {
      MasterQuestionPacket mqp =
        (MasterQuestionPacket)packetList.elementAt(column);
      String systemName = mqp.systemName();
      lineBrowser.setColumn(column, mqp.getColumnWidth(), mqp.userName(),
                            textFont,
                            CommonFunction.suggestedAlignmentForBrowser(mqp.
          dataType()));
      lineBrowser.setColumn(column, mqp.dataType());

      // A packet of data type 4 named SF_Amount marks the amount column; if several match, the
      // last one wins.
      if (mqp.dataType() == 4 &&
          mqp.systemName().equals("SF_Amount")) amountColumn = column;
    }

    lineBrowser.setRighmostEdgeResizeable(true);
    lineBrowser.setHorizontalScrollBarPolicy(ScrollPaneConstants.
                                             HORIZONTAL_SCROLLBAR_AS_NEEDED);
    lineBrowser.setMargin(5);
    lineBrowser.setTrackingRowVisibility(true);
    ContextSensitiveHelpManager.addHelpFile(lineBrowser, "TXLineBrowser.rtf");
  }

  public void setAmount(String amount, int rowIndex)
  {
    if (amountColumn >= 0)
      lineBrowser.setValue(rowIndex, amountColumn, amount);
  }

  /**
   * Empties both lists and the document container, resets both selections and lets the controller
   * refresh its menus.
   */
  public void clearBrowser()
  {
    documentContainer.removeAllElements();
    documentBrowser.empty();
    documentBrowser.doLayout();
    lineBrowser.empty();
    lineBrowser.doLayout();
    selectedDocRow = -1;
    selectedLineRow = -1;
    controller.updateMenus();
  }

  public void addDocument(TransactionDocument doc)
  {
    // The row count before addRow is the index of the new last row.
    int row = documentBrowser.getNumberOfRows();
    documentBrowser.addRow();
    Vector fieldMap = doc.getFieldMap();
    int columns = fieldMap.size();

    for (int column = 0; column < columns; column++)
    {
      String value = (String)fieldMap.elementAt(column);
      documentBrowser.setValue(row, column, value);
    }

    Icon iconNow;

    // Status 0 shows the posted icon, 5 the saved icon and 6 the disturbed icon; any other status
    // gets no icon.
    switch (doc.getStatus())
    {
      case 0:
        iconNow = postedIcon;
        break;

      case 5:
        iconNow = savedIcon;
        break;

      case 6:
        iconNow = disturbedIcon;
        break;

      default:
        iconNow = null;
      }

    if (iconNow != null)
    {
      documentBrowser.setIcon(row, docNameColumn, iconNow,
                              SwingConstants.LEFT, SwingConstants.RIGHT);
    }

    // Appended last, so its index matches the row just added.
    documentContainer.addElement(doc);
    documentBrowser.doLayout();
  }

  public void replaceDocument(TransactionDocument doc, int rowIndex)
  {
    Vector fieldMap = doc.getFieldMap();
    int columns = fieldMap.size();

    for (int column = 0; column < columns; column++)
    {
      String value = (String)fieldMap.elementAt(column);
      documentBrowser.setValue(rowIndex, column, value);
    }

    Icon iconNow;
    int status = doc.getStatus();

    switch (status)
    {
      case 0:
        iconNow = postedIcon;
        break;

      case 5:
        iconNow = savedIcon;
        break;

      case 6:
        iconNow = disturbedIcon;
        break;

      default:
        iconNow = null;
      }

    // For a status without an icon, setIcon is skipped and the row keeps the icon it had.
    if (iconNow != null)
    {
      documentBrowser.setIcon(rowIndex, docNameColumn, iconNow,
                              SwingConstants.LEFT, SwingConstants.RIGHT);
    }

    documentContainer.setElementAt(doc, rowIndex);
    controller.updateMenus();
  }

  public void updateDocument(TransactionDocument doc)
  {
    Icon iconNow;

    switch (doc.getStatus())
    {
      case 0:
        iconNow = postedIcon;
        break;

      case 5:
        iconNow = savedIcon;
        break;

      case 6:
        iconNow = disturbedIcon;
        break;

      default:
        iconNow = null;
      }

    // Finds the row by the document's position in the container, compared with equals.
    int rowIndex = documentContainer.indexOf(doc);

    // Unlike replaceDocument, this calls setIcon even when the status maps to no icon, passing
    // null.
    documentBrowser.setIcon(rowIndex, docNameColumn, iconNow,
                            SwingConstants.LEFT, SwingConstants.RIGHT);
  }

  public void deleteDocument(TransactionDocument doc)
  {
    int rows = documentContainer.size();

    for (int i = 0; i < rows; i++)
    {
      TransactionDocument nextDoc =
        (TransactionDocument)documentContainer.elementAt(i);

      // Compares by identity; only the first match is removed, from the container and the browser
      // at the same index.
      if (nextDoc == doc)
      {
        documentContainer.removeElementAt(i);
        documentBrowser.deleteRow(i);

// force the line view to empty

        lineBrowser.empty();
        lineBrowser.doLayout();
        controller.updateMenus();
        break;
      }
    }
  }

  public void deleteSelectedLine(TransactionDocument doc, int rowIndex)
  {
    // A negative index means no line, and nothing changes.
    if (rowIndex < 0) return;

    lineBrowser.deleteRow(rowIndex);
    controller.updateMenus();
    // The document icon is refreshed after the line is gone, since the document's status may have
    // changed.
    updateDocument(doc);
  }

  public void columnDidResize(JComponent who, int column, int width)
  {
    String listID;

    // Any browser other than the document browser is treated as the line browser.
    if (who == documentBrowser) listID = "ADEDocBrowser";
    else listID = "ADELineBrowser";

    // Reads the packet list, sets the width on that column's packet and stores the list back, so
    // the width is used when the view is next built.
    Vector packetList = defaults.getUserDefaultVector(listID, null);
    MasterQuestionPacket mqp =
      (MasterQuestionPacket)packetList.elementAt(column);

    mqp.setColumnWidth(width);
    defaults.setUserDefault(listID, packetList);
  }

  public void componentResized(ComponentEvent e)
  {
    Component who = e.getComponent();

    // Only a size change of the document browser means the divider moved; other components are
    // ignored.
    if (who == documentBrowser)
    {
      lineTitle.setLocation(pane.getDividerLocation() + pane.getDividerSize(),
                            0);
    }
  }

  public void componentMoved(ComponentEvent e)
  {}

  public void componentShown(ComponentEvent e)
  {}

  public void componentHidden(ComponentEvent e)
  {}

  public void setSize(int w, int h)
  {
    // The width is read before the resize so that a change can be detected.
    int oldWidth = getWidth();
    super.setSize(w, h);

    // The constructor calls setSize before the pane exists, so the pane is skipped then.
    if (pane != null)
    {
      // Taken before the pane is resized, so it is the old ratio; with a 300-pixel document list,
      // a 10-pixel divider and an 800-pixel pane it is 300 / 790, about 0.3797.
      double s = getSplit();
      pane.setSize(w, h - titleHeight);

// if width changed, keep the previous split ratio

      if (w != oldWidth) pane.setDividerLocation(s);
      else pane.setDividerLocation(pane.getDividerLocation());
    }
  }

  public double getSplit()
  {
    // The divider is left out of both sides, matching how JSplitPane applies a proportional
    // divider location.
    return (double) documentBrowser.getWidth() /
      (double) (pane.getWidth() - pane.getDividerSize());
  }

  public boolean willSelectRow(ListBrowser who, int index)
  {
    // Outside suggested distribution mode every selection is allowed.
    if (controller.isInSuggestedDistribution())
    {
      String kind =
        (who == documentBrowser) ? "Document" : "Transaction line";
      String[] options =
      {"Select anyway", "Cancel"};
      JFrame ancestor =
        (JFrame)SwingUtilities.windowForComponent(this);
      // Cancel is the default button; "Select anyway" returns 0, while Cancel or closing the
      // dialog returns another value and blocks the selection.
      int choice = JOptionPane.showOptionDialog
        (ancestor, "Selecting already entered " + kind + " will cancel "
         + "Suggested Distribution mode and drop remaining "
         + "Suggested Distribution lines",
         "Suggested Distribution mode",
         JOptionPane.YES_NO_OPTION,
         JOptionPane.WARNING_MESSAGE,
         null, options, options[1]);

      // Going ahead also leaves suggested distribution mode.
      if (choice == 0) controller.setInSuggestedDistribution(false);

      return (choice == 0);
    }

    return true;
  }

  public void didDoubleClick(ListBrowser who, int index)
  {}

  public void didSelectRows(ListBrowser who, Vector indexes, int columnNo)
  {
    // Only the first selected index is used.
    int rowIndex = ( (Integer)indexes.elementAt(0)).intValue();
    TransactionDocument doc;

    if (who == documentBrowser)
    {
      selectedDocRow = rowIndex;
      doc = (TransactionDocument)documentContainer.elementAt(rowIndex);
      Vector lines = doc.getLineList();
      // The document must have at least one line, because firstElement throws on an empty vector.
      TransactionLine first = (TransactionLine)lines.firstElement();
      Vector templateFields = first.getCommonContainer();
      int fields = templateFields.size();
      lineBrowser.empty();
      int totalRows = lines.size();

      // Rebuilds the line list from scratch; each row gets the line's field values by column and
      // is enabled only if the line is selectable.
      for (int i = 0; i < totalRows; i++)
      {
        lineBrowser.addRow();
        TransactionLine asInLine =
          (TransactionLine)lines.elementAt(i);
        Vector asInLineContainer = asInLine.getFieldMap();
        int asInLineFields = asInLineContainer.size();

// assume that asInLineFields is less than fields

        for (int j = 0; j < asInLineFields; j++)
        {
          String value = (String)asInLineContainer.elementAt(j);
          lineBrowser.setValue(i, j, value);
        }

        lineBrowser.setRowEnabled(i, asInLine.isSelectable());
      }

      lineBrowser.doLayout();
      // No line is selected after a new document is chosen, which didSelectLine(false, 0) also
      // tells the controller.
      selectedLineRow = -1;
      controller.setCurrentDocument(doc, selectedDocRow);
      controller.didSelectLine(false, 0);
      controller.updateMenus();
    }
    else
    {      // assume source is transaction line view
      selectedLineRow = rowIndex;
      // Relies on selectedDocRow, because the line list is only filled after a document has been
      // selected.
      doc =
        (TransactionDocument)documentContainer.elementAt(selectedDocRow);
      Vector lines = doc.getLineList();
      TransactionLine asInLine =
        (TransactionLine)lines.elementAt(rowIndex);
      // The line's template and clone name are set on the controller before the line is loaded
      // into that template.
      controller.setTemplate(asInLine.getTemplateName(),
                             asInLine.getCloneName(), null, false);
      controller.loadCurrentTemplate(asInLine);
      controller.didSelectLine(true, columnNo);
      controller.updateMenus();
    }
  }

  public void selectDocumentAndLine(int docRow, int lineRow)
  {
    // A negative row, such as selectLastDocument passes for an empty container, does nothing.
    if (docRow < 0) return;

    selectedDocRow = docRow;
    TransactionDocument doc =
      (TransactionDocument)documentContainer.elementAt(docRow);
    Vector lines = doc.getLineList();
    TransactionLine first = (TransactionLine)lines.firstElement();
    Vector templateFields = first.getCommonContainer();
    int fields = templateFields.size();
    // Selects the row in the document browser too, then refills the line list the same way
    // didSelectRows does.
    documentBrowser.setSelectedRow(selectedDocRow, 0);
    lineBrowser.empty();
    int totalRows = lines.size();

    for (int i = 0; i < totalRows; i++)
    {
      lineBrowser.addRow();
      TransactionLine asInLine =
        (TransactionLine)lines.elementAt(i);
      Vector asInLineContainer = asInLine.getFieldMap();
      int asInLineFields = asInLineContainer.size();

// assume that asInLineFields is less than fields

      for (int j = 0; j < asInLineFields; j++)
      {
        String value = (String)asInLineContainer.elementAt(j);
        lineBrowser.setValue(i, j, value);
      }

      lineBrowser.setRowEnabled(i, asInLine.isSelectable());
    }

    lineBrowser.doLayout();
    // The line row is only recorded and reported to the controller; the line browser's own
    // selection is not changed here.
    selectedLineRow = lineRow;
    controller.didSelectLine(selectedLineRow >= 0, 0);
    controller.updateMenus();
  }

  public void selectLastDocument()
  {
    // Passes -1 as the line, so no line is selected.
    selectDocumentAndLine(documentContainer.size() - 1, -1);
  }

  public int getSelectedDocRow()
  {
    return selectedDocRow;
  }

  public int getSelectedLineRow()
  {
    return selectedLineRow;
  }

  public int getMinimumHeight()
  {
    Dimension d = documentBrowser.getMinimumSize();
    return d.height;
  }

  public void addLine(TransactionLine line)
  {
    int row = lineBrowser.getNumberOfRows();
    lineBrowser.addRow();
    Vector fieldMap = line.getFieldMap();
    int columns = fieldMap.size();

    for (int column = 0; column < columns; column++)
    {
      String value = (String)fieldMap.elementAt(column);
      lineBrowser.setValue(row, column, value);
    }

    lineBrowser.setRowEnabled(row, line.isSelectable());
    // Scrolls so that the new row is visible.
    lineBrowser.scrollToBottom();
    lineBrowser.doLayout();
  }

  public void replaceLine(TransactionLine line, int rowIndex)
  {
    Vector fieldMap = line.getFieldMap();
    int columns = fieldMap.size();

    for (int column = 0; column < columns; column++)
    {
      String value = (String)fieldMap.elementAt(column);
      lineBrowser.setValue(rowIndex, column, value);
    }

    lineBrowser.setRowEnabled(rowIndex, line.isSelectable());
    lineBrowser.doLayout();
    controller.updateMenus();
  }

  /**
   * Clears the line list, since no document is selected afterwards.
   */
  public void deselectDocuments()
  {
    documentBrowser.deselectAll();
    lineBrowser.empty();
    lineBrowser.doLayout();
    selectedDocRow = -1;
    selectedLineRow = -1;
    controller.updateMenus();
  }

  /**
   * Keeps the document selection and the line list, and only drops the line selection.
   */
  public void deselectLines()
  {
    lineBrowser.deselectAll();
    selectedLineRow = -1;
    controller.didSelectLine(false, 0);
    controller.updateMenus();
  }

  public void scrollDocumentsToBottom()
  {
    documentBrowser.scrollToBottom();
  }

  public void scrollDocumentsToTop()
  {
    documentBrowser.scrollToTop();
  }

  public void viewDidResize(ResizeableView who, int change)
  {}
}
