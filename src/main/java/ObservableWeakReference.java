/*
 * Forwards each Observer update to the object returned by get(), cast to Observer, and drops the
 * update when get() yields null.
 */
import java.util.Observable;
import java.util.Observer;

public class ObservableWeakReference extends WeakReferenceWithNotification implements Observer {

    public ObservableWeakReference (Object object)
    {
        super(object);
    }

    public ObservableWeakReference (Object object, WeakReferenceNotificationListener listener)
    {
        super(object, listener);
    }

    /**
    * Forwards the update to the referenced observer.
    */
    public void update(Observable obj, Object arg)
    {
        Observer observer = (Observer)get();
        if (observer != null)
            observer.update(obj, arg);
    }
}
