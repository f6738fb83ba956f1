// A stand-in for the accounting server, for running and testing the client. It is not part of the client.

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The reports (tag 20) and processes (tag 21) of the stand-in server. It keeps a ledger of postings,
 * which the processes add to and the reports list; the report runs kept for the list of saved reports,
 * with their pages; the schedules; and the report views open in the clients, for saving and drill-down.
 *
 * A run builds its pages from the parameters the client sent. Off line it becomes a job that runs on a
 * thread of its own for a while (Launching, Running, then Done or Failed), so that it can be cancelled;
 * when it ends, the client is told to reload its list. In the foreground the pages are shown at once
 * through the client's Anchor.
 */
public class StandInReports
{
	/** How long an off-line job runs before it ends, in milliseconds. */
	static long jobMillis = 3000;

	private static final int PAGE_WIDTH = 612;
	private static final int PAGE_HEIGHT = 792;
	private static final int MARGIN = 36;
	private static final int LINE = 14;

	private static final int LAUNCHING = 0;
	private static final int RUNNING = 1;
	private static final int FAILED = 2;
	private static final int DONE = 3;

	private Vector postings = new Vector();			// Posting, in the order posted
	private Hashtable jobs = new Hashtable();		// Integer tag -> Vector of Job, as listed
	private Hashtable schedules = new Hashtable();	// Integer tag -> Vector of ScheduleData
	private Hashtable views = new Hashtable();		// view proxy -> View
	private Hashtable userNames = new Hashtable();	// StandInConnection -> user name
	private int viewCount = 0;
	private int postingCount = 0;

	/** An amount posted to an account. */
	private static class Posting
	{
		int number;
		String account;
		double amount;
		String description;
		String date;
	}

	/** What a run made: its pages, and its log when it failed. */
	private static class Output
	{
		Vector pages;
		String log;
		boolean failed;
		boolean drillDown;
	}

	/** A run kept in the list of saved reports. */
	private class Job implements Runnable
	{
		int tag;
		String name;
		Vector parameters;
		String owner;
		String date;
		String time;
		int status = LAUNCHING;
		boolean opened;
		boolean drillDown;
		boolean cancelled;
		String log;
		Vector pages;
		StandInConnection connection;
		Hashtable servlets;

		public void run()
		{
			synchronized (StandInReports.this)
			{
				if (cancelled)
					return;
				status = RUNNING;
				log = "Started " + now("HH:mm:ss") + "\n";
			}
			try
			{
				Thread.sleep(jobMillis);
			}
			catch (InterruptedException e)
			{
				return;
			}
			synchronized (StandInReports.this)
			{
				if (cancelled)
					return;
				Output output = execute(name, parameters);
				pages = output.pages;
				drillDown = output.drillDown;
				status = output.failed ? FAILED : DONE;
				log += output.failed ? output.log : "Done " + now("HH:mm:ss") + ", " + pages.size() + " page(s)\n";
			}
			reloadList(connection, servlets, tag);
		}
	}

	/** A report shown in a client's viewer. */
	private static class View
	{
		String proxy;
		String name;
		int tag;
		Output output;
		boolean saved;
		StandInConnection connection;
		Hashtable servlets;
	}

	// ---- catalogue

	/** The reports or processes a tag offers; the client also asks tag 20 for its queries. */
	public synchronized Vector getReportList(StandInConnection connection, int tag)
	{
		if (!userNames.containsKey(connection))
			connection.callBack(a -> setUserName(connection, a.getUserName()));
		return catalogue(tag);
	}

	private synchronized void setUserName(StandInConnection connection, String name)
	{
		userNames.put(connection, (name == null) ? "" : name);
	}

	private static Vector catalogue(int tag)
	{
		Vector list = new Vector();
		if (tag == 20)
		{
			list.addElement(new ReportDataPacket("Account Balances", "admin",
				"The postings, debits, credits and balance of each account. A balance drills down into its postings."));
			list.addElement(new ReportDataPacket("Account Postings", "admin",
				"Every posting of the accounts chosen, with the balance after each."));
		}
		else if (tag == 21)
		{
			list.addElement(new ReportDataPacket("Post Amount", "admin",
				"Posts an amount to an account: a positive amount is a debit, a negative one a credit."));
			list.addElement(new ReportDataPacket("Import Postings", "admin",
				"Posts every line of a text file: account, amount and description, separated by commas. "
				+ "Nothing is posted when a line is wrong."));
		}
		return list;
	}

