import java.awt.Font;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/** The TemplatePanel is a JPanel that holds the questions of one template. It is built from a TemplatePacket. */
public class TemplatePanel extends JPanel implements SFFieldEditingListener, SFConstants, AncestorListener {

	/** The name of the template, also used to build help file names. */

    private String name;

    /** The clone identifier of the template, or null. */

    private String clone;

    /** The number of the first field of the template. */

    private int first;

    /** The questionList holds all of the questions that are associated with the template panel. */

    private Vector questionList;

    /** The templatePacket describes the questions and groups of this template. */

    private TemplatePacket templatePacket;

    /** Per-database user defaults, such as whether the change field is shown. */

    private UserDefaults defaults;

    /** A special question that is a text field for a field number. When a valid field number is entered, it will
	jump the cursor to that field. When it is shown, all field numbers are shown as well. */

    private SFQuestion changeQuestion;

    /** A reference kept for the field used to enter subledgers. */

    private SFQuestion subledgerQuestion;

    /** A reference kept for the field that begins the transaction line from the perspective of keyboard navigation. */

    private SFQuestion firstQuestion;

    /** A reference kept for the field that is just before the active button as it relates to keyboard navigation. */

    private SFQuestion lastQuestion;

    /** A reference kept for the field used to enter account prefixes. */

    private SFQuestion prefixQuestion;

    /** A reference kept for the field used to enter account numbers (as text). */

    private SFQuestion accountQuestion;

    /** A reference kept for the field used to enter amounts. */

    private SFQuestion amountQuestion;

    /** A reference kept for the field used to show the current accounting period. */

    private SFQuestion periodQuestion;

    /** A reference kept for the field used to enter the reference number of the transaction. */

    private SFQuestion referenceQuestion;

    /** A reference kept for the field used to enter the date of the transaction. */

    private SFQuestion docDateQuestion;

    /** The controller supplies the database name used by this TemplatePanel. */

    private StepForwardListener controller;

    /** The delegate controls data entry in this <B>TemplatePanel</B>.*/
    
    private AccountingDataEntryController delegate;

    /** A delayer runs actions on questions after a short delay. */
    
    private ActionDelayer delayer;

    /** Holds account definitions; used to look up subledger names. */
    
    private GLAccountManager accountManager;

    /** If a line is in a posted transaction, then it cannot be edited. This records that state for the loaded line. */
    
    private boolean isPosted;

    public TemplatePanel (StepForwardListener controller, TemplatePacket templatePacket, String name, String clone, 
                          AccountingDataEntryController delegate)
    {
	super();
        this.controller = controller;
        this.delegate = delegate;
	questionList = new Vector();
	Vector lockedList = new Vector();
        delayer = new ActionDelayer();
	this.templatePacket = templatePacket;
	this.name = name;
	this.clone = clone;
	changeQuestion = null;
        defaults = UserDefaults.getHandle(getDatabaseName());
	setLayout(null);
	setOpaque(false);

	first = this.templatePacket.firstField();
	addPacketArray(this.templatePacket.packetArray(), this, null);
	reconnectFields(true);
	setChangeField();
	accountManager = GLAccountManager.getInstance();
        addAncestorListener(new ListenerWeakReference(this));
    }

    /** Returns the name of the template. */

    public String getName() {
	return name;
    }

    /** Returns the clone indicator of the template. */

    public String getClone() {
	return clone;
    }

    /** Creates questions and boxes from the packets of a TemplatePacket and adds them to the holder, descending
	into groups. It also registers help files; when a clone is set, the help file names include the clone name. */

