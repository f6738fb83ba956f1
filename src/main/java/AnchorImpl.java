/*
 * Implements Anchor as an RMI server object that is exported when constructed and passes each
 * remote request on to local client code. Most methods look up a StepForwardListener by clientID
 * in ClientRegistry; those without an ID use the applet given to the constructor. A request is
 * either called directly on the listener or handed to an ActionDelayer by method name, with one
 * argument or a Vector bundling several, and runDelayedActionAndWait's return value supplies the
 * selector results. Most methods are synchronized, so those requests run one at a time on this
 * object.
 */
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

public class AnchorImpl extends UnicastRemoteObject implements Anchor 
{
	/**
	 * Stays false until proceedWithStartup, so a remote caller can poll isReady before sending UI
	 * requests.
	 */
	private boolean isReady = false;
	/**
	 * Target for requests that carry no clientID, and source of userName and databaseName.
	 */
	private StepForwardListener applet;
	/**
	 * signature starts as "UniqueApplet" until setSignature replaces it.
	 */
	private String signature = "UniqueApplet", userName, databaseName;
	private int appTag;
	/**
	 * One ActionDelayer shared by every method that delegates by action name.
	 */
	private ActionDelayer synchronizer;

public AnchorImpl (StepForwardListener applet) throws RemoteException
{
	// The UnicastRemoteObject constructor exports this object, throwing RemoteException if export
	// fails.
	super ();
	// Captured once; getUserName and getDatabaseName do not ask the applet again.
	this.userName = applet.getUserName ();
	this.databaseName = applet.getDatabaseName ();
	this.applet = applet;
	this.synchronizer = new ActionDelayer ();
}

public void setSignature (String signature) throws RemoteException
 {
	this.signature = signature;
}

public String getSignature () throws RemoteException
{
	return (this.signature);
}

public String getUserName () throws RemoteException
{
	return (this.userName);
}

public String getDatabaseName () throws RemoteException
{
	return (this.databaseName);
}

public String getHostIPAddress () throws RemoteException
{
	// System.getProperty returns null when the property is unset.
	return (System.getProperty ("java.rmi.server.hostname"));
}

public String getHostName () throws RemoteException
{
	// Reads the system property named LocalHostName rather than looking up the machine name; null
	// when unset.
	return (System.getProperty ("LocalHostName"));
}

public void setAppTag (int appTag) throws RemoteException
{
	this.appTag = appTag;
}

public int getAppTag () throws RemoteException
{
	return (this.appTag);
}

public void testConnection () throws RemoteException
{
}

public void proceedWithStartup () throws RemoteException
{
	this.isReady = true;
}

public boolean isReady () throws RemoteException
{
	return (this.isReady);
}

public synchronized boolean showFindingMessage (int clientID, String entityTypeSignature, 
		String findString, String entityName, double fontSize)
			throws RemoteException
{
	// Called directly rather than through the synchronizer, so the boolean comes straight from the
	// client.
	StepForwardListener client = ClientRegistry.getClient (clientID);
	return (client.showFindingMessage (entityTypeSignature, 
		findString, entityName, fontSize));
}

public synchronized void hideFindingMessage (int clientID, 
		String entityTypeSignature) throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	client.hideFindingMessage (entityTypeSignature);
	// Only a hint to the JVM to collect garbage after the message is hidden.
	System.gc ();
}

public synchronized void displayErrorLog (TossingVector errorList)
		throws RemoteException
{
	// Goes to the applet, not a registered client, since the error log carries no clientID.
	this.synchronizer.runDelayedActionAndWait (this.applet, 
		"displayErrorLog", errorList);
}

public synchronized void clearBrowser (int clientID, String browserSignature)
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	this.synchronizer.runDelayedActionAndWait (client, "clearBrowser", 
		browserSignature);
}

public synchronized void selectFirstLoadedRecord (int clientID, String browserSignature)
			throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	this.synchronizer.runDelayedActionAndWait (client, 
		"selectFirstLoadedRecord", browserSignature);
}

