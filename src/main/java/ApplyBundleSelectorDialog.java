/*
 * Modal dialog that lists bundles by name and description and, when "Show lines" is checked, the
 * suggested lines of the selected bundle with a tick per line that a click toggles. The owner
 * fills the list with setBundleList, shows the dialog, and after it hides reads selectedMode, the
 * selected bundle row and the ticked line indices. Every control is placed by absolute
 * coordinates, and componentResized shifts or stretches each one by the change between the new
 * bounds and windowRect. It also stores window size and column widths in UserDefaults. The
 * showLinesSwitchFired flag makes componentResized skip the one resize event that toggling the
 * lines box causes itself.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

class ApplyBundleSelectorDialog extends JDialog implements ListBrowserListener, ComponentListener, ActionListener, ResizingListener {
	private Container contentPane;
	private int windowWidth;
	private int windowHeight;
	private int nameWidth;
	private int lineBrowserHeight;
	private int useWidth;
	private int accountWidth;
	private int subledgerWidth;
	/**
	 * Set by the buttons and the close handler: 0 for Ignore or closing the window, 1 for "All at
	 * once", 2 for "1 by 1".
	 */
	int selectedMode;
	private int minHeight;					// calculated from bundleBrowser dimensions
	
	private boolean showLinesSwitchFired = false;	// to properly handle componentResized() of dialog

	private AdjustableBox	buttonView;
	private AdjustableBox	buttonBox;
	private AdjustableBox	lineBrowserBox;

	private JButton		allAtOnceButton;
	private JButton		ignoreButton;
	private JButton		oneByOneButton;

	ListBrowser			bundleBrowser;
	private ListBrowser			linesBrowser;

	private Rectangle		windowRect;			// current dialog bound set during initialization and final resizing
	private Groove			groove;

	/**
	 * The owning frame, also passed to JDialog as the dialog's owner.
	 */
	private ApplyBundleSelectorPanel	controller;

	private UserDefaults defaults;
	private JCheckBox showLinesSwitch;

	private Icon tickIcon;
	/**
	 * Row i of bundleBrowser shows element i of this list, so a selected row index is used
	 * directly as an index into it.
	 */
	private Vector bundleList;
	
	/**
	 * Registered as the action and component listener in place of this dialog itself.
	 */
	protected ListenerWeakReference weakThis;	
	private static final int MIN_WIDTH = 330;		// minimal dialog width


	public ApplyBundleSelectorDialog(ApplyBundleSelectorPanel controller) {
		super(controller, "", true);
		this.controller = controller;
		
		defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
		getDefaults();

		// The native peer is created here so getInsets reports the real window decorations before
		// the content pane size is worked out from them.
		addNotify();
		
		weakThis = new ListenerWeakReference(this);

		Insets insets = getInsets();
		// With the default width of 330 and side insets of 4 each, for example, the content pane
		// is 322 wide.
		int contentPaneWidth = windowWidth - (insets.left + insets.right);
		int contentPaneHeight = windowHeight - (insets.top + insets.bottom);
		
		contentPane = getContentPane();
		contentPane.setLayout(null);

		Font font = new Font("SansSerif", Font.PLAIN, 12);
		bundleBrowser = new ListBrowser(2);
		bundleBrowser.setColumn(0, nameWidth, "Name", font, 2);
		// The description column takes the rest of the width after the name column and the 10 px
		// margin, e.g. 322 - 120 - 10 = 192.
		bundleBrowser.setColumn(1, contentPaneWidth - nameWidth - 10, "Description", font, 2);
		bundleBrowser.setMargin(5);
		// The 130 px left over vertically are the 65 px header band above the browser and the band
		// for the buttons and checkbox below it.
		bundleBrowser.setSize(contentPaneWidth - 10, contentPaneHeight - 130);
		bundleBrowser.setLocation(5, 65);
		bundleBrowser.addSelectionListener(this);
		bundleBrowser.addResizingListener(this);
		contentPane.add(bundleBrowser);
		
		// pack realizes the layout, then setSize restores the saved window size that pack may have
		// changed.
		pack();
		setSize(windowWidth, windowHeight);

		groove = new Groove();
		groove.setLocation(0, 58);
		groove.setSize(windowWidth, 2);
		contentPane.add(groove);

		ImageIcon mainIcon = ResourceLocator.getImageIconForFile("main.gif");
		tickIcon = ResourceLocator.getImageIconForFile("tickMark.gif");

		JLabel iconLabel = new JLabel(mainIcon);
		iconLabel.setLocation(5, 5);
		iconLabel.setSize(mainIcon.getIconWidth(), mainIcon.getIconHeight());
		contentPane.add(iconLabel);
		
		JLabel headerLabel = new JLabel("Select distribution");
		headerLabel.setFont(new Font("SansSerif", Font.PLAIN, 18));
		headerLabel.setSize(headerLabel.getPreferredSize());
		headerLabel.setForeground(SystemColor.controlText);
		headerLabel.setLocation(mainIcon.getIconWidth() + 20, (mainIcon.getIconHeight() - headerLabel.getHeight()) / 2 + 5);
		contentPane.add(headerLabel);

		Dimension buttonSize = new Dimension(51, 24);
		Insets buttonInsets = new Insets(0, 0, 0, 0);
		
		buttonView = new AdjustableBox(0);
		buttonView.setInsets(0);
		
		ignoreButton = new JButton("Ignore");
		ignoreButton.setFont(font);
		ignoreButton.setPreferredSize(buttonSize);
		ignoreButton.setSize(buttonSize);
		ignoreButton.setLocation(0, 0);
		ignoreButton.setMargin(buttonInsets);
		ignoreButton.addActionListener(weakThis);
		ignoreButton.setRequestFocusEnabled(false);
		buttonView.add(ignoreButton);

		// Titled box that groups the two buttons which add lines, placed to the right of Ignore.
		buttonBox = new AdjustableBox(3, "Add distribution lines", font, 2, 1);
		buttonView.add(buttonBox);
		
		allAtOnceButton = new JButton("All at once");
		allAtOnceButton.setFont(font);
		buttonSize.width = 70;
		buttonSize.height = 24;
		allAtOnceButton.setPreferredSize(buttonSize);
		allAtOnceButton.setSize(buttonSize);
		allAtOnceButton.setLocation(0, 0);
		allAtOnceButton.setMargin(buttonInsets);
		allAtOnceButton.addActionListener(weakThis);
		allAtOnceButton.setEnabled(false);
		buttonBox.add(allAtOnceButton);

		oneByOneButton = new JButton("1 by 1");
		oneByOneButton.setFont(font);
		oneByOneButton.setPreferredSize(buttonSize);
		oneByOneButton.setSize(buttonSize);
		// The second button sits 5 px to the right of the first, using the width of 70 just set.
		oneByOneButton.setLocation(buttonSize.width + 5, 0);
		oneByOneButton.setMargin(buttonInsets);
		oneByOneButton.addActionListener(weakThis);
		oneByOneButton.setRequestFocusEnabled(false);
		oneByOneButton.setEnabled(false);
		buttonBox.add(oneByOneButton);

		buttonBox.setLocation(ignoreButton.getWidth() + 5, 0);
		// The inner box must be sized before buttonView so the outer box fits around its final
		// size.
		buttonBox.sizeToFit();

		buttonView.sizeToFit();
		// Anchors the button group 3 px from the right and 5 px from the bottom of the content
		// pane.
		buttonView.setLocation(contentPaneWidth - buttonView.getWidth() - 3,
				contentPaneHeight - buttonView.getHeight() - 5);
		contentPane.add(buttonView);
		// The buttons inside the titled box are pushed down by its title, so Ignore takes their y
		// in buttonView coordinates to line up with them.
		Point p1 = SwingUtilities.convertPoint(allAtOnceButton.getParent(), allAtOnceButton.getLocation(), buttonView);
		ignoreButton.setLocation(0, p1.y);
		
		showLinesSwitch = new JCheckBox("Show lines");
		showLinesSwitch.setSize(showLinesSwitch.getPreferredSize());
		showLinesSwitch.setFont(font);
		Point p = SwingUtilities.convertPoint(allAtOnceButton.getParent(), allAtOnceButton.getLocation(), contentPane);
		// Centers the checkbox vertically on the "All at once" button, using that button's
		// position converted into content pane coordinates.
		int y = p.y + (allAtOnceButton.getHeight() - showLinesSwitch.getHeight()) / 2;
		showLinesSwitch.setLocation(5, y);
		showLinesSwitch.addActionListener(weakThis);
		showLinesSwitch.setRequestFocusEnabled(false);
		contentPane.add(showLinesSwitch);
		
        // Baseline bounds against which componentResized measures each change in size.
        windowRect = getBounds();

        // Everything except the bundle browser keeps its height, so this lets the browser shrink
        // to no less than 50 px.
        minHeight = windowRect.height - bundleBrowser.getHeight() + 50;
        
		// Column 0 holds the tick icon that marks a line as used; the other columns only show
		// text.
		linesBrowser = new ListBrowser(4);

		linesBrowser.setCellClass(IconTextCell.class, 0);
		linesBrowser.setCellClass(ColorlessCell.class, 1);
		linesBrowser.setCellClass(ColorlessCell.class, 2);
		linesBrowser.setCellClass(ColorlessCell.class, 3);

		linesBrowser.setColumn(0, useWidth, "Use", font, 2);
		linesBrowser.setColumn(1, accountWidth, "GL Account", font, 2);
		linesBrowser.setColumn(2, subledgerWidth, "Subledger", font, 2);
		// The amount column takes whatever width the three saved column widths and the 10 px
		// margin leave.
		linesBrowser.setColumn(3, contentPaneWidth - (useWidth + accountWidth + subledgerWidth) - 10, "Amount, $", font, 4);
		linesBrowser.setMargin(5);
		linesBrowser.setSize(contentPaneWidth - 10, lineBrowserHeight);
		linesBrowser.addSelectionListener(this);
		linesBrowser.addResizingListener(this);

		lineBrowserBox = new AdjustableBox(0, "Suggested Distribution lines", font, 2, 1);
		lineBrowserBox.setInsets(0);
		lineBrowserBox.add(linesBrowser);
		lineBrowserBox.sizeToFit();
		// Built and placed under the buttons here, but only added to the content pane when "Show
		// lines" is checked.
		lineBrowserBox.setLocation(3, buttonView.getY() + buttonView.getHeight());

		addComponentListener(weakThis);
		
		addWindowListener(new WindowAdapter() {
			// Closing the window counts as Ignore: no selected bundle and mode 0.
			public void windowClosing(WindowEvent we) { bundleBrowser.setSelectedRow(-1, 0); selectedMode = 0; }
		});
	}
	
	/**
	 * Each size falls back to a fixed default when nothing has been saved under its key.
	 */
	private void getDefaults() {
		windowWidth = defaults.getUserDefault("BundleSelectorWidth", MIN_WIDTH);
		windowHeight = defaults.getUserDefault("BundleSelectorHeight", 300);
		nameWidth = defaults.getUserDefault("BundleNameWidth", 120);
		useWidth = defaults.getUserDefault("BundleUseFlagWidth", 35);
		accountWidth = defaults.getUserDefault("BundleAccountWidth", 80);
		subledgerWidth = defaults.getUserDefault("BundleSubledgerWidth", 80);
		lineBrowserHeight = defaults.getUserDefault("LineBrowserHeight", 100);
	}
	
	/**
	 * Clears the browser and adds one row per BundleData in list order, so row indices match list
	 * indices.
	 */
	public void setBundleList(Vector list) {
		String[] row = new String[2];
		bundleBrowser.empty();
		bundleList = list;
		int count = bundleList.size();
		for(int i = 0; i < count; i++) {
			BundleData data = (BundleData)bundleList.elementAt(i);
			row[0] = data.getName(); row[1] = data.getDescription();
			bundleBrowser.addRow(row);
		}
		bundleBrowser.doLayout();
		repaint();
	}
	
	public int getSelectedRow() {
		return bundleBrowser.getSelectedRow();
	}

	public int getSelectedMode() {
		return selectedMode;
	}
	
	/**
	 * Returns null when no bundle is selected; otherwise the indices of lines whose Use cell still
	 * shows the tick, e.g. three lines with the middle one unticked give 0 and 2.
	 */
	public Vector getSelectedLineIndices() {
		int selectedRow = bundleBrowser.getSelectedRow();
		if(selectedRow < 0) return null;
		Vector list = new TossingVector();
		BundleData bundleData = (BundleData)bundleList.elementAt(selectedRow);
		int count = linesBrowser.getNumberOfRows();
		for(int i = 0; i < count; i++) {
			IconTextCell cell = (IconTextCell)linesBrowser.getCell(i, 0);
			if(cell.getIcon() != null)
				list.addElement(new Integer(i));
		}
		return list;
	}
	
	/**
	 * Double-clicking a row acts as pressing "1 by 1", which also closes the dialog.
	 */
	public void didDoubleClick(ListBrowser lb, int row) {
		oneByOneButton.doClick();
	}
	
	/**
	 * Only the first selected row is used. Selecting a bundle rebuilds the lines browser with
	 * every line ticked; clicking a line toggles its tick.
	 */
	public void didSelectRows(ListBrowser lb, Vector selectedRows, int columnNo) {
		int selectedRow = ((Integer)selectedRows.elementAt(0)).intValue();
		if(lb == bundleBrowser) {
			oneByOneButton.setEnabled(true);
			BundleData bundleData = (BundleData)bundleList.elementAt(selectedRow);
			// Option 0 shows dollar amounts and disables "All at once"; option 1 shows percentages
			// and enables it. Any other value leaves the header and button as they were.
			switch(bundleData.getAmountOption()) {
				case 0:
					linesBrowser.setHeader(3, "Amount, $");
					allAtOnceButton.setEnabled(false);				
					break;
				case 1:
					linesBrowser.setHeader(3, "Amount, %");
					allAtOnceButton.setEnabled(true);				
					break;
			}
			linesBrowser.empty();
			String[] row = new String[4];
			Vector lines = bundleData.getLines();
			int countOfLines = lines.size();
			for(int i = 0; i < countOfLines; i++) {
				// line elements: prefix, account, subledger, amount
				Vector line = (Vector)lines.elementAt(i);
				Object prefixObj = line.elementAt(0);
				String accountName = (String)line.elementAt(1);
				// A prefix, when present, goes before the account with a space, so prefix "10" and
				// account "4000" show as "10 4000".
				if(prefixObj != null)
					accountName = (String)prefixObj + " " + accountName;
				row[0] = "";
				row[1] = accountName;
				row[2] = (String)line.elementAt(2);
				row[3] = (String)line.elementAt(3);
				linesBrowser.addRow(row);
				IconTextCell cell = (IconTextCell)linesBrowser.getCell(i, 0);
				cell.setIcon(tickIcon);
				// Coloring is turned off so the tick icon, not selection color, shows which lines
				// are used.
				cell.setColoringEnabled(false);
			}
			linesBrowser.doLayout();
			linesBrowser.repaint();
		} else if(lb == linesBrowser) {
			IconTextCell cell = (IconTextCell)linesBrowser.getCell(selectedRow, 0);
			cell.setIcon((cell.getIcon() == null) ? tickIcon : null);
		}
		repaint();
	}

	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == ignoreButton) {
			selectedMode = 0;
			bundleBrowser.setSelectedRow(-1, 0);
			setVisible(false);
		} else if(e.getSource() == showLinesSwitch) {
			// The flag is set before setSize so componentResized ignores the event that this
			// resize raises.
			if(showLinesSwitch.isSelected()) {
				showLinesSwitchFired = true;
				minHeight += lineBrowserBox.getHeight() + 50;
				// The window grows by exactly the box height, so the bundle browser and buttons
				// keep their sizes and the box fills the new space below them.
				setSize(getSize().width, getSize().height + lineBrowserBox.getHeight());
				lineBrowserBox.setLocation(3, buttonView.getY() + buttonView.getHeight());
				contentPane.add(lineBrowserBox);		
			} else {
				showLinesSwitchFired = true;
				// Recomputed from the size after hiding, so the bundle browser can again shrink to
				// 50 px.
				minHeight = getSize().height - lineBrowserBox.getHeight() - bundleBrowser.getHeight() + 50;
				setSize(getSize().width, getSize().height - lineBrowserBox.getHeight());
				contentPane.remove(lineBrowserBox);
			}
			// Resets the baseline so the next user resize is measured from the size just set.
			windowRect = getBounds();
		} else if(e.getSource() == allAtOnceButton) {
			selectedMode = 1;
			setVisible(false);
		} else if(e.getSource() == oneByOneButton) {
			selectedMode = 2;
			setVisible(false);
		} else {
			setVisible(false);
		}
	}

	/**
	 * Stores the new width under the key for that column; the last lines column is not stored
	 * because its width is derived from the others.
	 */
	public void columnDidResize(JComponent component, int column, int newWidth) {
		if(component == bundleBrowser) {
			defaults.setUserDefault("BundleNameWidth", newWidth);
		} else {
			switch(column) {
				case 0:
					defaults.setUserDefault("BundleUseFlagWidth", newWidth);
					break;
				case 1:
					defaults.setUserDefault("BundleAccountWidth", newWidth);
					break;
				case 2:
					defaults.setUserDefault("BundleSubledgerWidth", newWidth);
					break;
			}
		}
	}

	public void viewDidResize(ResizeableView rv, int change) {}
	public boolean willSelectRow(ListBrowser lb, int row) { return true; }
	public void componentMoved(ComponentEvent e) {}
	public void componentShown(ComponentEvent e) {}
	public void componentHidden(ComponentEvent e) {}
	/**
	 * Runs after each user resize of the dialog and applies the size change to every absolutely
	 * placed control.
	 */
	public void componentResized(ComponentEvent e) {
		int dy = 0;	// height change given to bundleBrowser and the controls below it

		if(showLinesSwitchFired) {
			showLinesSwitchFired = false;
			return;
		}
		
		// restore minimums
		Rectangle rect = e.getComponent().getBounds();
		// Too-small bounds are raised to the minimum width and height and set back on the dialog
		// before the deltas are taken.
		if((rect.width < MIN_WIDTH) || (rect.height < minHeight)) {
			rect.width = Math.max(rect.width, MIN_WIDTH);
			rect.height = Math.max(rect.height, minHeight);
			setBounds(rect);
		}
		
		int dx = rect.width - windowRect.width;
		int dh = rect.height - windowRect.height;

		// With the lines box showing it takes the whole height change; otherwise the bundle
		// browser stretches and the controls below it move. For example, growing the window by 40
		// px with lines hidden makes the bundle browser 40 px taller and moves the buttons and
		// checkbox down 40 px.
		if(lineBrowserBox.isShowing()) {
			linesBrowser.setSize(linesBrowser.getWidth() + dx, linesBrowser.getHeight() + dh);
			lineBrowserBox.setSize(lineBrowserBox.getWidth() + dx, lineBrowserBox.getHeight() + dh);
		} else {
			linesBrowser.setSize(linesBrowser.getWidth() + dx, linesBrowser.getHeight());
			lineBrowserBox.setSize(lineBrowserBox.getWidth() + dx, lineBrowserBox.getHeight());
			dy = dh;
		}

		bundleBrowser.setSize(bundleBrowser.getWidth() + dx, bundleBrowser.getHeight() + dy);
		bundleBrowser.sizeColumnsToFit();
		buttonView.setLocation(buttonView.getX() + dx, buttonView.getY() + dy);
		showLinesSwitch.setLocation(showLinesSwitch.getX(), showLinesSwitch.getY() + dy);
		
		groove.setSize(groove.getWidth() + dx, groove.getHeight());
		// Keeps the lines box attached just under the button group wherever that moved.
		lineBrowserBox.setLocation(3, buttonView.getY() + buttonView.getHeight());
		lineBrowserBox.doLayout();

		windowRect = rect;

		repaint();

		defaults.setUserDefault("BundleSelectorWidth", windowRect.width);
		// The stored height leaves out the lines box, since the box is not shown when the dialog
		// is built.
		defaults.setUserDefault("BundleSelectorHeight", 
				(lineBrowserBox.isShowing() ? windowRect.height - lineBrowserBox.getHeight() : windowRect.height));
		defaults.setUserDefault("BundleNameWidth", bundleBrowser.getColumnWidth(0));
		defaults.setUserDefault("BundleUseFlagWidth", linesBrowser.getColumnWidth(0));
		defaults.setUserDefault("BundleAccountWidth", linesBrowser.getColumnWidth(1));
		defaults.setUserDefault("BundleSubledgerWidth", linesBrowser.getColumnWidth(2));
		defaults.setUserDefault("LineBrowserHeight", linesBrowser.getHeight());
	}
}
