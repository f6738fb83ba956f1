/*
 * A scroll pane around a word-wrapping JTextArea that tells an SFEditingListener when editing
 * starts and ends. Any document change reports textDidStartEditing once, then sets textWasEdited.
 * Losing focus after a change reports textDidEndEditing and clears the flag, and gaining focus
 * also clears it. The font, color, margin, opacity and background setters pass through to the
 * inner area.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SFTextArea extends JScrollPane implements SFConstants, FocusListener, DocumentListener {
   private JTextArea field;
   private SFEditingListener delegate;
   private boolean textWasEdited;

   public SFTextArea() {
      // The field must be assigned before initializeVariables, which uses it.
      this.field = new JTextArea();
      this.initializeVariables();
   }

   public SFTextArea(String text) {
      this.field = new JTextArea(text);
      this.initializeVariables();
   }

   protected void initializeVariables() {
      this.setViewportView(this.field);
      ListenerWeakReference reference = new ListenerWeakReference(this);
      this.field.getDocument().addDocumentListener(reference);
      this.field.addFocusListener(reference);
      // Predefined cursor 2 is Cursor.TEXT_CURSOR.
      this.field.setCursor(Cursor.getPredefinedCursor(2));
      this.field.setLineWrap(true);
      this.field.setWrapStyleWord(true);
      this.field.setMargin(new Insets(0, 3, 0, 3));
      // The margin and the empty border both pad 3 pixels on the left and right. setMargin later
      // replaces both from the left and right insets only.
      this.field.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
      this.textWasEdited = false;
      // 31 is HORIZONTAL_SCROLLBAR_NEVER, which fits with line wrapping.
      this.setHorizontalScrollBarPolicy(31);
   }

   public void setTextDelegate(SFEditingListener delegate) {
      this.delegate = delegate;
   }

   public String getText() {
      return this.field.getText();
   }

   /**
    * Replacing the text fires document events, so a call made here counts as an edit and may
    * report textDidStartEditing.
    */
   public void setText(String text) {
      this.field.setText(text);
   }

   public void setFont(Font font) {
      super.setFont(font);
      // JScrollPane's constructor installs the look-and-feel font, colors and opacity before field
      // is assigned, so these overrides must allow a null field.
      if (this.field != null) {
         this.field.setFont(font);
      }

   }

   public void setMargin(Insets insets) {
      this.field.setMargin(insets);
      this.field.setBorder(BorderFactory.createEmptyBorder(0, insets.left, 0, insets.right));
   }

   public Insets getMargin() {
      return this.field.getMargin();
   }

   public void setTextColor(Color color) {
      if (this.field != null) {
         this.field.setForeground(color);
      }

   }

   public void focusGained(FocusEvent event) {
      // Only changes made while focused count toward the next textDidEndEditing.
      this.textWasEdited = false;
   }

   public void focusLost(FocusEvent event) {
      if (this.textWasEdited) {
         this.textWasEdited = false;
         if (this.delegate != null) {
            this.delegate.textDidEndEditing(this.field);
         }
      }

   }

   public void insertUpdate(DocumentEvent event) {
      // The flag is tested before it is set, so start is reported once per edit session. With no
      // delegate, only the flag changes.
      if (!this.textWasEdited && this.delegate != null) {
         this.delegate.textDidStartEditing(this.field);
      }

      this.textWasEdited = true;
   }

   public void removeUpdate(DocumentEvent event) {
      if (!this.textWasEdited && this.delegate != null) {
         this.delegate.textDidStartEditing(this.field);
      }

      this.textWasEdited = true;
   }

   public void changedUpdate(DocumentEvent event) {
      // Attribute changes count as edits too.
      if (!this.textWasEdited && this.delegate != null) {
         this.delegate.textDidStartEditing(this.field);
      }

      this.textWasEdited = true;
   }

   public void setOpaque(boolean opaque) {
      super.setOpaque(opaque);
      if (this.field != null) {
         this.field.setOpaque(opaque);
      }

   }

   public void setBackground(Color color) {
      super.setBackground(color);
      if (this.field != null) {
         this.field.setBackground(color);
      }

   }
}
