/*
 * Looks up the local host and returns its address as text; on a lookup failure it prints the error
 * and returns an empty string.
 */
import java.net.InetAddress;
import java.net.UnknownHostException;

class LocalHostIPAddress {

	public static String getIPAddress() {
		String IPaddress = "";
		try {
			InetAddress localmachine = InetAddress.getLocalHost();
			IPaddress = localmachine.getHostAddress();
		}
		catch (UnknownHostException e) {
			System.out.println("Trouble getting IP address: " + e);
		}
		return IPaddress;
	}

}