    private void addPacketArray(Vector packets, JComponent holder, GroupPacket superGroup)
    {
	int i, size;
	SFQuestion question;
	MasterQuestionPacket masterPacket;
	StaticTitlePacket titlePacket;
	StaticImagePacket imagePacket;
	GroupPacket groupPacket;
	String helpName;
	int titlePosition;
	Font titleFont;
	AdjustableBox box;

	size = packets.size();
	for (i = 0; i < size; i++) {
	    helpName = null;
	    box = null;
	    question = null;
	    if (packets.elementAt(i).getClass().getName().equals("MasterQuestionPacket")) {
		masterPacket = (MasterQuestionPacket) packets.elementAt(i);
		question = new SFQuestion(masterPacket);
                question.setTextDelegate(delegate);
		questionList.addElement(question);
		holder.add(question);
		if (masterPacket.fieldType() == 3) {
		    changeQuestion = question;
		}

		if (masterPacket.dataType() == 20) {
		    subledgerQuestion = question;
		    question.setMustUpdateServer(true);
		}

		if (masterPacket.dataType() == 9) {
		    prefixQuestion = question;
		    question.setMustUpdateServer(true);
		}
		else if (masterPacket.dataType() == 10) {
		    accountQuestion = question;
		    question.setMustUpdateServer(true);
		}
		else if (CommonFunction.stringsAreEqual(masterPacket.systemName(), "SF_Amount")) {
		    amountQuestion = question;
		    question.setMustUpdateServer(true);
		}
		else if (CommonFunction.stringsAreEqual(masterPacket.systemName(), "SF_AccountingPeriod")) {
		    periodQuestion = question;
		    ((JButton) periodQuestion.field).setHorizontalAlignment(SwingConstants.CENTER);
		}
		else if (CommonFunction.stringsAreEqual(masterPacket.systemName(), "SF_DocReferenceNo")) {
		    referenceQuestion = question;
		}
		else if (CommonFunction.stringsAreEqual(masterPacket.systemName(), "SF_DocumentDate")) {
		    docDateQuestion = question;
		}
		if (question != changeQuestion) {
		    helpName = masterPacket.systemName() + "@T@" + name;
		    if (clone != null) {
			helpName += "@" + clone;
		    }
		}
		else {
		    helpName = "ChangeField.rtf";
		}
		ContextSensitiveHelpManager.addHelpFile(question, helpName);
	    }
	    else if (packets.elementAt(i).getClass().getName().equals("StaticTitlePacket")) {
		titlePacket = (StaticTitlePacket) packets.elementAt(i);
		question = new SFQuestion(titlePacket);
		questionList.addElement(question);
		holder.add(question);
	    }
	    else if (packets.elementAt(i).getClass().getName().equals("StaticImagePacket")) {
		imagePacket = (StaticImagePacket) packets.elementAt(i);
		question = new SFQuestion(imagePacket);
		questionList.addElement(question);
		holder.add(question);
	    }
	    else if (packets.elementAt(i).getClass().getName().equals("GroupPacket")) {
		groupPacket = (GroupPacket) packets.elementAt(i);
		titleFont = new Font("SansSerif", Font.PLAIN, 12);
		if (groupPacket.titlePosition() == 0) {
		    box = new AdjustableBox(groupPacket.boxBorderType());
		}
		else {
		    titlePosition = AdjustableBox.getTitlePosition(groupPacket.titlePosition());
		    box = new AdjustableBox(groupPacket.boxBorderType(), groupPacket.title(), 
                                            titleFont, titlePosition, 1, true);
		}
		box.setBounds(groupPacket.frame());
		holder.add(box);
		addPacketArray(groupPacket.packetArray(), box, groupPacket);
		box.sizeToFitIfSmall();
	    }
	    else {
		return;
	    }

            // Regardless, the question placement has to be relative to group placement.

	    if (superGroup != null) {
		    if (question != null) {
			question.setLocation(question.getX() - holder.getX() - superGroup.xOffset(),
					     question.getY() - holder.getY() - superGroup.yOffset());
		    }
		    if (box != null) {
			box.setLocation(box.getX() - holder.getX() - superGroup.xOffset(),
					box.getY() - holder.getY() - superGroup.yOffset());
		    }
	    }
	}
    }

    /** This method examines the question numbers of list of questions and connects them up to one another through
	next fields. It can also give the focus to the first question. */


