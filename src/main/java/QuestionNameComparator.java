/*
 * Orders SFQuestion objects by the natural order of their userName values.
 */

public class QuestionNameComparator implements Comparator {
	// Orders questions by their user names
	public int compare(Object p1, Object p2) {
		return ( ( (SFQuestion)p1).userName()).compareTo( ( (SFQuestion)p2).userName());
	}
}
