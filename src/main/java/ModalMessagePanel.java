/*
 * Wraps a modal warning dialog whose buttons are the caller's strings. The constructor copies the
 * option Vector into an array, and display blocks until the user chooses, returning the index of
 * the pressed button.
 */
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ModalMessagePanel {
	
	private String[] options;
	private String header;
	private String message;
	private Frame dummyFrame;
	
	
	public ModalMessagePanel(String header, String message, Vector optionList) {
		
		this.header = header;
		this.message = message;
		
		// Each element must be a String or the cast throws; an empty list makes options[0] in
		// display throw.
		int size = optionList.size();
		options = new String[size];
		for (int i = 0; i < size; i++) {
			options[i] = (String)optionList.elementAt(i);
		}
		
		// An unshown frame acts as the dialog owner so the dialog carries this icon.
		dummyFrame = new Frame();
		dummyFrame.setIconImage(ResourceLocator.getImage("main.gif"));
	}
	
	
	public int display() {
		
		int option = JOptionPane.showOptionDialog(
			dummyFrame,
			message,
			header,
			JOptionPane.YES_NO_OPTION,
			JOptionPane.WARNING_MESSAGE,
			null,
			options,
			options[0]);
		
		if (option == JOptionPane.CLOSED_OPTION) { // treat closing like selection of option with index 0
			option = 0;
		}
		
		return option;
	}
	
}
