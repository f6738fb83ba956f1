/*
 * A PlainCell for open-item rows that can show a splinter button and make its icon draggable. The
 * button lives in the cell's parent, not in the cell, so doLayout places it in the parent's
 * coordinates, offset by the cell's position. setController should come before the icon is set,
 * because prepareForDragging only creates the drag recognizer when a browser is present. Clicks on
 * the button go to browser.showLinks.
 */
import java.awt.Insets;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class OpenItemCell extends PlainCell implements ActionListener
{ 
    private JButton button;
    private Icon originalIcon;
    private DraggingListBrowser browser;
    private DragGestureRecognizer dgr;
    
    public OpenItemCell(String aText)
    {
        super(aText);
    }
    
    public void setController(DraggingListBrowser aBrowser)
    {
        browser = aBrowser;
    }

    /**
     * Creates the button only once and needs a non-null parent; passing false removes the button
     * from the parent and repaints the area it covered.
     */
    public void setSplniterButtonShown(boolean aFlag)
    {
        if (aFlag && button == null) {
            button = new JButton(ResourceLocator.getIcon("splinter.gif"));
            Insets margin = new Insets(0,0,0,0);
            button.setMargin(margin);
            button.setRequestFocusEnabled(false);
            button.setSize(button.getPreferredSize());   
            button.addActionListener(new ListenerWeakReference(this));
            // Index 0 puts the button first among the parent's children, so Swing paints it above
            // its siblings, such as this cell.
            getParent().add(button,0);
            ContextSensitiveHelpManager.addHelpFile(button,"TXOpenItemSplinter.rtf");
        } else {
            if (!aFlag && button != null) {
                getParent().remove(button);
                paintImmediately(button.getX(), button.getY(), 
                                 button.getWidth(), button.getHeight());
                button = null;
            }
        }
    }

    public boolean isSplniterButtonShown()
    {
        return (button != null);
    }

    /**
     * iconPanel's bounds are relative to its own parent, so aPoint must be in that same coordinate
     * space.
     */
    public boolean isIconHit(Point aPoint)
    {
        findComponentAt(aPoint);
        if (iconPanel != null)
            return iconPanel.getBounds().contains(aPoint);     
        else
            return false;
    }

    public void setIcon(Icon aIcon)
    {
        super.setIcon(aIcon);
        // Remembered so that setTemporaryIcon(null) can bring it back.
        originalIcon = aIcon;
        prepareForDragging();
    }
    
    /**
     * Shows an icon without replacing originalIcon; passing null restores the original icon,
     * reapplies iconAlignment when there is one, and lays out again.
     */
    public void setTemporaryIcon(Icon aIcon)
    {
        super.setIcon(aIcon);
        if (aIcon == null) {
            super.setIcon(originalIcon);
            if (originalIcon != null)
                super.setIconPosition(iconAlignment);
            doLayout();
        }
    }
    
    public void setIconPosition(int aPosition)
    {
        super.setIconPosition(aPosition);
        if (iconPanel != null) {
            ContextSensitiveHelpManager.addHelpFile(this,"TXPrimaryOpenItem.rtf"); 
            iconPanel.setToolTipText("Marks primary item in Group");
        }
        // Brings the drag recognizer in line with whether iconPanel is now present.
        prepareForDragging();
    }

    /**
      * Installs a drag gesture recognizer on the icon panel, or removes
      * it once the icon panel is gone.
      */
    protected void prepareForDragging()
    {
        // The browser is both a precondition and the drag gesture listener, so nothing happens
        // without it.
        if (browser != null) {
            if (dgr == null && iconPanel != null)
                dgr = DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(iconPanel,
                        DnDConstants.ACTION_MOVE, browser);
            else if (dgr != null && iconPanel == null) {
                dgr.setComponent(null);
                dgr = null;
            }
        }
    }

    public void doLayout()
    {
        super.doLayout();
        if (button != null) {
            int buttonOffset = 0;
            int iconPosition = 0;
            if (iconPanel != null) {
                iconPosition = iconPanel.getWidth() + 2;
            }
            // With LEFT alignment the button sits at the right edge, short of the icon width plus
            // 2: a cell 200 wide with a 20-wide button and a 16-wide icon gives offset 162. With
            // RIGHT alignment it sits just past the icon, and other alignments give offset 0.
            switch(getHorizontalAlignment()) {
                case SwingConstants.LEFT:
                    buttonOffset = getWidth() - button.getWidth() 
                                   - iconPosition;
                    break;
                case SwingConstants.RIGHT:
                    buttonOffset = iconPosition;
                    break;
            }
            // Because the button is stretched to the cell's height, the centering term below works
            // out to 0.
            button.setSize(button.getWidth(), getHeight());
            button.setLocation(getX()+buttonOffset,
                               getY() + (getHeight() - button.getHeight())/2);
        }
    }

    /**
     * A splinter-button click asks the controlling browser to show the links for this cell.
     */
    public void actionPerformed(ActionEvent theEvent)
    {
        browser.showLinks(this);   
    }
    
}
