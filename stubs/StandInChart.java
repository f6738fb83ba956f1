// A stand-in for the accounting server, for running and testing the client. It is not part of the client.

import java.util.Vector;

/**
 * The account chart structure kept by the stand-in server: the account levels (AccountLevel, the GL level
 * last), the component codes of each level (AccountPacket), whether the chart has been created, and the
 * zero-balancing settings. A level is addressed by its index in getLevels(); -1 also means the GL level.
 * Before the chart is created the levels are those of the last chart, which the client may rename, resize
 * or delete; Create replaces them with the levels the client sends.
 */
public class StandInChart
{
	private Vector levels = new Vector();		// AccountLevel, in order, the GL level last
	private Vector components = new Vector();	// one Vector of AccountPacket per level
	private boolean created = false;

	private int entityLevel = 0;
	private String entityAccount;
	private String periodAccount;
	private Vector profitAndLossAccounts = new Vector();	// String

	/** The account levels, in order, the GL level last (a copy). */
	public synchronized Vector getLevels()
	{
		return new Vector(levels);
	}

	public synchronized boolean isCreated()
	{
		return created;
	}

	/** The level index itself, or the GL level's index for -1. */
	private int levelIndex(int level)
	{
		return (level < 0) ? levels.size() - 1 : level;
	}

	/** The index of the level with that name, -1 when there is none. */
	private int findLevel(String name)
	{
		for (int i = 0; i < levels.size(); i++)
			if (((AccountLevel) levels.elementAt(i)).getName().equals(name))
				return i;
		return -1;
	}

	/** The component codes of a level (a copy); empty for a level that does not exist. */
	public synchronized Vector getComponents(int level)
	{
		int index = levelIndex(level);
		if (index < 0 || index >= components.size())
			return new Vector();
		return new Vector((Vector) components.elementAt(index));
	}

	/** Adds a component code to a level. */
	public synchronized void addComponent(int level, AccountPacket code)
	{
		int index = levelIndex(level);
		if (index >= 0 && index < components.size())
			((Vector) components.elementAt(index)).addElement(code);
	}

	/** Replaces the component codes of a level with those the client saved. */
	public synchronized void saveComponents(Vector codes, int level)
	{
		int index = levelIndex(level);
		if (index >= 0 && index < components.size())
			components.setElementAt(new Vector(codes), index);
	}

	/** Whether the chart uses a component code of a level. */
	public synchronized boolean isComponentUsed(String code, int level)
	{
		return isCodeUsedByAccounts(code, level);
	}

	/**
	 * Renames a level before the chart exists. A new name (no old one) is only checked: it becomes a
	 * level when the chart is created. Returns null when accepted, else {title, message}.
	 */
	public synchronized Vector validateTableName(String oldName, String newName)
	{
		if (newName == null || newName.length() == 0)
			return null;
		if (!newName.matches("[A-Za-z][A-Za-z0-9_]*"))
			return error("Invalid table name", newName + " is not a valid table name: it must start with a letter\n"
				+ "and have only letters, digits and underscores");
		int index = findLevel(newName);
		if (index >= 0 && !newName.equals(oldName))
			return error("Duplicate table name", "Table for " + newName + " already exists in the database");
		index = findLevel(oldName);
		if (index >= 0 && !created)
			((AccountLevel) levels.elementAt(index)).setName(newName);
		return null;
	}

	/** Changes the code size of a level before the chart exists. Returns null when accepted, else {title, message}. */
	public synchronized Vector validateTableSize(String name, int oldSize, int newSize)
	{
		if (newSize <= 0)
			return error("Invalid code size", "Code size must be greater than 0");
		int index = findLevel(name);
		if (index >= 0 && !created)
			((AccountLevel) levels.elementAt(index)).setLength(newSize);
		return null;
	}

	/** Deletes a level, with its codes, before the chart exists; a name not kept yet is deleted at once. */
	public synchronized boolean deleteAccountLevel(String name)
	{
		if (created)
			return false;
		int index = findLevel(name);
		if (index >= 0)
		{
			levels.removeElementAt(index);
			components.removeElementAt(index);
		}
		return true;
	}

	/** Creates the chart with these levels (GL last); a level keeps the codes of a former level of its name. */
	public synchronized void createAccountChart(Vector newLevels)
	{
		Vector newComponents = new Vector();
		for (int i = 0; i < newLevels.size(); i++)
		{
			int index = findLevel(((AccountLevel) newLevels.elementAt(i)).getName());
			newComponents.addElement((index >= 0) ? components.elementAt(index) : new Vector());
		}
		levels = new Vector(newLevels);
		components = newComponents;
		created = true;
	}

	public synchronized void destroyAccountChart()
	{
		created = false;
	}

	/** Kind 0 (entity): {Integer level, String account}; 1 (period): {String account}; 2 (P&L): the accounts. Empty when not set. */
	public synchronized Vector getZeroBalancingData(int kind)
	{
		Vector data = new Vector();
		if (kind == 0 && entityAccount != null)
		{
			data.addElement(Integer.valueOf(entityLevel));
			data.addElement(entityAccount);
		}
		else if (kind == 1 && periodAccount != null)
			data.addElement(periodAccount);
		else if (kind == 2)
			data.addAll(profitAndLossAccounts);
		return data;
	}

	/** Sets the accounts of a kind of zero balancing; null clears them. */
	public synchronized void setZeroBalancingData(Vector data, int kind)
	{
		String first = (data == null || data.isEmpty()) ? null : (String) data.firstElement();
		if (kind == 0)
			entityAccount = first;
		else if (kind == 1)
			periodAccount = first;
		else if (kind == 2)
			profitAndLossAccounts = (data == null) ? new Vector() : new Vector(data);
	}

	public synchronized void setEntityBalancingLevel(int level)
	{
		entityLevel = level;
	}

	private static Vector error(String title, String message)
	{
		Vector error = new Vector();
		error.addElement(title);
		error.addElement(message);
		return error;
	}

	/** Tells whether the chart's accounts use a code of a level (-1: the GL level); set by StandInAccounts. */
	public interface CodeUse
	{
		public boolean isCodeUsed(String code, int level);
	}

	private CodeUse codeUse;

	public synchronized void setCodeUse(CodeUse codeUse)
	{
		this.codeUse = codeUse;
	}

	/** Whether a prefix or GL account of the chart has that code of that level. */
	public synchronized boolean isCodeUsedByAccounts(String code, int level)
	{
		return codeUse != null && codeUse.isCodeUsed(code, level);
	}
}
