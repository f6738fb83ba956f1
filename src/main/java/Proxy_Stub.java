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
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Date;
import java.util.Vector;

public final class Proxy_Stub extends RemoteStub 
	implements MainPortal, Remote
{
	/**
	 * Lists the same signatures in the same order as in Proxy_Skel. Each method's $opnum indexes
	 * this array; for example, validateLogin uses 11, the last entry.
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
	 * Sent with every call; the skeleton compares it with its own value and throws
	 * SkeletonMismatchException if they differ.
	 */
	private static final long interfaceHash = -5059335729663787330L;
	public Proxy_Stub() {
		super();
	}
	/**
	 * The RemoteRef given here is the ref that every method below uses to open, invoke and finish
	 * calls.
	 */
	public Proxy_Stub(RemoteRef ref) {
		super(ref);
	}
	
	public void dropClient(String $param_String_1) throws RemoteException {
		int $opnum = 0;
        // Copying the field into a local keeps one reference for newCall, invoke and done within
        // this call.
        RemoteRef ref = this.ref;
		// Opens the call for operation 0 with the hash; the argument is written next and is sent
		// only when invoke runs.
		RemoteCall call = ref.newCall(this, operations, $opnum, interfaceHash);
		try {
			ObjectOutput $out = call.getOutputStream();
			// The argument must be written before invoke. If writing fails, the method exits with
			// MarshalException before invoke is reached.
			$out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
			throw new MarshalException("Error marshaling arguments", e);
		}
		
		try {
			// invoke sends the call and waits for the reply. A RemoteException from it is rethrown
			// unchanged, and any other exception is wrapped.
			ref.invoke(call);
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
		
		// Nothing is read for a void method; done is reached only when invoke returns normally.
		ref.done(call);
	}
	
	public Vector getClients() throws RemoteException {
		int $opnum = 1;
        RemoteRef ref = this.ref;
		RemoteCall call = ref.newCall(this, operations, $opnum, interfaceHash);
		try {
			// With no arguments, invoke is called without first taking the output stream.
			ref.invoke(call);
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
		
		try {
			ObjectInput $in = call.getInputStream();
			// readObject can throw ClassNotFoundException if a class in the returned Vector is not
			// available locally; the catch below maps it to UnmarshalException.
			Vector $result = (Vector)$in.readObject();
			return $result;
		} catch (java.io.IOException e) {
			throw new UnmarshalException("Error unmarshaling return", e);
		} catch (ClassNotFoundException e) {
			throw new UnmarshalException("Return value class not found", e);
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		} finally {
			// The finally block calls done after the result is read, whether reading succeeded or
			// failed.
			ref.done(call);
		}
    }


    public byte[] getFileContent(String $param_String_1) throws RemoteException {
		int $opnum = 2;
        RemoteRef ref = this.ref;
		RemoteCall call = ref.newCall(this, operations, $opnum, interfaceHash);
		try {
			ObjectOutput $out = call.getOutputStream();
			$out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
			throw new MarshalException("Error marshaling arguments", e);
		}
		
		try {
			ref.invoke(call);
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
		
		try {
			ObjectInput $in = call.getInputStream();
			// The returned object must be a byte array. A cast failure is a ClassCastException,
			// which the generic catch wraps as UnexpectedException.
			byte[] $result = (byte[])$in.readObject();
			return $result;
		} catch (java.io.IOException e) {
			throw new UnmarshalException("Error unmarshaling return", e);
		} catch (ClassNotFoundException e) {
			throw new UnmarshalException("Return value class not found", e);
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		} finally {
			ref.done(call);
		}
    }

   	public String getHostName() throws RemoteException {
		int $opnum = 3;
        RemoteRef ref = this.ref;
		RemoteCall call = ref.newCall(this, operations, $opnum, interfaceHash);
		try {
			ref.invoke(call);
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
		
		try {
			ObjectInput $in = call.getInputStream();
			// The host name comes back as a serialized String object, so a null sent by the server
			// stays null here.
			String $result = (String)$in.readObject();
			return $result;
		} catch (java.io.IOException e) {
			throw new UnmarshalException("Error unmarshaling return", e);
		} catch (ClassNotFoundException e) {
			throw new UnmarshalException("Return value class not found", e);
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		} finally {
			ref.done(call);
		}
    }


	public String getOnlineHelpDirectory() throws RemoteException {
		int $opnum = 4;
		RemoteRef ref = this.ref;
		RemoteCall call = ref.newCall(this, operations, $opnum, interfaceHash);
		try {
			ref.invoke(call);
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
		
		try {
			ObjectInput $in = call.getInputStream();
			String $result = (String)$in.readObject();
			return $result;
		} catch (java.io.IOException e) {
			throw new UnmarshalException("Error unmarshaling return", e);
		} catch (ClassNotFoundException e) {
			throw new UnmarshalException("Return value class not found", e);
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		} finally {
			ref.done(call);
		}
	}


	public String getServerNameForClient (Anchor $param_Anchor_1)
		throws RemoteException 
	{
		int $opnum = 5;
		RemoteRef ref = this.ref;
		RemoteCall call = ref.newCall(this, operations, $opnum, interfaceHash);
		try {
			ObjectOutput $out = call.getOutputStream();
			// The Anchor is serialized into the call, so it must be serializable for writeObject
			// to succeed.
			$out.writeObject($param_Anchor_1);
		} catch (java.io.IOException e) {
			throw new MarshalException("Error marshaling arguments", e);
		}
		
		try {
			ref.invoke(call);
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
		
		try {
			ObjectInput $in = call.getInputStream();
			String $result = (String)$in.readObject();
			return $result;
		} catch (java.io.IOException e) {
			throw new UnmarshalException("Error unmarshaling return", e);
		} catch (ClassNotFoundException e) {
			throw new UnmarshalException("Return value class not found", e);
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		} finally {
			ref.done(call);
		}
	}


  	public Date getVersionDate() throws RemoteException {
		int $opnum = 6;
        RemoteRef ref = this.ref;
		RemoteCall call = ref.newCall(this, operations, $opnum, interfaceHash);
		try {
			ref.invoke(call);
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
		
		try {
			ObjectInput $in = call.getInputStream();
			// The Date arrives as a deserialized copy, so changes to it here do not reach the
			// server.
			Date $result = (Date)$in.readObject();
			return $result;
		} catch (java.io.IOException e) {
			throw new UnmarshalException("Error unmarshaling return", e);
		} catch (ClassNotFoundException e) {
			throw new UnmarshalException("Return value class not found", e);
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		} finally {
			ref.done(call);
		}
    }


	public boolean isProxy() throws RemoteException {
		int $opnum = 7;
        RemoteRef ref = this.ref;
		RemoteCall call = ref.newCall(this, operations, $opnum, interfaceHash);
		try {
			ref.invoke(call);
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
		
		try {
			ObjectInput $in = call.getInputStream();
			// readBoolean pairs with the skeleton's writeBoolean. No ClassNotFoundException catch
			// is needed because no object is read.
			boolean $result = $in.readBoolean();
			return $result;
		} catch (java.io.IOException e) {
			throw new UnmarshalException("Error unmarshaling return", e);
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		} finally {
			ref.done(call);
		}
    }


	public void servletIsReady (
		String $param_String_1,
		StepForwardConnection $param_StepForwardConnection_2) 
		throws RemoteException 
	{
		int $opnum = 8;
		RemoteRef ref = this.ref;
		RemoteCall call = ref.newCall(this, operations, $opnum, interfaceHash);
		try {
			ObjectOutput $out = call.getOutputStream();
			$out.writeObject($param_String_1);
			// Write order must match the skeleton's read order: the String first, then the
			// StepForwardConnection.
			$out.writeObject($param_StepForwardConnection_2);
		} catch (java.io.IOException e) {
			throw new MarshalException("Error marshaling arguments", e);
		}
		
		try {
			ref.invoke(call);
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
		
		// done runs only after a normal invoke, which releases the call for a void method.
		ref.done(call);
	}



	public void setAdministratorHook (Administrator $param_Administrator_1) 
		throws RemoteException 
	{
		int $opnum = 9;
		RemoteRef ref = this.ref;
		RemoteCall call = ref.newCall(this, operations, $opnum, interfaceHash);
        try {
            ObjectOutput $out = call.getOutputStream();
            // The Administrator is serialized as the single argument the skeleton reads in case 9.
            $out.writeObject($param_Administrator_1);
        } catch (java.io.IOException e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        
        try {
            ref.invoke(call);
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        
        ref.done(call);
    }



	public void stop() throws RemoteException {
		int $opnum = 10;
        RemoteRef ref = this.ref;
		RemoteCall call = ref.newCall(this, operations, $opnum, interfaceHash);
		try {
			// stop sends no arguments and reads no result. Only invoke's outcome matters.
			ref.invoke(call);
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
		
		ref.done(call);
    }

	public int validateLogin (
		String $param_String_1,
		String $param_String_2,
		String $param_String_3)
		throws RemoteException 
	{
		int $opnum = 11;
		RemoteRef ref = this.ref;
		RemoteCall call = ref.newCall(this, operations, $opnum, interfaceHash);
		try {
			ObjectOutput $out = call.getOutputStream();
			$out.writeObject($param_String_1);
			$out.writeObject($param_String_2);
			// All three parameters are Strings, so writing them in a different order would
			// silently swap them on the server.
			$out.writeObject($param_String_3);
		} catch (java.io.IOException e) {
			throw new MarshalException("Error marshaling arguments", e);
		}
		
		try {
			ref.invoke(call);
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
		
		try {
			ObjectInput $in = call.getInputStream();
			// readInt pairs with the skeleton's writeInt for the int result of operation 11.
			int $result = $in.readInt();
			return $result;
		} catch (java.io.IOException e) {
			throw new UnmarshalException("Error unmarshaling return", e);
		} catch (Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		} finally {
			// done runs in finally, so the call is released even when reading the int fails.
			ref.done(call);
		}
	}
}
