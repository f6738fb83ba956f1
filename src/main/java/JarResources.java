import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Holds the contents of every entry of a jar file, looked up by entry name
 * or by the file name without its folders.
 */
public class JarResources {
	private Hashtable resources = new Hashtable();

	public JarResources(String jarPath) {
		try (JarFile jar = new JarFile(jarPath)) {
			Enumeration entries = jar.entries();
			while (entries.hasMoreElements()) {
				JarEntry entry = (JarEntry)entries.nextElement();
				if (entry.isDirectory())
					continue;
				InputStream in = jar.getInputStream(entry);
				byte[] data = in.readAllBytes();
				in.close();

				String name = entry.getName();
				resources.put(name, data);
				String baseName = name.substring(name.lastIndexOf('/') + 1);
				if (!resources.containsKey(baseName))
					resources.put(baseName, data);
			}
			jar.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the bytes of the named entry, or an empty array if the jar has none.
	 */
	public byte[] getResource(String name) {
		byte[] data = (byte[])resources.get(name);
		return (data != null) ? data : new byte[0];
	}
}
