/*
 * Shows text in a read-only pane inside a frame whose size is stored in user defaults, falling
 * back to 300 by 400 pixels when no value is stored. The size is read once in the constructor,
 * applied together with centering only on the first display call, and written back on every
 * resize. Later frames therefore start at the last size the user chose. Closing the window only
 * hides it, so display can show it again with its text intact.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class MultifontTextPaneFrame extends ConstrainedFrame implements ComponentListener {
    protected MultifontTextPane pane;

    /** size of editor */
    protected int width;
    protected int height;

    protected Font textFont;

    /** wrapper for user defaults */
    protected UserDefaults defaults = UserDefaults.getHandle (ResourceLocator.getDatabaseName ());

    /**
     * Keeps later display calls from resetting the size and position the user has set since the
     * first display.
     */
    protected boolean isCenteringDone;

    public MultifontTextPaneFrame (String title)
    {
        super(title);

        getDefaults();
        isCenteringDone = false;

        // create pane and add pane to content pane
        textFont = new Font("SansSerif", Font.PLAIN, 12);
        Container contentPane = getContentPane();
        pane = new MultifontTextPane ();
        contentPane.add(pane, BorderLayout.CENTER);

        setIconImage (ResourceLocator.getImage("main.gif"));

        // Resize events reach componentResized through a ListenerWeakReference wrapper, not by
        // registering the frame itself.
        addComponentListener (new ListenerWeakReference(this));
        addWindowListener (new WindowAdapter() { public void windowClosing (WindowEvent e) {setVisible(false);}});


    }

    public void addText (String text, Font font)
    {
        pane.addText (text, font);
    }

    public void clear ()
    {
        pane.clear ();
    }

    public void setText (String text)
    {
        pane.setText (text);
    }

    public void display()
    {
        if (!isCenteringDone) {
            setSize(width, height);
            centerOnScreen();
            isCenteringDone = true;
        }
        pane.setEditable (false);
        setVisible(true);
    }

    /**
    * Gets the UserDefaults
    */
    public void getDefaults ()
    {
        // get defaults
        // if doesn't exist, supply default
        width = defaults.getUserDefault(getWidthDefaultName(), 300);
        height = defaults.getUserDefault(getHeightDefaultName(), 400);
    }

    /**
     * getDefaults runs inside the constructor, so overrides of these key hooks must not rely on
     * subclass fields, which are not yet initialized.
     */
    protected String getWidthDefaultName () {
        return "LogWindowWidth";
    }
    protected String getHeightDefaultName () {
        return "LogWindowHeight";
    }
    /**
    * Listener for size / visible status changes of this frame
    */
    public void componentResized (ComponentEvent e)
    {
        // Both dimensions are written on each resize, so the next getDefaults call reads the
        // latest frame bounds.
        Rectangle r = e.getComponent().getBounds();
        defaults.setUserDefault (getWidthDefaultName(), r.width);
        defaults.setUserDefault (getHeightDefaultName(), r.height);
   }
    public void componentMoved (ComponentEvent e) {}
    public void componentShown (ComponentEvent e) {}
    public void componentHidden (ComponentEvent e) {}

    public void viewDidResize (ResizeableView view, int change) {}

}
