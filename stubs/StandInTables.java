// A stand-in for the accounting server, for running and testing the client. It is not part of the client.

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * The master-file tables kept by the stand-in server (General Data Entry, tag 22): a catalogue of tables, each
 * with its form (a TemplatePacket), its records, its saved Find criteria sets and its import layout; and the
 * work of each open table window ("view", one per proxy handed out by getServletProxy(template, clone)).
 *
 * How records are kept and sent:
 * - a record holds the text of each database field by question number (dates as yyyymmdd, as the client sends
 *   them), its detail lines (String[] per line, one per detail column) and who changed it when.
 * - a browser row is a Vector of DataWrappers: the record id, for a subledger (type 'S') the receipted amount,
 *   match field and match strategy, then the database fields in the order of the template's field mapping,
 *   then the user, date and time of the last change. The mapping's last three entries give the positions of
 *   those three, counted from the first database field.
 * - a view keeps the records of its browser in the browser's order (every row index the client sends refers
 *   to it), the record being edited ("current", a copy) and the index of the loaded row (-1: a new record).
 */
public class StandInTables
{
	/** One table of the catalogue. */
	static class Table
	{
		MasterControlData control = new MasterControlData();
		TemplatePacket template = new TemplatePacket();
		Vector fields = new Vector();			// MasterQuestionPacket of the database fields, in row order
		Vector detailColumns = new Vector();	// MasterQuestionPacket of the detail box columns
		Vector records = new Vector();			// Record
		Vector criteriaSets = new Vector();		// SearchCriteriaSet
		ImportCriteriaSet importCriteria;
		int lastId = 0;

		String name()
		{
			return control.getName();
		}

		boolean isSubledger()
		{
			return control.getType() == 'S';
		}

		MasterQuestionPacket field(int number)
		{
			for (int i = 0; i < fields.size(); i++)
				if (((MasterQuestionPacket) fields.elementAt(i)).questionNumber() == number)
					return (MasterQuestionPacket) fields.elementAt(i);
			return null;
		}

		MasterQuestionPacket fieldNamed(String systemName)
		{
			for (int i = 0; i < fields.size(); i++)
				if (((MasterQuestionPacket) fields.elementAt(i)).systemName().equalsIgnoreCase(systemName))
					return (MasterQuestionPacket) fields.elementAt(i);
			return null;
		}

		/** The field that keys the table: its first field. */
		MasterQuestionPacket keyField()
		{
			return (MasterQuestionPacket) fields.firstElement();
		}
	}

	/** One record of a table. */
	static class Record implements Cloneable
	{
		int id;
		Hashtable values = new Hashtable();	// Integer question number -> String
		Vector lines = new Vector();		// String[] per detail line
		String userId = "";
		String dateChanged = "";
		String timeChanged = "";
		short matchField;
		byte matchStrategy = (byte) 'A';

		String value(int number)
		{
			String value = (String) values.get(Integer.valueOf(number));
			return (value == null) ? "" : value;
		}

		Record copy()
		{
			try
			{
				Record copy = (Record) super.clone();
				copy.values = new Hashtable(values);
				copy.lines = new Vector();
				for (int i = 0; i < lines.size(); i++)
					copy.lines.addElement(((String[]) lines.elementAt(i)).clone());
				return copy;
			}
			catch (CloneNotSupportedException e)
			{
				throw new InternalError(e.toString());
			}
		}
	}

	/** One open table window of a client. */
	static class View
	{
		StandInConnection connection;
		String proxy;
		int clientId;
		String userName = "";
		Table table;
		int mode;							// 0 add, 1 search, 2 clone, 3 change
		Record current = new Record();
		int currentRow = -1;				// the row loaded into the form, -1 for a new record
		Vector rows = new Vector();			// Record, in the client's browser order
		String triggerProxy;				// the window whose link field opened this one
		int linkId;
		int glNumber;						// controlling GL account of a subledger window
	}

	private StandInServer server;
	private Vector tables = new Vector();		// Table: general tables first, then subledgers
	private Hashtable views = new Hashtable();	// proxy -> View
	private Hashtable valueLists = new Hashtable();	// name -> Vector of String

	public StandInTables(StandInServer server)
	{
		this.server = server;
		Vector regions = new Vector();
		regions.addElement("East");
		regions.addElement("West");
		regions.addElement("North");
		regions.addElement("South");
		valueLists.put("Regions", regions);
		Vector terms = new Vector();
		terms.addElement("Net 30");
		terms.addElement("Net 60");
		terms.addElement("Cash");
		valueLists.put("Terms", terms);
		tables.addElement(customers());
		tables.addElement(salesmen());
		tables.addElement(vendors());
	}

	// ---- the seed catalogue

	/** Customers: a general table with a date, a value-list field, a link to Salesmen, a group and a detail box. */
	private Table customers()
	{
		Table table = newTable("Customers", "Customers and their contacts", 'G');
		Vector packets = new Vector();
		StaticTitlePacket heading = new StaticTitlePacket();
		heading.setTitle("Customer record");
		heading.setTitleFontName("SansSerif", 14, true, false);
		heading.setBoxFrame(300, 10, 150, 20);
		packets.addElement(heading);
		packets.addElement(field(table, 1, 2, "Code", "CU_Code", 1, 10, 10, 10, 100));
		packets.addElement(field(table, 2, 3, "Name", "CU_Name", 1, 30, 10, 40, 240));
		packets.addElement(field(table, 3, 4, "Since", "CU_Since", 0, 10, 10, 70, 90));
		MasterQuestionPacket region = field(table, 4, 5, "Region", "CU_Region", 1, 10, 230, 70, 90);
		region.setValueList("Regions");
		packets.addElement(region);

		GroupPacket terms = new GroupPacket();
		terms.setTitle("Terms");
		terms.setTitleFontName("SansSerif", 12, false, false);
		terms.setBoxBorderType(3);
		terms.setTitlePosition(2);
		terms.setBoxFrame(5, 100, 450, 60);
		MasterQuestionPacket credit = field(table, 5, 6, "Credit limit", "CU_Credit", 4, 12, 10, 125, 100);
		credit.setPrecision(2);
		credit.setTextAlignment(1);
		terms.addPacket(credit);
		MasterQuestionPacket rep = field(table, 6, 0, "Sales rep", "CU_Rep", 1, 10, 250, 125, 80);
		rep.setLinkId(1);
		rep.setLocation("Salesmen");
		rep.setDestinationTag(20);
		terms.addPacket(rep);
		packets.addElement(terms);

		DetailBoxPacket contacts = new DetailBoxPacket();
		contacts.setTitle("Contacts");
		contacts.setTitleFontName("SansSerif", 12, false, false);
		contacts.setBoxBorderType(3);
		contacts.setTitlePosition(2);
		contacts.setBoxFrame(10, 175, 440, 90);
		contacts.setRowCount(4);
		contacts.setRowHeight(18);
		contacts.setTag(20);
		contacts.addColumn(column(10, "Contact", "CU_Contact", 30, 260));
		contacts.addColumn(column(11, "Phone", "CU_Phone", 20, 160));
		table.detailColumns = contacts.packetArray();
		packets.addElement(contacts);

		MasterQuestionPacket change = question(99, 0, "Change field", "SF_ChangeField", 2, 3, 300, 40, 40);
		change.setFieldType(3);
		change.setQuestionType(2);
		packets.addElement(change);
		return finish(table, packets, 460, 275);
	}

