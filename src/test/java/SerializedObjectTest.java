/*
 * Checks that a SerializedObject survives Java serialization when the static compression switch is
 * flipped between writing and reading. The switch is set for the writer and the object is written.
 * The switch is then set the other way before reading. The payload's exact class and contents must
 * come back equal, and a null payload must stay null.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * Client and server each have their own compression switch: whatever one end
 * wrote, the other reads back unchanged.
 */
public class SerializedObjectTest {

	@After
	public void restore() {
		// The switch is static, so it is reset after each test to keep it from reaching later
		// tests.
		SerializedObject.setCompression(false);
	}

	private static SerializedObject overTheWire(SerializedObject sent, boolean readerCompresses) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(sent);
		out.close();
		// Flipped only after the stream is closed, so the bytes keep the writer's setting and the
		// reader runs with the other.
		SerializedObject.setCompression(readerCompresses);
		return (SerializedObject) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void payloadSurvivesEitherCompressionSetting() throws Exception {
		TossingVector formats = new TossingVector();
		formats.addElement("MM/DD/YYYY");
		formats.addElement("YYYY-MM-DD");
		for (boolean writerCompresses : new boolean[] {true, false}) {
			SerializedObject.setCompression(writerCompresses);
			SerializedObject sent = new SerializedObject();
			sent.setData(formats);
			Vector got = (Vector) overTheWire(sent, !writerCompresses).getData();
			// The class is checked exactly, so reading must give back a TossingVector, not a plain
			// Vector.
			assertEquals(TossingVector.class, got.getClass());
			assertEquals(formats, got);
		}
		SerializedObject empty = new SerializedObject();
		empty.setData(null);
		assertNull(overTheWire(empty, true).getData());
	}
}
