/*
 * Panel that edits a time of day as hour, minute and AM/PM, extending HourlyScheduleView, whose
 * minute field and textFont it reuses. The data constructor builds the widgets, then turns the
 * 24-hour value from ScheduleData into 12-hour text plus an AM/PM choice. getHourValue reverses
 * that mapping back to 0 through 23.
 */
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class DailyScheduleView extends HourlyScheduleView implements ItemListener {

protected PopUpMenuButton amPmPopUpList;
protected ConnectableTextField hour;
private static final String AM = "AM";
private static final String PM = "PM";

/**
 * Creates no fields, so hour and amPmPopUpList stay null and getHourValue needs an instance built
 * by the data constructor.
 */
public DailyScheduleView() {
  super();
}

public DailyScheduleView(ScheduleData data) {
  super();

  // Setup hour field
  Dimension fieldDim = new Dimension(26, 21);
  JComponent component = new JLabel("at");
  component.setFont(textFont);
  add(component);
  hour = new ConnectableTextField();
  hour.setLayout(null);
  hour.setPreferredSize(fieldDim);
  hour.setFont(textFont);
  add(hour);

  component = new JLabel(":");
  component.setFont(textFont);
  add(component);

  // Setup minute field
  minute = new ConnectableTextField();
  minute.setLayout(null);
  minute.setPreferredSize(fieldDim);
  minute.setFont(textFont);
  add(minute);

  // Setup pop-up list
  setAmPmPopUpList();

  // Setup tabbing
  hour.setNextFocusableComponent(minute);

  // Set time from data
  if (data != null) {
    String amPm;
    int dataHour = data.getHour();

    // Maps 24-hour to 12-hour: 13 becomes 1 PM, 12 stays 12 PM, 0 becomes 12 AM and 9 stays 9 AM.
    if (dataHour > 12) {
      amPm = PM;
      dataHour = dataHour - 12;
    } else if (dataHour == 12) {
      amPm = PM;
    } else if (dataHour == 0) {
      dataHour = 12;
      amPm = AM;
    } else {
      amPm = AM;
    }
    hour.setText(Integer.toString(dataHour));
    minute.setText(Integer.toString(data.getMinute()));
    amPmPopUpList.setSelectedItem(amPm);
  }
}

protected void setAmPmPopUpList() {
  amPmPopUpList = new PopUpMenuButton(AM);
  amPmPopUpList.addItem(AM);
  amPmPopUpList.addItem(PM);
  amPmPopUpList.setSelectedIndex(0);
  // Registers this view for item events through a ListenerWeakReference wrapper rather than
  // directly.
  amPmPopUpList.addItemListener(new ListenerWeakReference(this));
  amPmPopUpList.setFont(textFont);
  amPmPopUpList.sizeToFit();
  add(amPmPopUpList);
}

public void itemStateChanged(ItemEvent event) {
  if (event.getStateChange() == ItemEvent.SELECTED) {
  }
}

public byte getHourValue() {
  byte hourValue = 0;
  try {
    // Text that is not a number prints the exception and leaves hourValue at 0; byteValue keeps
    // only the low 8 bits, so 300 would become 44.
    hourValue = (new Integer(hour.getText())).byteValue();
  } catch (NumberFormatException e) {
    System.out.println(e);
  }

  // Inverse of the constructor's mapping: 1 PM gives 13, 12 PM stays 12 and 12 AM gives 0.
  if (amPmPopUpList.getSelectedItem().equals(PM)) {
    if (hourValue != 12)
      hourValue += 12;
  } else if (hourValue == 12) {
    // 12 AM is midnight
    hourValue = 0;
  }
  return hourValue;
}

}
