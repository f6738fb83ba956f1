/*
 * Splits a string into lines that fit a pixel width for a given font, using the Swing text break
 * finder. The three-argument constructor breaks the text at once. The setters only mark the result
 * stale, and getLineCount or getLine rebuild the line list from the stored text on their next
 * call.
 */
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.text.Segment;
import javax.swing.text.Utilities;

public class BreakableText {
  private String text;
  private Vector lineList;  // each element is a String holding one line
  private boolean isReady;
  private FontMetrics fm;
  private int width;

  public BreakableText()
  {
    isReady = false;
    lineList = new Vector();
  }

  public BreakableText(String data, Font f, int maxWidth)
  {
    isReady = true;
    lineList = new Vector();
    fm = Toolkit.getDefaultToolkit().getFontMetrics(f);

    if (data == null || data.length() == 0) return;

        // To help the break algorithm, appends a space

    data = data + " ";
    text = data;
    width = maxWidth;
    calculateBreaks(data);
  }

  public void setFont(Font f)
  {
    fm = Toolkit.getDefaultToolkit().getFontMetrics(f);
    isReady = false;
  }

  public void setText(String data)
  {
    text = data + " ";  // see above
    isReady = false;
  }

  public void setWidth(int maxWidth)
  {
    width = maxWidth;
    isReady = false;
  }

  /**
   * Appends lines to lineList; a newline splits the text in two and each half is broken on its
   * own, so "ab\ncd " gives the lines of "ab " followed by those of "cd ".
   */
  private void calculateBreaks(String data)
  {
    if (data == null || data.length() < 1) return;

    int eolIndex;

    while (true)
    {
      eolIndex = data.indexOf('\n');

      if (eolIndex >= 0)   // break the text before and after a newline separately
      {
        calculateBreaks(data.substring(0, eolIndex) + " ");  // recursive
        calculateBreaks(data.substring(eolIndex + 1));
        return;
      }

      char[] chars = data.toCharArray();

      // Measuring from offset 0 within the width gives the index where the first line ends; the
      // remainder starts the next pass.
      int br = Utilities.getBreakLocation(new Segment(chars, 0, chars.length),
                                          fm, 0, width, null, 0);
      br = Math.max(br, 1);   // a width too narrow for one character still takes one per line
      lineList.addElement(data.substring(0, br));

      // The loop ends once a break reaches the end of the text, which is also where the list is
      // marked current.
      if (br >= data.length())
      {
        isReady = true;
        break;
      }

      data = data.substring(br);
    }
  }

  public int getLineCount()
  {
    if (!isReady)
    {
      lineList.removeAllElements();
      calculateBreaks(text);
    }

    return lineList.size();
  }

  public String getLine(int index)
  {
    if (!isReady)
    {
      lineList.removeAllElements();
      calculateBreaks(text);
    }

    return (String)lineList.elementAt(index);
  }
}
