import java.util.Locale;

/**
 * A printf-style formatter for a single value. The specification is
 * text, one conversion %[flags][width][.precision]conversion and more text.
 * Flags are - + space 0 #, a width of 0 means no width, a negative precision
 * means no precision, and the conversions are d i x X o f e E g G s c.
 * Numbers always use '.' as the decimal separator.
 */
public class Format {
	private String prefix = "";
	private String suffix = "";
	private String flags = "";
	private int width = 0;
	private int precision = -1;
	private char conversion = 0;

	public Format(String spec) {
		int length = spec.length();
		int i = 0;
		StringBuffer text = new StringBuffer();
		while (i < length) {
			char c = spec.charAt(i);
			if (c == '%' && i + 1 < length && spec.charAt(i + 1) == '%') {
				text.append('%');
				i += 2;
			} else if (c == '%') {
				break;
			} else {
				text.append(c);
				i++;
			}
		}
		prefix = text.toString();
		if (i >= length)
			return;

		int start = i++;
		while (i < length && "-+ 0#".indexOf(spec.charAt(i)) >= 0)
			flags += spec.charAt(i++);
		while (i < length && Character.isDigit(spec.charAt(i)))
			width = width * 10 + (spec.charAt(i++) - '0');
		if (i < length && spec.charAt(i) == '.') {
			i++;
			boolean negative = (i < length && spec.charAt(i) == '-');
			if (negative)
				i++;
			int value = 0;
			while (i < length && Character.isDigit(spec.charAt(i)))
				value = value * 10 + (spec.charAt(i++) - '0');
			precision = negative ? -1 : value;
		}
		if (i < length && "dixXofeEgGsc".indexOf(spec.charAt(i)) >= 0) {
			conversion = spec.charAt(i++);
			if (conversion == 'i')
				conversion = 'd';
			suffix = spec.substring(i).replace("%%", "%");
		} else {
			// not a conversion: the rest is plain text
			prefix = prefix + spec.substring(start);
		}
	}

	/**
	 * Returns the text with the integer put in place of the conversion.
	 */
	public String form(int number) {
		switch (conversion) {
		case 0:
			return prefix;
		case 'c':
			return form((Object)Character.valueOf((char)number));
		case 's':
			return form((Object)String.valueOf(number));
		case 'f':
		case 'e':
		case 'E':
		case 'g':
		case 'G':
			return form((Object)Double.valueOf(number));
		default:
			return form((Object)Integer.valueOf(number));
		}
	}

	/**
	 * Returns the text with the double put in place of the conversion.
	 */
	public String form(double number) {
		switch (conversion) {
		case 0:
			return prefix;
		case 'c':
			return form((Object)Character.valueOf((char)(int)number));
		case 's':
			return form((Object)String.valueOf(number));
		case 'd':
		case 'x':
		case 'X':
		case 'o':
			return form((Object)Long.valueOf((long)number));
		default:
			return form((Object)Double.valueOf(number));
		}
	}

	private String form(Object value) {
		return prefix + String.format(Locale.US, pattern(), value) + suffix;
	}

	/**
	 * Builds a java.util.Formatter pattern, keeping only the flags
	 * and precision that Formatter accepts for the conversion.
	 */
	private String pattern() {
		boolean signed = "dfeEgG".indexOf(conversion) >= 0;
		boolean left = flags.indexOf('-') >= 0 && width > 0;
		boolean zero = flags.indexOf('0') >= 0 && width > 0 && !left && "sc".indexOf(conversion) < 0;
		boolean plus = flags.indexOf('+') >= 0 && signed;
		boolean space = flags.indexOf(' ') >= 0 && signed && !plus;
		boolean alternate = flags.indexOf('#') >= 0 && "xXofeE".indexOf(conversion) >= 0;

		StringBuffer p = new StringBuffer("%");
		if (left)
			p.append('-');
		if (plus)
			p.append('+');
		if (space)
			p.append(' ');
		if (alternate)
			p.append('#');
		if (zero)
			p.append('0');
		if (width > 0)
			p.append(width);
		if (precision >= 0 && "feEgGs".indexOf(conversion) >= 0)
			p.append('.').append(precision);
		p.append(conversion);
		return p.toString();
	}
}
