import java.lang.reflect.Method;

/**
* A notification packet within a notification object.
*/
class NotificationPacket {
    /**
    * Object in which this notification is received
    */
    private Object receiver;

    /**
    * Method of the receiver associated with notification packet
    */
    private Method method;

    /**
    * Constructor
    */
    public NotificationPacket(Object receiver, Method method)
    {
        this.receiver = receiver;
        this.method = method;
    }

    public Object getReceiver()
    {
        return receiver;
    }

    public Method getMethod()
    {
        return method;
    }

}
