// A stand-in for the accounting server, for running and testing the client. It is not part of the client.

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The accounting documents kept by the stand-in server (Accounting Data Entry, tag 23): the source-document
 * types, the "Common" transaction template, the fiscal periods, the saved and posted documents, the saved
 * Find criteria sets, and the work of each client window on its documents.
 *
 * How documents and lines are kept:
 * - a document is a TransactionDocument whose lineList holds TransactionLines. Its status is 6 while edited,
 *   5 once saved, 0 once posted; its completionStatus is 1 (Completed) when its lines balance, 2 (Suspended)
 *   when not, 0 once posted.
 * - a line's commonContainer holds one QuestionDataWrapper per column, in the order of the LINE_ constants
 *   below; a column shown in the template carries the template question's number, the others carry 0.
 * - stored (saved or posted) documents are copies kept in "stored", in transaction-number order; Find and
 *   Revert to Saved read them. A client's own list ("Session.documents") is in the order of its document
 *   browser, which every index sent by the client refers to.
 * - a Session is one Accounting Data Entry window (connection name + client id). It holds the document type
 *   chosen with Source, the index of the current document (-1: the next line starts a new document), the
 *   index of the selected line, and "record": the template's field texts as the client sent them.
 * - getPostedLines() gives the lines of the posted documents, for reports.
 */
public class StandInDocuments
{
	public static final String TEMPLATE = "Common";

	/** The GL prefix of a line whose GL number is to pick it. */
	public static final String ANY_PREFIX = "*";

	// question numbers of the "Common" template
	public static final int PREFIX = 1, ACCOUNT = 2, AMOUNT = 3, DATE = 4, PERIOD = 5, REFERENCE = 6, DESCRIPTION = 7, SUBLEDGER = 8;

	// columns of a line's commonContainer (TransactionLine reads 4, 5 and 8 by position)
	public static final int LINE_PREFIX = 0, LINE_ACCOUNT = 1, LINE_AMOUNT = 2, LINE_DATE = 3, LINE_GL_NUMBER = 4,
		LINE_SUBLEDGER_NUMBER = 5, LINE_REFERENCE = 6, LINE_DESCRIPTION = 7, LINE_PERIOD_NUMBER = 8, LINE_PERIOD = 9;

	/** The work of one client window. */
	public static class Session
	{
		String connection;
		int clientId;
		String userName = "";
		DocumentDataPacket documentType;
		Vector documents = new Vector();		// TransactionDocument, in the client's browser order
		int currentDocument = -1;				// -1: the next line starts a new document
		int currentLine = -1;
		Hashtable record = new Hashtable();		// Integer question number -> String text
	}

	private StandInServer server;
	private Vector documentTypes = new Vector();	// DocumentDataPacket
	private Vector fiscalPeriods = new Vector();	// FiscalPeriod
	private Vector stored = new Vector();			// TransactionDocument, saved or posted
	private Vector criteriaSets = new Vector();		// SearchCriteriaSet
	private Hashtable sessions = new Hashtable();	// "connection/clientId" -> Session
	private Hashtable proxies = new Hashtable();	// "connection/proxy" -> Session
	private Hashtable lastSessions = new Hashtable();	// connection -> Session last used
	private int lastTransactionNumber = 0;

	public StandInDocuments(StandInServer server)
	{
		this.server = server;
		documentTypes.addElement(documentType(1, "JE", "General journal", ' '));
		documentTypes.addElement(documentType(2, "CR", "Cash receipts", 'Z'));

		// the months of this year, the first of them closed
		int year = Calendar.getInstance().get(Calendar.YEAR);
		for (int month = 1; month <= 12; month++)
		{
			Calendar end = Calendar.getInstance();
			end.clear();
			end.set(year, month - 1, 1);
			FiscalPeriod period = new FiscalPeriod();
			period.setInternalNumber((short) month);
			period.setVisualNumber((short) month);
			period.setYear(year);
			period.setStartDate(String.format("%04d%02d01", year, month));
			period.setEndDate(String.format("%04d%02d%02d", year, month, end.getActualMaximum(Calendar.DAY_OF_MONTH)));
			period.setOpen(month != 1);
			fiscalPeriods.addElement(period);
		}
	}

	private static DocumentDataPacket documentType(int number, String name, String description, char doneFlag)
	{
		DocumentDataPacket type = new DocumentDataPacket();
		type.setNumber((short) number);
		type.setName(name);
		type.setDescription(description);
		type.setType('A');
		type.setDoneFlag(doneFlag);
		return type;
	}

	// ---- sessions

	/** The session of a client window; a new one asks the client for its user name. */
	synchronized Session session(StandInConnection connection, int clientId)
	{
		String key = connection.getName() + "/" + clientId;
		Session session = (Session) sessions.get(key);
		if (session == null)
		{
			final Session created = new Session();
			created.connection = connection.getName();
			created.clientId = clientId;
			sessions.put(key, created);
			connection.callBack(a -> created.userName = a.getUserName());
			session = created;
		}
		lastSessions.put(connection.getName(), session);
		return session;
	}

	/** The session of a client window that also sends its proxy: the proxy is remembered for it. */
	synchronized Session session(StandInConnection connection, int clientId, String proxy)
	{
		Session session = session(connection, clientId);
		if (proxy != null)
			proxies.put(connection.getName() + "/" + proxy, session);
		return session;
	}

