/*
 * Shows HTML help pages in one shared frame with back and forward buttons, and all of its state is
 * static. The static initializer builds the editor pane, the frame and the two arrow buttons once.
 * It wires them to a single shared instance through a ListenerWeakReference. setPathName must be
 * called before show, because show prefixes every page name with pathName to build the URL. show
 * resets the history to the one page it opens, hyperlinkUpdate cuts off forward entries and
 * appends the followed link, and traverseLinks moves an index through that history.
 * setMenuItemStatus keeps the buttons in step with the index, and componentResized saves the frame
 * size that show reads back.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 *  A class for displaying on-line help. The file for on-line help is
 *  specified by setPathName() and the indvidual html pages are set in
 *  show().
 * 
 */
 
public class OnLineHelpManager implements HyperlinkListener, ActionListener, ComponentListener
{
    /**
     * Visited URLs in visit order; currentLinkIndex points at the page on screen, and once show
     * has run it stays between 0 and size - 1.
     */
    private static Vector linkList = new Vector();
    private static int currentLinkIndex = 0;
    /**
     * Stores the help window's width and height between openings.
     */
    private static UserDefaults defaults;
    private static JEditorPane pane = new JEditorPane();
    private static OnLineHelpManager defaultManager;
    /**
     * This wrapper, not defaultManager itself, is what gets registered on the pane, the buttons
     * and the frame.
     */
    private static ListenerWeakReference weakDefaultManager;
    private static ConstrainedFrame helpWindow;
    private static String pathName;
    private static JPanel buttonView;
    private static JButton leftButton;
    private static JButton rightButton;
    /**
     * Makes sure the frame's component listener is added only once, on the first call to show.
     */
    private static boolean isListenerSet = false;
    
    /**
     * Direction codes accepted by traverseLinks.
     */
    private final static int FORWARD = 0;
    private final static int BACKWARD = 1;

    static {
        // The manager and its weak wrapper must exist before the listener registrations below use
        // weakDefaultManager.
        defaultManager = new OnLineHelpManager();
        weakDefaultManager = new ListenerWeakReference(defaultManager);
        defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
        pane.setEditable(false);
        pane.addHyperlinkListener(weakDefaultManager);
        helpWindow = new ConstrainedFrame();
        helpWindow.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
        buttonView = new JPanel(new FlowLayout(FlowLayout.LEFT));
        
        leftButton = new JButton(ResourceLocator.getImageIconForFile("NXscrollMenuLeft.gif"));
        leftButton.setSize(leftButton.getPreferredSize()); 
        // Both arrows start disabled because there is no history yet.
        leftButton.setEnabled(false);
        leftButton.addActionListener(weakDefaultManager);
        leftButton.setToolTipText("Previous page");
        buttonView.add(leftButton);
        
        rightButton = new JButton(ResourceLocator.getImageIconForFile("NXscrollMenuRight.gif"));
        rightButton.setSize(rightButton.getPreferredSize());
        rightButton.setEnabled(false);
        rightButton.addActionListener(weakDefaultManager);
        rightButton.setToolTipText("Next page");
        buttonView.add(rightButton);
        
        helpWindow.getContentPane().add(buttonView, BorderLayout.NORTH);
        helpWindow.setIconImage(ResourceLocator.getImage("main.gif"));
        helpWindow.pack();
    }

    public static OnLineHelpManager getDefaultManager()
    {
        return(defaultManager);
    }

    public static void setPathName(String aPathName)
    {
        pathName = aPathName;
    }

