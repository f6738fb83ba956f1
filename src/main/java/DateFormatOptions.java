/*
 * Shows every date format known to DateFormatManager as a draggable row of sample text inside a
 * titled AdjustableBox. Below it sits a strip holding a sample-date field flanked by day and month
 * stepping buttons. Rows below divideRowPosition are drawn active. Dragging a row moves the
 * matching DateFormatter in dateFormatList, shifts the divider when the row crosses it, writes the
 * new order to the "DateFormats" user default and notifies DateFormatManager. Selecting a row
 * makes its formatter current and re-renders the sample date with it. The arrow buttons parse that
 * text back to a canonical year-month-day string, step it, and format it again.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DateFormatOptions extends JComponent implements DragListener, ActionListener {
  protected AdjustableBox browserView;
  protected DragMatrix matrix;
  protected UserDefaults defaults;
  /**
   * Holds the DateFormatter objects in the same order as the matrix rows, so a row index reported
   * by the matrix indexes this list directly.
   */
  protected TossingVector dateFormatList;
  protected DateFormatter currentDateFormat;
  /**
   * Count of leading rows shown as active: rows whose index is below this value are active, and
   * the rest are inactive.
   */
  protected int divideRowPosition;
  /**
   * Row index recorded by rowWillDrag and read back by rowDidDrag once the drop has finished.
   */
  protected int dragFromIndex;
  protected JPanel controlsBox;
  protected SFTextField formattedDateField;
  protected Font textFont;
  protected Icon leftArrowDay;
  protected Icon leftArrowMonth;
  protected Icon rightArrowDay;
  protected Icon rightArrowMonth;
  protected JButton decrementMonthButton;
  protected JButton decrementDayButton;
  protected JButton incrementDayButton;
  protected JButton incrementMonthButton;
  /**
   * The buttons register this wrapper as their action listener rather than the component itself;
   * the matrix gets the component directly.
   */
  protected ListenerWeakReference weakThis = new ListenerWeakReference(this);
  protected static GregorianCalendar calendar = new GregorianCalendar();
  /**
   * Days per month, indexed by month minus one. The February entry is overwritten with 28 or 29
   * before each lookup in actionPerformed, so this table is mutable state shared by all instances.
   */
  protected static int daysInMonth[] = {
      31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

  /**
   * The box must exist and hold the matrix before loadDateFormats fills it. It must also exist
   * before createButtons, which sizes the control strip from the box's width and places the strip
   * 5 pixels below it. No format is current until a row is selected.
   */
  public DateFormatOptions () {
    Font boldFont;

    defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
    textFont = new Font("SansSerif", Font.PLAIN, 12);
    boldFont = new Font("SansSerif", Font.BOLD, 12);

    matrix = new DragMatrix();
    matrix.addDragListener(this);
    matrix.setCellHeight(18);
    matrix.setMargin(3);
    matrix.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    browserView = new AdjustableBox(3,
        "Current Formats", boldFont, 2,
        1);
    browserView.add(matrix);
    browserView.sizeToFit();
    browserView.setLocation(0, 0);
    add(browserView);

    loadDateFormats();

    createButtons();
    currentDateFormat = null;
    ContextSensitiveHelpManager.addHelpFile(this, "PFDateFormats.rtf");
  }

  /**
   * Builds the control strip with absolute positioning. The text field starts at x 34 and is 68
   * pixels narrower than the strip, leaving room for two 12-pixel buttons at each end. The
   * decrement buttons sit at x 0 and 17. The increment buttons are placed at x 0 here and only
   * moved to the right edge by doLayout. All four start disabled until a row is selected.
   */
  public void createButtons () {
    Icon leftArrowDayPressed;
    Icon leftArrowMonthPressed;
    Icon rightArrowDayPressed;
    Icon rightArrowMonthPressed;
    int viewWidth;

    controlsBox = new JPanel();
    controlsBox.setLayout(null);
    viewWidth = browserView.getWidth();
    controlsBox.setSize(viewWidth, 21);
    controlsBox
        .setLocation(0, browserView.getY() + browserView.getHeight() + 5);
    add(controlsBox);

    formattedDateField = new SFTextField();
    formattedDateField.setLayout(null);
    formattedDateField.setBorder(2);
    formattedDateField.setBounds(34, 0, viewWidth - 68, 21);
    formattedDateField.setFont(textFont);
    formattedDateField.setBackground(Color.lightGray);
    controlsBox.add(formattedDateField);

    leftArrowDay = ResourceLocator.getIcon("LeftArrowDay.gif");
    leftArrowDayPressed = ResourceLocator.getIcon("LeftArrowDayH.gif");
    leftArrowMonth = ResourceLocator.getIcon("LeftArrowMonth.gif");
    leftArrowMonthPressed = ResourceLocator.getIcon("LeftArrowMonthH.gif");
    rightArrowDay = ResourceLocator.getIcon("RightArrowDay.gif");
    rightArrowDayPressed = ResourceLocator.getIcon("RightArrowDayH.gif");
    rightArrowMonth = ResourceLocator.getIcon("RightArrowMonth.gif");
    rightArrowMonthPressed = ResourceLocator.getIcon("RightArrowMonthH.gif");

    decrementMonthButton = new JButton(leftArrowMonth);
    decrementMonthButton.setBounds(0, 0, 12, 21);
    decrementMonthButton.setPressedIcon(leftArrowMonthPressed);
    decrementMonthButton.addActionListener(weakThis);
    decrementMonthButton.setOpaque(false);
    decrementMonthButton.setEnabled(false);
    decrementMonthButton.setBorderPainted(false);
    decrementMonthButton.setRequestFocusEnabled(false);
    controlsBox.add(decrementMonthButton);

    decrementDayButton = new JButton(leftArrowDay);
    decrementDayButton.setBounds(17, 0, 12, 21);
    decrementDayButton.setPressedIcon(leftArrowDayPressed);
    decrementDayButton.addActionListener(weakThis);
    decrementDayButton.setOpaque(false);
    decrementDayButton.setEnabled(false);
    decrementDayButton.setBorderPainted(false);
    decrementDayButton.setRequestFocusEnabled(false);
    controlsBox.add(decrementDayButton);

    incrementDayButton = new JButton(rightArrowDay);
    incrementDayButton.setBounds(0, 0, 12, 21);
    incrementDayButton.setPressedIcon(rightArrowDayPressed);
    incrementDayButton.addActionListener(weakThis);
    incrementDayButton.setOpaque(false);
    incrementDayButton.setEnabled(false);
    incrementDayButton.setBorderPainted(false);
    incrementDayButton.setRequestFocusEnabled(false);
    controlsBox.add(incrementDayButton);

    incrementMonthButton = new JButton(rightArrowMonth);
    incrementMonthButton.setBounds(0, 0, 12, 21);
    incrementMonthButton.setPressedIcon(rightArrowMonthPressed);
    incrementMonthButton.addActionListener(weakThis);
    incrementMonthButton.setOpaque(false);
    incrementMonthButton.setEnabled(false);
    incrementMonthButton.setBorderPainted(false);
    incrementMonthButton.setRequestFocusEnabled(false);
    controlsBox.add(incrementMonthButton);
  }

  /**
   * Takes the format list and divider from DateFormatManager and adds one cell per formatter,
   * labelled with its format() text. An empty text gives a cell with a null label. Cells whose
   * index is below the divider are set active, so with a divider of 2 only the first two rows are
   * active.
   */
  public void loadDateFormats () {
    Vector dateFormatArray;
    int numberOfFormats;
    int index;
    DateFormatter dateFormat;
    TextCell textCell;
    String formattedDate;

    dateFormatArray = defaults.getUserDefaultVector("DateFormats", null);
    numberOfFormats = (dateFormatArray == null) ? 0 : dateFormatArray.size();

    dateFormatList = DateFormatManager.getDateFormats();
    divideRowPosition = DateFormatManager.getDivideRowPosition();
    numberOfFormats = dateFormatList.size();

    for (index = 0; index < numberOfFormats; index++) {
      dateFormat = (DateFormatter) dateFormatList.elementAt(index);
      formattedDate = dateFormat.format();
      if (formattedDate.length() == 0)
        formattedDate = null;
      textCell = new TextCell(formattedDate);
      matrix.addCell(textCell);
      if (index < divideRowPosition)
        textCell.setActive(true);
    }
  }

  /**
   * Showing the component forces a relayout so the children match its current size.
   */
  public void setVisible (boolean aFlag) {
    super.setVisible(aFlag);
    if (aFlag)
      doLayout();
  }

  /**
   * Insets the box 5 pixels on every side and reserves 40 pixels of height below it; the 21-pixel
   * control strip goes 10 pixels below the box. For a 300x200 component the box is 290x160 at
   * (5,5) and the strip is at y 175. The field spans x 34 to 256, and the increment buttons sit at
   * x 261 and 276.
   */
  public void doLayout () {
    Dimension viewSize;
    Dimension contentSize;

    viewSize = getSize();
    viewSize.width -= 10;
    viewSize.height -= 40;
    browserView.setSize(viewSize);
    browserView.setLocation(5, 5);

    controlsBox.setSize(viewSize.width, 21);
    controlsBox.setLocation(5, browserView.getY() + browserView.getHeight()
        + 10);
    formattedDateField.setBounds(34, 0, viewSize.width - 68, 21);
    incrementDayButton.setLocation(viewSize.width - 29, 0);
    incrementMonthButton.setLocation(viewSize.width - 14, 0);

    // The matrix is sized to the box's content area for the new view size, then laid out.
    contentSize = browserView.getContentSizeForSize(viewSize);
    matrix.setSize(contentSize);
    matrix.doLayout();

    super.doLayout();
  }

  /**
   * Switches all four stepping buttons together, whichever date components the current format
   * holds.
   */
  public void setControlsEnabled (boolean enable) {
    decrementDayButton.setEnabled(enable);
    decrementMonthButton.setEnabled(enable);
    incrementDayButton.setEnabled(enable);
    incrementMonthButton.setEnabled(enable);
  }

  /**
   * Both setSize overloads relayout at once, so children follow any size change made through them.
   */
  public void setSize (int width, int height) {
    super.setSize(width, height);
    doLayout();
  }

  public void setSize (Dimension size) {
    super.setSize(size);
    doLayout();
  }

  // //
  // // METHODS TO SUPPORT DragListener INTERFACE
  // //

  public boolean rowWillDrag (int fromMoveIndex, int toMoveIndex) {
    // Returning true allows every drag.
    dragFromIndex = fromMoveIndex;
    return true;
  }

  public void rowDidDrag (CompositeCell cell) {
    int draggedIndex;
    int originalIndex;
    Vector cellList;
    String cellFormat;
    DateFormatter dateFormat;
    TextCell textCell;
    int index;
    int count;

    cellList = matrix.cellList();
    textCell = (TextCell) cell;
    // The cell's new row is its position in the matrix's cell list after the drop; the old row
    // comes from dragFromIndex.
    draggedIndex = cellList.indexOf(textCell);
    cellFormat = textCell.toString();
    // the matrix reports the row the cell came from in rowWillDrag
    originalIndex = dragFromIndex;

    count = dateFormatList.size();

    // Keeps dateFormatList in row order, so index i in the list again matches row i.
    dateFormatList.moveElement(originalIndex, draggedIndex);

    // Moves the divider when the row crosses it. With a divider of 3, dragging row 5 to row 1
    // raises it to 4 and makes the moved cell active. Dragging row 1 to row 5 lowers it to 2 and
    // makes the cell inactive. A move that stays on one side, such as row 0 to row 2, leaves it
    // unchanged.
    if (divideRowPosition < originalIndex && divideRowPosition >= draggedIndex) {
      divideRowPosition++;
      textCell.setActive(true);
    } else if (divideRowPosition >= originalIndex && divideRowPosition <= draggedIndex) {
      divideRowPosition--;
      textCell.setActive(false);
    }

    // Saves the format() text of the formats in list order, stopping at the first one whose text
    // is empty, so nothing after that entry reaches the "DateFormats" default.
    cellList = new Vector();
    for (index = 0; index < count; index++) {
      dateFormat = (DateFormatter) dateFormatList.elementAt(index);
      cellFormat = dateFormat.format();
      if (cellFormat.length() == 0)
        break;
      cellList.addElement(cellFormat);
    }

    defaults.setUserDefault("DateFormats", cellList);
    // The buttons stay disabled after a drop until a row is selected again.
    setControlsEnabled(false);

    // The manager receives the new divider before being told that the default format changed.
    DateFormatManager.setDivideRowPosition(divideRowPosition);
    DateFormatManager.defaultFormatChanged();
  }

  /**
   * Reads the sample text with the previously current format before switching, so the same
   * calendar date is shown in the newly selected format. With no previous format or empty text,
   * setSampleDate falls back to today. The text colour is the system text colour for active rows
   * and dark grey for inactive ones.
   */
  public void didSelectCell (CompositeCell cell, int index) {
    Color color;
    String dateString;

    // Enabled first; setSampleDate then narrows this to the components the new format supports.
    setControlsEnabled(true);

    dateString = formattedDateField.getText();
    if (dateString.length() == 0 || currentDateFormat == null)
      dateString = null;
    else
      dateString = currentDateFormat.convertToDate(dateString);
    currentDateFormat = (DateFormatter) dateFormatList.elementAt(index);
    color = (cell.isActive()) ? SystemColor.textText
        : Color.darkGray;
    formattedDateField.setForeground(color);

    setSampleDate(dateString);
  }

  // //
  // // METHODS TO SUPPORT ActionListener INTERFACE
  // //

  public void actionPerformed (ActionEvent event) {
    String dateString;
    int year, month, day;

    // Each branch converts the field text to a canonical string whose characters 0-3, 4-5 and 6-7
    // are the year, month and day. It steps that date, rebuilds the string with zero-padded month
    // and day, and converts it back through currentDateFormat.
    if (event.getSource() == decrementMonthButton) {
      dateString = currentDateFormat.convertToDate(formattedDateField
          .getText());
      year = Integer.parseInt(dateString.substring(0, 4));
      month = Integer.parseInt(dateString.substring(4, 6));
      day = Integer.parseInt(dateString.substring(6, 8));
      // Stepping the month keeps the day where possible and clamps it to the new month's length:
      // 20240331 becomes 20240229, because 2024 is a leap year.
      if (month == 1) {
        year--;
        month = 12;
      } else
        month--;
      // February's length is set for the target year before the clamp reads it.
      daysInMonth[1] = (calendar.isLeapYear(year)) ? 29 : 28;
      if (day > daysInMonth[month - 1])
        day = daysInMonth[month - 1];
      dateString = MutableString.stringWithFormat("%4d", year)
          + MutableString.stringWithFormat("%02d", month)
          + MutableString.stringWithFormat("%02d", day);
      dateString = currentDateFormat.convertToAscii(dateString);
      formattedDateField.setText(dateString);
      // decrement the day
    } else if (event.getSource() == decrementDayButton) {
      dateString = currentDateFormat.convertToDate(formattedDateField
          .getText());
      year = Integer.parseInt(dateString.substring(0, 4));
      month = Integer.parseInt(dateString.substring(4, 6));
      day = Integer.parseInt(dateString.substring(6, 8));
      // Going back from the 1st tries day 31 of the previous month and lets the clamp below cut it
      // down, so 20230301 becomes 20230228 and 20230101 becomes 20221231.
      if (day == 1) {
        day = 31;
        month--;
        if (month < 1) {
          month = 12;
          year--;
        }
      } else
        day--;
      daysInMonth[1] = (calendar.isLeapYear(year)) ? 29 : 28;
      if (day > daysInMonth[month - 1])
        day = daysInMonth[month - 1];
      dateString = MutableString.stringWithFormat("%4d", year)
          + MutableString.stringWithFormat("%02d", month)
          + MutableString.stringWithFormat("%02d", day);
      dateString = currentDateFormat.convertToAscii(dateString);
      formattedDateField.setText(dateString);
      // increment the day
    } else if (event.getSource() == incrementDayButton) {
      dateString = currentDateFormat.convertToDate(formattedDateField
          .getText());
      year = Integer.parseInt(dateString.substring(0, 4));
      month = Integer.parseInt(dateString.substring(4, 6));
      day = Integer.parseInt(dateString.substring(6, 8));
      // The leap-year check must come before the end-of-month test: 20240228 steps to 20240229,
      // while 20230228 steps to 20230301.
      daysInMonth[1] = (calendar.isLeapYear(year)) ? 29 : 28;
      if (day == daysInMonth[month - 1]) {
        day = 1;
        month++;
        if (month > 12) {
          month = 1;
          year++;
        }
      } else
        day++;
      dateString = MutableString.stringWithFormat("%4d", year)
          + MutableString.stringWithFormat("%02d", month)
          + MutableString.stringWithFormat("%02d", day);
      dateString = currentDateFormat.convertToAscii(dateString);
      formattedDateField.setText(dateString);
      // increment the month
    } else if (event.getSource() == incrementMonthButton) {
      dateString = currentDateFormat.convertToDate(formattedDateField
          .getText());
      year = Integer.parseInt(dateString.substring(0, 4));
      month = Integer.parseInt(dateString.substring(4, 6));
      day = Integer.parseInt(dateString.substring(6, 8));
      // 20230131 steps to 20230228, and 20231231 steps to 20240131.
      if (month == 12) {
        year++;
        month = 1;
      } else
        month++;
      daysInMonth[1] = (calendar.isLeapYear(year)) ? 29 : 28;
      if (day > daysInMonth[month - 1])
        day = daysInMonth[month - 1];
      dateString = MutableString.stringWithFormat("%4d", year)
          + MutableString.stringWithFormat("%02d", month)
          + MutableString.stringWithFormat("%02d", day);
      dateString = currentDateFormat.convertToAscii(dateString);
      formattedDateField.setText(dateString);
    }
  }

  /**
   * Takes a canonical year-month-day string, or null for today's date. Today's date is built from
   * the system Calendar, with the zero-based month shifted up by one and month and day
   * zero-padded.
   */
  public void setSampleDate (String dateString) {
    Calendar today;
    String day;
    String month;
    String year;
    String canonicalDate;
    String formattedDate;
    boolean isMonthEnabled;
    boolean isDayEnabled;

    if (dateString == null) {
      today = Calendar.getInstance();
      day = MutableString.stringWithFormat("%02d", today
          .get(Calendar.DAY_OF_MONTH));
      month = MutableString.stringWithFormat("%02d", today
          .get(Calendar.MONTH) + 1);
      year = MutableString.stringWithFormat("%d", today.get(Calendar.YEAR));
      canonicalDate = year + month + day;
    } else
      canonicalDate = dateString;

    if (currentDateFormat != null)
      formattedDate = currentDateFormat.convertToAscii(canonicalDate);
    else
      formattedDate = null;

    // A null result, either from no current format or from the format, leaves the field's old text
    // and disables all four buttons. Otherwise the month buttons follow isComponentAvailable(1)
    // and the day buttons follow isComponentAvailable(2).
    if (formattedDate == null) {
      isMonthEnabled = false;
      isDayEnabled = false;
    } else {
      formattedDateField.setText(formattedDate);
      isMonthEnabled = currentDateFormat.isComponentAvailable(1);
      isDayEnabled = currentDateFormat
          .isComponentAvailable(2);
    }
    decrementMonthButton.setEnabled(isMonthEnabled);
    incrementMonthButton.setEnabled(isMonthEnabled);
    decrementDayButton.setEnabled(isDayEnabled);
    incrementDayButton.setEnabled(isDayEnabled);
  }
}