	/** The session of a proxy, else the session last used on that connection. */
	synchronized Session session(StandInConnection connection, String proxy)
	{
		Session session = (Session) proxies.get(connection.getName() + "/" + proxy);
		return (session != null) ? session : (Session) lastSessions.get(connection.getName());
	}

	// ---- document types, templates, fiscal periods

	public synchronized Vector getDocumentList()
	{
		return new Vector(documentTypes);
	}

	/** Every document type is entered with the "Common" template. */
	public String getTemplateForDocument(String documentName)
	{
		return TEMPLATE;
	}

	public String getTemplateForTrigger(String prefix, String account, String documentName, byte sign)
	{
		return TEMPLATE;
	}

	/** The "Common" transaction template; null for any other name. */
	public TemplatePacket getTemplate(String name, String clone)
	{
		if (!TEMPLATE.equals(name))
			return null;
		TemplatePacket template = new TemplatePacket();
		template.setPacketArray(templateQuestions());
		template.setFirstField(usesPrefix() ? PREFIX : ACCOUNT);
		template.setLastField(DESCRIPTION);
		template.setBoxFrame(0, 0, 600, 150);
		return template;
	}

	/** The questions of the "Common" template: a prefix (when the chart has prefix levels), a GL number, a
		subledger account (for GL accounts with a subledger attached), an amount, a document date, a period button, a reference and a description. */
	private Vector templateQuestions()
	{
		Vector questions = new Vector();
		if (usesPrefix())
			questions.addElement(question(PREFIX, ACCOUNT, "GL prefix", "SF_Prefix", 9, prefixLength(), 10, 10, 100, true));
		questions.addElement(question(ACCOUNT, SUBLEDGER, "GL number", "SF_Account", 10, accountLength(), 200, 10, 90, true));
		questions.addElement(question(SUBLEDGER, AMOUNT, "Subledger", "SF_Subledger", 20, 10, 10, 115, 110, false));
		MasterQuestionPacket amount = question(AMOUNT, DATE, "Amount", "SF_Amount", 4, 12, 410, 10, 110, true);
		amount.setPrecision(2);
		amount.setTextAlignment(2);
		questions.addElement(amount);
		questions.addElement(question(DATE, PERIOD, "Date", "SF_DocumentDate", 0, 10, 10, 45, 90, true));
		MasterQuestionPacket period = question(PERIOD, REFERENCE, "Period", "SF_AccountingPeriod", 7, 5, 200, 45, 60, false);
		period.setShowAsButton(true);
		period.setText("");
		questions.addElement(period);
		questions.addElement(question(REFERENCE, DESCRIPTION, "Reference", "SF_DocReferenceNo", 1, 15, 410, 45, 110, false));
		questions.addElement(question(DESCRIPTION, 0, "Description", "SF_Description", 1, 40, 10, 80, 400, false));
		return questions;
	}

	private static MasterQuestionPacket question(int number, int next, String title, String systemName, int dataType,
		int length, int x, int y, int fieldWidth, boolean mandatory)
	{
		MasterQuestionPacket question = new MasterQuestionPacket(systemName, title, dataType);
		question.setNumber(number);
		question.setNextNumber(next);
		question.setTitle(title);
		question.setQuestionType(0);
		question.setSmartAction(0);
		question.setAccessMask(0x02);
		question.setEditable(true);
		question.setMandatory(mandatory);
		question.setTextLength(length);
		question.setStyle(2);
		question.setTextBorderType(2);
		question.setTitleFontName("SansSerif", 12, false, false);
		question.setTextFontName("SansSerif", 12, false, false);
		question.setFieldSize(fieldWidth, 22);
		question.setBoxFrame(x, y, fieldWidth + 90, 26);
		question.setColumnWidth(fieldWidth);
		return question;
	}

	/** The template's questions, as the columns the line browser may show. */
	public Vector getAllPackets()
	{
		return templateQuestions();
	}

	public synchronized Vector getFiscalPeriods()
	{
		return (Vector) copy(fiscalPeriods);
	}

	/** Opens the period with the internal number of the one sent; every connected client then reloads its periods. */
	public synchronized void reopenPeriod(FiscalPeriod sent)
	{
		FiscalPeriod period = periodByNumber(sent.getInternalNumber());
		if (period != null)
			period.setOpen(true);
		server.callBackAll(Anchor::reloadFiscalPeriodsTable);
	}

	private FiscalPeriod periodByNumber(int internalNumber)
	{
		for (int i = 0; i < fiscalPeriods.size(); i++)
			if (((FiscalPeriod) fiscalPeriods.elementAt(i)).getInternalNumber() == internalNumber)
				return (FiscalPeriod) fiscalPeriods.elementAt(i);
		return null;
	}

	/** The period of a date (yyyymmdd), or null. */
	private FiscalPeriod periodOfDate(String date)
	{
		for (int i = 0; date != null && i < fiscalPeriods.size(); i++)
		{
			FiscalPeriod period = (FiscalPeriod) fiscalPeriods.elementAt(i);
			if (date.compareTo(period.getStartDate()) >= 0 && date.compareTo(period.getEndDate()) <= 0)
				return period;
		}
		return null;
	}

