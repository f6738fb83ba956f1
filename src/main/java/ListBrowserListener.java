/*
 * Callbacks a list browser uses to ask before selecting a row and to report selections and
 * double-clicks.
 */
import java.util.Vector;

public interface ListBrowserListener {

	public boolean willSelectRow (ListBrowser browser, int rowNo);
	public void didSelectRows (ListBrowser browser, Vector selection, int columnNo);

	public void didDoubleClick (ListBrowser browser, int row);

}
