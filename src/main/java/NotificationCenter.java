import java.util.Enumeration;
import java.util.Vector;

/**
* Central post office that manages the dispatch of notifications
*/
public class NotificationCenter {
    /**
    * Vector of all notifications
    */
    private static Vector notificationList = new Vector();

    /**
    * Registers an NotificationPacket for receiving a notification.
    * @param receiver the receiver of the notification
    * @param methodName method that is to be activated in the given receiver
    * when this notification occurs
    * @param name the name of the notification
    */
    public static void registerForNotification(Object receiver,
                                               String methodName, String name)
    {
        Enumeration enumeration;
        Notification notification;

        boolean found = false;
        for ( enumeration = notificationList.elements(); enumeration.hasMoreElements(); ) {
            notification = (Notification)enumeration.nextElement();
            if ( notification.getName().equals(name) ) {
                  notification.addReceiver(receiver, methodName);
                found = true;
                break;
            }
        }

        if (!found) {
            notification = new Notification(receiver, methodName, name);
            notificationList.addElement(notification);
        }
    }

    /**
    * Unregisters an NotificationPacket from receiving notifications.
    * @param receiver the receiver of the notification
    * @param methodName method that is to be unregistered
    * @param name the name of the notification
    */
    public static void unregisterForNotification(Object receiver,
                                                 String methodName, String name)
    {
        Enumeration enumeration;
        Notification notification;

        for ( enumeration = notificationList.elements(); enumeration.hasMoreElements(); ) {
            notification = (Notification)enumeration.nextElement();
            if ( notification.getName().equals(name) ) {
                notification.removeReceiver(receiver, methodName);
                if (notification.isEmpty())
                    notificationList.removeElement(notification);
                break;
            }
        }

    }
    /**
    * Unregisters an NotificationPacket from receiving notifications.
    * @param receiver the receiver of the notification
    */
    public static void unregisterForNotification(Object receiver)
    {
        Notification notification;

        for ( int i = notificationList.size() - 1; i >= 0 ; i-- ) {
            notification = (Notification)notificationList.elementAt(i);
            notification.removeReceiver(receiver);
            if (notification.isEmpty())
                notificationList.removeElement(notification);
        }

    }

    /**
    * Posts the named notification, passing userInfo to every registered
    * receiver.
    */
    public static void postNotification(String name, Object userInfo)
    {
        for ( Enumeration enumeration = notificationList.elements(); enumeration.hasMoreElements(); ) {
            Notification notification = (Notification)enumeration.nextElement();
            if ( notification.getName().equals(name) ) {
                notification.invoke(userInfo);
            }
        }
    }
}
