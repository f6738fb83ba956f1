/*
 * Shows a modal login dialog that asks for a database name, a login name and a password, then
 * records the choices in user preferences. The constructor builds the menu, places every label,
 * field and button by hand, and prefills the fields from the stored defaults. Button clicks,
 * preference menu choices and window resizes all arrive back at this dialog through weakThis. Log
 * in saves the entries and selects the database, Cancel or Quit saves and ends the process, and a
 * resize keeps the height fixed while widening or narrowing the three fields.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingConstants;

class LoginWindowDialog extends javax.swing.JDialog implements ComponentListener, ActionListener {

    private Container contentPane;
    private javax.swing.JMenuBar menuBar;
    private SFMenuItem connectionMenuItem;
    private SFMenuItem preferencesMenuItem;
    private SFMenuItem quitMenuItem;
    private javax.swing.JRadioButtonMenuItem clearPasswordMenuItem;
    private javax.swing.JRadioButtonMenuItem keepPasswordMenuItem;
    /**
     * Read from the "RememberPassword" default in createMenu and flipped by the two radio items;
     * it decides whether the constructor restores the password and whether Log in stores it or
     * blanks it.
     */
    private boolean isPasswordRemembered;
    private javax.swing.ButtonGroup group;
    /**
     * Field initializers run before the constructor body, so createMenu and the constructor can
     * already read preferences from this handle; a separate per-database handle is fetched only at
     * login.
     */
    private UserDefaults defaults = UserDefaults.getHandle();

    /**
     * Window components
     */
    private JButton loginButton;
    private JButton cancelButton;
    private ConnectableTextField databaseName;
    private ConnectableTextField loginName;
    private ConnectablePasswordField password;
    private AdjustableBox box;
    private AdjustableBox buttonView;
    /**
     * Last accepted window bounds; componentResized compares each new size against it to pin the
     * height and compute the width change, then replaces it.
     */
    private Rectangle windowRect;
    /**
     * Weak reference to this dialog, registered as its listener
     */
    protected ListenerWeakReference weakThis;
    /**
     * Smallest width componentResized allows; a narrower resize is pushed back to 300.
     */
    private static int MIN_WIDTH = 300;

    public LoginWindowDialog(LoginWindow window) {
        // The true flag makes the dialog modal, so showing it blocks the caller until Log in hides
        // it or the process exits.
        super(window, "StepForward Login", true);

        // Must exist before createMenu, which registers it on the radio items; every listener
        // registration in this class goes through this wrapper rather than the dialog itself.
        weakThis = new ListenerWeakReference(this);
        // Also loads isPasswordRemembered, which the end of the constructor reads, and installs
        // the menu bar whose height is added when the window is sized.
        createMenu();
        // Makes the dialog displayable before its components are measured and sized.
        addNotify();
        // Width shared by all three text fields: the value saved by the last resize, or 150 when
        // none is stored.
        int w = defaults.getUserDefault("LoginFieldWidth", 150);

        contentPane = getContentPane();
        // With no layout manager, the setLocation and setSize calls here and in componentResized
        // are the only thing placing children.
        contentPane.setLayout(null);

        Font font = new Font("SansSerif", Font.PLAIN, 12);

        /**
         * Create wrapping box of the window
         * The labels and text fields of the window will be added to this box
         */
        box = new AdjustableBox(3, "Connect to", font, 2, 1);
        box.setLocation(5, 5);
        contentPane.add(box);

        /**
         * Create labels
         */
        JLabel databaseLabel = new JLabel("Database:");
        databaseLabel.setFont(font);
        databaseLabel.setForeground(SystemColor.controlText);
        databaseLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        databaseLabel.setSize(databaseLabel.getPreferredSize());
        // Labels sit at y 2, 28 and 54, two pixels below fields at 0, 26 and 52, so each label
        // lines up with its field on a 26-pixel pitch.
        databaseLabel.setLocation(0, 2);
        box.add(databaseLabel);

        JLabel loginLabel = new JLabel("Login:");
        loginLabel.setFont(font);
        loginLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        loginLabel.setForeground(SystemColor.controlText);
        loginLabel.setSize(loginLabel.getPreferredSize());
        loginLabel.setLocation(0, 28);
        box.add(loginLabel);

        JLabel passwordLabel = new JLabel("Password:");
        passwordLabel.setFont(font);
        passwordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        passwordLabel.setForeground(SystemColor.controlText);
        passwordLabel.setSize(passwordLabel.getPreferredSize());
        passwordLabel.setLocation(0, 54);
        box.add(passwordLabel);

        /**
         * The labels should have the same width
         */
        int width = Math.max(Math.max(databaseLabel.getWidth(), loginLabel.getWidth()), passwordLabel.getWidth());
        // All three labels take the widest label's width and are right-aligned, so their text ends
        // at a common edge just left of the fields.
        databaseLabel.setSize(width, databaseLabel.getHeight());
        loginLabel.setSize(width, loginLabel.getHeight());
        passwordLabel.setSize(width, passwordLabel.getHeight());

        /**
         * The text fields should be arranged immediately to the right of the labels
         */
        int x = databaseLabel.getX() + width + 5;
        // Fields start 5 pixels right of the label column, and these insets give their text a
        // 3-pixel left and right margin.
        Insets insets = new Insets(0, 3, 0, 3);

        /**
         * Create three text fields
         */
        databaseName = new ConnectableTextField();
        databaseName.setFont(font);
        // The sample text only gives a preferred height for this font; the next line replaces the
        // width with w, and the real value is loaded at the end of the constructor.
        databaseName.setText("WWW");
        databaseName.setSize(databaseName.getPreferredSize());
        databaseName.setSize(w, databaseName.getHeight());
        databaseName.setLocation(x, 0);
        databaseName.setMargin(insets);
        box.add(databaseName);

        loginName = new ConnectableTextField();
        loginName.setFont(font);
        loginName.setText("WWW");
        loginName.setSize(loginName.getPreferredSize());
        loginName.setSize(w, loginName.getHeight());
        loginName.setLocation(x, 26);
        loginName.setMargin(insets);
        box.add(loginName);

        password = new ConnectablePasswordField();
        password.setFont(font);
        password.setText("WWW");
        password.setSize(loginName.getPreferredSize());
        // The sample text is cleared right after sizing, so the field starts empty unless a
        // remembered password is restored below.
        password.setText("");
        password.setSize(w, password.getHeight());
        password.setLocation(x, 52);
        password.setMargin(insets);
        box.add(password);

        /**
         * Adjust the size of the box
         */
        box.sizeToFit();


        /**
         * Create buttons
         */
        insets = new Insets(0, 0, 0, 0);
        // Zero insets let the buttons sit flush with the edges of their row.
        buttonView = new AdjustableBox();
        buttonView.setInsets(insets);
        // Both buttons share this fixed 60 by 24 size.
        Dimension size = new Dimension(60, 24);

        /**
         * Cancel command button
         */
        cancelButton = new JButton("Cancel");
        cancelButton.setFont(font);
        cancelButton.setPreferredSize(size);
        cancelButton.setSize(size);
        cancelButton.setMargin(insets);
        // Clicks reach actionPerformed through weakThis, which tells the buttons apart by event
        // source.
        cancelButton.addActionListener(weakThis);
        buttonView.add(cancelButton);

        /**
         * Login command button
         */
        loginButton = new JButton("Log in");
        loginButton.setFont(font);
        loginButton.setPreferredSize(size);
        loginButton.setSize(size);
        // Cancel stays at x 0, so Log in starts at 0 + 60 + 10 = 70, to its right.
        loginButton.setLocation(cancelButton.getX() + cancelButton.getWidth() + 10, 0);
        loginButton.setMargin(insets);
        loginButton.addActionListener(weakThis);
        buttonView.add(loginButton);

        buttonView.sizeToFit();

        /**
         * Locate the button view immediately below the box
         */
        buttonView.setLocation(
                box.getX() + (box.getWidth() - buttonView.getWidth()) / 2,
                box.getY() + box.getHeight() + 5);
        // The button row is centred under the box with a 5-pixel gap; componentResized repeats the
        // same formula after changing the box width.
        contentPane.add(buttonView);
        // Tabbing out of the password field moves focus straight to Log in.
        password.setNextFocusableComponent(loginButton);

        /**
         * Pack everything
         */
        pack();

        /**
         * Size the window
         */
        Insets frame = getInsets();
        // The content width repeats the box's left offset on the right (5 + box width + 5), and
        // the height reaches 5 pixels below the button row.
        size = new Dimension(
                box.getX() * 2 + box.getWidth(),
                buttonView.getY() + buttonView.getHeight() + 5);
        contentPane.setSize(size);
        // The frame insets and menu bar height are added because neither is counted in the content
        // pane size computed above.
        setSize(size.width + frame.left + frame.right,
                size.height + frame.top + frame.bottom + menuBar.getHeight());
        // windowRect is captured just below, after the final setSize, and becomes the baseline
        // whose height every resize keeps.
        addComponentListener(weakThis);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                // Closing the window ends the process like Cancel does, but without saving
                // defaults.
                System.exit(0);
            }
        });
        windowRect = getBounds();

        // Stored values replace the "WWW" sample text; an empty string is used when nothing is
        // stored.
        String dbName = defaults.getUserDefault("DBName", "");
        databaseName.setText(dbName);
        String userName = defaults.getUserDefault("UserName", "");
        loginName.setText(userName);
        String pwd;
        // The password is restored only when remembering is on; otherwise the field stays empty.
        if (isPasswordRemembered) {
            pwd = defaults.getUserDefault("Password", "");
            password.setText(pwd);
        }
    }

    /**
     * Creates the menu bar and reads the password preference
     */
    private void createMenu() {
        group = new ButtonGroup();
        menuBar = new javax.swing.JMenuBar();
        setJMenuBar(menuBar);
        javax.swing.JMenu menu = new javax.swing.JMenu("Client");
        // Alt+C opens this menu.
        menu.setMnemonic('C');
        menu.setFont(SFMenuItem.preferredFont);
        connectionMenuItem = new SFMenuItem("Connection...", this);
        // Added disabled, so it is shown but cannot be chosen.
        connectionMenuItem.setEnabled(false);
        menu.add(connectionMenuItem);
        javax.swing.JMenu pr = new javax.swing.JMenu("Preferences");
        pr.setFont(SFMenuItem.preferredFont);
        clearPasswordMenuItem = new JRadioButtonMenuItem("Always clear password");
        clearPasswordMenuItem.setFont(SFMenuItem.preferredFont);
        clearPasswordMenuItem.addActionListener(weakThis);
        // The group makes the two password choices mutually exclusive.
        group.add(clearPasswordMenuItem);
        keepPasswordMenuItem = new JRadioButtonMenuItem("Remember password");
        keepPasswordMenuItem.setFont(SFMenuItem.preferredFont);
        keepPasswordMenuItem.addActionListener(weakThis);
        group.add(keepPasswordMenuItem);
        pr.add(clearPasswordMenuItem);
        pr.add(keepPasswordMenuItem);
        menu.add(pr);
        menu.addSeparator();
        // actionPerformed treats Quit the same as Cancel: save the defaults, then exit.
        quitMenuItem = new SFMenuItem("Quit", KeyEvent.VK_Q, this);
        menu.add(quitMenuItem);
        menuBar.add(menu);

        // Defaults to true when no value is stored; the two radio items are then selected to
        // mirror it.
        isPasswordRemembered = defaults.getUserDefault("RememberPassword", true);
        clearPasswordMenuItem.setSelected(!isPasswordRemembered);
        keepPasswordMenuItem.setSelected(isPasswordRemembered);
    }

    /**
     * Display all components
     */
    public void display() {
        // Because the dialog is modal, this call returns only after Log in hides it, so callers
        // read the entries afterwards through the getters.
        setVisible(true);
        validate();
        repaint();
    }

    /**
     * Allows a selection of input for the field that was not accepted (is in error) when a message box is dismissed
     *
     * @param type -- type of field: 1 login name, 2 password, 3 database name
     */
    public void selectTextAfterRejection(int type) {
        // Codes are 1 for login name, 2 for password and 3 for database name; any other value
        // selects nothing.
        switch (type) {
            case 1:
                loginName.selectText();
                break;
            case 2:
                password.selectText();
                break;
            case 3:
                databaseName.selectText();
                break;
        }
    }

    /**
     * @return database name
     */
    public String getDatabaseName() {
        return databaseName.getText();
    }

    /**
     * @return user name
     */
    public String getUserName() {
        return loginName.getText();
    }

    /**
     * @return user password
     */
    public String getUserPassword() {
        return password.getText();
    }

    /**
     * Dispatches on the identity of the event source; an event from any other source is ignored.
     */
    public void actionPerformed(ActionEvent event) {
        Object obj = event.getSource();
        if (obj == loginButton) {
            // Hiding the dialog ends the modal wait in display().
            setVisible(false);
            String dbName = databaseName.getText();
            String userName = loginName.getText();
            defaults.setUserDefault("DBName", dbName);
            defaults.setUserDefault("UserName", userName);
            // With remembering off, a blank is stored, which overwrites any password saved
            // earlier.
            if (isPasswordRemembered) {
                defaults.setUserDefault("Password", password.getText());
            } else {
                defaults.setUserDefault("Password", "");
            }
            // The global defaults are saved before switching to the chosen database.
            defaults.save();
            ResourceLocator.setDatabase(dbName);
            // The user name is also recorded in the settings handle for the chosen database.
            UserDefaults userDefaults = UserDefaults.getHandle(dbName);
            userDefaults.setUserDefault("UserName", userName);
        } else if (obj == cancelButton || obj == quitMenuItem) {
            defaults.save();
            // Saving first keeps a changed password preference or field width recorded since the
            // last save.
            System.exit(0);
        } else if (obj == clearPasswordMenuItem) {
            // The choice is saved at once and takes effect on the next Log in click and the next
            // time the dialog is built.
            isPasswordRemembered = false;
            defaults.setUserDefault("RememberPassword", isPasswordRemembered);
            defaults.save();
        } else if (obj == keepPasswordMenuItem) {
            isPasswordRemembered = true;
            defaults.setUserDefault("RememberPassword", isPasswordRemembered);
            defaults.save();
        }
    }

    /**
     * @param event ComponentEvent
     */
    public void componentResized(ComponentEvent event) {
        boolean changed = false;
        // getBounds returns a fresh Rectangle, so the edits below take effect only through
        // setBounds.
        Rectangle rect = event.getComponent().getBounds();

        /**
         * Disable the change of the window height
         */
        if (rect.height != windowRect.height) {
            // The height always returns to the baseline, so only the width can change.
            rect.height = windowRect.height;
            changed = true;
        }

        /**
         * Set minimum window width to MIN_WIDTH
         */
        if (rect.width < MIN_WIDTH) {
            // For example, dragging the window to 250 wide resets it to 300.
            rect.width = MIN_WIDTH;
            changed = true;
        }

        /**
         * If window size was adjusted, set changed bounds
         */
        if (changed) {
            // Changing the size fires another resize event; that pass finds the size already in
            // range and the width delta zero.
            setBounds(rect);
        }

        /**
         * Resize internal components to the new window size
         */
        int deltaX = rect.width - windowRect.width;
        // deltaX is measured from the last accepted width: going from 320 to 360 gives 40,
        // widening the box and each field by 40; shrinking gives a negative delta.
        box.setSize(box.getWidth() + deltaX, box.getHeight());
        databaseName.setSize(databaseName.getWidth() + deltaX, databaseName.getHeight());
        loginName.setSize(loginName.getWidth() + deltaX, loginName.getHeight());
        password.setSize(password.getWidth() + deltaX, password.getHeight());

        /**
         * Adjust buttons' location
         */
        buttonView.setLocation(
                box.getX() + (box.getWidth() - buttonView.getWidth()) / 2,
                box.getY() + box.getHeight() + 5);
        box.doLayout();
        // The new baseline makes the next delta relative to this size.
        windowRect = rect;
        repaint();
        // The width is stored but not saved here; it reaches disk on the next save by Log in,
        // Cancel, Quit or a password preference change.
        defaults.setUserDefault("LoginFieldWidth", databaseName.getWidth());
    }

    /**
     * Not implemented
     */
    public void componentMoved(ComponentEvent event) {
    }

    public void componentShown(ComponentEvent event) {
    }

    public void componentHidden(ComponentEvent event) {
    }

    public void dispose() {
        new javax.swing.JMenu();
        super.dispose();
    }
}
