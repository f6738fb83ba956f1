/*
 * Shows a report's pages in a window. The pages sit in a scroll pane, with Save and Print buttons
 * and an optional drill-down toggle, all placed by hand in a content pane that has no layout
 * manager. The constructor takes a stored viewport size for this report name, or else the first
 * page's size, and works out a frame that shows exactly that area. It then shrinks the frame to
 * fit the screen and centers it. Button clicks and resizes arrive through weakThis, and each
 * resize moves the children by the change and stores the new viewport size. Closing the window, or
 * a call to closeWindow, asks the server connection to close the report named by proxy and
 * unregisters from the notification center.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 *  This is a default report viewer.
 */

public class ReportViewer implements ComponentListener, ActionListener
{
    /**
     * closeWindow sets this to null after hiding it.
     */
    private ConstrainedFrame frame;
    private Container contentPane;
    /**
     * Wanted viewport width in pixels: -1 from getDefaults when nothing is stored, then replaced
     * by the page width.
     */
    private int documentWidth;
    private int documentHeight;
    private JScrollPane scrollView;
    /**
     * Last known frame bounds; componentResized works out its deltas against this and then
     * replaces it.
     */
    private Rectangle windowRect;
    
    private JButton printButton;
    private JButton saveButton;
    private JButton drillButton;
    private JPanel buttonView;
    
    private ReportPrintView view;
    /**
     * Passed to the server connection to save or close this report.
     */
    String proxy;
    private String reportName;
    private UserDefaults defaults;
    private StepForwardListener controller;
    private BasicPrintData printData;

    /**
     * Registered as the action and component listener in place of this.
     */
    protected ListenerWeakReference weakThis;
    
