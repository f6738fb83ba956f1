/*
 * Callbacks that a master controller exposes: data import, scroll bar and change-field switches,
 * the browsable question list and the layout-change notice, names and keys for defaults and the
 * database, and subledger match settings.
 */
import java.util.Vector;

public interface MasterControllerListener {
    public void importData(ImportCriteriaSet criteriaSet, TossingVector dataVector);
    public void setVerticalScroller(boolean flag);
    public void setHorizontalScroller(boolean flag);
    public void setChangeField();
    public boolean isChangeFieldShown();
    public boolean isChangeFieldUsed();
    public boolean isVerticalScrollBarUsed();
    public boolean isHorizontalScrollBarUsed();
    public Vector browsableQuestionList();
    /**
     * Receives the preferences object whose column layout changed.
     */
    public void browserLayoutDidChange(ColumnPreferences prefsController);
    public String getTemplate();
    public String getClone();
    public String getDefaultKey();
    public String getDatabaseName();
    public short getCurrentMatchField();
    public char getCurrentMatchStrategy();
    public void updateSubledgerSettings(short matchField, char matchStrategy);
    public SFQuestion getSubledgerQuestion();
    public String getUniqueKey(String rootKey);
}
