import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * View that displays a string of text.
 */

public class ScrollTextArea extends JScrollPane
	{
	private JTextArea textArea;

	private String origText;

	private BreakableText breaker;

/** 
 * constructor
 */

public ScrollTextArea()
	{
	super();
	
	setOpaque (false);
	setBorder (BorderFactory.createLoweredBevelBorder());
	setHorizontalScrollBarPolicy (HORIZONTAL_SCROLLBAR_NEVER);

	textArea = new JTextArea ();
	textArea.setEditable (false);
	Component labelComp = new JLabel();
	textArea.setBackground (labelComp.getBackground());
	textArea.setBorder (BorderFactory.createEmptyBorder (0, 3, 0, 3));
	
	setViewportView (textArea);
	breaker = new BreakableText ();
	}

/**
 * Sets the text to be displayed, wrapping the text so that it doesn't cause the viewport to scroll
 * @param text the text
 */
public void setText (String text)
	{
	// ignore null text
	if (text == null)
		return;

	origText = text;
	breaker.setWidth (getWidth());

	breaker.setText (text);

	// build compound string
	String newString = "";
	int lineCount = breaker.getLineCount();
	for (int lineNum = 0; lineNum < lineCount; lineNum++)
		{
		String fragment = breaker.getLine (lineNum);
		newString = newString + fragment + "\n";
		}
	textArea.setText (newString);
	}

/**
 * Sets the font of the text area.
 * @param f the new font
 */
public void setFont (java.awt.Font f)
	{
	super.setFont (f);

	if (textArea != null)
		{
		textArea.setFont (f);
		breaker.setFont (f);
		}
	}

public void setBounds (int x, int y, int w, int h)
	{
	super.setBounds (x, y, w, h);
	doLayout();
	}

public void setBounds (java.awt.Rectangle r)
	{
	super.setBounds (r);
	doLayout();
	}


public void setSize (int w, int h)
	{
	super.setSize (w, h);
	doLayout();
	}

public void setSize (java.awt.Dimension d)
	{
	super.setSize (d);
	doLayout();
	}

/**
 * Rewraps the text after having been resized
 */
public void doLayout ()
	{
	textArea.setSize (getWidth(), textArea.getHeight());
	setText (origText);
	textArea.doLayout();
	super.doLayout();
	}

}
