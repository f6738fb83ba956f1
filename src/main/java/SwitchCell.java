import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Special purpose Cell for setting up switch-like targets.
 *
 */
public class SwitchCell
    extends PlainCell
    implements ActionListener {

    protected JCheckBox checkBox = new JCheckBox();
    protected int index;
    protected SwitchCellListener delegate;


  /**
   * Constructor that creates a cell with specified field/label.
   *
   * @param   field  The specified field.
   */
    public SwitchCell(String field) {
        super(field);
        checkBox.setSize(checkBox.getPreferredSize());
        checkBox.setMargin(new Insets(0, 0, 0, 0));
        checkBox.addActionListener(new ListenerWeakReference(this));
        add(checkBox);
    }


    public void setSwitchSelected(boolean flag) {
        checkBox.setSelected(flag);
    }


  /**
   * Toggles the switch; the flag is ignored.
   */
    public void setSelected(boolean flag) {
        setSwitchSelected(!isSelected());
    }


  /**
   * Positive when the cell is selected.
   */
    public boolean isSelected() {
        return checkBox.isSelected();
    }


    public void setBackground(Color c) {
        super.setBackground(c);
        checkBox.setBackground(c);
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public void setSwitchDelegate(SwitchCellListener delegate) {
        this.delegate = delegate;
    }

  /**
   * Performs layout on the cell's label.
   */
    protected void doLabelLayout() {
        int y = (getHeight() - checkBox.getHeight()) / 2;
        label.setLocation(checkBox.getX() + checkBox.getWidth() - 5, y);
        label.setSize(getWidth() - label.getX(), label.getHeight());
    }


  /**
   * Performs custom layout.
   */
    public void doLayout() {
        super.doLayout();

        int y = (getHeight() - checkBox.getHeight()) / 2;
        checkBox.setLocation(margin, y);
        doLabelLayout();
    }


  /**
   * Handles action notification.
   */
    public void actionPerformed(ActionEvent e) {
        if (delegate != null)
            delegate.switchChecked(index, checkBox.isSelected());
    }
}
