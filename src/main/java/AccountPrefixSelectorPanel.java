/*
 * Serves as the owner frame for the prefix picker dialog and turns its modal result into a data
 * object. setData stores the vector and passes it to the dialog. display places the dialog at its
 * saved spot or centres it, blocks while it is shown, and disposes this frame. It then returns the
 * vector element at the chosen index, or null when nothing was chosen.
 */
import java.util.Vector;

import javax.swing.JFrame;

public class AccountPrefixSelectorPanel extends JFrame {


	protected AccountPrefixSelectorDialog dialog;
	protected Vector dataVector;
	

    public AccountPrefixSelectorPanel() {
        super();
		setIconImage(ResourceLocator.getImage("main.gif"));
		dialog = new AccountPrefixSelectorDialog(this);
	}
	
	public void setData(Vector data) {
		this.dataVector = data;
		dialog.setData(data);
	}
	
	public void setTitle(String title, String subtitle) {
		dialog.setTitle(title, subtitle);
	}

	public PrefixSelectorData display() {
		UserDefaults defaults;
		int xPos = -1000;
		int yPos = -1000;
		int index;
		defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
		// -1000 marks a position that was never saved. Only when both coordinates were stored is
		// the dialog put back where it was.
		xPos = defaults.getUserDefault(dialog.getSelectionKey() + "SelectorX", -1000);
        yPos= defaults.getUserDefault(dialog.getSelectionKey() + "SelectorY", -1000);
		if ((xPos != -1000) && (yPos != -1000)) {
   			dialog.setLocation(xPos, yPos);
		} else {
            CommonFunction.centerOnScreen(dialog);
		}

		dialog.show();
		dispose();
		// After the modal show returns, the index refers to the vector given to setData. Cancel or
		// closing yields -1, which becomes null.
		index = dialog.getSelectedItemIndex();
		if(index >= 0) {
			return((PrefixSelectorData)dataVector.elementAt(index));
		} else {
			return(null);
		}
	}

}