    private void reconnectFields(boolean grabFocus)
    {
	SFQuestion question, suggestedNext;

	suggestedNext = null;
	first = templatePacket.firstField();
	firstQuestion = getQuestion(first);
        if (!firstQuestion.isEligibleForFocus()) {
            first = -1;     // don't use this for the first
        }

	// if the first field can't take the focus, walk forward to one that can

	if ((first < 0) && (firstQuestion != null)) {
	    question = getQuestion(firstQuestion.nextNumber);
	    while (question != null) {
		if (question.isEligibleForFocus()) {
		    firstQuestion = question;
		    break;
		}
		question = getQuestion(question.nextNumber);
	    }
	}

	question = firstQuestion;
	while (question != null) {
            suggestedNext = getNextGoodTarget(question);
            if ((suggestedNext == null) || (suggestedNext == changeQuestion)) {
                lastQuestion = question;
                break;
            }
            question.setNext(suggestedNext);
            question = getQuestion(question.nextNumber);
	}
	if (grabFocus && (firstQuestion != null)) {
	    firstQuestion.field.grabFocus();
	}
    }

    public SFQuestion getNextGoodTarget(SFQuestion source) {
        SFQuestion question;

        question = getQuestion(source.number);
        if (question.questionType() == 2) {
            return null;
        }
        question = getQuestion(question.nextNumber);
        while ((question != null) && !question.isEligibleForFocus()) {
            question = getQuestion(question.nextNumber);
        }
        return question;
    }

    public SFQuestion getQuestion(int questionNumber)
    {
	Enumeration elements;
	SFQuestion question;
	Object setPeeker;

	elements = questionList.elements();
	while (elements.hasMoreElements()) {
	    setPeeker = elements.nextElement();
	    if (setPeeker instanceof SFQuestion) {
		question = (SFQuestion) setPeeker;
		if (question.number == questionNumber) {
		    return question;
		}
	    }
	}
	return null;
    }

    public SFQuestion getLastQuestion() {
        if ((changeQuestion != null) && changeQuestion.isVisible()) {
            return changeQuestion;
        }
        return lastQuestion;
    }

    /** Returns a data type identfier for a question identified by its field number. */

    public int getFieldDataType(short fieldNumber)
    {
	SFQuestion question;

	question = getQuestion(fieldNumber);
	if (question != null) {
	    return question.dataType();
	}
	else {
	    return -1;
	}
    }

    /** This method sets the visibility of the "Change Field" question from a UserDefault stored for the database.
	The same setting decides whether all field numbers are shown. The last question is connected to the active
	button, through the change field when it is shown. */

    public void setChangeField()
    {
	boolean changeToggle;
	JButton activeButton;

        changeToggle = defaults.getUserDefault(delegate.getUniqueKey("ChangeField"), false);
	if (changeQuestion != null) {
            changeQuestion.setVisible(changeToggle);
	}

        activeButton = delegate.getActiveButton();
        if (activeButton == null) {
            return;
        }
	lastQuestion.setNext(activeButton);
	if ((changeQuestion != null) && changeToggle) {
	    lastQuestion.setNext(changeQuestion);
	    changeQuestion.setNext(activeButton);
	}
        for (int i = 0, len = questionList.size(); i < len; i++) {
            ((SFQuestion) questionList.elementAt(i)).setFieldNumberShown(changeToggle);
        }
	repaint();
    }

    public void setFiscalPeriod(FiscalPeriod period, boolean setDateToo) {
        if (period != null) {
            periodQuestion.setText(period.getPeriodString());
            if (setDateToo) {
                docDateQuestion.setDate(period.getStartDate());
            }
        }
        else {
            periodQuestion.setText("");
        }
    }

    /** This method sets the contents of the questions whose numbers match the given question contents. A question
        that has the focus gets its text selected again. */

    public void setFieldsFromArray(Vector contents)
    {
	int size, qloop, qsize;
	SFJavaQuestionContent fieldContent;
	SFQuestion question;

	size = contents.size();
	qsize = questionList.size();
	for (int i = 0; i < size; i++) {
	    fieldContent = (SFJavaQuestionContent) contents.elementAt(i);
	    for (qloop = 0; qloop < qsize; qloop++) {
		question = (SFQuestion) questionList.elementAt(qloop);
                if (question.hasFocus()) {
                    delayer.runDelayedAction(question, "selectText");
                }
		if (question.number == fieldContent.questionNumber()) {
		    question.setContents(fieldContent);
		}
	    }
	}
    }

    /** This method refreshes the contents of all questions of the template. */

