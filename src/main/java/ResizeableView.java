/*
 * Gives a component a draggable bottom edge. A transparent 6-pixel strip, kept in the parent
 * container so that it straddles this view's bottom border, changes the height of both this view
 * and a delegate component when dragged. Heights are clamped between minHeight and maxHeight, and
 * a single ResizingListener hears of each change either on every drag step or once on release,
 * depending on continuousMessaging. The strip joins the parent when the view gains an ancestor and
 * leaves when it loses one; setDelegate must be called before any drag, because the mouse handlers
 * use the delegate without checking it.
 */
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class ResizeableView extends JComponent implements AncestorListener {

    protected JComponent parent;
    protected JComponent delegate;
    /**
     * Drag handle; it is a child of the parent container, not of this view.
     */
    protected JPanel resizer;
    /**
     * Mouse y within the strip at the last drag step; each step measures from it, so the deltas
     * are incremental.
     */
    protected int yPressed;
    protected int originalY;
    private int originalHeight;
    protected int minHeight = 0;
    /**
     * Bounds are effectively unlimited until setMinimunHeight and setMaximunHeight are called.
     */
    protected int maxHeight = 100000;

    protected ResizingListener resizingListener;
    protected boolean isResizing;
    /**
     * True sends viewDidResize with each step's delta; false sends one total delta on release.
     */
    protected boolean continuousMessaging;
    protected boolean isResizingEnabled;

    public ResizeableView() {
        // Initialize resizer
        resizer = new JPanel();
        resizer.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
        resizer.setSize(0, 6);
        resizer.setLayout(null);
        resizer.setOpaque(false);

        // Add ourself as ancestor listener
        this.addAncestorListener(new ListenerWeakReference(this));

        // Resize status
        isResizing = false;
        isResizingEnabled = true;
        continuousMessaging = false;

        // Mouse handling for the resize handle
        resizer.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                yPressed = e.getY();
                originalY = yPressed;
                // Height at press time, so that release can report the total change.
                originalHeight = ResizeableView.this.getHeight();
                // While this is set, reshape leaves the strip in place, so drag coordinates stay
                // relative to a strip that does not move.
                isResizing = true;
            }

            public void mouseReleased(MouseEvent e) {
                int deltaHeight = ResizeableView.this.getHeight() - originalHeight;
                isResizing = false;
                // The strip moves to the new bottom edge only after the drag ends.
                resizer.setLocation(ResizeableView.this.getX(), ResizeableView.this.getY()
                        + ResizeableView.this.getHeight() - 3);
                delegate.doLayout();

                if (continuousMessaging == false && resizingListener != null) {
                    // Send message
                    resizingListener.viewDidResize(ResizeableView.this, deltaHeight);
                }
            }
        });

        resizer.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                int y = e.getY();
                int deltaHeight = y - yPressed;

                // Check maximum and minimum
                int newHeight = ResizeableView.this.getHeight() + deltaHeight;
                if (newHeight < minHeight) {
                    // Clamps the step: for example, with a height of 80 and a maximum of 85, a
                    // drag of 10 becomes 5.
                    deltaHeight = minHeight - ResizeableView.this.getHeight();
                } else if (newHeight > maxHeight) {
                    deltaHeight = maxHeight - ResizeableView.this.getHeight();
                }

                // Resize background panel
                ResizeableView.this.setSize(ResizeableView.this.getWidth(), ResizeableView.this.getHeight()
                        + deltaHeight);
                delegate.setSize(delegate.getWidth(), delegate.getHeight() + deltaHeight);
                delegate.doLayout();
                yPressed = y;
                
                if (continuousMessaging == true && resizingListener != null) {
                    // Send message
                    resizingListener.viewDidResize(ResizeableView.this, deltaHeight);
                }
            }
        });
    }

    public void setResizingEnabled(boolean status) {
        isResizingEnabled = status;
        if (isResizingEnabled && resizer.getParent()==null) {
            // Enabling assumes this view already has a parent to hold the strip.
            this.getParent().add(resizer);
        } else if (isResizingEnabled==false && resizer.getParent()!=null) {
            resizer.getParent().remove(resizer);
        }
    }

    public void setContinuousMessaging(boolean newStatus) {
        continuousMessaging = newStatus;
    }

    public void setMaximunHeight(int maxH) {
        maxHeight = maxH;
    }

    public void setMinimunHeight(int minH) {
        minHeight = minH;
    }

    public void addResizingListener(ResizingListener aListener) {
        // Only one listener is kept; a second call replaces the first.
        resizingListener = aListener;
    }

    public void setDelegate(JComponent aComponent) {
        delegate = aComponent;
    }

    private void setResizerLocation() {
        resizer.setLocation(this.getX(), this.getY() + this.getHeight() - 3);
    }

    /**
     * setBounds routes through reshape, so every move or resize keeps the strip centred on the
     * bottom edge, 3 pixels above and 3 below, and as wide as this view.
     */
    public void reshape(int x, int y, int width, int height) {
        if (isResizing == false) {
            resizer.setLocation(x, y + height - 3);
            resizer.setSize(width, 6);
        }
        super.reshape(x, y, width, height);
    }

    public void ancestorAdded(AncestorEvent e) {
        if (isResizingEnabled) {
            this.getParent().add(resizer);
        }
    }

    public void ancestorMoved(AncestorEvent e) {

    }

    public void ancestorRemoved(AncestorEvent e) {
        Container p = resizer.getParent();
        if (p != null) {
            p.remove(resizer);
        }
    }
}
