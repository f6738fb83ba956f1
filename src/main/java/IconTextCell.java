/*
 * Plain cell with an extra icon label at x = 5, laid over the text label and given the same
 * background.
 */
import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JLabel;

public class IconTextCell extends PlainCell
{
	protected JLabel iconLabel;
	
	public IconTextCell(String iconName)
	{
		super(iconName);
		
		iconLabel = new JLabel();
		add(iconLabel);
	}
	
	public Icon getIcon()
	{
		return iconLabel.getIcon();
	}

	@Override
	public void setBackground(Color c)
	{
		super.setBackground(c);
		iconLabel.setBackground(c);
	}

	public void setIcon(Icon icon)
	{
		iconLabel.setIcon(icon);
	}
	
	protected void doLabelLayout()
	{
		// Runs the parent layout first so label has its height before the icon label copies it.
		super.doLabelLayout();
		iconLabel.setSize(getWidth() - margin, label.getHeight());
		iconLabel.setLocation(5, 0);
	}

	public void doLayout()
	{
		// The text label is shifted right by margin and narrowed by the same amount before the
		// parent layout runs.
		label.setSize(getWidth() - margin, getHeight());
		label.setLocation(margin, 0);
		super.doLayout();
	}
}
