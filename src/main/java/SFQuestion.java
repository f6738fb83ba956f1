import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.TextEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/*****************************************************************************
 * This class is an encapsulation of any question which may appear in a template.
 * The SFQuestion is a View, containing a MasterQuestionPacket and the Data
 * stored in that packet.
 * The SFQuestion also observes date and time format changes.
 *****************************************************************************/
public class SFQuestion extends SFTextBox implements FocusListener, Observer, SFQuestionInterface {
   
/**
 * The title which is displayed for the question
 */
 private String userName;
 
/**
 * String which is used as the table-assigned field name of this question
 */
 private String systemName;
 
/**
 * The maximum length of the question's value
 */
 private int length;
 
/**
 * Integer data type of the question
 */
 private int dataType;
 
/**
 * Precision data used only for numeric questions.
 * It indicates the number of digits to the right of the decimal point.
 */
 private int precision;
 
/**
 * The smart action of the question
 */
 private int smartAction;

/**
 * Indicates the type of question
 */
 private int questionType;
 
/**
 * Indicates the capitalization requested
 */
 private int capitalizationFlag;

/**
 * The sequence number of the question
 */
 public int number;

/**
 * The sequence number of the next question
 */
 public int nextNumber;

/**
 * Flags indicating whether the question is permitted to have input,
 * whether it is mandatory, locked, and so on
 */
 private SFQuestionFlags questionFlags;

/**
 * Indicates whether the question has a link or triggers a procedure
 */
 private boolean mustUpdateServer;

/**
 * The enabled state the field returns to after a temporary disable
 */
 private boolean normalEditableState;
 
/**
 * If true then we skip the next refresh of the contents
 */
 private boolean resistRefreshing;

/**
* Indicates that we are currently processing an event for this question
*/
 protected boolean isProcessingEvent = false;
 
/**
 * lastValue is the previous value of a numeric field
 */
 private String lastValue;

/**
 * Masking label
 */
 private JLabel mask;

public String toString() {		
	String info = new StringBuffer().append("SFQuestion ").append(userName).toString();
	
	Rectangle bounds = getBounds();
	info = new StringBuffer().append(info).append("\tbounds = (").append(bounds.x).append(", ").append(bounds.y).append("), (").append(bounds.width).append(", ").append(bounds.height).append(")").toString();

	Rectangle rectangle = packet.frame();
	info = new StringBuffer().append(info).append("\tpacket = (").append(rectangle.x).append(", ").append(rectangle.y).append("), (").append(rectangle.width).append(", ").append(rectangle.height).append(")").toString();

	String parent = "";
	for (Component c = getParent(); c != null; c = c.getParent()) {
		if (parent.length() > 0) parent = new StringBuffer().append(parent).append(" -> ").toString();
		parent = new StringBuffer().append(parent).append(c.getClass().toString()).toString();
	}
	info = new StringBuffer().append(info).append("\tparent = ").append(parent).append("\n").toString();
	
	return info;
}

/**
 * Creates a QuestionView, containing the input PacketFrame.
 * Initializes all instance variables to safe defaults values.
 * Then reset as necessary for specific question types
 */
 public SFQuestion (GraphicPacket packet) {
 	super (packet);
 	if (fieldType != 4) {
		ListenerWeakReference weakRef = new ListenerWeakReference(this);
		field.addFocusListener(weakRef);
	}
	
	maxLength = 5;	
	setFieldCellScrollable(true);

	length = -1;
	dataType = -1;
	smartAction = 1;
	precision = -1;
	number = -1;
	nextNumber = -1;
	capitalizationFlag = 0;
	normalEditableState = true; 
 	
 	questionFlags = new SFQuestionFlags();
 	questionFlags.editable              = true;
 	questionFlags.mandatory             = false;
 	questionFlags.cursorJumps           = false;
 	questionFlags.numberInTitle         = false;
 	questionFlags.locked                = false;
 	questionFlags.normallyLocked        = false;
	questionFlags.updateCancelled       = false;
	questionFlags.isImageSaved          = true;
	questionFlags.isChangeField         = false;
	questionFlags.selectOnActivate      = false;
	questionFlags.accessMask            = 0x02;
	questionFlags.isDelayed             = false;
	questionFlags.scrollsToVisible      = true;
	questionFlags.isInvisibleInk        = false;
	questionFlags.isEncrypted           = false;
	questionFlags.triggeringProcOK      = true;
	questionFlags.popUpListWasExtended  = false;
	
	String packetName = packet.getClass().getName();
	if (packetName.equals("MasterQuestionPacket")) {
		MasterQuestionPacket currentPacket = (MasterQuestionPacket)packet;		
		setFieldCellScrollable(currentPacket.isScrollable());
		questionType = currentPacket.questionType();			
		length = currentPacket.maxLength();
		dataType = currentPacket.dataType();
		smartAction = currentPacket.smartAction();
		if (smartAction == 255)
			field.setBackground(SystemColor.control);
		precision = currentPacket.precision();
		capitalizationFlag = currentPacket.capitalization();
		number = currentPacket.questionNumber();
		nextNumber = currentPacket.nextQuestionNumber();

		questionFlags.editable              = currentPacket.isEditable();
		questionFlags.mandatory             = currentPacket.isMandatory();
		questionFlags.isImageSaved          = currentPacket.isImageSaved();
		questionFlags.accessMask            = currentPacket.accessMask();
		questionFlags.isInvisibleInk        = currentPacket.isInvisibleInk();
		questionFlags.isChangeField         = (currentPacket.fieldType() == 3);

		mustUpdateServer                    = (currentPacket.linkId() != 0) || currentPacket.isProcedureTrigger();
		userName                            = currentPacket.title();
		setSecurityMask();
	}
	setObserver();
}

/**
 * Creates a question from a system name, a user name and a data type.
 */
 public SFQuestion (String systemName, String userName, int dataType) {
 	length = -1;
	this.dataType = dataType; 	
	smartAction = 1;
	precision = -1;
	number = -1;
	nextNumber = -1;
	capitalizationFlag = 0;
	normalEditableState = true; 

	questionFlags = new SFQuestionFlags();
	questionFlags.accessMask = 0x02;

	this.systemName = systemName;
	this.userName = userName;
	setSecurityMask();
	setObserver();
}

/**
 * Add the SFQuestion instance as an observer of format changes for date and time questions.
 */ 
public void setObserver() {
	switch (dataType) {
		case 0:		DateFormatManager.addFormatObserver(this); break;
		case 11:	TimeFormatManager.addFormatObserver(this); break;
		default:	break;
	}
}

/**
 * Passes the access mask on to a text field
 */
protected void setSecurityMask() {
	   if (SFTextField.class.isInstance(field) == true)
	      ((SFTextField)field).setSecurityMask(questionFlags.accessMask);
	}

/**
 * Set indicator flag
 */
 public void setMustUpdateServer(boolean value) {
 	mustUpdateServer = value;
 }
 
/**
 * Return indicator flag
 */
 public boolean mustUpdateServer() {
 	return mustUpdateServer;
 }

/**
 * Returns true if the detail question in the given column has a link or triggers a procedure
 */
 public boolean mustUpdateServer(int columnNumber) {
 	MasterQuestionPacket currentPacket = (MasterQuestionPacket)((DetailBoxPacket)packet).packetArray().elementAt(columnNumber);
 	return ((currentPacket.linkId() != 0) || (currentPacket.isProcedureTrigger()));
 }
 
/**
 * Return number of the question
 * For a table field, we return the question number of the last edited column
 * Otherwise we return the number of this question
 */
 public int number() {
 	if (fieldType == 6) {
 		SFTableEditor table = (SFTableEditor)field;
 		int currentColumn = table.getLastEditedColumn();
 		MasterQuestionPacket currentPacket = (MasterQuestionPacket)((DetailBoxPacket)packet).packetArray().elementAt(currentColumn);				
 		return currentPacket.questionNumber();
	}
 	return number;
 }

/**
 * Return the smart action of the question
 */
 public int smartAction() {
 	return smartAction;
 }


/**
 * Return the link id of the question
 * For a table field, we return the link id of the last edited column
 */
public int getLinkId() {
	MasterQuestionPacket currentPacket = null;
	
	if (fieldType == 6) {
		SFTableEditor table = (SFTableEditor)field;
		int currentColumn = table.getLastEditedColumn();
		currentPacket = (MasterQuestionPacket)((DetailBoxPacket)packet).packetArray().elementAt(currentColumn);				
	} else {
		currentPacket = (MasterQuestionPacket)packet;
	}

	return currentPacket.linkId();
}


/**
 * Return the string mapping field
 */
 public String systemName() {
 	if (systemName == null) {
 		if (MasterQuestionPacket.class.isInstance(packet)) {
 			return ((MasterQuestionPacket)packet).systemName();
 		} else {
 			return null;
 		}
 	} else {
 		return systemName;
 	}
 }

/**
 * Return the title of the question
 */
 public String userName() {
 	if (userName == null) {
 		if (MasterQuestionPacket.class.isInstance(packet)) {
 			return ((MasterQuestionPacket)packet).userName();
 		} else {
 			return null;
 		}
 	} else {
 		return userName;
 	}
 }



/**
 * Return the Referenced Template linked from instruction in question.
 */
 public String getLinkedTemplate() {
 	MasterQuestionPacket currentPacket = null;
 	if (fieldType == 6) {
		SFTableEditor table = (SFTableEditor)field;
		int currentColumn = table.getLastEditedColumn();
		currentPacket = (MasterQuestionPacket)((DetailBoxPacket)packet).packetArray().elementAt(currentColumn);				
	} else {
		currentPacket = (MasterQuestionPacket)packet;
	}

	return currentPacket.location();	
 }


/**
 * returns the string encoded in field as a String object
 */
 public String text() {
	String currentText = "";
	if (JTextField.class.isInstance(field)) {
		currentText = ((JTextField)field).getText();
	} else if (SFTextArea.class.isInstance(field)) {
		currentText = ((SFTextArea)field).getText();
	} else if (JComboBox.class.isInstance(field)) {
		currentText = (String)((JComboBox)field).getSelectedItem();
	} else if (PopUpMenuButton.class.isInstance(field)) {
		currentText = ((PopUpMenuButton)field).getSelectedItem();
	} else if (MultilineButton.class.isInstance(field)) {
	    currentText = ((MultilineButton)field).getTitle();
	}
	return currentText;
 }

/**
 * Returns the text with date and time values converted back from their display format,
 * and boolean values as YES or NO.
 */
public String getPlainString() {
	String s = text();
	switch (dataType) {
	case 11:		s = TimeFormatManager.asciiToTime(s); 		break;
	case 0:			s = DateFormatManager.convertToDate(s);		break;
	case 6:			s = (isSwitchOn()) ? "YES" : "NO"; 			break;
	}
	return s;
}

/**
 * Return column Number of detail view based on given point.
 */
 public int columnAtPoint(Point p) {
 	if (SFTableEditor.class.isInstance(field)) {
 		Point convertedPoint = SwingUtilities.convertPoint(this, p, field);
 		return ((SFTableEditor)field).columnAtPoint(convertedPoint);
 	}
 	return -1;
 }

/**
 * The question view itself is never focus traversable
 */
 public boolean isFocusTraversable() {
 	return false;
 }

/**
 * Returns whether the question's packet is browsable
 */
 public boolean isBrowsable() {
 	boolean isBrowsable = false;
	if (MasterQuestionPacket.class.isInstance(packet)) {
		isBrowsable = ((MasterQuestionPacket)packet).isBrowsable();
	}
	return isBrowsable;
 }

/**
 * Does nothing
 */
 public void setFieldCellScrollable(boolean scrollable) {
 }

/**
 * returns true if this question has access to keyboard focus
 */
 public boolean fieldAcceptsFirstResponder() {
	boolean fieldCanBecomeKey = false;	
	switch (questionFlags.accessMask) {
		case  0:
		case  1: 
			break;
			
		default:
				fieldCanBecomeKey = ((SFTextField)field).isEditable() && (smartAction != 3) && (!questionFlags.cursorJumps);
			break;
	}
	return (fieldCanBecomeKey);
 }

/**
 * Clears the contents unless refreshing is resisted.
 * Unless forced, the smart action is temporarily set to 0 while clearing.
 */
 public void refreshContents (boolean refreshForced) {
	if (resistRefreshing == true) {
		resistRefreshing = false;
	} else {
		if (refreshForced) {
			refreshContents();
		} else {
			int previousSmartAction = smartAction;
			smartAction = 0;
			refreshContents();
			smartAction = previousSmartAction;
		}
	}
 }

/**
 * Set text in TextField by string in given
 * @param newText String object to set
 * @param invokeCommand boolean value. After setting the string, force question to recalculate
 */
 public void setText(String newText, boolean invokeCommand) {
	 super.setText(newText);
	 if (invokeCommand && JTextField.class.isInstance(field)) {
		textDidEndEditing((JTextField)field);
	 }
 }

/**
 * Clear the contents of all data types
 */
 public void refreshContents () {
 	if (packet.getClass().equals(MasterQuestionPacket.class)) {
 		if ((smartAction != 1) && (smartAction != 2)) {	
		 	if (JTextField.class.isInstance(field) || SFTextArea.class.isInstance(field)) {
		 		setText("");
			} else if (JCheckBox.class.isInstance(field) ){
				((JCheckBox)field).setSelected(false);
			} else if (SFComboBox.class.isInstance(field) ){
				((SFComboBox)field).setSelectedIndex(0);
			} else if (PopUpMenuButton.class.isInstance(field) ){
				((PopUpMenuButton)field).setSelectedIndex(0);
			} else if (SFImageField.class.isInstance(field) ){
				((SFImageField)field).setImage(null);
			}
		}
	}
 }

