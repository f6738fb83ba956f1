import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.LineBorder;

/**
 * A line border whose insets are a given margin or, on an AdjustableBox, the line
 * plus the box's own insets.
 */
public class SFLineBorder extends LineBorder {
	private Insets margin;

	public SFLineBorder(Color color) {
		super(color);
	}

  public SFLineBorder(Color color, Insets insets) {
  	super(color);
    margin = insets;
  }

  /**
   * A line of the given thickness with the given padding between the line and the contents.
   */
  public SFLineBorder(Color color, int thickness, int padding) {
  	super(color, thickness);
  	int inset = thickness + padding;
    margin = new Insets(inset, inset, inset, inset);
  }

  public Insets getBorderInsets(Component c) {
	  if (margin == null) {
	    AdjustableBox colorBox = (AdjustableBox)c;
	    Insets insets;
	    insets = super.getBorderInsets(c, new Insets(0, 0, 0, 0));
	    Insets extraInsets = colorBox.getInsets();
	    insets.top += extraInsets.top;
	    insets.left += extraInsets.left;
	    insets.right += extraInsets.right;
	    insets.bottom += extraInsets.bottom;
	    return insets;
	  } else {
	    return (Insets)margin.clone();
    }
  }

  public Insets getBorderInsets(Component c, Insets insets) {
    Insets own = getBorderInsets(c);
    insets.set(own.top, own.left, own.bottom, own.right);
    return insets;
  }
}
