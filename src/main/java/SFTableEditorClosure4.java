/*
 * Starts and ends the dragging of a row through a CacheWindow, using shared fields on the editor.
 * A Ctrl-press on an SFTable records the pressed row as the drag selection and creates a new,
 * disabled cache. On release, if dragging is allowed and the cache is showing, the row moves to
 * the row under the cache's top-left corner and editing starts there. Otherwise the release only
 * clears the table's dragged flag when no cache is showing, and repaints the table.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

class SFTableEditorClosure4 extends MouseAdapter {
   static Class sfTextFieldClass;
   static Class sfTableClass;
   private final SFTableEditor editor;

   SFTableEditorClosure4(SFTableEditor editor) {
      this.editor = editor;
   }

   public void mouseReleased(MouseEvent event) {
      // Reset on every release, whichever branch follows.
      this.editor.needScrolling = false;
      if (this.editor.isDraggable && this.editor.cache.isVisible()) {
         if (this.editor.table != null) {
            this.editor.table.repaint();
         }

         this.editor.isRowMoved = true;
         // The text field component itself is passed as the value for the dragged row in the
         // selected column.
         if (event.getComponent().getClass().equals(sfTextFieldClass == null ? (sfTextFieldClass = classForName("SFTextField")) : sfTextFieldClass)) {
            this.editor.table.setValueAt(event.getComponent(), this.editor.table.dragSelection(), this.editor.table.getSelectedColumn());
         }

         // The location is read before the cache is hidden, because getLocationOnScreen needs a
         // showing component. The drop row comes from the cache's corner, not from the pointer.
         Point location = this.editor.cache.getLocationOnScreen();
         SwingUtilities.convertPointFromScreen(location, this.editor.table);
         this.editor.cache.setVisible(false);
         // This is the row stored by setDragSelection in mousePressed.
         int fromRow = this.editor.table.dragSelection();
         int toRow = this.editor.table.rowAtPoint(location);
         this.editor.moveRow(fromRow, toRow);
         this.editor.table.editCellAt(toRow, this.editor.table.getSelectedColumn());
         // Clears the table's Ctrl flag, so the next drag needs Ctrl again.
         this.editor.table.setIsControlDown(false);
      } else {
         if (!this.editor.cache.isVisible()) {
            this.editor.table.setDragged(false);
         }

         this.editor.table.repaint();
      }

   }

   public void mousePressed(MouseEvent event) {
      if (event.getComponent().getClass().equals(sfTableClass == null ? (sfTableClass = classForName("SFTable")) : sfTableClass)) {
         // Ctrl can come from the table's own stored flag or from this event.
         if (this.editor.table.isControlDown() || event.isControlDown()) {
            int row = this.editor.table.rowAtPoint(event.getPoint());
            // A row of -1 means the press was not on any row, so no drag is set up.
            if (row != -1) {
               this.editor.table.setDragSelection(row);
               JComponent columnHeader = this.editor.getColumnHeader();
               int headerHeight = 0;
               if (columnHeader != null) {
                  headerHeight = columnHeader.getHeight();
               }

               Rectangle visibleRect = this.editor.getVisibleRect();
               // This is the part of the editor hidden by scrolling. For example, a height of 800
               // with 500 visible gives 300.
               this.editor.contentHeight = this.editor.getHeight() - visibleRect.height;
               int y = event.getY() + visibleRect.y - headerHeight;
               // A new cache is made on every press and disabled so it takes no input. The release
               // only takes the drop path once the cache is visible.
               this.editor.cache = new CacheWindow();
               this.editor.cache.setEnabled(false);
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
