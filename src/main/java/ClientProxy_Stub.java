/*
 * Client-side proxy that turns each local method call into a remote call over Java RMI. Every
 * public method opens a call on the inherited RemoteRef, naming its operation by its position in
 * the shared operations table together with interfaceHash. It then writes its arguments to the
 * call's output stream in parameter order, invokes the call, reads back a return value if the
 * method has one, and releases the call with done. The table and hash are static and shared by
 * every instance, so each instance carries only the inherited ref. Failures writing arguments
 * become MarshalException, failures reading a reply become UnmarshalException, RemoteException
 * from invoke passes through unchanged, and other exceptions are wrapped in UnexpectedException so
 * the throws clauses need list only RemoteException.
 */
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

/**
 * Final RemoteStub that implements Anchor, so code holding an Anchor reference can call these
 * methods while the work is carried out through ref; each public method maps to exactly one entry
 * of operations.
 */
public final class ClientProxy_Stub extends RemoteStub implements Anchor, Remote
{
/**
 * Index i of this array is the operation number passed to newCall, so each method's hard-coded
 * index must point at its own signature string: getAppTag passes 13 and operations[13] reads "int
 * getAppTag()". The entries are in alphabetical order of method name, and there are 43 of them,
 * numbered 0 to 42. Adding or removing an entry shifts every later index, so every method's number
 * and the number the other end expects would have to change together.
 */
private static Operation[] operations = {
		new Operation("void addCheckToContainer(int, SerializedObject)"),
		new Operation("void addDocumentToContainer(int, SerializedObject)"),
		new Operation("void addRowToContainer(int, java.lang.String, SerializedObject)"),
		new Operation("void clearBrowser(int, java.lang.String)"),
		new Operation("void deleteDocument(int, int)"),
		new Operation("void deleteRowFromContainer(int, java.lang.String, int)"),
		new Operation("void deleteRowIdFromContainer(int, java.lang.String, int)"),
		new Operation("java.lang.String displayAccountSelector(int, java.lang.String, SerializedObject)"),
		new Operation("void displayErrorLog(TossingVector)"),
		new Operation("java.lang.String displayPrefixSelector(int, java.lang.String, java.lang.String, SerializedObject)"),
		new Operation("void displayReport(java.lang.String, SerializedObject)"),
		new Operation("java.lang.String displaySplitAmount(int, double, int)"),
		new Operation("java.util.Vector displaySuggestedDistributions(int, SerializedObject)"),
		new Operation("int getAppTag()"),
		new Operation("java.lang.String getDatabaseName()"),
		new Operation("java.lang.String getHostIPAddress()"),
		new Operation("java.lang.String getHostName()"),
		new Operation("java.lang.String getSignature()"),
		new Operation("java.lang.String getUserName()"),
		new Operation("void hideFindingMessage(int, java.lang.String)"),
		new Operation("boolean isReady()"),
		new Operation("void openItemChanged(int)"),
		new Operation("void openNewMasterController(int, java.lang.String)"),
		new Operation("void proceedWithStartup()"),
		new Operation("void reloadDocument(int, SerializedObject, int)"),
		new Operation("void reloadFiscalPeriodsTable()"),
		new Operation("void reloadSavedReportSelector(int)"),
		new Operation("int runLinkSelectorPanel(int, java.lang.String, java.util.Vector, SerializedObject)"),
		new Operation("int runModalPanel(java.lang.String, java.lang.String, java.util.Vector, boolean)"),
		new Operation("java.util.Vector runRowSelectorPanel(java.util.Vector, SerializedObject)"),
		new Operation("java.lang.String selectDrillDownReport(SerializedObject)"),
		new Operation("void selectFirstLoadedRecord(int, java.lang.String)"),
		new Operation("void selectTextInQuestion(int, java.lang.String, int)"),
		new Operation("void setAppTag(int)"),
		new Operation("void setFieldsFromArray(int, java.lang.String, SerializedObject)"),
		new Operation("void setSignature(java.lang.String)"),
		new Operation("void setSuggestedDistributionLine(int, SerializedObject)"),
		new Operation("void setWindowTitle(int, java.lang.String)"),
		new Operation("boolean showFindingMessage(int, java.lang.String, java.lang.String, java.lang.String, double)"),
		new Operation("void startNewDocument(int)"),
		new Operation("void subledgerValidationFailed(int, java.lang.String)"),
		new Operation("void testConnection()"),
		new Operation("void updateSelectedRowInContainer(int, java.lang.String, SerializedObject, boolean)")
	};
/**
 * Sent with every call alongside the operation number so both ends can check they are working from
 * the same method table; it belongs with operations and must change whenever that table changes.
 */
private static final long interfaceHash = -5037518802209083776L;

/**
 * Leaves the inherited ref unset, so any method called before a reference is supplied fails at
 * ref.newCall instead of reaching the remote side.
 */
public ClientProxy_Stub() {
}
/**
 * Binds this stub to newRef; every method below routes its calls through this single reference.
 */
public ClientProxy_Stub(RemoteRef newRef) {
	super(newRef);
}

/**
 * Sends operation 0 with an int and a SerializedObject and waits for the remote method to finish;
 * nothing is read back because the method is void.
 */
public void addCheckToContainer(int arg1, SerializedObject arg2) throws RemoteException {
	// newCall creates the call object and its streams; index 0 selects operations[0], whose
	// signature must match this method's parameters exactly.
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 0, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		// Arguments go out in parameter order and by type, the int with writeInt and the object
		// with writeObject; the receiving end must read them in the same order and with the
		// matching methods or it will misread the stream.
		out.writeInt(arg1);
		out.writeObject(arg2);
	} catch (IOException ex) {
			// Any failure writing the arguments, including a SerializedObject that cannot be
			// serialized, is reported as MarshalException, a RemoteException subtype, before
			// invoke is ever reached.
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		// invoke sends the call and blocks until the reply arrives; an exception thrown by the
		// remote method comes back out of this call.
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		// RemoteException and its subtypes are passed on unchanged so callers see the transport's
		// own error type.
		throw exc1;
	} catch (Exception exc2) {
		// Any other exception from invoke, checked or unchecked, is wrapped because the method
		// declares only RemoteException.
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	// Reached after invoke returns normally; value-returning methods below instead place done in a
	// finally block after reading the reply.
	ref.done(myCall);
}

/**
 * Same shape as addCheckToContainer but uses operation 1, so the two send identical argument lists
 * and differ only in which remote method the index selects.
 */
public void addDocumentToContainer(int arg1, SerializedObject arg2) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 1, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 2 writes the int, then the String, then the SerializedObject; a null String passes
 * through writeObject as a null reference and arrives as null rather than failing.
 */
public void addRowToContainer(int arg1, String arg2, SerializedObject arg3) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 2, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
		out.writeObject(arg3);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 3 sends an int and a String; no reply value is read.
 */
public void clearBrowser(int arg1, String arg2) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 3, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

public void deleteDocument(int arg1, int arg2) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 4, interfaceHash);
	try {
		// Operation 4 writes only primitives, so the stream is held as DataOutput, which
		// ObjectOutput extends; the arguments are two four-byte ints.
		DataOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeInt(arg2);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 5 writes int, String, int in that order, mixing primitive and object writes on one
 * stream.
 */
public void deleteRowFromContainer(int arg1, String arg2, int arg3) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 5, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
		out.writeInt(arg3);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 6 has the same argument list as operation 5, so swapping the two indices would still
 * marshal without error but would run the other remote method.
 */
public void deleteRowIdFromContainer(int arg1, String arg2, int arg3) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 6, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
		out.writeInt(arg3);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 7 is the first method in this class to return a value, so after invoke it reads one
 * object from the reply stream and casts it to String.
 */
public String displayAccountSelector(int arg1, String arg2, SerializedObject arg3) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 7, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
		out.writeObject(arg3);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		// getInputStream is used only after invoke has returned, when the reply holding the return
		// value is available.
		ObjectInput in = myCall.getInputStream();
		Object out = in.readObject();
		// The cast accepts null, so a null result from the remote side comes back as null; a reply
		// of any other class throws ClassCastException, which the last catch below turns into
		// UnexpectedException.
		return (java.lang.String) out;
	} catch (IOException ex) {
			// A broken or truncated reply stream becomes UnmarshalException.
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
			// ClassNotFoundException arises when the reply names a class this JVM cannot load, and
			// is also reported as UnmarshalException.
			throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		// done runs in finally, so the call is released whether the value was read, the cast
		// failed or the stream broke.
		ref.done(myCall);
	}
}