    public void primeUpFields(boolean supressUpdate) {
	SFQuestion question;
	int size = questionList.size();

	for (int i = 0; i < size; i++) {
	    question = (SFQuestion) questionList.elementAt(i);
	    question.refreshContents(supressUpdate);
	}
    }

    /** This method returns the subledger text field. */

    public SFQuestion getSubledgerQuestion() {return subledgerQuestion;}

    public void fieldDidStartEditing(SFQuestion who)
    { }

    public void fieldDidEndEditing(SFQuestion who)
    {
	int questionNumber;
	SFQuestion q;

	if (who == changeQuestion) {
	    try {
		questionNumber = Integer.parseInt(who.text());
	    }
	    catch (NumberFormatException e) {
		return;
	    }
	    if (questionNumber > 0) {
		for (int i = 0, len = questionList.size(); i < len; i++) {
		    q = (SFQuestion) questionList.elementAt(i);
		    if (q.number == questionNumber) {
			who.setText("");
			delayer.runDelayedAction(q, "setNextAndSelect", changeQuestion);
			return;
		    }
		}
	    }
	}
    }

    public SFQuestion getChangeQuestion() {return changeQuestion;}

    public boolean isChangeFieldUsed() {return changeQuestion != null;}
    
    public boolean isChangeFieldShown() {return changeQuestion != null && changeQuestion.isVisible();}

    /** Returns the database name, as supplied by the controller. */

    public String getDatabaseName() {
	return controller.getDatabaseName();
    }

    /** This method takes the data in a transaction line and writes it to the questions. For a suggested distribution,
        questions with a smart action are only set when their field is locked. Fields of posted lines and locked fields
        are made temporarily uneditable. */

    public void loadLine(TransactionLine line, boolean posted) {
	SFQuestion question;
	QuestionDataWrapper data;
	int answerNumber;
	Vector dataVector;
	Enumeration setTraverser;
        
        isPosted = posted;
	setTraverser = line.getCommonContainer().elements();
	while (setTraverser.hasMoreElements()) {
	    data = (QuestionDataWrapper) setTraverser.nextElement();
	    answerNumber = data.getQuestionNumber();
	    if (answerNumber > 0) {
		question = getQuestion(answerNumber);
		if ((question != null) && (!line.isSuggestedDistribution() || (question.smartAction() == 0)
                                           || line.getFieldLock(question.number))) {
		    question.setContents(data, false);
                }
	    }
	}
	dataVector = line.getExtraContainer();
	if (dataVector != null) {
	    setTraverser = dataVector.elements();
	    while (setTraverser.hasMoreElements()) {
		data = (QuestionDataWrapper) setTraverser.nextElement();
		answerNumber = data.getQuestionNumber();
		if (answerNumber > 0) {
		    question = getQuestion(answerNumber);
		    if ((question != null) && (!line.isSuggestedDistribution() || (question.smartAction() == 0)
			|| line.getFieldLock(question.number)))
		    {
			question.setContents(data, false);
		    }
		}
	    }
	}
	setTraverser = questionList.elements();
	while (setTraverser.hasMoreElements()) {
	    question = (SFQuestion) setTraverser.nextElement();
	    question.recoverNormalEdtiableState();
	    if (!line.isSuggestedDistribution() || (question.smartAction() == 0)
		|| line.getFieldLock(question.number)) {
		switch (question.dataType()) {
		  case 7:
		    question.setText(line.getPeriod());
		    break;
		  case 9:
		    question.setText(line.getPrefix());
		    break;
		  case 10:
		    question.setText(line.getAccount());
		    break;
		  case 20:
		    question.setText(line.getSubledger());
		    break;
		}
	    }
            question.recoverNormalEdtiableState();
            if (posted || line.getFieldLock(question.number)) {
                question.setTemporaryUnedtiableState();
            }
	}
    }

    /** This method fills in the fields of the current template pane with those of another pane. */

    public void loadFromPane(TemplatePanel newPane) {
        AccountingDataEntryController savedDelegate = delegate;
        loadFromPane(newPane, null);
        delegate = savedDelegate;
    }
    
    /** This method fills in the fields of the current template pane with the active questions of a parent pane
        and sets the given controller as delegate. */
    
