/*
 * Turns the inherited weekly schedule form into a monthly one: a popup picks a numbered day or the
 * last day, followed by day, hour and minute fields and an AM/PM choice. Day value 100 stands for
 * the last day in both directions: the constructor maps it to the LASTDAY item and getDayValue
 * returns it when that item is chosen. Choosing the last day locks and clears the day field
 * through itemStateChanged. Hours are shown in 12-hour form.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class MonthlyScheduleView extends WeeklyScheduleView implements ItemListener {

	private static final String ANYDAY = "Day";
	private static final String LASTDAY = "Last day";
	private static final String AM = "AM";
	private static final String PM = "PM";
	
	
	public MonthlyScheduleView() {
	}
	

	/**
	 * Does not call this(ScheduleData) on the parent, so only the parent's no-arg constructor runs
	 * before these fields are built.
	 */
	public MonthlyScheduleView(ScheduleData data) {
		
		Dimension d;
		JComponent textItem;
		
		
		// Initialize the Monthly view
		
		textItem = new JLabel("on");
		textItem.setFont(textFont);
		add(textItem);
		
		setDayPopUpList();
		
		d = new Dimension(26,21);
		
		day = new ConnectableTextField();
		day.setLayout(null);
		day.setPreferredSize(d);
		day.setFont(textFont);
		add(day);
		
		textItem = new JLabel("at");
		textItem.setFont(textFont);
		add(textItem);
		
		hour = new ConnectableTextField();
		hour.setLayout(null);
		hour.setPreferredSize(d);
		hour.setFont(textFont);
		add(hour);
		
		textItem = new JLabel(":");
		textItem.setFont(textFont);
		add(textItem);
		
		minute = new ConnectableTextField();
		minute.setLayout(null);
		minute.setPreferredSize(d);
		minute.setFont(textFont);
		add(minute);
		
		setAmPmPopUpList();
		
		// Set up connectivities
		
		day.setNextFocusableComponent(hour);
		hour.setNextFocusableComponent(minute);
		
		if (data != null) {
			
			switch(data.getDay()) {
			case 100:
				dayPopUpList.setSelectedItemWithAction(LASTDAY);
				break;
			default:
				dayPopUpList.setSelectedItemWithAction(ANYDAY);
				day.setText(Integer.toString(data.getDay()));
			}
			
			int hourVal = data.getHour();
			String amOrPm;
			
			// Converts a 24-hour value: 13 becomes 1 PM, 12 stays 12 PM, 0 becomes 12 AM, and 9
			// stays 9 AM.
			if (hourVal > 12) {
				amOrPm = PM;
				hourVal -= 12;
			} else if (hourVal == 12) {
				amOrPm = PM;
			} else if (hourVal == 0) {
				hourVal = 12;
				amOrPm = AM;
			} else {
				amOrPm = AM;
			}
			
			hour.setText(Integer.toString(hourVal));
			minute.setText(Integer.toString(data.getMinute()));
			
			amPmPopUpList.setSelectedItem(amOrPm);
			
		}
		
	}
	
	
	protected void setDayPopUpList() {

		dayPopUpList = new PopUpMenuButton(ANYDAY);
		dayPopUpList.addItem(ANYDAY);
		dayPopUpList.addItem(LASTDAY);
		dayPopUpList.setSelectedIndex(0);
		// This view is registered through a ListenerWeakReference wrapper instead of directly.
		dayPopUpList.addItemListener(new ListenerWeakReference(this));
		dayPopUpList.setFont(textFont);
		dayPopUpList.sizeToFit();
		add(dayPopUpList);
			
	}
	
	
	public void itemStateChanged(ItemEvent e) {
		
		String stateString;
		
		if (e.getStateChange() == ItemEvent.SELECTED) {
			
			stateString = (String)e.getItem();
			
			if (e.getSource() == dayPopUpList) {
				
				// The last day needs no number, so the field is cleared, made read-only and
				// greyed, and the hour text is selected; choosing Day makes the field editable
				// again.
				if (stateString.equals(LASTDAY)) {
					day.setEditable(false);
					day.setText("");
					day.setBackground(Color.lightGray);
					hour.selectAll();
				} else {
					day.setEditable(true);
					day.setBackground(Color.white);
					day.selectAll();
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * The last-day choice returns 100 whatever the day field holds; otherwise the parent reads the
	 * field.
	 */
	public byte getDayValue() {
		
		if (dayPopUpList.getSelectedItem().equals(LASTDAY))
			return 100;
		
		return super.getDayValue();
	}
	
	
}
