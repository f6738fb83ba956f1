/**
 * Column preferences for the line browser
 */
public class LineColumnPreferences extends DocumentColumnPreferences {

public LineColumnPreferences(AccountingDataEntryController ade) {
	super(ade);
}
/**
 * Sets the window title, takes the question list from the controller's browsable line questions,
 * and registers the help file.
 */
protected void initializeVariables(AccountingDataEntryController ade) {
	browserView.setTitle("Line browser");
	setQuestionListFrom(ade.browsableLineQuestionList());
	ContextSensitiveHelpManager.addHelpFile(this, "PFLineBrowser.rtf");
}
/**
 * A fixed default key for the line browser's column preferences.
 */
protected String getDefaultKey() {
	return "ADELineBrowser";
}

}
