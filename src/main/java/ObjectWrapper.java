/**
	Holds one object, so a method can hand a value back through a parameter.
*/
public class ObjectWrapper
{
	private Object object;

	public ObjectWrapper()
	{
	}

	public void setObject(Object anObject)
	{
		object = anObject;
	}

	public Object getObject()
	{
		return object;
	}
}