public synchronized void setFieldsFromArray (int clientID, String controllerSignature, SerializedObject fields)
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	// The receiver reads the bundle by position: element 0 is the controller signature, element 1
	// the unwrapped fields.
	Vector data = new Vector ();
	data.addElement (controllerSignature);
	data.addElement (fields.getData ());
	this.synchronizer.runDelayedActionAndWait (client, 
		"setFieldsFromArray", data);
}

public synchronized void addDocumentToContainer (int clientID, SerializedObject flatDoc) 
		throws RemoteException
{

	StepForwardListener client = ClientRegistry.getClient (clientID);
	// The payload is cast to TransactionDocument before it is handed over; any other payload type
	// throws ClassCastException here.
	this.synchronizer.runDelayedActionAndWait (client, 
		"addDocumentToContainer", 
		(TransactionDocument) flatDoc.getData ());
}

public synchronized void addCheckToContainer (int clientID, SerializedObject  voucherAndCheckData) 
		throws RemoteException
{

	StepForwardListener client = ClientRegistry.getClient (clientID);
	this.synchronizer.runDelayedActionAndWait (client, 
		"addCheckToContainer", 
		(Vector) voucherAndCheckData.getData ());
}

public synchronized void addRowToContainer (int clientID, String containerSignature, SerializedObject selected)
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	Vector data = new Vector ();
	data.addElement (containerSignature);
	data.addElement (selected.getData ());
	this.synchronizer.runDelayedActionAndWait (client, "addRowToContainer", data);
}

public synchronized void updateSelectedRowInContainer (int clientID, String containerSignature, 
		SerializedObject fields, boolean suppressErrors) throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	// Three-element bundle in fixed order: signature, fields, then suppressErrors boxed, e.g.
	// [sig, data, Boolean.TRUE].
	Vector data = new Vector ();
	data.addElement (containerSignature);
	data.addElement (fields.getData ());
	data.addElement (new Boolean (suppressErrors));
	// Uses runDelayedAction rather than the waiting variant, unlike the row add and delete
	// methods.
	this.synchronizer.runDelayedAction (client, 
		"updateSelectedRowInContainer", data);
}

public synchronized void deleteRowFromContainer (int clientID, String containerSignature, int row)
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	Vector data = new Vector ();
	data.addElement (containerSignature);
	// Sends a row position; deleteRowIdFromContainer sends a record id the same way under another
	// action name, so the two must not be swapped.
	data.addElement (new Integer (row));
	this.synchronizer.runDelayedActionAndWait (client, 
		"deleteRowFromContainer", data);
}

public synchronized void deleteRowIdFromContainer (int clientID, String containerSignature, int id)
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	Vector data = new Vector ();
	data.addElement (containerSignature);
	data.addElement (new Integer (id));
	this.synchronizer.runDelayedActionAndWait (client, 
		"deleteRowIdFromContainer", data);
}

/**
 * Not synchronized, so it can overlap another request on this object; the delayed action's Object
 * result is cast to String.
 */
public String selectDrillDownReport (SerializedObject reportNames)
		throws RemoteException
{
	return ((String) this.synchronizer.runDelayedActionAndWait (
		applet, "selectDrillDownReport", (Vector) reportNames.getData ()));

}

public synchronized int runModalPanel (String panelTypeSignature, 
		String panelSignature, Vector attachments, boolean isPermanent)
			throws RemoteException
{
	// Four-element bundle in order: panel type signature, panel signature, attachments, then
	// isPermanent boxed as Boolean.
	Vector data = new Vector ();
	data.addElement (panelTypeSignature);
	data.addElement (panelSignature);
	data.addElement (attachments);
	data.addElement (new Boolean (isPermanent));
	// The Integer from the delayed action is unboxed to the int result.
	return (((Integer) this.synchronizer.runDelayedActionAndWait (
		applet, "runModalPanel", data)).intValue ());
}

public synchronized void selectTextInQuestion (int clientID, String panelSignature, int rowNum)
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	Vector data = new Vector ();
	data.addElement (panelSignature);
	data.addElement (new Integer (rowNum));
	this.synchronizer.runDelayedAction (client, "selectTextInQuestion", data);
}

/**
 * Not synchronized, and calls the client directly.
 */
