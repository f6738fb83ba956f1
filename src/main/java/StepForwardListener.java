/*
 * Declares the callbacks a client window supplies so that code holding the server connection can
 * show progress and errors, ask modal questions, run selector panels and add, update or remove
 * rows and documents in the window's containers. It extends ReportSelectorListener, so
 * implementers must provide that interface's methods too. Many methods take a proxy String or an
 * untyped Vector of parameters, so sender and implementer must agree on the element order.
 * StepForwardListenerAdapter gives a default body for each method.
 */
import java.util.Vector;

/**
 * Client-side callbacks invoked on behalf of the server connection.
 */

public interface StepForwardListener extends ReportSelectorListener
{
    /**
     * The adapter does not store an id; it asks ClientRegistry for the id of this instance on each
     * call.
     */
    public int getClientId();
    /**
     * The boolean result is returned to the caller; the adapter's default returns false.
     */
    public boolean showFindingMessage(String title, String done, String remaining, double percent);
    public void hideFindingMessage(String proxy);
    public void displayErrorLog(TossingVector errors);
    public void selectTextInQuestion(Vector parameterArray);

    public int runModalPanel(String header, String message, Vector optionList, boolean beep);
    /**
     * Packs the four arguments of the overload above into one Vector: header String, message
     * String, option Vector and a Boolean beep flag. The choice comes back boxed as an Integer.
     */
    public Integer runModalPanel(Vector parameterList);
    public Vector runRowSelectorPanel(Vector columnInfo, Vector rows);
    public void openNewMasterController(String proxy);
    
    public int runLinkSelectorPanel(String masterProxy, Vector headers, Vector values);
    public Vector displaySuggestedDistributions(TossingVector bundles);
    
    public void selectMasterController(boolean ignoreUserPreferences);
    /**
     * The second overload carries an SFQuestion and a trigger proxy String instead of a boolean
     * flag.
     */
    public void selectMasterController(SFQuestion triggerQuestion, String triggerProxy);
    public void clearBrowser(String proxy);
    public void selectFirstLoadedRecord(String proxy);
    public void addRowToContainer(Vector parameterArray);
    public void addDocumentToContainer(TransactionDocument transactionDocument);
    public void addCheckToContainer(TossingVector voucherAndCheckData);
    public void setFieldsFromArray(Vector parameterArray);
    public void updateSelectedRowInContainer(Vector parameterArray);
    public void deleteRowFromContainer(Vector parameterArray);
    public void deleteRowIdFromContainer(Vector parameterArray);

    public void subledgerValidationFailed(String subledgerCode);
    
    public String displaySplitAmount(double amount, int mode);
    
    public void openItemChanged();
    public void reloadDocument(TransactionDocument document, int index);
    public void deleteDocument(int index);
    
    // get information
    public Vector getQueryList();
    public String getUserName();
    public String getDatabaseName();
    public Vector getControlAccountList();
    public String selectDrillDownReport(Vector reportList);
    public void displayReport(String reportText, SerializedObject view);
    public PreferencesPanel getPreferencesPanel(MasterDataEntryController controller);
    public boolean isPreferencesPanelVisible();
    public void closeDataEntryController(MasterDataEntryController controller);
    public void closeAllDataEntryControllers();
    public void reloadSavedReportSelector();
    public int getAppTag();
    public boolean shouldAskForControllingAccount(int internalGLNumber);
    public String displayAccountSelector(Vector data);
    public String displayPrefixSelector(Vector data);
}
