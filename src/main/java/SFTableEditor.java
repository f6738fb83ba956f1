/*
 * Wraps an SFTable in a scroll pane and adds a per-row status header, a corner button that scrolls
 * to the selection, auto-scrolling while dragging near the edges, and checks on mandatory cells.
 * Many setters hand straight through to the table or its model. The editor itself turns cell
 * values into strings, rewriting date, number and time cells in place and reopening the cell after
 * bad input. In detail mode the row header holds one button per row whose icon shows whether the
 * row's mandatory columns are filled, and clicking a button clears that row and notifies the
 * registered SFTableEditorListeners, which also hear about ended edits, selections, moves and
 * additions.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.CellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

public class SFTableEditor extends JScrollPane implements ActionListener, SFConstants, AdjustmentListener, Runnable, SFTableEditorInterface, SFEditingListener, FocusListener {

	/**
	 * The wrapped table. It is null until a constructor assigns it, which is why the overridden
	 * setters and repaint test it before use.
	 */
	SFTable table;
	private JButton uArrow;
	private JComponent rowHeader;
	boolean isDetail = false;

	/**
	 * Written from drag handling and read by the scrolling thread's loop; volatile so that setting
	 * it false in setCacheWindowLocation ends that loop.
	 */
	volatile boolean needScrolling ;
	/**
	 * Floating window that setCacheWindowLocation moves to follow the pointer's y, held between
	 * yLower and yUpper.
	 */
	CacheWindow cache;
	/**
	 * Largest view y position that run will scroll to.
	 */
	int contentHeight;
	/**
	 * Table y limits for a drag: past yUpper or below yLower the view auto-scrolls instead of
	 * moving the cache window further.
	 */
	int yUpper, yLower;
	/**
	 * Pixels added to the view y on each 50 ms tick of run; positive scrolls down, negative
	 * scrolls up.
	 */
	private volatile int scrollAmount;
	int xOrigin, yAdjust=0;
	private Thread scrollingThread;
	private ImageIcon uArrowImageIcon;
	/**
	 * One header button per row, where the index equals the row. It is created only in detail
	 * mode, and the row-header methods index into it directly.
	 */
	private Vector detailButtons;
	private boolean isPacket = false;
	/**
	 * True only while actionPerformed is clearing a row from its header button.
	 */
	private boolean processingNewRow = false;
	/**
	 * True only while moveRow runs.
	 */
	boolean isRowMoved = false;
	/**
	 * True only while stopEditing is inside stopCellEditing.
	 */
	private boolean isEditingStopped = false;
	boolean isDraggable = false;
	private Vector tableEditorListeners;
	private ActionDelayer delayer;
	/**
	 * Cell that the delayed no-argument selectCell opens; set this before scheduling it.
	 */
	private int rowToSelect;
	private int columnToSelect;
	private int lastEditedColumn;
	private String templateKey;
	Vector columnResizeListeners;
	private MouseMotionAdapter columnResizeAdapter;
	/**
	 * Header is 15 px wide and buttons 14 px, so (15 - 14) / 2 gives each button an x offset of 0
	 * in integer arithmetic.
	 */
	static int ROW_HEADER_WIDTH = 15;
	private static int DETAIL_BUTTON_SIZE = 14;
	/**
	 * Codes returned by rowStatus.
	 */
	private static int READY_STATUS = 1;
	private static int SUSPEND_STATUS = 2;
	private static int NEW_STATUS = 3;
	/**
	 * Shared by all instances and loaded once by initializeImages.
	 */
	private static ImageIcon READY = null;
	private static ImageIcon SUSPEND = null;
	private static ImageIcon NEW = null;
	// lazily resolved classes that cell values are compared against
	static Class sfTextFieldClass;
	static Class jTextAreaClass;
	static Class stringClass;
	static Class sfImageFieldClass;
	static Class sfComboBoxClass;
	static Class tablePopUpMenuButtonClass;
	 
/**
 * Builds a non-detail editor. additionalSetup runs after the table exists, because it attaches
 * listeners to the table. Here isDetail is false and detailButtons stays null, so no row header is
 * built.
 */
public SFTableEditor(){

	initializeImages();
	table = new SFTable(this);
	table.addFocusListener(this);
	table.setDelegate(this);
	table.setBackground(Color.lightGray);
	table.setSelectionBackground(Color.lightGray);
	table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	cache = new CacheWindow();
	tableEditorListeners = new Vector();
	additionalSetup();
	setupListeners();
    setViewportView(table);
	doLayout();
	table.doLayout();
	// After layout, the pane is shrunk by the gap between the viewport and the table's original
	// height. For example, a 200 px viewport holding a table originally 180 px high loses 20 px. A
	// negative gap makes the pane taller instead.
	int bottomBorder = viewport.getHeight() - table.getOriginalHeight();
	super.setSize(getWidth(), (getHeight() - bottomBorder));
	delayer = new ActionDelayer();
}
public void showCellEditor(int row, int column) {
	table.showCellEditor(row, column);
}
/**
 * Builds a detail editor from a packet. detailButtons and isDetail must be set before
 * additionalSetup, because it calls setIsDetail, which creates one header button per row.
 */
public SFTableEditor(DetailBoxPacket packet){
	
	initializeImages();
	table = new SFTable(this, packet);
	table.addFocusListener(this);	
	table.setDelegate(this);
	table.setBackground(Color.lightGray);
	table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	table.setIsExtendable(true);
	table.getTableHeader().setReorderingAllowed(false);
	cache = new CacheWindow();
	detailButtons = new Vector();
	isDetail = true;
	isPacket = true;
	tableEditorListeners = new Vector();
	additionalSetup();
	setupListeners();
    setViewportView(table);
	// isPacket is already true here, so the table is placed at the viewport origin rather than at
	// the packet frame's position.
	setBounds(packet.frame());
	doLayout();
	table.doLayout();
	int bottomBorder = viewport.getHeight() - table.getOriginalHeight();
	super.setSize(getWidth(), (getHeight() - bottomBorder));
	delayer = new ActionDelayer();
}
/**
 * Installs the header mouse-motion adapter that handles column resizing, and an empty list for
 * addColumnResizeListener.
 */
