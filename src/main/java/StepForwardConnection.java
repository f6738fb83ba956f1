/*
 * Declares the remote API a client uses to drive a server session over Java RMI: editing detail
 * cells and rows, saving records and documents, reports and schedules, searches, open-item
 * matching, check payment and setting up the account chart. Because the interface extends Remote
 * and every method declares RemoteException, any call can fail on the network or server side, and
 * callers must catch or pass on that exception. Most calls that fetch data return a
 * SerializedObject, which the caller unpacks itself, while most setters return nothing. On the
 * client, StepForwardListenerAdapter gets an instance through an RMI registry lookup under a name
 * the portal assigns. The first method it calls on the instance is setAnchor.
 */
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Extending Remote lets the stub returned by Naming.lookup be cast to this type. Java RMI only
 * accepts the interface because each method declares RemoteException.
 */
public interface StepForwardConnection extends Remote
{
  /**
   * Takes an int and a user name and returns nothing. The int is in the same leading position that
   * the int cid takes in most data methods below.
   */
  public void startupWithPortAndName(int cid, String userName) throws RemoteException;
  public void setCompression(boolean compression) throws RemoteException;

  // detail data methods
  public SerializedObject setTextField(int cid, int row, String columnName, int value, String tableName) throws RemoteException;
  public SerializedObject setDetailCell(int cid, String columnName, EditedCellPacket packet) throws RemoteException;
  public SerializedObject deleteDetailRow(int cid, String columnName, int value) throws RemoteException;
  /**
   * One of the few detail calls that takes no int cid and returns nothing.
   */
  public void setTriggerController(String triggerName, String tableName, int num) throws RemoteException;

  /**
   * selectRow and initializeForNewRecord both return a SerializedObject for the named table. One
   * picks an existing row by int id; the other takes no id.
   */
  public SerializedObject selectRow(int cid, String tableName, int id) throws RemoteException;

  public SerializedObject initializeForNewRecord (int cid, String tableName) throws RemoteException;

  // transactions and other posted records
  public SerializedObject saveDataRecord(int cid, String tableName) throws RemoteException;
  /**
   * This overload also carries a selectedRecord; the other form sends only the table name.
   * changeLine and enterLine below follow the same pair pattern, one form with an extra
   * SerializedObject row and one without.
   */
  public SerializedObject saveDataRecord(int cid, String tableName, SerializedObject selectedRecord) throws RemoteException;

  public SerializedObject changeLine(int cid, String value) throws RemoteException;
  public SerializedObject changeLine(int cid, String value, SerializedObject selRow) throws RemoteException;

  public SerializedObject enterLine(int cid, String tableName) throws RemoteException;
  public SerializedObject enterLine (int cid, String tableName, SerializedObject selRow) throws RemoteException;

  /**
   * Takes only an exception name: no cid and no table.
   */
  public void resetAllProcedures(String exceptionName) throws RemoteException;

  /**
   * Unlike deleteDetailRow above, which takes a column name and a value, this takes a table name
   * and an int column.
   */
  public SerializedObject deleteRow(int cid, String tableName, int column) throws RemoteException;

  // login
  public void setAnchor(Anchor anchor) throws RemoteException;

  /**
   * Two overloads return a proxy String rather than a SerializedObject. One is keyed by two ints,
   * the other by user name and database name.
   */
  public String getServletProxy(int cid, int tag) throws RemoteException;
  public String getServletProxy(String userName, String databaseName) throws RemoteException;
  /**
   * Takes no arguments and also returns a proxy String.
   */
  public String getAllocationServletProxy() throws RemoteException;

  // get data
  public SerializedObject getTemplate(String tableName, String transactionName, String templateName) throws RemoteException;
  public SerializedObject getGeneralTemplate(String tableName, String templateName) throws RemoteException;

