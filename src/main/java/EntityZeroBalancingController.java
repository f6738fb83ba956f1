/*
 * Adds a radio list of balanced-entity levels above the parent's option matrix and account
 * browser, and shifts those components down to make room. Picking a level stores it in the account
 * manager, then either shows the inactive text or reloads the browser. loadAccountComponents
 * refills the browser with the top-level components and syncs both radio matrices.
 * entityLevelClicked tells it whether the level comes from a user click or from the stored
 * setting.
 */
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.util.Vector;

/**
 * Controller class that specifies cross-entity zero balancing
 */

public class EntityZeroBalancingController extends ZeroBalancingController {
	private String account;
	/**
	 * True only while rowSelected handles a click in entityLevelMatrix, so loadAccountComponents
	 * reads the level from that matrix instead of the account manager.
	 */
	private boolean entityLevelClicked;
	private AdjustableBox entityLevelBox;
	private RadioMatrix entityLevelMatrix;
    
    public EntityZeroBalancingController(AccountPrototypeController apController) {
		super(apController);
		
		/*
		  * Adding cross-entity level selection
		  */
		
		int selectionWidth = windowWidth;
		int selectionHeight = 3;
		int cellHeight = 18;
		
		Insets frameInsets = frame.getInsets();
		selectionWidth -= frameInsets.left + frameInsets.right;
		selectionWidth -= 10;
		
		entityLevelBox = new AdjustableBox(selectionHeight, "Balanced Entity selection", boldFont, 
						2, 1, true);
		
		entityLevelMatrix = new RadioMatrix(0, 0, cellHeight, this);
		entityLevelMatrix.setFont(textFont);
		
        RadioCell all = new RadioCell("All levels belong to the same entity");
		entityLevelMatrix.addCell(all);
		
		// Row 0 is the all-levels cell, then one cell per level except the last. Because
		// rowSelected passes the row straight to setEntityBalancingLevel, with 4 levels rows 0 to
		// 3 are stored as levels 0 to 3.
		int levels = accountManager.getLevelCount() - 1;
		for (int i = 0; i < levels; i++) {
			AccountLevel level = accountManager.getAccountLevel(i);
			RadioCell cell = new RadioCell(level.getUserName());
			entityLevelMatrix.addCell(cell);
		}
		
		entityLevelMatrix.doLayout();
		entityLevelMatrix.sizeToCells();
		
		entityLevelBox.add(entityLevelMatrix);
		entityLevelBox.sizeToFit();
		entityLevelBox.setSize(matrixBox.getWidth(), entityLevelBox.getHeight());
		
		entityLevelBox.setLocation(5, 5);
		contentPane.add(entityLevelBox);
		
		// all the rest of the components have to be adjusted...
		
		int offset = entityLevelBox.getHeight() + 5;
		// Components below move down by the box height plus a 5-pixel gap. A 60-pixel box shifts
		// them by 65, and the browser shrinks by 65 so its bottom edge stays put.
		matrixBox.setLocation(matrixBox.getX(), matrixBox.getY() + offset);
		
		browserBox.setLocation(browserBox.getX(), browserBox.getY() + offset);
		browserBox.setSize(browserBox.getWidth(), browserBox.getHeight() - offset);
		
		browser.setSize(browser.getWidth(), browser.getHeight() - offset);
		
		// The inactive text takes the browser box's final bounds so the two can be swapped in
		// place.
		inactiveText.setLocation(browserBox.getLocation());
		inactiveText.setSize(browserBox.getSize());
	}
	
	public String getWindowTitle() {
		return "Balanced Entity";
	}
	
	public String getOptionBoxTitle() {
		return "Cross-entity balancing";
	}
	
	public String getOptionCellTitle(int row) {
		switch (row) {
			case 0:
				return "Generate balancing entries automatically";
				
			default:
				return "Require zero-balanced transactions by entity";
		}
	}
	
	public String getBrowserBoxTitle() {
		return "Cross-entity balancing accounts";
	}
	
	public String getHelpFileName() {
		return "WPZE.rtf";
	}
	
	public String getDefaultPrefix() {
		return "EZB";
	}
	
