/*
 * Frame that owns the save dialog and passes the criteria list and the save request between that
 * dialog and the FindPanel. It then returns the option the dialog recorded.
 */
import java.util.Vector;

import javax.swing.JFrame;

public class SaveCriteriaPanel extends JFrame {
    
    private int option = -1;
    private SaveCriteriaDialog dialog;
    private FindPanel controller;
    
    /** Creates new SaveCriteriaPanel */
    public SaveCriteriaPanel(FindPanel controller) {
        this.controller = controller;
        setIconImage(ResourceLocator.getImage("main.gif"));
        dialog = new SaveCriteriaDialog(this);
    }
    
    public void setSearchCriteria(Vector criteriaSets) {
        dialog.setSearchCriteria(criteriaSets);
    }

    /**
     * The modal show blocks until the dialog is hidden. The frame is then disposed and the option
     * returned, which is still -1 if none was recorded.
     */
    public int display() {
        CommonFunction.centerOnScreen(dialog);
        dialog.show();
        dispose();
        return option;
    }
    
    public void setSelectedOption(int option) {
        this.option = option;
    }

    public void saveSearchCriteria(String name) {
        controller.saveSearchCriteria(name);
    }
}
