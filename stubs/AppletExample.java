// Part of the stand-in for the accounting server, for running and testing the client. It is not part of the client.

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;

/**
 * Does a browser's part for StepForwardApplet: gives it an AppletStub whose document base and code base
 * are the working folder and whose parameters are the system properties, puts it in a frame and starts it.
 */
@SuppressWarnings("removal")
public class AppletExample implements AppletStub
{
	private URL base;

	public AppletExample() throws MalformedURLException
	{
		base = new File(System.getProperty("user.dir")).toURI().toURL();
	}

	public static void main(String[] args) throws Exception
	{
		StepForwardApplet applet = new StepForwardApplet();
		applet.setStub(new AppletExample());
		JFrame frame = new JFrame("StepForward");
		frame.getContentPane().add(applet);
		frame.setSize(300, 200);
		frame.setVisible(true);
		applet.init();
		applet.start();
	}

	public boolean isActive()
	{
		return true;
	}

	public URL getDocumentBase()
	{
		return base;
	}

	public URL getCodeBase()
	{
		return base;
	}

	public String getParameter(String name)
	{
		return System.getProperty(name);
	}

	public AppletContext getAppletContext()
	{
		return null;
	}

	public void appletResize(int width, int height)
	{
	}
}
