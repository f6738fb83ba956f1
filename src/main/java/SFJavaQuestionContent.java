import java.io.Serializable;

/**
 * The contents of one question as sent by the server: the question number, its text
 * value, its switch state and its image bytes.
 */
public class SFJavaQuestionContent implements Serializable {
	public static final long serialVersionUID = 1;

	protected int questionNumber;
	protected String value;
	protected boolean isSwitchOn;
	protected byte[] image;

	public SFJavaQuestionContent(int questionNumber, String value, boolean isSwitchOn, byte[] image) {
		this.questionNumber = questionNumber;
		this.value = value;
		this.isSwitchOn = isSwitchOn;
		this.image = image;
	}

	public int questionNumber() {
		return questionNumber;
	}

	public String value() {
		return value;
	}

	public boolean isSwitchOn() {
		return isSwitchOn;
	}

	public byte[] image() {
		return image;
	}

	public String toString() {
		return value();
	}
}
