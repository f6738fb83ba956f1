/*
 * Modal-style dialog that collects a new account code and its description for the level of the
 * component controller that opened it. Pressing Enter disables the button, copies both field texts
 * into volatile fields, and starts a worker thread running run(). That thread calls
 * ServerConnectionManager.addAccountComponent and then posts the outcome back to the event thread.
 * On success the dialog hides and passes the code to componentController.addAccountComponent; on
 * failure it shows an error and re-enables Enter. The window height is fixed from the component
 * heights, while the width is read from and saved to the "ACNewCodeWidth" user default.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 *	
 *	The controller for the "new code" dialog
 *
 *	@see		AccountChartComponentController
 *
 */
public class AccountChartNewCodeController extends ConstrainedDialog implements ComponentListener, ActionListener, Runnable {
	private Container contentPane;
	
	/**
	 * The width comes from user defaults, falling back to 200; the height starts at 150 but is
	 * recomputed in the constructor after pack().
	 */
	private int windowWidth, windowHeight;
	
	/**
	 * The level index is captured once at construction and sent with every add request.
	 */
	private int level;
	
	// user interface components
	private TitledTextField codeField;
	private TitledTextField descriptionField;
	private JPanel buttonView;
	private JButton enterButton, cancelButton;
	
	/**
	 * These are the last known bounds; componentResized compares new bounds against them to detect
	 * a real size change.
	 */
	private Rectangle windowRect;
	private AccountChartController controller;
	private AccountChartComponentController componentController;
	private Insets windowInsets;
	private UserDefaults defaults;
	
	/**
	 * One wrapper around this dialog serves as listener for both buttons, so actionPerformed has
	 * to tell them apart by event source.
	 */
	private ListenerWeakReference weakThis = new ListenerWeakReference(this);
	
	// values read from the fields when Enter is pressed
	private volatile String pendingCode, pendingDescription;
	
	/**
		Constructor
		@param controller a reference to the main account chart controller
		@param componentController the dialog's parent window
	 */
	public AccountChartNewCodeController(AccountChartController controller, AccountChartComponentController componentController) {
		super(componentController, "New Code", true);
		
		this.controller = controller;
		this.componentController = componentController;
		level = componentController.getLevel();
		defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
		
		// This must run before the working size is computed, because that calculation reads
		// windowWidth.
		getDefaults();
		// Creating the native peer first makes getInsets return the real border sizes rather than
		// zeros.
		addNotify();
		windowInsets = getInsets();
		// The working area is the window minus its borders; for example, a width of 200 with
		// 4-pixel side insets gives 192.
		int workingWidth = windowWidth - (windowInsets.left + windowInsets.right);
		int workingHeight = windowHeight - (windowInsets.top + windowInsets.bottom);
		
		contentPane = getContentPane();
		// With a null layout, every position is set by hand in the constructor and in doLayout.
		contentPane.setLayout(null);
		addComponentListener(new ListenerWeakReference(this));
		
		Font font = new Font("SansSerif", Font.PLAIN, 12);
		Font font1 = new Font("SansSerif", Font.BOLD, 12);
				
		//-----------code field and description field for new code-----//
		codeField = new TitledTextField("Code:");
		codeField.setHeight(21);
		codeField.setDataType(2);
		codeField.setMaxFieldLength(componentController.getLength());
		contentPane.add(codeField);
		
		descriptionField = new TitledTextField("Description:");
		descriptionField.setHeight(21);
		contentPane.add(descriptionField);
		// Giving the code label the description label's width makes both text boxes start at the
		// same x.
		codeField.setLabelWidth(descriptionField.getLabelWidth());
		codeField.setNextFocusableComponent(descriptionField);
		
		Insets insets = new Insets(0, 3, 0, 3);
		buttonView = new JPanel();
		cancelButton = new JButton("Cancel");
		cancelButton.setFont(font);
		cancelButton.setSize(cancelButton.getPreferredSize());
		cancelButton.setMargin(insets);
		cancelButton.setMnemonic('C');
		cancelButton.addActionListener(weakThis);
		cancelButton.setRequestFocusEnabled(true);
		cancelButton.setFocusPainted(false);
		buttonView.add(cancelButton);
		enterButton = new JButton("Enter");
		enterButton.setFont(font);
		enterButton.setSize(enterButton.getPreferredSize());
		enterButton.setMargin(insets);
		enterButton.setMnemonic('E');
		enterButton.addActionListener(weakThis);
		// Enter does not take focus when clicked, so keyboard focus stays in the fields.
		enterButton.setRequestFocusEnabled(false);
		enterButton.setFocusPainted(false);
		buttonView.add(enterButton);
		// The tab order runs code, then description, then Enter.
		descriptionField.setNextFocusableComponent(enterButton);
		
		Dimension viewSize = buttonView.getPreferredSize();
		viewSize.height += 3;
		buttonView.setSize(viewSize);
		// The button panel is pinned to the bottom-right corner of the working area; its 3 extra
		// pixels of height are offset by the +3.
		buttonView.setLocation(workingWidth - buttonView.getWidth(), workingHeight - buttonView.getHeight() + 3);
		contentPane.add(buttonView);
		
		//-----------set size of the window----------//
		 pack();
		 // The height is rebuilt from its parts; for example, two 21-pixel fields, a 32-pixel
		 // button panel, a 10-pixel gap and 38 pixels of vertical insets give 42+32+10+38 = 122.
		 windowHeight = (codeField.getHeight() * 2) + buttonView.getHeight() + 10 + (windowInsets.top + windowInsets.bottom);
		 setSize(windowWidth, windowHeight);
		 
		 // Minimum and maximum share the computed height, leaving only the width free, between 200
		 // and 600.
		 this.setMinimumSize(new Dimension(200, windowHeight));
		 this.setMaximumSize(new Dimension(600, windowHeight));
		 
		centerOnScreen();
		// This is recorded after centering, so the first resize event is compared with the final
		// starting bounds.
		windowRect = getBounds();
	}
	
