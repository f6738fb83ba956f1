/*
 * Observable whose setChanged is made public, so outside callers can mark it changed.
 */
import java.util.Observable;

public class ChangeMonitor extends Observable {

	public ChangeMonitor() {}
	
	public void setChanged() {
		super.setChanged();
	}
	
}