	/** The period shown as "yy/nn", or null. */
	private FiscalPeriod periodOfString(String text)
	{
		for (int i = 0; text != null && i < fiscalPeriods.size(); i++)
			if (((FiscalPeriod) fiscalPeriods.elementAt(i)).getPeriodString().equals(text))
				return (FiscalPeriod) fiscalPeriods.elementAt(i);
		return null;
	}

	// ---- the fields being entered

	/** Chooses the type of the documents the window starts; the current document stays. */
	public synchronized Vector setNewDocument(Session session, String documentName)
	{
		for (int i = 0; i < documentTypes.size(); i++)
			if (((DocumentDataPacket) documentTypes.elementAt(i)).getName().equals(documentName))
				session.documentType = (DocumentDataPacket) documentTypes.elementAt(i);
		session.record.clear();
		return new Vector();
	}

	/** Merges the client's queued edits (EditedDataPacket) into the fields being entered. */
	public synchronized void updateEditedFields(Session session, Vector edited)
	{
		for (int i = 0; edited != null && i < edited.size(); i++)
		{
			EditedDataPacket packet = (EditedDataPacket) edited.elementAt(i);
			setField(session, packet.getNumber(), packet.getText());
		}
	}

	public synchronized Vector setTextField(Session session, int questionNumber, String text)
	{
		setField(session, questionNumber, text);
		return new Vector();
	}

	private static void setField(Session session, int questionNumber, String text)
	{
		session.record.put(Integer.valueOf(questionNumber), (text == null) ? "" : text);
	}

	private static String field(Session session, int questionNumber)
	{
		String text = (String) session.record.get(Integer.valueOf(questionNumber));
		return (text == null) ? "" : text.trim();
	}

	// ---- lines

	/**
	 * Adds a line built from the fields entered. Without a current document it starts one, appended to the
	 * window's list and returned first; else the line itself is returned first. The last element is the
	 * fields the template shows next: the document's date, period and reference, and the amount that
	 * balances the document.
	 */
	public synchronized Vector enterLine(Session session, Vector edited)
	{
		updateEditedFields(session, edited);
		TransactionLine line = buildLine(session);
		Vector result = new Vector();
		TransactionDocument document;
		if (session.currentDocument < 0 || session.currentDocument >= session.documents.size())
		{
			document = newDocument(session);
			document.getLineList().addElement(line);
			session.documents.addElement(document);
			session.currentDocument = session.documents.size() - 1;
			result.addElement(document);
		}
		else
		{
			document = (TransactionDocument) session.documents.elementAt(session.currentDocument);
			document.getLineList().addElement(line);
			result.addElement(line);
		}
		edited(document);
		Vector fields = nextFields(session, document);
		if (session.documentType != null && session.documentType.getDoneFlag() == 'Z' && document.getBalance() == 0.0)
			session.currentDocument = -1;
		session.currentLine = -1;
		result.addElement(fields);
		return result;
	}

	/** Replaces the selected line of the current document with one built from the fields entered. */
	public synchronized Vector changeLine(Session session, Vector edited)
	{
		updateEditedFields(session, edited);
		TransactionDocument document = (TransactionDocument) session.documents.elementAt(session.currentDocument);
		TransactionLine line = buildLine(session);
		document.getLineList().setElementAt(line, session.currentLine);
		edited(document);
		Vector result = new Vector();
		result.addElement(line);
		result.addElement(nextFields(session, document));
		if (session.documentType != null && session.documentType.getDoneFlag() == 'Z' && document.getBalance() == 0.0)
			session.currentDocument = -1;
		session.currentLine = -1;
		return result;
	}

	/** Makes a line of the current document the selected one; its fields become the fields entered. */
	public synchronized Vector selectRow(Session session, int lineIndex)
	{
		session.currentLine = lineIndex;
		session.record.clear();
		Vector fields = new Vector();
		if (session.currentDocument < 0)
			return fields;
		TransactionDocument document = (TransactionDocument) session.documents.elementAt(session.currentDocument);
		TransactionLine line = document.getLineAt(lineIndex);
		if (line == null)
			return fields;
		setField(session, PREFIX, line.getPrefix());
		setField(session, ACCOUNT, line.getAccount());
		setField(session, AMOUNT, formatAmount(line.getAmount()));
		setField(session, DATE, text(line, LINE_DATE));
		setField(session, PERIOD, line.getPeriod());
		setField(session, REFERENCE, text(line, LINE_REFERENCE));
		setField(session, DESCRIPTION, text(line, LINE_DESCRIPTION));
		setField(session, SUBLEDGER, line.getSubledger());
		return fields;
	}

	public synchronized void deleteDocumentLine(Session session, int lineIndex)
	{
		TransactionDocument document = (TransactionDocument) session.documents.elementAt(session.currentDocument);
		document.getLineList().removeElementAt(lineIndex);
		edited(document);
		session.currentLine = -1;
	}

