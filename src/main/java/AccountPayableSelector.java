/**
 * Wraps an AccountPayableSelectorDialog titled "Select Open Items" for an EditableFrame. display
 * disables the parent's user actions, then centers and shows the dialog. The getters pass through
 * the dialog's chosen account, field name, comparison operator, search value and due date.
 */
public class AccountPayableSelector{
	private AccountPayableSelectorDialog		panel;
	private EditableFrame				parentFrame;


	public AccountPayableSelector(EditableFrame parent, AccountsPayableController delegate){
		parentFrame = parent;
		panel = new AccountPayableSelectorDialog(parent, delegate);
		panel.setTitle("Select Open Items");
	}


	public void display(){
		parentFrame.setAcceptsUserActions(false);
		CommonFunction.centerOnScreen(panel);
		panel.show();
	}


	public String getSelectedAccount(){
		return panel.getSelectedAccount();
	}


	public String getSelectedFieldName(){
		return panel.getSelectedFieldName();
	}


	public String getSelectedComparisonOperator(){
		return panel.getSelectedComparisonOperator();
	}


	public String getSearchValue(){
		return panel.getSearchValue();
	}


	public String getDueDate(){
		return panel.getDueDate();
	}
}
