/*
 * Serializable holder for a control entry's name, clone name, description, in-use flag and
 * one-character type, set and read through plain accessors that make no checks.
 */
import java.io.Serializable;

public class MasterControlData implements Serializable {
    protected String name;
    protected String clone;
    protected String description;
    protected boolean isUsed;
    protected char type;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The argument is stored as the clone name, not as the entry's own name.
     */
    public void setClone(String name) {
        clone = name;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public void setUsed(boolean flag) {
        isUsed = flag;
    }

    public void setType(char type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getClone() {
        return clone;
    }

    public String getDescription() {
        return description;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public char getType() {
        return type;
    }
}
