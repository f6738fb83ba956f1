/*
 * Applet entry point that starts ApplicationLauncher with itself as Launcher and loads images
 * through ResourceLocator icons.
 */
import java.awt.Image;

import javax.swing.JApplet;

public class StepForwardApplet extends JApplet implements Launcher {

    public void init() {
        new ApplicationLauncher(this);
    }
    
    public Image getImage(String imagePath) {
        return ResourceLocator.getImageIconForFile(imagePath).getImage();
    }
}
