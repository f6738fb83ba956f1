import java.awt.Rectangle;

/**
	A ListBrowser whose columns can be given individual margins and
	whose column bounds can be queried.
*/
public class CheckGroupBrowser extends ListBrowser
{

public CheckGroupBrowser(int numColumns)
{
	super(numColumns);
}

public void setMargin(int margin, int column)
{
	((Matrix)matrixList.elementAt(column)).setMargin(margin);
}

public Rectangle getColumnBounds(int column)
{
	Matrix matrix = (Matrix)matrixList.elementAt(column);
	return matrix.getBounds();
}
}
