/*
 * Finds images and icons for the program and keeps the selected database name. Images come from a
 * StepForward.jar in the working directory, from a URL relative to the applet's document base, or
 * from the default AWT toolkit. setApplet must run before any lookup, because it fills the shared
 * static fields that the image methods read. Until it runs, applet and jr are null, so getImage
 * and getIcon use the toolkit and getImageIconForFile builds its URL against a null base.
 */
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ResourceLocator {
  private static URL documentBase = null;
  private static Launcher applet;
  private static StepForwardApplication application;
  private static JarResources jr = null;
  private static String localPath;
  private static String databaseName;

  public static void setApplet(Launcher argApplet) {
    applet = argApplet;
    if (applet != null) {
      documentBase = applet.getDocumentBase();
    }
    // The working directory gets a leading slash and a trailing separator, so the jar name can be
    // appended directly. For example, user.dir "/opt/app" gives "//opt/app/" and then
    // "//opt/app/StepForward.jar".
    localPath = "/" + System.getProperty("user.dir");
    String sep = System.getProperty("file.separator");
    if (!localPath.endsWith(sep)) localPath += sep;
    String filename = localPath + "StepForward.jar";
    // jr stays null when the jar does not exist, which makes getImageIconForFile load by URL
    // instead of reading from the jar.
    if (new File(filename).exists()) {
      jr = new JarResources(filename);
    }
  }

  public static ImageIcon getImageIconForFile(String filename) {
    if (jr == null) {
      URL imageURL = null;
      try {
        // A relative filename against a null document base throws MalformedURLException, so the
        // catch branch loads filename as a local file path instead.
        imageURL = new URL(documentBase, filename);
      } catch (MalformedURLException e) {
        System.out.println("Bad URL: " + e);
        return new ImageIcon(filename);
      }
      return new ImageIcon(imageURL);  
    }
    // The entry's raw bytes are read from the jar and decoded by the toolkit into an image.
    byte[] resource = jr.getResource(filename);
    return new ImageIcon(Toolkit.getDefaultToolkit().createImage(resource));
  }

  public static Image getImage(String fileName) {
    // getImage and getIcon never read the jar; they use the applet's loader whenever an applet has
    // been set.
    if (applet != null)     
      return applet.getImage(fileName);
    else 
      return Toolkit.getDefaultToolkit().getImage(fileName);
  }  

  public static Icon getIcon(String fileName) {
    if (applet != null)     
      return new ImageIcon(applet.getImage(fileName));
    else 
      return new ImageIcon(Toolkit.getDefaultToolkit().getImage(fileName));
  }
  public static void setDatabase(String dbName) {
    databaseName = dbName;
  }
  public static String getDatabaseName() {
    return databaseName;
  }
}
