/*
 * Provides an editable combo box that keeps a saved item list, comboList, apart from its model.
 * revert restores the box from that list and fixList rebuilds the list from the current items. The
 * box listens to its own action events through a weak-reference wrapper: text typed into the
 * editor is added if it is new and then selected, and each event then tells the optional text
 * delegate that editing ended. setSelectedItemWithoutAction detaches that listener while it
 * selects, so its change triggers neither step.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class SFComboBox extends JComboBox {
  /**
   * Replaces the default editor with a text field that has 3 pixels of padding on the left and
   * right and no other border.
   */
  static class SFComboBoxEditor extends BasicComboBoxEditor {
    private final SFComboBox comboBox;

    public SFComboBoxEditor(SFComboBox comboBox) {
      super();
      this.comboBox = comboBox;
      editor = new JTextField();
      editor.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
    }
  }

  /**
   * Makes the list cells opaque, with the same 3-pixel side padding as the editor.
   */
  static class SFComboBoxCellRenderer extends BasicComboBoxRenderer {
    private final SFComboBox comboBox;

    public SFComboBoxCellRenderer(SFComboBox comboBox) {
      super();
      this.comboBox = comboBox;
      setOpaque(true);
      setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
    }
  }

  /**
   * Optional; when set, it is called with a null argument after every action event.
   */
  private SFEditingListener delegate;
  private Vector comboList;
  private ListenerWeakReference weakThis;

  public SFComboBox() {
    super();
    setEditable(true);
    setFont(new Font("SansSerif", Font.PLAIN, 12));
    comboList = new Vector();
    // The wrapper is kept in a field so that setSelectedItemWithoutAction can remove and re-add
    // this same listener instance.
    weakThis = new ListenerWeakReference(this);
    addActionListener(weakThis);
    setEditor(new SFComboBoxEditor(this));
    setRenderer(new SFComboBoxCellRenderer(this));
  }

  public SFComboBox(Vector data) {
	super(data);
	setEditable(true);
    setFont(new Font("SansSerif", Font.PLAIN, 12));
    // Only this constructor seeds comboList from the items. The others start it empty, so revert
    // on them clears the box until fixList or setListItems fills the list.
    comboList = new Vector(data);
    weakThis = new ListenerWeakReference(this);
    addActionListener(weakThis);
    setEditor(new SFComboBoxEditor(this));
    setRenderer(new SFComboBoxCellRenderer(this));
  }

  /**
   * Copies the items and editability of the given box but resets the font and starts with an empty
   * saved list.
   */
  public SFComboBox(SFComboBox comboBox) {
    super();
    int count = comboBox.getItemCount();
    for (int k = 0; k < count; k++) addItem(comboBox.getItemAt(k));
    setEditable(comboBox.isEditable());
    setFont(new Font("SansSerif", Font.PLAIN, 12));
    comboList = new Vector();
    weakThis = new ListenerWeakReference(this);
    addActionListener(weakThis);
    setEditor(new SFComboBoxEditor(this));
    setRenderer(new SFComboBoxCellRenderer(this));
  }

   public SFComboBox(JComboBox comboBox) {
    super();
    int count = comboBox.getItemCount();
      
    for (int k = 0; k < count; k++) {
      addItem(comboBox.getItemAt(k));
    }
    setEditable(comboBox.isEditable());
    setFont(new Font("SansSerif", Font.PLAIN, 12));
    comboList = new Vector();
    weakThis = new ListenerWeakReference(this);
    addActionListener(weakThis);
    setEditor(new SFComboBoxEditor(this));
    setRenderer(new SFComboBoxCellRenderer(this));
  }

  public void fixList() {
    int count = getItemCount();
    // Takes a snapshot of the current items and drops duplicates by equals. For example, items A,
    // B, A give the list [A, B].
    comboList.removeAllElements();

    for (int k = 0; k < count; k++) {
      Object o = getItemAt(k);
      int index = comboList.indexOf(o);

      if (index < 0) {
        comboList.add(o);
      }
    }
  }

  public void revert() {
    // Rebuilds the items from the saved list and selects the first one. With an empty saved list
    // the box is left with no items.
    removeAllItems();
    int count = comboList.size();
    for (int k = 0; k < count; k++) addItem(comboList.elementAt(k));
    if (count > 0) setSelectedIndex(0);
  }

  public void setListItems(Vector vect) {
    // Replaces the saved list and then applies it to the box at once.
    comboList.clear();
    comboList.addAll(vect);
    revert();
  }

  public int indexOfItem(Object o) {
    // Searches the saved list, not the current items, and returns -1 when o is not in it.
    return comboList.indexOf(o);
  }

  public void setTextDelegate(SFEditingListener delegate) {
    this.delegate = delegate;
  }

  public boolean isFocusTraversable() {
    return false;
  }
    
  public void setSelectedItemWithoutAction(Object o) {
    // Removing the listener stops actionPerformed from adding items or notifying the delegate for
    // this selection. It is re-added afterwards.
    removeActionListener(weakThis);
    super.setSelectedItem(o);
    addActionListener(weakThis);
  }

  public boolean isItemNew(Object o) {
    // Returns true only when no current item equals o.
    boolean result = true;

    for (int k = 0, count  = getItemCount(); k < count; k++) {
      if (getItemAt(k).equals(o)) {
        result = false;
      }
    }
    return result;
  }

  public void actionPerformed(ActionEvent e) {
    // comboBoxChanged comes from a selection change. Any other command comes from the editor's
    // text field, since JComboBox registers itself as the editor's action listener. The typed text
    // is added if no item equals it and is then selected. That setSelectedItem call can fire a
    // further comboBoxChanged event, which skips this block.
    if (!e.getActionCommand().equals("comboBoxChanged")) {
      JTextField tf = (JTextField)e.getSource();
      String item = new String(tf.getText());
      boolean notfound = true;

      for (int k = 0, count  = getItemCount(); k < count; k++) {
        if (getItemAt(k).equals(item)) {
          notfound = false;
        }
      }
      if (notfound) addItem(item);
      setSelectedItem(item);
    }
    if (delegate != null) delegate.textDidEndEditing(null);
  }
}
