import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 * SFTextBox contains the question or static text fields that represent Master Questions and Static Text.
 */
public class SFTextBox extends AdjustableBox
    implements SFConstants, ActionListener, SFFieldEditingListener, SFEditingListener, ItemListener {

  //-----------------------------------------------------------------------------
  // VARIABLES
  //-----------------------------------------------------------------------------

  /**
   * GAP is the empty space between the title and the field.
   */
  final protected static int GAP = 5;

  protected int style;                            // question style
  protected int borderType;                       // box border style
  protected int titlePosition;
  protected int titleJustification;
  protected int fieldWidth;

  protected String title;
  protected Insets margins = new Insets(0, 3, 0, 3);

  private Font textFont;
  private Font titleFont;
  private Color bgColor;
  private boolean showAsButton = false;

  protected SFTextField titleField;

  /**
   * The field's component.
   */
  public JComponent field;
  /**
   * the type of the field
   */
  public int fieldType;
  /**
   * the maximum number of characters allowed
   */
  public int maxLength;

  private SFFieldEditingListener delegate;    // receives the "some field changed" messages.

  protected GraphicPacket packet;

  private static final int HACKED_OFFSET = 11;  // correction added when moving a field back to its original x position

  // cached classes used for the type checks
  static Class masterQuestionPacketClass;
  static Class sfTextFieldClass;
  static Class staticImagePacketClass;
  static Class staticTitlePacketClass;
  static Class detailBoxPacketClass ;
  static Class groupPacketClass;
  static Class multilineButtonClass;
  static Class sfImageFieldClass;
  static Class sfComboBoxClass;
  static Class popUpMenuButtonClass;
  static Class jTextFieldClass;
  static Class sfTextAreaClass;

  /**
   * Create an empty SFTextBox.
   */
  public SFTextBox() {
    super();
  }

  /**
   * creates a new SFTextBox for a given packet
   * @param p the packet for this new textbox
   */
  public SFTextBox(GraphicPacket p) {
    Border edge = null;
    int offset = 0;

    fieldWidth = 0;
    packet = p;
    super.setBounds(p.frame());

    borderType = 0;
    titlePosition = 0;
    titleJustification = 1;
    style = 2;

    Class packetClass = packet.getClass();

    // create and personalize the title field
    titleField = new SFTextField();
    titleField.setBounds(0, 0, 0, 0);
    titleField.setBorder(null);
    titleField.setEditable(false);
    titleField.setBackground(bgColor);
    titleField.setFocusable(false);

    boolean isDetailOrGroupPacket = false;

    if (packetClass.equals((masterQuestionPacketClass == null)
            ? (masterQuestionPacketClass = loadClass("MasterQuestionPacket"))
            : masterQuestionPacketClass)) {

      MasterQuestionPacket mainPacket = (MasterQuestionPacket) packet;

      borderType = mainPacket.boxBorderType();
      title = mainPacket.title();

      int fontType = 0;
      if (mainPacket.titleFontIsBold()) {
        fontType = Font.BOLD;
      }
      if (mainPacket.titleFontIsItalic()) {
        fontType += Font.ITALIC;
      }
      if (fontType == 0)
        fontType = Font.PLAIN;
      titleFont = new Font(mainPacket.titleFontName(), fontType, mainPacket.titleFontSize());

      // determine which kind of field to display in the component
      if (mainPacket.valueListItems() != null) {
        if (mainPacket.isComboBox()) {
          fieldType = 5;
          showAsButton = true;
          field = new SFComboBox();
          field.setBounds(0, 0, 0, 0);
          field.setRequestFocusEnabled(false);
          ((SFComboBox) field).setEditable(true);
          setValueList(mainPacket);
          ((SFComboBox) field).setTextDelegate(this);
        } else {
          fieldType = 2;
          showAsButton = true;
          field = new PopUpMenuButton();
          field.setBounds(0, 0, 0, 0);
          field.setRequestFocusEnabled(false);
          setValueList(mainPacket);
          ((PopUpMenuButton) field).addItemListener(new ListenerWeakReference(this));
        }
      }
      // otherwise, make a text box or a check box
      else if (mainPacket.isSwitch()) {
        fieldType = 1;
        showAsButton = true;
        field = new JCheckBox();
        ((JCheckBox) field).addActionListener(new ListenerWeakReference(this));
        style = mainPacket.style();
        if (style == 0 ||
                style == 1) {
          titleJustification = 2;
        }

        // and check if it is a button
      } else if (mainPacket.showAsButton()) {
        fieldType = 1;
        showAsButton = true;
        field = new MultilineButton(mainPacket.text());
        int just = CommonFunction.javaAlignment(mainPacket.alignment());

        ((MultilineButton) field).setHorizontalAlignment(just);
        field.setRequestFocusEnabled(false);
        ((MultilineButton) field).addActionListener(new ListenerWeakReference(this));
      } else if (mainPacket.dataType() == 19) {
        fieldType = 4;
        field = new SFImageField(p);
        ((SFImageField) field).setEditable(true);
        ((SFImageField) field).setDelegate(this);
      } else if (mainPacket.dataType() == 18) {
        fieldType = 3;
        field = new SFTextArea();

        if (mainPacket.isEditable() == false)
          ((JTextArea) field).setEditable(false);
        ((SFTextArea) field).setTextDelegate(this);
      } else {
        fieldType = 0;
        style = 2;
        field = new SFTextField(0, 0, 0, 0);
        ((SFTextField) field).setDataType(mainPacket.dataType());
        ((SFTextField) field).setScrollToVisibleWhenSelected(true);
        ((SFTextField) field).setMaxFieldLength(mainPacket.maxLength());
        ((SFTextField) field).setCapitalization(mainPacket.capitalization());
        int javaAlignment = CommonFunction.javaAlignment(mainPacket.alignment());

        ((SFTextField) field).setHorizontalAlignment(javaAlignment);

        if (!mainPacket.isEditable()) {
          ((SFTextField) field).setFocusable(false);   // disable this
          ((SFTextField) field).setEditable(false);
        } else {
          ((SFTextField) field).setTextDelegate(this);   // tell it about its boss
          ((SFTextField) field).setFocusable(true); // but we want that textField focusable
        }
      }


      // let an editable field be focused by mouse
      if (mainPacket.isEditable()) {
        field.setRequestFocusEnabled(true);
      }
      // a non-editable SFTextField is not focusable at all
      else if (field.getClass().equals((sfTextFieldClass == null)
              ? (sfTextFieldClass = loadClass("SFTextField"))
              : sfTextFieldClass)) {
        ((SFTextField) field).setFocusable(false);   // disable this
        ((SFTextField) field).setEditable(false);
      }

      // add a border
      if (fieldType == 2 || fieldType == 1) {
        // popup buttons and buttons keep their own border
      } else if (fieldType == 3 || fieldType == 4) {
        edge = getBorderForType(mainPacket.textBorderType(), true);
        field.setBorder(edge);
      } else {
        int textBorderType = mainPacket.textBorderType();
        if (textBorderType != 2) {          // type 2 gets no field border here
          edge = getFieldBorderForType(textBorderType);
          field.setBorder(edge);
        }
      }
      add(field);


      // set new field widths
      fieldWidth = mainPacket.fieldWidth();
      field.setSize(fieldWidth, mainPacket.fieldHeight());

      // set up basic style variables
      style = mainPacket.style();

      // Set up the textfont
      int fontStyle = Font.PLAIN;
      if (mainPacket.textFontIsBold()) {
        fontStyle += Font.BOLD;
      }
      if (mainPacket.textFontIsItalic()) {
        fontStyle += Font.ITALIC;
      }
      if (fontStyle == 0)
        fontStyle = Font.PLAIN;

      // Set up the fonts.
      setFont(new Font(mainPacket.textFontName(), fontStyle, mainPacket.textFontSize()));

      // Set up the title font as well.
      fontStyle = Font.PLAIN;
      if (mainPacket.titleFontIsBold()) {
        fontStyle = Font.BOLD;
      }
      if (mainPacket.titleFontIsItalic()) {
        fontStyle += Font.ITALIC;
      }
      if (fontStyle == 0)
        fontStyle = Font.PLAIN;
      setTitleFont(new Font(mainPacket.titleFontName(), fontStyle, mainPacket.titleFontSize()));
      maxLength = mainPacket.maxLength();

    } else if (packetClass.equals((staticImagePacketClass == null)
            ? (staticImagePacketClass = loadClass("StaticImagePacket"))
            : staticImagePacketClass)) {
      fieldType = 4;
      field = new SFImageField(p);
      add(field);
      field.setBounds(new Rectangle(0, 0, p.width(), p.height()));
      field.repaint();
      style = 5;
    } else if (packetClass.equals((staticTitlePacketClass == null)
            ? (staticTitlePacketClass = loadClass("StaticTitlePacket"))
            : staticTitlePacketClass)) {
      StaticTitlePacket mainPacket = (StaticTitlePacket) packet;

      borderType = mainPacket.boxBorderType();
      title = mainPacket.title();
      fieldType = 0;
      field = new SFTextField(0, 0, 0, 0);
      ((SFTextField) field).setSelectable(false);
      add(field);

      int fontStyle = Font.PLAIN;
      if (mainPacket.titleFontIsBold()) {
        fontStyle = Font.BOLD;
      }
      if (mainPacket.titleFontIsItalic()) {
        fontStyle += Font.ITALIC;
      }
      Font tf = new Font(mainPacket.titleFontName(), fontStyle, mainPacket.titleFontSize());
      field.setFont(tf);
      field.setBorder(null);
      ((SFTextField) field).setText(title);
      field.setBounds(new Rectangle(0, 0, p.width(), p.height()));
      style = 5;

    } else if (packetClass.equals((detailBoxPacketClass == null)
            ? (detailBoxPacketClass = loadClass("DetailBoxPacket"))
            : detailBoxPacketClass)) {
      DetailBoxPacket mainPacket = (DetailBoxPacket) packet;

      borderType = mainPacket.boxBorderType();
      title = mainPacket.title();

      fieldType = 6;
      field = new SFTableEditor(mainPacket);
      field.setLocation(0, 0);
      add(field);

      int fontStyle = Font.PLAIN;
      if (mainPacket.titleFontIsBold()) {
        fontStyle = Font.BOLD;
      }
      if (mainPacket.titleFontIsItalic()) {
        fontStyle += Font.ITALIC;
      }
      if (fontStyle == 0)
        fontStyle = Font.PLAIN;
      setTitleFont(new Font(mainPacket.titleFontName(), fontStyle, mainPacket.titleFontSize()));
      isDetailOrGroupPacket = true;
      titlePosition = mainPacket.titlePosition();

    }
    else if (packetClass.equals((groupPacketClass == null)
            ? (groupPacketClass = loadClass("GroupPacket"))
            : groupPacketClass)) {
      GroupPacket mainPacket = (GroupPacket) packet;

      borderType = mainPacket.boxBorderType();
      title = mainPacket.title();
      fieldType = 6;

      int fontStyle = Font.PLAIN;
      if (mainPacket.titleFontIsBold()) {
        fontStyle = Font.BOLD;
      }
      if (mainPacket.titleFontIsItalic()) {
        fontStyle += Font.ITALIC;
      }
      if (fontStyle == 0)
        fontStyle = Font.PLAIN;
      setTitleFont(new Font(mainPacket.titleFontName(), fontStyle, mainPacket.titleFontSize()));
      style = mainPacket.titlePosition();
    }


    /**********************************************************************
     * add the title field
     **********************************************************************/
    if (!isDetailOrGroupPacket) {

      if (style == 0) {
        titlePosition = 2;
      } else if (style == 1) {
        titlePosition = 5;
      }

      if (style == 0 || style == 1) {
        // title drawn by the border
        edge = getBorderForType(borderType, true);
        setBorder(new SFTitledBorder(edge, title, titleJustification, titlePosition, titleFont, Color.black, isFrameAdjusted()));
      } else if (style != 5) {
        titleField.setText(title);
        titleField.setSize(titleField.getPreferredSize());
        int titleOffset = 0;
        titleOffset = field.getY() + (field.getHeight() - titleField.getHeight()) / 2;
        titleField.setLocation(titleField.getX(), titleOffset);

        // set the title's location associated to its style
        if (packetClass.equals((staticTitlePacketClass == null)
                ? (staticTitlePacketClass = loadClass("StaticTitlePacket"))
                : staticTitlePacketClass)) {
          offset = titleField.getWidth() + titleField.getX();
        } else if (style == 2) {
          offset = titleField.getWidth() + GAP;
          titleField.setLocation(0, titleField.getY());
          titleField.setHorizontalAlignment(SwingConstants.RIGHT);
        } else {
          offset = GAP;
          titleField.setLocation(field.getX() + field.getWidth() + offset, titleField.getY());
        }

        field.setLocation(offset, field.getY());
        add(titleField);
        edge = getBorderForType(borderType, false);
        setBorder(edge);
        setLocation(getX(), getY() + 6);
      } else if (style == 5) {
        if (packetClass.equals((staticImagePacketClass == null)
                ? (staticImagePacketClass = loadClass("StaticImagePacket"))
                : staticImagePacketClass)) {
          // no border
        } else {
          edge = getBorderForType(borderType, false);
          field.setLocation(0, field.getY());
          setBorder(edge);
          setLocation(getX() + 10 - edge.getBorderInsets(this).left, getY() + 6);
        }
      }
    }
    // Detail Box
    else {
      if (titlePosition == 0) {
        edge = getBorderForType(borderType, false);
        setBorder(edge);
      } else {
        titlePosition = getTitlePosition(titlePosition);
        edge = getBorderForType(borderType, true);
        setBorder(new SFTitledBorder(edge, title, titleJustification, titlePosition, titleFont, Color.black, isFrameAdjusted()));
      }

    }

    int h = getHeight();
    int w = getWidth();

    sizeToFit();

    // special for switches with an above or below title
    if (packetClass.equals((masterQuestionPacketClass == null)
            ? (masterQuestionPacketClass = loadClass("MasterQuestionPacket")) : masterQuestionPacketClass)
            && ((MasterQuestionPacket) packet).isSwitch()
            && (style == 0 || style == 1)) {

      // set the whole box width and center the switch
      setSize(w, getHeight());
      Insets insets = getBorder().getBorderInsets(this);
      int switchOffset = (getWidth() - field.getWidth() - (insets.left + insets.right)) / 2;
      field.setLocation(switchOffset, 0);
    }

    // fix the static text bounding box
    if (packetClass.equals((staticTitlePacketClass == null)
            ? (staticTitlePacketClass = loadClass("StaticTitlePacket"))
            : staticTitlePacketClass)) {
      Rectangle frame = p.frame();

      frame.width = Math.max(frame.width, getWidth());
      setBounds(frame);
    } else if (packetClass.equals((staticImagePacketClass == null)
            ? (staticImagePacketClass = loadClass("StaticImagePacket"))
            : staticImagePacketClass)) {
      Rectangle frame = p.frame();
      setLocation(frame.x, frame.y);
    }

    // reposition the whole thing if the whole thing grew vertically
    if (borderType != 0 && (style == 0 || style == 1)) {
      offset = getHeight() - h;
      setLocation(getX(), getY() - offset);
    }
    repaint();
  }


  /**
   * Set up a border for a field within an SFQuestionBox.
   *
   * @param t       This is the integer that represents the class of border.
   */
  public Border getFieldBorderForType(int t) {
    Border b = null;

    switch (t) {
      case 1:
        b = new SFLineBorder(Color.black, margins);
        break;
      case 2:
        b = new SFBevelBorder(BevelBorder.LOWERED, margins);
        break;
      case 3:
        b = new SFEtchedBorder(margins);
        break;

      default:
        b = BorderFactory.createEmptyBorder(0, 3, 0, 3);
    }
    return b;
  }

  /**
   * Moves borderless master question fields back into place, so that the
   * field starts at the x origin stored in the packet.
   */
  public void adjustToOriginalLocation() {
    if ((style == 2 || style == 5) && borderType == 0
            && ((masterQuestionPacketClass == null)
            ? (masterQuestionPacketClass = loadClass("MasterQuestionPacket"))
            : masterQuestionPacketClass).isInstance(packet)) {
      field.getLocation();
      Point fieldOrigin = SwingUtilities.convertPoint(field, 0, 0, null);
      int dx = ((MasterQuestionPacket) packet).fieldXOrigin() - fieldOrigin.x;
      setLocation(getX() + dx + HACKED_OFFSET, getY());
    }
  }

  //-----------------------------------------------------------------------------
  // GETTERS and SETTERS
  //-----------------------------------------------------------------------------

  /**
   * Specifies the object that will handle field editing events for this box.
   */
  public void setTextDelegate(SFFieldEditingListener d) {
    delegate = d;
  }

  /**
   * Selects the entire contents of this box, if it's a text type box.
   */
  public void selectText() {
    field.requestFocus();
    if ((sfTextFieldClass == null ? (sfTextFieldClass = loadClass("SFTextField")) : sfTextFieldClass).isInstance(field)) {
      ((SFTextField) field).selectAll();
    }
  }

  public void doClick() {
    if ((multilineButtonClass == null ? (multilineButtonClass = loadClass("MultilineButton")) : multilineButtonClass).isInstance(field))
      ((MultilineButton) field).doClick();
  }

  public boolean isFocusTraversable() {
    return false;
  }

  /**
   * Returns the tag number of this box's packet.
   */
  public int getTag() {
    return packet.getTag();
  }

  /**
   * Returns the next tag number for this box's packet.
   */
  public int getDestinationTag() {
    return packet.getDestinationTag();
  }

  /**
   * Sets the next focusable component to null.
   */
  public void setNext() {
    field.setNextFocusableComponent(null);
  }

  /**
   * Sets the next focusable component to the given text field.
   */
  public void setNext(SFTextField tf) {
    field.setNextFocusableComponent(tf);
  }

  /**
   * Sets the next focusable component to the given question.
   */
  public void setNext(SFQuestion nq) {
    setNext(nq.field);
  }

  /**
   * Sets the next focusable component to the given JComponent.
   */
  public void setNext(JComponent jc) {
    field.setNextFocusableComponent(jc);
  }

  /**
   * Sets the next focusable component to the given question, and highlight the whole
   * contents.
   */
  public void setNextAndSelect(SFQuestion nq) {
    field.requestFocus();
    ((SFTextField) field).setNextFocusableComponent(nq.field, true);
  }

  /**
   * Sets both the font of the titleField and the titleFont memory location.
   */
  public void setTitleFont(Font f) {
    titleFont = f;
    titleField.setFont(f);
  }

  /**
   * Sets both the font of the field and the textFont memory location.
   */
  public void setFont(Font f) {
    textFont = f;
    if (field != null) {
      field.setFont(f);
    }
  }

  /**
   * Returns the title of the box.
   */
  public String title() {
    return (title);
  }

  /**
   * Returns the image of this box, if this box is showing an image.
   */
  public Image getImage() {
    if (field.getClass().equals((sfImageFieldClass == null)
            ? (sfImageFieldClass = loadClass("SFImageField"))
            : sfImageFieldClass)) {
      return ((SFImageField) field).getImage();
    } else return null;
  }

  /**
   * Returns no image buffer; always null.
   */
  public byte[] getImageBuffer() {
    return null;
  }

  /**
   * Set the contents of this box to match the values in its packet's value list
   */
  public void setValueList(MasterQuestionPacket mainPacket) {
    Vector valueList = ValueListManager.getItemList(mainPacket.valueListName(), true);

    if (valueList != null) {
      int items = valueList.size();

      for (int i = 0; i < items; i++) {
        if (field.getClass().equals((sfComboBoxClass == null)
                ? (sfComboBoxClass = loadClass("SFComboBox"))
                : sfComboBoxClass))
          ((SFComboBox) field).addItem(valueList.elementAt(i));
        else if (field.getClass().equals((popUpMenuButtonClass == null)
                ? (popUpMenuButtonClass = loadClass("PopUpMenuButton"))
                : popUpMenuButtonClass))
          ((PopUpMenuButton) field).addItem((String) valueList.elementAt(i));
      }
    }

    // set the popup button to index 0
    if (field.getClass().equals((popUpMenuButtonClass == null)
            ? (popUpMenuButtonClass = loadClass("PopUpMenuButton"))
            : popUpMenuButtonClass)) {
      ((PopUpMenuButton) field).setSelectedIndex(0);
      ((PopUpMenuButton) field).sizeToFit();
    }

  }

  /**
   * Sets the contents of this box to the given string, according to the kind of field.
   * No action is taken.
   */
  public void setText(String s) {
    if ((jTextFieldClass == null ? (jTextFieldClass = loadClass("javax.swing.JTextField")) : jTextFieldClass).isInstance(field))
      ((JTextField) field).setText(s);
    else if ((sfTextAreaClass == null ? (sfTextAreaClass = loadClass("SFTextArea")) : sfTextAreaClass).isInstance(field))
      ((SFTextArea) field).setText(s);
    else if ((popUpMenuButtonClass == null ? (popUpMenuButtonClass = loadClass("PopUpMenuButton")) : popUpMenuButtonClass).isInstance(field))
      ((PopUpMenuButton) field).setSelectedItem(s);
    else if ((sfComboBoxClass == null ? (sfComboBoxClass = loadClass("SFComboBox")) : sfComboBoxClass).isInstance(field))
      ((SFComboBox) field).setSelectedItemWithoutAction(s);
    else if ((multilineButtonClass == null ? (multilineButtonClass = loadClass("MultilineButton")) : multilineButtonClass).isInstance(field))
      ((MultilineButton) field).setText(s);
  }

  /**
   * Sets the contents of this box to the given string and fires the editing delegate.
   */
  public void setTextWithAction(String s) {
    setText(s);
    if (delegate != null)
      delegate.fieldDidEndEditing((SFQuestion) this);
  }

  /**
   * Returns true if this box is enabled for editing.
   */
  public boolean isEnabled() {
    return (true);
  }

  /**
   * Handles an action event from this component.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == field && delegate != null) {
      delegate.fieldDidEndEditing((SFQuestion) this);
    }
  }


  protected boolean isDisplayOnly() {
    return (false);
  }

  /**
   * Implements the SFFieldEditingListener interface.
   */
  public void fieldDidStartEditing(SFQuestion source) {
    if (delegate != null) {
      delegate.fieldDidStartEditing((SFQuestion) this);
    }
  }

  /**
   * Implements the SFFieldEditingListener interface.
   */
  public void fieldDidEndEditing(SFQuestion source) {
    if (delegate != null) {
      delegate.fieldDidEndEditing((SFQuestion) this);
    }
  }

  /**
   * Relays the text event to the SFEditingListener
   */
  public void textDidStartEditing(JTextComponent source) {
    if (delegate != null) {
      delegate.fieldDidStartEditing((SFQuestion) this);
    }
  }

  /**
   * Relays the text event to the SFEditingListener
   */
  public void textDidEndEditing(JTextComponent source) {
    if (delegate != null) {
      delegate.fieldDidEndEditing((SFQuestion) this);
    }
  }

  /**
   * Relays the item event to the SFEditingListener
   */
  public void itemStateChanged(ItemEvent e) {
    if (delegate != null) {
      delegate.fieldDidEndEditing((SFQuestion) this);
    }
  }

  public GraphicPacket getPacket() {
    return packet;
  }

  /**
   * for simple exception handling
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