    /**
     * printPages must be non-empty and start with a BasicPrintData, because firstElement throws on
     * an empty Vector and the result is cast.
     */
    public ReportViewer(String reportName, Vector printPages, StepForwardListener controller)
    {
        this.reportName = reportName;
        this.controller = controller;
        defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
        getDefaults();
        
        frame = new ConstrainedFrame();
        // Creating the peer first makes getInsets return the real border sizes instead of zeros,
        // and the frame size below depends on them.
        frame.addNotify();
        frame.setTitle(reportName);
        Insets insets = frame.getInsets();

        // fall back to the page size when no stored size exists
        
        printData = (BasicPrintData)printPages.firstElement();
        if (documentWidth < 0)
            documentWidth = printData.getPageWidth();
        if (documentHeight < 0)
            documentHeight = printData.getPageHeight();
        
        // set up content pane
        
        contentPane = frame.getContentPane();
        // With a null layout, every child keeps the size and location set here, so
        // componentResized has to move them itself.
        contentPane.setLayout(null);
        
        // set up print view inside of scroll view
        
        proxy = printData.getProxy();
        view = new ReportPrintView(printPages, proxy, reportName);
        scrollView = new JScrollPane(view);
        
        // A temporary 100x100 size with the vertical bar always on makes the extent below already
        // leave room for that bar.
        scrollView.setSize(100, 100);
        scrollView.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollView.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        
        // compute the size of the frame for the print view
        scrollView.doLayout();
        Dimension dimension = scrollView.getViewport().getExtentSize();
        // Scroll pane chrome equals its size minus the viewport extent. For example, an extent of
        // 83x98 from 100x100 and a 600x800 document give a 617x802 scroll pane.
        int width = scrollView.getWidth() - dimension.width + documentWidth;
        int height = scrollView.getHeight() - dimension.height + documentHeight;
        scrollView.setSize(width, height);
        scrollView.setLocation(5, 5);
        
        // A 5-pixel margin on each side, and below the scroll pane a 24-pixel button row plus
        // another 5-pixel margin.
        int contentWidth = width + 5 + 5;
        int contentHeight = height + 5 + 5 + 24 + 5;
        
        int frameWidth = contentWidth + insets.left + insets.right;
        int frameHeight = contentHeight + insets.top + insets.bottom;
        
        // The policies go back to as-needed only after the size has been worked out with the fixed
        // policies.
        scrollView.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollView.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        
        // add print view scroller to frame
        
        contentPane.add(scrollView);
        
        Font font = new Font("SansSerif", Font.PLAIN, 12);
        buttonView = new JPanel();
        int left = 0;
        Dimension buttonDimension = new Dimension(50, 24);
        Insets buttonInsets = new Insets(0, 0, 0, 0);
        
        weakThis = new ListenerWeakReference(this);
        
        // add drill down button if drill down is enabled
        
        if (printData.isDrillDownEnabled())
        {
            // set up button
            
            Icon icon = ResourceLocator.getIcon("drill.gif");
            // The label names the state a click switches to: "Off" while drill down is on.
            // actionPerformed reads this text to decide what to do.
            drillButton = new JButton("Off", icon);
            drillButton.setFont(font);
            drillButton.setPreferredSize(buttonDimension);
            drillButton.setSize(buttonDimension);
            drillButton.setLocation(contentWidth - (buttonDimension.width + 5) * 2, contentHeight - (drillButton.getHeight() + 5));
            drillButton.setMargin(buttonInsets);
            drillButton.setMnemonic('O');
            drillButton.addActionListener(weakThis);
            drillButton.setHorizontalAlignment(SwingConstants.LEFT);
            drillButton.setHorizontalTextPosition(SwingConstants.RIGHT);
            drillButton.setRequestFocusEnabled(false);
            drillButton.setToolTipText("Turn drill down off");
            
            // add button to button view
            
            buttonView.add(drillButton);
            
            view.setDrillDownEnabled(true);
            
            // left tracks where the next button goes, each button plus a 5-pixel gap.
            left += buttonDimension.width + 5;
        }
        
        // add save button
        
        saveButton = new JButton("Save");
        saveButton.setFont(font);
        saveButton.setPreferredSize(buttonDimension);
        saveButton.setSize(buttonDimension);
        saveButton.setLocation(left, 0);
        saveButton.setMargin(buttonInsets);
        saveButton.setMnemonic('S');
        saveButton.addActionListener(weakThis);
        // A report that is already saved starts with Save disabled.
        saveButton.setEnabled(!printData.isReportSaved());
        saveButton.setToolTipText("Save report for future reference");
        
        // add button to button view
        
        buttonView.add(saveButton);
        left += buttonDimension.width + 5;

        // add print button
        
        printButton = new JButton("Print");
        printButton.setFont(font);
        printButton.setPreferredSize(buttonDimension);
        printButton.setSize(buttonDimension);
        printButton.setLocation(left, 0);
        printButton.setMargin(buttonInsets);
        printButton.setMnemonic('P');
        printButton.addActionListener(weakThis);
        printButton.setToolTipText("Print hardcopy of this report");
        
        // add button to button view
        
        buttonView.add(printButton);
        
        // add button view to frame, after computing actual dimension
        
        Dimension viewDimension = buttonView.getPreferredSize();
        buttonView.setSize(viewDimension);
        // Pins the panel to the bottom-right corner of the content area.
        buttonView.setLocation(contentWidth - buttonView.getWidth(), contentHeight - buttonView.getHeight());
        contentPane.add(buttonView);
        
        // begin packing frame
        
        frame.setIconImage(ResourceLocator.getImage("main.gif"));
        // pack creates the layout, and the setSize after it replaces the packed size with the
        // computed one.
        frame.pack();
        
        // set frame size to computed values
        
        frame.setSize(frameWidth, frameHeight);
        
        // get window rect for later use
        
        windowRect = frame.getBounds();
        
        // check for frame too big
        
        int deltaWidth = 0;
        int deltaHeight = 0;
        
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension displayDimension = toolkit.getScreenSize();
        // Caps the frame at the screen size less 100 pixels wide and 40 high. On a 1280-wide
        // screen, a 1300-wide frame gets deltaWidth -120 and becomes 1180.
        if (frameWidth > displayDimension.width - 100)
            deltaWidth = (displayDimension.width - 100) - frameWidth;
        if (frameHeight > displayDimension.height - 40)
            deltaHeight = (displayDimension.height - 40) - frameHeight;
        
        // The scroll pane shrinks by the same deltas and the buttons move with them, so the
        // margins stay the same.
        if ((deltaWidth != 0) || (deltaHeight != 0))
        {
            // resize window
            
            frame.setSize(frameWidth + deltaWidth, frameHeight + deltaHeight);
            
            // resize scroll view
            
            scrollView.setSize(scrollView.getWidth() + deltaWidth, scrollView.getHeight() + deltaHeight);
            
            // relocate button view
            
            buttonView.setLocation(buttonView.getX() + deltaWidth, buttonView.getY() + deltaHeight);
        }
        
        // center the window on the screen

        frame.centerOnScreen();
        
        // get the new window rect
        
        windowRect = frame.getBounds();
        
        // register for resize events
        
        frame.addComponentListener(weakThis);
        
        // register for window close events so we can close the report
        
        frame.addWindowListener(
            new WindowAdapter()
            {
                // The server is asked to close the report even if the call fails, since
                // RemoteException is swallowed, and then the viewer leaves the notification
                // center.
                public void windowClosing(WindowEvent event)
                {
                    try
                    {
                        ServerConnectionManager.getServerConnection().closeReport(proxy);
                    }
                    catch (RemoteException exception)
                    {
                    }
                    NotificationCenter.unregisterForNotification(ReportViewer.this);
                }
            }
        );
        
        // Asks the notification center to call closeWindow for "ReportClosed" notifications.
        NotificationCenter.registerForNotification(this, "closeWindow", "ReportClosed");
    }
    
