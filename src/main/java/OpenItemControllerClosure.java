import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 *  Handles the windowClosing event.
 *  Closing the window is the same as hitting the Exit button
 */
class OpenItemControllerClosure extends WindowAdapter {
    private final OpenItemController controller;

    OpenItemControllerClosure(OpenItemController aController)
    {
        controller = aController;
    }

    public void windowClosing(WindowEvent theEvent)
    {
        controller.exitOpenItems();
    }
}
