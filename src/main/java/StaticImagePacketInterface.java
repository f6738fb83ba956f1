/**
 * Contract for packets that carry an image as a byte array.
 */
public interface StaticImagePacketInterface {
    
    public void setImageArray(byte[] anImage);
    
    public byte[] imageArray();
}