	/** The parameters of a report, empty; "Account" of the reports is a search key (operators, Between). */
	public Vector getReportParameters(int tag, String name)
	{
		Vector parameters = new Vector();
		if ("Account Balances".equals(name) || "Account Postings".equals(name))
			parameters.addElement(parameter("Account", 1, 14));
		else if ("Post Amount".equals(name))
		{
			parameters.addElement(parameter("Account", 1, 1));
			parameters.addElement(parameter("Amount", 3, 3));
			parameters.addElement(parameter("Description", 1, 1));
		}
		else if ("Import Postings".equals(name))
			parameters.addElement(parameter("File", 16, 16));
		return parameters;
	}

	private static ParameterPacket parameter(String name, int parameterType, int dataType)
	{
		ParameterPacket packet = new ParameterPacket();
		packet.setName(name);
		packet.setParameterType(parameterType);
		packet.setDataType(dataType);
		return packet;
	}

	// ---- running

	/**
	 * Runs a report: off line it becomes a job of the saved list; in the foreground its pages are shown
	 * in the client (or, when it fails, why).
	 */
	public synchronized void runReport(StandInConnection connection, Hashtable servlets, int tag, String name,
		Vector parameters, boolean background)
	{
		if (background)
		{
			Job job = new Job();
			job.tag = tag;
			job.name = name;
			job.parameters = parameters;
			job.owner = userName(connection);
			job.date = now("yyyyMMdd");
			job.time = now("HHmmss");
			job.connection = connection;
			job.servlets = servlets;
			jobList(tag).addElement(job);
			Thread thread = new Thread(job, "Job " + name);
			thread.setDaemon(true);
			thread.start();
			return;
		}
		Output output = execute(name, parameters);
		if (output.failed)
		{
			Vector buttons = new Vector();
			buttons.addElement("OK");
			connection.callBack(a -> a.runModalPanel(name + " failed", output.log, buttons, true));
			return;
		}
		View view = openView(connection, servlets, tag, name, output, false);
		Vector pages = printPages(view);
		connection.callBack(a -> a.displayReport(name, wrap(pages)));
	}

	private String userName(StandInConnection connection)
	{
		String name = (String) userNames.get(connection);
		return (name == null) ? "" : name;
	}

	private Vector jobList(int tag)
	{
		Vector list = (Vector) jobs.get(Integer.valueOf(tag));
		if (list == null)
		{
			list = new Vector();
			jobs.put(Integer.valueOf(tag), list);
		}
		return list;
	}

	/** Asks the client's window of that tag, if it is still open, to reload its list of saved reports. */
	private static void reloadList(StandInConnection connection, Hashtable servlets, int tag)
	{
		// the proxy of an application is "App<tag>-<clientId>" (StandInConnection.getServletProxy)
		String prefix = "App" + tag + "-";
		for (Enumeration e = servlets.keys(); e.hasMoreElements(); )
		{
			String proxy = (String) e.nextElement();
			if (proxy.startsWith(prefix))
			{
				int clientId = Integer.parseInt(proxy.substring(prefix.length()));
				connection.callBack(a -> a.reloadSavedReportSelector(clientId));
				return;
			}
		}
	}

	/** Runs a report or process by its name on the data held. */
	private Output execute(String name, Vector parameters)
	{
		try
		{
			if ("Account Balances".equals(name))
				return accountBalances(value(parameters, "Account"));
			if ("Account Postings".equals(name))
				return accountPostings(value(parameters, "Account"));
			if ("Post Amount".equals(name))
				return postAmount(value(parameters, "Account"), value(parameters, "Amount"), value(parameters, "Description"));
			if ("Import Postings".equals(name))
				return importPostings(value(parameters, "File"));
			throw new IllegalArgumentException("There is no report " + name + ".");
		}
		catch (IllegalArgumentException e)
		{
			Output output = new Output();
			output.failed = true;
			output.log = e.getMessage() + "\n";
			Pages pages = new Pages(name + ": execution log", "Failed " + now("yyyy-MM-dd HH:mm"),
				new String[] {"Message"}, new int[] {500}, new int[] {0});
			pages.row(new String[] {e.getMessage()}, -1, null);
			output.pages = pages.finish();
			return output;
		}
	}

