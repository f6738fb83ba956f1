public interface Comparable
{
/*----------------------public----------------------public----------------------*/

	/* Returns -1 if this instance is less than comparator, 0 if the
	 * two are equal and 1 if this is greater than comparator.
	 */
	int compareTo (
	                Object comparator);
}
