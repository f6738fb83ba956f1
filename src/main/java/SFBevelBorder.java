/*
 * Draws a bevel border whose insets are either a fixed margin passed to the constructor or, when
 * none is given, the bevel's own insets plus the insets the component reports.
 */
import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.BevelBorder;

public class SFBevelBorder extends BevelBorder {
	private Insets margin;

	public SFBevelBorder(int type) {
		super(type);
	}

  public SFBevelBorder(int type, Insets insets) {
  	super(type);
    margin = insets;
  }

  public Insets getBorderInsets(Component c) {
	  if (margin == null) {
	    // With no margin, the component must be an AdjustableBox, or this cast throws
	    // ClassCastException. Each side is the sum of the bevel inset and the box inset.
	    AdjustableBox colorBox = (AdjustableBox)c;
	    Insets insets;
	    insets = super.getBorderInsets(c);
	    Insets extraInsets = colorBox.getInsets();
	    insets.top += extraInsets.top;
	    insets.left += extraInsets.left;
	    insets.right += extraInsets.right;
	    insets.bottom += extraInsets.bottom;
	    return insets;
	  } else {
	    return margin;
    }
  }
}
