/*
 * Serializable data for one suggested distribution. It holds a named list of transaction lines, an
 * original amount, a distribution type, and optional GL prefix, account and subledger triggers,
 * each with a used flag. setLineList resets each line's field states and re-adds one false state
 * per browsable question in the line's template, while setLineListFromServer keeps the vector as
 * it is. The trigger-flag setters copy the trigger from the first line when turned on and clear it
 * when turned off. The edited, saved and selected-line values are not serialized.
 */
import java.io.Serializable;
import java.util.Vector;

public class SuggestedDistributionBundle implements Serializable {
    /**
     * Starts as an empty TossingVector, and both line-list setters replace it with the caller's
     * vector.
     */
    private Vector lineList = new TossingVector();
    private String bundleName;
    private String bundleDescr;
    private String glPrefixTrigger;
    private String glNumberTrigger;
    private String slNumberTrigger;
    private double originalAmount;
    private int amountOption;
    private boolean isPrefixUsed;
    private boolean isAccountUsed;
    private boolean isSubledgerUsed;
    private boolean isAllocationsUsed;
    /**
     * Transient fields come back as false, false and 0 after deserialization.
     */
    private transient boolean isEdited;
    private transient boolean isSaved;
    private transient int selectedLineIndex;
    
    public void setLineList(Vector aVector) {
        this.lineList = aVector;
        int size = lineList.size();
        for(int i=0; i<size; i++) {
            TransactionLine line = (TransactionLine)lineList.elementAt(i);
            line.clearFieldStates();
            // Each line's template is looked up by its template name and clone name.
            TemplatePacket template = TransactionTemplateManager.getTemplate(
                    line.getTemplateName(), line.getCloneName());
            Vector lineQuestionList = template.packetArray();
            
            int packetSize = lineQuestionList.size();
            for(int pIndex=0; pIndex<packetSize; pIndex++) {
                Object packet = lineQuestionList.elementAt(pIndex);
                // The exact runtime class name is compared, so subclasses of MasterQuestionPacket
                // are not matched, unlike with instanceof.
                if(packet.getClass().getName().equals("MasterQuestionPacket")) {
                    MasterQuestionPacket p = (MasterQuestionPacket)packet;
                    if(p.isBrowsable()) {
                        // Example: a template with three browsable questions numbered 2, 5 and 9
                        // gives the line three false states under those numbers.
                        line.addFieldState(p.questionNumber(), false);
                    }
                }
            }
        }
    }
    
    public void setLineListFromServer(Vector aVector) {
        this.lineList = aVector;
    }
    
    public void addLine(TransactionLine aLine) {
        this.lineList.addElement(aLine);
    }
    
    public void setName(String aString) {
        this.bundleName = aString;
    }
    
    public void setDescription(String aString) {
        this.bundleDescr = aString;
    }

    public void setPrefixTrigger(String aString) {
        this.glPrefixTrigger = aString;
    }

    public void setAccountTrigger(String aString) {
        this.glNumberTrigger = aString;
    }

    public void setSubledgerTrigger(String aString) {
        this.slNumberTrigger = aString;
    }
    
    public void setOriginalAmount(double aValue) {
        this.originalAmount = aValue;
    }

    public void setDistributionType(int aValue) {
        this.amountOption = aValue;
    }

    /**
     * Changes only the flag and leaves the stored prefix trigger as it is, unlike
     * setPrefixTriggerFlag.
     */
    public void setPrefixUsed(boolean flag) {
        this.isPrefixUsed = flag;
    }

    public void setAccountUsed(boolean flag) {
        this.isAccountUsed = flag;
    }

    public void setSubledgerUsed(boolean flag) {
        this.isSubledgerUsed = flag;
    }

    public void setAllocationUsed(boolean flag) {
        this.isAllocationsUsed = flag;
    }

    public void setEdited(boolean flag) {
        this.isEdited = flag;
    }

    public void setSaved(boolean flag) {
        this.isSaved = flag;
    }
    
    public void setSelectedLineIndex(int aValue) {
        this.selectedLineIndex = aValue;
    }
    
    public Vector getLineList() {
        return this.lineList;
    }
    
    public String getName() {
        return this.bundleName;
    }
    
    public String getDescription() {
        return this.bundleDescr;
    }
    
    public String getPrefixTrigger() {
        return this.glPrefixTrigger;
    }
    
    public String getAccountTrigger() {
        return this.glNumberTrigger;
    }
    
    public String getSubledgerTrigger() {
        return this.slNumberTrigger;
    }

    public double getOriginalAmount() {
        return this.originalAmount;
    }
    
    public int getDistributionType() {
        return this.amountOption;
    }

    public boolean isPrefixUsed() {
        return this.isPrefixUsed;
    }
    
    public boolean isAccountUsed() {
        return this.isAccountUsed;
    }
    
    public boolean isSubledgerUsed() {
        return this.isSubledgerUsed;
    }
    
    public boolean isAllocationUsed() {
        return this.isAllocationsUsed;
    }
    
    public boolean isEdited() {
        return this.isEdited;
    }

    public boolean isSaved() {
        return this.isSaved;
    }
    
    public int getSelectedLineIndex() {
        return this.selectedLineIndex;
    }
    
    public String getObjCClassName() {
        return "SFSuggestedDistributionBundle";
    }
    
    public void setPrefixTriggerFlag(boolean aFlag) {
        this.isPrefixUsed = aFlag;
        // Turning the flag on reads the prefix from the first line. An empty line list makes
        // firstElement throw NoSuchElementException.
        if(aFlag) {
            this.glPrefixTrigger = ((TransactionLine)lineList.firstElement()).getPrefix();
        }
        else {
            // Turning it off clears the trigger, so turning it on again rereads the current first
            // line.
            this.glPrefixTrigger = null;
        }
    }
    
    public void setAccountTriggerFlag(boolean aFlag) {
        this.isAccountUsed = aFlag;
        if(aFlag) {
            // Same rule as the prefix trigger: the account comes from the first line, and an empty
            // list throws.
            this.glNumberTrigger = ((TransactionLine)lineList.firstElement()).getAccount();
        }
        else {
            this.glNumberTrigger = null;
        }
    }
    
    public void setSubledgerTriggerFlag(boolean aFlag) {
        this.isSubledgerUsed = aFlag;
        if(aFlag) {
            // The subledger trigger follows the same first-line rule.
            this.slNumberTrigger = ((TransactionLine)lineList.firstElement()).getSubledger();
        }
        else {
            this.slNumberTrigger = null;
        }
    }
}
