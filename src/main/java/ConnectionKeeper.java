/**
 * Starts its own thread on construction that pings the connection every given number of seconds.
 * Any exception, including interruption, silently ends the loop.
 */
public class ConnectionKeeper implements Runnable {
private StepForwardConnection serverConnection;
private int interval;

public ConnectionKeeper(StepForwardConnection connection, int seconds) {
	serverConnection = connection;
	interval = seconds * 1000;
	Thread kt = new Thread(this);
	kt.start();
}

public void run(){
	try {
		while (true) {
			Thread.sleep(interval);
			serverConnection.ping();
		}
	}
	catch (Exception e) {}
}

}
