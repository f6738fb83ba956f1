/**
  * This class handles column preferences for the Open Item browser.
*/
public class OpenItemColumnPreferences extends DocumentColumnPreferences
{

    public OpenItemColumnPreferences(AccountingDataEntryController aController)
    {
        super(aController);
    }
    
    /**
     * Sets the browser title, takes the question list from the controller's browsable OPI
     * questions, and registers the help file for this view.
     */
    protected void initializeVariables(AccountingDataEntryController aController)
    {
        browserView.setTitle("Open Item browser");
        setQuestionListFrom(aController.browsableOPIQuestionList());
        ContextSensitiveHelpManager.addHelpFile(this,"PFOpenItemBrowser.rtf");
    }
    
    protected String getDefaultKey()
    {
        return("OPILineBrowser");
    }
}