public void openNewMasterController (int clientID, String signature) 
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	client.openNewMasterController (signature);
}

public synchronized int runLinkSelectorPanel (int clientID, String panelType, Vector referents,
			SerializedObject selected) throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	return (client.runLinkSelectorPanel (panelType, referents, 
		(Vector) selected.getData ()));
}

public synchronized Vector runRowSelectorPanel (Vector columnInfo,
        SerializedObject selectedRow) throws RemoteException
{
	// Uses the constructor's applet and unwraps the selected row to a Vector.
	return (this.applet.runRowSelectorPanel (columnInfo, 
		(Vector) selectedRow.getData ()));
}

public synchronized void displayReport (String html, SerializedObject selected) 
		throws RemoteException
{
	// Unlike the other methods, hands over the SerializedObject itself without unwrapping.
	this.applet.displayReport (html, selected);
}

public void reloadSavedReportSelector (int clientID) 
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	// Not synchronized; the delayed action gets no argument.
	this.synchronizer.runDelayedAction (client, "reloadSavedReportSelector");
}

public synchronized void reloadFiscalPeriodsTable () throws RemoteException
{
	// Posts the static reload to the Swing event dispatch thread and returns at once; neither a
	// client nor the synchronizer is involved.
	javax.swing.SwingUtilities.invokeLater (FiscalPeriodManager::reloadFiscalPeriodsTable);
}

public synchronized void subledgerValidationFailed (int clientID, String accountName)
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	this.synchronizer.runDelayedActionAndWait (client, 
		"subledgerValidationFailed", accountName);
}

public synchronized String displaySplitAmount (int clientID, double originalAmount, int decimals)
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	// Direct call; the String the client returns goes straight back to the remote caller.
	return (client.displaySplitAmount (originalAmount, decimals));
}

public synchronized void openItemChanged (int clientID) throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	this.synchronizer.runDelayedActionAndWait (client, 
		"openItemChanged");
}

public synchronized void reloadDocument (int clientID, SerializedObject transactionDoc,
		int index) throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	// Direct call with the unwrapped document and its index.
	client.reloadDocument ((TransactionDocument) transactionDoc.getData (), index);
}

public synchronized void deleteDocument (int clientID, int index)
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	client.deleteDocument (index);
}

public synchronized Vector displaySuggestedDistributions (int clientID, SerializedObject flatLines)
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	// The returned Vector is whatever the delayed action produced.
	return ((Vector) this.synchronizer.runDelayedActionAndWait (client, 
		"displaySuggestedDistributions", (Vector) flatLines.getData ()));
}

public synchronized void setSuggestedDistributionLine (int clientID, SerializedObject suggestedLine) 
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	this.synchronizer.runDelayedActionAndWait (client, 
		"setSuggestedDistributionLine", 
		(TransactionLine) suggestedLine.getData ());
}

public synchronized void setWindowTitle (int clientID, String entityName) 
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	this.synchronizer.runDelayedActionAndWait (client, 
		"setWindowTitle", entityName);
}

public synchronized void startNewDocument (int clientID) 
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	// Queued without waiting, like updateSelectedRowInContainer.
	this.synchronizer.runDelayedAction (client, "startNewDocument");
}

public synchronized String displayAccountSelector (int clientID, String subentityName, SerializedObject flatAccountRecord) 
		throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	Vector data = new Vector ();
	data.addElement (subentityName);
	data.addElement (flatAccountRecord.getData ());
	return ((String) this.synchronizer.runDelayedActionAndWait (client, 
		"displayAccountSelector", data));
}

public synchronized String displayPrefixSelector (int clientID, String accountSignature, String prefixSignature, 
		SerializedObject flatPrefix) throws RemoteException
{
	StepForwardListener client = ClientRegistry.getClient (clientID);
	// Bundle order: account signature, prefix signature, then the unwrapped prefix record.
	Vector data = new Vector ();
	data.addElement (accountSignature);
	data.addElement (prefixSignature);
	data.addElement (flatPrefix.getData ());
	return ((String) this.synchronizer.runDelayedActionAndWait (client, 
		"displayPrefixSelector", data));
}
  
}
