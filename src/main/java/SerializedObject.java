import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
	Carries one object between client and server in serialized form.
	setData() serializes the object at once into a byte array, deflated when
	compression is on in this JVM; each instance records whether its bytes are
	deflated, so the reading end inflates them whatever its own setting.
*/
public class SerializedObject implements Serializable
{
	public static final long serialVersionUID = 1;

	private static boolean useCompression = false;

	/** Lets in only the classes that client and server exchange: their own (of the default package), those
		of java.lang, java.util and java.math and the packets' java.awt.Rectangle, as such or in arrays. */
	private static final ObjectInputFilter exchangedClasses = new ObjectInputFilter() {
		public Status checkInput(FilterInfo info)
		{
			Class type = info.serialClass();
			while (type != null && type.isArray())
				type = type.getComponentType();
			if (type == null || type.isPrimitive())
				return Status.UNDECIDED;
			String name = type.getPackageName();
			if (name.equals("") || name.equals("java.lang") || name.equals("java.util") || name.equals("java.math")
				|| type == java.awt.Rectangle.class)
				return Status.ALLOWED;
			return Status.REJECTED;
		}
	};

	private byte[] bytes;
	private boolean compressed;

	public SerializedObject()
	{
	}

	/**
		Sets whether objects stored from now on in this JVM are deflated.
	*/
	public static void setCompression(boolean flag)
	{
		useCompression = flag;
	}

	/**
		Serializes the given object (null allowed) into this instance.
	*/
	public void setData(Object object)
	{
		bytes = null;
		compressed = false;
		if (object == null)
			return;
		try	{
			boolean deflate = useCompression;
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			OutputStream stream = deflate ? new DeflaterOutputStream(buffer) : buffer;
			ObjectOutputStream out = new ObjectOutputStream(stream);
			out.writeObject(object);
			out.close();
			bytes = buffer.toByteArray();
			compressed = deflate;
		}
		catch (Exception e)	{
			throw new IllegalArgumentException("Cannot serialize object", e);
		}
	}

	/**
		Returns a new copy of the stored object, or null if none was stored or it cannot be read.
	*/
	public Object getData()
	{
		if (bytes == null)
			return null;
		try	{
			InputStream stream = new ByteArrayInputStream(bytes);
			if (compressed)
				stream = new InflaterInputStream(stream);
			ObjectInputStream in = new ObjectInputStream(stream);
			in.setObjectInputFilter(exchangedClasses);
			Object object = in.readObject();
			in.close();
			return object;
		}
		catch (Exception e)	{
			System.out.println(e);
		}
		return null;
	}
}
