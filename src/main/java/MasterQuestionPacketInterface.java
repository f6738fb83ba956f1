/**
 * Declares the accessor contract of a question packet together with the integer codes its fields
 * take. The constant groups cover graphic box classes, field kinds, title placement, border
 * styles, text alignment, smart actions, access levels, the COMMON, EXTRA and CHANGE codes, and
 * data types. MasterQuestionPacket tests smartAction against DISPLAY_ONLY and DISPLAY_AND_TRIGGER,
 * accessMask against NO_ACCESS, and dataType against INVALID, UNKNOWN, SEARCHKEY, NOTE and IMAGE.
 * Because NO_ACCESS is 0, an access mask left at the int default reads as no access. Title
 * placement skips the value 4, with TITLE_NOT_USED set to 5.
 */
public interface MasterQuestionPacketInterface {
    public final static int SF_GRAPHIC_BOX_CLASS = -1;
    public final static int SF_GRAPHIC_FIELD_BOX_CLASS = 0;
    public final static int SF_GRAPHIC_DISPLAY_FIELD_BOX_CLASS = 1;
    public final static int SF_GRAPHIC_DETAIL_FIELD_BOX_CLASS = 2;
    public final static int SF_GRAPHIC_CHANGE_FIELD_BOX_CLASS = 3;
    public final static int SF_GRAPHIC_IMAGE_DISPLAY_CLASS = 4;
    public final static int SF_GRAPHIC_TITLE_FIELD_CLASS = 5;
    public final static int SF_GRAPHIC_GROUP_BOX_CLASS = 6;
    public final static int SF_DETAIL_COLUMN_DATA_CLASS = 7;

    public final static int TEXTFIELD     = 0;
    public final static int BUTTON        = 1;
    public final static int POPUP     = 2;
    public final static int NOTEFIELD     = 3;
    public final static int IMAGEFIELD     = 4;
    public final static int COMBO     = 5;

    public final static int TITLE_AT_TOP          = 0; // Vertically positioned, title at the top.
    public final static int TITLE_AT_BOTTOM       = 1; // Vertically positioned, title at the bottom.
    public final static int TITLE_AT_LEFT         = 2; // Horizontially positioned, title at the left.
    public final static int TITLE_AT_RIGHT        = 3; // Horizontially positioned, title at the right.
    public final static int TITLE_NOT_USED        = 5; // Title not used.

    public final static int NSNoBorder = 0;
    public final static int NSLineBorder = 1;
    public final static int NSBezelBorder = 2;
    public final static int NSGrooveBorder = 3;

    public final static int NSLeftTextAlignment		= 0;
    public final static int NSRightTextAlignment 	= 1;
    public final static int NSCenterTextAlignment 	= 2;
    public final static int NSJustifiedTextAlignment 	= 3;
    public final static int NSNaturalTextAlignment 	= 4;

    public final static int ASK = 0;
    public final static int SUGGEST = 1;
    public final static int REPEAT = 2;
    public final static int SKIP = 3;
    public final static int LOCK = 4;
    public final static int DISPLAY_AND_TRIGGER = 254;
    public final static int DISPLAY_ONLY = 255;

    public final static int NO_ACCESS = 0;
    public final static int READ_ONLY = 1;
    public final static int READ_WRITE = 2;
    public final static int UNKNOWN_ACCESS = 0xFF;

    public final static int COMMON = 0;
    public final static int EXTRA = 1;
    public final static int CHANGE = 2;

    public final static int EMPTY         = -3;
    public final static int INVALID       = -2;
    public final static int UNKNOWN       = -1;
    public final static int DATE          = 0;
    public final static int TEXT          = 1;
    public final static int INTEGER       = 2;
    public final static int FLOAT         = 3;
    public final static int MONEY         = 4;
    public final static int GL            = 5;
    public final static int LOGICAL       = 6;
    public final static int ACCPERIOD     = 7;
    public final static int GLACCLIST     = 8;
    public final static int GLPREFIX      = 9;
    public final static int GLNUMBER      = 10;
    public final static int TIME          = 11;
    public final static int SHORT         = 12;
    public final static int TINY          = 13;
    public final static int SEARCHKEY     = 14;
    public final static int GLACCGROUP    = 15;
    public final static int FILENAME      = 16;
    public final static int BINARYOBJECT  = 17;
    public final static int NOTE          = 18;
    public final static int IMAGE         = 19;
    public final static int SLNUMBER      = 20;
    public final static int DATETIME      = 21;
    public final static int NSOBJECT      = 22;
    public final static int PASSWORD      = 23;

