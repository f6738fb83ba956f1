/*
 * A non-modal dialog that lists the codes the server reports for one level of the account chart,
 * with codes already in the hierarchy shown disabled. Rows chosen in the matrix (sendAction), or
 * every remaining row via "Add all", are sent to ServerConnectionManager.addAccounts under the
 * controller's selected prefix, or under no parent at level 0. The controller then reloads that
 * tree node and the account browser. An "AccountComponentsEdited" notification redisplays the list
 * if its level matches. The window uses a null layout that doLayout arranges by hand, and its size
 * is kept in user defaults.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
        Dialog listing the account components of a level so they can be added to the chart
*/
public class AccountChartComponentController extends ConstrainedDialog implements ComponentListener, SelectionListener, ActionListener
{
	private Container contentPane;
	private int windowWidth;
	private int windowHeight;
	/**
	 * -1 means the controller's GL level, and 0 means the top level, which is checked against all
	 * account data.
	 */
	private int level;
	private AdjustableBox subledgerMatrixBox;
	private AdjustableBox lockMatrixBox;
	private AdjustableBox allocationMatrixBox;
	private ScrollMatrix matrix;
	private JPanel buttonView;
	private JButton addButton;
	private JButton newButton;
	/**
	 * The last bounds seen. componentResized compares new bounds against these to spot size
	 * changes.
	 */
	private Rectangle windowRect;
	private AccountChartController controller;
	private JFrame parent;
	private Insets windowInsets;
	private UserDefaults defaults;

	private ListenerWeakReference weakThis = new ListenerWeakReference(this);

	public AccountChartComponentController(AccountChartController controller, JFrame owner)
	{
		super(owner, "Add Code", false);

		this.controller = controller;
		parent = owner;

		defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
		getDefaults();
		// The window's peer is created first so that getInsets reflects the real decorations. The
		// client area is the stored window size minus those insets.
		addNotify();
		windowInsets = getInsets();

		int clientWidth = windowWidth - (windowInsets.left + windowInsets.right);
		int clientHeight = windowHeight - (windowInsets.top + windowInsets.bottom);

		contentPane = getContentPane();
		contentPane.setLayout(null);

		addComponentListener(new ListenerWeakReference(this));

		ContextSensitiveHelpManager.addHelpFile(contentPane, "WAddNew.rtf");

		//Widgets
		Font labelFont = new Font("SansSerif", Font.PLAIN, 12);
		Font headerFont = new Font("SansSerif", Font.BOLD, 12);

		//The matrix header
		matrix = new ScrollMatrix(0, 0, 18, this);
		matrix.setMargin(5);

		matrix.setFont(labelFont);

		matrix.setHeader("Component", 2);

		matrix.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		matrix.setMultipleSelectionAllowed(true);
		matrix.setAutoscrolls(true);
		contentPane.add(matrix);

		//Buttons
		Insets margin = new Insets(0, 3, 0, 3);

		buttonView = new JPanel();

		newButton = new JButton("New code");
		newButton.setFont(labelFont);
		newButton.setSize(newButton.getPreferredSize());
		newButton.setMargin(margin);
		newButton.setMnemonic('N');
		newButton.addActionListener(weakThis);
		newButton.setRequestFocusEnabled(false);
		newButton.setFocusPainted(false);
		buttonView.add(newButton);

		addButton = new JButton("Add all");
		addButton.setFont(labelFont);
		addButton.setSize(addButton.getPreferredSize());
		addButton.setMargin(margin);
		addButton.setMnemonic('A');
		addButton.addActionListener(weakThis);
		addButton.setRequestFocusEnabled(true);
		addButton.setFocusPainted(false);
		buttonView.add(addButton);

		Dimension size = buttonView.getPreferredSize();
		size.height += 3;
		buttonView.setSize(size);

		// Because 3 pixels were added to its height, the panel's bottom sits 3 pixels past the
		// client height. doLayout repeats this formula.
		buttonView.setLocation(clientWidth - buttonView.getWidth(), clientHeight - buttonView.getHeight() + 3);
		contentPane.add(buttonView);

		//Window sizing
		pack();
		// pack runs first, then the stored size overrides the packed size.
		setSize(windowWidth, windowHeight);
		setMinimumSize(new Dimension(100, 200));

		centerOnScreen();
		windowRect = getBounds();

		//Register for notifications
		NotificationCenter.registerForNotification(this, "reloadAccountComponents", "AccountComponentsEdited");
	}

	/**
	 * levelObject must be an Integer. The list is redisplayed only while the dialog is visible,
	 * because display would otherwise show it.
	 */
	public void reloadAccountComponents(Object levelObject)
	{
		int reloadLevel;
		if(level == -1)
			reloadLevel = controller.getGLLevel();
		else
			reloadLevel = level;

		if(reloadLevel == ((Integer)levelObject).intValue())
		{
			if(isVisible())
				display(level);
		}
	}