    public void loadFromPane(TemplatePanel parent, AccountingDataEntryController control) {
	Enumeration setTraverser;
	Enumeration parentTraverser;
	SFQuestion question, parentQuestion;
        int id;

        isPosted = false;
        if (parent == this) {
            return;
        }

        delegate = control;
	setTraverser = parent.getQuestionList().elements();
	while (setTraverser.hasMoreElements()) {
	    parentQuestion = (SFQuestion) setTraverser.nextElement();
	    if (!parentQuestion.isActive()) {
		continue;
	    }
	    id = parentQuestion.number();
            parentTraverser = questionList.elements();
	    while (parentTraverser.hasMoreElements()) {
		question = (SFQuestion) parentTraverser.nextElement();
		if (question.number() == id) {
		    question.setContents(parentQuestion);
                    if ((delegate != null) && delegate.isInSuggestedDistribution() && !parentQuestion.isEnabled()) {
                        question.setEnabled(true);
                        question.setTemporaryUnedtiableState();
                    }
                    if (delegate != null) {
                        delegate.addToEditedQueue(question, false);
                    }
		    break;
		}
	    }
	}
    }

    /** This method returns whether or not all of the fields are filled in for a paricular template. */

    public boolean isContentsComplete() {
        SFQuestion question;

        for (Enumeration e = questionList.elements(); e.hasMoreElements();) {
            question = (SFQuestion) e.nextElement();
	    if (question.isContentsReady()) {
		continue;
            }
	    else {
		String messages[] = {"OK"};
		String message = "No data is entered in field " + question.userName() + ".\nInput in the field is required.";
		Toolkit.getDefaultToolkit().beep();
		JOptionPane.showOptionDialog((JFrame) SwingUtilities.windowForComponent(this), message, "No data",
					     JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, messages, messages[0]);
		delayer.runDelayedAction(question, "selectText");
		return false;
	    }
	}
	return true;
    }

    /** This method returns the first empty question in the template, in terms of order. */

    public SFQuestion getFirstEmptyQuestion() {
	SFQuestion question;

	question = firstQuestion;
	while (question != null) {
	    if (question.isEmpty()) {
		return question;
	    }
	    question = getNextGoodTarget(question);
	}
	return null;
    }

    /** This method re-enables fields **/

    public void reenableFields() {
        SFQuestion question;

        for (Enumeration e = questionList.elements(); e.hasMoreElements();) {
	    question = (SFQuestion) e.nextElement();
            question.recoverNormalEdtiableState();
        }
        reconnectFields(false);
    }

    /** Manage the editable state of the subledger field. It should only be activated for the correct account. */

    public void setSubledgerFieldStatus(SFQuestion changedFrom) {
	
        String prefixText;
        String accountText;
        boolean isNowEnabled;
        SFQuestion question;
        if (subledgerQuestion == null)
	  return;

        if (prefixQuestion != null) {
            prefixText = prefixQuestion.text();
        }
	else prefixText = null;
        accountText = accountQuestion.text();
        isNowEnabled = (accountManager.getSubledgerName(prefixText, accountText) != null) && !isPosted;
        boolean changed = subledgerQuestion.isEnabled() != isNowEnabled;
        if (changed) {
            subledgerQuestion.setEnabled(isNowEnabled);
            reconnectFields(false);
        }
        if (changedFrom != null) {
            question = getNextGoodTarget(changedFrom);
            if (question == subledgerQuestion && changed) {
                if (!isNowEnabled) {
                    question = getNextGoodTarget(subledgerQuestion);
                }
                if (question != null) {
                    delayer.runDelayedAction(question, "selectText");
                }
            }
        }
    }

    public Vector getQuestionList() {
	return questionList;
    }

    public void selectQuestion(int number) {
	SFTextBox question;

	question = getQuestion(number);
	if (question != null) {
	    question.selectText();
        }
    }

    public void selectQuestion(SFQuestion question) {
        if (question != null) {
            question.selectText();
        }
    }

    public void selectFirstQuestion(boolean useDelay) {
	if (useDelay) {
	    delayer.runDelayedAction(firstQuestion, "selectText");
	}
	else {
	    firstQuestion.selectText();
	}
    }

