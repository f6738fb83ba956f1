import java.awt.Font;

/**
 * This class takes a vector of TextPackets and displays them in order in a multi-font text pane.
 * Each packet defines an individual string and font information.
 */

public class ErrorLog {
	private static MultifontTextPaneFrame errorLog;
	
	public static void clearErrorLog() {
		if (errorLog != null) {
			errorLog.clear();
		}
	}
	
    public static void displayErrorLog(TossingVector textPackets) {
		int style;
		Font font;
		TextPacket textPacket;
		
		if (errorLog == null) {
			errorLog = new MultifontTextPaneFrame("Error Log");
		}
		int size = textPackets.size();
		for (int i = 0; i < size; i++) {
			style = Font.PLAIN;
			textPacket = (TextPacket)textPackets.elementAt(i);
			if (textPacket.isFontBold()) {
				style += Font.BOLD;
			}
			if (textPacket.isFontItalic()) {
				style += Font.ITALIC;
			}
			
			font = new Font(textPacket.getFontName(), style, textPacket.getFontSize());
			errorLog.addText(textPacket.getText(), font);
		}
		
		errorLog.display();
	}
}
