// A stand-in for the accounting server, for running and testing the client. It is not part of the client.

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The tools of Accounting Data Entry kept by the stand-in server: open items and their match groups, checks
 * written for payables, allocations over fiscal periods, suggested distribution bundles and the audit data of
 * subledger accounts. Open items are the lines on open-item accounts, matched into groups by their match value;
 * each client's own state (the line the tools work on, the groups and checks it was shown) is kept per connection.
 */
public class StandInTools
{
	/** One open item: a line (or a splinter of one) in a match group. */
	static class Item
	{
		TransactionLine line;
		Object owner;			// the document line it came from (the same for all splinters of that line)
		int transaction;		// TX number of its document
		boolean posted;
		boolean splintered;
	}

	/** A match group of one account (prefix, account, subledger). */
	static class Group
	{
		String key;
		String name;
		Vector items = new Vector();	// Item

		double getAmount()
		{
			double amount = 0.0;
			for (int i = 0; i < items.size(); i++)
				amount += ((Item) items.elementAt(i)).line.getAmount();
			return Math.round(amount * 10000.0) / 10000.0;
		}

		boolean isOpen()
		{
			return name.equals(UNMATCHED) || getAmount() != 0.0;
		}

		MatchGroup toMatchGroup()
		{
			return new MatchGroup(name, getAmount(), isOpen());
		}
	}

	/** What one client's tool windows last asked for. */
	static class Session
	{
		TransactionLine line;		// the line the open-item window works on
		Object owner;
		int transaction;
		Vector groups = new Vector();	// Group, as last listed
		Vector items = new Vector();	// Item, of the group last listed
		Object linked;			// the line whose split groups were last shown
		Vector checks = new Vector();	// Check, as pushed with addCheckToContainer
		String checkNumber;
		double allocationAmount;
		int allocationPrecision, startPeriod, endPeriod;
		Vector suggestedLines = new Vector();	// TransactionLine, still to be offered one by one
	}

	/** One check to write: the open items of one subledger account of a payable control account. */
	static class Check
	{
		String prefix, account, subledger;
		PayGroupPacket packet;
		Vector groups = new Vector();	// Group, one per PayPacket
	}

	public static final String UNMATCHED = "UNMATCHED";

	private Vector groups = new Vector();			// Group
	private Hashtable sessions = new Hashtable();	// connection -> Session
	private Vector bundles = new Vector();			// SuggestedDistributionBundle
	private int nextCheckNumber = 1001;
	private StandInServer server;

	public StandInTools(StandInServer server)
	{
		this.server = server;
	}

	synchronized Session session(Object connection)
	{
		Session session = (Session) sessions.get(connection);
		if (session == null)
		{
			session = new Session();
			sessions.put(connection, session);
		}
		return session;
	}

	static String keyOf(String prefix, String account, String subledger)
	{
		return (prefix == null ? "" : prefix) + "|" + (account == null ? "" : account) + "|" + (subledger == null ? "" : subledger);
	}

	static String keyOf(TransactionLine line)
	{
		return keyOf(line.getPrefix(), line.getAccount(), line.getSubledger());
	}

	private Group findGroup(String key, String name, boolean create)
	{
		for (int i = 0; i < groups.size(); i++)
		{
			Group group = (Group) groups.elementAt(i);
			if (group.key.equals(key) && group.name.equals(name))
				return group;
		}
		if (!create)
			return null;
		Group group = new Group();
		group.key = key;
		group.name = name;
		groups.addElement(group);
		return group;
	}

	private static TransactionLine copyOf(TransactionLine line, double amount)
	{
		TransactionLine copy = (TransactionLine) line.clone();
		copy.setAmount(amount);
		return copy;
	}

	// ---- open items

	/**
	 * Called when a line has been entered or changed in a document of this connection: it becomes the line that
	 * the open-item window works on; a primary open item (the account's primary sign) joins the group of its
	 * match value at once, a line entered again drops the items it had.
	 */
	public synchronized void lineEntered(Object connection, Object owner, int transaction, TransactionLine line)
	{
		Session session = session(connection);
		session.line = line;
		session.owner = owner;
		session.transaction = transaction;
		removeItemsOf(owner);
		if (line.isOpenItem() && line.isPrimaryOpenItem() && line.getMatchValue() != null && line.getMatchValue().length() > 0)
			addItem(findGroup(keyOf(line), line.getMatchValue(), true), line, owner, transaction);
	}

	/** Called when a line of a document is selected: the open-item window then shows that line's account. */
	public synchronized void lineSelected(Object connection, Object owner, int transaction, TransactionLine line)
	{
		Session session = session(connection);
		session.line = line;
		session.owner = owner;
		session.transaction = transaction;
	}

	/** Called when a document line is deleted: its open items go. */
	public synchronized void removeItemsOf(Object owner)
	{
		for (int i = 0; i < groups.size(); i++)
		{
			Vector items = ((Group) groups.elementAt(i)).items;
			for (int j = items.size() - 1; j >= 0; j--)
				if (((Item) items.elementAt(j)).owner == owner)
					items.removeElementAt(j);
		}
	}

	/** Called when a document is posted: the open items of its lines are now on disk. */
	public synchronized void documentPosted(int transaction)
	{
		for (int i = 0; i < groups.size(); i++)
		{
			Vector items = ((Group) groups.elementAt(i)).items;
			for (int j = 0; j < items.size(); j++)
			{
				Item item = (Item) items.elementAt(j);
				if (item.transaction == transaction)
				{
					item.posted = true;
					item.line.setLoadedFromDisk(true);
				}
			}
		}
	}

	private Item addItem(Group group, TransactionLine line, Object owner, int transaction)
	{
		Item item = new Item();
		item.line = line;
		item.owner = owner;
		item.transaction = transaction;
		item.posted = line.isLoadedFromDisk();
		group.items.addElement(item);
		return item;
	}

