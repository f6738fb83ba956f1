/**
	Told when a text field that edits a table cell loses the focus for good.
*/
public interface TextFieldEditorListener {
	public void cellEditoLostFocus(SFTextField field);
}
