/*
 * Shows rows of strings in a multi-column ListBrowser with Select and Select all buttons, and
 * hands the chosen row indexes to its RowDataBrowser owner. Button and resize events arrive
 * through a ListenerWeakReference wrapper, while browser selection events come to the dialog
 * directly. A double-click, Select and Select all each build an index Vector, pass it to
 * parent.setSelectedIndexes and then hide the dialog, which ends the owner's modal display call.
 * On a resize, the browser grows or shrinks by the change in window size, measured against the
 * last bounds recorded.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class RowDataDialog extends JDialog implements ActionListener, ListBrowserListener,
    ComponentListener {
  private RowDataBrowser parent;
  private JButton selectButton;
  private JButton selectAllButton;
  
  private JPanel buttonPanel;
  private JPanel contentPanel;

  private ListBrowser browser;
  private Rectangle windowRect;
  private int columnCount;
  private int selectedRow = -1;

  public RowDataDialog(RowDataBrowser parent, int width, int height,
  		       int[] columnWidths, Vector columnNames) {
    super(parent, "Retrieved Data", true);
    this.parent = parent;

    contentPanel = new JPanel();
    contentPanel.setLayout(new BorderLayout(10, 10));

    // The number of columns comes from columnWidths. columnNames must hold at least that many
    // Strings, or elementAt throws.
    columnCount = columnWidths.length;
    browser = new ListBrowser(columnCount);
    Font font = new Font("SansSerif", Font.PLAIN, 12);

    // The buttons and the component listener are given this wrapper, but the browser's selection
    // listener below is registered with the dialog itself.
    ListenerWeakReference weakThis = new ListenerWeakReference(this);
    for (int k = 0; k < columnCount; k++) {
      String name = (String)columnNames.elementAt(k);
      browser.setColumn(k, columnWidths[k], name, font, SwingConstants.LEFT);
    }
    browser.setMargin(5);
    browser.setMultipleSelectionAllowed(true);
    browser.setSize(width, height);
    browser.addSelectionListener(this);
    contentPanel.add(browser, BorderLayout.NORTH);

    buttonPanel = new JPanel();
    selectButton = new JButton("Select");
    selectButton.setFont(font);
    selectButton.addActionListener(weakThis);
    buttonPanel.add(selectButton);
    selectAllButton = new JButton("Select all");
    selectAllButton.setFont(font);
    selectAllButton.addActionListener(weakThis);
    buttonPanel.add(selectAllButton);
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
    contentPanel.add(buttonPanel, BorderLayout.SOUTH);

    contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
    getContentPane().add(contentPanel);
    // The window takes its preferred size only after both panels are added, and windowRect records
    // these starting bounds as the baseline for componentResized.
    setSize(getPreferredSize());

    windowRect = getBounds();
    addComponentListener(weakThis);
  }

  public void setContents(Vector data) {
    // Earlier rows are cleared first. Each row Vector must hold at least columnCount Strings; any
    // elements past that count are ignored.
    browser.empty();
    int count = data.size();
    String[] row = new String[columnCount];
    for (int k = 0; k < count; k++) {
      Vector rowData = (Vector)data.elementAt(k);
      for (int j = 0; j < columnCount; j++) {
        row[j] = (String)rowData.elementAt(j);
      }
      browser.addRow(row);
    }
  }

  public void didDoubleClick(ListBrowser listBrowser, int row) {
    // The current selection is returned, so with multiple selection the result can include more
    // rows than the one clicked.
    Vector indexes = listBrowser.getSelectedRows();
    parent.setSelectedIndexes(indexes);
    setVisible(false);
  }

  public void actionPerformed(ActionEvent e) {
      Vector indexes;
      // Any source other than selectButton, that is Select all, produces every index from 0 to the
      // row count minus one. For example, 3 rows give [0, 1, 2].
      if (e.getSource() != selectButton) {
	  int count = browser.getNumberOfRows(); 
	  indexes = new Vector(count);
	  Integer index;
	  for (int k = 0; k < browser.getNumberOfRows(); k++) {
	      index = new Integer(k);
	      indexes.addElement(index);
	  }
      } else {
	  indexes = browser.getSelectedRows();
      }
      parent.setSelectedIndexes(indexes);
      setVisible(false);
  }
  
  public int selectedRow() {
    return selectedRow;
  }
 
  public boolean willSelectRow(ListBrowser listBrowser, int row) {
    // Every row may be selected.
    return true; 
  }
  
  public void didSelectRows(ListBrowser listBrowser, Vector rows, int columnNo) {
  }
  
  public void componentResized(ComponentEvent e) {
    Rectangle rectNew = e.getComponent().getBounds();
    // The change is measured from the previous bounds. For example, a window growing from 400x300
    // to 450x320 makes the browser 50 wider and 20 taller.
    int diffX = rectNew.width - windowRect.width;
    int diffY = rectNew.height - windowRect.height;
    browser.setSize(browser.getWidth() + diffX, browser.getHeight() + diffY);
    browser.sizeColumnsToFit();
    // The new bounds are stored so that the next event measures only the next change, not the
    // change since construction.
    windowRect = rectNew;
    doLayout();
    repaint();
  }

  public void componentMoved(ComponentEvent e) {
  }

  public void componentShown(ComponentEvent e) {
  }

  public void componentHidden(ComponentEvent e) {
  }
}
