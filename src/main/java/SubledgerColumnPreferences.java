/*
 * Column preferences for the subledger browser. It titles the view and builds its question list
 * from the listener's browsable questions at construction. reload fetches them again from the
 * controller and lays out and repaints only when the view is visible.
 */
import java.util.Vector;

public class SubledgerColumnPreferences extends MasterColumnPreferences {
    
    public SubledgerColumnPreferences(PreferencesListener listener) {
        super(listener);
        initializeVariables(listener);
    }
    
    protected void initializeVariables(PreferencesListener listener) {
        browserView.setTitle("SL browser");
        setQuestionListFrom(listener.browsableQuestionList());
    }

    public void reload() {
        setQuestionListFrom(
                controller.browsableQuestionList());
                
        if(isVisible()) {
            this.doLayout();
            this.repaint();
        }
    }
    
    public void setQuestionListFrom(Vector aQuestionList) {
        // Both the questions and the matrix cells are emptied first, so the superclass rebuild
        // starts from nothing on every reload.
        questionList.removeAllElements();
        matrix.removeAllCells();
        super.setQuestionListFrom(aQuestionList);
    }
}
