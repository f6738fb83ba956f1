/*
 * A modal dialog that collects the period over which one transaction line's amount is to be
 * allocated, then asks the server to prepare that allocation. The upper box takes a start date, a
 * number of periods and an end date. The lower box shows the resolved fiscal periods and the
 * number of entry pairs. Exactly one box is active at a time: Allocate moves to the lower box, its
 * Cancel returns to the upper one, and Confirm calls the server and closes. display blocks until
 * the dialog hides, then returns the index field, which Confirm sets to YES_OPTION and Cancel or a
 * server failure sets to CANCEL_OPTION. Field edits are checked as each one ends, and the server
 * recomputes the start date, end date and period count together.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 * State is shared across calls: display sets currentLine, allocation and documentDate, which the
 * validators and confirmButtonAction read later, so display must run before any button or field
 * callback.
 */
class AllocatorDialog extends JDialog implements ActionListener, SFEditingListener {

    public AllocatorDialog(Frame parent) {

        // The dialog is modal, so the show call in display does not return until setVisible(false)
        // hides it.
        super(parent, "Allocated Transactions", true);

        // Creating the native peer here makes getInsets return the real frame insets, which the
        // content-size calculation needs before the dialog is ever shown.
        addNotify();

        this.contentPane = getContentPane();
        // With a null layout every component is placed by explicit bounds. Many positions are
        // derived from neighbours, so moving one control means rechecking the controls placed
        // after it.
        contentPane.setLayout(null);

        this.setSize(413 + 6, 350 + 30);
        Insets insets = getInsets();
        // The content area is the window size minus its insets. For example, left and right insets
        // of 4 each leave a content width of 419 - 8 = 411.
        Dimension contentSize = new Dimension(413 + 6 - (insets.left + insets.right), 350 + 30 - (insets.top + insets.bottom));
        contentPane.setSize(contentSize);

        // This one wrapper instance is registered on all four buttons, and actionPerformed tells
        // them apart by source identity.
        ListenerWeakReference listener = new ListenerWeakReference(this);

        ContextSensitiveHelpManager.addHelpFile(contentPane, "TXAllocationPrompt.rtf");

        Font smallFont = new Font("SansSerif", Font.PLAIN, 12);
        Font boldFont = new Font("SansSerif", Font.BOLD, 12);

        allocationBox = new AdjustableBox(3, "Enter allocation period", boldFont, SwingConstants.LEFT, 1);
        // The box is 10 narrower than the content area, which leaves a 5-pixel margin on each side
        // at x = 5.
        allocationBox.setSize(contentSize.width - 10, 180);
        allocationBox.setLocation(5, 5);
        contentPane.add(allocationBox);

        // message field

        messageField = new JTextArea();

        Border loweredBorder = BorderFactory.createLoweredBevelBorder();
        Border emptyBorder = BorderFactory.createEmptyBorder(0, 3, 0, 3);
        messageField.setBorder(BorderFactory.createCompoundBorder(loweredBorder, emptyBorder));
        messageField.setFont(smallFont);
        messageField.setEditable(false);
        messageField.setEnabled(false);
        messageField.setBackground(SystemColor.control);
        messageField.setDisabledTextColor(SystemColor.textText);

        // boxSize is the inner size of the upper box. It also sets the button spacing in the lower
        // box, which has the same outer width.
        Dimension boxSize = allocationBox.getContentSize();
        Dimension fieldSize = new Dimension(boxSize.width - 9, 56);
        messageField.setMargin(new Insets(0, 2, 0, 2));
        messageField.setSize(fieldSize);
        messageField.setPreferredSize(fieldSize);
        messageField.setLocation(5, 5);
        messageField.setLineWrap(true);
        messageField.setWrapStyleWord(true);
        allocationBox.add(messageField);

        int promptHTextX = messageField.getX();
        // promptVTextX holds the y just below the message field; the first row of entry fields
        // sits 8 pixels under it.
        int promptVTextX = messageField.getY() + messageField.getHeight();

        startDate = new ValueTextField();
        // The date fields start 70 pixels in from the message's left edge, leaving room for their
        // labels to the left.
        int sfHOffset = promptHTextX + 70;
        int sfVOffset = promptVTextX + 8;
        startDate.setBounds(new Rectangle(sfHOffset, sfVOffset, 130, 21));
        startDate.setFont(smallFont);
        // The start and end date fields share data type 0, while the period-count field uses 2.
        startDate.setDataType(0);
        startDate.setFocusable(true);
        // The dialog is the text delegate for all three entry fields; textDidEndEditing tells them
        // apart by identity.
        startDate.setTextDelegate(this);
        allocationBox.add(startDate);

        startDateTitle = new JLabel("Start date:");
        startDateTitle.setFont(smallFont);
        startDateTitle.setSize(startDateTitle.getPreferredSize());
        // Each label is right-aligned 5 pixels left of its field and dropped 2 pixels to line up
        // with the field's text.
        startDateTitle.setLocation(startDate.getX() - startDateTitle.getWidth() - 5, startDate.getY() + 2);
        allocationBox.add(startDateTitle);

        nPeriods = new ValueTextField();
        // The count field's right edge sits 15 pixels inside the message field's right edge. For
        // example, with the message at x = 5 and width 390, x = 5 + 390 - 48 = 347 and the right
        // edge is 380.
        sfHOffset = promptHTextX + messageField.getWidth() - 15 - 33;
        sfVOffset = promptVTextX + 8;
        nPeriods.setBounds(new Rectangle(sfHOffset, sfVOffset, 33, 21));
        nPeriods.setFont(smallFont);
        nPeriods.setDataType(2);
        nPeriods.setTextDelegate(this);
        allocationBox.add(nPeriods);

        nPeriodsTitle = new JLabel("Number of periods:");
        nPeriodsTitle.setFont(smallFont);
        nPeriodsTitle.setSize(nPeriodsTitle.getPreferredSize());
        nPeriodsTitle.setLocation(nPeriods.getX() - nPeriodsTitle.getWidth() - 5, nPeriods.getY() + 2);
        allocationBox.add(nPeriodsTitle);

        endDate = new ValueTextField();
        sfHOffset = promptHTextX + 70;
        // The end date goes one row below the start date, with the same left edge and an 8-pixel
        // gap.
        sfVOffset = startDate.getY() + startDate.getHeight() + 8;
        endDate.setBounds(new Rectangle(sfHOffset, sfVOffset, 130, 21));
        endDate.setFont(smallFont);
        endDate.setDataType(0);
        endDate.setTextDelegate(this);
        allocationBox.add(endDate);

        endDateTitle = new JLabel("End date:");
        endDateTitle.setFont(smallFont);
        endDateTitle.setSize(endDateTitle.getPreferredSize());
        endDateTitle.setLocation(endDate.getX() - endDateTitle.getWidth() - 5, endDate.getY() + 2);
        allocationBox.add(endDateTitle);

        // cancel & allocate buttons

        Insets zeroInsets = new Insets(0, 0, 0, 0);
        Dimension buttonSize = new Dimension(80, 24);

        cancelButton1 = new JButton("Cancel");
        cancelButton1.setFont(smallFont);
        cancelButton1.setMargin(zeroInsets);
        cancelButton1.setSize(buttonSize);
        cancelButton1.setPreferredSize(buttonSize);
        cancelButton1.addActionListener(listener);

        // nullWidth splits the spare width into three equal gaps: left, between and right of the
        // two buttons. For example, a width of 400 gives (400 - 160) / 3 = 80, so Cancel sits at
        // 80 and Allocate at 400 - 80 - 80 = 240.
        int nullWidth = (boxSize.width - (buttonSize.width * 2)) / 3;

        cancelButton1.setLocation(nullWidth, endDate.getY() + endDate.getHeight() + 8);
        allocationBox.add(cancelButton1);

        allocateButton = new JButton("Allocate");
        allocateButton.setFont(smallFont);
        allocateButton.setMargin(zeroInsets);
        allocateButton.setSize(buttonSize);
        allocateButton.setPreferredSize(buttonSize);
        allocateButton.addActionListener(listener);

        allocateButton.setLocation(boxSize.width - nullWidth - allocateButton.getWidth(), cancelButton1.getY());
        allocationBox.add(allocateButton);

        // allocation confirmation box

        Dimension outerBoxSize = allocationBox.getSize();
        // The lower box starts 10 pixels below the upper one and fills the rest of the content
        // height less a 5-pixel bottom margin. For example, y 5 + height 180 + 10 = 195, and a
        // content height of 350 gives 350 - 195 - 5 = 150.
        int boxOffset = allocationBox.getY() + allocationBox.getHeight() + 10;
        int boxHeight = contentPane.getHeight() - boxOffset - 5;

        confirmationBox = new AdjustableBox(3, "Allocation confirmation", boldFont, SwingConstants.LEFT, 1);
        confirmationBox.setSize(outerBoxSize.width, boxHeight);
        confirmationBox.setLocation(5, boxOffset);
        contentPane.add(confirmationBox);

        // controls

        startPeriod = new JTextField();
        startPeriod.setBounds(new Rectangle(120, 10, 53, 21));
        startPeriod.setFont(boldFont);
        startPeriod.setEnabled(false);
        startPeriod.setBackground(SystemColor.control);
        // With both the foreground and the disabled text colour white, the text is white whether
        // or not the field is enabled.
        startPeriod.setForeground(Color.white);
        startPeriod.setDisabledTextColor(Color.white);
        startPeriod.setHorizontalAlignment(SwingConstants.CENTER);
        confirmationBox.add(startPeriod);

        startPeriodTitle = new JLabel("Start period:");
        startPeriodTitle.setFont(smallFont);
        startPeriodTitle.setSize(startPeriodTitle.getPreferredSize());
        startPeriodTitle.setLocation(startPeriod.getX() - startPeriodTitle.getWidth() - 5, startPeriod.getY() + 2);
        confirmationBox.add(startPeriodTitle);

        startDateText = new JLabel("");
        startDateText.setFont(smallFont);
        startDateText.setSize(180, 15);
        startDateText.setLocation(startPeriod.getX() + startPeriod.getWidth() + 10, startPeriodTitle.getY());
        confirmationBox.add(startDateText);
        
        endPeriod = new JTextField();
        endPeriod.setBounds(new Rectangle(120, startPeriod.getY() + startPeriod.getHeight() + 8, 53, 21));
        endPeriod.setFont(boldFont);
        endPeriod.setEnabled(false);
        endPeriod.setBackground(SystemColor.control);
        endPeriod.setForeground(Color.white);
        endPeriod.setDisabledTextColor(Color.white);
        endPeriod.setHorizontalAlignment(SwingConstants.CENTER);
        confirmationBox.add(endPeriod);

        endPeriodTitle = new JLabel("End period:");
        endPeriodTitle.setFont(smallFont);
        endPeriodTitle.setSize(endPeriodTitle.getPreferredSize());
        endPeriodTitle.setLocation(startPeriodTitle.getX(), endPeriod.getY() + 2);
        confirmationBox.add(endPeriodTitle);

        endDateText = new JLabel("");
        endDateText.setFont(smallFont);
        endDateText.setSize(180, 15);
        endDateText.setLocation(endPeriod.getX() + endPeriod.getWidth() + 10, endPeriodTitle.getY());
        confirmationBox.add(endDateText);

        nPairs = new JTextField();
        // The x of 0 is temporary; the field is moved right at 228 once the label's preferred
        // width is known.
        nPairs.setBounds(new Rectangle(0, endPeriod.getY() + endPeriod.getHeight() + 8, 35, 21));
        nPairs.setFont(boldFont);
        nPairs.setEnabled(false);
        nPairs.setBackground(SystemColor.control);
        nPairs.setForeground(Color.white);
        nPairs.setDisabledTextColor(Color.white);
        nPairs.setHorizontalAlignment(SwingConstants.CENTER);
        confirmationBox.add(nPairs);

        pairsText = new JLabel("Number of pairs of entries to be generated:");
        pairsText.setFont(smallFont);
        pairsText.setSize(pairsText.getPreferredSize());
        pairsText.setLocation(startPeriodTitle.getX(), nPairs.getY() + 2);
        confirmationBox.add(pairsText);

        nPairs.setLocation(pairsText.getX() + pairsText.getWidth() + 20, nPairs.getY());

        // cancel & confirm buttons

        cancelButton2 = new JButton("Cancel");
        cancelButton2.setFont(smallFont);
        cancelButton2.setMargin(zeroInsets);
        cancelButton2.setSize(buttonSize);
        cancelButton2.setPreferredSize(buttonSize);
        cancelButton2.addActionListener(listener);
        // Reusing nullWidth and boxSize puts the lower Cancel and Confirm buttons directly under
        // Cancel and Allocate.
        cancelButton2.setLocation(nullWidth, nPairs.getY() + nPairs.getHeight() + 8);
        confirmationBox.add(cancelButton2);

        confirmButton = new JButton("Confirm");
        confirmButton.setFont(smallFont);
        confirmButton.setMargin(zeroInsets);
        confirmButton.setSize(buttonSize);
        confirmButton.setPreferredSize(buttonSize);
        confirmButton.addActionListener(listener);
        confirmButton.setLocation(boxSize.width - nullWidth - confirmButton.getWidth(), cancelButton2.getY());
        confirmationBox.add(confirmButton);

        // The dialog opens with the entry box active and the confirmation box cleared and greyed
        // out.
        this.setAllocationBoxEnabled(true);
        setConfirmationBoxEnabled(false);

        // The explicit focus chain runs start date, period count, end date, then Allocate.
        startDate.setNextFocusableComponent(nPeriods);
        nPeriods.setNextFocusableComponent(endDate);
        endDate.setNextFocusableComponent(allocateButton);

        CommonFunction.centerOnScreen(this);

        setResizable(false);
    }

