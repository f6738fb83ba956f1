import java.rmi.RemoteException;
import java.util.Vector;

/**
 *  ServerConnectionManager provides utility methods to exchange
 * data with the server RMI interface.
 *
 */

public class ServerConnectionManager {
    public static StepForwardConnection serverConnection;
    private static SerializedObject serializedObject = new SerializedObject();
    
    //isActive marks a server call in progress
    private static int activeAppTag = 0;
    private static boolean isActive = false;
    
    public static void setServerConnection(StepForwardConnection server, StepForwardListener listener){
        activeAppTag = listener.getAppTag();
        serverConnection = server;
}
    public static StepForwardConnection getServerConnection(){
        return serverConnection;
    }
	
     public static void closeServlet(int appTag, String verboseName) {
        try {  
           serverConnection.closeServlet(appTag, verboseName);
        
        } catch(RemoteException re) {
            System.out.println(re);
        }    
    }
	
     public static void setCompression(boolean showCompressionRules) {
        try {  
           serverConnection.setCompression(showCompressionRules);
        
        } catch(RemoteException re) {
            System.out.println(re);
        }    
    }
	
    public static String getServletProxy(int appTag, int defaultMode) throws RemoteException {
        isActive= true;
        String out = serverConnection.getServletProxy(appTag, defaultMode);
        isActive = false;
        return out;
    }
    
    public static String getServletProxy(String appName, String proxyName) throws RemoteException {
        isActive= true;
        String out = serverConnection.getServletProxy(appName, proxyName);
        isActive = false;
        return out;
    }
    
    public static String getAllocationServletProxy() throws RemoteException {
        isActive= true;
        String out = serverConnection.getAllocationServletProxy();
        isActive = false;
        return out;
    }
    
    public static String getTemplateForTrigger(String triggerName, String methodName, 
                            String dataTableName, byte recordMode) throws RemoteException {
        isActive= true;
        String out = serverConnection.getTemplateForTrigger(triggerName, methodName, 
                        dataTableName, recordMode);
        isActive = false;
        return out;                
    }
    
    public static TemplatePacket getTemplate(String name, String dataType, String name1) throws RemoteException {
        isActive= true;
        TemplatePacket data = (TemplatePacket)serverConnection.getTemplate(name, dataType, name1).getData();
        isActive = false;
        return data;
    }
    
    public static TemplatePacket getGeneralTemplate(String name, String dataType) throws RemoteException {
        isActive= true;
        TemplatePacket data = (TemplatePacket)serverConnection.getGeneralTemplate(name, dataType).getData();
        isActive = false;
        return data;
    }
    
    public static Vector getAllPackets() throws RemoteException{
        isActive= true;
        Vector data = (Vector)serverConnection.getAllPackets().getData();
        isActive = false;
        return data;
    }
    
    public static Vector getSavedReports(int action) throws RemoteException {
        if(isActive){
           return null;
        }else{    
            isActive= true;
            Vector data = (Vector)serverConnection.getSavedReports(action).getData();
            isActive = false;
            return data;
        }    
    }
    
    public static Vector displayReport(int displayMode, int row) throws RemoteException {
        isActive= true;
        Vector data = (Vector)serverConnection.displayReport(displayMode, row).getData();
        isActive = false;
        return data;
    }
    
    public static Vector getDateFormats() throws RemoteException{
        isActive= true;
        Vector data = (Vector)serverConnection.getDateFormats().getData();
        isActive = false;
        return data;
    }
    
    public static void saveDateFormats(TossingVector dateFormatVector) throws RemoteException{
        isActive= true;
        serializedObject.setData(dateFormatVector);
        serverConnection.saveDateFormats(serializedObject);
        isActive = false;
    }
    
    public static ImportCriteriaSet getFileImportCriteria(String fileName) throws RemoteException{
        isActive= true;
        ImportCriteriaSet data = (ImportCriteriaSet)serverConnection.getFileImportCriteria(fileName).getData();
        isActive = false;
        return data;
    }
    
