/*
 * Shows account rows in two columns: column 0 holds an AccountCell carrying the packet, and column
 * 1 holds an AccountAttributesCell with a subledger flag and up to three status icons. Mouse
 * presses and releases go to the first matrix, and then the list of selected row indices is
 * rebuilt. The browser is its own drag source, drag listener and Transferable. A drag on a row
 * with no header tells the controller that dragging started, and the end of the drop tells it to
 * recover. setDelegate must run before any drag, because chart is used without a null check.
 */
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

public class AccountListBrowser extends ListBrowser implements DragSourceListener, DragGestureListener, Transferable{
    /**
     * Controller told when a drag starts and when it ends; it is assigned only through
     * setDelegate.
     */
    private AccountChartController			chart;
    /**
     * The single flavor offered by the Transferable side; the String class is looked up once and
     * kept in the static stringClass.
     */
    private DataFlavor[]					dummyDataFlavors = { new DataFlavor(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, "") };
    private Icon							lockIcon;
    private Icon							allocationFutureIcon;
    private Icon							allocationPastIcon;
    private Icon							openItemIcon;
    /**
     * Scratch buffer shared by addRow and setRow; three slots match the three flags checked
     * (allocation, lock, open item). It is never cleared, so only the first count entries of a
     * call are valid.
     */
    private Icon[]							iconArray;

    static Class							stringClass;
    
    
    public AccountListBrowser(int cellHeight){
        super(cellHeight);
        // The browser is both the gesture component and the listener, so dragGestureRecognized
        // below fires for move gestures on it.
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(this,
                                                DnDConstants.ACTION_MOVE, this);
        addMouseListener(new MouseAdapter(){
            public void mouseReleased(MouseEvent mouseEvent){
                Matrix			matrix = (Matrix)matrixList.elementAt(0);
                
                // The event is converted into the matrix's own coordinates, so the matrix sees
                // positions relative to itself and not to the browser.
                matrix.mouseReleased(SwingUtilities.convertMouseEvent(AccountListBrowser.this, mouseEvent, matrix));
                // Rebuilt after the matrix has updated its cell selection, so selectedRows
                // reflects this release.
                setSelectedRowsVector();
            }
            
            
            public void mousePressed(MouseEvent mouseEvent){
                Matrix			matrix = (Matrix)matrixList.elementAt(0);
                
                matrix.mousePressed(SwingUtilities.convertMouseEvent(AccountListBrowser.this, mouseEvent, matrix));
                setSelectedRowsVector();
            }
        });
        lockIcon                 = ResourceLocator.getIcon("smallLock.gif");
        allocationFutureIcon     = ResourceLocator.getIcon("smallAllocFuture.gif");
        allocationPastIcon       = ResourceLocator.getIcon("smallAllocPast.gif");
        openItemIcon             = ResourceLocator.getIcon("openItem.gif");
        iconArray               = new Icon[3];
    }
    
    
    /**
     * Builds a fresh Vector of Integer row indices from the column 0 cells; for example, four
     * cells with rows 1 and 3 selected give [1, 3]. Any caller holding the old vector keeps the
     * old snapshot.
     */
    protected void setSelectedRowsVector(){
        int         i, j;
        Vector      cells;
        
            selectedRows = new Vector();
            cells = ((Matrix)matrixList.elementAt(0)).cellList();
            for (i = 0, j = cells.size(); i < j; i++)
                if (((Cell)cells.elementAt(i)).isSelected())
                    selectedRows.addElement(new Integer(i));
    }
    
    
    public void setDelegate(AccountChartController controller){
        chart = controller;
    }

    
    /**
     * Each matrix supports row selection, applies the selection on mouse release, and is enabled.
     */
    protected Matrix getNewMatrix(){
        Matrix      matrix = new DumbMatrix(0, 0, 16, this);
        
        matrix.setRowSelectionAllowed(true);
        matrix.setSelectionDoneOnMouseRelease(true);
        matrix.setEnabled(true);
        
        return matrix;
    }
    
    
    /**
     * The value argument is ignored: column 0 gets an empty AccountCell, and every other column
     * gets an AccountAttributesCell with empty text.
     */
    protected PlainCell getNewCell(String value, int column){
        if ( column == 0 )
            return (new AccountCell());
        
        return (new AccountAttributesCell(""));
    }
    

