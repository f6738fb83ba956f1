/*
 * Builds a preferences panel that lists every time format known to TimeFormatManager as radio
 * cells and shows a sample time rendered in the chosen format. Selecting a row through rowSelected
 * records the preferred format, enables the four arrow buttons and re-renders the sample through
 * setSampleTime. Each arrow button reads the displayed text back into an HHMMSS string, shifts the
 * hour or minute with wraparound, and formats it again with the preferred format. Layout is
 * recomputed on each setSize and when the panel is shown, placing the list above a row that holds
 * the sample field between two buttons on each side.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class TimeFormatOptions extends JComponent
												   implements ActionListener, SelectionListener
{
	/**
	 * Box that frames the format list and reports the content area that doLayout gives to the
	 * matrix.
	 */
	private AdjustableBox browserView;
	/**
	 * Holds one RadioCell per format, in TimeFormatManager index order; this panel is its
	 * selection listener.
	 */
	private Matrix matrix;
	private JPanel controlsBox;	
	/** needs to be backed up as an SFTextField because of key event overrides */
    private SFTextField formattedTimeField;
	private Font textFont;
	private Icon leftArrowHour;
	private Icon leftArrowMinute;
	private Icon rightArrowHour;
	private Icon rightArrowMinute;
	private JButton decrementMinuteButton;
	private JButton decrementHourButton;
	private JButton incrementHourButton;
	private JButton incrementMinuteButton;
	/**
	 * Shared listener object that all four arrow buttons register in place of the panel itself;
	 * actionPerformed tells the buttons apart by comparing evt.getSource().
	 */
	private ListenerWeakReference weakThis = new ListenerWeakReference(this);

	private static GregorianCalendar calendar = new GregorianCalendar();

	public TimeFormatOptions() {
		// The list is built and sized before createButtons runs, because createButtons takes its
		// row width and vertical position from browserView.
		super();
		Font headingFont;
		
		// build the FormatList
		textFont = new Font("SansSerif", Font.PLAIN, 12);
		headingFont = new Font("SansSerif", Font.BOLD,  12);
		// set up a Matrix object to hold the list of time formats
		matrix = new RadioMatrix(0, 0, 18, this);
		
		browserView = new AdjustableBox(3,
		                                "Current Formats", 
		                                headingFont,
		                                2,1);
		                         
		browserView.add(matrix);
		browserView.sizeToFit();
		browserView.setLocation(0, 0);
		add(browserView);
		// Cells are added after the matrix is inside the box, and the cell matching the current
		// preferred format starts selected.
		loadTimeFormats();
		
		// build the button bar
		createButtons();
			
		// load the context-sensitive help
		ContextSensitiveHelpManager.addHelpFile(this, "PFTimeFormats.rtf");
	}
	
	public void createButtons() {
		// All four arrow buttons start disabled and stay so until setControlsEnabled(true) or
		// setSampleTime enables them.
		controlsBox = new JPanel();
		controlsBox.setLayout(null);
		
		int height = 21;
		int width = browserView.getWidth();
		controlsBox.setSize(width, height);
		// Initial position is 5 pixels below the list; doLayout later recomputes it with a 10
		// pixel gap.
		controlsBox.setLocation(0, browserView.getY() + browserView.getHeight() + 5);
		add(controlsBox);
		
		formattedTimeField = new SFTextField();
		formattedTimeField.setLayout(null);
		formattedTimeField.setBorder(2);
		// Leaves 34 pixels on each side for two 12-pixel buttons: decrements at x 0 and 17,
		// increments at width-29 and width-14 once doLayout runs. For a width of 300 the field
		// spans x 34 to 266.
		formattedTimeField.setBounds(34, 0, width-68, height);
		formattedTimeField.setFont(textFont);
		formattedTimeField.setBackground(Color.lightGray);
		controlsBox.add(formattedTimeField);
	
		leftArrowHour = ResourceLocator.getIcon("LeftArrowHour.gif");
		Icon leftArrowHourH = ResourceLocator.getIcon("LeftArrowHourH.gif");
		// The minute arrows use the images named with Month; each arrow has a normal icon and an H
		// variant set as its pressed icon.
		leftArrowMinute = ResourceLocator.getIcon("LeftArrowMonth.gif");
		Icon leftArrowMinuteH = ResourceLocator.getIcon("LeftArrowMonthH.gif");
		rightArrowHour = ResourceLocator.getIcon("RightArrowHour.gif");
		Icon rightArrowHourH = ResourceLocator.getIcon("RightArrowHourH.gif");
		rightArrowMinute = ResourceLocator.getIcon("RightArrowMonth.gif");
		Icon rightArrowMinuteH = ResourceLocator.getIcon("RightArrowMonthH.gif");

		decrementMinuteButton = new JButton(leftArrowMinute);
		decrementMinuteButton.setBounds(0,0,12,height);
		decrementMinuteButton.setPressedIcon(leftArrowMinuteH);
		decrementMinuteButton.addActionListener(weakThis);
		decrementMinuteButton.setOpaque(false);
		decrementMinuteButton.setEnabled(false);
		decrementMinuteButton.setBorderPainted(false);
		// A Swing button with requestFocusEnabled false does not take focus when clicked, so
		// keyboard focus stays where it was.
		decrementMinuteButton.setRequestFocusEnabled(false);
		controlsBox.add(decrementMinuteButton);

		decrementHourButton = new JButton(leftArrowHour);
		decrementHourButton.setBounds(17,0,12,height);
		decrementHourButton.setPressedIcon(leftArrowHourH);
		decrementHourButton.addActionListener(weakThis);
		decrementHourButton.setOpaque(false);
		decrementHourButton.setEnabled(false);
		decrementHourButton.setBorderPainted(false);
		decrementHourButton.setRequestFocusEnabled(false);
		controlsBox.add(decrementHourButton);

		incrementHourButton = new JButton(rightArrowHour);
		// Both increment buttons start at x 0, on top of the decrement buttons, until doLayout
		// moves them to the right end of the row.
		incrementHourButton.setBounds(0,0,12,height);
		incrementHourButton.setPressedIcon(rightArrowHourH);
		incrementHourButton.addActionListener(weakThis);
		incrementHourButton.setOpaque(false);
		incrementHourButton.setEnabled(false);
		incrementHourButton.setBorderPainted(false);
		incrementHourButton.setRequestFocusEnabled(false);
		controlsBox.add(incrementHourButton);
		
		incrementMinuteButton = new JButton(rightArrowMinute);
		incrementMinuteButton.setBounds(0,0,12,height);
		incrementMinuteButton.setPressedIcon(rightArrowMinuteH);
		incrementMinuteButton.addActionListener(weakThis);
		incrementMinuteButton.setOpaque(false);
		incrementMinuteButton.setEnabled(false);
		incrementMinuteButton.setBorderPainted(false);
		incrementMinuteButton.setRequestFocusEnabled(false);
		controlsBox.add(incrementMinuteButton);
	}

	/**
	 * This method loads the list of formats from the TimeFormatManager into the matrix.
	 * The currently-selected format is also highlighted.
	 */
	public void loadTimeFormats() {		
		String	standardFormat, format;
		int	i, formatCount;
		RadioCell aCell;

		// Row i of the matrix holds formatAt(i), which rowSelected relies on when it passes the
		// row index to setPreferredFormat. Every cell whose text equals the preferred format is
		// selected; if none matches, no cell starts selected.
		standardFormat = TimeFormatManager.preferredFormat();
		formatCount = TimeFormatManager.formatCount();
		for (i=0; i<formatCount; i++) {
			format = TimeFormatManager.formatAt(i);
			aCell = new RadioCell(format);
			matrix.addCell(aCell);
			if (format.equals(standardFormat)) {
				aCell.setSelected(true);
			}
		}
	}
	
	public void setVisible(boolean tf) {
		super.setVisible(tf);
		// Layout is redone when the panel becomes visible, so it reflects the size given while it
		// was hidden.
		if (tf) {
			doLayout();
		}
	}
	
	public void doLayout() {
		Dimension	browserViewSize;

		// Sizes are derived from the panel's own size: for 400 by 300 the list is 390 by 260 at
		// (5,5), the row sits at y 275, the field is 322 wide and the increment buttons land at x
		// 361 and 376.
		browserViewSize = getSize();
		browserViewSize.width -= 10;
		browserViewSize.height -= 40;

		browserView.setSize(browserViewSize);
		browserView.setLocation(5,5);

		controlsBox.setSize(browserViewSize.width, 21);
		controlsBox.setLocation(5, browserView.getY() + browserView.getHeight() + 10);
		formattedTimeField.setBounds(34, 0, browserViewSize.width-68, 21);

		incrementHourButton.setLocation(browserViewSize.width-29,0);

		incrementMinuteButton.setLocation(browserViewSize.width-14,0);		

		// Set the size of the matrix to the readable content size of the 
		// AdjustableBox
		Dimension matrixSize = browserView.getContentSizeForSize(browserViewSize);
		// The matrix is given the box's content size for the new box size, then laid out so its
		// cells follow.
		matrix.setSize(matrixSize);
		matrix.doLayout();
		super.doLayout();
	}
	
	/**
	 * This method enables or disables all the controls based on the argument.
	 */
	public void setControlsEnabled(boolean tf) {
		// Only the four arrow buttons change; the sample text field is not touched.
		decrementHourButton.setEnabled(tf);
		decrementMinuteButton.setEnabled(tf);
		incrementHourButton.setEnabled(tf);
		incrementMinuteButton.setEnabled(tf);
	}
	
	public void setSize(int width, int height) {
		// Both setSize overloads re-run doLayout at once, so resizing repositions every child.
		super.setSize(width, height);
		doLayout();
	}
	
	public void setSize(Dimension d) {
		super.setSize(d);
		doLayout();
	}

	public void actionPerformed(ActionEvent evt) {
		// Each branch round-trips the displayed text: asciiToTime must return at least six digits
		// read as HH, MM and SS, otherwise parseInt or substring throws. Seconds are never
		// changed, and the result is formatted with the current preferred format.
		int hour, minute, second;
		String sampleTime, formattedTime;
		
		if (evt.getSource() == decrementMinuteButton) {
			sampleTime = TimeFormatManager.asciiToTime(formattedTimeField.getText());
			hour = Integer.parseInt(sampleTime.substring(0,2));
			minute = Integer.parseInt(sampleTime.substring(2,4));
			second = Integer.parseInt(sampleTime.substring(4,6));
			// Stepping back from minute 0 borrows an hour, so 00:00 becomes 23:59.
			if (minute == 0) {
				// decrement the hour
				if (--hour < 0) {
					hour = 23;
				}
				minute = 59;
			} else {
				minute--;
			}
			formattedTime = TimeFormatManager.preferredFormat();
			// Rebuilds a zero-padded HHMMSS string, e.g. hour 9, minute 5, second 7 gives 090507.
			formattedTime = TimeFormatManager.timeToAscii(MutableString.stringWithFormat("%02d", hour) + MutableString.stringWithFormat("%02d", minute) + MutableString.stringWithFormat("%02d", second), formattedTime);
			formattedTimeField.setText(formattedTime);
		} else if (evt.getSource() == decrementHourButton) {
			sampleTime = TimeFormatManager.asciiToTime(formattedTimeField.getText());
			hour = Integer.parseInt(sampleTime.substring(0,2));
			minute = Integer.parseInt(sampleTime.substring(2,4));
			second = Integer.parseInt(sampleTime.substring(4,6));
			// Hour 0 wraps to 23.
			if (--hour < 0) {
				hour = 23;
			}
			formattedTime = TimeFormatManager.preferredFormat();
			formattedTime = TimeFormatManager.timeToAscii(MutableString.stringWithFormat("%02d", hour) + MutableString.stringWithFormat("%02d", minute) + MutableString.stringWithFormat("%02d", second), formattedTime);
			formattedTimeField.setText(formattedTime);
		} else if (evt.getSource() == incrementHourButton) {
			sampleTime = TimeFormatManager.asciiToTime(formattedTimeField.getText());
			hour = Integer.parseInt(sampleTime.substring(0,2));
			minute = Integer.parseInt(sampleTime.substring(2,4));
			second = Integer.parseInt(sampleTime.substring(4,6));
			// Hour 23 wraps to 0.
			if (++hour > 23) {
				hour = 0;
			}
			formattedTime = TimeFormatManager.preferredFormat();
			formattedTime = TimeFormatManager.timeToAscii(MutableString.stringWithFormat("%02d", hour) + MutableString.stringWithFormat("%02d", minute) + MutableString.stringWithFormat("%02d", second), formattedTime);
			formattedTimeField.setText(formattedTime);
		} else if (evt.getSource() == incrementMinuteButton) {
			sampleTime = TimeFormatManager.asciiToTime(formattedTimeField.getText());
			hour = Integer.parseInt(sampleTime.substring(0,2));
			minute = Integer.parseInt(sampleTime.substring(2,4));
			second = Integer.parseInt(sampleTime.substring(4,6));
			// Stepping forward from minute 59 carries into the hour, so 23:59 becomes 00:00.
			if (minute == 59) {
				// increment the hour
				if (++hour > 23) {
					hour = 0;
				}
				minute = 0;
			} else {
				minute++;
			}
			formattedTime = TimeFormatManager.preferredFormat();
			formattedTime = TimeFormatManager.timeToAscii(MutableString.stringWithFormat("%02d", hour) + MutableString.stringWithFormat("%02d", minute) + MutableString.stringWithFormat("%02d", second), formattedTime);
			formattedTimeField.setText(formattedTime);
		}
	}

	/**
	 * This method formats the given sample time with the preferred format and
	 * shows it in the 'formattedTimeField' field.  If passed a null,
	 * then the current system time is used.
	 */
	public void setSampleTime(String aSampleTime) {
		String hour, minute, second, sampleTime, preferredFormat;
		
		if (aSampleTime == null) {
			// A null sample uses the local clock in 24-hour form, e.g. 14:03:09 becomes 140309.
			Calendar cal = Calendar.getInstance();

			hour = MutableString.stringWithFormat("%02d", cal.get(Calendar.HOUR_OF_DAY));
			minute = MutableString.stringWithFormat("%02d", cal.get(Calendar.MINUTE));
			second = MutableString.stringWithFormat("%02d", cal.get(Calendar.SECOND));
			sampleTime = hour + minute + second;
		} else {
			sampleTime = aSampleTime;
		}
		preferredFormat = TimeFormatManager.preferredFormat();
		preferredFormat = TimeFormatManager.timeToAscii(sampleTime, preferredFormat);
		formattedTimeField.setText(preferredFormat);
		// The buttons are enabled on both paths, since the field now holds a time they can parse.
		decrementMinuteButton.setEnabled(true);
		incrementMinuteButton.setEnabled(true);
		decrementHourButton.setEnabled(true);
		incrementHourButton.setEnabled(true);
	}
	
	/**
	 * This delegate method is called as part of the SelectionListener interface.
	 * It establishes the currently selected time format.
	 */
	public void rowSelected(int selectedRow, Matrix sender) {
		String sampleTime;
		
		// The displayed time is read back through asciiToTime before setPreferredFormat is called,
		// then setSampleTime re-renders it in the newly chosen format; an empty field passes null
		// so the current clock time is shown.
		setControlsEnabled(true);
		
		/*
		 * handle the case where there's already something in the format field.
		 * This also lets the user easily change the format as they setup the sample
		 */
		String formattedTime = formattedTimeField.getText();
		if (formattedTime.length() != 0) {
			sampleTime = TimeFormatManager.asciiToTime(formattedTime);
		} else {
			sampleTime = null;
		}
		TimeFormatManager.setPreferredFormat(selectedRow);
		setSampleTime(sampleTime);
	}
	
	
	/**
	 * The panel reacts only to rowSelected; this method and the listener callbacks below have
	 * empty bodies.
	 */
	public void setSelectedRow(int row, int modifier) {
	}

	/** from SelectionListener */
	public void sendAction(Vector rows, Matrix sender) {
	}
	
	/** from SelectionListener */
	public void didSelectCell(CompositeCell aCell, int index) {
	
	}

	/** from SelectionListener */
	public void deselectRow(int row, Matrix sender) {
	}

	/** from SelectionListener */
	public void doubleClick(int row, Matrix sender) {
	}
}
