/*
 * Frame that owns and runs the modal account selector dialog. Callers pass the account list, which
 * is filtered to accounts whose name equals the controller's template. They may then set the
 * current account and call display, which blocks until the dialog hides. The dialog writes the
 * choice back through setSelectedOption.
 */
import java.util.Vector;

import javax.swing.JFrame;

public class ControllingAccountSelector extends JFrame
{
	public ControllingAccountSelector(MasterControllerListener controller)
	{
		this.controller = controller;
		template = this.controller.getTemplate();
		setIconImage(ResourceLocator.getImage("main.gif"));
		dialog = new ControllingAccountSelectorDialog(this);
	}

	/**
	 * template.equals is used, so accounts with a null name never match; the dialog's row indexes
	 * follow this filtered list.
	 */
	public void setControlAccountData(Vector accountDataList)
	{
		Vector filteredAccountList = new Vector();
		int listSize = accountDataList.size();
		ControlAccountData accountData;
		for (int i = 0; i < listSize; i++)
		{
			accountData = (ControlAccountData)accountDataList.elementAt(i);
			if (template.equals(accountData.name()))
				filteredAccountList.addElement(accountData);
		}
		dialog.setControlAccountData(filteredAccountList);
	}

	/**
	 * Call after setControlAccountData; the dialog searches the list set there.
	 */
	public void setCurrentControllingAccount(ControlAccountData currentAccount)
	{
		dialog.setCurrentControllingAccount(currentAccount);
	}

	/**
	 * show() on the modal dialog blocks until the dialog hides itself. By then setSelectedOption
	 * has stored the chosen account, or null after Cancel.
	 */
	public ControlAccountData display()
	{
		CommonFunction.centerOnScreen(dialog);
		dialog.show();
		dispose();
		return controlAccountData;
	}

	public void setSelectedOption(ControlAccountData controlAccountData)
	{
		this.controlAccountData = controlAccountData;
	}

	/**
	 * Call only after a non-null selection, because controlAccountData is dereferenced directly.
	 */
	public String getSelectedname()
	{
		String accountName;
		String prefix = controlAccountData.glPrefix();
		String number = controlAccountData.glNumber();
		if (prefix != null)
			accountName = new StringBuffer().append(prefix).append(" ").append(number).toString();
		else
			accountName = number;
		return accountName;
	}

	private int option;
	private String template;
	private ControllingAccountSelectorDialog dialog;
	private MasterControllerListener controller;
	private ControlAccountData controlAccountData;
}
