/*
 * Builds an inspector panel with two tabs: "Parameters", where a Dollars/Percent radio matrix and
 * the GL prefix, GL number and SL number trigger checkboxes write to the controller and its
 * bundle, and "Fields", where lockable switch cells reflect the current line's browsable
 * questions. setBundle pushes bundle state into the controls. setFieldsFromLine rebuilds the field
 * cells, and switchChecked and rowSelected map a cell index back into the sorted questionList.
 * That mapping holds only while both lists are rebuilt together.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class SuggestedDistributionInspector extends JPanel
    implements SelectionListener, SwitchCellListener, ActionListener {

    private JTabbedPane tabbedPane;
    private AdjustableBox amountView;
    private AdjustableBox switchView;
    private JPanel parameterView;
    private ScrollMatrix fieldMatrix;
    private RadioMatrix amountMatrix;
    /**
     * Holds the browsable questions in the same sorted order as the cells in fieldMatrix, so a
     * cell index is also an index into this list.
     */
    private SortVector questionList;

    /**
     * Stays null when GL prefixes are not in use, so every use of it checks for null first.
     */
    private JCheckBox prefixSwitch;
    private JCheckBox accountSwitch;
    private JCheckBox subledgerSwitch;


    private SuggestedDistributionController controller;

    public SuggestedDistributionInspector(SuggestedDistributionController __controller) {
        setLayout(null);

        controller = __controller;

        questionList = new SortVector(new QuestionNameComparator());

        ListenerWeakReference weakThis = new ListenerWeakReference(this);
        Font normalFont = new Font("SansSerif", Font.PLAIN, 12);
        Font boldFont = new Font("SansSerif", Font.BOLD, 12);

        amountMatrix = new RadioMatrix(0, 0, 18, this);
        RadioCell cell = new RadioCell("Dollars");
        cell.setFont(normalFont);
        amountMatrix.addCell(cell);
        cell = new RadioCell("Percent");
        cell.setFont(normalFont);
        amountMatrix.addCell(cell);
        amountMatrix.sizeToCells();
        amountView = new AdjustableBox(3, "Amount", boldFont, 2, 1);
        amountView.add(amountMatrix);
        amountView.sizeToFit();
        // Dollars is the initial amount mode until setBundle says otherwise.
        amountMatrix.setSelectedRow(0);


          // GL Prefix Switch
        if (GLAccountManager.getInstance().isPrefixUsed()) {
            prefixSwitch = new JCheckBox("GL Prefix");
            Dimension btnSize = prefixSwitch.getPreferredSize();
            btnSize.height = 15;
            prefixSwitch.setSize(btnSize);
            prefixSwitch.setFont(normalFont);
            prefixSwitch.setLocation(0, 0);
            prefixSwitch.setSelected(true);
            prefixSwitch.addActionListener(weakThis);
            prefixSwitch.setRequestFocusEnabled(false);
        }

          // GL Number Switch
        accountSwitch= new JCheckBox("GL Number");
        Dimension btnSize = accountSwitch.getPreferredSize();
        btnSize.height = 15;
        accountSwitch.setSize(btnSize);
        accountSwitch.setFont(normalFont);
        // Without a prefix checkbox, this one keeps the default location at the top of the box;
        // otherwise it sits 5 pixels below the prefix checkbox.
        if (prefixSwitch != null)
            accountSwitch.setLocation(0, prefixSwitch.getHeight() + 5);
        accountSwitch.setSelected(true);
        accountSwitch.addActionListener(weakThis);
        accountSwitch.setRequestFocusEnabled(false);


          // Subledger Number Switch
        subledgerSwitch = new JCheckBox("SL Number");
        btnSize = subledgerSwitch.getPreferredSize();
        btnSize.height = 15;
        subledgerSwitch.setSize(btnSize);
        subledgerSwitch.setFont(normalFont);
        // Stacks below the account checkbox with the same 5-pixel gap, whether or not the prefix
        // checkbox exists.
        subledgerSwitch.setLocation(0, accountSwitch.getY() + accountSwitch.getHeight() + 5);
        subledgerSwitch.setSelected(true);
        subledgerSwitch.addActionListener(weakThis);
        subledgerSwitch.setRequestFocusEnabled(false);



        switchView = new AdjustableBox(3, "Triggered by", boldFont, 2, 1);
        if (prefixSwitch != null)
            switchView.add(prefixSwitch);
        switchView.add(accountSwitch);
        switchView.add(subledgerSwitch);
        switchView.sizeToFit();

        parameterView = new JPanel();
        parameterView.setLayout(null);
        parameterView.add(amountView);
        parameterView.add(switchView);
        switchView.setLocation(0, amountView.getHeight() + 10);
        // The panel takes its width from the switch box and centres the amount box in it; for
        // example, a switch width of 120 and an amount width of 80 give an x of (120 - 80) / 2 =
        // 20.
        int w = switchView.getWidth();
        int h = switchView.getY() + switchView.getHeight();
        parameterView.setSize(w, h);
        w = (w - amountView.getWidth())/2;
        amountView.setLocation(w, 0);
        parameterView.setPreferredSize(parameterView.getSize());

          // Field selection
        fieldMatrix = new ScrollMatrix(0, 0, 18, this);
        fieldMatrix.setMargin(5);
        fieldMatrix.setFont(normalFont);
        fieldMatrix.setHeader("Lock field", 2);
        fieldMatrix.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        fieldMatrix.setMultipleSelectionAllowed(true);
        // Fills the matrix with ten placeholder cells that have no delegate or index;
        // setFieldsFromLine replaces them.
        setFields();


          // Tabbed Pane
        tabbedPane = new JTabbedPane();
        add(tabbedPane);
        tabbedPane.addTab("Parameters", parameterView);
        tabbedPane.addTab("Fields", fieldMatrix);
        // The Fields tab, at index 1, stays disabled until setFieldTabEnabled(true) is called.
        tabbedPane.setEnabledAt(1, false);

        ContextSensitiveHelpManager.addHelpFile(this, "TXDistributionInspector.rtf");
    }


    public void setBundle(SuggestedDistributionBundle bundle) {
        // Type 0 selects Dollars (row 0); every other value selects Percent (row 1).
        switch (bundle.getDistributionType()) {
            case 0:
                amountMatrix.setSelectedRow(0);
                break;
            default:
                amountMatrix.setSelectedRow(1);
        }

        if (prefixSwitch != null)
            prefixSwitch.setSelected(bundle.isPrefixUsed());
        accountSwitch.setSelected(bundle.isAccountUsed());
        subledgerSwitch.setSelected(bundle.isSubledgerUsed());
    }



    public void setFields() {
        for (int n = 0; n < 10; n++) {
            SwitchCell cell = new SwitchCell("Field " + (n + 1));
            fieldMatrix.addCell(cell);
        }
        fieldMatrix.sizeToCells();
    }


    public void setFieldTabEnabled(boolean flag) {
        tabbedPane.setEnabledAt(1, flag);
    }


    /**
     * Clears and rebuilds both fieldMatrix and questionList so they stay index-aligned. Questions
     * that are not browsable are skipped, and the rest are sorted by QuestionNameComparator before
     * their cells are created.
     */
    public void setFieldsFromLine(TemplatePanel templatePanel) {
        fieldMatrix.removeAllCells();
        questionList.removeAllElements();
        Vector vector = templatePanel.getQuestionList();
        int count = vector.size();
        SFQuestion question;
        for (int n = 0; n < count; n++) {
            question = (SFQuestion)vector.elementAt(n);
            if (question.isBrowsable())
                questionList.addElement(question);
        }
        questionList.sort();
        count = questionList.size();
        for (int n = 0; n < count; n++) {
            question = (SFQuestion)questionList.elementAt(n);
            String name = question.userName();
            SwitchCell cell = new SwitchCell(name);
            cell.setSwitchDelegate(this);
            // Records the sorted position so that switchChecked can find the matching question.
            cell.setIndex(n);
            // A checked switch means the field is locked, which is stored as the question being
            // disabled.
            cell.setSwitchSelected(!question.isEnabled());
            fieldMatrix.addCell(cell);
        }
        fieldMatrix.doLayout();
    }


  /**
   * Performs custom layout.
   */
    public void doLayout() {
        tabbedPane.setSize(getSize());
        tabbedPane.doLayout();

        // Centres the amount and switch boxes as one vertical stack with a 10-pixel gap; for
        // example, a panel height of 200, an amount height of 50 and a switch height of 80 give y
        // = (200 - 140) / 2 = 30 for the amount box and 90 for the switch box.
        int x = (parameterView.getWidth() - amountView.getWidth()) / 2;
        int y = (parameterView.getHeight() - (amountView.getHeight() + switchView.getHeight() + 10)) / 2;
        amountView.setLocation(x, y);
        x = (parameterView.getWidth() - switchView.getWidth()) / 2;
        y = amountView.getY() + amountView.getHeight() + 10;
        switchView.setLocation(x, y);

        super.doLayout();
    }


  /**
   * Switch checked notification.
   *
   * @param   index      Index of the switched cell.
   * @param   isChecked  Whether checked or not.
   */
    public void switchChecked(int index, boolean isChecked) {
        // The index comes from setFieldsFromLine, so it addresses the same position in both
        // fieldMatrix and questionList.
        SwitchCell cell = (SwitchCell)fieldMatrix.getCell(index);
        SFQuestion question = (SFQuestion)questionList.elementAt(index);
        question.setEnabled(!isChecked);
        // cell.isSelected() reads the same checkbox state as isChecked, so the question and the
        // controller receive the same enabled value.
        controller.setQuestionEnabled(question.number, !cell.isSelected());
    }


    public void rowSelected(int row, Matrix matrix) {
        // Both matrices mark the document as edited before their own handling starts.
        controller.setDocEdited(true);
        controller.updateMenus();
        if (matrix == amountMatrix) {
            // Row 1 (Percent) recalculates with mode 1, and any other row uses mode 0.
            controller.recalculateDistributionAmounts(row == 1 ? 1 : 0);
            return;
        }
        // A negative row means no row is selected, so there is no question to update.
        if (row < 0)
            return;

        SwitchCell cell = (SwitchCell)fieldMatrix.getCell(row);
        SFQuestion question = (SFQuestion)questionList.elementAt(row);
        // Reads the cell's current checkbox state rather than the row event, and stores it
        // inverted as the question's enabled flag.
        question.setEnabled(!cell.isSelected());
        controller.setQuestionEnabled(question.number, !cell.isSelected());
    }


    public void doubleClick(int row, Matrix matrix) {
    }

    public void setSelectedRow(int row, int i) {
    }

    public void sendAction(Vector vector, Matrix matrix) {
    }

    public void deselectRow(int row, Matrix matrix) {
    }


  /**
   * Handles action notification.
   */
    public void actionPerformed(ActionEvent e) {
        Object sender = e.getSource();
        SuggestedDistributionBundle bundle = controller.getBundle();
        // When prefixSwitch is null it cannot match the sender, so only the other two checkboxes
        // can change a bundle flag.
        if (sender == prefixSwitch)
            bundle.setPrefixTriggerFlag(prefixSwitch.isSelected());
        else if (sender == accountSwitch)
            bundle.setAccountTriggerFlag(accountSwitch.isSelected());
        else if (sender == subledgerSwitch)
            bundle.setSubledgerTriggerFlag(subledgerSwitch.isSelected());
        // Runs for every action event, including one from a source that matches none of the
        // checkboxes, so the status, edited flag and menus are always refreshed.
        controller.setStatusMessage();
        controller.setDocEdited(true);
        controller.updateMenus();
    }
}