	/** A line of the fields entered; its period comes from the Period field, else from the date. */
	private TransactionLine buildLine(Session session)
	{
		String prefix = usesPrefix() ? field(session, PREFIX) : "";
		String account = field(session, ACCOUNT);
		String date = field(session, DATE);
		FiscalPeriod period = periodOfString(field(session, PERIOD));
		if (period == null)
			period = periodOfDate(date);

		Vector common = new Vector();
		common.addElement(wrapper(PREFIX, prefix));
		common.addElement(wrapper(ACCOUNT, account));
		QuestionDataWrapper amount = wrapper(AMOUNT, null);
		amount.setDoubleValue(parseAmount(field(session, AMOUNT)));
		common.addElement(amount);
		common.addElement(wrapper(DATE, date));
		common.addElement(wrapper(0, null));
		common.addElement(wrapper(0, null));
		common.addElement(wrapper(REFERENCE, field(session, REFERENCE)));
		common.addElement(wrapper(DESCRIPTION, field(session, DESCRIPTION)));
		common.addElement(wrapper(0, null));
		common.addElement(wrapper(PERIOD, (period == null) ? "" : period.getPeriodString()));

		TransactionLine line = new TransactionLine();
		line.setCommonContainer(common);
		line.setAmountWrapperIndex(LINE_AMOUNT);
		line.setDocDateWrapperIndex(LINE_DATE);
		line.setPeriodWrapperIndex(LINE_PERIOD);
		line.setAmountPrecision(2);
		line.setPrefix(prefix);
		line.setAccount(account);
		line.setPeriod((period == null) ? "" : period.getPeriodString());
		line.setTemplateName(TEMPLATE);
		line.setStatus(1);
		line.setMatchStrategy(' ');
		line.setInternalAccountNumber(accountNumber(prefix, account));
		line.setInternalSubledgerNumber(0);
		if (field(session, SUBLEDGER).length() > 0)
			line.setSubledger(field(session, SUBLEDGER));
		if (period != null)
		{
			line.setFiscalPeriod(period.getInternalNumber());
			line.setFiscalYear(period.getYear());
		}
		return line;
	}

	private static QuestionDataWrapper wrapper(int questionNumber, String text)
	{
		QuestionDataWrapper wrapper = new QuestionDataWrapper();
		wrapper.setQuestionNumber(questionNumber);
		if (text != null)
			wrapper.setString(text);
		else
			wrapper.setIntegerValue(0);
		return wrapper;
	}

	private static String text(TransactionLine line, int column)
	{
		String text = ((DataWrapper) line.getCommonContainer().elementAt(column)).getString();
		return (text == null) ? "" : text;
	}

	private static double parseAmount(String text)
	{
		try
		{
			return Double.parseDouble(text.replace(DataBase.moneyPrefix == null ? "$" : DataBase.moneyPrefix, "").replace(",", "").trim());
		}
		catch (NumberFormatException e)
		{
			return 0.0;
		}
	}

	private static String formatAmount(double amount)
	{
		return String.format("%.2f", amount);
	}

	/** The fields after a line: the prefix and the document-level fields stay, the amount is what balances the document. */
	private static Vector nextFields(Session session, TransactionDocument document)
	{
		double balance = document.getBalance();
		Hashtable kept = new Hashtable();
		int[] keep = {PREFIX, DATE, PERIOD, REFERENCE};
		for (int i = 0; i < keep.length; i++)
			kept.put(Integer.valueOf(keep[i]), field(session, keep[i]));
		kept.put(Integer.valueOf(AMOUNT), (balance == 0.0) ? "" : formatAmount(-balance));
		session.record = kept;

		Vector fields = new Vector();
		fields.addElement(new SFJavaQuestionContent(PREFIX, field(session, PREFIX), false, null));
		fields.addElement(new SFJavaQuestionContent(DATE, field(session, DATE), false, null));
		fields.addElement(new SFJavaQuestionContent(PERIOD, field(session, PERIOD), false, null));
		fields.addElement(new SFJavaQuestionContent(REFERENCE, field(session, REFERENCE), false, null));
		fields.addElement(new SFJavaQuestionContent(AMOUNT, field(session, AMOUNT), false, null));
		return fields;
	}

	// ---- documents

	private TransactionDocument newDocument(Session session)
	{
		DocumentDataPacket type = (session.documentType != null) ? session.documentType
			: (DocumentDataPacket) documentTypes.firstElement();
		TransactionDocument document = new TransactionDocument();
		document.setLineList(new Vector());
		document.setDocumentName(type.getName());
		document.setIdNumber(type.getNumber());
		document.setType(type.getType());
		document.setTransactionNumber(++lastTransactionNumber);
		document.setUserId(session.userName);
		return document;
	}

	/** A new document of the window made of lines built elsewhere (a check), appended to its list. */
	public synchronized TransactionDocument addDocument(Session session, Vector lines)
	{
		TransactionDocument document = newDocument(session);
		document.setLineList(lines);
		edited(document);
		session.documents.addElement(document);
		return document;
	}

	/** Marks a document as changed and not saved, and works out its completion from its balance. */
	private static void edited(TransactionDocument document)
	{
		document.setStatus(6);
		document.setSaved(false);
		document.setCompletionStatus((document.getBalance() == 0.0) ? 1 : 2);
		stamp(document);
	}

	private static void stamp(TransactionDocument document)
	{
		Date now = new Date();
		document.setDate(new SimpleDateFormat("yyyyMMdd").format(now));
		document.setTime(new SimpleDateFormat("HHmmss").format(now));
	}

	public synchronized void selectDocument(Session session, int documentIndex)
	{
		session.currentDocument = documentIndex;
		session.currentLine = -1;
		session.record.clear();
	}

	/** The next line starts a new document. */
	public synchronized TransactionDocument startNewDocument(Session session)
	{
		session.currentDocument = -1;
		session.currentLine = -1;
		session.record.clear();
		return null;
	}

