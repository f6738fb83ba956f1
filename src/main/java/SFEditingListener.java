import javax.swing.text.JTextComponent;

/**
 * Receives the start and end of editing in a text field. The source may be null
 * when the edited component is not a text component.
 */
public interface SFEditingListener {
	public void textDidStartEditing(JTextComponent source);
	public void textDidEndEditing(JTextComponent source);
}
