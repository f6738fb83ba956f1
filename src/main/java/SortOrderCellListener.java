/**
 * Callbacks through which a sort cell reports changes and asks whether a change is allowed.
 */
public interface SortOrderCellListener {
	public boolean cellContentsChanged(SortOrderCell cell);
	public void sortOrderChanged();
	public boolean replacementOfTextOk();
}