	private static String value(Vector parameters, String name)
	{
		for (int i = 0; parameters != null && i < parameters.size(); i++)
		{
			ParameterPacket packet = (ParameterPacket) parameters.elementAt(i);
			if (name.equals(packet.getName()))
				return (packet.getValue() == null) ? "" : packet.getValue().trim();
		}
		return "";
	}

	// ---- the reports and processes

	private Output accountBalances(String accountCondition)
	{
		Condition condition = new Condition(accountCondition);
		Vector accounts = accounts(condition);
		Pages pages = new Pages("Account Balances", condition.describe(),
			new String[] {"Account", "Postings", "Debits", "Credits", "Balance"},
			new int[] {140, 70, 100, 100, 100}, new int[] {0, 1, 1, 1, 1});
		double debits = 0, credits = 0;
		for (int i = 0; i < accounts.size(); i++)
		{
			String account = (String) accounts.elementAt(i);
			int count = 0;
			double debit = 0, credit = 0;
			for (int k = 0; k < postings.size(); k++)
			{
				Posting posting = (Posting) postings.elementAt(k);
				if (posting.account.equals(account))
				{
					count++;
					if (posting.amount >= 0)
						debit += posting.amount;
					else
						credit -= posting.amount;
				}
			}
			pages.row(new String[] {account, String.valueOf(count), money(debit), money(credit), money(debit - credit)}, 4, account);
			debits += debit;
			credits += credit;
		}
		if (accounts.isEmpty())
			pages.row(new String[] {"No postings for these accounts."}, -1, null);
		else
		{
			pages.rule(2, 4, false);
			pages.row(new String[] {"Total", "", money(debits), money(credits), money(debits - credits)}, -1, null);
		}
		Output output = new Output();
		output.pages = pages.finish();
		output.drillDown = !accounts.isEmpty();
		return output;
	}

	private Output accountPostings(String accountCondition)
	{
		Condition condition = new Condition(accountCondition);
		Vector accounts = accounts(condition);
		Pages pages = new Pages("Account Postings", condition.describe(),
			new String[] {"No.", "Date", "Description", "Amount", "Balance"},
			new int[] {40, 80, 220, 100, 100}, new int[] {1, 0, 0, 1, 1});
		for (int i = 0; i < accounts.size(); i++)
		{
			String account = (String) accounts.elementAt(i);
			pages.heading("Account " + account);
			double balance = 0;
			for (int k = 0; k < postings.size(); k++)
			{
				Posting posting = (Posting) postings.elementAt(k);
				if (posting.account.equals(account))
				{
					balance += posting.amount;
					pages.row(new String[] {String.valueOf(posting.number), posting.date.substring(0, 4) + "-"
						+ posting.date.substring(4, 6) + "-" + posting.date.substring(6), posting.description,
						money(posting.amount), money(balance)}, -1, null);
				}
			}
			pages.rule(4, 4, true);
			pages.row(new String[] {"", "", "Balance of " + account, "", money(balance)}, -1, null);
		}
		if (accounts.isEmpty())
			pages.row(new String[] {"", "", "No postings for these accounts."}, -1, null);
		Output output = new Output();
		output.pages = pages.finish();
		return output;
	}

	private Output postAmount(String account, String amountText, String description)
	{
		if (account.length() == 0)
			throw new IllegalArgumentException("No account was given.");
		double amount = amount(amountText);
		Posting posting = post(account, amount, description);
		Pages pages = new Pages("Post Amount", "Posted " + now("yyyy-MM-dd HH:mm"),
			new String[] {"No.", "Account", "Description", "Amount", "Balance"},
			new int[] {40, 100, 200, 100, 100}, new int[] {1, 0, 0, 1, 1});
		pages.row(new String[] {String.valueOf(posting.number), account, description, money(amount), money(balance(account))}, -1, null);
		Output output = new Output();
		output.pages = pages.finish();
		return output;
	}