/**
 * Operation 8 sends a single TossingVector with writeObject, so its whole object graph must be
 * serializable or the write fails with MarshalException.
 */
public void displayErrorLog(TossingVector arg1) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 8, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeObject(arg1);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 9 sends an int followed by two Strings and a SerializedObject, and returns a String
 * read the same way as in displayAccountSelector.
 */
public String displayPrefixSelector(int arg1, String arg2, String arg3, SerializedObject arg4) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 9, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
		out.writeObject(arg3);
		out.writeObject(arg4);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		Object out = in.readObject();
		return (java.lang.String) out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
			throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

/**
 * Operation 10 sends a String and a SerializedObject without a leading int, unlike most operations
 * in this class.
 */
public void displayReport(String arg1, SerializedObject arg2) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 10, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeObject(arg1);
		out.writeObject(arg2);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

public String displaySplitAmount(int arg1, double arg2, int arg3) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 11, interfaceHash);
	try {
		// Operation 11 writes only primitives (int, double, int) through DataOutput; the double
		// takes eight bytes, so the arguments total sixteen bytes, while the String result is
		// still read with readObject.
		DataOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeDouble(arg2);
		out.writeInt(arg3);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		Object out = in.readObject();
		return (java.lang.String) out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
			throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

/**
 * Operation 12 returns a Vector; the cast is to the raw type, so element types are not checked
 * here and a caller casting elements can still fail later.
 */
public Vector displaySuggestedDistributions(int arg1, SerializedObject arg2) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 12, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		Object out = in.readObject();
		return (java.util.Vector) out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
			throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

/**
 * Operation 13 takes no arguments, so the output stream is never fetched and the call goes
 * straight from newCall to invoke.
 */
public int getAppTag() throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 13, interfaceHash);
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		// The int comes back through readInt, not readObject, so no class is looked up and there
		// is no ClassNotFoundException branch.
		int out = in.readInt();
		return out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

