/*
 * A list cell that, when given non-empty text, hides that text and shows an icon button instead.
 * Clicking the button posts a "DisplaySubledgerDataEntry" notification that carries the subledger
 * name and the account value from the packet given to setDataPacket. The button's tooltip is set
 * both when the button is created and when the packet arrives, so these two calls can come in
 * either order.
 */
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;

/**
        Displays a subledger button in place of the cell's text when the account has a subledger
*/
public class AccountAttributesCell extends PlainCell implements ActionListener
{
	protected JButton subledgerButton;

	protected AccountPacket dataPacket;

	protected ListenerWeakReference weakThis = new ListenerWeakReference(this);

	protected static Icon subledgerIcon = ResourceLocator.getIcon("subledger.gif");

	/**
	 * Non-empty text only marks the account as having a subledger. The text is cleared and the
	 * button is shown in its place.
	 */
	public AccountAttributesCell(String text)
	{
		super(text);

		if(!CommonFunction.isEmptyString(text))
		{
			setText("");
			setSubledger(true);
		}
		else
			setSubledger(false);
		// The inherited label is detached whether or not a button was created.
		remove(label);
	}

	public boolean isSelectable()
	{
		return false;
	}

	/**
	 * Creates the button only when none exists and flag is true, and removes it only when one
	 * exists and flag is false, so repeating a call with the same flag does nothing.
	 */
	public void setSubledger(boolean flag)
	{
		if(subledgerButton == null && flag)
		{
			subledgerButton = new JButton(subledgerIcon);

			Insets margin = new Insets(0, 0, 0, 0);
			subledgerButton.setMargin(margin);
			subledgerButton.setRequestFocusEnabled(false);

			subledgerButton.setSize(subledgerButton.getPreferredSize());
			subledgerButton.setLocation(this.margin, 0);
			subledgerButton.addActionListener(weakThis);

			setToolTip();

			add(subledgerButton);
		}
		else
			if(subledgerButton != null && !flag)
			{
				remove(subledgerButton);
				subledgerButton = null;
			}
	}

	public void setSelected(boolean flag)
	{
	}

	public void setDataPacket(AccountPacket packet)
	{
		dataPacket = packet;
		setToolTip();
	}

	/**
	 * Needs both the button and the packet, so whichever of setSubledger and setDataPacket runs
	 * second supplies the text.
	 */
	private void setToolTip()
	{
		if((subledgerButton != null) && (dataPacket != null))
			subledgerButton.setToolTipText(dataPacket.getSubledger() + " subledger");
	}

	public void doLayout()
	{
		int position = margin;

		if(subledgerButton != null)
		{
			subledgerButton.setSize(subledgerButton.getWidth(), getHeight());
			position += subledgerButton.getWidth();
		}

		// Runs before the icon panel is moved, so the panel's final x is the margin plus the
		// button width. For example, margin 5 and a button 20 wide put the panel at x = 25.
		super.doLayout();

		if(iconPanel != null)
			iconPanel.setLocation(position, (getHeight() - iconPanel.getHeight()) / 2);
	}

	public void actionPerformed(ActionEvent ae)
	{
		Object o = ae.getSource();

		// A click assumes setDataPacket has already been called.
		if(o == subledgerButton)
		{
			Vector message = new Vector();
			message.addElement(dataPacket.getSubledger());
			message.addElement(dataPacket.getValue());

			NotificationCenter.postNotification("DisplaySubledgerDataEntry", message);
		}
	}
}
