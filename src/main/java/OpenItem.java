/*
 * Serializable holder that pairs a transaction line with its original line and carries open and
 * splintered flags. The no-argument constructor leaves both lines null and both flags false. The
 * other constructor and the setters fill the fields directly, with no checks.
 */
import java.io.Serializable;

public class OpenItem implements Serializable
{
    private TransactionLine line; 
    private TransactionLine  originalLine; 
    private boolean isOpen;
    private boolean isSplintered;
    
    public OpenItem()
    {
        super();
    }
    
    public OpenItem(TransactionLine aLine, TransactionLine anOriginal, 
                    boolean isOpen, boolean isSplintered)
    {
        super();
        this.line = aLine;
        this.originalLine = anOriginal;
        this.isOpen = isOpen;
        this.isSplintered = isSplintered;
    }

    public void setLine(TransactionLine aLine)
    {
        line = aLine;
    }
    
    public TransactionLine getLine()
    {
        return line;
    }

    public void setOriginalLine(TransactionLine anOriginal)
    {
        originalLine = anOriginal;
    }
 
    public TransactionLine getOriginalLine()
    {
        return originalLine;
    }

    public void setOpen(boolean isOpen)
    {
        this.isOpen = isOpen;
    }
    
    public boolean isOpen() 
    {
        return isOpen;
    }

    public void setSplintered(boolean isIt)
    {
        isSplintered = isIt;
    }
    
    public boolean isSplintered() 
    {
        return isSplintered;
    }

    /**
     * Delegates to the current line, not to originalLine, and answers false when no line has been
     * set.
     */
    public boolean isPrimaryOpenItem()
    {
        if (line != null) 
            return line.isPrimaryOpenItem();
        else
            return false;
    }
    
}