    public static Vector getSubledgerInspectorData(String dataName) throws RemoteException{
        isActive= true;
        Vector data = (Vector)serverConnection.getSubledgerInspectorData(dataName).getData();
        isActive = false;
        return data;
    }
    
    public static Vector getSearchCriteria(String dataName) throws RemoteException{
        isActive= true;
        Vector data = (Vector)serverConnection.getSearchCriteria(dataName).getData();
        isActive = false;
        return data;
    }
    
    public static Vector getSearchSortData(String dataName) throws RemoteException{
        isActive= true;
        Vector data = (Vector)serverConnection.getSearchSortData(dataName).getData();
        isActive = false;
        return data;
    }
    
    public static Vector getControlAccountData() throws RemoteException{
        isActive= true;
        Vector data = (Vector)serverConnection.getControlAccountData().getData();
        isActive = false;
        return data;
    }
    
    public static void updateEditedFields(int row, int column, String data, TossingVector editedSelectedRow) throws RemoteException {
        isActive= true;
        serializedObject.setData(editedSelectedRow);
        serverConnection.updateEditedFields(row, column, data, serializedObject);
        isActive = false;
    }
    
    public static void importData(String fileName, ImportCriteriaSet criteria, TossingVector updatedFieldInfo) throws RemoteException {
        isActive= true;
        serializedObject.setData(updatedFieldInfo);
        serverConnection.importData(fileName, criteria, serializedObject);
        isActive = false;
    }
    
    public static void setInternalGLNumber(String data, int row) throws RemoteException {
        isActive= true;
        serverConnection.setInternalGLNumber(data, row);
        isActive = false;
    }
    
    public static void setSubledgerRecordParameters(String number, short action, byte editAction) throws RemoteException {
        isActive= true;
        serverConnection.setSubledgerRecordParameters(number, action, editAction);
        isActive = false;
    }
    
    public static void setRecordMode(String data, int newMode) throws RemoteException {
        isActive= true;
        serverConnection.setRecordMode(data, newMode);
        isActive = false;
    }
    
    public static void reopenPeriod(FiscalPeriod periodToReopen) throws RemoteException {
        isActive= true;
        serverConnection.reopenPeriod(periodToReopen);
        isActive = false;
    }
    
    public static void search(int mode, String macroName, String argument, String string) throws RemoteException {
        isActive= true;
        serverConnection.search(mode, macroName, argument, string);
        isActive = false;
    }
    
    public static void saveSearchCriteria(String resultName, SearchCriteriaSet criteria) throws RemoteException {
        isActive= true;
        serializedObject.setData(criteria);
        serverConnection.saveSearchCriteria(resultName, serializedObject);
        isActive = false;
    }
    
    public static void deleteSearchCriteria(String criteriaName, String endDialogAction) throws RemoteException {
        isActive= true;
        serverConnection.deleteSearchCriteria(criteriaName, endDialogAction);
        isActive = false;
    }
    
    public static Vector setTextField(int targetTable, int app, String field, int row, String value) throws RemoteException {
        isActive= true;
        SerializedObject serObj = serverConnection.setTextField(targetTable, app, field, row, value);
        isActive = false;
        return (Vector)serObj.getData();  
    }
    
    public static Vector setDetailCell(int mode,String tableName, EditedCellPacket ecp) throws RemoteException {
        isActive= true;
        SerializedObject serObj = serverConnection.setDetailCell(mode, tableName, ecp);
        isActive = false;
        return (Vector)serObj.getData();
    }
    
    public static Vector deleteDetailRow(int mode, String param, int index) throws RemoteException {
        isActive = true;
        SerializedObject obj = serverConnection.deleteDetailRow(mode, param, index);
        isActive = false;
        return (Vector)obj.getData();
    }
    
