import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.io.IOException;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

//
//  SFTextField.java
//
//  A custom TextField which support drag and drop, data enforcement, key actions
//

public class SFTextField extends JTextField implements DropTargetListener, KeyListener, ActionListener, FocusListener, DocumentListener 
{
	public String toString(){
		
		if(isCellField){
			selectAll();
			return getText();
		}
		
		String result = "SFTextField("+hashCode()+"): ";
		if(getText() != null)
			result += "  text >" + getText() + "<";
			
		return result;
	}

protected boolean textWasEdited, focusLossIsTemporary;
protected SFEditingListener delegate;
protected DropTarget dropTarget;	
protected String lastValue;
protected Component oldNextFocusableComponent;
protected TextFieldEditorListener focusDelegate;
protected boolean scrollToVisibleWhenSelected = false, isNoteField = false, acceptsFocus = true, shiftPressed = false, managesFocus = true;
protected boolean isCellField = false;
protected boolean canPlaySound = true;
protected int dataType = -1, maxFieldLength = -1, capitalization = -1, precision = 2;
protected JLabel maskLabel;
protected ListenerWeakReference weakThis;

	public SFTextField()
	{	
			super();	
			dataType = -1;
		maxFieldLength = -1;	
		capitalization = -1;	
		
		precision = 2;
		maskLabel = null;

		acceptsFocus = true;
		shiftPressed = false;
		managesFocus = true;
		isNoteField = false;
		this.initializeVariables();
	}
	
	/**
		Constructor With Cooridinates
	*/
	public SFTextField(Rectangle point )
	{
		super();

		this.setBounds((int)point.getX(), (int)point.getY(), (int)point.getWidth(), (int)point.getHeight());
		this.initializeVariables();
	}
	
	/**
		Constructor with a String
	*/
	public SFTextField(String str)
	{
		super();
		dataType = -1;
		maxFieldLength = -1;	
		capitalization = -1;	
		
		precision = 2;
		maskLabel = null;

		acceptsFocus = true;
		shiftPressed = false;
		managesFocus = true;
		isNoteField = false;
		this.setText(str);
		this.initializeVariables();
	}

	public SFTextField( SFTextField copyFrom )
	{
		this();
		isCellField = copyFrom.isCellField();
		this.setText(copyFrom.getText());
		this.dataType = copyFrom.getDataType();
		this.maxFieldLength = copyFrom.getMaxFieldLength();
		this.capitalization = copyFrom.getCapitalization();
		this.setHorizontalAlignment(copyFrom.getHorizontalAlignment());
		this.precision = copyFrom.getPrecision();
		this.setMargin(copyFrom.getMargin());
		this.setBorder( copyFrom.getBorder() );				
	}
	
	/**
		constructor with cooridinates
	*/	
	public SFTextField(int x, int y, int width, int height)
	{
		super();
		
		// Set the size of the field and initialize all Variables
		this.setBounds(x, y, width, height);	
		
		this.initializeVariables();
	}
	
	/**
	 * Adds the listener to all the needed events and sets some GUI options
	 */
	protected void initializeVariables()
	{
		textWasEdited = false;
		focusLossIsTemporary = false;
		
		weakThis = new ListenerWeakReference(this);
		getDocument().addDocumentListener( weakThis );
				
		this.addFocusListener(  weakThis );
		this.addActionListener(  weakThis );
		this.addKeyListener(  weakThis );
		this.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
		this.setMargin(new Insets(0, 3, 0, 3));
		addKeyAdapter(); 
	}
	
