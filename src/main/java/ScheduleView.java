/*
 * Box that edits a schedule through a frequency pop-up with five entries and one detail view per
 * frequency. All views are built from the same schedule data and stacked at the same spot below
 * the pop-up. Choosing an entry hides all five views and shows the matching one, so the visible
 * view marks the current frequency. The getters read back a frequency code from 0 to 4, plus the
 * day, hour and minute from whichever view is visible.
 */
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ScheduleView extends AdjustableBox implements ItemListener {

  private PopUpMenuButton popUpList;
  private JPanel frequencyView;
  private MonthlyScheduleView monthlyView;
  private WeeklyScheduleView weeklyView;
  private DailyScheduleView dailyView;
  private HourlyScheduleView hourlyView;
  private MinutelyScheduleView minutelyView;

  private static final String MONTHLY = "Monthly";
  private static final String WEEKLY = "Weekly";
  private static final String DAILY = "Daily";
  private static final String HOURLY = "Hourly";
  private static final String MINUTELY = "Minutely";

  /** Creates new ScheduleView */
  public ScheduleView(ScheduleData scheduleData) {
    super(2, "Schedule");

    Font boldFont = new Font("SansSerif", Font.PLAIN, 12);
    setInsets(0);

    // the frequency popup list
    frequencyView = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JComponent label = new JLabel("Frequency:");
    label.setFont(boldFont);
    frequencyView.add(label);

    // The entry order matches the frequency codes 0 to 4 used in the constructor and in
    // getFrequency.
    popUpList = new PopUpMenuButton(MONTHLY);
    popUpList.addItem(MONTHLY);
    popUpList.addItem(WEEKLY);
    popUpList.addItem(DAILY);
    popUpList.addItem(HOURLY);
    popUpList.addItem(MINUTELY);
    // This selection happens before the listener is added, so it does not reach itemStateChanged.
    popUpList.setSelectedIndex(0);
    popUpList.addItemListener(new ListenerWeakReference(this));
    popUpList.setFont(boldFont);
    popUpList.sizeToFit();
    frequencyView.add(popUpList);
    frequencyView.setSize(frequencyView.getPreferredSize());
    add(frequencyView);

    // monthly Schedule Data View
    monthlyView = new MonthlyScheduleView(scheduleData);
    monthlyView.setSize(monthlyView.getPreferredSize());
    // Each detail view is placed 5 pixels below the pop-up row; doLayout sets its x position
    // later.
    monthlyView.setLocation(0, frequencyView.getY() + frequencyView.getHeight() + 5);
    add(monthlyView);

    // weekly Schedule Data View
    weeklyView = new WeeklyScheduleView(scheduleData);
    weeklyView.setSize(weeklyView.getPreferredSize());
    weeklyView.setLocation(0, frequencyView.getY() + frequencyView.getHeight() + 5);
    add(weeklyView);

    // daily Schedule Data View
    dailyView = new DailyScheduleView(scheduleData);
    dailyView.setSize(dailyView.getPreferredSize());
    dailyView.setLocation(0, frequencyView.getY() + frequencyView.getHeight() + 5);
    add(dailyView);

    // hourly Schedule Data View
    hourlyView = new HourlyScheduleView(scheduleData);
    hourlyView.setSize(hourlyView.getPreferredSize());
    hourlyView.setLocation(0, frequencyView.getY() + frequencyView.getHeight() + 5);
    add(hourlyView);

    // minutely Schedule Data View
    minutelyView = new MinutelyScheduleView(scheduleData);
    minutelyView.setSize(minutelyView.getPreferredSize());
    minutelyView.setLocation(0, frequencyView.getY() + frequencyView.getHeight() + 5);
    add(minutelyView);

    sizeToFit();
    
    // set the state of views based on the scheduleData
    if (scheduleData != null) {
    	switch (scheduleData.getFrequency()) {
    	case 0:
            popUpList.setSelectedItemWithAction(MONTHLY);
            break;
    	case 1:
            popUpList.setSelectedItemWithAction(WEEKLY);
            break;
    	case 2:
            popUpList.setSelectedItemWithAction(DAILY);
            break;
    	case 3:
            popUpList.setSelectedItemWithAction(HOURLY);
            break;
    	case 4:
            popUpList.setSelectedItemWithAction(MINUTELY);
            break;
    	}
    }
  }

  /**
   * Passes the same component to all five detail views, hidden ones included.
   */
  public void connect(JComponent c) {
    monthlyView.connect(c);
    weeklyView.connect(c);
    dailyView.connect(c);
    hourlyView.connect(c);
    minutelyView.connect(c);
  }

  /**
   * Centers each child horizontally in the content view and keeps its y. With a content width of
   * 400 and a view 300 wide, x becomes 50. A child wider than the content gets a negative x.
   */
  public void doLayout() {
    int w = contentView.getWidth();
    frequencyView.setLocation((w - frequencyView.getWidth()) / 2, frequencyView.getY());
    monthlyView.setLocation((w - monthlyView.getWidth()) / 2, monthlyView.getY());
    weeklyView.setLocation((w - weeklyView.getWidth()) / 2, weeklyView.getY());
    dailyView.setLocation((w - dailyView.getWidth()) / 2, dailyView.getY());
    hourlyView.setLocation((w - hourlyView.getWidth()) / 2, hourlyView.getY());
    minutelyView.setLocation((w - minutelyView.getWidth()) / 2, minutelyView.getY());
    super.doLayout();
  }

  // ItemListener interface
  public void itemStateChanged(ItemEvent e) {
    // Deselection events are ignored; only the newly selected entry decides which single view
    // stays visible.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      monthlyView.setVisible(false);
      weeklyView.setVisible(false);
      dailyView.setVisible(false);
      hourlyView.setVisible(false);
      minutelyView.setVisible(false);
      String s = (String) e.getItem();
      if (s.equals(MONTHLY) && !monthlyView.isVisible())
        monthlyView.setVisible(true);
      else if (s.equals(WEEKLY) && !weeklyView.isVisible())
        weeklyView.setVisible(true);
      else if (s.equals(DAILY) && !dailyView.isVisible())
        dailyView.setVisible(true);
      else if (s.equals(HOURLY) && !hourlyView.isVisible())
        hourlyView.setVisible(true);
      else if (s.equals(MINUTELY) && !minutelyView.isVisible())
        minutelyView.setVisible(true);
    }
  }

  /**
   * Overrides the AdjustableBox hook to answer true in every case.
   */
  protected boolean isFrameAdjusted() {
    return true;
  }

  /**
   * Maps the selected label back to its code; a label matching none of the five yields 0, the same
   * as Monthly.
   */
  public byte getFrequency() {
    int frequency = 0;
    String s = this.popUpList.getSelectedItem();
    if (s.equals(MONTHLY))
        frequency = 0;
    else if (s.equals(WEEKLY))
        frequency = 1;
    else if (s.equals(DAILY))
        frequency = 2;
    else if (s.equals(HOURLY))
        frequency = 3;
    else if (s.equals(MINUTELY))
        frequency = 4;
    return (byte) frequency;
  }

  /**
   * Only the monthly and weekly views carry a day; with any other view visible, the result is 0.
   */
  public byte getDay() {
    byte value = 0;
    if (monthlyView.isVisible())
        value = monthlyView.getDayValue();
    else if (weeklyView.isVisible())
        value = weeklyView.getDayValue();
    return value;
  }

  /**
   * Hourly and minutely views supply no hour here, so they give 0.
   */
  public byte getHour() {
    byte value = 0;
    if (monthlyView.isVisible())
        value = monthlyView.getHourValue();
    else if (weeklyView.isVisible())
        value = weeklyView.getHourValue();
    else if (dailyView.isVisible())
        value = dailyView.getHourValue();
    return value;
  }

  /**
   * Every frequency view supplies a minute; 0 is returned only when none of them is visible.
   */
  public byte getMinute() {
    byte value = 0;
    if (monthlyView.isVisible())
        value = monthlyView.getMinuteValue();
    else if (weeklyView.isVisible())
        value = weeklyView.getMinuteValue();
    else if (dailyView.isVisible())
        value = dailyView.getMinuteValue();
    else if (hourlyView.isVisible())
        value = hourlyView.getMinuteValue();
    else if (minutelyView.isVisible())
        value = minutelyView.getMinuteValue();
    return value;
  }

}
