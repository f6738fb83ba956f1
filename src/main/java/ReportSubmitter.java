/*
 * Collects parameter values for one report and runs it on the server. The constructor builds one
 * question slot per ParameterPacket, places Run and Cancel below them, and fits the window height
 * to that layout. Run writes each answer back into its packet by index and starts a thread that
 * calls ServerConnectionManager.runReport. With no parameters and no background option, display
 * runs the report at once without showing the window. An optional check box sends the job to the
 * background, which skips the window lock and splash and posts a notification instead.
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
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ReportSubmitter extends ConstrainedFrame implements ComponentListener,
                                                                ActionListener,
                                                                Runnable
{
    private Container     contentPane;
    private int           windowWidth, windowHeight;
    private Rectangle     windowRect;
    private ParameterQuestionBox  parameterBox;
    private JPanel        buttonView;
    private JButton       runButton, cancelButton;
    private JCheckBox     offLineSwitch;
    private Vector        parameterList;
    private String        reportName, remoteProxy;
    private StepForwardListener controller;
    /**
     * When false, no off-line check box is made and run always works in the foreground.
     */
    private boolean       canSubmitBackgroundJob;
    
    protected ListenerWeakReference weakThis;

    public ReportSubmitter(String reportName, Vector parameters,
                           boolean canSubmitBackgroundJob,
                           StepForwardListener controller)
    {
        super("Run report " + reportName);

        Insets       insets;
        Font         font;
        Dimension    dimension;
        Insets       innerMargin;
        int iconWindowWidth, iconWindowHeight;
        
        this.reportName = reportName;
        this.canSubmitBackgroundJob = canSubmitBackgroundJob;
        this.controller = controller;
        getDefaults();
        // Creating the peer first lets getInsets below return the real border sizes.
        addNotify();

        weakThis = new ListenerWeakReference(this);

        // -----------------------------------------------
        // we need the insets of this window before we can
        // proceed with the layout
        // -----------------------------------------------
        insets = getInsets();
        // Area inside the 300-pixel default width; the height is recomputed further down once the
        // buttons are placed.
        iconWindowWidth = windowWidth - (insets.left + insets.right);
        iconWindowHeight = windowHeight - (insets.top + insets.bottom);

        // ----------------
        // setup the window
        // ----------------
        contentPane = getContentPane();
        contentPane.setLayout( null);

        addComponentListener(weakThis);

        font = new Font("SansSerif", Font.PLAIN, 12);

        this.parameterList = parameters;
        
        parameterBox = new ParameterQuestionBox();
        // Slots are added in list order, so slot k answers packet k in actionPerformed.
        Enumeration e = parameterList.elements();
        ParameterPacket p;
        while(e.hasMoreElements()) {
            p = (ParameterPacket) e.nextElement();
            parameterBox.addParameter(p);
        }
 
        parameterBox.setSize( iconWindowWidth - 10, iconWindowHeight - 30);
        parameterBox.setLocation( 5, 10);
        contentPane.add(parameterBox);

        // With no parameters the box is hidden and the buttons move to the top.
        if(parameterList.size() == 0) {
            parameterBox.setVisible(false);
        }

        dimension = new Dimension( 51, 24);
        innerMargin = new Insets( 0, 0, 0, 0);

        buttonView = new JPanel();

        cancelButton = new JButton();
        cancelButton.setText( "Cancel");
        cancelButton.setFont( font);
        cancelButton.setPreferredSize( dimension);
        cancelButton.setSize( dimension);
        cancelButton.setLocation( 0, 0);
        cancelButton.setMargin( innerMargin);
        cancelButton.setMnemonic( 'C');
        cancelButton.addActionListener( weakThis);
        // neutralize default handler
        cancelButton.setRequestFocusEnabled( false);

        buttonView.add( cancelButton);

        runButton = new JButton();
        runButton.setText( "Run");
        runButton.setFont( font);
        runButton.setPreferredSize( dimension);
        runButton.setSize( dimension);
        runButton.setLocation( 56, 0);
        runButton.setMargin( innerMargin);
        runButton.setMnemonic( 'R');
        runButton.addActionListener( weakThis);

        buttonView.add( runButton);

        dimension = buttonView.getPreferredSize();
        buttonView.setSize( dimension);
        contentPane.add( buttonView);

        // Tabbing out of the last parameter field lands on Run.
        JComponent focusor = parameterBox.getLastField();
        if(focusor != null) {
            focusor.setNextFocusableComponent(runButton);
        }

        setIconImage(ResourceLocator.getImage( "main.gif"));

        pack();

        // Box is sized for at most three slots, or fewer when maxNumberOfSlots is smaller.
        parameterBox.setSizeForSlots(Math.min(parameterBox.maxNumberOfSlots(), 3));

        if(parameterList.size() > 0) {
            buttonView.setLocation( iconWindowWidth - buttonView.getWidth(),
                                    parameterBox.getY()+parameterBox.getHeight()+5);
        }
        else {
            buttonView.setLocation( iconWindowWidth - buttonView.getWidth(),
                                    5);
        }
        // Window height is refitted to end at the bottom of the buttons: a box at y 10 that is 90
        // high puts the buttons at y 105, and a 34-pixel panel (24-pixel buttons plus FlowLayout's
        // 5-pixel gaps) makes the area 139 high, before the insets are added back.
        iconWindowHeight = buttonView.getY() + buttonView.getHeight();

        windowHeight =  iconWindowHeight + (insets.top + insets.bottom);
        setSize( windowWidth, windowHeight);

        // Minimum width comes from the box and maximum width is 500; both use the fitted height.
        dimension.width = parameterBox.getMinWidth();
        dimension.height = windowHeight;
        setMinimumSize(dimension);
        dimension.width = 500;
        setMaximumSize(dimension);

        if(canSubmitBackgroundJob) {
            offLineSwitch = new JCheckBox("Run off line");
            offLineSwitch.setSize(offLineSwitch.getPreferredSize());
            offLineSwitch.setFont(font);
            // Check box on the button row at the bottom-left, 5 pixels above the bottom edge.
            offLineSwitch.setLocation(5, iconWindowHeight - 
                                             (offLineSwitch.getHeight() + 5));
            offLineSwitch.setRequestFocusEnabled(false);
            contentPane.add(offLineSwitch);
            offLineSwitch.setToolTipText("Check to run job in the background");
        }
        centerOnScreen();
        // Baseline for resize deltas, taken after centering.
        windowRect = getBounds();
        ContextSensitiveHelpManager.addHelpFile(contentPane, "ReportSubmissionWindow.rtf");
    }
    
    /**
     * Without parameters or a background choice there is nothing to ask, so the Run click is
     * simulated and the report starts without the window appearing.
     */
    public void display()
    {
        if((parameterList.size() == 0) && !canSubmitBackgroundJob) {
            runButton.doClick();
        }
        else {
            setVisible(true);
            validate();
            repaint();
        }
    }
        
    // -----------------\
    // private interface \
    // -----------------/
    
    private void getDefaults()
    {
        windowWidth = 300;
        windowHeight = 180;
    }

    /**
     * Run copies each slot's text into the packet at the same index, then starts run on a new
     * thread so the remote call does not block the event thread; Cancel, like Run, just hides the
     * window.
     */
    public void actionPerformed(ActionEvent event)
    {
        if(event.getSource() == runButton) {
            int count = parameterBox.getCount();
            String value;
            ParameterPacket p;
            for(int k=0; k<count; k++) {
                value = parameterBox.getParameterValue(k);
                p = (ParameterPacket) parameterList.elementAt(k);
                p.setValue(value);
            }
            (new Thread(this)).start();
        }
        setVisible(false);
    }

    /**
     * A foreground job locks the windows and shows a splash for the length of the call; a
     * background job skips both and posts JobSubmitted once the call returns.
     */
    public void run()
    {
        boolean isBackground = false;

        try {
            // No check box means background submission was not offered.
            if(offLineSwitch != null) {
                isBackground = offLineSwitch.isSelected();
            }
            else {
                isBackground = false;
            }
            if(!isBackground) {
                WindowManager.setWindowsLocked(true);
                SplashWindow.display("Running report " + reportName);
            }

            ServerConnectionManager.runReport(controller.getAppTag(),
                                              reportName, parameterList,
                                              isBackground);
            if(!isBackground) {
                WindowManager.setWindowsLocked(false);
                SplashWindow.removeFromScreen();
            }
            else {
                NotificationCenter.postNotification("JobSubmitted", null);
            }
        }
        catch(RemoteException e) {
            System.out.println(e);
            if(!isBackground) {
                WindowManager.setWindowsLocked(false);
                SplashWindow.removeFromScreen();
            }
            JOptionPane.showMessageDialog(null,
                                          "Unable to run report " + reportName + ": " + e.getMessage(),
                                          "Run report " + reportName,
                                          JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Moves the buttons with the bottom-right corner and widens the parameter box while keeping
     * its height; the check box follows the bottom edge. Widening by 40 pixels moves the buttons
     * 40 to the right and makes the box 40 wider. Events with no size change leave the baseline as
     * it is.
     */
    public void componentResized(ComponentEvent event)
    {
        Rectangle    newBounds;
        int          dWidth, dHeight;

        newBounds = event.getComponent().getBounds();
        dWidth = newBounds.width - windowRect.width;
        dHeight = newBounds.height - windowRect.height;

        if((dWidth != 0) || (dHeight != 0)) {
            buttonView.setLocation( buttonView.getX()+dWidth,
                                buttonView.getY() + dHeight);
            parameterBox.setSize( parameterBox.getWidth()+dWidth, 
                                  parameterBox.getHeight());
            parameterBox.doLayout();

            if(offLineSwitch != null) {
                offLineSwitch.setLocation(5, offLineSwitch.getY() + dHeight);
            }
            windowRect = newBounds;
            repaint();
        }
    }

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
