import java.util.Vector;

/**
 * Client-side callbacks invoked on behalf of the server connection.
 */

public interface StepForwardListener extends ReportSelectorListener
{
    public int getClientId();
    public boolean showFindingMessage(String line1, String line2, String line3, double full);
    public void hideFindingMessage(String message);
    public void displayErrorLog(TossingVector transaction);
    public void selectTextInQuestion(Vector text);

    public int runModalPanel(String additionalKey, String single, Vector use, boolean offset);
    public Integer runModalPanel(Vector parameterList);
    public Vector runRowSelectorPanel(Vector selectionRows, Vector controllerList);
    public void openNewMasterController(String subledger);
    
    public int runLinkSelectorPanel(String details, Vector reportList, Vector connection);
    public Vector displaySuggestedDistributions(TossingVector bundles);
    
    public void selectMasterController(boolean playPlayer);
    public void selectMasterController(SFQuestion prevControllerName, String componentName);
    public void clearBrowser(String methodName);
    public void selectFirstLoadedRecord(String subledgerName);
    public void addRowToContainer(Vector selectedRecord);
    public void addDocumentToContainer(TransactionDocument transactionDocument);
    public void addCheckToContainer(TossingVector layoutName);
    public void setFieldsFromArray(Vector query);
    public void updateSelectedRowInContainer(Vector accountPacketList);
    public void deleteRowFromContainer(Vector method);
    public void deleteRowIdFromContainer(Vector requestedMessage);

    public void subledgerValidationFailed(String subledgerCode);
    
    public String displaySplitAmount(double amount, int code);
    
    public void openItemChanged();
    public void reloadDocument(TransactionDocument tMap, int lineIndex);
    public void deleteDocument(int code);
    
    // get information
    public Vector getQueryList();
    public String getUserName();
    public String getDatabaseName();
    public Vector getControlAccountList();
    public String selectDrillDownReport(Vector childQueries);
    public void displayReport(String reportText, SerializedObject view);
    public PreferencesPanel getPreferencesPanel(MasterDataEntryController methodNames);
    public boolean isPreferencesPanelVisible();
    public void closeDataEntryController(MasterDataEntryController methods);
    public void closeAllDataEntryControllers();
    public void reloadSavedReportSelector();
    public int getAppTag();
    public boolean shouldAskForControllingAccount(int string);
    public String displayAccountSelector(Vector report);
    public String displayPrefixSelector(Vector name);
}
