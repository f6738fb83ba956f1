import javax.swing.JPanel;

/**
 * A plain panel, used as a transparent area that carries a cursor.
 */
public class SFPanel extends JPanel {
	public SFPanel() {
		super();
	}
}
