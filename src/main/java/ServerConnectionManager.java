/*
 * A static facade that sends every client request to a remote StepForwardConnection stub stored in
 * a static field and hands back the server's answer. setServerConnection must run first, because
 * every wrapper dereferences serverConnection and would otherwise throw NullPointerException. Most
 * wrappers share one pattern: set isActive, make the remote call, then clear the flag in a finally
 * block. Many remote results arrive as a SerializedObject whose getData payload is cast to the
 * expected type. Outgoing collections and packets are usually placed in one shared
 * SerializedObject before they are sent. RemoteException propagates to the caller, except in
 * closeServlet and setCompression, which print it.
 */
import java.rmi.RemoteException;
import java.util.Vector;

/**
 *  ServerConnectionManager provides utility methods to exchange
 * data with the server RMI interface.
 *
 */

public class ServerConnectionManager {
    /**
     * Holds the remote stub that every wrapper below calls. It is null until setServerConnection
     * runs or a caller assigns this public field directly, and any wrapper invoked before then
     * throws NullPointerException when it dereferences the field.
     */
    public static StepForwardConnection serverConnection;
    /**
     * One envelope shared by every wrapper that sends a Vector, TossingVector or packet. Each such
     * wrapper overwrites its data with setData immediately before the remote call, so what travels
     * is the payload the current wrapper has just stored. copyAccounts creates a second envelope
     * because it sends two payloads in one call.
     */
    private static SerializedObject serializedObject = new SerializedObject();
    
    //isActive marks a server call in progress
    private static int activeAppTag = 0;
    /**
     * Starts false. Most wrappers set it to true before their remote call and reset it in finally,
     * so it is cleared even when the call throws. getSavedReports is the only code here that reads
     * it.
     */
    private static boolean isActive = false;
    
    /**
     * Calls getAppTag on the listener before it stores the stub. A null listener therefore throws
     * NullPointerException and leaves serverConnection unchanged. On success, the listener's tag
     * goes into activeAppTag and the stub into the shared static field for all later wrappers.
     */
    public static void setServerConnection(StepForwardConnection server, StepForwardListener listener){
        activeAppTag = listener.getAppTag();
        serverConnection = server;
}
    /**
     * Returns the last stub stored, or null before setServerConnection has run.
     */
    public static StepForwardConnection getServerConnection(){
        return serverConnection;
    }
	
     /**
      * Catches RemoteException and prints it to standard output instead of throwing it, so the
      * caller gets no signal whether the servlet closed. It also leaves isActive untouched.
      */
     public static void closeServlet(int appTag, String verboseName) {
        try {  
           serverConnection.closeServlet(appTag, verboseName);
        
        } catch(RemoteException re) {
            System.out.println(re);
        }    
    }
	
     /**
      * Uses the same handling as closeServlet: a remote failure is printed and swallowed, the flag
      * is not touched, and the boolean is forwarded unchanged.
      */
     public static void setCompression(boolean showCompressionRules) {
        try {  
           serverConnection.setCompression(showCompressionRules);
        
        } catch(RemoteException re) {
            System.out.println(re);
        }    
    }
	
    /**
     * This is the simplest form of the shared pattern. The remote method already returns a String,
     * so nothing is unwrapped. The return value is computed before the finally block runs, which
     * means the flag is cleared after the result is in hand.
     */
    public static String getServletProxy(int appTag, int defaultMode) throws RemoteException {
        isActive= true;
        try {
            String out = serverConnection.getServletProxy(appTag, defaultMode);
            return out;
        } finally {
            isActive = false;
        }
    }
    
