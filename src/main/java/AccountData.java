/*
 * Serializable holder for one account: prefix and account codes with their names, subledger and
 * source-document settings, name and due-date field names, bank and discount accounts, three char
 * flags, an int number and a short match field. It is filled either through the full constructor
 * or through the no-argument constructor plus setters. Every accessor reads or writes one field
 * directly, with no validation or conversion.
 */
import java.io.Serializable;

/**
	AccountData is a data-only class used to store
	information about an account.
 */
public class AccountData implements Serializable {
	/**
	 * The fields are protected, so subclasses and classes in the same package can read and write
	 * them without the accessors.
	 */
	protected String prefix;
	protected String account;
	protected String prefixName;
	protected String accountName;
	protected String subLedger;
	protected String sourceDocName;
	protected String nameField;
	protected String dueDateField;
	protected String bankAccount;
	protected String discountAccount;

	protected char allocation;
	protected char matchStrategy;
	protected char sign;

	protected int number;
	/**
	 * The setter takes a short, so int values need an explicit cast by callers.
	 */
	protected short matchField;

	/**
		Constructor
	*/
	public AccountData(){}
	/**
	 * The no-argument constructor above leaves every string null. This one copies its parameters
	 * in declaration order without checks; because ten String parameters are adjacent, swapping
	 * two compiles silently.
	 */
	public AccountData(
		String prefix,
		String account,
		String prefixName,
		String accountName,
		String subLedger,
		String sourceDocName,
		String nameField,
		String dueDateField,
		String bankAccount,
		String discountAccount,

		char allocation,
		char matchStrategy,
		char sign,

		int number,
		short matchField)
	{
		this.prefix = prefix;
		this.account = account;
		this.prefixName = prefixName;
		this.accountName = accountName;
		this.subLedger = subLedger;
		this.sourceDocName = sourceDocName;
		this.nameField = nameField;
		this.dueDateField = dueDateField;
		this.bankAccount = bankAccount;
		this.discountAccount = discountAccount;

		this.allocation = allocation;
		this.matchStrategy = matchStrategy;
		this.sign = sign;

		this.number = number;
		this.matchField = matchField;
	}

	// ACCESSORS

	public void setPrefix(String prefix){
		this.prefix = prefix;
	}

	public String getPrefix(){
		return this.prefix;
	}

	public void setAccount(String account){
		this.account = account;
	}

	public String getAccount(){
		return this.account;
	}

	public void setPrefixName(String prefixName){
		this.prefixName = prefixName;
	}

	public String getPrefixName(){
		return this.prefixName;
	}

	public void setAccountName(String accountName){
		this.accountName = accountName;
	}

	public String getAccountName(){
		return this.accountName;
	}

	public void setSubLedger(String subLedger){
		this.subLedger = subLedger;
	}

	public String getSubLedger(){
		return this.subLedger;
	}

	public void setSourceDocName(String sourceDocName){
		this.sourceDocName = sourceDocName;
	}

	public String getSourceDocName(){
		return this.sourceDocName;
	}

	public void setNameField(String nameField){
		this.nameField = nameField;
	}

	public String getNameField(){
		return this.nameField;
	}

	public void setDueDateField(String dueDateField){
		this.dueDateField = dueDateField;
	}

	public String getDueDateField(){
		return this.dueDateField;
	}

	public void setBankAccount(String bankAccount){
		this.bankAccount = bankAccount;
	}

	public String getBankAccount(){
		return this.bankAccount;
	}

	public void setDiscountAccount(String discountAccount){
		this.discountAccount = discountAccount;
	}

	public String getDiscountAccount(){
		return this.discountAccount;
	}

	public void setAllocation(char allocation){
		this.allocation = allocation;
	}

	public char getAllocation(){
		return this.allocation;
	}

	public void setMatchStrategy(char matchStrategy){
		this.matchStrategy = matchStrategy;
	}

	public char getMatchStrategy(){
		return this.matchStrategy;
	}

	public void setSign(char sign){
		this.sign = sign;
	}

	public char getSign(){
		return this.sign;
	}

	public void setNumber(int number){
		this.number = number;
	}

	public int getNumber(){
		return this.number;
	}

	/**
	 * Narrowing an int larger than 32767 to short before this call wraps around; for example,
	 * 40000 becomes -25536.
	 */
	public void setMatchField(short matchField){
		this.matchField = matchField;
	}

	public short getMatchField(){
		return this.matchField;
	}
}
