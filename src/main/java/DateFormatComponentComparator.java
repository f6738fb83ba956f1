/**
 * Orders DateFormatComponent objects by ascending offset, the same order their compareTo gives.
 */
public class DateFormatComponentComparator implements Comparator {

  public int compare(Object component_1, Object component_2) {
    return ((DateFormatComponent)component_1).offset -
           ((DateFormatComponent)component_2).offset;
  }
}
