/*
 * Hides the accounts payable window when it is closed, instead of disposing of it.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AccountsPayableControllerClosure extends WindowAdapter
{
	private final AccountsPayableController owner;

	AccountsPayableControllerClosure(AccountsPayableController owner)
	{
		this.owner = owner;
	}
	public void windowClosing(WindowEvent event)
	{
		owner.setVisible(false);
	}
}