	/** Saves a document: status 5; it is stored so that Find and Revert to Saved find it. */
	public synchronized TransactionDocument saveCurrentDocument(Session session, int documentIndex)
	{
		TransactionDocument document = (TransactionDocument) session.documents.elementAt(documentIndex);
		if (!document.isPosted())
		{
			document.setStatus(5);
			document.setSaved(true);
			document.setCompletionStatus((document.getBalance() == 0.0) ? 1 : 2);
			stamp(document);
			store(document);
		}
		session.currentDocument = -1;
		return document;
	}

	/** Posts a saved, balanced document: status 0, completion "Posted"; its lines go to the reports' ledger. */
	public synchronized TransactionDocument postCurrentDocument(Session session, int documentIndex)
	{
		TransactionDocument document = (TransactionDocument) session.documents.elementAt(documentIndex);
		if (document.isPostable())
		{
			document.setStatus(0);
			document.setCompletionStatus(0);
			document.setPosted(true);
			stamp(document);
			store(document);
			for (int i = 0; i < document.getNumberOfLines(); i++)
			{
				TransactionLine line = document.getLineAt(i);
				String account = (line.getPrefix().length() > 0) ? line.getPrefix() + "-" + line.getAccount() : line.getAccount();
				String description = document.getDocumentName() + " " + document.getTransactionNumber() + " "
					+ text(line, LINE_REFERENCE) + " " + text(line, LINE_DESCRIPTION);
				server.getReports().addPosting(account, line.getAmount(), description.trim(), text(line, LINE_DATE));
			}
		}
		session.currentDocument = -1;
		return document;
	}

	/** The stored copy of a document replaces the edited one; a document never saved stays as it is. */
	public synchronized TransactionDocument revertToSaved(Session session, int documentIndex)
	{
		TransactionDocument document = (TransactionDocument) session.documents.elementAt(documentIndex);
		TransactionDocument saved = storedDocument(document.getTransactionNumber());
		if (saved != null)
		{
			document = (TransactionDocument) copy(saved);
			session.documents.setElementAt(document, documentIndex);
		}
		session.currentDocument = documentIndex;
		session.currentLine = -1;
		return document;
	}

	/** Deletes a document that is not posted, also from the stored ones; true when it is gone. */
	public synchronized boolean deleteCurrentDocument(Session session, int documentIndex)
	{
		if (documentIndex < 0 || documentIndex >= session.documents.size())
			return false;
		TransactionDocument document = (TransactionDocument) session.documents.elementAt(documentIndex);
		if (document.isPosted())
			return false;
		session.documents.removeElementAt(documentIndex);
		TransactionDocument saved = storedDocument(document.getTransactionNumber());
		if (saved != null)
			stored.removeElement(saved);
		session.currentDocument = -1;
		session.currentLine = -1;
		return true;
	}

	private void store(TransactionDocument document)
	{
		TransactionDocument saved = storedDocument(document.getTransactionNumber());
		TransactionDocument copy = (TransactionDocument) copy(document);
		if (saved != null)
			stored.setElementAt(copy, stored.indexOf(saved));
		else
			stored.addElement(copy);
	}

	private TransactionDocument storedDocument(int transactionNumber)
	{
		for (int i = 0; i < stored.size(); i++)
			if (((TransactionDocument) stored.elementAt(i)).getTransactionNumber() == transactionNumber)
				return (TransactionDocument) stored.elementAt(i);
		return null;
	}

	/** The lines of the posted documents (copies), for reports. */
	public synchronized Vector getPostedLines()
	{
		Vector lines = new Vector();
		for (int i = 0; i < stored.size(); i++)
		{
			TransactionDocument document = (TransactionDocument) stored.elementAt(i);
			if (document.isPosted())
				lines.addAll(((TransactionDocument) copy(document)).getLineList());
		}
		return lines;
	}

	// ---- Find

	/**
	 * Finds the stored documents that the where clause selects and pushes them to the client, in order, with
	 * addDocumentToContainer; they become the window's list. A document is selected when one of its lines
	 * meets every condition ("SF_TXVTransaction.<field> <operator> <value>", joined by "and"; "order by" sorts).
	 */
	public void search(StandInConnection connection, Session session, String where)
	{
		Vector found = new Vector();
		synchronized (this)
		{
			Query query = new Query(where);
			for (int i = 0; i < stored.size(); i++)
			{
				TransactionDocument document = (TransactionDocument) stored.elementAt(i);
				if (query.selects(document))
					found.addElement(copy(document));
			}
			query.sort(found);
			session.documents = found;
			session.currentDocument = -1;
			session.currentLine = -1;
		}
		final int clientId = session.clientId;
		for (int i = 0; i < found.size(); i++)
		{
			final SerializedObject document = wrap(found.elementAt(i));
			connection.callBack(a -> a.addDocumentToContainer(clientId, document));
		}
	}