    /**
     * Appends a row and fills its two cells from the packet. Icons are collected in the fixed
     * order allocation, lock, open item; for example, allocation 1 and locked with no open item
     * gives [allocationPastIcon, lockIcon].
     */
    public void addRow(AccountPacket data){
        AccountAttributesCell      cell;
        int                         count = 0;
        
        // Must come first, so that getLastCell in both matrices refers to the new row.
        super.addRow();
        ((AccountCell)((Matrix)matrixList.elementAt(0)).getLastCell()).setContent(data);
        cell = (AccountAttributesCell)((Matrix)matrixList.elementAt(1)).getLastCell();
        // Allocation 0 adds no icon, 1 adds the past icon, and any other value adds the future
        // icon.
        if ( data.getAllocation() != 0 )
            iconArray[count++] = (data.getAllocation() == 1) ? allocationPastIcon : allocationFutureIcon;
        if ( data.isLocked() )
            iconArray[count++] = lockIcon;
        if ( data.isOpenItem() )
            iconArray[count++] = openItemIcon;
        // The subledger flag is set when the packet's subledger string is not empty by
        // CommonFunction's test.
        cell.setSubledger(!CommonFunction.isEmptyString(data.getSubledger()));
        cell.setDataPacket(data);
        {
            Icon[]      iconAry;
            int         i;
            
                // Copying exactly count entries keeps icons left in the shared buffer by an
                // earlier row from showing up here.
                iconAry = new Icon[count];
                for (i = 0; i < count; i++)
                    iconAry[i] = iconArray[i];
                // The new row is the last one, at index getNumberOfRows() - 1, and the icons go in
                // column 1.
                setIcons(getNumberOfRows() - 1, 1, iconAry, 2, 4);
        }
    }
    
    
    /**
     * Rewrites an existing row in place with the same icon rules as addRow; row must already exist
     * in both matrices.
     */
    public void setRow(int row, AccountPacket data){
        AccountAttributesCell      cell;
        int                         count = 0;
        
            ((AccountCell)((Matrix)matrixList.firstElement()).getCell(row)).setContent(data);
            cell = (AccountAttributesCell)((Matrix)matrixList.elementAt(1)).getCell(row);
            cell.setDataPacket(data);
            // The cell's icons are cleared before the recomputed set is applied through the
            // browser below.
            cell.setIcons(null);
            if ( data.getAllocation() != 0 )
                iconArray[count++] = (data.getAllocation() == 1) ? allocationPastIcon : allocationFutureIcon;
            if ( data.isLocked() )
                iconArray[count++] = lockIcon;
            if ( data.isOpenItem() )
                iconArray[count++] = openItemIcon;
            cell.setSubledger(!CommonFunction.isEmptyString(data.getSubledger()));
            {
                Icon[]      iconAry;
                int         i;
                
                    iconAry = new Icon[count];
                    for (i = 0; i < count; i++)
                        iconAry[i] = iconArray[i];
                    setIcons(row, 1, iconAry, 2, 4);
            }
            // Layout and repaint are needed because the cell changed in place, not through a newly
            // added row.
            cell.doLayout();
            cell.repaint();
    }
    
    
    /**
     * The origin is turned into matrix coordinates with x pinned to 0, so the cell lookup uses the
     * left edge of column 0 wherever in the row the gesture began. Rows whose packet has a header
     * never start a drag. Otherwise the controller is told first, and then the drag starts with
     * this object as both Transferable and listener.
     */
    public void dragGestureRecognized(DragGestureEvent e) {
        Point                   origin = e.getDragOrigin();
        Matrix                  matrix;
        Point                   point;
        Object                  source;
        
            matrix = (Matrix)matrixList.elementAt(0);
            point = SwingUtilities.convertPoint(this, origin, matrix);
            point.x = 0;
            source = matrix.getCellAtPoint(point);
            if ( ((AccountCell)source).getDataPacket().getHeader() != null )
                return;
            chart.draggingStarted();
            e.startDrag(DragSource.DefaultCopyDrop, this, this);
    }


    /**
     * Runs at the end of every drag, whether or not the drop succeeded, so the controller always
     * leaves its dragging state.
     */
    public void dragDropEnd(DragSourceDropEvent e) {
        chart.recoverNormalState();
    }


    public void dropActionChanged(DragSourceDragEvent e) {}
    public void dragEnter(DragSourceDragEvent e) {}
    public void dragExit(DragSourceEvent e) {}
    public void dragOver(DragSourceDragEvent e) {}
    /**
     * No data is carried: the drag serves only as a gesture signal to the controller, and every
     * flavor is reported as supported.
     */
    public Object getTransferData(DataFlavor data){ return null; }
    public DataFlavor[] getTransferDataFlavors(){ return dummyDataFlavors; }
    public boolean isDataFlavorSupported(DataFlavor flavor){ return true; }

    /**
     * Turns the checked ClassNotFoundException into an error, so the method can be called from a
     * field initializer.
     */
    static Class classForName(String className) {
        try {
          return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
