import java.io.Serializable;

/**
	A piece of text of the error log sent by the server, with the font to show it in.
*/
public class TextPacket implements Serializable
{
	public static final long serialVersionUID = 1;

	private String text;
	private String fontName;
	private int fontSize;
	private boolean fontBold;
	private boolean fontItalic;

	public TextPacket(String text, String fontName, int fontSize, boolean fontBold, boolean fontItalic)
	{
		this.text = text;
		this.fontName = fontName;
		this.fontSize = fontSize;
		this.fontBold = fontBold;
		this.fontItalic = fontItalic;
	}

	public String getText()
	{
		return text;
	}

	public String getFontName()
	{
		return fontName;
	}

	public int getFontSize()
	{
		return fontSize;
	}

	public boolean isFontBold()
	{
		return fontBold;
	}

	public boolean isFontItalic()
	{
		return fontItalic;
	}
}
