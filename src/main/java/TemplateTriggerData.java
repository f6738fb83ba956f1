/** This class captures details of a trigger event. The prefix, account, document, template and clone are held
as strings and the sign as a char.*/

public class TemplateTriggerData {
    
    /**
     * Fields are protected rather than private, so subclasses and classes in the same package can
     * read and change them without going through the setters below.
     */
    protected String        prefix;
    protected String        account;
    protected String        document;
    protected String        template;
    protected String        clone;
    protected char          sign;
    
    /**
     * Stores each argument exactly as passed, with nothing checked, so null strings and any sign
     * character are kept as given.
     */
    public TemplateTriggerData(String prefix, String account, String document, String template, String clone, char sign) {
        
        this.prefix = prefix;
        this.account = account;
        this.document = document;
        this.template = template;
        this.clone = clone;
        this.sign = sign;
    }
    
    /**
     * Each setter replaces one field without validation, and each getter returns the stored value
     * unchanged.
     */
    public void setPrefix(String prefix) {this.prefix = prefix;}
    
    public String getPrefix() {return(prefix);}
    
    public void setAccount(String account) {this.account = account;}
    
    public String getAccount() {return(account);}
    
    public void setDocument(String document) {this.document = document;}
    
    public String getDocument() {return(document);}
    
    public void setTemplate(String template) {this.template = template;}
    
    public String getTemplate() {return(template);}
    
    public void setClone(String clone) {this.clone = clone;}
    
    public String getClone() {return(clone);}
    
    public void setSign(char sign) {this.sign = sign;}
    
    public char getSign() {return(sign);}
    
    
}
