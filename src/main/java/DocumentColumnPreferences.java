/*
 * Lets the user pick and order the columns of the document browser. The saved layout under
 * "ADEDocBrowser" is a Vector of the question packets placed above a divider row.
 * setQuestionListFrom moves saved columns to the top in saved order and inserts a blank divider
 * packet after them. It then builds one TextCell per entry and activates the cells above the
 * divider. After each drag, rowDidDrag saves the packets above the divider again and notifies the
 * controller.
 */
import java.util.Vector;

public class DocumentColumnPreferences extends ColumnPreferences
{
	public DocumentColumnPreferences( AccountingDataEntryController newController ) {
		super(newController);
		initializeVariables( newController );
	}

	protected void initializeVariables( AccountingDataEntryController newController )
	{
		browserView.setTitle( "Document browser" );

		setQuestionListFrom( newController.browsableDocumentQuestionList() );
		ContextSensitiveHelpManager.addHelpFile( this, "PFDocumentBrowser.rtf" );
	}

	public void rowDidDrag( CompositeCell theRow )
	{
		super.rowDidDrag( theRow );

		Vector		layout = new Vector();
		MasterQuestionPacket	temp;

		int	count = questionList.size();

		for ( int i = 0; i < count; i++ )
		{
			temp = (MasterQuestionPacket)questionList.elementAt( i );
			// The divider packet is the first entry with a null userName; the loop stops there, so
			// only columns above it are saved.
			if ( temp.userName() == null )
				break;
			layout.addElement( temp );
		}

		defaults.setUserDefault( getDefaultKey(), layout );
		controller.browserLayoutDidChange( this );
	}

	public void setQuestionListFrom( Vector theList )
	{
		// The saved layout is read before super replaces questionList, and it is null when nothing
		// has been stored yet.
		Vector	lastLayout = defaults.getUserDefaultVector( getDefaultKey(), null );
		super.setQuestionListFrom( theList );

		divideRowPosition = 0;

		if ( lastLayout != null )
		{
			int	count = lastLayout.size();
			int	    count2 = questionList.size();
			String	    name;

			divideRowPosition = 0;

			// Each search starts at divideRowPosition, so entries already moved up are skipped.
			// Saved names that are not in the current list are ignored, and matching uses
			// systemName.
			for ( int i = 0; i < count; i++ )
			{
				name = ((MasterQuestionPacket)lastLayout.elementAt( i )).systemName();
				for ( int j = divideRowPosition; j < count2; j++ )
				{
					if ( name.equals( ((MasterQuestionPacket)questionList.elementAt( j )).systemName() ) )
					{
						questionList.moveElement( j, divideRowPosition );
						divideRowPosition++;
						break;
					}
				}
			}
		}

		// A blank packet marks the divider; its null userName is what rowDidDrag and the label
		// step below look for.
		questionList.insertElementAt( new MasterQuestionPacket(), divideRowPosition );

		int					count = questionList.size();
		MasterQuestionPacket	temp;
		TextCell				t;

		for ( int i = 0; i < count; i++ )
		{
			temp = (MasterQuestionPacket)questionList.elementAt( i );
			String	    name = temp.userName();
			t = new TextCell( name );
			t.setDraggable( temp.isDraggable() );
			if ( name == null )
				t.setLabelText( "Drag columns above this line" );
			matrix.addCell( t );
			// Only cells above the divider start active.
			if ( i < divideRowPosition )
				t.setActive( true );
		}
	}

	protected boolean needSubledgerNameSubstituted() {
		return true;
	}

	protected String getDefaultKey()
	{
		return "ADEDocBrowser";
	}
}
