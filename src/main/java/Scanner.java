/**
 * Walks a string from a movable position. scanCharactersFromSet collects a run of characters from
 * a set, and scanUpToCharactersFromSet advances to the next character in a set. The shared
 * location carries each call's end point into the next.
 */
public class Scanner {

    private String string;
    private StringBuffer buffer;
    private int location;

    /** Creates new Scanner */
    public Scanner(String string) {
        this.string = string;
        this.buffer = new StringBuffer();
        this.location = 0;
    }

    public void setScanLocation(int location) {
        this.location = location;
    }

    public String scanCharactersFromSet(String charSet) {
        int count = string.length();
        int i;
        char c;
        String s;
        
        buffer.setLength(0);
        for (i = this.location; i < count; i++) {
            c = string.charAt(i);
            if (charSet.indexOf(c) >= 0) {
                this.buffer.append(c);
            } else {
                // The first character outside the set is consumed too: scanning "ab,c" from 0 with
                // set "ab" returns "ab" and leaves the location at 3. An empty run returns null
                // but still advances one.
                i++;    // skip over the character
                break;
            }
        }
        this.location = i;
        if (this.buffer.length() == 0)
            s = null;
        else
            s = this.buffer.toString();
        return s;
    }
    
    public void scanUpToCharactersFromSet(String charSet) {
        int count = this.string.length();
        int i;
        
        for (i = this.location; i < count; i++) {
            char  c = this.string.charAt(i);
            if (charSet.indexOf(c) >= 0)
              break;
        }
        this.location = i;
    }

    public boolean isAtEnd() {
        return (this.location >= this.string.length());
    }

}
