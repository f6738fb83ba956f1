/*
 * Holds the Open Item account checkbox above either a tabbed pane with the General and Check
 * Writing views or a gray explanatory text, with the tabs shown only while the checkbox is on.
 * Toggling the checkbox asks the server to change the account's open item status; a refusal flips
 * the box back and shows a message, while success updates the packet and browser and puts default
 * settings into the General view. updateSettings copies the selected account into the checkbox and
 * both tabs. When the General view could not load its field list, the checkbox is disabled and the
 * text says a transaction template is needed.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

public class AccountChartInspectorOpenItemView extends JComponent implements ActionListener {
    private JCheckBox openItemCheckBox;
    private ListenerWeakReference weakThis;
    private JTabbedPane tabbedPane;
    private AccountChartInspectorOpenItemGeneralView generalView;
    private AccountChartInspectorCheckWritingView checkWritingView;
    private MultilineLabel inactiveText;
    private AccountChartController controller;

    public AccountChartInspectorOpenItemView(AccountChartController accountchartcontroller) {
        controller = accountchartcontroller;
        weakThis = new ListenerWeakReference(this);
        ContextSensitiveHelpManager.addHelpFile(this, "INGLOpen.rtf");
        Font font = new Font("SansSerif", 0, 12);
        openItemCheckBox = new JCheckBox("Open Item account");
        openItemCheckBox.setSize(openItemCheckBox.getPreferredSize());
        openItemCheckBox.setFont(font);
        openItemCheckBox.addActionListener(weakThis);
        openItemCheckBox.setRequestFocusEnabled(false);
        add(openItemCheckBox);
        tabbedPane = new JTabbedPane();
        generalView = new AccountChartInspectorOpenItemGeneralView(controller);
        checkWritingView = new AccountChartInspectorCheckWritingView(controller);
        tabbedPane.addTab("General", generalView);
        tabbedPane.addTab("Check Writing", checkWritingView);
        // Only the tabs are added here; setView, called from actionPerformed and updateSettings,
        // swaps them with inactiveText.
        add(tabbedPane);
        Font font1 = new Font("SansSerif", 1, 18);
        String s;
        // Decided once, from the field list the General view loaded in its constructor.
        if (generalView.isReady())
            s = "Applies to Open Item accounts only. Set the checkbox ON to activate.";
        else {
            s = "To configure Open Items, at least one Transaction Template must be created.";
            openItemCheckBox.setEnabled(false);
        }
        inactiveText = new MultilineLabel(s);
        inactiveText.setBorder(BorderFactory.createEtchedBorder());
        inactiveText.setFont(font1);
        inactiveText.setForeground(Color.gray);
    }

    public void actionPerformed(ActionEvent actionevent) {
        if (actionevent.getSource() == openItemCheckBox) {
            try {
                boolean flag = ServerConnectionManager.setOpenItemAccount(openItemCheckBox.isSelected());
                // A false result means the server refused; the click has already toggled the box,
                // so it is flipped back and the message names the prefix, or nothing when it is
                // null, and the account.
                if (!flag) {
                    openItemCheckBox.setSelected(!openItemCheckBox.isSelected());
                    String s = controller.getSelectedPrefix();
                    if (s == null)
                        s = "";
                    JOptionPane.showMessageDialog(this, "Transactions already posted for account " + s + " " + controller.getSelectedAccount() + ".\nThe Open Item status cannot change now.", "Cannot change status", 0);
                } else {
                    AccountPacket accountpacket = controller.getSelectedAccountPacket();
                    accountpacket.setOpenItem(openItemCheckBox.isSelected());
                    controller.updateAccountBrowser(accountpacket);
                    // Runs whether the box was turned on or off.
                    generalView.primeUpSettings();
                }
            } catch (Exception exception) {
                System.out.println(exception);
                // After an exception the box is reset from the selected packet when there is one.
                AccountPacket current = controller.getSelectedAccountPacket();
                if (current != null)
                    openItemCheckBox.setSelected(current.isOpenItem());
            }
            // Runs after every outcome so the visible panel follows the final checkbox state.
            setView();
        }
    }

    /**
     * Afterwards exactly one of tabbedPane and inactiveText is a child.
     */
    private void setView() {
        if (openItemCheckBox.isSelected()) {
            add(tabbedPane);
            remove(inactiveText);
        } else {
            add(inactiveText);
            remove(tabbedPane);
        }
        repaint();
    }

    public void updateSettings() {
        AccountPacket accountpacket = controller.getSelectedAccountPacket();
        if (accountpacket == null)
            return;
        openItemCheckBox.setSelected(accountpacket.isOpenItem());
        setView();
        generalView.updateSettings();
        checkWritingView.updateSettings();
    }

    /**
     * Both panels get the same area below the centred checkbox, so whichever is present fills it.
     * Example: width 400 and a checkbox 150 by 22 put the box at x 125, and height 300 leaves 278
     * pixels starting at y 22.
     */
    public void doLayout() {
        int i = (getWidth() - openItemCheckBox.getWidth()) / 2;
        openItemCheckBox.setLocation(i, 0);
        Dimension dimension = (Dimension) getSize().clone();
        int j = openItemCheckBox.getHeight();
        dimension.height -= j;
        tabbedPane.setSize(dimension);
        tabbedPane.setLocation(0, j);
        tabbedPane.doLayout();
        inactiveText.setSize(dimension);
        inactiveText.setLocation(0, j);
        inactiveText.doLayout();
        super.doLayout();
    }
}
