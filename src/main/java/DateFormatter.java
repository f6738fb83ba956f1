/*
 * Holds one date pattern, parsed into up to three positioned components (year, month, day) with
 * literal separator text between them, and converts dates both ways between the eight-digit
 * yyyymmdd form and that pattern. setFormat does the parsing and must run before any conversion;
 * the constructor calls it, and it fills formatList, the separator array and formatSet.
 * convertToAscii writes a yyyymmdd string out in the pattern, convertToDate reads text in the
 * pattern back to yyyymmdd, and isDbfDate checks that an eight-digit string names a real calendar
 * day.
 */
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateFormatter
{
	private String format;
	/**
	 * Components found by setFormat, put in the order they appear in the pattern by the sort at
	 * the end of setFormat; both converters walk this list in that order.
	 */
	private SortVector formatList = new SortVector( new DateFormatComponentComparator());
	/**
	 * separator[i] is the literal text just before component i and separator[count] the text after
	 * the last one; null means no text there, and four slots cover three components plus trailing
	 * text.
	 */
	private String separator[] = new String[4];
	/**
	 * Set by setFormat; both converters return an empty or null result until it is true.
	 */
	private boolean formatSet;

	// Constants valid as "representation" specifiers
	public static final int YY = 0;
	public static final int YYYY = 1;

	/**
	 * Representation codes overlap across types (YY, DD and MM are all 0), so a code only has
	 * meaning together with the component's type.
	 */
	public static final int DD = 0;
	public static final int D = 1;

	public static final int MM = 0;
	public static final int M = 1;
	public static final int MMM = 2;
	public static final int MONTHNAME = 3;

	// Constants valid as "capitalization" specifiers, refer to type of Mon
	private static final int ALL_LOWER = 0;
	private static final int ALL_UPPER = 1;
	private static final int FIRST_UPPER = 2;

	// Constants valid as "type" specifiers
	public static final int YEAR = 0;
	public static final int MONTH = 1;
	public static final int DAY = 2;

	/**
	 * Shared calendar used for leap-year checks; currentYear is fixed when the class loads and
	 * fills in a missing year in convertToDate.
	 */
	private static GregorianCalendar calendar;
	private static int currentYear;
	static
	{
		calendar = new GregorianCalendar();
		currentYear = calendar.get( Calendar.YEAR );
	}

	/**
	 * Full month names serve both output, where MMM truncates them, and input, where typed text is
	 * matched against their prefixes.
	 */
	private static String monthName[] =
	{
		"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"
	};

///////////////////////////////////////////////////////////////////////////////
public DateFormatter( String format )
{
	setFormat( format );
}
///////////////////////////////////////////////////////////////////////////////
/** Analyze the format string and break it out into its constituent components.
Allowed values are:
yy, yyyy for year
mm, MM, mmm, or MMM for month
dd, d for day

Examples using 21 December 1948 as date:

format string			output string
yyyy/mm/dd				1948/12/21
dd-mmm-yy				21-dec-48
mm/dd/yy				12/21/48
dd-mm-yyyy				21-12-1948
*/
public void setFormat( String format )
{
	this.format = format;
	formatList.removeAllElements();

	this.format.toUpperCase();

	// Separators are cleared so a formatter given a new pattern keeps nothing from the previous
	// one.
	for( int i = 0; i < separator.length; i++ )
		separator[ i ] = null;

	formatList.removeAllElements();

	// Each matched token is overwritten with the same number of spaces, which keeps later offsets
	// unchanged and stops shorter tokens such as D or M from matching inside a token already
	// taken.
	MutableString formatString = new MutableString( this.format );
	Range range;

	// The longer token is tried first so that YYYY is not taken as YY; DD before D and MMM before
	// MM, MONTH and M follow the same rule.
	range = formatString.rangeOfString( "YYYY", 0 );
	if( range.length > 0 )
	{
		formatString.replace( range, "    " );
		DateFormatComponent component = new DateFormatComponent( YEAR, 4, YYYY, ALL_UPPER, range.location );
		formatList.addElement( component );
	}
	else
	{
		range = formatString.rangeOfString( "YY", 0 );

		if( range.length > 0 )
		{
			formatString.replace( range, "  " );
			DateFormatComponent component = new DateFormatComponent( YEAR, 2, YY, ALL_UPPER, range.location );
			formatList.addElement( component );
		}
	}

	range = formatString.rangeOfString( "DD", 0 );

	if( range.length > 0 )
	{
		formatString.replace( range, "  " );
		DateFormatComponent component = new DateFormatComponent( DAY, 2, DD, ALL_UPPER, range.location );
		formatList.addElement( component );
	}
	else
	{
		range = formatString.rangeOfString( "D", 0 );

		if( range.length > 0 )
		{
			formatString.replace( range, " " );
			DateFormatComponent component = new DateFormatComponent( DAY, 1, D, ALL_UPPER, range.location );
			formatList.addElement( component );
		}
	}

	// The next case is to check for variations of month names
	range = formatString.rangeOfString( "MMM", 0 );

	if( range.length > 0 )
	{
		String substring = formatString.substring( range );
		int capitalization;

		// Capitalization is taken from the first two letters of the matched text as written in the
		// pattern: MM gives all upper, mm all lower, Mm first upper.
		if( substring.startsWith( "MM" ))
			capitalization = ALL_UPPER;
		else if( substring.startsWith( "mm" ))
			capitalization = ALL_LOWER;
		else if( substring.startsWith( "Mm" ))
			capitalization = FIRST_UPPER;
		else
			capitalization = ALL_UPPER;

		formatString.replace( range, "   " );

		// The width is three plus any run of m or M characters right after the match, so a longer
		// run keeps more letters of the month name on output.
		int formatWidth = 3;
		int secondIndex = range.location + range.length;

		Scanner scanner = new Scanner( formatString.substringFromIndex( secondIndex ));
		String capsString = scanner.scanCharactersFromSet( "mM" );

		if( capsString != null )
			formatWidth += capsString.length();

		DateFormatComponent component = new DateFormatComponent( MONTH, formatWidth, MMM, capitalization, range.location );
		formatList.addElement( component );
	}
	else
	{
		range = formatString.rangeOfString( "MM", 0 );

		if( range.length > 0 )
		{
			formatString.replace( range, "  " );
			DateFormatComponent component = new DateFormatComponent( MONTH, 2, MM, ALL_UPPER, range.location );
			formatList.addElement( component );
		}
		else
		{
			range = formatString.rangeOfString( "MONTH", 0 );

			if( range.length > 0 )
			{
				String substring = formatString.substring( range );
				int capitalization;

				if( substring.startsWith( "MONTH" ))
					capitalization = ALL_UPPER;
				else if( substring.startsWith( "month" ))
					capitalization = ALL_LOWER;
				else if( substring.startsWith( "Month" ))
					capitalization = FIRST_UPPER;
				else
					capitalization = ALL_UPPER;

				formatString.replace( range, "     " );
				// A spelled-out month keeps width 5, the token's length; its output is the full
				// name regardless of width.
				DateFormatComponent component = new DateFormatComponent( MONTH, 5, MONTHNAME, capitalization, range.location );
				formatList.addElement( component );
			}
			else
			{
				range = formatString.rangeOfString( "M", 0 );

				if( range.length > 0 )
				{
					formatString.replace( range, " " );
					DateFormatComponent component = new DateFormatComponent( MONTH, 1, M, ALL_UPPER, range.location );
					formatList.addElement( component );
				}
			}
		}
	}

	// sort by location
	formatList.sort();

	// pull out separators (such as "/" or "-") that separate the components
	int offset = 0;
	int length = 0;
	int count = formatList.size();
	int i;

	// For the pattern YYYY/MM/DD the sorted components sit at offsets 0, 5 and 8 with widths 4, 2
	// and 2, so separator[0] stays null, separator[1] and separator[2] become "/", and offset ends
	// at 10.
	for( i = 0; i < count; i++ )
	{
		DateFormatComponent component = (DateFormatComponent)formatList.elementAt( i );

		if( component.offset > offset )
		{
			int separatorLength = component.offset - offset;
			Range separatorRange = new Range( offset, separatorLength );
			separator[ i ] = formatString.substring( separatorRange );
		}

		offset = component.offset + component.width;

		switch( component.type )
		{
			case YEAR:
				length += component.width;
				break;

			case MONTH:
				length += (( component.representation == MONTHNAME ) ? 9 : component.width );
				break;

			case DAY:
				length += 2;
				break;
		}

		length += component.width;
	}

	// Text after the last component goes into the slot after it, since i equals the component
	// count when the loop ends.
	if( offset < formatString.length() )
	{
		Range separatorRange = new Range( offset, formatString.length() - offset );
		separator[ i ] = formatString.substring( separatorRange );
	}

	formatSet = true;
}
///////////////////////////////////////////////////////////////////////////////
/** Convert the date string expected in format "yyyymmdd" to the format
described by this DateFormatter object.
*/
/*
format string			output string
yyyy/mm/dd				1948/12/21
dd-mmm-yy				21-dec-48
mm/dd/yy				12/21/48
dd-mm-yyyy				21-12-1948
*/
public String convertToAscii( String inputDate )
{
	// Only an exactly eight-character yyyymmdd input is converted; anything else gives an empty
	// string.
	if( formatSet && inputDate != null && inputDate.length() == 8 ) // If the format is set and the input data is well formed
	{
		MutableString inputString = new MutableString( inputDate );

		int year = MutableString.integerValueOf( inputString.substring( new Range( 0, 4 )));
		int month = MutableString.integerValueOf( inputString.substring( new Range( 4, 2 )));
		int day = MutableString.integerValueOf( inputString.substring( new Range( 6, 2 )));

		MutableString outputString;

		// A separator before the first component is written first, then each component is followed
		// by its trailing separator.
		if( separator[ 0 ] != null )
			outputString = new MutableString( separator[ 0 ]);
		else
			outputString = new MutableString( "" );

		int count = formatList.size();

		for( int i = 0; i < count; i++ )
		{
			DateFormatComponent component = (DateFormatComponent)formatList.elementAt( i );
			String componentText;

			switch( component.type )
			{
				case DAY:
				default:
					// D pads with a space and DD with a zero, so day 5 becomes " 5" or "05".
					switch( component.representation )
					{
						case D:
							componentText = MutableString.stringWithFormat( "%2d", day );
							break;

						case DD:
						default:
							componentText = MutableString.stringWithFormat( "%02d", day );
							break;
					}
					break;

				case MONTH:
					switch( component.representation )
					{
						case M:
							componentText = MutableString.stringWithFormat( "%2d", month );
							break;

						case MM:
							componentText = MutableString.stringWithFormat( "%02d", month );
							break;

						case MMM:
							// An out-of-range month returns an empty string rather than indexing
							// outside monthName.
							if( month < 1 || month > 12 )
								return "";
							componentText = monthName[ month - 1 ];
							// The name is cut to the component width and then recased, so month 12
							// with width 3 gives "Dec", then "DEC", "dec" or the capitalized form.
							if( componentText.length() > component.width )
								componentText = componentText.substring( 0, component.width );
							switch( component.capitalization )
							{
								case ALL_LOWER:
									componentText = componentText.toLowerCase();
									break;

								case ALL_UPPER:
									componentText = componentText.toUpperCase();
									break;

								case FIRST_UPPER:
									componentText = MutableString.capitalizedString( componentText );
									break;
							}
							break;

						case MONTHNAME:
							if( month < 1 || month > 12 )
								return "";
							componentText = monthName[ month - 1 ];
							switch( component.capitalization )
							{
								case ALL_LOWER:
									componentText = componentText.toLowerCase();
									break;

								case ALL_UPPER:
									componentText = componentText.toUpperCase();
									break;

								case FIRST_UPPER:
									componentText = MutableString.capitalizedString( componentText );
									break;
							}
							break;

						default:
							componentText = MutableString.stringWithFormat( "%02d", month );
					}
					break;

				case YEAR:
					switch( component.representation )
					{
						case YYYY:
							// %2d only sets a minimum width, so a four-digit year prints whole.
							componentText = MutableString.stringWithFormat( "%2d", year );
							break;

						case YY:
						default:
							// YY keeps the last two digits, so 1948 prints as 48.
							year %= 100;
							componentText = MutableString.stringWithFormat( "%02d", year );
							break;
					}
					break;
			}					

			outputString.appendString( componentText );
			// The text after component i sits in separator[i + 1].
			if( separator[ i + 1 ] != null )
				outputString.appendString( separator[ i + 1 ]);
		}

		return outputString.toString();
	}
	else
		return "";
}
///////////////////////////////////////////////////////////////////////////////
public String convertToDate( String inputString )
{
	int nextIndex;
	boolean yearIsSet = false;
	boolean monthIsSet = false;
	boolean dayIsSet = false;

	String yearString = null;
	String monthString = null;
	String dayString = null;

	if( formatSet && inputString.length() != 0 )
	{
		MutableString inputMutableString = new MutableString( inputString );
		String theString = inputMutableString.packedString();

		// When the pattern starts with literal text, the input must start with the same text or
		// parsing fails.
		if( separator[ 0 ] != null )
		{
			if( theString.startsWith( separator[ 0 ]))
				theString = theString.substring( separator[ 0 ].length());
			else
				return null;
		}

		int currentLocation = 0;
		int count = formatList.size();

		for( int i = 0; i < count; i++ )
		{
			DateFormatComponent component = (DateFormatComponent)formatList.elementAt( i );

			switch( component.type )
			{
				case DAY:
				default:
					switch( component.representation )
					{
						case D:
						default:
							// Up to two characters are read; for D a value of 9 or less is treated
							// as one digit and the position moves by one, while DD always moves by
							// two.
							if( theString.length() - currentLocation >= 1 )
							{
								nextIndex = MutableString.integerValueOf( MutableString.substring( theString,
									new Range( currentLocation, Math.min( theString.length() - currentLocation, 2 ))));
								dayString = MutableString.stringWithFormat( "%02d", nextIndex );
								if( nextIndex <= 9 && component.representation != DD )
									currentLocation += 1;
								else
									currentLocation += 2;
							}
							else
								return null;
							break;
					}

					dayIsSet = true;
					break;

				case MONTH:
					switch( component.representation )
					{
						case MMM:
						case MONTHNAME:
							// Month-name text runs up to the next separator, or to the end of the
							// input when the month is the last component.
							if( separator[ i + 1 ] != null )
							{
								monthString = MutableString.stringBeforeSubstring( theString.substring( currentLocation ), separator[ i + 1 ]);
								if( monthString == null )
									monthString = theString; // Separator not found in the rest of the input
							}
							else
								monthString = theString.substring( currentLocation ); // Last field: the rest of the input
							int monthStringLength = monthString.length();
							boolean monthFound = false;

							// Matching compares only as many characters as the shorter of name and
							// text, so "Dec" matches December and gives "12"; the first month in
							// calendar order wins, so "Ju" gives "06".
							for( int j = 0; j < 12; j++ )
							{
								int shortLength = Math.min( monthName[j].length(), monthStringLength );
								Range range = new Range( 0, shortLength );

								if( MutableString.compare( monthName[ j ], monthString, range, 0 ) == 2 )
								{
									monthString = MutableString.stringWithFormat( "%02d", j+1 );
									monthFound = true;
									break;
								}
							}

							if( ! monthFound )
								return null;

							// The position moves past all of the month-name text that was taken.
							currentLocation += monthStringLength;
							break;

						case MM: // Not month name
						case M:
						default:
							if( theString.length() - currentLocation >= 1 )
							{
								nextIndex = MutableString.integerValueOf( MutableString.substring( theString,
									new Range( currentLocation, Math.min( theString.length() - currentLocation, 2 ))));
								monthString = MutableString.stringWithFormat( "%02d", nextIndex );
								if( nextIndex <= 9 && component.representation != MM )
									currentLocation += 1;
								else
									currentLocation += 2;
							}
							else
								return null;
							break;
					}
					monthIsSet = true;
					break;

				case YEAR:
					switch( component.representation )
					{
						case YYYY:
							if( theString.length() - currentLocation >= 4 )
							{
								yearString = MutableString.substring( theString, new Range( currentLocation, 4 ));
								MutableString.integerValueOf( yearString );
								currentLocation += 4;
							}
							else
								return null;

							break;

						case YY:
						default:
							if( theString.length() - currentLocation >= 2 )
							{
								int inputValue = MutableString.integerValueOf( MutableString.substring( theString,
									new Range( currentLocation, 2 )));
								int century;

								// Two-digit years pivot on the threshold: with a threshold of 30,
								// 45 becomes 1945 and 12 becomes 2012.
								if( inputValue > DateFormatManager.getYear2000Threshold())
									century = 19;
								else
									century = 20;

								String sCentury = MutableString.stringWithFormat( "%02d", century );
								String sYear = MutableString.stringWithFormat( "%02d", inputValue );
								yearString = sCentury + sYear;
								currentLocation += 2;
							}
							else
								return null;
							break;
					}

					yearIsSet = true;
					break;
			}

			// After each component its following separator must appear next in the input; running
			// out of input or finding different text fails, otherwise the position moves past it.
			if( separator[ i + 1 ] != null )
			{
				int shorter = Math.min( Math.max( theString.length() - currentLocation, 0 ), separator[ i + 1 ].length ());
				if( shorter == 0 )
					return null;
				Range range = new Range( currentLocation, shorter );
				if( MutableString.compare( theString, separator[ i + 1 ], range, 0 ) != 2 )
					return null;
				currentLocation += shorter;
			}
		}

		// Fields absent from the pattern default to day 01, month 01 and the year the class was
		// loaded, so a pattern of MM/YYYY yields the first day of the month.
		if( ! dayIsSet )
			dayString = "01";

		if( ! monthIsSet )
			monthString = "01";

		if( ! yearIsSet )
			yearString = MutableString.stringWithFormat( "%4d", currentYear );

		String result = yearString + monthString + dayString;

		// The assembled string is returned only if it names a real day.
		if( isDbfDate( result ))
			return result;
		else
			return null;
	}
	else
		return null;
}
///////////////////////////////////////////////////////////////////////////////
/** Check to make sure the indicated date string represents a real date.
*/
public static final boolean isDbfDate( String dbfDate )
{
	// The month-length table is local, so the February adjustment below never carries over to
	// another call.
	int[] days = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

	if( dbfDate != null && dbfDate.length() == 8 )
	{
		int year = MutableString.integerValueOf( MutableString.substring( dbfDate, new Range( 0, 4 )), true );
		int month = MutableString.integerValueOf( MutableString.substring( dbfDate, new Range( 4, 2 )), true );
		int day = MutableString.integerValueOf( MutableString.substring( dbfDate, new Range( 6, 2 )), true );

		// Months outside 1 to 12 are rejected before the table is indexed with month - 1.
		if( month < 1 || month > 12 ) // Check month
			return false;

		// February takes 29 days in leap years as decided by the Gregorian calendar.
		days[ 1 ] = calendar.isLeapYear( year ) ? 29 : 28;

		if( day > days[ month-1 ])
			return false;

		return true;
	}
	else
		return false;
}
///////////////////////////////////////////////////////////////////////////////
public boolean isComponentAvailable( int componentType )
{
	// True when any parsed component has the given type, for example YEAR for a pattern containing
	// YY.
	int count = formatList.size();

	for( int i = 0; i < count; i++ )
		if((( DateFormatComponent )formatList.elementAt( i )).type == componentType )
			return true;

	return false;
}
///////////////////////////////////////////////////////////////////////////////
public boolean isFormatValid()
{
	// A pattern in which no year, month or day token was found, such as one made only of
	// separators, counts as invalid.
	return formatList.size() > 0;
}
///////////////////////////////////////////////////////////////////////////////
public String format()
{
	return format;
}
///////////////////////////////////////////////////////////////////////////////
public String toString()
{
	return "Format: " + format;
}
} // End of DateFormatter class