public void setupListeners(){
	columnResizeListeners = new Vector();
	columnResizeAdapter = new SFTableEditorClosure(this);

	table.getTableHeader().addMouseMotionListener(columnResizeAdapter);
}
/**
 * Only READY is checked, since all three icons are loaded together.
 */
protected void initializeImages(){

	if(READY == null){
		READY = ResourceLocator.getImageIconForFile("detailRowReady.gif");
		SUSPEND = ResourceLocator.getImageIconForFile("detailRowSuspended.gif");
		NEW = ResourceLocator.getImageIconForFile("detailRowNew.gif");
	}	
}	
public int widthChange(){

	return table.widthChange();
}	
public void addSFTableEditorListener(SFTableEditorListener listener){

	tableEditorListeners.add(listener);
}
public void removeSFTableEditorListener(SFTableEditorListener listener){

	tableEditorListeners.remove(listener);
}
/**
 * Records the column for getLastEditedColumn before notifying listeners, so a listener can already
 * read it. Note the argument order is column first, then row.
 */
public void cellDidEndEditing(int column, int row){

	SFTableEditorListener listener;
	lastEditedColumn = column;
	int size = tableEditorListeners.size();
	for(int i=0; i < size; i++){
			
		listener = (SFTableEditorListener)tableEditorListeners.elementAt(i);
		listener.cellDidEndEditing(column, row, this);
	}		
}
public void setColumnReorderingAllowed(boolean value){

	table.getTableHeader().setReorderingAllowed(value);
}
public void setColumnWidth(int columnNumber, int width){

	table.getTableColumn(columnNumber).setPreferredWidth(width);
}
public TableColumn getTableColumn(int columnNumber){

	return table.getTableColumn(columnNumber);
}
public void setTextCapitalizationForColumn(int capitalization, int column){

	table.setTextCapitalizationForColumn(capitalization, column);
}
public void setTextLengthForColumn(int length, int column){

	table.setTextLengthForColumn(length, column);
}	
public void setTextFontForColumn(int column, Font font){
	
	table.setTextFontForColumn(column, font);
}	
public void setMarginForColumn(int margin, int column){
	
	table.setMarginForColumn(margin, column);	
}	
public void setSmartActionForColumn(int smartAction, int column){
	
	table.setSmartActionForColumn(smartAction, column);
}	 
/**
 * Turning detail mode on replaces detailButtons with an empty vector, so setRowHeader creates a
 * fresh button for every row in a new null-layout panel. Each row starts as SUSPEND when a
 * mandatory cell is blank, otherwise READY. Turning it off drops the header view.
 */
public void setIsDetail(boolean isDetail){
	
	int rowCount;
	int rowMargin;
	int rowHeight;
		
	this.isDetail = isDetail;
	if(this.isDetail){
		detailButtons = new Vector();
		rowMargin = table.getRowMargin();
		// The header height per row adds half the row margin. For example, height 16 with margin 2
		// gives 17 px, and 10 rows give a 170 px header.
		rowHeight = table.getRowHeight() + rowMargin/2;
		rowCount = table.getRowCount();
		if(rowHeader != null){
			rowHeader = null;
		}
		rowHeader = new JPanel();
		((JPanel)rowHeader).setLayout(null);
		rowHeader.setBounds(0,0,ROW_HEADER_WIDTH,rowHeight*rowCount);
		rowHeader.setPreferredSize(new Dimension(ROW_HEADER_WIDTH,rowHeight*rowCount));
		for(int i=0; i < rowCount; i++){
			if(rowHasBlankManditory(i)){
				setRowHeader(i, SUSPEND);
			}else{
				setRowHeader(i, READY);
			}
		}
		setRowHeaderView(rowHeader);
	}else{
		rowHeader = null;
		setRowHeaderView(null);
	}
}
public void setBackground(Color aColor){

	super.setBackground(aColor);
	if(table != null){
		table.setBackground(aColor);
	}
}
public void setSelectionBackground(Color aColor){

	table.setSelectionBackground(aColor);
}
public boolean isDetail(){

	return isDetail;
}
/**
 * A listener that is already present is not added again.
 */
public void addColumnResizeListener(SFTableEditor listener){

	if(!columnResizeListeners.contains(listener)){
		columnResizeListeners.addElement(listener);
	}
}
/**
 * Returns true at the first mandatory column whose value is null or an empty SFTextField,
 * JTextArea or String. Values of any other class are never treated as blank here, unlike in
 * rowStatus.
 */
public boolean rowHasBlankManditory(int row){
	
	Object value;
	
	int numberOfColumns = table.getColumnCount();
	
	for(int i=0; i < numberOfColumns; i++){
		value = getValueAt(row,i);
		if(value == null){
			if(isManditoryColumn(i)){
				return true;
			}
		}else{
			Class classType = value.getClass();
			if(classType.equals(sfTextFieldClass == null ? sfTextFieldClass = loadClass("SFTextField") : sfTextFieldClass)){
				if(((SFTextField)getValueAt(row,i)).getText().length() < 1){
					if( isManditoryColumn(i)){
						return true;
					}
				}
			}else if(classType.equals(jTextAreaClass == null ? jTextAreaClass = loadClass("javax.swing.JTextArea") : jTextAreaClass)){
				if(((JTextArea)getValueAt(row,i)).getText().length() < 1){
					if( isManditoryColumn(i)){
						return true;
					}
				}
			}else if(classType.equals(stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass)){
				if( ((String)getValueAt(row,i)).length() < 1){
					if( isManditoryColumn(i)){
						return true;
					}
				}
			}
		}
	}
	return false;
}
/**
 * Counts rows whose cell in this column is a non-empty SFTextField, JTextArea or String. Null
 * cells and cells of other classes are not counted.
 */
