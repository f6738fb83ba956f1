/**
 * Graphic packet holding raw image bytes, stored and returned as given without copying.
 */
public class StaticImagePacket extends GraphicPacket implements StaticImagePacketInterface {
    private byte[] image;

    public void setImageArray(byte[] anImage) {
        image = anImage;
    }
    
    public byte[] imageArray() {
        return image;
    }
}
