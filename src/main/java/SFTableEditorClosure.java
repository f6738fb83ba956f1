/*
 * While a table header column is being drag-resized, reads the preferred width of every column in
 * this editor's table and applies those widths to each editor in its columnResizeListeners. Linked
 * tables therefore follow the resized columns as the drag moves.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.table.JTableHeader;

class SFTableEditorClosure extends MouseMotionAdapter {
   static Class jTableHeaderClass;
   private final SFTableEditor editor;

   SFTableEditorClosure(SFTableEditor editor) {
      this.editor = editor;
   }

   public void mouseDragged(MouseEvent event) {
      // The class test is exact equality, so a subclass of JTableHeader does not pass. The
      // JTableHeader class is looked up once and cached in the static field. Nothing happens
      // unless a resize is in progress.
      if (event.getComponent().getClass().equals(jTableHeaderClass == null ? (jTableHeaderClass = classForName("javax.swing.table.JTableHeader")) : jTableHeaderClass) && ((JTableHeader)event.getComponent()).getResizingColumn() != null) {
         ((JTableHeader)event.getComponent()).getResizingColumn().getModelIndex();
         // All widths are collected before any listener is updated, so every listener gets the
         // same set of widths.
         Vector widths = new Vector();
         int columnCount = this.editor.table.model.getColumnCount();

         for(int column = 0; column < columnCount; ++column) {
            widths.add(new Integer(this.editor.table.getTableColumn(column).getPreferredWidth()));
         }

         // Each element is cast to SFTableEditor when used, so any other object stored in this
         // vector throws ClassCastException.
         int listenerCount = this.editor.columnResizeListeners.size();

         // Propagate every column width to each linked editor
         for(int listener = 0; listener < listenerCount; ++listener) {
            int widthCount = widths.size();

            for(int column = 0; column < widthCount; ++column) {
               ((SFTableEditor)this.editor.columnResizeListeners.elementAt(listener)).setColumnWidth(column, (Integer)widths.elementAt(column));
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