	public void addKeyAdapter()
	{
		addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e)
				{
					if(CommonFunction.isKeyboardInputDisabled(e)){
						return;
					}
					
					int keyCode = e.getKeyCode();
					if(keyCode==KeyEvent.VK_TAB || keyCode==KeyEvent.VK_ENTER)
						 
					{
						e.setKeyCode(KeyEvent.VK_ENTER);
						Component comp = SFTextField.this;
						if( comp.getParent() instanceof JTable)
							return;// Don't move to fisrt column
							
						if( e.isShiftDown() ) 
							FocusManager.getCurrentManager().focusPreviousComponent (comp); 
						else 
							FocusManager.getCurrentManager().focusNextComponent (comp); 
						
					}
				}
			});
	}

	/**	Loads the text of the given field into this editor for a JTable cell.
	*/	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.setText( ((SFTextField) value).getText() );
		return this;
	}

	public void addCellEditorListener(CellEditorListener listener) {
	}

	public void cancelCellEditing() {
	}

	public Object getCellEditorValue() {
		return this;
	}

	public boolean isCellEditable(EventObject event) {
		return true;
	}

	public void removeCellEditorListener(CellEditorListener listener) {
	}

	public boolean shouldSelectCell(EventObject event) {
		return true;
	}

	public boolean stopCellEditing() {
		return true;
	}
	
	/**
		Covers the field with a key-hole label when the mask type is 0,
		and removes that label for any other mask type.
	*/
	public void setSecurityMask(int maskTipType){
		if(maskTipType == 0 && maskLabel == null){
			maskLabel = new JLabel(	ResourceLocator.getImageIconForFile("keyHole.gif") , JLabel.CENTER);
			maskLabel.setBorder(BorderFactory.createEtchedBorder());
			maskLabel.setSize(getSize());
			maskLabel.setOpaque(true);
			add(maskLabel);
		} else if(maskLabel != null && maskTipType != 0){
			remove(maskLabel);
			maskLabel = null;
		}
	}
	
	public void doLayout(){
		if(maskLabel != null)
			maskLabel.setSize(getSize());
		super.doLayout();
	}
	
	/**
	*  These methods determine the type checking that happens when
	* ever an input is made into the field.
	*/
	public void setDataType(int newType) {
		dataType = newType;
	}
	
	public int getDataType() { return dataType; }
	
	/**
		Sets the number of digits following the decimal point that can be inputted
		into the field.
	*/
	public void setPrecision(int newPrecision) { precision = newPrecision; }
	public int getPrecision() { return precision; }
	
	/**
	* This methods set the maximum number of characters that can 
	* be inputted into a field.
	*/	
	public void setMaxFieldLength(int newMax) {  maxFieldLength = newMax; }	
	public int getMaxFieldLength() {  return maxFieldLength; }
	
	/** 
		The following methods determine if and what type of
		capitalization is to be enforced in the field.
	*/ 
	public void setCapitalization(int newType) {
		capitalization = newType;
	}
	public int getCapitalization() { return capitalization; }
	/**
	Marks the field as a table cell field; toString then selects all
	and returns the plain text.
	*/
	public void setIsCellField(boolean value){
		isCellField = value;
	}
	public boolean isCellField(){
		return isCellField;
	}
	
	/**
		Focus traversal follows the acceptsFocus flag.
	*/
	public boolean isFocusTraversable()	{
		return acceptsFocus;
	}
	
	public void setFocusable(boolean acceptsFocus)	{
		this.acceptsFocus = acceptsFocus;
	}
	
	public boolean isFocusable() {
		return acceptsFocus;
	}

	public boolean isManagingFocus()
	{
		return managesFocus;
	}
	public void setManagingFocus(boolean allowFocus)
	{
		managesFocus = allowFocus;
	}
	
	
	public void setNoteField( boolean value ) {
		isNoteField = value;
	}

	public void processKey(KeyEvent evt)
	{
		this.processKeyEvent(evt);
	}
	
	public void setNext()
	{
		setNextFocusableComponent(null);
	}

	public void setNext(SFTextField nextField)
	{
		setNextFocusableComponent(nextField);
	}
	
	/** Sets the component whose focus is acquired after the receiver's. If keepThrough
	is true, the previous next component is remembered and restored when this field loses focus.
	*/
	public void setNextFocusableComponent( Component next, boolean keepThrough ) 
	{
		if ( keepThrough ){
			oldNextFocusableComponent = getNextFocusableComponent();
			setNextFocusableComponent(next);
		}
		else 
			super.setNextFocusableComponent(next);
		
	}
	/**
	* SFTextField's setBorder method which takes a border style code
	*/	
	public void setBorder( int borderStyle )
	{
		switch (borderStyle) {
			case 0:
				super.setBorder(null);
				break;
			
			case 1:
				super.setBorder(LineBorder.createBlackLineBorder());
				break;
			
			case 3:
				super.setBorder(BorderFactory.createEtchedBorder());
				break;
		}
		
	}
	
	/**
		Uses the control colour as background when not editable, white otherwise.
	*/
	public void setEditable( boolean value ){
		
		if ( !value )
			setBackground(SystemColor.control);
		else 
			setBackground(Color.white);
		
		super.setEditable(value);

	}
	
	public void setSelectable(boolean value)
		{
			setEnabled(value);
			
			if (!value)
			{
				setEditable(false);
				setDisabledTextColor(SystemColor.textText);
			}
			else
				setDisabledTextColor(SystemColor.textInactiveText);
			
		}
	
	public void textValueChanged(TextEvent e)
	{
	}
	
	public void setText(String str){
		getDocument().removeDocumentListener( weakThis );
		super.setText(str);
		getDocument().addDocumentListener( weakThis );
	}
	
	public void setStringValue(String str)
	{
		if (str != null)
			this.setText(str);
	}


	/**	Sets the scrollToVisibleWhenSelected flag.
	*/
	public void setScrollToVisibleWhenSelected(boolean yesOrNo) 
	{
		scrollToVisibleWhenSelected = yesOrNo;
	}

	public void sizeToFit()
	{
	}
	
	public void setIntValue(int value)
	{
		String temp = new String();
		this.setText(String.valueOf(value));
	}
	
	public void selectText()
	{
		this.requestFocus();
		this.selectAll();
	}
	
	public void selectTextWithoutAction(String str)
	{
		this.requestFocus();
		this.selectAll();
	}

	/**
		This method sets the text and selects the field.
	*/
	public void setTextAndSelect(String text){
		setText(text);
		requestFocus();
		selectAll();
	}
	
	/**
	Sets the editing flag for field. 
	*/
	public void setEditingFlagOn(boolean flag){
		textWasEdited = flag;	
	}
	
	/**
	Manually allows us to turn on the edit flag.
	*/
	public void setEditingFlagOn(){
		textWasEdited = true;	
	}

	public boolean isEdited() {
		return textWasEdited;
	}

	public String stringValue()
	{
		return this.getText();
	}
	
	
	/**
		Selects all text when the field accepts focus, and resets the edit flag
		unless the focus change is temporary.
	*/	
	public void focusGained(FocusEvent e){
		if ( acceptsFocus ) 
		{
			shiftPressed = false;
			selectAll();
		}
		
		if(!e.isTemporary() && !focusLossIsTemporary )
			textWasEdited = false;
	}
	
	public void focusLost(FocusEvent e){
		focusLossIsTemporary = e.isTemporary() || SFMenu.ownsFocus();
		
		if( oldNextFocusableComponent != null )	// Restore the old next focus component copied by keepThrough method
		{
			super.setNextFocusableComponent(oldNextFocusableComponent);
			oldNextFocusableComponent = null;
		}
		
		if(!focusLossIsTemporary && textWasEdited && delegate != null)
			delegate.textDidEndEditing(this);
		if(!focusLossIsTemporary && focusDelegate != null)
			focusDelegate.cellEditoLostFocus(this);
		if(!focusLossIsTemporary && textWasEdited)
			textWasEdited = false;
	}
	
	public void setTextDelegate(SFEditingListener target)
	{
		delegate = target;
	}
	
	public void setFocusDelegate(TextFieldEditorListener target)
	{
		focusDelegate = target;
	}
	public void insertUpdate(DocumentEvent e)
	{
		if(!textWasEdited && delegate != null)
			delegate.textDidStartEditing(this);
		textWasEdited = true;
	}
	
	public void removeUpdate(DocumentEvent e){
		if(!textWasEdited && delegate != null)
			delegate.textDidStartEditing(this);
		textWasEdited = true;
	}
	
	public void changedUpdate(DocumentEvent e){
		if(!textWasEdited && delegate != null)
			delegate.textDidStartEditing(this);
		textWasEdited = true;
	}
	
	
	public void actionPerformed( ActionEvent event )
	{
		if ( textWasEdited) 
		{
			textWasEdited = false;
			
			if ( delegate != null ) 
				delegate.textDidEndEditing(this);
		}
	}
	
