/*
 * Draws a row of column header labels above the columns of a list browser and lets the user drag
 * the boundaries between them to change column widths. Each column gets a label and a thin
 * invisible joint panel over its right edge. Dragging a joint resizes that label and the matching
 * component in the shared columnList, and shifts the next column so their combined width stays
 * fixed. The last column has no neighbour, so it grows the enclosing panel instead. A press sets
 * the drag limits, each drag step moves the edge, and a release reports the final widths to the
 * single ResizingListener.
 */
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class ListBrowserHeader extends JComponent {

	/**
	 * headerList holds one label and jointList one joint per column, in column order; columnList
	 * is the caller's vector of column components, indexed the same way and resized here in step
	 * with the labels.
	 */
	protected Vector headerList, jointList, columnList;

	protected ResizingListener delegate;
	/**
	 * idx only carries the loop counter into each anonymous listener's field initializer, which
	 * runs when that listener is created, so each listener keeps its own column index.
	 */
	protected int idx,nColumns;
	/**
	 * xPressed is the joint-relative x of the last applied drag position and advances on each drag
	 * step; originalX keeps the press position.
	 */
	protected int xPressed, originalX;
	/**
	 * Bounds for the dragged edge, in the joint's own coordinates, recomputed on each mouse press.
	 */
	protected int xLeftLimit, xRightLimit;
	protected boolean adjustLastColumn;
	protected boolean isContinuousMessaging;

	public ListBrowserHeader (int nColumns, Vector columnList) {
		this.nColumns = nColumns;
		headerList = new Vector();
		jointList = new Vector();
		this.columnList = columnList;

		setLayout(null);
		setOpaque(false);
		adjustLastColumn = true;

		Border border = BorderFactory.createRaisedBevelBorder();

		// Joints are added before the labels, and AWT puts earlier children on top, so a joint
		// overlapping a label edge gets the mouse. The last joint starts hidden until
		// setRighmostEdgeResizeable shows it.
		for (int k=1; k<=this.nColumns; k++) {
			JPanel joint = new JPanel();
			jointList.addElement(joint);
			joint.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
			joint.setSize(6,20);
			joint.setLayout(null);
			joint.setOpaque(false);
			if (k==this.nColumns) joint.setVisible(false);
			add(joint);
			idx = k;

			joint.addMouseListener(new MouseAdapter() {
				int index = idx-1;
				public void mousePressed(MouseEvent e) {
					xPressed = e.getX();
					originalX = xPressed;
					MarginedLabel label = (MarginedLabel)headerList.elementAt(index);
					Point point = label.getLocation();
					point = SwingUtilities.convertPoint(ListBrowserHeader.this, point, (Component)e.getSource());
					// The edge may not come closer to this label's left edge than the larger of 10
					// and its minimum width. Example: label at header x 50 and joint at 147 give
					// point.x -97 and, with a small minimum, a limit of -87.
					xLeftLimit = point.x + Math.max(10, label.getMinimumWidth()); // leastCellWidth
					if (index<(nColumns-1)) {
						label = (MarginedLabel)headerList.elementAt(index+1);
						point = label.getLocation();
						point.x += label.getWidth();
						point = SwingUtilities.convertPoint(ListBrowserHeader.this, point, (Component)e.getSource());
						// Likewise the edge must stay that far left of the next label's right
						// edge; for the last column the right bound is effectively open.
						xRightLimit = point.x - Math.max(10, label.getMinimumWidth()); // leastCellWidth
					}
					else xRightLimit = 1000000;
				}
				public void mouseReleased(MouseEvent e) {
					int x =e.getX()-originalX;
					JPanel joint = (JPanel)jointList.elementAt(index);
					JComponent component;
					if (index<(nColumns-1)) {
						component = (MarginedLabel)headerList.elementAt(index+1);
						// The joint does not move during a drag, so it is put on the new boundary
						// only here, 3 pixels left of it so its 6-pixel width is centred.
						joint.setLocation(component.getX()-3, joint.getY());
						delegate.columnDidResize(null, index+1, component.getWidth());
						component = (MarginedLabel)headerList.elementAt(index);
						delegate.columnDidResize(null, index, component.getWidth());
					}
					else {
						component = (MarginedLabel)headerList.elementAt(index);
						joint.setLocation(component.getX()+component.getWidth()-3, joint.getY());
						// Climbs four parents from the column component to the ListBrowser, so the
						// column must sit at exactly that depth inside a ListBrowser.
						ListBrowser browser = (ListBrowser)((JPanel)((JComponent)columnList.elementAt(index)).getParent()).getParent().
																	     getParent().getParent();
						browser.doLayout();
						browser.scrollToRight();
						delegate.columnDidResize(null, index, component.getWidth());
					}
				}
			});

			joint.addMouseMotionListener(new MouseMotionAdapter() {
				int index = idx-1;
				public void mouseDragged(MouseEvent e) {
					// Clamps the pointer to the limits and applies only the change since the last
					// step. Example: xPressed 3 and pointer at 13 give x 10, so this label and
					// column widen by 10, and the next ones move right 10 and narrow by 10,
					// keeping their right edge fixed.
					int nx = Math.min(Math.max(xLeftLimit,e.getX()),xRightLimit);
					int x = nx-xPressed;
					MarginedLabel label = (MarginedLabel)headerList.elementAt(index);
					label.setSize(label.getWidth()+x, label.getHeight());
					JComponent component = (JComponent)columnList.elementAt(index);
					component.setSize(component.getWidth()+x, component.getHeight());
					component.doLayout();
					if (index<(nColumns-1)) {
						MarginedLabel nextLabel = (MarginedLabel)headerList.elementAt(index+1);
						nextLabel.setLocation(nextLabel.getX()+x, nextLabel.getY());
						nextLabel.setSize(nextLabel.getWidth()-x, nextLabel.getHeight());
						component = (JComponent)columnList.elementAt(index+1);
						component.setLocation(component.getX()+x, component.getY());
						component.setSize(component.getWidth()-x, component.getHeight());
					}
					else {
						// With no neighbour to give up width, the parent panel grows, and the
						// browser is laid out again and scrolled right to keep the edge in view.
						JPanel panel = (JPanel)component.getParent();
						panel.setSize(panel.getWidth()+x, panel.getHeight());
						ListBrowser browser = (ListBrowser)panel.getParent().getParent().getParent();
						browser.doLayout();
						browser.scrollToRight();
					}
					xPressed = nx;
					if(isContinuousMessaging){
						delegate.columnDidResize(null, index, label.getWidth());
					}
				}
			});
		}

		for (int k=0; k<this.nColumns; k++) {
			MarginedLabel label = new MarginedLabel();
			label.setBorder(border);
			label.setOpaque(true);
			label.setMinimumSize(new Dimension());
			label.setMaximumSize(new Dimension(1000000,1000000));
			headerList.addElement(label);
			add(label);
		}
	}

	public void setRighmostEdgeResizeable(boolean resizeable) {
		((JPanel)jointList.elementAt(nColumns-1)).setVisible(resizeable);
	}

	public void setContinuousMessaging(boolean isContinuousMessaging) {
		this.isContinuousMessaging = isContinuousMessaging;
	}

	public void setHeader(int idx, int width, String name, Font font, int alignment) {
		MarginedLabel label = (MarginedLabel)headerList.elementAt(idx);
		label.setBackground(SystemColor.control);
		label.setForeground(SystemColor.textText);
		label.setText(name);
		label.setFont(font);
		label.setHorizontalAlignment(alignment);
		// Height comes from the label's preferred height for its current text and font, so only
		// the width is chosen by the caller.
		label.setSize(width, label.getPreferredSize().height);
	}

	public void setHeader(int idx, String name) {
		MarginedLabel label = (MarginedLabel)headerList.elementAt(idx);
		label.setText(name);
	}

	public void setHeader(int idx, int width) {
		MarginedLabel label = (MarginedLabel)headerList.elementAt(idx);
		label.setSize(width, label.getPreferredSize().height);
	}

	public void setHeaderMinimumWidth(int idx, int minWidth) {
		MarginedLabel label = (MarginedLabel)headerList.elementAt(idx);
		label.setMinimumWidth(minWidth);
	}

	public int getHeaderMinimumWidth(int idx) {
		MarginedLabel label = (MarginedLabel)headerList.elementAt(idx);
		return label.getMinimumWidth();
	}

	/**
	 * Sum of the per-label minimums, without the 10-pixel floor applied while dragging.
	 */
	public int getMinimumWidth() {
		int minimumWidth = 0;
		int nColumns = headerList.size();
		for (int k=0; k<nColumns; k++) {
			MarginedLabel label = (MarginedLabel)headerList.elementAt(k);
			minimumWidth += label.getMinimumWidth();
		}
		return minimumWidth;
	}

	public void setMargin(int margin) {
		int nColumns = headerList.size();
		for (int k=0; k<nColumns; k++) {
			((MarginedLabel)headerList.elementAt(k)).setMargin(margin);
		}
	}

	public void setMargin(int idx, int margin) {
		((MarginedLabel)headerList.elementAt(idx)).setMargin(margin);
	}

	/**
	 * Holds one delegate, and a second call replaces the first. The press and release handlers
	 * call it directly, so it must be set before the user can drag.
	 */
	public void addResizingListener(ResizingListener listener) {
		delegate = listener;
	}

	/**
	 * Reports the current size, so a parent layout keeps whatever doLayout and setSize last gave.
	 */
	public Dimension getPreferredSize() {
		return getSize();
	}

	/**
	 * Lays the labels end to end from x 0, centres each joint on its label's right edge, and takes
	 * the header's height from the first label's preferred height.
	 */
	public void doLayout() {
		int columnLocation = 0, columnHeight = 0;
		int nColumns = headerList.size();
		for (int k=0; k<nColumns; k++) {
			// the column header
			MarginedLabel label = (MarginedLabel)headerList.elementAt(k);
			label.setLocation(columnLocation,0);
			columnLocation += label.getWidth();
			if (k==0) {
				columnHeight = label.getPreferredSize().height;
				setSize(this.getWidth(),columnHeight);
			}
			// the column joint (for resizing the width of columns)
			JPanel joint = (JPanel)jointList.elementAt(k);
			joint.setLocation(columnLocation-3,0);
			joint.setSize(6,columnHeight);
			// check the width of the last column
			if (k==nColumns-1 && adjustLastColumn) {
				// fill the space by expanding the width of the last column
				int width = getWidth()-columnLocation;
				// Example: a header 500 wide with columns totalling 420 widens the last label by
				// 80; if the columns are wider than the header, width is negative and the last
				// label shrinks.
				label.setSize(label.getWidth()+width, label.getHeight());
				joint.setLocation(label.getX()+label.getWidth()-3,0);
			}
			// invoke layout manager of the container header
			label.doLayout();
		}
	}

}
