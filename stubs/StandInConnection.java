// A stand-in for the accounting server, for running and testing the client. It is not part of the client.

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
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

	/** A call into the client's Anchor that answers. */
	public interface AnchorQuery
	{
		public Object ask(Anchor anchor) throws Exception;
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

	/**
	 * Makes a call into the client's Anchor on this client's callback thread and waits for its answer (null if it
	 * failed); only inside a call that the client makes off its event thread.
	 */
	public Object ask(AnchorQuery query)
	{
		CompletableFuture answer = new CompletableFuture();
		callBack(a -> {
			try
			{
				answer.complete(query.ask(a));
			}
			finally
			{
				answer.complete(null);
			}
		});
		try
		{
			return answer.get();
		}
		catch (Exception e)
		{
			return null;
		}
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

	/**
	 * The edits of an Accounting Data Entry line, applied once the user has picked the GL prefix or number that the
	 * line leaves open (null then); the allocation window's are left as they are.
	 */
	private Vector pickAccount(int clientId, String proxy, Vector edited)
	{
		if (proxy != null && proxy.startsWith("Allocation"))
			return edited;
		server.getDocuments().pickAccount(this, server.getDocuments().session(this, clientId, proxy), edited);
		return null;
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
		return server.getTables().openView(this, "Table" + (++proxyCount), templateName);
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

	public SerializedObject setTextField(int clientId, int appTag, String proxy, int questionNumber, String text) { if (appTag == 23) return wrap(server.getDocuments().setTextField(server.getDocuments().session(this, clientId, proxy), questionNumber, text)); return server.getTables().owns(proxy) ? wrap(server.getTables().setTextField(clientId, proxy, questionNumber, text)) : emptyVector(); }
	public SerializedObject setDetailCell(int clientId, String proxy, EditedCellPacket cell) { return wrap(server.getTables().setDetailCell(clientId, proxy, cell)); }
	public SerializedObject deleteDetailRow(int clientId, String proxy, int row) { return wrap(server.getTables().deleteDetailRow(clientId, proxy, row)); }
	public void setTriggerController(String proxy, String triggerProxy, int linkId) { server.getTables().setTriggerController(proxy, triggerProxy, linkId); }
	public SerializedObject selectRow(int clientId, String proxy, int row) { if (proxy == null) return wrap(server.getTools().selectRow(this, clientId, proxy, row)); return wrap(server.getTables().selectRow(clientId, proxy, row)); }
	public SerializedObject initializeForNewRecord(int clientId, String proxy) { return wrap(server.getTables().initializeForNewRecord(clientId, proxy)); }
	public SerializedObject saveDataRecord(int clientId, String proxy) { return wrap(server.getTables().saveDataRecord(clientId, proxy, null)); }
	public SerializedObject saveDataRecord(int clientId, String proxy, SerializedObject edited) { return wrap(server.getTables().saveDataRecord(clientId, proxy, (Vector) edited.getData())); }
	public SerializedObject deleteRow(int clientId, String proxy, int row) { return wrap(server.getTables().deleteRow(clientId, proxy, row)); }
	public SerializedObject getTemplate(String proxy, String templateName, String clone) { if (proxy == null) return wrap(server.getDocuments().getTemplate(templateName, clone)); return wrap(server.getTables().getTemplate(proxy)); }
	public SerializedObject getGeneralTemplate(String templateName, String clone) { return wrap(server.getTools().getGeneralTemplate(templateName)); }
	public SerializedObject getSubledgerInspectorData(String proxy) { return wrap(server.getTables().getSubledgerInspectorData(proxy)); }
	public SerializedObject getFileImportCriteria(String proxy) { return wrap(server.getTables().getFileImportCriteria(proxy)); }
	public SerializedObject getSearchCriteria(String proxy) { if (proxy == null) return wrap(server.getDocuments().getSearchCriteria()); return wrap(server.getTables().getSearchCriteria(proxy)); }
	public SerializedObject getSearchSortData(String proxy) { if (proxy == null) return wrap(server.getDocuments().getSearchSortData()); return wrap(server.getTables().getSearchSortData(proxy)); }
	public SerializedObject getControlAccountData() { return wrap(server.getTables().getControlAccountData()); }
	public void updateEditedFields(int clientId, int appTag, String proxy, SerializedObject edited) { if (appTag == 23) server.getDocuments().updateEditedFields(server.getDocuments().session(this, clientId, proxy), (Vector) edited.getData()); else if (server.getTables().owns(proxy)) server.getTables().updateEditedFields(clientId, proxy, (Vector) edited.getData()); }
	public void importData(String proxy, ImportCriteriaSet criteria, SerializedObject selected) { server.getTables().importData(proxy, criteria, (Vector) selected.getData()); }
	public void setInternalGLNumber(String proxy, int glNumber) { if (server.getTables().owns(proxy)) server.getTables().setInternalGLNumber(proxy, glNumber); }
	public void setSubledgerRecordParameters(String proxy, short matchField, byte strategy) { if (server.getTables().owns(proxy)) server.getTables().setSubledgerRecordParameters(proxy, matchField, strategy); }
	public void setRecordMode(String proxy, int recordMode) { if (server.getTables().owns(proxy)) server.getTables().setRecordMode(proxy, recordMode); }
	public void search(int clientId, String proxy, String where, String sort) { if (proxy == null) server.getDocuments().search(this, server.getDocuments().session(this, clientId), where); else if (server.getTables().owns(proxy)) server.getTables().search(clientId, proxy, where); }
	public void saveSearchCriteria(String proxy, SerializedObject criteria) { if (proxy == null) server.getDocuments().saveSearchCriteria((SearchCriteriaSet) criteria.getData()); else if (server.getTables().owns(proxy)) server.getTables().saveSearchCriteria(proxy, (SearchCriteriaSet) criteria.getData()); }
	public void deleteSearchCriteria(String proxy, String criteriaName) { if (proxy == null) server.getDocuments().deleteSearchCriteria(criteriaName); else if (server.getTables().owns(proxy)) server.getTables().deleteSearchCriteria(proxy, criteriaName); }
	public SerializedObject getTableList() { return wrap(server.getTables().getTableList()); }
	public SerializedObject getValueList(String listName, boolean userGroup) { return wrap(server.getTables().getValueList(listName)); }

	// ---- reports (tags 20, 21)

	public SerializedObject displayReport(int appTag, int row) { return wrap(server.getReports().displayReport(this, servlets, appTag, row)); }
	public SerializedObject getSavedReports(int appTag) { return wrap(server.getReports().getSavedReports(appTag)); }
	public SerializedObject getReportList(int appTag) { return wrap(server.getReports().getReportList(this, appTag)); }
	public SerializedObject getReportParameters(int appTag, String reportName) { return wrap(server.getReports().getReportParameters(appTag, reportName)); }
	public void runReport(int appTag, String reportName, SerializedObject parameters, boolean background) { server.getReports().runReport(this, servlets, appTag, reportName, (Vector) parameters.getData(), background); }
	public void drillDownWithProxy(String viewProxy, String fieldProxy) { server.getReports().drillDownWithProxy(viewProxy, fieldProxy); }
	public void closeReport(String proxy) { server.getReports().closeReport(proxy); }
	public void saveReport(String proxy) { server.getReports().saveReport(proxy); }
	public SerializedObject getSchedules(int appTag) { return wrap(server.getReports().getSchedules(appTag)); }
	public void deleteReport(int appTag, int row) { server.getReports().deleteReport(appTag, row); }
	public void saveSchedule(int appTag, SerializedObject schedule) { server.getReports().saveSchedule(appTag, (ScheduleData) schedule.getData()); }
	public void deleteSchedule(int appTag, String scheduleName) { server.getReports().deleteSchedule(appTag, scheduleName); }

	// ---- accounting data entry (tag 23)

	public SerializedObject changeLine(int clientId, String proxy) { return wrap(server.getTools().changeLine(this, clientId, proxy, pickAccount(clientId, proxy, null))); }
	public SerializedObject changeLine(int clientId, String proxy, SerializedObject edited) { return wrap(server.getTools().changeLine(this, clientId, proxy, pickAccount(clientId, proxy, (Vector) edited.getData()))); }
	public SerializedObject enterLine(int clientId, String proxy) { return wrap(server.getTools().enterLine(this, clientId, proxy, pickAccount(clientId, proxy, null))); }
	public SerializedObject enterLine(int clientId, String proxy, SerializedObject edited) { return wrap(server.getTools().enterLine(this, clientId, proxy, pickAccount(clientId, proxy, (Vector) edited.getData()))); }
	public void resetAllProcedures(String proxy) {}
	public SerializedObject getAllPackets() { return wrap(server.getDocuments().getAllPackets()); }
	public void reopenPeriod(FiscalPeriod period) { server.getDocuments().reopenPeriod(period); }
	public SerializedObject getDocumentList() { return wrap(server.getDocuments().getDocumentList()); }
	public SerializedObject getFiscalPeriods() { return wrap(server.getDocuments().getFiscalPeriods()); }
	public SerializedObject getAccountData(String prefix, String account) { return wrap(null); }
	public SerializedObject validatePrefix(String prefix) { return wrap(server.getDocuments().validatePrefix(prefix)); }
	public SerializedObject validateAccount(String prefix, String account) { return wrap(server.getDocuments().validateAccount(prefix, account)); }
	public SerializedObject getPrefixLevelData(String account) { return wrap(server.getDocuments().getPrefixLevelData(account)); }
	public SerializedObject getAccountLevelData(String prefix) { return wrap(server.getDocuments().getAccountLevelData(prefix)); }
	public String getPrimarySLFieldSystemName(String templateName) { return ""; }
	public String getTemplateForDocument(String documentName) { return server.getDocuments().getTemplateForDocument(documentName); }
	public SerializedObject setNewDocument(int clientId, String documentName) { return wrap(server.getDocuments().setNewDocument(server.getDocuments().session(this, clientId), documentName)); }
	public SerializedObject startNewDocument(int clientId, String proxy) { return wrap(server.getDocuments().startNewDocument(server.getDocuments().session(this, clientId, proxy))); }
	public boolean deleteCurrentDocument(int clientId, String proxy, int documentIndex) { return server.getDocuments().deleteCurrentDocument(server.getDocuments().session(this, clientId, proxy), documentIndex); }
	public void deleteDocumentLine(int clientId, String proxy, int lineIndex) { server.getTools().deleteDocumentLine(this, clientId, proxy, lineIndex); }
	public String getTemplateForTrigger(String prefix, String account, String documentName, byte sign) { return server.getDocuments().getTemplateForTrigger(prefix, account, documentName, sign); }
	public void selectDocument(int clientId, int documentIndex) { server.getDocuments().selectDocument(server.getDocuments().session(this, clientId), documentIndex); }
	public SerializedObject saveCurrentDocument(String proxy, int documentIndex) { return wrap(server.getDocuments().saveCurrentDocument(server.getDocuments().session(this, proxy), documentIndex)); }
	public SerializedObject postCurrentDocument(String proxy, int documentIndex) { return wrap(server.getTools().postCurrentDocument(this, proxy, documentIndex)); }
	public SerializedObject revertToSaved(int clientId, String proxy, int documentIndex) { return wrap(server.getDocuments().revertToSaved(server.getDocuments().session(this, clientId, proxy), documentIndex)); }
	public SerializedObject getAuditData(String proxy, String subledger, int glNumber) { return wrap(server.getTools().getAuditData(subledger, glNumber)); }
	public SerializedObject getAllocationRequest(String proxy, String start, String end, String number) { return wrap(StandInTools.getAllocationRequest(server.getDocuments().getFiscalPeriods(), start, end, number)); }
	public void prepareAllocator(String proxy, double amount, int precision, int startPeriod, int endPeriod) { server.getTools().prepareAllocator(this, amount, precision, startPeriod, endPeriod); }
	public SerializedObject getOpenItemMatchGroups(String proxy, boolean openOnly) { return wrap(server.getTools().getOpenItemMatchGroups(this, openOnly)); }
	public SerializedObject getOpenItemList(String proxy, int group) { return wrap(server.getTools().getOpenItemList(this, group)); }
	public SerializedObject getOpenItemListForMatch(String proxy, String match, int subledger) { return wrap(server.getTools().getOpenItemListForMatch(this, match, subledger)); }
	public boolean moveOpenItem(String proxy, int item, int from, int to, boolean splinter) { return server.getTools().moveOpenItem(this, server.getDocuments().session(this, (String) null).clientId, item, from, to, splinter); }
	public SerializedObject getLinkedGroups(String proxy, int group, int item) { return wrap(server.getTools().getLinkedGroups(this, group, item)); }
	public SerializedObject getSelectionRowsForSplitRow(String proxy, int row) { return wrap(server.getTools().getSelectionRowsForSplitRow(this, row)); }
	public boolean movePrimaryOpenItem(String proxy, int from, int to) { return server.getTools().movePrimaryOpenItem(this, from, to); }
	public void addOpenItem(String proxy, String match, double amount) { server.getTools().addOpenItem(this, match, amount); }
	public int getFieldDataType(String proxy, short column) { return 0; }
	public SerializedObject getAccountPayableData(String proxy) { return wrap(server.getTools().getAccountPayableData()); }
	public SerializedObject getCheckPackets(String proxy, String date) { return wrap(server.getTools().getCheckPackets(this, date)); }
	public SerializedObject getFieldData(String proxy, String subledger) { return wrap(server.getTools().getFieldData(subledger)); }
	public void loadOpenItemsForChecks(String proxy, String a, String b, String c, String d, String e) { server.getTools().loadOpenItemsForChecks(this, server.getDocuments().session(this, (String) null).clientId, a, b, c, d, e); }
	public int getCheckAmountPrecision(String proxy) { return 2; }
	public SerializedObject getPayPacket(String proxy, double amount, int row, int index) { return wrap(server.getTools().getPayPacket(this, amount, row, index)); }
	public void setCheckNumber(String proxy, String number) { server.getTools().setCheckNumber(this, number); }
	public String getCheckNumber(String proxy) { return server.getTools().getCheckNumber(this); }
	public SerializedObject paySelectedAccount(String proxy, PayGroupPacket payGroup) { return wrap(server.getTools().paySelectedAccount(this, payGroup)); }
	public SerializedObject getSuggestedDistributions(String proxy) { return wrap(server.getTools().getSuggestedDistributions()); }
	public SerializedObject getDistributionBundle(String proxy, String bundleName) { return wrap(server.getTools().getDistributionBundle(bundleName)); }
	public boolean saveDistributionBundle(String proxy, String bundleName, String description, SuggestedDistributionBundle bundle) { return server.getTools().saveDistributionBundle(bundleName, description, bundle); }
	public boolean deleteDistributionBundle(String proxy, String bundleName) { return server.getTools().deleteDistributionBundle(bundleName); }

	// ---- chart of accounts (tags 8, 9)

	public void setCurrentAccount(String prefix, String account) { server.getAccounts().setCurrentAccount(name, prefix, account); }
	public SerializedObject getAccountLevels() { return wrap(server.getChart().getLevels()); }
	public SerializedObject getAccountStructureNames() { return wrap(server.getAccounts().getStructureNames()); }
	public SerializedObject getAccountStructureSizes() { return wrap(server.getAccounts().getStructureSizes()); }
	public SerializedObject getAccountComponents(int level, int appTag) { return wrap(server.getChart().getComponents(level)); }
	public SerializedObject getAccountPacketList(String pathCode, boolean withAccounts) { return wrap(server.getAccounts().getPacketList(pathCode, withAccounts)); }
	public void addAccounts(String unused, String parentPrefix, SerializedObject accounts) { server.getAccounts().addAccounts(parentPrefix, (Vector) accounts.getData()); }
	public SerializedObject getSubledgerList() { return wrap(server.getAccounts().getSubledgerList()); }
	public SerializedObject getTransactionTemplate(String templateName, String clone) { return wrap(server.getAccounts().getTransactionTemplate(templateName, clone)); }
	public boolean attachSubledger(String subledgerName) { return server.getAccounts().attachSubledger(name, subledgerName); }
	public void setAccountLocked(boolean locked) { server.getAccounts().setLocked(name, locked); }
	public void setAllocation(byte allocation) { server.getAccounts().setAllocation(name, allocation); }
	public boolean setOpenItemAccount(boolean openItem) { return server.getAccounts().setOpenItemAccount(name, openItem); }
	public void setPrimaryOpenItemSign(byte sign) { server.getAccounts().setPrimaryOpenItemSign(name, sign); }
	public void setMatchField(short field) { server.getAccounts().setMatchField(name, field); }
	public void setMatchingStrategy(byte strategy) { server.getAccounts().setMatchingStrategy(name, strategy); }
	public void setCheckWritingAccount(boolean checkWriting) { server.getAccounts().setCheckWriting(name, checkWriting); }
	public void setPayToField(String field) { server.getAccounts().setPayToField(name, field); }
	public void setDueDateField(String field) { server.getAccounts().setDueDateField(name, field); }
	public void setSourceDocument(String documentName) { server.getAccounts().setSourceDocument(name, documentName); }
	public void setBankAccount(String account) { server.getAccounts().setBankAccount(name, account); }
	public void setDiscountAccount(String account) { server.getAccounts().setDiscountAccount(name, account); }
	public void copyAccounts(SerializedObject sources, SerializedObject targetPath) { server.getAccounts().copyAccounts(this, (Vector) sources.getData(), (Vector) targetPath.getData()); }
	public boolean deleteAccounts(SerializedObject pathAndSelection) { return server.getAccounts().deleteAccounts((Vector) pathAndSelection.getData()); }
	public void setAccountChartPreferences(boolean copyLocks, boolean copyAllocations, int copyControls) { server.getAccounts().setPreferences(name, copyLocks, copyAllocations, copyControls); }
	public boolean addAccountComponent(String code, String description, int level) { return server.getAccounts().addComponent(code, description, level); }
	public SerializedObject getZeroBalancingData(int kind) { return wrap(server.getChart().getZeroBalancingData(kind)); }
	public void setZeroBalancingData(SerializedObject data, int kind) { server.getChart().setZeroBalancingData((Vector) data.getData(), kind); }
	public void setEntityBalancingLevel(int level) { server.getChart().setEntityBalancingLevel(level); }
	public void saveComponents(SerializedObject components, int level) { server.getChart().saveComponents((Vector) components.getData(), level); }
	public boolean canDeleteComponent(String code, int level) { return !server.getChart().isComponentUsed(code, level); }
	public boolean isChartCreated() { return server.getChart().isCreated(); }
	public void createAccountChart(SerializedObject levels) { server.getChart().createAccountChart((Vector) levels.getData()); }
	public void destroyAccountChart() { server.getChart().destroyAccountChart(); }
	public SerializedObject validateTableName(String oldName, String newName) { return wrap(server.getChart().validateTableName(oldName, newName)); }
	public SerializedObject validateTableSize(String name, int oldSize, int newSize) { return wrap(server.getChart().validateTableSize(name, oldSize, newSize)); }
	public boolean deleteAccountLevel(String name) { return server.getChart().deleteAccountLevel(name); }
}
