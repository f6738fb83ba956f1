/**
 * The contents of one table cell as sent by the server: a question content with the
 * row and column of the cell.
 */
public class SFJavaCellContent extends SFJavaQuestionContent {
	public static final long serialVersionUID = 1;

	protected int rowNumber;
	protected int columnNumber;

	public SFJavaCellContent(int questionNumber, String value, boolean isSwitchOn, byte[] image,
			int rowNumber, int columnNumber) {
		super(questionNumber, value, isSwitchOn, image);
		this.rowNumber = rowNumber;
		this.columnNumber = columnNumber;
	}

	public int rowNumber() {
		return rowNumber;
	}

	public int columnNumber() {
		return columnNumber;
	}
}
