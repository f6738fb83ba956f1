import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Numbers are shown with the printf patterns the screens build, and times
 * go from the internal "HHMMSS" form to the preferred display format and back.
 */
public class FormatAndTimeTest {

	@BeforeClass
	public static void useEmptyHome() throws Exception {
		// the time format preference is read from the user defaults
		System.setProperty("user.home", Files.createTempDirectory("home").toFile().getPath());
	}

	@Test
	public void numberPatternsGiveTheShownText() {
		assertEquals("    3.14", MutableString.stringWithFormat("%8.2f", 3.14159));
		assertEquals("1234.50", MutableString.stringWithFormat("%0.2f", 1234.5));
		assertEquals("-2.00", MutableString.stringWithFormat("%-1.2f", -2.0));
		assertEquals("07", MutableString.stringWithFormat("%02d", 7));
		assertEquals("Page 12 of", MutableString.stringWithFormat("Page %d of", 12));
	}

	@Test
	public void timesRoundTripThroughThePreferredFormat() {
		String shown = TimeFormatManager.timeToAscii("143005");
		assertEquals(TimeFormatManager.timeToAscii("143005", TimeFormatManager.preferredFormat()), shown);
		assertEquals("143005", TimeFormatManager.asciiToTime(shown));
		assertEquals("143000", TimeFormatManager.asciiToTime("2:30 pm"));
		assertNull(TimeFormatManager.asciiToTime("half past two"));
		assertNull(TimeFormatManager.timeToAscii("99"));
	}
}
