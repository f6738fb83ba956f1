import java.util.Vector;

/**
 * In order to display documents for selection we use this table selector
 * panel object.
 */
public class DocumentSelectorPanel extends TableSelectorPanel
{
	/**
	 *  Constructs and initializes a document selector panel.
	 *
	 *  @param  controller	the interface for communicating what panel is done
	 */
	public DocumentSelectorPanel( StepForwardListener controller ) 
	{	
		this.controller = controller;

		setIconImage( ResourceLocator.getImage( "main.gif" ) );
		
		dialog = new DocumentSelectorDialog( this );
	}
	
	
	/**
	 *  Sets the list of selectable documents.
	 */
	public void setDocumentList( Vector tableList )
	{
		((DocumentSelectorDialog)dialog).setDocumentList( tableList );
	}
}
