/**
 * Reads cell values as objects or as strings, and gives each column's data type.
 */
public interface SFTableEditorInterface {
   String getStringValueAt(int row, int column);

   Object getValueAt(int row, int column);

   int getDataType(int column);
}
