/*
 * Header for LevelBrowser: a ListBrowserHeader with adjustLastColumn turned off.
 */
import java.util.Vector;

public class LevelBrowserHeader extends ListBrowserHeader {

public LevelBrowserHeader(int columns, Vector matrixList) {
	super(columns, matrixList);
	adjustLastColumn = false;
}

}
