/*
 * Holds a Swing table's data as one flat row-major Vector of cell objects, alongside parallel
 * per-column Vectors for type, prototype, edit rules, text settings and colors, and serves it to
 * an SFTable through the AbstractTableModel methods. Columns are added one at a time. Each gets a
 * header PlainCell, default settings and a prototype, and every new cell of that column is copied
 * from the prototype. Rows are then created, filled, moved and deleted inside the flat Vector, so
 * colCount and rowCount must stay in step with its size. setValueAt and clearRow pick their branch
 * from the runtime class of the value or from the column type, updating component cells in place
 * and replacing String and Boolean cells. A mouse release on an image or text-area cell opens an
 * undecorated JWindow over the table showing a larger view; the window follows the root pane when
 * it moves, and on closing it writes the image back to its cell or the text into the active
 * editor.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.table.AbstractTableModel;

/**
 * Besides serving as the table model, it handles mouse presses and releases whose component may be
 * the table or an image or text-area cell. It also listens for focus on the popup window and for
 * moves of the root pane while the popup is up.
 */
public class SFTableModel extends AbstractTableModel implements MouseListener, FocusListener, ComponentListener
{
    /**
     * Per-column Vectors are indexed by model column and grow together in addColumn. data is the
     * exception: it holds every cell in row-major order at index row * colCount + col, so with 4
     * columns, row 2, column 1 sits at 9. smartAction holds the codes that isCellEditable reads,
     * and colDataPrototype holds the template each new cell is copied from.
     */
    Vector data, colName, colType, editable, manditory, smartAction, colDataPrototype;
    Vector textPrecision, textDataType, accessMask, textFont, textLength, textCapitalization, links;
    /**
     * Eight color Vectors, one entry per column, filled by setupDefaultColors and overridable per
     * state with the setters below; the model only stores and returns them.
     */
    Vector bg, fg, selected_bg, selected_fg, disabled_bg, disabled_fg, selectedDisabled_bg, selectedDisabled_fg;
    /**
     * Popup window created by spotlight and torn down by removeWindow; it is null whenever no
     * popup is shown, which mouseReleased and componentMoved test.
     */
    JWindow win;
    /**
     * Button that is never shown, used only to measure the preferred size a header would need for
     * a given text and font.
     */
    private JButton headerPrototype;
    SFTable table;

    /**
     * Enlarged copy of an image cell, or the text area shown in the popup; non-null only while the
     * popup is up, and removeWindow writes it back before clearing it.
     */
    SFImageField imgWrapper;
    SFTextArea scrollArea;

    int colCount = 0;
    int rowCount = 0;
    long when = 0;
    /**
     * Root pane location last seen; componentMoved shifts the popup by the difference from it.
     */
    Point parentOrigin;

    /**
     * Set by setBackground(Color); used for header cells and, when non-null, for the popup content
     * pane.
     */
    Color bkGround;

    boolean isExtendable = false;
    boolean isEditingTextArea = false;
    /**
     * True from a mouse press until its release (and set again by spotlight); while true, smart
     * action 3 columns follow their editable flag in isCellEditable.
     */
    boolean isSelectedByMouse = false;
    /**
     * Set by a control-press; the next release only clears it, and spotlight refuses to open a
     * popup while it is set.
     */
    boolean isControlDown = false;

    /**
     * One shared listener instance, so the same object can be added to and later removed from the
     * window, root pane, menu bar and cell copies.
     */
    private MouseAdapter mouseWindowAdapter;
    /**
     * Model row and column of the cell shown in the popup, used by removeWindow to write back and
     * to move on to the next editable cell.
     */
    private int rowHold = 0, colHold = 0;
    /**
     * Horizontal padding in pixels given to new headers, text field prototypes and text area
     * prototypes.
     */
    private int MARG = 3;
    /**
     * Last row reported to table.didSelectRow, so mousePressed reports only changes; -1 means none
     * has been reported yet.
     */
    private int selectedRow = -1;

    private ActionDelayer delayer;

    /**
     * Lazily filled Class caches. Each use checks for null, looks the class up once through
     * classForName and reuses it afterwards. Comparisons use equals on exact classes, so
     * subclasses do not match any branch.
     */
    static Class sfComboBoxClass;
    static Class tablePopUpMenuButtonClass;
    static Class sfTextFieldClass;
    static Class sfTextAreaClass;
    static Class sfImageFieldClass;
    static Class jLabelClass;
    static Class stringClass;
    static Class booleanClass;
    static Class jCheckBoxClass;
    static Class textFieldEditorClass;
    static Class jTextFieldClass;
    static Class sfTableClass;
    
    /**
     * The JTable must be an SFTable or the cast fails. The color Vectors start empty and receive
     * one entry per column as columns are added.
     */
    public SFTableModel(JTable table)
    {
	super();

        this.table = (SFTable)table;
        headerPrototype = new JButton();
	headerPrototype.setBackground(Color.red);
        headerPrototype.setOpaque(true);
        headerPrototype.setMargin(new Insets(0, 0, 0, 0));
        setUpAdapters();
        delayer = new ActionDelayer();
        this.initializeColors();
    }

    public void setUpAdapters()
    {
	mouseWindowAdapter = new SFTableModelClosure(this);
    }
    
    public void initializeColors()
    {
	bg = new Vector();
	fg = new Vector();
	selected_bg = new Vector();
	selected_fg = new Vector();
	disabled_bg = new Vector();
	disabled_fg = new Vector();
	selectedDisabled_bg = new Vector();
	selectedDisabled_fg = new Vector();
    }

    /**
     * Appends a full set of defaults when column is at or past the end, otherwise overwrites the
     * entries at column. Appending adds a single entry, so column must equal the current size for
     * the index to line up; addColumn guarantees this by passing colCount - 1.
     */
    public void setupDefaultColors(int column)
    {
	Color bgColor = Color.lightGray;

	if(bg.size() <= column)
	{
	    bg.addElement(bgColor);
	    fg.addElement(SystemColor.textText);
	    selected_bg.addElement(SystemColor.textHighlight);
	    selected_fg.addElement(SystemColor.textHighlightText);
	    disabled_bg.addElement(Color.darkGray);
	    disabled_fg.addElement(Color.lightGray);
	    selectedDisabled_bg.addElement(Color.black);
	    selectedDisabled_fg.addElement(Color.white);
	}
	else
	{
	    bg.setElementAt(bgColor, column);
	    fg.setElementAt(SystemColor.textText, column);
	    selected_bg.setElementAt(SystemColor.textHighlight, column);
	    selected_fg.setElementAt(SystemColor.textHighlightText, column);
	    disabled_bg.setElementAt(Color.darkGray, column);
	    disabled_fg.setElementAt(Color.lightGray, column);
	    selectedDisabled_bg.setElementAt(Color.black, column);
	    selectedDisabled_fg.setElementAt(Color.white, column);
	}
    }

    /**
     * Rebuilds every header from colNames, which needs at least colCount entries. The new colName
     * Vector is sized to colCount first so that setElementAt can fill it. Unlike addColumn, these
     * headers get no margin.
     */
    public void setColumnNames(String colNames[])
    {
	colName = new Vector(colCount);
	colName.setSize(colCount);
	
	for(int i = 0; i < colCount; i++)
	{
	    PlainCell col = new PlainCell(colNames[i]);
	    col.setBackground(bkGround);
	    col.setForeground(SystemColor.textText);
	    col.setHorizontalTextPosition(JLabel.LEFT);
	    col.setHorizontalAlignment(JLabel.LEFT);
	    col.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

	    colName.setElementAt(col, i);
	}
    }
    
