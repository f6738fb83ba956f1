/*
 * Serializable, cloneable pair of a field number and its locked flag. clone returns the superclass
 * copy cast to this type.
 */
import java.io.Serializable;

class FieldStatusPacket extends CloneableObject implements Serializable {
	public int fieldNumber;
	public boolean isLocked;
	
	public Object clone() {
		return (FieldStatusPacket)super.clone();
	}

	public FieldStatusPacket(int fieldNumber, boolean isLocked) {
		this.fieldNumber = fieldNumber;
		this.isLocked = isLocked;
	}
}
