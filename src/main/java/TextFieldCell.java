import javax.swing.text.JTextComponent;

/**
 * List browser cell holding an editable amount field. When editing of the field ends,
 * the cell reports its row and the new text to its delegate.
 */
public class TextFieldCell
	extends PlainCell
	implements SFEditingListener {

	protected ValueTextField textField;
	protected int index;
	protected AccountsPayableController textDelegate;

	/**
	 * Constructor that creates a cell whose field shows the given text.
	 *
	 * @param contents the initial text
	 */
	public TextFieldCell(String contents) {
		super("");
		textField = new ValueTextField();
		textField.setDataType(4);
		textField.setFont(getFont());
		textField.setHorizontalAlignment(label.getHorizontalAlignment());
		textField.setText(contents);
		textField.setTextDelegate(this);
		label.setVisible(false);
		add(textField);
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPrecision(int precision) {
		textField.setPrecision(precision);
	}

	public void setTextDelegate(AccountsPayableController delegate) {
		textDelegate = delegate;
	}

	public void setEditable(boolean flag) {
		textField.setEditable(flag);
	}

	/**
	 * Gives the focus to the field and selects all its text.
	 */
	public void selectText() {
		textField.selectText();
	}

	public void setText(String text) {
		textField.setText(text);
	}

	public String getText() {
		return textField.getText();
	}

	public void setHorizontalAlignment(int alignment) {
		super.setHorizontalAlignment(alignment);
		textField.setHorizontalAlignment(alignment);
	}

	/**
	 * Lays the field over the whole cell, inside the margin.
	 */
	protected void doLabelLayout() {
		super.doLabelLayout();
		if (textField != null)
			textField.setBounds(margin, 0, Math.max(getWidth() - 2 * margin, 0), getHeight());
	}

	public void doLayout() {
		super.doLayout();
		doLabelLayout();
	}

	public void textDidStartEditing(JTextComponent source) {}

	public void textDidEndEditing(JTextComponent source) {
		if (textDelegate != null)
			textDelegate.textDidEndEditing(index, textField.getText());
	}
}