  /**
   * Unlike the detail calls, none of the getters in this group take an int cid.
   */
  public SerializedObject getAllPackets() throws RemoteException;
  public SerializedObject getDateFormats() throws RemoteException;
  /**
   * Sends back a SerializedObject of the same kind getDateFormats returns, so a read, edit and
   * save round trip uses one type.
   */
  public void saveDateFormats(SerializedObject data) throws RemoteException;
  public SerializedObject getSubledgerInspectorData(String tableName) throws RemoteException;
  public SerializedObject getFileImportCriteria(String tableName) throws RemoteException;
  /**
   * Together with saveSearchCriteria and deleteSearchCriteria below, these calls read, store and
   * remove per-table search criteria. Deletion is by criteria name.
   */
  public SerializedObject getSearchCriteria(String tableName) throws RemoteException;
  public SerializedObject getSearchSortData (String tableName) throws RemoteException;
  public SerializedObject getControlAccountData () throws RemoteException;

  /**
   * Pushes edited records for one row and column and returns nothing, so the caller gets no reply
   * data from this call.
   */
  public void updateEditedFields(int cid, int row, String column, SerializedObject records) throws RemoteException;
  /**
   * Takes a typed ImportCriteriaSet next to a SerializedObject row, where most calls here use only
   * SerializedObject for structured data.
   */
  public void importData (String tableName, ImportCriteriaSet importCriteriaSet, SerializedObject selectedRow) throws RemoteException;
  public void setInternalGLNumber(String control, int glNumber) throws RemoteException;
  /**
   * lineCount is a short and postingDefaults a byte, so values outside those ranges must be
   * narrowed by the caller before the call.
   */
  public void setSubledgerRecordParameters(String tableName, short lineCount, byte postingDefaults) throws RemoteException;
  public void setRecordMode (String tableName, int recordMode) throws RemoteException;
  public void reopenPeriod(FiscalPeriod glf) throws RemoteException;
  public void search(int cid, String searchString, String tableName, String checkboxName) throws RemoteException;

  public void saveSearchCriteria(String tableName, SerializedObject selectionRowsObject)  throws RemoteException;
  public void deleteSearchCriteria(String tableName, String name) throws RemoteException;

    // reporting
  public SerializedObject displayReport(int cid, int reportId) throws RemoteException;
  public SerializedObject getSavedReports(int cid) throws RemoteException;
  public SerializedObject getReportList(int cid) throws RemoteException;
  public SerializedObject getTableList() throws RemoteException;
  public SerializedObject getDocumentList() throws RemoteException;
  public SerializedObject getFiscalPeriods() throws RemoteException;
  public SerializedObject getReportParameters(int cid, String reportName) throws RemoteException;
  public void runReport(int cid, String reportName, SerializedObject params, boolean preview) throws RemoteException;
  /**
   * drillDownWithProxy and closeServlet name their target by a proxy String, the same type the
   * getServletProxy calls return.
   */
  public void drillDownWithProxy(String proxy, String procedureName) throws RemoteException;
  public void closeServlet(int cid, String proxy) throws RemoteException;
  public void closeReport(String reportName) throws RemoteException;
  public void saveReport(String reportName) throws RemoteException;

  // data access
  public SerializedObject getValueList(String tableName, boolean countExclamation) throws RemoteException;
  public SerializedObject getContentsOfFile(String fileName) throws RemoteException;
  /**
   * Returns the mask as a plain String rather than a SerializedObject.
   */
  public String getPermissionMask(String tableName) throws RemoteException;
  public SerializedObject getAccountLevels() throws RemoteException;
  public SerializedObject getAccountData(String tableName, String columnName) throws RemoteException;
  public SerializedObject validatePrefix(String tableName) throws RemoteException;
  public SerializedObject validateAccount(String tableName, String columnName) throws RemoteException;
  public SerializedObject getPrefixLevelData (String tableName) throws RemoteException;
  public SerializedObject getAccountLevelData (String tableName) throws RemoteException;

