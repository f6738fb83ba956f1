/*
 * Moves a row's floating image while it is dragged with Ctrl held on an SFTable, when the editor
 * allows dragging. The first drag event of a gesture sizes the cache to the selected row, has the
 * table paint into it, and stores xOrigin, yAdjust, yLower and yUpper on the editor. The
 * isDraggingInitialized flag guards this setup, and mouseReleased in the companion listener does
 * the drop. Every qualifying drag event then places the cache through setCacheWindowLocation and
 * marks the table as dragged.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.NoSuchElementException;

class SFTableEditorClosure5 extends MouseMotionAdapter {
   static Class sfTableClass;
   static Class sfTextFieldClass;
   private final SFTableEditor editor;

   SFTableEditorClosure5(SFTableEditor editor) {
      this.editor = editor;
   }

   public void mouseDragged(MouseEvent event) {
      if (this.editor.isDraggable) {
         if (event.getComponent().getClass().equals(sfTableClass == null ? (sfTableClass = classForName("SFTable")) : sfTableClass)) {
            if (this.editor.table.isControlDown() || event.isControlDown()) {
               if (!this.editor.table.isDraggingInitialized()) {
                  Point locationOnScreen;
                  Point rowOrigin;
                  try {
                     this.editor.getColumnHeader();
                     Rectangle rowRect = this.editor.table.getSelectedRowRect();
                     int rowHeight = rowRect.height;
                     if (this.editor.isDetail) {
                        // In detail mode the cache moves right by ROW_HEADER_WIDTH, so its image
                        // lines up past the row header.
                        rowRect.x += SFTableEditor.ROW_HEADER_WIDTH;
                     }

                     Rectangle tableBounds = this.editor.table.getBounds();
                     this.editor.cache.setBounds(rowRect);
                     this.editor.table.repaintInCache(this.editor.cache);
                     int offsetX;
                     if (event.getComponent().getClass().equals(sfTextFieldClass == null ? (sfTextFieldClass = classForName("SFTextField")) : sfTextFieldClass)) {
                        locationOnScreen = event.getComponent().getParent().getLocationOnScreen();
                        offsetX = event.getX() - locationOnScreen.x;
                     } else {
                        // Pointer x, minus the editor's screen x, minus the row's x and left
                        // inset.
                        locationOnScreen = this.editor.getLocationOnScreen();
                        offsetX = event.getX() - locationOnScreen.x - (rowRect.x + this.editor.getInsets().left);
                     }

                     // This works out to locationOnScreen.x plus rowRect.x plus the left inset.
                     // For example, pointer x 120, screen x 40, row x 0 and inset 2 give offsetX
                     // 78 and xOrigin 42.
                     this.editor.xOrigin = event.getX() - offsetX;
                     rowOrigin = new Point(0, rowRect.y);
                     // Keeps the pointer at the same height within the row it grabbed. For
                     // example, a pointer at y 130 on a row starting at 112 gives 18.
                     this.editor.yAdjust = event.getY() - rowOrigin.y;
                     this.editor.yLower = 0;
                     // This is the lowest top position for the cache. For example, a table 400
                     // high with 16-pixel rows gives 384.
                     this.editor.yUpper = tableBounds.height - rowRect.height;
                  } catch (NoSuchElementException e) {
                  }

                  // Set even when the setup above threw NoSuchElementException, so the setup is
                  // not retried during this drag.
                  this.editor.table.setIsDraggingInitialized(true);
               }

               this.editor.setCacheWindowLocation(this.editor.xOrigin, event);
               this.editor.table.setDragged(true);
            }
         }
      }
   }

   /**
    * Turns a missing class into NoClassDefFoundError, so callers do not have to handle a checked
    * exception.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
