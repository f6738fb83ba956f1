/**
 * Delegate interface for SwitchCell class.
 */
public interface SwitchCellListener {

  /**
   * Switch checked notification.
   *
   * @param   index      Index of the switched cell.
   * @param   isChecked  Whether checked or not.
   */
    public void switchChecked(int index, boolean isChecked);
}
