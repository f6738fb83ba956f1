// A stand-in for the accounting server, for running and testing the client. It is not part of the client.

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server's connection for one client (one login). It answers the client's calls from the
 * data kept by its StandInServer, and makes every call back into the client's Anchor from one worker
 * thread of its own, in order, never inside the client's call that causes it.
 *
 * Calls not yet needed by a job answer a never-null SerializedObject holding an empty Vector, or null
 * where the client casts to another type, or a neutral primitive.
 */
public class StandInConnection extends UnicastRemoteObject implements StepForwardConnection
{
	/** A call into the client's Anchor, run on the client's callback thread. */
	public interface AnchorCall
	{
		public void run(Anchor anchor) throws Exception;
	}

	private StandInServer server;
	private String name;
	private volatile Anchor anchor;
	private volatile String databaseName;
	private ExecutorService callbacks;
	private Hashtable servlets = new Hashtable();	// proxy -> Integer appTag
	private int proxyCount = 0;

	public StandInConnection(StandInServer server, String name, Anchor anchor) throws RemoteException
	{
		super(0, null, StandInServer.loopback);
		this.server = server;
		this.name = name;
		this.anchor = anchor;
		this.callbacks = Executors.newSingleThreadExecutor(task -> {
			Thread thread = new Thread(task, name + " callbacks");
			thread.setDaemon(true);
			return thread;
		});
	}

	public String getName()
	{
		return name;
	}

	public void setDatabaseName(String databaseName)
	{
		this.databaseName = databaseName;
	}

	/** Queues a call into the client's Anchor on this client's callback thread. */
	public void callBack(AnchorCall call)
	{
		callbacks.execute(() -> {
			try
			{
				call.run(anchor);
			}
			catch (Exception e)
			{
				System.out.println("Stand-in: callback to " + name + " failed: " + e);
			}
		});
	}

	/** Ends this connection: no more callbacks, no more calls. */
	void close()
	{
		callbacks.shutdown();
		try
		{
			UnicastRemoteObject.unexportObject(this, true);
		}
		catch (NoSuchObjectException e)
		{
		}
	}

	private static SerializedObject wrap(Object data)
	{
		SerializedObject object = new SerializedObject();
		if (data != null)
			object.setData(data);
		return object;
	}

	private static SerializedObject emptyVector()
	{
		return wrap(new Vector());
	}

	// ---- start-up, servlets, settings

	public void startupWithPortAndName(int clientId, String userName) {}

	public void setAnchor(Anchor anchor)
	{
		this.anchor = anchor;
	}

	public void setCompression(boolean compression)
	{
		SerializedObject.setCompression(compression);
	}

	public void ping() {}

	public void quit() {}

	public SerializedObject getDatabaseSettings()
	{
		Vector settings = new Vector();
		settings.addElement("$");
		settings.addElement("Yes");
		settings.addElement("No");
		settings.addElement(Integer.valueOf(0));
		return wrap(settings);
	}

	public String getPermissionMask(String userName)
	{
		return server.getPermissionMask(databaseName, userName);
	}

	/** Called as (appTag, clientId). */
	public synchronized String getServletProxy(int appTag, int clientId)
	{
		String proxy = "App" + appTag + "-" + clientId;
		servlets.put(proxy, Integer.valueOf(appTag));
		return proxy;
	}

	/** Called as (templateName, clone), once per opened table or document context. */
	public synchronized String getServletProxy(String templateName, String clone)
	{
		return "Table" + (++proxyCount);
	}

	public synchronized String getAllocationServletProxy()
	{
		return "Allocation" + (++proxyCount);
	}

	/** (0, null) comes from the launchpad when the client quits: the client is then dropped. */
	public void closeServlet(int appTag, String proxy)
	{
		if (proxy != null)
			servlets.remove(proxy);
		else if (appTag == 0)
			callBack(a -> server.dropClient(name));
	}

	// ---- date formats

	public SerializedObject getDateFormats()
	{
		return wrap(server.getDateFormats());
	}

	public void saveDateFormats(SerializedObject formats)
	{
		server.setDateFormats((Vector) formats.getData());
	}

	// ---- help

	public SerializedObject getContentsOfFile(String fileName)
	{
		return wrap(server.getHelpFileContents(fileName));
	}

	// ---- data entry (tag 22)

