import java.util.Vector;

import javax.swing.JFrame;

/**
	Prompts user for selection of StorageFrame Groups.
	<p>The panel's action depends on the value of 'type.'
*/
public class BundleSelectionPanel extends JFrame {

	protected BundleSelectionDialog dialog;
/**
	Selection dialog type constant
*/	
public static final int SELECT_BUNDLE = 0;

/**
	Selection dialog type constant
*/	
public static final int SAVE_BUNDLE = 1;

/**
	Create a new BundleSelectionPanel.
*/
public BundleSelectionPanel()
{
	setIconImage(ResourceLocator.getImage("main.gif"));
	dialog = new BundleSelectionDialog(this);	
}

/**
	Load the dialog with BundleData objects.
	@param bundleList A Vector of BundleData objects.
*/
public void setBundleList(Vector bundleList)
{
	dialog.setBundleList(bundleList);
}

/**
	Make the BundleSelectionPanel visible.
	@return An int with the index of the selected BundleData object in the BundleList.
*/
public int display()
{
	UserDefaults defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
	int x = defaults.getUserDefault(dialog.getSelectionKey() + "SelectorX",-1000);
	int y = defaults.getUserDefault(dialog.getSelectionKey() + "SelectorY",-1000);
	if (x == -1000 || y == -1000)
		CommonFunction.centerOnScreen(dialog);
	else 
		dialog.setLocation(x,y);
	dialog.toFront();
	dialog.show();
	dispose();

	return dialog.getSelectedBundleIndex();
}

/**
	Set the type of the dialog that will be displayed.
	<p>There are presently two dialog types: <code>SELECT_BUNDLE</code> and <code>SAVE_BUNDLE</code>.
	@param type The type of the dialog that will be displayed.
*/	
public void setType(int type)
{
	dialog.setType(type);
}

/**
	If true, the user has made a selection and has pressed one of the dialog panel's
	buttons, rather than canceling the dialog panel.
	@return A boolean indicating whether a selection has been made.
*/	
public boolean isSelectionMade()
{
	return dialog.isSelectionMade();
}

/**
	Returns the name for the bundle stored by the user.
	@return A String with the Name for the bundle.
*/	
public String getName()
{
	return dialog.getName();
}

/**
	Returns the description for the bundle stored by the user.
	@return A String with the description for the bundle.
*/	
public String getDescription()
{
	return dialog.getDescription();
}

}