    /**
     * Replaces every per-column Vector except colName and the colors with an empty one, so setters
     * that use setElementAt fail until entries are appended. data only gets a capacity of colCnt *
     * rowCount, not that size.
     */
    public void setNumberOfColumns(int colCnt)
    {
	colCount = colCnt;
	data = new Vector(colCnt * rowCount);
	if(colName == null)
	    colName = new Vector(colCnt);
	colType = new Vector(colCnt);
	colDataPrototype = new Vector(colCnt);
	smartAction = new Vector(colCnt);
	manditory = new Vector(colCnt);
	editable = new Vector(colCnt);
	textPrecision = new Vector(colCnt);
	textDataType = new Vector(colCnt);
	accessMask = new Vector(colCnt);
	textFont = new Vector(colCnt);
	textLength = new Vector(colCnt);
	textCapitalization = new Vector(colCnt);
	links = new Vector(colCnt);
    }

    /**
     * Requires an existing entry at col, since setElementAt does not grow the Vector; addColumn
     * appends the false default.
     */
    public void setManditoryColumn(int col, boolean manditoryCol)
    {
	manditory.setElementAt(new Boolean(manditoryCol), col);
    }
    
    public boolean isManditoryColumn(int col)
    {
	return ((Boolean)manditory.elementAt(col)).booleanValue();
    }

    public void setSelectedRow(int row)
    {
	selectedRow = row;
    }
    
    /**
     * Returns the declared column type; for list and text-area columns this differs from the class
     * of the stored cell objects, which are SFListWrapper and JTextArea.
     */
    public Class getColumnClass(int col)
    {
	return(Class)colType.elementAt(col);
    }

    public int getSmartAction(int col)
    {
	return ((Integer)smartAction.elementAt(col)).intValue();
    }
    
    public int getColumnCount()
    {
	return (colCount);
    }
    
    public int getRowCount()
    {
	return (rowCount);
    }

    /**
     * The color setters need an entry at col from setupDefaultColors, as setElementAt does not
     * grow the Vectors.
     */
    public void setBackground(Color color, int col)
    {
	bg.setElementAt(color, col);
    }
    
    public void setForeground(Color color, int col)
    {
	fg.setElementAt(color, col);
    }
    
    public void setSelectedBackground(Color color, int col)
    {
	selected_bg.setElementAt(color, col);
    }
    
    public void setSelectedForeground(Color color, int col)
    {
	selected_fg.setElementAt(color, col);
    }
    
    public void setDisabledBackground(Color color, int col)
    {
	disabled_bg.setElementAt(color, col);
    }
    
    public void setDisabledForeground(Color color, int col)
    {
	disabled_fg.setElementAt(color, col);
    }
    
    public void setSelectedDisabledBackground(Color color, int col)
    {
	selectedDisabled_bg.setElementAt(color, col);
    }
    
    public void setSelectedDisabledForeground(Color color, int col)
    {
	selectedDisabled_fg.setElementAt(color, col);
    } 
    
    public Color background(int col)
    {
	return (Color)bg.elementAt(col);
    }
    
    public Color foreground(int col)
    {
	return (Color)fg.elementAt(col);
    }
    
    public Color selectedBackground(int col)
    {
	return (Color)selected_bg.elementAt(col);
    }
    
    public Color selectedForeground(int col)
    {
	return (Color)selected_fg.elementAt(col);
    }
    
    public Color disabledBackground(int col)
    {
	return (Color)disabled_bg.elementAt(col);
    }
    
    public Color disabledForeground(int col)
    {
	return (Color)disabled_fg.elementAt(col);
    }
    
    public Color selectedDisabledBackground(int col)
    {
	return (Color)selectedDisabled_bg.elementAt(col);
    }
    
    public Color selectedDisabledForeground(int col)
    {
	return (Color)selectedDisabled_fg.elementAt(col);
    }

    /**
     * Returns the stored cell object itself, which may be a component, String, Boolean or list
     * wrapper depending on the column type.
     */
    public Object getValueAt(int row, int col)
    {
	return(data.elementAt(row * colCount + col));
    }

    /**
     * Resets each editable cell of the row to its empty state, leaving read-only columns
     * untouched. It then clears a text field editor currently editing that row, so the visible
     * editor matches the cleared cell.
     */
    public void clearRow(int row)
    {
	if(row <= rowCount)
	{
	    int baseIndex = row * colCount;
	    
	    for(int col = 0; col < colCount; col++)
	    {
		Class cls = (Class)colType.elementAt(col);

		if(!((Boolean)editable.elementAt(col)).booleanValue())
		    continue;

		if(cls.equals(sfComboBoxClass == null ? (sfComboBoxClass = classForName("SFComboBox")) : sfComboBoxClass) ||
		   cls.equals(tablePopUpMenuButtonClass == null ? (tablePopUpMenuButtonClass = classForName("TablePopUpMenuButton")) : tablePopUpMenuButtonClass))
		{
		    ((SFListWrapper)data.elementAt(baseIndex + col)).revert();
		}
		else if(cls.equals(sfTextFieldClass == null ? (sfTextFieldClass = classForName("SFTextField")) : sfTextFieldClass))
		{
		    ((SFTextField)data.elementAt(baseIndex + col)).setText(null);
		}
		else if(cls.equals(sfTextAreaClass == null ? (sfTextAreaClass = classForName("SFTextArea")) : sfTextAreaClass))
		{
		    ((JTextArea)data.elementAt(baseIndex + col)).setText(null);
		}
		else if(cls.equals(sfImageFieldClass == null ? (sfImageFieldClass = classForName("SFImageField")) : sfImageFieldClass))
		{
		    ((SFImageField)data.elementAt(baseIndex + col)).setImage(null);
		}
		else if(cls.equals(jLabelClass == null ? (jLabelClass = classForName("javax.swing.JLabel")) : jLabelClass))
		{
		    ((JLabel)data.elementAt(baseIndex + col)).setText(null);
		}
		else if(cls.equals(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass))
		{
		    // String cells are replaced rather than modified, since Strings are immutable.
		    data.setElementAt(new String(), baseIndex + col);
		}
		else if(cls.equals(booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass) ||
		        cls.equals(jCheckBoxClass == null ? (jCheckBoxClass = classForName("javax.swing.JCheckBox")) : jCheckBoxClass))
		{
		    data.setElementAt(new Boolean(false), baseIndex + col);
		}
		else
		{
		    // Any other column type is left unchanged.
		    NSLog("ATTENTION - missing datatype ("+cls+") SFTableModel.clearRow()");
		}
	    }

	    // also clear a text field editor that is active in this row
	    if(table.getEditingRow() == row)
	    {
		int editingCol = table.getEditingColumn();
		
		NSLog("col = "+editingCol);
		// When no column is being edited the method returns here, so no update event is fired in
		// this case.
		if(editingCol < 0)
		    return;
		
		CellEditor editor = table.getCellEditor();
		NSLog("editor = "+editor);
		
		// Only the TextFieldEditor nested in SFTable is handled, and its value is cast to an
		// SFTextField.
		if((textFieldEditorClass == null ? (textFieldEditorClass = classForName("SFTable$TextFieldEditor")) : textFieldEditorClass).isInstance(editor))
		    ((SFTextField)editor.getCellEditorValue()).setText(null);
	    }
	}

	fireTableRowsUpdated(row, row);
    }
    
    // This will move rowFrom to rowTo
    public void moveRow(int rowFrom, int rowTo)
    {
	// Copies the row's cells, removes them, then reinserts them as a block.
	int colVal;
	Vector vec = new Vector(colCount);
	
	    for(colVal = 0; colVal < colCount; colVal++)
	vec.add(colVal, data.elementAt(rowFrom * colCount + colVal));
	
	// Each removal shifts the rest left, so removing colCount times at the same index drops the
	// whole row.
	for(colVal = 0; colVal < colCount; colVal++)
	    data.removeElementAt(colCount * rowFrom);
	
	// rowTo counts in the shortened Vector, so it is the row's final index. With rows A, B, C,
	// moveRow(0, 2) gives B, C, A and moveRow(2, 0) gives C, A, B.
	data.addAll(colCount * rowTo, vec);
	
	fireTableDataChanged();
    } 

