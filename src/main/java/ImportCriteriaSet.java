/**
 * Search criteria extended with import settings: position type, record length, field separator,
 * file name and a switch state, each stored and returned as given. getObjCClassName reports
 * SFImportCriteriaSet.
 */
public class ImportCriteriaSet extends SearchCriteriaSet
{
	private int positionType;
	private int recordLength;
	private boolean switchState;
	private String fieldSeparator;
	private String fileName;
	
	public ImportCriteriaSet()
	{
	}
	
	public void setPositionType(int n)
	{
		positionType = n;
	}
	
	public int getPositionType()
	{
		return positionType;
	}
	
	public void setRecordLength(int n)
	{
		recordLength = n;
	}
	
	public int getRecordLength()
	{
		return recordLength;
	}
	
	public void setFieldSeparator(String s)
	{
		fieldSeparator = s;
	}
	
	public String getFieldSeparator()
	{
		return fieldSeparator;
	}
	
	public void setFileName(String s)
	{
		fileName = s;
	}
	
	public String getFileName()
	{
		return fileName;
	}
	
	public void setSwitchState(boolean flag)
	{
		switchState = flag;
	}
	
	public boolean getSwitchState()
	{
		return switchState;
	}
	
	public String getObjCClassName()
	{
		return "SFImportCriteriaSet";
	}
}
