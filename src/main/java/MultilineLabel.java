/*
 * Draws text broken into lines, one JLabel per line, inside a panel with absolute positioning.
 * doLayout removes the old labels and breaks the text for the current inner width. It then stacks
 * new labels top to bottom and centers the panel vertically. setForeground and setAlignment only
 * store values, which take effect at the next doLayout; empty text removes all labels.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MultilineLabel extends JComponent {

    private JPanel box;
    private Vector labels;

    private String text;
    private int alignment;
    /**
     * Kept apart from the component's own foreground, which setForeground here never changes; each
     * label is given this color when it is built.
     */
    private Color textColor;

    public MultilineLabel (String text)
    {
        box = new JPanel();
        box.setLayout(null);
        add(box);

        labels = new Vector();
        this.text = text;

        setFont(new Font("SansSerif", Font.PLAIN, 12));
        alignment = SwingConstants.CENTER;
        textColor = SystemColor.textText;
    }

    public void setForeground(Color fg)
    {
        textColor = fg;
    }

    public void setAlignment(int alignment)
    {
        this.alignment = alignment;
    }

    public void setText(String text)
    {
        // test for change
        if (CommonFunction.stringsAreEqual (this.text, text)) {
            return;
        }

        // change and repaint
        this.text = text;

        if (!CommonFunction.isEmptyString(text)) {
            doLayout();
        } else {
            // Removing the labels at once matters because doLayout skips empty text and would
            // leave the old lines visible.
            box.removeAll();
            labels.removeAllElements();
            repaint();
        }
    }

    public String getText()
    {
        return text;
    }

    public void doLayout()
    {
        if (!CommonFunction.isEmptyString(text)) {
            // delete all labels from panel
            int count = labels.size();
            for ( int i = 0; i < count; i++ ) {
                JLabel label = (JLabel)labels.elementAt(i);
                box.remove(label);
            }
            labels.removeAllElements();

            // set size of the panel
            Insets insets = getInsets();
            int width = getWidth() - (insets.left + insets.right);
            int height = 0;
            int y = 0;

            // get new labels for text
            Font font = getFont();
            // Lines are broken 10 pixels narrower than the label width, which leaves slack inside
            // each label.
            BreakableText bt = new BreakableText(text, font, width - 10);

            int lineCount = bt.getLineCount();
            JLabel label = null;
            for ( int j = 0; j < lineCount; j++ ) {
                label = new JLabel(bt.getLine(j));
                labels.addElement(label);
                label.setOpaque(true);
                label.setForeground(textColor);
                label.setFont(font);
                label.setHorizontalAlignment(alignment);
                label.setSize(width, label.getPreferredSize().height);
                // Only the last label's height survives the loop, so the panel height assumes that
                // all lines share it. Three lines of 16 pixels give a 48-pixel panel.
                height = label.getHeight();
                label.setLocation(0, y);
                box.add(label);
                y += height;
            }
            box.setSize(width, height * lineCount);
            box.doLayout();

            // A 100-pixel-tall component with a 48-pixel panel gives top 26; the value turns
            // negative when the panel is taller than the component.
            int top = (getHeight() - box.getHeight()) / 2;
            box.setLocation(insets.left, top);
        }
        super.doLayout();
    }
}