    public void setIsExtendable(boolean extendableTable)
    {
	isExtendable = extendableTable;
    }

    public boolean isExtendable()
    {
	return isExtendable;
    }

    /**
     * Also resets the smart action to 0 when editable and to 4 when not, which isCellEditable
     * treats as read-only, so a smart action set earlier is replaced.
     */
    public void setColumnEditable(int col, boolean isEditable)
    {
	if(smartAction.size() >= col)
	    smartAction.setElementAt(new Integer(isEditable ? 0 : 4), col);

	editable.setElementAt(new Boolean(isEditable), col);
    }

    public boolean isColumnEditable(int col)
    {
	return ((Boolean)editable.elementAt(col)).booleanValue();
    }
    
    //
    // Smart actions 3, 4 and 255 disable editing, except action 3
    // while the cell is selected by the mouse
    //
    public boolean isCellEditable(int row, int col)
    {
	NSLog("-->isCellEditable("+col+", "+row+")");
	if(smartAction.size() >= col)
	{
	    // Codes other than 3, 4 and 255 leave the decision to the editable flag below.
	    int smAction = ((Integer)smartAction.elementAt(col)).intValue();

	    if(smAction == 3 && isSelectedByMouse)
		return ((Boolean)editable.elementAt(col)).booleanValue();
	    else if(smAction == 4 || smAction == 3 || smAction == 255)
		return false;
	}

	return ((Boolean)editable.elementAt(col)).booleanValue();
    }
    
    /**
     * Chooses a branch by the exact runtime class of object, which is the editor or value handed
     * in, and copies its content into the stored cell. object must be non-null, since its class is
     * read before anything else.
     */
    public void setValueAt(Object object, int row, int col)
    {
	Class cls = object.getClass();

	if(row < 0 || col < 0)
	    return;

	int baseIndex = row * colCount + col;

	// A null cell is skipped, for example one left by setNumberOfRows when getCopyOfPrototype had
	// nothing for the column type.
	if(data.elementAt(baseIndex) == null)
	    return;

	if(cls.equals(tablePopUpMenuButtonClass == null ? (tablePopUpMenuButtonClass = classForName("TablePopUpMenuButton")) : tablePopUpMenuButtonClass))
        {
	    ((SFListWrapper)data.elementAt(baseIndex)).setSelectedIndex(((TablePopUpMenuButton)object).getSelectedIndex());
        }
	else if(cls.equals(sfComboBoxClass == null ? (sfComboBoxClass = classForName("SFComboBox")) : sfComboBoxClass))
        {
	    ((SFListWrapper)data.elementAt(baseIndex)).setSelectedIndex(((SFComboBox)object).getSelectedIndex());
        }
	else if(cls.equals(sfTextFieldClass == null ? (sfTextFieldClass = classForName("SFTextField")) : sfTextFieldClass))
	{ 
	    // A String column keeps a String, so the editor's text is copied into a new one; other
	    // columns have their stored text field updated in place.
	    if(colType.elementAt(col).equals(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass))
		data.setElementAt(new String(((SFTextField)object).getText()), baseIndex);
	    else
		((SFTextField)data.elementAt(baseIndex)).setText(((SFTextField)object).getText());
	}
	else if(cls.equals(sfTextAreaClass == null ? (sfTextAreaClass = classForName("SFTextArea")) : sfTextAreaClass))
        {
	    ((JTextArea)data.elementAt(baseIndex)).setText(((SFTextArea)object).getText());
        }
	else if(cls.equals(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass))
        {
	    if(colType.elementAt(col).equals(sfComboBoxClass == null ? (sfComboBoxClass = classForName("SFComboBox")) : sfComboBoxClass)) // combo box
	    {
		SFListWrapper list = (SFListWrapper)data.elementAt(baseIndex);
		
		// editable combos take new items into their list
		if(list.isEditable())
		{
		    if(list.isItemNew(object))
		    {
                // Empty strings are not added as items, though setSelectedItem below still
                // receives them.
                if(!((stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass).isInstance(object) && CommonFunction.isEmptyString((String)object)) )
		        list.add(object);
		    }

		    list.setSelectedItem(object);
		}
		else
		{
		    // Fixed lists fall back to the first item when the value is not among their items.
		    if(list.indexOf(object) < 0)
			list.setSelectedIndex(0);
		    else
			list.setSelectedItem(object);
		}
	    }
	    else if(colType.elementAt(col).equals(tablePopUpMenuButtonClass == null ? (tablePopUpMenuButtonClass = classForName("TablePopUpMenuButton")) : tablePopUpMenuButtonClass)) // popup menu
	    {
		SFListWrapper list = (SFListWrapper)data.elementAt(baseIndex);
		String strVal = (String)object;
		
		if(list.indexOf(strVal) < 0)
		    list.setSelectedIndex(0);
		else
		    list.setSelectedItem(strVal);
	    }
	    else
	    {
		// Any other column type stores a copy of the string directly.
		data.setElementAt(new String((String)object), baseIndex);
	    }
        }
	else if(cls.equals(jTextFieldClass == null ? (jTextFieldClass = classForName("javax.swing.JTextField")) : jTextFieldClass))
	{ 
	    // Plain JTextField values only reach combo and String columns; for other column types
	    // nothing is stored.
	    if(colType.elementAt(col).equals(sfComboBoxClass == null ? (sfComboBoxClass = classForName("SFComboBox")) : sfComboBoxClass)) // combo box
	    {
		((SFListWrapper)data.elementAt(baseIndex)).setSelectedItem(object);
	    }
	    else if (colType.elementAt(col).equals(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass))
	    {
		data.setElementAt(new String(((JTextField)object).getText()), baseIndex);
	    }
        }
	else if(cls.equals(booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass))
        {
	    // A new Boolean with the same value is stored rather than the passed instance.
	    data.setElementAt(new Boolean(((Boolean)object).booleanValue()), baseIndex);
        }
	else if(cls.equals(jCheckBoxClass == null ? (jCheckBoxClass = classForName("javax.swing.JCheckBox")) : jCheckBoxClass))
        {
	    // A checkbox value is stored as its selected state, so Boolean and JCheckBox columns both
	    // hold Booleans.
	    data.setElementAt(new Boolean(((JCheckBox)object).isSelected()), baseIndex);
        }
	else if(cls.equals(sfImageFieldClass == null ? (sfImageFieldClass = classForName("SFImageField")) : sfImageFieldClass))
        {
	    ((SFImageField)data.elementAt(baseIndex)).setIcon(((SFImageField)object).getOriginalIcon());
        }
	else
        {
	    ((SFTextField)data.elementAt(baseIndex)).setText(object.toString());
        }

    }

    /**
     * Copies the header's text and font onto the button prototype and gives the PlainCell the
     * button's preferred size, so headers take the size a button would need. The same PlainCell is
     * returned on every call.
     */
    public JComponent getHeaderRendererForColumn(int aColumn)
    {
	PlainCell plainCell = (PlainCell)colName.elementAt(aColumn);
	headerPrototype.setText(plainCell.getText());
	headerPrototype.setFont(plainCell.getFont());

        plainCell.setSize(headerPrototype.getPreferredSize());
        plainCell.setPreferredSize(headerPrototype.getPreferredSize());
	
	return plainCell;
    }