public int validRowCountForColumn(int column){
	
	int count = 0;
	int rows = table.getRowCount();
	for(int i=0; i < rows; i++){
		if(getValueAt(i, column) != null){
			Class classType = getValueAt(i, column).getClass();
			if(classType.equals(sfTextFieldClass == null ? sfTextFieldClass = loadClass("SFTextField") : sfTextFieldClass)){
				if(((SFTextField)getValueAt(i,column)).getText().length() > 0){
					count++;
				}
			}else if(classType.equals(jTextAreaClass == null ? jTextAreaClass = loadClass("javax.swing.JTextArea") : jTextAreaClass)){
				if(((JTextArea)getValueAt(i,column)).getText().length() > 0){
					count++;
				}
			}else if(classType.equals(stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass)){
				if( ((String)getValueAt(i,column)).length() > 0){
					count++;
				}
			}
		}
	}
	return count;
}
/**
 * Scans columns left to right and returns SUSPEND_STATUS at the first blank mandatory cell. If no
 * recognised value is filled, it returns NEW_STATUS; otherwise READY_STATUS. For example, an
 * all-null row with no mandatory columns is NEW, while one filled optional cell before a blank
 * mandatory one still gives SUSPEND. Unrecognised classes leave the row counted as blank.
 */
public int rowStatus(int row){

	Object value;
	boolean isBlank = true;
	
	int numberOfColumns = table.getColumnCount();
	
	for(int i=0; i < numberOfColumns; i++){
		value = getValueAt(row,i);
		if(value == null){
			if(isManditoryColumn(i)){
				return SUSPEND_STATUS;
			}
		}else{
			Class classType = value.getClass();
			if(classType.equals(sfTextFieldClass == null ? sfTextFieldClass = loadClass("SFTextField") : sfTextFieldClass)){
				if(((SFTextField)getValueAt(row,i)).getText().length() < 1){
					if( isManditoryColumn(i)){
						return SUSPEND_STATUS;
					}
				}else{
					isBlank = false;
				}
			}else if(classType.equals(jTextAreaClass == null ? jTextAreaClass = loadClass("javax.swing.JTextArea") : jTextAreaClass)){
				if(((JTextArea)getValueAt(row,i)).getText().length() < 1){
					if( isManditoryColumn(i)){
						return SUSPEND_STATUS;
					}
				}else{
					isBlank = false;
				}
			}else if(classType.equals(stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass)){
				if( ((String)getValueAt(row,i)).length() < 1){
					if( isManditoryColumn(i)){
						return SUSPEND_STATUS;
					}
				}else{
					isBlank = false;
				}
			}else if(classType.equals(sfImageFieldClass == null ? sfImageFieldClass = loadClass("SFImageField") : sfImageFieldClass)){
				// An image field counts as blank when it holds no image; combo boxes and pop-up
				// buttons count as blank when their selected index is -1.
				if(((SFImageField)getValueAt(row,i)).getImage() == null){
					if( isManditoryColumn(i)){
						return SUSPEND_STATUS;
					}
				}else{
					isBlank = false;
				}
			}else if(classType.equals(sfComboBoxClass == null ? sfComboBoxClass = loadClass("SFComboBox") : sfComboBoxClass)){
				if(((SFComboBox)getValueAt(row,i)).getSelectedIndex() == -1){
					if( isManditoryColumn(i)){
						return SUSPEND_STATUS;
					}
				}else{
					isBlank = false;
				}
			}else if(classType.equals(tablePopUpMenuButtonClass == null ? tablePopUpMenuButtonClass = loadClass("TablePopUpMenuButton") : tablePopUpMenuButtonClass)){
				if(((TablePopUpMenuButton)getValueAt(row,i)).getSelectedIndex() == -1){
					if( isManditoryColumn(i)){
						return SUSPEND_STATUS;
					}
				}else{
					isBlank = false;
				}
			}
		}
	}
	if(isBlank){
		return NEW_STATUS;
	}
	return READY_STATUS;
}
public int getDataType(int column){

	return table.getDataType(column);
}
/**
 * Returns the cell as text, or null for a null cell, an unrecognised value class or rejected
 * input. For SFTextField cells it also normalises the text by the column's text data type and
 * writes the result back into the cell. Callers therefore change the table just by reading it.
 */