/**
 * Operations 14 through 18 share this form: no arguments and one String read back, with null
 * passed through as null.
 */
public String getDatabaseName() throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 14, interfaceHash);
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		Object out = in.readObject();
		return (java.lang.String) out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
			throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

/**
 * Operation 15, same no-argument String form as getDatabaseName.
 */
public String getHostIPAddress() throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 15, interfaceHash);
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		Object out = in.readObject();
		return (java.lang.String) out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
			throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

/**
 * Operation 16, same no-argument String form as getDatabaseName.
 */
public String getHostName() throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 16, interfaceHash);
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		Object out = in.readObject();
		return (java.lang.String) out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
			throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

/**
 * Operation 17, read counterpart of setSignature (35); this stub keeps no copy of the value, so
 * every call makes a fresh remote round trip.
 */
public String getSignature() throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 17, interfaceHash);
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		Object out = in.readObject();
		return (java.lang.String) out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
			throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

/**
 * Operation 18, same no-argument String form as getDatabaseName.
 */
public String getUserName() throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 18, interfaceHash);
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		Object out = in.readObject();
		return (java.lang.String) out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
			throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

/**
 * Operation 19 sends an int and a String; it is void, so no reply is read.
 */
public void hideFindingMessage(int arg1, String arg2) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 19, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

public boolean isReady() throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 20, interfaceHash);
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		// Operation 20 sends no arguments and reads its result with readBoolean, one byte, without
		// any class lookup.
		boolean out = in.readBoolean();
		return out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

/**
 * Operation 21 sends a single int.
 */
public void openItemChanged(int arg1) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 21, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 22 sends an int and a String and waits for the remote method to complete.
 */
public void openNewMasterController(int arg1, String arg2) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 22, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 23 sends nothing and reads nothing, so the exchange is just newCall, invoke and done;
 * it returns only once the remote method has completed.
 */
public void proceedWithStartup() throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 23, interfaceHash);
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 24 writes int, SerializedObject, int, so the receiving end must read the object before
 * it reads the second int.
 */
public void reloadDocument(int arg1, SerializedObject arg2, int arg3) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 24, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
		out.writeInt(arg3);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 25, no arguments and no reply value.
 */
public void reloadFiscalPeriodsTable() throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 25, interfaceHash);
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 26 sends a single int.
 */