	/** The match groups of the current line's account (UNMATCHED first), only the open ones if asked. */
	public synchronized Vector getOpenItemMatchGroups(Object connection, boolean openOnly)
	{
		Session session = session(connection);
		session.groups = new Vector();
		Vector result = new Vector();
		if (session.line == null)
			return result;
		String key = keyOf(session.line);
		Group unmatched = findGroup(key, UNMATCHED, true);	// always first: the window shows it in italics
		session.groups.addElement(unmatched);
		result.addElement(unmatched.toMatchGroup());
		for (int i = 0; i < groups.size(); i++)
		{
			Group group = (Group) groups.elementAt(i);
			if (group != unmatched && group.key.equals(key) && (!openOnly || group.isOpen()))
			{
				session.groups.addElement(group);
				result.addElement(group.toMatchGroup());
			}
		}
		return result;
	}

	/** The open items of a group as last listed. */
	public synchronized Vector getOpenItemList(Object connection, int groupIndex)
	{
		Session session = session(connection);
		session.items = new Vector();
		Vector result = new Vector();
		if (groupIndex < 0 || groupIndex >= session.groups.size())
			return result;
		Vector items = ((Group) session.groups.elementAt(groupIndex)).items;
		for (int i = 0; i < items.size(); i++)
		{
			Item item = (Item) items.elementAt(i);
			session.items.addElement(item);
			result.addElement(new OpenItem(item.line, item.line, !item.posted, item.splintered));
		}
		return result;
	}

	/** Applies an amount of the current line to the group of that match value (made if it is new). */
	public synchronized void addOpenItem(Object connection, String match, double amount)
	{
		Session session = session(connection);
		if (session.line == null)
			return;
		TransactionLine line = copyOf(session.line, amount);
		line.setMatchValue(match);
		addItem(findGroup(keyOf(session.line), match, true), line, session.owner, session.transaction);
	}

	/**
	 * Moves item row `item` of listed group `from` into listed group `to`. A splintered move first asks the
	 * user, on the callback thread, how much to chip away, and moves only that part.
	 */
	public synchronized boolean moveOpenItem(final StandInConnection connection, final int clientId, int item, int from, int to, boolean splinter)
	{
		Session session = session(connection);
		if (from < 0 || from >= session.groups.size() || to < 0 || to >= session.groups.size() || from == to)
			return false;
		final Group source = (Group) session.groups.elementAt(from), target = (Group) session.groups.elementAt(to);
		if (item < 0 || item >= source.items.size())
			return false;
		final Item moved = (Item) source.items.elementAt(item);
		if (!splinter)
		{
			source.items.removeElement(moved);
			moved.line.setMatchValue(target.name);
			target.items.addElement(moved);
			return true;
		}
		connection.callBack(a -> {
			String answer = a.displaySplitAmount(clientId, moved.line.getAmount(), moved.line.getAmountPrecision());
			if (answer == null || answer.trim().length() == 0)
				return;
			splitItem(moved, source, target, Double.valueOf(answer.trim()).doubleValue());
			a.openItemChanged(clientId);
		});
		return true;
	}

	private synchronized void splitItem(Item item, Group source, Group target, double amount)
	{
		if (!source.items.contains(item))
			return;
		Item part = new Item();
		part.line = copyOf(item.line, amount);
		part.line.setMatchValue(target.name);
		part.owner = item.owner;
		part.transaction = item.transaction;
		part.posted = item.posted;
		part.splintered = true;
		item.line.setAmount(item.line.getAmount() - amount);
		item.splintered = true;
		if (item.line.getAmount() == 0.0)
			source.items.removeElement(item);
		target.items.addElement(part);
	}

	/** Makes item row `to` of the listed group its primary item instead of row `from`. */
	public synchronized boolean movePrimaryOpenItem(Object connection, int from, int to)
	{
		Session session = session(connection);
		if (to < 0 || to >= session.items.size())
			return false;
		for (int i = 0; i < session.items.size(); i++)
			((Item) session.items.elementAt(i)).line.setPrimaryOpenItem(i == to);
		return true;
	}

	/** The TX number of an item's document, then the groups that hold splinters of the same line, with their parts. */
	public synchronized Vector getLinkedGroups(Object connection, int groupIndex, int itemIndex)
	{
		Session session = session(connection);
		Vector result = new Vector();
		if (itemIndex < 0 || itemIndex >= session.items.size())
		{
			result.addElement(Integer.valueOf(0));
			return result;
		}
		Item item = (Item) session.items.elementAt(itemIndex);
		result.addElement(Integer.valueOf(item.transaction));
		session.linked = item.owner;
		for (int i = 0; i < session.groups.size(); i++)
		{
			Group group = (Group) session.groups.elementAt(i);
			double part = 0.0;
			boolean holds = false;
			for (int j = 0; j < group.items.size(); j++)
				if (((Item) group.items.elementAt(j)).owner == item.owner)
				{
					part += ((Item) group.items.elementAt(j)).line.getAmount();
					holds = true;
				}
			if (holds)	// the part of the line in that group
				result.addElement(new MatchGroup(group.name, part, group.isOpen()));
		}
		return result;
	}

	/** For a row of the split window: the listed group and the item row in it that hold the splinter. */
	public synchronized Vector getSelectionRowsForSplitRow(Object connection, int splitRow)
	{
		Session session = session(connection);
		Vector result = new Vector();
		int found = -1;
		for (int i = 0; i < session.groups.size(); i++)
		{
			Group group = (Group) session.groups.elementAt(i);
			for (int j = 0; j < group.items.size(); j++)
				if (((Item) group.items.elementAt(j)).owner == session.linked)
				{
					if (++found == splitRow)
					{
						result.addElement(Integer.valueOf(i));
						result.addElement(Integer.valueOf(j));
						return result;
					}
					break;	// one row per group, as getLinkedGroups lists them
				}
		}
		result.addElement(Integer.valueOf(-1));
		result.addElement(Integer.valueOf(-1));
		return result;
	}

