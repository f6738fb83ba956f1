/*
 * Text window that describes the controller's current template and transaction line.
 * refreshContents rebuilds the text in order: prefix segments when the account manager uses
 * prefixes, the account caption, the subledger fields with coded dates converted, then the match
 * value. Stops early after the account section when prefix or account validation fails. display
 * refreshes before showing, and the two name methods give the keys under which the window size is
 * kept.
 */
import java.awt.Font;
import java.awt.SystemColor;
import java.util.Vector;

public class AuditTrail extends MultifontTextPaneFrame {
	private AccountingDataEntryController controller;
	private SubledgerManager subledgerManager;
	private GLAccountManager accountManager;
	private Font boldFont;
	private Font italicFont;

	public AuditTrail(AccountingDataEntryController controller) {
		super("Audit Trail");
		this.controller = controller;
		subledgerManager = SubledgerManager.getInstance();
		accountManager = GLAccountManager.getInstance();
		boldFont = new Font("SansSerif", Font.BOLD, 12);
		italicFont = new Font("SansSerif", Font.ITALIC, 12);
		pane.setOpaque(true);
		pane.setBackground(SystemColor.control);
	}

	public void refreshContentsIfVisible() {
		if(isVisible()) refreshContents();
	}
	
	public void refreshContents() {
		// The pane is editable only while text is being added; each return path makes it read-only
		// again.
		pane.setEditable(true);
		clear();
		TemplatePanel currentTransaction = controller.getCurrentTemplate();
		String prefixCode = currentTransaction.getPrefix();
		String accountCode = currentTransaction.getAccount();
		String levelCaption = accountManager.getAccountLevelName();
		String slCode = currentTransaction.getSubLedger();
		String slTemplatePrefix = accountManager.getSubledgerName(prefixCode, accountCode);
		ObjectWrapper captionWrapper;
		Vector prefixInfo = null;
		int internalGLNumber;
		int count, i;

		addText("Account\n", boldFont);
		// Filled by validation; the caption printed after the level name is whatever
		// validateAccount leaves in it.
		captionWrapper = new ObjectWrapper();
		if(accountManager.isPrefixUsed()) {
			ObjectWrapper prefixInfoWrapper = new ObjectWrapper();
			if(accountManager.validatePrefix(prefixCode, captionWrapper, prefixInfoWrapper, null) != 0) { pane.setEditable(false); return; }
			prefixInfo = (Vector)prefixInfoWrapper.getObject();
			count = accountManager.getPrefixSegmentCount();
			for(i = 0; i < count; i++) {
				String segmentCaption = accountManager.getPrefixSegmentNameAt(i);
				// Adds a colon when missing, so a segment named "Region" prints as "Region:".
				if(!segmentCaption.endsWith(":")) { segmentCaption += ":"; }
				addText(segmentCaption, italicFont);
				// Without segment info the captions are still printed, but with no names after
				// them.
				if(prefixInfo != null) {
					String segmentName = (String)prefixInfo.elementAt(i);
					addText(" " + segmentName + "\n", textFont);
				}
			}
		}		
		if(accountManager.validateAccount(prefixCode, accountCode, captionWrapper, null) != 0) { pane.setEditable(false); return; }
		if(!levelCaption.endsWith(":")) { levelCaption += ":"; }	

		addText(levelCaption, italicFont);
		addText(" " + (String)captionWrapper.getObject() + "\n", textFont);

		internalGLNumber = accountManager.getInternalGLNumber(prefixCode, accountCode);

		// The subledger section appears only when the account has a subledger name and
		// validateSubledger returns a list for the code.
		if(slTemplatePrefix != null) {
			Vector slList = subledgerManager.validateSubledger(slCode, internalGLNumber);
			if(slList != null) {
				addText("Subledger " + slTemplatePrefix + "\n", boldFont);
				count = slList.size();
				for(i = 0; i < count; i++) {
					SubledgerData sd = (SubledgerData)slList.elementAt(i);
					String fieldName = sd.getFieldName();
					if(!fieldName.endsWith(":")) { fieldName += ":"; }	
					addText(fieldName, italicFont);
				
					String fieldValue = sd.getValue();
					// data type 0 holds a coded date
					if(sd.getDataType() == 0) {
						DateFormatter format = DateFormatManager.getDefaultDateFormat();
						// Without a valid default format the coded date is shown as stored.
						if(format != null && format.isFormatValid())
							fieldValue = format.convertToAscii(fieldValue);
					}
					addText(" " + fieldValue + "\n", textFont);
				}
			}
		}

		TransactionLine transactionLine = controller.getCurrentTransactionLine();
		if(transactionLine != null) {
			String match = transactionLine.getMatchValue();			
			// Printed only when the current line has a match value.
			if(match != null) {
				addText("Match field: ", boldFont);
				addText(transactionLine.getMatchValue(), textFont);
			}
		}
		pane.setEditable(false);
	}
	
	public void display() {
		refreshContents();
		super.display();
	}
	
	/**
	 * Key under which the window width is saved.
	 */
	protected String getWidthDefaultName() {
		return "AuditWindowWidth";
	}

	protected String getHeightDefaultName() {
		return "AuditWindowHeight";
	}
}