	/**
		Display all the account components that belong at the specified level.  Disable any that have already been added.
	*/
	public void display(int componentLevel)
	{
		level = componentLevel;

		//set the header
		Vector headers = controller.getAccountStructureComponents();
		String header;
		// Level -1 takes the last structure heading, and other levels index the headings by level,
		// with negatives clamped to 0. An empty heading list gives an empty header.
		switch(level)
		{
			case -1:
				header = headers.isEmpty() ? "" : (String)headers.lastElement();
				break;
			default:
				header = headers.isEmpty() ? "" : (String)headers.elementAt(level < 0 ? 0 : level);
		}
		matrix.setHeader(header, 0);

		//Get the components
		Vector components;

		// These are the entries already in the hierarchy. isComponentInList removes each one it
		// matches, so each existing entry disables at most one new cell.
		if(level == 0)
		{
			components = new Vector();
			Vector accounts = controller.getDataSource().getAccountData(null, false);
			int nAccounts = accounts.size();

			for(int i = 0; i < nAccounts; i++)
				components.addElement((AccountPacket)accounts.elementAt(i));
		}
		else
			components = controller.getLowestDisplayedComponents((level > 0) ? true : false);

		try
		{
			// The list is cleared only after this call succeeds, so a failed fetch still reaches
			// the catch below.
			Vector newComponents = ServerConnectionManager.getAccountComponents(level, 9);

			matrix.removeAllCells();

			int nComponents = newComponents.size();
			for(int i = 0; i < nComponents; i++)
			{
				AccountPacket packet = (AccountPacket)newComponents.elementAt(i);

				AccountCell cell = new AccountCell();
				if(isComponentInList(packet, components))
				{
					cell.setSelectable(false);
					cell.setEnabled(false);
				}
				matrix.addCell(cell);
				cell.setContent(packet);
			}

			matrix.sizeToCells();
			matrix.doLayout();
		}
		catch(Exception e)
		{
			System.out.println(e);
			matrix.removeAllCells();
			repaint();
			JOptionPane.showMessageDialog(parent, "The account components could not be loaded.", "Add Code", JOptionPane.ERROR_MESSAGE);
			return;
		}

		setVisible(true);
		validate();
		repaint();
		parent.repaint();
	}

	/**
	 * A match needs an equal value and an equal level. For example, existing [X at level 1]
	 * against new [X at level 1, X at level 1] disables only the first new X.
	 */
	private boolean isComponentInList(AccountPacket aPacket, Vector components)
	{
		String value = aPacket.getValue();
		int packetLevel = aPacket.getLevel();

		int nComponents = components.size();
		for(int i = 0; i < nComponents; i++)
		{
			AccountPacket bPacket = (AccountPacket)components.elementAt(i);
			if(CommonFunction.stringsAreEqual(bPacket.getValue(), value) && (packetLevel == bPacket.getLevel()))
			{
				components.removeElementAt(i);
				return true;
			}
		}
		return false;
	}

	public int getLength()
	{
		return controller.getDataSource().getPrefixSegmentLength(level);
	}

	public int getLevel()
	{
		return level;
	}

	/**
		Scales the components inside the parent's bounds
	*/
	public void doLayout()
	{
		Dimension size = contentPane.getSize();

		//Subviews
		matrix.setLocation(5, 5);
		matrix.setSize(size.width - 10, size.height - 5 - buttonView.getHeight());
		matrix.doLayout();
		buttonView.setLocation(size.width - buttonView.getWidth(), size.height - buttonView.getHeight() + 3);

		super.doLayout();
	}

	/**
	 * Defaults to 200 by 300 when nothing is stored.
	 */
	private void getDefaults()
	{
		//Window sizing
		windowWidth = defaults.getUserDefault("ACComponentWidth", 200);
		windowHeight = defaults.getUserDefault("ACComponentHeight", 300);
	}

	/**
		Add the selected components to the hierarchy.
	*/
	public void sendAction(Vector rows, Matrix m)
	{
		// User actions are blocked during the server call. They are turned back on at the end
		// whether or not the add failed.
		setAcceptsUserActions(false);

		// Cells are disabled before the call, and restoreCells turns them back on if it throws.
		Vector components = new TossingVector();
		Vector cells = new Vector();
		int nRows = rows.size();
		for(int i = 0; i < nRows; i++)
		{
			AccountCell cell = (AccountCell)m.getCell(((Integer)rows.elementAt(i)).intValue());
			cell.setSelectable(false);
			cell.setEnabled(false);
			components.addElement(cell.getDataPacket());
			cells.addElement(cell);
		}
		m.deselectAllCells();

		// Level 0 adds at the root with a null parent, and other levels add under the prefix
		// selected in the controller.
		String parentCode = (level == 0) ? null : controller.getSelectedPrefix();

		try
		{
			ServerConnectionManager.addAccounts(null, parentCode, components);
		}
		catch(Exception e)
		{
			System.out.println(e);
			restoreCells(cells);
		}

		//update the hierarchy
		controller.reloadTreeNode(parentCode);
		controller.reloadAccountBrowser();

		setAcceptsUserActions(true);
	}

