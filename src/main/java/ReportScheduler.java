import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

//*** Window for scheduling the execution of a report ***
public class ReportScheduler
extends ConstrainedFrame
implements ReportSelectorListener, ComponentListener, ActionListener {

	//---- data members --------------------------------
	private Vector reportList; // reports available to the user
	private Container contentPane;
	private Rectangle windowRect;
	private ReportSelectorPanel reportSelectorPanel;
	private ParameterQuestionBox parameterBox;
	private ScheduleView scheduleView; // scheduling frequency, days, time
	private JPanel ownerView; //owner of the report schedule
	private JPanel buttonView; // delete, and save buttons
	private JButton saveButton;
	private JButton deleteButton;

	private JMenuBar menuBar; //the main menu bar
	private SFMenuItem saveMenuItem; //menu commands
	private SFMenuItem deleteMenuItem;
	private SFMenuItem closeMenuItem;
	private SFMenuItem mainHelpMenuItem;

	private Vector scheduleList; //list of ScheduleData objects
	private Vector visualParameters; //list of visual parameters associated with a chosen report.
	private ScheduleData scheduleData; // all schedule data for the currently chosen report, or null if new
	private ReportWriter delegate;
	private PopUpMenuButton popUpList; // unique popup list of users (current user only)
	private String reportName;
	protected ListenerWeakReference weakThis;


	//***************************************************************************************
	//*** Constructor ***
	//*** "inDelegate" is the delegate
	//***************************************************************************************

	public ReportScheduler(ReportWriter inDelegate) {
		//--- collect schedules from server ---
		try {
			scheduleList = ServerConnectionManager.getSchedules(inDelegate.getAppTag());
		} catch (RemoteException e) {
			System.out.println(e); //show up in console
			scheduleList = new Vector();
		}
		//--- create menu ---
		createMenu();
		//--- Call addNotify() explicitly ---
		addNotify();
		weakThis = new ListenerWeakReference(this);
		//--- Prepare dialog ---
		contentPane = getContentPane();
		contentPane.setLayout(null);
		delegate = inDelegate;
		reportList = delegate.getReportList(); // get the reports submitted to the user
		reportSelectorPanel = new ReportSelectorPanel(this);
		reportSelectorPanel.setReportList(reportList, scheduleList);

		//--- set main icon ---
		setIconImage(ResourceLocator.getImage("main.gif"));
		addComponentListener(weakThis);
		ContextSensitiveHelpManager.addHelpFile(contentPane, "Schedule.rtf");
	}
	//***** END OF Constructor *****


	//*************************************************************************
	//*** Create the menu bar ***
	//*************************************************************************

	private void createMenu() {
		//--- create the new menu bar --
		menuBar = new JMenuBar();
		setJMenuBar(menuBar);

		//--- create and add the SCHEDULE menu ---
		JMenu SCHEDULEMenu = new JMenu("Schedule");
		SCHEDULEMenu.setMnemonic('S');
		SCHEDULEMenu.setFont(SFMenuItem.preferredFont);
		//------ Save ------
		saveMenuItem = new SFMenuItem(
				"Save",
				KeyEvent.VK_S,
				this
		);
		SCHEDULEMenu.add(saveMenuItem);
		//------ Delete ------
		deleteMenuItem = new SFMenuItem(
				"Delete",
				KeyEvent.VK_V,
				this
		);
		deleteMenuItem.setEnabled(false);
		SCHEDULEMenu.add(deleteMenuItem);
		//------ separator ------
		SCHEDULEMenu.addSeparator();
		//------ Close ------
		closeMenuItem = new SFMenuItem(
				"Close",
				KeyEvent.VK_C,
				this
		);
		SCHEDULEMenu.add(closeMenuItem);
		menuBar.add(SCHEDULEMenu);

		//--- create and add standard EditMenu ---
		menuBar.add(new SFEditMenu());

		//--- create and add the WINDOW menu ---
		JMenu windowMenu = new JMenu("Window");
		windowMenu.setMnemonic('W');
		windowMenu.setFont(SFMenuItem.preferredFont);
		menuBar.add(windowMenu);
		WindowManager.addMenu(windowMenu);

		//--- create and add the HELP menu ---
		JMenu helpMenu = new JMenu("Help");
		helpMenu.setMnemonic('H');
		helpMenu.setFont(SFMenuItem.preferredFont);
		//------ Context Sensitive Help ------
		helpMenu.add(new SFMenuItem(
				"Context-sensitive",
				KeyEvent.VK_F1,
				ContextSensitiveHelpManager.getDefaultManager()
		));
		//------ Online Help ------
		mainHelpMenuItem = new SFMenuItem(
				"On-line manual",
				KeyEvent.VK_F1,
				0,
				this
		);
		helpMenu.add(mainHelpMenuItem);
		menuBar.add(helpMenu);
	}
	//***** END OF createMenu *****



	//*************************************************************************
	//*** Method called by ReportSelectorPanel when a new selection is made. ***
	//*************************************************************************

	public void selectReport(String inReportName) {
		try {
			//--- Fetch report parameters from server ---
			boolean hasSchedule = false; //determines if delete button enabled
			reportName = inReportName;
			Vector parameters = ServerConnectionManager.getReportParameters(
					delegate.getAppTag(), 
					inReportName
			);
			scheduleData = getScheduleData(reportName);
			//--- compute strings ---
			setTitle("Automatic Execution of " + inReportName);
			//--- window content width ---
			int reportWidth = 320;
			pack();
			//--- build parameter box ---
			int nextComponentTopY;
			if (parameters != null && parameters.size() > 0) {
				int count = parameters.size();
				int parameterBoxHeight = 150;
				parameterBox = new ParameterQuestionBox();
				//--- if schedule data exist, use them
				if (scheduleData != null) {
					hasSchedule = true;
					visualParameters = scheduleData.getVisualParameters();
					for (int i = 0; i < count; i++) {
						//--- get parameter ---
						ParameterPacket parameter = (ParameterPacket) parameters.
								elementAt(i);
						VisualParameter visualParameter = (VisualParameter)
								visualParameters.elementAt(i);
						//--- found visual parameter ---
						parameter.setValue(visualParameter.getParameter1());
						parameter.setOperator(visualParameter.getOperator());
						parameter.setValue2(visualParameter.getParameter2());
						parameterBox.addParameter(parameter);
					}
				} else { //otherwise, create a new list of visual parameters
					visualParameters = new TossingVector();
					for (int i = 0; i < count; i++) {
						ParameterPacket parameter = (ParameterPacket) parameters.
								elementAt(i);
						parameter.setValue("");
						parameter.setOperator("");
						parameter.setValue2("");
						parameterBox.addParameter(parameter);
						//---- add visual parameter ---
						VisualParameter visualParameter = new VisualParameter();
						visualParameter.setParameters("", "", "");
						visualParameters.addElement(visualParameter);
					}
				}
				//--- put in window ---
				parameterBox.setSize(reportWidth - 10, 0);
				parameterBox.setLocation(5, 5);
				contentPane.add(parameterBox);
				parameterBox.doLayout();
				parameterBox.setSizeForSlots(Math.min(parameterBox.maxNumberOfSlots(), 3)); //no more than 3 slots visible
				parameterBox.finalizeSettings();
				nextComponentTopY = parameterBox.getY() + parameterBox.getHeight() + 20;
			} else { //no parameters, not important - it's ok
				int parameterBoxHeight = 100;
				nextComponentTopY = 5;
				if (scheduleData != null) {
					hasSchedule = true;
				}
			}
			//--- build schedule view; ready for save and delete buttons ---
			scheduleView = new ScheduleView(scheduleData);
			scheduleView.setSize(reportWidth - 10, scheduleView.getHeight());
			scheduleView.setLocation(5, nextComponentTopY);
			contentPane.add(scheduleView);
			int nextTopY = scheduleView.getY() + scheduleView.getHeight() + 5;
			//--- build username selector ---
			Font userFont = new Font("SansSerif", Font.PLAIN, 12);
			ownerView = new JPanel();
			JComponent ownerLabel = new JLabel("Owner:");
			ownerLabel.setFont(userFont);
			ownerView.add(ownerLabel);
			String currentUserName;
			if (scheduleData != null) {
				currentUserName = scheduleData.getOwner();
			} else {
				currentUserName = delegate.getUserName();
			}
			popUpList = new PopUpMenuButton(currentUserName);
			popUpList.addItem(currentUserName);
			popUpList.setSelectedIndex(0);
			popUpList.setFont(userFont);
			popUpList.sizeToFit();
			ownerView.add(popUpList);
			//--- finish layout ---
			ownerView.setSize(ownerView.getPreferredSize());
			ownerView.setLocation(5, nextTopY);
			contentPane.add(ownerView);
			//--- build button view ---
			Dimension buttonSize = new Dimension(61, 24);
			Insets insets = new Insets(0, 0, 0, 0);
			buttonView = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			//------ delete button ------
			deleteButton = new JButton("Delete");
			deleteButton.setFont(userFont);
			deleteButton.setPreferredSize(buttonSize);
			deleteButton.setSize(buttonSize);
			deleteButton.setMargin(insets);
			deleteButton.addActionListener(weakThis);
			deleteButton.setRequestFocusEnabled(false);
			deleteButton.setEnabled(hasSchedule);
			deleteMenuItem.setEnabled(hasSchedule);
			buttonView.add(deleteButton);
			//------ save button ------
			saveButton = new JButton("Save");
			saveButton.setFont(userFont);
			saveButton.setPreferredSize(buttonSize);
			saveButton.setSize(buttonSize);
			saveButton.setMargin(insets);
			saveButton.addActionListener(weakThis);
			buttonView.add(saveButton);
			int nextToTopY = ownerView.getY() + ownerView.getHeight();
			//------ add panel into frame ------
			buttonView.setSize(buttonView.getPreferredSize());
			buttonView.setLocation(5, nextToTopY);
			contentPane.add(buttonView);
			//------ connect the scheduler view panel with the save button ------
			scheduleView.connect(saveButton);
			//--- size to needed width and height ---
			int finalHeightY = nextToTopY + buttonView.getHeight();
			Insets frameInsets = getInsets();
			setSize(
					reportWidth + (frameInsets.left + frameInsets.right),
					finalHeightY + (frameInsets.top + frameInsets.bottom + menuBar.getHeight())
			);
			//--- center window ---
			centerOnScreen();
			windowRect = getBounds();
		} catch (RemoteException e) {
			System.out.println(e);
			reportName = null;
		}
	}
	//***** END OF selectReport *****




	//*************************************************************************
	//*** Place the owner panel and the delete and save buttons as the
	//*** dialog box gets resized.
	//*************************************************************************

	public void doLayout() {
		super.doLayout();
		int paneWidth = contentPane.getWidth();
		//--- center owner panel ---
		if (ownerView != null) {
			ownerView.setLocation(
					(paneWidth - ownerView.getWidth()) / 2,
					ownerView.getY()
			);
		}
		//--- move button panel at the end ---
		if (buttonView != null) {
			buttonView.setLocation(
					paneWidth - buttonView.getWidth(),
					buttonView.getY()
			);
		}
	}
	//***** END OF doLayout *****




	//*************************************************************************
	//*** Display the scheduler. 
	//*************************************************************************

	public void display() {
		//--- show report selection box ---
		reportSelectorPanel.display();
		//--- show if a report was selected inside panel ---
		if (reportName != null) {
			setVisible(true);
		}
	}
	//***** END OF display *****



	//*************************************************************************
	//*** Show or hide with window placement ***
	//*************************************************************************

	public void setVisible(boolean visibleFlag) {
		if (visibleFlag) {
			WindowManager.addWindow(this);
		} else {
			WindowManager.removeWindow(this);
		}
		super.setVisible(visibleFlag);
	}
	//***** END OF setVisible *****


	//*************************************************************************
	//*** find the scheduleData given a report name
	//*************************************************************************

	private ScheduleData getScheduleData(String inReportName) {
		Enumeration e = scheduleList.elements();
		while (e.hasMoreElements()) {
			ScheduleData next = (ScheduleData) e.nextElement();
			if (next.getName().equals(inReportName)) { //found name
				return next;
			}
		}
		return null; //not found
	}
	//***** END OF getScheduleData *****



	//*************************************************************************
	//*** Other info collection methods ***
	//*************************************************************************

	public int getAppTag() {
		return delegate.getAppTag();
	}




	//*************************************************************************
	//*** Button press ***
	//*************************************************************************

	public void actionPerformed(ActionEvent inEvent) {
		Object sender = inEvent.getSource();
		if (sender == saveButton || sender == saveMenuItem) { //save button pressed
			//--- update visual parameters ---
			int size = visualParameters != null ? visualParameters.size() : 0;
			for (int i = 0; i < size; i++) {
				VisualParameter visualParameter = (VisualParameter) visualParameters.elementAt(i);
				String parameter1 = parameterBox.getParameterValue1(i);
				String operator = parameterBox.getOperator(i);
				String parameter2 = parameterBox.getParameterValue2(i);
				visualParameter.setParameter1(parameter1);
				visualParameter.setParameter2(parameter2);
				visualParameter.setOperator(operator);
			}
			//--- create or modify schedule data
			if (scheduleData == null) { //create new
				scheduleData = new ScheduleData();
				scheduleData.setName(reportName);
				scheduleData.setOwner(popUpList.getSelectedItem());
				scheduleData.setVisualParameters(visualParameters);
				scheduleData.setType((byte) 0);
			}
			scheduleData.setFrequency(scheduleView.getFrequency());
			scheduleData.setDay(scheduleView.getDay());
			scheduleData.setHour(scheduleView.getHour());
			scheduleData.setMinute(scheduleView.getMinute());
			//--- utils ---
			try {
				ServerConnectionManager.saveSchedule(delegate.getAppTag(), scheduleData);
				deleteMenuItem.setEnabled(true);
				deleteButton.setEnabled(true);
				//--- close the window ---
				setVisible(false);
			} catch (RemoteException e) {
				System.out.println(e); //display on console
			}
		} else if (sender == deleteButton || sender == deleteMenuItem) { // deleted
			try {
				ServerConnectionManager.deleteSchedule(delegate.getAppTag(), scheduleData.getName());
				setVisible(false);
			} catch (RemoteException e) {
				System.out.println(e); //display on console
			}
		} else if (sender == mainHelpMenuItem) {
			OnLineHelpManager.show(delegate.getMainHelpFileName());
		} else if (sender == closeMenuItem) {
			setVisible(false);
			WindowManager.removeWindow(this);
		}
	}
	//***** END OF actionPerformed *****

	//*************************************************************************
	//*** Allow for dynamic resizing
	//*************************************************************************

	public void componentResized(ComponentEvent inEvent) {
		Rectangle newRect = inEvent.getComponent().getBounds();
		int widthDelta = newRect.width - windowRect.width;
		if (widthDelta != 0) {
			if (parameterBox != null) { //no parameter box for reports without parameters
				parameterBox.setSize(
						parameterBox.getWidth() + widthDelta,
						parameterBox.getHeight());
			}
			scheduleView.setSize(
					scheduleView.getWidth() + widthDelta,
					scheduleView.getHeight());
			windowRect = newRect;
			super.doLayout();
		}
	}

	public void componentMoved(ComponentEvent inEvent) {} //dummy methods
	public void componentShown(ComponentEvent inEvent) {}
	public void componentHidden(ComponentEvent inEvent) {}

}
