import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;

import org.junit.Test;

/**
 * A user's settings for a database are written to its file on save()
 * and read back from that file by the next session.
 */
public class UserDefaultsTest {

	@Test
	public void savedSettingsAreReadBackFromTheFile() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.getPath());

		UserDefaults ud = UserDefaults.getHandle("testdb");
		ud.setUserDefault("HideAfterLaunch", true);
		ud.setUserDefault("UserName", "admin");
		ud.save();
		assertTrue(new File(home, ".StepForwardDefaults" + File.separator + "testdb").isFile());

		Constructor<UserDefaults> c = UserDefaults.class.getDeclaredConstructor(String.class);
		c.setAccessible(true);
		UserDefaults next = c.newInstance("testdb");
		assertEquals(true, next.getUserDefault("HideAfterLaunch", false));
		assertEquals("admin", next.getUserDefault("UserName", ""));
		assertEquals("none", c.newInstance("otherdb").getUserDefault("UserName", "none"));
	}

	@Test
	public void aSettingChangedIsWrittenToTheFileWhenTheLastWindowShutsDown() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.getPath());
		ResourceLocator.setDatabase("shutdowndb");

		DateFormatManager.setYear2000Threshold(25);	// as Preferences > Year 2000 does
		UserDefaults.shutDown();	// as General Data Entry does when its last window closes

		Constructor<UserDefaults> c = UserDefaults.class.getDeclaredConstructor(String.class);
		c.setAccessible(true);
		assertEquals(25, c.newInstance("shutdowndb").getUserDefault("Year2000Threshold", 10));
	}
}
