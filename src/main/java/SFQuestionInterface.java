/**
 * The contents of a question, as read by EditedDataPacket.
 */
public interface SFQuestionInterface {
	public int number();
	public int dataType();
	public boolean isSwitchOn();
	public byte[] getImageBuffer();
	public String getPlainString();
}