    /**
     * Any RemoteException from closeReport is ignored, so the window hides even when the server
     * call fails.
     */
    public void closeWindow(Object info)
    {
        try
        {
            ServerConnectionManager.getServerConnection().closeReport(proxy);
        }
        catch (RemoteException exception)
        {
        }
        frame.setVisible(false);
        frame = null;
        NotificationCenter.unregisterForNotification(this);
    }
    
    /**
     * Keys are "R" + report name + "Width" or "Height", and -1 marks a missing value, which the
     * constructor replaces.
     */
    private void getDefaults()
    {
        documentWidth = defaults.getUserDefault("R" + reportName + "Width", -1);
        documentHeight = defaults.getUserDefault("R" + reportName + "Height", -1);
    }
    
    /**
     * validate and repaint after showing make the children, placed by hand, draw at their set
     * bounds.
     */
    public void display()
    {
        frame.setVisible(true);
        frame.validate();
        frame.repaint();
    }
    
    public void print()
    {
        view.print();
    }
    
    /**
     * Matches the event source by identity against each button. drillButton stays null when drill
     * down is disabled, so that branch is never taken then.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();
        
        if (object == saveButton)
        {
            try
            {
                ServerConnectionManager.getServerConnection().saveReport(proxy);
                // Save is disabled only after saveReport returns without throwing, so a failed
                // save can be retried.
                saveButton.setEnabled(false);
            }
            catch (RemoteException exception)
            {
                JOptionPane.showMessageDialog(contentPane, "The report could not be saved. Please try again.", "Save Report", JOptionPane.ERROR_MESSAGE);
            }
        }
        else if (object == printButton)
        {
            view.print();
        }
        else if (object == drillButton)
        {
            // "On" on the label means drill down is off right now, so a click turns it on and the
            // label flips to "Off".
            if (drillButton.getText().equals("On"))
            {
                view.setDrillDownEnabled(true);
                drillButton.setText("Off");
                drillButton.setToolTipText("Turn drill down off");
            }
            else
            {
                view.setDrillDownEnabled(false);
                drillButton.setText("On");
                drillButton.setToolTipText("Turn drill down on");
            }
        }
    }
    
    /**
     * Grows or shrinks the scroll pane by the change in frame size and moves the button panel by
     * the same amount. For example, widening the frame from 700 to 800 adds 100 to the scroll pane
     * width and moves the buttons 100 to the right.
     */
    public void componentResized(ComponentEvent event)
    {
        Component component = event.getComponent();
        Rectangle newWindowRect = component.getBounds();

        int deltaWidth = newWindowRect.width - windowRect.width;
        int deltaHeight = newWindowRect.height - windowRect.height;

        if ((deltaWidth != 0) || (deltaHeight != 0))
        {
            // resize scroll view
            
            scrollView.setSize(scrollView.getWidth() + deltaWidth, scrollView.getHeight() + deltaHeight);
            
            // relocate button view
            
            buttonView.setLocation(buttonView.getX() + deltaWidth, buttonView.getY() + deltaHeight);
            
            // set new window rect
            
            windowRect = newWindowRect;
            
            // Laying out again first makes the extent saved below match the new scroll pane size;
            // the constructor reads it back as documentWidth and documentHeight next time.
            scrollView.doLayout();
            frame.repaint();
            
            Dimension dimension = scrollView.getViewport().getExtentSize();
            defaults.setUserDefault("R" + reportName + "Width", dimension.width);
            defaults.setUserDefault("R" + reportName + "Height", dimension.height);
        }
    }
    
    /**
     * Moving the frame needs nothing, since the children's positions are relative to the content
     * pane.
     */
    public void componentMoved(ComponentEvent event)
    {
    }
    
    public void componentShown(ComponentEvent event)
    {
    }
    
    public void componentHidden(ComponentEvent event)
    {
    }
}