	private Output importPostings(String fileName)
	{
		if (fileName.length() == 0)
			throw new IllegalArgumentException("No file was given.");
		Vector lines = new Vector();	// String[] {account, amount, description}
		try (BufferedReader reader = new BufferedReader(new FileReader(fileName)))
		{
			String line;
			int number = 0;
			while ((line = reader.readLine()) != null)
			{
				number++;
				if (line.trim().length() == 0)
					continue;
				String[] fields = line.split(",", 3);
				if (fields.length < 2 || fields[0].trim().length() == 0)
					throw new IllegalArgumentException("Line " + number + " has no account and amount: " + line);
				try
				{
					amount(fields[1]);
				}
				catch (IllegalArgumentException e)
				{
					throw new IllegalArgumentException("Line " + number + ": " + e.getMessage());
				}
				lines.addElement(new String[] {fields[0].trim(), fields[1], (fields.length > 2) ? fields[2].trim() : ""});
			}
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Cannot read the file " + fileName + " (" + e.getMessage() + ").");
		}
		Pages pages = new Pages("Import Postings", fileName,
			new String[] {"No.", "Account", "Description", "Amount", "Balance"},
			new int[] {40, 100, 200, 100, 100}, new int[] {1, 0, 0, 1, 1});
		double total = 0;
		for (int i = 0; i < lines.size(); i++)
		{
			String[] fields = (String[]) lines.elementAt(i);
			Posting posting = post(fields[0], amount(fields[1]), fields[2]);
			total += posting.amount;
			pages.row(new String[] {String.valueOf(posting.number), posting.account, posting.description,
				money(posting.amount), money(balance(posting.account))}, -1, null);
		}
		pages.rule(3, 3, false);
		pages.row(new String[] {"", "", lines.size() + " posting(s)", money(total), ""}, -1, null);
		Output output = new Output();
		output.pages = pages.finish();
		return output;
	}

	private Posting post(String account, double amount, String description)
	{
		Posting posting = new Posting();
		posting.number = ++postingCount;
		posting.account = account;
		posting.amount = amount;
		posting.description = description;
		posting.date = now("yyyyMMdd");
		postings.addElement(posting);
		return posting;
	}

	private double balance(String account)
	{
		double balance = 0;
		for (int i = 0; i < postings.size(); i++)
		{
			Posting posting = (Posting) postings.elementAt(i);
			if (posting.account.equals(account))
				balance += posting.amount;
		}
		return balance;
	}

	/** The accounts that have postings and meet the condition, in order. */
	private Vector accounts(Condition condition)
	{
		Vector accounts = new Vector();
		for (int i = 0; i < postings.size(); i++)
		{
			String account = ((Posting) postings.elementAt(i)).account;
			if (accounts.contains(account) || !condition.matches(account))
				continue;
			int k = 0;
			while (k < accounts.size() && ((String) accounts.elementAt(k)).compareTo(account) < 0)
				k++;
			accounts.insertElementAt(account, k);
		}
		return accounts;
	}

	private static double amount(String text)
	{
		String clean = text.trim().replace("$", "").replace(",", "");
		try
		{
			return Double.parseDouble(clean);
		}
		catch (NumberFormatException e)
		{
			throw new IllegalArgumentException("'" + text.trim() + "' is not an amount.");
		}
	}

	private static String money(double amount)
	{
		return String.format("%,.2f", amount);
	}

	private static String now(String pattern)
	{
		return new SimpleDateFormat(pattern).format(new Date());
	}

	private static SerializedObject wrap(Object data)
	{
		SerializedObject object = new SerializedObject();
		object.setData(data);
		return object;
	}

