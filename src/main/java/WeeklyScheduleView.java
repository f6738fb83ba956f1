/*
 * Builds a weekly schedule row that reads "on [day] at [hour]:[minute] [AM/PM]". A hidden day
 * field holds the chosen day's index, 0 to 6, as text. itemStateChanged keeps that field in step
 * with the day pop-up, and getDayValue turns it into a byte. The hour, minute and AM/PM controls
 * are the inherited fields, filled here from ScheduleData.
 */
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class WeeklyScheduleView extends DailyScheduleView implements ItemListener  
{

protected PopUpMenuButton dayPopUpList;
/**
 * Holds the day index as text. It is never added to the view.
 */
protected ConnectableTextField day = new ConnectableTextField();

private static final String SUNDAY		= "Sunday";
private static final String MONDAY		= "Monday";
private static final String TUESDAY		= "Tuesday";
private static final String WEDNESDAY	= "Wednesday";
private static final String THURSDAY	= "Thursday";
private static final String FRIDAY		= "Friday";
private static final String SATURDAY	= "Saturday";
private static final String AM			= "AM";
private static final String PM			= "PM";

/**
 * Adds none of the day or time controls that the other constructor builds.
 */
public WeeklyScheduleView ()
	{ super(); }

/**
 * The order of the add calls sets the left-to-right order of the row.
 */
public WeeklyScheduleView (ScheduleData scheduleData)
{	
	JComponent t = new JLabel("on");
	t.setFont(textFont);
	add(t);
	setDayPopUpList ();
	t = new JLabel("at");
	t.setFont(textFont);
	add(t);
	Dimension dim = new Dimension(26,21);
	hour = new ConnectableTextField();
	hour.setLayout(null);
	hour.setPreferredSize(dim); 
	hour.setFont(textFont); 
	add(hour);
	t = new JLabel(":");
	t.setFont(textFont);
	add(t);
	minute = new ConnectableTextField();
	minute.setLayout(null);
	minute.setPreferredSize(dim); 
	minute.setFont(textFont); 
	add(minute);
	setAmPmPopUpList ();

	hour.setNextFocusableComponent(minute);
	
	if (scheduleData != null)
		{
		String dayString = null;
		// A day outside 0 to 6 leaves the pop-up on Sunday and the day field at "0", as set by
		// setDayPopUpList.
		switch (scheduleData.getDay())
			{
			case 0: dayString = SUNDAY; dayPopUpList.setSelectedItem(dayString);
					break;
			case 1:	dayString = MONDAY; dayPopUpList.setSelectedItem(dayString);
					break;
			case 2:	dayString = TUESDAY; dayPopUpList.setSelectedItem(dayString);
					break;
			case 3:	dayString = WEDNESDAY; dayPopUpList.setSelectedItem(dayString);
					break;
			case 4:	dayString = THURSDAY; dayPopUpList.setSelectedItem(dayString);
					break;
			case 5:	dayString = FRIDAY; dayPopUpList.setSelectedItem(dayString);
					break;
			case 6:	dayString = SATURDAY; dayPopUpList.setSelectedItem(dayString);
					break;
			default: ;
			}
		if (dayString != null)
			day.setText(Integer.toString(scheduleData.getDay()));
			
		// the schedule stores a 24 hour clock value; display it as a 12 hour clock with AM/PM
		int H = scheduleData.getHour();
		String AmPm = null;
		// For example, 15 becomes 3 PM, 12 stays 12 PM, 0 becomes 12 AM and 9 stays 9 AM.
		if (H > 12)		{ AmPm = PM; H -= 12; }
		else if (H==12)	{ AmPm = PM; }
		else if (H==0)  { AmPm = AM; H = 12; }
		else			{ AmPm = AM; }

		hour.setText(Integer.toString(H)); 
		// The minute is not zero-padded, so 5 is shown as "5".
		minute.setText(Integer.toString( scheduleData.getMinute() )); 
		amPmPopUpList.setSelectedItem(AmPm);
		}
}

protected void setDayPopUpList ()
{
dayPopUpList = new PopUpMenuButton(SUNDAY);
dayPopUpList.addItem(SUNDAY);
dayPopUpList.addItem(MONDAY);
dayPopUpList.addItem(TUESDAY);
dayPopUpList.addItem(WEDNESDAY);
dayPopUpList.addItem(THURSDAY);
dayPopUpList.addItem(FRIDAY);
dayPopUpList.addItem(SATURDAY);
dayPopUpList.setSelectedIndex(0);
// Keeps the hidden day field matching the default Sunday selection.
day.setText("0");
dayPopUpList.addItemListener(new ListenerWeakReference(this));
dayPopUpList.setFont(textFont);
dayPopUpList.sizeToFit();
add(dayPopUpList);
}

/**
 * Maps the selected day name to its position in the array. Deselection events are ignored.
 */
public void itemStateChanged (ItemEvent e)
	{ if (e.getStateChange()==ItemEvent.SELECTED) {
	String[] days = { SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY };
	for (int d = 0; d < days.length; d++)
		if (days[d].equals(e.getItem())) day.setText(Integer.toString(d));
	} }

/**
 * Text that cannot be parsed is printed and gives 0, which is Sunday.
 */
public byte getDayValue ()
{
byte out = (byte)0;
try
	{
	Integer i = new Integer(day.getText());
	out = i.byteValue();
	}
catch (NumberFormatException e)
	{ System.out.println(e); }
return out;
}

}
