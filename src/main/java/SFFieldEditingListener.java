/**
 * Receives the start and end of editing in a question field.
 */
public interface SFFieldEditingListener {
	public void fieldDidStartEditing(SFQuestion field);
	public void fieldDidEndEditing(SFQuestion field);
}
