/*
 * Keeps the program-wide list of date formats in static state. The user's saved formats come
 * first, followed by an empty DateFormatter as a divider, and the first entry serves as the
 * default for conversions. setDateFormats rebuilds the list and must run before the conversion
 * methods, which read dateFormats directly. Observers registered here are held through weak
 * references and receive the previous default when defaultFormatChanged is called.
 */
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class DateFormatManager extends Observable implements WeakReferenceNotificationListener {

  public static TossingVector dateFormats;
  public static int year2000threshold;
  public static int divideRowPosition;
  public static UserDefaults defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
  private static DateFormatManager dateFormatManager = new DateFormatManager();
  private static DateFormatter currentDateFormat;

  static {
    // Runs at class load; 10 is used when no Year2000Threshold default is stored.
    year2000threshold = defaults.getUserDefault("Year2000Threshold",10);
  }

  public static void loadDefaultDateFormats() {
    Vector oldStringFormats = defaults.getUserDefaultVector("DateFormats",null);
    int oldFormatCount = (oldStringFormats == null) ? 0 : oldStringFormats.size();
    int dateFormatCount;
    int x;
    int y;
    int z;
    String newFormatString;
    String oldFormatString;

    divideRowPosition = 0;

    // Moves each format whose text matches a saved "DateFormats" string into the front block that
    // ends at divideRowPosition. Example: formats A, B, C with saved C give C, A, B and
    // divideRowPosition 1.
    if (oldStringFormats != null) {
      dateFormatCount = dateFormats.size();

      for (x = 0; x < oldFormatCount; x++) {
        oldFormatString = (String)oldStringFormats.elementAt(x);

        for (y = divideRowPosition; y < oldFormatCount; y++) {
          newFormatString = (String)oldStringFormats.elementAt(y);

          for (z = divideRowPosition; z < dateFormatCount; z++) {
            if (newFormatString.equals(((DateFormatter)dateFormats.elementAt(z)).format())) {
              dateFormats.moveElement(z,divideRowPosition);
              divideRowPosition++;
              break;
            }
          }
        }
      }
    }

    // The empty divider goes at divideRowPosition, giving C, empty, A, B in the example; with no
    // saved strings it lands at index 0 and becomes currentDateFormat.
    dateFormats.insertElementAt(new DateFormatter(""),divideRowPosition);
    currentDateFormat = (DateFormatter)dateFormats.firstElement();
  }

  public static int getDivideRowPosition() {
    return divideRowPosition;
  }

  public static void setDivideRowPosition(int newDivideRowPosition) {
    divideRowPosition = newDivideRowPosition;
  }

  public static synchronized void addFormatObserver(Observer observer) {
    ObservableWeakReference observerWeakRef = 
        new ObservableWeakReference(observer, dateFormatManager);
    dateFormatManager.addObserver(observerWeakRef);
    // observerList keeps the wrapper so deleteFormatObserver can find it by its referent.
    observerList.add(observerWeakRef);
  }

  public static synchronized void deleteFormatObserver(Observer observer) {
    ObservableWeakReference observerWeakRef;
    // Walks backwards so that removing an entry does not skip the next one; every wrapper for the
    // same observer is removed.
    for (int i = observerList.size() - 1; i >= 0; i--) {
      observerWeakRef = (ObservableWeakReference)observerList.elementAt(i);
      if (observerWeakRef.get() == observer) {
        observerList.remove(observerWeakRef);
        dateFormatManager.deleteObserver(observerWeakRef);
      }
    }
  }

  public static synchronized void defaultFormatChanged() {
    dateFormatManager.setChanged();
    // Observers receive the default held before this call; currentDateFormat moves to the list's
    // new first entry only afterwards.
    dateFormatManager.notifyObservers(currentDateFormat);
    currentDateFormat = (DateFormatter)dateFormats.firstElement();
  }

  public static String convertToDate(String dateString) {
    DateFormatter currentFormat;
    String resultString = null;
    int x;

    // If a non-string formatted date is passed in we just bark it back out
    if (DateFormatter.isDbfDate(dateString))
      return dateString;

    int size = dateFormats.size();

    // Tries each valid format in list order and returns the first non-null conversion.
    for (x = 0; x < size; x++) {
      currentFormat = (DateFormatter)dateFormats.elementAt(x);
      if (currentFormat.isFormatValid()) {
        resultString = currentFormat.convertToDate(dateString);
        if (resultString != null)
          break;
      }
    }

    // Input that CommonFunction.isEmptyString accepts and no format converts yields "" instead of
    // null; other unconverted input yields null.
    if ((resultString == null) && CommonFunction.isEmptyString(dateString))
      resultString = "";

    return resultString;
  }

  public static String convertToAscii(String dateString) {
    // Only the first (default) format is used; if it is not valid, the input is returned
    // unchanged.
    DateFormatter pattern = (DateFormatter)dateFormats.firstElement();

    if (pattern != null) {
      if (pattern.isFormatValid())
        dateString = pattern.convertToAscii(dateString);
    }

    return dateString;
  }

  public static DateFormatter getDefaultDateFormat() {
    return (DateFormatter)dateFormats.firstElement();
  }

  public static void setDateFormats(Vector newDateFormats) {
    dateFormats = new TossingVector();

    String elem;
    int size = newDateFormats.size();

    for (int x = 0; x < size; x++) {
      elem = (String)newDateFormats.elementAt(x);
      dateFormats.addElement(new DateFormatter(elem));
    }

    loadDefaultDateFormats();
  }

  public static TossingVector getDateFormats() {
    return dateFormats;
  }

  public static void setYear2000Threshold(int newYear2000Threshold) {
    year2000threshold = newYear2000Threshold;
    // Also stores the value in user defaults, so the static block reads it on the next class load.
    UserDefaults.getHandle(ResourceLocator.getDatabaseName()).setUserDefault("Year2000Threshold",year2000threshold);
  }

  public static int getYear2000Threshold() {
    return year2000threshold;
  }

  public synchronized void objectReleased(WeakReferenceWithNotification objectReleasedWeakRef) {
    // Called when a weak referent is released; drops its wrapper from both the Observable and
    // observerList.
    dateFormatManager.deleteObserver((ObservableWeakReference)objectReleasedWeakRef);
    observerList.remove(objectReleasedWeakRef);
  }

  /**
   * Holds the ObservableWeakReference wrappers alongside the Observable's own observer set, so
   * they can be looked up by referent.
   */
  private static Vector observerList = new Vector();
}
