/*
 * Holds one serializable account entry: the account code, its description, a locked flag, an
 * allocation character, a subledger name, a nesting level and a header flag. Each field has a
 * plain setter and getter with no checks, so null strings and any level value are stored as given.
 */
import java.io.Serializable;

public class AccountSelectorData implements Serializable {

  // Instance data
  
    protected String account;
    protected String description;
    protected boolean isLocked;
    protected char allocation;
    protected String subledger;
    /**
     * Stores the value set through setLevel and read back through getLevel.
     */
    protected int indentation;
    protected boolean isHeader;
    

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAccount() {
		return(account);
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return(description);
	}
    
	public void setLocked(boolean locked) {
		isLocked = locked;
	}
	
	public boolean isLocked() {
		return(isLocked);
	}

	public void setAllocation(char allocation) {
		this.allocation = allocation;
	}
	
	public char getAllocation() {
		return(allocation);
	}
	
	public void setSubledger(String subledger) {
		this.subledger = subledger;
	}
	
	public String getSubledger() {
		return(subledger);
	}
	
	public void setLevel(int level) {
		indentation = level;
	}
	
	public int getLevel() {
		return(indentation);
	}
	
	/**
	 * Marks the entry as a header row rather than a plain account.
	 */
	public void setHeader(boolean flag) {
		isHeader = flag;
	}
	
	public boolean isHeader() {
		return(isHeader);
	}
	
}
