import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * The MarginedLabel class is a general-purpose Java component which holds a label positioned with some
 * margin.
 *
 */
public class MarginedLabel extends javax.swing.JComponent {

    /**
     * Horizontal margin
     */
    private int margin = 0;

    /**
     * Minimum width
     */
    private int minWidth = 0;

    /**
     * Preferred height
     */
    private int preferredHeight;

    /**
     * Label which is hold by this component
     */
    private javax.swing.JLabel label;

    /**
     * Title of the label
     */
    private String title;

    /**
     * Text color of the label
     */
    private java.awt.Color textColor;

    /**
     * Sample label to compute the preferred height basing on the border
     */
    private static JLabel sampleLabel = new JLabel("A");

    public MarginedLabel() {
        /**
         * Create and add the internal label
         */
        label = new javax.swing.JLabel();
        add(label);
        textColor = label.getForeground();
    }

    /**
     * Instantiates a MarginedLabel with the given label
     *
     * @param title specifies the text label for the field
     */
    public MarginedLabel(String title) {
        this.title = title;
        label = new javax.swing.JLabel();
        add(label);
        if (title != null) {
            label.setText(title);
        }
        textColor = label.getForeground();
    }

    /**
     * @param border Border
     */
    public void setBorder(Border border) {
        super.setBorder(border);
        sampleLabel.setBorder(border);
        sampleLabel.setFont(label.getFont());
        preferredHeight = sampleLabel.getPreferredSize().height;
    }

    /**
     * @param margin int
     */
    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * Sets the minimum width for the label
     *
     * @param minWidth int
     */
    public void setMinimumWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    /**
     * Returns the minimum width of the label
     *
     * @return int
     */
    public int getMinimumWidth() {
        return minWidth;
    }

    /**
     * @return java.awt.Dimension
     */
    public Dimension getPreferredSize() {
        /**
         * Compute a preferred size for the label
         */
        sampleLabel.setFont(label.getFont());
        Dimension size = (Dimension) label.getPreferredSize().clone();
        size.width += margin;
        size.height = preferredHeight;
        return size;
    }

    /**
     * Sets new text for the label
     *
     * @param value value string
     */
    public void setText(String value) {
        title = value;
        label.setText(value);
    }

    /**
     * Sets the component size
     *
     * @param width  component width
     * @param height component height
     */
    public void setSize(int width, int height) {
        super.setSize(width, height);
        label.setSize(width - margin, height);
        setLabelLocation();
    }

    /**
     * Sets the component size
     *
     * @param dim specifies object to set the component size from
     */
    public void setSize(Dimension dim) {
        super.setSize(dim);
        label.setSize(dim.width - margin, dim.height);
        setLabelLocation();
    }

    /**
     * Sets the label text font
     *
     * @param font java.awt.Font
     */
    public void setFont(Font font) {
        if (label != null) {
            label.setFont(font);
            sampleLabel.setBorder(getBorder());
            sampleLabel.setFont(font);
            preferredHeight = sampleLabel.getPreferredSize().height;
        }
    }

    /**
     * @param alignment int
     */
    public void setHorizontalAlignment(int alignment) {
        label.setHorizontalAlignment(alignment);
    }

    /**
     * @param c java.awt.Color
     */
    public void setForeground(Color c) {
        if (label != null) {
            label.setForeground(c);
        }
    }

    /**
     * @param c java.awt.Color
     */
    public void setBackground(Color c) {
        super.setBackground(c);
        if (label != null) {
            label.setBackground(c);
        }
    }

    /**
     * Locates the internal label and corrects the size based on internal borders and margin
     */
    public void doLayout() {
        label.setSize(getWidth() - margin, getHeight());
        setLabelLocation();
        super.doLayout();
    }

    /**
     * Locates the internal label
     */
    private void setLabelLocation() {
        /**
         * Position the label
         */
        switch (label.getHorizontalAlignment()) {
            case SwingConstants.RIGHT: {
                label.setLocation(0, 0);
                break;
            }
            default: {
                label.setLocation(margin, 0);
                break;
            }
        }
    }
}