	/** The open items of a check's pay group by its match value. */
	public synchronized Vector getOpenItemListForMatch(Object connection, String match, int checkRow)
	{
		Vector result = new Vector();
		Session session = session(connection);
		for (int i = 0; i < session.checks.size(); i++)
		{
			Check check = (Check) session.checks.elementAt(i);
			if (check.packet.getSubledgerNumber() != checkRow)
				continue;
			for (int j = 0; j < check.groups.size(); j++)
			{
				Group group = (Group) check.groups.elementAt(j);
				if (group.name.equals(match))
					for (int k = 0; k < group.items.size(); k++)
					{
						Item item = (Item) group.items.elementAt(k);
						result.addElement(new OpenItem(item.line, item.line, !item.posted, item.splintered));
					}
			}
		}
		return result;
	}

	// ---- check writing

	/**
	 * Finds the open groups of a payable control account ("prefix account" or "account"), one check per
	 * subledger account accepted by `accepts`, and returns them; the caller pushes each with addCheckToContainer.
	 */
	public synchronized Vector loadChecks(Object connection, String prefix, String account, String dueDate, SubledgerFilter accepts)
	{
		Session session = session(connection);
		session.checks = new Vector();
		String head = keyOf(prefix, account, "");
		for (int i = 0; i < groups.size(); i++)
		{
			Group group = (Group) groups.elementAt(i);
			if (!group.key.startsWith(head) || !group.isOpen() || group.name.equals(UNMATCHED))
				continue;
			String subledger = group.key.substring(head.length());
			if (accepts != null && !accepts.accepts(subledger))
				continue;
			Check check = null;
			for (int j = 0; j < session.checks.size(); j++)
				if (((Check) session.checks.elementAt(j)).subledger.equals(subledger))
					check = (Check) session.checks.elementAt(j);
			if (check == null)
			{
				check = new Check();
				check.prefix = prefix;
				check.account = account;
				check.subledger = subledger;
				check.packet = new PayGroupPacket();
				check.packet.setSubledgerNumber(session.checks.size());
				check.packet.setPayDataVector(new Vector());
				session.checks.addElement(check);
			}
			PayPacket pay = new PayPacket();
			pay.setMatchValue(group.name);
			pay.setOriginalAmount(group.getAmount());
			pay.setPayAmount(group.getAmount());
			pay.setDiscount(0.0);
			pay.setSwitchFlag(true);
			check.packet.getPayDataVector().addElement(pay);
			check.groups.addElement(group);
		}
		for (int i = 0; i < session.checks.size(); i++)
			totalCheck((Check) session.checks.elementAt(i));
		session.checkNumber = String.valueOf(nextCheckNumber);
		return session.checks;
	}

	/** Decides whether a subledger account takes part in check writing. */
	public interface SubledgerFilter
	{
		public boolean accepts(String subledger);
	}

	private static void totalCheck(Check check)
	{
		double total = 0.0;
		Vector pays = check.packet.getPayDataVector();
		for (int i = 0; i < pays.size(); i++)
		{
			PayPacket pay = (PayPacket) pays.elementAt(i);
			if (pay.getSwitchFlag())
				total += pay.getPayAmount();
		}
		check.packet.setTotalAmount(total);
	}

	/** The subledger account of a check row. */
	public synchronized String getCheckSubledger(Object connection, int row)
	{
		Vector checks = session(connection).checks;
		return (row >= 0 && row < checks.size()) ? ((Check) checks.elementAt(row)).subledger : null;
	}

	public synchronized String getCheckNumber(Object connection)
	{
		Session session = session(connection);
		if (session.checkNumber == null)
			session.checkNumber = String.valueOf(nextCheckNumber);
		return session.checkNumber;
	}

	public synchronized void setCheckNumber(Object connection, String number)
	{
		session(connection).checkNumber = number;
	}

	/** The pay groups again, for another pay date (the stand-in grants no discounts, so they stay as they are). */
	public synchronized Vector getCheckPackets(Object connection, String date)
	{
		Vector result = new Vector();
		Vector checks = session(connection).checks;
		for (int i = 0; i < checks.size(); i++)
			result.addElement(((Check) checks.elementAt(i)).packet);
		return result;
	}

	/** A pay packet of check `row`, item `index`, paying `amount` (entered as a positive figure). */
	public synchronized PayPacket getPayPacket(Object connection, double amount, int row, int index)
	{
		Check check = (Check) session(connection).checks.elementAt(row);
		PayPacket pay = (PayPacket) check.packet.getPayDataVector().elementAt(index);
		double open = pay.getOriginalAmount();
		double paid = -amount;
		if (Math.abs(paid) > Math.abs(open))
			paid = open;
		pay.setPayAmount(paid);
		pay.setSwitchFlag(true);
		totalCheck(check);
		return pay;
	}

