import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

/**
	The table shown by an SFTableEditor. Its SFTableModel keeps one component or value
	per cell; the table draws and edits those cells, and tells the editor about edited
	cells and selected rows.
*/
public class SFTable extends JTable {

	/**
		Edits a text cell in an SFTextField set up like the column's prototype.
		Enter or Tab moves on to the next editable cell; losing the focus ends the editing.
	*/
	class TextFieldEditor extends AbstractCellEditor implements TableCellEditor, TextFieldEditorListener, ActionListener {

		private SFTextField field;

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column){

			int col = convertColumnIndexToModel(column);
			field = new SFTextField((SFTextField)model.getPrototypeForColumn(col));
			field.setText(value instanceof SFTextField ? ((SFTextField)value).getText() : (String)value);
			field.setFont(model.getTextFontForColumn(col));
			int capitalization = model.getTextCapitalizationForColumn(col);
			if(capitalization > 0){
				field.setCapitalization(capitalization);
			}
			field.setFocusable(true);
			// Tab reaches the field's key listener, which turns it into Enter
			field.setFocusTraversalKeysEnabled(false);
			field.setTextDelegate(delegate);
			field.setFocusDelegate(this);
			field.addActionListener(this);
			return field;
		}
		public Object getCellEditorValue(){

			return field;
		}
		public void actionPerformed(ActionEvent event){

			int row = getEditingRow();
			int column = getEditingColumn();
			if(getCellEditor() == this && stopCellEditing()){
				editNextEditableCell(column, row);
			}
		}
		public void cellEditoLostFocus(SFTextField lostField){

			if(lostField == field && getCellEditor() == this){
				stopCellEditing();
			}
		}
	}

	/**
		Edits a list cell in an SFComboBox (lists the user may add to) or a
		TablePopUpMenuButton, and a text area cell in an SFTextArea.
	*/
	class ValueEditor extends AbstractCellEditor implements TableCellEditor, ActionListener, ItemListener {

		private Component component;

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column){

			if(value instanceof SFListWrapper){
				SFListWrapper list = (SFListWrapper)value;
				if(list.isEditable()){
					SFComboBox comboBox = new SFComboBox(new Vector(list));
					comboBox.setSelectedIndex(list.getSelectedIndex());
					comboBox.addActionListener(this);
					component = comboBox;
				}else{
					TablePopUpMenuButton button = list.isEmpty() ? new TablePopUpMenuButton() : new TablePopUpMenuButton(new Vector(list));
					button.setSelectedIndex(list.getSelectedIndex());
					button.addItemListener(this);
					component = button;
				}
			}else{
				component = new SFTextArea(((JTextArea)value).getText());
			}
			return component;
		}
		public Object getCellEditorValue(){

			if(component instanceof SFComboBox){
				// the model takes a typed item into the list by its text
				Object item = ((SFComboBox)component).getSelectedItem();
				if(item instanceof String){
					return item;
				}
			}
			return component;
		}
		public void actionPerformed(ActionEvent event){

			if(getCellEditor() == this){
				stopCellEditing();
			}
		}
		public void itemStateChanged(ItemEvent event){

			if(getCellEditor() == this){
				stopCellEditing();
			}
		}
	}

	/**
		Draws the cells in the column colours of the model, and the header cells.
	*/
	class CellRenderer implements TableCellRenderer {

		private JLabel label = new JLabel();
		private JCheckBox checkBox = new JCheckBox();

		CellRenderer(){

			checkBox.setHorizontalAlignment(JLabel.CENTER);
		}
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){

			int col = convertColumnIndexToModel(column);
			if(row < 0){
				return model.getHeaderRendererForColumn(col);
			}
			JComponent cell;
			if(value instanceof Boolean){
				checkBox.setSelected(((Boolean)value).booleanValue());
				cell = checkBox;
			}else if(value instanceof JComponent){
				// text fields, text areas, images and labels draw themselves
				cell = (JComponent)value;
			}else{
				Object text = (value instanceof SFListWrapper) ? ((SFListWrapper)value).getSelectedItem() : value;
				int margin = model.getMarginForColumn(col);
				label.setText(text == null ? "" : text.toString());
				label.setFont(model.getTextFontForColumn(col));
				label.setHorizontalAlignment(model.getPrototypeForColumn(col) instanceof SFTextField ? model.getTextAlignmentForColumn(col) : JLabel.LEFT);
				label.setBorder(BorderFactory.createEmptyBorder(0, margin, 0, margin));
				cell = label;
			}
			boolean enabled = model.isColumnEditable(col);
			if(isDragged && row == dragSelection){
				cell.setBackground(Color.gray);
			}else if(isSelected){
				cell.setBackground(enabled ? model.selectedBackground(col) : model.selectedDisabledBackground(col));
			}else{
				cell.setBackground(enabled ? model.background(col) : model.disabledBackground(col));
			}
			if(isSelected){
				cell.setForeground(enabled ? model.selectedForeground(col) : model.selectedDisabledForeground(col));
			}else{
				cell.setForeground(enabled ? model.foreground(col) : model.disabledForeground(col));
			}
			cell.setOpaque(true);
			return cell;
		}
	}

	SFTableModel model;
	private SFTableEditor delegate;
	private DetailBoxPacket packet;
	private TextFieldEditor textEditor;
	private ValueEditor valueEditor;
	private int originalHeight;
	private int dragSelection = -1;
	private boolean isControlDown = false;
	private boolean isDraggingInitialized = false;
	private boolean isDragged = false;