	/** Salesmen: the general table the Customers' "Sales rep" links to; its code is question 6, as there. */
	private Table salesmen()
	{
		Table table = newTable("Salesmen", "Sales representatives", 'G');
		Vector packets = new Vector();
		packets.addElement(field(table, 6, 7, "Rep code", "SM_Code", 1, 10, 10, 10, 80));
		packets.addElement(field(table, 7, 8, "Name", "SM_Name", 1, 30, 10, 40, 240));
		packets.addElement(field(table, 8, 0, "Phone", "SM_Phone", 1, 20, 10, 70, 140));
		return finish(table, packets, 400, 105);
	}

	/** Vendors: a subledger table; its number field is the subledger field (data type 20). */
	private Table vendors()
	{
		Table table = newTable("Vendors", "Vendors (accounts payable subledger)", 'S');
		Vector packets = new Vector();
		packets.addElement(field(table, 1, 2, "Vendor no.", "VE_Number", 20, 10, 10, 10, 100));
		packets.addElement(field(table, 2, 3, "Name", "VE_Name", 1, 30, 10, 40, 240));
		packets.addElement(field(table, 3, 4, "Opened", "VE_Opened", 0, 10, 10, 70, 90));
		MasterQuestionPacket terms = field(table, 4, 0, "Terms", "VE_Terms", 1, 10, 230, 70, 90);
		terms.setValueList("Terms");
		packets.addElement(terms);
		return finish(table, packets, 400, 105);
	}

	private static Table newTable(String name, String description, char type)
	{
		Table table = new Table();
		table.control.setName(name);
		table.control.setDescription(description);
		table.control.setType(type);
		return table;
	}

	/** A database field: added to the table's fields and given a browser column. */
	private static MasterQuestionPacket field(Table table, int number, int next, String title, String systemName,
		int dataType, int length, int x, int y, int fieldWidth)
	{
		MasterQuestionPacket question = question(number, next, title, systemName, dataType, length, x, y, fieldWidth);
		table.fields.addElement(question);
		return question;
	}

	private static MasterQuestionPacket question(int number, int next, String title, String systemName, int dataType,
		int length, int x, int y, int fieldWidth)
	{
		MasterQuestionPacket question = new MasterQuestionPacket(systemName, title, dataType);
		question.setNumber(number);
		question.setNextNumber(next);
		question.setTitle(title);
		question.setAccessMask(0x02);
		question.setEditable(true);
		question.setTextLength(length);
		question.setStyle(2);
		question.setTextBorderType(2);
		question.setTitleFontName("SansSerif", 12, false, false);
		question.setTextFontName("SansSerif", 12, false, false);
		question.setFieldSize(fieldWidth, 22);
		question.setFieldXOrigin(x + 90);
		question.setBoxFrame(x, y, fieldWidth + 90, 26);
		question.setColumnWidth(Math.max(fieldWidth, 80));
		return question;
	}

	private static MasterQuestionPacket column(int number, String title, String systemName, int length, int width)
	{
		MasterQuestionPacket column = question(number, 0, title, systemName, 1, length, 0, 0, width);
		column.setUserName(title);
		return column;
	}

	/** Sets the template's packets, frame, first field and field mapping. */
	private static Table finish(Table table, Vector packets, int width, int height)
	{
		TemplatePacket template = table.template;
		template.setPacketArray(packets);
		template.setBoxFrame(0, 0, width, height);
		template.setFirstField(table.keyField().questionNumber());
		template.setLastField(((MasterQuestionPacket) table.fields.lastElement()).questionNumber());
		Vector mapping = new Vector();
		int count = table.fields.size();
		for (int i = 0; i < count; i++)
			mapping.addElement(Integer.valueOf(((MasterQuestionPacket) table.fields.elementAt(i)).questionNumber()));
		for (int i = 0; i < 3; i++)
			mapping.addElement(Integer.valueOf(count + i));
		template.setFieldMapping(mapping);
		return table;
	}

	// ---- the catalogue

	public synchronized Vector getTableList()
	{
		Vector list = new Vector();
		for (int i = 0; i < tables.size(); i++)
			list.addElement(((Table) tables.elementAt(i)).control);
		return list;
	}

	/** The subledger tables (type 'S'). */
	public synchronized Vector getSubledgerList()
	{
		Vector list = new Vector();
		for (int i = 0; i < tables.size(); i++)
			if (((Table) tables.elementAt(i)).isSubledger())
				list.addElement(((Table) tables.elementAt(i)).control);
		return list;
	}

	private Table table(String name)
	{
		for (int i = 0; i < tables.size(); i++)
			if (((Table) tables.elementAt(i)).name().equals(name))
				return (Table) tables.elementAt(i);
		return null;
	}

	/** A table by name, for the check writing of the tools stand-in. */
	synchronized Table tableNamed(String name) { return table(name); }

	/** A record's browser row, for the check writing of the tools stand-in. */
	static Vector browserRow(Table table, Record record) { return row(table, record); }

	public Vector getValueList(String name)
	{
		Vector list = (Vector) valueLists.get(name);
		return (list == null) ? new Vector() : list;
	}

	/**
	 * Opens a window on a table of the catalogue under the proxy given, which is returned; a name that is no
	 * table of the catalogue (null for accounting data entry) opens nothing.
	 */
	public String openView(StandInConnection connection, String proxy, String templateName)
	{
		View view;
		synchronized (this)
		{
			Table table = table(templateName);
			if (table == null)
				return proxy;
			view = new View();
			view.connection = connection;
			view.proxy = proxy;
			view.table = table;
			views.put(proxy, view);
		}
		connection.callBack(a -> view.userName = a.getUserName());
		return proxy;
	}

