/**
 * A piece of text on a printed report page: the text, the number of its font in the
 * report's font list, its alignment (0 left, 1 right, 2 centre) and, for text broken
 * into several lines, the line spacing and line height.
 */
public class TextLineField extends PrintableField
{
	public static final long serialVersionUID = 1;

	protected String text;
	protected int fontNumber;
	protected int alignment;
	protected int lineSpacing;	// 0 or less prints a single line
	protected int lineHeight;
	protected String printDataProxy;

	public TextLineField(int x, int y, int width, int height, String text, int fontNumber,
			int alignment, int lineSpacing, int lineHeight, String printDataProxy)
	{
		setDisplayFrame(x, y, width, height);
		this.text = text;
		this.fontNumber = fontNumber;
		this.alignment = alignment;
		this.lineSpacing = lineSpacing;
		this.lineHeight = lineHeight;
		this.printDataProxy = printDataProxy;
	}

	public String getText()
	{
		return text;
	}

	public int getFontNumber()
	{
		return fontNumber;
	}

	public int getAlignment()
	{
		return alignment;
	}

	public int getLineSpacing()
	{
		return lineSpacing;
	}

	public int getLineHeight()
	{
		return lineHeight;
	}

	public String getPrintDataProxy()
	{
		return printDataProxy;
	}
}
