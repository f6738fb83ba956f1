/*
 * Holds one value of any supported kind, tagged by an integer type code that each setter sets
 * alongside its payload field. Getters return their field as is without checking the code, so
 * callers pick a getter from getDataType. clone copies the payload through setFromDataWrapper.
 * writeExternal and readExternal serialize the code, the null and restricted flags, and then a
 * payload whose form depends on the code, so the two methods must keep the same order.
 */
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

/** <code>DataWrapper</code> is an container for a single data value
  * irrespective of the data type. The data value may be obtained
  * by querying the appropriate method based on the <code>dataType</code>
  * returned by the wrapper.
  */
public class DataWrapper extends CloneableObject implements Externalizable
{
  /**
   * Codes set in this class: 1 string, 2 int, 3 double, 6 boolean, 12 short, 13 byte, 17 binary,
   * 19 image and 22 object.
   */
  protected int dataType;
  protected byte[] data; /* binary */
  protected Object object; /* string/object/image */
  protected double doubleValue; // double
  protected int intValue; // integer
  protected short shortValue; // shorts
  protected boolean boolValue; // booleans
  protected byte tinyValue; // bytes
  /**
   * Flags kept apart from the value; no type setter changes them.
   */
  protected boolean isNull, isRestricted;

  public Object clone() {
    // super.clone gives a copy of every field; setFromDataWrapper then replaces the payload for
    // the current code with copies where it can.
    DataWrapper val = (DataWrapper)super.clone();
    val.setFromDataWrapper(this);
    return val;
  }

  /**
   * Copies the code, the payload field that the code selects and both flags; fields for other
   * codes are left as they are.
   */
  public void setFromDataWrapper(DataWrapper source) {
     dataType = source.getDataType();
     switch(dataType) {
      case 6: // boolean
        boolValue = source.getBooleanValue(); 
        break;
      case 13: // tiny
        tinyValue = source.getTinyValue(); 
        break;
      case 12: // short
        shortValue = source.getShortValue(); 
        break;
      case 2: // integer
        intValue = source.getIntegerValue(); 
        break;
      case 3: // double
        doubleValue = source.getDoubleValue(); 
        break;
      case 22: // object
        object = source.getObject();
        // Objects that are CloneableObject are cloned, and others are shared with the source.
        if (CloneableObject.class.isInstance(object))
          object = ((CloneableObject)object).clone();
        break;
      case 17: // binary
        data = source.getData();
        // Binary payload is copied into a new array so the two wrappers do not share bytes.
        if (data!=null)
          data = data.clone();
        break;
    }

    isNull = source.isNull();
    isRestricted = source.isRestricted();
  }

  public void setBytes(byte[] bytes) { 
      // Stores the caller's array itself, so later changes to it show through.
      data = bytes;
      dataType = 17;
  }

  public void setString(String str) {
    object=str;
    dataType=1;
  }

  public void setDoubleValue(double dbl) { 
    doubleValue = dbl;
    dataType=3;
  }

  public void setIntegerValue(int val) { 
    intValue = val;
    dataType=2;
  }

  public void setShortValue(short val) { 
    shortValue = val;
    dataType=12;
  }

  public void setTinyValue(byte val) { 
    tinyValue = val;
    dataType=13;
  }

  public void setBooleanValue(boolean val) { 
    boolValue = val;
    dataType=6;
  }

  public void setObject(Object object) { 
    this.object = object;
    dataType=22;
  }

  /**
   * Can be combined with any type code; writeExternal still writes the payload after the flags.
   */
  public void setNull(boolean value) {
    isNull=value;
  }

  public boolean isNull() {
    return isNull;
  }

  public void setRestricted(boolean restricted) {
    isRestricted=restricted;
  }

  public boolean isRestricted() {
    return isRestricted;
  }

  public double getDoubleValue() {
    return doubleValue;
  }

  public int getIntegerValue() { 
    return intValue;
  }

  public short getShortValue() {
    return shortValue;
  }

  public byte getTinyValue() {
    return tinyValue;
  }

  public boolean getBooleanValue() {
    return boolValue;
  }

  public Object getObject() { 
    return object;
  }

  public int getDataType() {
      return dataType;
  }

  public byte[] getData() { 
    return data;
  }

  public String getString() {
    // Returns null unless the object is a String, for example after setObject with a non-string or
    // after instantiateImage.
    return (object!=null && String.class.isInstance(object)) ? (String)(object) : null;
  }

  public void instantiateObject() {}

  public void instantiateString() {
      // Decodes the binary payload with the platform default charset; data must be non-null, and
      // it is kept after the conversion.
      object = new String(data);
      dataType = 1;
  }

  public void instantiateImage() {
    // Builds an Image from the binary bytes; code 19 has no case in writeExternal, so it is
    // written through writeObject.
    object = Toolkit.getDefaultToolkit().createImage(data);
    dataType = 19;
  }

  public String getObjCClassName() {
    return "SFDataWrapper";
  }

  /**
   * Layout: int code, boolean isNull, boolean isRestricted, then the payload; readExternal reads
   * the same sequence.
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    out.writeInt(dataType);
    out.writeBoolean(isNull);
    out.writeBoolean(isRestricted);

    switch(dataType) {
    case 2:
      /* int marshalled */
      out.writeInt(intValue);
      break;
    case 3 :
      out.writeDouble(doubleValue);
      break;
    case 12 :
      out.writeShort(shortValue);
      break;
    case 13 :
      out.writeByte(tinyValue);
      break;
    case 6 :
      out.writeBoolean(boolValue);
      break;
    case 17 :
      // Binary is written with a length prefix, so data must be non-null here.
      out.writeInt(data.length);
      out.write(data);
      break;
    // Codes without a case, such as 1, 19 and 22, write object through writeObject.
    default : 
      out.writeObject(object);
      break;
    }
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    // Header fields must be read in the order writeExternal wrote them.
    dataType=in.readInt();
    isNull=in.readBoolean();
    isRestricted=in.readBoolean();

    switch(dataType) {
    case 3 :
      doubleValue=in.readDouble();
      break;
    case 2 :
      intValue=in.readInt();
      break;
    case 12 :
      shortValue=in.readShort();
      break;
    case 13 :
      tinyValue=in.readByte();
      break;
    case 6 :
      boolValue=in.readBoolean();
      break;
    case 17 :
        // The length prefix is read first, then exactly that many bytes.
        data = readBytes(in, in.readInt());
      break;
    default : 
        object = in.readObject();
    }
  }

  /**
   * Reads exactly length bytes in chunks of at most 8192 and grows the buffer only as bytes
   * arrive, so a large declared length does not allocate its full size up front. A negative length
   * throws StreamCorruptedException, and an early end of stream throws EOFException.
   */
  private static byte[] readBytes(ObjectInput in, int length) throws IOException {
    if (length < 0)
      throw new StreamCorruptedException("Invalid data length: " + length);
    // For length 20000 the chunk is 8192, so at least three reads are needed; length 0 gives a
    // zero-sized chunk, skips the loop and returns an empty array.
    int chunkSize = Math.min(length, 8192);
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
    byte[] chunk = new byte[chunkSize];
    int remaining = length;
    while (remaining > 0) {
      // read may return fewer bytes than asked for, so remaining is reduced by count rather than
      // by the chunk size.
      int count = in.read(chunk, 0, Math.min(remaining, chunk.length));
      if (count < 0)
        throw new EOFException();
      buffer.write(chunk, 0, count);
      remaining -= count;
    }
    return buffer.toByteArray();
  }

}
