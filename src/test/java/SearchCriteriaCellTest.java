/*
 * Drives a FindPanel on the Swing event thread. It gives the panel a search layout of an Amount
 * row and a second row, switches the first row's operator popup to "between", types a value into
 * each row and presses return. It then checks the where clause the panel built. All Swing work
 * runs inside one invokeAndWait, so the panel is built and its actions have run before the
 * assertion reads panel.whereClause.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A search row switched to "between" in the find panel gets a slave row, and the two values
 * give a BETWEEN ... AND ... where clause.
 */
public class SearchCriteriaCellTest {

	/**
	 * Set inside the event-thread runnable and read after invokeAndWait returns.
	 */
	private FindPanel panel;

	@Test
	public void betweenPairBuildsBetweenClause() throws Exception {
		// user defaults are written under user.home; keep them out of the real one
		System.setProperty("user.home", Files.createTempDirectory("hD").toString());
		// Images are loaded through the default toolkit, and both bases point at the working
		// folder.
		final URL base = new File(".").toURI().toURL();
		ResourceLocator.setApplet(new Launcher() {
			public Image getImage(String path) { return Toolkit.getDefaultToolkit().getImage(path); }
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
		});

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel = new FindPanel(new FindPanelListener() {
					public void search(String column, String value) {}
					public void saveSearchCriteria(SearchCriteriaSet criteria) {}
					public void deleteSearchCriteria(String searchName) {}
				});
				Vector search = new Vector();
				// The active Amount field comes first, with data type 2.
				search.addElement(field("SF_Amount", "Amount", 0, 2, true));
				// This nameless entry with cell type 1 is read back below as cells.elementAt(1),
				// the slave row.
				search.addElement(field(null, null, 1, 2, false));
				Vector searchSort = new Vector();
				// setSearchSortData takes a pair: the search fields first, then the sort fields,
				// which are empty here.
				searchSort.addElement(search);
				searchSort.addElement(new Vector());
				panel.setSearchSortData(searchSort);
				panel.setSearchCriteria(null);
				panel.display();

				Vector cells = panel.searchCriteriaView.matrix.cellList();
				SearchCriteriaCell master = (SearchCriteriaCell) cells.elementAt(0);
				// Only a popup whose items include "between" is switched, and
				// setSelectedItemWithAction fires its action as a user's choice would.
				for (Component c : master.getComponents())
					if (c instanceof PopUpMenuButton && ((PopUpMenuButton) c).getAllItems().contains("between"))
						((PopUpMenuButton) c).setSelectedItemWithAction("between");

				SearchCriteriaCell slave = (SearchCriteriaCell) cells.elementAt(1);
				type(master, "10");
				type(slave, "20");
				panel.frame.dispose();
			}
		});

		// The column is the first field's system name, and the bounds are the master's value and
		// then the slave's.
		assertEquals("SF_Amount BETWEEN 10 AND 20", panel.whereClause);
	}

	private static SearchFieldData field(String systemName, String userName, int cellType, int dataType, boolean active) {
		SearchFieldData data = new SearchFieldData();
		data.setSystemName(systemName);
		data.setUserName(userName);
		data.setCellType(cellType);
		data.setDataType(dataType);
		data.setUserDefined(true);
		data.setSort(active);
		return data;
	}

	/** types the text into the cell's value field and presses return */
	private static void type(SearchCriteriaCell cell, String text) {
		for (Component c : cell.getComponents())
			if (c instanceof ValueTextField) {
				ValueTextField field = (ValueTextField) c;
				// Clearing the field and then calling replaceSelection puts the text in through
				// the document, as typing does. postActionEvent then fires the field's action
				// listeners, as return would.
				field.setText("");
				field.replaceSelection(text);
				field.postActionEvent();
			}
	}
}
