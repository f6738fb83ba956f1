/*
 * A Swing panel acting as a Cell that holds child components and keeps selectable, selected and
 * dragged flags. While it is dragged, it paints a sunken gray block over its visible area instead
 * of its children. repaintInCache renders the real contents into an offscreen image and hands it
 * to a CacheWindow. getImage captures whatever paint currently draws. The text, margin, alignment
 * and listener methods do nothing.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.JPanel;

public class CompositeCell extends JPanel implements Cell {
protected boolean isDragged = false;
protected boolean isSelectable = false;
protected boolean isSelected = false;

// default implementation of Cell interface
public void setSelectable(boolean selectable) {isSelectable = selectable;}

public boolean isSelectable() {return isSelectable;}

public void setSelected(boolean selected) {isSelected = selected;}

public boolean isSelected() {return isSelected;}

public boolean isActive() {return true;}

public void repaintInCache(CacheWindow cache) {
Rectangle visRect = getVisibleRect();
Image image = createImage(visRect.width, getHeight());
Graphics g = image.getGraphics();
// Calls the panel's own painting and skips the override below, so the cached image shows the
// children even while the cell is dragged.
super.paint(g);
// paint black border around cell representation
g.setColor(Color.black);
// With a visible width of 100 the image spans x 0 to 99, so the vertical edges at -1 and 101 fall
// outside it and only the top and bottom lines show.
g.drawRect(-1, visRect.y,
	   visRect.width + 2, visRect.height - 1);
cache.setCachedImage(image);
cache.setVisible(true);
g.dispose();
}

public void setDragged(boolean dragged) {
// Repaints only when the flag really changes.
if (dragged != isDragged) {
	isDragged = dragged;
	repaint();
	}
}

public void addCellListener(CellListener cl) {}

public void setMargin(int margin) {}

public String getText() { return null;}

public void setText(String text) {}

public void setHorizontalAlignment(int alignment) {}

public Color getForeground() {return SystemColor.controlText; }

public Image getImage() {
	Image image = createImage(getWidth(), super.getHeight());
	Graphics g = image.getGraphics();
	// Goes through the overridden paint, so a dragged cell yields the gray placeholder.
	paint(g);
	g.dispose();
	return image;
	}

public void paint(Graphics g) {
if (isDragged) {
	g.setColor(Color.gray);
	Rectangle r = getVisibleRect();
	g.fill3DRect(r.x, r.y, r.width, r.height, false);
	}
 else super.paint(g);
}

public int getEffectiveHeight() {
return getHeight();
}

public int getEffectiveY() {
return getY();
}

public int yCorrection() { return 0;
}

public void setCellHeight(int height) {
setSize(getWidth(), height);
}

public boolean isDraggable() {return true;}

public CompositeCell getSubstitute() {return this;}
}
