/*
 * Radio button that can sit in a matrix as a Cell, carrying an integer tag and a selectable flag
 * that the radio matrices check before reporting a click.
 */
import java.awt.Font;

import javax.swing.JRadioButton;

public class RadioCell extends JRadioButton implements Cell {

	private int tag;
	private boolean isSelectable = true;
	private CellListener delegate;
	private int margin;

	public RadioCell(String title) {
		super(title);
		setFont( new Font( "SansSerif", Font.PLAIN, 12 ) );
	}

	public void addCellListener(CellListener listener) {
		delegate = listener;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return( tag );
	}

	public void setSelectable(boolean flag) {
		isSelectable = flag;
	}

	public boolean isSelectable() {
		return( isSelectable );
	}

	public void setCellHeight(int height) {
		// Changes only the height, keeping the current width.
		setSize(getWidth(), height);
	}

	public void setMargin(int mg) {
		margin = mg;
	}

	public void setSelected(boolean status) {
		// Opaque only while selected, so only a selected cell paints its background.
		setOpaque(status);
		super.setSelected(status);
	}

	public boolean isSelected() {
		return( super.isSelected() );
	}

}