	/** The fields Find offers: the document's, then the template's; the same fields for the sort order. */
	public Vector getSearchSortData()
	{
		Vector search = new Vector();
		Vector sort = new Vector();
		addSearchField(search, sort, "SF_DocName", "Document", 1);
		addSearchField(search, sort, "SF_TX", "TX number", 2);
		addSearchField(search, sort, "SF_Posted", "Status", 1);
		Vector questions = templateQuestions();
		for (int i = 0; i < questions.size(); i++)
		{
			MasterQuestionPacket question = (MasterQuestionPacket) questions.elementAt(i);
			addSearchField(search, sort, question.systemName(), question.title(), question.dataType());
		}
		SearchFieldData divider = new SearchFieldData();
		divider.setCellType(1);
		search.insertElementAt(divider, 0);
		SortOrderData sortDivider = new SortOrderData();
		sortDivider.setCellType(SortOrderData.NOT_SORT_TYPE);
		sort.insertElementAt(sortDivider, 0);
		Vector data = new Vector();
		data.addElement(search);
		data.addElement(sort);
		return data;
	}

	private static void addSearchField(Vector search, Vector sort, String systemName, String userName, int dataType)
	{
		SearchFieldData field = new SearchFieldData();
		field.setSystemName(systemName);
		field.setUserName(userName);
		field.setDataType(dataType);
		search.addElement(field);
		SortOrderData order = new SortOrderData();
		order.setSystemName(systemName);
		order.setUserName(userName);
		order.setDataType(dataType);
		order.setSequence(sort.size());
		sort.addElement(order);
	}

	/** The saved criteria sets, or null when there are none. */
	public synchronized Vector getSearchCriteria()
	{
		return criteriaSets.isEmpty() ? null : new Vector(criteriaSets);
	}

	/** Saves a criteria set; one of the same name is replaced. */
	public synchronized void saveSearchCriteria(SearchCriteriaSet criteria)
	{
		deleteSearchCriteria(criteria.getOptionName());
		criteriaSets.addElement(criteria);
	}

	public synchronized void deleteSearchCriteria(String name)
	{
		for (int i = criteriaSets.size() - 1; i >= 0; i--)
			if (((SearchCriteriaSet) criteriaSets.elementAt(i)).getOptionName().equals(name))
				criteriaSets.removeElementAt(i);
	}

	// ---- GL prefixes and accounts, from the chart

	private boolean usesPrefix()
	{
		return server.getChart().getLevels().size() > 1;
	}

	private int prefixLength()
	{
		Vector levels = server.getChart().getLevels();
		int length = 0;
		for (int i = 0; i < levels.size() - 1; i++)
			length += ((AccountLevel) levels.elementAt(i)).getLength();
		return length;
	}

	private int accountLength()
	{
		Vector levels = server.getChart().getLevels();
		return levels.isEmpty() ? 10 : ((AccountLevel) levels.lastElement()).getLength();
	}

	/** [0, prefix name, names of its codes] for a prefix of the chart (a code of every prefix level), [0, "Any prefix"]
		for ANY_PREFIX, else [1, message]. */
	public Vector validatePrefix(String prefix)
	{
		Vector result = new Vector();
		if (ANY_PREFIX.equals(prefix.trim()))
		{
			result.addElement(Integer.valueOf(0));
			result.addElement("Any prefix");
			return result;
		}
		Vector path = server.getAccounts().getPrefixPath(prefix);
		if (path.isEmpty() || path.size() != server.getChart().getLevels().size() - 1)
		{
			result.addElement(Integer.valueOf(1));
			result.addElement("GL prefix " + prefix.trim() + " is not in the chart of accounts");
			return result;
		}
		Vector names = new Vector();
		for (int i = 0; i < path.size(); i++)
			names.addElement(((AccountPacket) path.elementAt(i)).getDescription());
		result.addElement(Integer.valueOf(0));
		result.addElement(names.lastElement());
		result.addElement(names);
		return result;
	}

	/** [0, AccountData] for a GL number of the chart under the prefix, or for one the user picks when the line is entered
		(see choices), else [1, message]. */
	public Vector validateAccount(String prefix, String account)
	{
		prefix = (prefix == null) ? "" : prefix.trim();
		account = (account == null) ? "" : account.trim();
		AccountPacket packet = server.getAccounts().findAccount(prefix, account);
		Vector result = new Vector();
		if (packet == null && choices(prefix, account).size() > 0)
		{
			AccountData choice = new AccountData();
			choice.setPrefix(prefix);
			choice.setAccount(account);
			choice.setAccountName("To be picked");
			choice.setAllocation(' ');
			result.addElement(Integer.valueOf(0));
			result.addElement(choice);
			return result;
		}
		if (packet == null)
		{
			result.addElement(Integer.valueOf(1));
			result.addElement("GL number " + account + " is not in the chart of accounts");
			return result;
		}
		Vector path = server.getAccounts().getPrefixPath(prefix);
		String prefixName = path.isEmpty() ? "" : ((AccountPacket) path.lastElement()).getDescription();
		result.addElement(Integer.valueOf(0));
		result.addElement(new AccountData(prefix, account, prefixName, packet.getDescription(), packet.getSubledger(),
			packet.getSourceDocument(), packet.getPayToField(), packet.getDueDateField(), packet.getBankAccount(),
			packet.getDiscountAccount(), allocation(packet), packet.isAutomaticMatch() ? 'A' : 'S',
			packet.isPrimaryOnPositive() ? '+' : '-', server.getAccounts().getAccountNumber(prefix, account), packet.getMatchField()));
		return result;
	}

	/** The account's allocation flag: ' ' none, 'P' past and future, 'F' future only. */
	private static char allocation(AccountPacket packet)
	{
		switch (packet.getAllocation())
		{
			case 1:		return 'P';
			case 2:		return 'F';
			default:	return ' ';
		}
	}

