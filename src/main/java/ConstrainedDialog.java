/*
 * Dialog that keeps its size within minimum and maximum bounds and records whether the latest
 * resize moved the left edge. It can block input with a wait-cursor glass pane, and on Windows it
 * prefixes its title with "* " while its document is edited. A component listener checks each
 * resize against the bounds and passes a corrected size to an ActionDelayer. Move and resize
 * events share windowRect and isMoved to tell left-edge resizes apart, and getTitle always returns
 * the title without the marker.
 */
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;

import javax.swing.JDialog;

public class ConstrainedDialog extends JDialog {
Dimension maxSize, minSize;
Rectangle windowRect;
boolean isLeftResized, isMoved;
private boolean isDocEdited;
private String originalTitle;
private int osType;
private Component glassPane;
ActionDelayer delayer;
	
private static final int
  WINDOWS = 0,
  LINUX = 1,
  OTHER = 2;

public ConstrainedDialog(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
	originalTitle = title;
	isDocEdited = false;
	setOStype();
	// add listeners to glass pane to help block user actions while it is visible
	glassPane = getGlassPane();
	glassPane.addMouseListener(new MouseAdapter() {});
	glassPane.addKeyListener(new KeyAdapter() {});
	// delayer for size corrections in the component listener
	delayer = new ActionDelayer();
	
	setComponentListener();
	}

public ConstrainedDialog(Dialog owner, String title, boolean modal) {
	super(owner, title, modal);
	originalTitle = title;
	isDocEdited = false;
	setOStype();
	// add listeners to glass pane to help block user actions while it is visible
	glassPane = getGlassPane();
	glassPane.addMouseListener(new MouseAdapter() {});
	glassPane.addKeyListener(new KeyAdapter() {});
	// delayer for size corrections in the component listener
	delayer = new ActionDelayer();
	
	setComponentListener();
	}

public void doLayout(){
	super.doLayout();
//update the window rectangle used to determine whether it is moved or resized
	windowRect = getBounds();
}

public void setComponentListener(){
	// Defaults of 0 and 100000 leave sizes effectively unconstrained until setMinimumSize or
	// setMaximumSize is called.
	maxSize = new Dimension(100000, 100000);
	minSize = new Dimension(0, 0);
	addComponentListener(new ComponentAdapter() {
public void componentResized(ComponentEvent e)
	{
		Dimension size = e.getComponent().getSize();
		// The minimum check wins: with minimum 200x150 and maximum 800x600, a size of 180x700
		// becomes 200x700 and the maximum branch is never reached.
		if (size.width < minSize.width || size.height < minSize.height) {
			size.width = Math.max(size.width, minSize.width);
			size.height = Math.max(size.height, minSize.height);
			delayer.runDelayedAction(ConstrainedDialog.this, "setSize", size);
		}
		else if (size.width > maxSize.width || size.height > maxSize.height) {
			size.width = Math.min(size.width, maxSize.width);
			size.height = Math.min(size.height, maxSize.height);
			delayer.runDelayedAction(ConstrainedDialog.this, "setSize", size);
		}
		// A move event sets isMoved, so the resize that follows it is skipped once, because
		// componentMoved has already recorded the new bounds.
		if (!isMoved) {
			Rectangle newRect = e.getComponent().getBounds();
			// True only when both width and x change, for example bounds going from x 400, width
			// 100 to x 420, width 80.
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

/**
 * Copies the argument into this class's fields only; the superclass setter is not called.
 */
public void setMaximumSize(Dimension maxSize){this.maxSize = new Dimension(maxSize);}

public void setMinimumSize(Dimension minSize){this.minSize = new Dimension(minSize);}

public void centerOnScreen() {
	CommonFunction.centerOnScreen(this);
	// Resets the baseline so the centering move is not counted as a left-edge resize.
	windowRect = getBounds();
	isLeftResized = false;
	}

private void setOStype() {
	if (System.getProperty("os.name").startsWith("Windows")) osType = WINDOWS;
	else if (System.getProperty("os.name").startsWith("Linux")) osType = LINUX;
	else osType = OTHER;
	}

public void setTitle(String title) {
	originalTitle = title;
	super.setTitle(originalTitle);
	}

public String getTitle() {return originalTitle;}

// set whether this dialog accepts user actions
public void setAcceptsUserActions(boolean acceptActions) {
	glassPane.setVisible(!acceptActions);
	int cursorType = acceptActions ? Cursor.DEFAULT_CURSOR : Cursor.WAIT_CURSOR;
	glassPane.setCursor(Cursor.getPredefinedCursor(cursorType));
	}

// determine whether this dialog accepts user actions
public boolean isAcceptingUserActions() {return !glassPane.isVisible();}

public void setDocEdited(boolean edited) {
	// Returning on an unchanged value keeps the marker from being added twice.
	if (edited == isDocEdited) return;
	isDocEdited = edited;
	// Only Windows changes the visible title; on other systems only the flag is updated.
	switch (osType) {
		case WINDOWS:
			String title = isDocEdited ?
					"* " + originalTitle :
					originalTitle;
			super.setTitle(title);
			break;
	}
}

public boolean isDocEdited() {return isDocEdited;}

public boolean isLeftResized() {return isLeftResized;}

} // end ConstrainedDialog.java