public void reloadSavedReportSelector(int arg1) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 26, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 27 sends an int, a String, a Vector and a SerializedObject and reads an int back; the
 * Vector's elements are serialized with it, so each of them must be serializable.
 */
public int runLinkSelectorPanel(int arg1, String arg2, Vector arg3, SerializedObject arg4) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 27, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
		out.writeObject(arg3);
		out.writeObject(arg4);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		int out = in.readInt();
		return out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

public int runModalPanel(String arg1, String arg2, Vector arg3, boolean arg4) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 28, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeObject(arg1);
		out.writeObject(arg2);
		out.writeObject(arg3);
		// The boolean is written with writeBoolean as one byte and closes the argument list of
		// operation 28; the int result is then read with readInt.
		out.writeBoolean(arg4);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		int out = in.readInt();
		return out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

/**
 * Operation 29 sends a Vector and gets a Vector back; the result is a new object rebuilt from the
 * reply, not arg1, so changes made remotely to the argument do not appear in arg1.
 */
public Vector runRowSelectorPanel(Vector arg1, SerializedObject arg2) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 29, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeObject(arg1);
		out.writeObject(arg2);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		Object out = in.readObject();
		return (java.util.Vector) out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
			throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

/**
 * Operation 30 sends one SerializedObject and reads back a String.
 */
public String selectDrillDownReport(SerializedObject arg1) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 30, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeObject(arg1);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		Object out = in.readObject();
		return (java.lang.String) out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
			throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

/**
 * Operation 31 sends an int and a String.
 */
public void selectFirstLoadedRecord(int arg1, String arg2) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 31, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 32 writes int, String, int, the same layout as operations 5 and 6.
 */
public void selectTextInQuestion(int arg1, String arg2, int arg3) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 32, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
		out.writeInt(arg3);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 33 is the write counterpart of getAppTag (13); this stub stores nothing, so a later
 * getAppTag always makes its own remote call.
 */
public void setAppTag(int arg1) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 33, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 34 writes an int, a String and a SerializedObject in that order.
 */
public void setFieldsFromArray(int arg1, String arg2, SerializedObject arg3) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 34, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
		out.writeObject(arg3);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 35 sends one String; null is allowed by writeObject and arrives as null.
 */
public void setSignature(String arg1) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 35, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeObject(arg1);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 36 sends an int and a SerializedObject.
 */
public void setSuggestedDistributionLine(int arg1, SerializedObject arg2) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 36, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 37 sends an int and a String.
 */
public void setWindowTitle(int arg1, String arg2) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 37, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 38 has the longest argument list in this class: an int, three Strings and a double,
 * written in that order; the boolean reply is read with readBoolean.
 */
public boolean showFindingMessage(int arg1, String arg2, String arg3, String arg4, double arg5) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 38, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
		out.writeObject(arg3);
		out.writeObject(arg4);
		out.writeDouble(arg5);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	try {
		ObjectInput in = myCall.getInputStream();
		boolean out = in.readBoolean();
		return out;
	} catch (IOException ex) {
			throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	} finally {
		ref.done(myCall);
	}
}

/**
 * Operation 39 sends a single int.
 */
public void startNewDocument(int arg1) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 39, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 40 sends an int and a String.
 */
public void subledgerValidationFailed(int arg1, String arg2) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 40, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 41 exchanges no data, so a normal return shows only that the call reached the remote
 * side and completed; a failure surfaces as a RemoteException subtype.
 */
public void testConnection() throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 41, interfaceHash);
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}

/**
 * Operation 42 is the last entry in operations; it writes an int, a String and a SerializedObject,
 * then a boolean, and reads nothing back.
 */
public void updateSelectedRowInContainer(int arg1, String arg2, SerializedObject arg3, boolean arg4) throws RemoteException {
	RemoteCall myCall = ref.newCall((RemoteObject)this, operations, 42, interfaceHash);
	try {
		ObjectOutput out = myCall.getOutputStream();
		out.writeInt(arg1);
		out.writeObject(arg2);
		out.writeObject(arg3);
		out.writeBoolean(arg4);
	} catch (IOException ex) {
			throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
		ref.invoke(myCall);
	} catch (RemoteException exc1) {
		throw exc1;
	} catch (Exception exc2) {
		throw new UnexpectedException("Unexpected exception", exc2);
	}
	ref.done(myCall);
}


}
