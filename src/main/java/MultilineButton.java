/*
 * Shows a button title on several lines when it is too wide for the button. doLayout measures one
 * row with a JLabel in the button's font, then setTitle breaks the title at the button width. One
 * line is set as plain text with zero margin; several lines become HTML paragraphs in a smaller
 * font, centered when the horizontal alignment is CENTER.
 */
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class MultilineButton extends JButton {

    /**
     * Holds the raw title, because the text actually set on the JButton may be HTML built from it.
     */
    private String title;

    private Matrix titleView;

    private static JWindow cacheWindow;

    public MultilineButton(String title)
    {
        // create offscreen cache window
        cacheWindow = new JWindow();
        cacheWindow.setLocation(-1000, -1000);

        setMargin (new Insets (0,5,0,5));

        titleView = new Matrix(0,0,15,null);

        this.title = title;

    }

    public void setText(String title)
    {
        // test for change
        if (CommonFunction.stringsAreEqual (this.title, title)) {
            return;
        }

        // change and repaint
        this.title = title;

        // An empty title triggers no layout here, so the old rendered text stays until the next
        // doLayout clears it.
        if (!CommonFunction.isEmptyString(title))
            doLayout();

    }

    public String getTitle()
    {
        return title;
    }

    public void doLayout()
    {
        super.doLayout();

        if (!CommonFunction.isEmptyString(title)) {
            JLabel label = new JLabel(title);
            label.setFont(getFont());
            int rowHeight = label.getPreferredSize().height;

            titleView.setCellHeight(rowHeight);

            setTitle();
        }
        else
            super.setText("");
    }

    public void setTitle()
    {
        getBorder().getBorderInsets(this);
        int width = getWidth();

        titleView.removeAllCells();
        titleView.setAlignment(getHorizontalAlignment());
        BreakableText bt = new BreakableText(title, getFont(), width);
        int lineCount = bt.getLineCount();

        if ( lineCount == 1 ) {
            setMargin (new Insets(0,0,0,0));
            super.setText(title);
            return;
        }
        // For three centered lines a, b and c, the result is "<html><font size =
        // -1><CENTER><p>a</p><p>b</p><p>c</p></font></CENTER>".
        String alignStart = null;
        if ( getHorizontalAlignment() == JLabel.CENTER)
            alignStart = "CENTER";

        // wrap the broken lines into HTML paragraphs
        String html = "<html><font size = -1>" + (alignStart == null ? "" : "<" + alignStart + ">");
        for ( int i = 0; i < lineCount; i++ ) {
            html += "<p>" + bt.getLine(i) + "</p>";
        }
        html += "</font>" + (alignStart == null ? "" : "</" + alignStart + ">");

        super.setText(html);
    }
}
