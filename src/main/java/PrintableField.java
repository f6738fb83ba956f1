import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.rmi.RemoteException;

public class PrintableField implements Serializable, Runnable {
	protected int frameXOrigin;
	protected int frameYOrigin;		// includes frameHeight
	protected int frameWidth;
	protected int frameHeight;
	protected transient Rectangle bounds;

	protected boolean isDrillDownEnabled;
	protected transient SFPanel cursorArea;
	protected transient ReportPrintViewInterface superview;
	protected transient boolean isHandCursor;
/**
 * Set the display frame for this object/view.
 */
public void setDisplayFrame(int x, int y, int width, int height) {
	frameXOrigin = x;
	frameYOrigin = y + height;
	frameWidth = width;
	frameHeight = height;
	bounds = null;
}
/**
 * Should this field support drill-down.
 */
public void setDrillDownEnabled(boolean flag) {
	isDrillDownEnabled = flag;
}
/**
 * Set or reset the hand cursor.
 */
public void setHandCursor(ReportPrintViewInterface parent, boolean isHandCursor0) {
	if (isHandCursor0 == isHandCursor) return;

	if (cursorArea == null && isHandCursor0) {
		cursorArea = new SFPanel();
		cursorArea.setOpaque(false);
		cursorArea.setLocation(frameXOrigin, getDisplayFrameYOrigin());
		cursorArea.setSize(frameWidth, frameHeight);
		parent.add(cursorArea);
		superview = parent;
		
		// a press starts the drill-down on its own thread
		cursorArea.addMouseListener(new MouseAdapter() {
			public void mousePressed(final MouseEvent event) {
				new Thread(PrintableField.this).start();
			}
		});
	}
	
	if (cursorArea != null) {
		Cursor cursor = isHandCursor0 ?
							Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) :
							Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR); 
		cursorArea.setCursor(cursor);
	}
	
	isHandCursor = isHandCursor0;
}
/**
 * Run drill-down delegation.
 */
public void run() {
	StepForwardConnection conn = ServerConnectionManager.getServerConnection();
	try {
		conn.drillDownWithProxy(superview.getProxy(), getPrintDataProxy());
	}
	catch (RemoteException e){
		e.printStackTrace();
	}
}
/**
 * Get the X-origin (left) of the field.
 */
public int getDisplayFrameXOrigin() {
	return frameXOrigin;
}
/**
 * Get the Y-origin (top) of the field.
 */
public int getDisplayFrameYOrigin() {
	return frameYOrigin - frameHeight;
}
/**
 * Get the width of the field.
 */
public int getDisplayFrameWidth() {
	return frameWidth;
}
/**
 * Get the height of the field.
 */
public int getDisplayFrameHeight() {
	return frameHeight;
}
/**
 * Get the current display frame.
 */
public Rectangle getDisplayFrame() {
	if (bounds == null) {
		bounds = new Rectangle(frameXOrigin, frameYOrigin - frameHeight, frameWidth, frameHeight);
	}

	return bounds;
}
/**
 * Return the proxy for this field.
 */
public String getPrintDataProxy() {
	return null;
}
/**
 * Does this field support drill-down.
 */
public boolean isDrillDownEnabled() {
	return isDrillDownEnabled;
}
}
