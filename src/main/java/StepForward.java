/*
 * Starts the desktop application: main runs the launcher on the calling thread, which turns off
 * lightweight popups and hands a StepForwardApplication to ApplicationLauncher.
 */
import javax.swing.JPopupMenu;

// Main application launcher.
public class StepForward implements Runnable {
    
    public static void main(String[] args) {
        StepForward launcher = new StepForward();
        launcher.run();
    }
    
    public void run() {
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        new ApplicationLauncher(new StepForwardApplication());
    }
}
