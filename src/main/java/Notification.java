import java.lang.reflect.Method;
import java.util.Vector;

/**
* A named notification holding one NotificationPacket per receiver.
* When the notification is invoked, the method of every packet is called on
* its receiver with the supplied object as single argument.
*/
class Notification {
    /**
    * Name of this notification
    */
    private String name;

    /**
    * NotificationPacket are stored in a vector
    */
    private Vector packetList;

    /**
    * Constructor
    * @param receiver the receiver of the event this notification represents
    * @param methodName method that is to be activated in the given receiver
    * when this notification occurs
    * @param name the name of this notification
    */
    public Notification (Object receiver, String methodName, String name)
    {
        Method method = null;

        packetList = new Vector();
        this.name = name;

        try {
           method = receiver.getClass().getMethod(methodName, Object.class);
        }
        catch (NoSuchMethodException e) {
           System.out.println(e);
        }
        NotificationPacket packet = new NotificationPacket(receiver, method);
        if ( method != null )
            packetList.addElement(packet);

    }

    public String getName()
    {
        return name;
    }

    public void addReceiver (Object receiver, String methodName)
    {
        Method method = null;
        try {
           method = receiver.getClass().getMethod(methodName, Object.class);
        }
        catch (NoSuchMethodException e) {
           System.out.println(e);
        }
        NotificationPacket packet = new NotificationPacket(receiver, method);
        if ( method != null )
            packetList.addElement(packet);
    }

    public void removeReceiver (Object receiver, String methodName)
    {
        Method method = null;
        try {
           method = receiver.getClass().getMethod(methodName, Object.class);
        }
        catch (NoSuchMethodException e) {
           System.out.println(e);
        }
        for ( int i = packetList.size() - 1; i >= 0; i-- ) {
            NotificationPacket packet = (NotificationPacket)packetList.elementAt(i);
            if ( packet.getReceiver() == receiver && packet.getMethod().equals(method) )
                packetList.removeElementAt(i);
        }
    }

    public void removeReceiver (Object receiver)
    {
        for ( int i = packetList.size() - 1; i >= 0; i-- ) {
            if ( ((NotificationPacket)packetList.elementAt(i)).getReceiver() == receiver )
                packetList.removeElementAt(i);
        }

    }

    public void invoke(Object userInfo)
    {
        for ( int i = packetList.size() - 1; i >= 0; i-- ) {
            NotificationPacket packet = (NotificationPacket)packetList.elementAt(i);
            try {
                Object[] o = {userInfo};
                packet.getMethod().invoke(packet.getReceiver(), o);
            }
            catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    public boolean isEmpty ()
    {
        boolean isEmpty = packetList.size() == 0;

        return isEmpty;
    }

    public String toString()
    {
        int size = packetList.size();
        String desc = "Notification " + name;
        for ( int i = 0; i < size; i++ ) {
            desc += "\n\tPaket " + i + ":\n\t\t" + ((NotificationPacket)packetList.elementAt(i)).getReceiver();
        }
        return desc;
    }
}
