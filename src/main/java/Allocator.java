/*
 * Icon-bearing owner frame that creates one AllocatorDialog and, through display, centres it on
 * screen and returns the dialog's int result for a transaction line and type.
 */
import javax.swing.JFrame;

// Owner frame for the AllocatorDialog.
public class Allocator extends JFrame
{	
	//
	// Field
	//
	
	private AllocatorDialog dialog;
	
	
	//
	// Constructor
	//

    public Allocator()
    {
    	setIconImage(ResourceLocator.getImage("main.gif"));
    	
    	dialog = new AllocatorDialog(this);
    }
    
    
    //
    // Interface 
    //
    
    public int display(TransactionLine currentLineInIndex, char type)
    {
        CommonFunction.centerOnScreen(dialog);

        return dialog.display(currentLineInIndex, type);
    }
}
