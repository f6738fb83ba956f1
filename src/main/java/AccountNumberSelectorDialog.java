/*
 * Number-selection version of the prefix selector dialog. It fills the browser from a list of
 * AccountSelectorData: header entries become bold, unselectable rows with an empty account column,
 * and the others show account and description with allocation, lock and subledger icons. Locked
 * rows are disabled. The selection key "AGLN" is what the panel uses to build its stored position
 * keys.
 */
import java.util.Vector;

import javax.swing.Icon;

public class AccountNumberSelectorDialog extends AccountPrefixSelectorDialog{
    protected Icon							lockIcon;
    protected Icon							allocationFutureIcon;
    protected Icon							allocationPastIcon;
    protected Icon							subledgerIcon;
    protected Icon[]						iconArray;
    
    
	public AccountNumberSelectorDialog(AccountNumberSelectorPanel selectorPanel) {
		super(selectorPanel, "", true);
		initializeVariables();
        lockIcon                 = ResourceLocator.getIcon("smallLock.gif");
        allocationFutureIcon     = ResourceLocator.getIcon("smallAllocFuture.gif");
        allocationPastIcon       = ResourceLocator.getIcon("smallAllocPast.gif");
        subledgerIcon            = ResourceLocator.getIcon("subledger.gif");
        iconArray               = new Icon[3];
	}
	
	
    /**
     * Every entry, header or not, adds exactly one row, so browser row i always matches
     * resourceList index i; getDescription and the panel's index lookup rely on this.
     */
    public void setData(Vector data){
        String[]				values = new String[2];
        AccountSelectorData     selectorData;
        int						i, j, k, count;
        Icon[]                  iconAry;
        
        	browser.empty();
            resourceList = data;
            for (i = 0, j = resourceList.size(); i < j; i++){
                selectorData = (AccountSelectorData)resourceList.elementAt(i);
                if ( !selectorData.isHeader() ){
                    count = 0;
                    values[0] = selectorData.getAccount();
                    values[1] = selectorData.getDescription();
                    browser.addRow(values, textFont);
                    // A space means no allocation icon, 'P' gives the past icon, and any other
                    // character gives the future icon.
                    if ( selectorData.getAllocation() != ' ' )
                        iconArray[count++] = (selectorData.getAllocation() == 'P') ? allocationPastIcon : allocationFutureIcon;
                    if ( selectorData.isLocked() ){
                        iconArray[count++] = lockIcon;
                        // Locked rows still show the lock icon but are disabled in the browser.
                        browser.setRowEnabled(i, false);
                    }
                    if ( !CommonFunction.isEmptyString(selectorData.getSubledger()) )
                        iconArray[count++] = subledgerIcon;
                    // Exact-size copy, because iconArray is not cleared between rows and may still
                    // hold icons from the previous row.
                    iconAry = new Icon[count];
                    for (k = 0; k < count; k++)
                        iconAry[k] = iconArray[k];
                    browser.setIcons(i, 0, iconAry, 2, 4);
                }
                else{
                    values[0] = "";
                    values[1] = selectorData.getDescription();
                    browser.addRow(values, boldFont);
                    browser.setRowSelectable(i, false);
                }
            }
            browser.doLayout();
            // The select button starts disabled after every reload.
            selectButton.setEnabled(false);
    }

    
    public void setTitle(String title){
        titleLabel.setText(title);
    }
    

    /**
     * Used by AccountNumberSelectorPanel as a key prefix, for example "AGLNSelectorX" for the
     * stored x position.
     */
    public String getSelectionKey(){
        return "AGLN";
    }
    
    
    protected String getPanelTitle(){
        return "GL Number Selector";
    }
    
    
	protected String getPanelName(){
		return "Number";
	}

    
	/**
	 * rowIndex indexes resourceList directly, header entries included; the description is returned
	 * upper-cased.
	 */
	protected String getDescription(int rowIndex){
		return (((AccountSelectorData)resourceList.elementAt(rowIndex)).getDescription().toUpperCase());
	}
}
