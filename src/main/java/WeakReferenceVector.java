/*
 * A Vector that holds its objects only weakly. addElement wraps each object in a notifying weak
 * reference, and the read methods unwrap the references again. When an object is collected, its
 * reference calls objectReleased, which removes that reference from the vector. Most methods are
 * synchronized, so removal on notification does not overlap with reads.
 */
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

public class WeakReferenceVector extends Vector implements WeakReferenceNotificationListener
{
	public WeakReferenceVector ()
	{
		super();
	}

	public void addElement (Object obj) 
	{
		WeakReferenceWithNotification ref = new WeakReferenceWithNotification(obj, this);
		super.addElement(ref); 
	}
	public synchronized boolean contains(Object obj) 
	{
		Object value;
		Enumeration e = super.elements();
		
		while (e.hasMoreElements())
			{
			// Compares by identity, not with equals.
			value = ((WeakReference)e.nextElement()).get();
			if (value == obj)
				return true;
			}
			
		return false;
	}
	public synchronized Object elementAt (int index) 
	{
		// Can return null if the object was collected before its reference was removed.
		WeakReference ref = (WeakReference)super.elementAt(index);
		return ref.get();
	}
	public synchronized Enumeration elements()
	{
		// Builds a snapshot of the live objects only, so later changes to the vector do not affect
		// an enumeration already handed out.
		Vector elems = new Vector();
		Object value;
		Enumeration e = super.elements();
		
		while (e.hasMoreElements())
			{
			value = ((WeakReference)e.nextElement()).get();
			if (value != null)
				elems.addElement(value);
			}
		return elems.elements();
	}
	/**
	 * Counts stored references, including cleared ones that have not yet been removed, so it can
	 * be larger than the number of elements enumerated.
	 */
	public synchronized int size() { return super.size(); }
	public synchronized Object remove (int index) { return super.remove(index); }
	/**
	 * Removes the first reference whose referent is identical to obj.
	 */
	public synchronized boolean remove (Object obj)
	{
		for (int i = 0; i < super.size(); i++)
			{
			if (((WeakReference)super.elementAt(i)).get() == obj)
				{
				super.removeElementAt(i);
				return true;
				}
			}
		return false;
	}
	public synchronized boolean removeAll (Collection c) { return super.removeAll(c); }
	public synchronized void removeAllElements() { super.removeAllElements(); }
	/**
	 * Matches stored references, not the objects they point to. objectReleased relies on this,
	 * while callers holding the object itself should use remove(Object).
	 */
	public synchronized boolean removeElement (Object obj) { return super.removeElement(obj); }
	public synchronized void removeElementAt (int index) { super.removeElementAt(index); }
	
	// WeakReferenceNotificationListener
	public synchronized void objectReleased (WeakReferenceWithNotification deadRef)
	{
		// we're being notified by our reference that the object of interest
		// has been released so I can completely remove the reference
		removeElement(deadRef);		// the reference itself is what is stored, so this removes it from the super vector.
	}
	
	
}
