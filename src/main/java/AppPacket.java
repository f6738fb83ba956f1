//--------------------------------------------------------------------------------------

class AppPacket 
{
    /**
     * Values fixed at construction; the class offers no setters.
     */
    private String appName;
    private int appTag;
    /**
     * Reported by isApplication.
     */
    private boolean isApp;
    private boolean isEnabled;

/*  **********************************************************************  */

public AppPacket (String appName, int appTag, boolean isApp, int accessRightId)
{
    super ();
    this.appName = appName;
    this.appTag = appTag;
    this.isApp = isApp;
    // Access is decided once, from accessRightId; isEnabled keeps this answer even if the user's
    // rights change later.
    this.isEnabled = UserAccessManager.userHasRight (accessRightId);
}

//------------------------------------------------------------------------------------

public String getAppName ()
{
    return (this.appName);
}

//------------------------------------------------------------------------------------

public int getAppTag ()
{
    return (this.appTag);
}

//------------------------------------------------------------------------------------

public boolean isApplication ()
{
    return (this.isApp);
}

//------------------------------------------------------------------------------------

public boolean isEnabled ()
{
    return (this.isEnabled);
}

//------------------------------------------------------------------------------------

}
