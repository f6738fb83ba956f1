/*
 * Forwards every StepForwardConnection call to a remote object through the RemoteRef the stub
 * holds. Each method calls ref.newCall with its position in the static operations table and the
 * shared interface hash. It then writes its arguments in declaration order to the call's output
 * stream, sends the request with ref.invoke, reads one return value if it is not void, and ends
 * with ref.done. The table position, the argument order and the choice between primitive writes
 * and writeObject form a contract with the receiving side, which reads the stream in the same
 * order. Errors come back as MarshalException, UnmarshalException, UnexpectedException or the
 * original RemoteException.
 */
import java.io.DataOutput;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Holds no state of its own beyond the ref field inherited through RemoteStub from RemoteObject,
 * so all instances built on the same RemoteRef send identical requests. Being final, its mapping
 * from method to operation index cannot be changed by a subclass. Every public method throws
 * java.rmi.RemoteException, as the Remote contract requires of remote interface methods, and each
 * one opens, uses and releases its own RemoteCall, so methods share nothing but ref, the
 * operations table and the hash.
 */
public final class ServletProxy_Stub
   extends RemoteStub
   implements StepForwardConnection, Remote
{
   /**
    * Operation descriptors indexed by the opnum argument of ref.newCall. Each method passes the
    * literal position of its own signature, for example changeLine(int, String) uses 1 and its
    * three-argument overload uses 2. Entries are in alphabetical order of signature, so inserting,
    * removing or reordering one shifts every later index. Every hard-coded opnum below and the
    * receiving side's dispatch would then have to change together. The array is static and is
    * shared by all stub instances; there are 101 entries, indices 0 through 100.
    */
   private static Operation[] operations = {
      new Operation("void addOpenItem(java.lang.String, java.lang.String, double)"),
      new Operation("SerializedObject changeLine(int, java.lang.String)"),
      new Operation("SerializedObject changeLine(int, java.lang.String, SerializedObject)"),
      new Operation("void closeReport(java.lang.String)"),
      new Operation("void closeServlet(int, java.lang.String)"),
      new Operation("boolean deleteCurrentDocument(int, java.lang.String, int)"),
      new Operation("SerializedObject deleteDetailRow(int, java.lang.String, int)"),
      new Operation("boolean deleteDistributionBundle(java.lang.String, java.lang.String)"),
      new Operation("void deleteDocumentLine(int, java.lang.String, int)"),
      new Operation("void deleteReport(int, int)"),
      new Operation("SerializedObject deleteRow(int, java.lang.String, int)"),
      new Operation("void deleteSchedule(int, java.lang.String)"),
      new Operation("void deleteSearchCriteria(java.lang.String, java.lang.String)"),
      new Operation("SerializedObject displayReport(int, int)"),
      new Operation("void drillDownWithProxy(java.lang.String, java.lang.String)"),
      new Operation("SerializedObject enterLine(int, java.lang.String)"),
      new Operation("SerializedObject enterLine(int, java.lang.String, SerializedObject)"),
      new Operation("SerializedObject getAccountData(java.lang.String, java.lang.String)"),
      new Operation("SerializedObject getAccountLevelData(java.lang.String)"),
      new Operation("SerializedObject getAccountLevels()"),
      new Operation("SerializedObject getAccountPayableData(java.lang.String)"),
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
      new Operation("SerializedObject getSuggestedDistributions(java.lang.String)"),
      new Operation("SerializedObject getTableList()"),
      new Operation("SerializedObject getTemplate(java.lang.String, java.lang.String, java.lang.String)"),
      new Operation("java.lang.String getTemplateForDocument(java.lang.String)"),
      new Operation("java.lang.String getTemplateForTrigger(java.lang.String, java.lang.String, java.lang.String, byte)"),
      new Operation("SerializedObject getValueList(java.lang.String, boolean)"),
      new Operation("void importData(java.lang.String, ImportCriteriaSet, SerializedObject)"),
      new Operation("SerializedObject initializeForNewRecord(int, java.lang.String)"),
      new Operation("void loadOpenItemsForChecks(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)"),
      new Operation("boolean moveOpenItem(java.lang.String, int, int, int, boolean)"),
      new Operation("boolean movePrimaryOpenItem(java.lang.String, int, int)"),
      new Operation("SerializedObject paySelectedAccount(java.lang.String, PayGroupPacket)"),
      new Operation("void ping()"),
      new Operation("SerializedObject postCurrentDocument(java.lang.String, int)"),
      new Operation("void prepareAllocator(java.lang.String, double, int, int, int)"),
      new Operation("void quit()"),
      new Operation("void reopenPeriod(FiscalPeriod)"),
      new Operation("SerializedObject revertToSaved(int, java.lang.String, int)"),
      new Operation("void runReport(int, java.lang.String, SerializedObject, boolean)"),
      new Operation("SerializedObject saveCurrentDocument(java.lang.String, int)"),
      new Operation("SerializedObject saveDataRecord(int, java.lang.String)"),
      new Operation("SerializedObject saveDataRecord(int, java.lang.String, SerializedObject)"),
      new Operation("boolean saveDistributionBundle(java.lang.String, java.lang.String, java.lang.String, SuggestedDistributionBundle)"),
      new Operation("void saveReport(java.lang.String)"),
      new Operation("void saveSchedule(int, SerializedObject)"),
      new Operation("void saveSearchCriteria(java.lang.String, SerializedObject)"),
      new Operation("void search(int, java.lang.String, java.lang.String, java.lang.String)"),
      new Operation("void selectDocument(int, int)"),
      new Operation("SerializedObject selectRow(int, java.lang.String, int)"),
      new Operation("void setAnchor(Anchor)"),
      new Operation("void setCheckNumber(java.lang.String, java.lang.String)"),
      new Operation("void setCompression(boolean)"),
      new Operation("SerializedObject setDetailCell(int, java.lang.String, EditedCellPacket)"),
      new Operation("void setInternalGLNumber(java.lang.String, int)"),
      new Operation("SerializedObject setNewDocument(int, java.lang.String)"),
      new Operation("void setRecordMode(java.lang.String, int)"),
      new Operation("void setSubledgerRecordParameters(java.lang.String, short, byte)"),
      new Operation("SerializedObject setTextField(int, int, java.lang.String, int, java.lang.String)"),
      new Operation("void setTriggerController(java.lang.String, java.lang.String, int)"),
      new Operation("SerializedObject startNewDocument(int, java.lang.String)"),
      new Operation("void startupWithPortAndName(int, java.lang.String)"),
      new Operation("void updateEditedFields(int, int, java.lang.String, SerializedObject)"),
      new Operation("SerializedObject validateAccount(java.lang.String, java.lang.String)"),
      new Operation("SerializedObject validatePrefix(java.lang.String)")
   };
   
   /**
    * Sent with every call alongside the operation index so that the receiving side can check that
    * both ends agree on the interface. It must stay equal to the value the server expects. No
    * method here computes or alters it; each one only passes it to newCall.
    */
   private static final long interfaceHash = -685183326019209352L;

   /**
    * Creates a stub with no RemoteRef. RemoteObject's deserialization fills ref in when a stub
    * arrives in serialized form. Until ref is set, any method fails with a NullPointerException at
    * ref.newCall. That call sits outside every try block, so the exception is not wrapped in an
    * RMI exception.
    */
   public ServletProxy_Stub() {
      super();
   }

   /**
    * Binds the stub to an existing RemoteRef, stored as the inherited ref field and not checked
    * here. Every method then uses it for newCall, invoke and done.
    */
   public ServletProxy_Stub(RemoteRef ref) {
      super(ref);
   }

   /**
    * Operation 0. Writes two String objects followed by a raw eight-byte double, so the receiving
    * side must read an object, an object, then a double in that order. A null String travels as a
    * null reference and arrives as null. Nothing is read back, so after invoke only the release of
    * the call remains.
    */
   public void addOpenItem(String $param_String_1, String $param_String_2, double $param_double_3)
     throws java.rmi.RemoteException
   {
      // Opens the request with this stub, the shared table, opnum 0 and the interface hash. It is
      // outside any try, so a RemoteException raised while connecting goes straight to the caller
      // without being wrapped.
      RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
         // Emits the double's bits as exactly eight bytes with no object header; a value such as
         // 12.5 costs eight bytes on the stream, unlike the Strings above, which carry
         // serialization type information.
         out.writeDouble($param_double_3);
      } catch (java.io.IOException e) {
         // An IOException while writing, for example a connection dropped mid-stream, becomes a
         // MarshalException that keeps the cause; invoke is then never reached.
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         // Flushes the written arguments, waits for the reply and rethrows whatever the remote
         // method threw, so the server's outcome surfaces here.
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         // RemoteException and its subclasses, including ones thrown by the remote method, reach
         // the caller unchanged.
         throw e;
      } catch (Exception e) {
         // Every other exception from invoke is wrapped in UnexpectedException. This includes
         // runtime exceptions, because there is no separate RuntimeException branch. Callers
         // therefore only ever see RemoteException types.
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      // Releases the call only after invoke has returned normally. If marshaling or invoke throws,
      // execution leaves the method before this line.
      ref.done(call);
   }

   /**
    * Operation 1, the two-argument overload. Sends a four-byte int and then the String, reads back
    * one object and casts it to SerializedObject. A null reply yields null, because a cast accepts
    * null.
    */
   public SerializedObject changeLine(int $param_int_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      // Index 1 is what separates this overload from the three-argument changeLine on the wire;
      // both share a method name, so only the opnum tells them apart.
      RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         // readObject rebuilds the reply. If the reply's class is not available locally it throws
         // ClassNotFoundException, handled in its own branch below. A reply that is not a
         // SerializedObject fails the cast with ClassCastException, which the general Exception
         // branch catches.
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         // Stream failures while reading the reply, such as an end of stream, surface as
         // UnmarshalException.
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         // Raised when the reply names a class this side cannot load; it is kept distinct from
         // stream errors by its message.
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         // Covers the ClassCastException from the cast above and any other unchecked failure
         // during the read.
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         // Sits in finally so the call is released whether the read succeeds or throws. In the
         // void methods, by contrast, done follows invoke outside any try.
         ref.done(call);
      }
      // Reached only when the read completed, so $result is always assigned here; the compiler's
      // definite-assignment rule depends on the throws in every catch.
      return $result;
   }

   /**
    * Operation 2. Adds a SerializedObject after the int and the String, written with writeObject.
    * That object and everything it refers to must be serializable, or marshaling fails with
    * MarshalException. The reply handling is the same as operation 1.
    */
   public SerializedObject changeLine(int $param_int_1, String $param_String_2, SerializedObject $param_SerializedObject_3)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
         // Written last, so the receiving side reads it after the String. Swapping the order of
         // these writes would make the server read the wrong types.
         out.writeObject($param_SerializedObject_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 3: sends one String and gets no reply value. The only results are a normal return
    * or an exception.
    */
   public void closeReport(String $param_String_1)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 4: an int followed by a String. Being void, it reads nothing back. Its argument
    * layout matches deleteSchedule, operation 11, so only the index distinguishes the two
    * requests.
    */
   public void closeServlet(int $param_int_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 5: int, String, int in that order. The reply is a single primitive boolean read
    * with readBoolean, one byte where zero means false.
    */
   public boolean deleteCurrentDocument(int $param_int_1, String $param_String_2, int $param_int_3)
     throws java.rmi.RemoteException
   {
      boolean $result;
      
      RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
         out.writeInt($param_int_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         // readBoolean cannot throw ClassNotFoundException, which is why the primitive readers
         // have no branch for it. A missing reply byte gives EOFException, an IOException, and
         // therefore UnmarshalException.
         $result = in.readBoolean();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         // Still in finally, so a failed boolean read releases the call just as an object read
         // does.
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 6: the same int, String, int layout as operation 5, but the reply is an object cast
    * to SerializedObject rather than a boolean. The two must keep separate indices because the
    * reply formats differ.
    */
   public SerializedObject deleteDetailRow(int $param_int_1, String $param_String_2, int $param_int_3)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
         out.writeInt($param_int_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 7: two String objects go out and one boolean comes back; done runs in finally after
    * the read.
    */
   public boolean deleteDistributionBundle(String $param_String_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      boolean $result;
      
      RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = in.readBoolean();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 8: int, String, int with no reply value. Compare operation 10, deleteRow, which
    * sends the same layout but reads back a SerializedObject.
    */
   public void deleteDocumentLine(int $param_int_1, String $param_String_2, int $param_int_3)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
         out.writeInt($param_int_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 9: only two ints, eight bytes of argument data in total, for example 3 and 7 going
    * out as two four-byte big-endian values. No reply is read.
    */
   public void deleteReport(int $param_int_1, int $param_int_2)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
      try {
         // The stream is typed as DataOutput because only primitives are written. ObjectOutput
         // extends DataOutput, so it is the same stream object and the same byte layout as in the
         // methods that use ObjectOutput.
         DataOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeInt($param_int_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 10: int, String, int, answered with one SerializedObject. It sends the same bytes
    * as operation 8 apart from the index, and reads a reply where operation 8 reads none.
    */
   public SerializedObject deleteRow(int $param_int_1, String $param_String_2, int $param_int_3)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
         out.writeInt($param_int_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         // A ClassCastException from this cast is reported as UnexpectedException, not
         // UnmarshalException, because only the general branch catches it.
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 11: int then String, nothing returned. It shares its argument layout with
    * closeServlet.
    */
   public void deleteSchedule(int $param_int_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 12: two Strings, void; the call ends after invoke returns with no reply to read.
    */
   public void deleteSearchCriteria(String $param_String_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 13: two ints are written through a DataOutput view, then one SerializedObject is
    * read back. The call is released in finally, as in every method that returns a value.
    */
   public SerializedObject displayReport(int $param_int_1, int $param_int_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
      try {
         // Only the DataOutput methods are needed because no argument is an object.
         DataOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeInt($param_int_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 14: two Strings, no reply value. Failures come only from marshaling, from invoke or
    * from newCall itself.
    */
   public void drillDownWithProxy(String $param_String_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 15: int then String, answered with a SerializedObject. It has the same layout as
    * changeLine, operation 1, but a different index and so a different server method.
    */
   public SerializedObject enterLine(int $param_int_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 16: like operation 15 plus a trailing SerializedObject argument. The extra object
    * makes this request larger by its full serialized form, and a non-serializable field in it
    * fails at marshaling rather than at the server.
    */
   public SerializedObject enterLine(int $param_int_1, String $param_String_2, SerializedObject $param_SerializedObject_3)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
         out.writeObject($param_SerializedObject_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 17: two Strings out, one SerializedObject back.
    */
   public SerializedObject getAccountData(String $param_String_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 18: one String in, one SerializedObject out. A null argument is sent as a null
    * reference, not as an empty string.
    */
   public SerializedObject getAccountLevelData(String $param_String_1)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 19 takes no arguments, so getOutputStream is never called and there is no
    * marshaling try. invoke sends just the call header with the index and the hash.
    */
   public SerializedObject getAccountLevels()
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
      try {
         // With no arguments written, this method cannot raise MarshalException; failures start at
         // invoke or at newCall.
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 20: one String argument, SerializedObject result.
    */
   public SerializedObject getAccountPayableData(String $param_String_1)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 21: no arguments, one SerializedObject reply. It follows the same header-only
    * request path as operation 19.
    */
   public SerializedObject getAllPackets()
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 22: four Strings written in parameter order, then one SerializedObject read.
    * Passing the same values in a different order would send a different request, because the
    * server reads by position.
    */
   public SerializedObject getAllocationRequest(String $param_String_1, String $param_String_2, String $param_String_3, String $param_String_4)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
         out.writeObject($param_String_3);
         out.writeObject($param_String_4);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 23: no arguments. The reply is cast to String, so a reply of any other type becomes
    * UnexpectedException through ClassCastException, and a null reply is returned as null.
    */
   public String getAllocationServletProxy()
     throws java.rmi.RemoteException
   {
      String $result;
      
      RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (String) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 24: two Strings then an int, answered with a SerializedObject.
    */
   public SerializedObject getAuditData(String $param_String_1, String $param_String_2, int $param_int_3)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
         out.writeInt($param_int_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 25: one String out, a primitive int back. readInt consumes four big-endian bytes;
    * the bytes 00 00 00 02, for example, yield 2.
    */
   public int getCheckAmountPrecision(String $param_String_1)
     throws java.rmi.RemoteException
   {
      int $result;
      
      RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         // Reads exactly four bytes. A shorter reply ends in EOFException, which is reported as
         // UnmarshalException.
         $result = in.readInt();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 26: a String in, a String out, with the cast applied to the object that readObject
    * returns.
    */
   public String getCheckNumber(String $param_String_1)
     throws java.rmi.RemoteException
   {
      String $result;
      
      RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (String) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 27: two Strings, SerializedObject result.
    */
   public SerializedObject getCheckPackets(String $param_String_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 28: a single String argument and a SerializedObject reply. The reply is fully
    * rebuilt in memory by readObject before this method returns.
    */
   public SerializedObject getContentsOfFile(String $param_String_1)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 29: a call with no arguments that returns a SerializedObject.
    */
   public SerializedObject getControlAccountData()
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 30: no arguments, SerializedObject result. Any class inside the reply that this
    * side cannot load raises UnmarshalException before anything is returned.
    */
   public SerializedObject getDatabaseSettings()
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 31: no arguments, SerializedObject result.
    */
   public SerializedObject getDateFormats()
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 32: two Strings out, SerializedObject back. It takes the same arguments as
    * deleteDistributionBundle, operation 7, which answers with a boolean instead.
    */
   public SerializedObject getDistributionBundle(String $param_String_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 33: no arguments, SerializedObject reply.
    */
   public SerializedObject getDocumentList()
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 34: two Strings, SerializedObject result.
    */
   public SerializedObject getFieldData(String $param_String_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 35: a String then a short, answered with an int. The short takes two bytes on the
    * stream, half the size of an int.
    */
   public int getFieldDataType(String $param_String_1, short $param_short_2)
     throws java.rmi.RemoteException
   {
      int $result;
      
      RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         // Writes the short's two bytes; -1, for example, goes out as FF FF, and a readShort on
         // the other end restores -1.
         out.writeShort($param_short_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         // Reads the four-byte int reply. There is no ClassNotFoundException branch because no
         // object is read.
         $result = in.readInt();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 36: one String argument, SerializedObject reply.
    */
   public SerializedObject getFileImportCriteria(String $param_String_1)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 37: no arguments, SerializedObject reply.
    */
   public SerializedObject getFiscalPeriods()
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 38: two Strings, SerializedObject result. Compare operation 59, getTemplate, which
    * takes three Strings.
    */
   public SerializedObject getGeneralTemplate(String $param_String_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 39: a String and two ints, SerializedObject back. After the String's serialized
    * form, the ints add eight bytes.
    */
   public SerializedObject getLinkedGroups(String $param_String_1, int $param_int_2, int $param_int_3)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeInt($param_int_2);
         out.writeInt($param_int_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 40: a String and an int, answered with a SerializedObject.
    */
   public SerializedObject getOpenItemList(String $param_String_1, int $param_int_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeInt($param_int_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 41: two Strings then an int. The int is written last, so the receiver reads both
    * objects before it.
    */
   public SerializedObject getOpenItemListForMatch(String $param_String_1, String $param_String_2, int $param_int_3)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
         out.writeInt($param_int_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 42: a String and a boolean. writeBoolean sends one byte, 1 for true and 0 for
    * false. The reply is a SerializedObject.
    */
   public SerializedObject getOpenItemMatchGroups(String $param_String_1, boolean $param_boolean_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeBoolean($param_boolean_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 43: a String, a double and two ints, so 16 bytes of primitive data follow the
    * String (8 + 4 + 4). One SerializedObject is read back.
    */
   public SerializedObject getPayPacket(String $param_String_1, double $param_double_2, int $param_int_3, int $param_int_4)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeDouble($param_double_2);
         out.writeInt($param_int_3);
         out.writeInt($param_int_4);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 44: a String in, a String out. A null reply passes through as null.
    */
   public String getPermissionMask(String $param_String_1)
     throws java.rmi.RemoteException
   {
      String $result;
      
      RemoteCall call = ref.newCall(this, operations, 44, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (String) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 45: one String, SerializedObject result.
    */
   public SerializedObject getPrefixLevelData(String $param_String_1)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 45, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 46: one String argument, String reply.
    */
   public String getPrimarySLFieldSystemName(String $param_String_1)
     throws java.rmi.RemoteException
   {
      String $result;
      
      RemoteCall call = ref.newCall(this, operations, 46, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (String) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 47: a single int. It is held as ObjectOutput even though only a primitive is
    * written; the DataOutput methods put the same bytes on the wire.
    */
   public SerializedObject getReportList(int $param_int_1)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 47, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 48: an int then a String, SerializedObject back.
    */
   public SerializedObject getReportParameters(int $param_int_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 48, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 49: one int argument, SerializedObject reply. It has the same layout as
    * getReportList and getSchedules; only the index separates them.
    */
   public SerializedObject getSavedReports(int $param_int_1)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 49, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 50: one int, SerializedObject result.
    */
   public SerializedObject getSchedules(int $param_int_1)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 50, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 51: one String, SerializedObject result. The matching write is saveSearchCriteria,
    * operation 82, and the matching delete is operation 12.
    */
   public SerializedObject getSearchCriteria(String $param_String_1)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 51, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 52: one String, SerializedObject result.
    */
   public SerializedObject getSearchSortData(String $param_String_1)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 52, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 53: a String then an int, SerializedObject back.
    */
   public SerializedObject getSelectionRowsForSplitRow(String $param_String_1, int $param_int_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 53, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeInt($param_int_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 54: the int overload of getServletProxy. Two ints go out through a DataOutput view
    * and a String comes back. Its index differs from the String overload, operation 55, so the
    * server can tell which was called.
    */
   public String getServletProxy(int $param_int_1, int $param_int_2)
     throws java.rmi.RemoteException
   {
      String $result;
      
      RemoteCall call = ref.newCall(this, operations, 54, interfaceHash);
      try {
         DataOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeInt($param_int_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (String) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 55: the two-String overload. It shares the method name and return type with
    * operation 54 but differs in index and argument encoding.
    */
   public String getServletProxy(String $param_String_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      String $result;
      
      RemoteCall call = ref.newCall(this, operations, 55, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (String) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 56: one String, SerializedObject result.
    */
   public SerializedObject getSubledgerInspectorData(String $param_String_1)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 56, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 57: one String argument, answered with a SerializedObject. saveDistributionBundle,
    * operation 79, takes a SuggestedDistributionBundle as its last argument.
    */
   public SerializedObject getSuggestedDistributions(String $param_String_1)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 57, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 58: no arguments, SerializedObject reply.
    */
   public SerializedObject getTableList()
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 58, interfaceHash);
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 59: three Strings in parameter order, SerializedObject result.
    */
   public SerializedObject getTemplate(String $param_String_1, String $param_String_2, String $param_String_3)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 59, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
         out.writeObject($param_String_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 60: one String in, one String out.
    */
   public String getTemplateForDocument(String $param_String_1)
     throws java.rmi.RemoteException
   {
      String $result;
      
      RemoteCall call = ref.newCall(this, operations, 60, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (String) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 61: three Strings and a byte, answered with a String. The byte adds a single byte
    * after the three serialized Strings.
    */
   public String getTemplateForTrigger(String $param_String_1, String $param_String_2, String $param_String_3, byte $param_byte_4)
     throws java.rmi.RemoteException
   {
      String $result;
      
      RemoteCall call = ref.newCall(this, operations, 61, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
         out.writeObject($param_String_3);
         // writeByte keeps only the low eight bits of its widened int argument, which for a byte
         // is the whole value. -1 goes out as FF, and readByte on the other end gives -1 again.
         out.writeByte($param_byte_4);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (String) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 62: a String then a one-byte boolean, SerializedObject reply. It has the same
    * argument layout as operation 42.
    */
   public SerializedObject getValueList(String $param_String_1, boolean $param_boolean_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 62, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeBoolean($param_boolean_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 63: a String, an ImportCriteriaSet and a SerializedObject, all written with
    * writeObject. It is void, so success is signalled only by a normal return.
    */
   public void importData(String $param_String_1, ImportCriteriaSet $param_ImportCriteriaSet_2, SerializedObject $param_SerializedObject_3)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 63, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         // The ImportCriteriaSet is serialized together with its whole object graph. A
         // non-serializable member raises NotSerializableException, an IOException, which is
         // reported here as MarshalException.
         out.writeObject($param_ImportCriteriaSet_2);
         out.writeObject($param_SerializedObject_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 64: an int then a String, SerializedObject result.
    */
   public SerializedObject initializeForNewRecord(int $param_int_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 64, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 65: six Strings, written strictly in parameter order, with no reply value. The
    * receiving side matches them by position only, so the order is the whole meaning of the
    * arguments.
    */
   public void loadOpenItemsForChecks(String $param_String_1, String $param_String_2, String $param_String_3, String $param_String_4, String $param_String_5, String $param_String_6)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 65, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
         out.writeObject($param_String_3);
         out.writeObject($param_String_4);
         out.writeObject($param_String_5);
         out.writeObject($param_String_6);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 66: a String, three ints and a boolean, answered with a boolean. That is 13 bytes
    * of primitives after the String (4 + 4 + 4 + 1).
    */
   public boolean moveOpenItem(String $param_String_1, int $param_int_2, int $param_int_3, int $param_int_4, boolean $param_boolean_5)
     throws java.rmi.RemoteException
   {
      boolean $result;
      
      RemoteCall call = ref.newCall(this, operations, 66, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeInt($param_int_2);
         out.writeInt($param_int_3);
         out.writeInt($param_int_4);
         out.writeBoolean($param_boolean_5);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = in.readBoolean();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 67: a String and two ints, boolean reply read with readBoolean.
    */
   public boolean movePrimaryOpenItem(String $param_String_1, int $param_int_2, int $param_int_3)
     throws java.rmi.RemoteException
   {
      boolean $result;
      
      RemoteCall call = ref.newCall(this, operations, 67, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeInt($param_int_2);
         out.writeInt($param_int_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = in.readBoolean();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 68: a String and a PayGroupPacket, both written with writeObject; the reply is cast
    * to SerializedObject. The packet must be serializable for marshaling to succeed.
    */
   public SerializedObject paySelectedAccount(String $param_String_1, PayGroupPacket $param_PayGroupPacket_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 68, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_PayGroupPacket_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 69: no arguments and no reply. It is a bare round trip whose only observable result
    * is a normal return or a RemoteException from newCall or invoke.
    */
   public void ping()
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 69, interfaceHash);
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 70: a String then an int, SerializedObject back. It has the same layout as
    * saveCurrentDocument, operation 76.
    */
   public SerializedObject postCurrentDocument(String $param_String_1, int $param_int_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 70, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeInt($param_int_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 71: a String, a double and three ints, void. After the String come 20 bytes of
    * primitive data (8 + 4 + 4 + 4).
    */
   public void prepareAllocator(String $param_String_1, double $param_double_2, int $param_int_3, int $param_int_4, int $param_int_5)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 71, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeDouble($param_double_2);
         out.writeInt($param_int_3);
         out.writeInt($param_int_4);
         out.writeInt($param_int_5);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 72: no arguments and no reply value; done is reached only if invoke returns
    * normally.
    */
   public void quit()
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 72, interfaceHash);
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 73: one FiscalPeriod written with writeObject, no reply. Its class must be
    * serializable, and loadable on the receiving side.
    */
   public void reopenPeriod(FiscalPeriod $param_FiscalPeriod_1)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 73, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_FiscalPeriod_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 74: int, String, int, answered with a SerializedObject. It has the same layout as
    * operations 6, 10 and 85.
    */
   public SerializedObject revertToSaved(int $param_int_1, String $param_String_2, int $param_int_3)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 74, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
         out.writeInt($param_int_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 75: an int, a String, a SerializedObject and a boolean, no reply. The boolean is
    * written after the object, so the receiver reads the whole object before that last byte.
    */
   public void runReport(int $param_int_1, String $param_String_2, SerializedObject $param_SerializedObject_3, boolean $param_boolean_4)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 75, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
         out.writeObject($param_SerializedObject_3);
         out.writeBoolean($param_boolean_4);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 76: a String and an int, SerializedObject result.
    */
   public SerializedObject saveCurrentDocument(String $param_String_1, int $param_int_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 76, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeInt($param_int_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 77: the two-argument saveDataRecord, an int then a String with a SerializedObject
    * reply.
    */
   public SerializedObject saveDataRecord(int $param_int_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 77, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 78: the overload with an extra SerializedObject argument. Like the changeLine and
    * enterLine pairs, the overloads are told apart only by index.
    */
   public SerializedObject saveDataRecord(int $param_int_1, String $param_String_2, SerializedObject $param_SerializedObject_3)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 78, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
         out.writeObject($param_SerializedObject_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 79: three Strings and a SuggestedDistributionBundle, boolean reply. The bundle is
    * serialized in full, and a failure there stops the call before invoke.
    */
   public boolean saveDistributionBundle(String $param_String_1, String $param_String_2, String $param_String_3, SuggestedDistributionBundle $param_SuggestedDistributionBundle_4)
     throws java.rmi.RemoteException
   {
      boolean $result;
      
      RemoteCall call = ref.newCall(this, operations, 79, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
         out.writeObject($param_String_3);
         out.writeObject($param_SuggestedDistributionBundle_4);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = in.readBoolean();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 80: one String, void.
    */
   public void saveReport(String $param_String_1)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 80, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 81: an int and a SerializedObject, no reply; operation 50, getSchedules, also sends
    * a single int but reads a SerializedObject back.
    */
   public void saveSchedule(int $param_int_1, SerializedObject $param_SerializedObject_2)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 81, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_SerializedObject_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 82: a String and a SerializedObject, void.
    */
   public void saveSearchCriteria(String $param_String_1, SerializedObject $param_SerializedObject_2)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 82, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_SerializedObject_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 83: an int then three Strings, no reply value. Any result produced on the far side
    * is not returned by this call.
    */
   public void search(int $param_int_1, String $param_String_2, String $param_String_3, String $param_String_4)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 83, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
         out.writeObject($param_String_3);
         out.writeObject($param_String_4);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 84: two ints through a DataOutput view, void; with operations 9, 13 and 54 it is
    * one of the methods whose arguments are all primitives.
    */
   public void selectDocument(int $param_int_1, int $param_int_2)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 84, interfaceHash);
      try {
         DataOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeInt($param_int_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 85: int, String, int, answered with a SerializedObject.
    */
   public SerializedObject selectRow(int $param_int_1, String $param_String_2, int $param_int_3)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 85, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
         out.writeInt($param_int_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 86: one Anchor written with writeObject, no reply. The Anchor must be serializable
    * or the call stops at MarshalException.
    */
   public void setAnchor(Anchor $param_Anchor_1)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 86, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_Anchor_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 87: two Strings, void. getCheckNumber, operation 26, reads a value back through a
    * single String.
    */
   public void setCheckNumber(String $param_String_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 87, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 88: a single boolean, one byte of argument data, and no reply.
    */
   public void setCompression(boolean $param_boolean_1)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 88, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeBoolean($param_boolean_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 89: an int, a String and an EditedCellPacket, answered with a SerializedObject. The
    * packet is written last with writeObject.
    */
   public SerializedObject setDetailCell(int $param_int_1, String $param_String_2, EditedCellPacket $param_EditedCellPacket_3)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 89, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
         out.writeObject($param_EditedCellPacket_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 90: a String then an int, void.
    */
   public void setInternalGLNumber(String $param_String_1, int $param_int_2)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 90, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeInt($param_int_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 91: an int then a String, SerializedObject result. It sends the same bytes as
    * operation 96 apart from the index.
    */
   public SerializedObject setNewDocument(int $param_int_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 91, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 92: a String then an int, no reply. It has the same layout as operation 90.
    */
   public void setRecordMode(String $param_String_1, int $param_int_2)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 92, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeInt($param_int_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 93: a String, a short and a byte, so three bytes of primitives follow the String (2
    * + 1). No reply is read.
    */
   public void setSubledgerRecordParameters(String $param_String_1, short $param_short_2, byte $param_byte_3)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 93, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         // The short and the byte keep their narrow widths on the wire. Widening them to int here
         // would change the byte count the receiver expects.
         out.writeShort($param_short_2);
         out.writeByte($param_byte_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 94: int, int, String, int, String, interleaving primitive and object writes. The
    * receiver must alternate reads in exactly this order. One SerializedObject comes back.
    */
   public SerializedObject setTextField(int $param_int_1, int $param_int_2, String $param_String_3, int $param_int_4, String $param_String_5)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 94, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeInt($param_int_2);
         out.writeObject($param_String_3);
         out.writeInt($param_int_4);
         out.writeObject($param_String_5);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 95: two Strings then an int, void.
    */
   public void setTriggerController(String $param_String_1, String $param_String_2, int $param_int_3)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 95, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
         out.writeInt($param_int_3);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 96: an int then a String, SerializedObject result.
    */
   public SerializedObject startNewDocument(int $param_int_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 96, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 97: an int then a String, no reply.
    */
   public void startupWithPortAndName(int $param_int_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 97, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 98: two ints, a String and a SerializedObject, void. Both ints are written before
    * any object.
    */
   public void updateEditedFields(int $param_int_1, int $param_int_2, String $param_String_3, SerializedObject $param_SerializedObject_4)
     throws java.rmi.RemoteException
   {
      RemoteCall call = ref.newCall(this, operations, 98, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeInt($param_int_1);
         out.writeInt($param_int_2);
         out.writeObject($param_String_3);
         out.writeObject($param_SerializedObject_4);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      ref.done(call);
   }

   /**
    * Operation 99: two Strings, SerializedObject result.
    */
   public SerializedObject validateAccount(String $param_String_1, String $param_String_2)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 99, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
         out.writeObject($param_String_2);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }

   /**
    * Operation 100, the last index in the table: one String in, SerializedObject out. A new entry
    * added after it alphabetically would take index 101 without shifting the existing ones; one
    * sorted earlier would shift them.
    */
   public SerializedObject validatePrefix(String $param_String_1)
     throws java.rmi.RemoteException
   {
      SerializedObject $result;
      
      RemoteCall call = ref.newCall(this, operations, 100, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject($param_String_1);
      } catch (java.io.IOException e) {
         throw new java.rmi.MarshalException("Error marshaling arguments", e);
      }
      try {
         ref.invoke(call);
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      }
      try {
         ObjectInput in = call.getInputStream();
         $result = (SerializedObject) in.readObject();
      } catch (java.io.IOException e) {
         throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
      } catch (ClassNotFoundException e) {
         throw new java.rmi.UnmarshalException("Return value class not found", e);
      } catch (Exception e) {
         throw new java.rmi.UnexpectedException("Unexpected exception", e);
      } finally {
         ref.done(call);
      }
      return $result;
   }
}
