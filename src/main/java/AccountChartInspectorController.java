/*
 * Non-modal inspector dialog that hosts the Miscellaneous and Open Items tabs for the account
 * chosen in AccountChartController. Its size is read from per-database user defaults at
 * construction and written back whenever the window is resized. Because the content pane has no
 * layout manager, doLayout stretches the tab pane over it. display refreshes both tabs, shows the
 * dialog, then tells the server which account is current, and hides the dialog again if that
 * fails.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class AccountChartInspectorController extends ConstrainedDialog implements ComponentListener
{
	private Container contentPane;
	private JTabbedPane tabbedPane;
	private AccountChartInspectorMiscellaneousView miscellaneousView;
	private AccountChartInspectorOpenItemView openItemsView;
	private AccountChartController controller;
	/**
	 * Last bounds seen, compared in componentResized to skip events that do not change the size.
	 */
	private Rectangle windowRect;
	private int windowWidth;
	private int windowHeight;

	private UserDefaults defaults;

	//
	// Initialization
	//
	//--------------------------------------------------------------
	public AccountChartInspectorController(AccountChartController controller, JFrame owner)
	//--------------------------------------------------------------
	{
		super(owner, "GL Account Inspector", false);
		this.controller = controller;
		defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
		getDefaults();
		// Creating the native peer first gives getInsets real border sizes.
		addNotify();
		
		Insets insets = getInsets();
		int innerWidth = this.windowWidth - (insets.left + insets.right);
		int innerHeight = this.windowHeight - (insets.top + insets.bottom);

		this.contentPane = getContentPane();
		this.contentPane.setLayout(null);
		addComponentListener(new ListenerWeakReference(this));

		Font entryFont = new Font("SansSerif", Font.PLAIN, 12);
		Font titleFont = new Font("SansSerif", Font.BOLD, 12);
		
		this.tabbedPane = new JTabbedPane();
		this.contentPane.add(this.tabbedPane);

		this.miscellaneousView = new AccountChartInspectorMiscellaneousView(this.controller);
		this.openItemsView = new AccountChartInspectorOpenItemView(this.controller);

		this.tabbedPane.addTab("Miscellaneous", this.miscellaneousView);
		this.tabbedPane.addTab("Open Items", this.openItemsView);

		this.contentPane.add(this.tabbedPane);
		pack();
		// pack is followed by setSize, so the stored size wins over the preferred size.
		setSize(this.windowWidth, this.windowHeight);
		setMinimumSize(new Dimension(280, 330));
		centerOnScreen();
		// Baseline for the first componentResized comparison.
		this.windowRect = getBounds();
	}

	//
	// Behavior
	//
	//--------------------------------------------------------------
	public void display()
	//--------------------------------------------------------------
	{
		this.miscellaneousView.updateSettings();
		this.openItemsView.updateSettings();
		setVisible(true);
		validate();
		repaint();
		try
		{
	 		// The server learns of the account only after the tabs have been filled from the
	 		// controller's selection.
	 		ServerConnectionManager.setCurrentAccount(this.controller.getSelectedPrefix(), this.controller.getSelectedAccount());
		}
		catch (Exception exception)
		{
			System.out.println(exception);
			setVisible(false);
		}
	}
	
	//
	// Mouse & Component
	//
	//--------------------------------------------------------------
	public void doLayout()
	//--------------------------------------------------------------
	{
		Dimension panelSize = this.contentPane.getSize();
		this.tabbedPane.setSize(panelSize);
		this.tabbedPane.doLayout();
		super.doLayout();
	}

	private void getDefaults()
	{
		// Falls back to 350 by 450 when no size is stored; the constructor also sets a minimum
		// size of 280 by 330.
		this.windowWidth = this.defaults.getUserDefault("ACInspectorWidth", 350);
		this.windowHeight = this.defaults.getUserDefault("ACInspectorHeight", 450);
	}

	//--------------------------------------------------------------
	public void componentResized(ComponentEvent event)
	//--------------------------------------------------------------
	{
		Rectangle currentRect = event.getComponent().getBounds();
		int widthDelta = currentRect.width - this.windowRect.width;
		int heightDelta = currentRect.height - this.windowRect.height;
		// Pure moves leave the size unchanged and are ignored; e.g. going from 350x450 to 400x450
		// gives a width delta of 50, which triggers layout, repaint and a save of both dimensions.
		if ((widthDelta != 0) || (heightDelta != 0))
		{
			this.windowRect = currentRect;
			doLayout();
			repaint();

			this.defaults.setUserDefault("ACInspectorWidth", this.windowRect.width);
			this.defaults.setUserDefault("ACInspectorHeight", this.windowRect.height);
		}
	}

	//--------------------------------------------------------------
	public void componentShown(ComponentEvent event)
	//--------------------------------------------------------------
	{
	}

	//--------------------------------------------------------------
	public void componentMoved(ComponentEvent event)
	//--------------------------------------------------------------
	{
	}

	//--------------------------------------------------------------
	public void componentHidden(ComponentEvent event)
	//--------------------------------------------------------------
	{
	}
	
}
