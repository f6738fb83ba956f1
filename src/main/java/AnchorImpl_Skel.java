/*
 * Receives incoming RMI calls for an AnchorImpl object and turns each into a local method call.
 * The RMI runtime hands dispatch a RemoteCall, an operation number and an interface hash. Dispatch
 * first checks the hash, then uses the number, which is an index into the operations table, to
 * pick a switch case. Each case reads the arguments from the call's input stream in the exact
 * order and form the caller wrote them, releases that stream, and invokes the matching AnchorImpl
 * method. It then opens the result stream and writes the return value, if there is one. The
 * operations table and the switch must stay in the same order, because a position from 0 to 42 in
 * one is the case number in the other.
 */
import java.util.Vector;

/**
 * Has no instance fields. The operations table and the hash are static, so dispatch keeps no state
 * between calls, and all per-call data lives in the RemoteCall it is given.
 */
public final class AnchorImpl_Skel implements java.rmi.server.Skeleton
{
    /**
     * Signature table whose array position is the operation number dispatch switches on. Entry 0
     * is addCheckToContainer and case 0 handles it; entry 42 is updateSelectedRowInContainer and
     * case 42 handles it. Inserting, removing or reordering an entry shifts every later number, so
     * the switch cases must change in step or calls land in the wrong method with misread
     * arguments.
     */
    private static java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void addCheckToContainer(int, SerializedObject)"),
	new java.rmi.server.Operation("void addDocumentToContainer(int, SerializedObject)"),
	new java.rmi.server.Operation("void addRowToContainer(int, java.lang.String, SerializedObject)"),
	new java.rmi.server.Operation("void clearBrowser(int, java.lang.String)"),
	new java.rmi.server.Operation("void deleteDocument(int, int)"),
	new java.rmi.server.Operation("void deleteRowFromContainer(int, java.lang.String, int)"),
	new java.rmi.server.Operation("void deleteRowIdFromContainer(int, java.lang.String, int)"),
	new java.rmi.server.Operation("java.lang.String displayAccountSelector(int, java.lang.String, SerializedObject)"),
	new java.rmi.server.Operation("void displayErrorLog(TossingVector)"),
	new java.rmi.server.Operation("java.lang.String displayPrefixSelector(int, java.lang.String, java.lang.String, SerializedObject)"),
	new java.rmi.server.Operation("void displayReport(java.lang.String, SerializedObject)"),
	new java.rmi.server.Operation("java.lang.String displaySplitAmount(int, double, int)"),
	new java.rmi.server.Operation("java.util.Vector displaySuggestedDistributions(int, SerializedObject)"),
	new java.rmi.server.Operation("int getAppTag()"),
	new java.rmi.server.Operation("java.lang.String getDatabaseName()"),
	new java.rmi.server.Operation("java.lang.String getHostIPAddress()"),
	new java.rmi.server.Operation("java.lang.String getHostName()"),
	new java.rmi.server.Operation("java.lang.String getSignature()"),
	new java.rmi.server.Operation("java.lang.String getUserName()"),
	new java.rmi.server.Operation("void hideFindingMessage(int, java.lang.String)"),
	new java.rmi.server.Operation("boolean isReady()"),
	new java.rmi.server.Operation("void openItemChanged(int)"),
	new java.rmi.server.Operation("void openNewMasterController(int, java.lang.String)"),
	new java.rmi.server.Operation("void proceedWithStartup()"),
	new java.rmi.server.Operation("void reloadDocument(int, SerializedObject, int)"),
	new java.rmi.server.Operation("void reloadFiscalPeriodsTable()"),
	new java.rmi.server.Operation("void reloadSavedReportSelector(int)"),
	new java.rmi.server.Operation("int runLinkSelectorPanel(int, java.lang.String, java.util.Vector, SerializedObject)"),
	new java.rmi.server.Operation("int runModalPanel(java.lang.String, java.lang.String, java.util.Vector, boolean)"),
	new java.rmi.server.Operation("java.util.Vector runRowSelectorPanel(java.util.Vector, SerializedObject)"),
	new java.rmi.server.Operation("java.lang.String selectDrillDownReport(SerializedObject)"),
	new java.rmi.server.Operation("void selectFirstLoadedRecord(int, java.lang.String)"),
	new java.rmi.server.Operation("void selectTextInQuestion(int, java.lang.String, int)"),
	new java.rmi.server.Operation("void setAppTag(int)"),
	new java.rmi.server.Operation("void setFieldsFromArray(int, java.lang.String, SerializedObject)"),
	new java.rmi.server.Operation("void setSignature(java.lang.String)"),
	new java.rmi.server.Operation("void setSuggestedDistributionLine(int, SerializedObject)"),
	new java.rmi.server.Operation("void setWindowTitle(int, java.lang.String)"),
	new java.rmi.server.Operation("boolean showFindingMessage(int, java.lang.String, java.lang.String, java.lang.String, double)"),
	new java.rmi.server.Operation("void startNewDocument(int)"),
	new java.rmi.server.Operation("void subledgerValidationFailed(int, java.lang.String)"),
	new java.rmi.server.Operation("void testConnection()"),
	new java.rmi.server.Operation("void updateSelectedRowInContainer(int, java.lang.String, SerializedObject, boolean)")
    };
    
    /**
     * Compared against the hash each incoming call carries. A caller that sends any other value is
     * rejected before a single argument is read.
     */
    private static final long interfaceHash = -5037518802209083776L;
    
    /**
     * Returns the static table itself, not a copy, so anything written into the returned array is
     * seen by every later caller of this method.
     */
    public java.rmi.server.Operation[] getOperations()
    {
	return operations;
    }
    
    /**
     * Entry point the RMI runtime calls once per incoming request. Only IOException is wrapped
     * here. Exceptions thrown by the AnchorImpl method leave dispatch as they are, and so do
     * ClassNotFoundException from readObject and ClassCastException from the argument casts, which
     * the throws Exception clause allows.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.rmi.RemoteException, Exception
    {
	// Checked before anything is read from the call, so a mismatched caller gets
	// SkeletonMismatchException and no AnchorImpl method runs.
	if (hash != interfaceHash)
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
	
	// The runtime passes the exported object typed as Remote; this cast throws ClassCastException
	// if it is not an AnchorImpl.
	AnchorImpl server = (AnchorImpl) obj;
	// Each case follows the same steps: read the arguments, release the input stream, call the
	// server method, then open the result stream with true to mark a normal return and write the
	// value if the method has one. A number outside 0 to 42 falls to default.
	switch (opnum) {
	// Arguments are read in declaration order: the int with readInt, then the SerializedObject
	// with readObject and a cast. Any other read order would misalign the stream against what the
	// caller wrote.
	case 0: // addCheckToContainer(int, SerializedObject)
	{
	    int id;
	    SerializedObject contact;
	    try {
		// getInputStream sits inside the try, so a failure to obtain the stream is also reported
		// as UnmarshalException.
		java.io.ObjectInput in = call.getInputStream();
		id = in.readInt();
		// readObject builds the whole object before the cast checks its class; a wrong class
		// surfaces as ClassCastException, not as UnmarshalException.
		contact = (SerializedObject) in.readObject();
	    } catch (java.io.IOException e) {
		// Only I/O failures while reading are wrapped; the original IOException is kept as the
		// cause.
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		// In finally so the input stream is released whether the reads succeed or throw; the
		// server method is called only after this release.
		call.releaseInputStream();
	    }
	    // Runs only after every argument has been read. If it throws, the exception propagates out
	    // of dispatch and the result stream below is never opened.
	    server.addCheckToContainer(id, contact);
	    
	    try {
		// Opening the result stream with true sends the normal-return marker. A void method writes
		// nothing more, but the stream must still be opened so the caller gets a reply.
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Same shape as case 0, an int then a SerializedObject, forwarded to addDocumentToContainer
	// with nothing written back.
	case 1: // addDocumentToContainer(int, SerializedObject)
	{
	    int id;
	    SerializedObject doc;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		id = in.readInt();
		doc = (SerializedObject) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.addDocumentToContainer(id, doc);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Three arguments: int, String, SerializedObject, forwarded to addRowToContainer.
	case 2: // addRowToContainer(int, java.lang.String, SerializedObject)
	{
	    int id;
	    String containerName;
	    SerializedObject newRow;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		id = in.readInt();
		// A String goes through readObject like any object, so a null written by the caller
		// arrives as null; the cast fails only if some other class was written.
		containerName = (java.lang.String) in.readObject();
		newRow = (SerializedObject) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.addRowToContainer(id, containerName, newRow);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Reads an int and a String and forwards them to clearBrowser; no return value is written.
	case 3: // clearBrowser(int, java.lang.String)
	{
	    int itemWindowListIndex;
	    String stringPart;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		itemWindowListIndex = in.readInt();
		stringPart = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.clearBrowser(itemWindowListIndex, stringPart);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Two ints, forwarded to deleteDocument.
	case 4: // deleteDocument(int, int)
	{
	    int itemWindowListIndex;
	    int documentID;
	    try {
		// Only primitives are read, so the stream is held as DataInput; ObjectInput extends
		// DataInput, so readInt behaves as in the other cases.
		java.io.DataInput in = call.getInputStream();
		itemWindowListIndex = in.readInt();
		documentID = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.deleteDocument(itemWindowListIndex, documentID);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Layout int, String, int, forwarded to deleteRowFromContainer.
	case 5: // deleteRowFromContainer(int, java.lang.String, int)
	{
	    int id;
	    String containerName;
	    int index;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		id = in.readInt();
		containerName = (java.lang.String) in.readObject();
		// This int follows the String in the stream, so it can only be read after readObject has
		// consumed the String; swapping the reads would misalign both values.
		index = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.deleteRowFromContainer(id, containerName, index);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Same layout as case 5, int, String, int, but forwarded to deleteRowIdFromContainer; the two
	// cases differ only in which server method receives the values.
	case 6: // deleteRowIdFromContainer(int, java.lang.String, int)
	{
	    int id;
	    String containerName;
	    int rowid;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		id = in.readInt();
		containerName = (java.lang.String) in.readObject();
		rowid = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.deleteRowIdFromContainer(id, containerName, rowid);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// First case with a result: three arguments in, a String out.
	case 7: // displayAccountSelector(int, java.lang.String, SerializedObject)
	{
	    int itemWindowListIndex;
	    String selectedAccount;
	    SerializedObject revealer;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		itemWindowListIndex = in.readInt();
		selectedAccount = (java.lang.String) in.readObject();
		revealer = (SerializedObject) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // The result is captured before the result stream is opened, so an exception from
	    // displayAccountSelector means no normal-return marker is sent.
	    String $result = server.displayAccountSelector(itemWindowListIndex, selectedAccount, revealer);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		// writeObject sends the returned String, and a null result is sent as null.
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// One argument, read as a TossingVector and forwarded to displayErrorLog.
	case 8: // displayErrorLog(TossingVector)
	{
	    TossingVector messages;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		// An object of another class arriving here raises ClassCastException, which is not wrapped
		// as UnmarshalException.
		messages = (TossingVector) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.displayErrorLog(messages);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Four arguments in order: int, String, String, SerializedObject. Both Strings go through
	// readObject and nothing in the stream tells them apart, so their read order must match the
	// caller's write order.
	case 9: // displayPrefixSelector(int, java.lang.String, java.lang.String, SerializedObject)
	{
	    int itemWindowListIndex;
	    String selectedPrefix;
	    String selectedAccount;
	    SerializedObject revealer;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		itemWindowListIndex = in.readInt();
		selectedPrefix = (java.lang.String) in.readObject();
		selectedAccount = (java.lang.String) in.readObject();
		revealer = (SerializedObject) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    String $result = server.displayPrefixSelector(itemWindowListIndex, selectedPrefix, selectedAccount, revealer);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Here the String comes first and the SerializedObject second; both are read with readObject
	// and passed to displayReport in that order.
	case 10: // displayReport(java.lang.String, SerializedObject)
	{
	    String reportLocationAndArguments;
	    SerializedObject reportPath;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		reportLocationAndArguments = (java.lang.String) in.readObject();
		reportPath = (SerializedObject) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.displayReport(reportLocationAndArguments, reportPath);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Worked example: a request carrying 3, 250.0 and 4 is read as itemWindowListIndex 3,
	// passedAmount 250.0 and suggestedCount 4, passed to displaySplitAmount, and the String it
	// returns goes back with writeObject.
	case 11: // displaySplitAmount(int, double, int)
	{
	    int itemWindowListIndex;
	    double passedAmount;
	    int suggestedCount;
	    try {
		// All three arguments are primitives, so DataInput is enough, as in case 4.
		java.io.DataInput in = call.getInputStream();
		itemWindowListIndex = in.readInt();
		// readDouble consumes eight bytes between the two four-byte ints; reading it any other way
		// would shift suggestedCount onto the wrong bytes.
		passedAmount = in.readDouble();
		suggestedCount = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    String $result = server.displaySplitAmount(itemWindowListIndex, passedAmount, suggestedCount);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// int and SerializedObject in, a Vector out.
	case 12: // displaySuggestedDistributions(int, SerializedObject)
	{
	    int itemWindowListIndex;
	    SerializedObject resultsWindow;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		itemWindowListIndex = in.readInt();
		resultsWindow = (SerializedObject) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    Vector $result = server.displaySuggestedDistributions(itemWindowListIndex, resultsWindow);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		// The Vector is serialized with writeObject, so its elements travel with it.
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// No arguments, so the input stream is released at once without being read.
	case 13: // getAppTag()
	{
	    // Outside any try, so an IOException from this release propagates as is rather than as
	    // UnmarshalException.
	    call.releaseInputStream();
	    int $result = server.getAppTag();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		// The int result is written as a raw primitive with writeInt, not boxed, so the caller
		// must read it back as an int.
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Same no-argument shape as case 13, but the String result goes through writeObject.
	case 14: // getDatabaseName()
	{
	    call.releaseInputStream();
	    String $result = server.getDatabaseName();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// No arguments; the String from getHostIPAddress is written with writeObject.
	case 15: // getHostIPAddress()
	{
	    call.releaseInputStream();
	    String $result = server.getHostIPAddress();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// No arguments; the String from getHostName is written with writeObject.
	case 16: // getHostName()
	{
	    call.releaseInputStream();
	    String $result = server.getHostName();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// No arguments; the String from getSignature is written with writeObject. The matching setter
	// is case 35.
	case 17: // getSignature()
	{
	    call.releaseInputStream();
	    String $result = server.getSignature();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// No arguments; the String from getUserName is written with writeObject.
	case 18: // getUserName()
	{
	    call.releaseInputStream();
	    String $result = server.getUserName();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Reads an int then a String and forwards them to hideFindingMessage; showFindingMessage is
	// case 38.
	case 19: // hideFindingMessage(int, java.lang.String)
	{
	    int itemWindowListIndex;
	    String customMessage;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		itemWindowListIndex = in.readInt();
		customMessage = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.hideFindingMessage(itemWindowListIndex, customMessage);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// No arguments, boolean result.
	case 20: // isReady()
	{
	    call.releaseInputStream();
	    boolean $result = server.isReady();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		// writeBoolean sends the result as a single primitive byte rather than a Boolean object.
		out.writeBoolean($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// One int, passed to openItemChanged as received; dispatch does no range check on it.
	case 21: // openItemChanged(int)
	{
	    int desiredSelection;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		desiredSelection = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.openItemChanged(desiredSelection);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Reads rowID then command and forwards both to openNewMasterController; nothing is returned.
	case 22: // openNewMasterController(int, java.lang.String)
	{
	    int rowID;
	    String command;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		rowID = in.readInt();
		command = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.openNewMasterController(rowID, command);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// No arguments and no result.
	case 23: // proceedWithStartup()
	{
	    // Released before the call, as in the other no-argument cases, so proceedWithStartup runs
	    // after the input side of this call is released.
	    call.releaseInputStream();
	    server.proceedWithStartup();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Three arguments with the object between two ints: int, SerializedObject, int.
	case 24: // reloadDocument(int, SerializedObject, int)
	{
	    int itemWindowListIndex;
	    SerializedObject doc;
	    int documentFolderID;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		itemWindowListIndex = in.readInt();
		doc = (SerializedObject) in.readObject();
		// documentFolderID follows the serialized document, so it can only be read once readObject
		// has consumed the whole SerializedObject.
		documentFolderID = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.reloadDocument(itemWindowListIndex, doc, documentFolderID);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// No arguments and no result: the input stream is released, reloadFiscalPeriodsTable runs, and
	// an empty normal reply is sent.
	case 25: // reloadFiscalPeriodsTable()
	{
	    call.releaseInputStream();
	    server.reloadFiscalPeriodsTable();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// One int, forwarded to reloadSavedReportSelector with nothing written back.
	case 26: // reloadSavedReportSelector(int)
	{
	    int reportSelectorID;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		reportSelectorID = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.reloadSavedReportSelector(reportSelectorID);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Four arguments: int, String, Vector, SerializedObject; the int result is returned to the
	// caller.
	case 27: // runLinkSelectorPanel(int, java.lang.String, java.util.Vector, SerializedObject)
	{
	    int listIndex;
	    String myContainerName;
	    Vector activeElements;
	    SerializedObject princ;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		listIndex = in.readInt();
		myContainerName = (java.lang.String) in.readObject();
		// The cast checks only that a Vector arrived, not its element types; its elements reach
		// runLinkSelectorPanel as they were deserialized.
		activeElements = (java.util.Vector) in.readObject();
		princ = (SerializedObject) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // The int result is sent with writeInt after the stream is opened, as in case 13.
	    int $result = server.runLinkSelectorPanel(listIndex, myContainerName, activeElements, princ);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Two Strings, a Vector and a boolean in, an int out.
	case 28: // runModalPanel(java.lang.String, java.lang.String, java.util.Vector, boolean)
	{
	    String panelName;
	    String description;
	    Vector selectableSerialNumbers;
	    boolean isConstrained;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		panelName = (java.lang.String) in.readObject();
		description = (java.lang.String) in.readObject();
		selectableSerialNumbers = (java.util.Vector) in.readObject();
		// The boolean comes last, after three objects, and is read with readBoolean because it was
		// written as a primitive, not as a Boolean object.
		isConstrained = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // The int returned by runModalPanel is sent back with writeInt.
	    int $result = server.runModalPanel(panelName, description, selectableSerialNumbers, isConstrained);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// A Vector and a SerializedObject in, a Vector out.
	case 29: // runRowSelectorPanel(java.util.Vector, SerializedObject)
	{
	    Vector selIDs;
	    SerializedObject docBranch;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		selIDs = (java.util.Vector) in.readObject();
		docBranch = (SerializedObject) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    Vector $result = server.runRowSelectorPanel(selIDs, docBranch);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		// The returned Vector is serialized with writeObject, elements included.
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// A single SerializedObject in, a String out.
	case 30: // selectDrillDownReport(SerializedObject)
	{
	    SerializedObject anchor;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		anchor = (SerializedObject) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    String $result = server.selectDrillDownReport(anchor);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Reads an int and a String and forwards them to selectFirstLoadedRecord.
	case 31: // selectFirstLoadedRecord(int, java.lang.String)
	{
	    int itemWindowListIndex;
	    String tableName;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		itemWindowListIndex = in.readInt();
		tableName = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.selectFirstLoadedRecord(itemWindowListIndex, tableName);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Layout int, String, int, the same as cases 5 and 6, forwarded to selectTextInQuestion.
	case 32: // selectTextInQuestion(int, java.lang.String, int)
	{
	    int itemWindowListIndex;
	    String docFieldName;
	    int indexNumber;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		itemWindowListIndex = in.readInt();
		docFieldName = (java.lang.String) in.readObject();
		indexNumber = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.selectTextInQuestion(itemWindowListIndex, docFieldName, indexNumber);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// One int in and nothing written back; getAppTag is case 13.
	case 33: // setAppTag(int)
	{
	    int forWhat;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		forWhat = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setAppTag(forWhat);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Layout int, String, SerializedObject, the same as case 2, forwarded to setFieldsFromArray.
	case 34: // setFieldsFromArray(int, java.lang.String, SerializedObject)
	{
	    int itemWindowListIndex;
	    String tableName;
	    SerializedObject fieldValueSO;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		itemWindowListIndex = in.readInt();
		tableName = (java.lang.String) in.readObject();
		fieldValueSO = (SerializedObject) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setFieldsFromArray(itemWindowListIndex, tableName, fieldValueSO);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// A single String argument; a null written by the caller reaches setSignature as null.
	case 35: // setSignature(java.lang.String)
	{
	    String newSig;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		newSig = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setSignature(newSig);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// An int then a SerializedObject, as in cases 0 and 1, forwarded to
	// setSuggestedDistributionLine.
	case 36: // setSuggestedDistributionLine(int, SerializedObject)
	{
	    int indexNumber;
	    SerializedObject dis;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		indexNumber = in.readInt();
		dis = (SerializedObject) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setSuggestedDistributionLine(indexNumber, dis);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Reads an int and a String and forwards them to setWindowTitle.
	case 37: // setWindowTitle(int, java.lang.String)
	{
	    int itemWindowListIndex;
	    String fileName;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		itemWindowListIndex = in.readInt();
		fileName = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setWindowTitle(itemWindowListIndex, fileName);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// The widest argument list: an int, three Strings and a double, read in that order. The three
	// Strings are told apart only by their position in the stream.
	case 38: // showFindingMessage(int, java.lang.String, java.lang.String, java.lang.String, double)
	{
	    int itemWindowListIndex;
	    String customMessage;
	    String arg1;
	    String arg2;
	    double arg3;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		itemWindowListIndex = in.readInt();
		customMessage = (java.lang.String) in.readObject();
		arg1 = (java.lang.String) in.readObject();
		arg2 = (java.lang.String) in.readObject();
		// The double is read last with readDouble, after all three objects have been consumed.
		arg3 = in.readDouble();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // The boolean result goes back with writeBoolean, as in case 20.
	    boolean $result = server.showFindingMessage(itemWindowListIndex, customMessage, arg1, arg2, arg3);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeBoolean($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// One int, forwarded to startNewDocument.
	case 39: // startNewDocument(int)
	{
	    int contactID;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		contactID = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.startNewDocument(contactID);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Reads an int and a String and forwards them to subledgerValidationFailed; no result.
	case 40: // subledgerValidationFailed(int, java.lang.String)
	{
	    int sender;
	    String msg;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		sender = in.readInt();
		msg = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.subledgerValidationFailed(sender, msg);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// No arguments and no result; the caller gets a normal reply only if testConnection returns
	// without throwing.
	case 41: // testConnection()
	{
	    call.releaseInputStream();
	    server.testConnection();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Four arguments ending in a primitive boolean: int, String, SerializedObject, boolean.
	case 42: // updateSelectedRowInContainer(int, java.lang.String, SerializedObject, boolean)
	{
	    int id;
	    String containerName;
	    SerializedObject updRow;
	    boolean updateDB;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		id = in.readInt();
		containerName = (java.lang.String) in.readObject();
		updRow = (SerializedObject) in.readObject();
		// Read with readBoolean because the flag was written as a primitive after the serialized
		// row.
		updateDB = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // updateDB is passed through unchanged; dispatch does not inspect it.
	    server.updateSelectedRowInContainer(id, containerName, updRow, updateDB);
	    
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	// Reached for any opnum below 0 or above 42. No arguments are read, no server method runs, and
	// the RemoteException goes back to the runtime.
	default:
	    throw new java.rmi.RemoteException("Method number out of range");    
	}
    }
}
