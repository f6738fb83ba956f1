public class TransactionSearchCriteria extends SearchCriteria {

protected boolean		needMasterCellNow;
protected boolean		needMasterCellBefore;
	
/**
 * Description: This method takes a TossingVector as a parameter and uses it to add cells, based on search type,
 * to the matrix.
 * @param v TossingVector containing search data
 */
public void loadScroller(TossingVector v) {
	data=v;
	SearchFieldData sfd;
	SearchCriteriaCell sCell;
	int size=data.size();
	needMasterCellNow=false;
	//
	// scan data vector for master cell
	//
	for (int i=0; i< size; i++) {
		sfd=(SearchFieldData) data.elementAt(i);
		if (CommonFunction.stringsAreEqual(sfd.systemName(),"SF_SubledgerNumber")) {
			if (sfd.isSort()) {
				needMasterCellNow=true;
				break;
				}
			}
		}
	//
	// set position of master cell
	//
	if(needMasterCellNow!=needMasterCellBefore) {
		moveMasterElementToTop(needMasterCellNow);
		needMasterCellBefore=needMasterCellNow;
		}
	matrix.removeAllCells();
	for (int i=0; i< size; i++) {
		sfd=(SearchFieldData) data.elementAt(i);
		if((sfd.cellType()!=2) || (needMasterCellNow)) {
			sCell=new SearchCriteriaCell(sfd,this);
			matrix.addCell(sCell);
			sCell.setMargin(5);
			}
		}
	matrix.setHeader("Search Criteria",0);
	matrix.setCellHeight(21);
	}


/**
 * Description: This method takes a boolean argument that is used to move the master element to the top of data vector.
 * @param b boolean
 */
protected void moveMasterElementToTop(boolean b) {
	int size=data.size();
	for (int i=0; i< size; i++) {
		SearchFieldData sfd=(SearchFieldData) data.elementAt(i);
		if (sfd.cellType()==2) {
			sfd.setSort(b);
			data.removeElementAt(i);
			if (b) {
				data.insertElementAt(sfd,0);
				}
			else {
				data.addElement(sfd);
				}
			break;
			}
		}
	}


public void rowDidDrag(CompositeCell cc) {
	boolean b=false;
	matrix.cellList();
	SearchCriteriaCell sCell=(SearchCriteriaCell) cc,sc;
	if (sCell.isAuxiliary()) {
		sCell=sCell.masterCell();
		}
	if (sCell.packet().dataType()==20) {
		needMasterCellNow=sCell.isActive();
		b=true;
		}
	delegateNotificationPermitted=false;
	super.rowDidDrag(cc);
	delegateNotificationPermitted=true;
	if ((b) && (needMasterCellNow!=needMasterCellBefore)) {
		loadScroller(data);
		needMasterCellBefore=needMasterCellNow;
		int count=matrix.getNumberOfRows();
		for (int i=0; i< count; i++) {
			sc=(SearchCriteriaCell) matrix.getCell(i);
			if (sc.packet().cellType()==2) {
				sc.setActive(needMasterCellNow);
				break;
				}
			}
		doLayout();
		}
	if (delegate!=null) delegate.selectionCriteriaChanged();
	}


}
