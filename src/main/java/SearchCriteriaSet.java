import java.io.Serializable;

/**
	A saved search: its name, the search criteria, the sort order, and the SQL text
	with a flag telling whether the user edited that text by hand.
*/
public class SearchCriteriaSet implements Serializable
{
	public static final long serialVersionUID = 1;

	private TossingVector searchCriteria;
	private TossingVector sortOrder;
	private boolean manualChangeFlag;
	private String sqlExpertText;
	private String optionName;

	public SearchCriteriaSet()
	{
	}

	public void setSearchCriteria(TossingVector v)
	{
		searchCriteria = v;
	}

	public TossingVector getSearchCriteriaStorage()
	{
		return searchCriteria;
	}

	public void setSortOrder(TossingVector v)
	{
		sortOrder = v;
	}

	public TossingVector getSortOrder()
	{
		return sortOrder;
	}

	public void setManualChangeFlag(boolean flag)
	{
		manualChangeFlag = flag;
	}

	public boolean getManualChangeFlag()
	{
		return manualChangeFlag;
	}

	public void setSQLExpertText(String s)
	{
		sqlExpertText = s;
	}

	public String getSQLExpertText()
	{
		return sqlExpertText;
	}

	public void setOptionName(String s)
	{
		optionName = s;
	}

	public String getOptionName()
	{
		return optionName;
	}
}