    /**
     * Applies alignment, a Swing horizontal constant such as JLabel.LEFT, to the header and to a
     * text field prototype. For SFTextField columns it also applies it to every existing cell;
     * String columns hold Strings, so only their prototype changes.
     */
    public void setTextAlignmentForColumn(int col, int alignment)
    {
	PlainCell plainCell = (PlainCell)colName.elementAt(col);
	plainCell.setHorizontalTextPosition(alignment);
	plainCell.setHorizontalAlignment(alignment);
	if(colDataPrototype.elementAt(col) instanceof JTextField)
	    ((JTextField)colDataPrototype.elementAt(col)).setHorizontalAlignment(alignment);
	if(colType.elementAt(col).equals(sfTextFieldClass == null ? (sfTextFieldClass = classForName("SFTextField")) : sfTextFieldClass))
	{
	    for(int row = 0; row < rowCount; row++)
		((JTextField)data.elementAt(row * colCount + col)).setHorizontalAlignment(alignment);
	}

	this.fireTableDataChanged();
    }
    
    /**
     * The header always records the margin. Only SFTextField and SFTextArea columns pass it on to
     * their prototype and cells: the text field as an empty border of that width on both sides,
     * the text area as insets.
     */
    public void setMarginForColumn(int col, int margin)
    {
	Class cls = (Class)colType.elementAt(col);

	((PlainCell)colName.elementAt(col)).setMargin(margin);

	Insets insets = new Insets(0, margin, 0, margin);
	
	if(cls.equals(sfTextFieldClass == null ? (sfTextFieldClass = classForName("SFTextField")) : sfTextFieldClass))
	{
	    ((JTextField)colDataPrototype.elementAt(col)).setBorder(BorderFactory.createEmptyBorder(0, margin, 0, margin));
	    for(int row = 0; row < rowCount; row++)
		((SFTextField)data.elementAt(row * colCount + col)).setBorder(BorderFactory.createEmptyBorder(0, margin, 0, margin));
	}
	else if(cls.equals(sfTextAreaClass == null ? (sfTextAreaClass = classForName("SFTextArea")) : sfTextAreaClass))
	{
	    ((JTextArea)colDataPrototype.elementAt(col)).setMargin(insets);
	    for(int row = 0; row < rowCount; row++)
		((JTextArea)data.elementAt(row * colCount + col)).setMargin(insets);
	}

	this.fireTableDataChanged();
    }

    public int getMarginForColumn(int col)
    {
	return ((PlainCell)colName.elementAt(col)).getMargin();
    }

    public void setTextCapitalizationForColumn(int col, int caps)
    {
	textCapitalization.setElementAt(new Integer(caps), col); 
    }

    public int getTextCapitalizationForColumn(int col)
    {
	return ((Integer)textCapitalization.elementAt(col)).intValue();
    }
    
    /**
     * The prototype must be an SFTextField, which getCellPrototype supplies for SFTextField and
     * String columns. Existing cells are updated only when they are SFTextFields, so String cells
     * are skipped.
     */
    public void setTextLengthForColumn(int col, int len)
    {
	textLength.setElementAt(new Integer(len), col);
	((SFTextField)colDataPrototype.elementAt(col)).setMaxFieldLength(len);
	for(int row = 0; row < rowCount; row++)
	    if(data.elementAt(row * colCount + col) instanceof SFTextField)
		((SFTextField)data.elementAt(row * colCount + col)).setMaxFieldLength(len);
    }

    public int getTextLengthForColumn(int col)
    {
	return ((Integer)textLength.elementAt(col)).intValue();
    }

    public void setTextDataTypeForColumn(int col, int type)
    {
	// The type is always recorded; unless it is 6, it is also pushed to an SFTextField prototype
	// and to the column's existing SFTextField cells.
	textDataType.setElementAt(new Integer(type), col);
	// data type 6 is only recorded, the prototype and cells keep theirs
	if(type != 6)
	{
	    Object obj = colDataPrototype.elementAt(col);
	    if((sfTextFieldClass == null ? (sfTextFieldClass = classForName("SFTextField")) : sfTextFieldClass).isInstance(obj))
		((SFTextField)obj).setDataType(type);
	    
	    // update existing cells
	    for(int row = 0; row < rowCount; row++)
	    {
		obj = data.elementAt(row * colCount + col);
		if((sfTextFieldClass == null ? (sfTextFieldClass = classForName("SFTextField")) : sfTextFieldClass).isInstance(obj))
		    ((SFTextField)obj).setDataType(type);
	    }
	}
    }

    public int getTextDataTypeForColumn(int col)
    {
	return ((Integer)textDataType.elementAt(col)).intValue();
    }
    
    public void setAccessMaskForColumn(int col, int mask)
    {
	accessMask.setElementAt(new Integer(mask), col);
    }

    public int getAccessMaskForColumn(int col)
    {
	return ((Integer)accessMask.elementAt(col)).intValue();
    }

    /**
     * Reads the alignment from the prototype, not the header; a column whose prototype is not an
     * SFTextField reports 0.
     */
    public int getTextAlignmentForColumn(int col)
    {
	Object obj = colDataPrototype.elementAt(col);
	int returnValue = 0;
	
	if((sfTextFieldClass == null ? (sfTextFieldClass = classForName("SFTextField")) : sfTextFieldClass).isInstance(obj))
	    returnValue = ((SFTextField)obj).getHorizontalAlignment();

	return returnValue;
    }

    /**
     * Stores the font and applies it to existing JTextField cells only; the prototype is not
     * changed here.
     */
    public void setTextFontForColumn(int col, Font font)
    {
	textFont.setElementAt(font, col);
	for(int row = 0; row < rowCount; row++)
	    if(data.elementAt(row * colCount + col) instanceof JTextField)
		((JTextField)data.elementAt(row * colCount + col)).setFont(font);
    }

    public Font getTextFontForColumn(int col)
    {
	return (Font)textFont.elementAt(col);
    }

    /**
     * Same pattern as the font: the value is stored, then applied to existing SFTextField cells
     * only.
     */
    public void setTextPrecisionForColumn(int col, int precision)
    {
	textPrecision.setElementAt(new Integer(precision), col);
	for(int row = 0; row < rowCount; row++)
	    if(data.elementAt(row * colCount + col) instanceof SFTextField)
		((SFTextField)data.elementAt(row * colCount + col)).setPrecision(precision);
    }

    public int getTextPrecisionForColumn(int col)
    {
	return ((Integer)textPrecision.elementAt(col)).intValue();
    }

    /**
     * Overwrites the entry for col, or appends when col lies beyond the current size; appending
     * places the code at the end of the Vector, not at col.
     */
    public void setSmartActionForColumn(int col, int action)
    {
	if(smartAction.size() < col)
	    smartAction.addElement(new Integer(action));
	else
	    smartAction.setElementAt(new Integer(action), col);
    }

    public void setLinkForColumn(int col, int link)
    {
	links.setElementAt(new Integer(link), col);
    }

    public int getLinkForColumn(int col)
    {
	return ((Integer)links.elementAt(col)).intValue();
    }

    public Object getPrototypeForColumn(int col)
    {
	return colDataPrototype.elementAt(col);
    }
    
