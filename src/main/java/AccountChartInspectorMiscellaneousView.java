/*
 * Shows and edits three settings of the account selected in the controller: its subledger, its
 * lock status and whether allocated transactions are permitted, as radio matrices inside titled
 * boxes. The constructor builds the boxes and loads the subledger choices from the server, and
 * updateSettings copies the selected AccountPacket into rows and icons. For lock and allocation
 * rows, rowSelected sends the choice to ServerConnectionManager, records it in the packet and asks
 * the controller to refresh its account browser. Subledger choices go to the server on a separate
 * thread and change the packet, back on the Swing event thread, only if the server accepts them.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class AccountChartInspectorMiscellaneousView extends JComponent implements SelectionListener, Runnable {
    private JLabel lockImageLabel;
    private JLabel allocationImageLabel;
    private Icon openLock;
    private Icon closedLock;
    private Icon allocationPast;
    private Icon allocationNone;
    private Icon allocationFuture;
    private RadioScrollMatrix subledgerMatrix;
    private RadioMatrix lockMatrix;
    private RadioMatrix allocationMatrix;
    private AdjustableBox subledgerMatrixBox;
    private AdjustableBox lockMatrixBox;
    private AdjustableBox allocationMatrixBox;
    private AccountChartController controller;
    /**
     * Why the server call was requested, and which subledger row was clicked: rowSelected sets
     * both before starting its thread, and run() switches on the reason and reads the cell at
     * selectedRow.
     */
    protected int reasonToCallOnServer;
    protected int selectedRow;
    /**
     * Matches case 0 in run(), the only reason handled there.
     */
    protected static final int SUBLEDGER_CLICKED = 0;

    public AccountChartInspectorMiscellaneousView(AccountChartController accountchartcontroller) {
        controller = accountchartcontroller;
        ContextSensitiveHelpManager.addHelpFile(this, "INGLMisc.rtf");
        Font font = new Font("SansSerif", 0, 12);
        Font font1 = new Font("SansSerif", 1, 12);
        // This view is passed in as the SelectionListener, so clicks in any of the three matrices
        // arrive in rowSelected, which tells them apart by identity.
        subledgerMatrix = new RadioScrollMatrix(0, 0, 18, this);
        subledgerMatrix.setFont(font);
        subledgerMatrix.setHorizontalScrollBarPolicy(31);
        subledgerMatrixBox = new AdjustableBox(3, "Subledger", font1, 2, 1);
        subledgerMatrixBox.add(subledgerMatrix);
        subledgerMatrixBox.sizeToFit();
        // The lock and allocation boxes are placed at y 0 only for now; doLayout stacks them under
        // the subledger box.
        subledgerMatrixBox.setLocation(3, 5);
        add(subledgerMatrixBox);
        lockMatrix = new RadioMatrix(0, 0, 18, this);
        lockMatrix.setFont(font);
        // Row 0 is Open and row 1 is Locked; setLockIcon, updateSettings and rowSelected all rely
        // on this order.
        RadioCell radiocell = new RadioCell("Open");
        lockMatrix.addCell(radiocell);
        radiocell = new RadioCell("Locked");
        lockMatrix.addCell(radiocell);
        lockMatrix.sizeToCells();
        lockMatrixBox = new AdjustableBox(3, "Lock Status", font1, 2, 1);
        lockMatrixBox.setLayout(new BorderLayout());
        lockMatrixBox.add(lockMatrix, "Center");
        openLock = ResourceLocator.getIcon("openLock.gif");
        closedLock = ResourceLocator.getIcon("closedLock.gif");
        lockImageLabel = new JLabel(openLock);
        lockImageLabel.setSize(lockImageLabel.getPreferredSize());
        lockMatrixBox.add(lockImageLabel, "East");
        lockMatrixBox.sizeToFit();
        lockMatrixBox.setLocation(3, 0);
        add(lockMatrixBox);
        allocationMatrix = new RadioMatrix(0, 0, 18, this);
        allocationMatrix.setFont(font);
        // Rows are 0 past and future, 1 future only, 2 not permitted; the stored allocation codes
        // for these rows are 1, 2 and 0, translated one way in updateSettings and the other way in
        // rowSelected.
        radiocell = new RadioCell("Permitted, past and future");
        allocationMatrix.addCell(radiocell);
        radiocell = new RadioCell("Permitted, future only");
        allocationMatrix.addCell(radiocell);
        radiocell = new RadioCell("Not permitted");
        allocationMatrix.addCell(radiocell);
        allocationMatrix.sizeToCells();
        allocationMatrixBox = new AdjustableBox(3, "Allocated Transactions", font1, 2, 1);
        allocationMatrixBox.setLayout(new BorderLayout());
        allocationMatrixBox.add(allocationMatrix, "Center");
        allocationPast = ResourceLocator.getIcon("allocationPast.gif");
        allocationNone = ResourceLocator.getIcon("allocationNone.gif");
        allocationFuture = ResourceLocator.getIcon("allocationFuture.gif");
        allocationImageLabel = new JLabel(allocationNone);
        allocationImageLabel.setSize(allocationImageLabel.getPreferredSize());
        allocationMatrixBox.add(allocationImageLabel, "East");
        allocationMatrixBox.sizeToFit();
        allocationMatrixBox.setLocation(3, 0);
        add(allocationMatrixBox);
        setSubledgerList();
    }

    public void setSubledgerList() {
        try {
            // Row 0 is the None entry with an empty name; getSubledgerRow falls back to it, so an
            // account with no subledger or an unknown one shows None.
            SubledgerAccountCell subledgeraccountcell = new SubledgerAccountCell("", "None");
            subledgeraccountcell.setCellHeight(20);
            subledgerMatrix.addCell(subledgeraccountcell);
            Vector vector = ServerConnectionManager.getSubledgerList();
            for (Enumeration enumeration = vector.elements(); enumeration.hasMoreElements();) {
                MasterControlData mastercontroldata = (MasterControlData) enumeration.nextElement();
                String s = mastercontroldata.getName();
                subledgeraccountcell = new SubledgerAccountCell(s, mastercontroldata.getDescription());
                subledgeraccountcell.setCellHeight(20);
                subledgerMatrix.addCell(subledgeraccountcell);
                // Each name is also passed to the static SubledgerAccountCell.setLongestName.
                SubledgerAccountCell.setLongestName(s);
            }

        } catch (Exception exception) {
            // The error is printed, and the rows added so far, at least None, stay in the matrix.
            System.out.println(exception);
        }
    }

    /**
     * With no selected account nothing changes.
     */
    public void updateSettings() {
        AccountPacket accountpacket = controller.getSelectedAccountPacket();
        if (accountpacket == null)
            return;
        int i = getSubledgerRow(accountpacket.getSubledger());
        subledgerMatrix.setSelectedRow(i);
        subledgerMatrix.scrollSelectedRowToVisible();
        int j = accountpacket.isLocked() ? 1 : 0;
        lockMatrix.setSelectedRow(j);
        setLockIcon(j);
        // Map the stored allocation code to its row in the allocation matrix
        switch (accountpacket.getAllocation()) {
        // Example: stored code 1 selects row 0, past and future, with the allocationPast icon;
        // code 0 selects row 2, not permitted.
        case 0:
            j = 2;
            break;

        case 1:
            j = 0;
            break;

        case 2:
            j = 1;
            break;
        }
        allocationMatrix.setSelectedRow(j);
        setAllocationIcon(j);
    }

    /**
     * The lock and allocation boxes get the full width less 5 and keep their heights; the
     * subledger box takes the rest after both heights and 24 pixels of gaps. Example: height 400,
     * lock box 60 and allocation box 90 give 400 - (150 + 24) = 226; with the subledger box at y
     * 5, the lock box lands at 239 and the allocation box at 307, ending at 397.
     */
    public void doLayout() {
        Dimension dimension = getSize();
        dimension.width -= 5;
        lockMatrixBox.setSize(dimension.width, lockMatrixBox.getHeight());
        lockMatrixBox.doLayout();
        allocationMatrixBox.setSize(dimension.width, allocationMatrixBox.getHeight());
        allocationMatrixBox.doLayout();
        dimension.height = getHeight() - (lockMatrixBox.getHeight() + allocationMatrixBox.getHeight() + 16 + 8);
        subledgerMatrixBox.setSize(dimension);
        subledgerMatrix.setSize(subledgerMatrixBox.getContentSize());
        subledgerMatrixBox.doLayout();
        // Resizing can move the selected row out of view, so it is scrolled back in.
        subledgerMatrix.scrollSelectedRowToVisible();
        lockMatrixBox.setLocation(3, subledgerMatrixBox.getY() + subledgerMatrixBox.getHeight() + 8);
        allocationMatrixBox.setLocation(3, lockMatrixBox.getY() + lockMatrixBox.getHeight() + 8);
        super.doLayout();
    }

    public void setSelectedRow(int i, int j) {
    }

    public void rowSelected(int i, Matrix matrix) {
        AccountPacket accountpacket = controller.getSelectedAccountPacket();
        // The packet and cell name are captured before the thread starts, so it works on the
        // account and subledger chosen at click time, and the server call does not hold up the
        // event thread.
        if (matrix == subledgerMatrix) {
            reasonToCallOnServer = SUBLEDGER_CLICKED;
            selectedRow = i;
            final AccountPacket packet = accountpacket;
            final String name = ((SubledgerAccountCell) subledgerMatrix.getCell(i)).getName();
            (new Thread(new Runnable() {
                public void run() {
                    attachSubledger(packet, name);
                }
            })).start();
        } else if (matrix == lockMatrix) {
            // The icon changes at once; the packet and browser change only if the server call
            // returns without exception, and on failure updateSettings restores row and icon from
            // the still unchanged packet.
            try {
                setLockIcon(i);
                boolean flag = i == 1;
                ServerConnectionManager.setAccountLocked(flag);
                accountpacket.setLocked(flag);
                controller.updateAccountBrowser(accountpacket);
            } catch (Exception exception) {
                System.out.println(exception);
                updateSettings();
            }
        } else if (matrix == allocationMatrix)
            try {
                setAllocationIcon(i);
                // Maps the row back to the stored code, the reverse of updateSettings: row 0 gives
                // 1, row 1 gives 2, row 2 gives 0.
                byte byte0 = 0;
                switch (i) {
                case 0:
                    byte0 = 1;
                    break;

                case 1:
                    byte0 = 2;
                    break;

                case 2:
                    byte0 = 0;
                    break;
                }
                ServerConnectionManager.setAllocation(byte0);
                accountpacket.setAllocation(byte0);
                controller.updateAccountBrowser(accountpacket);
            } catch (Exception exception1) {
                System.out.println(exception1);
                updateSettings();
            }
    }

    public void deselectRow(int i, Matrix matrix) {
    }

    public void doubleClick(int i, Matrix matrix) {
    }

    public void sendAction(Vector vector, Matrix matrix) {
    }

    /**
     * Returns the first row whose cell name equals s, or 0, the None row, when s is null or
     * nothing matches.
     */
    private int getSubledgerRow(String s) {
        int i = 0;
        if (s == null)
            return i;
        int j = subledgerMatrix.getNumberOfRows();
        for (int k = 0; k < j; k++) {
            SubledgerAccountCell subledgeraccountcell = (SubledgerAccountCell) subledgerMatrix.getCell(k);
            if (CommonFunction.stringsAreEqual(s, subledgeraccountcell.getName())) {
                i = k;
                break;
            }
        }

        return i;
    }

    /**
     * Any value other than 0 or 1 leaves the icon as it was.
     */
    private void setLockIcon(int i) {
        switch (i) {
        case 0:
            lockImageLabel.setIcon(openLock);
            break;

        case 1:
            lockImageLabel.setIcon(closedLock);
            break;
        }
    }

    /**
     * Same row order as the allocation matrix; other values leave the icon unchanged.
     */
    private void setAllocationIcon(int i) {
        switch (i) {
        case 0:
            allocationImageLabel.setIcon(allocationPast);
            break;

        case 1:
            allocationImageLabel.setIcon(allocationFuture);
            break;

        case 2:
            allocationImageLabel.setIcon(allocationNone);
            break;
        }
    }

    /**
     * Runs off the event thread; an exception from the server is treated the same as a refusal.
     */
    private void attachSubledger(final AccountPacket accountpacket, final String s) {
        boolean attached = false;
        try {
            attached = ServerConnectionManager.attachSubledger(s);
        } catch (Exception exception) {
            System.out.println(exception);
        }
        final boolean flag = attached;
        // The packet and Swing components are touched only on the event thread. On success the
        // packet takes the new name and the browser refreshes; otherwise the matrix goes back to
        // the row of the packet's current subledger.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (flag) {
                    accountpacket.setSubledger(s);
                    controller.updateAccountBrowser(accountpacket);
                } else {
                    int i = getSubledgerRow(accountpacket.getSubledger());
                    subledgerMatrix.setSelectedRow(i);
                }
            }
        });
    }

    /**
     * Unlike the thread started in rowSelected, this reads the selected packet and the cell at
     * selectedRow when it runs, not when the row was clicked.
     */
    public void run() {
        switch (reasonToCallOnServer) {
        case 0:
            try {
                AccountPacket accountpacket = controller.getSelectedAccountPacket();
                SubledgerAccountCell subledgeraccountcell = (SubledgerAccountCell) subledgerMatrix.getCell(selectedRow);
                String s = subledgeraccountcell.getName();
                attachSubledger(accountpacket, s);
            } catch (Exception exception) {
                System.out.println(exception);
            }
            break;
        }
    }
}
