/*
 * Builds a panel with a grand-total label above a titled box that holds check-number and date
 * fields and two pay buttons, and passes user actions to an AccountsPayableController. Children
 * are placed by absolute coordinates. setInitialWidth fixes the panel and box size, and doLayout
 * later stretches the fields and buttons to the box's content width. A button click runs the
 * matching controller payment on a new thread, and a finished edit in either field is reported to
 * the controller.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * The panel serves as its own button listener through a ListenerWeakReference wrapper, as the text
 * delegate of both fields, and as a Runnable that repeats the last requested action.
 */
public class PaymentBox extends JPanel
						implements ActionListener, SFEditingListener, Runnable {
	private Font textFont;
	private AccountsPayableController controller;
	private AdjustableBox paymentBox;
	private ValueTextField checkField;
	private ValueTextField dateField;
	private JButton paySelectedButton, payAllButton;
	private JLabel grandTotal;
	/**
	 * boxHeight stays zero until setInitialWidth runs; requestedAction holds the last button
	 * choice, PAY_SELECTED or PAY_ALL.
	 */
	private int precision, boxHeight, requestedAction;
	
	protected static final int PAY_SELECTED = 0;
	protected static final int PAY_ALL = 1;
	
	public PaymentBox(AccountsPayableController controller) {
		super();
		// With no layout manager, every child keeps the location and size set below, so each y
		// offset is computed from the component above it.
		this.setLayout(null);
		this.controller = controller;
		textFont = new Font("SansSerif", 0, 12);
		ListenerWeakReference lwr = new ListenerWeakReference((ActionListener)this);
		paymentBox = new AdjustableBox(3, "Payment", textFont, 2, 1, true);
		grandTotal = new JLabel("Grand total:");
		grandTotal.setFont(textFont);
		grandTotal.setSize(grandTotal.getPreferredSize());
		grandTotal.setLocation(0, 5);
		grandTotal.setForeground(SystemColor.controlText);
		add(grandTotal);
		JLabel checkLabel = new JLabel("Check #:");
		checkLabel.setFont(textFont);
		checkLabel.setSize(checkLabel.getPreferredSize());
		checkLabel.setForeground(SystemColor.controlText);
		checkLabel.setLocation(0, 2);
		paymentBox.add(checkLabel);
		checkField = new ValueTextField();
		checkField.setFont(textFont);
		checkField.setDataType(1);
		checkField.setTextDelegate(this);
		// The field starts 10 pixels right of its label and 2 pixels higher; its width stays 0
		// until doLayout stretches it.
		int dx = checkLabel.getSize().width + 10;
		checkField.setLocation(dx, checkLabel.getLocation().y - 2);
		checkField.setSize(0, 21);
		paymentBox.add(checkField);
		JLabel dateLabel = new JLabel("Date:");
		dateLabel.setFont(textFont);
		dateLabel.setSize(dateLabel.getPreferredSize());
		dateLabel.setForeground(SystemColor.controlText);
		// The date row sits 7 pixels below the bottom of the check field, so a field at y 0 with
		// height 21 puts this label at y 28.
		dateLabel.setLocation(0, checkField.getY() + checkField.getHeight() + 7);
		paymentBox.add(dateLabel);
		dateField = new ValueTextField();
		dateField.setFont(textFont);
		dateField.setDataType(0);
		dateField.setTextDelegate(this);
		dx = dateLabel.getSize().width + 10;
		dateField.setLocation(dx, dateLabel.getLocation().y - 2);
		dateField.setSize(0, 21);
		paymentBox.add(dateField);
		Dimension buttonSize = new Dimension(0, 20);
		Insets margin = new Insets(0, 0, 0, 0);
		paySelectedButton = new JButton("Pay selected");
		paySelectedButton.setFont(textFont);
		paySelectedButton.setPreferredSize(buttonSize);
		paySelectedButton.setSize(buttonSize);
		paySelectedButton.setLocation(0, dateField.getY() + dateField.getHeight() + 5);
		paySelectedButton.setMargin(margin);
		paySelectedButton.addActionListener(lwr);
		paySelectedButton.setRequestFocusEnabled(false);
		// Both buttons start disabled, and the two setters below are what turn them on.
		paySelectedButton.setEnabled(false);
		paymentBox.add(paySelectedButton);
		payAllButton = new JButton("Pay all");
		payAllButton.setFont(textFont);
		payAllButton.setPreferredSize(buttonSize);
		payAllButton.setSize(buttonSize);
		payAllButton.setLocation(0, paySelectedButton.getY() + paySelectedButton.getHeight() + 5);
		payAllButton.setMargin(margin);
		payAllButton.addActionListener(lwr);
		payAllButton.setRequestFocusEnabled(false);
		payAllButton.setEnabled(false);
		paymentBox.add(payAllButton);
		// sizeToFit is called only after every child is added; setInitialWidth later reads the
		// box's height as boxHeight.
		paymentBox.sizeToFit();
		add(paymentBox);
	}
	
	/**
	 * Sets the panel to the given width and to the label's bottom plus the box height, and puts
	 * the box just under the label. For example, a label at y 5 with height 15 puts the box at y
	 * 20. Call this before layout, since doLayout reuses boxHeight.
	 */
	public void setInitialWidth(int width) {
		int y = grandTotal.getY() + grandTotal.getHeight();
		boxHeight = paymentBox.getHeight();
		int height = boxHeight + y;
		Dimension newSize = new Dimension(width, height);
		super.setSize(newSize);
		super.setPreferredSize(newSize);
		paymentBox.setLocation(0, y);
		paymentBox.setSize(width, boxHeight);
	}

	/**
	 * Each field is widened to end at the box's content width, so with content width 200 a field
	 * at x 60 becomes 140 wide; both buttons take the full content width.
	 */
	public void doLayout() {
		super.doLayout();
		paymentBox.setSize(getWidth(), boxHeight);
		paymentBox.doLayout();
		Dimension size = paymentBox.getContentSize();
		int width = size.width - checkField.getX();
		checkField.setSize(width, checkField.getHeight());
		width = size.width - dateField.getX();
		dateField.setSize(width, dateField.getHeight());
		paySelectedButton.setSize(size.width, paySelectedButton.getHeight());
		payAllButton.setSize(size.width, payAllButton.getHeight());
	}
	
	public void setAmountPrecision(int precision) {
		this.precision = precision;
	}
	
	public void setCheckNumber(String check) {
		checkField.setText(check);
	}
	
	public String getCheckNumber() {
		return checkField.getText();
	}
	
	public void selectCheckNumber() {
		checkField.selectText();
	}
	
	public void setPayAllButtonEnabled(boolean state) {
		payAllButton.setEnabled(state);
	}
	
	public void setPaySelectedButtonEnabled(boolean state) {
		paySelectedButton.setEnabled(state);
	}
	
	/**
	 * A source other than the two buttons leaves requestedAction unchanged, so the previous action
	 * runs again.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		
		if (source == paySelectedButton) {
			requestedAction = PAY_SELECTED;
		} else if (source == payAllButton) {
			requestedAction = PAY_ALL;
		}
		// Copying the field into a final local lets the thread use the value even if
		// requestedAction changes before the thread runs.
		final int action = requestedAction;
		// The controller call runs on a new thread rather than inside this handler, so the handler
		// returns at once.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				performAction(action);
			}
		});
		thread.start();
	}

	/**
	 * Runs whatever action was last stored in requestedAction, on the calling thread.
	 */
	public void run() {
		performAction(requestedAction);
	}

	/**
	 * Values other than PAY_SELECTED and PAY_ALL do nothing.
	 */
	private void performAction(int action) {
		switch (action) {
			case PAY_SELECTED:
				controller.paySelected();
				break;
			case PAY_ALL:
				controller.payAll();
				break;
		}
	}
	
	public void textDidStartEditing(JTextComponent field) {
		
	}
	
	/**
	 * Date text is converted by DateFormatManager before the controller sees it, whereas check
	 * text is passed as typed.
	 */
	public void textDidEndEditing(JTextComponent field) {
		if (field == dateField) {
			String date = DateFormatManager.convertToDate(field.getText());
			controller.dateChanged(date);
		} else if (field == checkField) {
			controller.checkNumberChanged(field.getText());
		}
	}
}