	/**
	 * Pays a check: the pay packets ticked in the client's copy are paid on the subledger account, balanced by
	 * the bank account; the lines carry the check number as their match value. Returns the check's lines, the
	 * paid items join their groups, and the next check number is the one after it.
	 */
	public synchronized Vector payCheck(Object connection, PayGroupPacket paid, String bankPrefix, String bankAccount)
	{
		Session session = session(connection);
		Check check = null;
		for (int i = 0; i < session.checks.size(); i++)
			if (((Check) session.checks.elementAt(i)).packet.getSubledgerNumber() == paid.getSubledgerNumber())
				check = (Check) session.checks.elementAt(i);
		Vector lines = new Vector();
		if (check == null)
			return lines;
		String number = getCheckNumber(connection);
		double total = 0.0;
		Vector pays = paid.getPayDataVector();
		TransactionLine model = null;
		for (int i = 0; i < pays.size(); i++)
		{
			PayPacket pay = (PayPacket) pays.elementAt(i);
			if (!pay.getSwitchFlag() || pay.getPayAmount() == 0.0)
				continue;
			Group group = (Group) check.groups.elementAt(i);
			model = ((Item) group.items.firstElement()).line;
			TransactionLine line = copyOf(model, -pay.getPayAmount());
			line.setMatchValue(pay.getMatchValue());
			line.setPrimaryOpenItem(false);
			line.setLoadedFromDisk(false);
			lines.addElement(line);
			addItem(group, line, line, 0);
			total += pay.getPayAmount();
		}
		if (model != null)
		{
			TransactionLine bank = copyOf(model, total);
			bank.setPrefix(bankPrefix);
			bank.setAccount(bankAccount);
			bank.setSubledger(null);
			bank.setOpenItem(false);
			bank.setPrimaryOpenItem(false);
			bank.setMatchValue(number);
			lines.addElement(bank);
		}
		paid.setPaid(true);
		check.packet.setPaid(true);
		try
		{
			nextCheckNumber = Math.max(nextCheckNumber, Integer.parseInt(number.trim()) + 1);
			session.checkNumber = String.valueOf(nextCheckNumber);
		}
		catch (NumberFormatException e)
		{
		}
		return lines;
	}

	/** The check-writing accounts of the chart that have a subledger attached. */
	public Vector getAccountPayableData()
	{
		Vector result = new Vector();
		collectPayables("", result);
		return result;
	}

	private void collectPayables(String pathCode, Vector result)
	{
		Vector packets = server.getAccounts().getPacketList(pathCode, true);
		for (int i = 0; i < packets.size(); i++)
		{
			AccountPacket packet = (AccountPacket) packets.elementAt(i);
			String code = packet.getValue().trim();
			if (packet.isPrefix())
				collectPayables(pathCode + code, result);
			else if (packet.isCheckWriting() && packet.getSubledger() != null && packet.getSubledger().length() > 0)
				result.addElement(new AccountPayable((pathCode.length() > 0 ? pathCode + "-" : "") + code, pathCode, code, packet.getSubledger()));
		}
	}

	private AccountPayable payable(String apString)
	{
		Vector payables = getAccountPayableData();
		for (int i = 0; i < payables.size(); i++)
			if (((AccountPayable) payables.elementAt(i)).getAPString().equals(apString))
				return (AccountPayable) payables.elementAt(i);
		return null;
	}

	/** The form of a table by name (the subledger of a payable account), or null. */
	public TemplatePacket getGeneralTemplate(String name)
	{
		StandInTables.Table table = server.getTables().tableNamed(name);
		return (table == null) ? null : table.template;
	}

	/** The fields of the subledger table of a payable account, to search its accounts on. */
	public Vector getFieldData(String apString)
	{
		Vector result = new Vector();
		AccountPayable payable = payable(apString);
		StandInTables.Table table = (payable == null) ? null : server.getTables().tableNamed(payable.getSubledger());
		for (int i = 0; table != null && i < table.fields.size(); i++)
		{
			MasterQuestionPacket field = (MasterQuestionPacket) table.fields.elementAt(i);
			result.addElement(new SubledgerData(field.title(), field.systemName(), field.dataType()));
		}
		return result;
	}

	/**
	 * Loads the checks of a payable account, one per subledger account whose field `fieldName` compares with
	 * `value` by `operator` (all of them for an empty value), and hands each to the client's check list.
	 */
	public void loadOpenItemsForChecks(StandInConnection connection, final int clientId, String apString, String fieldName,
		final String operator, final String value, String dueDate)
	{
		AccountPayable payable = payable(apString);
		if (payable == null)
			return;
		final StandInTables.Table table = server.getTables().tableNamed(payable.getSubledger());
		MasterQuestionPacket field = null;
		for (int i = 0; table != null && i < table.fields.size(); i++)
			if (((MasterQuestionPacket) table.fields.elementAt(i)).title().equals(fieldName))
				field = (MasterQuestionPacket) table.fields.elementAt(i);
		final int number = (field == null) ? 0 : field.questionNumber();
		final Vector rows = new Vector();
		Vector checks = loadChecks(connection, payable.getPrefix(), payable.getNumber(), dueDate, subledger -> {
			StandInTables.Record record = record(table, subledger);
			if (record == null || !compares(record.value(number), operator, value))
				return false;
			rows.addElement(StandInTables.browserRow(table, record));
			return true;
		});
		final TossingVector[] sent = new TossingVector[checks.size()];
		for (int i = 0; i < checks.size(); i++)
		{
			Check check = (Check) checks.elementAt(i);
			sent[i] = new TossingVector();
			sent[i].addElement(StandInTables.browserRow(table, record(table, check.subledger)));
			sent[i].addElement(check.packet);
		}
		connection.callBack(a -> {
			for (int i = 0; i < sent.length; i++)
			{
				SerializedObject object = new SerializedObject();
				object.setData(sent[i]);
				a.addCheckToContainer(clientId, object);
			}
		});
	}

	/** The record of a subledger table keyed by a subledger account. */
	private static StandInTables.Record record(StandInTables.Table table, String subledger)
	{
		if (table == null)
			return null;
		int key = table.keyField().questionNumber();
		for (int i = 0; i < table.records.size(); i++)
		{
			StandInTables.Record record = (StandInTables.Record) table.records.elementAt(i);
			if (record.value(key).trim().equals(subledger.trim()))
				return record;
		}
		return null;
	}