    /**
      *  Called to display the on-line help window. A string 
      *  representing the path and filename is passsed in.
      */
    public static void show(String aPage)
    {
        // The page is appended with no separator, so pathName must already end with one:
        // "file:/help/" plus "intro.html" gives "file:/help/intro.html".
        String fullUrl = new StringBuffer().append(pathName).append(aPage).toString();
        URL url = null;
        try {
            url = new URL(fullUrl);
        } catch (Exception theErr) {
            System.out.println(new StringBuffer().append("ERROR URL: ").append(theErr).toString());
            return;
        }

        try {
            pane.setPage(url);
        } catch (Exception theErr2) {
            System.out.println(new StringBuffer().append("ERROR setPage(content): ").append(theErr2).toString());
        }
        // Falls back to 600 by 450 until componentResized has stored a size.
        int width = defaults.getUserDefault("OnLineHelpWidth", 600);
        int height = defaults.getUserDefault("OnLineHelpHeight", 450);
        helpWindow.setSize(width, height);
        helpWindow.centerOnScreen();
        helpWindow.setTitle(url.getFile());
        helpWindow.setVisible(true);
        helpWindow.repaint();
        // Each call starts a new history holding only this page, so both arrows are disabled.
        linkList.removeAllElements();
        linkList.addElement(url);
        currentLinkIndex = 0;
        rightButton.setEnabled(false);
        leftButton.setEnabled(false);
        if (!isListenerSet) {
            helpWindow.addComponentListener(weakDefaultManager);
            isListenerSet = true;
        }
    } 

    /** 
      *  Keeps track of links in html browser
      */
    public static void traverseLinks(int aDirection)
    {
        URL url = null;
        try {
            // The index moves only when there is a page in that direction, and the page, the
            // buttons and the title then follow the new index.
            switch (aDirection) {
            case FORWARD: 
                if (currentLinkIndex < linkList.size() - 1) {
                    currentLinkIndex++;
                    url = (URL)linkList.elementAt(currentLinkIndex);
                    pane.setPage(url);
                    setMenuItemStatus();
                }
                break;
            case BACKWARD: 
                if (currentLinkIndex > 0) {
                    currentLinkIndex--;
                    url = (URL)linkList.elementAt(currentLinkIndex);
                    pane.setPage(url);
                    setMenuItemStatus();
                }
            }
            helpWindow.setTitle(url.getFile());
        } catch (IOException ioe) {
            System.out.println(ioe);
        }
    }

    /**
     * Example: with three entries and index 1 both arrows are enabled, and at index 2 only the
     * left one is.
     */
    private static void setMenuItemStatus()
    {
        rightButton.setEnabled(currentLinkIndex < linkList.size()-1);
        leftButton.setEnabled(currentLinkIndex > 0);
    }
    
    /**
     * Both buttons share this one instance, so the event source decides the direction.
     */
    public void actionPerformed(ActionEvent theEvent)
    {
        if (theEvent.getSource() == rightButton) {
            traverseLinks(FORWARD);
            setMenuItemStatus();
        }
        else if (theEvent.getSource() == leftButton) {
            traverseLinks(BACKWARD);
            setMenuItemStatus();
        }
    }

    public void hyperlinkUpdate(HyperlinkEvent theEvent)
    {
        // Only clicks count; entering or leaving a link is ignored.
        if (theEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            JEditorPane theSource = (JEditorPane)theEvent.getSource();
            // Frame-targeted links are loaded by the document into their frame and are not added
            // to the history.
            if (theEvent instanceof HTMLFrameHyperlinkEvent) {
                HTMLFrameHyperlinkEvent theEvt = (HTMLFrameHyperlinkEvent)theEvent;
                HTMLDocument theDoc = (HTMLDocument)theSource.getDocument();
                theDoc.processHTMLFrameHyperlinkEvent(theEvt);
            } else {
                try {
                    URL url = theEvent.getURL();
                    theSource.setPage(url);
                    helpWindow.setTitle(url.getFile());
                    while (linkList.size() > currentLinkIndex + 1) linkList.removeElementAt(currentLinkIndex + 1);
                    linkList.addElement(url);
                    currentLinkIndex = linkList.size()-1;
                    setMenuItemStatus();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the new frame size so the next show opens at that size.
     */
    public void componentResized(ComponentEvent theEvent)
    {
        Rectangle bounds = theEvent.getComponent().getBounds();
        defaults.setUserDefault("OnLineHelpWidth", bounds.width);
        defaults.setUserDefault("OnLineHelpHeight", bounds.height);
    }

    public void componentMoved(ComponentEvent theEvent) 
    {
    }
    
    public void componentShown(ComponentEvent theEvent)
    {
    }
    
    public void componentHidden(ComponentEvent theEvent)
    {
    }
    
}