	/** True for a proxy of a table window. */
	public boolean owns(String proxy)
	{
		return proxy != null && views.containsKey(proxy);
	}

	private View view(String proxy)
	{
		return (View) views.get(proxy);
	}

	/** The view of a proxy, remembering the client id it is called with. */
	private View view(int clientId, String proxy)
	{
		View view = view(proxy);
		view.clientId = clientId;
		return view;
	}

	public void closeView(String proxy)
	{
		views.remove(proxy);
	}

	public TemplatePacket getTemplate(String proxy)
	{
		return view(proxy).table.template;
	}

	// ---- editing a record

	public synchronized void setRecordMode(String proxy, int mode)
	{
		view(proxy).mode = mode;
	}

	/** Starts a blank record; value-list fields start on the list's first item. */
	public synchronized Vector initializeForNewRecord(int clientId, String proxy)
	{
		View view = view(clientId, proxy);
		view.current = new Record();
		view.currentRow = -1;
		Vector contents = new Vector();
		for (int i = 0; i < view.table.fields.size(); i++)
		{
			MasterQuestionPacket field = (MasterQuestionPacket) view.table.fields.elementAt(i);
			if (field.valueListName() != null && getValueList(field.valueListName()).size() > 0)
			{
				String value = (String) getValueList(field.valueListName()).firstElement();
				view.current.values.put(Integer.valueOf(field.questionNumber()), value);
				contents.addElement(new SFJavaQuestionContent(field.questionNumber(), value, false, null));
			}
		}
		if (view.triggerProxy != null)
			fillFromTrigger(view);
		return contents;
	}

	/** Merges edited fields (EditedDataPacket) and cells (EditedCellPacket) into the current record. */
	public synchronized void updateEditedFields(int clientId, String proxy, Vector edited)
	{
		View view = view(clientId, proxy);
		for (int i = 0; i < edited.size(); i++)
		{
			Object packet = edited.elementAt(i);
			if (packet instanceof EditedCellPacket)
				setCell(view, (EditedCellPacket) packet);
			else
			{
				EditedDataPacket data = (EditedDataPacket) packet;
				String text = (data.getDataType() == 6) ? (data.isSwitchOn() ? "YES" : "NO") : data.getText();
				view.current.values.put(Integer.valueOf(data.getNumber()), (text == null) ? "" : text);
			}
		}
	}

	private static void setCell(View view, EditedCellPacket cell)
	{
		Vector lines = view.current.lines;
		while (lines.size() <= cell.getRow())
			lines.addElement(blankLine(view.table));
		((String[]) lines.elementAt(cell.getRow()))[cell.getColumn()] = (cell.getText() == null) ? "" : cell.getText();
	}

	private static String[] blankLine(Table table)
	{
		String[] line = new String[table.detailColumns.size()];
		for (int i = 0; i < line.length; i++)
			line[i] = "";
		return line;
	}

	/**
	 * Sets one field of the current record; in Search mode the text also finds the records whose field begins
	 * with it. A link field is looked up in its linked table: an unknown value lets the user choose a record of
	 * that table or start a new one (the client's own call, made off the event thread, waits for the answer as
	 * the client expects).
	 */
	public Vector setTextField(int clientId, String proxy, int number, String text)
	{
		View view;
		MasterQuestionPacket field;
		Table linked;
		Vector candidates = new Vector();
		synchronized (this)
		{
			view = view(clientId, proxy);
			field = view.table.field(number);
			String value = (text == null) ? "" : text;
			view.current.values.put(Integer.valueOf(number), value);
			if (view.mode == 1)
			{
				quickSearch(view, number, value);
				return new Vector();
			}
			linked = (field == null || field.linkId() == 0) ? null : table(field.location());
			if (linked == null || value.length() == 0)
				return new Vector();
			Record match = findByKey(linked, value);
			if (match != null)
				return accept(view, number, match.value(linked.keyField().questionNumber()));
			for (int i = 0; i < linked.records.size(); i++)
			{
				Record record = (Record) linked.records.elementAt(i);
				if (record.value(linked.keyField().questionNumber()).toLowerCase().startsWith(value.toLowerCase()))
					candidates.addElement(record);
			}
			if (candidates.isEmpty())
				candidates.addAll(linked.records);
		}
		final View caller = view;
		if (candidates.isEmpty())
		{
			view.connection.ask(a -> { a.openNewMasterController(caller.clientId, caller.proxy); return null; });
			return new Vector();
		}
		Vector headers = new Vector();
		Vector values = new Vector();
		for (int i = 0; i < linked.fields.size(); i++)
			headers.addElement(((MasterQuestionPacket) linked.fields.elementAt(i)).title());
		for (int i = 0; i < candidates.size(); i++)
		{
			Vector line = new Vector();
			for (int k = 0; k < linked.fields.size(); k++)
				line.addElement(((Record) candidates.elementAt(i)).value(((MasterQuestionPacket) linked.fields.elementAt(k)).questionNumber()));
			values.addElement(line);
		}
		Integer choice = (Integer) view.connection.ask(
			a -> Integer.valueOf(a.runLinkSelectorPanel(caller.clientId, caller.proxy, headers, wrap(values))));
		if (choice == null || choice.intValue() < 0 || choice.intValue() >= candidates.size())
			return new Vector();
		synchronized (this)
		{
			return accept(view, number, ((Record) candidates.elementAt(choice.intValue())).value(linked.keyField().questionNumber()));
		}
	}

	private static Vector accept(View view, int number, String value)
	{
		view.current.values.put(Integer.valueOf(number), value);
		Vector contents = new Vector();
		contents.addElement(new SFJavaQuestionContent(number, value, false, null));
		return contents;
	}

	private static Record findByKey(Table table, String key)
	{
		int number = table.keyField().questionNumber();
		for (int i = 0; i < table.records.size(); i++)
			if (((Record) table.records.elementAt(i)).value(number).equalsIgnoreCase(key))
				return (Record) table.records.elementAt(i);
		return null;
	}