public String getStringValueAt(int row, int column){
	
	Object  value;
	String  string;
	
	value = getValueAt(row, column);
	if(value == null){
		return null;
	}
	Class classType = value.getClass();
	if(classType.equals(sfTextFieldClass == null ? sfTextFieldClass = loadClass("SFTextField") : sfTextFieldClass)){
		SFTextField field = (SFTextField)value;
		string = field.getText();
		switch(table.model.getTextDataTypeForColumn(column)){
			// Type 0 is handled as a date: the text is parsed through DateFormatManager, then
			// converted back to the default format's ASCII form when that format is valid.
			case 0 :
				String asciiDateString = string;
				string = DateFormatManager.convertToDate(asciiDateString);
				if(string == null && !CommonFunction.isEmptyString(asciiDateString)){
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog((JFrame)SwingUtilities.windowForComponent(this), 
						"Date not recognized. Check your date format preferences.", "Invalid date format", JOptionPane.ERROR_MESSAGE);
					// The bad text is replaced with an empty string (setCellValue skips only
					// null), and the cell is reopened after the current event through the delayer.
					// That delayed call names the no-argument selectCell, which reads rowToSelect
					// and columnToSelect, so those fields are set first.
					setCellValue(row, column, "");
					// try to recover from this error by going back to the bad cell and allow the user to reenter a date
					rowToSelect = row;
					columnToSelect = column;
					delayer.runDelayedAction(this, "selectCell");
					return null;
				}				
				DateFormatter formatter = DateFormatManager.getDefaultDateFormat();
				if(formatter.isFormatValid()){
					string = formatter.convertToAscii(string);
				}
				setCellValue(row, column, string);
				break;
			case 3:
			case 4:
				// Types 3 and 4 are numeric. The format string is built from the field's maximum
				// length and precision, so length 10 and precision 2 give "%10.2f".
				String digits = "%" + MutableString.stringWithFormat("%d",field.getMaxFieldLength()) + "." + MutableString.stringWithFormat("%d",field.getPrecision()) + "f";		
				double number = 0;
				try{
					number = Double.valueOf(string).doubleValue();
				}catch(NumberFormatException e){
					System.out.println(e);
					if(!CommonFunction.isEmptyString(string)){
						Toolkit.getDefaultToolkit().beep();
						JOptionPane.showMessageDialog((JFrame)SwingUtilities.windowForComponent(this), 
							"Number not recognized.", "Invalid number", JOptionPane.ERROR_MESSAGE);
						rowToSelect = row;
						columnToSelect = column;
						delayer.runDelayedAction(this, "selectCell");
						return null;
					}
				}
				// Trimming removes the padding that the width in the format adds.
				string =  MutableString.stringWithFormat(digits, number).trim();
				setCellValue(row, column, string);
				break;
			// Type 11 is a time: the text is converted with asciiToTime and then timeToAscii, and
			// at either step a null result keeps the previous text.
			case 11:
				string = TimeFormatManager.asciiToTime(string);
				if (string == null) {
					string = field.getText();
				}
				String asciiString = TimeFormatManager.timeToAscii(string);
				if (asciiString == null) {
					asciiString = string;
				}
				string = asciiString;
				setCellValue(row, column, string);
				break;
		}
	}else if(classType.equals(jTextAreaClass == null ? jTextAreaClass = loadClass("javax.swing.JTextArea") : jTextAreaClass)){
		string = ((JTextArea)value).getText();
	}else if(classType.equals(stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass)){
		string = ((String)value);
	}else if(classType.equals(sfComboBoxClass == null ? sfComboBoxClass = loadClass("SFComboBox") : sfComboBoxClass)){
		// The combo box's selected item is cast to String, so a non-String item throws
		// ClassCastException.
		string = ((String)((SFComboBox)value).getSelectedItem());
	}else if(classType.equals(tablePopUpMenuButtonClass == null ? tablePopUpMenuButtonClass = loadClass("TablePopUpMenuButton") : tablePopUpMenuButtonClass)){
		string = ((TablePopUpMenuButton)value).getSelectedItem();
	}else{
		string = null;
	}
	return string;
}
/**
 * Target of delayed actions; it reopens the stored cell and marks its row as selected in the
 * model.
 */
public void selectCell(){

	table.editCellAt(rowToSelect, columnToSelect);
	setSelectedRow(rowToSelect);
}
public void selectCellAfterEvent(int row, int column){

	rowToSelect = row;
	columnToSelect = column;
	delayer.runDelayedAction(this, "selectCell");
}
public void setManditoryColumn(int column, boolean manditory){

	table.setManditoryColumn(column, manditory);
}
public boolean isManditoryColumn(int column){

	return table.isManditoryColumn(column);
}	
public boolean isExtendable(){
	
	return table.isExtendable();
}
public void setIsExtendable(boolean flag){
	
	table.setIsExtendable(flag);
}
public void setHelpKey(String key){

	templateKey = key;
}
public String getHelpKey(int column){

	return table.getSystemName(column) + "@G@" + templateKey;
}
/**
 * Takes y relative to the table minus yAdjust. If y passes a limit, the window stays at that limit
 * and the overshoot becomes scrollAmount. For example, with yUpper 300 and y 320 the view moves 20
 * px per tick. A scrolling thread starts only if none is flagged as running.
 */
final void setCacheWindowLocation(int x, MouseEvent event){

	int y;
	if(event.getComponent().getClass().equals(sfTextFieldClass == null ? sfTextFieldClass = loadClass("SFTextField") : sfTextFieldClass)){
		y = event.getY() - yAdjust;
	}else{
		y = event.getY() - yAdjust;
	}
	int yPrime;
	if(y >= yUpper){
		scrollAmount = y - yUpper;
		yPrime = yUpper;
		if(!needScrolling){
			needScrolling = true;
			scrollingThread = new Thread(this);scrollingThread.start();
		}
	}else if(y <= yLower){
		scrollAmount = y - yLower;
		yPrime = yLower;
		if(!needScrolling){
			needScrolling = true;
			scrollingThread = new Thread(this);scrollingThread.start();
		}
	}else{
		// Inside the limits the window follows y, and clearing needScrolling makes the running
		// loop exit after its current sleep.
		yPrime = y;
		needScrolling = false;
		if(scrollingThread != null){
			scrollingThread = null;
		}
	}
	// x is used unchanged as a screen x; only y is converted from table coordinates to screen
	// coordinates.
	Point aPoint = new Point(x, yPrime);
	SwingUtilities.convertPointToScreen(aPoint,table);
	cache.setLocation(x, aPoint.y);
}
/**
 * The point arrives in this pane's coordinates and is converted to the table's before the lookup.
 */
public int columnAtPoint(Point point){

	Point correctedPoint = SwingUtilities.convertPoint(this, point, table);
	return table.columnAtPoint(correctedPoint);
}	
/**
 * Returns the editing row, not JTable's selected row, so it is -1 whenever no cell is being
 * edited.
 */
public int getSelectedRow(){

	return table.getEditingRow();
}
/**
 * Runs on the scrolling thread. Every 50 ms it shifts the view by scrollAmount, clamped to
 * 0..contentHeight. The change is posted to the event thread, because Swing components must be
 * changed there.
 */