	public void rowSelected(int row, Matrix tmpMatrix) {
	
		if (tmpMatrix == entityLevelMatrix) {
			entityLevelClicked = true;
			
			// Row 0 disables the options, forces option 1 and swaps in the inactive text. Other
			// rows re-enable the options and reload while entityLevelClicked is still true.
			switch (row) {
				case 0:
					matrixBox.setTitleColor(SystemColor.textInactiveText);
					optionMatrix.setEnabled(false);
					optionMatrix.setSelectedRow(1);
					
					contentPane.remove(browserBox);
					contentPane.add(inactiveText);
					
					accountManager.setEntityBalancingLevel(row);
					break;
					
				default:
					matrixBox.setTitleColor(SystemColor.textText);
					optionMatrix.setEnabled(true);
					
					accountManager.setEntityBalancingLevel(row);
					loadAccountComponents(false);
					break;
			}
			frame.repaint();
			entityLevelClicked = false;
			
		} else {
			// the second option uses no balancing account, so clear it
			if (row == 1)
				accountManager.setEntityBalancingAccount(null);
			
			// this is calling the parent's rowSelected()
			super.rowSelected(row, tmpMatrix);
		}
	}
	
	synchronized public void loadAccountComponents(boolean initAll) {
		// Does nothing until the constructor has created entityLevelBox.
		if (entityLevelBox == null) return;
		
		boolean isRequired;
		int level = -1;
		
		// initAll leaves both matrices as they are and keeps level at -1, so the browser box, not
		// the inactive text, is shown.
		if (initAll) {
			// we are initializing everything from the start
			isRequired = true;
		
		} else {		
			// cached...
			account = accountManager.getEntityBalancingAccount();
			// Balancing counts as required when an account is stored or a level was just clicked.
			// Otherwise the level matrix goes to row 0 and the options to row 1.
			isRequired = (account != null || entityLevelClicked);
			
			if (entityLevelClicked)
				level = entityLevelMatrix.getSelectedRow();
			else
				level = accountManager.getEntityBalancingLevel();
			
			entityLevelMatrix.setSelectedRow(isRequired? level : 0);
			optionMatrix.setSelectedRow(isRequired? 0 : 1);
		}
		
		if (isRequired) {
			int topLevel = accountManager.getLevelCount() - 1;
			Vector list = accountManager.getComponents(topLevel);
			int components = list.size();
			
			browser.empty();
			String [] row = new String[2];
			for (int i = 0; i < components; i++) {
				AccountPacket tmpPacket = (AccountPacket)list.elementAt(i);
				row[0] = tmpPacket.getValue();
				row[1] = tmpPacket.getDescription();
				
				browser.addRow(row);
			}
			
			// Selects the first browser row whose value equals the cached account. Nothing is
			// selected if none matches.
			if (account != null) {
				for (int i = 0; i < components; i++) {
					if (account.equals(browser.getText(i, 0))) {
						browser.setSelectedRow(i, 0);
						break;
					}
				}
			}
			
			browser.doLayout();
			browser.scrollSelectedRowToVisible();
			
			matrixBox.setTitleColor(SystemColor.textText);
			optionMatrix.setEnabled(true);
			
			matrixBox.doLayout();
			matrixBox.repaint();
			
            // Level 0 keeps the browser hidden even when balancing is required.
            if (level == 0) {
			    contentPane.remove(browserBox);
			    contentPane.add(inactiveText);
            } else {
			    contentPane.remove(inactiveText);
			    contentPane.add(browserBox);
            }
			
		} else {
			// remove the browser box from the screen
			contentPane.remove(browserBox);
			
			// bring back the "Matrix is Inactive" text
			matrixBox.setTitleColor(SystemColor.textInactiveText);
			optionMatrix.setEnabled(false);
			optionMatrix.setSelectedRow(1);
			
			contentPane.add(inactiveText);
		}
	}
	
	public void didSelectRows(ListBrowser list, Vector selectedRows, int columnNo) {
		// Only the first selected row counts, and its column 0 text becomes the balancing account.
		String account = list.getText(((Integer)selectedRows.elementAt(0)).intValue(), 0);
		accountManager.setEntityBalancingAccount(account);
	}
	
	public void componentResized(ComponentEvent evt){	
	
		// dx is measured against windowRect before the parent's handler runs. Growing from 500 to
		// 560 pixels widens the entity box by 60.
		int dx = (evt.getComponent().getBounds()).width - windowRect.width;
		
		entityLevelBox.setSize(entityLevelBox.getWidth()+ dx, entityLevelBox.getHeight());
		entityLevelBox.doLayout();
				
		super.componentResized(evt);	
	}
}
