/*
 * Orders a browser's columns so that the previously saved columns come first, in their saved
 * order, followed by a blank divider packet and then the remaining columns. The rows above the
 * divider are the chosen columns. setQuestionListFrom builds this list and its matrix cells from
 * the user default stored under the controller's key. rowDidDrag writes the rows above the divider
 * back to that key and tells the controller the layout changed.
 */
import java.util.Vector;

public class MasterColumnPreferences extends ColumnPreferences {

    public MasterColumnPreferences(PreferencesListener controller) {
        super(controller);
        setQuestionListFrom(controller.browsableQuestionList());
        ContextSensitiveHelpManager.addHelpFile(this,"PFRecordBrowser.rtf");
    }

    public void rowDidDrag(CompositeCell cell) {
        super.rowDidDrag(cell);
        Vector list = new Vector();
        int count = questionList.size();
        for (int i = 0; i < count; i++) {
            MasterQuestionPacket qdp = (MasterQuestionPacket)questionList.elementAt(i);
            // The divider packet has a null user name, so the loop stops at it and saves only the
            // rows above it.
            if (qdp.userName() == null)
                break;
            list.addElement(qdp);
        }
        String key = controller.getDefaultKey();
        defaults.setUserDefault(key, list);
        controller.browserLayoutDidChange(this);
    }

    public void setQuestionListFrom(Vector list) {
        String key = controller.getDefaultKey();
        Vector previousList =
                defaults.getUserDefaultVector(key, null);
        super.setQuestionListFrom(list);
        // With no saved list the divider lands at row 0, so no column starts out chosen.
        divideRowPosition = 0;
        if (previousList != null) {
            int previousCount = previousList.size();
            int count = questionList.size();
            divideRowPosition = 0;
            for (int i = 0; i < previousCount; i++) {
                String previousName =
                        ((MasterQuestionPacket)previousList.elementAt(i)).systemName();
                // The search starts at divideRowPosition to skip rows already placed, and a saved
                // name missing from the list is skipped. For example, saved [B, A] over [A, B, C]
                // gives [B, A, C] with divideRowPosition 2, and the divider then goes in at row 2.
                for (int j = divideRowPosition; j < count; j++) {
                    String name = ((MasterQuestionPacket)questionList.elementAt(j)).systemName();
                    if (previousName.equals(name)) {
                        questionList.moveElement(j, divideRowPosition);
                        divideRowPosition++;
                        break;
                    }
                }
            }
        }
        MasterQuestionPacket qdp = new MasterQuestionPacket();
        questionList.insertElementAt(qdp, divideRowPosition);
        int count = questionList.size();
        for (int i = 0; i < count; i++) {
            String title = ((MasterQuestionPacket)questionList.elementAt( i)).userName();
            TextCell cell = new TextCell(title);
            // The divider row has no title, so it shows this hint label instead.
            if (title == null)
                cell.setLabelText("Drag columns above this line");
            matrix.addCell( cell);
            if (i < divideRowPosition)
                cell.setActive(true);
        }
    }
}
