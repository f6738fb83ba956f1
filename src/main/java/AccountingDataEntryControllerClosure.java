/*
 * Window listener that works directly on an AccountingDataEntryController's fields. It re-attaches
 * the preferences panel on activation and shuts the data entry down on closing.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AccountingDataEntryControllerClosure extends WindowAdapter
{
	private final AccountingDataEntryController owner;

	AccountingDataEntryControllerClosure(AccountingDataEntryController owner)
	{
		this.owner = owner;
	}
	public void windowActivated(WindowEvent event)
	{
		if (!owner.isWindowActive)
		{
			owner.isWindowActive = true;
			if (owner.controller.isPreferencesPanelVisible())
			{
				// getPreferencesPanel returns the panel already created, so only its delegate
				// moves to this window.
				owner.preferencesPanel = owner.controller.getPreferencesPanel(owner);
				owner.preferencesPanel.setDelegate(owner);
			}
		}
	}
	public void windowDeactivated(WindowEvent event)
	{
		owner.isWindowActive = false;
	}
	public void windowClosing(WindowEvent event)
	{
		WindowManager.removeWindow(owner.frame);
		owner.controller.closeAllDataEntryControllers();
		if (owner.openItemController != null)
		{
			owner.openItemController.setVisible(false);
		}
		if (owner.accountsPayableController != null)
		{
			owner.accountsPayableController.setVisible(false);
		}
		owner.setVisible(false);
		// Defaults are saved last, after every related window is hidden.
		owner.defaults.save();	
	}
}
