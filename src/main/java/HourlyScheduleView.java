/*
 * Builds an "at [minute] minutes" row, filling the field from the ScheduleData's minute when one
 * is given; the no-argument constructor adds nothing.
 */
import java.awt.Dimension;

import javax.swing.JLabel;

public class HourlyScheduleView extends MinutelyScheduleView
{
	public HourlyScheduleView()
	{
	}
	
	public HourlyScheduleView(ScheduleData sd)
	{
		// Preferred size for the minute field, 26 by 21.
		Dimension size = new Dimension(26, 21);
		
		JLabel l0 = new JLabel("at");
		l0.setFont(textFont);
		add(l0);
		
		minute = new ConnectableTextField();
		minute.setLayout(null);
		minute.setPreferredSize(size);
		minute.setFont(textFont);
		add(minute);
		
		
		JLabel l1 = new JLabel("minutes");
		l1.setFont(textFont);
		add(l1);
		
		if (sd != null) {
			minute.setText(Integer.toString(sd.getMinute()));
		}
	}
	
}
