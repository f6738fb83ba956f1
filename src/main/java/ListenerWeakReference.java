/*
 * Wraps a listener in a weak reference and forwards each event it receives to that listener while
 * the listener is still reachable elsewhere. Registering the wrapper with an event source
 * therefore does not by itself keep the listener alive. Each method reads the referent once, drops
 * the event if it has been collected, and otherwise casts it to the interface of that event. One
 * wrapper implements many listener interfaces, but the referent must implement each interface
 * whose events actually reach the wrapper.
 */
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.MenuDragMouseEvent;
import javax.swing.event.MenuDragMouseListener;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;

/**
 * Because the wrapper implements all these interfaces, it can be passed to any of their
 * registration calls; the compiler then no longer checks that the referent matches the interface
 * used.
 */
public class ListenerWeakReference extends WeakReference 
	implements ActionListener, ComponentListener, AdjustmentListener, ResizingListener,
				  ItemListener, SFTableEditorListener, ListBrowserListener,
				  MenuKeyListener, MenuDragMouseListener, KeyListener, FocusListener,
				  DocumentListener, DropTargetListener, AncestorListener, PropertyChangeListener, HyperlinkListener  {

	/**
	 * The referent is held only weakly, so the caller must keep its own strong reference for the
	 * listener to go on receiving events.
	 */
	public ListenerWeakReference(Object referent) 
		throws IllegalArgumentException {
	    super(referent);
	}

	public void actionPerformed(ActionEvent e) {
	    // get() is read once into a local, so the null check and the call use the same object even
	    // if collection happens in between.
	    Object listener = get();
	    if (listener != null)
	    	((ActionListener)listener).actionPerformed(e);
	}
	/**
	 * The four component events are forwarded separately, and each one is dropped on its own once
	 * the listener is gone.
	 */
	public void componentResized(ComponentEvent e) {
	    Object listener = get();
	    if (listener != null)
	    	((ComponentListener)listener).componentResized(e);
	}
	public void componentMoved(ComponentEvent e) {
	    Object listener = get();
	    if (listener != null)
	    	((ComponentListener)listener).componentMoved(e);
	}
	public void componentShown(ComponentEvent e) {
	    Object listener = get();
	    if (listener != null)
	    	((ComponentListener)listener).componentShown(e);
	}
	public void componentHidden(ComponentEvent e) {
	    Object listener = get();
	    if (listener != null)
	    	((ComponentListener)listener).componentHidden(e);
	}
	public void adjustmentValueChanged (AdjustmentEvent e) {
		Object listener = get();
		if (listener != null)
			((AdjustmentListener)listener).adjustmentValueChanged(e);
	}

	/**
	 * Resize notices from views and from headers such as ListBrowserHeader pass through with their
	 * arguments unchanged.
	 */
	public void viewDidResize(ResizeableView view, int change) {
		Object listener = get();
		if (listener != null)
			((ResizingListener)listener).viewDidResize(view,change);
	}

	public void columnDidResize(JComponent component, int idx, int newWidth) {
		Object listener = get();
		if (listener != null)
			((ResizingListener)listener).columnDidResize(component,idx,newWidth);
	}

	public void itemStateChanged (ItemEvent e) {
		Object listener = get();
		if (listener != null)
			((ItemListener)listener).itemStateChanged(e);
	}

	/**
	 * Table editor callbacks carry the editor itself, so the referent learns which table changed.
	 */
	public void cellDidEndEditing (int columnNo, int rowNo, SFTableEditor tab) {
		Object listener = get();
		if (listener != null)
			((SFTableEditorListener)listener).cellDidEndEditing(columnNo,rowNo,tab);
	}

	public void rowAdded (SFTableEditor tab) {
		Object listener = get();
		if (listener != null)
			((SFTableEditorListener)listener).rowAdded(tab);
	}

	public void rowDeleted (int rowNo, SFTableEditor tab) {
		Object listener = get();
		if (listener != null)
			((SFTableEditorListener)listener).rowDeleted(rowNo,tab);
	}

	public void rowMoved (int fromRowNo, int toRowNo, SFTableEditor tab) {
		Object listener = get();
		if (listener != null)
			((SFTableEditorListener)listener).rowMoved(fromRowNo,toRowNo,tab);
	}

	public void rowSelected (int rowNo, int columnNo, SFTableEditor tab) {
		Object listener = get();
		if (listener != null)
			((SFTableEditorListener)listener).rowSelected(rowNo,columnNo,tab);
	}

	/**
	 * Unlike the void forwarders, this one must return a value. With the listener collected it
	 * answers true, so a listener that no longer exists never blocks a row selection.
	 */
	public boolean willSelectRow (ListBrowser browser, int rowNo) {
		Object listener = get();
		return listener == null || ((ListBrowserListener)listener).willSelectRow(browser,rowNo);
	}

	public void didSelectRows (ListBrowser browser, Vector selection, int columnNo) {
		Object listener = get();
		if (listener != null)
			((ListBrowserListener)listener).didSelectRows(browser,selection,columnNo);
	}

	public void didDoubleClick (ListBrowser browser, int rowNo) {
		Object listener = get();
		if (listener != null)
			((ListBrowserListener)listener).didDoubleClick(browser,rowNo);
	}

	/**
	 * Menu key and menu drag events follow the same pattern, each cast to its own interface.
	 */
	public void menuKeyTyped(MenuKeyEvent e) {
		Object listener = get();
		if (listener != null)
			((MenuKeyListener)listener).menuKeyTyped(e);
	}

	public void menuKeyPressed(MenuKeyEvent e) {
		Object listener = get();
		if (listener != null)
			((MenuKeyListener)listener).menuKeyPressed(e);
	}

	public void menuKeyReleased(MenuKeyEvent e) {
		Object listener = get();
		if (listener != null)
			((MenuKeyListener)listener).menuKeyReleased(e);
	}

	public void menuDragMouseEntered(MenuDragMouseEvent e) {
		Object listener = get();
		if (listener != null)
			((MenuDragMouseListener)listener).menuDragMouseEntered(e);
	}

	public void menuDragMouseExited(MenuDragMouseEvent e) {
		Object listener = get();
		if (listener != null)
			((MenuDragMouseListener)listener).menuDragMouseExited(e);
	}

	public void menuDragMouseDragged(MenuDragMouseEvent e) {
		Object listener = get();
		if (listener != null)
			((MenuDragMouseListener)listener).menuDragMouseDragged(e);
	}

	public void menuDragMouseReleased(MenuDragMouseEvent e) {
		Object listener = get();
		if (listener != null)
			((MenuDragMouseListener)listener).menuDragMouseReleased(e);
	}

        /**
         * Key events are forwarded one by one, so a listener collected between press and release
         * misses the rest of the keystroke.
         */
        public void keyTyped(KeyEvent e){
		Object listener = get();
		if (listener != null)
			((KeyListener)listener).keyTyped(e);
        }

        public void keyPressed(KeyEvent e){
		Object listener = get();
		if (listener != null)
			((KeyListener)listener).keyPressed(e);
        }
        public void keyReleased(KeyEvent e){
		Object listener = get();
		if (listener != null)
			((KeyListener)listener).keyReleased(e);
        }

	public void focusGained (FocusEvent e) {
		Object listener = get();
		if (listener != null)
			((FocusListener)listener).focusGained(e);
	}

	public void focusLost (FocusEvent e) {
		Object listener = get();
		if (listener != null)
			((FocusListener)listener).focusLost(e);
	}

	/**
	 * Document changes are forwarded as they come, and a collected listener simply misses the edit
	 * notice.
	 */
	public void insertUpdate(DocumentEvent e) {
		Object listener = get();
		if (listener != null)
			((DocumentListener)listener).insertUpdate(e);
	}

	public void removeUpdate(DocumentEvent e) {
		Object listener = get();
		if (listener != null)
			((DocumentListener)listener).removeUpdate(e);
	}

	public void changedUpdate(DocumentEvent e) {
		Object listener = get();
		if (listener != null)
			((DocumentListener)listener).changedUpdate(e);
	}

	/**
	 * Drag-and-drop events go to the listener unchanged; when it is gone, nothing here accepts or
	 * rejects the drag.
	 */
	public void dragEnter(DropTargetDragEvent e) {
		Object listener = get();
		if (listener != null)
			((DropTargetListener)listener).dragEnter(e);
	}
	
	public void dragOver(DropTargetDragEvent e) {
		Object listener = get();
		if (listener != null)
			((DropTargetListener)listener).dragOver(e);
	}
	
	public void dropActionChanged(DropTargetDragEvent e) {
		Object listener = get();
		if (listener != null)
			((DropTargetListener)listener).dropActionChanged(e);
	}
	
	public void dragExit(DropTargetEvent e) {
		Object listener = get();
		if (listener != null)
			((DropTargetListener)listener).dragExit(e);
	}
	
	/**
	 * When the listener is gone, this makes no call on the drop event at all.
	 */
	public void drop(DropTargetDropEvent e) {
		Object listener = get();
		if (listener != null)
			((DropTargetListener)listener).drop(e);
	}
	
	/**
	 * Ancestor events are relayed the same way whether the component was added, moved or removed.
	 */
	public void ancestorAdded(AncestorEvent e) {
		Object listener = get();
		if (listener != null)
			((AncestorListener)listener).ancestorAdded(e);
	}

	public void ancestorMoved(AncestorEvent e) {
		Object listener = get();
		if (listener != null)
			((AncestorListener)listener).ancestorMoved(e);
	}

	public void ancestorRemoved(AncestorEvent e) {
		Object listener = get();
		if (listener != null)
			((AncestorListener)listener).ancestorRemoved(e);
	}

	/**
	 * Property change events are passed on with their names and values intact.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		Object listener = get();
		if (listener != null)
			((PropertyChangeListener)listener).propertyChange(e);
	}

	/**
	 * Hyperlink events are forwarded as is, and nothing acts on the link once the listener has
	 * been collected.
	 */
	public void hyperlinkUpdate(HyperlinkEvent e) {
		Object listener = get();
		if (listener != null)
			((HyperlinkListener)listener).hyperlinkUpdate(e);
	}

}