	/**
	 * A search-key condition as the client sends it: "= '1000'", "<> '1000'", "Like '10%'",
	 * "BETWEEN '1000' AND '1999'", ...; a blank value means every account.
	 */
	private static class Condition
	{
		String operator = "";
		String value1 = "";
		String value2 = "";

		Condition(String text)
		{
			Vector quoted = new Vector();
			int quote = text.indexOf('\'');
			if (quote < 0)
			{
				operator = "=";
				value1 = text;
				return;
			}
			operator = text.substring(0, quote).trim();
			int i = quote;
			while (i < text.length())
			{
				if (text.charAt(i) != '\'')
				{
					i++;
					continue;
				}
				StringBuffer value = new StringBuffer();
				i++;
				while (i < text.length())
				{
					if (text.charAt(i) == '\'' && i + 1 < text.length() && text.charAt(i + 1) == '\'')
					{
						value.append('\'');
						i += 2;
					}
					else if (text.charAt(i) == '\'')
						break;
					else
						value.append(text.charAt(i++));
				}
				i++;
				quoted.addElement(value.toString());
			}
			if (operator.equalsIgnoreCase("BETWEEN") && quoted.size() > 1)
				value2 = (String) quoted.elementAt(1);
			if (quoted.size() > 0)
				value1 = (String) quoted.elementAt(0);
		}

		boolean isEmpty()
		{
			return value1.length() == 0 && !operator.equalsIgnoreCase("BETWEEN");
		}

		boolean matches(String account)
		{
			if (isEmpty())
				return true;
			int compare = account.compareTo(value1);
			if (operator.equals("="))
				return compare == 0;
			if (operator.equals("<>"))
				return compare != 0;
			if (operator.equals(">"))
				return compare > 0;
			if (operator.equals(">="))
				return compare >= 0;
			if (operator.equals("<"))
				return compare < 0;
			if (operator.equals("<="))
				return compare <= 0;
			if (operator.equalsIgnoreCase("BETWEEN"))
				return compare >= 0 && account.compareTo(value2) <= 0;
			boolean like = account.matches(value1.replace(".", "\\.").replace("%", ".*").replace("_", "."));
			if (operator.equalsIgnoreCase("Like"))
				return like;
			if (operator.equalsIgnoreCase("Not like"))
				return !like;
			return false;
		}

		String describe()
		{
			if (isEmpty())
				return "All accounts";
			if (operator.equalsIgnoreCase("BETWEEN"))
				return "Accounts " + value1 + " to " + value2;
			return "Account " + operator + " " + value1;
		}
	}

	// ---- pages

	/**
	 * Lays out a report on pages: a title, a subtitle and column headings on each page, then rows of
	 * columns (figures on the right), rules, and "Page n of m" at the bottom. Coordinates run down the
	 * whole report, page after page.
	 */
	private static class Pages
	{
		private Vector pages = new Vector();
		private Vector page;
		private int top;	// top of the current page
		private int y;		// top of the next row, within the page
		private String title;
		private String subtitle;
		private String[] headings;
		private int[] x;
		private int[] widths;
		private int[] alignments;

		Pages(String title, String subtitle, String[] headings, int[] widths, int[] alignments)
		{
			this.title = title;
			this.subtitle = subtitle;
			this.headings = headings;
			this.widths = widths;
			this.alignments = alignments;
			x = new int[widths.length];
			int left = MARGIN;
			for (int i = 0; i < widths.length; i++)
			{
				x[i] = left;
				left += widths[i];
			}
			newPage();
		}

		private void newPage()
		{
			page = new Vector();
			top = pages.size() * PAGE_HEIGHT;
			pages.addElement(page);
			page.addElement(new TextLineField(MARGIN, top + MARGIN, PAGE_WIDTH - 2 * MARGIN, 18, title, 2, 0, 0, 0, null));
			page.addElement(new TextLineField(MARGIN, top + MARGIN + 22, 300, LINE, subtitle, 0, 0, 0, 0, null));
			page.addElement(new TextLineField(PAGE_WIDTH - MARGIN - 200, top + MARGIN + 22, 200, LINE,
				"Run " + now("yyyy-MM-dd HH:mm"), 0, 1, 0, 0, null));
			y = MARGIN + 46;
			for (int i = 0; i < headings.length; i++)
				page.addElement(new TextLineField(x[i], top + y, widths[i] - 6, LINE, headings[i], 1, alignments[i], 0, 0, null));
			y += LINE + 3;
			page.addElement(new StraightLineField(MARGIN, top + y, x[x.length - 1] + widths[widths.length - 1], top + y, true, 1));
			y += 4;
		}

