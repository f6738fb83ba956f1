/*
 * Undecorated help window with a dark gray shadow window 7 pixels down and right, and an
 * off-screen frame whose clicks and activation changes dismiss help through
 * ContextSensitiveHelpManager. Size, location and visibility changes are passed on to the shadow
 * and frame.
 */
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JWindow;

public class HelpWindow extends JWindow
{
	private JFrame auxWindow;//used to detect mouse clicks and focus changes that dismiss the HelpWindow
	private JWindow shadow;
	/**
	 * Toggles on each event from the frame: the first event after showing only sets it, and the
	 * next one dismisses the help.
	 */
	boolean isDisplayed;
	
	public HelpWindow()
	{
		super();
		
		auxWindow = new JFrame();
		auxWindow.setLocation(-1000, -1000);
	
		isDisplayed = false;

		shadow = new JWindow();
		shadow.getContentPane().setBackground(Color.darkGray);

		auxWindow.addMouseListener
		(
			new MouseAdapter()
			{	
				public void mousePressed(MouseEvent e)
				{
					if (isDisplayed) {
						ContextSensitiveHelpManager.dismissHelpWindow();
						isDisplayed = false;
					}
					else {
						isDisplayed = true;
					}
				}
			}
		);
		
		auxWindow.addWindowListener
		(
			new WindowAdapter()
			{	
				@Override
				public void windowDeactivated(WindowEvent e)
				{
					if (isDisplayed) {
						ContextSensitiveHelpManager.dismissHelpWindow();
						isDisplayed = false;
					}
					else {
						isDisplayed = true;
					}
				}
				
				@Override
				public void windowActivated(WindowEvent e)
				{
					if (isDisplayed)
					{
						ContextSensitiveHelpManager.dismissHelpWindow();
						isDisplayed = false;
					}
					else {
						isDisplayed = true;
					}
				}
			}
		);	
	}

	@Override
	public void setSize(int width, int height)
	{
		super.setSize(width, height);
		// Guards calls made before the constructor has assigned shadow.
		if (shadow != null) {
			shadow.setSize(width, height);
		}
	}

	@Override
	public void setLocation(int x, int y)
	{
		super.setLocation(x, y);
		if (shadow != null) {
			shadow.setLocation(x + 7, y + 7);
		}
	}

	@Override
	public void setVisible(boolean flag)
	{
		if (shadow != null) {
			shadow.setVisible(flag);
		}
		
		super.setVisible(flag);
		
		if (auxWindow != null) {
			auxWindow.setVisible(flag);
		}
	}
	
		
}
