/*
 * Static helpers that turn codes and raw text into display or query values. searchOperator maps an
 * operator code to the text placed between two operands. asciiToTime and roundOffDecimal normalise
 * times and numbers, and getWrappedData and setDataWrapperContents move values between a
 * DataWrapper and text according to a data-type code. The remaining helpers cover alignment,
 * rights strings, keyboard blocking and window centring. The only shared state is the two-digit
 * NumberFormat used by asciiToTime and two Class fields that cache name lookups for deepCopy and
 * isKeyboardInputDisabled.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

//
//    SF library -- Static utility functions for strings, times, data
//  wrappers, alignments, user rights and window placement.
//    

public class CommonFunction
{
/*----------------------public----------------------public----------------------*/

    public static final String searchOperator (
                                int searchOperator)
    {
        // Codes 1 to 6, 8 and 9 give operators padded with spaces so the result can sit directly
        // between operands. Codes 11 and 12 give an empty string, and any other code, including 7
        // and 10, falls back to equality.
        String op;
        switch (searchOperator)
        {
          case 1: 
            op = " > ";
            break;
          case 2: 
            op = " < ";
            break;
          case 3:
            op = " >= ";
            break;
          case 4: 
            op = " <= ";
            break;
          case 5: 
            op = " <> ";
            break;
          case 6: 
            op = " BETWEEN ";
            break;
          case 8:
            op = " LIKE ";
            break;
          case 9:
            op = " NOT LIKE ";
            break;
          case 11:
          case 12:
            op = "";
            break;
          default: 
            op = " = ";
            break;
        }
        return op;
    }

    /**
     * Null, the empty string, and any text made only of space, tab, CR, LF or the Unicode line and
     * paragraph separators count as empty. Any other character, including a form feed or a
     * non-breaking space, counts as content.
     */
    public static final boolean isEmptyString (
                                String text)
    {
        int len;
        char aChar;
        if (text == null)
            return true;
        len = text.length();
        if (len == 0)
            return true;
        for (int i = 0;  i < len;  i++)
        {
            aChar = text.charAt (i);
            if (aChar != ' ' && aChar != '\t' && aChar != '\r'  &&
                aChar != '\n' && aChar != (char) 0x2028 && aChar != (char) 0x2029)
                {
                    return false;
                }
        }
        return true;
    }

    /**
     * Null-tolerant equality: two nulls are equal, a null and a non-null are not, and otherwise
     * String.equals decides.
     */
    public static boolean stringsAreEqual (
                                String aString, 
                                String bString)
    {
        if (aString != null)
            return aString.equals (bString);
        else
            if (bString == null)
                return true;
        return false;
    }

    /**
     * Collects up to three digit groups of at most two characters each (hour, minute, second),
     * applies a 12-hour AM/PM correction, and returns six digits without separators. For example,
     * "3:05 pm" gives groups 3 and 5, PM lifts 3 to 15, and the result is "150500"; "12:30 AM"
     * becomes "003000".
     */
    public static final String asciiToTime (
                                String aString)
    {
        int times[] = new int[3];
        int len;
        char digits[] = new char[2];
        String time;

        digits[0] = ' ';
        digits[1] = ' ';
        len = aString.length();
        // The loop runs one step past the end with a synthetic space, so a digit group at the very
        // end of the text is flushed like any other.
        for (int i = 0, x = 0, f = 0;  i <= len;  i++)
        {
            char aChar = (i < len) ? aString.charAt(i) : ' ';
    		if (Character.isDigit (aChar) && f < 2)
    		{
    			digits[f++] = aChar;
    		}
    		else
    		{
    		    // A non-digit, or a digit arriving when two are already buffered, closes the
    		    // current group. Consecutive separators give an empty group, which is skipped, so
    		    // "3 : 05" parses like "3:05".
    		    time = new String (digits, 0, f);
    		    if (time.length() > 0)
    		    {
    		        times[x] = Integer.parseInt (time);
    		        x++;
    			    f = 0;
    			    digits[0] = ' ';
    			    digits[1] = ' ';
    		    }
    		}
    	}
	    time = aString.toUpperCase();
	    if (time.indexOf ("PM") > 0 && times[0] < 12)
	    {
	        times[0] += 12;
	    }
	    else if (time.indexOf ("AM") > 0 && times[0] == 12)
	        {
	            times[0] = 0;
	        }
	        
        // nf pads each field to at least two digits, so groups that were never found stay 0 and
        // print as "00".
        return new StringBuffer (nf.format (times[0])).append (nf.format (times[1])).append (nf.format (times[2])).toString();
    }

    /**
     * Restricted wrappers are masked before the data type is looked at. For codes 3 and 4 a format
     * such as "%10.2f" is built from eLength 10 and decimalPlaces 2, and the formatted text is
     * trimmed of surrounding blanks. Codes 17 to 19 give an empty string, and unlisted codes use
     * the wrapper's own string.
     */
    public static final String getWrappedData (
                                DataWrapper wrapper, 
                                int decimalPlaces, 
                                int eLength)
    {
        String aString = "";

        if (wrapper.isRestricted())
        {
            return "***";
        }
        switch (wrapper.getDataType())
        {
          case 2:
            aString = MutableString.stringWithFormat ("%d", wrapper.getIntegerValue());
            break;
          case 3:
          case 4:
            aString = MutableString.stringWithFormat ("%" + MutableString.stringWithFormat ("%d", eLength) + "."
                                                      + MutableString.stringWithFormat ("%d", decimalPlaces) + "f", 
                                wrapper.getDoubleValue()).trim();
            break;
          case 6:
            aString = (wrapper.getBooleanValue()) ? "Yes" : "No";
            break;
          case 12:
            aString = MutableString.stringWithFormat ("%d", wrapper.getShortValue());
            break;
          case 13:
            aString = MutableString.stringWithFormat ("%d", wrapper.getTinyValue());
            break;
          case 17:
          case 18:
          case 19:
            break;
          default:
            aString = wrapper.getString();
        }
        return aString;
    }
        
    /**
     * Only the codes listed below centre or right-align; every other code, including unknown ones,
     * left-aligns.
     */
    public static int suggestedAlignmentForBrowser (
                                int dataType)
    {    
        switch (dataType)
        {
          case 2:
          case 6:
          case 7:
          case 11:
          case 12:
          case 13:
            return SwingConstants.CENTER;
          case 3:
          case 4:
          case 9:
          case 10:
          case 20:
            return SwingConstants.RIGHT;
          default:
            return SwingConstants.LEFT;
        }
    }
    
    /**
     * rights is either "*", which grants everything, or a row of flags where position ndx holds
     * '1' when that right is granted. An index past the end counts as not granted, so "101" grants
     * rights 0 and 2 but not 1 or 3. rights must not be null.
     */
    public static boolean userHasRight (
                                String rights, 
                                int ndx)
    {
        if (rights.equals  ("*"))
            return true;
        if (rights.length() <= ndx)
            return false;
        return (rights.charAt (ndx) == '1');
    }
    
    /**
     * Alignment code 1 gives right, 2 gives centre, and anything else gives left.
     */
    public static int javaAlignment (
                                int tradolAlignment)
    {
        switch (tradolAlignment)
        {
          case 1:
            return SwingConstants.RIGHT;
          case 2:
            return SwingConstants.CENTER;
          default:
            return SwingConstants.LEFT;
        }
    }

    public static Vector deepCopy (
                                Vector orig)
                                /**
                                 * Makes a deep copy of its argument. Elements
                                 * that are CloneableObject instances are cloned;
                                 * all other elements are copied by reference.
                                 *
                                 * @param orig The vector to be copied
                                 * @return The copied vector
                                 */
    {
        // Cloning orig and then emptying the clone keeps orig's runtime class, so a Vector
        // subclass stays that subclass while the elements are refilled one by one.
        Vector newVector = (Vector) orig.clone();
        newVector.removeAllElements();
        for (int i = 0, n = orig.size();  i < n;  i++)
        {
          Object anObj = orig.elementAt (i);
          // The CloneableObject class is looked up by name on first use and cached in
          // cloneableObjectClass.
          if ((cloneableObjectClass == null ? (cloneableObjectClass = CommonFunction.loadClass ("CloneableObject")) : cloneableObjectClass).isInstance (anObj))
            newVector.addElement (((CloneableObject) anObj).clone());
          else
            newVector.addElement (anObj);
        }
        return newVector;
    }

	/**
	 * Copies the question block's answer into the wrapper according to the block's data-type code.
	 * Unlisted codes leave the wrapper unchanged.
	 */
	public static void setDataWrapperContents (
								DataWrapper dw, 
								SFQuestion questionBlock)
	{
	    double compare = 0;
	    switch (questionBlock.dataType())
	    {
	      case 0:
	      case 11:
	        dw.setString (questionBlock.getPlainString());
	        break;
	      case 1:
	        dw.setString (questionBlock.text());
	        break;
	  	  case 2:
	  			// For integer codes a blank answer becomes 0, while other non-numeric text makes
	  			// parseInt throw NumberFormatException out of this method.
	  			dw.setIntegerValue (isEmptyString (questionBlock.text()) ? 0 : Integer.parseInt (questionBlock.text()));
	  			break;
	  	  case 3:
	  	  case 4:
	  	  		// Unlike the integer codes, a bad number here is only printed, and compare keeps
	  	  		// its initial 0, which is then stored.
	  	  		try
	  	  		{
                    compare = Double.valueOf (questionBlock.text());
                }
                catch (NumberFormatException e)
                {
                    System.out.println (e);
                }
  				dw.setDoubleValue (compare);
	      		break;
	      case 5:
	      case 7:
	      case 8:
	      case 9:
	      case 10:
	      case 14:
	      case 15:
	      case 16:
	      case 20:
	        dw.setString (questionBlock.text());
	        break;
		  case 6:
	  		dw.setBooleanValue (questionBlock.isSwitchOn());	    
	  		break;
	  	  case 12:
	  			// Codes 12 and 13 narrow the parsed int before storing it, so 300 under code 13 is
	  			// stored as (byte) 300 = 44.
	  			dw.setIntegerValue ((short) (isEmptyString (questionBlock.text()) ? 0 : Integer.parseInt (questionBlock.text())));
	  			break;
		  case 13:
		  		dw.setIntegerValue ((byte) (isEmptyString (questionBlock.text()) ? 0 : Integer.parseInt (questionBlock.text())));
	  			break;
	    }
	}
	
	public static double roundOffDecimal (
	                                double numToRound, 
                                    int decimalPlaces)
    /********************************************************************/
    /*					  Done for rounding considerations				*/
    /********************************************************************/
	{
	    // Rounds half away from zero by rounding the magnitude and restoring the sign afterwards.
	    // For example, 1.25 to one place gives floor(12.5 + 0.5) = 13, scaled by 1/10 to 1.3, and
	    // -1.25 gives -1.3. Negative decimalPlaces round to tens, hundreds and so on: 125 with -1
	    // gives 130.
	    double sign = numToRound < 0. ? -1. : 1.;
	    double pow = Math.pow (10, decimalPlaces);
	    return Math.floor (Math.abs (numToRound * pow) + 0.5) * (sign / pow);
	}
	
	/**
	 * Returns true and consumes the key event when its component sits in an EditableFrame that is
	 * not accepting user actions; otherwise the event is left untouched and false is returned.
	 */
	public static boolean isKeyboardInputDisabled (
	                                KeyEvent evt)
    {
        Window aContainer;
        aContainer = SwingUtilities.windowForComponent (evt.getComponent());
        // EditableFrame is resolved by name on first use and cached. A component with no window
        // yields null, which fails the instance test, so the cast only runs on a real
        // EditableFrame.
        if ((editableFrameClass == null ? (editableFrameClass = CommonFunction.loadClass ("EditableFrame")) : editableFrameClass).isInstance (aContainer) &&
            !((EditableFrame) aContainer).isAcceptingUserActions())
            {
                evt.consume();
                return true;
            }
        else
            return false;
    }

	/**
	 * Uses the default Toolkit's screen size, so the window must already have its final size. A
	 * window larger than the screen gets a negative origin.
	 */
	public static void centerOnScreen (
	                                Window aWindow)
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        aWindow.setLocation ((screenSize.width - aWindow.getWidth()) / 2, (screenSize.height - aWindow.getHeight()) / 2);
    }
/*----------------------private----------------------private----------------------*/

    private static NumberFormat nf = NumberFormat.getNumberInstance();
    /**
     * Every value formatted by nf gets at least two integer digits, which is what asciiToTime's
     * "05"-style fields rely on.
     */
    static
    {
        nf.setMinimumIntegerDigits (2);
    }
    private static int LABEL = 0;
    private static int TEXTFIELD = 1;
    private static int BUTTON = 2;

    /**
     * Both fields stay null until the first lookup by loadClass fills them.
     */
    static Class cloneableObjectClass;
    static Class editableFrameClass;

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError, so callers need no try block.
     */
    static Class loadClass (
                                 String className)
    {
        try
        {
            return java.lang.Class.forName (className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError (e.getMessage());
        }
    }

}