    /**
     * Stores the line, direction and document date, builds the prompt and prefills the start date
     * with the document date. It then blocks in show and returns index as it stands when the
     * dialog hides. A prefix "A" with account "100" shows "A, 100"; an empty prefix shows "100"
     * alone. Direction 'P' produces "past and future"; any other character produces just "future".
     */
    public int display(TransactionLine editedLine, char allocationDirection) {

        currentLine = editedLine;

        String prefix = editedLine.getPrefix();
        String account = editedLine.getAccount();
        String theDate = editedLine.getDocumentDate();

        String accountString = "";

        if (!CommonFunction.isEmptyString(prefix)) {

            accountString = prefix + ", " + account;
        }

        else {

            accountString = account;
        }

        // Both values are read later by validateStartDate, which rejects dates before documentDate
        // unless the direction is 'P'.
        allocation = allocationDirection;
        documentDate = theDate;

        String allocationString = "";

        if (allocationDirection == 'P') {

            allocationString = "past and ";
        }

        String message = "Entered account number (" + accountString + ") can automatically allocate transactions into the " + allocationString + "future. Enter the start and end date of the period over which the transactions are to be allocated.";

        messageField.setText(message);

        startDate.setText(theDate);

        this.show();

        return index;
    }

    /**
     * Dispatches on the event source. The first Cancel closes the dialog, Allocate moves to
     * confirmation, the second Cancel steps back to entry, and Confirm calls the server and
     * closes.
     */
    public void actionPerformed(ActionEvent ev) {

        Object target = ev.getSource();

        // cancel buton (allocationBox)

        if (target == cancelButton1) {

            index = JOptionPane.CANCEL_OPTION; // 2

            setVisible(false);
        }

        // ok/allocate button

        else if (target == allocateButton) {

            allocateButtonAction();
        }

        // cancel button (confirmationBox)

        else if (target == cancelButton2) {

            // Stepping back re-enables entry and clears the three confirmation fields, but the
            // entered dates are kept for another attempt.
            setAllocationBoxEnabled(true);

            setConfirmationBoxEnabled(false);

            startDate.selectText();

        }

        // confirm button

        else if (target == confirmButton) {

            // index is set to YES_OPTION before the server call so that a RemoteException in
            // confirmButtonAction can overwrite it with CANCEL_OPTION. The dialog closes in both
            // cases.
            index = JOptionPane.YES_OPTION; // 0

            confirmButtonAction();

            setVisible(false);
        }
    }