	/** Compares a field's text with a search value ("Like" takes % as a wildcard). */
	private static boolean compares(String text, String operator, String value)
	{
		if (value == null || value.trim().length() == 0 || operator == null)
			return true;
		text = text.trim();
		value = value.trim();
		int order = text.compareToIgnoreCase(value);
		switch (operator)
		{
			case "=":			return order == 0;
			case ">":			return order > 0;
			case ">=":			return order >= 0;
			case "<":			return order < 0;
			case "<=":			return order <= 0;
			case "!=":			return order != 0;
			case "Like":		return like(text, value);
			case "Not like":	return !like(text, value);
		}
		return true;
	}

	private static boolean like(String text, String pattern)
	{
		if (pattern.indexOf('%') < 0)
			pattern = pattern + "%";
		return text.toLowerCase().matches(java.util.regex.Pattern.quote(pattern.toLowerCase()).replace("%", "\\E.*\\Q"));
	}

	/**
	 * Pays a check: its lines (the payable account paid, the bank account credited) become a new document of
	 * the client's window, which the client adds to its list.
	 */
	public TransactionDocument paySelectedAccount(StandInConnection connection, PayGroupPacket paid)
	{
		StandInDocuments documents = server.getDocuments();
		StandInDocuments.Session window = documents.session(connection, (String) null);
		Check check = null;
		synchronized (this)
		{
			Vector checks = session(connection).checks;
			for (int i = 0; i < checks.size(); i++)
				if (((Check) checks.elementAt(i)).packet.getSubledgerNumber() == paid.getSubledgerNumber())
					check = (Check) checks.elementAt(i);
		}
		if (check == null)
			return null;
		AccountPacket account = accountSettings(check.prefix, check.account);
		String bank = (account == null || account.getBankAccount() == null) ? "" : account.getBankAccount().trim();
		Vector lines = payCheck(connection, paid, check.prefix, bank);
		TransactionDocument document = documents.addDocument(window, lines);
		setTransaction(lines, document.getTransactionNumber());
		return document;
	}

	/** Sets the TX number of the items of a check's lines once the check document has one. */
	public synchronized void setTransaction(Vector lines, int transaction)
	{
		for (int i = 0; i < groups.size(); i++)
		{
			Vector items = ((Group) groups.elementAt(i)).items;
			for (int j = 0; j < items.size(); j++)
			{
				Item item = (Item) items.elementAt(j);
				if (lines.contains(item.owner))
					item.transaction = transaction;
			}
		}
	}

	// ---- allocations

	/**
	 * Completes the allocator's dates: from a start date and a number of periods the end date, or from start and
	 * end the number of periods; "BAD" when the range leaves the fiscal period table. Dates are YYYYMMDD.
	 */
	public static Vector getAllocationRequest(Vector periods, String start, String end, String count)
	{
		Vector result = new Vector();
		int first = periodIndex(periods, start);
		int number = -1;
		try
		{
			number = Integer.parseInt(count.trim());
		}
		catch (Exception e)
		{
		}
		String newEnd = end == null ? "" : end, newCount = count == null ? "" : count;
		if (first >= 0 && number > 0)
		{
			if (first + number - 1 < periods.size())
			{
				newEnd = ((FiscalPeriod) periods.elementAt(first + number - 1)).getEndDate();
				newCount = String.valueOf(number);
			}
			else
				newCount = "BAD";
		}
		else if (first >= 0 && periodIndex(periods, end) >= first)
			newCount = String.valueOf(periodIndex(periods, end) - first + 1);
		result.addElement(start == null ? "" : start);
		result.addElement(newEnd);
		result.addElement(newCount);
		return result;
	}

	private static int periodIndex(Vector periods, String date)
	{
		if (date == null || date.length() == 0)
			return -1;
		for (int i = 0; i < periods.size(); i++)
		{
			FiscalPeriod period = (FiscalPeriod) periods.elementAt(i);
			if (period.getStartDate().compareTo(date) <= 0 && period.getEndDate().compareTo(date) >= 0)
				return i;
		}
		return -1;
	}

	/** Remembers what the allocator confirmed for this client. */
	public synchronized void prepareAllocator(Object connection, double amount, int precision, int startPeriod, int endPeriod)
	{
		Session session = session(connection);
		session.allocationAmount = amount;
		session.allocationPrecision = precision;
		session.startPeriod = startPeriod;
		session.endPeriod = endPeriod;
	}

	/**
	 * The allocation of the current line onto another account: one pair of lines per fiscal period from the
	 * start to the end period, taking the line's share off its own account and putting it on the other one.
	 */
	public synchronized Vector allocate(Object connection, Vector periods, String prefix, String account)
	{
		Session session = session(connection);
		Vector result = new Vector();
		if (session.line == null)
			return result;
		Vector range = new Vector();
		for (int i = 0; i < periods.size(); i++)
		{
			FiscalPeriod period = (FiscalPeriod) periods.elementAt(i);
			if (period.getInternalNumber() >= session.startPeriod && period.getInternalNumber() <= session.endPeriod)
				range.addElement(period);
		}
		int count = range.size();
		double scale = Math.pow(10, session.allocationPrecision), left = session.allocationAmount;
		for (int i = 0; i < count; i++)
		{
			FiscalPeriod period = (FiscalPeriod) range.elementAt(i);
			double share = (i == count - 1) ? left : Math.round(session.allocationAmount / count * scale) / scale;
			left = Math.round((left - share) * scale) / scale;
			TransactionLine off = copyOf(session.line, -share);
			TransactionLine on = copyOf(session.line, share);
			on.setPrefix(prefix);
			on.setAccount(account);
			on.setSubledger(null);
			TransactionLine[] pair = {off, on};
			for (int j = 0; j < 2; j++)
			{
				pair[j].setPeriod(period.getPeriodString());
				pair[j].setFiscalYear(period.getYear());
				pair[j].setFiscalPeriod(period.getInternalNumber());
				pair[j].setStatus(4);
				pair[j].setOpenItem(false);
				pair[j].setPrimaryOpenItem(false);
				result.addElement(pair[j]);
			}
		}
		return result;
	}

