import java.io.Serializable;

/**
	One field a search can be made on, as sent by the server, together with the
	comparison and the value the user has set for it.
*/
public class SearchFieldData
	extends CloneableObject
	implements Serializable {

	public static final long serialVersionUID = 1;

	public SearchFieldData() {
	}

	private String systemName;
	private String userName;
	private String template;
	private int cellType;	// 0 normal, 1 divider row, 2 subledger master
	private int dataType;
	private boolean sort;	// field is in use
	private boolean userDefined;
	private int comparisonType;
	private String comparisonValue;

	public void setSystemName(String name) {
		systemName = name;
	}
	public String systemName() {
		return systemName;
	}

	public void setUserName(String name) {
		userName = name;
	}
	public String userName() {
		return userName;
	}

	public void setTemplate(String name) {
		template = name;
	}
	public String template() {
		return template;
	}

	public void setCellType(int value) {
		cellType = value;
	}
	public int cellType() {
		return cellType;
	}

	public void setDataType(int value) {
		dataType = value;
	}
	public int dataType() {
		return dataType;
	}

	public void setSort(boolean value) {
		sort = value;
	}
	public boolean isSort() {
		return sort;
	}

	public void setUserDefined(boolean value) {
		userDefined = value;
	}
	public boolean isUserDefined() {
		return userDefined;
	}

	public void setComparisonType(int value) {
		comparisonType = value;
	}
	public int comparisonType() {
		return comparisonType;
	}

	public void setComparisonValue(String value) {
		comparisonValue = value;
	}
	public String comparisonValue() {
		return comparisonValue;
	}
}
