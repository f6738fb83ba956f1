/*
 * JFrame that owns the modal selector dialog and passes the bundle list and selection queries
 * through to it. display centers and shows the dialog, which blocks until it hides, then disposes
 * the frame and returns the chosen mode.
 */
import java.util.Vector;

import javax.swing.JFrame;

public class ApplyBundleSelectorPanel extends JFrame {
	private ApplyBundleSelectorDialog	dialog;
	
	public ApplyBundleSelectorPanel() {
		super();
		setIconImage(ResourceLocator.getImage("main.gif"));
		dialog = new ApplyBundleSelectorDialog(this);
	}

	public void setBundleList(Vector list) {
		dialog.setBundleList(list);
	}

	public int display() {
		CommonFunction.centerOnScreen(dialog);
		dialog.show();
		dispose();
		return dialog.getSelectedMode();
	}
	
	public int getSelectedRow() {
		return dialog.getSelectedRow();
	}
	
	public Vector getSelectedLineIndices() {
		return dialog.getSelectedLineIndices();
	}
}
