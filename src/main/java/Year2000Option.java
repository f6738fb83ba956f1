/*
 * A preference panel for the two-digit-year threshold: three centred labels above a small number
 * field. The field starts with DateFormatManager's current threshold. When editing ends, the
 * parsed integer is stored, or the stored value is restored if the text is not an integer. Both
 * setSize overloads keep the fixed-layout box centred in the panel.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

public class Year2000Option extends JComponent implements SFEditingListener
{
private AdjustableBox view = new AdjustableBox();
private SFTextField thresholdField;

	public Year2000Option ()
	{
		super();
		
		JLabel label;
		Font font = new Font("SansSerif", Font.PLAIN, 12);
		// Labels are 140 by 15 and placed at y 0, 17 and 34, leaving a 2-pixel gap between them.
		Dimension dim = new Dimension (140, 15);
		
		// For  2-digit year formats,
		label = new JLabel("For 2-digit year formats");
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setPreferredSize(dim);
		label.setSize(dim);
		label.setLocation(0,0);
		label.setFont(font);
		label.setForeground(SystemColor.controlText);
		view.add(label);
		
		// interpret year as 2000+
		label = new JLabel("interpret year as 2000+");
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setPreferredSize(dim);
		label.setSize(dim);
		label.setLocation(0,17);
		label.setFont(font);
		label.setForeground(SystemColor.controlText);
		view.add(label);
			
		// if it is no greater than
		label = new JLabel("if it is no greater than");
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setPreferredSize(dim);
		label.setSize(dim);
		label.setLocation(0,34);
		label.setFont(font);
		label.setForeground(SystemColor.controlText);
		view.add(label);
				
		thresholdField = new SFTextField();
		thresholdField.setFont(font);
		Dimension fieldDim = new Dimension(26, 18);
		thresholdField.setPreferredSize(fieldDim);
		// Places the 26-pixel field at x 56, close to the middle of the 140-pixel label column.
		thresholdField.setLocation(56, 60);
		thresholdField.setSize(fieldDim);
		thresholdField.setTextDelegate(this);
		thresholdField.setBorder(2);
		view.add(thresholdField);
		
		// The box must be sized before its size is used for the minimum size and for centring.
		view.sizeToFit();
	
		add(view);
		
		setMinimumSize(view.getSize());
		
		thresholdField.setText(String.valueOf(DateFormatManager.getYear2000Threshold()));
		
		// setup context sensitive help
		ContextSensitiveHelpManager.addHelpFile(this, "PFY2000.rtf");
	}
	
	public void setSize (int width, int height)
	{
		super.setSize(width, height);
		// For example, width 300 with a 140-wide box gives x = 80.
		int wd = (width-view.getWidth())/2;
		int ht = (height-view.getHeight())/2;
		view.setLocation(wd,ht);
	}
	
	public void setSize (Dimension d)
	{
		super.setSize(d);
		int wd = (d.width -view.getWidth())/2;
		int ht = (d.height -view.getHeight())/2;
		view.setLocation(wd,ht);
	}

	/**
	 * The start of editing needs no action. The threshold is applied only when editing ends.
	 */
	public void textDidStartEditing (JTextComponent source)
	{
	}
	
	public void textDidEndEditing (JTextComponent source)
	{
		try
		{
			// Surrounding spaces are trimmed, so " 30 " is accepted. No range is checked here.
			DateFormatManager.setYear2000Threshold(Integer.parseInt(thresholdField.getText().trim()));
		}
		catch (NumberFormatException e)
		{
			thresholdField.setText(String.valueOf(DateFormatManager.getYear2000Threshold()));
		}
	}

}