	// ---- suggested distributions

	/** The saved bundles as the selectors list them. */
	public synchronized Vector getSuggestedDistributions()
	{
		Vector result = new Vector();
		for (int i = 0; i < bundles.size(); i++)
			result.addElement(toBundleData((SuggestedDistributionBundle) bundles.elementAt(i)));
		return result;
	}

	private static BundleData toBundleData(SuggestedDistributionBundle bundle)
	{
		BundleData data = new BundleData();
		data.setName(bundle.getName());
		data.setDescription(bundle.getDescription());
		data.setAmountOption(bundle.getDistributionType() == 1 ? 1 : 0);
		Vector lines = bundle.getLineList();
		for (int i = 1; i < lines.size(); i++)
		{
			TransactionLine line = (TransactionLine) lines.elementAt(i);
			data.addLine(line.getPrefix(), line.getAccount(), line.getSubledger() == null ? "" : line.getSubledger(),
						String.format("%." + line.getAmountPrecision() + "f", line.getAmount()));
		}
		return data;
	}

	private SuggestedDistributionBundle findBundle(String name)
	{
		for (int i = 0; i < bundles.size(); i++)
		{
			SuggestedDistributionBundle bundle = (SuggestedDistributionBundle) bundles.elementAt(i);
			if (bundle.getName().equals(name))
				return bundle;
		}
		return null;
	}

	public synchronized SuggestedDistributionBundle getDistributionBundle(String name)
	{
		return findBundle(name);
	}

	/** Stores a bundle under its name, replacing one of the same name. */
	public synchronized boolean saveDistributionBundle(String name, String description, SuggestedDistributionBundle bundle)
	{
		bundle.setName(name);
		bundle.setDescription(description);
		SuggestedDistributionBundle old = findBundle(name);
		if (old != null)
			bundles.removeElement(old);
		bundles.addElement(bundle);
		return true;
	}

	public synchronized boolean deleteDistributionBundle(String name)
	{
		SuggestedDistributionBundle old = findBundle(name);
		if (old == null)
			return false;
		bundles.removeElement(old);
		return true;
	}

	/** The bundles whose trigger (the prefix, account and subledger that the bundle uses) fits the line. */
	public synchronized TossingVector bundlesFor(TransactionLine line)
	{
		TossingVector result = new TossingVector();
		for (int i = 0; i < bundles.size(); i++)
		{
			SuggestedDistributionBundle bundle = (SuggestedDistributionBundle) bundles.elementAt(i);
			if (fits(bundle.isPrefixUsed(), bundle.getPrefixTrigger(), line.getPrefix())
					&& fits(bundle.isAccountUsed(), bundle.getAccountTrigger(), line.getAccount())
					&& fits(bundle.isSubledgerUsed(), bundle.getSubledgerTrigger(), line.getSubledger()))
				result.addElement(toBundleData(bundle));
		}
		return result;
	}

	private static boolean fits(boolean used, String trigger, String value)
	{
		if (!used || trigger == null || trigger.length() == 0)
			return true;
		return trigger.equals(value);
	}

	/**
	 * The lines that a bundle suggests for a trigger line, from the client's answer [mode, bundle row, ticked
	 * line rows...] to displaySuggestedDistributions over the list `offered`; the rows count the bundle's lines
	 * after its first one (the trigger line), percentages become amounts of the trigger amount.
	 */
	public synchronized Vector suggestedLines(TossingVector offered, Vector answer, TransactionLine trigger)
	{
		Vector result = new Vector();
		int row = ((Integer) answer.elementAt(1)).intValue();
		if (row < 0 || row >= offered.size())
			return result;
		SuggestedDistributionBundle bundle = findBundle(((BundleData) offered.elementAt(row)).getName());
		if (bundle == null)
			return result;
		Vector lines = bundle.getLineList();
		for (int i = 2; i < answer.size(); i++)
		{
			int index = ((Integer) answer.elementAt(i)).intValue() + 1;
			if (index <= 0 || index >= lines.size())
				continue;
			TransactionLine model = (TransactionLine) lines.elementAt(index);
			double amount = model.getAmount();
			if (bundle.getDistributionType() == 1)
				amount = Math.round(trigger.getAmount() * amount * Math.pow(10, model.getAmountPrecision()) / 100.0)
							/ Math.pow(10, model.getAmountPrecision());
			TransactionLine line = copyOf(model, amount);
			line.setLoadedFromDisk(false);
			result.addElement(line);
		}
		return result;
	}

	/** Lines still to be offered one by one to this client. */
	public synchronized Vector getSuggestedLines(Object connection)
	{
		return session(connection).suggestedLines;
	}

	// ---- audit data

	/**
	 * The audit data of a subledger account of the GL account with this internal number: the fields of its record
	 * in the account's subledger table (SubledgerData), then the record's number; null when there is no such record.
	 */
	public Vector getAuditData(String subledger, int glNumber)
	{
		Vector accounts = server.getTables().getControlAccountData();
		for (int i = 0; i < accounts.size(); i++)
		{
			ControlAccountData account = (ControlAccountData) accounts.elementAt(i);
			if (account.internalGLnumber() != glNumber)
				continue;
			StandInTables.Table table = server.getTables().tableNamed(account.name());
			StandInTables.Record record = (subledger == null) ? null : record(table, subledger);
			if (record == null)
				return null;
			Vector result = new Vector();
			for (int k = 0; k < table.fields.size(); k++)
			{
				MasterQuestionPacket field = (MasterQuestionPacket) table.fields.elementAt(k);
				result.addElement(new SubledgerData(field.title(), record.value(field.questionNumber()), field.dataType()));
			}
			result.addElement(Integer.valueOf(record.id));
			return result;
		}
		return null;
	}

