/*
 * Lets the user edit a list of date format strings fetched from ServerConnectionManager, keeping
 * dateFormatList and the matrix rows aligned index for index as rows are added, relabelled,
 * deleted or dragged. Changes go to the DateFormatsController delegate: drags mark the document
 * edited, and selections pass on the chosen format's text. Unlike the superclass, it does not save
 * the order or keep a divider, and every loaded row is active.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

/**
 * This is the view that lets the user define and select the preferred date
 * format.
 */
public class DateFormatView extends DateFormatOptions {
  protected Font italicFont;
  protected DateFormatsController delegate;

  public DateFormatView (DateFormatsController controller) {
    delegate = controller;
    italicFont = new Font("SansSerif", Font.ITALIC, 12);
    ContextSensitiveHelpManager.addHelpFile(this, "WDate.rtf");
  }

  /**
   * The superclass constructor calls this override before this class's constructor body runs, so
   * dateFormatList can still be null here and is created on first use. The list and the matrix are
   * both cleared before refilling, so reloading does not duplicate rows. Any exception is printed,
   * and whatever rows were added up to that point remain.
   */
  public void loadDateFormats () {
    Vector dateFormats;
    String formatString;
    int size;
    int index;
    TextCell textCell;

    try {
      if (dateFormatList == null) {
        dateFormatList = new TossingVector();
      }
      dateFormats = (TossingVector) ServerConnectionManager.getDateFormats();
      dateFormatList.removeAllElements();
      matrix.removeAllCells();
      size = dateFormats.size();
      for (index = 0; index < size; index++) {
        formatString = (String) dateFormats.elementAt(index);
        textCell = new TextCell(formatString);
        matrix.addCell(textCell);
        textCell.setActive(true);
        dateFormatList.addElement(new DateFormatter(formatString));
      }
    } catch (Exception e) {
      System.out.println(e);
    }
  }

  public void reloadDateFormats () {
    loadDateFormats();
    doLayout();
  }

  /**
   * Uses the full width with no side inset and keeps 40 pixels of height for the control strip,
   * which goes 5 pixels below the box. The field and increment buttons are positioned from the
   * strip's width, which is 4 pixels narrower than the view.
   */
  public void doLayout () {
    Dimension viewSize;
    Dimension contentSize;
    int viewWidth;

    viewSize = getSize();
    viewSize.height -= 40;
    browserView.setSize(viewSize);
    browserView.setLocation(0, 5);
    browserView.doLayout();

    controlsBox.setSize(viewSize.width - 4, 21);
    controlsBox.setLocation(3, browserView.getY() + browserView.getHeight()
        + 5);
    viewWidth = controlsBox.getWidth();
    formattedDateField.setBounds(34, 0, viewWidth - 68, 21);
    incrementDayButton.setLocation(viewWidth - 29, 0);
    incrementMonthButton.setLocation(viewWidth - 14, 0);

    contentSize = browserView.getContentSizeForSize(viewSize);
    matrix.setSize(contentSize);
    matrix.doLayout();
  }

  public void addNewFormat (String newFormat) {
    int currentRow;
    TextCell textCell;

    // The row count taken before adding is the new row's index. That row stays italic until
    // setCurrentFormat replaces its text and resets it to the plain font.
    textCell = new TextCell(newFormat);
    currentRow = matrix.getNumberOfRows();
    matrix.addCell(textCell);
    textCell.setLabelFont(italicFont);
    matrix.doLayout();
    matrix.setSelectedRow(currentRow);
    matrix.scrollSelectedRowToVisible();
    dateFormatList.addElement(new DateFormatter(newFormat));
  }

  public void setCurrentFormat (String currentFormat) {
    TextCell textCell;
    int currentRow;

    // Does nothing when no row is selected. Otherwise it replaces the formatter at the selected
    // index so the list stays in step with the row.
    currentRow = matrix.getSelectedRow();
    if (currentRow < 0) {
      return;
    }
    textCell = (TextCell) matrix.getSelectedCell();
    textCell.setLabelText(currentFormat);
    textCell.setLabelFont(textFont);
    dateFormatList.setElementAt(new DateFormatter(currentFormat), currentRow);
  }

  public void deleteSelectedFormat () {
    int currentRow;

    // Removes the same index from both the matrix and dateFormatList, then clears the sample
    // field.
    currentRow = matrix.getSelectedRow();
    matrix.removeCellAt(currentRow);
    matrix.doLayout();
    dateFormatList.removeElementAt(currentRow);
    formattedDateField.setText("");
  }

  public boolean isFormatSelected () {
    return matrix.getSelectedRow() >= 0;
  }

  public TossingVector getDateFormatList () {
    return dateFormatList;
  }

  // //
  // // DELEGATE METHODS FROM DragListener
  // //

  public void rowDidDrag (CompositeCell cell) {
    int draggedIndex;
    int originalIndex;
    Vector cellList;
    TextCell textCell;

    cellList = matrix.cellList();
    textCell = (TextCell) cell;
    draggedIndex = cellList.indexOf(textCell);
    // the matrix reports the row the cell came from in rowWillDrag
    originalIndex = dragFromIndex;

    // Only reorders the list and marks the document edited; the divider and user default that the
    // superclass updates are left alone.
    dateFormatList.moveElement(originalIndex, draggedIndex);
    delegate.setDocEdited(true);
  }

  // //
  // // DELEGATE METHODS FROM DateFormatOptions
  // //

  public void didSelectCell (CompositeCell cell, int index) {
    // The superclass runs first, so the sample date is shown in the new format before the delegate
    // learns which format text was chosen.
    super.didSelectCell(cell, index);
    delegate.didSelectFormat(
        ((DateFormatter) dateFormatList.elementAt(index)).format());
  }
}
