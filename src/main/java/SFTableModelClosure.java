/*
 * Logs each click, press and release on the listened component, with the component's class, and
 * then removes the model's window. A single click delivers press, release and click, so
 * removeWindow can run up to three times.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SFTableModelClosure extends MouseAdapter {
   private final SFTableModel model;

   SFTableModelClosure(SFTableModel model) {
      this.model = model;
   }

   public void mouseClicked(MouseEvent event) {
      SFTableModel.NSLog(">> mouseWindowAdapter.mouseClicked(" + event.getComponent().getClass() + ")");
      this.model.removeWindow();
   }

   public void mousePressed(MouseEvent event) {
      SFTableModel.NSLog(">> mouseWindowAdapter.mousePressed(" + event.getComponent().getClass() + ")");
      this.model.removeWindow();
   }

   public void mouseReleased(MouseEvent event) {
      SFTableModel.NSLog(">> mouseWindowAdapter.mouseReleased(" + event.getComponent().getClass() + ")");
      this.model.removeWindow();
   }
}
