/*
 * Draws a selectable list cell whose text, font, colors and enabled state live in an inner JLabel,
 * with optional icons shown in a separate panel. Every resize path calls doLabelLayout, which
 * insets the label by the margin and, when an icon panel exists, reruns doLayout to place it left
 * or right. Calling setIcons and then setIconPosition moves the icons out of the label into that
 * panel, and setIcon with null removes the panel again. paint picks selection-dependent colors and
 * fills the whole bounds when selected.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PlainCell
				extends JComponent
				implements Cell {
	protected boolean isSelected;
	protected boolean isSelectable;
	protected boolean isColoringEnabled;
	/**
	 * Holds a single listener; addCellListener replaces any earlier one.
	 */
	protected CellListener delegate;
	protected int margin, iconAlignment;
	protected Icon icons[];
	protected JPanel iconPanel;
	protected JLabel label;
	protected Color normalTextColor;

	public PlainCell(String contents) {
		super();
		label = new JLabel(contents);
		add(label);
		isSelected = false;
		isSelectable = true;
		isColoringEnabled = true;
		iconAlignment = SwingConstants.LEFT;
		// This goes through the override below, so the font is set on the label.
		setFont(new Font("SansSerif", Font.PLAIN, 12));
	}

	public void addCellListener(CellListener listener) {
		delegate = listener;
	}

	public void setSelectable(boolean flag) {
		isSelectable = flag;
	}

	public boolean isSelectable() {
		return isSelectable;
	}

	public void setColoringEnabled(boolean flag) {
		isColoringEnabled = flag;
	}

	public boolean isColoringEnabled() {
		return isColoringEnabled;
	}

	public void setCellHeight(int height) {
		setSize(getWidth(), height);
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}
	
	public int getMargin() {
		return margin;
	}

	public void setText(String text) {
		label.setText(text);
	}

	public String getText() {
		return label.getText();
	}

	public void setHorizontalAlignment(int alignment) {
		label.setHorizontalAlignment(alignment);
	}

	public void setHorizontalTextPosition(int alignment) {
		label.setHorizontalTextPosition(alignment);
	}

	public int getHorizontalTextPosition() {
		return label.getHorizontalTextPosition();
	}
	
	public int getHorizontalAlignment() {
		return label.getHorizontalAlignment();
	}

	public Icon getIcon() {
		return label.getIcon();
	}

	/**
	 * Only the label's enabled state changes; the component's own enabled flag is left as it is.
	 */
	public void setEnabled(boolean b) {
		label.setEnabled(b);
	}

	public boolean isEnabled() {
		return label.isEnabled();
	}

	public void setFont(Font font) {
		label.setFont(font);
	}

	public Font getFont() {
		return label.getFont();
	}

	public void setForeground(Color c) {
		label.setForeground(c);
	}

	public Color getForeground() {
		return label.getForeground();
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		label.setBackground(c);
	}

	public void setNormalTextColor(Color c) {
		normalTextColor = c;
	}

	/**
	 * Any pending icons array is dropped. With a null icon, an existing panel is removed and its
	 * area is repainted, shifted by minus margin for left alignment or plus margin otherwise. The
	 * panel reference is then cleared.
	 */
	public void setIcon(Icon icon) {
		label.setIcon(icon);
		icons = null;
		if ((icon == null) && (iconPanel != null)){
			remove(iconPanel);	// the icon panel goes away, so erase
								// its part of the cell by hand.
			int dx = (iconAlignment == SwingConstants.LEFT) ? -margin : margin;
			paintImmediately(iconPanel.getX() + dx, iconPanel.getY(),
							iconPanel.getWidth(), iconPanel.getHeight());
			iconPanel = null;
		}
	}
	
	public void setIcons(Icon[] icons) {
		this.icons = icons;
	}

	/**
	 * Opacity follows every call, but a repaint happens only when the state actually changes.
	 */
	public void setSelected(boolean state) {
		setOpaque(state);
		if (state != isSelected) {
			isSelected = state;
			repaint();
		}
	}

	/**
	 * Builds the icon panel from the icons array if one was set, otherwise from the label's
	 * current icon. It then clears both, so the icons appear only in the panel; call setIcons
	 * before this.
	 */
	public void setIconPosition(int alignment) {
		iconAlignment = alignment;
		if (iconPanel != null) {
			remove(iconPanel);
		}
		iconPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		iconPanel.setOpaque(false);
		if (icons != null) {
			JLabel jLabel;
			int i, count = icons.length;
			for (i=0; i<count; i++) {
				jLabel = new JLabel(icons[i]);
				jLabel.setSize(jLabel.getPreferredSize());
				iconPanel.add(jLabel);
			}
		} else {
			JLabel jLabel = new JLabel(getIcon());
			jLabel.setSize(jLabel.getPreferredSize());
			iconPanel.add(jLabel);
		}
		iconPanel.setSize(iconPanel.getPreferredSize());
		add(iconPanel);
		label.setIcon(null);
		icons = null;
	}
	
	public void setSize(int width, int height) {
		super.setSize(width, height);
		doLabelLayout();
	}

	public void setSize(Dimension size) {
		super.setSize(size);
		doLabelLayout();
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		doLabelLayout();
	}

	public void setBounds(Rectangle rect) {
		super.setBounds(rect);
		doLabelLayout();
	}
	
	protected void doLabelLayout() {
		// The label is margin narrower than the cell: width 100 with margin 4 gives 96, placed at
		// x 4, unless right-aligned, when it sits at x 0 and the gap falls on the right.
		label.setSize(getWidth()-margin, getHeight());
		switch (getHorizontalAlignment()) {
			case SwingConstants.RIGHT:
				label.setLocation(0, 0);
				break;
			default:
				label.setLocation(margin, 0);
				break;
		}
		if (iconPanel != null) {
			doLayout();
		}
	}

	public void doLayout() {
		label.setSize(getWidth()-margin, getHeight());
		switch (getHorizontalAlignment()) {
			case SwingConstants.RIGHT:
				label.setLocation(0, 0);
				break;
			default:
				label.setLocation(margin, 0);
				break;
		}
		super.doLayout();
		if (iconPanel != null) {
			int x = 0;
			// LEFT puts the panel at margin, RIGHT ends it margin from the right edge, and any
			// other value puts it at x 0. It is centered vertically, so height 20 and panel height
			// 16 give y 2.
			switch (iconAlignment) {
				case SwingConstants.LEFT:
					x = margin;
					break;
				case SwingConstants.RIGHT:
					x = getWidth() - iconPanel.getWidth() - margin;
					break;
			}
			iconPanel.setLocation(x, (getHeight() - iconPanel.getHeight())/2);
			iconPanel.doLayout();
		}
	}
	
	public void paint(Graphics g) {
		// A normal text color fixes the foreground while the background still follows selection;
		// with no such color and coloring disabled, the colors are left untouched.
		if (normalTextColor != null) {
			setBackground(isSelected ? SystemColor.textHighlight :
														SystemColor.control);
			setForeground(normalTextColor);
		} else if (isColoringEnabled) {
			setBackground(isSelected ? SystemColor.textHighlight :
														SystemColor.control);
			setForeground(isSelected ? SystemColor.textHighlightText :
														SystemColor.textText);
		}
		// When selected, the whole cell is filled with the label background before the children
		// paint.
		if (isSelected) {
			Rectangle bounds = getBounds();
			g.setColor(label.getBackground());
			g.fillRect(0, 0, bounds.width, bounds.height);
		}
		super.paint(g);
	}

	public boolean isSelected() {
		return isSelected;
	}

	public JLabel getLabel() {
		return label;
	}
}
