/**
	A span of characters in a string: its start location and its length.
	A location of -1 means "not found".
*/
public class Range
{
	public int location;
	public int length;

	public Range(int location, int length)
	{
		this.location = location;
		this.length = length;
	}
}
