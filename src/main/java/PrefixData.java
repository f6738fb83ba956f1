/*
 * Pairs a fixed prefix with a settable name list, which stays null until setNameList is called.
 */
import java.util.Vector;

public class PrefixData {
	protected String prefix;
	protected Vector nameList;

	public PrefixData(String s) {
		prefix = s;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setNameList(Vector v) {
		nameList = v;
	}

	public Vector getNameList() {
		return nameList;
	}
}