public void run(){

	while(needScrolling){
		final Point p = getViewport().getViewPosition();
		p.y = p.y + scrollAmount;
		if(p.y < 0){
			p.y = 0;
		}else if(p.y > contentHeight){
			p.y = contentHeight;
		}
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				getViewport().setViewPosition(p);
			}
		});
		try{
			Thread.currentThread().sleep(50);
		}catch(Exception e){}
	}	
}
public void setRowHeight(int height){

	table.setRowHeight(height);
}
public int getRowHeight(){

	return table.getRowHeight();
}
/**
 * The row is stored in the model. A negative row also clears the table's selection.
 */
public void setSelectedRow(int row){

	table.model.setSelectedRow(row);
	if(row < 0){
		table.clearSelection();
	}
}
public void didSelectRow(int row, int column){

	SFTableEditorListener  listener;
	int size = tableEditorListeners.size();
	for(int i=0; i < size; i++){
		listener = (SFTableEditorListener)tableEditorListeners.elementAt(i);
		listener.rowSelected(row, column, this);
	}		
}
/**
 * isRowMoved is raised for the whole move. Listeners are told only when the row actually changed
 * position. Drag state is reset, editing resumes on the new row in the selected column, and in
 * detail mode the header icons follow the row.
 */
public void moveRow(int oldRow, int newRow){
	
	SFTableEditorListener  listener;
	
	isRowMoved = true;
	table.moveRow(oldRow, newRow);
	if(oldRow != newRow){
		int size = tableEditorListeners.size();
		for(int i=0; i < size; i++){
			listener = (SFTableEditorListener)tableEditorListeners.elementAt(i);
			listener.rowMoved(oldRow, newRow, this);
		}		
	}
	table.setDragged(false);
	table.setIsDraggingInitialized(false);
	table.editCellAt(newRow,table.getSelectedColumn());
	if(isDetail){
		moveDetailButtons(oldRow, newRow);
	}
	isRowMoved = false;
}
/**
 * Moves only icons; the button count is unchanged because each insert is paired with one delete.
 * Moving row 4 to 1 inserts at 1, which pushes the old row to 5, and then deletes 5. Moving row 1
 * to 4 inserts at 5 and then deletes 1.
 */
public void moveDetailButtons(int oldRow, int newRow){
	
	if(oldRow == newRow){
		return;
	}
	Icon oldIcon = ((JButton)detailButtons.elementAt(oldRow)).getIcon();
	if(oldRow > newRow){
		insertRowHeader(newRow, oldIcon);
		deleteRowHeader(oldRow + 1);
	}else{
		insertRowHeader(newRow + 1, oldIcon);
		deleteRowHeader(oldRow);
	}
	rowHeader.repaint();
	getRowHeader().repaint();
	table.repaint();
}
/**
 * Wires the scroll bar, mouse and key listeners and the corner button. For detail editors,
 * setIsDetail has already created the buttons, so the loop that follows only resets every icon to
 * NEW, overriding the READY/SUSPEND icons that setIsDetail chose.
 */
public void additionalSetup(){
	
	int rowCount;
    
	getVerticalScrollBar().addAdjustmentListener(this);
	SFTableEditorClosure2 mouseListener = new SFTableEditorClosure2(this);
	table.addMouseListener(mouseListener);
	addKeyListener(new SFTableEditorClosure3(this));
		
	setIsDetail(isDetail);
	rowCount = table.getRowCount();
	if(isDetail){
		for(int i=0; i < rowCount; i++){
			setRowHeader(i, NEW);
		}
	}
	table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	// One scroll-bar arrow click moves by one row height.
	getVerticalScrollBar().setUnitIncrement(table.getRowHeight());
	uArrowImageIcon = ResourceLocator.getImageIconForFile("Uarrow.gif");
	uArrow = new JButton(uArrowImageIcon);
	uArrow.setBorder(BorderUIResource.getRaisedBevelBorderUIResource());
	uArrow.addActionListener(this);
	uArrow.setRequestFocusEnabled(false);
	setCorner(JScrollPane.UPPER_RIGHT_CORNER, uArrow);
	
	setViewportView(table);
	setColumnHeaderView(table.getTableHeader());
	table.addMouseListener(new SFTableEditorClosure4(this));
	table.addMouseMotionListener(new SFTableEditorClosure5(this));
}
/**
 * The rectangle passed in is changed: for packets its x and y are set to 0 after the pane is
 * placed, so callers see their own rectangle altered. The table then fills that area.
 */
public void setBounds(Rectangle bounds){

	super.setBounds(bounds);
	if(isPacket){
		bounds.x = 0;
		bounds.y = 0;
	}
	if(table != null){
		table.setBounds(bounds);
		table.sizeColumnsToFit(-1);
		// Columns are first fitted to the new width; afterwards, a user's column drag trades width
		// only with the neighbouring column.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
	}
}
public void setBounds(int x, int y, int w, int h){

	super.setBounds(x,y,w,h);
	if(table != null){
		if(isPacket){
			table.setBounds(0,0,w,h);
		}else{
			table.setBounds(x,y,w,h);
		}
		table.sizeColumnsToFit(-1);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
	}
}
public void setSize(Dimension dim){

	super.setSize(dim);
	if(table != null){
		table.setSize(dim);
		table.sizeColumnsToFit(-1);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
	}
}
public void setSize(int w, int h){

	super.setSize(w,h);
	if(table != null){
		table.setSize(w,h);
		table.sizeColumnsToFit(-1);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
	}
}
public void addColumn(String aTitle, Class objectType){

	table.addColumn(aTitle, objectType);
}
public void addColumnWithList(String aTitle, Class objectType, Vector items){

	table.addColumnWithList(aTitle, objectType, items);
}
/**
 * In detail mode existing buttons are reused and only new rows get buttons. Every icon becomes
 * NEW, and the header height uses the full row margin.
 */
