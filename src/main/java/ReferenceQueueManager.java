/*
 * Starts its own thread on construction that waits on the queue forever and calls notifyDelegate
 * on every WeakReferenceWithNotification taken from it. An interrupt is printed and waiting
 * resumes.
 */
import java.lang.ref.ReferenceQueue;

class ReferenceQueueManager implements Runnable {

	private ReferenceQueue refQueue;

	public ReferenceQueueManager(ReferenceQueue q) {
		refQueue = q;
		Thread t = new Thread(this);
		t.start();
	}

	public void run() {
		while ( true ) {
			try {
				WeakReferenceWithNotification wr =
					(WeakReferenceWithNotification)refQueue.remove();
				wr.notifyDelegate();
			} catch (InterruptedException e) {
			System.out.println( e );
			}
		}
	}
}
