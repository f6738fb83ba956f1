/*
 * Invisible frame that owns an AmountSelectorDialog, so the dialog gets the application icon and a
 * parent.
 */
import javax.swing.JFrame;

public class SplitAmountSelector extends JFrame {

	private AmountSelectorDialog dialog;

	public SplitAmountSelector(double amount, int mode) {
		setIconImage(ResourceLocator.getImage("main.gif"));
		dialog = new AmountSelectorDialog(this, amount, mode);
	}

	public String display() {
		CommonFunction.centerOnScreen(dialog);
		dialog.show();
		// The frame is disposed of before the amount is read, so each selector can be displayed
		// only once.
		dispose();
		return dialog.getAmountString();
	}

}
