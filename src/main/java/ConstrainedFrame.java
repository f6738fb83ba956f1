/*
 * Frame that keeps its size within minimum and maximum bounds and records whether the latest
 * resize moved the left edge. It works like ConstrainedDialog but corrects the size directly with
 * setSize. It disposes on close. Hiding it posts a WindowClosed notification and schedules
 * cleanup, which disposes the frame and requests garbage collection.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;

public class ConstrainedFrame extends JFrame {
Dimension maxSize, minSize;
Rectangle windowRect;
protected boolean isLeftResized, isMoved;

public ConstrainedFrame() {
	super();
	setComponentListener();
	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}

public ConstrainedFrame(String title) {
	super(title);
	setComponentListener();
	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}

public void doLayout(){
	super.doLayout();
//update the window rectangle used to determine whether it is moved or resized
	windowRect = getBounds();
}

public void setComponentListener(){
	maxSize = new Dimension(100000, 100000);
	minSize = new Dimension(0, 0);
	addComponentListener(new ComponentAdapter() {
public void componentResized(ComponentEvent e)
	{
		Dimension size = e.getComponent().getSize();
		if (size.width < minSize.width || size.height < minSize.height) {
			size.width = Math.max(size.width, minSize.width);
			size.height = Math.max(size.height, minSize.height);
			// Resizing from inside the listener can fire another resize event, which then passes
			// the bounds check; with a minimum of 300x200, a size of 250x400 becomes 300x400.
			setSize(size);
		}
		else if (size.width > maxSize.width || size.height > maxSize.height) {
			size.width = Math.min(size.width, maxSize.width);
			size.height = Math.min(size.height, maxSize.height);
			setSize(size);
		}
		// isMoved, set by componentMoved, makes this resize skip the left-edge check once, since
		// the move already stored the new bounds.
		if (!isMoved) {
			Rectangle newRect = e.getComponent().getBounds();
			isLeftResized = windowRect.width != newRect.width && windowRect.x != newRect.x;
			windowRect = newRect;
		}
		else isMoved = false;
	}

public void componentMoved(ComponentEvent e) {
	Rectangle newRect = e.getComponent().getBounds();
	isLeftResized = windowRect.width != newRect.width && windowRect.x != newRect.x;
	windowRect = newRect;
	isMoved = true;
	}
	});
}

public void setVisible(boolean flag) {
	super.setVisible(flag);
	// Only hiding triggers the notification and cleanup; showing just defers to JFrame.
	if (!flag) {
		if (getJMenuBar() != null) new JMenu();
		NotificationCenter.postNotification("WindowClosed", this);
  // run cleanup later through ActionDelayer
		new ActionDelayer(this, "cleanup");
		}
}

public void cleanup() {
  dispose();
  System.gc();
}

public void setMaximumSize(Dimension maxSize){this.maxSize = new Dimension(maxSize);}

public void setMinimumSize(Dimension minSize){this.minSize = new Dimension(minSize);}

public void centerOnScreen() {
	CommonFunction.centerOnScreen(this);
	// Resets the baseline so centering is not seen as a left-edge resize.
	windowRect = getBounds();
	isLeftResized = false;
	}

public boolean isLeftResized() {return isLeftResized;}
} // end ConstrainedFrame.java
