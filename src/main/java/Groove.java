/*
 * Transparent panel with an etched border that reports the insets last given to setInsets, zero on
 * every side by default.
 */
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class Groove extends JPanel
{
	private Insets insets = new Insets(0, 0, 0, 0);
	
	public Groove()
	{
		setOpaque(false);
		setBorder(BorderFactory.createEtchedBorder());
	}
	
	public void setInsets(Insets n)
	{
		insets = n;
	}
	
	public Insets getInsets()
	{
		return insets;
	}	
}
