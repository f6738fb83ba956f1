import java.util.Vector;

/**
 *  This is a dialog box to select an aligned document.
 */
class DocumentSelectorDialog extends TableSelectorDialog
{
	/**
	 *  Constructs and initializes a document selector panel.
	 *
	 *  @param  panelParent  the owning panel
	 */
	public DocumentSelectorDialog( DocumentSelectorPanel panelParent ) 
	{	
		super( panelParent );
	}
	
	
	/**
	 *  Sets the list of selectable documents.
	 */
	public void setDocumentList( Vector tableList )
	{
		int size;
		DocumentDataPacket docData;
		String [] row;
		
		row = new String [2];
		
		browser.empty();
		
		this.tableList = tableList;
		
		size = this.tableList.size();
		
		for ( int i = 0; i < size; i++ )
		{
			docData = (DocumentDataPacket)this.tableList.elementAt( i );
			
			row[ 0 ] = docData.getName();
			row[ 1 ] = docData.getDescription();
			
			browser.addRow( row );
		}
		
		browser.doLayout();	
		
		selectButton.setEnabled( false );
	}	
	
	
	/*
	 *  Returns the key used to request OK in a dialog box convention.
	 *  
	 *  @return		the request key
	 */
	public String getSelectionKey()
	{
		return( "Document" );
	}
	
	
	/**
	 *  The title of this panel.
	 *
	 *  @return  the title of this panel.
	 */
	protected String getPanelTitle()
	{
	    return( "Select Document" );
	}	
}
