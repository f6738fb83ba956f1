/*
 * Receives remote calls on the server side and routes each one to the Proxy object. dispatch
 * checks the interface hash, picks the method by operation number, reads the arguments from the
 * call's input stream, releases that stream, makes the upcall and writes any result to the result
 * stream. The operation numbers are positions in the operations table, which must list the same
 * signatures in the same order as Proxy_Stub's table, since the stub sends only the index and the
 * hash. Failures reading arguments become UnmarshalException, failures writing results become
 * MarshalException, and exceptions from the upcall itself propagate out of dispatch.
 */
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Date;
import java.util.Vector;

public final class Proxy_Skel implements Skeleton
{    
	/**
	 * The index in this array is the opnum that dispatch switches on; for example, index 5 names
	 * getServerNameForClient, which case 5 handles. Reordering or inserting entries shifts every
	 * later number and breaks clients unless Proxy_Stub's table changes the same way.
	 */
	private static Operation[] operations = 
	{
		new Operation("void dropClient(java.lang.String)"),
		new Operation("java.util.Vector getClients()"),
		new Operation("byte getFileContent(java.lang.String)[]"),
		new Operation("java.lang.String getHostName()"),
		new Operation("java.lang.String getOnlineHelpDirectory()"),
		new Operation("java.lang.String getServerNameForClient(Anchor)"),
		new Operation("java.util.Date getVersionDate()"),
		new Operation("boolean isProxy()"),
		new Operation("void servletIsReady(java.lang.String, StepForwardConnection)"),
		new Operation("void setAdministratorHook(Administrator)"),
		new Operation("void stop()"),
		new Operation("int validateLogin(java.lang.String, java.lang.String, java.lang.String)")
	};
    
	/**
	 * Must equal the value in Proxy_Stub, because the stub passes it with every call and dispatch
	 * rejects any other value.
	 */
	private static final long interfaceHash = -5059335729663787330L;
	
	/**
	 * Returns the static array itself, so a change made through the returned reference affects
	 * every skeleton instance.
	 */
	public Operation[] getOperations() {
		return operations;
	} 
	