	/** The prefixes of the chart, indented by level; the full ones holding the account (when given) are enabled. */
	public Vector getPrefixLevelData(String account)
	{
		Vector list = new Vector();
		addPrefixes(list, "", account, server.getChart().getLevels().size() - 1);
		return list;
	}

	private void addPrefixes(Vector list, String pathCode, String account, int prefixLevels)
	{
		Vector children = server.getAccounts().getPacketList(pathCode, false);
		for (int i = 0; i < children.size(); i++)
		{
			AccountPacket packet = (AccountPacket) children.elementAt(i);
			String code = pathCode + packet.getValue();
			boolean full = packet.getLevel() == prefixLevels - 1;
			PrefixSelectorData data = new PrefixSelectorData();
			data.setPrefix(code);
			data.setDescription(packet.getDescription());
			data.setLevel(packet.getLevel());
			data.setEnabled(full && (account == null || account.trim().length() == 0
				|| server.getAccounts().findAccount(code, account) != null));
			list.addElement(data);
			if (!full)
				addPrefixes(list, code, account, prefixLevels);
		}
	}

	/** The GL numbers of the chart under a prefix. */
	public Vector getAccountLevelData(String prefix)
	{
		Vector list = new Vector();
		Vector children = server.getAccounts().getPacketList((prefix == null) ? "" : prefix.trim(), true);
		for (int i = 0; i < children.size(); i++)
		{
			AccountPacket packet = (AccountPacket) children.elementAt(i);
			if (packet.isPrefix())
				continue;
			AccountSelectorData data = new AccountSelectorData();
			data.setAccount(packet.getValue());
			data.setDescription(packet.getDescription());
			data.setLocked(packet.isLocked());
			data.setAllocation(allocation(packet));
			data.setSubledger(packet.getSubledger());
			list.addElement(data);
		}
		return list;
	}

	/** What a line leaves the user to pick: for ANY_PREFIX the prefixes that hold the GL number (PrefixSelectorData),
		else the prefix's GL numbers that begin with the one given (AccountSelectorData); nothing without a GL number. */
	private Vector choices(String prefix, String account)
	{
		boolean anyPrefix = ANY_PREFIX.equals(prefix);
		if (account.length() == 0)
			return new Vector();
		Vector choices = anyPrefix ? getPrefixLevelData(account) : getAccountLevelData(prefix);
		for (int i = choices.size() - 1; i >= 0; i--)
			if (anyPrefix ? !((PrefixSelectorData) choices.elementAt(i)).isEnabled()
				: !((AccountSelectorData) choices.elementAt(i)).getAccount().startsWith(account))
				choices.removeElementAt(i);
		return choices;
	}

	/**
	 * Before a line is entered or changed: the client's edits join the fields entered; then a GL prefix ANY_PREFIX
	 * becomes the prefix that the user picks among those that hold the GL number, and a GL number that is only the
	 * beginning of the prefix's GL numbers becomes the one the user picks among them (one alone is taken without
	 * asking). The client makes these calls off its event thread and waits meanwhile.
	 */
	public void pickAccount(StandInConnection connection, Session session, Vector edited)
	{
		updateEditedFields(session, edited);
		String account = field(session, ACCOUNT);
		Vector prefixes = ANY_PREFIX.equals(field(session, PREFIX)) ? choices(ANY_PREFIX, account) : new Vector();
		String prefix = (prefixes.size() == 1) ? ((PrefixSelectorData) prefixes.firstElement()).getPrefix()
			: (prefixes.size() > 1) ? (String) connection.ask(a -> a.displayPrefixSelector(session.clientId,
				"GL prefix", "GL number " + account + " is under several prefixes", wrap(prefixes))) : null;
		if (prefix != null)
			setField(session, PREFIX, prefix);
		prefix = field(session, PREFIX);
		if (ANY_PREFIX.equals(prefix) || server.getAccounts().findAccount(prefix, account) != null)
			return;
		Vector accounts = choices(prefix, account);
		String picked = (accounts.size() == 1) ? ((AccountSelectorData) accounts.firstElement()).getAccount()
			: (accounts.size() > 1) ? (String) connection.ask(a -> a.displayAccountSelector(session.clientId,
				"GL number " + account + "...", wrap(accounts))) : null;
		if (picked != null)
			setField(session, ACCOUNT, picked);
	}

	/** The internal number of a GL account, 0 when it is not in the chart. */
	private int accountNumber(String prefix, String account)
	{
		return server.getAccounts().getAccountNumber(prefix, account);
	}

	// ---- helpers

	static SerializedObject wrap(Object data)
	{
		SerializedObject object = new SerializedObject();
		if (data != null)
			object.setData(data);
		return object;
	}

	/** A deep copy, through serialization. */
	static Object copy(Object object)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/** A where clause of Find, applied to documents: "<table>.<field> <operator> <value>" conditions joined by
		"and", an optional "order by <table>.<field> [ASC|DESC], ...". */
	static class Query
	{
		private static final String[] OPERATORS = {" NOT LIKE ", " LIKE ", " BETWEEN ", " >= ", " <= ", " <> ", " > ", " < ", " = "};
		private Vector conditions = new Vector();	// String[] {field, operator, value[, value]}
		private Vector order = new Vector();		// String[] {field, "ASC"|"DESC"}