    public static void setTriggerController(String dataType, String screenName, int appTag) throws RemoteException {
        isActive = true;
        serverConnection.setTriggerController(dataType, screenName, appTag);
        isActive = false;
    }
    
    public static Vector selectRow(int action, String data, int index) throws RemoteException {
        isActive = true;
        SerializedObject obj = serverConnection.selectRow(action, data, index);
        isActive = false;
        return (Vector)obj.getData();
    }
    
    public static Vector initializeForNewRecord(int applicationId, String templateName) throws RemoteException {
        isActive = true;
        SerializedObject obj = serverConnection.initializeForNewRecord(applicationId, templateName);
        isActive = false;
        return (Vector)obj.getData();
    }
    
    public static Vector saveDataRecord(int applicationId, String applicationType) throws RemoteException {
        isActive = true;
        SerializedObject obj = serverConnection.saveDataRecord(applicationId, applicationType);
        isActive = false;
        return (Vector)obj.getData();
    }
    
     public static Vector saveDataRecord(int applicationId, String applicationType, Vector data) throws RemoteException {
        isActive = true;
        serializedObject.setData(data);
        SerializedObject obj = serverConnection.saveDataRecord(applicationId, applicationType, serializedObject);
        isActive = false;
        return (Vector)obj.getData(); 
    }
    
    public static Vector changeLine(int index, String arkString) throws RemoteException {
        isActive = true;
        SerializedObject obj = serverConnection.changeLine(index, arkString);
        isActive = false;
        return (Vector)obj.getData();
    }
    
    public static Vector changeLine(int index, String arkString, Vector currentData) throws RemoteException {
        isActive = true;
        serializedObject.setData(currentData);
        SerializedObject obj = serverConnection.changeLine(index, arkString, serializedObject);
        isActive = false;
        return (Vector)obj.getData();
    }
    
    public static Vector enterLine(int index, String arkString) throws RemoteException {
        isActive = true;
        SerializedObject obj = serverConnection.enterLine(index, arkString);
        isActive = false;
        return (Vector)obj.getData();
    }
    
    public static Vector enterLine(int index, String arkString, Vector currentData) throws RemoteException {
        isActive = true;
        serializedObject.setData(currentData);
        SerializedObject obj = serverConnection.enterLine(index, arkString, serializedObject);
        isActive = false;
        return (Vector)obj.getData();
    }
    
    public static void resetAllProcedures(String application) throws RemoteException {
        isActive = true;
        serverConnection.resetAllProcedures(application);
        isActive = false;
    }
    
    public static Vector deleteRow(int index, String application, int arkString) throws RemoteException {
        isActive = true;
        SerializedObject obj = serverConnection.deleteRow(index, application, arkString);
        isActive = false;
        return (Vector)obj.getData();
    }
    
    public static Vector getReportList(int mode) throws RemoteException {
        isActive = true;
        SerializedObject serObj = serverConnection.getReportList(mode);
        isActive = false;
        return (Vector)serObj.getData();
    }
    
    public static Vector getTableList() throws RemoteException {
        isActive= true;
        SerializedObject serObj = serverConnection.getTableList();
        isActive = false;
        return (Vector)serObj.getData();
    }
    
    public static Vector getDocumentList() throws RemoteException {
        isActive= true;
        SerializedObject serObj = serverConnection.getDocumentList();
        isActive = false;
        return (Vector)serObj.getData();
    }
    
    public static Vector getFiscalPeriods() throws RemoteException {
        isActive= true;
        SerializedObject serObj = serverConnection.getFiscalPeriods();
        isActive = false;
        return (Vector)serObj.getData();
    }
    
    public static Vector getReportParameters(int index, String application) throws RemoteException {
        isActive = true;
        SerializedObject obj = serverConnection.getReportParameters(index, application);
        isActive = false;
        return (Vector)obj.getData();
    }
    
