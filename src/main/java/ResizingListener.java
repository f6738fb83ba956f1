/*
 * Callbacks for a view's height changes and for column width changes.
 */
import javax.swing.JComponent;

public interface ResizingListener {
    public void viewDidResize (ResizeableView view, int change);
    public void columnDidResize (JComponent sender, int column, int width);
}