    public void textDidStartEditing(JTextComponent theText) {
    }

    /**
     * A start date edit is validated and then triggers a server recalculation, and a period-count
     * edit triggers the recalculation alone. An end date edit is only checked against the fiscal
     * period table.
     */
    public void textDidEndEditing(JTextComponent theText) {

        if (theText == startDate) {
            
            validateStartDate();
        }

        else if (theText == endDate) {

            validateEndDate();
        }

        else if (theText == nPeriods) {

            setEndingDate();

        }
    }

    private void validateStartDate() {

        String sdString = startDate.getText();

        // An empty field is left alone, so the user can tab past it without an error.
        if (sdString.length() == 0) {

            return; // nothing to do
        }

        String sdYMD = DateFormatManager.convertToDate(sdString);

        // The check relies on the converted date and documentDate sorting chronologically as text.
        // It applies only when the direction is 'F'; 'P' allows earlier dates.
        if (allocation == 'F' && sdYMD.compareTo(documentDate) < 0) {

            Toolkit.getDefaultToolkit().beep();

            String strgA = "Allocations into the past are not permitted by the GL account..";
            String strgB = "Invalid date";

            JOptionPane.showMessageDialog(this, strgA, strgB, JOptionPane.ERROR_MESSAGE);

            // On rejection, ActionDelayer is asked to run setTextAndSelect("") on the start date
            // field.
            new ActionDelayer(startDate, "setTextAndSelect", "");

            return;
        }

        // A null result means the date falls in no fiscal period known to FiscalPeriodManager.
        FiscalPeriod fsPeriod = FiscalPeriodManager.getFiscalPeriod(sdYMD);

        if (fsPeriod == null) {

            Toolkit.getDefaultToolkit().beep();

            String strgA = "Start date is outside of the fiscal period table. Please enter it again.";
            String strgB = "Period not found";

            JOptionPane.showMessageDialog(this, strgA, strgB, JOptionPane.ERROR_MESSAGE);

            new ActionDelayer(startDate, "setTextAndSelect", "");

            return;
        }

        // The recalculation runs only after both checks pass, so the server never sees a start
        // date that was just rejected.
        setEndingDate(); // nPeriods is used to set end date
    }

