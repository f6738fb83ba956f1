/*
 * Carries one edited value, identified by a number and a data type, and serializes it by hand. The
 * payload fields are transient, so writeObject and readObject handle only the one that matches
 * dataType, after the default fields. defaultReadObject restores dataType before the switch in
 * readObject runs, so writing and reading pick the same branch.
 */
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Generic data packet that contains information about a piece of edited data.
 */

public class EditedDataPacket implements Serializable {
    protected int number;
    protected int dataType;
    
    /**
     * Only one of these three fields is meaningful for a given dataType, and writeObject writes
     * only that one.
     */
    protected transient String text;
    protected transient boolean isSwitchOn;
    protected transient byte [] imageBuffer;

    public EditedDataPacket() {}

    public EditedDataPacket(SFQuestionInterface lsfqi) {
        number = lsfqi.number();
        dataType = lsfqi.dataType();
        
        switch (dataType) {
			case 6:
                isSwitchOn = lsfqi.isSwitchOn();
				break;
			case 19:
                imageBuffer = lsfqi.getImageBuffer();
                break;
                
            default:
                text = lsfqi.getPlainString();
                break;
        }
    }
    
    public int getNumber() {
        return number;
    }
    
    public int getDataType() {
        return dataType;
    }
    
    public String getText() {
        return text;
    }
    
    public boolean isSwitchOn() {
        return isSwitchOn;
    }
    
    public byte [] getImageBuffer() {
        return imageBuffer;
    }

	private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();

        switch (dataType) {
			case 6:
                out.writeBoolean(isSwitchOn);
				break;
			case 19:
                // A null buffer is written as length 0, and readObject turns length 0 back into
                // null, so an empty array also comes back as null.
                int length = (imageBuffer == null)? 0 : imageBuffer.length;
                out.writeInt(length);
                if (length > 0) out.write(imageBuffer);
                break;
                
            default:
                out.writeObject(text);
                break;
        }
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();

        switch (dataType) {
			case 6:
                isSwitchOn = in.readBoolean();
				break;
			case 19:
                int length = in.readInt();
                if (length > 0) {
                    imageBuffer = new byte[length];
                    in.readFully(imageBuffer);
                } else {
                    imageBuffer = null;
                }
                break;
                
            default:
                // Text is read back as an object, so a null text round-trips as null.
                text = (String)in.readObject();
                break;
        }
	}
	
	public String getObjCClassName() {
		return "SFEditedDataPacket";
	}
}
