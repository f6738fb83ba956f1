/*
 * Serializable bean for one selectable prefix entry: its text, description, indentation level and
 * enabled flag, each set and read with no checks.
 */
import java.io.Serializable;

public class PrefixSelectorData implements Serializable {
	protected String prefix;
	protected String description;
	/**
	 * Stored as indentation but exposed through setLevel and getLevel.
	 */
	protected int indentation;
	protected boolean isEnabled;

	public void setPrefix(String newPrefix) {
		prefix = newPrefix;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setDescription(String newDescription) {
		description = newDescription;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Set the indentation level.
	 */
	public void setLevel(int newLevel) {
		indentation = newLevel;
	}

	/**
	 * Return the indentation level.
	 */
	public int getLevel() {
		return indentation;
	}

	public void setEnabled(boolean newIsEnabled) {
		isEnabled = newIsEnabled;
	}

	public boolean isEnabled() {
		return isEnabled;
	}
}
