import java.awt.Component;
import java.awt.Cursor;
import javax.swing.WindowConstants;

/**
 *   Utility class for frames that can have their contents edited.
 * This class has the following functionalities:
 * <p>
 * 		1. Keep track of editing status of document, and on Windows display an asterisk in front of the
 *  file name in the window title bar depending on the editing status.
 * <p>
 *	 	2. By having control over the GlassPane of the display component in a frame, user actions
 *  can be blocked at the document level.
 */

public class EditableFrame extends ConstrainedFrame {
	private boolean isDocEdited;
    private String originalTitle;
	private int osType;
	private Component glassPane;
	
	private final static int WINDOWS = 0;
	private final static int LINUX = 1;
	private final static int OTHER = 2;
		
	public EditableFrame() {
		originalTitle = "";
		isDocEdited = false;
		setOStype();
		
		/**
		  *The following code enables the glasspane, and consumes the keyboard
		  * and mouse events so that the content below the glasspane is
		  * "disabled"
		  */

		glassPane = getGlassPane();
		glassPane.addMouseListener(new java.awt.event.MouseAdapter(){});
		
		glassPane.addKeyListener(new java.awt.event.KeyAdapter(){});

		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
	}

	public EditableFrame(String title) {
		super(title);
		originalTitle = title;
		isDocEdited = false;
		setOStype();
		
		/**
		  *The following code enables the glasspane, and consumes the keyboard
		  * and mouse events so that the content below the glasspane is
		  * "disabled"
		  */

		glassPane = getGlassPane();
		glassPane.addMouseListener(new java.awt.event.MouseAdapter(){});
		
		glassPane.addKeyListener(new java.awt.event.KeyAdapter(){});
	
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
	}
	
    // method that determines the Operating System
    private void setOStype() {
    		if (System.getProperty("os.name").startsWith("Windows"))
    			osType = WINDOWS;
    		else if (System.getProperty("os.name").startsWith("Linux"))
    			osType = LINUX;
    		else
    			osType = OTHER;
    }
	
	// overriding the JFrame method to correctly remember the original title
    public void setTitle(String newTitle) {
        originalTitle = newTitle;
        super.setTitle(osType == WINDOWS && isDocEdited ?
                "* " + originalTitle : originalTitle);
    }
	
	public String getTitle() {
		return originalTitle;
	}
	
    public void setDocEdited(boolean edited) {
		if (edited != isDocEdited) {
			isDocEdited = edited;
			switch (osType) {
				case WINDOWS:
					super.setTitle(isDocEdited? 
							"* " + originalTitle : originalTitle);
					break;
				default:
					break;
			}
		}
	}
	
	public boolean isDocEdited() {
		return isDocEdited;
	}
    	
    public void setAcceptsUserActions(boolean accepts) {
        glassPane.setVisible(!accepts);
        int cursorType = accepts? Cursor.DEFAULT_CURSOR : Cursor.WAIT_CURSOR;
        glassPane.setCursor(Cursor.getPredefinedCursor(cursorType));
    }
    
	public boolean isAcceptingUserActions() {
		return !glassPane.isVisible();
	}
}