	public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
		throws RemoteException, Exception
	{
		// The hash is checked before any argument is read, so a mismatched client gets
		// SkeletonMismatchException and its arguments are not consumed.
		if (hash != interfaceHash)
			throw new SkeletonMismatchException("Hash mismatch");
		
		// The cast throws ClassCastException if obj is not a Proxy.
		Proxy server = (Proxy) obj;
		switch (opnum)
		{
			case 0: // dropClient(String)
			{
				// Read arguments
				String $param_String_1;
				// Arguments are read in the order the stub writes them. A ClassNotFoundException
				// from readObject is not caught here and leaves dispatch through its throws
				// Exception clause.
				try {
					ObjectInput $in = call.getInputStream();
					$param_String_1 = (String) $in.readObject();
				} catch (java.io.IOException e) {
					throw new UnmarshalException("Error unmarshaling arguments", e);
				} finally {
					// The finally block releases the input stream whether or not reading
					// succeeded, and this happens before the upcall runs.
					call.releaseInputStream();
				}

				// Make upcall
				server.dropClient($param_String_1);

				// Marshal return; method has void return type
				try { 
					// For a void method, the result stream is opened with the success flag and
					// nothing is written. Opening it is what reports a normal return to the
					// client.
					call.getResultStream(true);
				} catch (IOException e) {
					throw new MarshalException("Error marshaling return", e);
				}
				break;
			}
			
			// With no arguments, the input stream is released at once without being read.
			case 1: // getClients()
			{
				// Read arguments
				call.releaseInputStream();

				// Make upcall
				Vector $result = server.getClients();

				// Marshal return
				try {
					ObjectOutput $out = call.getResultStream(true);
					// The Vector is written as a single object, so every element must be
					// serializable for writeObject to succeed.
					$out.writeObject($result);
				} catch (java.io.IOException e) {
					throw new MarshalException("Error marshaling return", e);
				}
				break;
			}
			case 2 : // getFileContent(String)
			{
				// Read arguments
				String $param_String_1;
				try {
					ObjectInput $in = call.getInputStream();
					$param_String_1 = (String) $in.readObject();
				} catch (java.io.IOException e) {
					throw new UnmarshalException("Error unmarshaling arguments", e);
				} finally {
					call.releaseInputStream();
				}

				// Make upcall
				byte[] $result = server.getFileContent($param_String_1);

				// Marshal return
				try {
					ObjectOutput $out = call.getResultStream(true);
					// The byte array goes through writeObject, so a null result reaches the stub
					// as null.
					$out.writeObject($result);
				} catch (java.io.IOException e) {
					throw new MarshalException("Error marshaling return", e);
				}
				break;
			}
			
			case 3 : // getHostName()
			{
				// Read arguments
				call.releaseInputStream();

				// Make upcall
				String $result = server.getHostName();

				// Marshal return
				try {
					ObjectOutput $out = call.getResultStream(true);
					$out.writeObject($result);
				} catch (java.io.IOException e) {
					throw new MarshalException("Error marshaling return", e);
				}
				break;
			}
			
			case 4 : // getOnlineHelpDirectory()
			{
				// Read arguments
				call.releaseInputStream();
				// Make upcall
				String $result = server.getOnlineHelpDirectory();
				// Marshal return
				try {
					ObjectOutput $out = call.getResultStream(true);
					$out.writeObject($result);
				} catch (java.io.IOException e) {
					throw new MarshalException("Error marshaling return", e);
				}
				break;
			}
			
			case 5 : // getServerNameForClient(Anchor)
			{
				// Read arguments
				Anchor $param_Anchor_1;
				try {
					ObjectInput $in = call.getInputStream();
					// The received object must be an Anchor, or the cast throws
					// ClassCastException.
					$param_Anchor_1 = (Anchor) $in.readObject();
				} catch (java.io.IOException e) {
					throw new UnmarshalException("Error unmarshaling arguments", e);
				} finally {
					call.releaseInputStream();
				}

				// Make upcall
				String $result = server.getServerNameForClient($param_Anchor_1);

				// Marshal return
				try {
					ObjectOutput $out = call.getResultStream(true);
					$out.writeObject($result);
				} catch (java.io.IOException e) {
					throw new MarshalException("Error marshaling return", e);
				}
				break;
			}
			
			case 6 : // getVersionDate()
			{
				// Read arguments
				call.releaseInputStream();

				// Make upcall
				Date $result = server.getVersionDate();

				// Marshal return
				try {
					ObjectOutput $out = call.getResultStream(true);
					$out.writeObject($result);
				} catch (java.io.IOException e) {
					throw new MarshalException("Error marshaling return", e);
				}
				break;
			}
			case 7 : // isProxy()
			{
				// Read arguments
				call.releaseInputStream();

				// Make upcall
				boolean $result = server.isProxy();

				// Marshal return
				try {
					ObjectOutput $out = call.getResultStream(true);
					// Primitive results use writeBoolean or writeInt instead of writeObject. The
					// stub reads them with the matching primitive call.
					$out.writeBoolean($result);
				} catch (java.io.IOException e) {
					throw new MarshalException("Error marshaling return", e);
				}
				break;
			}
							
			case 8 : // servletIsReady(String, StepForwardConnection)
			{
				// Read arguments
				String $param_String_1;
				StepForwardConnection $param_StepForwardConnection_2;
				try {
					ObjectInput $in = call.getInputStream();
					$param_String_1 = (String) $in.readObject();
					// The second argument is read after the first, matching the stub's write
					// order.
					$param_StepForwardConnection_2 =
						(StepForwardConnection) $in.readObject();
				} catch (java.io.IOException e) {
					throw new UnmarshalException("Error unmarshaling arguments", e);
				} finally {
					call.releaseInputStream();
				}

				// Make upcall
				server.servletIsReady($param_String_1, $param_StepForwardConnection_2);

				// Marshal return; method has void return type
				try {
					call.getResultStream(true);
				} catch (IOException e) {
					throw new MarshalException("Error marshaling return", e);
				}
				break;
			}
			
			case 9 : // setAdministratorHook(Administrator)
			{
				// Read arguments
				Administrator $param_Administrator_1;
				try {
					ObjectInput $in = call.getInputStream();
					$param_Administrator_1 = (Administrator) $in.readObject();
				} catch (java.io.IOException e) {
					throw new UnmarshalException("Error unmarshaling arguments", e);
				} finally {
					call.releaseInputStream();
				}

				// Make upcall
				server.setAdministratorHook($param_Administrator_1);

				// Marshal return; method has void return type
				try {
					call.getResultStream(true);
				} catch (IOException e) {
					throw new MarshalException("Error marshaling return", e);
				}
				break;
			}
			
			// stop takes no arguments and returns nothing, so the handler only releases the input
			// stream, makes the upcall and opens the result stream.
			case 10: // stop()
			{
				// Read arguments
				call.releaseInputStream();

				// Make upcall
				server.stop();

				// Marshal return; method has void return type
				try {
					call.getResultStream(true);
				} catch (IOException e) {
					throw new MarshalException("Error marshaling return", e);
				}
				break;
			}
			case 11: // validateLogin(String, String, String)
			{
				// Read arguments
				String $param_String_1;
				String $param_String_2;
				String $param_String_3;
				try {
					// All three parameters are Strings. Reading them out of order would silently
					// swap values instead of failing a cast.
					ObjectInput $in = call.getInputStream();
					$param_String_1 = (String) $in.readObject();
					$param_String_2 = (String) $in.readObject();
					$param_String_3 = (String) $in.readObject();
				} catch (java.io.IOException e) {
					throw new UnmarshalException("Error unmarshaling arguments", e);
				} finally {
					call.releaseInputStream();
				}

				// Make upcall
				int $result = server.validateLogin(
                    $param_String_1, $param_String_2, $param_String_3);

				// Marshal return
				try {
					ObjectOutput $out = call.getResultStream(true);
					// The int is written raw, so the stub must use readInt to decode it.
					$out.writeInt($result);
				} catch (java.io.IOException e) {
					throw new MarshalException("Error marshaling return", e);
				}
				break;
			}
			
			// Reached for any opnum outside 0 to 11, the range of the operations array, after the
			// hash has already matched.
			default: throw new RemoteException("Method number out of range");
		}
	}
}
