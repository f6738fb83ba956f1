/*
 * Callbacks a LevelBrowser sends when rows in a column are selected or double-clicked.
 */
import java.util.Vector;

public interface LevelBrowserListener {

	void didSelectRows (LevelBrowser browser, Vector selections, int levelIndex);
	void didDoubleClick (LevelBrowser browser, int row, int levelIndex);
	
}
