import java.util.Vector;

import javax.swing.JFrame;

/**
 * Frame that owns and displays the table selector dialog.
 *
 */
public class TableSelectorPanel
        extends JFrame {

    /** The window that is the dialog. */
    protected TableSelectorDialog dialog;

    protected StepForwardListener controller;

    /**
     * Constructor for TableSelectorPanel.
     */
    public TableSelectorPanel() {
    }
    /**
     * Constructor for TableSelectorPanel.
     */
    public TableSelectorPanel(StepForwardListener controller) {
        this.controller = controller;
        setIconImage(ResourceLocator.getImage("main.gif"));
        dialog = new TableSelectorDialog(this);
    }


    /**
     * Sets the dialog's list of tables.
     *
     * @param   list  The list to display.
     */
    public void setTableList(Vector list) {
        dialog.setTableList(list);
    }
    
    /**
     * Displays the dialog for this window.
     *
     * @return  index  Index of the table selected.
     */
    public int display() {
        UserDefaults defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
        int x = defaults.getUserDefault(dialog.getSelectionKey() + "SelectorX", -1000);
        int y = defaults.getUserDefault(dialog.getSelectionKey() + "SelectorY", -1000);

        if ((x != -1000) && (y != -1000))
            dialog.setLocation(x, y);
        else {
            CommonFunction.centerOnScreen( dialog );
        }
        
        dialog.setVisible(true);
        dispose();
        return dialog.getSelectedTableIndex();
    }
}