	public void addAccountComponent(String code)
	{
		// The list is redisplayed so a newly created code appears. The first row whose value
		// equals code is then scrolled into view and selected, and no match leaves the selection
		// unchanged.
		display(level);
		int nRows = matrix.getNumberOfRows();
		for(int i = 0; i < nRows; i++)
		{
			if(CommonFunction.stringsAreEqual(((AccountCell)matrix.getCell(i)).getDataPacket().getValue(), code))
			{
				matrix.scrollRowToVisible(i);
				matrix.setSelectedRowWithAction(i);
				break;
			}
		}
	}

	/**
		Add all account codes that are not yet in the hierarchy.
	*/
	public void addAllComponents()
	{
		setAcceptsUserActions(false);

		Vector components = new TossingVector();
		Vector cells = new Vector();
		int nRows = matrix.getNumberOfRows();

		for(int i = 0; i < nRows; i++)
		{
			AccountCell cell = (AccountCell)matrix.getCell(i);
			// Only rows that are both selectable and enabled are taken, which leaves out codes
			// already added and header rows.
			if((cell.isSelectable()) && (cell.isEnabled()))
			{
				cell.setSelectable(false);
				cell.setEnabled(false);
				components.addElement(cell.getDataPacket());
				cells.addElement(cell);
			}
		}
		matrix.deselectAllCells();

		String parentCode = (level == 0) ? null : controller.getSelectedPrefix();

		try
		{
			ServerConnectionManager.addAccounts(null, parentCode, components);
		}
		catch(Exception e)
		{
			System.out.println(e);
			restoreCells(cells);
		}

		//update the hierarchy
		controller.reloadTreeNode(parentCode);
		controller.reloadAccountBrowser();

		setAcceptsUserActions(true);
	}

	/**
	 * Makes the given cells selectable and enabled again, then reports the failure.
	 */
	private void restoreCells(Vector cells)
	{
		for(int i = 0; i < cells.size(); i++)
		{
			AccountCell cell = (AccountCell)cells.elementAt(i);
			cell.setSelectable(true);
			cell.setEnabled(true);
		}
		repaint();
		JOptionPane.showMessageDialog(this, "The accounts could not be added.", "Add Code", JOptionPane.ERROR_MESSAGE);
	}

	public void actionPerformed(ActionEvent event)
	{
		Object object = event.getSource();

		//Add missing account codes
		if(object == addButton)
		{
			String buttons[] = {"OK", "Cancel"};
			switch(JOptionPane.showOptionDialog(
					this,
					"All account codes that have not been added to the hierarchy will be added now. This may take time for a long code list.",
					"Confirm adding accounts",
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.WARNING_MESSAGE,
					null,
					buttons,
					buttons[0]))
			{
				// The result is an index into buttons. Cancel, or closing the dialog, returns
				// something other than 0 and does nothing.
				case 0:	//OK
					addAllComponents();
					break;
				default:
			}
		}
		else
			if(object == newButton)
				new AccountChartNewCodeController(controller, this).display();
	}

	/**
	 * These selection callbacks do nothing, because adding happens only in sendAction and
	 * addAllComponents.
	 */
	public void rowSelected(int rowIndex, Matrix m)
	{
	}

	public void doubleClick(int rowIndex, Matrix m)
	{
	}

	public void setSelectedRow(int rowIndex, int modifiers)
	{
	}

	public void deselectRow(int rowIndex, Matrix m)
	{
	}

	/**
		Respond to resize events.
	*/
	public void componentResized(ComponentEvent event)
	{
		Component component = event.getComponent();
		Rectangle areaBox = component.getBounds();		//rectangle encompassing new area

		// Only the size is compared, so a move alone causes no relayout. A real resize is laid out
		// and saved as the new default size.
		int changeX = areaBox.width - windowRect.width;
		int changeY = areaBox.height - windowRect.height;

		if(changeX != 0 || changeY != 0)
		{
			windowRect = areaBox;	//remember the new bounds
			doLayout();
			repaint();
			defaults.setUserDefault("ACComponentWidth", windowRect.width);
			defaults.setUserDefault("ACComponentHeight", windowRect.height);
		}
	}
	public void componentHidden(ComponentEvent event)
	{
	}
	public void componentMoved(ComponentEvent event)
	{
	}
	public void componentShown(ComponentEvent event)
	{
	}
}