	// ---- the calls of Accounting Data Entry that the tools take part in

	/**
	 * "Line" in a data-entry window. In the allocation window it enters the allocation of the line just entered
	 * (its lines only). Elsewhere the document stand-in enters the line, filled first from the suggested line
	 * that is being offered one by one; the line then takes the open-item settings of its account, becomes the
	 * open-item window's line, and a line that triggers saved distributions has them offered to the client.
	 */
	public Vector enterLine(StandInConnection connection, int clientId, String proxy, Vector edited)
	{
		StandInDocuments documents = server.getDocuments();
		StandInDocuments.Session window = documents.session(connection, clientId, proxy);
		if (proxy != null && proxy.startsWith("Allocation"))
			return enterAllocation(connection, window, edited);
		documents.updateEditedFields(window, edited);
		final String invalid = invalidSubledger(window);
		if (invalid != null)
		{
			connection.callBack(a -> a.subledgerValidationFailed(clientId, invalid));
			Vector fields = new Vector();
			for (java.util.Enumeration e = window.record.keys(); e.hasMoreElements(); )
			{
				Integer number = (Integer) e.nextElement();
				fields.addElement(new SFJavaQuestionContent(number.intValue(), (String) window.record.get(number), false, null));
			}
			Vector result = new Vector();
			result.addElement(fields);
			return result;
		}

		TransactionLine suggested = null;
		synchronized (this)
		{
			Vector pending = session(connection).suggestedLines;
			if (!pending.isEmpty())
			{
				suggested = (TransactionLine) pending.remove(0);
				fillRecord(window, suggested);
			}
		}
		Vector result = documents.enterLine(window, edited);
		TransactionDocument document = documentOf(window, result.firstElement());
		TransactionLine line = document.getLineAt(document.getNumberOfLines() - 1);
		setAccountSettings(line);
		lineEntered(connection, line, document.getTransactionNumber(), line);
		if (suggested != null)
			offerNextLine(connection, clientId);
		else
			offerDistributions(connection, clientId, window, document, line);
		return result;
	}

	/** "Enter" on a selected line: the changed line takes its account's settings and is the open-item line. */
	public Vector changeLine(StandInConnection connection, int clientId, String proxy, Vector edited)
	{
		StandInDocuments documents = server.getDocuments();
		StandInDocuments.Session window = documents.session(connection, clientId, proxy);
		if (window.currentDocument >= 0 && window.currentDocument < window.documents.size())
		{
			TransactionLine old = ((TransactionDocument) window.documents.elementAt(window.currentDocument)).getLineAt(window.currentLine);
			if (old != null)
				removeItemsOf(old);
		}
		Vector result = documents.changeLine(window, edited);
		TransactionLine line = (TransactionLine) result.firstElement();
		setAccountSettings(line);
		TransactionDocument document = documentOf(window, line);
		lineEntered(connection, line, document == null ? 0 : document.getTransactionNumber(), line);
		return result;
	}

	/** Selecting a line makes it the open-item window's line. */
	public Vector selectRow(StandInConnection connection, int clientId, String proxy, int lineIndex)
	{
		StandInDocuments documents = server.getDocuments();
		StandInDocuments.Session window = documents.session(connection, clientId, proxy);
		Vector fields = documents.selectRow(window, lineIndex);
		if (window.currentDocument >= 0 && window.currentDocument < window.documents.size())
		{
			TransactionDocument document = (TransactionDocument) window.documents.elementAt(window.currentDocument);
			TransactionLine line = document.getLineAt(lineIndex);
			if (line != null)
				lineSelected(connection, line, document.getTransactionNumber(), line);
		}
		return fields;
	}

	/** Posting a document puts the open items of its lines on disk. */
	public TransactionDocument postCurrentDocument(StandInConnection connection, String proxy, int documentIndex)
	{
		TransactionDocument document = server.getDocuments().postCurrentDocument(server.getDocuments().session(connection, proxy), documentIndex);
		if (document != null && document.isPosted())
			documentPosted(document.getTransactionNumber());
		return document;
	}

	/** Deleting a line drops its open items. */
	public void deleteDocumentLine(StandInConnection connection, int clientId, String proxy, int lineIndex)
	{
		StandInDocuments.Session window = server.getDocuments().session(connection, clientId, proxy);
		if (window.currentDocument >= 0 && window.currentDocument < window.documents.size())
		{
			TransactionLine line = ((TransactionDocument) window.documents.elementAt(window.currentDocument)).getLineAt(lineIndex);
			if (line != null)
				removeItemsOf(line);
		}
		server.getDocuments().deleteDocumentLine(window, lineIndex);
	}

	/** The document of the window that a result of enterLine names (the document itself or one of its lines). */
	private static TransactionDocument documentOf(StandInDocuments.Session window, Object documentOrLine)
	{
		if (documentOrLine instanceof TransactionDocument)
			return (TransactionDocument) documentOrLine;
		for (int i = 0; i < window.documents.size(); i++)
		{
			TransactionDocument document = (TransactionDocument) window.documents.elementAt(i);
			if (document.getLineList().contains(documentOrLine))
				return document;
		}
		return null;
	}

