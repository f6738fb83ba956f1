import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Keeps the list of time display formats and the preferred one, converts
 * between displayed text and the internal "HHMMSS" (24 hour) time, and tells
 * its observers when the preferred format changes.
 * In a format, HH is the hour 00-23, hh the hour 01-12, MM the minutes,
 * SS the seconds and AM the AM/PM marker; other characters are shown as they are.
 */
public class TimeFormatManager extends Observable implements WeakReferenceNotificationListener {

	private static final String internalFormat = "HHMMSS";
	private static String[] timeFormats = {
		"HH:MM:SS",
		"HH:MM",
		"hh:MM:SS AM",
		"hh:MM AM"
	};
	private static int preferredIndex;
	private static TimeFormatManager timeFormatManager = new TimeFormatManager();
	private static Vector observerList = new Vector();

	static {
		preferredIndex = UserDefaults.getHandle(ResourceLocator.getDatabaseName()).getUserDefault("PreferredTimeFormat", 0);
		if (preferredIndex < 0 || preferredIndex >= timeFormats.length)
			preferredIndex = 0;
	}

	public static synchronized void addFormatObserver(Observer observer) {
		ObservableWeakReference observerWeakRef =
			new ObservableWeakReference(observer, timeFormatManager);
		timeFormatManager.addObserver(observerWeakRef);
		observerList.add(observerWeakRef);
	}

	public static synchronized void deleteFormatObserver(Observer observer) {
		ObservableWeakReference observerWeakRef;
		for (int i = observerList.size() - 1; i >= 0; i--) {
			observerWeakRef = (ObservableWeakReference)observerList.elementAt(i);
			if (observerWeakRef.get() == observer) {
				observerList.remove(observerWeakRef);
				timeFormatManager.deleteObserver(observerWeakRef);
			}
		}
	}

	public synchronized void objectReleased(WeakReferenceWithNotification objectReleasedWeakRef) {
		timeFormatManager.deleteObserver((ObservableWeakReference)objectReleasedWeakRef);
		observerList.remove(objectReleasedWeakRef);
	}

	public static String preferredFormat() {
		return timeFormats[preferredIndex];
	}

	public static int formatCount() {
		return timeFormats.length;
	}

	public static String formatAt(int index) {
		return timeFormats[index];
	}

	/**
	 * Makes the format at the given index the preferred one, saves the choice
	 * in the user defaults and tells the observers.
	 */
	public static synchronized void setPreferredFormat(int index) {
		preferredIndex = index;
		UserDefaults.getHandle(ResourceLocator.getDatabaseName()).setUserDefault("PreferredTimeFormat", index);
		timeFormatManager.setChanged();
		timeFormatManager.notifyObservers();
	}

	/**
	 * Converts displayed text in any of the known formats (the preferred one
	 * first) or in the internal form into an "HHMMSS" time.
	 * Returns "" for empty text and null when the text is not a time.
	 */
	public static String asciiToTime(String text) {
		if (text == null)
			return null;
		text = text.trim();
		if (text.length() == 0)
			return "";

		String time = parse(text, preferredFormat());
		for (int i = 0; time == null && i < timeFormats.length; i++)
			time = parse(text, timeFormats[i]);
		if (time == null)
			time = parse(text, internalFormat);
		return time;
	}

	/**
	 * Shows an "HHMMSS" time in the preferred format; null on bad input.
	 */
	public static String timeToAscii(String time) {
		return timeToAscii(time, preferredFormat());
	}

	/**
	 * Shows an "HHMMSS" time in the given format; null on bad input.
	 */
	public static String timeToAscii(String time, String format) {
		if (time == null || format == null || time.length() != 6 || parse(time, internalFormat) == null)
			return null;

		int hour = Integer.parseInt(time.substring(0, 2));
		StringBuffer text = new StringBuffer();
		int length = format.length();
		int f = 0;
		while (f < length) {
			if (format.startsWith("HH", f)) {
				text.append(time.substring(0, 2));
			} else if (format.startsWith("hh", f)) {
				text.append(MutableString.stringWithFormat("%02d", (hour % 12 == 0) ? 12 : hour % 12));
			} else if (format.startsWith("MM", f)) {
				text.append(time.substring(2, 4));
			} else if (format.startsWith("SS", f)) {
				text.append(time.substring(4, 6));
			} else if (format.startsWith("AM", f)) {
				text.append((hour < 12) ? "AM" : "PM");
			} else {
				text.append(format.charAt(f++));
				continue;
			}
			f += 2;
		}
		return text.toString();
	}

	/**
	 * Reads the text with the given format. Fields take one or two digits,
	 * a space in the format matches any number of spaces.
	 * Returns the "HHMMSS" time or null if the text does not fit.
	 */
	private static String parse(String text, String format) {
		int hour = 0;
		int minute = 0;
		int second = 0;
		boolean twelveHour = false;
		boolean pm = false;
		int textLength = text.length();
		int formatLength = format.length();
		int t = 0;
		int f = 0;

		while (f < formatLength) {
			char c = format.charAt(f);
			if (format.startsWith("HH", f) || format.startsWith("hh", f)
					|| format.startsWith("MM", f) || format.startsWith("SS", f)) {
				int start = t;
				while (t < textLength && t - start < 2 && Character.isDigit(text.charAt(t)))
					t++;
				if (t == start)
					return null;
				int value = Integer.parseInt(text.substring(start, t));
				if (c == 'H') {
					hour = value;
				} else if (c == 'h') {
					hour = value;
					twelveHour = true;
				} else if (c == 'M') {
					minute = value;
				} else {
					second = value;
				}
				f += 2;
			} else if (format.startsWith("AM", f)) {
				if (text.regionMatches(true, t, "PM", 0, 2))
					pm = true;
				else if (!text.regionMatches(true, t, "AM", 0, 2))
					return null;
				t += 2;
				f += 2;
			} else if (c == ' ') {
				while (t < textLength && text.charAt(t) == ' ')
					t++;
				f++;
			} else {
				if (t >= textLength || text.charAt(t) != c)
					return null;
				t++;
				f++;
			}
		}
		if (t != textLength)
			return null;
		if (twelveHour) {
			if (hour < 1 || hour > 12)
				return null;
			hour = hour % 12 + (pm ? 12 : 0);
		}
		if (hour > 23 || minute > 59 || second > 59)
			return null;

		return MutableString.stringWithFormat("%02d", hour)
			+ MutableString.stringWithFormat("%02d", minute)
			+ MutableString.stringWithFormat("%02d", second);
	}
}
