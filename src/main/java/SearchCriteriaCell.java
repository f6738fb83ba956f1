import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

/**
 * One row of the search criteria matrix: the field name, a comparison operator pop-up
 * and the value to compare with. A row whose operator is "between" gets a slave row
 * below it (comparison type 7) holding the second value. Cell type 1 is the divider row.
 */
public class SearchCriteriaCell
	extends CompositeCell
	implements ItemListener, SFEditingListener {

	/** labels of the operator pop-up and their comparison codes (see CommonFunction.searchOperator) */
	private static final String[] operatorNames =
		{ "=", ">", "<", ">=", "<=", "<>", "between", "begins with", "not begins with" };
	private static final int[] operatorCodes = { 0, 1, 2, 3, 4, 5, 6, 8, 9 };
	/** number of operators offered to numbers, dates and times (no "begins with") */
	private static final int ORDERED_OPERATOR_COUNT = 7;
	/** number of operators offered to fields chosen from a fixed list of values */
	private static final int LIST_OPERATOR_COUNT = 1;

	private JLabel textLabel;
	private JLabel andLabel;
	private PopUpMenuButton operatorPopUpList;
	private PopUpMenuButton valuePopUpList;
	private ValueTextField valueField;
	private Font regularLabelFont;
	private Font boldLabelFont;
	private Font textFont;
	private Color normalBackgroundColor;
	private int cellType;
	private int dataType;
	private int margin;
	private int labelWidth;
	private int popUpWidth;
	private int comparisonType;
	private int oldComparisonType;
	private int[] codes;
	private String lastValue;
	private boolean isActive;
	private boolean isAuxiliary;
	private SearchCriteriaCell masterCell;
	private SearchCriteriaCell slaveCell;
	private SearchFieldData packet;
	private SearchCriteriaCellListener delegate;

	public SearchCriteriaCell(SearchFieldData inPacket, SearchCriteriaCellListener listener) {
		packet = inPacket;
		delegate = listener;
		cellType = packet.cellType();
		dataType = packet.dataType();
		isActive = packet.isSort();
		comparisonType = packet.comparisonType();
		oldComparisonType = comparisonType;
		setLayout(null);
		setOpaque(true);

		regularLabelFont = new Font("SansSerif", Font.PLAIN, 12);
		textFont = regularLabelFont;
		textLabel = new JLabel(packet.userName());
		textLabel.setForeground(SystemColor.controlText);
		add(textLabel);

		if (cellType == 1) {
			// the "Drag field above this line" row
			regularLabelFont = new Font(regularLabelFont.getName(), Font.ITALIC, regularLabelFont.getSize());
			textLabel.setFont(regularLabelFont);
			textLabel.setText("Drag field above this line");
			textLabel.setHorizontalAlignment(SwingConstants.CENTER);
			textLabel.setSize(textLabel.getPreferredSize());
			textLabel.setLocation(0, 0);
			return;
		}

		textLabel.setFont(regularLabelFont);
		boldLabelFont = new Font(regularLabelFont.getName(), Font.BOLD, regularLabelFont.getSize());
		textLabel.setSize(textLabel.getPreferredSize());
		normalBackgroundColor = getBackground();

		// operator: a pop-up, or "and" on the slave row of a "between"
		Vector values = valueList();
		codes = new int[(values != null) ? LIST_OPERATOR_COUNT
			: (isTextType() ? operatorCodes.length : ORDERED_OPERATOR_COUNT)];
		operatorPopUpList = new PopUpMenuButton();
		for (int i = 0; i < codes.length; i++) {
			codes[i] = operatorCodes[i];
			operatorPopUpList.addItem(operatorNames[i]);
		}
		operatorPopUpList.setFont(textFont);
		operatorPopUpList.setSelectedIndex(Math.max(indexOfCode(comparisonType), 0));
		operatorPopUpList.sizeToFit();
		operatorPopUpList.addItemListener(new ListenerWeakReference(this));
		operatorPopUpList.setRequestFocusEnabled(false);
		add(operatorPopUpList);

		andLabel = new JLabel("and", SwingConstants.CENTER);
		andLabel.setFont(textFont);
		andLabel.setSize(andLabel.getPreferredSize());
		add(andLabel);

		// value: a pop-up for fixed lists of values, a text field otherwise
		if (values != null) {
			valuePopUpList = new PopUpMenuButton(values);
			valuePopUpList.setFont(textFont);
			String value = packet.comparisonValue();
			if (!values.contains(value)) {
				value = (String) values.firstElement();
				packet.setComparisonValue(value);
			}
			valuePopUpList.setSelectedItem(value);
			valuePopUpList.addItemListener(new ListenerWeakReference(this));
			valuePopUpList.setRequestFocusEnabled(false);
			add(valuePopUpList);
		}
		else {
			valueField = new ValueTextField();
			valueField.setDataType(dataType);
			valueField.setFont(textFont);
			valueField.setText(packet.comparisonValue());
			valueField.setTextDelegate(this);
			valueField.setSize(valueField.getPreferredSize());
			add(valueField);
		}
		lastValue = searchCriterion();

		if (comparisonType == 7)
			setAuxiliary();
		setActive(isActive);
	}

	/** the fixed list of values of the field, or null when the value is typed */
	private Vector valueList() {
		if (dataType == 6)
			return StringTableManager.logicalList;
		if (CommonFunction.stringsAreEqual(packet.systemName(), "SF_MatchStrategy"))
			return StringTableManager.matchingMethodList;
		if (CommonFunction.stringsAreEqual(packet.systemName(), "SF_Status"))
			return StringTableManager.masterStatusList;
		return null;
	}

	/** true for the data types compared as text, which also offer "begins with" */
	private boolean isTextType() {
		switch (dataType) {
			case 0:
			case 2:
			case 3:
			case 4:
			case 11:
			case 12:
			case 13:
				return false;
			default:
				return true;
		}
	}

	private int indexOfCode(int code) {
		for (int i = 0; i < codes.length; i++)
			if (codes[i] == code)
				return i;
		return -1;
	}

	// Layout

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public void setLabelFont(Font font) {
		if (cellType == 1)
			regularLabelFont = new Font(font.getName(), Font.ITALIC, font.getSize());
		else {
			regularLabelFont = font;
			boldLabelFont = new Font(font.getName(), Font.BOLD, font.getSize());
		}
		textLabel.setFont(isActive && cellType != 1 ? boldLabelFont : regularLabelFont);
	}

	public void setHorizontalAlignment(int align) {
		if (cellType != 1)
			textLabel.setHorizontalAlignment(align);
	}

	public void setForeground(Color color) {
		if (textLabel != null)
			textLabel.setForeground(color);
	}

	/**
	 * Returns the width the label needs: its bold preferred width plus the margin.
	 */
	public int getLabelWidth() {
		if (cellType == 1)
			return 0;
		Font f = textLabel.getFont();
		textLabel.setFont(boldLabelFont);
		int width = textLabel.getPreferredSize().width + margin;
		textLabel.setFont(f);
		return width;
	}

	/**
	 * Returns the width the operator pop-up needs.
	 */
	public int getPopUpListWidth() {
		if (cellType == 1)
			return 0;
		return operatorPopUpList.getWidth();
	}

	/**
	 * Sets the widths of the label and operator columns, shared by all rows.
	 */
	public void setComponentWidth(int labelW, int popUpW) {
		labelWidth = labelW;
		popUpWidth = popUpW;
		doLayout();
	}

	public void setCellHeight(int height) {
		super.setCellHeight(height);
		doLayout();
	}

	public void doLayout() {
		super.doLayout();
		int height = getHeight();

		if (cellType == 1) {
			textLabel.setLocation(0, 0);
			textLabel.setSize(getSize());
			return;
		}

		Dimension size = textLabel.getPreferredSize();
		textLabel.setSize(Math.max(labelWidth - margin, size.width), size.height);
		textLabel.setLocation(margin, (height - size.height) / 2);

		int x = Math.max(labelWidth, margin + size.width) + 5;
		int componentHeight = Math.max(height - 4, 0);
		int width = Math.max(popUpWidth, operatorPopUpList.getWidth());
		operatorPopUpList.setSize(width, operatorPopUpList.getHeight());
		operatorPopUpList.setLocation(x, (height - operatorPopUpList.getHeight()) / 2);
		andLabel.setSize(width, andLabel.getHeight());
		andLabel.setLocation(x, (height - andLabel.getHeight()) / 2);
		x += width + 5;

		int valueWidth = Math.max(getWidth() - x - 5, 0);
		if (valueField != null)
			valueField.setBounds(x, 2, valueWidth, componentHeight);
		else {
			valuePopUpList.setSize(valueWidth, valuePopUpList.getHeight());
			valuePopUpList.setLocation(x, (height - valuePopUpList.getHeight()) / 2);
		}
	}

	// Cell state

	public int type() {
		return cellType;
	}

	public boolean isDraggable() {
		return (cellType == 0);
	}

	/**
	 * Activates the row (above the divider) or deactivates it. The slave row of a "between"
	 * passes the change to its master. The field data's sort flag follows.
	 */
	public void setActive(boolean active) {
		isActive = active;
		if (cellType == 1)
			return;
		if (isAuxiliary && masterCell != null && masterCell.isActive() != active)
			masterCell.setActive(active);

		packet.setSort(isActive);
		if (isActive) {
			textLabel.setFont(boldLabelFont);
			textLabel.setForeground(Color.white);
			setBackground(Color.gray);
		}
		else {
			textLabel.setFont(regularLabelFont);
			textLabel.setForeground(Color.black);
			setBackground(normalBackgroundColor);
		}
		boolean hasOperator = (comparisonType != 11 && comparisonType != 12);
		operatorPopUpList.setVisible(isActive && hasOperator && !isAuxiliary);
		andLabel.setVisible(isActive && isAuxiliary);
		if (valueField != null)
			valueField.setVisible(isActive);
		else
			valuePopUpList.setVisible(isActive);
		repaint();
	}

	public boolean isActive() {
		return isActive;
	}

	// The "between" pair

	public boolean isAuxiliary() {
		return isAuxiliary;
	}

	/**
	 * Makes this row the slave of a "between": it shows "and" instead of the operator pop-up.
	 */
	public void setAuxiliary() {
		isAuxiliary = true;
		textLabel.setText("");
		setActive(isActive);
	}

	public SearchCriteriaCell masterCell() {
		return masterCell;
	}

	public void setMasterCell(SearchCriteriaCell cell) {
		masterCell = cell;
	}

	public SearchCriteriaCell slaveCell() {
		return slaveCell;
	}

	public void setSlaveCell(SearchCriteriaCell cell) {
		slaveCell = cell;
	}

	// Data

	public SearchFieldData packet() {
		return packet;
	}

	public int comparisonType() {
		return comparisonType;
	}

	/**
	 * Returns the comparison type as it was before the current change.
	 */
	public int oldComparisonType() {
		return oldComparisonType;
	}

	/**
	 * Sets the comparison type of the row and of its field data, and shows it in the pop-up.
	 */
	public void setComparisonType(int type) {
		oldComparisonType = comparisonType;
		comparisonType = type;
		packet.setComparisonType(type);
		showComparisonType();
	}

	private void showComparisonType() {
		if (operatorPopUpList == null)
			return;
		int index = indexOfCode(comparisonType);
		if (index >= 0)
			operatorPopUpList.setSelectedIndex(index);
	}

	/**
	 * Returns the value to compare with, in the form the where clause uses.
	 */
	public String searchCriterion() {
		String value;
		if (cellType == 1)
			value = packet.comparisonValue();
		else if (valueField != null)
			value = valueField.getContents();
		else
			value = valuePopUpList.getSelectedItem();
		return (value == null) ? "" : value;
	}

	// Focus chain

	/**
	 * True when the row has a value field that can take the focus.
	 */
	public boolean isEditable() {
		return (valueField != null) && isActive;
	}

	/**
	 * Sets the row whose value field takes the focus after this row's.
	 */
	public void setNext(SearchCriteriaCell next) {
		setNextFocusableComponent(next.valueField != null ? next.valueField : next);
	}

	public void setNextFocusableComponent(Component next) {
		if (valueField != null)
			valueField.setNextFocusableComponent(next);
		else
			super.setNextFocusableComponent(next);
	}

	public void requestFocus() {
		if (valueField != null && valueField.isShowing())
			valueField.requestFocus();
		else
			super.requestFocus();
	}

	// Changes made by the user

	/**
	 * A new operator or listed value was chosen.
	 */
	public void itemStateChanged(ItemEvent event) {
		if (event.getSource() == operatorPopUpList) {
			int index = operatorPopUpList.getSelectedIndex();
			if (index < 0 || codes[index] == comparisonType)
				return;
			oldComparisonType = comparisonType;
			comparisonType = codes[index];
			if (delegate != null && !delegate.cellContentsChanged(this)) {
				// change refused: back to the previous operator
				comparisonType = oldComparisonType;
				showComparisonType();
			}
		}
		else
			valueChanged();
	}

	public void textDidStartEditing(JTextComponent source) {}

	public void textDidEndEditing(JTextComponent source) {
		valueChanged();
	}

	private void valueChanged() {
		String value = searchCriterion();
		if (value.equals(lastValue))
			return;
		oldComparisonType = comparisonType;
		if (delegate != null && !delegate.cellContentsChanged(this)) {
			// change refused: back to the previous value
			if (valueField != null)
				valueField.setText(lastValue);
			else
				valuePopUpList.setSelectedItem(lastValue);
			return;
		}
		lastValue = value;
	}
}
