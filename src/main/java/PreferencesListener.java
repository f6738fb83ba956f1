import java.util.Vector;

/**
 * The PreferencesListener interface is for classes that are interested in changes
 * to the preferences.
 */

public interface PreferencesListener {
    
    /** the default key */
    public String getDefaultKey();
    
    /* browsable question list */
    public Vector browsableQuestionList();
    
    /* column layout and definition */
    public void browserLayoutDidChange(ColumnPreferences preferences);
    
}
