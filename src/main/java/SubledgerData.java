import java.io.Serializable;

/**
	One field of a subledger record sent by the server: field name, value and data type
	(0 date, with the value coded; 1 text; 20 subledger number).
*/
public class SubledgerData implements Serializable
{
	public static final long serialVersionUID = 1;

	private String fieldName;
	private String value;
	private int dataType;

	public SubledgerData(String fieldName, String value, int dataType)
	{
		this.fieldName = fieldName;
		this.value = value;
		this.dataType = dataType;
	}

	public String getFieldName()
	{
		return fieldName;
	}

	public String getValue()
	{
		return value;
	}

	public int getDataType()
	{
		return dataType;
	}
}