public SFTable(SFTableEditor editor){

	super();
	delegate = editor;
	model = new SFTableModel(this);
	setModel(model);
	addMouseListener(model);
	textEditor = new TextFieldEditor();
	valueEditor = new ValueEditor();
	CellRenderer renderer = new CellRenderer();
	setDefaultRenderer(Object.class, renderer);
	getTableHeader().setDefaultRenderer(renderer);
	originalHeight = getRowCount() * getRowHeight();
}
/**
	Builds one column for each question of the packet, then its rows.
*/
public SFTable(SFTableEditor editor, DetailBoxPacket packet){

	this(editor);
	this.packet = packet;
	Vector columns = packet.packetArray();
	int count = columns.size();
	for(int i=0; i < count; i++){
		MasterQuestionPacket question = (MasterQuestionPacket)columns.elementAt(i);
		int column = model.addColumn(question);
		if(question.textFontName() != null && question.textFontSize() > 0){
			int style = (question.textFontIsBold() ? Font.BOLD : Font.PLAIN) + (question.textFontIsItalic() ? Font.ITALIC : 0);
			model.setTextFontForColumn(column, new Font(question.textFontName(), style, question.textFontSize()));
		}
	}
	if(packet.rowHeight() > 0){
		setRowHeight(packet.rowHeight());
	}
	setRowMargin(packet.rowMargin());
	model.setNumberOfRows(packet.rowCount());
	originalHeight = getRowCount() * getRowHeight();
}
public void setDelegate(SFTableEditor editor){

	delegate = editor;
}
public void didSelectRow(int row, int column){

	if(delegate != null){
		delegate.didSelectRow(row, column);
	}
}
public void setBackground(Color color){

	super.setBackground(color);
	if(model != null){
		model.setBackground(color);
	}
}
public int getOriginalHeight(){

	return originalHeight;
}
public void showCellEditor(int row, int column){

	if(editCellAt(row, column)){
		scrollRectToVisible(getCellRect(row, column, true));
	}
}
/**
	Returns the width of the table less the width of its columns.
*/
public int widthChange(){

	return getWidth() - getColumnModel().getTotalColumnWidth();
}
public TableColumn getTableColumn(int column){

	return getColumnModel().getColumn(column);
}
public void setTextCapitalizationForColumn(int column, int capitalization){

	model.setTextCapitalizationForColumn(column, capitalization);
}
public void setTextLengthForColumn(int column, int length){

	model.setTextLengthForColumn(column, length);
}
public void setTextFontForColumn(int column, Font font){

	model.setTextFontForColumn(column, font);
}
public void setMarginForColumn(int column, int margin){

	model.setMarginForColumn(column, margin);
}
public void setSmartActionForColumn(int column, int smartAction){

	model.setSmartActionForColumn(column, smartAction);
}
public void setColumnTextAlignment(int column, int alignment){

	model.setTextAlignmentForColumn(column, alignment);
}
public int getDataType(int column){

	if(packet != null){
		return ((MasterQuestionPacket)packet.packetArray().elementAt(column)).dataType();
	}
	return model.getTextDataTypeForColumn(column);
}
public String getSystemName(int column){

	if(packet != null){
		return ((MasterQuestionPacket)packet.packetArray().elementAt(column)).systemName();
	}
	return null;
}
/**
	Returns the column of the question with the given number, or -1.
*/
public int columnNumberForField(int questionNumber){

	if(packet != null){
		Vector columns = packet.packetArray();
		int count = columns.size();
		for(int i=0; i < count; i++){
			if(((MasterQuestionPacket)columns.elementAt(i)).questionNumber() == questionNumber){
				return i;
			}
		}
	}
	return -1;
}
/**
	Returns the next editable column after the given one, wrapping around to the first;
	a result at or before the given column means the next row.
*/
public int getNextEditableColumn(int column){

	int count = getColumnCount();
	for(int i=1; i <= count; i++){
		int next = (column + i) % count;
		if(isCellEditable(0, next)){
			return next;
		}
	}
	return column;
}
public void setManditoryColumn(int column, boolean manditory){

	model.setManditoryColumn(column, manditory);
}
public boolean isManditoryColumn(int column){

	return model.isManditoryColumn(column);
}
public boolean isExtendable(){

	return model.isExtendable();
}
public void setIsExtendable(boolean flag){

	model.setIsExtendable(flag);
}
public void moveRow(int oldRow, int newRow){

	model.moveRow(oldRow, newRow);
}
public int addColumn(String title, Class type){

	return model.addColumn(title, type);
}
public int addColumnWithList(String title, Class type, Vector items){

	return model.addColumnWithList(title, type, items);
}
public void setNumberOfRows(int rows){

	model.setNumberOfRows(rows);
}
public void setDataInRow(int row, Object[] items){

	model.setDataInRow(row, items);
}
public void addRow(Object[] items){

	model.addRow(items);
}
public void clearRow(int row){

	model.clearRow(row);
}
/**
	Edits the cell of the given column in the edited (or selected) row and selects its text.
*/
public void selectTextInColumn(int column){

	int row = getEditingRow();
	if(row < 0){
		row = Math.max(getSelectedRow(), 0);
	}
	if(editCellAt(row, column) && getEditorComponent() instanceof SFTextField){
		((SFTextField)getEditorComponent()).selectText();
	}
}
/**
	Edits the next editable cell after the given one; past the last row an extendable
	table gets a new row.
*/
public void editNextEditableCell(int column, int row){

	int next = getNextEditableColumn(column);
	if(next <= column){
		row++;
	}
	if(row >= getRowCount()){
		if(!isExtendable() || delegate == null){
			return;
		}
		delegate.addRowToExpand(null);
	}
	changeSelection(row, next, false, false);
	editCellAt(row, next);
}
/**
	Editing by mouse also opens the cells that smart action 3 keeps closed to the keyboard,
	and a text editor gets the focus.
*/
public boolean editCellAt(int row, int column, EventObject event){

	if(event instanceof MouseEvent){
		model.isSelectedByMouse = true;
	}
	boolean isEditing = super.editCellAt(row, column, event);
	if(isEditing && getEditorComponent() instanceof SFTextField){
		getEditorComponent().requestFocus();
	}
	return isEditing;
}
public TableCellEditor getCellEditor(int row, int column){

	Object value = getValueAt(row, column);
	if(value instanceof SFTextField || value instanceof String){
		return textEditor;
	}
	if(value instanceof SFListWrapper || value instanceof JTextArea){
		return valueEditor;
	}
	if(value instanceof Boolean){
		return getDefaultEditor(Boolean.class);
	}
	// images and labels are shown by the model's pop-up window
	return null;
}
public TableCellRenderer getCellRenderer(int row, int column){

	return getDefaultRenderer(Object.class);
}
/**
	Stores the edited value, then tells the delegate if the cell changed.
*/
public void editingStopped(ChangeEvent event){

	int row = getEditingRow();
	int column = getEditingColumn();
	String oldText = cellText(getValueAt(row, column));
	super.editingStopped(event);
	if(delegate != null && !oldText.equals(cellText(getValueAt(row, column)))){
		delegate.cellDidEndEditing(column, row);
	}
}
static String cellText(Object value){

	if(value instanceof JTextComponent){
		return ((JTextComponent)value).getText();
	}
	if(value instanceof SFListWrapper){
		return String.valueOf(((SFListWrapper)value).getSelectedItem());
	}
	return String.valueOf(value);
}
/**
	Question contents from the server are turned into the value the column keeps; a plain
	question content goes to the column of its question.
*/
public void setValueAt(Object value, int row, int column){

	if(value instanceof SFJavaQuestionContent){
		SFJavaQuestionContent content = (SFJavaQuestionContent)value;
		int questionColumn = columnNumberForField(content.questionNumber());
		if(!(content instanceof SFJavaCellContent) && questionColumn >= 0){
			column = convertColumnIndexToView(questionColumn);
		}
		value = contentValue(content, row, column);
		if(value == null){
			return;
		}
	}
	super.setValueAt(value, row, column);
}
Object contentValue(SFJavaQuestionContent content, int row, int column){

	Class type = getColumnClass(column);
	if(type.equals(Boolean.class)){
		return Boolean.valueOf(content.isSwitchOn());
	}
	if(type.equals(SFImageField.class)){
		SFImageField field = new SFImageField();
		byte[] bytes = content.image();
		field.setImage(bytes == null ? null : Toolkit.getDefaultToolkit().createImage(bytes));
		return field;
	}
	String text = content.value() == null ? "" : content.value();
	Object cell = getValueAt(row, column);
	if(cell instanceof JTextComponent){
		// text field and text area cells keep their component
		((JTextComponent)cell).setText(text);
		model.fireTableCellUpdated(row, convertColumnIndexToModel(column));
		return null;
	}
	return text;
}
public int dragSelection(){

	return dragSelection;
}
public void setDragSelection(int row){

	dragSelection = row;
}
public boolean isControlDown(){

	return isControlDown;
}
public void setIsControlDown(boolean flag){

	isControlDown = flag;
}
public boolean isDraggingInitialized(){

	return isDraggingInitialized;
}
public void setIsDraggingInitialized(boolean flag){

	isDraggingInitialized = flag;
}
/**
	Greys out the dragged row while it is dragged.
*/
public void setDragged(boolean dragged){

	if(dragged != isDragged){
		isDragged = dragged;
		repaint();
	}
}
public Rectangle getSelectedRowRect(){

	return getCellRect(dragSelection, 0, true).union(getCellRect(dragSelection, getColumnCount() - 1, true));
}
/**
	Paints the dragged row into an image and shows it in the cache window.
*/
public void repaintInCache(CacheWindow cache){

	Rectangle rect = getSelectedRowRect();
	Image image = createImage(rect.width, rect.height);
	Graphics g = image.getGraphics();
	g.translate(-rect.x, -rect.y);
	g.setClip(rect);
	paint(g);
	g.translate(rect.x, rect.y);
	g.setColor(Color.black);
	g.drawRect(0, 0, rect.width - 1, rect.height - 1);
	g.dispose();
	cache.setCachedImage(image);
	cache.setVisible(true);
}
}
