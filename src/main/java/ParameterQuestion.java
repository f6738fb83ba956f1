/*
 * Builds one row of a parameter form from a ParameterPacket: a title label, a value editor (a
 * PopUpMenuButton or a ValueTextField), and either an operator pop-up, when the packet's data type
 * is 14, or a Browse button, when the parameter type is 16. The panel has no layout manager, so
 * doLayout places the children left to right by hand. Picking "Between" in the operator pop-up
 * adds a second value field with an "and" label below the first, grows the row and notifies the
 * observers registered through addObserver so the container can lay out again. getText turns the
 * input into a search-condition fragment such as "> 'abc'" for search keys, or into a converted
 * plain value otherwise.
 */
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observer;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class ParameterQuestion extends JPanel
                        implements   java.awt.event.ActionListener, ItemListener {    
    
    /**
     * Source of the title, the value list and the type codes, and, in setAdditionalParameters, of
     * the stored operator and second value.
     */
    private ParameterPacket packet;
    /**
     * Parameter type code from packet.getParameterType(); it picks the editor kind, the operator
     * list, the quoting and the value conversion.
     */
    private int dataType;
    private int verticalGap = 0;
    /**
     * Last height passed to setSize; setBounds(int, int, int, int) uses it in place of the
     * requested height.
     */
    private int preferredHeight;
    private boolean isSearchKey;
    /**
     * True while "Between" is selected and the second slot exists; while it is set, setSize and
     * setBounds leave the child heights alone.
     */
    private boolean isBetweenOn = false;
    /**
     * Set while doLayout runs, so a nested call returns at once.
     */
    private boolean isLayingOut = false;
    private String fileName;
     
    private JLabel titleField;
    private JLabel andTitleField;
    private Font textFont;
    private JComponent textField;  
    private JComponent andTextField;  
    private PopUpMenuButton popUpList;
    private JButton setButton;
    /**
     * Operator text now selected, seeded in the constructor and kept current by itemStateChanged;
     * getText reads it.
     */
    private String currentComparisonOp;
    /**
     * Observable used to tell observers that the row changed height after the second slot was
     * added or removed.
     */
    private ChangeMonitor monitor;
    

    public ParameterQuestion(ParameterPacket packet) {
        super();
        this.packet = packet;
        // With no layout manager, every child position comes from doLayout.
        setLayout(null);
        monitor = new ChangeMonitor();

        // Search-key status comes from getDataType, a different getter from the getParameterType
        // used for dataType below.
        isSearchKey = (packet.getDataType() == 14);
        
        textFont = new Font("SansSerif", Font.PLAIN, 12);
        titleField = new JLabel(packet.getName());
        titleField.setForeground(SystemColor.textText);
        titleField.setFont(textFont);
        add(titleField);
        
        dataType = packet.getParameterType(); 
 
        // text field displays default value
        // create combo-box if value list is present
        if (dataType == 6) {
            textField = new PopUpMenuButton(StringTableManager.logicalList);
        } else if (packet.getValueList() != null) {
            Vector l = ValueListManager.getItemList(packet.getValueList(), 
                                                    packet.isValueListUserDefined());
            if (l != null) {
                textField = new PopUpMenuButton(l);
            } else {
                textField = new PopUpMenuButton(packet.getValueList());
            }
            ((PopUpMenuButton)textField).sizeToFit();
        } else {
            textField = new ValueTextField(); 
            ((ValueTextField)textField).setDataType(dataType);
            ((ValueTextField)textField).setScrollToVisibleWhenSelected(true);
        }

        textField.setFont(textFont);
        // The preferred size is pinned to the current size, in the same way this panel reports
        // getSize as its preferred size.
        textField.setPreferredSize(textField.getSize());

        add(textField);  
        
        // Type 6 offers only "=" and "!="; other types get the six comparisons plus "Between",
        // types 1, 5, 8, 9, 10, 15 and 20 add "Like" and "Not like", and type 10 also adds "List".
        if (isSearchKey) {
            popUpList = new PopUpMenuButton();
            if (dataType == 6) {
                popUpList.addItem("=");
                popUpList.addItem("!=");
            } else {
                popUpList.addItem("=");
                popUpList.addItem(">");
                popUpList.addItem(">=");
                popUpList.addItem("<");
                popUpList.addItem("<=");
                popUpList.addItem("!=");
                popUpList.addItem("Between");
                
                if ((dataType == 1) || 
                              (dataType == 5) || 
                              (dataType == 8) || 
                              (dataType == 9) || 
                              (dataType == 10) || 
                              (dataType == 15) || 
                              (dataType == 20)) {
                    popUpList.addItem("Like");
                    popUpList.addItem("Not like");
                }
                if (dataType == 10) {
                    popUpList.addItem("List");
                }
            }
            popUpList.sizeToFit();
            popUpList.setPreferredSize(popUpList.getSize());
            // Selection changes reach itemStateChanged through a ListenerWeakReference wrapper,
            // not through this panel directly.
            popUpList.addItemListener(new ListenerWeakReference(this));
            add(popUpList);        
            // Seeded from the text the pop-up shows, so getText works before any selection event
            // arrives.
            currentComparisonOp = popUpList.getText();
        } else if (dataType == 16) { 
            setButton = new JButton("Browse...");
            setButton.setFont(textFont);
            Dimension d = setButton.getMinimumSize();
            // The button is trimmed 25 px narrower than its minimum and fixed at 20 px high; the
            // zero margins below keep the label inside that smaller box.
            d.width -= 25;
            d.height = 20;
            setButton.setPreferredSize(d);
            setButton.setSize(d);
            
            Insets margin = new Insets(0,0,0,0);
            setButton.setMargin(margin);
            setButton.addActionListener(new ListenerWeakReference(this));
            setButton.setRequestFocusEnabled(false);
            add(setButton);
        }
    }
    
    public void addObserver(Observer o) {
        // Observers are wrapped before being added; on a slot change they receive this question as
        // the argument.
        ObservableWeakReference ow = new ObservableWeakReference(o);
        monitor.addObserver(ow);
    }
    
    public void setVerticalGap(int verticalGap) {
        this.verticalGap = verticalGap;
    }
    
    public void setSize(Dimension dimension) {
        super.setSize(dimension);
        // Only a single-slot row stretches its title, editor and operator pop-up to the full
        // height; a Between row keeps its child sizes.
        if (!isBetweenOn) {
            titleField.setSize(titleField.getWidth(), dimension.height);
            textField.setSize(textField.getWidth(), dimension.height);
            if (popUpList != null) {
                popUpList.setSize(popUpList.getWidth(), dimension.height);
            }
        }
        doLayout();
        // Stored so that a later setBounds(int, int, int, int) keeps this height.
        preferredHeight = dimension.height;
    }
    
    public void setSize(int width, int height) {
        super.setSize(width, height);
        if (!isBetweenOn) {
            titleField.setSize(titleField.getWidth(), height);
            textField.setSize(textField.getWidth(), height);
            if (popUpList != null) {
                popUpList.setSize(popUpList.getWidth(), height);
            }
        }
        doLayout();
        preferredHeight = height;
    }
    
    public void setBounds(Rectangle rectangle) {
        // Unlike the int overload, this one keeps the requested height and does not update
        // preferredHeight.
        super.setBounds(rectangle);  
        if (!isBetweenOn) {
            titleField.setSize(titleField.getWidth(), rectangle.height);
            textField.setSize(textField.getWidth(), rectangle.height);
            if (popUpList != null) {
                popUpList.setSize(popUpList.getWidth(), rectangle.height);
            }
        }
        doLayout();
    }

    public void setBounds(int x, int y, int width, int height) {
        // The requested height is discarded: after setSize(300, 21), a call to setBounds(0, 40,
        // 300, 50) yields a row 21 px high. Before any setSize call, preferredHeight is still 0.
        height = preferredHeight;
        super.setBounds(x, y, width, height);  
        if (!isBetweenOn) {
            titleField.setSize(titleField.getWidth(), height);
            textField.setSize(textField.getWidth(), height);
            if (popUpList != null) {
                popUpList.setSize(popUpList.getWidth(), height);
            }
        }
        doLayout();
    }
    
    public void doLayout() {    
        if (isLayingOut) {
            return;
        }
        isLayingOut = true;
        // The title is centred against the editor's height: an editor 21 px high with a title 15
        // px high puts the title at y = 3.
        Dimension td = titleField.getPreferredSize();
        titleField.setSize(td);
        int yPos = (textField.getHeight() - td.height)/2;
        titleField.setLocation(0, yPos);
        // Each part starts 5 px after the previous one: with an 80 px title and a 40 px operator
        // pop-up, the pop-up sits at x = 85 and the editor at x = 130.
        int xPos = titleField.getWidth() + 5;
        if (popUpList != null) {
            popUpList.setLocation(xPos, 0);
            xPos += popUpList.getWidth() + 5;
        }
        textField.setLocation(xPos, 0);
        // A text editor fills the rest of the width, while a pop-up keeps its fitted size.
        if (!PopUpMenuButton.class.isInstance(textField)) {  
            textField.setSize(getWidth() - xPos, textField.getHeight());
        }
        if (setButton != null) {
            // The Browse button is pinned to the right edge and the editor gives up its width plus
            // 5 px: in a 300 px row with an 80 px title and a 60 px button, the editor starts at
            // 85 and is 215 − 65 = 150 px wide.
            setButton.setLocation(getWidth() - setButton.getWidth(), 0);
            textField.setSize(textField.getWidth() - setButton.getWidth() - 5,
                              textField.getHeight());
        }
        
        if (isBetweenOn) {
            // The second field copies the first field's size and sits verticalGap below it, and
            // the "and" label ends 5 px before the field, centred on it vertically.
            andTextField.setSize(textField.getSize());  
            andTextField.setLocation(textField.getX(), textField.getY() + 
                                                 textField.getHeight() + verticalGap);
        
            yPos = andTextField.getY() + (andTextField.getHeight() - andTitleField.getHeight())/2;
            xPos = andTextField.getX() - andTitleField.getWidth() - 5;
            andTitleField.setLocation(xPos, yPos); 
            // super.setBounds grows the panel down to the second field's bottom without going
            // through the overridden setBounds, which would reset the height to preferredHeight.
            super.setBounds(getX(), getY(), getWidth(), 
                                        andTextField.getY() + andTextField.getHeight());
        }
        
        isLayingOut = false;
    }

    public int getMinWidth() {
        // Leaves at least 100 px for the value; the result is only meaningful after doLayout has
        // placed the editor.
        return textField.getX() + 100;
    }
    
    public void setTitle(String title) {
        titleField.setText(title);
    }
    
    public void setFont(Font font) {
        textFont = font;
        // titleField can still be null here when the superclass constructor applies the default
        // font; the editor font is changed only through setTextFont.
        if (titleField != null) {
            titleField.setFont(font);
        }
    }
    
    public void setTextFont(Font font) {
        textField.setFont(font);
    }
    
    public Dimension getPreferredSize() {
        // Containers keep whatever size setSize and doLayout have given the row.
        return getSize();
    }
    
    public int getTitleWidth() {
        return titleField.getWidth();
    }
    
    public void setTitleWidth(int width) {
        // Keeps the current height; ParameterQuestionBox uses this to line up the titles of all
        // rows.
        titleField.setPreferredSize(new Dimension(width, titleField.getHeight()));
        doLayout();
    }
    
    public void setText(String text) {
        if (PopUpMenuButton.class.isInstance(textField)) {
            int index = ((PopUpMenuButton)textField).indexOfItem(text);
            // Text missing from the pop-up falls back to the first item, so an unknown stored
            // value selects item 0.
            if (index == -1) {
                text = ((PopUpMenuButton)textField).itemAtIndex(0);
            }
            
            ((PopUpMenuButton)textField).setSelectedItem(text);
        } else if (JTextField.class.isInstance(textField)) {
            ((JTextField)textField).setText(text);
        }
    }
    
    public String getText() {
        if (isSearchKey) {
            // quoted data types get their values wrapped in single quotes
            String reference = "";
            // Types 0, 1, 5, 8, 9, 10, 15 and 23 fall through to a single-quote delimiter; any
            // other type is left unquoted.
            switch (dataType) {
                case 0 :
                case 1 :
                case 5 :
                case 8 :
                case 9 :
                case 10 :
                case 15 :
                case 23 :
                    reference = "\'";
            }
            String opString;
            if (!currentComparisonOp.equals("Between")) {
                String tValue = quoteText(getTextValueFor(textField), reference);
                // "!=" is sent as "<>" and every other operator goes through as displayed. With
                // type 1, "!=" and the input O'Neil, the result is "<> 'O''Neil'".
                if (currentComparisonOp.equals("!=")) {
                    opString = "<>";
                } else {
                    opString = currentComparisonOp;
                }
                return opString + " " + reference + tValue + reference;
            } else {
                // For example, "a" and "b" give "BETWEEN 'a' AND 'b'"; both slots pass through the
                // same conversion and quoting.
                String tValue = quoteText(getTextValueFor(textField), reference);    
                String t1Value = quoteText(getTextValueFor(andTextField), reference);  
                return "BETWEEN " + reference + tValue + reference + " AND " + 
                                                            reference + t1Value + reference;
            }
        } else {
            // The plain path converts only dates (0) and times (11) and, unlike getTextValueFor,
            // does not replace empty numeric input with zero.
            String valueText = getText(textField);
            switch (dataType) {
                case 0 :
                    valueText = DateFormatManager.convertToDate(valueText);
                    break;
                case 11 :
                    valueText = TimeFormatManager.asciiToTime(valueText);
                    break;
            }
            return valueText;
        }
    }
    
    /**
     * Doubles each delimiter inside the value, so a'b becomes a''b; a null value or an empty
     * delimiter returns the value unchanged.
     */
    private static String quoteText(String value, String reference) {
        if (value == null || reference.length() == 0) {
            return value;
        }
        return value.replace(reference, reference + reference);
    }
    
    public String getText(JComponent field) {
        // Stays null for a component that is neither a JTextField nor a PopUpMenuButton.
        String valueText = null;
        if (JTextField.class.isInstance(field)) {
            valueText = ((JTextField)field).getText();
        } else if (PopUpMenuButton.class.isInstance(field)) {
            valueText = ((PopUpMenuButton)field).getText();
        }
        
        return valueText;
    }
    
    public String getTextValueFor(JComponent field) {
        String valueText = getText(field);
        switch (dataType) {
            case 0 :
                valueText = DateFormatManager.convertToDate(valueText);
                break;
            case 11 :
                valueText = TimeFormatManager.asciiToTime(valueText);
                break;
            // Empty input for types 2, 12 and 13 becomes "0", and for types 3 and 4 becomes "0.0",
            // so a blank numeric field still gives a usable value such as "= 0".
            case 2 :
            case 12 :
            case 13 :
                if (CommonFunction.isEmptyString(valueText)) {
                    valueText = "0";
                }
                break;
            case 3 :
            case 4 :
                if (CommonFunction.isEmptyString(valueText)) {
                    valueText = "0.0";
                }
                break;
        }
        return valueText;
    }
    
    public String getOperator() {
        if (popUpList != null) {
            // Returns the raw pop-up item, so "!=" is not translated here as it is in getText; the
            // result is null for a row that is not a search key.
            return popUpList.getSelectedItem();
        } 
        return null;
    }
    
    public String getText1() {
        return getTextValueFor(textField);
    }
    
    public String getText2() {
        if (andTextField != null) {
            // Non-null only while the Between slot exists.
            return getTextValueFor(andTextField);
        }
        return null;
    }
    
    public boolean isSearchKey() {
        return isSearchKey;
    }
    
    public void setAdditionalParameters() {
        if ((popUpList != null) && (packet.getOperator() != null)) {
            // The operator is selected first because andTextField exists only once "Between" has
            // been selected; the second value is written only if the slot is there afterwards.
            popUpList.setSelectedItemWithAction(packet.getOperator());
            if ((packet.getValue2() != null) && (andTextField != null)) {
                ((JTextField)andTextField).setText(packet.getValue2());
            }
        }
    }
    
    /**
     * Adds the "and" slot, lays it out, then notifies observers; setChanged must come first or
     * Observable.notifyObservers sends nothing.
     */
    private void addSecondSlot() {
        andTextField = new ValueTextField();
        ((ValueTextField)andTextField).setDataType(dataType);
        ((ValueTextField)andTextField).setScrollToVisibleWhenSelected(true);
        add(andTextField);
        
        andTitleField = new JLabel("and");
        andTitleField.setForeground(SystemColor.textText);
        andTitleField.setFont(textFont);
        Dimension szAnd = andTitleField.getPreferredSize();
        andTitleField.setSize(szAnd);
        add(andTitleField);
        
        doLayout();
        monitor.setChanged();
        monitor.notifyObservers(this);
    }
    
    private void removeSecondSlot() {
        remove(andTextField);
        remove(andTitleField);
        andTextField = null;
        andTitleField = null;
        // The panel shrinks back to a single editor's height before the layout pass.
        super.setBounds(getX(), getY(), getWidth(), textField.getHeight());
        doLayout();
        monitor.setChanged();
        monitor.notifyObservers(this);
    }
    
    public JTextField lastField() {
        // Returns the bottom text field of the row, which is the second slot while Between is on;
        // returns null when the editor is a pop-up.
        if (JTextField.class.isInstance(textField)) {
            if (isBetweenOn) {
                return (JTextField)andTextField;
            } else {
                return (JTextField)textField;
            }
        }
        return null;
    }
    
    public void itemStateChanged(ItemEvent e) {
        // Deselect events are ignored. A slot is added or removed only when the selection moves
        // into or out of "Between", so a change from "=" to ">" only updates currentComparisonOp.
        if (e.getStateChange() == ItemEvent.SELECTED) { 
            currentComparisonOp = (String)e.getItem();
            if ((currentComparisonOp.equals("Between")) && !isBetweenOn) {
                isBetweenOn = true;
                addSecondSlot();
            } else if (!(currentComparisonOp.equals("Between")) && isBetweenOn) {
                isBetweenOn = false;
                removeSecondSlot();
            }
        }
    }
    
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == setButton) {  
            // The dialog opens in the user.home directory. On cancel getFile returns null and the
            // field is left as it was; otherwise the field gets the directory plus the file name.
            FileDialog chooser = new FileDialog((Frame)SwingUtilities.
                                                windowForComponent(this), "Select file");
            chooser.setResizable(true);
            try {
                Properties prop = System.getProperties();
                chooser.setDirectory(prop.getProperty("user.home"));
                chooser.show();
                fileName = chooser.getFile();
                if (fileName != null) {
                    fileName = chooser.getDirectory() + fileName;
                    ((JTextField)textField).setText(fileName);
                }
            } catch (SecurityException se) {
                // When the file system may not be read, a warning dialog is shown in place of the
                // chooser and the field is left untouched.
                String sStrings[] = {"Your browser security level does not allow access to your file system.", 
                                   "Please change the access level for the applet."};
                JOptionPane.showMessageDialog((JFrame)SwingUtilities.
                                              windowForComponent(this), sStrings, 
                                              "No access", JOptionPane.WARNING_MESSAGE);
                return;
            } 
        }
    }
}
