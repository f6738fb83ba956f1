/*
 * Describes one question of a form: its layout, fonts, text, names, value list, behaviour flags
 * and access level, plus the width of its browser column and whether it can be dragged. The
 * classification methods combine smartAction, dataType, questionType and accessMask to decide
 * whether a question appears as a browser column, suits the database, or is hidden from the user.
 * getWrappedString turns a stored value into display text and masks it with stars when it is
 * hidden. MasterColumnPreferences reorders these packets by systemName and shows their userName as
 * column titles.
 */
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

public class MasterQuestionPacket extends GraphicPacket implements MasterQuestionPacketInterface {
    private int fieldType;
    private int fieldWidth;
    private int fieldHeight;
    private int xOrigin;
    private int style;
    private String titleFontName;
    private int titleFontSize;
    private boolean titleFontIsBold;
    private boolean titleFontIsItalic;
    private String textFontName;
    private int textFontSize;
    private boolean textFontIsBold;
    private boolean textFontIsItalic;
    private String text;
    private String title;
    private String location;
    private String systemName;
    private String userName;
    private String valueListName;
    /**
     * This vector exists only after setValueList receives a non-null title, and addValueListItem
     * depends on it.
     */
    private Vector valueListItems;
    private int boxBorderType;
    private int textBorderType;
    private int alignment;
    private int capitalization;
    private int maxLength;
    private int precision;
    private int linkId;
    private int smartAction;
    private int dataType;
    private int questionType;
    private int questionNumber;
    private int nextQuestionNumber;
    private boolean isEditable;
    private boolean isSwitch;
    private boolean isScrollable;
    private boolean isMandatory;
    private boolean isImageSaved;
    private boolean isInvisibleInk;
    private boolean isEncrypted;
    private boolean isNumericInput;
    private boolean isComboBox;
    private boolean isTextEditable;
    private boolean showAsButton;
    private boolean isProcedureTrigger;
    /**
     * The three-argument constructor sets UNKNOWN_ACCESS, but the no-argument one leaves 0, which
     * equals NO_ACCESS, so such a packet counts as censored until setAccessMask runs.
     */
    private int accessMask;

    private int columnWidth;

    /**
     * Transient, so it is not written when the packet is serialized; readObject sets it back to
     * true.
     */
    private transient boolean isDraggable;

    /**
     * Leaves every name null and the column width at 100; MasterColumnPreferences uses a packet
     * built this way as its divider row.
     */
    public MasterQuestionPacket() {
        columnWidth = 100;
        isDraggable = true;
    }

    /**
     * Starts with UNKNOWN_ACCESS rather than NO_ACCESS, so a packet built this way is not
     * censored.
     */
    public MasterQuestionPacket( String systemName, String userName, int dataType) {
        this.dataType = dataType;
        this.systemName = systemName;
        this.userName = userName;
        accessMask = UNKNOWN_ACCESS;
        columnWidth = 100;
        isDraggable = true;
    }

    /**
     * Stores the number of the following question, read back through nextQuestionNumber; setNumber
     * holds this question's own number.
     */
    public void setNextNumber( int nextNumber) {
        nextQuestionNumber = nextNumber;
    }