	/** Puts the value of the trigger window's link field into this (linked) window's key field. */
	private void fillFromTrigger(View view)
	{
		View trigger = view(view.triggerProxy);
		if (trigger == null)
			return;
		MasterQuestionPacket link = linkField(trigger.table, view.linkId);
		if (link != null)
			view.current.values.put(Integer.valueOf(view.table.keyField().questionNumber()), trigger.current.value(link.questionNumber()));
	}

	private static MasterQuestionPacket linkField(Table table, int linkId)
	{
		for (int i = 0; i < table.fields.size(); i++)
			if (((MasterQuestionPacket) table.fields.elementAt(i)).linkId() == linkId)
				return (MasterQuestionPacket) table.fields.elementAt(i);
		return null;
	}

	public synchronized void setTriggerController(String proxy, String triggerProxy, int linkId)
	{
		View view = view(proxy);
		view.triggerProxy = triggerProxy;
		view.linkId = linkId;
		fillFromTrigger(view);
	}

	public synchronized Vector setDetailCell(int clientId, String proxy, EditedCellPacket cell)
	{
		setCell(view(clientId, proxy), cell);
		return new Vector();
	}

	/** Clears a detail line, as the client does on its side. */
	public synchronized Vector deleteDetailRow(int clientId, String proxy, int row)
	{
		View view = view(clientId, proxy);
		if (row >= 0 && row < view.current.lines.size())
			view.current.lines.setElementAt(blankLine(view.table), row);
		return new Vector();
	}

	/** Makes a row of the browser the current record and returns its contents. */
	public synchronized Vector selectRow(int clientId, String proxy, int row)
	{
		View view = view(clientId, proxy);
		if (row < 0 || row >= view.rows.size())
			return new Vector();
		view.current = ((Record) view.rows.elementAt(row)).copy();
		view.currentRow = row;
		return contents(view.table, view.current);
	}

	private static Vector contents(Table table, Record record)
	{
		Vector contents = new Vector();
		for (int i = 0; i < table.fields.size(); i++)
		{
			MasterQuestionPacket field = (MasterQuestionPacket) table.fields.elementAt(i);
			String value = record.value(field.questionNumber());
			contents.addElement(new SFJavaQuestionContent(field.questionNumber(), value, "YES".equals(value), null));
		}
		if (table.detailColumns.size() > 0)
		{
			Vector cells = new Vector();
			for (int row = 0; row < record.lines.size(); row++)
			{
				String[] line = (String[]) record.lines.elementAt(row);
				for (int column = 0; column < line.length; column++)
					cells.addElement(new SFJavaCellContent(((MasterQuestionPacket) table.detailColumns.elementAt(column)).questionNumber(),
						line[column], false, null, row, column));
			}
			contents.addElement(cells);
		}
		return contents;
	}

	/**
	 * Stores the current record: a change of the loaded row replaces it and refreshes its browser row; anything
	 * else adds a record and its browser row. A record saved in a window opened from a link goes back into the
	 * link field of the window that opened it.
	 */
	public synchronized Vector saveDataRecord(int clientId, String proxy, Vector edited)
	{
		View view = view(clientId, proxy);
		if (edited != null)
			updateEditedFields(clientId, proxy, edited);
		Table table = view.table;
		Record record = view.current;
		for (int i = record.lines.size() - 1; i >= 0; i--)
			if (String.join("", (String[]) record.lines.elementAt(i)).trim().length() == 0)
				record.lines.removeElementAt(i);
		Date now = new Date();
		record.userId = view.userName;
		record.dateChanged = new SimpleDateFormat("yyyyMMdd").format(now);
		record.timeChanged = new SimpleDateFormat("HHmmss").format(now);
		final Vector row;
		if (view.mode == 3 && view.currentRow >= 0)
		{
			Record stored = (Record) view.rows.elementAt(view.currentRow);
			record.id = stored.id;
			int index = table.records.indexOf(stored);
			if (index >= 0)
				table.records.setElementAt(record, index);
			view.rows.setElementAt(record, view.currentRow);
			row = row(table, record);
			view.connection.callBack(a -> a.updateSelectedRowInContainer(view.clientId, proxy, wrap(row), false));
		}
		else
		{
			record.id = ++table.lastId;
			table.records.addElement(record);
			view.rows.addElement(record);
			row = row(table, record);
			if (view.triggerProxy == null)	// a window opened from a link closes once saved
				view.connection.callBack(a -> a.addRowToContainer(view.clientId, proxy, wrap(row)));
		}
		view.current = new Record();
		view.currentRow = -1;
		if (view.triggerProxy != null)
			sendToTrigger(view, record);
		return new Vector();
	}

	private void sendToTrigger(View view, Record record)
	{
		View trigger = view(view.triggerProxy);
		MasterQuestionPacket link = (trigger == null) ? null : linkField(trigger.table, view.linkId);
		if (link == null)
			return;
		Vector contents = accept(trigger, link.questionNumber(), record.value(view.table.keyField().questionNumber()));
		trigger.connection.callBack(a -> a.setFieldsFromArray(trigger.clientId, trigger.proxy, wrap(contents)));
	}

	/** Deletes the record of a browser row and removes the row from the browser. */
	public synchronized Vector deleteRow(int clientId, String proxy, int row)
	{
		View view = view(clientId, proxy);
		if (row >= 0 && row < view.rows.size())
		{
			view.table.records.removeElement(view.rows.elementAt(row));
			view.rows.removeElementAt(row);
			view.connection.callBack(a -> a.deleteRowFromContainer(view.clientId, proxy, row));
		}
		view.current = new Record();
		view.currentRow = -1;
		return new Vector();
	}

	/** A browser row of a record (see the class comment). */
	private static Vector row(Table table, Record record)
	{
		Vector row = new Vector();
		DataWrapper id = new DataWrapper();
		id.setIntegerValue(record.id);
		row.addElement(id);
		if (table.isSubledger())
		{
			DataWrapper receipted = new DataWrapper();
			receipted.setDoubleValue(0);
			row.addElement(receipted);
			DataWrapper matchField = new DataWrapper();
			matchField.setShortValue(record.matchField);
			row.addElement(matchField);
			DataWrapper strategy = new DataWrapper();
			strategy.setTinyValue(record.matchStrategy);
			row.addElement(strategy);
		}
		for (int i = 0; i < table.fields.size(); i++)
		{
			MasterQuestionPacket field = (MasterQuestionPacket) table.fields.elementAt(i);
			row.addElement(wrapper(field.dataType(), record.value(field.questionNumber())));
		}
		row.addElement(wrapper(1, record.userId));
		row.addElement(wrapper(0, record.dateChanged));
		row.addElement(wrapper(11, record.timeChanged));
		return row;
	}

