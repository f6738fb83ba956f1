/*
 * Holds one transaction's header values, flags and line lists, and derives display and balance
 * values from them. clone copies the base object and then replaces each list reference with the
 * result of CommonFunction.deepCopy. setFieldMapping fills the transient map from header fields or
 * from the first line, then gives every line the same default list; addLine and replaceLine apply
 * the stored default list to each new line, so that list should be set first. addLine, replaceLine
 * and deleteLine set status to 6 and clear isSaved, and isSaveable and isPostable decide from
 * status.
 */
import java.io.Serializable;
import java.util.Vector;

public class TransactionDocument extends CloneableObject implements Serializable {

    /**
     * Holds TransactionLine elements, cast on each read; most methods dereference it without a
     * null check, so it must be set before they are called.
     */
    protected Vector lineList;
    protected Vector deletedLineList;
    protected Vector entityBalancingLineList;
    protected Vector periodBalancingLineList;
    /**
     * setFieldMapping shows 0, 1 and 2 as Posted, Completed and Suspended, and isPostable requires
     * 1.
     */
    protected int completionStatus;
    protected int style;
    protected int transactionNo;
    protected int firstRowNo;
    /**
     * Edits set 6; isSaveable rejects 0 and 5, while isPostable requires 5.
     */
    protected int status;
    /**
     * Stored as short but returned by the getters widened to int.
     */
    protected short idNumber, timeStamp;
    protected char type;
    protected String docName;
    protected String userId;
    protected String date;
    protected String timeString;
    protected boolean isJournalEntry;
    protected boolean isSaved;
    protected boolean isPosted;
    protected boolean isPostable;
    protected boolean isDone;
    protected boolean isRestatement;

    /**
     * Transient, so serialization skips these two lists and a deserialized document has them null
     * until setFieldMapping or their setters run.
     */
    protected transient Vector map;
    protected transient Vector lineDefaultList;

    private static final long serialVersionUID = 1;

    public Object clone() {
        // super.clone leaves every Vector field shared with the original, so the setters below
        // replace each one with what CommonFunction.deepCopy returns. lineList is copied with no
        // null check; the other lists are copied only when non-null, so a null list stays null in
        // the clone.
        TransactionDocument doc = (TransactionDocument) super.clone();
        doc.setLineList(CommonFunction.deepCopy(lineList));
        if (deletedLineList != null)
            doc.setDeletedLineList(CommonFunction.deepCopy(deletedLineList));
        if (entityBalancingLineList != null)
            doc.setEntityBalancingLineList(CommonFunction.deepCopy(entityBalancingLineList));
        if (periodBalancingLineList != null)
            doc.setPeriodBalancingLineList(CommonFunction.deepCopy(periodBalancingLineList));
        if (map != null)
            doc.setFieldMap(CommonFunction.deepCopy(map));
        if (lineDefaultList != null)
            doc.setLineDefaultList(CommonFunction.deepCopy(lineDefaultList));
        return doc;
    }

    public void setLineList(Vector l) {
        lineList = l;
    }

    public Vector getLineList() {
        return lineList;
    }

    public void setDeletedLineList(Vector l) {
        deletedLineList = l;
    }

    public Vector getDeletedLineList() {
        return deletedLineList;
    }

    public void setEntityBalancingLineList(Vector l) {
        entityBalancingLineList = l;
    }

    public Vector getEntityBalancingLineList() {
        return entityBalancingLineList;
    }

    public void setPeriodBalancingLineList(Vector l) {
        periodBalancingLineList = l;
    }

    public Vector getPeriodBalancingLineList() {
        return periodBalancingLineList;
    }

    public void setCompletionStatus(int n) {
        completionStatus = n;
    }

    public int getCompletionStatus() {
        return completionStatus;
    }

    public void setStyle(int n) {
        style = n;
    }

    public int getStyle() {
        return style;
    }

    public void setTransactionNumber(int n) {
        transactionNo = n;
    }

    public int getTransactionNumber() {
        return transactionNo;
    }

    public void setFirstRowNumber(int n) {
        firstRowNo = n;
    }

    public int getFirstRowNumber() {
        return firstRowNo;
    }

    public void setStatus(int n) {
        status = n;
    }

    public int getStatus() {
        return status;
    }

    public void setIdNumber(short id) {
        idNumber = id;
    }

    public int getIdNumber() {
        return idNumber;
    }

