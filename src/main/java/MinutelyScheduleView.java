/*
 * Shows a row reading "with [field] minute intervals" for a minute interval, filled from
 * ScheduleData when given. getMinuteValue reads the field back as a byte, and connect sets which
 * component takes focus after the field.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MinutelyScheduleView extends JPanel {
	
	protected ConnectableTextField minute;
	protected Font textFont;
	
	
	/**
	 * This constructor only sets the layout and font; it adds no components, and the minute field
	 * stays null.
	 */
	public MinutelyScheduleView() {
		
		setLayout(new FlowLayout(FlowLayout.LEFT));
		textFont = new Font("SansSerif", Font.PLAIN, 12);
	
	}
	

	public MinutelyScheduleView(ScheduleData data) {
		
		this();
		
		Dimension d;
		JComponent textItem;
		
		
		// Initialize the Minute view
		
		d = new Dimension(26,21);
		
		textItem = new JLabel("with");
		textItem.setFont(textFont);
		add(textItem);
		
		minute = new ConnectableTextField();
		minute.setLayout(null);
		minute.setPreferredSize(d);
		minute.setFont(textFont);
		add(minute);
		
		textItem = new JLabel("minute intervals");
		textItem.setFont(textFont);
		add(textItem);
		
		if (data != null)
			minute.setText(Integer.toString(data.getMinute()));
		
	}
	
	
	public byte getMinuteValue() {
		
		int minuteVal = 0;
		try {
			// Text that is not a number prints the exception and gives 0.
			minuteVal = new Integer(minute.getText()).byteValue();
		} catch (NumberFormatException e) {
			System.out.println(e);
		}
		
		return (byte)minuteVal;
	}
	
	
	public void connect(JComponent c) {
		minute.setNextFocusableComponent(c);	
	}
	
}
