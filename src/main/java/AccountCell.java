/*
 * Shows one account row: a bold code on a gray label, then a description, with a folder icon in
 * front when the account is a prefix rather than a leaf. setContent(AccountPacket) chooses between
 * this layout and a header row. A header row shows only the header text, indented by the shared
 * leftMargin, and ignores setSelected and setEnabled. leftMargin is static and is computed only in
 * setAccountLength, so until that method runs, header rows get a margin of zero.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
        Displays an account code and its description, with a folder icon for prefixes
*/
public class AccountCell extends PlainCell
{
	protected JLabel account = new JLabel("", JLabel.CENTER);
	protected JLabel description;
	protected JLabel iconHolder;
	protected Icon openFolderIcon;
	protected Icon closedFolderIcon;
	protected AccountPacket dataPacket;
	protected String header;
	protected boolean isEnabled;
	/**
	 * Shared by every cell. setAccountLength sets it and the header indent depends on it.
	 */
	private static int accountLength;
	private static int leftMargin;

	public AccountCell()
	{
		super("");

		account.setOpaque(true);
		add(account);

		description = new JLabel();
		add(description);

		account.setFont(new Font("SansSerif", Font.BOLD, 12));
		description.setFont(new Font("SansSerif", Font.PLAIN, 12));

		account.setForeground(Color.white);
		account.setBackground(Color.gray);
		openFolderIcon = ResourceLocator.getIcon("openMatchFolder.gif");
		closedFolderIcon = ResourceLocator.getIcon("closedMatchFolder.gif");

		iconHolder = new JLabel();

		isEnabled = true;
	}

	/**
	 * Measures a string of accountLength zeros in the code label's font. The extra 9 equals
	 * doLayout's 4 pixels of code padding plus its 5-pixel gap, so a header's text lines up with
	 * where descriptions start when no icon is shown.
	 */
	public static void setAccountLength(int length)
	{
		accountLength = length;
		Font font = new Font("SansSerif", Font.BOLD, 12);

		char zeros[] = new char[accountLength];
		for(int i = 0; i < accountLength; i++)
			zeros[i] = '0';
		String template = new String(zeros);

		JComponent cell = new JLabel(template, JLabel.CENTER);
		cell.setFont(font);

		//This far end of this value must match the calculation in doLayout
		leftMargin = cell.getPreferredSize().width + 9;
	}

	/**
	 * Non-leaf rows show the open or the closed folder depending on the current selection. The
	 * labels are sized first because doLayout reads the description's width.
	 */
	public void setContent(String accountStr, String descriptionStr, boolean isLeaf)
	{
		account.setText(accountStr);
		description.setText(descriptionStr);

		account.setSize(account.getPreferredSize());

		description.setSize(description.getPreferredSize());

		if(!isLeaf)
		{
			iconHolder.setIcon(isSelected ? openFolderIcon : closedFolderIcon);
			iconHolder.setSize(iconHolder.getPreferredSize());
		}
		else
			iconHolder.setIcon(null);
		doLayout();
	}

	public void setContent(AccountPacket packet)
	{
		dataPacket = packet;

		header = dataPacket.getHeader();
		// A null header means a normal account row, and isPrefix decides whether the folder icon
		// appears.
		if(header == null)
		{
			setContent(packet.getValue(), packet.getDescription(), !packet.isPrefix());
		}
		else
		{
			setEnabled(false);
			setText(header);
			setFont(new Font("SansSerif", Font.BOLD, 12));
			// Header rows take their indent from the static leftMargin.
			margin = leftMargin;
		}
	}

	public void setSelected(boolean flag)
	{
		// Header rows keep whatever isSelected value they had.
		if(header != null)
			return;

		isSelected = flag;

		// The description is painted opaque only while selected, so an unselected row shows the
		// cell's own background behind it.
		description.setOpaque(isSelected);
		if(isEnabled)
			account.setBackground(isSelected ? Color.black : Color.gray);
		else
			account.setBackground(SystemColor.control);

		description.setBackground(isSelected ? SystemColor.textHighlight : SystemColor.control);
		description.setForeground(isSelected ? SystemColor.textHighlightText : SystemColor.textText);
	}

	public boolean isSelectable()
	{
		// Header rows are never selectable, whatever the inherited flag says.
		return isSelectable && (header == null);
	}

        /**
                For use when the icon is emulating a folder;
        */
	public void setOpenIcon(boolean flag)
	{
		if(iconHolder.getIcon() != null)
			iconHolder.setIcon(flag ? openFolderIcon : closedFolderIcon);
	}

	public void setEnabled(boolean flag)
	{
		if(header != null)
			return;

		isEnabled = flag;
		// Reapplying the current selection restores the selected or unselected colors.
		if(flag)
			setSelected(isSelected);
		else
		{
			account.setBackground(SystemColor.control);
			description.setBackground(SystemColor.control);
		}

		account.setEnabled(flag);
		description.setEnabled(flag);
		iconHolder.setEnabled(flag);
	}

	/**
	 * The icon's width becomes the x offset, and the icon holder is added or removed so that it is
	 * in the cell only when an icon is set. For example, an icon 16 wide and a code preferred 40
	 * wide put the code at x 16 with width 44, and the description at x 65.
	 */
	public void doLayout()
	{
		int position = 0;
		if(iconHolder.getIcon() != null)
		{
			position = iconHolder.getWidth();
			if(iconHolder.getParent() == null)
				add(iconHolder);
		}
		else
			if(iconHolder.getParent() != null)
				remove(iconHolder);

		if(header == null)
		{
			Dimension size = account.getPreferredSize();
			size.width += 4;
			size.height -= 2;
			account.setSize(size);
			account.setLocation(position, 0);

			description.setLocation(position + size.width + 5, 0);

			// The preferred width ends 5 pixels past the description. It is computed only for
			// non-header rows.
			size.width = description.getX() + description.getWidth() + 5;
			size.height = description.getHeight();
			setPreferredSize(size);
		}
		super.doLayout();
	}

	public AccountPacket getDataPacket()
	{
		return dataPacket;
	}

	/**
	 * super.paint sees the cell as unselected. Selection is shown only through the label colors,
	 * and the flag is restored afterwards.
	 */
	public void paint(Graphics g)
	{
		boolean hasFocus = isSelected;
		isSelected = false;

		super.paint(g);

		isSelected = hasFocus;
	}
}
