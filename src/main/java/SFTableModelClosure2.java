/*
 * Removes the model's window when Escape is pressed and leaves every other key alone.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SFTableModelClosure2 extends KeyAdapter {
   private final SFTableModel model;

   SFTableModelClosure2(SFTableModel model) {
      this.model = model;
   }

   public void keyPressed(KeyEvent event) {
      // Escape closes the window
      if (event.getKeyCode() == 27) {
         // The event is consumed before the window is removed, so later listeners and the default
         // key handling skip this Escape.
         event.consume();
         this.model.removeWindow();
      }

   }
}
