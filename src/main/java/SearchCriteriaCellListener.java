/**
 * Receives the changes made in the cells of a search criteria matrix.
 */
public interface SearchCriteriaCellListener {
	public boolean cellContentsChanged(SearchCriteriaCell cell);
	public void selectionCriteriaChanged();
	public boolean replacementOfTextOk();
}
