// A stand-in for the accounting server, for running and testing the client. It is not part of the client.

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The accounts of the chart kept by the stand-in server (Account Chart, tag 9): a tree of prefix codes, one
 * chart level deep each, with GL accounts under the prefixes (under the root when the chart has no prefix
 * levels). A GL account's inspector settings live in its AccountPacket. Each client has the account its GL
 * inspector works on and its copy preferences. The accounts share the chart's lock; while the chart is not
 * created it has no accounts.
 *
 * Codes: a prefix is addressed by the concatenation of the codes along its path (as the client sends it);
 * packets have the level index of their code (prefixes 0, 1, ..., GL accounts the last level's index).
 */
public class StandInAccounts
{
	/** A prefix or a GL account of the chart. */
	static class Node
	{
		AccountPacket packet;
		Vector children = new Vector();	// Node: prefixes first, then GL accounts, each by code
		int number;						// internal GL number of an account

		Node(AccountPacket packet)
		{
			this.packet = packet;
		}
	}

	/** What one client set: the account of its GL inspector and its copy preferences. */
	static class Client
	{
		Node current;
		boolean copyLocks;
		boolean copyAllocations;
		int copyControls;				// 0 never copy subledgers, 1 ask for each, 2 always copy
	}

	private StandInServer server;
	private Node root = new Node(null);
	private Hashtable clients = new Hashtable();	// connection name -> Client
	private int lastNumber = 0;

	public StandInAccounts(StandInServer server)
	{
		this.server = server;
		server.getChart().setCodeUse(this::isCodeUsed);
	}

	/** The lock of the chart, which the accounts share. */
	private Object lock()
	{
		return server.getChart();
	}

	/** The root of the accounts; emptied when the chart is not created (it was destroyed). */
	private Node root()
	{
		if (!server.getChart().isCreated())
			root.children.removeAllElements();
		return root;
	}

	private int glLevel()
	{
		return server.getChart().getLevels().size() - 1;
	}

	private Client client(String connection)
	{
		Client client = (Client) clients.get(connection);
		if (client == null)
		{
			client = new Client();
			clients.put(connection, client);
		}
		return client;
	}

	// ---- the chart structure

	/** The code lengths of the levels, the GL level last. */
	public Vector getStructureSizes()
	{
		Vector sizes = new Vector();
		Vector levels = server.getChart().getLevels();
		for (int i = 0; i < levels.size(); i++)
			sizes.addElement(Integer.valueOf(((AccountLevel) levels.elementAt(i)).getLength()));
		return sizes;
	}

	/** The names of the levels shown to the user, the GL level last. */
	public Vector getStructureNames()
	{
		Vector names = new Vector();
		Vector levels = server.getChart().getLevels();
		for (int i = 0; i < levels.size(); i++)
			names.addElement(((AccountLevel) levels.elementAt(i)).getUserName());
		return names;
	}

	/**
	 * Adds a component code to a level of the chart structure (-1: the GL level). Refused (false) for an
	 * empty code, a code longer than the level's length or one the level already has.
	 */
	public boolean addComponent(String code, String description, int level)
	{
		synchronized (lock())
		{
			Vector levels = server.getChart().getLevels();
			int index = (level < 0) ? levels.size() - 1 : level;
			if (code == null || code.trim().length() == 0 || index < 0 || index >= levels.size()
				|| code.length() > ((AccountLevel) levels.elementAt(index)).getLength())
				return false;
			Vector codes = server.getChart().getComponents(index);
			for (int i = 0; i < codes.size(); i++)
				if (code.equals(((AccountPacket) codes.elementAt(i)).getValue()))
					return false;
			server.getChart().addComponent(index, new AccountPacket(code, description, false, index));
			return true;
		}
	}

	/** Whether a prefix or GL account of the chart has that code of that level (-1: the GL level). */
	public boolean isCodeUsed(String code, int level)
	{
		synchronized (lock())
		{
			int index = (level < 0) ? glLevel() : level;
			return isCodeUsed(root(), code, index);
		}
	}

	private static boolean isCodeUsed(Node node, String code, int level)
	{
		for (int i = 0; i < node.children.size(); i++)
		{
			Node child = (Node) node.children.elementAt(i);
			if (child.packet.getLevel() == level && child.packet.getValue().equals(code))
				return true;
			if (child.packet.isPrefix() && child.packet.getLevel() < level && isCodeUsed(child, code, level))
				return true;
		}
		return false;
	}

	// ---- finding prefixes and accounts

	/** The prefix node of a path code; the root for null or "", null when there is no such prefix. */
	private Node findPrefix(String pathCode)
	{
		Node node = root();
		String rest = (pathCode == null) ? "" : pathCode;
		next:
		while (rest.length() > 0)
		{
			for (int i = 0; i < node.children.size(); i++)
			{
				Node child = (Node) node.children.elementAt(i);
				if (child.packet.isPrefix() && rest.startsWith(child.packet.getValue()))
				{
					node = child;
					rest = rest.substring(child.packet.getValue().length());
					continue next;
				}
			}
			return null;
		}
		return node;
	}

	/** The prefix node at the end of a path of packets (the root for an empty path). */
	private Node findPrefix(Vector path)
	{
		String code = "";
		for (int i = 0; i < path.size(); i++)
			code += ((AccountPacket) path.elementAt(i)).getValue();
		return findPrefix(code);
	}

	/** The child of a node with the code and kind of a packet, or null. */
	private static Node findChild(Node node, AccountPacket packet)
	{
		for (int i = 0; i < node.children.size(); i++)
		{
			Node child = (Node) node.children.elementAt(i);
			if (child.packet.getValue().equals(packet.getValue()) && child.packet.isPrefix() == packet.isPrefix())
				return child;
		}
		return null;
	}

	/** The GL account node under a prefix; account codes are compared without the padding blanks. */
	private Node findAccountNode(String prefix, String account)
	{
		Node node = findPrefix(prefix == null ? "" : prefix.trim());
		if (node == null || account == null)
			return null;
		for (int i = 0; i < node.children.size(); i++)
		{
			Node child = (Node) node.children.elementAt(i);
			if (!child.packet.isPrefix() && child.packet.getValue().trim().equals(account.trim()))
				return child;
		}
		return null;
	}

	/** The GL account under a prefix (its packet, with all its settings), or null. */
	public AccountPacket findAccount(String prefix, String account)
	{
		synchronized (lock())
		{
			Node node = findAccountNode(prefix, account);
			return (node == null) ? null : node.packet;
		}
	}

	/** The internal number of a GL account, 0 when it is not in the chart. */
	public int getAccountNumber(String prefix, String account)
	{
		synchronized (lock())
		{
			Node node = findAccountNode(prefix, account);
			return (node == null) ? 0 : node.number;
		}
	}

	/** The packets of the prefixes along a path code (empty when there is no such prefix). */
	public Vector getPrefixPath(String pathCode)
	{
		synchronized (lock())
		{
			Vector path = new Vector();
			Node node = root();
			String rest = (pathCode == null) ? "" : pathCode.trim();
			next:
			while (rest.length() > 0)
			{
				for (int i = 0; i < node.children.size(); i++)
				{
					Node child = (Node) node.children.elementAt(i);
					if (child.packet.isPrefix() && rest.startsWith(child.packet.getValue()))
					{
						path.addElement(child.packet);
						node = child;
						rest = rest.substring(child.packet.getValue().length());
						continue next;
					}
				}
				return new Vector();
			}
			return path;
		}
	}

	// ---- browsing, adding, deleting, copying

	/**
	 * The children of a prefix (path code; null or "" for the top): its prefixes, and with withAccounts also
	 * its GL accounts. Empty for a prefix not in the chart.
	 */
	public Vector getPacketList(String pathCode, boolean withAccounts)
	{
		synchronized (lock())
		{
			Vector list = new Vector();
			Node node = findPrefix(pathCode);
			if (node == null)
				return list;
			for (int i = 0; i < node.children.size(); i++)
			{
				Node child = (Node) node.children.elementAt(i);
				if (withAccounts || child.packet.isPrefix())
					list.addElement(child.packet);
			}
			return list;
		}
	}

	/**
	 * Adds component codes under a prefix (null: the top level). A code of a level above the GL level
	 * becomes a prefix, a GL code (level -1 or the GL level) an account; a code the prefix already has is
	 * left as it is.
	 */
	public void addAccounts(String parentCode, Vector codes)
	{
		synchronized (lock())
		{
			int glLevel = glLevel();
			Node parent = findPrefix(parentCode);
			if (parent == null)
				return;
			for (int i = 0; i < codes.size(); i++)
			{
				AccountPacket code = (AccountPacket) codes.elementAt(i);
				int level = (code.getLevel() < 0) ? glLevel : code.getLevel();
				AccountPacket packet = new AccountPacket(code.getValue(), code.getDescription(), level < glLevel, level);
				if (findChild(parent, packet) == null)
					insert(parent, newNode(packet));
			}
		}
	}

	private Node newNode(AccountPacket packet)
	{
		Node node = new Node(packet);
		if (!packet.isPrefix())
			node.number = ++lastNumber;
		return node;
	}

	/** Inserts a node among its parent's children: prefixes first, then accounts, each by code. */
	private static void insert(Node parent, Node node)
	{
		int i = 0;
		for (; i < parent.children.size(); i++)
		{
			AccountPacket other = ((Node) parent.children.elementAt(i)).packet;
			if (other.isPrefix() != node.packet.isPrefix() ? node.packet.isPrefix() : other.getValue().compareTo(node.packet.getValue()) > 0)
				break;
		}
		parent.children.insertElementAt(node, i);
	}

	/**
	 * Deletes, as [tree path, selected], the selected prefixes or accounts under the prefix at the end of
	 * the path, or, with none selected, that prefix itself with all under it.
	 */
	public boolean deleteAccounts(Vector pathAndSelected)
	{
		synchronized (lock())
		{
			Vector path = (Vector) pathAndSelected.elementAt(0);
			Vector selected = (Vector) pathAndSelected.elementAt(1);
			Node node = findPrefix(path);
			if (node == null)
				return false;
			if (selected.isEmpty())
			{
				if (path.isEmpty())
					return false;
				Vector parentPath = new Vector(path);
				parentPath.removeElementAt(parentPath.size() - 1);
				return findPrefix(parentPath).children.removeElement(node);
			}
			for (int i = 0; i < selected.size(); i++)
			{
				Node child = findChild(node, (AccountPacket) selected.elementAt(i));
				if (child != null)
					node.children.removeElement(child);
			}
			return true;
		}
	}

	/** Sets how a client's copies treat locks, allocations and subledgers (0 never, 1 ask, 2 always). */
	public void setPreferences(String connection, boolean copyLocks, boolean copyAllocations, int copyControls)
	{
		synchronized (lock())
		{
			Client client = client(connection);
			client.copyLocks = copyLocks;
			client.copyAllocations = copyAllocations;
			client.copyControls = copyControls;
		}
	}

	/**
	 * Copies, as [tree path, sources], the sources under the prefix at the end of the path to the prefix at
	 * the end of the target path, with all under them, by the client's copy preferences. GL accounts may go
	 * under any prefix; a prefix only one level below the target. What the target already has is kept.
	 * When the client asks for it, the user is asked about each subledger, from the client's callback thread.
	 */
	public void copyAccounts(StandInConnection connection, Vector pathAndSources, Vector targetPath)
	{
		Vector sources = new Vector();
		Vector asked = new Vector();			// GL account nodes with a subledger
		Client client;
		synchronized (lock())
		{
			client = client(connection.getName());
			Node from = findPrefix((Vector) pathAndSources.elementAt(0));
			Node target = findPrefix(targetPath);
			if (from == null || target == null)
				return;
			Vector packets = (Vector) pathAndSources.elementAt(1);
			for (int i = 0; i < packets.size(); i++)
			{
				Node source = findChild(from, (AccountPacket) packets.elementAt(i));
				if (source != null && source != target && (!source.packet.isPrefix() || source.packet.getLevel() == targetPath.size()))
					sources.addElement(source);
			}
			if (client.copyControls == 1)
				for (int i = 0; i < sources.size(); i++)
					collectSubledgers((Node) sources.elementAt(i), asked);
		}
		Vector copied = new Vector();		// of the asked nodes, those whose subledger is copied
		for (int i = 0; i < asked.size(); i++)
		{
			AccountPacket packet = ((Node) asked.elementAt(i)).packet;
			if (ask(connection, "Copy subledger", "Copy the " + packet.getSubledger() + " subledger of account "
				+ packet.getValue() + " " + packet.getDescription() + "?") == 0)
				copied.addElement(asked.elementAt(i));
		}
		synchronized (lock())
		{
			Node target = findPrefix(targetPath);
			if (target == null)
				return;
			for (int i = 0; i < sources.size(); i++)
			{
				Node source = (Node) sources.elementAt(i);
				if (findChild(target, source.packet) == null)
					insert(target, copy(source, client, copied));
			}
		}
	}

	private static void collectSubledgers(Node node, Vector found)
	{
		if (!node.packet.isPrefix() && node.packet.getSubledger() != null && node.packet.getSubledger().length() > 0)
			found.addElement(node);
		for (int i = 0; i < node.children.size(); i++)
			collectSubledgers((Node) node.children.elementAt(i), found);
	}

	/** Asks the user a Yes/No question through the client's Anchor and waits for the answer (0 = Yes). */
	private static int ask(StandInConnection connection, String title, String question)
	{
		int[] answer = {1};
		CountDownLatch answered = new CountDownLatch(1);
		Vector buttons = new Vector();
		buttons.addElement("Yes");
		buttons.addElement("No");
		connection.callBack(a -> {
			try
			{
				answer[0] = a.runModalPanel(title, question, buttons, false);
			}
			finally
			{
				answered.countDown();
			}
		});
		try
		{
			answered.await();
		}
		catch (InterruptedException e)
		{
		}
		return answer[0];
	}

	/** A copy of a node and all under it, with new GL numbers. */
	private Node copy(Node source, Client client, Vector copiedSubledgers)
	{
		AccountPacket from = source.packet;
		AccountPacket packet = new AccountPacket(from.getValue(), from.getDescription(), from.isPrefix(), from.getLevel());
		if (!from.isPrefix())
		{
			if (client.copyControls == 2 || copiedSubledgers.contains(source))
				packet.setSubledger(from.getSubledger());
			if (client.copyLocks)
				packet.setLocked(from.isLocked());
			if (client.copyAllocations)
				packet.setAllocation(from.getAllocation());
			packet.setOpenItem(from.isOpenItem());
			packet.setMatchField(from.getMatchField());
			packet.setAutomaticMatch(from.isAutomaticMatch());
			packet.setPrimaryOnPositive(from.isPrimaryOnPositive());
			packet.setCheckWriting(from.isCheckWriting());
			packet.setSourceDocument(from.getSourceDocument());
			packet.setPayToField(from.getPayToField());
			packet.setDueDateField(from.getDueDateField());
			packet.setBankAccount(from.getBankAccount());
			packet.setDiscountAccount(from.getDiscountAccount());
		}
		Node node = newNode(packet);
		for (int i = 0; i < source.children.size(); i++)
			node.children.addElement(copy((Node) source.children.elementAt(i), client, copiedSubledgers));
		return node;
	}

	// ---- the GL inspector: settings of the client's current account

	/** Makes a GL account under a prefix the one the client's inspector settings go to. */
	public void setCurrentAccount(String connection, String prefix, String account)
	{
		synchronized (lock())
		{
			client(connection).current = findAccountNode(prefix, account);
		}
	}

	/** The packet of the client's current account, or null. */
	private AccountPacket current(String connection)
	{
		Node node = client(connection).current;
		return (node == null) ? null : node.packet;
	}

	public void setLocked(String connection, boolean locked)
	{
		synchronized (lock())
		{
			AccountPacket packet = current(connection);
			if (packet != null)
				packet.setLocked(locked);
		}
	}

	/** 0 not permitted, 1 past and future, 2 future only. */
	public void setAllocation(String connection, byte allocation)
	{
		synchronized (lock())
		{
			AccountPacket packet = current(connection);
			if (packet != null)
				packet.setAllocation(allocation);
		}
	}

	/** Attaches a subledger table ("" detaches); refused for a table that is not a subledger. */
	public boolean attachSubledger(String connection, String subledger)
	{
		boolean known = subledger == null || subledger.length() == 0;
		Vector subledgers = getSubledgerList();
		for (int i = 0; i < subledgers.size() && !known; i++)
			known = ((MasterControlData) subledgers.elementAt(i)).getName().equals(subledger);
		synchronized (lock())
		{
			AccountPacket packet = current(connection);
			if (packet == null || !known)
				return false;
			packet.setSubledger(subledger);
			return true;
		}
	}

	/**
	 * Makes the current account an open-item account or not. A new open-item account is matched by
	 * hand on the reference field of the "Common" template, the primary item being the positive one.
	 */
	public boolean setOpenItemAccount(String connection, boolean openItem)
	{
		int referenceField = 0;
		TemplatePacket template = getTransactionTemplate(StandInDocuments.TEMPLATE, null);
		Vector questions = (template == null) ? new Vector() : template.packetArray();
		for (int i = 0; i < questions.size(); i++)
			if (questions.elementAt(i) instanceof MasterQuestionPacket
				&& "SF_DocReferenceNo".equals(((MasterQuestionPacket) questions.elementAt(i)).systemName()))
				referenceField = ((MasterQuestionPacket) questions.elementAt(i)).questionNumber();
		synchronized (lock())
		{
			AccountPacket packet = current(connection);
			if (packet == null)
				return false;
			if (openItem && !packet.isOpenItem())
			{
				packet.setMatchField((short) referenceField);
				packet.setAutomaticMatch(false);
				packet.setPrimaryOnPositive(true);
			}
			packet.setOpenItem(openItem);
			return true;
		}
	}

	/** 1: the primary item is the positive one, 0: the negative one. */
	public void setPrimaryOpenItemSign(String connection, byte sign)
	{
		synchronized (lock())
		{
			AccountPacket packet = current(connection);
			if (packet != null)
				packet.setPrimaryOnPositive(sign == 1);
		}
	}

	/** The question number of the template field open items are matched on. */
	public void setMatchField(String connection, short field)
	{
		synchronized (lock())
		{
			AccountPacket packet = current(connection);
			if (packet != null)
				packet.setMatchField(field);
		}
	}

	/** 0: matching transactions are generated automatically, 1: hand-picked. */
	public void setMatchingStrategy(String connection, byte strategy)
	{
		synchronized (lock())
		{
			AccountPacket packet = current(connection);
			if (packet != null)
				packet.setAutomaticMatch(strategy == 0);
		}
	}

	public void setCheckWriting(String connection, boolean checkWriting)
	{
		synchronized (lock())
		{
			AccountPacket packet = current(connection);
			if (packet != null)
				packet.setCheckWriting(checkWriting);
		}
	}

	public void setSourceDocument(String connection, String document)
	{
		synchronized (lock())
		{
			AccountPacket packet = current(connection);
			if (packet != null)
				packet.setSourceDocument(document);
		}
	}

	public void setPayToField(String connection, String field)
	{
		synchronized (lock())
		{
			AccountPacket packet = current(connection);
			if (packet != null)
				packet.setPayToField(field);
		}
	}

	public void setDueDateField(String connection, String field)
	{
		synchronized (lock())
		{
			AccountPacket packet = current(connection);
			if (packet != null)
				packet.setDueDateField(field);
		}
	}

	public void setBankAccount(String connection, String account)
	{
		synchronized (lock())
		{
			AccountPacket packet = current(connection);
			if (packet != null)
				packet.setBankAccount(account);
		}
	}

	public void setDiscountAccount(String connection, String account)
	{
		synchronized (lock())
		{
			AccountPacket packet = current(connection);
			if (packet != null)
				packet.setDiscountAccount(account);
		}
	}

	// ---- what the inspector lists

	/** The subledger tables (type 'S') a GL account may have attached. */
	public Vector getSubledgerList()
	{
		return server.getTables().getSubledgerList();
	}

	/** A transaction template by name, null when there is none. */
	public TemplatePacket getTransactionTemplate(String name, String clone)
	{
		return server.getDocuments().getTemplate(name, clone);
	}
}