//	Implementation of the DropTargetListener
	/** Reserved for handling drop into text fields
	*/
	public void dragEnter( DropTargetDragEvent dtde )
	{
		// Accept the drag as a copy
		dtde.acceptDrag( DnDConstants.ACTION_COPY );
	}
	
	public void dragExit( DropTargetEvent dtde )
	{
	}
	
	public void dragOver( DropTargetDragEvent dtde )
	{
	}
	
	public void drop( DropTargetDropEvent dtde )
	{
		try {
			Transferable tr = dtde.getTransferable();
			if (tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
				String fList = tr.getTransferData(DataFlavor.javaFileListFlavor).toString();
				int length = fList.length();
				
				if (length > 1) {
					this.setText(fList.substring(1, length - 1));   /* To ditch leading and trailing square brackets */
				}
				dtde.getDropTargetContext().dropComplete(true);
			} else {
				dtde.rejectDrop();
			}
		} catch (IOException e) {
			e.printStackTrace();
			dtde.rejectDrop();
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
			dtde.rejectDrop();
		}
	}
	
	public void dropActionChanged( DropTargetDragEvent dtde )
	{
	}

	/**
		Passes the key event straight to the component's key handling.
	 */
	public void doEvent(KeyEvent ev){
		processComponentKeyEvent(ev);
	}
	
	
    public void keyPressed(  KeyEvent event )
    {
    }
    
   public void keyReleased (  KeyEvent event){
   		event.consume();
   		return;
   }
    public void keyTyped (  KeyEvent event){
		if(CommonFunction.isKeyboardInputDisabled(event)){
			return;
		}
		
		char ch = event.getKeyChar();
		// catch ENTER, TAB, BACKSPACE or DELETE
		if( ch == KeyEvent.VK_ENTER || ch == KeyEvent.VK_TAB || ch == KeyEvent.VK_BACK_SPACE || ch == KeyEvent.VK_DELETE )
			return;

		boolean isKeyOK = true;
		
		int fieldLength;
		String fStr;
		int selEnd,selBeg;
		int caretPosition;
		int dotPosition;

		fieldLength = getText().length();
		
		selBeg = getSelectionStart();
		selEnd = getSelectionEnd();
		
		if ( maxFieldLength > -1 )	// Check the field leng if any
		{
			// too many chars in field and no selected chars
			if ( fieldLength >= maxFieldLength &&
					(selEnd-selBeg) == 0 )
				event.consume();	// too many chars in field, don't accept more
		}
		
		fStr = this.getText();
		caretPosition = this.getCaretPosition();
		/************************Data Type Validation Logic*/	
		if(dataType == 2 ||
		 dataType == 12 ||
		 dataType == 13 ||
		 dataType == 4 ||
		 dataType == 98 ||
		 dataType == 99 ||
		 dataType == 3 ||
		 dataType == 5){
			
			int dashPosition = fStr.indexOf('-');
			//if the dash is somewhere in the string except for position 0 and before the caret
			if (( dashPosition > 0 ) && (dashPosition < caretPosition) && (ch != KeyEvent.VK_BACK_SPACE) && (ch != KeyEvent.VK_DELETE)	)
				isKeyOK = false;
			//if they typed a dash,
			if (ch == '-')	{
				dashPosition = fStr.indexOf('-');
					if (( selBeg != selEnd ) && (dashPosition <= selBeg && dashPosition < selEnd)){
							// existing dash, if any, lies at or before the selection start
						}
					else{	
						if (dashPosition > -1)
							isKeyOK = false;
							
						if (( caretPosition != 0) && (caretPosition != fieldLength) || dataType == 5)
							isKeyOK = false;
					}	
			}
			//if they typed a dot
			else if (ch == '.'){
				dotPosition = fStr.indexOf('.');
				if (( selBeg != selEnd ) && (dotPosition <= selBeg && dotPosition < selEnd)){	// existing dot, if any, lies at or before the selection start
						}
					else{	
						if (dotPosition != 0 && (dataType == 2 ||
												 dataType == 12 ||
												 dataType == 13 ||
												 dataType == 98 ||
												 dataType == 99 ||
												 dataType == 5))
							isKeyOK = false;
						if (dataType == 3 && dotPosition > -1)
							isKeyOK = false;
					}	
			
			}
			else if (ch == '*')	{
				if(dataType != 98 || dataType != 99 || caretPosition != 0)
					isKeyOK = false;
			}
				//-----------------------------------condition all others get
			else if((ch < '0' || ch > '9') )isKeyOK = false;
			
			if ((dataType == 98 || dataType == 99)&& ch=='*')
			 {
				if (canPlaySound) Toolkit.getDefaultToolkit().beep();
				event.consume();
			}

		}
		
		/************************Capitalization Logic*/	
		else if(capitalization>-1){
			event.getModifiers();
			
			switch(capitalization)
			{
				case 1: /* uppercase */
					event.setKeyChar(Character.toUpperCase(ch));
					break;
				case 2: /* first letter of the field */
					if(caretPosition == 0 || getSelectionStart() == 0 )
						event.setKeyChar(Character.toUpperCase(ch));
					break;
				case 3: /* first letter of each word */
					if(caretPosition != 0)
						caretPosition = getSelectionStart();
					if(caretPosition == 0 || getText().charAt(caretPosition-1) == ' ')
						event.setKeyChar(Character.toUpperCase(ch));
					break;
				case 4: /* lowercase */
					event.setKeyChar(Character.toLowerCase(ch));
					break;
			}
		}
			
		
		if( !isKeyOK ){
			if (canPlaySound) Toolkit.getDefaultToolkit().beep();
			event.consume();
		}
	return;
	}

}
