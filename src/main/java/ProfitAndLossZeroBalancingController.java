import java.util.Vector;

import javax.swing.Icon;

public class ProfitAndLossZeroBalancingController 
	extends ZeroBalancingController
{
	private Vector accounts;

	private Icon tickIcon;

	/** Constructor. */
	public ProfitAndLossZeroBalancingController(
		AccountPrototypeController accountManager)
	{
		super(accountManager);
		browser.setMultipleSelectionAllowed(true);
		browser.setCellClass(iconTextCellClass == null
			? (iconTextCellClass = classForName("IconTextCell"))
			: iconTextCellClass, 0);
		browser.setEmulateControlKey(true);
		tickIcon = ResourceLocator.getImageIconForFile("tickMark.gif");
	}
	
	/** Returns the window title. */
	public String getWindowTitle()
	{
		return "Profit & Loss";
	}
	
	/** Returns the option box title. */
	public String getOptionBoxTitle()
	{
		return "Profit & Loss balancing";
	}
	
	/** Returns the option cell title for the given row. */
	public String getOptionCellTitle(int row)
	{
		switch (row)
		{
			case 0:
				return "Set accounts for Profit & Loss balancing";
			default:
				return "No special treatment for Profit & Loss accounts";
		}
	}
	
	/** Returns the browser box title. */
	public String getBrowserBoxTitle()
	{
		return "Profit & loss balancing accounts";
	}
	
	/** Returns the field prefix. */
	public String getDefaultPrefix()
	{
		return "LZB";
	}
	
	public String getHelpFileName ()
	{
		return "WPZPL.rtf";
	}
  
	/** Handles row change events; selecting the inactive row clears
		the balancing accounts. */
	public void rowSelected(int row, Matrix matrix)
	{
		if (row == 1)
		{
			accountManager.setProfitAndLossBalancingAccount(null);
		}
		super.rowSelected(row, matrix);
	}



	/** Loads components into the account box when
		the active state changes. */
	public synchronized void loadAccountComponents(boolean current)
	{
		boolean active;

		if (current)
		{
			active = true;
		}
		else
		{
			accounts = accountManager.getProfitAndLossBalancingAccounts();
			active = (accounts != null);
			optionMatrix.setSelectedRow(active ? 0 : 1);
		}
		if (active)
		{
			int level = accountManager.getLevelCount() - 1;
			Vector leaves = accountManager.getComponents(level);
			int leafCount = leaves.size();
			browser.empty();
			AccountPacket packet;
			String [] text = new String[2];
			for (int i = 0; i < leafCount; ++i)
			{
				packet = (AccountPacket)leaves.elementAt(i);
				text[0] = packet.getValue();
				text[1] = packet.getDescription();
				
				browser.addRow(text);
			}
			if (accounts != null)
			{
				// set the selected profit and loss accounts
				
				IconTextCell cell;
				int accountCount = accounts.size();
				for (int i = 0; i < accountCount; ++i)
				{
					String account = (String)accounts.elementAt(i);
					for (int j = 0; j < leafCount; ++j)
					{
						if (account.equals(browser.getText(j, 0)))
						{
							browser.setSelectedRow(j, 0);
							cell = (IconTextCell)browser.getCell(j, 0);
							cell.setIcon(tickIcon);
							break;
						}
					}
				}
			}
			
			browser.doLayout();
			browser.scrollSelectedRowToVisible();
			contentPane.remove(inactiveText);
			contentPane.add(browserBox);
		}
		else
		{
			contentPane.remove(browserBox);
			contentPane.add(inactiveText);
		}
	}


	/** Handles browser row selection events: ticks the selected rows
		and stores their accounts. */
	public void didSelectRows(
		ListBrowser browser, Vector selections, int columnNo)                     
	{
		IconTextCell cell;
		int rowCount = browser.getNumberOfRows();
		for (int row = 0; row < rowCount; ++row)
		{
			cell = (IconTextCell)browser.getCell(row, 0);
			cell.setIcon(null);
		}
		Vector selectedAccounts = new Vector ();
		rowCount = selections.size();
		for (int row = 0; row < rowCount; row++)
		{
			cell = (IconTextCell)browser.getCell(
				((Integer)selections.elementAt(row)).intValue(), 0);
			cell.setIcon(tickIcon);
			selectedAccounts.add(cell.getText());
		}
		accountManager.setProfitAndLossBalancingAccount(selectedAccounts);
	}

    // Loads a class by name, turning a missing class into an error.
    static Class classForName(String className)
    {
	   Class aClass;
	   try
	   {
		   aClass = Class.forName (className);
	   }
	   catch (ClassNotFoundException e)
	   {
		   throw new NoClassDefFoundError(e.getMessage());
	   }
	   return aClass;
    }
	static Class iconTextCellClass;
}
