/**
 * Cell data packet that contains information about an edited cell
 */

public class EditedCellPacket extends EditedDataPacket {
	protected int column;

    public EditedCellPacket() {}
    
    /**
     * Fills the inherited payload from the table cell at row and col. For type 6 getValueAt must
     * return a Boolean. Type 19 sets nothing. Every other type copies the cell's string value.
     */
    public EditedCellPacket(SFTableEditorInterface lsftei, int row, int col) {
        // The row is stored in the inherited number field, which getRow returns.
        number = row;
        column = col;
    
        dataType = lsftei.getDataType(col);
        switch (dataType) {
			case 6:
                isSwitchOn = ((Boolean)lsftei.getValueAt(row, col)).booleanValue();
				break;
			case 19:
                break;
                
            default:
                text = lsftei.getStringValueAt(row, col);
                break;
        }
    }
    
    public int getRow() {
        return number;
    }
    
    public int getColumn() {
        return column;
    }
	
	public String getObjCClassName() {
		return "SFEditedCellPacket";
	}
}
