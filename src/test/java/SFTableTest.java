import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A cell edited in the table of an SFTableEditor ends up in the model, and the
 * editor's listeners are told which cell was edited.
 */
public class SFTableTest {

	@Test
	public void editedCellTextReachesTheTableEditor() throws Exception {
		// the editor loads its row and arrow images through the resource locator
		final URL imageFolder = Files.createTempDirectory("images").toUri().toURL();
		ResourceLocator.setApplet(new Launcher() {
			public Image getImage(String path) { return null; }
			public URL getDocumentBase() { return imageFolder; }
			public URL getCodeBase() { return imageFolder; }
		});
		final Object[] result = new Object[4];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// set up as the account component editor does
				SFTableEditor editor = new SFTableEditor();
				editor.addColumn("Code", String.class);
				editor.addColumn("Description", String.class);
				editor.addRow(new String[] { "100", "" });
				final int[] edited = { -1, -1 };
				editor.addSFTableEditorListener(new SFTableEditorListener() {
					public void cellDidEndEditing(int column, int row, SFTableEditor table) {
						edited[0] = column;
						edited[1] = row;
					}
					public void rowDeleted(int row, SFTableEditor table) {}
					public void rowSelected(int row, int column, SFTableEditor table) {}
					public void rowAdded(SFTableEditor table) {}
					public void rowMoved(int fromRow, int toRow, SFTableEditor table) {}
				});

				result[0] = Boolean.valueOf(editor.editCellAt(0, 1));
				((SFTextField)editor.table.getEditorComponent()).setText("Cash at bank");
				editor.stopEditing();
				result[1] = editor.getStringValueAt(0, 1);
				result[2] = Integer.valueOf(edited[0]);
				result[3] = Integer.valueOf(edited[1]);
			}
		});
		assertTrue((Boolean)result[0]);
		assertEquals("Cash at bank", result[1]);
		assertEquals(1, result[2]);
		assertEquals(0, result[3]);
	}
}
