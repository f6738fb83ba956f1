import java.io.Serializable;
import java.util.Vector;

/**
 * This class encapsulates the properties and methods associated with a transaction line.
 */

public class TransactionLine extends CloneableObject implements Serializable {

protected Vector commonContainer;
protected Vector extraContainer;
protected Vector fieldStates = new TossingVector();
protected transient Vector defaultList;
protected transient Vector map;

protected String prefix;
protected String account;
protected String subledger;
protected String period;
protected String templateName;
protected String cloneName;

protected int status;
protected int fiscalPeriod;
protected int fiscalYear;
protected int internalAccountNumber;
protected int internalSubledgerNumber;
protected int amountPrecision;
protected int previousRowId;
protected int amountWrapperIndex;
protected int periodWrapperIndex;
protected int docDateWrapperIndex;

protected short templateNumber;

protected char matchStrategy;

protected short matchField;
protected transient boolean isSD;
protected boolean isLoadedFromDisk;
protected boolean isPrimaryOpenItem;
protected boolean isOpenItem;
protected boolean isDeleted;

protected byte transactionType;

protected String matchValue;


public TransactionLine() {
	super();
	}


/**
 * Description: This method causes this object and all objects directly or indirectly referenced by  it to be copied and returned as a new TransactionLine.
 */

public Object clone()  {
	TransactionLine tLine = (TransactionLine) super.clone();
	tLine.setCommonContainer(CommonFunction.deepCopy(commonContainer));
	if (extraContainer!=null) tLine.setExtraContainer(CommonFunction.deepCopy(extraContainer));
	tLine.setFieldStates(CommonFunction.deepCopy(fieldStates));
	//
	// NOTE: the default list need not be copied.
	//

	if ( null != map ) {
		
		tLine.setFieldMap(CommonFunction.deepCopy(map));
	}
	
	return tLine;
	}


//**************************************************************************
//
// Property Methods
//
//**************************************************************************

public void setCommonContainer(Vector cc) {
	commonContainer = cc;
	}


public Vector getCommonContainer() {
	return commonContainer;
	}
	


public void setExtraContainer(Vector ec) {
	extraContainer = ec;
	}


public Vector getExtraContainer() {
	return extraContainer;
	}
	


public void setAmountWrapperIndex(int value) {
	amountWrapperIndex = value;
	}


public int getAmountWrapperIndex() {
	return amountWrapperIndex;
	}
	


public void setPeriodWrapperIndex(int value) {
	periodWrapperIndex = value;
	}


public int getPeriodWrapperIndex() {
	return periodWrapperIndex;
	}



public void setDocDateWrapperIndex(int value) {
	docDateWrapperIndex = value;
	}


public int getDocDateWrapperIndex() {
	return docDateWrapperIndex;
	}
	

public void setTemplateNumber(short i) {
	templateNumber = i;
	}


public short getTemplateNumber() {
	return templateNumber;
	}
	


public void setStatus(int i) {
	status = i;
	}


public int getStatus() {
	return status;
	}
	


public void setFiscalPeriod(int i) {
	fiscalPeriod = i;
	((DataWrapper) commonContainer.elementAt(8)).setIntegerValue(i);	
	}


public int getFiscalPeriod() {
	return fiscalPeriod;
	}



public void setFiscalYear(int i) {
	fiscalYear = i;
	}


public int getFiscalYear() {
	return fiscalYear;
	}



public void setInternalAccountNumber(int i) {
	internalAccountNumber = i;
	((DataWrapper) commonContainer.elementAt(4)).setIntegerValue(i);	
	}


public int getInternalAccountNumber() {
	return internalAccountNumber;
	}



public void setInternalSubledgerNumber(int i) {
	internalSubledgerNumber = i;
	((DataWrapper) commonContainer.elementAt(5)).setIntegerValue(i);	
	}


public int getInternalSubledgerNumber() {
	return internalSubledgerNumber;
	}



public void setAmountPrecision(int i) {
	amountPrecision = i;
	}


public int getAmountPrecision() {
	return amountPrecision;
	}



public void setPreviousRowId(int i) {
	previousRowId = i;
	}


public int getPreviousRowId() {
	return previousRowId;
	}



public void setPrefix(String s) {
	prefix = s;
	}


public String getPrefix() {
	return prefix;
	}



public void setAccount(String s) {
	account = s;
	}


public String getAccount() {
	return account;
	}



public void setSubledger(String s) {
	subledger = s;
	}


public String getSubledger() {
	return subledger;
	}


public void setPeriod(String s) {
	period = s;
	}


public String getPeriod() {
	return period;
	}


public void setTemplateName(String s) {
	templateName = s;
	}


public String getTemplateName() {
	return templateName;
	}



public void setCloneName(String s) {
	cloneName = s;
	}


public String getCloneName() {
	return cloneName;
	}



public void setMatchValue(String s) {
	matchValue = s;
	}


public String getMatchValue() {
	return matchValue;
	}


public void setMatchStrategy(char c) {
	matchStrategy = c;
	}


public char getMatchStrategy() {
	return matchStrategy;
	}



public void setMatchField(short s) {
	matchField = s;
	}


public short getMatchField() {
	return matchField;
	}



public void setLoadedFromDisk(boolean b) {
	isLoadedFromDisk = b;
	}


public boolean isLoadedFromDisk() {
	return isLoadedFromDisk;
	}



public void setPrimaryOpenItem(boolean b) {
	isPrimaryOpenItem = b;
	}


public boolean isPrimaryOpenItem() {
	return isPrimaryOpenItem;
	}



public void setOpenItem(boolean b) {
	isOpenItem = b;
	}


public boolean isOpenItem() {
	return isOpenItem;
	}



public void setDeleted(boolean b) {
	isDeleted = b;
	}


public boolean isDeleted() {
	return isDeleted;
	}



public void setTransactionType(byte b) {
	transactionType = b;
	}


public byte getTransactionType() {
	return transactionType;
	}



//**************************************************************************
//
// Field State Methods
//
//**************************************************************************


public String getObjCClassName() {
	return "SFWebLine";
	}
	

public void setFieldStates(Vector v) {
	fieldStates=v;
	}


public void addFieldState(int fieldNumber,boolean isLocked) {
	fieldStates.addElement(new FieldStatusPacket(fieldNumber,isLocked));
	}


public void clearFieldStates() {
	fieldStates.removeAllElements();
	}


public int getFieldStateCount() {
	return fieldStates.size();
	}


public int getFieldNumber(int i) {
	return ((FieldStatusPacket) fieldStates.elementAt(i)).fieldNumber;
	}


public boolean getLock(int i) {
	return ((FieldStatusPacket) fieldStates.elementAt(i)).isLocked;
	}


public void setFieldLock(int fn,boolean b) {
	int count=fieldStates.size();
	for (int i=0; i< count; i++) {
		FieldStatusPacket psp=(FieldStatusPacket) fieldStates.elementAt(i);
		if (psp.fieldNumber==fn) {
			psp.isLocked=b;
			break;
			}
		}
	}


public boolean getFieldLock(int fn) {
	int count=fieldStates.size();
	for (int i=0; i< count; i++) {
		FieldStatusPacket psp=(FieldStatusPacket) fieldStates.elementAt(i);
		if (psp.fieldNumber==fn) {
			return psp.isLocked;
			}
		}
	return false;
	}


//**************************************************************************
//
// Value Access Methods
//
//**************************************************************************
	

public boolean isSelectable() {
	return(status != 3);
	}
	

/**
 * Description: This method takes a master question packet as a parameter and searches the common and extra
 * containers for the corresponding data wrapper, then gets and formats the value based on the type
 * and returns it as a String.
 *
 * @param mqp MasterQuestionPacket
 */
public String getValue(MasterQuestionPacket mqp) {
	int dCount = commonContainer.size();
	int qn = mqp.questionNumber();	// question number
	//
	// First look through the common container.
	//
	for (int i=0; i< dCount; i++) {
		QuestionDataWrapper qdw = (QuestionDataWrapper) commonContainer.elementAt(i);
		if (qdw.getQuestionNumber()==qn) {
			return CommonFunction.getWrappedData(qdw,mqp.precision(),mqp.maxLength());
			}
		}
	if (extraContainer!=null) {
		//
		// Now look through the extra container.
		//
		int eCount=extraContainer.size();
		for (int i=0; i< eCount; i++) {
			QuestionDataWrapper qdw = (QuestionDataWrapper) extraContainer.elementAt(i);
			if (qdw.getQuestionNumber()==qn) {
				return CommonFunction.getWrappedData(qdw,mqp.precision(),mqp.maxLength());
				}
			}
		}
	return "";
	}
	

/**
 * Description: This method takes a question number as a parameter, then searches through the common and extra vectors for
 * the corresponding data wrapper. If it finds it, the method returns it, otherwise it returns null.
 *
 * @param qn int
 */
public QuestionDataWrapper getDataWrapper(int qn) {
	int dCount = commonContainer.size();
	//
	// First looks through common container
	//
	for (int i=0; i< dCount; i++) {
		QuestionDataWrapper qdw = (QuestionDataWrapper) commonContainer.elementAt(i);
		if (qdw.getQuestionNumber()==qn) {
			return qdw;
			}
		}
		if (extraContainer!=null) {
		//
		// Now looks through extra container
		//
		int eCount=extraContainer.size();
		for (int i=0; i< eCount; i++) {
			QuestionDataWrapper qdw = (QuestionDataWrapper) extraContainer.elementAt(i);
			if (qdw.getQuestionNumber()==qn) {
				return qdw;
				}
			}
		}
	return null;
	}
	

/**
 * Description: This method takes a vector as a parameter and uses them to fill a vector that will be mapped as
 * an attribute of the TransactionLine class. Based on the QuestionDataWrapper value, the public
 * method CommonFunction.getWrappedData returns the corresponding data, which is added to the map vector.
 * @param v java.util.Vector
 */
public void setFieldMapping(Vector v) {
	defaultList = v;
	if (map == null ) {
		
		map = new Vector();
	} else {
		
		map.removeAllElements();
	}

	int sCount=v.size();
	for (int i=0; i< sCount; i++) {
		MasterQuestionPacket mqp=(MasterQuestionPacket) v.elementAt(i);
		switch (mqp.questionType()) {

case 0:
	switch (mqp.dataType()) {
		case 9:
			map.addElement(prefix);
			break;
		case 10:
			map.addElement(account);
			break;
		case 20:
			map.addElement(subledger);
			break;
		case 7:
			map.addElement(period);
			break;
		default:
			map.addElement(getValue(mqp));
			break;
		}
	break;
		
case 1:
	switch (mqp.dataType()) {
		case 20:
			map.addElement(subledger);
			break;
		default:
			map.addElement(getValue(mqp));
			break;
		}
	break;
					
case 4:
	String s="";
	switch (status) {
		case 1:
			s="Completed";
			break;
		case 3:
		case 4:
			s="Generated";
			break;
		case 2:
			s="Suspended";
			break;
		}
	map.addElement(s);
	break;
	
default:
			break;
		}
	}
}

/**
 * Description: This method resets the TransactionLine class map attribute by walking the defaultList vector.
 * It then fills the vector that will be mapped using the same procedure as the setFieldMapping method above.
 */
public void resetFieldMapping() {
	int sCount=defaultList.size();
	for (int j=0, i=0; j< sCount; j++, i++) {
		MasterQuestionPacket mqp=(MasterQuestionPacket) defaultList.elementAt(j);
		switch (mqp.questionType()) {

case 0:
	switch (mqp.dataType()) {
		case 9:
			map.setElementAt(prefix,i);
			break;
		case 10:
			map.setElementAt(account,i);
			break;
		case 20:
			map.setElementAt(subledger,i);
			break;
		case 7:
			map.setElementAt(period,i);
			break;
		default:
			map.setElementAt(getValue(mqp),i);
			break;
		}
	break;
		
case 1:
	switch (mqp.dataType()) {
		case 20:
			map.setElementAt(subledger,i);
			break;
		default:
			map.setElementAt(getValue(mqp),i);
			break;
		}
	break;
					
case 4:
	String s="";
	switch (status) {
		case 1:
			s="Completed";
			break;
		case 3:
		case 4:
			s="Generated";
			break;
		case 2:
			s="Suspended";
			break;
		}
	map.setElementAt(s,i);
	break;
	
default:
			i--;
			break;
		}
	}
}

/**
 * Sets map vector to input argument.
 * @param v java.util.Vector
 */
public void setFieldMap(Vector v) {
	map=v;
	}


public Vector getFieldMap() {
	return map;
	}



public void setAmount(double amount) {
	((DataWrapper) commonContainer.elementAt(amountWrapperIndex)).setDoubleValue(amount);	
	}



public double getAmount() {
	return ((DataWrapper) commonContainer.elementAt(amountWrapperIndex)).getDoubleValue();
	}



public String getDocumentDate() {
	return ((DataWrapper) commonContainer.elementAt(docDateWrapperIndex)).getString();
	}




	public void setSuggestedDistribution(boolean b) {
		
		isSD = b;
		}

	public boolean isSuggestedDistribution() {
		
		return isSD;
		}



}