    private void validateEndDate() {

        String edString = endDate.getText();

        if (edString.length() == 0) {

            return; // nothing to do
        }

        String edYMD = DateFormatManager.convertToDate(edString);

        FiscalPeriod fsPeriod = FiscalPeriodManager.getFiscalPeriod(edYMD);

        if (fsPeriod == null) {

            Toolkit.getDefaultToolkit().beep();

            String strgA = "End date is outside of the fiscal period table. Please enter it again.";
            String strgB = "Period not found";

            JOptionPane.showMessageDialog(this, strgA, strgB, JOptionPane.ERROR_MESSAGE);

            new ActionDelayer(endDate, "setTextAndSelect", "");

            return;
        }
    }

    /**
     * Sends the current start, end and count texts to the server and writes back the start and end
     * dates it returns. The count is sent as typed, without date conversion. If the third element
     * is "BAD", the count field is cleared with an error; otherwise it takes the returned count.
     * On RemoteException the exception is printed and all three fields keep their text.
     */
    private void setEndingDate() {

        String sdString = startDate.getText();
        String edString = endDate.getText();
        String ndString = nPeriods.getText();

        String sdYMD = DateFormatManager.convertToDate(sdString);
        String edYMD = DateFormatManager.convertToDate(edString);
        String ndYMD = ndString;

        try {

            Vector dataVector = ServerConnectionManager.getAllocationRequest(null, sdYMD, edYMD, ndYMD);

            String newStartDate = (String) dataVector.elementAt(0);
            String newEndDate = (String) dataVector.elementAt(1);
            String newNPeriods = (String) dataVector.elementAt(2);

            startDate.setText(newStartDate);
            endDate.setText(newEndDate);

            if (newNPeriods.equals("BAD")) {

                Toolkit.getDefaultToolkit().beep();

                String strgA = "End date is outside of the fiscal period table. Please enter it again.";
                String strgB = "Period not found";

                JOptionPane.showMessageDialog(this, strgA, strgB, JOptionPane.ERROR_MESSAGE);

                new ActionDelayer(nPeriods, "setTextAndSelect", "");

            }

            else {

                nPeriods.setText(newNPeriods);
            }

        } catch (RemoteException e) {

            System.out.println(e);
        }
    }

