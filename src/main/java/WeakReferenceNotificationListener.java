/**
 * A container that is told when a weakly referenced object is collected, and is given the cleared
 * reference.
 */
public interface WeakReferenceNotificationListener
{
	public void objectReleased (WeakReferenceWithNotification deadRef);
}
