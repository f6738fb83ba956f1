/*
 * A key press without Ctrl makes the editor adjust; key presses with Ctrl held are ignored here.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SFTableEditorClosure3 extends KeyAdapter {
   private final SFTableEditor editor;

   SFTableEditorClosure3(SFTableEditor editor) {
      this.editor = editor;
   }

   public void keyPressed(KeyEvent event) {
      if (!event.isControlDown()) {
         this.editor.adjust();
      }

   }
}
