/*
 * Serializable record for one field in a sort list. It holds the field's names, template, cell
 * type, sequence, whether it is sorted, its data type and its direction. The int constants give
 * the allowed values for cellType and sortOrder. Both value sets start at 0, so SORT_TYPE and
 * ASCENDING share the same number.
 */
import java.io.Serializable;

public class SortOrderData
	extends CloneableObject
	implements Serializable, Cloneable {

	public SortOrderData() {
	}

	// Type of sort specifications
	public final static int SORT_TYPE = 0; // Draggable type
	public final static int NOT_SORT_TYPE = 1; // Non-draggable placeholder
	// Type of sort order
	public final static int ASCENDING = 0;
	public final static int DESCENDING = 1;

	private String systemName;
	private String userName;
	private String template;
	private int cellType;
	private int sequence;
	private boolean sort;
	private int dataType;
	private int sortOrder;

	/**
	 * Creates a copy of this object.
	 *
	 * @return Object
	 */
	public Object clone() {
		Object obj = null;

		// Each field is then set through its setter, so the copy matches this object whatever
		// super.clone copies. String fields are shared, which is harmless because strings are
		// immutable.
		SortOrderData packet = (SortOrderData) super.clone();
		packet.setSystemName(systemName);
		packet.setUserName(userName);
		packet.setTemplate(template);
		packet.setCellType(cellType);
		packet.setSequence(sequence);
		packet.setSort(sort);
		packet.setDataType(dataType);
		packet.setSortOrder(sortOrder);
		return packet;
	}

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

	public void setSequence(int value) {
		sequence = value;
	}
	public int sequence() {
		return sequence;
	}

	public void setSort(boolean value) {
		sort = value;
	}
	public boolean isSort() {
		return sort;
	}

	public void setDataType(int value) {
		dataType = value;
	}
	public int dataType() {
		return dataType;
	}

	public void setSortOrder(int value) {
		sortOrder = value;
	}
	public int sortOrder() {
		return sortOrder;
	}

	/**
	 * Always returns the same fixed class-name string, whatever the field values are.
	 */
	public String getObjCClassName() {
		return "SFSortFieldData";
	}
}
