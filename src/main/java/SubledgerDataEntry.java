/*
 * Opens subledger data-entry windows for an accounting data-entry controller. The five-argument
 * selectMasterController stores the GL prefix, account and internal GL number as a user default
 * keyed by controller name, then calls the four-argument form. That form reuses the controller
 * cached for the server protocol or creates one, binds it to the internal GL number and the
 * accounting controller, and sets add or search mode. A RemoteException closes the splash window
 * and is printed. shouldAskForControllingAccount asks only when no GL number is given and more
 * than one control account exists.
 */
import java.rmi.RemoteException;

public class SubledgerDataEntry extends GeneralDataEntry {
    private AccountingDataEntryController controller;

    public SubledgerDataEntry(Launcher delegate, MainPortal portal,
                              ApplicationLauncher appLauncher,
                              AccountingDataEntryController controller) {
        super(delegate, portal, appLauncher);
        this.controller = controller;
    }

    public void selectMasterController(String controllerName, String prefix,
                                       String glAccount, String subledger,
                                       int internalGLNumber, boolean addMode) {
        // Defaults are per database, and the key joins "InternalGLNumber" with the controller
        // name.
        UserDefaults  defaults = UserDefaults.getHandle(getDatabaseName());
        ControlAccountData data = new ControlAccountData();
        data.setInternalGLnumber(internalGLNumber);
        data.setGLPrefix(prefix);
        data.setGLNumber(glAccount);
        defaults.setUserDefault("InternalGLNumber" + controllerName, data);
        selectMasterController(controllerName, subledger, internalGLNumber, addMode);
    }
    
    public void selectMasterController(String controllerName, String subledger,
                                       int internalGLNumber, boolean addMode) {
        SplashWindow.display("Opening " + controllerName + "... Please wait...");
        try {
            String serverProtocol = ServerConnectionManager.getServletProxy(controllerName, null);
            SubledgerDataEntryController controller = (SubledgerDataEntryController)getController(serverProtocol);
            // With no cached controller for this protocol, a new one is built with lock character
            // 'S'. Otherwise the existing one has its fields primed, its browser cleared and is
            // shown again.
            if(controller == null) {
                controller = new SubledgerDataEntryController(this, controllerName, null, 'S', serverProtocol);
            }
            else {
                controller.primeUpFields();
                controller.clearBrowser();
                controller.setVisible(true);
            }
            // The splash window is removed on success here and also in the catch, because the
            // remote call can fail before this point.
            SplashWindow.removeFromScreen();
            ServerConnectionManager.setInternalGLNumber(serverProtocol, internalGLNumber);
            controller.setController(this.controller);
            controller.setAddMode(addMode);
            // Add mode fills the subledger field and moves to the next field. Search mode only
            // selects the subledger field's text.
            if(addMode) {
                controller.setSubledgerField(subledger);
                controller.setFieldAferSubledger();
            }
            else {
                controller.selectSubledgerField();
            }
            // Appended after every successful open, including when the controller was reused.
            controllerList.addElement(controller);
        } catch(java.rmi.RemoteException e) {
            SplashWindow.removeFromScreen();
            System.out.println(e);
        }
    }
    
    /**
     * Overiden here to force all slave systems to ask which
     * controlling gl account should be used. Only if there is more
     * than one control account!
     */
    public boolean shouldAskForControllingAccount(int internalGLNumber) {
        // Example: an internal GL number of 5 returns false. An internal GL number of 0 with three
        // control accounts returns true.
        if(internalGLNumber > 0) {
            return false;
        }
        
        return controlAccountList.size() > 1;
    }
    
    protected boolean shouldNotifyAppLauncher() {
        return false;
    }
}
