/*
 * Checks that the application loads an image from a StepForward.jar in the working folder. It
 * builds a temporary jar with one GIF entry, points user.dir at that folder and restores it
 * afterwards.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.ImageIcon;

import org.junit.Test;

/**
 * Started as an application, the client reads its images from StepForward.jar
 * in the working folder.
 */
public class JarImagesTest {

	@Test
	public void imageIsReadFromTheJarInTheWorkingFolder() throws Exception {
		File dir = Files.createTempDirectory("run").toFile();
		JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(dir, "StepForward.jar")));
		jar.putNextEntry(new JarEntry("main.gif"));
		jar.write(Files.readAllBytes(Paths.get("src/main/resources/main.gif")));
		jar.close();

		String old = System.getProperty("user.dir");
		// Changing user.dir makes the temporary folder the working folder.
		System.setProperty("user.dir", dir.getPath());
		try {
			ImageIcon icon = new ImageIcon(new StepForwardApplication().getImage("main.gif"));
			// ImageIcon reports -1 when loading fails, so a width of 1 shows the GIF was read from
			// the jar.
			assertEquals(1, icon.getIconWidth());
		}
		finally {
			// Restored in finally so later tests run in the real working folder.
			System.setProperty("user.dir", old);
		}
	}
}
