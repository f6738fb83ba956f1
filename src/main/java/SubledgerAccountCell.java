/*
 * A radio button used as a list cell that shows an account name on a bold, gray label, followed by
 * a plain description, with all positions set by hand. Calling setLongestName with every name
 * before layout makes the shared static width fit the widest name. doLayout then gives each cell's
 * name label that width after a fixed icon gap, so every description starts at the same x.
 */
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class SubledgerAccountCell extends JRadioButton
                                  implements Cell {
    protected JLabel description;
    protected PaddedLabel name;
    /**
     * Shared by all cells and only ever grows. It starts at zero, so names laid out before any
     * setLongestName call get no width.
     */
    private static int nameWidth = 0;
    private static final int ICON_WIDTH = 15;

    public SubledgerAccountCell(String accountName, String glDescr) {
        // A null layout means the children are placed only by doLayout below.
        setLayout(null);

        Font font = new Font("SansSerif", Font.BOLD, 12);
        this.name = new PaddedLabel(accountName);
        name.setMargin(2);
        name.setFont(font);
        name.setForeground(Color.white);
        name.setBackground(Color.gray);
        // An empty name leaves the label transparent, so no empty gray box is drawn.
        name.setOpaque(!CommonFunction.isEmptyString(accountName));
        name.setSize(name.getPreferredSize());
        add(name);

        font = new Font("SansSerif", Font.PLAIN, 12);
        this.description = new JLabel(glDescr);
        description.setFont(font);
        description.setSize(description.getPreferredSize());
        add(description);
    }

    public void addCellListener(CellListener listener) {
    }

    public static void setLongestName(String s) {
        Font font = new Font("SansSerif", Font.BOLD, 12);
        PaddedLabel aName = new PaddedLabel(s);
        aName.setMargin(2);
        aName.setFont(font);

        // Example: measured widths of 80 and then 60 leave nameWidth at 80.
        SubledgerAccountCell.nameWidth = Math.max(
                SubledgerAccountCell.nameWidth,
                aName.getPreferredSize().width);
    }

    public void setCellHeight(int i) {
        setSize(getWidth(), i);
    }

    public void setSelectable(boolean flag) {
    }

    public boolean isSelectable() {
        return true;
    }
    
    public String getName() {
        return name.getText();
    }

    public void setMargin(int arg) {
    }
    
    public void doLayout() {
        // Example: with a cell height of 20 and nameWidth 80, the name label is 80 by 18 at (15,
        // 1), and the description starts at x = 15 + 80 + 5 = 100.
        name.setSize(SubledgerAccountCell.nameWidth, this.getHeight() - 2);
        name.setLocation(ICON_WIDTH, 1);
        description.setLocation(
                ICON_WIDTH + SubledgerAccountCell.nameWidth + 5,
                0);
        super.doLayout();
    }
}
