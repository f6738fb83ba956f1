import javax.swing.text.DefaultEditorKit;

/**
 * The "Edit" menu with Cut, Copy and Paste, acting on the text component that last
 * had the focus. The items have no accelerators: text components already bind the
 * usual keys, and some windows give the same keys to their own items.
 */
public class SFEditMenu extends SFMenu {
	public SFEditMenu() {
		super("Edit");
		setMnemonic('E');
		setFont(SFMenuItem.preferredFont);
		add(new SFMenuItem("Cut", new DefaultEditorKit.CutAction()));
		add(new SFMenuItem("Copy", new DefaultEditorKit.CopyAction()));
		add(new SFMenuItem("Paste", new DefaultEditorKit.PasteAction()));
	}
}