    public static void runReport(int index, String application, Vector selectedRow, boolean shouldCloseVector) throws RemoteException {
        isActive = true;
        serializedObject.setData(selectedRow);
        serverConnection.runReport(index, application, serializedObject, shouldCloseVector);
        isActive = false;
    }
    
    public static void drillDownWithProxy(String query, String reportName) throws RemoteException {
        isActive = true;
        serverConnection.drillDownWithProxy(query, reportName);
        isActive = false;
    }
    
    public static void closeReport(String query) throws RemoteException {
        isActive = true;
        serverConnection.closeReport(query);
        isActive = false;
    }
    
    public static void saveReport(String reportName) throws RemoteException {
        isActive = true;
        serverConnection.saveReport(reportName);
        isActive = false;
    }
    
   public static Vector getValueList(String param, boolean shouldCalculateListValues) throws RemoteException {
        isActive = true;
        SerializedObject obj = serverConnection.getValueList(param, shouldCalculateListValues);
        isActive = false;
        return (Vector)obj.getData();
    }

   public static String getContentsOfFile(String fileName) throws RemoteException {
        isActive = true;
        SerializedObject obj = serverConnection.getContentsOfFile(fileName);
        isActive = false;
        return (String)obj.getData();
    }
   
   public static String getPermissionMask(String application) throws RemoteException {
       isActive = true;
       String mask = serverConnection.getPermissionMask(application);
       isActive = false;
       return mask;
   }
   