    public void setNextNumber( int nextNumber);
    public void setTag( int tag);
    public void setDestinationTag( int tag);
    public void setBoxFrame( int left, int top, int width, int height);
    public void setFieldSize(int fieldWidth, int fieldHeight);
    public void setFieldXOrigin(int xOrigin);
    public void setFieldType(int fieldType);
    public void setStyle(int style);
    public void setTitleFontName(String titleFontName, int titleFontSize,
                                 boolean titleFontIsBold, boolean titleFontIsItalic);
    public void setTextFontName(String textFontName, int textFontSize, boolean textFontIsBold,
                                boolean textFontIsItalic);
    public void setText(String text);
    public void setTitle(String title);
    public void setBoxBorderType(int borderType);
    public void setTextBorderType(int borderType);
    public void setEditable(boolean isEditable);
    public void setTextAlignment(int alignment);
    public void setCapitalizationFlag(int capitalization);
    public void setButtonAsSwitch(boolean isSwitch);
    public void setTextScrollable(boolean isScrollable);
    public void setTextLength(int maxLength);
    public void setPrecision(int precision);
    public void setMandatory(boolean isMandatory);
    public void setImageSaved(boolean isImageSaved);
    public void setLocation(String location);
    public void setLinkId(int linkId);
    public void setSmartAction(int smartAction);
    public void setAccessMask(int accessMask);

    public void setSystemName(String systemName);

    public void setUserName(String name);
    public void setInvisibleInk( boolean isInvisibleInk);

    public void setEncrypted( boolean isEncrypted);

    public void setDataType( int dataType);

    public void setNumericInput( boolean isNumericInput);

    public void setQuestionType( int type);

    public void setNumber( int number);

    public void setValueList( String valueListTitle);

    public void setComboBox( boolean isComboBox);
    public void setTextEditable( boolean isTextEditable);
    public void setShowAsButton( boolean showAsButton);
    public void setProcedureTrigger( boolean isProcedureTrigger);
    public int fieldType();
    public int fieldWidth();
    public int fieldHeight();
    public int fieldXOrigin();
    public int style();
    public String titleFontName();
    public int titleFontSize();
    public boolean titleFontIsBold();
    public boolean titleFontIsItalic();
    public String textFontName();
    public int textFontSize();
    public boolean textFontIsBold();
    public boolean textFontIsItalic();
    public String text();
    public String title();
    public String location();
    public String systemName();
    public String userName();
    public String valueListName();
    public int boxBorderType();
    public int textBorderType();
    public int alignment();
    public int capitalization();
    public int maxLength();
    public int precision();
    public int linkId();
    public int smartAction();
    public int dataType();
    public int questionType();
    public int questionNumber();
    public int nextQuestionNumber();
    public boolean isEditable();
    public boolean isSwitch();
    public boolean isScrollable();
    public boolean isMandatory();
    public boolean isImageSaved();
    public boolean isInvisibleInk();
    public boolean isNumericInput();
    public boolean isComboBox();
    public boolean isTextEditable();
    public boolean showAsButton();
    public int accessMask();
    public boolean isBrowsable();
    public boolean isFitForDatabase();
    public boolean isCensoredOut();
    public boolean isProcedureTrigger();
    public void setColumnWidth(int width);
    public int getColumnWidth();
    public void setDraggable(boolean isDraggable);
    public boolean isDraggable();
    public int getTag();
    public int getDestinationTag();
    public String getWrappedString(DataWrapper data);
}