    /** Sets the prefix field and moves the selection to the next eligible field, hiding the caret of the prefix
        field. If no prefix is given, the prefix field itself is selected. The subledger field status is updated
        afterwards.
      *
      * @param prefix A string typically matching a prefix key in the prefix picker
      * @param jumpToNext Passed on when setting the text of the prefix field
      */

    public void setPrefixWithoutSelection(String prefix, boolean jumpToNext) {
	SFQuestion next;

	if (prefixQuestion != null) {
	    if (prefix != null) {
		prefixQuestion.setText(prefix, jumpToNext);
		next = getNextGoodTarget(prefixQuestion);
		if (next != null) {
		    delayer.runDelayedAction(next, "selectText");
		}
		((JTextField) prefixQuestion.field).getCaret().setVisible(false);
	    }
	    else {
		delayer.runDelayedAction(prefixQuestion, "selectText");
	    }
	}
	setSubledgerFieldStatus(prefixQuestion);
    }

    public String getPrefix() {
	if (prefixQuestion != null) {
	    return prefixQuestion.text();
	}
	else {
	    return null;
	}
    }

    /** This method is similar to setPrefixWithoutSelection. If an account number is given, it sets the field
        and moves to the next available field so that typing can continue. If no account number is given, it will
        instead select the account entry field so it is ready for user input. */


    public void setAccountWithoutSelection(String account, boolean jumpToNext) {
	SFQuestion next;

	if (account != null) {
	    accountQuestion.setText(account, jumpToNext);
	    next = getNextGoodTarget(accountQuestion);
	    if (next != null) {
		delayer.runDelayedAction(next, "selectText");
	    }
	    ((JTextField) accountQuestion.field).getCaret().setVisible(false);
	}
	else {
	    delayer.runDelayedAction(accountQuestion, "selectText");
	}
	setSubledgerFieldStatus(accountQuestion);
    }

    /** This method clears the account question and selects it again. */

    public void clearAndSelectAccount() {
	accountQuestion.setText("", false);
	delayer.runDelayedAction(accountQuestion, "selectText");
	((JTextField) accountQuestion.field).getCaret().setVisible(false);
	setSubledgerFieldStatus(accountQuestion);
    }

    public String getAccount() {
	return accountQuestion.text();
    }

    /** Sets the amount of a transaction line given the double value for the amount. The amount is
	entered using a question, so a general question contents set method is used. */

    public void setAmount(double value) {
	DataWrapper data;

	data = new DataWrapper();
	data.setDoubleValue(value);
	amountQuestion.setContents(data, false);
    }

    public String getAmountText() {
	return amountQuestion.text();
    }

    public double getAmount() {
	double result = 0.0;

	try {
	    result = Double.valueOf(amountQuestion.text()).doubleValue();
	}
	catch (NumberFormatException e) {
	    System.out.println(e);
	}
	return result;
    }

    public SFQuestion getAmountQuestion() {
	return amountQuestion;
    }

    public String getSubLedger() {
	if (subledgerQuestion != null) {
	    return subledgerQuestion.text();
	}
	else {
	    return null;
	}
    }
    public String getPeriod() {
	return periodQuestion.text();
    }

    public SFQuestion getPeriodQuestion() {
	return periodQuestion;
    }

    public SFQuestion getDocDateQuestion() {
	return docDateQuestion;
    }

    /** For allocations, the Period, Reference, Document Date and Amount questions are locked. */

    public void setFieldsForAllocation() {

        periodQuestion.setLocked(true);
        referenceQuestion.setLocked(true);
        docDateQuestion.setLocked(true);
        amountQuestion.setLocked(true);
    }

    /** Connect the last question in the visible field sequence to the currently active button. When the change
        field is shown, it is the one connected. */
    
    public void connectLastFieldToButton() {
        JButton activeButton;
        
        activeButton = delegate.getActiveButton();
        if ((changeQuestion != null) && changeQuestion.isVisible()) {
            changeQuestion.setNext(activeButton);
        }
        else {
            lastQuestion.setNext(activeButton);
        }
    }

    @Override
    public void ancestorAdded(AncestorEvent event) {
        setChangeField();
        reconnectFields(false);
    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {
    }
}