   public static Vector getAccountLevels() throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getAccountLevels();
       isActive = false;
       return (Vector)obj.getData();
   }
   
   public static AccountData getAccountData(String accountName, String proxyName) throws RemoteException {
       isActive = true;
       SerializedObject serObj = serverConnection.getAccountData(accountName, proxyName);
       isActive = false;
       return (AccountData)serObj.getData();
   }
   
   public static Vector validatePrefix(String prefix) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.validatePrefix(prefix);
       isActive = false;
       return (Vector)obj.getData();
   }
   
   public static Vector validateAccount(String prefix, String accountNumber) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.validateAccount(prefix, accountNumber);
       isActive = false;
       return (Vector)obj.getData();
   }
   
   
   public static Vector getPrefixLevelData(String levelName) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getPrefixLevelData(levelName);
       isActive = false;
       return (Vector)obj.getData();
   }
   
   public static Vector getAccountLevelData(String levelName) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getAccountLevelData(levelName);
       isActive = false;
       return (Vector)obj.getData();
   }
   
   public static Vector getSchedules(int tableToUse) throws RemoteException {
       isActive = true;
       SerializedObject serObj = serverConnection.getSchedules(tableToUse);
       isActive = false;
       return (Vector)serObj.getData();  
   }
   
   public static void deleteReport(int index, int arkString) throws RemoteException {
       isActive= true;
       serverConnection.deleteReport(index, arkString);
       isActive = false; 
   }
   
   public static void saveSchedule(int index, ScheduleData schedData) throws RemoteException {
       isActive = true;
       serializedObject.setData(schedData);
       serverConnection.saveSchedule(index, serializedObject);
       isActive = false;
   }
   
   public static void deleteSchedule(int mode, String type) throws RemoteException {
       isActive= true;
       serverConnection.deleteSchedule(mode, type);
       isActive = false; 
   }
   
   public static String getPrimarySLFieldSystemName(String sourceGroupName) throws RemoteException {
       isActive = true;
       String data = serverConnection.getPrimarySLFieldSystemName(sourceGroupName);
       isActive = false;
       return data;
   }
   
   public static String getTemplateForDocument(String transactionName) throws RemoteException {
       isActive = true;
       String data = serverConnection.getTemplateForDocument(transactionName);
       isActive = false;
       return data;
   }
   
   public static Vector setNewDocument(int fieldToSet, String arkString) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.setNewDocument(fieldToSet, arkString);
       isActive = false;
       return (Vector)obj.getData();
   }
   
   public static TransactionDocument startNewDocument(int mode, String arkString) throws RemoteException {
       isActive= true;
       SerializedObject serObj = serverConnection.startNewDocument(mode, arkString);
       isActive = false;
       return (TransactionDocument)serObj.getData(); 
   }
   
   public static boolean deleteCurrentDocument(int fieldToSet, String arkString, int endDialogAction) throws RemoteException {
        isActive = true;
        boolean data = serverConnection.deleteCurrentDocument(fieldToSet, arkString, endDialogAction);
        isActive = false;
        return data;
   }
   
   public static void deleteDocumentLine(int action, String referringTable, int docIndex) throws RemoteException {
        isActive = true;
        serverConnection.deleteDocumentLine(action, referringTable,docIndex);
        isActive = false; 
   }
   
   public static void selectDocument(int docIndex, int action) throws RemoteException {
        isActive = true;
        serverConnection.selectDocument( docIndex,action);
        isActive = false; 
   }
   
   public static Vector getDatabaseSettings() throws RemoteException {
        isActive = true;
        SerializedObject obj = serverConnection.getDatabaseSettings();
        isActive = false;
        return (Vector)obj.getData();
   }
   
   public static TransactionDocument saveCurrentDocument(String postingDate, int postingOption) throws RemoteException {
        isActive= true;
        SerializedObject serObj = serverConnection.saveCurrentDocument(postingDate, postingOption);
        isActive = false;
        return (TransactionDocument)serObj.getData(); 
   }
   
   public static TransactionDocument postCurrentDocument(String documentTable, int index) throws RemoteException {
        isActive= true;
        SerializedObject serObj = serverConnection.postCurrentDocument(documentTable, index);
        isActive = false;
        return (TransactionDocument)serObj.getData(); 
   }
   
   public static TransactionDocument revertToSaved(int documentIndex, String mode, int fromActive) throws RemoteException {
        isActive= true;
        SerializedObject serObj = serverConnection.revertToSaved(documentIndex, mode, fromActive);
        isActive = false;
        return (TransactionDocument)serObj.getData();
   }
   
   public static Vector getAuditData(String documentType, String theDate, int periodId) throws RemoteException {
       isActive= true;
       SerializedObject serObj = serverConnection.getAuditData(documentType, theDate, periodId);
       isActive = false;
       return (Vector)serObj.getData();
   }
   
   
   public static Vector getAllocationRequest(String sourceAccount, String applicationProxy, String startPeriod, String endPeriod) throws RemoteException {
        isActive = true;
        SerializedObject serObj = serverConnection.getAllocationRequest(sourceAccount, applicationProxy, startPeriod, endPeriod);
        isActive = false;
        return (Vector)serObj.getData(); 
   }
   
   public static void prepareAllocator(String maskName, double cost, int quantity, int fieldToUse, int fieldValue) throws RemoteException {
        isActive = true;
        serverConnection.prepareAllocator(maskName, cost, quantity, fieldToUse, fieldValue);
        isActive = false; 
   }
   
   public static Vector getOpenItemMatchGroups(String proxyName, boolean setCurrentBundle) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getOpenItemMatchGroups(proxyName, setCurrentBundle);
       isActive = false;
       return (Vector)obj.getData();
   }
   
   public static Vector getOpenItemList(String param1, int bundleIndex) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getOpenItemList(param1, bundleIndex);
       isActive = false;
       return (Vector)obj.getData();
   }
    
   public static Vector getOpenItemListForMatch(String param1, String param2, int bundleIndex) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getOpenItemListForMatch(param1, param2, bundleIndex);
       isActive = false;
       return (Vector)obj.getData();
   }
   
   public static boolean moveOpenItem(String param1, int bundleIndex, int fromSide, int endSide, boolean shouldMovePartialDocument) throws RemoteException {
       isActive= true;
       boolean data = serverConnection.moveOpenItem(param1, bundleIndex, fromSide, endSide,shouldMovePartialDocument);
       isActive = false;
       return data; 
   }
   
   public static Vector getLinkedGroups(String param, int rowToUse, int bundleIndex) throws RemoteException {
       isActive= true;
       SerializedObject serObj = serverConnection.getLinkedGroups(param, rowToUse, bundleIndex);
       isActive = false;
       return (Vector)serObj.getData();
   }
   
   public static Vector getSelectionRowsForSplitRow(String subledgerName, int bundleIndex) throws RemoteException {
       isActive= true;
       SerializedObject serObj = serverConnection.getSelectionRowsForSplitRow(subledgerName, bundleIndex);
       isActive = false;
       return (Vector)serObj.getData();
   }
   
   public static boolean movePrimaryOpenItem(String param1, int bundleIndex, int endSide) throws RemoteException {
        isActive= true;
        boolean data = serverConnection.movePrimaryOpenItem(param1, bundleIndex, endSide);
        isActive = false;
        return data; 
   }
   
   public static void addOpenItem(String param1, String param2, double amount) throws RemoteException {
        isActive = true;
        serverConnection.addOpenItem(param1, param2, amount);
        isActive = false; 
   }
   
   public static int getFieldDataType(String subledgerName, short internalNumber) throws RemoteException { 
       isActive = true;                                                           
       int data = serverConnection.getFieldDataType(subledgerName, internalNumber); 
       isActive = false;                                                          
       return data;                                                             
  }
   
  public static Vector getAccountPayableData(String param) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getAccountPayableData(param);
       isActive = false;
       return (Vector)obj.getData();
   }
  
  public static Vector getCheckPackets(String param1, String param2) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getCheckPackets(param1, param2);
       isActive = false;
       return (Vector)obj.getData();
   }
  
  public static Vector getFieldData(String param1, String param2) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getFieldData(param1, param2);
       isActive = false;
       return (Vector)obj.getData();
   }
  
  public static void loadOpenItemsForChecks(String param1, String param2, String param3, String param4, String param5, String param6) throws RemoteException {
       isActive = true;
       serverConnection.loadOpenItemsForChecks(param1, param2, param3, param4,param5,param6);
       isActive = false;
   }
  
  public static int getCheckAmountPrecision(String param) throws RemoteException {
       isActive = true;
       int precision = serverConnection.getCheckAmountPrecision(param);
       isActive = false;
       return precision;
   }
  
  public static PayPacket getPayPacket(String param, double checkNumber, int row, int endDialogAction) throws RemoteException{
       isActive = true;
       SerializedObject serObj = serverConnection.getPayPacket(param, checkNumber, row, endDialogAction);
       isActive = false;
       return (PayPacket)serObj.getData();
   }

  public static void setCheckNumber(String bankAccountName, String number) throws RemoteException {
       isActive = true;
       serverConnection.setCheckNumber(bankAccountName, number);
       isActive = false;
   }
   
  public static String getCheckNumber(String bankAccountName) throws RemoteException{
       isActive = true;
       String data = serverConnection.getCheckNumber(bankAccountName);
       isActive = false;
       return data;
   }
  
  public static TransactionDocument paySelectedAccount(String subledgerName, PayGroupPacket payPacket) throws RemoteException {
        isActive= true;
        SerializedObject serObj = serverConnection.paySelectedAccount(subledgerName, payPacket);
        isActive = false;
        return (TransactionDocument)serObj.getData();
   }

  public static Vector getSuggestedDistributions(String accountNumber) throws RemoteException {
       isActive = true;
       SerializedObject serObj = serverConnection.getSuggestedDistributions(accountNumber);
       isActive = false;
       return (Vector)serObj.getData();
   }
  
  public static SuggestedDistributionBundle getDistributionBundle(String sdbName, String accountNumber) throws RemoteException {
       isActive = true;
       SerializedObject serObj = serverConnection.getDistributionBundle(sdbName, accountNumber);
       isActive = false;
       return (SuggestedDistributionBundle)serObj.getData();
   }

  public static boolean saveDistributionBundle(String bundleName, String description, String accountNumber, SuggestedDistributionBundle currentPacket) throws RemoteException {
       isActive = true;
       boolean data = serverConnection.saveDistributionBundle(bundleName, description, accountNumber, currentPacket);
       isActive = false;
       return data;
   }

  public static boolean deleteDistributionBundle(String accountNumber, String sdbName) throws RemoteException {
       isActive= true;
       boolean data = serverConnection.deleteDistributionBundle(accountNumber, sdbName);
       isActive = false;
       return data; 
   }
    
 public static Vector getSubledgerList() throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getSubledgerList();
       isActive = false;
       return (Vector)obj.getData();
   }
   
  public static TemplatePacket getTransactionTemplate(String triggerName, String methodName) throws RemoteException{
        isActive= true;
        TemplatePacket data = (TemplatePacket)serverConnection.getTransactionTemplate(triggerName, methodName).getData();
        isActive = false;
        return data;
   }
   
  public static boolean attachSubledger(String param) throws RemoteException {
       isActive = true;
       boolean data = serverConnection.attachSubledger(param);
       isActive = false;
       return data;
   }
  
  public static void setAccountLocked(boolean locked) throws RemoteException {
       isActive = true;
       serverConnection.setAccountLocked(locked);
       isActive = false;
   }
  
  public static void setAllocation(byte b) throws RemoteException {
       isActive = true;
       serverConnection.setAllocation(b);
       isActive = false;
   }
  
  public static boolean setOpenItemAccount(boolean bool) throws RemoteException {
       isActive = true;
       boolean data = serverConnection.setOpenItemAccount(bool);
       isActive = false;
       return data;
   }
  
  public static void setPrimaryOpenItemSign(byte b) throws RemoteException {
       isActive = true;
       serverConnection.setPrimaryOpenItemSign(b);
       isActive = false;
   }
  
  public static void setMatchField(short matchField) throws RemoteException {
       isActive = true;
       serverConnection.setMatchField(matchField);
       isActive = false;
   }
  
  public static void setMatchingStrategy(byte matchingStrategy) throws RemoteException {
       isActive = true;
       serverConnection.setMatchingStrategy(matchingStrategy);
       isActive = false;
   }
  
  public static void setCheckWritingAccount(boolean canWriteChecks) throws RemoteException {
       isActive = true;
       serverConnection.setCheckWritingAccount(canWriteChecks);
       isActive = false;
   }

  public static void setPayToField(String field) throws RemoteException {
       isActive = true;
       serverConnection.setPayToField(field);
       isActive = false;
   }
  
  public static void setDueDateField(String field) throws RemoteException {
       isActive = true;
       serverConnection.setDueDateField(field);
       isActive = false;
   }
  
  public static void setBankAccount(String field) throws RemoteException {
       isActive = true;
       serverConnection.setBankAccount(field);
       isActive = false;
   }
  
  public static void setDiscountAccount(String field) throws RemoteException {
       isActive = true;
       serverConnection.setDiscountAccount(field);
       isActive = false;
   }
  
  public static void setSourceDocument(String field) throws RemoteException {
       isActive = true;
       serverConnection.setSourceDocument(field);
       isActive = false;
   }
  
  public static Vector getAccountComponents(int level, int mode) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getAccountComponents(level, mode);
       isActive = false;
       return (Vector)obj.getData();
   }
  
  public static Vector getAccountStructureSizes(  ) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getAccountStructureSizes();
       isActive = false;
       return (Vector)obj.getData();
   }
  
  public static Vector getAccountPacketList(String param1, boolean queryAll) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getAccountPacketList(param1, queryAll);
       isActive = false;
       return (Vector)obj.getData();
   }

  public static void addAccounts(String param, String application, Vector packetData) throws RemoteException {
       isActive = true;
       serializedObject.setData(packetData);
       serverConnection.addAccounts(param, application, serializedObject);
       isActive = false;
   }

  public static void copyAccounts(Vector accountData, Vector parameters) throws RemoteException {
       isActive = true;
       SerializedObject serParam = new SerializedObject();
       serParam.setData(parameters);
       serializedObject.setData(accountData);
       serverConnection.copyAccounts(serializedObject, serParam);
       isActive = false;
   }
	
  public static boolean deleteAccounts(Vector parameters) throws RemoteException{
       isActive = true;
       serializedObject.setData(parameters);
       boolean ret = serverConnection.deleteAccounts(serializedObject);
       isActive = false;
       return ret;
   }
  
  public static Vector getAccountStructureNames() throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getAccountStructureNames();
       isActive = false;
       return (Vector)obj.getData();
   }
   
  public static boolean addAccountComponent(String param1, String param2, int mode) throws RemoteException {
       isActive = true;
       boolean data = serverConnection.addAccountComponent(param1, param2, mode);
       isActive = false;
       return data;
   }

  public static void setAccountChartPreferences(boolean inactiveOnly, boolean hideSubTotal, int level) throws RemoteException{
      serverConnection.setAccountChartPreferences(inactiveOnly,hideSubTotal, level);
  }

 public static void setCurrentAccount(String accountName, String accountPrefix) throws RemoteException{
      serverConnection.setCurrentAccount(accountName,accountPrefix);
  }
 
 public static Vector getZeroBalancingData(int level) throws RemoteException {
       isActive = true;
       SerializedObject obj = serverConnection.getZeroBalancingData(level);
       isActive = false;
       return (Vector)obj.getData();
   }
 
 public static void setZeroBalancingData(Vector zeroData, int level) throws RemoteException {
       isActive = true;
       serializedObject.setData(zeroData);
       serverConnection.setZeroBalancingData(serializedObject, level);
       isActive = false;
   }
 
 public static void setEntityBalancingLevel(int level) throws RemoteException {
       isActive = true;
       serverConnection.setEntityBalancingLevel(level);
       isActive = false;
   }
 
 public static boolean isChartCreated( ) throws RemoteException{
      isActive = true;
      boolean data = serverConnection.isChartCreated();
      isActive = false;
      return data;
   }	    
 
 public static boolean canDeleteComponent(String componentName, int level) throws RemoteException {
       isActive = true;
       boolean data = serverConnection.canDeleteComponent(componentName, level);
       isActive = false;
       return data;
   }
 
 public static void destroyAccountChart() throws RemoteException{
      isActive = true;
      serverConnection.destroyAccountChart();
      isActive = false; 
   } 
 
 public static void createAccountChart(Vector vectorToUse) throws RemoteException{
      isActive = true;
      serializedObject.setData(vectorToUse);
      serverConnection.createAccountChart(serializedObject);
      isActive = false; 
   }	 
 
 public static void saveComponents(Vector dataToUse, int mode) throws RemoteException {
       isActive = true;
       serializedObject.setData(dataToUse);
       serverConnection.saveComponents(serializedObject,mode);
       isActive = false;
   }    
	 
 public static Vector validateTableName(String param1, String param2) throws RemoteException{
      isActive = true;
      SerializedObject obj = serverConnection.validateTableName(param1,param2);
      isActive = false;
      return (Vector)obj.getData();
   }	
 
 public static Vector validateTableSize(String param1, int level, int size) throws RemoteException{
      isActive = true;
      SerializedObject obj = serverConnection.validateTableSize(param1,level,size);
      isActive = false;
      return (Vector)obj.getData();
   }
 
  public static boolean deleteAccountLevel(String param) throws RemoteException{
      isActive = true;
      boolean bValue = serverConnection.deleteAccountLevel(param);
      isActive = false;
      return bValue;
   }	
}
