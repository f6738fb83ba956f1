/*
 * A mouse press without Ctrl makes the editor adjust; presses with Ctrl held are left to the
 * row-drag listeners.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SFTableEditorClosure2 extends MouseAdapter {
   private final SFTableEditor editor;

   SFTableEditorClosure2(SFTableEditor editor) {
      this.editor = editor;
   }

   public void mousePressed(MouseEvent event) {
      if (!event.isControlDown()) {
         this.editor.adjust();
      }

   }
}