	public void display() {
		setVisible(true);
		validate();
		repaint();
	}
	
	/**
	 * The fields span the content width less 5-pixel margins on each side, with the description 5
	 * pixels below the code field; a 192-pixel content width gives fields 182 wide.
	 */
	public void doLayout() {
		Dimension contentSize = contentPane.getSize();
//================ code ============= //
		codeField.setLocation(5, 5);
		codeField.setSize(contentSize.width - (5 * 2), codeField.getHeight());
		codeField.doLayout();
 //=============  description ================//       
        descriptionField.setLocation( 5, codeField.getY() + codeField.getHeight() + 5);
        descriptionField.setSize(contentSize.width - (5 * 2), descriptionField.getHeight());
        descriptionField.doLayout();
		    buttonView.setLocation(contentSize.width - buttonView.getWidth(), contentSize.height - buttonView.getHeight() + 3);

            super.doLayout();
	}
	
	/**
	 * Only the width is persisted; the 150 is overwritten once the real height is computed.
	 */
	private void getDefaults() {
		windowWidth = defaults.getUserDefault("ACNewCodeWidth", 200);
		windowHeight = 150;
	}
	
	public String getCode() {
		return codeField.getText();
	}
	
	public String getDescription() {
		return descriptionField.getText();
	}
	
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		
		if (source == enterButton) {
			// Disabling Enter before the thread starts stops a second click from launching a
			// second add while the first is still pending.
			enterButton.setEnabled(false);
			// The field text is read here on the event thread and handed to the worker through the
			// volatile fields.
			pendingCode = codeField.getText();
			pendingDescription = descriptionField.getText();
			Thread thrd = new Thread(this);
			thrd.start();
		} else if (source == cancelButton) {
			setVisible(false);
		}
		
	}
	
	/**
	 * Runs on the worker thread. An exception is caught and kept rather than thrown, so a false
	 * return and an exception both end in the failure branch.
	 */
	public void run() {  //to call ServerConnectionManager.addAccountComponent
		final String code = pendingCode;
		boolean added = false;
		Exception error = null;
		try {
			added = ServerConnectionManager.addAccountComponent(code, pendingDescription, level);
		} catch (Exception ex) {
			error = ex;
		}
		final boolean success = added;
		final Exception failure = error;
		// All Swing work after the server call is queued onto the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Enter is re-enabled in both outcomes so the user can retry or continue.
				enterButton.setEnabled(true);
				if (!success) {
					if (failure != null)
						System.out.println(failure);
					// The exception text is appended only when there was one; a plain false return
					// shows just the first sentence.
					JOptionPane.showMessageDialog(AccountChartNewCodeController.this, "The code could not be added." + (failure != null ? "\n" + failure : ""), "New Code", JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					setVisible(false);
					// This uses the code captured when Enter was pressed, not the field's current
					// text.
					componentController.addAccountComponent(code);
				} catch (Exception ex) {
					System.out.println(ex);
				}
			}
		});
	}
	
	public void componentResized(ComponentEvent e) {
		Rectangle newRect = e.getComponent().getBounds();
		int widthDelta = newRect.width - windowRect.width;
		int heightDelta = newRect.height - windowRect.height;
		
		// Only a change in width or height triggers relayout and saving; a move leaves the size
		// unchanged.
		if (widthDelta != 0 || heightDelta != 0) {
			// The baseline is updated before relayout, so the next event is compared with these
			// bounds.
			windowRect = newRect;
			doLayout();
			repaint();
		
		// store the new width to the user defaults
			defaults.setUserDefault("ACNewCodeWidth", windowRect.width);
		}
	}
	
	public void componentShown(ComponentEvent e) {}
	public void componentMoved(ComponentEvent e) {}
	public void componentHidden(ComponentEvent e) {}
}
