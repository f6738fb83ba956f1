public interface StaticTitlePacketInterface {
   
   /**
      The box frame is a rectangle describing a box on the graphic.
   */
   public void setBoxFrame(int x, int y, int width, int height);
   
   /**
      The title to the graphic can be formatted by indicating its font
      name, size, and whether it should be boldfaced or italicized.
   */
   public void setTitleFontName(String newName, int newSize, boolean newBoldOn, boolean newItalicsOn);
   
   /**
      This is the string displayed as the title.
   */
   public void setTitle(String newTitle);
   
   /**
      Sets the type of border drawn around the title box.
   */
   public void setBoxBorderType(int borderType);
   
   
   /**
      Sets the alignment of the title text.
   */
  public void setTextAlignment(int textAlignment);
   
  
  
   //
   // access methods
   //
   public String titleFontName();
   public int titleFontSize();
   public boolean titleFontIsBold();
   public boolean titleFontIsItalic();
   public String title();
   public int boxBorderType();
   public int alignment();
   
}