    public void setFieldSize(int fieldWidth, int fieldHeight) {
        this.fieldWidth = fieldWidth;
        this.fieldHeight = fieldHeight;
    }
    public void setFieldXOrigin(int xOrigin) {
        this.xOrigin = xOrigin;
    }
    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }
    public void setStyle(int style) {
        this.style = style;
    }
    public void setTitleFontName(String titleFontName, int titleFontSize,
                                 boolean titleFontIsBold, boolean titleFontIsItalic) {
        this.titleFontName = titleFontName;
        this.titleFontSize = titleFontSize;
        this.titleFontIsBold = titleFontIsBold;
        this.titleFontIsItalic = titleFontIsItalic;
    }
    public void setTextFontName(String textFontName, int textFontSize, boolean textFontIsBold,
                                boolean textFontIsItalic) {
        this.textFontName = textFontName;
        this.textFontSize = textFontSize;
        this.textFontIsBold = textFontIsBold;
        this.textFontIsItalic = textFontIsItalic;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setBoxBorderType(int borderType) {
        boxBorderType = borderType;
    }
    public void setTextBorderType(int borderType) {
        textBorderType = borderType;
    }
    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }
    public void setTextAlignment(int alignment) {
        this.alignment = alignment;
    }
    public void setCapitalizationFlag(int capitalization) {
        this.capitalization = capitalization;
    }
    public void setButtonAsSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }
    public void setTextScrollable(boolean isScrollable) {
        this.isScrollable = isScrollable;
    }
    public void setTextLength(int maxLength) {
        this.maxLength = maxLength;
    }
    public void setPrecision(int precision) {
        this.precision = precision;
    }
    public void setMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
    }
    public void setImageSaved(boolean isImageSaved) {
        this.isImageSaved = isImageSaved;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }
    public void setSmartAction(int smartAction) {
        this.smartAction = smartAction;
    }
    public void setAccessMask(int accessMask) {
        this.accessMask = accessMask;
    }

    /**
     * System names are what MasterColumnPreferences matches when it restores a saved column order.
     */
    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    /**
     * MasterColumnPreferences treats a null user name as its divider row, and
     * MasterQuestionPacketComparator cannot compare a null user name.
     */
    public void setUserName(String name) {
        userName = name;
    }

    public void setInvisibleInk( boolean isInvisibleInk) {
        this.isInvisibleInk = isInvisibleInk;
    }
    public void setEncrypted( boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
    }
    public void setDataType( int dataType) {
        this.dataType = dataType;
    }
    public void setNumericInput( boolean isNumericInput) {
        this.isNumericInput = isNumericInput;
    }
    public void setQuestionType( int type) {
        questionType = type;
    }
    public void setNumber( int number) {
        questionNumber = number;
    }
    /**
     * A non-null title starts a fresh, empty item vector and drops the earlier items; a null title
     * clears the name but keeps any existing vector.
     */
    public void setValueList( String valueListTitle) {
        valueListName = valueListTitle;
        if (valueListName != null)
            valueListItems = new Vector();
    }
    /**
     * Call this only after setValueList with a non-null title; otherwise the vector is null and
     * this throws NullPointerException.
     */
    public void addValueListItem( String valueListItemName) {
        valueListItems.addElement( valueListItemName);
    }

    public void setComboBox( boolean isComboBox) {
        this.isComboBox = isComboBox;
    }

    public void setTextEditable( boolean isTextEditable) {
        this.isTextEditable = isTextEditable;
    }

    public void setShowAsButton( boolean showAsButton) {
        this.showAsButton = showAsButton;
    }

    public void setProcedureTrigger( boolean isProcedureTrigger) {
        this.isProcedureTrigger = isProcedureTrigger;
    }


    /**
     * These accessors return the fields as stored; valueListItems hands out the live vector, so
     * changes to it affect this packet.
     */
    public int fieldType() { return( fieldType); }
    public int fieldWidth() { return( fieldWidth); }
    public int fieldHeight() { return( fieldHeight); }
    public int fieldXOrigin() { return( xOrigin); }
    public int style() { return( style); }
    public String titleFontName() { return( titleFontName); }
    public int titleFontSize() { return( titleFontSize); }
    public boolean titleFontIsBold() { return( titleFontIsBold); }
    public boolean titleFontIsItalic() { return( titleFontIsItalic); }
    public String textFontName() { return( textFontName); }
    public int textFontSize() { return( textFontSize); }
    public boolean textFontIsBold() { return( textFontIsBold); }
    public boolean textFontIsItalic() { return( textFontIsItalic); }
    public String text() { return( text); }
    public String title() { return( title); }
    public String location() { return( location); }
    public String systemName() { return( systemName); }
    public String userName() { return( userName); }
    public String valueListName() { return( valueListName); }
    public Vector valueListItems() { return( valueListItems); }
    public int boxBorderType() { return( boxBorderType); }
    public int textBorderType() { return( textBorderType); }
    public int alignment() { return( alignment); }
    public int capitalization() { return( capitalization); }
    public int maxLength() { return( maxLength); }
    public int precision() { return( precision); }
    public int linkId() { return( linkId); }
    public int smartAction() { return( smartAction); }
    public int dataType() { return( dataType); }
    public int questionType() { return( questionType); }
    public int questionNumber() { return( questionNumber); }
    public int nextQuestionNumber() { return( nextQuestionNumber); }
    public boolean isEditable() { return( isEditable); }
    public boolean isSwitch() { return( isSwitch); }
    public boolean isScrollable() { return( isScrollable); }
    public boolean isMandatory() { return( isMandatory); }
    public boolean isImageSaved() { return( isImageSaved); }
    public boolean isInvisibleInk() { return( isInvisibleInk); }
    public boolean isEncrypted() { return( isEncrypted); }
    public boolean isNumericInput() { return( isNumericInput); }
    public boolean isComboBox() { return( isComboBox); }
    public boolean isTextEditable() { return( isTextEditable); }
    public boolean showAsButton() { return( showAsButton); }
    public int accessMask() { return( accessMask); }
    /**
     * Rejects display-only smart actions first, then the INVALID, UNKNOWN, SEARCHKEY, NOTE and
     * IMAGE data types, then questionType 2. For example, smartAction ASK, dataType TEXT and
     * questionType 0 give true, while the same values with dataType NOTE give false.
     */
    public boolean isBrowsable() {
        if ( smartAction == DISPLAY_ONLY || smartAction == DISPLAY_AND_TRIGGER)
            return( false);
        switch ( dataType) {
            case INVALID:
            case UNKNOWN:
            case SEARCHKEY:
            case NOTE:
            case IMAGE:
                return( false);
        }
        return questionType != 2;
    }

    /**
     * Looser than isBrowsable, because neither DISPLAY_AND_TRIGGER nor the data type excludes a
     * question here.
     */
    public boolean isFitForDatabase() {
        return questionType != 2 && smartAction != DISPLAY_ONLY;
    }

    /**
     * True only for NO_ACCESS; READ_ONLY, READ_WRITE and UNKNOWN_ACCESS all give false.
     */
    public boolean isCensoredOut() {
        return accessMask == NO_ACCESS;
    }

    public boolean isProcedureTrigger() { return( isProcedureTrigger); }

    /**
     * Both constructors default this to 100, and no range check is made.
     */
    public void setColumnWidth(int width) {
        columnWidth = width;
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    public void setDraggable(boolean isDraggable) {
        this.isDraggable = isDraggable;
    }

    public boolean isDraggable() {
        return isDraggable;
    }

    public String getWrappedString(DataWrapper data) {
        String value;

        // A hidden value becomes maxLength stars whatever the data holds; for example, maxLength 5
        // gives five stars.
        if (isCensoredOut() || isInvisibleInk) {
            // A negative maxLength makes this allocation throw NegativeArraySizeException.
            char[] stars = new char[maxLength];
            for (int m = 0; m < maxLength; m++)
                stars[m] = '*';
            value = new String(stars);
        } else {
            // A visible value is formatted by CommonFunction using this question's precision and
            // maximum length.
            value = CommonFunction.getWrappedData(data, precision, maxLength);
            if (isEncrypted)
                value = "No encryption yet";
        }
        return value;
    }

    // isDraggable is transient, so restore its default after deserialization
    private void readObject( ObjectInputStream in) throws IOException, ClassNotFoundException {
        // This restores every non-transient field first, so only isDraggable needs setting by
        // hand.
        in.defaultReadObject();
        isDraggable = true;
    }

}
