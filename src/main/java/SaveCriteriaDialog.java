/*
 * Modal dialog in which the user names the current search criteria and asks its SaveCriteriaPanel
 * owner to save them under that name. The constructor places every child at fixed pixel positions
 * on a null layout. The owner fills the list through setSearchCriteria, and clicking a listed name
 * copies it into the name field. Save rejects an empty name, asks before overwriting a listed
 * name, records the answer on the owner and passes the name to it. A resize listener moves and
 * stretches the children by the change in size since the last recorded bounds.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class SaveCriteriaDialog extends JDialog
                         implements ListBrowserListener, ComponentListener, ActionListener {
    
    private Container contentPane;
    private int windowWidth;
    private int windowHeight;
    private JPanel buttonView;
    private JButton saveButton;
    private JButton cancelButton;
    private ListBrowser browser;
    /**
     * Window bounds at the last layout; componentResized measures each resize against them and
     * then replaces them.
     */
    private Rectangle windowRect;
    private JLabel caption;
    private SFTextField nameField;
    private Groove groove;
    private SaveCriteriaPanel controller;
    
    public SaveCriteriaDialog(SaveCriteriaPanel c) {
        super(c, "", true);
        controller = c;
        getDefaults();
        // Creating the native peer first makes getInsets report the real frame borders, from which
        // the usable content width and height are computed.
        addNotify();
        ListenerWeakReference listener = new ListenerWeakReference(this);
            
        Insets insets = getInsets();
        int border = insets.left + insets.right;
        int cWidth = windowWidth - border;
        border = insets.top + insets.bottom;
        int cHeight = windowHeight - border;

        contentPane = getContentPane();
        contentPane.setLayout(null);

        // the ListBrowser - all search criteria sets
        browser = new ListBrowser(1);
        Font boldFont = new Font("SansSerif", Font.PLAIN, 12);
        browser.setColumn(0, cWidth - 10, "Search criteria set", boldFont, 2);
        browser.setMargin(5);
        // With the 300 by 400 defaults and insets of 4 on each side, the content is 292 by 392, so
        // the list is 282 by 262 and sits at (5, 65).
        browser.setSize(cWidth - 10, cHeight - 130);
        browser.setLocation(5, 65);
        browser.addSelectionListener(this);
        contentPane.add(browser);
        pack();
        setSize(windowWidth, windowHeight);
        
        groove = new Groove(); 
        groove.setLocation(0, 58);
        groove.setSize(windowWidth, 2);
        contentPane.add(groove);
        
        // add the picture images
        ImageIcon picture = ResourceLocator.getImageIconForFile("main.gif");
        Component imageView = new JLabel(picture);
        imageView.setLocation(5, 5);
        imageView.setSize(picture.getIconWidth(), picture.getIconHeight());
        contentPane.add(imageView);
        
        // create the title label
        JLabel label = new JLabel("Save search criteria");
        Font titleFont = new Font("SansSerif", Font.PLAIN, 18);
        label.setFont(titleFont);
        label.setSize(label.getPreferredSize());
        label.setForeground(SystemColor.controlText);
        // Places the title 20 pixels right of the icon and centers it vertically against the icon,
        // which sits 5 pixels from the top.
        label.setLocation(picture.getIconWidth() + 20,
            ((picture.getIconHeight() - label.getHeight()) / 2) + 5);
        contentPane.add(label);
        
        caption = new JLabel("Name:");
        caption.setFont(boldFont);
        caption.setSize(caption.getPreferredSize());
        caption.setForeground(SystemColor.controlText);
        Rectangle bRect = browser.getBounds();
        caption.setLocation(5, bRect.y + bRect.height + 9);
        contentPane.add(caption);
        
        nameField = new SFTextField();
        nameField.setFont(boldFont);
        int labelWidth = caption.getSize().width + 10;
        // The field starts 10 pixels after the caption and sits 2 pixels higher than it. It
        // stretches so its right edge is 5 pixels inside the content width.
        nameField.setLocation(labelWidth, caption.getLocation().y - 2);
        nameField.setSize(cWidth - labelWidth - 5, 21);
        contentPane.add(nameField);
        
        // now create the buttons
        Dimension preferredButtonSize = new Dimension(51, 24);
        Insets buttonInsets = new Insets(0, 0, 0, 0);
        
        buttonView = new JPanel();

        // cancel button
        cancelButton = new JButton("Cancel");
        cancelButton.setFont(boldFont);
        cancelButton.setPreferredSize(preferredButtonSize);
        cancelButton.setSize(preferredButtonSize);
        cancelButton.setLocation(0, 0);
        cancelButton.setMargin(buttonInsets);
        cancelButton.setMnemonic('C');
        cancelButton.addActionListener(listener);
        cancelButton.setRequestFocusEnabled(false);
        buttonView.add(cancelButton);

        // save button
        saveButton = new JButton("Save");
        saveButton.setFont(boldFont);
        saveButton.setPreferredSize(preferredButtonSize);
        saveButton.setSize(preferredButtonSize);
        saveButton.setLocation(56, 0);
        saveButton.setMargin(buttonInsets);
        saveButton.setMnemonic('S');
        saveButton.addActionListener(listener);
        buttonView.add(saveButton);
        
        // The panel takes its size from its own layout of the two buttons plus 3 pixels of height.
        // It is then aligned with the right and bottom of the content area.
        Dimension buttonSize = buttonView.getPreferredSize();
        buttonSize.height += 3;
        buttonView.setSize(buttonSize);
        buttonView.setLocation(cWidth - buttonView.getWidth(), 
            cHeight - buttonView.getHeight() + 3);
        contentPane.add(buttonView);

        windowRect = getBounds();
        addComponentListener(listener);
    }
    
    private void getDefaults() {
        windowWidth = 300;
        windowHeight = 400;
    }

    /**
     * Clears the list and adds one row per element, showing its option name; each element must be
     * a SearchCriteriaSet or the cast throws.
     */
    public void setSearchCriteria(Vector searchCriteria) {
        String[] row = new String[1];
        
        browser.empty();
        int count = searchCriteria.size();
        for (int i = 0; i < count; i++) {
            SearchCriteriaSet aSet = (SearchCriteriaSet) searchCriteria.elementAt(i);
            row[0] = aSet.getOptionName();
            browser.addRow(row);
        }
    }
    
    /**
     * Because the dialog is modal, setVisible blocks until it is hidden, so validate and repaint
     * run only after it closes.
     */
    public void display() {
        setVisible(true);
        validate();
        repaint();
    }
    
    // ListBrowser listener methods
    public void didDoubleClick(ListBrowser lb, int row) {
    }
    
    public void didSelectRows(ListBrowser lb, Vector selectedRows, 
            int columnNo) {
        // Only the first selected row is used; an empty selection vector would make elementAt
        // throw.
        int row = ((Integer) selectedRows.elementAt(0)).intValue();
        String name = lb.getText(row, 0);
        nameField.setText(name);
    }
    
    public boolean willSelectRow(ListBrowser lb, int iRow) {
        return true;
    }
    
    // ComponentListener methods
    public void componentResized(ComponentEvent e) {
        Component windowDialog = e.getComponent();
        Rectangle wBounds = windowDialog.getBounds();
        // Deltas are measured from the previous bounds, not the initial ones. Growing from 300 by
        // 400 to 340 by 450 gives xDiff 40 and yDiff 50. The list, field and groove widen by 40
        // and the list grows 50 taller. Caption, field and buttons move down by 50, and the
        // buttons also move 40 to the right.
        int xDiff = wBounds.width - windowRect.width;
        int yDiff = wBounds.height - windowRect.height;
        browser.setSize(browser.getWidth() + xDiff, browser.getHeight() + yDiff);
        browser.sizeColumnsToFit();
        caption.setLocation(caption.getX(), caption.getY() + yDiff);
        nameField.setLocation(nameField.getX(), nameField.getY() + yDiff);
        nameField.setSize(nameField.getWidth() + xDiff, nameField.getHeight());
        buttonView.setLocation(buttonView.getX() + xDiff,
                buttonView.getY() + yDiff);
        groove.setSize(groove.getWidth() + xDiff, groove.getHeight());
        // Storing the new bounds keeps the next resize incremental; without it, each event would
        // apply the full change from the start again.
        windowRect = wBounds;
        repaint();
    }
    
    public void componentMoved(ComponentEvent e) {
    }
    
    public void componentShown(ComponentEvent e) {
    }
    
    public void componentHidden(ComponentEvent e) {
    }
    
    // ActionListener methods
    public void actionPerformed(ActionEvent e) {
        // Any source other than the Cancel button is handled as Save. Cancel only hides the dialog
        // and leaves the owner's option as it was.
        if (e.getSource() == cancelButton) {
            setVisible(false);
        } else {
            String name = nameField.getText();
            // An empty name shows a notice and returns with the dialog still open.
            if (name.length() == 0) {
                String message = "Please enter name of the current criteria set";
                String title = "Name not supplied";
                JOptionPane.showMessageDialog(controller, message, title, JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            int rowCount = browser.getNumberOfRows();
            // Compares the name exactly with each listed name. Break leaves only the switch, so
            // after an OK the scan goes on through the remaining rows.
            for (int row = 0; row < rowCount; row++) {
                if (name.equals(browser.getText(row, 0))) {
                    String title = "Overwrite";
                    String[] buttonLabels = { "OK", "Cancel" };
                    String message = "Criteria set \"" + name + "\" already exists and will be overwritten";
                    int result = JOptionPane.showOptionDialog(controller, message, title,
                            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                            null, buttonLabels, buttonLabels[1]);
                    // Index 0 is the OK label. Cancel or closing the prompt gives any other
                    // result, records CANCEL_OPTION and returns without saving, with the dialog
                    // still open.
                    switch (result) {
                    case 0:
                        controller.setSelectedOption(JOptionPane.YES_OPTION);
                        break;
                    default:
                        controller.setSelectedOption(JOptionPane.CANCEL_OPTION);
                        return; 
                    }
                }
            }
            // A new name reaches this point without any option being recorded.
            controller.saveSearchCriteria(nameField.getText());
            setVisible(false);
        }
    }
}