	public SerializedObject setTextField(int clientId, int appTag, String proxy, int questionNumber, String text) { return emptyVector(); }
	public SerializedObject setDetailCell(int clientId, String proxy, EditedCellPacket cell) { return emptyVector(); }
	public SerializedObject deleteDetailRow(int clientId, String proxy, int row) { return emptyVector(); }
	public void setTriggerController(String proxy, String triggerProxy, int linkId) {}
	public SerializedObject selectRow(int clientId, String proxy, int row) { return emptyVector(); }
	public SerializedObject initializeForNewRecord(int clientId, String proxy) { return emptyVector(); }
	public SerializedObject saveDataRecord(int clientId, String proxy) { return emptyVector(); }
	public SerializedObject saveDataRecord(int clientId, String proxy, SerializedObject edited) { return emptyVector(); }
	public SerializedObject deleteRow(int clientId, String proxy, int row) { return emptyVector(); }
	public SerializedObject getTemplate(String proxy, String templateName, String clone) { return wrap(null); }
	public SerializedObject getGeneralTemplate(String templateName, String clone) { return wrap(null); }
	public SerializedObject getSubledgerInspectorData(String proxy) { return emptyVector(); }
	public SerializedObject getFileImportCriteria(String proxy) { return wrap(null); }
	public SerializedObject getSearchCriteria(String proxy) { return emptyVector(); }
	public SerializedObject getSearchSortData(String proxy) { return emptyVector(); }
	public SerializedObject getControlAccountData() { return emptyVector(); }
	public void updateEditedFields(int clientId, int appTag, String proxy, SerializedObject edited) {}
	public void importData(String proxy, ImportCriteriaSet criteria, SerializedObject selected) {}
	public void setInternalGLNumber(String proxy, int glNumber) {}
	public void setSubledgerRecordParameters(String proxy, short lineCount, byte postingDefaults) {}
	public void setRecordMode(String proxy, int recordMode) {}
	public void search(int clientId, String proxy, String where, String sort) {}
	public void saveSearchCriteria(String proxy, SerializedObject criteria) {}
	public void deleteSearchCriteria(String proxy, String criteriaName) {}
	public SerializedObject getTableList() { return emptyVector(); }
	public SerializedObject getValueList(String listName, boolean userGroup) { return emptyVector(); }

	// ---- reports (tags 20, 21)

	public SerializedObject displayReport(int appTag, int row) { return emptyVector(); }
	public SerializedObject getSavedReports(int appTag) { return emptyVector(); }
	public SerializedObject getReportList(int appTag) { return emptyVector(); }
	public SerializedObject getReportParameters(int appTag, String reportName) { return emptyVector(); }
	public void runReport(int appTag, String reportName, SerializedObject parameters, boolean background) {}
	public void drillDownWithProxy(String viewProxy, String fieldProxy) {}
	public void closeReport(String proxy) {}
	public void saveReport(String proxy) {}
	public SerializedObject getSchedules(int appTag) { return emptyVector(); }
	public void deleteReport(int appTag, int row) {}
	public void saveSchedule(int appTag, SerializedObject schedule) {}
	public void deleteSchedule(int appTag, String scheduleName) {}

	// ---- accounting data entry (tag 23)