		private void makeRoom(int height)
		{
			if (y + height > PAGE_HEIGHT - MARGIN - 2 * LINE)
				newPage();
		}

		/** A row of cells; the cell in drillColumn (-1 for none) drills down with the proxy given. */
		void row(String[] cells, int drillColumn, String drillProxy)
		{
			makeRoom(LINE);
			for (int i = 0; i < cells.length; i++)
			{
				int width = (i == cells.length - 1) ? x[x.length - 1] + widths[widths.length - 1] - x[i] : widths[i];
				TextLineField field = new TextLineField(x[i], top + y, width - 6, LINE, cells[i], 0,
					(i < cells.length - 1 || cells.length == headings.length) ? alignments[i] : 0, 0, 0,
					(i == drillColumn) ? drillProxy : null);
				field.setDrillDownEnabled(i == drillColumn);
				page.addElement(field);
			}
			y += LINE;
		}

		/** A heading in bold across the row. */
		void heading(String text)
		{
			makeRoom(2 * LINE);
			y += 4;
			page.addElement(new TextLineField(MARGIN, top + y, PAGE_WIDTH - 2 * MARGIN, LINE, text, 1, 0, 0, 0, null));
			y += LINE;
		}

		/** A rule over the columns first to last, single or double. */
		void rule(int first, int last, boolean single)
		{
			makeRoom(LINE);
			y += 4;
			page.addElement(new StraightLineField(x[first], top + y, x[last] + widths[last] - 6, top + y, single, 1));
			y += single ? 3 : 5;
		}

		/** The pages, each with its number. */
		Vector finish()
		{
			for (int i = 0; i < pages.size(); i++)
				((Vector) pages.elementAt(i)).addElement(new TextLineField(MARGIN, i * PAGE_HEIGHT + PAGE_HEIGHT - MARGIN - LINE,
					PAGE_WIDTH - 2 * MARGIN, LINE, "Page " + (i + 1) + " of " + pages.size(), 0, 2, 0, 0, null));
			return pages;
		}
	}

	// ---- saved reports

	/** The saved reports and jobs of a tag, in order. */
	public synchronized Vector getSavedReports(int tag)
	{
		Vector list = new Vector();
		Vector jobList = jobList(tag);
		for (int i = 0; i < jobList.size(); i++)
		{
			Job job = (Job) jobList.elementAt(i);
			int pages = (job.pages == null) ? 0 : job.pages.size();
			list.addElement(new SavedReportData(job.name, pages, job.status, job.opened, job.date, job.time, job.owner,
				job.log != null, job.log));
		}
		return list;
	}

	/** The pages of a saved report, as a view of its own; the report counts as viewed. */
	public synchronized Vector displayReport(StandInConnection connection, Hashtable servlets, int tag, int row)
	{
		Job job = (Job) jobList(tag).elementAt(row);
		job.opened = true;
		Output output = new Output();
		output.pages = (job.pages == null) ? new Vector() : job.pages;
		output.drillDown = job.drillDown;
		return printPages(openView(connection, servlets, tag, job.name, output, true));
	}

	/** Deletes a saved report, or cancels a job that has not ended. */
	public synchronized void deleteReport(int tag, int row)
	{
		Job job = (Job) jobList(tag).elementAt(row);
		jobList(tag).removeElementAt(row);
		job.cancelled = true;
	}

	// ---- views

	private View openView(StandInConnection connection, Hashtable servlets, int tag, String name, Output output, boolean saved)
	{
		View view = new View();
		view.proxy = "Report" + (++viewCount);
		view.name = name;
		view.tag = tag;
		view.output = output;
		view.saved = saved;
		view.connection = connection;
		view.servlets = servlets;
		views.put(view.proxy, view);
		return view;
	}

