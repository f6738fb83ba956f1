/*
 * Serializable record of a document type: name, description, prefix and account strings,
 * one-character codes for sign, post, type, subtype, style and the done flag, and a short id and
 * time stamp. Each field has a plain setter and getter with no checks.
 */
import java.io.Serializable;

public class DocumentDataPacket implements Serializable
{
    protected String		name;
    protected String		description;
    protected String		prefix;
    protected String		account;
    protected char		sign;
    protected char		post;
    protected char		type;
    protected char		subtype;
    protected char		style;
    protected char		doneFlag;
    /**
     * Read and written through getNumber and setNumber.
     */
    protected short		idNumber;
    /**
     * Short values; anything outside -32768 to 32767 must be narrowed by the caller before it can
     * be passed in.
     */
    protected short		timeStamp;
    /**
     * template and clone are transient, so Java serialization skips them and they come back null
     * after deserialization.
     */
    protected transient String	template;
    protected transient String  clone;


    public void setName( String name )
    {
	this.name = name;
    }

    public void setNumber( short idNumber )
    {
	this.idNumber = idNumber;
    }

    public void setDescription( String description )
    {
	this.description = description;
    }

    public void setPrefix( String prefix )
    {
	this.prefix = prefix;
    }

    public void setAccount( String account )
    {
	this.account = account;
    }

    public void setTemplate( String template )
    {
	this.template = template;
    }

    public void setClone( String clone )
    {
	this.clone = clone;
    }

    public void setSign( char sign )
    {
	this.sign = sign;
    }

    public void setPost( char post )
    {
	this.post = post;
    }

    public void setType( char type )
    {
	this.type = type;
    }

    public void setSubtype( char subtype )
    {
	this.subtype = subtype;
    }

    public void setStyle( char style )
    {
	this.style = style;
    }

    public void setDoneFlag( char flag )
    {
	doneFlag = flag;
    }

    public void setTimeStamp( short timeStamp )
    {
	this.timeStamp = timeStamp;
    }

    public String getName()
    {
	return name;
    }

    public short getNumber()
    {
	return idNumber;
    }

    public String getDescription()
    {
	return description;
    }

    public String getPrefix()
    {
	return prefix;
    }

    public String getAccount()
    {
	return account;
    }

    public String getTemplate()
    {
	return template;
    }
    public String getClone()
    {
	return clone;
    }

    public char getSign()
    {
	return sign;
    }

    public char getPost()
    {
	return post;
    }

    public char getType()
    {
	return type;
    }

    public char getSubtype()
    {
	return subtype;
    }

    public char getStyle()
    {
	return style;
    }

    public char getDoneFlag()
    {
	return doneFlag;
    }

    public short getTimeStamp()
    {
	return timeStamp;
    }
}
