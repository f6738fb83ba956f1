
/**
 * Compares strings in their natural order.
 */
public class StringComparator implements Comparator
{
  /**
   * Compares object of type String using regular String.compareTo method
   *
   * @param  o1 - first object
   * @param  o2 - second object
   * @return    <0,0,>0 when first element is considered correspondingly less, equal or greater than the second element
   */
  public int compare(Object o1, Object o2)
  {
    return ((String) o1).compareTo((String) o2);
  }
}