	public SerializedObject changeLine(int clientId, String proxy) { return emptyVector(); }
	public SerializedObject changeLine(int clientId, String proxy, SerializedObject edited) { return emptyVector(); }
	public SerializedObject enterLine(int clientId, String proxy) { return emptyVector(); }
	public SerializedObject enterLine(int clientId, String proxy, SerializedObject edited) { return emptyVector(); }
	public void resetAllProcedures(String proxy) {}
	public SerializedObject getAllPackets() { return emptyVector(); }
	public void reopenPeriod(FiscalPeriod period) {}
	public SerializedObject getDocumentList() { return emptyVector(); }
	public SerializedObject getFiscalPeriods() { return emptyVector(); }
	public SerializedObject getAccountData(String prefix, String account) { return wrap(null); }
	public SerializedObject validatePrefix(String prefix) { return emptyVector(); }
	public SerializedObject validateAccount(String prefix, String account) { return emptyVector(); }
	public SerializedObject getPrefixLevelData(String account) { return emptyVector(); }
	public SerializedObject getAccountLevelData(String prefix) { return emptyVector(); }
	public String getPrimarySLFieldSystemName(String templateName) { return ""; }
	public String getTemplateForDocument(String documentName) { return ""; }
	public SerializedObject setNewDocument(int clientId, String documentName) { return emptyVector(); }
	public SerializedObject startNewDocument(int clientId, String proxy) { return wrap(null); }
	public boolean deleteCurrentDocument(int clientId, String proxy, int documentIndex) { return false; }
	public void deleteDocumentLine(int clientId, String proxy, int lineIndex) {}
	public String getTemplateForTrigger(String prefix, String account, String documentName, byte sign) { return ""; }
	public void selectDocument(int clientId, int documentIndex) {}
	public SerializedObject saveCurrentDocument(String proxy, int documentIndex) { return wrap(null); }
	public SerializedObject postCurrentDocument(String proxy, int documentIndex) { return wrap(null); }
	public SerializedObject revertToSaved(int clientId, String proxy, int documentIndex) { return wrap(null); }
	public SerializedObject getAuditData(String proxy, String subledger, int glNumber) { return emptyVector(); }
	public SerializedObject getAllocationRequest(String proxy, String start, String end, String number) { return emptyVector(); }
	public void prepareAllocator(String proxy, double amount, int precision, int startPeriod, int endPeriod) {}
	public SerializedObject getOpenItemMatchGroups(String proxy, boolean openOnly) { return emptyVector(); }
	public SerializedObject getOpenItemList(String proxy, int group) { return emptyVector(); }
	public SerializedObject getOpenItemListForMatch(String proxy, String match, int subledger) { return emptyVector(); }
	public boolean moveOpenItem(String proxy, int from, int to, int item, boolean primary) { return false; }
	public SerializedObject getLinkedGroups(String proxy, int item, int user) { return emptyVector(); }
	public SerializedObject getSelectionRowsForSplitRow(String proxy, int row) { return emptyVector(); }
	public boolean movePrimaryOpenItem(String proxy, int from, int to) { return false; }
	public void addOpenItem(String proxy, String match, double amount) {}
	public int getFieldDataType(String proxy, short column) { return 0; }
	public SerializedObject getAccountPayableData(String proxy) { return emptyVector(); }
	public SerializedObject getCheckPackets(String proxy, String date) { return emptyVector(); }
	public SerializedObject getFieldData(String proxy, String subledger) { return emptyVector(); }
	public void loadOpenItemsForChecks(String proxy, String a, String b, String c, String d, String e) {}
	public int getCheckAmountPrecision(String proxy) { return 0; }
	public SerializedObject getPayPacket(String proxy, double amount, int row, int index) { return wrap(null); }
	public void setCheckNumber(String proxy, String number) {}
	public String getCheckNumber(String proxy) { return ""; }
	public SerializedObject paySelectedAccount(String proxy, PayGroupPacket payGroup) { return wrap(null); }
	public SerializedObject getSuggestedDistributions(String proxy) { return emptyVector(); }
	public SerializedObject getDistributionBundle(String proxy, String bundleName) { return wrap(null); }
	public boolean saveDistributionBundle(String proxy, String bundleName, String description, SuggestedDistributionBundle bundle) { return false; }
	public boolean deleteDistributionBundle(String proxy, String bundleName) { return false; }

	// ---- chart of accounts (tags 8, 9)

	public void setCurrentAccount(String prefix, String account) {}
	public SerializedObject getAccountLevels() { return emptyVector(); }
	public SerializedObject getAccountStructureNames() { return emptyVector(); }
	public SerializedObject getAccountStructureSizes() { return emptyVector(); }
	public SerializedObject getAccountComponents(int level, int appTag) { return emptyVector(); }
	public SerializedObject getAccountPacketList(String pathCode, boolean withAccounts) { return emptyVector(); }
	public void addAccounts(String unused, String parentPrefix, SerializedObject accounts) {}
	public SerializedObject getSubledgerList() { return emptyVector(); }
	public SerializedObject getTransactionTemplate(String templateName, String clone) { return wrap(null); }
	public boolean attachSubledger(String subledgerName) { return false; }
	public void setAccountLocked(boolean locked) {}
	public void setAllocation(byte allocation) {}
	public boolean setOpenItemAccount(boolean openItem) { return false; }
	public void setPrimaryOpenItemSign(byte sign) {}
	public void setMatchField(short field) {}
	public void setMatchingStrategy(byte strategy) {}
	public void setCheckWritingAccount(boolean checkWriting) {}
	public void setPayToField(String field) {}
	public void setDueDateField(String field) {}
	public void setSourceDocument(String documentName) {}
	public void setBankAccount(String account) {}
	public void setDiscountAccount(String account) {}
	public void copyAccounts(SerializedObject sources, SerializedObject targetPath) {}
	public boolean deleteAccounts(SerializedObject pathAndSelection) { return false; }
	public void setAccountChartPreferences(boolean copyLocks, boolean copyAllocations, int copyControls) {}
	public boolean addAccountComponent(String code, String description, int level) { return false; }
	public SerializedObject getZeroBalancingData(int kind) { return emptyVector(); }
	public void setZeroBalancingData(SerializedObject data, int kind) {}
	public void setEntityBalancingLevel(int level) {}
	public void saveComponents(SerializedObject components, int level) {}
	public boolean canDeleteComponent(String code, int level) { return false; }
	public boolean isChartCreated() { return false; }
	public void createAccountChart(SerializedObject levels) {}
	public void destroyAccountChart() {}
	public SerializedObject validateTableName(String oldName, String newName) { return wrap(null); }
	public SerializedObject validateTableSize(String name, int oldSize, int newSize) { return wrap(null); }
	public boolean deleteAccountLevel(String name) { return false; }
}
