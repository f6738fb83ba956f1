/*
 * Carries page size, scroll steps, page count, two flags, a proxy string and a list of fonts for a
 * printed report, and is sent in serialized form. Fonts are added as text of the form
 * name@style@size. When the object is deserialized, readObject turns that text into Font objects,
 * unless the static run-in-proxy flag is set, in which case the fonts stay as text.
 */
import java.awt.Font;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class BasicPrintData implements Serializable {
  protected int pageWidth;
  protected int pageHeight;
  protected int horizIncrement;
  protected int vertIncrement;
  protected int nPages;
  protected Vector fonts;
  protected boolean isDrillDownEnabled;
  protected boolean isReportSaved;
  protected String proxy;
  /**
   * Static, so once set it applies to every instance deserialized in this JVM.
   */
  private static boolean isRunInProxy = false;	// suppresses font decoding in
                                                 // readObject if set

  public static final long serialVersionUID = 1;

  public static void setRunInProxy(boolean aFlag)
  {
    isRunInProxy = aFlag;
  }

  public BasicPrintData()
  {
    fonts = new Vector();
  }

  public void setPageSize(int width, int height)
  {
    pageWidth = width;
    pageHeight = height;
  }

  public void setScrollIncrements(int horiz, int vert)
  {
    horizIncrement = horiz;
    vertIncrement = vert;
  }

  public void setNumberOfPages(int n)
  {
    nPages = n;
  }

  public void setDrillDownEnabled(boolean drillDownEnabled)
  {
    isDrillDownEnabled = drillDownEnabled;
  }

  public void setReportSaved(boolean isSaved)
  {
    isReportSaved = isSaved;
  }

  public void setProxy(String newProxy)
  {
    proxy = newProxy;
  }

  /**
   * The style is the sum of the AWT flags, so bold and italic give 1 + 2 = 3, and addFont("Serif",
   * 12, true, true) stores "Serif@3@12".
   */
  public void addFont(String fontName, int fontSize, boolean bold,
                      boolean italic)
  {
    int style = 0;
    if (bold) style += Font.BOLD;
    if (italic) style += Font.ITALIC;
    if (style == 0) style = Font.PLAIN;
    String encodedFont = fontName + "@" +
      Integer.toString(style) + "@" + Integer.toString(fontSize);
    fonts.addElement(encodedFont);
  }

  public int getPageWidth()
  {
    return pageWidth;
  }

  public int getPageHeight()
  {
    return pageHeight;
  }

  public int getHorizIncrement()
  {
    return horizIncrement;
  }

  public int getVertIncrement()
  {
    return vertIncrement;
  }

  public int getNumberOfPages()
  {
    return nPages;
  }

  public boolean isDrillDownEnabled()
  {
    return isDrillDownEnabled;
  }

  public boolean isReportSaved()
  {
    return isReportSaved;
  }

  public String getProxy()
  {
    return proxy;
  }

  /**
   * Elements are Font objects only after readObject has decoded them; before that they are the
   * encoded strings and the cast fails.
   */
  public Font getFontAt(int index)
  {
    return (Font)fonts.elementAt(index);
  }

  private void readObject(java.io.ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    // Restores the fields first, so fonts holds the encoded strings that the loop below reads.
    in.defaultReadObject();

    if (isRunInProxy)
    {
      return;
    }

    // Builds a new vector rather than changing fonts while enumerating it; each string is split at
    // '@' into name, style number and size.
    Vector newFonts = new Vector();
    for (Enumeration en = fonts.elements(); en.hasMoreElements(); )
    {
      String encodedFont = (String)en.nextElement();
      StringTokenizer tk = new StringTokenizer(encodedFont, "@");
      String fontName = tk.nextToken();
      int style = Integer.parseInt(tk.nextToken());
      int fontSize = Integer.parseInt(tk.nextToken());
      newFonts.addElement(new Font(fontName, style, fontSize));
    }

    fonts = newFonts;
  }
}
