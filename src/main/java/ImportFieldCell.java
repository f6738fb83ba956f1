/*
 * A row in a draggable import list, either a separator cell (cell type 1) that shows an italic
 * centered prompt, or a field cell (type 0) with a name label, start, length and position number
 * boxes and, for date fields, a format list. Record type 0 uses the start and length boxes, type 1
 * the position box, and the boxes show only while the cell is active. Activating a field cell
 * bolds and grays it and writes the flag back to its SearchFieldData. There is no layout manager,
 * so setComponentWidth and setCellHeight place the children, and the getters read the typed values
 * back.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class ImportFieldCell
	extends CompositeCell
{

	private JLabel textLabel;
	private ValueTextField startLocationField;
	private ValueTextField lengthField;
	private ValueTextField positionField;
    private Font regularLabelFont;
	private Font boldLabelFont;
	private Font textFont;
	/**
	 * 1 marks the separator cell and 0 a draggable field cell; each branch in this class tests one
	 * of these two values.
	 */
	private int cellType;
	/**
	 * 0 selects the start-and-length layout, 1 the position layout; any other value leaves
	 * visibility as it was.
	 */
	private int recordType;
	private int dataType;
	private int margin;
	private boolean isActive;
	/**
	 * True for date fields (data type 0), which get the format list; the list is placed and shown
	 * only while this is set.
	 */
	private boolean isFormatUsed;
	private JComboBox formatPopUpList;
	private Color normalBackgroundColor;
	/**
	 * The browser's data vector holds this same object, and setActive writes the sort flag back
	 * into it.
	 */
	private SearchFieldData packet;
	
	public ImportFieldCell(SearchFieldData inPacket) {
		packet = inPacket;
		isActive = packet.isSort();
		// With no layout manager every child needs an explicit size and location, set here and in
		// setComponentWidth and setCellHeight.
		setLayout(null);
		setOpaque(true);

		regularLabelFont = new Font("SansSerif", Font.PLAIN, 12);
		textFont = regularLabelFont;
		textLabel = new JLabel(packet.userName());
		startLocationField = new ValueTextField();
			startLocationField.setDataType(2);
		lengthField = new ValueTextField();
			lengthField.setDataType(2);
		positionField = new ValueTextField();
			positionField.setDataType(2);
		formatPopUpList = new JComboBox();
			(formatPopUpList).setRequestFocusEnabled(false);
		startLocationField.setFont(textFont);
		lengthField.setFont(textFont);
		positionField.setFont(textFont);
		// All three boxes are 33 pixels wide, and setComponentWidth relies on this width when it
		// steps from one box to the next.
		Dimension size = new Dimension(33, startLocationField.getPreferredSize().height);
		startLocationField.setPreferredSize(size);
		startLocationField.setSize(size);
		lengthField.setPreferredSize(size);
		lengthField.setSize(size);
		positionField.setPreferredSize(size);
		positionField.setSize(size);
		textLabel.setForeground(SystemColor.controlText);
        add(textLabel);
		cellType = packet.cellType();
		dataType = packet.dataType();
		
		// Separator cell: only the prompt label is added, so the boxes and list never appear, and
		// setActive only stores the flag.
		if (cellType == 1) {
			regularLabelFont = new Font(regularLabelFont.getName(), Font.ITALIC, regularLabelFont.getSize());
			textLabel.setFont(regularLabelFont);
			textLabel.setText("Drag field above this line");
			textLabel.setHorizontalAlignment(SwingConstants.CENTER);
			Dimension tempSize = textLabel.getPreferredSize();
			textLabel.setSize(tempSize);
			textLabel.setLocation(0, 0);
		} else {
			textLabel.setFont(regularLabelFont);
			boldLabelFont = new Font(regularLabelFont.getName(), Font.BOLD, regularLabelFont.getSize());
			// Saved so setActive can restore it after the gray active background.
			normalBackgroundColor = getBackground();
			add(startLocationField);
			add(lengthField);
			add(positionField);
			add(formatPopUpList);
			startLocationField.setVisible(false);
			lengthField.setVisible(false);
			positionField.setVisible(false);
			formatPopUpList.setVisible(false);
			// Only data type 0 fills the list, using the format string of each DateFormatter from
			// DateFormatManager.
			switch (dataType) {
				case 0:
					Vector dateFormats = DateFormatManager.getDateFormats();
					for (int i = 0, n = dateFormats.size(); i < n; i++) {
						(formatPopUpList).addItem(((DateFormatter)dateFormats.elementAt(i)).format());
					}
					isFormatUsed = true;
					break;
				default:
					isFormatUsed = false;
					break;
			}
			
			formatPopUpList.setFont(textFont);
			formatPopUpList.setSize(formatPopUpList.getPreferredSize());
			// The width comes from the widest format item, and the height is pinned to 20 so
			// setCellHeight centers it like the boxes.
			formatPopUpList.setSize(formatPopUpList.getWidth(), 20);
			formatPopUpList.setLocation(0, 0);
			// Runs before the active check, so the boxes start hidden; setActive(true) below
			// reveals them for a packet already marked for sorting.
			setRecordType(0);
			Dimension tempSize = textLabel.getPreferredSize();
			textLabel.setSize(tempSize);
			textLabel.setLocation(0, 0);
			if (isActive) {
				setActive(true);
			}
		}

	}

	public void setLabelFont(Font inFont) {
		if (cellType == 1) {
			regularLabelFont = new Font(inFont.getName(), Font.ITALIC, inFont.getSize());
		} else {
			regularLabelFont = inFont;
			boldLabelFont = new Font(inFont.getName(), Font.BOLD, inFont.getSize());
		}
		// Only field cells switch to the bold font while active; a separator keeps the italic
		// font.
		textLabel.setFont((cellType == 0 && isActive) ? boldLabelFont : regularLabelFont);
	}

	public void setTextFieldFont(Font inFont) {
		textFont = inFont;
		startLocationField.setFont(inFont);
		lengthField.setFont(inFont);
		positionField.setFont(inFont);
	}

	public void setHorizontalAlignment(int inHorizontalPosition) {
		textLabel.setHorizontalAlignment(inHorizontalPosition);
	}

	public void setForeground(Color inColor) {
		if (textLabel != null)  textLabel.setForeground(inColor);
	}

	public void setRecordType(int inRecordType) {
		recordType = inRecordType;
		switch (recordType) {
			case 0:
				startLocationField.setVisible(isActive);
				lengthField.setVisible(isActive);
				positionField.setVisible(false);
				setFormatPopUpListLocation();
				break;
			case 1:
				startLocationField.setVisible(false);
				lengthField.setVisible(false);
				positionField.setVisible(isActive);
				// Non-date fields drop the format list here, while date fields keep it and move it
				// beside the position box.
				if (dataType != 0) {
					isFormatUsed = false;
				}
				setFormatPopUpListLocation();
				break;
		}
	}
	
	private void setFormatPopUpListLocation() {
		switch (recordType) {
			case 0:
				if (isFormatUsed) {
					// The list sits 10 pixels right of the length box: with a label width of 100
					// the length box ends at 176, so the list starts at 186.
					formatPopUpList.setLocation(lengthField.getX() + lengthField.getWidth() + 10, formatPopUpList.getY());
					formatPopUpList.setVisible(isActive);
				}
				break;
			case 1:
				if (isFormatUsed) {
					// The list sits 25 pixels right of the position box, which shares the start
					// box's x.
					formatPopUpList.setLocation(positionField.getX() + positionField.getWidth() + 25, formatPopUpList.getY());
					formatPopUpList.setVisible(isActive);
				}
				break;
		}	
	}

	public int getLabelWidth() {
		int width;
		if (cellType == 1) {
			// The separator reports zero so it never widens the shared label column.
			width = 0;
		} else {
			// measure with the bold font so the width fits the active state too
			Font saveFont = textLabel.getFont();
			textLabel.setFont(boldLabelFont);
			width = textLabel.getPreferredSize().width + margin;
			textLabel.setFont(saveFont);
		}
		return width;
	}


	public void setCellHeight(int inHeight) {
		super.setCellHeight(inHeight);
		// Centers each child vertically: a height of 21 and a 15-pixel label give y 3, and the
		// boxes and list get one extra pixel.
		int labelPosition = (inHeight - textLabel.getHeight()) / 2;
		textLabel.setLocation(margin, labelPosition);
		int pullDownPosition;
		pullDownPosition = ((inHeight - formatPopUpList.getHeight()) / 2) + 1;
		formatPopUpList.setLocation(formatPopUpList.getX(), pullDownPosition);
		int textBoxPosition = ((inHeight - startLocationField.getHeight()) / 2) + 1;
		startLocationField.setLocation(startLocationField.getX(), textBoxPosition);
		lengthField.setLocation(lengthField.getX(), textBoxPosition);
		positionField.setLocation(startLocationField.getX(), textBoxPosition);
		// Recomputes the list's x from the box positions and keeps its visibility in step with
		// isActive.
		setFormatPopUpListLocation();
	}

	public void setComponentWidth(int inWidth) {
	
		if (cellType == 1) {
			return;
		}

		textLabel.setSize(inWidth, textLabel.getHeight());
		// The boxes start 5 pixels after the label column: a width of 100 puts the start and
		// position boxes at 105, the length box at 105+33+5=143, and the cell width at 176.
		int componentX = textLabel.getWidth() + 5;
		Rectangle bounds = startLocationField.getBounds();
		bounds.x = componentX;
		startLocationField.setBounds(bounds);
		startLocationField.setPreferredSize(bounds.getSize());
		
		Rectangle bounds2 = positionField.getBounds();
		bounds2.x = componentX;
		positionField.setBounds(bounds2);
		positionField.setPreferredSize(bounds2.getSize());
		
		componentX += startLocationField.getWidth() + 5;
		Rectangle bounds3 = lengthField.getBounds();
		bounds3.x = componentX;
		lengthField.setBounds(bounds3);
		lengthField.setPreferredSize(bounds3.getSize());
		componentX += bounds3.width;
		// The cell is 4 pixels taller than a box and sits at y 2 in its parent.
		int componentHeight = bounds3.height + 4;
		Rectangle setBounds = new Rectangle(0, 2, componentX, componentHeight);

		// This reads the cell height from before setBounds changes it.
		int labelPosition = (super.getHeight() - textLabel.getHeight()) / 2;
		textLabel.setLocation(margin, labelPosition);

		setBounds(setBounds);
		setFormatPopUpListLocation();
	}


	public void setMargin(int inWidth) {
		margin = inWidth;
	}

	public void doLayout() {
		super.doLayout();
		if (cellType == 1) {
			textLabel.setSize(getSize());
		} else {
			// Field labels go to the margin at the top edge, while the separator label fills the
			// cell so its centered text spans it.
			textLabel.setLocation(margin, 0);
		}
	}

    public boolean isDraggable() {
        boolean result = false;
        if (cellType == 0) {
            result = true;
        }
        return result;
	}

    public int type() {
        return cellType;
	}

	public void setActive(boolean inActivity) {
		isActive = inActivity;
		
		// Separator cells only record the flag; field cells also restyle, update the packet and
		// show or hide their boxes.
		if (cellType == 0) {

			// Keeps the packet's sort flag equal to the active state, and loadScroller reads that
			// flag when rows are rebuilt.
			packet.setSort(isActive);
			if (isActive) {
				textLabel.setFont(boldLabelFont);
				textLabel.setForeground(Color.white);
				setBackground(Color.gray);
			} else {
				textLabel.setFont(regularLabelFont);
				textLabel.setForeground(Color.black);
				setBackground(normalBackgroundColor);
			}
			
			switch (recordType) {
				case 0:
					startLocationField.setVisible(isActive);
					lengthField.setVisible(isActive);
					positionField.setVisible(false);
					if (isFormatUsed) {
						formatPopUpList.setVisible(isActive);
					}
					break;
				case 1:
					startLocationField.setVisible(false);
					lengthField.setVisible(false);
					positionField.setVisible(isActive);
					if (isFormatUsed) {
						formatPopUpList.setVisible(isActive);
					}
					break;
			}	
			
			repaint();
			
		}

	}

	public boolean isActive() {
		return isActive;
	}

	public void setDraggedStatus(boolean inStatus) {
		// isDragged is inherited from CompositeCell; repaint happens only when the status changes.
		if (inStatus != isDragged) {
			isDragged = inStatus;
			repaint();
		}
	}

	public void setFixedRecordData(int inStart, int inLength, String format) {
		startLocationField.setText(String.valueOf(inStart));
		lengthField.setText(String.valueOf(inLength));
		// For non-date cells the format argument is ignored.
		if (isFormatUsed) {
			(formatPopUpList).setSelectedItem(format);
		}
	}
	
	public void setFlexiblePositionData(int inPosition, String format) {
		positionField.setText(String.valueOf(inPosition));
		if (isFormatUsed) {
			(formatPopUpList).setSelectedItem(format);
		}
	}
	
	public int getStartValue() {
		int result;
		String value = startLocationField.getText();
		// An empty box reads as 0; other text goes through Integer.parseInt, which throws
		// NumberFormatException if it is not a whole number.
		if (value.length() == 0) {
			result = 0;
		} else {
			result = Integer.parseInt(value);
		}
		return result;
	}
	
	public int getLengthValue() {
		int result;
		String value = lengthField.getText();
		// Same rule as getStartValue: an empty box gives 0.
		if (value.length() == 0) {
			result = 0;
		} else {
			result = Integer.parseInt(value);
		}
		return result;
	}

	public int getPositionValue() {
		int result;
		String value = positionField.getText();
		// Same rule as getStartValue: an empty box gives 0.
		if (value.length() == 0) {
			result = 0;
		} else {
			result = Integer.parseInt(value);
		}
		return result;
	}

	public String getFormat() {
		String result;
		// Date cells return the selected format; others return "A" for data types 2, 3, 4, 12 and
		// 13, and otherwise the four-letter text "null", not a null reference.
		if (isFormatUsed) {
			result = (String)formatPopUpList.getSelectedItem();
		} else {
			switch (dataType) {
				case 2:
				case 3:
				case 4:
				case 12:
				case 13:
					result = "A";
					break;
				default:
					result = "null";
					break;
			}
		}
		return result;
	}

	public void requestFocus() {
		startLocationField.requestFocus();
	}
	
	public SearchFieldData packet() {
		return packet;
	}
	
	
}
