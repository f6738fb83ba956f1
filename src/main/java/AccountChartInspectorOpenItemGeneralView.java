/*
 * Shows and edits the open-item matching settings of the account selected in the controller: which
 * transaction field matches items, whether matching is automatic or hand-picked, and whether the
 * primary item has the positive or negative amount. Match field rows come from the browsable
 * questions of the server's Common transaction template, sorted, with each row tagged by its
 * question number. updateSettings copies the selected AccountPacket into the controls; rowSelected
 * and itemStateChanged send each change to ServerConnectionManager, then record it in the packet,
 * and reload the controls from the packet if the server call throws. isReady reports whether the
 * field list could be loaded.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AccountChartInspectorOpenItemGeneralView extends JComponent implements ItemListener, SelectionListener {
    private RadioScrollMatrix matchFieldMatrix;
    private RadioMatrix matchStrategyMatrix;
    private AdjustableBox matchFieldMatrixBox;
    private AdjustableBox matchStrategyMatrixBox;
    private JPanel primaryItemSignView;
    private PopUpMenuButton popUpList;
    private AccountChartController controller;
    private ListenerWeakReference weakThis;
    /**
     * Rows of the document reference and document date fields in the sorted list, or -1 when the
     * template lacks them; -1 never equals a clicked row, so no strategy is then forced.
     */
    private int docReferenceIndex;
    private int docDateIndex;
    /**
     * Turns false when the Common template is missing or loading throws; the open item view reads
     * it through isReady.
     */
    private boolean isReady;
    private static final String POSITIVE = "positive";
    private static final String NEGATIVE = "negative";

    public AccountChartInspectorOpenItemGeneralView(AccountChartController accountchartcontroller) {
        docReferenceIndex = -1;
        docDateIndex = -1;
        isReady = true;
        controller = accountchartcontroller;
        weakThis = new ListenerWeakReference(this);
        ContextSensitiveHelpManager.addHelpFile(this, "INGLOpen.rtf");
        Font font = new Font("SansSerif", 0, 12);
        Font font1 = new Font("SansSerif", 1, 12);
        matchFieldMatrix = new RadioScrollMatrix(0, 0, 18, this);
        matchFieldMatrix.setFont(font);
        matchFieldMatrix.setHorizontalScrollBarPolicy(31);
        matchFieldMatrixBox = new AdjustableBox(3, "Match field", font1, 2, 1);
        matchFieldMatrixBox.add(matchFieldMatrix);
        matchFieldMatrixBox.sizeToFit();
        matchFieldMatrixBox.setLocation(3, 5);
        add(matchFieldMatrixBox);
        matchStrategyMatrix = new RadioMatrix(0, 0, 18, this);
        matchStrategyMatrix.setFont(font);
        RadioCell radiocell = new RadioCell("Automatically, sorted by match field");
        matchStrategyMatrix.addCell(radiocell);
        radiocell = new RadioCell("Hand-picked");
        matchStrategyMatrix.addCell(radiocell);
        matchStrategyMatrix.sizeToCells();
        matchStrategyMatrixBox = new AdjustableBox(3, "Generate matching transactions", font1, 2, 1);
        matchStrategyMatrixBox.add(matchStrategyMatrix);
        matchStrategyMatrixBox.sizeToFit();
        matchStrategyMatrixBox.setLocation(3, 0);
        add(matchStrategyMatrixBox);
        primaryItemSignView = new JPanel(new FlowLayout(0, 2, 0));
        JLabel jlabel = new JLabel("Primary item when amount is");
        jlabel.setFont(font);
        jlabel.setForeground(SystemColor.textText);
        primaryItemSignView.add(jlabel);
        // Index 0 is positive and 1 negative; the listener is added after the first selection, so
        // that selection never reaches itemStateChanged.
        popUpList = new PopUpMenuButton("positive");
        popUpList.addItem("negative");
        popUpList.setSelectedIndex(0);
        popUpList.addItemListener(weakThis);
        popUpList.setFont(font);
        popUpList.sizeToFit();
        primaryItemSignView.add(popUpList);
        primaryItemSignView.setSize(primaryItemSignView.getPreferredSize());
        add(primaryItemSignView);
        setCommonFieldsList();
    }

    public void setCommonFieldsList() {
        try {
            // Reset first so indices from an earlier load cannot survive a template that lacks
            // those fields.
            docDateIndex = -1;
            docReferenceIndex = -1;
            TemplatePacket templatepacket = ServerConnectionManager.getTransactionTemplate("Common", null);
            if (templatepacket == null) {
                isReady = false;
                return;
            }
            Vector vector = templatepacket.packetArray();
            SortVector sortvector = new SortVector(new MasterQuestionPacketComparator());
            for (Enumeration enumeration = vector.elements(); enumeration.hasMoreElements();) {
                Object obj = enumeration.nextElement();
                // Only MasterQuestionPacket entries that are browsable become rows.
                if (!MasterQuestionPacket.class.isInstance(obj))
                    continue;
                MasterQuestionPacket masterquestionpacket = (MasterQuestionPacket) obj;
                if (!masterquestionpacket.isBrowsable())
                    continue;
                sortvector.addElement(masterquestionpacket);
            }

            // Sorting before any cell is added to the empty matrix makes the position j in the
            // sorted vector the row index, which is what docReferenceIndex and docDateIndex
            // record.
            sortvector.sort();
            int i = sortvector.size();
            for (int j = 0; j < i; j++) {
                MasterQuestionPacket masterquestionpacket1 = (MasterQuestionPacket) sortvector.elementAt(j);
                RadioCell radiocell = new RadioCell(masterquestionpacket1.userName());
                // The tag carries the question number; updateSettings finds rows by it and
                // rowSelected sends it to the server as the match field.
                radiocell.setTag(masterquestionpacket1.questionNumber());
                radiocell.setCellHeight(20);
                matchFieldMatrix.addCell(radiocell);
                String s = masterquestionpacket1.systemName();
                if (CommonFunction.stringsAreEqual(s, "SF_DocReferenceNo"))
                    docReferenceIndex = j;
                else if (CommonFunction.stringsAreEqual(s, "SF_DocumentDate"))
                    docDateIndex = j;
            }

        } catch (Exception exception) {
            isReady = false;
            System.out.println(exception);
        }
    }

    public boolean isReady() {
        return isReady;
    }

    public void itemStateChanged(ItemEvent itemevent) {
        // Only SELECTED events (state 1) are handled; positive is sent as sign 1 and negative as
        // 0, and the packet changes only if the server call succeeds.
        if (itemevent.getStateChange() == 1) {
            String s = (String) itemevent.getItem();
            try {
                AccountPacket accountpacket = controller.getSelectedAccountPacket();
                int i = s.equals("positive") ? 1 : 0;
                ServerConnectionManager.setPrimaryOpenItemSign((byte) i);
                accountpacket.setPrimaryOnPositive(i == 1);
            } catch (Exception exception) {
                System.out.println(exception);
                updateSettings();
            }
        }
    }

    /**
     * Defaults for an account just made open item: the document reference field, hand-picked
     * matching and positive primary items; only the controls change here.
     */
    public void primeUpSettings() {
        matchFieldMatrix.setSelectedRow(docReferenceIndex);
        matchStrategyMatrix.setSelectedRow(1);
        popUpList.setSelectedItem("positive");
    }

    public void updateSettings() {
        AccountPacket accountpacket = controller.getSelectedAccountPacket();
        if (accountpacket == null)
            return;
        // The stored match field is a question number; getMatchFieldRow turns it into a row, and
        // an unknown number selects row 0.
        int i = accountpacket.getMatchField();
        int j = getMatchFieldRow(i);
        matchFieldMatrix.setSelectedRow(j);
        matchFieldMatrix.scrollSelectedRowToVisible();
        // Automatic matching is row 0, hand-picked row 1.
        j = accountpacket.isAutomaticMatch() ? 0 : 1;
        matchStrategyMatrix.setSelectedRow(j);
        String s = accountpacket.isPrimaryOnPositive() ? "positive" : "negative";
        popUpList.setSelectedItem(s);
    }

    /**
     * Returns the first row whose tag equals i, or 0 when none does, including when the list is
     * empty.
     */
    private int getMatchFieldRow(int i) {
        int j = 0;
        int k = matchFieldMatrix.getNumberOfRows();
        for (int l = 0; l < k; l++) {
            RadioCell radiocell = (RadioCell) matchFieldMatrix.getCell(l);
            if (radiocell.getTag() == i) {
                j = l;
                break;
            }
        }

        return j;
    }

    /**
     * The strategy box and the sign row keep their heights and the match field box takes the rest
     * less 24 pixels of gaps. Example: height 500, strategy box 70, sign row 25 give 500 - (95 +
     * 24) = 381; from y 5 the strategy box starts at 394 and the sign row at 469, ending at 494.
     */
    public void doLayout() {
        Dimension dimension = getSize();
        dimension.width -= 5;
        matchStrategyMatrixBox.setSize(dimension.width, matchStrategyMatrixBox.getHeight());
        matchStrategyMatrixBox.doLayout();
        dimension.height = getHeight() - (matchStrategyMatrixBox.getHeight() + primaryItemSignView.getHeight() + 8 + 8 + 8);
        matchFieldMatrixBox.setSize(dimension);
        matchFieldMatrix.setSize(matchFieldMatrixBox.getContentSize());
        matchFieldMatrixBox.doLayout();
        matchStrategyMatrixBox.setLocation(3, matchFieldMatrixBox.getY() + matchFieldMatrixBox.getHeight() + 8);
        // Centres the sign row across the full width, not the width less 5 used for the boxes.
        int i = (getSize().width - primaryItemSignView.getWidth()) / 2;
        primaryItemSignView.setLocation(i, matchStrategyMatrixBox.getY() + matchStrategyMatrixBox.getHeight() + 5);
        super.doLayout();
    }

    public void setSelectedRow(int i, int j) {
    }

    public void rowSelected(int i, Matrix matrix) {
        RadioCell radiocell = null;
        AccountPacket accountpacket = controller.getSelectedAccountPacket();
        if (matrix == matchFieldMatrix) {
            radiocell = (RadioCell) matchFieldMatrix.getCell(i);
            try {
                radiocell.getText();
                // The server is told first; the packet changes only if this returns without
                // exception.
                ServerConnectionManager.setMatchField((short) radiocell.getTag());
                // The document date field switches matching to automatic and the document
                // reference field to hand-picked; any other field keeps the current strategy, and
                // the packet's automatic flag is then read back from the strategy row.
                if (i == docDateIndex)
                    matchStrategyMatrix.setSelectedRow(0);
                else if (i == docReferenceIndex)
                    matchStrategyMatrix.setSelectedRow(1);
                accountpacket.setMatchField((short) radiocell.getTag());
                boolean flag1 = matchStrategyMatrix.getSelectedRow() == 0;
                accountpacket.setAutomaticMatch(flag1);
            } catch (Exception exception) {
                System.out.println(exception);
                updateSettings();
            }
        } else if (matrix == matchStrategyMatrix)
            try {
                // Row 0, automatic, is sent as 0 and row 1, hand-picked, as 1.
                byte byte0 = i != 0 ? (byte) 1 : 0;
                ServerConnectionManager.setMatchingStrategy(byte0);
                boolean flag = i == 0;
                accountpacket.setAutomaticMatch(flag);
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
}
