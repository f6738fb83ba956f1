import java.util.Vector;

/**
	The value of a combo box or pop-up cell of a table: the list of items,
	the selected index (-1 for none) and whether the user may type new items.
*/
public class SFListWrapper extends Vector
{
	private boolean isEditable = true;
	private int selectedIndex = -1;
	private int originalSize; // items beyond this count were added by the user

	/**
		Creates a wrapper holding the items of the given list, which may be null.
	*/
	public SFListWrapper(Vector list)
	{
		if (list != null)
			addAll(list);
		originalSize = size();
	}

	/**
		Creates a copy of the given wrapper: its items, editable flag and selection.
	*/
	public SFListWrapper(SFListWrapper list)
	{
		super(list);
		isEditable = list.isEditable;
		selectedIndex = list.selectedIndex;
		originalSize = list.originalSize;
	}

	public boolean isEditable()
	{
		return isEditable;
	}

	public void setIsEditable(boolean flag)
	{
		isEditable = flag;
	}

	/**
		Returns true if the item is not in the list.
	*/
	public boolean isItemNew(Object item)
	{
		return indexOf(item) < 0;
	}

	public void setSelectedIndex(int index)
	{
		selectedIndex = index;
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	/**
		Selects the given item; the selection becomes empty if it is not in the list.
	*/
	public void setSelectedItem(Object item)
	{
		selectedIndex = indexOf(item);
	}

	/**
		Returns the selected item, or null if nothing is selected.
	*/
	public Object getSelectedItem()
	{
		return (selectedIndex >= 0 && selectedIndex < size()) ? elementAt(selectedIndex) : null;
	}

	/**
		Clears the selection and removes the items the user added.
	*/
	public void revert()
	{
		selectedIndex = -1;
		if (size() > originalSize)
			setSize(originalSize);
	}
}