public void setNumberOfRows(int rows){

	int rowCount;
	int rowHeight;
	int rowMargin;
	
	table.setNumberOfRows(rows);
	if(isDetail){
		rowMargin = table.getRowMargin();
		rowHeight = table.getRowHeight() + rowMargin;
		rowCount = table.getRowCount();
		rowHeader.setPreferredSize(new Dimension(ROW_HEADER_WIDTH, rowHeight*rowCount));
		for(int i=0; i < rowCount; i++){
			setRowHeader(i, NEW);
		}
		setRowHeaderView(rowHeader);
	}
}
public int getNumberOfRows(){
	
	return table.getRowCount();
}
/**
 * Resizes the table to as many rows as fit the viewport, never fewer than 0. For example, a 200 px
 * viewport with rows of 18 px plus a 2 px margin gives 10 rows. Any edit is cancelled and focus
 * moves on; repaint happens only when asked.
 */
public void clearAllRows(boolean _repaint){
	
	int remainder = getViewport().getHeight();
    int maxVisibleModels = Math.max(0, remainder / (table.getRowHeight() + table.getRowMargin()));
	table.setNumberOfRows(maxVisibleModels);
	
	int columnCount = table.getColumnCount();
	for(int i=0; i < maxVisibleModels; i++){
		for(int j=0; j < columnCount; j++){
			// setCellValue ignores null, so these calls leave the cell contents as they are.
			setCellValue(i, j, null);
		}
		if(isDetail){
			setRowHeader(i, NEW);
		}
	}
	CellEditor editor = table.getCellEditor();
	if(editor != null){
		editor.cancelCellEditing();
		table.clearSelection();
		transferFocus();
	}
	if(_repaint){
		repaint();
	}
}
/**
 * Commits the current edit when an editor is active; isEditingStopped is true only during that
 * commit.
 */
public void stopEditing(){
				
	CellEditor editor = table.getCellEditor();
	if(editor != null){
		isEditingStopped = true;
		editor.stopCellEditing();
		isEditingStopped = false;
	}
}
public void abortEditing(){
				
	CellEditor editor = table.getCellEditor();
	if(editor != null){
		editor.cancelCellEditing();
	}
}
/**
 * When the deleted row is being edited, the edit is committed first and the same row and column
 * are reopened afterwards, so editing continues on the row that moves into that position.
 */
public void deleteRow(int row){
	
	int col;
	
	if(row == table.getEditingRow()){
		col = table.getEditingColumn();
		stopEditing();
		table.model.deleteRow(row);
		selectCell(row, col);
	}else{
		table.model.deleteRow(row);
	}
}
/**
 * Handles the editing row the same way as deleteRow, then calls the rowAdded hook.
 */
public void insertRow(int row, Object[] items){

	int col;
	
	if(row == table.getEditingRow()){
		col = table.getEditingColumn();
		stopEditing();
		table.model.insertRow(row, items);
		selectCell(row, col);
	}else{
		table.model.insertRow(row, items);
	}
	rowAdded(row);
}
/**
 * The header is updated only if the table reports more rows afterwards. Then the header height
 * grows and the last row's icon is set from its mandatory check.
 */
public void setDataInRow(int rowIndex, Object[] items){
	
	int rowCount = table.getRowCount();
	table.setDataInRow(rowIndex, items);
	if(isDetail){
		if(rowCount < table.getRowCount()){
			rowCount = table.getRowCount();
			int rowMargin = table.getRowMargin();
			int rowHeight = table.getRowHeight() + rowMargin;
			rowHeader.setPreferredSize(new Dimension(ROW_HEADER_WIDTH, rowHeight*rowCount));
			if(rowHasBlankManditory(rowCount - 1)){
				setRowHeader(rowCount - 1, SUSPEND);
			}else{
				setRowHeader(rowCount - 1, READY);
			}
		}
	}
}
/**
 * Reuses the row's button if one exists. Otherwise it appends a new button, which is correct only
 * when row equals the current button count. Buttons report clicks to actionPerformed, which clears
 * their row.
 */
public void setRowHeader(int row, ImageIcon icon){

	if(row < detailButtons.size()){
		((JButton)detailButtons.elementAt(row)).setIcon(icon);
		rowHeader.repaint();
	}else{
		int offset=0;
		int rowMargin = table.getRowMargin();
		int rowHeight = table.getRowHeight();
		// Centres the button vertically in the row. For example, row height 20 gives an offset of
		// (20 - 14) / 2 = 3, so row 2's button sits at y 43.
		if(rowHeight < DETAIL_BUTTON_SIZE){
			offset = 0;
		}else{
			offset = (rowHeight - DETAIL_BUTTON_SIZE)/2;
		}
		JButton rowButton = new JButton(icon);
		rowButton.setMargin(new Insets(0,0,0,0));
		rowButton.setBackground(Color.gray);
		rowButton.setBounds((ROW_HEADER_WIDTH - DETAIL_BUTTON_SIZE)/2, rowHeight*row + offset, DETAIL_BUTTON_SIZE, DETAIL_BUTTON_SIZE);
		rowButton.setRequestFocusEnabled(false);
		rowButton.addActionListener(this);
		detailButtons.addElement(rowButton);
		rowHeader.setBounds(0,0,ROW_HEADER_WIDTH,rowHeight*table.getRowCount());
		rowHeader.setPreferredSize(rowHeader.getSize());
		rowButton.setToolTipText("Clear the row");
		rowHeader.add(rowButton);
		rowHeader.repaint();
	}
}
/**
 * A row past the end is ignored, and a row equal to the count simply appends. Otherwise it appends
 * a button carrying the last icon, reassigns icons from the end back to the row, and puts the
 * given icon at the row.
 */
