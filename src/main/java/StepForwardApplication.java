/*
 * Launcher for running as a standalone application. Images come from StepForward.jar in the
 * working directory when that jar exists, otherwise from the file system. Both base URLs point to
 * an http host named by a system property.
 */
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;

public class StepForwardApplication implements Launcher
{
   private JarResources jr;
   private String localPath = "/" + System.getProperty("user.dir");
   
   public StepForwardApplication()
   {
      String lastChar = System.getProperty("file.separator");
      // Appends the platform separator so the jar name can be joined directly, e.g. /home/app
      // becomes /home/app/.
      if (!localPath.endsWith(lastChar)) localPath += lastChar;
      // just check whether jar exists
      String filePath = localPath + "StepForward.jar";
      File nameFj = new File(filePath);
      // jr stays null when the jar is missing, which makes getImage fall back to the toolkit file
      // loader.
      if (nameFj.exists()) jr = new JarResources(filePath);
   
   }
   
   //
   // this method is used to extract the image file from the jar file
   //
   public Image getImage(String imagePath)
   {
      if (jr != null) {
         byte[] imgAsBytearray = jr.getResource(imagePath);
         return Toolkit.getDefaultToolkit().createImage(imgAsBytearray);
      }
      else {
         return Toolkit.getDefaultToolkit().getImage(imagePath);
      }
   }
   
   
   public URL getDocumentBase()
   {
      try {
         return new URL("http://" + System.getProperty("StepForwardTrueServerIP"));
      }
      catch (Exception mal) {
         // A malformed address is printed and null is returned; getCodeBase does the same.
         System.out.println(mal);
         return null;
      }
   }
   
   public URL getCodeBase()
   {
      try {
         return new URL("http://" + System.getProperty("StepForwardTrueServerIP"));
      }
      catch (Exception mal) {
         System.out.println(mal);
         return null;
      }
   }
   
}
