import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class MultifontTextPane extends JScrollPane {
	
	protected JTextPane pane;
	protected Hashtable dictionary;
	protected Font textFont;
	
	
	public MultifontTextPane() {
		
		textFont = new Font("SansSerif", Font.PLAIN, 12);
		
		dictionary = new Hashtable();
		pane = new JTextPane(new DefaultStyledDocument());
		pane.setFont(textFont);
		setViewportView(pane);
	}
	
	
	public void addText(String text, Font font) {
		
		// Save edit status and make pane editable if not already
		
		boolean editable = pane.isEditable(), changedEditable = false;
		if (!editable) {
			pane.setEditable(true);
			changedEditable = true;
		}
		
		// Move cursor to end of text
		
		pane.selectAll();
		int len = pane.getSelectionEnd();
		pane.setSelectionStart(len);
		pane.setSelectionEnd(len);
		
		// Retrieve or create attributes that apply to this font
		
		MutableAttributeSet attrs = (MutableAttributeSet)dictionary.get(font);
		if (attrs == null) {
			attrs = new SimpleAttributeSet();
			StyleConstants.setFontFamily(attrs, font.getFamily());
			StyleConstants.setFontSize(attrs, font.getSize());
	        StyleConstants.setBold(attrs, font.isBold());
	        StyleConstants.setItalic(attrs, font.isItalic());
			dictionary.put(font, attrs);
		}
		
		// Set attribtues to those that apply and append text
		
		pane.setCharacterAttributes(attrs, false);
		pane.replaceSelection(text);
		
		// Restore edit status
		
		if (changedEditable) {
			pane.setEditable(editable);
		}
		
	}
	
	
	public void clear() {
		setText("");
	}
	
	
	public void setText(String text) {
		
		if (!pane.isEditable()) {
			pane.setEditable(true);
			pane.setText(text);
			pane.setEditable(false);
		} else
			pane.setText(text);
		
	}
	
	
	public void setOpaque(boolean trueFalse) { // do not take VM opaque call
		if (pane != null)
			pane.setOpaque(trueFalse);
	}

	
	public void setBackground(Color color) { // text pane's background colour overrides everything
		if (pane != null)
			pane.setBackground(color);
	}
	
	
	public void setEditable(boolean trueFalse) {
		if (pane != null)
			pane.setEditable(trueFalse);
	}
	
	
	public void scrollToTop() {
		Rectangle r = pane.getBounds();
		r.y = 0;
		r.height = 1;
		pane.scrollRectToVisible(r);
	}
	
}
