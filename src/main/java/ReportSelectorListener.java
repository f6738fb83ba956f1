/**
 * Receives the chosen report name and supplies the tag that picks labels.
 */
public interface ReportSelectorListener {
	public void selectReport(String name);
	public int getAppTag();
}
