/*
 * Lets the user pick rows of retrieved data in a modal RowDataDialog and returns the picked row
 * indexes. Callers fill the rows with setContents and then call display, which centres the dialog
 * and shows it. Because the dialog is modal, show returns only after the dialog hides itself, and
 * by then it has pushed the chosen indexes back through setSelectedIndexes into indexArray.
 */
import java.util.Vector;

import javax.swing.JFrame;

public class RowDataBrowser extends JFrame {
  private int index = -1;
  private RowDataDialog dialog;
  private Vector indexArray = new Vector();

  public RowDataBrowser(int width, int height, int[] columnWidths, Vector columnNames) {
    super();
    setIconImage(ResourceLocator.getImage("main.gif"));
    dialog = new RowDataDialog(this, width, height, columnWidths, columnNames);
  }

  public void setContents(Vector data) {
    dialog.setContents(data);
  }

  public Vector display() {
    CommonFunction.centerOnScreen(dialog);
    dialog.show();
    // The same Vector is returned on every call. If the dialog is closed without Select, Select
    // all or a double-click, it still holds the earlier selection, which is empty on first use.
    return indexArray;
  }
  public void setSelectedIndexes(Vector indexes) {
      // Clearing first makes each selection replace the previous one rather than add to it. Every
      // element must be an Integer, or the cast below throws.
      indexArray.removeAllElements();
      int count = indexes.size();
      Integer index;
      for (int k = 0; k < count; k++) {
	  index = (Integer)indexes.elementAt(k);
	  indexArray.addElement(index);
      }
  }
}