	/** The Vector the client shows: a BasicPrintData, then the pages. */
	private static Vector printPages(View view)
	{
		BasicPrintData data = new BasicPrintData();
		data.setPageSize(PAGE_WIDTH, PAGE_HEIGHT);
		data.setScrollIncrements(10, LINE);
		data.setNumberOfPages(view.output.pages.size());
		data.setDrillDownEnabled(view.output.drillDown);
		data.setReportSaved(view.saved);
		data.setProxy(view.proxy);
		data.addFont("SansSerif", 10, false, false);
		data.addFont("SansSerif", 10, true, false);
		data.addFont("SansSerif", 14, true, false);
		Vector pages = new Vector();
		pages.addElement(data);
		pages.addAll(view.output.pages);
		return pages;
	}

	public synchronized void closeReport(String proxy)
	{
		views.remove(proxy);
	}

	/** Keeps a report run in the foreground: it joins the saved list of its tag. */
	public synchronized void saveReport(String proxy)
	{
		View view = (View) views.get(proxy);
		if (view == null || view.saved)
			return;
		Job job = new Job();
		job.tag = view.tag;
		job.name = view.name;
		job.owner = userName(view.connection);
		job.date = now("yyyyMMdd");
		job.time = now("HHmmss");
		job.status = DONE;
		job.opened = true;
		job.pages = view.output.pages;
		job.drillDown = view.output.drillDown;
		jobList(view.tag).addElement(job);
		view.saved = true;
		reloadList(view.connection, view.servlets, view.tag);
	}

	/**
	 * Drill-down from a figure of a view, whose proxy is its account: the client chooses one of the
	 * other reports on accounts, which is then shown for that account.
	 */
	public synchronized void drillDownWithProxy(String viewProxy, String fieldProxy)
	{
		View view = (View) views.get(viewProxy);
		if (view == null || fieldProxy == null)
			return;
		Vector choices = new Vector();
		Vector reports = catalogue(20);
		for (int i = 0; i < reports.size(); i++)
		{
			ReportDataPacket report = (ReportDataPacket) reports.elementAt(i);
			if (!report.getName().equals(view.name))
				choices.addElement(report);
		}
		view.connection.callBack(a -> {
			String chosen = a.selectDrillDownReport(wrap(choices));
			if (chosen != null)
				a.displayReport(chosen + " " + fieldProxy, wrap(drillDown(view, chosen, fieldProxy)));
		});
	}

	private synchronized Vector drillDown(View view, String report, String account)
	{
		Vector parameters = getReportParameters(20, report);
		((ParameterPacket) parameters.elementAt(0)).setValue("= '" + account.replace("'", "''") + "'");
		Output output = execute(report, parameters);
		output.drillDown = false;
		return printPages(openView(view.connection, view.servlets, view.tag, report + " " + account, output, false));
	}

	// ---- schedules

	private Vector scheduleList(int tag)
	{
		Vector list = (Vector) schedules.get(Integer.valueOf(tag));
		if (list == null)
		{
			list = new Vector();
			schedules.put(Integer.valueOf(tag), list);
		}
		return list;
	}

	public synchronized Vector getSchedules(int tag)
	{
		return new Vector(scheduleList(tag));
	}

	/** Stores a schedule, in place of the one of the same report. */
	public synchronized void saveSchedule(int tag, ScheduleData schedule)
	{
		deleteSchedule(tag, schedule.getName());
		scheduleList(tag).addElement(schedule);
	}

	public synchronized void deleteSchedule(int tag, String name)
	{
		Vector list = scheduleList(tag);
		for (int i = list.size() - 1; i >= 0; i--)
			if (((ScheduleData) list.elementAt(i)).getName().equals(name))
				list.removeElementAt(i);
	}

	/** Adds a posting made elsewhere (a posted accounting document's line) to the ledger the reports read. */
	public synchronized void addPosting(String account, double amount, String description, String date)
	{
		Posting posting = post(account, amount, description);
		if (date != null && date.length() == 8)
			posting.date = date;
	}
}