    /**
     * Requires both dates and finds each date's fiscal period and its position in the full period
     * list. It warns if any period in that range is closed, then computes the pair count and
     * switches to the confirmation box.
     */
    private void allocateButtonAction() {

        String sdString = startDate.getText();

        if (CommonFunction.isEmptyString(sdString)) {

            Toolkit.getDefaultToolkit().beep();

            String strgA = "Start date must be entered.";
            String strgB = "Start date missing";

            JOptionPane.showMessageDialog(this, strgA, strgB, JOptionPane.ERROR_MESSAGE);

            new ActionDelayer(startDate, "setTextAndSelect", "");

            return;
        }

        String edString = endDate.getText();

        if (CommonFunction.isEmptyString(edString)) {

            Toolkit.getDefaultToolkit().beep();

            String strgA = "End date must be entered.";
            String strgB = "End date missing";

            JOptionPane.showMessageDialog(this, strgA, strgB, JOptionPane.ERROR_MESSAGE);

            new ActionDelayer(endDate, "setTextAndSelect", "");

            return;
        }

        Vector fsPeriods = FiscalPeriodManager.getFscalPeriodList();

        String sdYMD = DateFormatManager.convertToDate(sdString);

        FiscalPeriod fsPeriod = FiscalPeriodManager.getFiscalPeriod(sdYMD);

        startPeriodNumber = fsPeriod.getInternalNumber();

        // List positions, not internal period numbers, are used for the count and the
        // closed-period scan.
        int sdIndex = fsPeriods.indexOf(fsPeriod);

        String startPeriodString = fsPeriod.getPeriodString();

        String edYMD = DateFormatManager.convertToDate(edString);

        FiscalPeriod edPeriod = FiscalPeriodManager.getFiscalPeriod(edYMD);

        endPeriodNumber = edPeriod.getInternalNumber();

        int edIndex = fsPeriods.indexOf(edPeriod);

        String endPeriodString = edPeriod.getPeriodString();

        int i = sdIndex;
        boolean anyClosed = false;

        // The scan stops at the first closed period. It does not run at all when the start
        // position is after the end position.
        while (i <= edIndex) {

            if (!((FiscalPeriod) fsPeriods.elementAt(i)).isOpen()) {

                anyClosed = true;

                break;
            }

            i++;
        }

        if (anyClosed) {

            Toolkit.getDefaultToolkit().beep();

            Object[] options = {"Accept", "Select periods"};

            String strgA = "One or more of the fiscal periods in the selected range is closed.";
            String strgB = "Period closed";

            // The default button is "Select periods". Closing this dialog returns -1, which the
            // default case treats like Accept and goes on to confirmation.
            int result = JOptionPane.showOptionDialog(this, strgA, strgB,
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, options, options[1]);

            switch (result) {

                case JOptionPane.YES_OPTION: { // 0
                    
                    break;
                }

                case JOptionPane.NO_OPTION: { // 1
                    
                    // The period picker replaces the start date with the chosen period's start
                    // date, or focuses the end date if nothing was chosen. Both paths return, so
                    // the user must press Allocate again.
                    fsPeriod = FiscalPeriodManager.display(null);

                    if (fsPeriod == null) {

                        endDate.selectText();

                    }

                    else {

                        startDate.setText(fsPeriod.getStartDate());
                        startDate.selectText();
                    }

                    return;
                }

                default: { // -1, 2
                }

            }

        }

        // Both ends are inclusive. For example, start at position 3 and end at 5 gives 3 pairs,
        // while start 5 and end 3 gives -1 and the error below.
        int nPeriods = edIndex - sdIndex + 1;

        if (nPeriods > 0 && sdYMD.compareTo(edYMD) <= 0) {

            startPeriod.setText(startPeriodString);
            endPeriod.setText(endPeriodString);

            // The label shows the start of the start date's fiscal period, not the typed date; the
            // end label likewise shows the end date's period end.
            String startsString = "(Starts on " + DateFormatManager.convertToAscii(fsPeriod.getStartDate());

            startsString = startsString + ")";

            startDateText.setText(startsString);

            String endsString = "(Ends on " + DateFormatManager.convertToAscii(edPeriod.getEndDate());

            endsString = endsString + ")";

            endDateText.setText(endsString);
            nPairs.setText(String.valueOf(nPeriods));

            setAllocationBoxEnabled(false);
            
            setConfirmationBoxEnabled(true);

            // With the confirmation box already shown, this refreshes the entry fields from the
            // server so they match what is being confirmed.
            setEndingDate();
        }

        else {

            Toolkit.getDefaultToolkit().beep();

            String strgA = "Entered end date precedes the start date.";
            String strgB = "End date not valid";

            JOptionPane.showMessageDialog(this, strgA, strgB, JOptionPane.ERROR_MESSAGE);

            new ActionDelayer(endDate, "setTextAndSelect", "");
        }

    }

