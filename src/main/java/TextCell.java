/*
 * Shows one text label that fills a composite cell and switches between a regular and a bold font
 * when the cell is active, and between normal and highlight colours when it is selected. A null
 * text at construction marks the cell as a divider. doLayout, setLabelFont, setHorizontalAlignment
 * and isDraggable each check that flag, so the divider keeps its italic centred hint, fills the
 * whole cell and cannot be dragged. setActive and setSelected both apply their change through
 * updateAppearance.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Draggable one-line text cell of a DragMatrix. A cell built with a null text is the
 * divider row, which stays in place and shows an italic centred hint.
 */
public class TextCell extends CompositeCell {

	private JLabel textLabel;
	private Font regularLabelFont;
	private Font boldLabelFont;
	private int margin;
	private boolean isActive;
	private boolean isDraggable;
	private boolean isDivider;
	private Color normalBackgroundColor;

	public TextCell(String text) {
		setLayout(null);
		setOpaque(true);
		isSelectable = true;
		isDraggable = true;
		isDivider = (text == null);
		// Taken before any selection, so that deselecting can bring back this background.
		normalBackgroundColor = getBackground();

		textLabel = new JLabel(text);
		textLabel.setForeground(SystemColor.controlText);
		regularLabelFont = new Font("SansSerif", Font.PLAIN, 12);

		if (isDivider) {
			// the divider row; callers listing columns set their own text
			regularLabelFont = new Font(regularLabelFont.getName(), Font.ITALIC, regularLabelFont.getSize());
			textLabel.setText("Drag formats above this line");
			textLabel.setHorizontalAlignment(SwingConstants.CENTER);
		}
		textLabel.setFont(regularLabelFont);
		// Built after the divider branch, so for a divider it takes the italic font's name and
		// size, but it is never shown on a divider.
		boldLabelFont = new Font(regularLabelFont.getName(), Font.BOLD, regularLabelFont.getSize());
		// Sized only to its text for now; doLayout later stretches it to the cell.
		textLabel.setSize(textLabel.getPreferredSize());
		textLabel.setLocation(0, 0);
		add(textLabel);
	}

	public void setLabelText(String text) {
		textLabel.setText(text);
		doLayout();
		repaint();
	}

	public String getText() {
		return textLabel.getText();
	}

	/**
	 * Returns the label text, which callers match against their data.
	 */
	public String toString() {
		return textLabel.getText();
	}

	public void setLabelFont(Font font) {
		// A divider stays italic whatever font is passed in.
		if (isDivider)
			regularLabelFont = new Font(font.getName(), Font.ITALIC, font.getSize());
		else
			regularLabelFont = font;
		boldLabelFont = new Font(font.getName(), Font.BOLD, font.getSize());
		textLabel.setFont((isActive && !isDivider) ? boldLabelFont : regularLabelFont);
		doLayout();
	}

	public void setMargin(int margin) {
		// Takes effect at the next doLayout, since nothing is laid out here.
		this.margin = margin;
	}

	public void setHorizontalAlignment(int align) {
		if (!isDivider)
			textLabel.setHorizontalAlignment(align);
	}

	public void setCellHeight(int height) {
		super.setCellHeight(height);
		doLayout();
	}

	public void doLayout() {
		super.doLayout();
		if (isDivider) {
			textLabel.setLocation(0, 0);
			textLabel.setSize(getSize());
		}
		else {
			textLabel.setLocation(margin, 0);
			// For example, a cell 100 wide with margin 8 puts the label at x 8 and makes it 92
			// wide; a margin wider than the cell gives a width of 0.
			textLabel.setSize(Math.max(getWidth() - margin, 0), getHeight());
		}
	}

	public void setDraggable(boolean draggable) {
		isDraggable = draggable;
	}

	public boolean isDraggable() {
		// A divider is never draggable, whatever setDraggable stored.
		return isDraggable && !isDivider;
	}

	/**
	 * An active cell (one in use, above the divider) shows its text in bold.
	 */
	public void setActive(boolean active) {
		isActive = active;
		updateAppearance();
	}

	public boolean isActive() {
		return isActive;
	}

	public void setSelected(boolean selected) {
		super.setSelected(selected);
		updateAppearance();
	}

	private void updateAppearance() {
		boolean active = isActive && !isDivider;
		textLabel.setFont(active ? boldLabelFont : regularLabelFont);
		if (isSelected) {
			textLabel.setForeground(SystemColor.textHighlightText);
			setBackground(SystemColor.textHighlight);
		}
		else {
			textLabel.setForeground(SystemColor.controlText);
			setBackground(normalBackgroundColor);
		}
		repaint();
	}
}