    /**
     * This overload selects the proxy by application and proxy names instead of by tag and mode.
     * The flag handling is identical.
     */
    public static String getServletProxy(String appName, String proxyName) throws RemoteException {
        isActive= true;
        try {
            String out = serverConnection.getServletProxy(appName, proxyName);
            return out;
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Takes no arguments and returns the server's String directly, with the same flag handling.
     */
    public static String getAllocationServletProxy() throws RemoteException {
        isActive= true;
        try {
            String out = serverConnection.getAllocationServletProxy();
            return out;
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Forwards recordMode as a byte without conversion. The resulting String comes straight back
     * to the caller.
     */
    public static String getTemplateForTrigger(String triggerName, String methodName, 
                            String dataTableName, byte recordMode) throws RemoteException {
        isActive= true;
        try {
            String out = serverConnection.getTemplateForTrigger(triggerName, methodName, 
                            dataTableName, recordMode);
            return out;                
        } finally {
            isActive = false;
        }
    }
    
    /**
     * The remote result is unwrapped with getData and cast to TemplatePacket. A payload of another
     * type throws ClassCastException. The finally block still clears the flag before that
     * exception leaves the method.
     */
    public static TemplatePacket getTemplate(String name, String dataType, String name1) throws RemoteException {
        isActive= true;
        try {
            TemplatePacket data = (TemplatePacket)serverConnection.getTemplate(name, dataType, name1).getData();
            return data;
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Works like getTemplate but without the third name argument. The payload must again be a
     * TemplatePacket.
     */
    public static TemplatePacket getGeneralTemplate(String name, String dataType) throws RemoteException {
        isActive= true;
        try {
            TemplatePacket data = (TemplatePacket)serverConnection.getGeneralTemplate(name, dataType).getData();
            return data;
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Uses the raw Vector type, so the element types are whatever the server put in. The cast
     * fails with ClassCastException if the payload is not a Vector.
     */
    public static Vector getAllPackets() throws RemoteException{
        isActive= true;
        try {
            Vector data = (Vector)serverConnection.getAllPackets().getData();
            return data;
        } finally {
            isActive = false;
        }
    }
    
    /**
     * This is the only wrapper that refuses to run while the flag is set. Trace: if one wrapper
     * has set isActive = true and has not yet reached its finally, a call here returns null
     * without contacting the server. Once that wrapper clears the flag, the next call here
     * proceeds normally.
     */
    public static Vector getSavedReports(int action) throws RemoteException {
        // Returns null instead of waiting or throwing, so callers must treat null as "not
        // fetched", separate from an empty Vector sent by the server.
        if(isActive){
           return null;
        }else{    
            isActive= true;
            try {
                Vector data = (Vector)serverConnection.getSavedReports(action).getData();
                return data;
            } finally {
                isActive = false;
            }
        }    
    }
    
    /**
     * Forwards the display mode and row index unchanged and returns the Vector payload of the
     * reply.
     */
    public static Vector displayReport(int displayMode, int row) throws RemoteException {
        isActive= true;
        try {
            Vector data = (Vector)serverConnection.displayReport(displayMode, row).getData();
            return data;
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Fetches the date-format list. saveDateFormats sends an edited TossingVector back to the
     * server.
     */
    public static Vector getDateFormats() throws RemoteException{
        isActive= true;
        try {
            Vector data = (Vector)serverConnection.getDateFormats().getData();
            return data;
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Puts the TossingVector into the shared envelope instead of passing it as a plain argument.
     * The remote method receives the envelope, not the vector itself.
     */
    public static void saveDateFormats(TossingVector dateFormatVector) throws RemoteException{
        isActive= true;
        try {
            // The set and the send must stay next to each other. Any other envelope-using wrapper
            // that ran between them would replace the payload before it is sent.
            serializedObject.setData(dateFormatVector);
            serverConnection.saveDateFormats(serializedObject);
        } finally {
            isActive = false;
        }
    }
    
    public static ImportCriteriaSet getFileImportCriteria(String fileName) throws RemoteException{
        isActive= true;
        try {
            // The payload is cast to ImportCriteriaSet. importData later sends such a set back as
            // a plain argument, not through the envelope.
            ImportCriteriaSet data = (ImportCriteriaSet)serverConnection.getFileImportCriteria(fileName).getData();
            return data;
        } finally {
            isActive = false;
        }
    }
    
    /**
     * This and the next two methods fetch Vector data keyed by one data name, each with identical
     * flag handling.
     */
    public static Vector getSubledgerInspectorData(String dataName) throws RemoteException{
        isActive= true;
        try {
            Vector data = (Vector)serverConnection.getSubledgerInspectorData(dataName).getData();
            return data;
        } finally {
            isActive = false;
        }
    }
    
    public static Vector getSearchCriteria(String dataName) throws RemoteException{
        isActive= true;
        try {
            Vector data = (Vector)serverConnection.getSearchCriteria(dataName).getData();
            return data;
        } finally {
            isActive = false;
        }
    }
    
    public static Vector getSearchSortData(String dataName) throws RemoteException{
        isActive= true;
        try {
            Vector data = (Vector)serverConnection.getSearchSortData(dataName).getData();
            return data;
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Takes no arguments and returns the Vector payload of the reply.
     */
    public static Vector getControlAccountData() throws RemoteException{
        isActive= true;
        try {
            Vector data = (Vector)serverConnection.getControlAccountData().getData();
            return data;
        } finally {
            isActive = false;
        }
    }
    
    /**
     * The row, column and new cell text are passed as plain arguments. Only editedSelectedRow
     * travels inside the shared envelope.
     */
    public static void updateEditedFields(int row, int column, String data, TossingVector editedSelectedRow) throws RemoteException {
        isActive= true;
        try {
            serializedObject.setData(editedSelectedRow);
            serverConnection.updateEditedFields(row, column, data, serializedObject);
        } finally {
            isActive = false;
        }
    }
    
    /**
     * The criteria set goes as a direct argument while updatedFieldInfo is wrapped in the
     * envelope, so the remote method receives two different forms of argument.
     */
    public static void importData(String fileName, ImportCriteriaSet criteria, TossingVector updatedFieldInfo) throws RemoteException {
        isActive= true;
        try {
            serializedObject.setData(updatedFieldInfo);
            serverConnection.importData(fileName, criteria, serializedObject);
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Sends the text and row index. It returns nothing, so any rejection by the server can only
     * surface as a RemoteException.
     */
    public static void setInternalGLNumber(String data, int row) throws RemoteException {
        isActive= true;
        try {
            serverConnection.setInternalGLNumber(data, row);
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Forwards a short action and a byte edit action without widening them.
     */
    public static void setSubledgerRecordParameters(String number, short action, byte editAction) throws RemoteException {
        isActive= true;
        try {
            serverConnection.setSubledgerRecordParameters(number, action, editAction);
        } finally {
            isActive = false;
        }
    }
    
    public static void setRecordMode(String data, int newMode) throws RemoteException {
        isActive= true;
        try {
            serverConnection.setRecordMode(data, newMode);
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Passes the FiscalPeriod object directly rather than through the envelope.
     */
    public static void reopenPeriod(FiscalPeriod periodToReopen) throws RemoteException {
        isActive= true;
        try {
            serverConnection.reopenPeriod(periodToReopen);
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Forwards all four search arguments unchanged and returns nothing.
     */
    public static void search(int mode, String macroName, String argument, String string) throws RemoteException {
        isActive= true;
        try {
            serverConnection.search(mode, macroName, argument, string);
        } finally {
            isActive = false;
        }
    }
    
    /**
     * The SearchCriteriaSet is wrapped in the shared envelope. The result name travels as a plain
     * String.
     */
    public static void saveSearchCriteria(String resultName, SearchCriteriaSet criteria) throws RemoteException {
        isActive= true;
        try {
            serializedObject.setData(criteria);
            serverConnection.saveSearchCriteria(resultName, serializedObject);
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Passes the criteria name and the end-dialog action String through unchanged.
     */
    public static void deleteSearchCriteria(String criteriaName, String endDialogAction) throws RemoteException {
        isActive= true;
        try {
            serverConnection.deleteSearchCriteria(criteriaName, endDialogAction);
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Keeps the reply in a local before unwrapping it. A null reply would throw
     * NullPointerException at getData, and the finally block still clears the flag.
     */
    public static Vector setTextField(int targetTable, int app, String field, int row, String value) throws RemoteException {
        isActive= true;
        try {
            SerializedObject serObj = serverConnection.setTextField(targetTable, app, field, row, value);
            return (Vector)serObj.getData();  
        } finally {
            isActive = false;
        }
    }
    
    /**
     * The EditedCellPacket is passed directly, not through the envelope. The reply's Vector
     * payload is returned.
     */
    public static Vector setDetailCell(int mode,String tableName, EditedCellPacket ecp) throws RemoteException {
        isActive= true;
        try {
            SerializedObject serObj = serverConnection.setDetailCell(mode, tableName, ecp);
            return (Vector)serObj.getData();
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Forwards the mode, parameter and row index, and returns the server's Vector, which can
     * reflect the table after the deletion.
     */
    public static Vector deleteDetailRow(int mode, String param, int index) throws RemoteException {
        isActive = true;
        try {
            SerializedObject obj = serverConnection.deleteDetailRow(mode, param, index);
            return (Vector)obj.getData();
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Passes the data type, screen name and application tag unchanged.
     */
    public static void setTriggerController(String dataType, String screenName, int appTag) throws RemoteException {
        isActive = true;
        try {
            serverConnection.setTriggerController(dataType, screenName, appTag);
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Returns the Vector the server produces for the selected row and action.
     */
    public static Vector selectRow(int action, String data, int index) throws RemoteException {
        isActive = true;
        try {
            SerializedObject obj = serverConnection.selectRow(action, data, index);
            return (Vector)obj.getData();
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Forwards the application id and template name, and returns the Vector payload describing the
     * new record.
     */
    public static Vector initializeForNewRecord(int applicationId, String templateName) throws RemoteException {
        isActive = true;
        try {
            SerializedObject obj = serverConnection.initializeForNewRecord(applicationId, templateName);
            return (Vector)obj.getData();
        } finally {
            isActive = false;
        }
    }
    
    /**
     * This overload sends no client data, so the server saves from whatever it already holds for
     * this application.
     */
    public static Vector saveDataRecord(int applicationId, String applicationType) throws RemoteException {
        isActive = true;
        try {
            SerializedObject obj = serverConnection.saveDataRecord(applicationId, applicationType);
            return (Vector)obj.getData();
        } finally {
            isActive = false;
        }
    }
    
     /**
      * This overload puts the caller's Vector in the shared envelope, so the server saves from
      * client-supplied data. Both overloads return the server's Vector reply.
      */
     public static Vector saveDataRecord(int applicationId, String applicationType, Vector data) throws RemoteException {
        isActive = true;
        try {
            serializedObject.setData(data);
            SerializedObject obj = serverConnection.saveDataRecord(applicationId, applicationType, serializedObject);
            return (Vector)obj.getData(); 
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Sends only the line index and the string. The server works from its own current data.
     */
    public static Vector changeLine(int index, String arkString) throws RemoteException {
        isActive = true;
        try {
            SerializedObject obj = serverConnection.changeLine(index, arkString);
            return (Vector)obj.getData();
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Also sends the caller's current Vector in the shared envelope. Otherwise it matches the
     * two-argument overload.
     */
    public static Vector changeLine(int index, String arkString, Vector currentData) throws RemoteException {
        isActive = true;
        try {
            serializedObject.setData(currentData);
            SerializedObject obj = serverConnection.changeLine(index, arkString, serializedObject);
            return (Vector)obj.getData();
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Sends only the line index and the string, with no client data.
     */
    public static Vector enterLine(int index, String arkString) throws RemoteException {
        isActive = true;
        try {
            SerializedObject obj = serverConnection.enterLine(index, arkString);
            return (Vector)obj.getData();
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Sends currentData in the shared envelope alongside the index and string.
     */
    public static Vector enterLine(int index, String arkString, Vector currentData) throws RemoteException {
        isActive = true;
        try {
            serializedObject.setData(currentData);
            SerializedObject obj = serverConnection.enterLine(index, arkString, serializedObject);
            return (Vector)obj.getData();
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Sends only the application name and returns nothing.
     */
    public static void resetAllProcedures(String application) throws RemoteException {
        isActive = true;
        try {
            serverConnection.resetAllProcedures(application);
        } finally {
            isActive = false;
        }
    }
    
    /**
     * The third argument is an int despite its name and is forwarded as such. The returned Vector
     * is the unwrapped reply.
     */
    public static Vector deleteRow(int index, String application, int arkString) throws RemoteException {
        isActive = true;
        try {
            SerializedObject obj = serverConnection.deleteRow(index, application, arkString);
            return (Vector)obj.getData();
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Forwards the mode and unwraps the reply as a Vector.
     */
    public static Vector getReportList(int mode) throws RemoteException {
        isActive = true;
        try {
            SerializedObject serObj = serverConnection.getReportList(mode);
            return (Vector)serObj.getData();
        } finally {
            isActive = false;
        }
    }
    
    /**
     * This wrapper and the next two take no arguments and differ only in which remote list they
     * fetch.
     */
    public static Vector getTableList() throws RemoteException {
        isActive= true;
        try {
            SerializedObject serObj = serverConnection.getTableList();
            return (Vector)serObj.getData();
        } finally {
            isActive = false;
        }
    }
    
    public static Vector getDocumentList() throws RemoteException {
        isActive= true;
        try {
            SerializedObject serObj = serverConnection.getDocumentList();
            return (Vector)serObj.getData();
        } finally {
            isActive = false;
        }
    }
    
    public static Vector getFiscalPeriods() throws RemoteException {
        isActive= true;
        try {
            SerializedObject serObj = serverConnection.getFiscalPeriods();
            return (Vector)serObj.getData();
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Fetches report parameters for an index and application as a Vector.
     */
    public static Vector getReportParameters(int index, String application) throws RemoteException {
        isActive = true;
        try {
            SerializedObject obj = serverConnection.getReportParameters(index, application);
            return (Vector)obj.getData();
        } finally {
            isActive = false;
        }
    }
    
    /**
     * The selected row goes in the shared envelope. The boolean is forwarded unchanged next to it.
     */
    public static void runReport(int index, String application, Vector selectedRow, boolean shouldCloseVector) throws RemoteException {
        isActive = true;
        try {
            serializedObject.setData(selectedRow);
            serverConnection.runReport(index, application, serializedObject, shouldCloseVector);
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Passes the query and report name through and returns nothing.
     */
    public static void drillDownWithProxy(String query, String reportName) throws RemoteException {
        isActive = true;
        try {
            serverConnection.drillDownWithProxy(query, reportName);
        } finally {
            isActive = false;
        }
    }
    
    /**
     * Forwards the query String and returns nothing. saveReport follows the same pattern with a
     * report name.
     */
    public static void closeReport(String query) throws RemoteException {
        isActive = true;
        try {
            serverConnection.closeReport(query);
        } finally {
            isActive = false;
        }
    }
    
    public static void saveReport(String reportName) throws RemoteException {
        isActive = true;
        try {
            serverConnection.saveReport(reportName);
        } finally {
            isActive = false;
        }
    }
    
   /**
    * The boolean is passed straight to the server. The payload is cast to Vector.
    */
   public static Vector getValueList(String param, boolean shouldCalculateListValues) throws RemoteException {
        isActive = true;
        try {
            SerializedObject obj = serverConnection.getValueList(param, shouldCalculateListValues);
            return (Vector)obj.getData();
        } finally {
            isActive = false;
        }
    }

   /**
    * Unlike most unwrapping wrappers, this one casts the payload to String. A Vector payload would
    * throw ClassCastException.
    */
   public static String getContentsOfFile(String fileName) throws RemoteException {
        isActive = true;
        try {
            SerializedObject obj = serverConnection.getContentsOfFile(fileName);
            return (String)obj.getData();
        } finally {
            isActive = false;
        }
    }
   
   /**
    * The remote method returns the mask String itself, so nothing is unwrapped.
    */
   public static String getPermissionMask(String application) throws RemoteException {
       isActive = true;
       try {
           String mask = serverConnection.getPermissionMask(application);
           return mask;
       } finally {
           isActive = false;
       }
   }
   
   /**
    * Returns the Vector of account levels from the reply.
    */
   public static Vector getAccountLevels() throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getAccountLevels();
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
   
   /**
    * The payload is cast to AccountData, so the server must place exactly that type in the reply.
    */
   public static AccountData getAccountData(String accountName, String proxyName) throws RemoteException {
       isActive = true;
       try {
           SerializedObject serObj = serverConnection.getAccountData(accountName, proxyName);
           return (AccountData)serObj.getData();
       } finally {
           isActive = false;
       }
   }
   
   /**
    * Both validators return the server's Vector. What the Vector contains is decided remotely, not
    * here.
    */
   public static Vector validatePrefix(String prefix) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.validatePrefix(prefix);
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
   
   public static Vector validateAccount(String prefix, String accountNumber) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.validateAccount(prefix, accountNumber);
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
   
   
   /**
    * This method and the next fetch level data by level name, and each returns the unwrapped
    * Vector.
    */
   public static Vector getPrefixLevelData(String levelName) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getPrefixLevelData(levelName);
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
   
   public static Vector getAccountLevelData(String levelName) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getAccountLevelData(levelName);
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
   
   /**
    * Forwards the table selector and returns the schedules as a Vector.
    */
   public static Vector getSchedules(int tableToUse) throws RemoteException {
       isActive = true;
       try {
           SerializedObject serObj = serverConnection.getSchedules(tableToUse);
           return (Vector)serObj.getData();  
       } finally {
           isActive = false;
       }
   }
   
   /**
    * Both arguments are ints and are forwarded unchanged.
    */
   public static void deleteReport(int index, int arkString) throws RemoteException {
       isActive= true;
       try {
           serverConnection.deleteReport(index, arkString);
       } finally {
           isActive = false;
       }
   }
   
   /**
    * The ScheduleData goes in the shared envelope and the index travels as a plain int.
    */
   public static void saveSchedule(int index, ScheduleData schedData) throws RemoteException {
       isActive = true;
       try {
           serializedObject.setData(schedData);
           serverConnection.saveSchedule(index, serializedObject);
       } finally {
           isActive = false;
       }
   }
   
   /**
    * Forwards the mode and type, then clears the flag in finally.
    */
   public static void deleteSchedule(int mode, String type) throws RemoteException {
       isActive= true;
       try {
           serverConnection.deleteSchedule(mode, type);
       } finally {
           isActive = false;
       }
   }
   
   /**
    * This method and the next return the server's String directly, with nothing to unwrap.
    */
   public static String getPrimarySLFieldSystemName(String sourceGroupName) throws RemoteException {
       isActive = true;
       try {
           String data = serverConnection.getPrimarySLFieldSystemName(sourceGroupName);
           return data;
       } finally {
           isActive = false;
       }
   }
   
   public static String getTemplateForDocument(String transactionName) throws RemoteException {
       isActive = true;
       try {
           String data = serverConnection.getTemplateForDocument(transactionName);
           return data;
       } finally {
           isActive = false;
       }
   }
   
   /**
    * Returns the unwrapped Vector for the field and string given.
    */
   public static Vector setNewDocument(int fieldToSet, String arkString) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.setNewDocument(fieldToSet, arkString);
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
   
   /**
    * The payload is cast to TransactionDocument, which is the same type returned by the save, post
    * and revert wrappers further down.
    */
   public static TransactionDocument startNewDocument(int mode, String arkString) throws RemoteException {
       isActive= true;
       try {
           SerializedObject serObj = serverConnection.startNewDocument(mode, arkString);
           return (TransactionDocument)serObj.getData(); 
       } finally {
           isActive = false;
       }
   }
   
   /**
    * The remote method returns a primitive boolean, so nothing is unwrapped and no cast can fail.
    */
   public static boolean deleteCurrentDocument(int fieldToSet, String arkString, int endDialogAction) throws RemoteException {
        isActive = true;
        try {
            boolean data = serverConnection.deleteCurrentDocument(fieldToSet, arkString, endDialogAction);
            return data;
        } finally {
            isActive = false;
        }
   }
   
   /**
    * Forwards all three arguments and returns nothing.
    */
   public static void deleteDocumentLine(int action, String referringTable, int docIndex) throws RemoteException {
        isActive = true;
        try {
            serverConnection.deleteDocumentLine(action, referringTable,docIndex);
        } finally {
            isActive = false;
        }
   }
   
   /**
    * Passes the document index and action in the same order as the parameters.
    */
   public static void selectDocument(int docIndex, int action) throws RemoteException {
        isActive = true;
        try {
            serverConnection.selectDocument( docIndex,action);
        } finally {
            isActive = false;
        }
   }
   
   /**
    * Returns the database settings as a Vector.
    */
   public static Vector getDatabaseSettings() throws RemoteException {
        isActive = true;
        try {
            SerializedObject obj = serverConnection.getDatabaseSettings();
            return (Vector)obj.getData();
        } finally {
            isActive = false;
        }
   }
   
   /**
    * The posting date travels as a String and the option as an int. The reply is unwrapped as a
    * TransactionDocument.
    */
   public static TransactionDocument saveCurrentDocument(String postingDate, int postingOption) throws RemoteException {
        isActive= true;
        try {
            SerializedObject serObj = serverConnection.saveCurrentDocument(postingDate, postingOption);
            return (TransactionDocument)serObj.getData(); 
        } finally {
            isActive = false;
        }
   }
   
   /**
    * Unwraps the reply as a TransactionDocument, like saveCurrentDocument.
    */
   public static TransactionDocument postCurrentDocument(String documentTable, int index) throws RemoteException {
        isActive= true;
        try {
            SerializedObject serObj = serverConnection.postCurrentDocument(documentTable, index);
            return (TransactionDocument)serObj.getData(); 
        } finally {
            isActive = false;
        }
   }
   
   /**
    * The reply must carry a TransactionDocument, otherwise the cast throws.
    */
   public static TransactionDocument revertToSaved(int documentIndex, String mode, int fromActive) throws RemoteException {
        isActive= true;
        try {
            SerializedObject serObj = serverConnection.revertToSaved(documentIndex, mode, fromActive);
            return (TransactionDocument)serObj.getData();
        } finally {
            isActive = false;
        }
   }
   
   /**
    * Forwards the document type, date String and period id, and returns the audit Vector.
    */
   public static Vector getAuditData(String documentType, String theDate, int periodId) throws RemoteException {
       isActive= true;
       try {
           SerializedObject serObj = serverConnection.getAuditData(documentType, theDate, periodId);
           return (Vector)serObj.getData();
       } finally {
           isActive = false;
       }
   }
   
   
   /**
    * All four arguments are Strings, forwarded in order. The reply is unwrapped as a Vector.
    */
   public static Vector getAllocationRequest(String sourceAccount, String applicationProxy, String startPeriod, String endPeriod) throws RemoteException {
        isActive = true;
        try {
            SerializedObject serObj = serverConnection.getAllocationRequest(sourceAccount, applicationProxy, startPeriod, endPeriod);
            return (Vector)serObj.getData(); 
        } finally {
            isActive = false;
        }
   }
   
   /**
    * The double cost and int quantity are forwarded without conversion, so any rounding is decided
    * on the server side.
    */
   public static void prepareAllocator(String maskName, double cost, int quantity, int fieldToUse, int fieldValue) throws RemoteException {
        isActive = true;
        try {
            serverConnection.prepareAllocator(maskName, cost, quantity, fieldToUse, fieldValue);
        } finally {
            isActive = false;
        }
   }
   
   /**
    * The boolean is forwarded as given. The reply is unwrapped as a Vector.
    */
   public static Vector getOpenItemMatchGroups(String proxyName, boolean setCurrentBundle) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getOpenItemMatchGroups(proxyName, setCurrentBundle);
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
   
   /**
    * This method and the next fetch open items for a bundle index, and both return a Vector.
    */
   public static Vector getOpenItemList(String param1, int bundleIndex) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getOpenItemList(param1, bundleIndex);
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
    
   public static Vector getOpenItemListForMatch(String param1, String param2, int bundleIndex) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getOpenItemListForMatch(param1, param2, bundleIndex);
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
   
   /**
    * Returns the server's primitive boolean directly, with no unwrapping.
    */
   public static boolean moveOpenItem(String param1, int bundleIndex, int fromSide, int endSide, boolean shouldMovePartialDocument) throws RemoteException {
       isActive= true;
       try {
           boolean data = serverConnection.moveOpenItem(param1, bundleIndex, fromSide, endSide,shouldMovePartialDocument);
           return data; 
       } finally {
           isActive = false;
       }
   }
   
   /**
    * Returns the linked groups as a Vector for the given row and bundle.
    */
   public static Vector getLinkedGroups(String param, int rowToUse, int bundleIndex) throws RemoteException {
       isActive= true;
       try {
           SerializedObject serObj = serverConnection.getLinkedGroups(param, rowToUse, bundleIndex);
           return (Vector)serObj.getData();
       } finally {
           isActive = false;
       }
   }
   
   /**
    * Returns the Vector of selection rows for the named subledger and bundle.
    */
   public static Vector getSelectionRowsForSplitRow(String subledgerName, int bundleIndex) throws RemoteException {
       isActive= true;
       try {
           SerializedObject serObj = serverConnection.getSelectionRowsForSplitRow(subledgerName, bundleIndex);
           return (Vector)serObj.getData();
       } finally {
           isActive = false;
       }
   }
   
   /**
    * Like moveOpenItem, it returns a primitive boolean with nothing to cast.
    */
   public static boolean movePrimaryOpenItem(String param1, int bundleIndex, int endSide) throws RemoteException {
        isActive= true;
        try {
            boolean data = serverConnection.movePrimaryOpenItem(param1, bundleIndex, endSide);
            return data; 
        } finally {
            isActive = false;
        }
   }
   
   /**
    * The double amount is forwarded unchanged and nothing is returned.
    */
   public static void addOpenItem(String param1, String param2, double amount) throws RemoteException {
        isActive = true;
        try {
            serverConnection.addOpenItem(param1, param2, amount);
        } finally {
            isActive = false;
        }
   }
   
   /**
    * The short internal number is passed as a short, and the int result is returned directly.
    */
   public static int getFieldDataType(String subledgerName, short internalNumber) throws RemoteException { 
       isActive = true;                                                           
       try {
           int data = serverConnection.getFieldDataType(subledgerName, internalNumber); 
           return data;                                                             
       } finally {
           isActive = false;
       }
  }
   
  /**
   * This method and the next two return the Vector payload for their String arguments.
   */
  public static Vector getAccountPayableData(String param) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getAccountPayableData(param);
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
  
  public static Vector getCheckPackets(String param1, String param2) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getCheckPackets(param1, param2);
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
  
  public static Vector getFieldData(String param1, String param2) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getFieldData(param1, param2);
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
  
  /**
   * Forwards all six Strings in parameter order and returns nothing.
   */
  public static void loadOpenItemsForChecks(String param1, String param2, String param3, String param4, String param5, String param6) throws RemoteException {
       isActive = true;
       try {
           serverConnection.loadOpenItemsForChecks(param1, param2, param3, param4,param5,param6);
       } finally {
           isActive = false;
       }
   }
  
  /**
   * Returns the int result as received from the server.
   */
  public static int getCheckAmountPrecision(String param) throws RemoteException {
       isActive = true;
       try {
           int precision = serverConnection.getCheckAmountPrecision(param);
           return precision;
       } finally {
           isActive = false;
       }
   }
  
  /**
   * The check number is a double and is forwarded as such. The payload is cast to PayPacket.
   */
  public static PayPacket getPayPacket(String param, double checkNumber, int row, int endDialogAction) throws RemoteException{
       isActive = true;
       try {
           SerializedObject serObj = serverConnection.getPayPacket(param, checkNumber, row, endDialogAction);
           return (PayPacket)serObj.getData();
       } finally {
           isActive = false;
       }
   }

  /**
   * Sends the bank account name and the number String. getCheckNumber reads the value back.
   */
  public static void setCheckNumber(String bankAccountName, String number) throws RemoteException {
       isActive = true;
       try {
           serverConnection.setCheckNumber(bankAccountName, number);
       } finally {
           isActive = false;
       }
   }
   
  /**
   * Returns the server's String without wrapping.
   */
  public static String getCheckNumber(String bankAccountName) throws RemoteException{
       isActive = true;
       try {
           String data = serverConnection.getCheckNumber(bankAccountName);
           return data;
       } finally {
           isActive = false;
       }
   }
  
  /**
   * The PayGroupPacket is passed directly, not through the envelope. The reply is unwrapped as a
   * TransactionDocument.
   */
  public static TransactionDocument paySelectedAccount(String subledgerName, PayGroupPacket payPacket) throws RemoteException {
        isActive= true;
        try {
            SerializedObject serObj = serverConnection.paySelectedAccount(subledgerName, payPacket);
            return (TransactionDocument)serObj.getData();
        } finally {
            isActive = false;
        }
   }

  /**
   * Returns the suggested distributions for an account number as a Vector.
   */
  public static Vector getSuggestedDistributions(String accountNumber) throws RemoteException {
       isActive = true;
       try {
           SerializedObject serObj = serverConnection.getSuggestedDistributions(accountNumber);
           return (Vector)serObj.getData();
       } finally {
           isActive = false;
       }
   }
  
  /**
   * The payload is cast to SuggestedDistributionBundle, the same type that saveDistributionBundle
   * sends.
   */
  public static SuggestedDistributionBundle getDistributionBundle(String sdbName, String accountNumber) throws RemoteException {
       isActive = true;
       try {
           SerializedObject serObj = serverConnection.getDistributionBundle(sdbName, accountNumber);
           return (SuggestedDistributionBundle)serObj.getData();
       } finally {
           isActive = false;
       }
   }

  /**
   * The bundle is passed directly as an argument, and the server's boolean result is returned.
   */
  public static boolean saveDistributionBundle(String bundleName, String description, String accountNumber, SuggestedDistributionBundle currentPacket) throws RemoteException {
       isActive = true;
       try {
           boolean data = serverConnection.saveDistributionBundle(bundleName, description, accountNumber, currentPacket);
           return data;
       } finally {
           isActive = false;
       }
   }

  /**
   * Returns the server's boolean directly.
   */
  public static boolean deleteDistributionBundle(String accountNumber, String sdbName) throws RemoteException {
       isActive= true;
       try {
           boolean data = serverConnection.deleteDistributionBundle(accountNumber, sdbName);
           return data; 
       } finally {
           isActive = false;
       }
   }
    
 /**
  * Returns the subledger list as a Vector.
  */
 public static Vector getSubledgerList() throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getSubledgerList();
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
   
  /**
   * Like getTemplate, it unwraps the payload as a TemplatePacket. Any other type throws
   * ClassCastException after the flag is cleared.
   */
  public static TemplatePacket getTransactionTemplate(String triggerName, String methodName) throws RemoteException{
        isActive= true;
        try {
            TemplatePacket data = (TemplatePacket)serverConnection.getTransactionTemplate(triggerName, methodName).getData();
            return data;
        } finally {
            isActive = false;
        }
   }
   
  /**
   * Returns the primitive boolean from the server.
   */
  public static boolean attachSubledger(String param) throws RemoteException {
       isActive = true;
       try {
           boolean data = serverConnection.attachSubledger(param);
           return data;
       } finally {
           isActive = false;
       }
   }
  
  /**
   * This setter and the ones through setSourceDocument each send one value to the server, return
   * nothing, and use the same flag handling.
   */
  public static void setAccountLocked(boolean locked) throws RemoteException {
       isActive = true;
       try {
           serverConnection.setAccountLocked(locked);
       } finally {
           isActive = false;
       }
   }
  
  public static void setAllocation(byte b) throws RemoteException {
       isActive = true;
       try {
           serverConnection.setAllocation(b);
       } finally {
           isActive = false;
       }
   }
  
  /**
   * Unlike the neighbouring setters, this one returns the server's boolean.
   */
  public static boolean setOpenItemAccount(boolean bool) throws RemoteException {
       isActive = true;
       try {
           boolean data = serverConnection.setOpenItemAccount(bool);
           return data;
       } finally {
           isActive = false;
       }
   }
  
  public static void setPrimaryOpenItemSign(byte b) throws RemoteException {
       isActive = true;
       try {
           serverConnection.setPrimaryOpenItemSign(b);
       } finally {
           isActive = false;
       }
   }
  
  public static void setMatchField(short matchField) throws RemoteException {
       isActive = true;
       try {
           serverConnection.setMatchField(matchField);
       } finally {
           isActive = false;
       }
   }
  
  public static void setMatchingStrategy(byte matchingStrategy) throws RemoteException {
       isActive = true;
       try {
           serverConnection.setMatchingStrategy(matchingStrategy);
       } finally {
           isActive = false;
       }
   }
  
  public static void setCheckWritingAccount(boolean canWriteChecks) throws RemoteException {
       isActive = true;
       try {
           serverConnection.setCheckWritingAccount(canWriteChecks);
       } finally {
           isActive = false;
       }
   }

  /**
   * The next four setters pass a single String through, and their failures surface only as
   * RemoteException.
   */
  public static void setPayToField(String field) throws RemoteException {
       isActive = true;
       try {
           serverConnection.setPayToField(field);
       } finally {
           isActive = false;
       }
   }
  
  public static void setDueDateField(String field) throws RemoteException {
       isActive = true;
       try {
           serverConnection.setDueDateField(field);
       } finally {
           isActive = false;
       }
   }
  
  public static void setBankAccount(String field) throws RemoteException {
       isActive = true;
       try {
           serverConnection.setBankAccount(field);
       } finally {
           isActive = false;
       }
   }
  
  public static void setDiscountAccount(String field) throws RemoteException {
       isActive = true;
       try {
           serverConnection.setDiscountAccount(field);
       } finally {
           isActive = false;
       }
   }
  
  public static void setSourceDocument(String field) throws RemoteException {
       isActive = true;
       try {
           serverConnection.setSourceDocument(field);
       } finally {
           isActive = false;
       }
   }
  
  /**
   * Returns the account components for a level and mode as a Vector.
   */
  public static Vector getAccountComponents(int level, int mode) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getAccountComponents(level, mode);
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
  
  public static Vector getAccountStructureSizes(  ) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getAccountStructureSizes();
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
  
  /**
   * The boolean is forwarded as given. The reply is unwrapped as a Vector.
   */
  public static Vector getAccountPacketList(String param1, boolean queryAll) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getAccountPacketList(param1, queryAll);
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }

  /**
   * packetData goes in the shared envelope, while the two Strings travel as plain arguments.
   */
  public static void addAccounts(String param, String application, Vector packetData) throws RemoteException {
       isActive = true;
       try {
           serializedObject.setData(packetData);
           serverConnection.addAccounts(param, application, serializedObject);
       } finally {
           isActive = false;
       }
   }

  /**
   * Two payloads travel together, so parameters gets its own new envelope while accountData uses
   * the shared one. With a single envelope, the second setData would replace the first and both
   * arguments would carry the same payload.
   */
  public static void copyAccounts(Vector accountData, Vector parameters) throws RemoteException {
       isActive = true;
       try {
           SerializedObject serParam = new SerializedObject();
           serParam.setData(parameters);
           serializedObject.setData(accountData);
           serverConnection.copyAccounts(serializedObject, serParam);
       } finally {
           isActive = false;
       }
   }
	
  /**
   * Wraps the parameters in the shared envelope and returns the server's boolean.
   */
  public static boolean deleteAccounts(Vector parameters) throws RemoteException{
       isActive = true;
       try {
           serializedObject.setData(parameters);
           boolean ret = serverConnection.deleteAccounts(serializedObject);
           return ret;
       } finally {
           isActive = false;
       }
   }
  
  /**
   * Returns the account structure names as a Vector.
   */
  public static Vector getAccountStructureNames() throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getAccountStructureNames();
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
   
  /**
   * Forwards both Strings and the mode, and returns the server's boolean.
   */
  public static boolean addAccountComponent(String param1, String param2, int mode) throws RemoteException {
       isActive = true;
       try {
           boolean data = serverConnection.addAccountComponent(param1, param2, mode);
           return data;
       } finally {
           isActive = false;
       }
   }

  /**
   * Calls the server directly, with no flag handling and no try block. A RemoteException
   * propagates and isActive keeps whatever value it had.
   */
  public static void setAccountChartPreferences(boolean inactiveOnly, boolean hideSubTotal, int level) throws RemoteException{
      serverConnection.setAccountChartPreferences(inactiveOnly,hideSubTotal, level);
  }

 /**
  * Like setAccountChartPreferences, it leaves isActive untouched and lets RemoteException
  * propagate.
  */
 public static void setCurrentAccount(String accountName, String accountPrefix) throws RemoteException{
      serverConnection.setCurrentAccount(accountName,accountPrefix);
  }
 
 /**
  * Returns the zero-balancing data for the given level as a Vector.
  */
 public static Vector getZeroBalancingData(int level) throws RemoteException {
       isActive = true;
       try {
           SerializedObject obj = serverConnection.getZeroBalancingData(level);
           return (Vector)obj.getData();
       } finally {
           isActive = false;
       }
   }
 
 /**
  * Sends zeroData in the shared envelope together with the level int.
  */
 public static void setZeroBalancingData(Vector zeroData, int level) throws RemoteException {
       isActive = true;
       try {
           serializedObject.setData(zeroData);
           serverConnection.setZeroBalancingData(serializedObject, level);
       } finally {
           isActive = false;
       }
   }
 
 /**
  * Forwards the level int and returns nothing.
  */
 public static void setEntityBalancingLevel(int level) throws RemoteException {
       isActive = true;
       try {
           serverConnection.setEntityBalancingLevel(level);
       } finally {
           isActive = false;
       }
   }
 
 /**
  * Returns the server's boolean directly.
  */
 public static boolean isChartCreated( ) throws RemoteException{
      isActive = true;
      try {
          boolean data = serverConnection.isChartCreated();
          return data;
      } finally {
          isActive = false;
      }
   }	    
 
 /**
  * Returns whether the server allows deleting the named component at that level.
  */
 public static boolean canDeleteComponent(String componentName, int level) throws RemoteException {
       isActive = true;
       try {
           boolean data = serverConnection.canDeleteComponent(componentName, level);
           return data;
       } finally {
           isActive = false;
       }
   }
 
 /**
  * Takes no arguments. A failure surfaces only as RemoteException, after the flag is cleared.
  */
 public static void destroyAccountChart() throws RemoteException{
      isActive = true;
      try {
          serverConnection.destroyAccountChart();
      } finally {
          isActive = false;
      }
   } 
 
 /**
  * The whole chart Vector travels in the shared envelope.
  */
 public static void createAccountChart(Vector vectorToUse) throws RemoteException{
      isActive = true;
      try {
          serializedObject.setData(vectorToUse);
          serverConnection.createAccountChart(serializedObject);
      } finally {
          isActive = false;
      }
   }	 
 
 /**
  * Sends the components in the shared envelope together with the mode.
  */
 public static void saveComponents(Vector dataToUse, int mode) throws RemoteException {
       isActive = true;
       try {
           serializedObject.setData(dataToUse);
           serverConnection.saveComponents(serializedObject,mode);
       } finally {
           isActive = false;
       }
   }    
	 
 /**
  * Returns the server's Vector verdict for the two Strings.
  */
 public static Vector validateTableName(String param1, String param2) throws RemoteException{
      isActive = true;
      try {
          SerializedObject obj = serverConnection.validateTableName(param1,param2);
          return (Vector)obj.getData();
      } finally {
          isActive = false;
      }
   }	
 
 /**
  * Forwards the level and size ints and returns the server's Vector.
  */
 public static Vector validateTableSize(String param1, int level, int size) throws RemoteException{
      isActive = true;
      try {
          SerializedObject obj = serverConnection.validateTableSize(param1,level,size);
          return (Vector)obj.getData();
      } finally {
          isActive = false;
      }
   }
 
  /**
   * Returns the server's boolean, and its finally block clears the flag like the other wrappers.
   */
  public static boolean deleteAccountLevel(String param) throws RemoteException{
      isActive = true;
      try {
          boolean bValue = serverConnection.deleteAccountLevel(param);
          return bValue;
      } finally {
          isActive = false;
      }
   }	
}