	private static DataWrapper wrapper(int dataType, String text)
	{
		DataWrapper wrapper = new DataWrapper();
		switch (dataType)
		{
			case 2:
				wrapper.setIntegerValue((int) number(text));
				break;
			case 3:
			case 4:
				wrapper.setDoubleValue(number(text));
				break;
			case 6:
				wrapper.setBooleanValue("YES".equals(text));
				break;
			case 12:
				wrapper.setShortValue((short) number(text));
				break;
			case 13:
				wrapper.setTinyValue((byte) number(text));
				break;
			default:
				wrapper.setString(text);
				break;
		}
		return wrapper;
	}

	private static double number(String text)
	{
		try
		{
			return Double.parseDouble(text.trim().replace(",", ""));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	// ---- subledgers

	public synchronized void setInternalGLNumber(String proxy, int glNumber)
	{
		view(proxy).glNumber = glNumber;
	}

	/**
	 * The control accounts: the GL accounts of the chart that have a subledger table attached, each named
	 * after its table.
	 */
	public Vector getControlAccountData()
	{
		Vector list = new Vector();
		addControlAccounts("", list);
		return list;
	}

	private void addControlAccounts(String path, Vector list)
	{
		Vector children = server.getAccounts().getPacketList(path, true);
		for (int i = 0; i < children.size(); i++)
		{
			AccountPacket packet = (AccountPacket) children.elementAt(i);
			if (packet.isPrefix())
				addControlAccounts(path + packet.getValue(), list);
			else if (packet.getSubledger() != null && packet.getSubledger().length() > 0)
			{
				ControlAccountData account = new ControlAccountData();
				account.setName(packet.getSubledger());
				account.setGLPrefix((path.length() == 0) ? null : path);
				account.setGLNumber(packet.getValue());
				account.setDescription(packet.getDescription());
				account.setInternalGLnumber(server.getAccounts().getAccountNumber(path, packet.getValue()));
				account.setMatchField(packet.getMatchField());
				account.setMatchStrategy(packet.isAutomaticMatch() ? 'A' : 'S');
				list.addElement(account);
			}
		}
	}

	/** Sets the match field and strategy of the loaded record. */
	public synchronized void setSubledgerRecordParameters(String proxy, short matchField, byte strategy)
	{
		View view = view(proxy);
		if (view.currentRow < 0)
			return;
		Record stored = (Record) view.rows.elementAt(view.currentRow);
		stored.matchField = matchField;
		stored.matchStrategy = strategy;
		view.current.matchField = matchField;
		view.current.matchStrategy = strategy;
	}

	/**
	 * The inspector's data: two unused numbers, the list row of the loaded record's match field, its field id,
	 * its strategy letter, then one GeneralFieldData per field that can be matched on.
	 */
	public synchronized Vector getSubledgerInspectorData(String proxy)
	{
		View view = view(proxy);
		Record record = (view.currentRow >= 0) ? (Record) view.rows.elementAt(view.currentRow) : null;
		Vector data = new Vector();
		data.addElement(Integer.valueOf(0));
		data.addElement(Integer.valueOf(0));
		int current = -1;
		for (int i = 0; i < view.table.fields.size(); i++)
			if (record != null && ((MasterQuestionPacket) view.table.fields.elementAt(i)).questionNumber() == record.matchField)
				current = i;
		data.addElement(Integer.valueOf(current));
		data.addElement(Integer.valueOf((record == null) ? -1 : record.matchField));
		data.addElement((record == null) ? "" : String.valueOf((char) record.matchStrategy));
		for (int i = 0; i < view.table.fields.size(); i++)
		{
			MasterQuestionPacket field = (MasterQuestionPacket) view.table.fields.elementAt(i);
			GeneralFieldData fieldData = new GeneralFieldData();
			fieldData.setSystemName(field.systemName());
			fieldData.setUserName(field.title());
			fieldData.setFieldIdNumber((short) field.questionNumber());
			data.addElement(fieldData);
		}
		return data;
	}

	// ---- Find

	/** The fields one may search and sort on: each list starts with its divider row, all fields below it. */
	public synchronized Vector getSearchSortData(String proxy)
	{
		Table table = view(proxy).table;
		Vector search = new Vector();
		Vector sort = new Vector();
		SearchFieldData divider = new SearchFieldData();
		divider.setCellType(1);
		divider.setUserName("");
		divider.setComparisonValue("");
		search.addElement(divider);
		SortOrderData placeholder = new SortOrderData();
		placeholder.setCellType(SortOrderData.NOT_SORT_TYPE);
		placeholder.setUserName("");
		sort.addElement(placeholder);
		for (int i = 0; i < table.fields.size(); i++)
		{
			MasterQuestionPacket field = (MasterQuestionPacket) table.fields.elementAt(i);
			SearchFieldData data = new SearchFieldData();
			data.setSystemName(field.systemName());
			data.setUserName(field.title());
			data.setTemplate(table.name());
			data.setDataType(field.dataType());
			data.setUserDefined(true);
			data.setComparisonValue("");
			search.addElement(data);
			SortOrderData order = new SortOrderData();
			order.setSystemName(field.systemName());
			order.setUserName(field.title());
			order.setTemplate(table.name());
			order.setCellType(SortOrderData.SORT_TYPE);
			order.setDataType(field.dataType());
			sort.addElement(order);
		}
		Vector data = new Vector();
		data.addElement(search);
		data.addElement(sort);
		return data;
	}

	/** The saved criteria sets of the table, null when there are none. */
	public synchronized Vector getSearchCriteria(String proxy)
	{
		Vector sets = view(proxy).table.criteriaSets;
		return sets.isEmpty() ? null : new Vector(sets);
	}

	/** Saves a criteria set, replacing one of the same name. */
	public synchronized void saveSearchCriteria(String proxy, SearchCriteriaSet set)
	{
		deleteSearchCriteria(proxy, set.getOptionName());
		view(proxy).table.criteriaSets.addElement(set);
	}

	public synchronized void deleteSearchCriteria(String proxy, String name)
	{
		Vector sets = view(proxy).table.criteriaSets;
		for (int i = sets.size() - 1; i >= 0; i--)
			if (((SearchCriteriaSet) sets.elementAt(i)).getOptionName().equals(name))
				sets.removeElementAt(i);
	}

	/**
	 * Finds the records that fit the where clause ("where ... [order by ...]") and sends them to the browser,
	 * in order, under a finding message. A clause the stand-in cannot read finds nothing.
	 */
	public synchronized void search(int clientId, String proxy, String where)
	{
		View view = view(clientId, proxy);
		Vector found = new Vector();
		try
		{
			WhereClause clause = new WhereClause(view.table, where);
			for (int i = 0; i < view.table.records.size(); i++)
				if (clause.matches((Record) view.table.records.elementAt(i)))
					found.addElement(view.table.records.elementAt(i));
			clause.sort(found);
		}
		catch (IllegalArgumentException e)
		{
			System.out.println("Stand-in: cannot search with \"" + where + "\": " + e.getMessage());
		}
		sendRows(view, found, "Finding records in " + view.table.name());
	}

	/** Search mode: the records whose field begins with the text typed into it. */
	private void quickSearch(View view, int number, String text)
	{
		Vector found = new Vector();
		for (int i = 0; i < view.table.records.size(); i++)
		{
			Record record = (Record) view.table.records.elementAt(i);
			if (record.value(number).toLowerCase().startsWith(text.toLowerCase()))
				found.addElement(record);
		}
		sendRows(view, found, "Finding records in " + view.table.name());
	}

	/** Makes the records the view's rows and sends them to the (emptied) browser. */
	private void sendRows(View view, Vector records, String message)
	{
		view.rows = records;
		view.currentRow = -1;
		Vector rows = new Vector();
		for (int i = 0; i < records.size(); i++)
			rows.addElement(row(view.table, (Record) records.elementAt(i)));
		int clientId = view.clientId;
		String proxy = view.proxy;
		String count = rows.size() + ((rows.size() == 1) ? " record" : " records");
		view.connection.callBack(a -> {
			a.showFindingMessage(clientId, message, count + " found", "", -1);
			a.clearBrowser(clientId, proxy);
			for (int i = 0; i < rows.size(); i++)
				a.addRowToContainer(clientId, proxy, wrap(rows.elementAt(i)));
			a.hideFindingMessage(clientId, proxy);
		});
	}

	/** A where clause of the client's Find: conditions on the table's fields and an order. */
	static class WhereClause
	{
		private Table table;
		private Vector tokens = new Vector();
		private int position;
		private Object condition;		// Object[] {operator, left, right[, right2]}, or null for all
		private Vector order = new Vector();	// Object[] {String name, Boolean descending}

		WhereClause(Table table, String text)
		{
			this.table = table;
			tokenize(text);
			if (accept("where") && !peek("order"))
				condition = or();
			if (accept("order"))
			{
				expect("by");
				do
				{
					String name = (String) next();
					boolean descending = accept("desc");
					if (!descending)
						accept("asc");
					order.addElement(new Object[] {name, Boolean.valueOf(descending)});
				}
				while (accept(","));
			}
			if (position < tokens.size())
				throw new IllegalArgumentException("unexpected " + tokens.elementAt(position));
		}

		private void tokenize(String text)
		{
			int i = 0;
			while (i < text.length())
			{
				char c = text.charAt(i);
				if (Character.isWhitespace(c))
					i++;
				else if (c == '\'')
				{
					StringBuffer value = new StringBuffer();
					i++;
					while (i < text.length() && !(text.charAt(i) == '\'' && !text.startsWith("''", i)))
					{
						if (text.startsWith("''", i))
							i++;
						value.append(text.charAt(i++));
					}
					i++;
					tokens.addElement(new StringBuffer(value));	// a quoted literal
				}
				else if (Character.isLetter(c) || c == '_')
				{
					int start = i;
					while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_'))
						i++;
					tokens.addElement(text.substring(start, i));
				}
				else if (Character.isDigit(c) || c == '$' || c == '-' || c == '.')
				{
					int start = (c == '$') ? i + 1 : i;
					i++;
					while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.'))
						i++;
					tokens.addElement(Double.valueOf(text.substring(start, i)));
				}
				else if (text.startsWith("<>", i) || text.startsWith("<=", i) || text.startsWith(">=", i) || text.startsWith("!=", i))
				{
					tokens.addElement(text.substring(i, i + 2));
					i += 2;
				}
				else
					tokens.addElement(String.valueOf(text.charAt(i++)));
			}
		}

		private boolean peek(String word)
		{
			return position < tokens.size() && tokens.elementAt(position) instanceof String
				&& ((String) tokens.elementAt(position)).equalsIgnoreCase(word);
		}

		private boolean accept(String word)
		{
			if (!peek(word))
				return false;
			position++;
			return true;
		}

		private void expect(String word)
		{
			if (!accept(word))
				throw new IllegalArgumentException(word + " expected");
		}

		private Object next()
		{
			if (position >= tokens.size())
				throw new IllegalArgumentException("clause ends too soon");
			return tokens.elementAt(position++);
		}

		private Object or()
		{
			Object left = and();
			while (accept("or"))
				left = new Object[] {"or", left, and()};
			return left;
		}

		private Object and()
		{
			Object left = not();
			while (accept("and"))
				left = new Object[] {"and", left, not()};
			return left;
		}

		private Object not()
		{
			if (accept("not"))
				return new Object[] {"not", not(), null};
			if (accept("("))
			{
				Object inside = or();
				expect(")");
				return inside;
			}
			Object left = next();
			if (accept("between"))
			{
				Object low = next();
				expect("and");
				return new Object[] {"between", left, low, next()};
			}
			boolean negated = accept("not");
			if (accept("like"))
				return new Object[] {negated ? "not like" : "like", left, next()};
			if (negated)
				throw new IllegalArgumentException("like expected");
			String operator = (String) next();
			return new Object[] {operator, left, next()};
		}

		boolean matches(Record record)
		{
			return condition == null || test(condition, record);
		}

		private boolean test(Object node, Record record)
		{
			Object[] parts = (Object[]) node;
			String operator = ((String) parts[0]).toLowerCase();
			if (operator.equals("or"))
				return test(parts[1], record) || test(parts[2], record);
			if (operator.equals("and"))
				return test(parts[1], record) && test(parts[2], record);
			if (operator.equals("not"))
				return !test(parts[1], record);
			boolean numeric = isNumeric(parts[1]) || isNumeric(parts[2]);
			Object left = value(parts[1], record, numeric);
			Object right = value(parts[2], record, numeric);
			if (operator.equals("like") || operator.equals("not like"))
				return operator.equals("like") == like(left.toString(), right.toString());
			int compared = compare(left, right);
			switch (operator)
			{
				case "=":
					return compared == 0;
				case "<>":
				case "!=":
					return compared != 0;
				case "<":
					return compared < 0;
				case ">":
					return compared > 0;
				case "<=":
					return compared <= 0;
				case ">=":
					return compared >= 0;
				case "between":
					return compared >= 0 && compare(left, value(parts[3], record, numeric)) <= 0;
				default:
					throw new IllegalArgumentException("unknown operator " + operator);
			}
		}

		private boolean isNumeric(Object token)
		{
			if (token instanceof Double)
				return true;
			if (!(token instanceof String))
				return false;
			if (((String) token).equalsIgnoreCase("SF_ID"))
				return true;
			MasterQuestionPacket field = table.fieldNamed((String) token);
			if (field == null)
				return false;
			switch (field.dataType())
			{
				case 2:
				case 3:
				case 4:
				case 12:
				case 13:
					return true;
				default:
					return false;
			}
		}

		/** The value of a literal or of a column of the record, as a Double or a String. */
		private Object value(Object token, Record record, boolean numeric)
		{
			String text;
			if (token instanceof Double)
				return token;
			else if (token instanceof StringBuffer)
				text = token.toString();
			else
				text = column((String) token, record);
			if (!numeric)
				return text;
			try
			{
				return Double.valueOf(text.trim().length() == 0 ? "0" : text.trim());
			}
			catch (NumberFormatException e)
			{
				throw new IllegalArgumentException("not a number: " + text);
			}
		}

		private String column(String name, Record record)
		{
			if (name.equalsIgnoreCase("SF_ID"))
				return String.valueOf(record.id);
			if (name.equalsIgnoreCase("SF_UserId"))
				return record.userId;
			if (name.equalsIgnoreCase("SF_DateChanged"))
				return record.dateChanged;
			if (name.equalsIgnoreCase("SF_TimeChanged"))
				return record.timeChanged;
			MasterQuestionPacket field = table.fieldNamed(name);
			if (field == null)
				throw new IllegalArgumentException("no column " + name);
			return record.value(field.questionNumber());
		}

		private static int compare(Object left, Object right)
		{
			if (left instanceof Double)
				return ((Double) left).compareTo((Double) right);
			return ((String) left).compareToIgnoreCase((String) right);
		}

		/** SQL LIKE: % any text, _ any character, [..] a character class; case is ignored. */
		private static boolean like(String text, String pattern)
		{
			StringBuffer regex = new StringBuffer();
			boolean inClass = false;
			for (int i = 0; i < pattern.length(); i++)
			{
				char c = pattern.charAt(i);
				if (inClass)
				{
					regex.append(c == ']' ? "]" : Pattern.quote(String.valueOf(c)));
					inClass = (c != ']');
				}
				else if (c == '%')
					regex.append(".*");
				else if (c == '_')
					regex.append('.');
				else if (c == '[')
				{
					regex.append('[');
					inClass = true;
				}
				else
					regex.append(Pattern.quote(String.valueOf(c)));
			}
			return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(text).matches();
		}

		void sort(Vector records)
		{
			if (order.isEmpty())
				return;
			Collections.sort(records, (a, b) -> {
				for (int i = 0; i < order.size(); i++)
				{
					Object[] key = (Object[]) order.elementAt(i);
					boolean numeric = isNumeric(key[0]);
					int compared = compare(value(key[0], (Record) a, numeric), value(key[0], (Record) b, numeric));
					if (compared != 0)
						return ((Boolean) key[1]).booleanValue() ? -compared : compared;
				}
				return 0;
			});
		}
	}

	// ---- import

	/**
	 * The import layout of the table: the last one used, else a comma-separated line holding the database fields
	 * in their order (dates in the first date format), all of them above the divider row.
	 */
	public synchronized ImportCriteriaSet getFileImportCriteria(String proxy)
	{
		Table table = view(proxy).table;
		if (table.importCriteria != null)
			return table.importCriteria;
		String dateFormat = (String) server.getDateFormats().firstElement();
		TossingVector fields = new TossingVector();
		for (int i = 0; i < table.fields.size(); i++)
		{
			MasterQuestionPacket field = (MasterQuestionPacket) table.fields.elementAt(i);
			SearchFieldData data = new SearchFieldData();
			data.setSystemName(field.systemName());
			data.setUserName(field.title());
			data.setTemplate(table.name());
			data.setDataType(field.dataType());
			data.setUserDefined(true);
			data.setSort(true);
			data.setComparisonValue((i + 1) + "@" + importFormat(field.dataType(), dateFormat));
			fields.addElement(data);
		}
		SearchFieldData divider = new SearchFieldData();
		divider.setCellType(1);
		divider.setUserName("");
		divider.setComparisonValue("");
		fields.addElement(divider);
		ImportCriteriaSet criteria = new ImportCriteriaSet();
		criteria.setSearchCriteria(fields);
		criteria.setSortOrder(new TossingVector());
		criteria.setPositionType(1);
		criteria.setFieldSeparator(",");
		criteria.setFileName("");
		criteria.setSQLExpertText("");
		criteria.setOptionName("");
		return criteria;
	}

	/** The format code the client's import cells use: the date format, "A" for numbers, "null" for text. */
	private static String importFormat(int dataType, String dateFormat)
	{
		switch (dataType)
		{
			case 0:
				return dateFormat;
			case 2:
			case 3:
			case 4:
			case 12:
			case 13:
				return "A";
			default:
				return "null";
		}
	}

	/**
	 * Imports the lines of a text file as new records, laid out as the criteria say (fields above the divider,
	 * "start@length@format" for fixed-length records, "position@format" for separated ones). Each good line
	 * becomes a record sent to the (emptied) browser, or updates the record its key names, sent there too, or
	 * the records that several share that key (the user picks them); each bad one is told in the error log.
	 */
	public synchronized void importData(String proxy, ImportCriteriaSet criteria, Vector lines)
	{
		View view = view(proxy);
		Table table = view.table;
		table.importCriteria = criteria;
		if (criteria.getSwitchState())
			table.records.removeAllElements();
		Vector imported = new Vector();
		TossingVector errors = new TossingVector();
		for (int i = 0; i < lines.size(); i++)
		{
			String line = (String) lines.elementAt(i);
			if (line.endsWith("\n"))
				line = line.substring(0, line.length() - 1);
			try
			{
				Record record = importLine(table, criteria, line);
				record.userId = view.userName;
				Date now = new Date();
				record.dateChanged = new SimpleDateFormat("yyyyMMdd").format(now);
				record.timeChanged = new SimpleDateFormat("HHmmss").format(now);
				Vector same = withKey(table, record.value(table.keyField().questionNumber()));
				if (same.size() > 1)
				{
					updatePicked(view, same, record);
					continue;
				}
				if (same.size() == 1)
				{
					Record stored = (Record) same.firstElement();
					update(stored, record);
					if (!imported.contains(stored))
						imported.addElement(stored);
					continue;
				}
				record.id = ++table.lastId;
				table.records.addElement(record);
				imported.addElement(record);
			}
			catch (IllegalArgumentException e)
			{
				errors.addElement(new TextPacket("Line " + (i + 1) + ": " + e.getMessage() + "\n", "SansSerif", 12, false, false));
				errors.addElement(new TextPacket("    " + line + "\n", "Monospaced", 12, false, false));
			}
		}
		sendRows(view, imported, "Importing records into " + table.name());
		if (!errors.isEmpty())
		{
			errors.insertElementAt(new TextPacket("Import into " + table.name() + ": " + imported.size() + " imported, "
				+ (errors.size() / 2) + " rejected\n", "SansSerif", 12, true, false), 0);
			view.connection.callBack(a -> a.displayErrorLog(errors));
		}
	}

	/** The records of the table whose key is the one given. */
	private static Vector withKey(Table table, String key)
	{
		Vector found = new Vector();
		for (int i = 0; i < table.records.size(); i++)
			if (((Record) table.records.elementAt(i)).value(table.keyField().questionNumber()).equalsIgnoreCase(key))
				found.addElement(table.records.elementAt(i));
		return found;
	}

	/**
	 * An imported line whose key several records share: once the client's import has returned, the user picks which
	 * of them the line updates. Those picked take its values; their browser rows are refreshed, or added after the
	 * imported ones.
	 */
	private void updatePicked(View view, Vector same, Record line)
	{
		Vector headers = new Vector();
		Vector values = new Vector();
		for (int k = 0; k < view.table.fields.size(); k++)
			headers.addElement(((MasterQuestionPacket) view.table.fields.elementAt(k)).title());
		for (int i = 0; i < same.size(); i++)
		{
			Vector cells = new Vector();
			for (int k = 0; k < view.table.fields.size(); k++)
				cells.addElement(((Record) same.elementAt(i)).value(((MasterQuestionPacket) view.table.fields.elementAt(k)).questionNumber()));
			values.addElement(cells);
		}
		view.connection.callBack(a -> {
			Vector picked = a.runRowSelectorPanel(headers, wrap(values));
			synchronized (StandInTables.this)
			{
				for (int i = 0; i < picked.size(); i++)
				{
					Record record = (Record) same.elementAt(((Integer) picked.elementAt(i)).intValue());
					update(record, line);
					Vector row = row(view.table, record);
					if (view.rows.contains(record))
						view.connection.callBack(b -> b.updateSelectedRowInContainer(view.clientId, view.proxy, wrap(row), false));
					else
					{
						view.rows.addElement(record);
						view.connection.callBack(b -> b.addRowToContainer(view.clientId, view.proxy, wrap(row)));
					}
				}
			}
		});
	}

	/** A record takes the values of an imported line and who changed it when. */
	private static void update(Record record, Record line)
	{
		record.values.putAll(line.values);
		record.userId = line.userId;
		record.dateChanged = line.dateChanged;
		record.timeChanged = line.timeChanged;
	}

	private Record importLine(Table table, ImportCriteriaSet criteria, String line)
	{
		Record record = new Record();
		Vector layout = criteria.getSearchCriteriaStorage();
		String[] tokens = null;
		if (criteria.getPositionType() != 0)
		{
			String separator = criteria.getFieldSeparator();
			tokens = line.split(Pattern.quote((separator == null || separator.length() == 0) ? "\t" : separator), -1);
		}
		for (int i = 0; i < layout.size(); i++)
		{
			SearchFieldData data = (SearchFieldData) layout.elementAt(i);
			if (!data.isSort() || data.cellType() != 0)
				break;
			MasterQuestionPacket field = table.fieldNamed(data.systemName());
			String[] parts = data.comparisonValue().split("@");
			String value;
			String format;
			if (tokens == null)
			{
				int start = Integer.parseInt(parts[0]) - 1;
				int end = start + Integer.parseInt(parts[1]);
				if (start < 0 || end > line.length())
					throw new IllegalArgumentException(field.title() + " is missing");
				value = line.substring(start, end);
				format = parts[2];
			}
			else
			{
				int position = Integer.parseInt(parts[0]);
				if (position < 1 || position > tokens.length)
					throw new IllegalArgumentException(field.title() + " is missing");
				value = tokens[position - 1];
				format = parts[1];
			}
			record.values.put(Integer.valueOf(field.questionNumber()), importValue(field, value.trim(), format));
		}
		return record;
	}

	/** The value as stored: dates read in their format, numbers checked. */
	private static String importValue(MasterQuestionPacket field, String value, String format)
	{
		if (value.length() == 0)
			return value;
		switch (field.dataType())
		{
			case 0:
				try
				{
					SimpleDateFormat reader = new SimpleDateFormat(format.replace('D', 'd').replace('Y', 'y'), Locale.US);
					reader.setLenient(false);
					return new SimpleDateFormat("yyyyMMdd").format(reader.parse(value));
				}
				catch (ParseException | IllegalArgumentException e)
				{
					throw new IllegalArgumentException(field.title() + ": \"" + value + "\" is not a date in the format " + format);
				}
			case 2:
			case 3:
			case 4:
			case 12:
			case 13:
				try
				{
					double number = Double.parseDouble(value);
					return (field.dataType() == 3 || field.dataType() == 4)
						? String.format(Locale.US, "%." + Math.max(field.precision(), 0) + "f", number) : String.valueOf((long) number);
				}
				catch (NumberFormatException e)
				{
					throw new IllegalArgumentException(field.title() + ": \"" + value + "\" is not a number");
				}
			default:
				return value;
		}
	}

	// ---- calls back into the client

	private static SerializedObject wrap(Object data)
	{
		SerializedObject object = new SerializedObject();
		object.setData(data);
		return object;
	}

}