 public void focusGained(FocusEvent e) {
}

 public void focusLost(FocusEvent e) {
 	
}

public boolean hasFocus() {
	return field.hasFocus();
}

 public void textValueChanged (TextEvent tevt) {
	 }  

 // Restores the last valid value if the text is not a valid integer
 private void checkValue(){
	  try {
	   Integer.parseInt(((SFTextField)field).getText().trim()+"0");
	   lastValue = ((SFTextField)field).getText();
	  }
	  catch(NumberFormatException nfe) {
	   ((SFTextField)field).setText(lastValue);
	   ((SFTextField)field).setCaretPosition(((SFTextField)field).getCaretPosition()-1);
	  }
	}

/**
 * Return the data type of the question
 */
 public int dataType() {
 	return dataType;
 }

/**
 * Return the type of the question
 */
 public int questionType() {
	return questionType;
 }
 
 public int getPrecision() {
	return precision;
}
 
 public int getLength() {
	return length;
}


/**
 * Description :: Selects or clears the checkbox of the question
 */
 public void setSwitchOn(boolean newState) {
	 if (JCheckBox.class.isInstance(field)) ((JCheckBox)field).setSelected(newState);
 }
 
/**
 * Description :: Return true if checkbox is selected
 */
 public boolean isSwitchOn() {
	boolean isOn = false;
	if (JCheckBox.class.isInstance(field)) {
		isOn = ((JCheckBox)field).isSelected();
	}
	return isOn;
 }
  
/**
 * Description :: Set the contents of the question to the contents of the DataWrapper parameter
 */
 public void setContents(DataWrapper dataWrapper, boolean performCommands) {

	 Image image = null;
	 SFQuestion theQuestion = this;
	 switch (dataType) {
		case 0:
		case 11:					break;
		default:					dataWrapper.getDataType();	break;
	 } 

	 switch (dataType) {	        
		case -1:
		case 7:
		case 8:
		case 9:
		case 10:
		case 16:
		case 20:
			theQuestion.setText(dataWrapper.getString());
			break;

		case 0:
			theQuestion.setDate(dataWrapper.getString());
			break;

		case 1:
			{
				String newString = dataWrapper.getString();
				if (questionFlags.isEncrypted) {
					newString ="Not implemented yet";
				}
				theQuestion.setText(newString);
			}
			break;

		case 2:
			theQuestion.setText(MutableString.stringWithFormat("%d", dataWrapper.getIntegerValue()));
			break;

		case 3:
		case 4:
			{
				String format = "%"+MutableString.stringWithFormat("%d", length)+"."+MutableString.stringWithFormat("%d", precision)+"f";
		 		double doubleValue = dataWrapper.getDoubleValue();

				theQuestion.setText(MutableString.stringWithFormat(format, doubleValue).trim());
			}
			break;

		case 6:
			theQuestion.setSwitchOn(dataWrapper.getBooleanValue());
			break;

		case 11:
			theQuestion.setTime(dataWrapper.getString());
			break;

		case 12:
			theQuestion.setText(MutableString.stringWithFormat("%d", dataWrapper.getShortValue()));
			break;

		case 13:
			theQuestion.setText(MutableString.stringWithFormat("%d", dataWrapper.getTinyValue()));
			break;

		case 17:
			if (dataWrapper.getDataType() == 17) {
				dataWrapper.instantiateObject();
			}
			break;

 		case 18:
			if (dataWrapper.getDataType() == 17) {
				dataWrapper.instantiateString();
			} 
			theQuestion.setText(dataWrapper.getString());
			break;

		case 19:
			if (dataWrapper.getDataType() == 17) {
				dataWrapper.instantiateImage();
			}
			((SFImageField)field).setImage((Image)dataWrapper.getObject());
			field.repaint();
			break;

		case 22:
			switch (dataType) {
				case 18:
					if (dataWrapper.getDataType() == 17) {
						dataWrapper.instantiateObject();
					}
					theQuestion.setText(dataWrapper.getString());
					return;
				default:
					return;
			}

		default:
			break;
	}

 }

/**
 *  setContents() method is intended to fill a single question record, the contents of which are supplied from a SFJavaQuestionContent Object
 */
 public void setContents(SFJavaQuestionContent pseudoQuestion) {
	SFQuestion theQuestion = this;
	 switch (dataType) {		 	
		case -1:
		case 7:
		case 8:
		case 9:
		case 10:
		case 16:
		case 20:			theQuestion.setText(pseudoQuestion.value());				break;
		case 0:				theQuestion.setDate(pseudoQuestion.value());				break;
		case 1:
			{
				String newString = pseudoQuestion.value();
				if (questionFlags.isEncrypted) {
					newString ="Not implemented yet";
				}
				theQuestion.setText(newString);
			}			
			break;
		case 2:
		case 3:
		case 4:
		case 12:
		case 13:			theQuestion.setText(pseudoQuestion.value());				break;
		case 6:				theQuestion.setSwitchOn(pseudoQuestion.isSwitchOn());		break;	
		case 11:			theQuestion.setTime(pseudoQuestion.value());				break;
		case 18:			theQuestion.setText(pseudoQuestion.value());				break;

		case 19:
			{
						byte[] imageBytes = pseudoQuestion.image();
						java.awt.Image sImage = null;
						if (imageBytes != null) {
							sImage = java.awt.Toolkit.getDefaultToolkit().createImage(imageBytes);
						}
						((SFImageField)field).setImage(sImage);	
			}
				break;

		default:			break;
	 }
 }

/**
 * Description :: Set the contents of the question to the contents of the given question
 */
 public void setContents(SFQuestion theQuestion) {
	 Image image = null;
	 switch (dataType) {	        
		case -1:
		case 7:
		case 8:
		case 9:
		case 10:
		case 16:
		case 20:		super.setText(theQuestion.text());				break;
		case 0:			super.setText(theQuestion.text());				break;
		case 1:
			{
				String newString = theQuestion.text();
				if (questionFlags.isEncrypted) {
					newString ="Not implemented yet";
				}
				super.setText(newString);
			}
			break;
		case 2:
		case 3:
		case 4:
		case 12:
		case 13:		super.setText(theQuestion.text());		break;	
		case 6:			setSwitchOn(theQuestion.isSwitchOn());			break;		
		case 11:		super.setText(theQuestion.text());				break;
		case 18:		super.setText(theQuestion.text());				break;
		case 19:
			((SFImageField)field).setImage(theQuestion.getImage());
			field.repaint();
			break;
		default:
			break;		
	 }
 }

/**
 * set the contents to the question record in the given row
 */
 public void setContents(SFJavaQuestionContent pseudoQuestion, int row) {
 	if (fieldType != 6) return;
 	
 	SFTableEditor table = (SFTableEditor)field;
 	int column = table.columnNumberForField(pseudoQuestion.questionNumber());
 	table.setCellValue(row, column, pseudoQuestion);
 }

/**
 * Description :: Display the date string in the preferred date format
 */
 public void setDate(String newValue) {
 	if (!CommonFunction.isEmptyString(newValue)) {
 		String convertedValue = DateFormatManager.convertToAscii(newValue);
 		super.setText(convertedValue);
 	} else {
 		super.setText(newValue);
 	}
 }
 
/**
 * Description :: Display the time string in the preferred time format
 */
 public void setTime(String newValue) {
 	if (!CommonFunction.isEmptyString(newValue)) {
		String format = TimeFormatManager.preferredFormat();
		if (format != null) {
			String asciiTime = TimeFormatManager.timeToAscii(newValue, format);
			super.setText(asciiTime);
		} else {
			super.setText(newValue);
		}
 	} else {
 		super.setText(newValue);
 	}
 }
 

/** Requests that, or cancels all requests that, the number of the question be woven into the title
* @param forceDisplay true to show the question number before the title
*/
 public void setFieldNumberShown(boolean forceDisplay) {
    if (fieldType == 0 || fieldType == 3){
	    title = userName; 
		if ((!questionFlags.isChangeField) && (questionFlags.editable)) {
			title = (forceDisplay) ?  "" + number + ": " + userName : userName;
			if ((style != 0) && (style != 1)) {
				if (style != 5) {
					titleField.setText(title);
					titleField.setSize(titleField.getPreferredSize());
					int yPosition = field.getY() + (field.getHeight() - titleField.getHeight()) / 2;
					titleField.setLocation(titleField.getX(), yPosition);
					int xPosition = 5;
					if (style == 2) {
						xPosition += titleField.getWidth();
						titleField.setLocation(0, titleField.getY());
						titleField.setHorizontalAlignment(SwingConstants.RIGHT);
					} else {
						titleField.setLocation(field.getX() + field.getWidth() + xPosition, titleField.getY());
					}
					field.setLocation(xPosition, field.getY());
				}
			} else {
				((SFTitledBorder)getBorder()).setTitle(title);
			}
			sizeToFit();
		}
	}
}
 
/**
 * Description :: Restores the normal enabled state of the field
 */
public void recoverNormalEdtiableState() {
	setFieldEnabled(normalEditableState);
}

/**
 * Description :: setTemporaryUnedtiableState
 */
public void setTemporaryUnedtiableState() {
	normalEditableState = field.isEnabled();
	setFieldEnabled(false);
}


/**
 * Description :: Sets the textField EnabledState of an individual Question
 */
public void setEnabled(boolean b) {
	if (questionFlags.locked) return;

	setFieldEnabled(b);
	normalEditableState = b;
}

/**
 * Description :: SetFieldEnabled
 */
private void setFieldEnabled(boolean b) {
  	if (questionFlags.locked) return;
  	if (!isActive()) return;
  	if (smartAction == 255) return;

	field.setEnabled(b);
	if (JTextComponent.class.isInstance(field)) {
		Color color = (b) ? Color.white : SystemColor.control;
		field.setBackground(color);
	}
}


/**
 * Description :: SetLocked
 */
public void setLocked(boolean status) {
	if (status) {
		setFieldEnabled(!status);
		questionFlags.locked = status;
	} else {
		questionFlags.locked = status;
		setFieldEnabled(!status);
	}
}

/**
 * Description :: isEnabled
 */
public boolean isEnabled(){
	return field.isEnabled();
} 

  
/**
 * Description :: Returns true if the question has no content
 */
 public boolean isEmpty() {
	boolean empty = true;
	String currentText = "";
	switch (dataType) {
	 	case 6:
	 		empty = false;
	 		break;

	 	case 19:
	 		Image image = ((SFImageField)field).getImage(); 
	 		empty = (image == null);
	 		break;

	 	case 17:
			empty = false;
			break;

	 	case 22:
			empty = false;
			break;

		 default:
			currentText = text();
			empty = CommonFunction.isEmptyString(currentText);
	}

	return empty;

 }

/**
 * Description :: isContentsReady
 */
public boolean isContentsReady() {
	
	if (questionType == 2) return true;
	boolean ready;
	switch (fieldType) {
		case 4:
		{
			Image image = ((SFImageField)field).getImage();
			ready = (image != null) || (!questionFlags.mandatory);
		} break;
		default:
			String currentText = text();
			boolean isEmpty = CommonFunction.isEmptyString(currentText);
			ready = (!isEmpty) || (!questionFlags.mandatory);
			break;
	}
	return ready;
}


/**
 * Description :: isActive :: return true for a master question that is not a change field, or for a detail box
 */
public boolean isActive() {
	Class c = packet.getClass();
	return c.equals(MasterQuestionPacket.class) && (!questionFlags.isChangeField) || c.equals(DetailBoxPacket.class);
}

 
/**
 * Description :: isEligibleForFocus
 */
public boolean isEligibleForFocus() {
	return number != -1 
		&& field.isEnabled()
		&& smartAction != 3
		&& (isEmpty() || (smartAction != 2));
}
 
/**
 * Description :: Sets the editing flag of a text field
 */
public void setEdited(boolean edited) {
	if (SFTextField.class.isInstance(field)) {
		((SFTextField)field).setEditingFlagOn(edited);
	}
}
 
/**
 * Description :: isEditable
 */
public boolean isEditable() {
	return questionFlags.editable;
}


/**
 * Description :: Implementation of Observer pattern for Data Format Manager
 */ 
public void update(Observable invocatingObject, Object data) {
	if  (DateFormatManager.class.isInstance(invocatingObject)) {
		DateFormatter defaultFormatter = DateFormatManager.getDefaultDateFormat();	
		DateFormatter dataFormat = (DateFormatter)data;	
		String dateToConvert;
		if  (dataFormat.isFormatValid()) {
			dateToConvert = dataFormat.convertToDate(text());
		} else {
			dateToConvert = text();
		}
		String newValue;
		if  (DateFormatter.isDbfDate(dateToConvert) && defaultFormatter.isFormatValid()) {
			newValue = defaultFormatter.convertToAscii(dateToConvert);
		} else {
			newValue = dateToConvert;
		}
		setText(newValue);
	} else if (TimeFormatManager.class.isInstance(invocatingObject)) {
		String dateValueAsString = TimeFormatManager.asciiToTime(text());
		if (dateValueAsString == null) dateValueAsString = text();
		String newValue = TimeFormatManager.timeToAscii(dateValueAsString);
		if (newValue == null) newValue = dateValueAsString;
		setText(newValue);
	}
}

/**
 * Description :: Reformats date, numeric and time values after editing
 */ 
 public void textDidEndEditing(JTextComponent component) {
	switch (dataType) {
		case 11:
		{
			String s = text();
			String dateValueAsString = TimeFormatManager.asciiToTime(s);
			if (dateValueAsString == null) dateValueAsString = text();
			String text = TimeFormatManager.timeToAscii(dateValueAsString);
			if (text == null) text = dateValueAsString;
			setText(text);
		} break;

		case 0:
		{
			String newText = text();
			String timeString = DateFormatManager.convertToDate(newText);
			if ((timeString == null) && (!CommonFunction.isEmptyString(newText))) {
				Toolkit.getDefaultToolkit().beep();
				JFrame currentFrame = (JFrame)SwingUtilities.windowForComponent(this);
				JOptionPane.showMessageDialog (currentFrame,
					"Date not recognized. Check your date format preferences.", "Invalid date format", JOptionPane.ERROR_MESSAGE);	

				new ActionDelayer(this, "selectText");

				return;
			}
			setText(DateFormatManager.convertToAscii(timeString));
		} break;

		case 3:
		case 4: 
		{
			String format = "%"+MutableString.stringWithFormat("%d", length)+"."+MutableString.stringWithFormat("%d", precision)+"f";
	
			double doubleValue = 0;
				try {
					doubleValue = Double.valueOf(text());
				} catch (NumberFormatException e) {
					System.out.println(e);
					if (!CommonFunction.isEmptyString(text())) {
						Toolkit.getDefaultToolkit().beep();
						JFrame currentFrame = (JFrame)SwingUtilities.windowForComponent(this);
						JOptionPane.showMessageDialog (currentFrame,
							"Number not recognized.", "Invalid number", JOptionPane.ERROR_MESSAGE);
						new ActionDelayer(this, "selectText");
						return;
					}
				}

			setText(MutableString.stringWithFormat(format, doubleValue).trim());
			
		}
		break;
		default: break;
	}
	super.textDidEndEditing(component);
}
	
/**
 * Description :: isDisplayOnly : return true if the question is used only to display data.
 */
protected boolean isDisplayOnly() {								
	return ((smartAction == 254) || (smartAction == 255));
}
 
/**
 * Set a resistRefreshing flag. It is reset in refreshContents
 */ 
public void setResistRefreshing(boolean resistRefreshing) {
	this.resistRefreshing = resistRefreshing;
}


/**
 *  setNext - force a target SFQuestion or JComponent to be the next-focusable component for this Java Component
 * @param SFQuestion - the target
 */
public void setNext(JComponent jComponent) {
	field.setNextFocusableComponent(jComponent);
}

public void setNext(SFQuestion question) {
	setNext(question.field);
}




}
