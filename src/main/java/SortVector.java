/*
 * Vector that sorts its own elements in place with a recursive quicksort, ordering them by the
 * Comparator it was built with.
 */
import java.util.Vector;

public class SortVector extends Vector {

  private Comparator comparator;  

  public SortVector(Comparator comparator) {
    this.comparator = comparator;
  }
    
  public void sort() {
    // For an empty or one-element vector this calls quickSort(0, -1) or quickSort(0, 0), which
    // does nothing because right is not greater than left.
    quickSort(0, size() - 1);
  }
    
  private void quickSort(int left, int right) {

    if (right > left) {
      // The last element is the pivot. The forward scan always stops at or before it, because
      // comparing the pivot with itself is not less than zero.
      Object pivot = elementAt(right);
      int i = left - 1;
      int j = right;

      while (true) {

        while (comparator.compare(elementAt(++i), pivot) < 0)
          ;

        while (j > 0) 
          if (comparator.compare(elementAt(--j), pivot) <= 0)
            break;

        if (i >= j)
          break;

        swap(i, j);
    
      }

      // Puts the pivot at its final position i, then sorts the two sides around it.
      swap(i, right);
      quickSort(left, i - 1);    
      quickSort(i + 1, right);
        
    }

  }

  private void swap(int i, int j) {
    Object temp = elementAt(i);
    setElementAt(elementAt(j), i);
    setElementAt(temp, j);
  }

} // END SortVector class Definition
