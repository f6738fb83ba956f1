/**
 * Value class for mutable strings and string related operations.
 * Does not contain declarations or definitions that are already part of the
 * String class (i.e. it is only an extension).
 * Some methods are available in both instance and static flavour.
 */
public class MutableString {
    /**
    * instance of this class is a mutable string, i.e. its becomes an instance of
    * this class and any changes concern it itself.
    */
    private String string;

    /**
    * Constant indicating whether case is to be ignored in comparisons.
    */
    public static final int CASE_INSENSITIVE = 0;
    /**
    * Constant indicating whether case is to be considered in comparisons.
    */
    public static final int CASE_SENSITIVE = 1;

    /**
    * Constant indicating that first of two strings is less than second.
    */
    public static final int LESS = 0;
    /**
    * Constant indicating that first of two strings is greater than second.
    */
    public static final int GREATER = 1;
    /**
    * Constant indicating that two strings are equal.
    */
    public static final int EQUAL = 2;

    /**
    * Constructor of a mutable string.
    * @param string value the mutable string gets
    */
    public MutableString (String string)
    {
        this.string = string;
    }

    public Range rangeOfString (String s, int caseSensitive)
    {
        int location;
        String str = string;
        if ( caseSensitive == CASE_INSENSITIVE ) {  // ignore case
            str = str.toUpperCase();
            s = s.toUpperCase();
        }
        location = str.indexOf(s);

        int length;
        if ( location  < 0 )
            length = 0;
        else
            length = s.length();

        return new Range(location, length);
    }

    public String substring (Range range)
    {
        int index = range.location;
        int length = range.length;
        return string.substring(index, index + length);
    }
    public static String substring (String string, Range range)
    {
        int index = range.location;
        return string.substring(index, index + range.length);
    }

    public boolean hasPrefix (String s)
    {
        return string.startsWith(s);
    }

    public boolean hasSuffix (String s)
    {
        return string.endsWith(s);
    }

    public boolean isEmpty ()
    {
        return string.length() == 0;
    }

    public int length ()
    {
        return string.length();
    }

/*
* Comparison options: Ignore Case / Don't ignore Case
* return value indicates whether this string is:
* LESS than, EQUAL to or GREATER than supplied string.
*/
    public int compare (String str2, Range range, int caseSensitive)
    {
        String str1 = substring(range).toString();
        if (caseSensitive == CASE_INSENSITIVE) {  // ignore case
            str1 = str1.toUpperCase();
            str2 = str2.toUpperCase();
        }
        int result = str1.compareTo(str2);

        if ( result < 0 )
            return LESS;
        else if ( result > 0 )
            return GREATER;

        return EQUAL;
    }

    /**
     * Comparison options: Ignore Case / Don't ignore Case
     * return value indicates whether str1 is:
     * LESS than, EQUAL to or GREATER than str2.
     * Convenience method for comparing subranges.
     * @param str1 string from which subrange is to be compared with str2
     * @param str2 string with which str1 is compared
     * @param range subrange for comparison
     * @param caseSensitive indicates whether case is to be regarded in comparison
     */
    public static int compare (String str1, String str2, Range range,
                                int caseSensitive)
    {
        str1 = substring(str1, range);
        if (caseSensitive == CASE_INSENSITIVE) {  // ignore case
            str1 = str1.toUpperCase();
            str2 = str2.toUpperCase();
        }
        int result = str1.compareTo(str2);

        if ( result < 0 )
            return LESS;
        else if ( result > 0 )
            return GREATER;

        return EQUAL;

    }


    public void replace (Range range, String str)
    {
        // create character arrays
        char[] chars = string.toCharArray();
        int strLength = str.length();
        int thisLength = string.length();
        char[] s = new char[thisLength - range.length + strLength];

        // fill array s with sub-arrays
        int count = 0;
        int index = range.location;
        int index2 = range.location + range.length;
        for (int i = 0; i < index; i++)
            s[count++] = chars[i];
        for (int i = 0; i < strLength; i++)
            s[count++] = str.charAt(i);
        for (int i = index2; i < thisLength; i++)
            s[count++] = chars[i];

        string = new String(s);
    }

    public String substringToIndex (int index)
    {
        return string.substring(0, index);
    }

    public String substringFromIndex (int index)
    {
        return string.substring(index);
    }

    public String lowercaseString ()
    {
        return string.toLowerCase();
    }

    public String uppercaseString ()
    {
        return string.toUpperCase();
    }

    public String capitalizedString ()
    {
        char[] chars = string.toCharArray();
        int len = chars.length;

        boolean capitalizeNext = true;
        char c;
        for (int i = 0; i < len; i++) {
            c = chars[i];
            if (Character.isWhitespace(c)) {
                capitalizeNext = true;
                continue;
            }
            else if (capitalizeNext) {
                chars[i] = Character.toUpperCase(c);
            }
            capitalizeNext = false;
        }

        string = new String(chars);
        return string;
    }

    public static String capitalizedString (String s)
    {
        char[] chars = s.toCharArray();
        int len = chars.length;

        boolean capitalizeNext = true;
        char c;
        for (int i = 0; i < len; i++) {
            c = chars[i];
            if (Character.isWhitespace(c)) {
                capitalizeNext = true;
                continue;
            }
            else if (capitalizeNext) {
                chars[i] = Character.toUpperCase(c);
            }
            capitalizeNext = false;
        }
        return new String(chars);
    }

    public String packedString ()
    {
        boolean lastWasSpace = false;
        char[] chars = string.trim().toCharArray();
        int count = 0;
        int len = chars.length;
        char[] s = new char[len];
        char c;
        for (int i = 0; i < len; i++) {
            c = chars[i];
            if (Character.isWhitespace(c)) {
                if (lastWasSpace)
                        continue;
                else
                    lastWasSpace = true;
            }
            else
                lastWasSpace = false;
            s[count++] = c;
        }

        string = new String(s, 0, count);
        return string;
    }

    public String appendString (String str)
    {
        string = string + str;
        return string;
    }

    public String stringBeforeSubstring(String str)
    {
        int index = string.indexOf(str);
        if ( index < 0 )
            return null;

        return string.substring(0, index);
    }

    public static String stringBeforeSubstring(String string, String substring)
    {
        int index = string.indexOf(substring);
        if ( index < 0 )
            return null;

        return string.substring(0, index);
    }

    public static String stringWithFormat(String format, int number)
    {
        Format f = new Format(format);
        return f.form(number);
    }

    public static String stringWithFormat(String format, double number)
    {
        Format f = new Format(format);
        return f.form(number);
    }

    public String stringWithoutBrackets()
    {
        if ( string.startsWith("[") && string.endsWith("]"))
            return substring(new Range(1, string.length() - 2));
        else
            return string;
    }

    public static int integerValueOf(String string)
    {
        return integerValueOf(string, false);
    }

    public static int integerValueOf(String string, boolean errorWhenInvalid)
    {
        int endPos = string.length();
        char[] c = string.toCharArray();
        int length = c.length;
        for ( int i = 0; i < length; i++ ) {
            char cc = string.charAt(i);

            if ( !Character.isDigit(cc) && cc != '-' && cc != '+' ) {
                if ( errorWhenInvalid )
                    return 0;
                endPos = i;
                break;
            }
        }

        String s = new String(c, 0, endPos);
        int tmp = 0;
        try {
            tmp = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            tmp = 0;
        }

        return tmp;
    }

    public String toString ()
    {
        return string;
    }
}
