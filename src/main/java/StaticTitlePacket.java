/**
 * Graphic packet that holds the settings of a titled box: the title string, the font given as
 * name, size and bold and italic flags, a border type and a text alignment. Each setter only
 * stores its arguments and each accessor returns the stored field, with no checks or conversion.
 * The four font parts are set together in one call to setTitleFontName. Fields not yet set read as
 * null, zero or false.
 */
public class StaticTitlePacket extends GraphicPacket implements StaticTitlePacketInterface {
    private String titleFontName;
    private int titleFontSize;
    private boolean titleFontIsBold;
    private boolean titleFontIsItalic;
    private int boxBorderType;
    private int alignment;
    private String title;
    
    public void setTitleFontName(String newName, int newSize, boolean newBoldOn, boolean newItalicsOn) {
        titleFontName = newName;
        titleFontSize = newSize;
        titleFontIsBold = newBoldOn;
        titleFontIsItalic = newItalicsOn;
    }
    
    public void setTitle(String newTitle) {
        title = newTitle;
    }
    
    public void setBoxBorderType(int borderType) {
        boxBorderType = borderType;
    }
    
    public void setTextAlignment(int textAlignment) {
        alignment = textAlignment;
    }
    
    public String titleFontName() {
        return titleFontName;
    }
    
    public int titleFontSize() {
        return titleFontSize;
    }
    
    public boolean titleFontIsBold() {
        return titleFontIsBold;
    }
    
    public boolean titleFontIsItalic() {
        return titleFontIsItalic;
    }
    
    public String title() {
        return title;
    }
    
    public int boxBorderType() {
        return boxBorderType;
    }
    
    public int alignment() {
        return alignment;
    }
}
