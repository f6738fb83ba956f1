/**
 * Callbacks for the end of a cell edit and for rows being deleted, selected, added or moved; each
 * callback names its editor.
 */
public interface SFTableEditorListener {
   void cellDidEndEditing(int column, int row, SFTableEditor editor);

   void rowDeleted(int row, SFTableEditor editor);

   void rowSelected(int row, int column, SFTableEditor editor);

   void rowAdded(SFTableEditor editor);

   void rowMoved(int fromRow, int toRow, SFTableEditor editor);
}
