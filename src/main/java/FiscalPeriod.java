/*
 * Serializable record of one fiscal period: internal and visual period numbers, year, start and
 * end dates kept as strings, an open flag, and version and time-stamp counters. Every field has a
 * plain accessor, and getPeriodString builds a short display label from the year and the visual
 * number.
 */
import java.io.Serializable;

public class FiscalPeriod
	implements Serializable
{	
	// Numbers
	protected short	internalNumber;
	protected short visualNumber;
	/**
	 * Only the last two digits are used in getPeriodString.
	 */
	protected int	year;
	
	// Dates
	protected String startDate;
	protected String endDate;
	
	// Bools
	protected boolean isOpen;
		
	// Database stuff
	protected short	 version;
	protected short	 timeStamp;
	
//-----------------------------------------------------------------------------
//
//		setInternalNumber - The usual accessor stuff
//
//-----------------------------------------------------------------------------
	public void setInternalNumber(short number)
	{
		internalNumber = number;
	}
	
	public short getInternalNumber()
	{
		return internalNumber;
	}
	
	public void setVisualNumber(short number)
	{
		visualNumber = number;
	}
	
	public short getVisualNumber()
	{
		return visualNumber;
	}
	
	public void setYear(int year)
	{
		this.year = year;
	}
	
	public int getYear()
	{
		return year;
	}
	
	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}
	
	public String getStartDate()
	{
		return startDate;
	}
	
	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}
	
	public String getEndDate()
	{
		return endDate;
	}
	
	public void setOpen(boolean state)
	{
		isOpen = state;
	}
	
	public boolean isOpen()
	{
		return isOpen;
	}
	
	public void setVersion(short number)
	{
		version = number;
	}
	
	public short getVersion()
	{
		return version;
	}
	
	public void setTimeStamp(short number)
	{
		timeStamp = number;
	}
	
	public short getTimeStamp()
	{
		return timeStamp;
	}

    public String getPeriodString()
    {
        // Filter out the year - no century
        int yearPart = year % 100;

        // Joins the two-digit year and the zero-padded visual number. For example, year 1234 and
        // visual number 7 give "34/07".
        return MutableString.stringWithFormat("%02d", yearPart) +
            "/" + MutableString.stringWithFormat("%02d", visualNumber);
    }
	   
    public String getObjCClassName()
    {
        // Constant name that does not depend on any field value.
        return "SFFiscalPeriod";
    }

}