  // reports
  public SerializedObject getSchedules(int cid) throws RemoteException;
  public void deleteReport(int cid, int runId) throws RemoteException;
  public void saveSchedule(int cid, SerializedObject schedule) throws RemoteException;
  public void deleteSchedule(int cid, String scheduledString) throws RemoteException;
  public String getPrimarySLFieldSystemName(String tableName) throws RemoteException;
  public String getTemplateForDocument(String controllerName) throws RemoteException;
  public SerializedObject setNewDocument(int cid, String tableName) throws RemoteException;
  public SerializedObject startNewDocument(int cid, String tableName) throws RemoteException;
  /**
   * Unlike most mutators here, this returns a boolean outcome. It takes a line count alongside the
   * table name.
   */
  public boolean deleteCurrentDocument(int cid, String tableName, int lineCount) throws RemoteException;
  public void deleteDocumentLine(int cid, String tableName, int row) throws RemoteException;
  public String getTemplateForTrigger(String controllerName, String fileName, String systemName, byte lineCount) throws RemoteException;
  public void selectDocument(int cid, int documentId) throws RemoteException;
  public SerializedObject getDatabaseSettings() throws RemoteException;
  /**
   * saveCurrentDocument and postCurrentDocument take the selected records as a String, not a
   * SerializedObject. Their int second arguments differ in meaning: a root table versus a headers
   * count.
   */
  public SerializedObject saveCurrentDocument(String selectedRecords, int rootTable) throws RemoteException;
  public SerializedObject postCurrentDocument(String selectedRecords, int headersCount) throws RemoteException;
  public SerializedObject revertToSaved(int cid, String fileName, int row) throws RemoteException;
  public SerializedObject getAuditData(String tableName, String selectedRecords, int rootKey) throws RemoteException;
  public SerializedObject getAllocationRequest(String tableName, String primaryKey, String accountId, String period) throws RemoteException;
  /**
   * Mixes a double with three ints, and the cid is placed last here rather than first.
   */
  public void prepareAllocator(String tableName, double column, int column3, int column2, int cid) throws RemoteException;
  public SerializedObject getOpenItemMatchGroups(String tableName, boolean hasClosed) throws RemoteException;
  public SerializedObject getOpenItemList(String accountCode, int accountNumber) throws RemoteException;
  public SerializedObject getOpenItemListForMatch(String accountCode, String tableName, int groupId) throws RemoteException;
  /**
   * The boolean direction picks which way the item moves. The call reports success as a boolean.
   */
  public boolean moveOpenItem (String tableName, int groupId, int column, int column2, boolean direction) throws RemoteException;
  public SerializedObject getLinkedGroups(String tableName, int itemId, int cid) throws RemoteException;
  public SerializedObject getSelectionRowsForSplitRow(String tableName, int column) throws RemoteException;
  public boolean movePrimaryOpenItem(String tableName, int count, int groupNumber) throws RemoteException;
  public void addOpenItem(String tableName, String columnName, double recordId) throws RemoteException;

  // shared
  public int getFieldDataType(String tableName, short postingDefaults) throws RemoteException;
  public SerializedObject getAccountPayableData(String tableName) throws RemoteException;
  public SerializedObject getCheckPackets(String tableName, String itemKey) throws RemoteException;
  public SerializedObject getFieldData(String tableName, String fieldList) throws RemoteException;
  public void loadOpenItemsForChecks(String tableName, String bankAccountName, String packetName, String columnName, String packetNames1, String packetNames2) throws RemoteException;
  public int getCheckAmountPrecision(String tableName) throws RemoteException;
  /**
   * Sends the amount as a double with an int column and an int bank account id, and returns the
   * pay packet.
   */
  public SerializedObject getPayPacket(String tableName, double amount, int idColumnName, int bankAccountId) throws RemoteException;
  public void setCheckNumber(String tableName, String itemName) throws RemoteException;
  public String getCheckNumber(String tableName) throws RemoteException;
  /**
   * Takes a typed PayGroupPacket instead of a SerializedObject.
   */
  public SerializedObject paySelectedAccount(String tableName, PayGroupPacket payGroup) throws RemoteException;
  public SerializedObject getSuggestedDistributions(String tableName) throws RemoteException;
  public SerializedObject getDistributionBundle(String tableName, String bundleName) throws RemoteException;
  /**
   * saveDistributionBundle and deleteDistributionBundle both report their outcome as a boolean.
   * getDistributionBundle reads one bundle back by name.
   */
  public boolean saveDistributionBundle(String tableName, String columnName, String source, SuggestedDistributionBundle bundle) throws RemoteException;
  public boolean deleteDistributionBundle(String tableName, String selectedValue) throws RemoteException;
  public void setCurrentAccount(String tableName, String accountNumber) throws RemoteException;
  public SerializedObject getAccountStructureNames() throws RemoteException;
  public SerializedObject getAccountStructureSizes() throws RemoteException;
  public SerializedObject getAccountComponents(int cid, int levelIndex) throws RemoteException;
  public SerializedObject getAccountPacketList(String tableName, boolean accountId) throws RemoteException;
  public void addAccounts(String tableName, String columnName, SerializedObject userId) throws RemoteException;
  public SerializedObject getSubledgerList() throws RemoteException;
  public SerializedObject getTransactionTemplate(String tableName, String number) throws RemoteException;

