/*
 * Serializable value object for one account-chart entry: either a header row (only header set) or
 * an account or prefix with value, description, level, status flags, matching settings and linked
 * account fields. Prefix entries built with the four-argument constructor get a leaves vector. The
 * three transient flags are not serialized; readObject sets isEnabled and isSaved to true, so
 * packets received by deserialization count as enabled and saved, while locally built ones start
 * unsaved.
 */
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

public class AccountPacket implements Serializable{
    /**
     * A non-null header marks a header row; AccountListBrowser will not start a drag on such a
     * row.
     */
    private String                      header;
    private String                      value;
    private String                      description;
    private boolean						isPrefix;
    private int                         level;
    /**
     * Created only for prefixes in the four-argument constructor, and null otherwise.
     */
    private Vector						leaves;
    private String                      subledger;
    /**
     * AccountListBrowser shows 0 as no allocation icon, 1 as the past icon, and any other value as
     * the future icon.
     */
    private byte                        allocation;
    private boolean						isLocked;
    private boolean						isOpenItem;
    private short                       matchField;
    private boolean						isAutomaticMatch;
    private boolean						isPrimaryOnPositive;
    private boolean						isCheckWriting;
    private String                      sourceDocument;
    private String                      payToField;
    private String                      dueDateField;
    private String                      bankAccount;
    private String                      discountAccount;

    /**
     * These three flags are lost on serialization; readObject restores isEnabled and isSaved
     * afterwards.
     */
    private transient boolean					isDragging;
    private transient boolean					isEnabled;
    private transient boolean					isSaved;
    
    
    /**
     * Leaves isEnabled false, so isDragging reports false until setEnabled(true).
     */
    public AccountPacket(){
    }
    
    /**
     * Header-only packet; value and description stay null and isEnabled stays false.
     */
    public AccountPacket(String header){
        this.header = header;
    }
    
    
    /**
     * Only this constructor enables the packet and, for prefixes, creates the leaves vector.
     */
    public AccountPacket(String value, String description, boolean isPrefix, int level){
        this.value = value;
        this.description = description;
        this.level = level;
        this.isPrefix = isPrefix;
        if ( isPrefix )
            leaves = new Vector();
        isEnabled = true;
        allocation = 0;
    }
    
    
    public void setValue(String value){
        this.value = value;
    }
    
    
    public String getValue(){
        return value;
    }
    
    
    public void setDescription(String description){
        this.description = description;
    }
    
    
    public String getDescription(){
        return description;
    }
    
    
    public void setLevel(int level){
        this.level = level;
    }
    
    
    public int getLevel(){
        return level;
    }
    
    
    /**
     * Changing the flag neither creates nor drops leaves; getLeafCount still reports 0 when leaves
     * is null.
     */
    public void setPrefix(boolean isPrefix){
        this.isPrefix = isPrefix;
    }
    
    
    public boolean isPrefix(){
        return isPrefix;
    }
    
    
    /**
     * Returns 0 when leaves is null, so callers can loop without checking isPrefix.
     */
    public int getLeafCount(){
        if ( leaves != null )
            return leaves.size();
        return 0;
    }
    
    
    /**
     * Has no null or range check; index must be below getLeafCount().
     */
    public AccountPacket getLeaf(int index){
        return (AccountPacket)leaves.elementAt(index);
    }
    
    
    public void setHeader(String header){
        this.header = header;
    }
    
    
    public String getHeader(){
        return header;
    }
    
    
    public void setSubledger(String subledger){
        this.subledger = subledger;
    }
    
    
    public String getSubledger(){
        return subledger;
    }
    
    
    public void setAllocation(byte allocation){
        this.allocation = allocation;
    }
    
    
    public byte getAllocation(){
        return allocation;
    }
    
    
    public void setLocked(boolean isLocked){
        this.isLocked = isLocked;
    }
    
    
    public boolean isLocked(){
        return isLocked;
    }
    
    
    public void setOpenItem(boolean isOpenItem){
        this.isOpenItem = isOpenItem;
    }
    
    
    public boolean isOpenItem(){
        return isOpenItem;
    }
    
    
    public void setMatchField(short matchField){
        this.matchField = matchField;
    }
    
    
    public short getMatchField(){
        return matchField;
    }
    
    
    public void setAutomaticMatch(boolean isAutomaticMatch){
        this.isAutomaticMatch = isAutomaticMatch;
    }
    
    
    public boolean isAutomaticMatch(){
        return isAutomaticMatch;
    }
    
    
    public void setPrimaryOnPositive(boolean isPrimaryOnPositive){
        this.isPrimaryOnPositive = isPrimaryOnPositive;
    }
    
    
    public boolean isPrimaryOnPositive(){
        return isPrimaryOnPositive;
    }
    
    
    public void setCheckWriting(boolean isCheckWriting){
        this.isCheckWriting = isCheckWriting;
    }
    
    
    public boolean isCheckWriting(){
        return isCheckWriting;
    }
    
    
    public void setSourceDocument(String sourceDocument){
        this.sourceDocument = sourceDocument;
    }
    
    
    public String getSourceDocument(){
        return sourceDocument;
    }
    
    
    public void setPayToField(String payToField){
        this.payToField = payToField;
    }
    
    
    public String getPayToField(){
        return payToField;
    }
    
    
    public void setDueDateField(String dueDateField){
        this.dueDateField = dueDateField;
    }
    
    
    public String getDueDateField(){
        return dueDateField;
    }
    
    
    public void setBankAccount(String bankAccount){
        this.bankAccount = bankAccount;
    }
    
    
    public String getBankAccount(){
        return bankAccount;
    }
    
    
    public void setDiscountAccount(String discountAccount){
        this.discountAccount = discountAccount;
    }
    
    
    public String getDiscountAccount(){
        return discountAccount;
    }
    
    
    public void setDragging(boolean isDragging){
        this.isDragging = isDragging;
    }
    
    
    /**
     * True only while the packet is both enabled and marked as dragging.
     */
    public boolean isDragging(){
        return (isEnabled && isDragging);
    }
    
    
    public void setEnabled(boolean isEnabled){
        this.isEnabled = isEnabled;
    }
    
    
    public boolean isEnabled(){
        return isEnabled;
    }
    
    
    /**
     * There is no setter; this becomes true only through readObject.
     */
    public boolean isSaved(){
        return isSaved;
    }
    
    
    /**
     * Takes an AccountPacket rather than an Object, so it does not override Object.equals, and
     * collections that call equals(Object) compare by identity. It compares value, level,
     * description and the prefix flag; this packet's value and description must be non-null.
     */
    public boolean equals(AccountPacket other){
        if ( other == this )
            return true;
        return (value.equals(other.getValue()) && level == other.getLevel() && description.equals(other.getDescription()) && isPrefix == other.isPrefix());
    }
    
    
    /**
     * Default fields are read first; then the transient flags get the values a received packet
     * needs.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException{
        stream.defaultReadObject();
        isEnabled = true;
        isSaved = true;
    }
    
    
    public String getObjCClassName(){
        return "SFWebAccountPacket";
    }


    /**
     * For example, value "1000" and description "Cash" give "1000 Cash"; a null field prints as
     * "null".
     */
    public String toString(){
        return (value + " " + description);
    }
}
