/*
 * Wraps ReportSelectorDialog in a frame that owns it, forwards list and title setup to the dialog,
 * and relays the chosen report name to an optional listener.
 */
import java.util.Vector;

import javax.swing.JFrame;

public class ReportSelectorPanel extends JFrame {
	private ReportSelectorDialog dialog;
	private ReportSelectorListener controller;
	
	public ReportSelectorPanel(ReportSelectorListener controller) {
		this.controller = controller;
		setIconImage(ResourceLocator.getImage("main.gif"));
		dialog = new ReportSelectorDialog(this);
	}
	
	public void setReportList(Vector reports) {
		dialog.setReportList(reports);
	}

	public void setReportList(Vector reports, Vector schedules) {
		dialog.setReportList(reports, schedules);
	}
	
	public void setTitle(String title) {
		dialog.setTitle(title);
	}
	
	/**
	 * Blocks while the modal dialog is up, then disposes this frame and returns the dialog's
	 * selected row, which Cancel has cleared.
	 */
	public int display() {
		CommonFunction.centerOnScreen(dialog);
		dialog.show();
		dispose();
		return dialog.getSelectedRow();
	}
	
	public void selectReport(String name) {
		if(controller != null) {
			controller.selectReport(name);
		}
	}

	/**
	 * Label used in captions and prompts: "Process" for app tag 21, otherwise "Report", including
	 * when there is no listener.
	 */
	public String appName() {
		switch(controller == null ? -1 : controller.getAppTag()) {
		case 21:
			return "Process";
		default:
			return "Report";
		}
	}
}
