import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.EtchedBorder;

/**
 * An etched border whose insets are a given margin or, on an AdjustableBox, the etch
 * plus the box's own insets.
 */
public class SFEtchedBorder extends EtchedBorder {
	private Insets margin;

	public SFEtchedBorder() {
		super();
	}

  public SFEtchedBorder(Insets insets) {
  	super();
    margin = insets;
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
