/**
 * A subledger lookup window driven by an accounting data-entry controller, which the owner passes
 * in through setController. setAddMode fires the mode pop-up item for adding or searching. The
 * subledger field is then either filled through a delayed action, with focus on the next target,
 * or simply selected. When a browser row is double-clicked or a record is saved, the subledger
 * text is pushed with action into the accounting controller's subledger field and this window
 * closes. Without an accounting controller, both events do nothing. The text is empty when there
 * is no subledger question. The quit menu item is disabled.
 */
public class SubledgerDataEntryController extends MasterDataEntryController {
    private AccountingDataEntryController controller;

    public SubledgerDataEntryController(StepForwardListener delegate,
                                        String name, String systemNumber,
                                        char lockChar, String serverProtocol) {
        super(delegate, name, systemNumber, lockChar, serverProtocol);
        quitMenuItem.setEnabled(false);
    }
    
    protected void postLaunchNotification() {
    }
    
    public void setController(AccountingDataEntryController controller) {
        this.controller = controller;
    }
    
    public void setAddMode(boolean flag) {
        if(flag) {
            modePopUpList.setSelectedItemWithAction("Add new record");
        }
        else {
            modePopUpList.setSelectedItemWithAction("Search");
        }
    }
    
    public void setSubledgerField(String aValue) {
        SFQuestion question = getSubledgerQuestion();
        if(question != null) {
            delayer.runDelayedAction(question, "setTextWithAction", aValue);
        }
    }
    
    protected void setFieldAferSubledger() {
        SFTextBox question = this.getNextGoodTarget(getSubledgerQuestion());
        if(question != null) {
            question.selectText();
        }
    }
    
    public void selectSubledgerField() {
        SFTextBox question = getSubledgerQuestion();
        if(question != null) {
            question.selectText();
        }
    }
    
    public void didDoubleClick(ListBrowser browsable, int index) {
        if(controller != null) {
            SFTextBox subledger = controller.getSubledgerQuestion();
            if(subledger != null) {
                subledger.setTextWithAction(getSubledgerValue());
            }
            this.removeFromScreen();
        }
    }
    
    private String getSubledgerValue() {
        if(subledgerQuestion != null) {
            return subledgerQuestion.text();
        }
        
        return "";
    }
    
    protected void recordSaved() {
        if(controller != null) {
            SFTextBox subledger = controller.getSubledgerQuestion();
            if(subledger != null) {
                subledger.setTextWithAction(getSubledgerValue());
            }
            this.removeFromScreen();
        }
    }
}
