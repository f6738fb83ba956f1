/*
 * Callback for a click on a Cell, given with its mouse event.
 */
import java.awt.event.MouseEvent;

public interface CellListener
{
	public void cellClicked(final Cell cell, MouseEvent e);
}
