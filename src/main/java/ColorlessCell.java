/**
	An editable spreadsheet field that is not colored on display.
*/
public class ColorlessCell extends PlainCell
{

/**	Creates an instance from a provided String.
	@param s The beginning text value.
*/
public ColorlessCell(String s)
{
	super(s);
	isColoringEnabled = false;
}

}
