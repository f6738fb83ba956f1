/*
 * Declares the RMI remote interface through which another process reaches this client: identity
 * queries, a startup handshake, and UI requests such as showing messages, changing container rows,
 * reloading documents and opening selectors. Most calls carry a clientID naming which registered
 * client should act, and larger payloads travel wrapped in SerializedObject. Every method throws
 * RemoteException as java.rmi.Remote requires, so callers must handle transport failure on each
 * call. Methods with a return value make the remote caller wait for the client's answer.
 */
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface Anchor extends Remote
{
	public void setSignature (String signature) throws RemoteException;
	public String getSignature () throws RemoteException;
	public String getUserName () throws RemoteException;
	public String getDatabaseName () throws RemoteException;
	public String getHostIPAddress () throws RemoteException;
	public String getHostName () throws RemoteException;
	public void setAppTag (int appTag) throws RemoteException;
	public int getAppTag () throws RemoteException;
	/**
	 * AnchorImpl does nothing here; a call that returns without RemoteException shows the remote
	 * object is reachable.
	 */
	public void testConnection () throws RemoteException;
	/**
	 * With isReady this forms the startup handshake: isReady answers false until
	 * proceedWithStartup has been called.
	 */
	public void proceedWithStartup () throws RemoteException;
	public boolean isReady () throws RemoteException;
	/**
	 * The boolean comes back from the client's own showFindingMessage.
	 */
	public boolean showFindingMessage (int clientID, String entityTypeSignature, 
		String findString, String entityName, double fontSize)
			throws RemoteException;
	public void hideFindingMessage (int clientID, String entityTypeSignature)
			throws RemoteException;
	public void displayErrorLog (TossingVector errorList)
		throws RemoteException;
	public void clearBrowser (int clientID, String browserSignature)
		throws RemoteException;
	public void selectFirstLoadedRecord (int clientID, String browserSignature)
		throws RemoteException; 
	/**
	 * AnchorImpl unwraps each SerializedObject with getData before passing the payload on.
	 */
	public void setFieldsFromArray (int clientID, String controllerSignature, SerializedObject fields)
		throws RemoteException;
	public void addRowToContainer (int clientID, String containerSignature, SerializedObject selected)
		throws RemoteException;
	public void addDocumentToContainer (int clientID, SerializedObject selected)
		throws RemoteException;
	public void addCheckToContainer (int clientID, SerializedObject selected)
		throws RemoteException;
	public void deleteRowIdFromContainer (int clientID, String containerSignature, int id)
		throws RemoteException;
	public void deleteRowFromContainer (int clientID, String containerSignature, int row)
		throws RemoteException;
	public void updateSelectedRowInContainer (int clientID, String containerSignature, 
        SerializedObject fields, boolean suppressErrors) throws RemoteException;
	/**
	 * Like displayErrorLog, runModalPanel, runRowSelectorPanel and displayReport, this takes no
	 * clientID; AnchorImpl sends it to the applet it was built with.
	 */
	public String selectDrillDownReport (SerializedObject reportNames)
		throws RemoteException;
	public int runModalPanel (String panelTypeSignature, 
		String panelSignature, Vector attachments, boolean isPermanent)
			throws RemoteException;
	public void selectTextInQuestion (int clientID, String panelSignature, int rowNum)
		throws RemoteException;
	public void openNewMasterController (int clientID, String signature)
			throws RemoteException;
	public int runLinkSelectorPanel (int clientID, String panelType, Vector referents,
		SerializedObject selected) throws RemoteException;
	public Vector runRowSelectorPanel (Vector columnInfo,
        SerializedObject selectedRow) throws RemoteException;
	public void displayReport (String html, SerializedObject selected) 
		throws RemoteException;
	public void reloadSavedReportSelector (int clientID) 
		throws RemoteException;
	/**
	 * No clientID; AnchorImpl reloads a single fiscal-periods table for the whole process.
	 */
	public void reloadFiscalPeriodsTable () throws RemoteException;
	public void subledgerValidationFailed (int clientID, String accountName)
		throws RemoteException;
	public String displaySplitAmount (int clientID, double originalAmount, int decimals)
		throws RemoteException;
	public void openItemChanged (int clientID) throws RemoteException;
	public void reloadDocument (int clientID, SerializedObject transactionDoc,
		int index) throws RemoteException;
	public void deleteDocument (int clientID, int index)
		throws RemoteException;
	public Vector displaySuggestedDistributions (int clientID, SerializedObject flatLines)
		throws RemoteException;
	public void setSuggestedDistributionLine (int clientID, SerializedObject suggestedLine) 
		throws RemoteException;
	public void setWindowTitle (int clientID, String entityName) 
		throws RemoteException;
	public void startNewDocument (int clientID) 
		throws RemoteException;
	public String displayAccountSelector (int clientID, String subentityName, SerializedObject flatAccountRecord) 
		throws RemoteException;
	public String displayPrefixSelector (int clientID, String accountSignature, String prefixSignature, 
			SerializedObject flatPrefix) throws RemoteException;

}