		Query(String where)
		{
			String text = (where == null) ? "" : where.trim();
			if (text.toLowerCase().startsWith("where "))
				text = text.substring(6);
			int orderAt = text.toLowerCase().indexOf("order by ");
			if (orderAt >= 0)
			{
				String[] keys = text.substring(orderAt + 9).split(",");
				for (int i = 0; i < keys.length; i++)
				{
					String[] words = keys[i].trim().split("\\s+");
					order.addElement(new String[] {fieldName(words[0]), (words.length > 1) ? words[1].toUpperCase() : "ASC"});
				}
				text = text.substring(0, orderAt);
			}
			String[] parts = text.split(" and ");
			for (int i = 0; i < parts.length; i++)
			{
				String part = " " + parts[i].trim() + " ";
				for (int j = 0; j < OPERATORS.length; j++)
				{
					int at = part.toUpperCase().indexOf(OPERATORS[j]);
					if (at < 0)
						continue;
					String value = part.substring(at + OPERATORS[j].length()).trim();
					String[] condition;
					if (OPERATORS[j].equals(" BETWEEN "))
					{
						String[] range = value.split("(?i) AND ");
						condition = new String[] {fieldName(part.substring(0, at)), OPERATORS[j].trim(), unquote(range[0]), unquote(range[range.length - 1])};
					}
					else
						condition = new String[] {fieldName(part.substring(0, at)), OPERATORS[j].trim(), unquote(value)};
					conditions.addElement(condition);
					break;
				}
			}
		}

		private static String fieldName(String text)
		{
			text = text.trim();
			return text.substring(text.lastIndexOf('.') + 1);
		}

		private static String unquote(String text)
		{
			text = text.trim();
			if (text.startsWith("'") && text.endsWith("'") && text.length() >= 2)
				text = text.substring(1, text.length() - 1);
			if (DataBase.moneyPrefix != null && text.startsWith(DataBase.moneyPrefix))
				text = text.substring(DataBase.moneyPrefix.length());
			return text;
		}

		/** Whether one line of the document meets every condition. */
		boolean selects(TransactionDocument document)
		{
			for (int i = 0; i < document.getNumberOfLines(); i++)
			{
				boolean all = true;
				for (int j = 0; all && j < conditions.size(); j++)
					all = meets(document, document.getLineAt(i), (String[]) conditions.elementAt(j));
				if (all)
					return true;
			}
			return false;
		}

		private static boolean meets(TransactionDocument document, TransactionLine line, String[] condition)
		{
			String value = value(document, line, condition[0]);
			if (value == null)
				return false;
			String operator = condition[1];
			if (operator.endsWith("LIKE"))
			{
				String pattern = condition[2].toUpperCase().replace("%", ".*").replace("_", ".");
				return value.toUpperCase().matches(pattern) != operator.startsWith("NOT");
			}
			if (operator.equals("BETWEEN"))
				return compare(value, condition[2]) >= 0 && compare(value, condition[3]) <= 0;
			int comparison = compare(value, condition[2]);
			switch (operator)
			{
				case ">":	return comparison > 0;
				case "<":	return comparison < 0;
				case ">=":	return comparison >= 0;
				case "<=":	return comparison <= 0;
				case "<>":	return comparison != 0;
				default:	return comparison == 0;
			}
		}

		/** Numbers compare as numbers, other values as text. */
		private static int compare(String a, String b)
		{
			try
			{
				return Double.compare(Double.parseDouble(a.trim()), Double.parseDouble(b.trim()));
			}
			catch (NumberFormatException e)
			{
				return a.trim().compareTo(b.trim());
			}
		}

		/** The value of a field of a document and one of its lines, or null for an unknown field. */
		private static String value(TransactionDocument document, TransactionLine line, String field)
		{
			switch (field)
			{
				case "SF_ID":
				case "SF_TX":				return String.valueOf(document.getTransactionNumber());
				case "SF_DocName":			return document.getDocumentName();
				case "SF_Posted":			return (document.getCompletionStatus() == 0) ? "P" : (document.getCompletionStatus() == 1) ? "C" : "S";
				case "SF_DocType":			return String.valueOf((char) document.getType());
				case "SF_Prefix":			return line.getPrefix();
				case "SF_Account":			return line.getAccount();
				case "SF_Amount":			return String.valueOf(line.getAmount());
				case "SF_DocumentDate":		return text(line, LINE_DATE);
				case "SF_AccountingPeriod":	return line.getPeriod();
				case "SF_DocReferenceNo":	return text(line, LINE_REFERENCE);
				case "SF_Description":		return text(line, LINE_DESCRIPTION);
				default:					return null;
			}
		}

		/** Sorts documents by the "order by" keys, on their first lines. */
		void sort(Vector documents)
		{
			documents.sort((x, y) -> {
				TransactionDocument a = (TransactionDocument) x, b = (TransactionDocument) y;
				for (int i = 0; i < order.size(); i++)
				{
					String[] key = (String[]) order.elementAt(i);
					String va = value(a, a.getLineAt(0), key[0]), vb = value(b, b.getLineAt(0), key[0]);
					int comparison = compare((va == null) ? "" : va, (vb == null) ? "" : vb);
					if (comparison != 0)
						return key[1].equals("DESC") ? -comparison : comparison;
				}
				return 0;
			});
		}
	}
}