    /**
     * Sends the line's amount, its precision and the two internal period numbers stored by
     * allocateButtonAction. On RemoteException it reports the failure and resets index so display
     * returns CANCEL_OPTION.
     */
    private void confirmButtonAction() {

        try {

            ServerConnectionManager.prepareAllocator(null,
                    currentLine.getAmount(), currentLine.getAmountPrecision(),
                    startPeriodNumber, endPeriodNumber);

        }

        catch (RemoteException e) {

            System.out.println(e);

            Toolkit.getDefaultToolkit().beep();

            JOptionPane.showMessageDialog(this, "The allocation could not be prepared.", "Allocation failed", JOptionPane.ERROR_MESSAGE);

            index = JOptionPane.CANCEL_OPTION;
        }

    }

    /**
     * Toggles every entry control together. messageField is never enabled; only its disabled text
     * colour changes, so it greys out along with the rest.
     */
    private void setAllocationBoxEnabled(boolean enable) {

        startDate.setEnabled(enable);
        endDate.setEnabled(enable);
        nPeriods.setEnabled(enable);
        cancelButton1.setEnabled(enable);
        allocateButton.setEnabled(enable);

        startDateTitle.setEnabled(enable);
        endDateTitle.setEnabled(enable);
        nPeriodsTitle.setEnabled(enable);

        if (enable) {
        
            startDate.setBackground(Color.white);
            endDate.setBackground(Color.white);
            nPeriods.setBackground(Color.white);

            messageField.setDisabledTextColor(SystemColor.textText);

            allocationBox.setTitleColor(SystemColor.textText);
        }

        else {
        
            startDate.setBackground(SystemColor.control);
            endDate.setBackground(SystemColor.control);
            nPeriods.setBackground(SystemColor.control);

            messageField.setDisabledTextColor(SystemColor.textInactiveText);

            allocationBox.setTitleColor(SystemColor.textInactiveText);
        }

    }

