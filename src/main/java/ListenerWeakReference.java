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

public class ListenerWeakReference extends WeakReference 
	implements ActionListener, ComponentListener, AdjustmentListener, ResizingListener,
				  ItemListener, SFTableEditorListener, ListBrowserListener,
				  MenuKeyListener, MenuDragMouseListener, KeyListener, FocusListener,
				  DocumentListener, DropTargetListener, AncestorListener, PropertyChangeListener, HyperlinkListener  {

	public ListenerWeakReference(Object referent) 
		throws IllegalArgumentException {
	    super(referent);
	}

	public void actionPerformed(ActionEvent e) {
	    ((ActionListener)get()).actionPerformed(e);
	}
	public void componentResized(ComponentEvent e) {
	    ((ComponentListener)get()).componentResized(e);
	}
	public void componentMoved(ComponentEvent e) {
	    ((ComponentListener)get()).componentMoved(e);
	}
	public void componentShown(ComponentEvent e) {
	    ((ComponentListener)get()).componentShown(e);
	}
	public void componentHidden(ComponentEvent e) {
	    ((ComponentListener)get()).componentHidden(e);
	}
	public void adjustmentValueChanged (AdjustmentEvent e) {
		((AdjustmentListener)get()).adjustmentValueChanged(e);
	}

	public void viewDidResize(ResizeableView view, int change) {
		((ResizingListener)get()).viewDidResize(view,change);
	}

	public void columnDidResize(JComponent component, int idx, int newWidth) {
		((ResizingListener)get()).columnDidResize(component,idx,newWidth);
	}

	public void itemStateChanged (ItemEvent e) {
		((ItemListener)get()).itemStateChanged(e);
	}

	public void cellDidEndEditing (int columnNo, int rowNo, SFTableEditor tab) {
		((SFTableEditorListener)get()).cellDidEndEditing(columnNo,rowNo,tab);
	}

	public void rowAdded (SFTableEditor tab) {
		((SFTableEditorListener)get()).rowAdded(tab);
	}

	public void rowDeleted (int rowNo, SFTableEditor tab) {
		((SFTableEditorListener)get()).rowDeleted(rowNo,tab);
	}

	public void rowMoved (int fromRowNo, int toRowNo, SFTableEditor tab) {
		((SFTableEditorListener)get()).rowMoved(fromRowNo,toRowNo,tab);
	}

	public void rowSelected (int rowNo, int columnNo, SFTableEditor tab) {
		((SFTableEditorListener)get()).rowSelected(rowNo,columnNo,tab);
	}

	public boolean willSelectRow (ListBrowser browser, int rowNo) {
		return ((ListBrowserListener)get()).willSelectRow(browser,rowNo);
	}

	public void didSelectRows (ListBrowser browser, Vector selection, int columnNo) {
		((ListBrowserListener)get()).didSelectRows(browser,selection,columnNo);
	}

	public void didDoubleClick (ListBrowser browser, int rowNo) {
		((ListBrowserListener)get()).didDoubleClick(browser,rowNo);
	}

	public void menuKeyTyped(MenuKeyEvent e) {
		((MenuKeyListener)get()).menuKeyTyped(e);
	}

	public void menuKeyPressed(MenuKeyEvent e) {
		((MenuKeyListener)get()).menuKeyPressed(e);
	}

	public void menuKeyReleased(MenuKeyEvent e) {
		((MenuKeyListener)get()).menuKeyReleased(e);
	}

	public void menuDragMouseEntered(MenuDragMouseEvent e) {
		((MenuDragMouseListener)get()).menuDragMouseEntered(e);
	}

	public void menuDragMouseExited(MenuDragMouseEvent e) {
		((MenuDragMouseListener)get()).menuDragMouseExited(e);
	}

	public void menuDragMouseDragged(MenuDragMouseEvent e) {
		((MenuDragMouseListener)get()).menuDragMouseDragged(e);
	}

	public void menuDragMouseReleased(MenuDragMouseEvent e) {
		((MenuDragMouseListener)get()).menuDragMouseReleased(e);
	}

        public void keyTyped(KeyEvent e){
		((KeyListener)get()).keyTyped(e);
        }

        public void keyPressed(KeyEvent e){
		((KeyListener)get()).keyPressed(e);
        }
        public void keyReleased(KeyEvent e){
		((KeyListener)get()).keyReleased(e);
        }

	public void focusGained (FocusEvent e) {
		((FocusListener)get()).focusGained(e);
	}

	public void focusLost (FocusEvent e) {
		((FocusListener)get()).focusLost(e);
	}

	public void insertUpdate(DocumentEvent e) {
		((DocumentListener)get()).insertUpdate(e);
	}

	public void removeUpdate(DocumentEvent e) {
		((DocumentListener)get()).removeUpdate(e);
	}

	public void changedUpdate(DocumentEvent e) {
		((DocumentListener)get()).changedUpdate(e);
	}

	public void dragEnter(DropTargetDragEvent e) {
		((DropTargetListener)get()).dragEnter(e);
	}
	
	public void dragOver(DropTargetDragEvent e) {
		((DropTargetListener)get()).dragOver(e);
	}
	
	public void dropActionChanged(DropTargetDragEvent e) {
		((DropTargetListener)get()).dropActionChanged(e);
	}
	
	public void dragExit(DropTargetEvent e) {
		((DropTargetListener)get()).dragExit(e);
	}
	
	public void drop(DropTargetDropEvent e) {
		((DropTargetListener)get()).drop(e);
	}
	
	public void ancestorAdded(AncestorEvent e) {
		((AncestorListener)get()).ancestorAdded(e);
	}

	public void ancestorMoved(AncestorEvent e) {
		((AncestorListener)get()).ancestorMoved(e);
	}

	public void ancestorRemoved(AncestorEvent e) {
		((AncestorListener)get()).ancestorRemoved(e);
	}

	public void propertyChange(PropertyChangeEvent e) {
		((PropertyChangeListener)get()).propertyChange(e);
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		((HyperlinkListener)get()).hyperlinkUpdate(e);
	}

}
