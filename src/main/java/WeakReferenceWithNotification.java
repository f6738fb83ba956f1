import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

// This is a class that allow key elements of the system to still be garbage collected 
// but notifies its containers of their demise so that the containers can 
// update their collections

public class WeakReferenceWithNotification extends WeakReference
{
	private WeakReferenceNotificationListener delegate;
	private int tag;
	static private ReferenceQueue refQueue = new ReferenceQueue();
	static private ReferenceQueueManager rqm = new ReferenceQueueManager(refQueue);
	
	public WeakReferenceWithNotification (Object obj)
	{
		super(obj);
		tag = -1;
	}
	
	public WeakReferenceWithNotification (Object obj, WeakReferenceNotificationListener dlgt)
	{
		super(obj, refQueue);
		delegate = dlgt;
		tag = -1;
	}
	
	public WeakReferenceWithNotification (Object obj, WeakReferenceNotificationListener dlgt, int tg)
	{
		super(obj, refQueue);
		delegate = dlgt;
		tag = tg;
	}
	
	public int getTag()
	{
		return tag;
	}
	
	public void notifyDelegate()
	{
		if (delegate != null)
			delegate.objectReleased(this);
	}
	
	
	
	
}
