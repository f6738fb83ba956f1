/*
 * Window listener that tracks whether the owning data entry controller's window is active,
 * attaches the preferences panel to it on activation, and hides the window on close.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MasterDataEntryControllerClosure extends WindowAdapter {
  final private MasterDataEntryController outer;

  MasterDataEntryControllerClosure(MasterDataEntryController outer) { this.outer = outer; }

public void windowActivated(WindowEvent e) {
  // Repeated activation events do not fetch the panel again.
  if (outer.isWindowActive)
    return;
  outer.isWindowActive = true;
  if (outer.controller.isPreferencesPanelVisible()) {
    outer.preferencesPanel = outer.controller.getPreferencesPanel(outer);
    outer.preferencesPanel.setDelegate(outer);
  }
}

public void windowDeactivated(WindowEvent e) {
  outer.isWindowActive = false;
}

public void windowClosing(WindowEvent e) {
  outer.setVisible(false);
}

}