    public void setTimeStamp(short ts) {
        timeStamp = ts;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setType(char t) {
        type = t;
    }

    /**
     * Returns the char's numeric code widened to int, not the character itself; for example, type
     * 'J' is returned as 74.
     */
    public int getType() {
        return type;
    }

    public void setDocumentName(String s) {
        docName = s;
    }

    public String getDocumentName() {
        return docName;
    }

    public void setUserId(String s) {
        userId = s;
    }

    public String getUserId() {
        return userId;
    }

    public void setDate(String s) {
        date = s;
    }

    public String getDate() {
        return date;
    }

    public void setTime(String s) {
        timeString = s;
    }

    public String getTime() {
        return timeString;
    }

    public void setJournalEntry(boolean b) {
        isJournalEntry = b;
    }

    public boolean isJournalEntry() {
        return isJournalEntry;
    }

    public void setSaved(boolean b) {
        isSaved = b;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setPosted(boolean b) {
        isPosted = b;
    }

    public boolean isPosted() {
        return isPosted;
    }

    public void setPostable(boolean b) {
        isPostable = b;
    }

    public void setDone(boolean b) {
        isDone = b;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setRestatement(boolean b) {
        isRestatement = b;
    }

    public boolean isRestatement() {
        return isRestatement;
    }

    public String getObjCClassName() {
        return "SFDocument";
    }

    /**
     * Slots in map need not line up one-to-one with elts. A system-generated packet whose
     * questionType is outside 3 to 8 appends nothing, and a user packet appends nothing when there
     * are no lines.
     */
    public void setFieldMapping(Vector elts, Vector l) {
        // An existing map is cleared and reused rather than replaced, so a reference obtained
        // earlier from getFieldMap sees the new contents.
        if (map == null)
            map = new Vector();
        else
            map.removeAllElements();
        lineDefaultList = l;
        int mapSize = elts.size();
        for (int i = 0; i < mapSize; i++) {
            MasterQuestionPacket q = (MasterQuestionPacket) elts.elementAt(i);
            if (q.questionNumber() == 0) { // System-generated
                // System values come from the header fields; for example, transactionNo 42 under
                // questionType 8 is appended as the text "42".
                switch (q.questionType()) {
                    case 3:
                        map.addElement(docName);
                        break;
                    case 5:
                        map.addElement(userId);
                        break;
                    case 6:
                        map.addElement(date);
                        break;
                    case 7:
                        map.addElement(timeString);
                        break;
                    case 8:
                        map.addElement(MutableString.stringWithFormat("%d", transactionNo));
                        break;
                    case 4: {
                        // A completionStatus other than 0, 1 or 2 leaves s empty, and the empty
                        // string is still appended.
                        String s = "";
                        switch (completionStatus) {
                            case 0:
                                s = "Posted";
                                break;
                            case 1:
                                s = "Completed";
                                break;
                            case 2:
                                s = "Suspended";
                                break;
                        }
                        map.addElement(s);
                    } break;
                    default:
                        break;
                }
            } else {
                // Non-system questions read only the first line; dataType 7, 9, 10 and 20 use
                // dedicated getters, and any other dataType goes through getValue(q).
                if (lineList.size() > 0) {
                    TransactionLine l1 = (TransactionLine) lineList.elementAt(0);
                    switch (q.dataType()) {
                        case 7:
                            map.addElement(l1.getPeriod());
                            break;
                        case 9:
                            map.addElement(l1.getPrefix());
                            break;
                        case 10:
                            map.addElement(l1.getAccount());
                            break;
                        case 20:
                            map.addElement(l1.getSubledger());
                            break;
                        default:
                            map.addElement(l1.getValue(q));
                            break;
                    }
                }
            }
        }
        // Runs after the header map is built and hands the same default list l to every existing
        // line.
        int listSize = lineList.size();
        for (int i = 0; i < listSize; i++)
            ((TransactionLine) lineList.elementAt(i)).setFieldMapping(l);
    }

    public void setFieldMap(Vector m) {
        map = m;
    }

    public Vector getFieldMap() {
        return map;
    }

    public void setLineDefaultList(Vector l) {
        lineDefaultList = l;
    }

    /**
     * The new line goes at the end. Status 6 keeps the document saveable but not postable until
     * status is set to 5 again.
     */
    public void addLine(TransactionLine l) {
        lineList.addElement(l);
        l.setFieldMapping(lineDefaultList);
        status = 6;
        isSaved = false;
    }

    public void replaceLine(TransactionLine l, int index) {
        // Vector.setElementAt throws for an index outside the list before anything is changed, so
        // the status and isSaved stay as they were.
        lineList.setElementAt(l, index);
        l.setFieldMapping(lineDefaultList);
        status = 6;
        isSaved = false;
    }

    /**
     * The amounts are summed in double and rounded at the largest precision among the lines; for
     * example, 10.5 (precision 1) and -3.25 (precision 2) give 7.25, passed with 2 places. An
     * empty list passes 0 with 0 places.
     */
    public double getBalance() {
        double balance = 0;
        int numDecimalPlaces = 0;
        int listSize = lineList.size();
        for (int i = 0; i < listSize; i++) {
            TransactionLine l = (TransactionLine) lineList.elementAt(i);
            balance += l.getAmount();
            numDecimalPlaces = Math.max(numDecimalPlaces, l.getAmountPrecision());
        }
        return CommonFunction.roundOffDecimal(balance, numDecimalPlaces);
    }

    public int getNumberOfLines() {
        return lineList.size();
    }

    /**
     * The removed line is not recorded in deletedLineList; that list changes only through its
     * setter.
     */
    public void deleteLine(int i) {
        lineList.removeElementAt(i);
        status = 6;
        isSaved = false;
    }

    /**
     * An index outside the list gives null instead of the exception that deleteLine and
     * replaceLine would raise.
     */
    public TransactionLine getLineAt(int i) {
        if (i >= lineList.size() || i < 0)
            return null;
        else
            return (TransactionLine) lineList.elementAt(i);
    }

    public boolean isSaveable() {
        return (status != 5 && status != 0);
    }

    /**
     * Requires status 5, the one value besides 0 that isSaveable rejects, so a postable document
     * is never saveable.
     */
    public boolean isPostable() {
        return (status == 5 && completionStatus == 1);
    }

    public void removeSystemGeneratedLines() {
        // Walks from the end so a removal does not shift lines not yet visited; a forward loop
        // would skip the line after each removed one. Unlike deleteLine, status and isSaved stay
        // unchanged.
        for (int i = lineList.size() - 1; i >= 0; --i) {
            if (((TransactionLine) lineList.elementAt(i)).getStatus() == 3)
                lineList.removeElementAt(i);
        }
    }

}
