public interface Comparator
/*
 * A comparator object compares arbitrary objects.
 */
{
	int compare (
		Object object1, 
		Object object2);
	/*
	 * Returns an integer with the following values and meanings:
	 *
	 *		Value		Meaning
	 *		-1			object1 is less than object2
	 *		0			object1 is equal to object2
	 *		1			object1 is greater than object2
	 */
}
