/*
 * Pairs a right-aligned label with a ValueTextField, forwarding most setters to the field. When
 * the font, data type or maximum length changes, calculateTextFieldWidth measures the preferred
 * width of a string of sample characters of the maximum length, and doLayout then uses that fixed
 * width; until then the field fills the width left after the label.
 */
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class TitledTextField extends JComponent {

	private JLabel label;
	
	private ValueTextField textField;
	
	/**
	 * Stays -1 until a width is measured; doLayout then stretches the field to the remaining
	 * width.
	 */
	private int textFieldWidth = -1;
	
	/**
	 * Horizontal space in pixels between the label and the field.
	 */
	private static int GAP = 4;

	public TitledTextField(String aLabel) {
		super();
		Font font = new Font("SansSerif", Font.PLAIN, 12);
		label = new JLabel(aLabel);
		label.setHorizontalAlignment(JLabel.RIGHT);
		label.setFont(font);
		label.setSize(label.getPreferredSize());
		textField = new ValueTextField();
		textField.setFont(font);
		textField.setSize(textField.getPreferredSize());
		add(label);
		add(textField);
	}

	public void setFont(Font font) {
		label.setFont(font);
		label.setSize(label.getPreferredSize());
		textField.setFont(font);
		textField.setSize(textField.getPreferredSize());
		calculateTextFieldWidth();
	}
	
	public void selectText() {
		textField.selectText();
	}
	
	public void setText(String aString) {
		textField.setText(aString);
	}

	public String getText() {
		return textField.getText();
	}
	
	public void setHeight(int height) {
		setSize(getWidth(),height);
	}
	
	public void setTextDelegate(SFEditingListener delegate) {
		textField.setTextDelegate(delegate);
	}
	
	public void setLabelWidth(int width) {
		// Keeps the label's current height and sets both preferred and actual width, so doLayout
		// places the field GAP pixels past the new width.
		Dimension size = label.getSize();
		size.width = width;
		label.setPreferredSize(size);
		label.setSize(size);
	}

	public int getLabelWidth() {
		return label.getWidth();
	}

	public ValueTextField getTextField() {
		return textField;
	}

	public void setNextFocusableComponent(TitledTextField tf) {
		textField.setNextFocusableComponent(tf.getTextField());
	}
	
	public void setNextFocusableComponent(JComponent c) {
		textField.setNextFocusableComponent(c);
	}
	
	public void setDataType(int dataType) {
		textField.setDataType(dataType);
		calculateTextFieldWidth();
	}
	
	public void setMaxFieldLength(int maxFieldLength) {
		textField.setMaxFieldLength(maxFieldLength);
		calculateTextFieldWidth();
	}
	
	public int getMaxFieldLength() {
		return textField.getMaxFieldLength();
	}
	
	/**
	 * Based on the maximum field length, this will calculate the appropriate
	 * width for the given font.
	 */
	private void calculateTextFieldWidth() {
		int maxLength = textField.getMaxFieldLength();
		// Measurement needs a font and a non-negative length. Data type 2 uses '0', all others the
		// wide 'W', e.g. length 5 with type 2 measures "00000".
		if (textField.getFont() != null && maxLength >= 0) {
			char testChar;
			switch (textField.getDataType()) {
				case 2 :
					testChar = '0';
					break;
				default :
					testChar = 'W';
					break;
			}
			char[] testChars = new char[maxLength];
			int index = 0;
			while (index < maxLength) {
				testChars[index] = testChar;
				index++;
			}
			String testString = new String(testChars);
			// The field's text is swapped for the sample only to read its preferred width, then
			// restored so the visible contents are unchanged.
			String savedText = textField.getText();
			textField.setText(testString);
			textFieldWidth = textField.getPreferredSize().width;
			
			textField.setText(savedText);
		}
	}
	
	public void doLayout() {
		int labelWidth = label.getWidth();
		int xStart = labelWidth + GAP;
		textField.setLocation(xStart, 0);
		if (textFieldWidth >= 0) {
			textField.setSize(textFieldWidth, textField.getHeight());
		} else {
			textField.setSize(getWidth() - xStart, textField.getHeight());
		}
		int labelHeight = label.getHeight();
		// Centers the label vertically while the field stays at y 0, e.g. height 24 with a
		// 16-pixel label gives y 4.
		int yStart = ((getHeight() - labelHeight) / 2);
		label.setLocation(0, yStart);
		super.doLayout();
	}
}