	/** The fields of a suggested line become the fields being entered. */
	private static void fillRecord(StandInDocuments.Session window, TransactionLine line)
	{
		window.record.put(Integer.valueOf(StandInDocuments.PREFIX), line.getPrefix() == null ? "" : line.getPrefix());
		window.record.put(Integer.valueOf(StandInDocuments.ACCOUNT), line.getAccount());
		window.record.put(Integer.valueOf(StandInDocuments.AMOUNT), String.format("%.2f", line.getAmount()));
		String description = ((DataWrapper) line.getCommonContainer().elementAt(StandInDocuments.LINE_DESCRIPTION)).getString();
		if (description != null)
			window.record.put(Integer.valueOf(StandInDocuments.DESCRIPTION), description);
	}

	/** The message for a subledger account that is not in the subledger of the GL account entered, else null. */
	private String invalidSubledger(StandInDocuments.Session window)
	{
		String prefix = (String) window.record.get(Integer.valueOf(StandInDocuments.PREFIX));
		String account = (String) window.record.get(Integer.valueOf(StandInDocuments.ACCOUNT));
		String subledger = (String) window.record.get(Integer.valueOf(StandInDocuments.SUBLEDGER));
		AccountPacket packet = accountSettings(prefix, account);
		if (packet == null || packet.getSubledger() == null || packet.getSubledger().length() == 0)
			return null;
		subledger = (subledger == null) ? "" : subledger.trim();
		if (record(server.getTables().tableNamed(packet.getSubledger()), subledger) != null)
			return null;
		return "Account number " + subledger + " is not found in subledger " + packet.getSubledger();
	}

	/** Open-item flags, match value and subledger of a line, from its account's settings. */
	private void setAccountSettings(TransactionLine line)
	{
		AccountPacket account = accountSettings(line.getPrefix(), line.getAccount());
		if (account == null || !account.isOpenItem())
			return;
		line.setOpenItem(true);
		line.setPrimaryOpenItem((line.getAmount() >= 0.0) == account.isPrimaryOnPositive());
		line.setMatchField(account.getMatchField());
		line.setMatchStrategy(account.isAutomaticMatch() ? 'A' : 'M');
		for (int i = 0; i < line.getCommonContainer().size(); i++)
		{
			QuestionDataWrapper wrapper = (QuestionDataWrapper) line.getCommonContainer().elementAt(i);
			if (wrapper.getQuestionNumber() == account.getMatchField() && wrapper.getQuestionNumber() != 0)
				line.setMatchValue(wrapper.getString());
		}
	}

	/** Offers the saved distributions that a new document's first line triggers. */
	private void offerDistributions(final StandInConnection connection, final int clientId, final StandInDocuments.Session window,
		final TransactionDocument document, final TransactionLine trigger)
	{
		if (document.getNumberOfLines() != 1)
			return;
		final TossingVector offered = bundlesFor(trigger);
		if (offered.isEmpty())
			return;
		connection.callBack(a -> {
			Thread.sleep(500);		// the client first shows the line it entered
			SerializedObject sent = new SerializedObject();
			sent.setData(offered);
			Vector answer = a.displaySuggestedDistributions(clientId, sent);
			int mode = ((Integer) answer.elementAt(0)).intValue();
			Vector lines = suggestedLines(offered, answer, trigger);
			if (mode == 1)
				applyAtOnce(connection, clientId, window, document, lines);
			else if (mode == 2)
			{
				synchronized (StandInTools.this)
				{
					session(connection).suggestedLines = lines;
				}
				offerNextLine(connection, clientId);
			}
		});
	}

	/** "All at once": the lines join the document, which the client dropped and now gets again, last. */
	private void applyAtOnce(StandInConnection connection, final int clientId, StandInDocuments.Session window,
		TransactionDocument document, Vector lines)
	{
		final SerializedObject sent = new SerializedObject();
		synchronized (server.getDocuments())
		{
			for (int i = 0; i < lines.size(); i++)
				document.getLineList().addElement(lines.elementAt(i));
			document.setStatus(6);
			document.setCompletionStatus(document.getBalance() == 0.0 ? 1 : 2);
			window.documents.removeElement(document);
			window.documents.addElement(document);
			window.currentDocument = -1;
			sent.setData(document);
		}
		connection.callBack(a -> a.addDocumentToContainer(clientId, sent));
	}

	/** "1 by 1": the next suggested line goes into the client's template, to be entered with "Line". */
	private void offerNextLine(StandInConnection connection, final int clientId)
	{
		final SerializedObject sent = new SerializedObject();
		synchronized (this)
		{
			Vector pending = session(connection).suggestedLines;
			if (pending.isEmpty())
				return;
			sent.setData(pending.firstElement());
		}
		connection.callBack(a -> a.setSuggestedDistributionLine(clientId, sent));
	}

	/** Enters the allocation of the line just entered onto the account typed in the allocation window. */
	private Vector enterAllocation(StandInConnection connection, StandInDocuments.Session window, Vector edited)
	{
		StandInDocuments documents = server.getDocuments();
		Hashtable kept = new Hashtable(window.record);
		documents.updateEditedFields(window, edited);
		String prefix = (String) window.record.get(Integer.valueOf(StandInDocuments.PREFIX));
		String account = (String) window.record.get(Integer.valueOf(StandInDocuments.ACCOUNT));
		window.record = kept;
		TransactionLine line;
		synchronized (this)
		{
			line = session(connection).line;
		}
		Vector lines = allocate(connection, documents.getFiscalPeriods(), prefix == null ? "" : prefix.trim(), account == null ? "" : account.trim());
		synchronized (documents)
		{
			TransactionDocument document = documentOf(window, line);
			if (document != null)
				for (int i = 0; i < lines.size(); i++)
					document.getLineList().addElement(lines.elementAt(i));
		}
		return lines;
	}

	/** The account settings that the account stand-in keeps (open item, match field, primary sign, ...). */
	private AccountPacket accountSettings(String prefix, String account)
	{
		return server.getAccounts().findAccount(prefix == null ? "" : prefix.trim(), account == null ? "" : account.trim());
	}
}
