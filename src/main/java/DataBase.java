/*
 * Fetches database display and search settings from ServerConnectionManager once and keeps them in
 * static fields for the whole program. setParameters must succeed before the other members are
 * read, and caseInsensitiveStringFor then uses the search flag to build match patterns.
 */
import java.rmi.RemoteException;
import java.util.Vector;

public class DataBase {
  public static String booleanYes;
  public static String booleanNo;
  public static String moneyPrefix;
  public static boolean isCaseSensitiveSearchPossible;
  public static boolean isSet=false;

  public static void setParameters(StepForwardConnection delegate) {
    // Once set, later calls return without contacting the server; after a RemoteException isSet
    // stays false, so the next call tries again.
    if (isSet)
      return;

    try {
      Vector values = ServerConnectionManager.getDatabaseSettings();

      // Settings vector order: money prefix, yes text, no text, then an Integer flag where nonzero
      // means true.
      moneyPrefix = (String)values.elementAt(0);
      booleanYes = (String)values.elementAt(1);
      booleanNo = (String)values.elementAt(2);
      isCaseSensitiveSearchPossible = ((Integer)values.elementAt(3)).intValue()!=0;

      isSet = true;
    } catch (RemoteException ex) {
      System.out.println(ex);
    }
  } // end setParameters

  public static boolean isCaseSensitiveSearchPossible() {
    return isCaseSensitiveSearchPossible;
  }

  public static String caseInsensitiveStringFor(String aString) {
    if (isCaseSensitiveSearchPossible()) {
      char[] input = new char[1];
      int i, len = aString.length();
      String upper;
      String lower;
      StringBuffer buffer = new StringBuffer();

      // Wraps each character in a bracket pair of its lower and upper case, so "ab" becomes
      // "[aA][bB]"; an empty string gives an empty result.
      for (i = 0; i<len; i++) {
        input[0] = aString.charAt(i);
        String current = new String(input);
        upper = current.toUpperCase();
        lower = current.toLowerCase();
        buffer.append("[" + lower + upper + "]");
      }

      return buffer.toString();
    }
    else {
      return aString;
    }
    
  } // end caseInsensitiveStringFor
  
}