public void insertRowHeader(int row, Icon icon){

	Icon shiftIcon;
	
	// insert new row at position 
	int numberOfRows = detailButtons.size();
	if(row > numberOfRows){
		return;
	}
	if(row != numberOfRows){
		shiftIcon = ((JButton)detailButtons.elementAt(numberOfRows - 1)).getIcon();
		// duplicate last row as new last row
		setRowHeader(numberOfRows, (ImageIcon)shiftIcon);
		for(int i = detailButtons.size() - 1; i > row ; i--){
			((JButton)detailButtons.elementAt(i)).setIcon(shiftIcon);
			if((i -2) > -1){
				shiftIcon = ((JButton)detailButtons.elementAt(i-2)).getIcon();	
			}
		}
		((JButton)detailButtons.elementAt(row)).setIcon(icon);
	}else{
		setRowHeader(row, (ImageIcon)icon);
	}
}
/**
 * Slides the icons after the row up by one, then detaches and removes the last button from both
 * the vector and the panel. Surviving buttons keep their positions and only their icons change.
 */
public void deleteRowHeader(int row){

	JButton aButton;
	Icon shiftIcon;
	
	// delete row at position 
	int rows = detailButtons.size();
	if(row > rows){
		return;
	}
	if(row != rows){
		for(int i = row; i < rows - 1; i++){
			shiftIcon = ((JButton)detailButtons.elementAt(i + 1)).getIcon();	
			((JButton)detailButtons.elementAt(i)).setIcon(shiftIcon);
		}
		aButton = ((JButton)detailButtons.elementAt(rows - 1));
		aButton.removeActionListener(this);
		detailButtons.removeElementAt(rows - 1);
		rowHeader.remove(aButton);
	}else{
		detailButtons.removeElementAt(row);
	}
}
public void addRow(Object[] items){

	table.addRow(items);
}
/**
 * Unlike addRow, this also tells every listener that a row was added.
 */
public void addRowToExpand(String[] items){

	SFTableEditorListener  listener;
	addRow(items);
	int size = tableEditorListeners.size();
	for(int i=0; i < size; i++){			
		listener = (SFTableEditorListener)tableEditorListeners.elementAt(i);
		listener.rowAdded(this);
	}		
}
public void rowAdded(int row){
}
/**
 * Keeps the visible rectangle's size and moves its top to row times row height; for example, row 7
 * at 20 px targets y 140. The row margin is not included.
 */
public void makeRowVisible(int row){
                
	int rowHeight = table.getRowHeight();
	Rectangle bounds = table.getVisibleRect();
	bounds.y = rowHeight * row;
	table.scrollRectToVisible(bounds);
}
public void setRowStatus(int row){

	if(rowHasBlankManditory(row)){
		setRowHeader(row, SUSPEND);
	}else{
		setRowHeader(row, READY);
	}
}
public boolean isCellEditable(int row, int column){

	return table.isCellEditable(row,column);
}	
/**
 * Negative indices and null values are ignored. An edit on the selected cell is cancelled first,
 * so its editor cannot later commit its own value over the new one.
 */
public void setCellValue(int row, int column, Object value){

	if(row >= 0 && column >= 0){	
		if(table.isCellSelected(row, column)){
			abortEditing();
		}	
		if(value != null){
			table.setValueAt(value, row, column);
		}
	}
}
public Object getValueAt(int row, int column){
	
	return table.getValueAt(row, column);
}	
public boolean editCellAt(int row, int column){
	
	return table.editCellAt(row, column);
}
public int getEditingRow(){
	
	return table.getEditingRow();
}
public int getEditingColumn(){
	
	return table.getEditingColumn();
}
public int getLastEditedColumn(){
	
	return lastEditedColumn;
}
/**
 * The editing row and column are read before stopping the edit, because stopping ends editing and
 * they would then read -1. The corner arrow scrolls to the selected row.
 */
public void actionPerformed(ActionEvent event){
	
	int row=-1, col=-1;
		
	col = table.getEditingColumn();
	row = table.getEditingRow();
	NSLog("COL = " + col);	
	int cellHeight = table.getRowHeight();
	if(!event.getSource().equals(uArrow)){
		Point point;
		if(table.getCellEditor() != null){
			table.getCellEditor().stopCellEditing();
		}
		// A header button shares its y with its table row, so rowAtPoint on that y finds the row
		// to clear.
		int source = ((JComponent)event.getSource()).getY();
		point = new Point(0,((JComponent)event.getSource()).getY());
		int newRow = table.rowAtPoint(point);
		processingNewRow = true;
		setRowHeader(newRow, NEW);
		table.clearRow(newRow);
		// Editing resumes at the cell saved before the clear, and listeners then get rowDeleted
		// for the cleared row.
		table.editCellAt(row,col);
		int size = tableEditorListeners.size();
		for(int i=0; i < size; i++){			
			((SFTableEditorListener)tableEditorListeners.elementAt(i)).rowDeleted(newRow, this);
		}
		processingNewRow = false;
	}else{
		makeRowVisible(table.getSelectedRow());
	}
}
public void adjustmentValueChanged(AdjustmentEvent event){
	
	adjust();
}
/**
 * Runs on every vertical scroll change. When the middle of the selected row is inside the visible
 * area the arrow is hidden and disabled; otherwise it is shown. For example, row 3 at 20 px has
 * its middle at 80 - 10 = 70.
 */
public void adjust(){

	int result;
	
	int rowHeight = table.getRowHeight();
	int row = table.getSelectedRow();
	if(row > -1){
		result = (rowHeight * (row + 1)) - rowHeight/2;
		if(result >= (table.getVisibleRect()).y && result <= ((table.getVisibleRect()).y + (table.getVisibleRect()).height)){
			uArrow.setIcon(null);
			uArrow.setEnabled(false);
			uArrow.setToolTipText(null);
		}else{
			uArrow.setIcon(uArrowImageIcon);
			uArrow.setEnabled(true);
			uArrow.setToolTipText("Scroll to selected row");
		}
	}				
	table.repaint();
}
/**
 * With no header height yet laid out, one extra row plus 8 px is added for the header. For
 * example, 5 rows of 16 px with a 1 px margin give 17 * 6 + 8 = 110 px, or 85 px once the header
 * has a height.
 */
