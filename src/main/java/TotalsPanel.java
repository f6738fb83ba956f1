/*
 * Shows a row of four read-only, right-aligned totals fields with a Totals label, each field lined
 * up under one of columns 1 to 4 of the CheckGroupBrowser. doLayout asks the browser for column
 * bounds each time it runs, so the fields follow column resizes on the next layout. setValues
 * formats all four numbers with amountFormat, which stays null until setAmountFormat is called.
 */
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TotalsPanel extends JPanel {

	private SFTextField amountField;
	private SFTextField discountField;
	private SFTextField totalField;
	private SFTextField payField;
	
	
	private JLabel label;
	
	private CheckGroupBrowser browser;
	
	private String amountFormat;
	
	private static final int MARGIN = 5;

	
	public TotalsPanel(CheckGroupBrowser browser) {
		super();
		this.setLayout(null);
		this.browser = browser;
		Font font = new Font("SansSerif", Font.PLAIN, 12);
		// One pixel of right margin keeps right-aligned digits off the field's edge.
		Insets insets = new Insets(0,0,0,1);
		amountField = new SFTextField();
		amountField.setFont(font);
		amountField.setHorizontalAlignment(SFTextField.RIGHT);
		amountField.setEditable(false);
		amountField.setMargin(insets);
		this.add(amountField);
		
		discountField = new SFTextField();
		discountField.setFont(font);
		discountField.setHorizontalAlignment(SFTextField.RIGHT);
		discountField.setEditable(false);
		discountField.setMargin(insets);
		this.add(discountField);

		totalField = new SFTextField();
		totalField.setFont(font);
		totalField.setHorizontalAlignment(SFTextField.RIGHT);
		totalField.setEditable(false);
		totalField.setMargin(insets);
		this.add(totalField);

		payField = new SFTextField();
		payField.setFont(font);
		payField.setHorizontalAlignment(SFTextField.RIGHT);
		payField.setEditable(false);
		payField.setMargin(insets);
		this.add(payField);

		label = new JLabel("Totals:");
		label.setFont(font);
		label.setSize(label.getPreferredSize());
		label.setForeground(SystemColor.textText);
		this.add(label);
	}
	
	public void doLayout() {
		Rectangle rect;
		// Each field starts MARGIN pixels below the top and runs to the panel's bottom edge.
		int height = getHeight() - MARGIN;
		rect = browser.getColumnBounds(4);
		// Each field is shifted 2 pixels right of its column and is as wide as it, e.g. column 4
		// at x 300 and width 80 gives a field from 302 to 382.
		payField.setLocation(rect.x + 2, MARGIN);
		payField.setSize(rect.width, height);
		rect = browser.getColumnBounds(3);
		totalField.setLocation(rect.x + 2, MARGIN);
		totalField.setSize(rect.width, height);
		rect = browser.getColumnBounds(2);
		discountField.setLocation(rect.x + 2, MARGIN);
		discountField.setSize(rect.width, height);
		rect = browser.getColumnBounds(1);
		amountField.setLocation(rect.x + 2, MARGIN);
		amountField.setSize(rect.width, height);
		// The label ends MARGIN pixels left of the amount field at a fixed y of 7, e.g. amount
		// field at x 102 with a 40-pixel label puts the label at x 57.
		label.setLocation(amountField.getX()-label.getWidth()-MARGIN, 7);
	}
	
	public void setAmountFormat(String format) {
		amountFormat = format;
	}
	
	public void setValues(double amount, double discount, double total, double pay) {
		// trim strips any padding the format adds, so right alignment comes from the field and not
		// from spaces.
		amountField.setText(MutableString.stringWithFormat(amountFormat, amount).trim());
		discountField.setText(MutableString.stringWithFormat(amountFormat, discount).trim());
		totalField.setText(MutableString.stringWithFormat(amountFormat, total).trim());
		payField.setText(MutableString.stringWithFormat(amountFormat, pay).trim());
	}
	
	public void clear() {
		// Blanks all four fields without changing amountFormat.
		amountField.setText("");
		discountField.setText("");
		totalField.setText("");
		payField.setText("");
	}
}
