/*
 * Declares how callers fetch images and the document and code base URLs.
 */
import java.awt.Image;
import java.net.URL;

public interface Launcher
{

  public Image getImage(String inImagePath);
  public URL getDocumentBase();
  public URL getCodeBase();

}
