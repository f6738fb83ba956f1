import java.io.Serializable;
import java.util.Vector;

/**
	When a report runs by itself: its name, owner and parameters, and the schedule.
	Frequency: 0 monthly, 1 weekly, 2 daily, 3 hourly, 4 every minute.
	Day: 0-6 (Sunday to Saturday) for weekly runs; 1-31, or 100 for the last day, for monthly runs.
*/
public class ScheduleData implements Serializable
{
	public static final long serialVersionUID = 1;

	private String name;
	private String owner;
	private Vector visualParameters;
	private byte type;
	private byte frequency;
	private byte day;
	private byte hour;
	private byte minute;

	public ScheduleData()
	{
	}

	public void setName(String s)
	{
		name = s;
	}

	public String getName()
	{
		return name;
	}

	public void setOwner(String s)
	{
		owner = s;
	}

	public String getOwner()
	{
		return owner;
	}

	/**
		Sets the list of VisualParameter the report runs with.
	*/
	public void setVisualParameters(Vector v)
	{
		visualParameters = v;
	}

	public Vector getVisualParameters()
	{
		return visualParameters;
	}

	public void setType(byte b)
	{
		type = b;
	}

	public void setFrequency(byte b)
	{
		frequency = b;
	}

	public byte getFrequency()
	{
		return frequency;
	}

	public void setDay(byte b)
	{
		day = b;
	}

	public byte getDay()
	{
		return day;
	}

	public void setHour(byte b)
	{
		hour = b;
	}

	public byte getHour()
	{
		return hour;
	}

	public void setMinute(byte b)
	{
		minute = b;
	}

	public byte getMinute()
	{
		return minute;
	}
}
