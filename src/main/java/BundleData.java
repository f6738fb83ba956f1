/*
 * Holds a named bundle with a description, an owner, an amount option and a list of lines. Each
 * line is a Vector of four strings in the order clone name, document name, amount and document
 * date.
 */
import java.io.Serializable;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class BundleData implements Serializable {
  protected String name;
  protected String description;
  protected String owner;
  protected Vector lines;
  protected int amountOption;

  public void setName(String aString)
  {
    name = aString;
  }

  public String getName()
  {
    return name;
  }

  public void setDescription(String aString)
  {
    description = aString;
  }

  public String getDescription()
  {
    return description;
  }

  public void setOwner(String aString)
  {
    owner = aString;
  }

  public String getOwner()
  {
    return owner;
  }

  public void setAmountOption(int option)
  {
    amountOption = option;
  }

  public int getAmountOption()
  {
    return amountOption;
  }

  /**
   * Stores the four values as one line; an empty first value is stored as
   * null.
   */
  public void addLine(String cloneName, String docName, String trAmount,
                      String docDate)
  {
    // The list is created on the first addLine, so getLines returns null until a line has been
    // added.
    if (lines == null) lines = new Vector();

    Vector aLine = new Vector();

    if (CommonFunction.isEmptyString(cloneName)) cloneName = null;

    aLine.addElement(cloneName);
    aLine.addElement(docName);
    aLine.addElement(trAmount);
    aLine.addElement(docDate);
    lines.addElement(aLine);
  }

  /**
   * Returns the stored vector itself, so callers see the bundle's own lines and can change them.
   */
  public Vector getLines()
  {
    return lines;
  }
}
