/**
	This generic class implements the standard clone() method for Objects.
*/
public class CloneableObject implements Cloneable
{

/**
	Implements the standard clone() method for Objects.
	@return An Object which is a clone of the current Object, or null if cloning fails.
*/
public Object clone()
{
	Object anObject = null;
	try    {
		anObject = super.clone();
	}
 	catch (CloneNotSupportedException e)	{
		System.out.println(e);
	}
	return anObject;
}

}