    /**
     * Builds the template for a column class. String and SFTextField both get a padded SFTextField
     * marked as a cell field, Boolean and JCheckBox get a false Boolean, and SFTextArea gets a
     * plain JTextArea. Both list types get an SFListWrapper over list, the popup-menu one made
     * non-editable. Unknown classes give null.
     */
    public Object getCellPrototype(Class cellClass, Vector list)
    {
	Object cell = null;

	if(cellClass.equals(sfTextFieldClass == null ? (sfTextFieldClass = classForName("SFTextField")) : sfTextFieldClass) ||
	    cellClass.equals(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass))
	{
	    SFTextField textFieldDataPrototype = new SFTextField();
	    textFieldDataPrototype.setBorder(BorderFactory.createEmptyBorder(0, MARG, 0, MARG));
	    textFieldDataPrototype.setIsCellField(true);
	    cell = textFieldDataPrototype;
	}
	else if(cellClass.equals(booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass) ||
		cellClass.equals(jCheckBoxClass == null ? (jCheckBoxClass = classForName("javax.swing.JCheckBox")) : jCheckBoxClass))
	{
	    cell = new Boolean(false);
	}
	else if(cellClass.equals(jLabelClass == null ? (jLabelClass = classForName("javax.swing.JLabel")) : jLabelClass))
	{
	    cell = new JLabel();
	}
	else if(cellClass.equals(sfTextAreaClass == null ? (sfTextAreaClass = classForName("SFTextArea")) : sfTextAreaClass))
	{
	    cell = new JTextArea();
	    ((JTextArea)cell).setMargin(new Insets(0, MARG, 0, MARG));
	}
	else if(cellClass.equals(sfImageFieldClass == null ? (sfImageFieldClass = classForName("SFImageField")) : sfImageFieldClass))
	{
	    SFImageField imageFieldPrototype = new SFImageField();
	    imageFieldPrototype.setIsCellField(true);
	    cell = imageFieldPrototype;
	}
	else if(cellClass.equals(sfComboBoxClass == null ? (sfComboBoxClass = classForName("SFComboBox")) : sfComboBoxClass))
	{
	    cell = new SFListWrapper(list);
	}
	else if(cellClass.equals(tablePopUpMenuButtonClass == null ? (tablePopUpMenuButtonClass = classForName("TablePopUpMenuButton")) : tablePopUpMenuButtonClass))
	{
	    cell = new SFListWrapper(list);
	    ((SFListWrapper)cell).setIsEditable(false);
	}
	else
	    NSLog("++++++++> LOOK - PROBLEM ("+cellClass+")");
	
	return cell;
    }

    /**
     * Appends the prototype rather than placing it at col, so colDataPrototype lines up with the
     * column index only when types are set once per column, in column order, as addColumn does.
     */
    public void setColumnDataPrototype(int col, Class cls, Vector list)
    {
	Object cell = getCellPrototype(cls, list);
	this.colDataPrototype.add(cell);
    }

    /**
     * Needs an existing colType entry at col. Each call of either overload also appends one
     * prototype.
     */
    public void setColumnType(int col, Class cls, Vector list)
    {
	colType.setElementAt(cls, col);    
	setColumnDataPrototype(col, cls, list);
    }
    public void setColumnType(int col, Class cls)
    {
	colType.setElementAt(cls, col);    
	setColumnDataPrototype(col, cls, null);
    }

    public int addColumn(String name, Class col)
    {
	return(addColumnWithList(name, col, null));
    }
    
    /**
     * Appends one column and returns its model index. It increments colCount first, creates the
     * Vectors on first use, and gives the column default colors and a left-aligned raised header.
     * Image and list columns get smart action 3, all others 0, and the text settings get their
     * defaults.
     */
    public int addColumnWithList(String name, Class col, Vector list)
    {
	colCount++;

	if(colName == null)
	{
	    colName = new Vector(1);
	    colType = new Vector(1);
	    colDataPrototype = new Vector(1);
	    smartAction = new Vector(1);
	    manditory = new Vector(1);
	    editable = new Vector(1);
	    data = new Vector(1);
	    textPrecision = new Vector(1);
	    textDataType = new Vector(1);
	    accessMask = new Vector(1);
	    textFont = new Vector(1);
	    textLength = new Vector(1);
	    textCapitalization = new Vector(1);
	    links = new Vector(1);
	}

	setupDefaultColors(colCount - 1);
	
	PlainCell plainCell = new PlainCell(name);
	plainCell.setBackground(bkGround);
	plainCell.setForeground(SystemColor.textText);
	plainCell.setHorizontalTextPosition(JLabel.LEFT);
	plainCell.setHorizontalAlignment(JLabel.LEFT);
	plainCell.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
	plainCell.setMargin(MARG);
	
	colName.addElement(plainCell);
	colType.addElement(col);
	manditory.addElement(new Boolean(false));
	if(col.equals(sfImageFieldClass == null ? (sfImageFieldClass = classForName("SFImageField")) : sfImageFieldClass) ||
	   col.equals(tablePopUpMenuButtonClass == null ? (tablePopUpMenuButtonClass = classForName("TablePopUpMenuButton")) : tablePopUpMenuButtonClass) ||
	   col.equals(sfComboBoxClass == null ? (sfComboBoxClass = classForName("SFComboBox")) : sfComboBoxClass))
	    smartAction.addElement(new Integer(3));
	else
	    smartAction.addElement(new Integer(0));

	textPrecision.addElement(new Integer(0));
	textDataType.addElement(new Integer(0));
	accessMask.addElement(new Integer(0));
	textLength.addElement(new Integer(0));
	textCapitalization.addElement(new Integer(0));
	links.addElement(new Integer(0));
	textFont.addElement(new Font("SansSerif", Font.PLAIN, 12));
	editable.addElement(new Boolean(true));

	// make room for the new column
	for(int row = 0; row < rowCount; row++)
	    data.insertElementAt(new Object(), row * colCount + colCount - 1);

	// The loop above inserts a placeholder at each row's new end. With two old columns colCount is
	// now 3, so row 0 gets index 2, shifting row 1 to 3 and 4, and row 1 then gets index 5.
	if(list == null)
	    setColumnType(colType.size() - 1, col);
	else
	    setColumnType(colType.size() - 1, col, list);

	// The placeholders are replaced by prototype copies only after the type and prototype exist.
	for(int row = 0; row < rowCount; row++)
	    initializeCell(row, colCount - 1, col);
	    
	// New columns default to data type 1, access mask 2 and left alignment. These run after
	// initializeCell, so they also reach the fresh cells.
	setTextDataTypeForColumn(colCount - 1, 1);
	setAccessMaskForColumn(colCount - 1, 2);
	setTextAlignmentForColumn(colCount - 1, JLabel.LEFT);
	
	// A structure change makes the JTable rebuild its columns, which is needed because the column
	// count changed.
	fireTableStructureChanged();
	return(colCount - 1);
    }

