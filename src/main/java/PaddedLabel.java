/*
 * A JPanel with no layout manager that wraps a JLabel and pads it by margin pixels. Text, font,
 * colors and alignment are passed on to the inner label. The label != null checks cover calls that
 * the JPanel constructor makes before label is assigned. doLayout sizes and positions the label by
 * hand, using margin and the label's alignment.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PaddedLabel extends JPanel
{

    private int margin = 0;
    private JLabel label;
    
    public PaddedLabel()
    {
        super();
        setLayout(null);
        label = new JLabel();
        add(label);
    }
    
    public PaddedLabel(String aTitle)
    {
        super();
        setLayout(null);
        label = new JLabel();
        add(label);
        if (aTitle != null)
            label.setText(aTitle);
    }
    
    public void setOpaque(boolean aFlag)
    {
        if (label != null)
            label.setOpaque(aFlag);
        
        super.setOpaque(aFlag);
    }
    
    /**
     * Only stores the value; the caller must revalidate for the new padding to take effect.
     */
    public void setMargin(int aMargin)
    {
        margin = aMargin;
    }
    
    public Dimension getPreferredSize()
    {
        // Cloned so that widening the result does not change the label's own preferred size.
        // Example: a label 80 wide with margin 5 gives 90.
        Dimension size = (Dimension)label.getPreferredSize().clone();
        size.width += margin * 2;

        return size;
    }
    
    public void setText(String aText)
    {
        label.setText(aText);
    }

    public String getText()
    {
        return label.getText();
    }
    
    public void setFont(Font aFont)
    {
        if (label != null)
            label.setFont(aFont);
    }

    public void setHorizontalAlignment(int anAlignment)
    {
        label.setHorizontalAlignment(anAlignment);
    }

    public void setForeground(Color aColor)
    {
        if (label != null)
            label.setForeground(aColor);
    }

    public void setBackground(Color aColor)
    {
        super.setBackground(aColor);
        
        if (label != null)
            label.setBackground(aColor);
    }

    public void doLayout()
    {
        // The label is margin narrower than the panel: at width 90 with margin 5 it is 85 wide,
        // placed at x 5 for left-style alignment or at x 0 for RIGHT, which leaves the gap on the
        // right.
        label.setSize(getWidth() - margin, getHeight());
        setLabelLocation();
        
        super.doLayout();
    }
    
    private void setLabelLocation()
    {
        switch (label.getHorizontalAlignment()) {
        case SwingConstants.RIGHT:
            label.setLocation(0, 0);
            break;
        default:
            label.setLocation(margin, 0);
            break;
        }
    }
    
}
