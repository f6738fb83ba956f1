/*
 * Invisible frame that owns an AccountNumberSelectorDialog. It passes data and title to the
 * dialog, shows it modally, and maps the chosen row index back into the data it was given.
 * dataVector must be the same vector the dialog was filled with, because the index is used on it
 * unchanged.
 */
import java.util.Vector;

import javax.swing.JFrame;

public class AccountNumberSelectorPanel extends JFrame{
    protected AccountNumberSelectorDialog			dialog;
    protected Vector							dataVector;

    public AccountNumberSelectorPanel(){
        setIconImage(ResourceLocator.getImage("main.gif"));
            dialog = new AccountNumberSelectorDialog(this);
    }
    
    
    public void setData(Vector vector){
        dataVector = vector;
        dialog.setData(vector);
    }
    
    
    public void setTitle(String title){
        dialog.setTitle(title);
    }
    
    
    /**
     * Reads the saved position from the user defaults, with -1000 meaning "not stored"; if either
     * coordinate is missing, the dialog is centered instead. The frame is disposed after the
     * dialog closes, and a negative selected index gives null.
     */
    public AccountSelectorData display(){
        UserDefaults		userDefaults;
        int					x, y;
        int					selectedItemIndex;
        
            userDefaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
            x = userDefaults.getUserDefault(dialog.getSelectionKey() + "SelectorX", -1000);
            y = userDefaults.getUserDefault(dialog.getSelectionKey() + "SelectorY", -1000);
            if ( x != -1000 && y != -1000 )
                dialog.setLocation(x, y);
            else
                CommonFunction.centerOnScreen(dialog);
            dialog.show();   // Modal dialog
            dispose();
            // Read only after show returns, which is when the modal dialog has closed.
            selectedItemIndex = dialog.getSelectedItemIndex();
            if ( selectedItemIndex >= 0 )
                return (AccountSelectorData)dataVector.elementAt(selectedItemIndex);
            return null;
    }
}