    //
    // builds a column from everything the question packet describes
    //
    public int addColumn(MasterQuestionPacket mqPack)
    {
	// Same setup as addColumnWithList, but the header text, alignment, mandatory flag, edit flag
	// and smart action come from the packet.
	colCount++;

	if(colName == null)
	{
	    colName = new Vector(1);
	    colType = new Vector(1);
	    colDataPrototype = new Vector(1);
	    smartAction = new Vector(1);
	    manditory = new Vector(1);
	    editable = new Vector(1);
	    data = new Vector(1);
	    textPrecision = new Vector(1);
	    textDataType = new Vector(1);
	    accessMask = new Vector(1);
	    textFont = new Vector(1);
	    textLength = new Vector(1);
	    textCapitalization = new Vector(1);
	    links = new Vector(1);
	}

	setupDefaultColors(colCount - 1);

	PlainCell plainCell = new PlainCell(mqPack.title());
	plainCell.setBackground(bkGround);
	plainCell.setForeground(SystemColor.textText);
	
	// The header alignment is the packet's alignment passed through CommonFunction.javaAlignment.
	int alignment = CommonFunction.javaAlignment(mqPack.alignment());
	
	plainCell.setHorizontalTextPosition(alignment);
	plainCell.setHorizontalAlignment(alignment);
	plainCell.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
	plainCell.setMargin(MARG);
	
	colName.addElement(plainCell);
	manditory.addElement(new Boolean(mqPack.isMandatory()));
	if(mqPack.accessMask() != 2) // any other access mask disables the cell
	    smartAction.addElement(new Integer(4));
	else
	    smartAction.addElement(new Integer(mqPack.smartAction()));
	// The text settings start at zero; only String columns overwrite them all below, and list
	// columns set data type and link.
	textPrecision.addElement(new Integer(0));
	textDataType.addElement(new Integer(0));
	accessMask.addElement(new Integer(0));
	textLength.addElement(new Integer(0));
	textCapitalization.addElement(new Integer(0));
	links.addElement(new Integer(0));
	textFont.addElement(new Font("SansSerif", Font.PLAIN, 12));
	editable.addElement(new Boolean(mqPack.isEditable()));

	// make room for the new column
	for(int row = 0; row < rowCount; row++)
	    data.insertElementAt(new Object(), row * colCount + colCount - 1);
	
	// Unlike addColumnWithList, colType gets its entry here, after the placeholder loop, and
	// setColumnType then overwrites that same entry. valueListItems only decides the branch; the
	// list itself comes from ValueListManager by the packet's userName.
	if(mqPack.valueListItems() != null)
	{
	    SFListWrapper list;
	    if(mqPack.isComboBox())
	    {
		NSLog(" == SFComboBox ==");
		colType.addElement(sfComboBoxClass == null ? (sfComboBoxClass = classForName("SFComboBox")) : sfComboBoxClass);
		list = new SFListWrapper(ValueListManager.getItemList(mqPack.userName(), true));
		setColumnType(colCount - 1, sfComboBoxClass == null ? (sfComboBoxClass = classForName("SFComboBox")) : sfComboBoxClass, list);
	    }
	    else
	    {
		NSLog(" == TablePopUpMenuButton ==");
		colType.addElement(tablePopUpMenuButtonClass == null ? (tablePopUpMenuButtonClass = classForName("TablePopUpMenuButton")) : tablePopUpMenuButtonClass);
		list = new SFListWrapper(ValueListManager.getItemList(mqPack.userName(), true));
		setColumnType(colCount - 1, tablePopUpMenuButtonClass == null ? (tablePopUpMenuButtonClass = classForName("TablePopUpMenuButton")) : tablePopUpMenuButtonClass, list);
	    }
	    setTextDataTypeForColumn(colCount - 1, mqPack.dataType());
	    setLinkForColumn(colCount - 1, mqPack.linkId());
	}
	else if(mqPack.isSwitch())
	{
	    NSLog(" == Boolean ==");
	    colType.addElement(booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass);
	    setColumnType(colCount - 1, booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass, null);
	}
	else if(mqPack.dataType() == 19) // image
	{
	    NSLog(" == SFImageField ==");
	    colType.addElement(sfImageFieldClass == null ? (sfImageFieldClass = classForName("SFImageField")) : sfImageFieldClass);
	    // Image columns are set to smart action 3 even when the access mask chose 4, so they
	    // become editable only while selected by the mouse.
	    setSmartActionForColumn(colCount - 1, 3);
	    setColumnType(colCount - 1, sfImageFieldClass == null ? (sfImageFieldClass = classForName("SFImageField")) : sfImageFieldClass, null);
	}
	else if(mqPack.dataType() == 18) // textarea
	{
	    NSLog(" == SFTextArea ==");
	    colType.addElement(sfTextAreaClass == null ? (sfTextAreaClass = classForName("SFTextArea")) : sfTextAreaClass);
	    setColumnType(colCount - 1, sfTextAreaClass == null ? (sfTextAreaClass = classForName("SFTextArea")) : sfTextAreaClass, null);
	}
	else
	{
	    NSLog(" == STRING ==");
	    colType.addElement(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
	    setColumnType(colCount - 1, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, null);
	    
	    // Only String columns copy capitalization, length, data type, precision, access mask,
	    // alignment and link from the packet.
	    setTextCapitalizationForColumn(colCount - 1, mqPack.capitalization());
	    setTextLengthForColumn(colCount - 1, mqPack.maxLength());
	    setTextDataTypeForColumn(colCount - 1, mqPack.dataType());
	    setTextPrecisionForColumn(colCount - 1, mqPack.precision());
	    setAccessMaskForColumn(colCount - 1, mqPack.accessMask());
	    setTextAlignmentForColumn(colCount - 1, CommonFunction.javaAlignment(mqPack.alignment()));
	    setLinkForColumn(colCount - 1, mqPack.linkId());
	}

	// Placeholders become prototype copies only now, once colType and the prototype exist for the
	// new column.
	for(int row = 0; row < rowCount; row++)
	    initializeCell(row, colCount - 1, (Class)colType.elementAt(colCount - 1));

	fireTableStructureChanged();	
	return(colCount - 1);
    }

    /**
     * index uses the current colCount, so it must be called after the column count is updated.
     * When getCopyOfPrototype returns null, the old content of the slot stays.
     */
    public void initializeCell(int row, int col, Class cls)
    {
	// now add elements for the row for empty col
	int index = row * colCount + col;
	Object dataItem;
	if((dataItem = getCopyOfPrototype(col)) != null) 
	    data.setElementAt(dataItem, index);
    }

    /**
     * Makes a new cell object on each call. Text fields and list wrappers are built from the
     * prototype, with popup-menu lists kept non-editable, and text areas copy its margin. String,
     * Boolean, JLabel and image columns start empty, and an unknown type gives null.
     */
    public Object getCopyOfPrototype(int col)
    {
	Object cellProto = null;
	Class cls = (Class)colType.elementAt(col);
	
	if(cls.equals(sfTextFieldClass == null ? (sfTextFieldClass = classForName("SFTextField")) : sfTextFieldClass))
	{
	    cellProto = new SFTextField((SFTextField)colDataPrototype.elementAt(col));
	}
	else if(cls.equals(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass))
	{
	    cellProto = new String();
	}
	else if(cls.equals(booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass))
	{
	    cellProto = new Boolean(false);
	}
	else if(cls.equals(jCheckBoxClass == null ? (jCheckBoxClass = classForName("javax.swing.JCheckBox")) : jCheckBoxClass))
	{
	    cellProto = new Boolean(false);
	}
	else if(cls.equals(jLabelClass == null ? (jLabelClass = classForName("javax.swing.JLabel")) : jLabelClass))
	{
	    cellProto = new JLabel();
	}
	else if(cls.equals(sfTextAreaClass == null ? (sfTextAreaClass = classForName("SFTextArea")) : sfTextAreaClass))
	{
	    cellProto = new JTextArea();
	    ((JTextArea)cellProto).setMargin(((JTextArea)colDataPrototype.elementAt(col)).getMargin());
	}
	else if(cls.equals(sfImageFieldClass == null ? (sfImageFieldClass = classForName("SFImageField")) : sfImageFieldClass))
	{
	    SFImageField imageFieldPrototype = new SFImageField();
	    imageFieldPrototype.setIsCellField(true);
	    cellProto = imageFieldPrototype;
	}
	else if(cls.equals(sfComboBoxClass == null ? (sfComboBoxClass = classForName("SFComboBox")) : sfComboBoxClass))
	{
	    cellProto = new SFListWrapper((SFListWrapper)colDataPrototype.elementAt(col));
	}
	else if(cls.equals(tablePopUpMenuButtonClass == null ? (tablePopUpMenuButtonClass = classForName("TablePopUpMenuButton")) : tablePopUpMenuButtonClass))
	{
	    cellProto = new SFListWrapper((SFListWrapper)colDataPrototype.elementAt(col));
	    ((SFListWrapper)cellProto).setIsEditable(false);
	}
	else
	    NSLog("++++++++> LOOK - PROBLEM ("+cls+")");

	return cellProto;
    }

    /**
     * Discards all cell contents and rebuilds data with rows * colCount slots, filling each column
     * with prototype copies. Columns with a null type leave their slots null, which setValueAt
     * then skips.
     */
    public void setNumberOfRows(int rows)
    {
	rowCount = rows;
	data = new Vector(rows * colCount);
	data.setSize(rows * colCount);

	for(int col = 0; col < colCount; col++)
	{
	    if(colType.elementAt(col) != null) {
		for(int row = 0; row < rows; row++) {
		    initializeCell(row, col, (Class)colType.elementAt(col));
		}
	    }
	}

	fireTableDataChanged();
    }

    public void setDataInRow(int row, Object col[])
    {
	NSLog(" setDataInRow ("+row+") rowCount = "+rowCount);
	// first if passed row is > rowCount, then fill up the table
	// then add a last row w/data - addRow() will add a row
	// and fire off fireTableDataChanged()
	if(row >= rowCount) {
	    // With rowCount 2 and row 4, rows 2 and 3 are added empty, then addRow(col) creates row 4
	    // and calls back here with row 4 below the new rowCount 5.
	    for(int i = rowCount; i < row; i++) {
		this.addRow(null);
	    }
	    addRow(col);
	    return;
	}
	
	// set the data in the row with the passed object
	for(int colCnt = 0; colCnt < colCount; colCnt++)
	{
	    // col needs one non-null entry per column. Text field and text area cells take a String
	    // directly; every other pair goes through setValueAt.
	    Class cls = col[colCnt].getClass();
	    if(((Class)colType.elementAt(colCnt)).equals(sfTextFieldClass == null ? (sfTextFieldClass = classForName("SFTextField")) : sfTextFieldClass) &&
	       col[colCnt].getClass().equals(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass))
	    {
		((SFTextField)data.elementAt(row * colCount + colCnt)).setText((String)col[colCnt]);
	    }
	    else if(((Class)colType.elementAt(colCnt)).equals(sfTextAreaClass == null ? (sfTextAreaClass = classForName("SFTextArea")) : sfTextAreaClass) &&
		    col[colCnt].getClass().equals(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass))
	    {
		((JTextArea)data.elementAt(row * colCount + colCnt)).setText((String)col[colCnt]);
	    }
	    else
	    {
		this.setValueAt(col[colCnt], row, colCnt);
	    }
	}

    }

    /**
     * Grows data by one row, fills the new slots with prototype copies, then applies col if given.
     * setSize appends null slots that initializeCell overwrites.
     */
    public void addRow(Object col[])
    {
	rowCount++;
	data.setSize(rowCount * colCount);

	for(int i = 0; i < colCount; i++) {
	    initializeCell(rowCount - 1, i, (Class)colType.elementAt(i));
	}	
	
	if(col != null)
	    this.setDataInRow(rowCount - 1, col);

	fireTableDataChanged();
    }

    public void deleteRow(int delrow)
    {
	NSLog("&&&&&&& Delete ROW &&&&&&");

	// Removes from the last column back, so each index stays valid while the others are removed;
	// with 3 columns, row 1 loses indices 5, 4 and 3.
	for(int i = colCount - 1; i >= 0; i--)
	{
	    data.removeElementAt(delrow * colCount + i);
	}
	rowCount--;
	fireTableDataChanged();
    }
    
    /**
     * Adds the row at the end, then moves it to irow, so the rows from irow on shift down by one.
     */
    public void insertRow(int irow, Object[] aRow)
    {
	addRow(aRow);
	moveRow(rowCount - 1, irow);
    }

    public void dropped()
    {
	int selectedRow = table.getSelectedRow();
	int selectedColumn = table.getSelectedColumn();
    }

    public void mouseEntered(MouseEvent event) 
    {
    }

    public void mouseExited(MouseEvent event)
    {	
    }
    
    public void mouseClicked(MouseEvent event) 
    {
    }
    
    /**
     * Marks the interaction as mouse-driven for isCellEditable and notes a control-press. It then
     * reports a newly selected row to the table, comparing with the last one reported so repeated
     * presses on the same row do nothing.
     */
    public void mousePressed(MouseEvent event) 
    {
	NSLog("mousePressed(SFTableModel) (on = "+event.getComponent().getClass()+", model)");

	isSelectedByMouse = true;
	if(event.isControlDown()) 
	    isControlDown = true;

	    
	int selectedRow = table.getSelectedRow();
	int selectedColumn = table.getSelectedColumn();
	
	if(selectedRow != this.selectedRow) {
	    table.didSelectRow(selectedRow, selectedColumn);
	    this.selectedRow = selectedRow;
	}
    }
    
    /**
     * Undoes what spotlight set up: it disposes the window and detaches the shared listener and
     * this model from the root pane and menu bar. The image copy goes back through setValueAt at
     * rowHold, colHold. For a text area, the text goes into the editor component if that is an
     * SFTextArea, editing is stopped and the table moves on from that cell.
     */
    public void removeWindow()
    {
	NSLog("\t\tpooof - no more window");
	if(win == null) {
	    return;
	}

	win.removeMouseListener(mouseWindowAdapter);
	win.dispose();
	win = null;
	JRootPane rootPane = SwingUtilities.getRootPane(table);
	rootPane.removeMouseListener(mouseWindowAdapter);
	rootPane.removeComponentListener(this);
	if(rootPane.getJMenuBar() != null)
	    rootPane.getJMenuBar().removeMouseListener(mouseWindowAdapter);
	
	if(imgWrapper != null) {
	    this.setValueAt(imgWrapper, rowHold, colHold);
	    imgWrapper.removeMouseListener(mouseWindowAdapter);
	}
	if(scrollArea != null) {
	    if(table.getEditorComponent().getClass().equals(sfTextAreaClass == null ? (sfTextAreaClass = classForName("SFTextArea")) : sfTextAreaClass)) {
		((SFTextArea)table.getEditorComponent()).setText(scrollArea.getText());
	    }
	    // A text-area popup expects the table to still be editing here; stopCellEditing commits
	    // that editor's value.
	    table.getCellEditor().stopCellEditing();
	    table.editNextEditableCell(colHold, rowHold);
	    scrollArea.removeMouseListener(mouseWindowAdapter);
	}

	// Clearing both lets the next spotlight start fresh and keeps a later removeWindow from
	// writing back a second time.
	imgWrapper = null;
	scrollArea = null;
    }
    
    /**
     * Opens the popup for the cell at a view column and row. It refuses while control is held or
     * when the table has no window, and disposes any earlier popup. Image cells without an image
     * open nothing, and column types other than image and text area return without creating a
     * window.
     */
    public void spotlight(int column, int row, Class cls)
    {
	NSLog("   ****** SPOTLIGHT ("+column+", "+row+", "+cls+") ******");
	if(isControlDown)
	    return;

	if(SwingUtilities.windowForComponent(table) == null)
	    return;
	
	Rectangle convertRect = new Rectangle(0, 0, 0, 0);

	if(win != null) {
	    win.removeMouseListener(mouseWindowAdapter);
	    win.dispose();
	    JRootPane rootPane = SwingUtilities.getRootPane(table);
	    rootPane.removeMouseListener(mouseWindowAdapter);
	    rootPane.removeComponentListener(this);
	    if(rootPane.getJMenuBar() != null)
		rootPane.getJMenuBar().removeMouseListener(mouseWindowAdapter);
	}
	
	// Columns may be reordered in the view, so the model index is used for types and data, while
	// the view index is used for geometry.
	int column2 = table.convertColumnIndexToModel(column);
	Class cls2 = (Class)colType.elementAt(column2);
	// Starts from the column's top cell with the height of the table's visible area; both branches
	// below replace this rectangle with the target cell's own.
	Rectangle visibleRect = table.getCellRect(0, column, false);
	int colHeight = table.getVisibleRect().height;
	isSelectedByMouse = true;
	visibleRect.height = colHeight;
	int index = row * colCount + column2;
	rowHold = row;
	colHold = column2;
	
	if(cls2.equals(sfImageFieldClass == null ? (sfImageFieldClass = classForName("SFImageField")) : sfImageFieldClass))
	{
	    if(((SFImageField)data.elementAt(index)).getImage() == null)
		return;
	    
	    visibleRect = table.getCellRect(row, column, false);
	    // The popup shows a copy scaled to the cell width, and the window height then follows the
	    // scaled image.
	    imgWrapper = new SFImageField((SFImageField)data.elementAt(row * colCount + column2));
	    imgWrapper.setBorder(new BevelBorder(BevelBorder.LOWERED));
	    imgWrapper.sizeImageToFitWidth(visibleRect.width);
	    visibleRect.height = imgWrapper.getBounds().height;
	    imgWrapper.addMouseListener(mouseWindowAdapter);

	    JRootPane rootPane = SwingUtilities.getRootPane(table);
	    // parentOrigin is taken now so that componentMoved can move the window by the root pane's
	    // later displacement.
	    if(rootPane != null) {
		parentOrigin = rootPane.getLocation();
		rootPane.addComponentListener(this);
	    }
	    
	    NSLog("**CREATE WINDOW**");
	    win = new JWindow(SwingUtilities.windowForComponent(table));
	    if(rootPane.getJMenuBar() != null) {
		rootPane.getJMenuBar().addMouseListener(mouseWindowAdapter);
	    }
	    win.addMouseListener(mouseWindowAdapter);
	    win.addFocusListener(this);
	    rootPane.addMouseListener(mouseWindowAdapter);
	    
	    // The cell rectangle is in table coordinates and is converted to the window's coordinates
	    // before the window is sized.
	    convertRect = SwingUtilities.convertRectangle(table, visibleRect, win);
	    win.setBounds(convertRect);

	    imgWrapper.addMouseListener(mouseWindowAdapter);

	    win.getContentPane().add(imgWrapper);
	}
	else if(cls2.equals(sfTextAreaClass == null ? (sfTextAreaClass = classForName("SFTextArea")) : sfTextAreaClass)) 
	{
	    NSLog("** ATTENTION **");
	    visibleRect = table.getCellRect(row, column, false);
	    visibleRect.height = colHeight;
	    isEditingTextArea = true;
	    // The text popup is as wide as the cell and as tall as the visible table, with a vertical
	    // scrollbar always shown and no horizontal one.
	    scrollArea = new SFTextArea((((JTextArea)data.elementAt(row * colCount + column2))).getText());
	    scrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	    scrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	    scrollArea.setBounds(visibleRect);
	    scrollArea.setBorder(new BevelBorder(BevelBorder.LOWERED));
	    scrollArea.addKeyListener(new SFTableModelClosure2(this));
	    
	    JRootPane rootPane = SwingUtilities.getRootPane(table);
	    if(rootPane != null) {
		parentOrigin = rootPane.getLocation();
		rootPane.addComponentListener(this);
	    }
	    
	    NSLog("**CREATE WINDOW**");
	    win = new JWindow(SwingUtilities.windowForComponent(table));
	    win.requestFocus();
	    JRootPane table2 = SwingUtilities.getRootPane(table);
	    table2.removeMouseListener(null);
	    if(rootPane.getJMenuBar() != null) {
		rootPane.getJMenuBar().addMouseListener(mouseWindowAdapter);
	    }
	    win.addMouseListener(mouseWindowAdapter);
	    win.addFocusListener(this);
	    rootPane.addMouseListener(mouseWindowAdapter);
	    convertRect = SwingUtilities.convertRectangle(table, visibleRect, win);
	    win.setBounds(convertRect);
	    scrollArea.addMouseListener(mouseWindowAdapter);
	    win.getContentPane().add(scrollArea);
	    scrollArea.requestFocus();
	}
	else
	{
	    // incorrect call of this method - return
	    return;
	}
	
	if(bkGround != null) 
	    win.getContentPane().setBackground(bkGround);

	win.show();
	win.setVisible(true);
	win.toFront();
    }

    /**
     * Ends a mouse interaction; a release after a control-press only clears that flag. Otherwise
     * the popup is removed unless the selected column is an image or text area column. A new popup
     * opens when the release came from an image cell or text area with no window up, or from the
     * table itself.
     */
    public void mouseReleased(MouseEvent event) 
    {
	NSLog("--> mouseReleased ("+event.getComponent().getClass()+") *******");
	if(isControlDown) { isControlDown = false; return; }

	isSelectedByMouse = false;
	int selectedRow = table.getSelectedRow();	
	int selectedColumn = table.getSelectedColumn();
	
	// The selected column is a view index; it is converted so the column type is read for the
	// model column.
	int targetColumn = table.convertColumnIndexToModel(selectedColumn);
	
	Class cls = event.getSource().getClass();
	Class sfTableCol = getColumnClass(targetColumn);

	// only image and text area columns keep their popup window
	if(!sfTableCol.equals(sfImageFieldClass == null ? (sfImageFieldClass = classForName("SFImageField")) : sfImageFieldClass) &&
	   !sfTableCol.equals(sfTextAreaClass == null ? (sfTextAreaClass = classForName("SFTextArea")) : sfTextAreaClass))
	{
	    removeWindow();
	}

	if(event.getComponent().getClass().equals(sfImageFieldClass == null ? (sfImageFieldClass = classForName("SFImageField")) : sfImageFieldClass)) 
	{
	    if(win == null) {
		this.spotlight(selectedColumn, selectedRow, sfImageFieldClass == null ? (sfImageFieldClass = classForName("SFImageField")) : sfImageFieldClass);
	    }
	}
	else if(event.getComponent().getClass().equals(sfTextAreaClass == null ? (sfTextAreaClass = classForName("SFTextArea")) : sfTextAreaClass))
	{
	    if(win == null) {
		this.spotlight(selectedColumn, selectedRow, sfTextAreaClass == null ? (sfTextAreaClass = classForName("SFTextArea")) : sfTextAreaClass);
	    }
	}
	else if(event.getComponent().getClass().equals(sfTableClass == null ? (sfTableClass = classForName("SFTable")) : sfTableClass))
	{
	    this.spotlight(selectedColumn, selectedRow, getColumnClass(selectedColumn));	
	}

	if(win == null) {
	    NSLog("<-- mouseReleased win == NULL");
	}
	else
	    NSLog("<-- mouseReleased win != NULL");
    }
    
    // when the popup window gains focus, pass it on to a text area it shows
    public void focusGained(FocusEvent event)
    {
	if(event.getComponent().equals(win))
	{
	    if((win.getContentPane().getComponent(0).getClass().equals(sfTextAreaClass == null ? (sfTextAreaClass = classForName("SFTextArea")) : sfTextAreaClass)))
	    {
		win.getContentPane().transferFocus();
	    }
	}
    }
    /**
     * Losing focus closes the popup through removeWindow, which also writes its content back.
     */
    public void focusLost(FocusEvent event) 
    {
	removeWindow();
    }
    
    /**
     * Takes effect for headers created and popups opened afterwards; existing headers keep their
     * color.
     */
    public void setBackground(Color bColor)
    {
	bkGround = bColor;
    }

    public void componentHidden(ComponentEvent aCE)
    {
    }
    
    /**
     * Moves the popup by the same amount the root pane moved. With parentOrigin (100, 50) and a
     * new location (130, 40), a window at (200, 300) goes to (230, 290), and (130, 40) becomes the
     * new reference.
     */
    public void componentMoved(ComponentEvent aCE)
    {
	if(win == null)
	    return;

	Point thisOrigin = aCE.getComponent().getLocation();

	int plusX = thisOrigin.x - parentOrigin.x;
	int plusY = thisOrigin.y - parentOrigin.y;
	
	Point winOrigin = win.getLocation();
	
	winOrigin.translate(plusX, plusY);
	win.setLocation(winOrigin);
	parentOrigin = thisOrigin;
    }
    
    public void componentResized(ComponentEvent aCE)
    {
    }
    
    public void componentShown(ComponentEvent aCE)
    {
    }

    /**
     * The body is empty, so every log call in the model has no effect.
     */
    public static void NSLog(String string)
    {
    }

	/**
	 * Looks up a class by name for the caches above. A missing class surfaces as
	 * NoClassDefFoundError, an unchecked error, so callers need no try block.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