public int getTableHeight(){

	int height;
	
	if(table.getTableHeader().getHeight() == 0){
		height = (table.getRowMargin() + table.getRowHeight()) * (table.getRowCount() + 1) + 8;
	}else{
		height =  (table.getRowMargin() + table.getRowHeight()) * table.getRowCount();
	}
	return height;
}
/**
 * Both column queries read row 0's cell rectangle, including intercell spacing.
 */
public int getColumnX(int column){
	
	return table.getCellRect(0,column,true).x;
}
public int getColumnWidth(int column){

	return table.getCellRect(0,column,true).width;
}
public void setColumnEditable(int column, boolean isEditable){

	table.model.setColumnEditable(column, isEditable);
}	
public void setColumnTextAlignment(int column, int alignment){
	
	table.setColumnTextAlignment(column, alignment);
}	
/**
 * Type 1 is a line border, 2 a lowered bevel, 3 etched and 4 a raised bevel; any other type gets
 * an empty border. isSystemBorder picks the Swing factory border instead of the SF class.
 */
public Border getBorderForType(int type, boolean isSystemBorder){
	
	Border border=null;
	
	switch(type){
		case 1 :
			if(isSystemBorder){
				border = BorderFactory.createLineBorder(Color.black);
			}else{
				border = new SFLineBorder(Color.black);
			}
			break;
		case 4 :
			if(isSystemBorder){
				border = BorderFactory.createBevelBorder(BevelBorder.RAISED);
			}else{
				border = new SFBevelBorder(BevelBorder.RAISED);
			}
			break;
		case 2 :
			if(isSystemBorder){
				border = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
			}else{
				border = new SFBevelBorder(BevelBorder.LOWERED);
			}
			break;
		case 3 :
			if(isSystemBorder){
				border = BorderFactory.createEtchedBorder();
			}else{
				border = new SFEtchedBorder();
			}
			break;
		default : border = BorderFactory.createEmptyBorder();
	}
	return border;
}
/**
 * When the next editable column is not to the right of the edited one, this is treated as a wrap
 * and editing moves down one row. For example, leaving column 3 with 0 returned opens row + 1,
 * column 0.
 */
public void setSelectionAfterEditing(EditedCellPacket packet){

	int aRow = packet.getRow();
	int aColumn = packet.getColumn();
	int nextColumn = table.getNextEditableColumn(aColumn);
	if(nextColumn <= aColumn){
		aRow++;
	}
	table.editCellAt(aRow, nextColumn);
}
public void selectTextInColumn(int column){

	table.selectTextInColumn(column);
}
public void selectFirstCell(){

	table.editCellAt(0,0);
}
/**
 * Unlike the no-argument selectCell, this opens the given cell immediately rather than the stored
 * one.
 */
public void selectCell(int row, int col){

	table.editCellAt(row, col);
	setSelectedRow(row);
}
public int columnNumberForField(int fieldType){

	return table.columnNumberForField(fieldType);
}
public void focusGained(FocusEvent event){
	
}
public void focusLost(FocusEvent event){
	
}
/**
 * Does nothing outside detail mode. Otherwise it refreshes the editing row's icon from its
 * mandatory check as soon as editing starts.
 */
public void textDidStartEditing(JTextComponent component){

	NSLog("** START EDITING **");
	if(rowHeader == null){
		return;
	}
	int row = table.getEditingRow();
	if(rowHasBlankManditory(row)){
		setRowHeader(row, SUSPEND);
	}else{
		setRowHeader(row, READY);
	}
}
public void textDidEndEditing(JTextComponent component){

	NSLog("** END EDITING **");
}
public void setBackground(Color color, int column){

	table.model.setBackground(color, column);
}
public void setForeground(Color color, int column){

	table.model.setForeground(color, column);
}	
public void setSelectedBackground(Color color, int column){
	
	table.model.setSelectedBackground(color, column);
}
public void setSelectedForeground(Color color, int column){
	
	table.model.setSelectedForeground(color, column);
}
public void setDisabledBackground(Color color, int column){

	table.model.setDisabledBackground(color, column);
}
public void setDisabledForeground(Color color, int column){

	table.model.setDisabledForeground(color, column);
}
public void setSelectedDisabledBackground(Color color, int column){
	
	table.model.setSelectedDisabledBackground(color, column);
}
public void setSelectedDisabledForeground(Color color, int column){
	
	table.model.setSelectedDisabledForeground(color, column);
}
public Color selectedBackground(int column){
	
	return table.model.selectedBackground(column);
}
public Color selectedForeground(int column){
	
	return table.model.selectedForeground(column);
}
public Color disabledBackground(int column){
	
	return table.model.disabledBackground(column);
}
public Color disabledForeground(int column){

	return table.model.disabledForeground(column);
}	
public Color selectedDisabledBackground(int column){

	return table.model.selectedDisabledBackground(column);
}	
public Color selectedDisabledForeground(int column){
	
	return table.model.selectedDisabledForeground(column);
}
public void setRowsDraggable(boolean value){

	isDraggable = value;
}		
public static void NSLog(String message){

}
/**
 * The table is repainted too, but only once assigned, since the superclass constructor can call
 * repaint before that.
 */
public void repaint(){
	
	super.repaint();
	if(table != null){
		table.repaint();
	}
}
/**
 * Turns a missing class into an Error, so the lazy class lookups need no checked exception
 * handling.
 */
static Class loadClass(String className){
		
	try{
		return Class.forName(className);
	}catch(ClassNotFoundException e){
		throw new NoClassDefFoundError(e.getMessage());
    }
}
}