  /**
   * From here to setDiscountAccount, the calls take neither a table name nor an int id, so any
   * target they apply to is not named in the call itself.
   */
  public boolean attachSubledger(String subledgerName) throws RemoteException;
  public void setAccountLocked(boolean templateCode) throws RemoteException;
  /**
   * setAllocation, setPrimaryOpenItemSign and setMatchingStrategy pass a byte, and setMatchField
   * passes a short. Wider values must be narrowed by the caller.
   */
  public void setAllocation(byte data) throws RemoteException;
  public boolean setOpenItemAccount(boolean openItem) throws RemoteException;
  public void setPrimaryOpenItemSign(byte openItemSign) throws RemoteException;
  public void setMatchField(short data) throws RemoteException;
  public void setMatchingStrategy(byte matchingMethod) throws RemoteException;
  public void setCheckWritingAccount(boolean checked) throws RemoteException;
  public void setPayToField(String defaultSource) throws RemoteException;
  public void setDueDateField(String dueDateField) throws RemoteException;
  public void setSourceDocument(String sourceDocument) throws RemoteException;
  public void setBankAccount(String bankAcctName) throws RemoteException;
  public void setDiscountAccount(String discountAcctName) throws RemoteException;
  public void copyAccounts(SerializedObject selectedRows, SerializedObject data) throws RemoteException;
  public boolean deleteAccounts(SerializedObject accountCodeObject) throws RemoteException;
  public void setAccountChartPreferences(boolean segment, boolean automaticSegments, int selectedLevel) throws RemoteException;
  /**
   * The int requestAction selects what the server does with the component. The result is a
   * boolean.
   */
  public boolean addAccountComponent(String componentName, String levelName, int requestAction) throws RemoteException;
  /**
   * Zero-balancing data is read per cid but written back per selected level.
   */
  public SerializedObject getZeroBalancingData (int cid) throws RemoteException;
  public void setZeroBalancingData(SerializedObject data2, int selectedLevel) throws RemoteException;
  public void setEntityBalancingLevel(int level) throws RemoteException;
  public void saveComponents(SerializedObject data, int selectedLevel)  throws RemoteException;
  public boolean canDeleteComponent(String componentName, int selectedLevel) throws RemoteException;
  /**
   * isChartCreated, createAccountChart and destroyAccountChart test for, build and remove the
   * account chart. createAccountChart takes its layout as a SerializedObject.
   */
  public boolean isChartCreated() throws RemoteException;
  public void createAccountChart(SerializedObject data) throws RemoteException;
  public void destroyAccountChart() throws RemoteException;
  public SerializedObject validateTableName(String tableCode, String tableName) throws RemoteException;
  /**
   * Passes inclusive-looking min and max bounds as ints and returns the validation result as a
   * SerializedObject.
   */
  public SerializedObject validateTableSize(String tableName, int min, int max) throws RemoteException;
  public boolean deleteAccountLevel(String name) throws RemoteException;

  /**
   * ping and quit take no arguments and return nothing. Like every call here, they can still throw
   * RemoteException.
   */
  public void ping() throws RemoteException;
  public void quit() throws RemoteException;
}
