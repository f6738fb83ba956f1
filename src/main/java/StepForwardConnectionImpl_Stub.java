/*
 * Sends every StepForwardConnection method call to a remote object using the Java RMI stub
 * protocol. Each method asks the inherited RemoteRef for a new RemoteCall, tagged with its own
 * index into the operations table and with interfaceHash. It then writes its arguments to the
 * call's output stream in parameter order and invokes the call. Methods with a result read exactly
 * one primitive or object back, and then release the call with done. The only shared state is the
 * two static fields, which the methods only read; the index passed to newCall is what tells the
 * remote end which method to run, so the table order and every hard-coded index must agree with
 * the remote side. Errors fall into MarshalException while writing, UnmarshalException while
 * reading, UnexpectedException for any non-remote exception, and unchanged RemoteException from
 * the invocation.
 */
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Client-side proxy whose only per-instance state is the RemoteRef inherited from RemoteStub.
 * Every interface method follows the same sequence: open a call, write arguments, invoke,
 * optionally read one result, then done. No method keeps anything between calls, so instances can
 * be shared as far as this class is concerned.
 */
public final class StepForwardConnectionImpl_Stub
    extends RemoteStub
    implements StepForwardConnection, Remote
{
    /**
     * Signature table indexed by the number each method passes to newCall. Entry 0 belongs to
     * addAccountComponent, and entry 138, the last of the 139, belongs to validateTableSize.
     * Entries run alphabetically by method name, and each overload has its own slot. Inserting a
     * method anywhere but the end shifts every later index, so all the hard-coded numbers below
     * and the remote end's numbering would have to move together.
     */
    private static Operation[] operations = {
	new Operation("boolean addAccountComponent(java.lang.String, java.lang.String, int)"),
	new Operation("void addAccounts(java.lang.String, java.lang.String, SerializedObject)"),
	new Operation("void addOpenItem(java.lang.String, java.lang.String, double)"),
	new Operation("boolean attachSubledger(java.lang.String)"),
	new Operation("boolean canDeleteComponent(java.lang.String, int)"),
	new Operation("SerializedObject changeLine(int, java.lang.String)"),
	new Operation("SerializedObject changeLine(int, java.lang.String, SerializedObject)"),
	new Operation("void closeReport(java.lang.String)"),
	new Operation("void closeServlet(int, java.lang.String)"),
	new Operation("void copyAccounts(SerializedObject, SerializedObject)"),
	new Operation("void createAccountChart(SerializedObject)"),
	new Operation("boolean deleteAccountLevel(java.lang.String)"),
	new Operation("boolean deleteAccounts(SerializedObject)"),
	new Operation("boolean deleteCurrentDocument(int, java.lang.String, int)"),
	new Operation("SerializedObject deleteDetailRow(int, java.lang.String, int)"),
	new Operation("boolean deleteDistributionBundle(java.lang.String, java.lang.String)"),
	new Operation("void deleteDocumentLine(int, java.lang.String, int)"),
	new Operation("void deleteReport(int, int)"),
	new Operation("SerializedObject deleteRow(int, java.lang.String, int)"),
	new Operation("void deleteSchedule(int, java.lang.String)"),
	new Operation("void deleteSearchCriteria(java.lang.String, java.lang.String)"),
	new Operation("void destroyAccountChart()"),
	new Operation("SerializedObject displayReport(int, int)"),
	new Operation("void drillDownWithProxy(java.lang.String, java.lang.String)"),
	new Operation("SerializedObject enterLine(int, java.lang.String)"),
	new Operation("SerializedObject enterLine(int, java.lang.String, SerializedObject)"),
	new Operation("SerializedObject getAccountComponents(int, int)"),
	new Operation("SerializedObject getAccountData(java.lang.String, java.lang.String)"),
	new Operation("SerializedObject getAccountLevelData(java.lang.String)"),
	new Operation("SerializedObject getAccountLevels()"),
	new Operation("SerializedObject getAccountPacketList(java.lang.String, boolean)"),
	new Operation("SerializedObject getAccountPayableData(java.lang.String)"),
	new Operation("SerializedObject getAccountStructureNames()"),
	new Operation("SerializedObject getAccountStructureSizes()"),
	new Operation("SerializedObject getAllPackets()"),
	new Operation("SerializedObject getAllocationRequest(java.lang.String, java.lang.String, java.lang.String, java.lang.String)"),
	new Operation("java.lang.String getAllocationServletProxy()"),
	new Operation("SerializedObject getAuditData(java.lang.String, java.lang.String, int)"),
	new Operation("int getCheckAmountPrecision(java.lang.String)"),
	new Operation("java.lang.String getCheckNumber(java.lang.String)"),
	new Operation("SerializedObject getCheckPackets(java.lang.String, java.lang.String)"),
	new Operation("SerializedObject getContentsOfFile(java.lang.String)"),
	new Operation("SerializedObject getControlAccountData()"),
	new Operation("SerializedObject getDatabaseSettings()"),
	new Operation("SerializedObject getDateFormats()"),
	new Operation("SerializedObject getDistributionBundle(java.lang.String, java.lang.String)"),
	new Operation("SerializedObject getDocumentList()"),
	new Operation("SerializedObject getFieldData(java.lang.String, java.lang.String)"),
	new Operation("int getFieldDataType(java.lang.String, short)"),
	new Operation("SerializedObject getFileImportCriteria(java.lang.String)"),
	new Operation("SerializedObject getFiscalPeriods()"),
	new Operation("SerializedObject getGeneralTemplate(java.lang.String, java.lang.String)"),
	new Operation("SerializedObject getLinkedGroups(java.lang.String, int, int)"),
	new Operation("SerializedObject getOpenItemList(java.lang.String, int)"),
	new Operation("SerializedObject getOpenItemListForMatch(java.lang.String, java.lang.String, int)"),
	new Operation("SerializedObject getOpenItemMatchGroups(java.lang.String, boolean)"),
	new Operation("SerializedObject getPayPacket(java.lang.String, double, int, int)"),
	new Operation("java.lang.String getPermissionMask(java.lang.String)"),
	new Operation("SerializedObject getPrefixLevelData(java.lang.String)"),
	new Operation("java.lang.String getPrimarySLFieldSystemName(java.lang.String)"),
	new Operation("SerializedObject getReportList(int)"),
	new Operation("SerializedObject getReportParameters(int, java.lang.String)"),
	new Operation("SerializedObject getSavedReports(int)"),
	new Operation("SerializedObject getSchedules(int)"),
	new Operation("SerializedObject getSearchCriteria(java.lang.String)"),
	new Operation("SerializedObject getSearchSortData(java.lang.String)"),
	new Operation("SerializedObject getSelectionRowsForSplitRow(java.lang.String, int)"),
	new Operation("java.lang.String getServletProxy(int, int)"),
	new Operation("java.lang.String getServletProxy(java.lang.String, java.lang.String)"),
	new Operation("SerializedObject getSubledgerInspectorData(java.lang.String)"),
	new Operation("SerializedObject getSubledgerList()"),
	new Operation("SerializedObject getSuggestedDistributions(java.lang.String)"),
	new Operation("SerializedObject getTableList()"),
	new Operation("SerializedObject getTemplate(java.lang.String, java.lang.String, java.lang.String)"),
	new Operation("java.lang.String getTemplateForDocument(java.lang.String)"),
	new Operation("java.lang.String getTemplateForTrigger(java.lang.String, java.lang.String, java.lang.String, byte)"),
	new Operation("SerializedObject getTransactionTemplate(java.lang.String, java.lang.String)"),
	new Operation("SerializedObject getValueList(java.lang.String, boolean)"),
	new Operation("SerializedObject getZeroBalancingData(int)"),
	new Operation("void importData(java.lang.String, ImportCriteriaSet, SerializedObject)"),
	new Operation("SerializedObject initializeForNewRecord(int, java.lang.String)"),
	new Operation("boolean isChartCreated()"),
	new Operation("void loadOpenItemsForChecks(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)"),
	new Operation("boolean moveOpenItem(java.lang.String, int, int, int, boolean)"),
	new Operation("boolean movePrimaryOpenItem(java.lang.String, int, int)"),
	new Operation("SerializedObject paySelectedAccount(java.lang.String, PayGroupPacket)"),
	new Operation("void ping()"),
	new Operation("SerializedObject postCurrentDocument(java.lang.String, int)"),
	new Operation("void prepareAllocator(java.lang.String, double, int, int, int)"),
	new Operation("void quit()"),
	new Operation("void reopenPeriod(FiscalPeriod)"),
	new Operation("void resetAllProcedures(java.lang.String)"),
	new Operation("SerializedObject revertToSaved(int, java.lang.String, int)"),
	new Operation("void runReport(int, java.lang.String, SerializedObject, boolean)"),
	new Operation("void saveComponents(SerializedObject, int)"),
	new Operation("SerializedObject saveCurrentDocument(java.lang.String, int)"),
	new Operation("SerializedObject saveDataRecord(int, java.lang.String)"),
	new Operation("SerializedObject saveDataRecord(int, java.lang.String, SerializedObject)"),
	new Operation("void saveDateFormats(SerializedObject)"),
	new Operation("boolean saveDistributionBundle(java.lang.String, java.lang.String, java.lang.String, SuggestedDistributionBundle)"),
	new Operation("void saveReport(java.lang.String)"),
	new Operation("void saveSchedule(int, SerializedObject)"),
	new Operation("void saveSearchCriteria(java.lang.String, SerializedObject)"),
	new Operation("void search(int, java.lang.String, java.lang.String, java.lang.String)"),
	new Operation("void selectDocument(int, int)"),
	new Operation("SerializedObject selectRow(int, java.lang.String, int)"),
	new Operation("void setAccountChartPreferences(boolean, boolean, int)"),
	new Operation("void setAccountLocked(boolean)"),
	new Operation("void setAllocation(byte)"),
	new Operation("void setAnchor(Anchor)"),
	new Operation("void setBankAccount(java.lang.String)"),
	new Operation("void setCheckNumber(java.lang.String, java.lang.String)"),
	new Operation("void setCheckWritingAccount(boolean)"),
	new Operation("void setCompression(boolean)"),
	new Operation("void setCurrentAccount(java.lang.String, java.lang.String)"),
	new Operation("SerializedObject setDetailCell(int, java.lang.String, EditedCellPacket)"),
	new Operation("void setDiscountAccount(java.lang.String)"),
	new Operation("void setDueDateField(java.lang.String)"),
	new Operation("void setEntityBalancingLevel(int)"),
	new Operation("void setInternalGLNumber(java.lang.String, int)"),
	new Operation("void setMatchField(short)"),
	new Operation("void setMatchingStrategy(byte)"),
	new Operation("SerializedObject setNewDocument(int, java.lang.String)"),
	new Operation("boolean setOpenItemAccount(boolean)"),
	new Operation("void setPayToField(java.lang.String)"),
	new Operation("void setPrimaryOpenItemSign(byte)"),
	new Operation("void setRecordMode(java.lang.String, int)"),
	new Operation("void setSourceDocument(java.lang.String)"),
	new Operation("void setSubledgerRecordParameters(java.lang.String, short, byte)"),
	new Operation("SerializedObject setTextField(int, int, java.lang.String, int, java.lang.String)"),
	new Operation("void setTriggerController(java.lang.String, java.lang.String, int)"),
	new Operation("void setZeroBalancingData(SerializedObject, int)"),
	new Operation("SerializedObject startNewDocument(int, java.lang.String)"),
	new Operation("void startupWithPortAndName(int, java.lang.String)"),
	new Operation("void updateEditedFields(int, int, java.lang.String, SerializedObject)"),
	new Operation("SerializedObject validateAccount(java.lang.String, java.lang.String)"),
	new Operation("SerializedObject validatePrefix(java.lang.String)"),
	new Operation("SerializedObject validateTableName(java.lang.String, java.lang.String)"),
	new Operation("SerializedObject validateTableSize(java.lang.String, int, int)")
    };
    
    /**
     * Sent with every call next to the operation index, so that a stub and a remote end built from
     * different method sets can be told apart instead of dispatching by mismatched indexes. It has
     * to stay in step with the operations table and the interface.
     */
    private static final long interfaceHash = 3189994128001988582L;
    
    /**
     * Leaves the inherited ref unset. Every method below starts with ref.newCall, so an instance
     * made this way can only be used once a reference has been installed, as RemoteObject does
     * when a stub is deserialized.
     */
    public StepForwardConnectionImpl_Stub() {
	super();
    }

    /**
     * Binds the stub to the given reference. All traffic goes through it, and its newCall, invoke
     * and done methods frame the life of each RemoteCall opened below.
     */
    public StepForwardConnectionImpl_Stub(RemoteRef ref) {
	super(ref);
    }

    /**
     * Operation 0 sends two strings as serialized objects followed by a 4-byte int. It returns the
     * one boolean the remote side writes back, so the remote end must read and write in exactly
     * this order and with these primitive widths.
     */
    public boolean addAccountComponent(java.lang.String $param_String_1, java.lang.String $param_String_2, int $param_int_3)
	throws RemoteException
    {
	// newCall must come before any stream access. The index 0 picks the first table entry, whose
	// signature text has to describe this method.
	RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    // Arguments are written to the call's own stream, which is only sent when invoke runs.
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	    out.writeInt($param_int_3);
	} catch (java.io.IOException e) {
	    // Any write failure, such as an argument that cannot be serialized or a broken connection,
	    // surfaces here as MarshalException before invoke is reached, so nothing is read back.
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    // invoke sends the arguments and waits for the reply. A RemoteException from the transport
	    // or the remote method is rethrown as is. Any other exception, unchecked ones included, is
	    // wrapped in UnexpectedException because the interface declares only RemoteException.
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    // The result is read as a raw boolean, the same primitive form the remote end writes;
	    // reading it with readObject would misread the stream.
	    return call.getInputStream().readBoolean();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    // done runs whether or not the read succeeds, releasing the call after its reply has been
	    // consumed.
	    ref.done(call);
	}
    }
    
    /**
     * Operation 1 writes two strings and a SerializedObject, all through writeObject, and reads no
     * result. A failure to serialize the third argument still surfaces as MarshalException.
     */
    public void addAccounts(java.lang.String $param_String_1, java.lang.String $param_String_2, SerializedObject $param_SerializedObject_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_SerializedObject_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	// With no return value to read, done follows invoke directly and is reached only when invoke
	// returns normally.
	ref.done(call);
    }
    
    /**
     * Operation 2 writes two strings and then the double as 8 bytes via writeDouble. NaN and the
     * infinities go over bit for bit, because writeDouble keeps the full IEEE 754 value. Nothing
     * is returned.
     */
    public void addOpenItem(java.lang.String $param_String_1, java.lang.String $param_String_2, double $param_double_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	    // writeDouble keeps the primitive width; boxing the amount and using writeObject would
	    // change the wire format the remote end expects.
	    out.writeDouble($param_double_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 3 sends one string and reads back a boolean. Like every boolean-returning method
     * here, it reads with readBoolean inside a try whose finally calls done.
     */
    public boolean attachSubledger(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    // Only IOException and unexpected exceptions can arise from a primitive read; there is no
	    // class lookup, so no ClassNotFoundException branch is needed.
	    return call.getInputStream().readBoolean();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 4 sends a string and then a 4-byte int. The boolean answer comes back as one
     * primitive. Swapping the two writes would break decoding on the remote end.
     */
    public boolean canDeleteComponent(java.lang.String $param_String_1, int $param_int_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeInt($param_int_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return call.getInputStream().readBoolean();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 5 is the two-argument overload of changeLine. Its int goes first, then the string,
     * and the reply is read as an object and cast to SerializedObject. The overload is told apart
     * from operation 6 only by this index, not by the method name.
     */
    public SerializedObject changeLine(int $param_int_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    // readObject may need to load the returned object's class locally. If that fails, the
	    // ClassNotFoundException is reported as UnmarshalException below. If the object is of
	    // another class, the cast throws ClassCastException, which the generic branch wraps in
	    // UnexpectedException.
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    // Releasing the call in finally covers the three failure branches as well as a normal
	    // return.
	    ref.done(call);
	}
    }
    
    /**
     * Operation 6 is the three-argument overload. It writes the same int and string as operation
     * 5, then a SerializedObject, and it gets its reply the same way. Passing index 5 here would
     * make the remote end expect two arguments and leave the third unread.
     */
    public SerializedObject changeLine(int $param_int_1, java.lang.String $param_String_2, SerializedObject $param_SerializedObject_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_SerializedObject_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 7 writes a single string and expects no reply value. Completing normally means
     * only that invoke returned without an exception.
     */
    public void closeReport(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 8 writes an int and then a string, with no result. The int is 4 bytes and the
     * string is a serialized object, so their order on the wire is fixed by this sequence of
     * writes.
     */
    public void closeServlet(int $param_int_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 9 serializes two SerializedObject arguments into one stream. If the same instance
     * is passed for both, object serialization writes it once and sends a back-reference the
     * second time, so the remote end sees one shared object rather than two copies.
     */
    public void copyAccounts(SerializedObject $param_SerializedObject_1, SerializedObject $param_SerializedObject_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SerializedObject_1);
	    out.writeObject($param_SerializedObject_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 10 sends one SerializedObject and returns nothing. It is the counterpart of
     * destroyAccountChart only by name; the stub adds no ordering of its own between them.
     */
    public void createAccountChart(SerializedObject $param_SerializedObject_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SerializedObject_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 11 writes one string and decodes a boolean reply with readBoolean before done
     * releases the call.
     */
    public boolean deleteAccountLevel(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return call.getInputStream().readBoolean();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 12 writes a single SerializedObject and reads a boolean. A serialization failure
     * in that object is caught as IOException and rethrown as MarshalException.
     */
    public boolean deleteAccounts(SerializedObject $param_SerializedObject_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SerializedObject_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return call.getInputStream().readBoolean();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 13 writes int, string, int in that order (4 bytes, one serialized object, 4 bytes)
     * and returns the boolean the remote end sends back.
     */
    public boolean deleteCurrentDocument(int $param_int_1, java.lang.String $param_String_2, int $param_int_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	    // The second int follows the string, so the remote end must read an object between the two
	    // ints.
	    out.writeInt($param_int_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return call.getInputStream().readBoolean();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 14 has the same int, string, int layout as operation 13, but its reply is a
     * serialized object cast to SerializedObject rather than a boolean.
     */
    public SerializedObject deleteDetailRow(int $param_int_1, java.lang.String $param_String_2, int $param_int_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	    out.writeInt($param_int_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 15 writes two strings and returns a boolean read as one primitive.
     */
    public boolean deleteDistributionBundle(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return call.getInputStream().readBoolean();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 16 writes int, string, int and expects no result. done is skipped if invoke
     * throws, because the release step sits after the try rather than in a finally.
     */
    public void deleteDocumentLine(int $param_int_1, java.lang.String $param_String_2, int $param_int_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	    out.writeInt($param_int_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 17 writes two ints back to back, 8 bytes in all. Because both are ints, swapping
     * them at the call site would go unnoticed on the wire, and the remote end would simply
     * receive them in the other order.
     */
    public void deleteReport(int $param_int_1, int $param_int_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeInt($param_int_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 18 writes int, string, int and reads a SerializedObject. Only the index, 18 here
     * against 14 for deleteDetailRow, distinguishes it on the wire, since the argument layout is
     * the same.
     */
    public SerializedObject deleteRow(int $param_int_1, java.lang.String $param_String_2, int $param_int_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	    out.writeInt($param_int_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 19 writes an int and then a string and returns nothing.
     */
    public void deleteSchedule(int $param_int_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 20 writes two strings in declaration order and ends with done once invoke has
     * returned.
     */
    public void deleteSearchCriteria(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 21 takes no arguments, so the output stream is never requested. The call goes
     * straight from newCall to invoke.
     */
    public void destroyAccountChart()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
	try {
	    // Without a marshaling step, the only failures are those from invoke itself.
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 22 writes two ints and returns the deserialized reply as a SerializedObject.
     */
    public SerializedObject displayReport(int $param_int_1, int $param_int_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeInt($param_int_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    // An IOException while reading the reply, for example a truncated stream, becomes
	    // UnmarshalException with the cause kept.
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 23 writes two strings and returns nothing. As with every void method here, a
     * remote failure leaves the method through the rethrow before done.
     */
    public void drillDownWithProxy(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 24 is the two-argument enterLine. It writes an int then a string and reads a
     * SerializedObject. It has the same shape as changeLine operation 5, and only the index tells
     * the two apart.
     */
    public SerializedObject enterLine(int $param_int_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 25 adds a trailing SerializedObject to operation 24's arguments. The overload is
     * chosen by index 25, which must match the three-parameter entry in the table.
     */
    public SerializedObject enterLine(int $param_int_1, java.lang.String $param_String_2, SerializedObject $param_SerializedObject_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_SerializedObject_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 26 writes two ints and reads a SerializedObject.
     */
    public SerializedObject getAccountComponents(int $param_int_1, int $param_int_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeInt($param_int_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 27 writes two strings and returns a SerializedObject from the reply stream.
     */
    public SerializedObject getAccountData(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 28 writes one string and reads a SerializedObject.
     */
    public SerializedObject getAccountLevelData(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 29 sends no arguments; the remote end receives only the operation index and hash,
     * and the reply is one serialized object.
     */
    public SerializedObject getAccountLevels()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    // The output stream is never opened in this method, so the only stream touched is the
	    // input stream holding the reply.
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 30 writes a string and then a one-byte boolean, and reads a SerializedObject.
     */
    public SerializedObject getAccountPacketList(java.lang.String $param_String_1, boolean $param_boolean_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    // writeBoolean sends a single byte, so the remote end must read it with readBoolean, not
	    // readObject.
	    out.writeBoolean($param_boolean_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 31 writes one string and reads a SerializedObject.
     */
    public SerializedObject getAccountPayableData(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 32 takes no arguments and returns a SerializedObject.
     */
    public SerializedObject getAccountStructureNames()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 33 takes no arguments and returns a SerializedObject. It sits right after
     * operation 32 because of alphabetical order; the index is the only thing separating the two
     * on the wire.
     */
    public SerializedObject getAccountStructureSizes()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 34 has no arguments and reads one SerializedObject reply.
     */
    public SerializedObject getAllPackets()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 35 writes four strings in parameter order and reads a SerializedObject. With four
     * arguments of one type, a reordering at the call site is not detectable on the wire.
     */
    public SerializedObject getAllocationRequest(java.lang.String $param_String_1, java.lang.String $param_String_2, java.lang.String $param_String_3, java.lang.String $param_String_4)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_String_3);
	    out.writeObject($param_String_4);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 36 has no arguments and returns a String. The reply is read with readObject and
     * cast, so a non-String reply ends in UnexpectedException through the generic catch.
     */
    public java.lang.String getAllocationServletProxy()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (java.lang.String) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 37 writes two strings and then an int, and reads a SerializedObject.
     */
    public SerializedObject getAuditData(java.lang.String $param_String_1, java.lang.String $param_String_2, int $param_int_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	    out.writeInt($param_int_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 38 writes one string and returns an int read with readInt, a 4-byte big-endian
     * value taken straight from the reply.
     */
    public int getCheckAmountPrecision(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    // A primitive read has no class to resolve, so unlike the object-returning methods there
	    // is no ClassNotFoundException branch.
	    return call.getInputStream().readInt();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 39 writes a string and returns a String decoded with readObject and a cast.
     */
    public java.lang.String getCheckNumber(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (java.lang.String) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 40 writes two strings and reads a SerializedObject.
     */
    public SerializedObject getCheckPackets(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 41 writes one string and reads a SerializedObject. However large the reply is, it
     * is read in a single readObject call before done releases the call.
     */
    public SerializedObject getContentsOfFile(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 42 has no arguments and returns a SerializedObject.
     */
    public SerializedObject getControlAccountData()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 43 has no arguments and returns a SerializedObject.
     */
    public SerializedObject getDatabaseSettings()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 44 has no arguments and returns a SerializedObject. It pairs with saveDateFormats,
     * operation 98, only by name.
     */
    public SerializedObject getDateFormats()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 44, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 45 writes two strings and reads a SerializedObject.
     */
    public SerializedObject getDistributionBundle(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 45, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 46 has no arguments and returns a SerializedObject.
     */
    public SerializedObject getDocumentList()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 46, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 47 writes two strings and reads a SerializedObject.
     */
    public SerializedObject getFieldData(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 47, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 48 writes a string and then a 2-byte short, and returns an int read with readInt.
     */
    public int getFieldDataType(java.lang.String $param_String_1, short $param_short_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 48, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    // writeShort writes only the low 16 bits, so the remote end must read a short here;
	    // reading an int would consume two bytes too many.
	    out.writeShort($param_short_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return call.getInputStream().readInt();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 49 writes one string and reads a SerializedObject.
     */
    public SerializedObject getFileImportCriteria(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 49, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 50 has no arguments and returns a SerializedObject.
     */
    public SerializedObject getFiscalPeriods()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 50, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 51 writes two strings and reads a SerializedObject.
     */
    public SerializedObject getGeneralTemplate(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 51, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 52 writes a string and two ints, and reads a SerializedObject. On the wire this is
     * one serialized object followed by 8 bytes of ints.
     */
    public SerializedObject getLinkedGroups(java.lang.String $param_String_1, int $param_int_2, int $param_int_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 52, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeInt($param_int_2);
	    out.writeInt($param_int_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 53 writes a string then an int and reads a SerializedObject.
     */
    public SerializedObject getOpenItemList(java.lang.String $param_String_1, int $param_int_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 53, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeInt($param_int_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 54 writes two strings and an int and reads a SerializedObject.
     */
    public SerializedObject getOpenItemListForMatch(java.lang.String $param_String_1, java.lang.String $param_String_2, int $param_int_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 54, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	    out.writeInt($param_int_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 55 writes a string and a one-byte boolean and reads a SerializedObject.
     */
    public SerializedObject getOpenItemMatchGroups(java.lang.String $param_String_1, boolean $param_boolean_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 55, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeBoolean($param_boolean_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 56 writes a string, an 8-byte double and two 4-byte ints, then reads a
     * SerializedObject. After the string, that is 16 bytes of primitives in this exact order.
     */
    public SerializedObject getPayPacket(java.lang.String $param_String_1, double $param_double_2, int $param_int_3, int $param_int_4)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 56, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    // The double goes before the ints; the remote end must read it with readDouble before any
	    // readInt.
	    out.writeDouble($param_double_2);
	    out.writeInt($param_int_3);
	    out.writeInt($param_int_4);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 57 writes one string and returns a String read back with readObject.
     */
    public java.lang.String getPermissionMask(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 57, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (java.lang.String) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 58 writes one string and reads a SerializedObject.
     */
    public SerializedObject getPrefixLevelData(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 58, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 59 writes one string and returns a String. A ClassNotFoundException cannot
     * realistically come from a String reply, but it is still mapped to UnmarshalException like
     * any other object read.
     */
    public java.lang.String getPrimarySLFieldSystemName(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 59, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (java.lang.String) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 60 writes one int and reads a SerializedObject.
     */
    public SerializedObject getReportList(int $param_int_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 60, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 61 writes an int then a string and reads a SerializedObject.
     */
    public SerializedObject getReportParameters(int $param_int_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 61, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 62 writes one int and reads a SerializedObject.
     */
    public SerializedObject getSavedReports(int $param_int_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 62, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 63 writes one int and reads a SerializedObject. Its argument layout matches
     * operations 60 and 62, so only the index picks the method.
     */
    public SerializedObject getSchedules(int $param_int_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 63, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 64 writes one string and reads a SerializedObject. It pairs with
     * saveSearchCriteria, operation 102, and deleteSearchCriteria, operation 20, only by name.
     */
    public SerializedObject getSearchCriteria(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 64, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 65 writes one string and reads a SerializedObject.
     */
    public SerializedObject getSearchSortData(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 65, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 66 writes a string then an int and reads a SerializedObject.
     */
    public SerializedObject getSelectionRowsForSplitRow(java.lang.String $param_String_1, int $param_int_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 66, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeInt($param_int_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 67 is the getServletProxy overload taking two ints; it returns a String. Its twin,
     * operation 68, takes two strings, and the index is what keeps the two apart.
     */
    public java.lang.String getServletProxy(int $param_int_1, int $param_int_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 67, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeInt($param_int_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (java.lang.String) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 68 is the string overload. It writes two serialized strings instead of 8 bytes of
     * ints, and it reads a String back the same way.
     */
    public java.lang.String getServletProxy(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 68, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (java.lang.String) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 69 writes one string and reads a SerializedObject.
     */
    public SerializedObject getSubledgerInspectorData(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 69, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 70 has no arguments and returns a SerializedObject.
     */
    public SerializedObject getSubledgerList()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 70, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 71 writes one string and reads a SerializedObject.
     */
    public SerializedObject getSuggestedDistributions(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 71, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 72 has no arguments and returns a SerializedObject.
     */
    public SerializedObject getTableList()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 72, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 73 writes three strings in order and reads a SerializedObject.
     */
    public SerializedObject getTemplate(java.lang.String $param_String_1, java.lang.String $param_String_2, java.lang.String $param_String_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 73, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_String_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 74 writes one string and returns a String cast from the reply object.
     */
    public java.lang.String getTemplateForDocument(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 74, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (java.lang.String) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 75 writes three strings and a trailing byte, and returns a String. The byte is the
     * last thing written, so the remote end reads it only after the three objects.
     */
    public java.lang.String getTemplateForTrigger(java.lang.String $param_String_1, java.lang.String $param_String_2, java.lang.String $param_String_3, byte $param_byte_4)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 75, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_String_3);
	    // writeByte sends the low 8 bits; a byte argument fits exactly, so values from -128 to 127
	    // come back unchanged when read with readByte.
	    out.writeByte($param_byte_4);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (java.lang.String) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 76 writes two strings and reads a SerializedObject.
     */
    public SerializedObject getTransactionTemplate(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 76, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 77 writes a string and a one-byte boolean and reads a SerializedObject.
     */
    public SerializedObject getValueList(java.lang.String $param_String_1, boolean $param_boolean_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 77, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeBoolean($param_boolean_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 78 writes one int and reads a SerializedObject. It mirrors setZeroBalancingData,
     * operation 131, by name only.
     */
    public SerializedObject getZeroBalancingData(int $param_int_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 78, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 79 serializes a string, an ImportCriteriaSet and a SerializedObject, and returns
     * nothing. The ImportCriteriaSet must be serializable, or writeObject fails and
     * MarshalException is thrown.
     */
    public void importData(java.lang.String $param_String_1, ImportCriteriaSet $param_ImportCriteriaSet_2, SerializedObject $param_SerializedObject_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 79, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_ImportCriteriaSet_2);
	    out.writeObject($param_SerializedObject_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 80 writes an int then a string and reads a SerializedObject.
     */
    public SerializedObject initializeForNewRecord(int $param_int_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 80, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 81 has no arguments and returns a boolean. The reply is one byte read with
     * readBoolean, and done is called in the finally.
     */
    public boolean isChartCreated()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 81, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return call.getInputStream().readBoolean();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 82 writes six strings in parameter order and returns nothing. All six have the
     * same type, so the stub cannot catch arguments passed in the wrong slots.
     */
    public void loadOpenItemsForChecks(java.lang.String $param_String_1, java.lang.String $param_String_2, java.lang.String $param_String_3, java.lang.String $param_String_4, java.lang.String $param_String_5, java.lang.String $param_String_6)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 82, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_String_3);
	    out.writeObject($param_String_4);
	    out.writeObject($param_String_5);
	    out.writeObject($param_String_6);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 83 writes a string, three ints and a boolean, then reads a boolean reply. After
     * the string that is 13 bytes: 12 for the ints and 1 for the boolean.
     */
    public boolean moveOpenItem(java.lang.String $param_String_1, int $param_int_2, int $param_int_3, int $param_int_4, boolean $param_boolean_5)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 83, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeInt($param_int_2);
	    out.writeInt($param_int_3);
	    out.writeInt($param_int_4);
	    // The boolean comes last, after the third int; the remote end's reads must follow the same
	    // order.
	    out.writeBoolean($param_boolean_5);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return call.getInputStream().readBoolean();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 84 writes a string and two ints and returns a boolean.
     */
    public boolean movePrimaryOpenItem(java.lang.String $param_String_1, int $param_int_2, int $param_int_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 84, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeInt($param_int_2);
	    out.writeInt($param_int_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return call.getInputStream().readBoolean();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 85 writes a string and a PayGroupPacket, both with writeObject, and reads a
     * SerializedObject. A PayGroupPacket that cannot be serialized ends the call with
     * MarshalException before invoke.
     */
    public SerializedObject paySelectedAccount(java.lang.String $param_String_1, PayGroupPacket $param_PayGroupPacket_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 85, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_PayGroupPacket_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 86 sends no arguments and reads no result. It returns normally only if invoke
     * completes, so a return shows that a full round trip to the remote end succeeded.
     */
    public void ping()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 86, interfaceHash);
	try {
	    // Any transport failure appears here as RemoteException, which callers can use to detect a
	    // lost connection.
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 87 writes a string then an int and reads a SerializedObject.
     */
    public SerializedObject postCurrentDocument(java.lang.String $param_String_1, int $param_int_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 87, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeInt($param_int_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 88 writes a string, a double and three ints, and returns nothing. Apart from the
     * serialized string, that is 20 bytes of primitives: 8 for the double and 12 for the ints.
     */
    public void prepareAllocator(java.lang.String $param_String_1, double $param_double_2, int $param_int_3, int $param_int_4, int $param_int_5)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 88, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeDouble($param_double_2);
	    out.writeInt($param_int_3);
	    out.writeInt($param_int_4);
	    out.writeInt($param_int_5);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 89 has no arguments and no result. The stub does nothing after done, so the stub
     * and its ref can still be used afterwards as far as this code goes.
     */
    public void quit()
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 89, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 90 serializes one FiscalPeriod and returns nothing. Its class has to be available
     * to the remote end for the argument to deserialize there.
     */
    public void reopenPeriod(FiscalPeriod $param_FiscalPeriod_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 90, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_FiscalPeriod_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 91 writes one string and returns nothing.
     */
    public void resetAllProcedures(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 91, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 92 writes int, string, int and reads a SerializedObject.
     */
    public SerializedObject revertToSaved(int $param_int_1, java.lang.String $param_String_2, int $param_int_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 92, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	    out.writeInt($param_int_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 93 writes an int, a string, a SerializedObject and a trailing boolean, and returns
     * nothing. The boolean byte follows the serialized object in the stream.
     */
    public void runReport(int $param_int_1, java.lang.String $param_String_2, SerializedObject $param_SerializedObject_3, boolean $param_boolean_4)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 93, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_SerializedObject_3);
	    out.writeBoolean($param_boolean_4);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 94 writes a SerializedObject and then an int, and returns nothing. Here the object
     * comes first, unlike most methods that mix ints and objects.
     */
    public void saveComponents(SerializedObject $param_SerializedObject_1, int $param_int_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 94, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SerializedObject_1);
	    out.writeInt($param_int_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 95 writes a string then an int and reads a SerializedObject.
     */
    public SerializedObject saveCurrentDocument(java.lang.String $param_String_1, int $param_int_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 95, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeInt($param_int_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 96 is the two-argument saveDataRecord: int then string, with a SerializedObject
     * reply. It is one index below its three-argument overload.
     */
    public SerializedObject saveDataRecord(int $param_int_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 96, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 97 appends a SerializedObject to the int and string of operation 96. Sending the
     * wrong one of the two indexes would misalign the remote end's reads by one argument.
     */
    public SerializedObject saveDataRecord(int $param_int_1, java.lang.String $param_String_2, SerializedObject $param_SerializedObject_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 97, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_SerializedObject_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 98 serializes one SerializedObject and returns nothing.
     */
    public void saveDateFormats(SerializedObject $param_SerializedObject_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 98, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SerializedObject_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 99 writes three strings and a SuggestedDistributionBundle, and returns a boolean.
     * The bundle is written last and must be serializable.
     */
    public boolean saveDistributionBundle(java.lang.String $param_String_1, java.lang.String $param_String_2, java.lang.String $param_String_3, SuggestedDistributionBundle $param_SuggestedDistributionBundle_4)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 99, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_String_3);
	    out.writeObject($param_SuggestedDistributionBundle_4);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return call.getInputStream().readBoolean();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 100 writes one string and returns nothing.
     */
    public void saveReport(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 100, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 101 writes an int then a SerializedObject and returns nothing.
     */
    public void saveSchedule(int $param_int_1, SerializedObject $param_SerializedObject_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 101, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_SerializedObject_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 102 writes a string then a SerializedObject and returns nothing.
     */
    public void saveSearchCriteria(java.lang.String $param_String_1, SerializedObject $param_SerializedObject_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 102, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_SerializedObject_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 103 writes an int followed by three strings and returns nothing. Nothing comes
     * back from the remote end apart from the completion of invoke.
     */
    public void search(int $param_int_1, java.lang.String $param_String_2, java.lang.String $param_String_3, java.lang.String $param_String_4)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 103, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_String_3);
	    out.writeObject($param_String_4);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 104 writes two ints and returns nothing.
     */
    public void selectDocument(int $param_int_1, int $param_int_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 104, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeInt($param_int_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 105 writes int, string, int and reads a SerializedObject.
     */
    public SerializedObject selectRow(int $param_int_1, java.lang.String $param_String_2, int $param_int_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 105, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	    out.writeInt($param_int_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 106 writes two one-byte booleans and then a 4-byte int, 6 bytes in all, and
     * returns nothing.
     */
    public void setAccountChartPreferences(boolean $param_boolean_1, boolean $param_boolean_2, int $param_int_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 106, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeBoolean($param_boolean_1);
	    out.writeBoolean($param_boolean_2);
	    out.writeInt($param_int_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 107 writes a single boolean byte and returns nothing.
     */
    public void setAccountLocked(boolean $param_boolean_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 107, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeBoolean($param_boolean_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 108 writes one byte and returns nothing. The byte is widened to int for writeByte,
     * which then keeps only its low 8 bits, so the value is unchanged.
     */
    public void setAllocation(byte $param_byte_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 108, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeByte($param_byte_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 109 serializes one Anchor and returns nothing.
     */
    public void setAnchor(Anchor $param_Anchor_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 109, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_Anchor_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 110 writes one string and returns nothing.
     */
    public void setBankAccount(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 110, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 111 writes two strings and returns nothing. getCheckNumber, operation 39, is the
     * matching read by name only.
     */
    public void setCheckNumber(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 111, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 112 writes a single boolean byte and returns nothing.
     */
    public void setCheckWritingAccount(boolean $param_boolean_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 112, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeBoolean($param_boolean_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 113 writes a single boolean and returns nothing. This stub's own stream handling
     * stays the same whatever value is sent.
     */
    public void setCompression(boolean $param_boolean_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 113, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeBoolean($param_boolean_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 114 writes two strings and returns nothing.
     */
    public void setCurrentAccount(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 114, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 115 writes an int, a string and an EditedCellPacket, and reads a SerializedObject.
     * The packet is written last with writeObject.
     */
    public SerializedObject setDetailCell(int $param_int_1, java.lang.String $param_String_2, EditedCellPacket $param_EditedCellPacket_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 115, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_EditedCellPacket_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 116 writes one string and returns nothing.
     */
    public void setDiscountAccount(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 116, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 117 writes one string and returns nothing.
     */
    public void setDueDateField(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 117, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 118 writes one int and returns nothing.
     */
    public void setEntityBalancingLevel(int $param_int_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 118, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 119 writes a string then an int and returns nothing.
     */
    public void setInternalGLNumber(java.lang.String $param_String_1, int $param_int_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 119, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeInt($param_int_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 120 writes a single 2-byte short and returns nothing.
     */
    public void setMatchField(short $param_short_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 120, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeShort($param_short_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 121 writes one byte and returns nothing. It shares its argument layout with
     * operations 108 and 125, so only the index routes it.
     */
    public void setMatchingStrategy(byte $param_byte_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 121, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeByte($param_byte_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 122 writes an int then a string and reads a SerializedObject.
     */
    public SerializedObject setNewDocument(int $param_int_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 122, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 123 writes one boolean and reads a boolean back. Both are single bytes, one in
     * each direction.
     */
    public boolean setOpenItemAccount(boolean $param_boolean_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 123, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeBoolean($param_boolean_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return call.getInputStream().readBoolean();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 124 writes one string and returns nothing.
     */
    public void setPayToField(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 124, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 125 writes one byte and returns nothing.
     */
    public void setPrimaryOpenItemSign(byte $param_byte_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 125, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeByte($param_byte_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 126 writes a string then an int and returns nothing.
     */
    public void setRecordMode(java.lang.String $param_String_1, int $param_int_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 126, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeInt($param_int_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 127 writes one string and returns nothing.
     */
    public void setSourceDocument(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 127, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 128 writes a string, a 2-byte short and a 1-byte byte, and returns nothing. The
     * remote end has to read the three with matching widths, object then short then byte.
     */
    public void setSubledgerRecordParameters(java.lang.String $param_String_1, short $param_short_2, byte $param_byte_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 128, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeShort($param_short_2);
	    out.writeByte($param_byte_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 129 writes int, int, string, int, string in that order and reads a
     * SerializedObject. Ints and objects alternate, so every read on the remote end must follow
     * this exact sequence.
     */
    public SerializedObject setTextField(int $param_int_1, int $param_int_2, java.lang.String $param_String_3, int $param_int_4, java.lang.String $param_String_5)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 129, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeInt($param_int_2);
	    out.writeObject($param_String_3);
	    // The third int sits between the two strings; moving it would misalign every read after
	    // it.
	    out.writeInt($param_int_4);
	    out.writeObject($param_String_5);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 130 writes two strings then an int and returns nothing.
     */
    public void setTriggerController(java.lang.String $param_String_1, java.lang.String $param_String_2, int $param_int_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 130, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	    out.writeInt($param_int_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 131 writes a SerializedObject then an int and returns nothing.
     */
    public void setZeroBalancingData(SerializedObject $param_SerializedObject_1, int $param_int_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 131, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SerializedObject_1);
	    out.writeInt($param_int_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 132 writes an int then a string and reads a SerializedObject. Its layout matches
     * setNewDocument, operation 122, so only the index separates them.
     */
    public SerializedObject startNewDocument(int $param_int_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 132, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 133 writes an int then a string and returns nothing. The stub only forwards the
     * two values and opens nothing itself.
     */
    public void startupWithPortAndName(int $param_int_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 133, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 134 writes two ints, a string and a SerializedObject, and returns nothing.
     */
    public void updateEditedFields(int $param_int_1, int $param_int_2, java.lang.String $param_String_3, SerializedObject $param_SerializedObject_4)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 134, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeInt($param_int_1);
	    out.writeInt($param_int_2);
	    out.writeObject($param_String_3);
	    out.writeObject($param_SerializedObject_4);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    /**
     * Operation 135 writes two strings and reads a SerializedObject.
     */
    public SerializedObject validateAccount(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 135, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 136 writes one string and reads a SerializedObject.
     */
    public SerializedObject validatePrefix(java.lang.String $param_String_1)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 136, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 137 writes two strings and reads a SerializedObject.
     */
    public SerializedObject validateTableName(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 137, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    /**
     * Operation 138 is the last table entry. It writes a string and two ints and reads a
     * SerializedObject. Appending a new method would give it index 139 and leave all existing
     * indexes in place.
     */
    public SerializedObject validateTableSize(java.lang.String $param_String_1, int $param_int_2, int $param_int_3)
	throws RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 138, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	    out.writeInt($param_int_2);
	    out.writeInt($param_int_3);
	} catch (java.io.IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (SerializedObject) call.getInputStream().readObject();
	} catch (java.io.IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    // As in every object-returning method, done runs last, after the reply has been read or a
	    // read failure has been mapped.
	    ref.done(call);
	}
    }
    
}