    /**
     * Enabling shows white text on the inactiveCaption background and moves focus to Confirm.
     * Disabling clears the three value fields, while the "Starts on" and "Ends on" labels keep
     * their text until the next Allocate sets it again.
     */
    private void setConfirmationBoxEnabled(boolean enable) {

        startPeriod.setEnabled(enable);
        endPeriod.setEnabled(enable);
        nPairs.setEnabled(enable);
        cancelButton2.setEnabled(enable);
        confirmButton.setEnabled(enable);

        startPeriodTitle.setEnabled(enable);
        endPeriodTitle.setEnabled(enable);
        pairsText.setEnabled(enable);
        startDateText.setEnabled(enable);
        endDateText.setEnabled(enable);

        if (enable) {
        
            startPeriod.setBackground(SystemColor.inactiveCaption);
            endPeriod.setBackground(SystemColor.inactiveCaption);
            nPairs.setBackground(SystemColor.inactiveCaption);

            confirmationBox.setTitleColor(SystemColor.textText);
            
            confirmButton.requestFocus();
        }

        else {
        
            startPeriod.setText("");
            startPeriod.setBackground(SystemColor.control);

            endPeriod.setText("");
            endPeriod.setBackground(SystemColor.control);

            nPairs.setText("");
            nPairs.setBackground(SystemColor.control);

            confirmationBox.setTitleColor(SystemColor.textInactiveText);
        }
    }

    /**
     * This holds the value display returns; it starts as CANCEL_OPTION, so a dialog closed before
     * any button is pressed reports a cancel.
     */
    private int index = JOptionPane.CANCEL_OPTION;
    /**
     * These hold the internal fiscal period numbers set by allocateButtonAction and sent to the
     * server by confirmButtonAction.
     */
    private int startPeriodNumber, endPeriodNumber;
    /**
     * This holds the direction passed to display; only 'F' triggers the past-date check, and only
     * 'P' adds "past and" to the prompt.
     */
    private char allocation;

    private JFrame frame;

    private Container contentPane;

    private AdjustableBox allocationBox;
    private AdjustableBox confirmationBox;

    private JTextArea messageField;

    private ValueTextField startDate;
    private ValueTextField endDate;
    private ValueTextField nPeriods;

    private JTextField startPeriod;
    private JTextField endPeriod;
    private JTextField nPairs;

    private JLabel startDateTitle;
    private JLabel nPeriodsTitle;
    private JLabel endDateTitle;
    private JLabel startPeriodTitle;
    private JLabel endPeriodTitle;

    private JLabel startDateText;
    private JLabel endDateText;
    private JLabel pairsText;

    private JButton cancelButton1;
    private JButton allocateButton;

    private JButton cancelButton2;
    private JButton confirmButton;

    private TransactionLine currentLine;
    private String documentDate;

}
