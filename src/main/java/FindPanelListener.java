/**
 * Callback interface through which a find panel asks its owner to search a column for a value,
 * save the current criteria, or delete named criteria.
 */
public interface FindPanelListener
{
	// Will be invoked when the user want to search
	public void search(String column, String value);
	
	// Will be invoked if the user wants to save the current search criteria
	public void saveSearchCriteria(SearchCriteriaSet criteria);
	
	// Will be invoked if the user wants to delete a search criteria
	public void deleteSearchCriteria(String searchName);
}
