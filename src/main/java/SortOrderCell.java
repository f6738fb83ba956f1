import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class SortOrderCell extends CompositeCell
	implements ActionListener {

	private JLabel textLabel;
	private JButton sortButton;
	private Font regularLabelFont;
	private Font boldLabelFont;
	private int cellType;  // NOT_SORT_TYPE or SORT_TYPE
	private int sortOrder;  // ASCENDING or DESCENDING
	private int margin;
	private boolean isActive;
	private SortOrderCellListener delegate;
	private Color normalBackgroundColor;
	private SortOrderData packet;
	private ImageIcon upArrow;
	private ImageIcon downArrow;

	public SortOrderCell(SortOrderData packet, SortOrderCellListener delegate) {
		this.packet = packet;
		isActive = packet.isSort();
		sortOrder = packet.sortOrder();
		this.delegate = delegate;
		setLayout(null);
		setOpaque(true);

		textLabel = new JLabel(packet.userName());

		Image image = ResourceLocator.getImage("UpArrow.gif");
		upArrow = new ImageIcon(image);
		image = ResourceLocator.getImage("DownArrow.gif");
		downArrow = new ImageIcon(image);
		sortButton = new JButton((sortOrder == SortOrderData.ASCENDING) ? upArrow : downArrow);
		sortButton.setForeground(Color.lightGray);
		sortButton.addActionListener(new ListenerWeakReference(this));
		sortButton.setOpaque(true);
		sortButton.setRequestFocusEnabled(false);

		regularLabelFont = new Font("SansSerif", Font.PLAIN, 12);
		textLabel.setForeground(SystemColor.controlText);

		// We now have all the components that might be a part of a SortOrderCell.
		// Add only the ones that will be visible
		add(textLabel);

		cellType = packet.cellType();

		if (cellType == SortOrderData.NOT_SORT_TYPE) { // If this is the NOT_SORT_TYPE...
			// then put up the "Drag field above this line" cell.
			regularLabelFont = new Font(regularLabelFont.getName(), Font.ITALIC, regularLabelFont.getSize());
			textLabel.setFont(regularLabelFont);
			textLabel.setText("Drag field above this line");
			textLabel.setHorizontalAlignment(SwingConstants.CENTER);
			Dimension size = textLabel.getPreferredSize();
			textLabel.setSize(size);
			textLabel.setLocation(0, 0);
			return;
		}

		// This is a sortable field
		textLabel.setFont(regularLabelFont);
		boldLabelFont = new Font(regularLabelFont.getName(), Font.BOLD, regularLabelFont.getSize());
		normalBackgroundColor = getBackground();
		add(sortButton);
		sortButton.setVisible(false);
		packet.dataType();

		Dimension size = textLabel.getPreferredSize();
		textLabel.setSize(size);
		textLabel.setLocation(0, 0);

		size = getSize();
		size.height = 18;
		setPreferredSize(size);

		if (isActive)
			setActive(true);
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public void setLabelFont(Font font) {
		if (cellType == SortOrderData.NOT_SORT_TYPE)
			regularLabelFont = new Font(font.getName(), Font.ITALIC, font.getSize());
		else {
			regularLabelFont = font;
			boldLabelFont = new Font(font.getName(), Font.BOLD, font.getSize());
		}

		textLabel.setFont((isActive && cellType == SortOrderData.SORT_TYPE) ? boldLabelFont : regularLabelFont);
	}

	/**
	 * Sets the text label's horizontal alignment.
	 *
	 * @param align
	 */
	public void setHorizontalAlignment(int align) {
			textLabel.setHorizontalAlignment(align);
	}

	public void setForeground(Color color) {
		if (textLabel != null)
			textLabel.setForeground(color);
	}

	/**
	 * Returns the preferred width we'd like the label to be.  This is based on the
	 * preferred width of the text label's preferred size,
	 * the Bold version of the font since that's what we might use, and any margin
	 * value that's been set.
	 *
	 * @return int
	 */
	public int getLabelWidth() {
		int width;

		if (cellType == SortOrderData.NOT_SORT_TYPE)
			width = 0;
		else {
			Font f = textLabel.getFont();
			textLabel.setFont(boldLabelFont);
			width = textLabel.getPreferredSize().width + margin;
			textLabel.setFont(f);
		}
		return width;
	}

	public void setCellHeight(int aValue) {
		super.setCellHeight(aValue);
		int y = (aValue - textLabel.getHeight()) / 2;
		textLabel.setLocation(margin, y);
		y = (aValue - sortButton.getHeight()) / 2 + 1;
		int x = getWidth() - sortButton.getWidth();
		sortButton.setLocation(x, y);
	}

	public void doLayout() {
		super.doLayout();

		if (cellType == SortOrderData.NOT_SORT_TYPE)
			textLabel.setSize(getSize());
		else { // A normal sortable field
			textLabel.setLocation(margin, 0);
			Font lastFont = textLabel.getFont();
			textLabel.setFont(boldLabelFont);
			Dimension labelSize = textLabel.getPreferredSize();
			textLabel.setSize(labelSize);
			textLabel.setFont(lastFont);
			Dimension buttonSize = new Dimension(getHeight(), getHeight());
			buttonSize.width -= 3;
			buttonSize.height -= 3;
			sortButton.setPreferredSize(buttonSize);
			sortButton.setSize(buttonSize);
			int x = getWidth() - sortButton.getWidth();
			sortButton.setLocation(x, 2);
		}
	}

	public boolean isDraggable() {
		return (cellType == SortOrderData.SORT_TYPE);
	}

	public int type() {
		return cellType;
	}

	public void setActive(boolean showButton) {
		isActive = showButton;

		if (cellType == SortOrderData.SORT_TYPE) {
			packet.setSort(isActive);

			if (isActive) {
				textLabel.setFont(boldLabelFont);
				textLabel.setForeground(Color.white);
				setBackground(Color.gray);
			}
			else {
				textLabel.setFont(regularLabelFont);
				textLabel.setForeground(Color.black);
				setBackground(normalBackgroundColor);
			}

			sortButton.setVisible(isActive);
			repaint();
		}
	}

	public boolean isActive() {
		return isActive;
	}

	public void actionPerformed(ActionEvent e) {
		JButton o = (JButton) e.getSource();
		int oldOrder = sortOrder;

		if (o.getIcon() == upArrow) {
			o.setIcon(downArrow);
			sortOrder = SortOrderData.DESCENDING;
		}
		else {
			o.setIcon(upArrow);
			sortOrder = SortOrderData.ASCENDING;
		}

		if (isActive && delegate != null) { // We're a sortable field so let the delegate know we've changed (the sort order)
			if (!delegate.cellContentsChanged(this)) // Change not allowed
				setSortOrder(oldOrder);
		}
	}

	public SortOrderData packet() {
		return packet;
	}

	public void setSortOrder(int order) {
		switch (order) {
			case SortOrderData.ASCENDING:
				sortButton.setIcon(upArrow);
				break;
			case SortOrderData.DESCENDING:
				sortButton.setIcon(downArrow);
		}

		sortOrder = order;
	}

	public int sortOrder() {
		return sortOrder;
	}

}
