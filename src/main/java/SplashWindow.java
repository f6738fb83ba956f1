/*
 * Borderless window that shows a one-line message centred on screen. The static methods share a
 * single instance: display creates it on first use and reuses it afterwards. sizeToFit sets the
 * window size from the label's position and preferred size plus the window insets.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

public class SplashWindow extends JWindow {

	private JLabel textLabel;
	/**
	 * Stays null until the first display call. removeFromScreen and setText(String, int) must not
	 * be called before then.
	 */
	private static SplashWindow window = null;

	public SplashWindow(String text) {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		setContentPane(panel);

		Font font = new Font("SansSerif", Font.PLAIN, 12);
		textLabel = new JLabel(text);
		textLabel.setFont(font);
		textLabel.setForeground(SystemColor.controlText);
		textLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		textLabel.setLocation(5, 10);
		panel.add(textLabel);
		addNotify();

		sizeToFit();
		CommonFunction.centerOnScreen(this);
		setVisible(true);
	}

	private void sizeToFit() {
		pack();
		textLabel.doLayout();
		textLabel.setSize(textLabel.getPreferredSize());
		Insets insets = getInsets();
		// The label's x offset is used on both sides, with 5 pixels below the label. For a label
		// at (5, 10) that is 100 by 16, the size is 110 by 31.
		Dimension size = new Dimension(textLabel.getX() * 2 + textLabel.getWidth(), textLabel.getY() + textLabel.getHeight() + 5);
		getContentPane().setSize(size);
		setSize(size.width + insets.left + insets.right, size.height + insets.top + insets.bottom);
	}

	public static void display(String message) {
		if (window == null)
			window = new SplashWindow(message);
		else {
			window.setText(message);
			// A new message can change the label's width, so the window is resized before it is
			// shown again.
			window.sizeToFit();
			window.setVisible(true);
		}
	}

	public static void removeFromScreen() {
		window.setVisible(false);
	}

	private void setText(String message) {
		textLabel.setText(message);
	}

	public static void setText(String message, int sleepMillis) {
		window.setTextInstance(message, sleepMillis);
	}

	public void setTextInstance(String message, int sleepMillis) {
		textLabel.setText(message);
		try {
			// The argument is multiplied by 1000, so a value of 2 blocks the calling thread for
			// 2000 milliseconds before the window is hidden.
			Thread.currentThread().sleep(sleepMillis * 1000);
		}
		catch (Exception e) {
		}

		setVisible(false);
	}

}
