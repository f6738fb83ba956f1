/*
 * Modal chooser that lists rows in a ListBrowser, with New, Cancel and Load buttons below it.
 * Selecting a row records its index and enables Load. A button press or a double-click stores a
 * code in the owning LinkedDataBrowser through setIndex and hides the dialog, which lets display
 * continue. Closing the window stores the cancel code. Button and component events arrive through
 * one ListenerWeakReference wrapper, while the browser's selection callbacks come in directly. On
 * a resize the browser grows or shrinks by the window's change, and its columns are fitted again.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Modal dialog to choose between multiple matches
 */

class LinkedDataDialog extends JDialog implements ActionListener, ListBrowserListener, ComponentListener {

	// instance variables
	LinkedDataBrowser parent;
	private JButton newButton, cancelButton, loadButton;
	private JPanel buttonPanel;
	private JPanel contentPanel;
	private ListBrowser browser;
	private Rectangle windowRect;
	private int columnCount;
	/**
	 * Stays -1 until a row is selected.
	 */
	private int selectedRow = -1;

public LinkedDataDialog(LinkedDataBrowser p, int width, int height, int[] columnWidths, Vector columnTitles) {
	super(p, "Multiple Finds", true); // modal
	parent = p;
	contentPanel = new JPanel();
	contentPanel.setLayout(new BorderLayout(10,10));
	// list browser
	columnCount = columnWidths.length;
	browser = new ListBrowser(columnCount);
	Font f = new Font("SansSerif", Font.PLAIN, 12);
	// One wrapper instance serves all three buttons and the component listener.
	ListenerWeakReference wrapper = new ListenerWeakReference(this);
	for (int i=0; i < columnCount; i++) {
		String title = (String)columnTitles.elementAt(i);
		browser.setColumn(i, columnWidths[i], title, f, 2);
	}
	browser.setMargin(5);
	browser.setSize(width, height);
	browser.addSelectionListener(this);
	contentPanel.add(browser, BorderLayout.NORTH);
	// init buttons
	buttonPanel = new JPanel();
	newButton = new JButton("New");
	newButton.setFont(f);
	newButton.addActionListener(wrapper);
	buttonPanel.add(newButton);
	cancelButton = new JButton("Cancel");
	cancelButton.setFont(f);
	cancelButton.addActionListener(wrapper);
	buttonPanel.add(cancelButton);
	loadButton = new JButton("Load");
	loadButton.setFont(f);
	loadButton.addActionListener(wrapper);
	// Load stays disabled until didSelectRows runs.
	loadButton.setEnabled(false);
	buttonPanel.add(loadButton);
	buttonPanel.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
	contentPanel.add(buttonPanel, BorderLayout.SOUTH);
	contentPanel.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
	getContentPane().add(contentPanel);
	setSize(getPreferredSize());
	// Records the starting bounds, so the first resize measures its change from the initial size.
	windowRect = getBounds();
	addComponentListener(wrapper);

	// add window listener
	this.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent ignore) {
			// Closing the window counts as Cancel.
			parent.setIndex(LinkedDataBrowser.CANCEL_BUTTON);
		}	
		});
}
/**
 * Each row Vector must hold at least columnCount Strings; any extra elements are ignored.
 */
public void setContents(Vector rows) {
	browser.empty();
	int t = rows.size();
	String[] items = new String[columnCount];
	for (int i=0; i < t; i++) {
		Vector item = (Vector)rows.elementAt(i);
		for (int j=0; j < columnCount; j++) {
			items[j] = (String)item.elementAt(j);
		}
		browser.addRow(items);
	}
}
/**
 * The row argument is not stored; display returns selectedRow, which didSelectRows set.
 */
public void didDoubleClick(ListBrowser list, int row) {
	// user has selected a single item
	parent.setIndex(LinkedDataBrowser.LOAD_BUTTON);
	setVisible(false);
}
public void didSelectRows(ListBrowser browser, Vector rows, int columnNo) {
	// Only the first selected index is kept.
	selectedRow = ((Integer)rows.elementAt(0)).intValue();
	loadButton.setEnabled(true);
}
public void actionPerformed(ActionEvent ae) {
	// user got here by clicking on a button
	int n;
	Object source = ae.getSource();
	// Any source other than New or Cancel counts as Load.
	if (source == newButton) n = LinkedDataBrowser.NEW_BUTTON;
	else if (source == cancelButton) n = LinkedDataBrowser.CANCEL_BUTTON;
	else n = LinkedDataBrowser.LOAD_BUTTON;
	parent.setIndex(n);
	setVisible(false);
}
public int selectedRow() {
	return selectedRow;
}

/** ComponentListener implementation */

public void componentResized(ComponentEvent e) {
	Rectangle r = e.getComponent().getBounds();
	int dx = r.width - windowRect.width;
	// For example, a window going from 400x300 to 450x320 grows the browser by 50 in width and 20
	// in height.
	int dy = r.height - windowRect.height;
	// resize main panel
	browser.setSize(browser.getWidth() + dx, browser.getHeight() + dy);
	// adjust width of columns to fit new size
	browser.sizeColumnsToFit();
	// update rect
	windowRect = r;
	// windowRect now holds the new bounds, so the next resize measures only its own change.
	doLayout();
	repaint();
}
/**
 * Only resizing matters; these events are ignored.
 */
public void componentShown(ComponentEvent e) {}
public void componentHidden(ComponentEvent e) {}
public void componentMoved(ComponentEvent e) {}

/** ListBrowserListener implementation */

public boolean willSelectRow(ListBrowser browser, int viewIndex) {
	// always allow selection
	return true;
}

}
