/*
 * Builds a lightweight, transparent box that draws an optional plain or titled border around one
 * inner JPanel, contentView. Children added, removed or laid out through the box all go to
 * contentView. sizeToFit measures the children's extent, places contentView just inside the border
 * insets and sizes the box to fit. doLayout does the reverse: it stretches contentView to fill
 * whatever size the box has been given. Border style codes 1 to 4 choose line, lowered bevel,
 * etched or raised bevel; any other code gives an empty border.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

//
// AdjustableBox //
//

public class AdjustableBox extends JComponent { 
    
    ///////////
    // FIELDS //
    ///////////
    
    protected Insets insets;
    /**
     * Inner container that actually holds and lays out every child added through this box; created
     * with a null layout.
     */
    protected JPanel contentView;

    /**
     * Reused rectangle that getBoundingBox overwrites on every call, so callers must not keep the
     * returned instance.
     */
    private Rectangle boundingBox;
    
    /**
     * Lazily cached TitledBorder class object, shared by all instances and filled on the first
     * setTitle or setTitleColor call.
     */
    static Class titledBorderClass;

    ///////////////
    // FUNCTIONS //
    ///////////////
    
    /**
     * Constructor function
     */
    public AdjustableBox() {
        initializeVariables();
    }
    
    /**
     * Untitled box: the border uses the SF-prefixed classes, because adjustingFrame is false.
     */
    public AdjustableBox(int borderStyle) {
        initializeVariables();
        setBorder(getBorderForType(borderStyle, false));
    }        



	/**
	 * Titled box with the title at the top left in 12-point plain SansSerif black; the frame
	 * adjustment flag comes from isFrameAdjusted, which subclasses may override.
	 */
	public AdjustableBox(int borderStyle, String title) {
		initializeVariables();
		
        // Pads the title with one space on each side, e.g. "Totals" becomes " Totals ", so the
        // text stands clear of the border line.
        title = " " + title + " ";
        
		Border border = getBorderForType(borderStyle, true);

		Font titleFont = new Font("SansSerif", Font.PLAIN, 12);
		setBorder(new SFTitledBorder(
			border,
			title,
			TitledBorder.LEFT,
			TitledBorder.TOP,
			titleFont,
			Color.black,
			isFrameAdjusted()));
	}     

	/**
	 * A titlePosition of 0 gives a border with no title; any other value is passed to the titled
	 * border exactly as given.
	 */
	public AdjustableBox(
		int borderStyle,
		String title,
		Font titleFont,
		int titlePosition,
		int titleJustification) {
		initializeVariables();
		
        title = " " + title + " ";

		Border border = getBorderForType(borderStyle, true);

		if (titlePosition == 0) {
			setBorder(border);
		} else {
			setBorder(new SFTitledBorder(
			 border,
			 title,
			 titleJustification,
			 titlePosition,
			 titleFont,
			 Color.black,
			 isFrameAdjusted()));
		}
	}        

	/**
	 * Same as the previous constructor, but the caller chooses the frame adjustment flag instead
	 * of taking isFrameAdjusted.
	 */
	public AdjustableBox(
		int borderStyle,
		String title,
		Font titleFont,
		int titlePosition,
		int titleJustification,
		boolean adjustFrame) {
		initializeVariables();

        title = " " + title + " ";
        
		Border border = getBorderForType(borderStyle, true);

		if (titlePosition == 0) {
			setBorder(border);
		} else {
			setBorder(new SFTitledBorder(
			 border,
			 title,
			 titleJustification,
			 titlePosition,
			 titleFont,
			 Color.black,
			 adjustFrame));
		}
	}

    /** 
     * Returns the position constant for the specified title position.
     */
    public static int getTitlePosition(int titlePosition) {
        // Maps menu-style codes 1 to 6 onto the TitledBorder position constants, from ABOVE_TOP
        // down to BELOW_BOTTOM; 0 and any other value are returned unchanged.
        switch (titlePosition) {
            case 0 : 
                break;
            case 1 :
                titlePosition = TitledBorder.ABOVE_TOP;
                break;
            case 2 :
                titlePosition = TitledBorder.TOP;
                break;
            case 3 :
                titlePosition = TitledBorder.BELOW_TOP;
                break;
            case 4 :
                titlePosition = TitledBorder.ABOVE_BOTTOM;
                break;
            case 5 :
                titlePosition = TitledBorder.BOTTOM;
                break;
            case 6 :
                titlePosition = TitledBorder.BELOW_BOTTOM;
                break;
            default : 
                break;
        }

        return titlePosition;
    }
    
    private void initializeVariables() {
        contentView = new JPanel();
        // Because setLayout is overridden below, any layout a caller sets later goes to
        // contentView, not to the box.
        contentView.setLayout(null);
        
        insets = new Insets(5, 5, 5, 5);
        
        // Transparent background.
        setOpaque(false);
        
        // This call also goes to contentView through the override; the box itself positions
        // contentView by hand in sizeToFit and sizeContentViewToFit.
        setLayout(null);
        
        // Add our content view as a subcomponent.
        super.add(contentView);
        
        boundingBox = new Rectangle();
    }
    
    // Simply forwards to the real container: contentView.
    public void setLayout(LayoutManager mgr) { contentView.setLayout(mgr); }
    
    /**
     * When adjustingFrame is true, the standard BorderFactory borders are used; when false, the
     * SF-prefixed counterparts are used. Titled boxes pass true.
     */
    public Border getBorderForType(int type, boolean adjustingFrame) {
        Border b = null;
        
        switch (type) {
            case 1 :
                b = adjustingFrame ? BorderFactory.createLineBorder(Color.black) : new SFLineBorder(Color.black);
                break;
            case 2 :
                b = adjustingFrame ? BorderFactory.createBevelBorder(BevelBorder.LOWERED) : new SFBevelBorder(BevelBorder.LOWERED);
                break;
            case 3 :
                b = adjustingFrame ? BorderFactory.createEtchedBorder() : new SFEtchedBorder();
                break;
            case 4 :
                b = adjustingFrame ? BorderFactory.createBevelBorder(BevelBorder.RAISED) : new SFBevelBorder(BevelBorder.RAISED);
                break;
            default :
                b = BorderFactory.createEmptyBorder();
        }
        
        return b;
    }
    
    /** Sets the border type for the view. */
    public void setBorderType(int type) { setBorder(getBorderForType(type, false)); }

    /**
     * Children go into contentView, so contentView's layout manager and the box's border insets
     * decide where they land.
     */
    public Component add(Component c) {
        return contentView.add(c);
    }
    
    public void add(Component c, Object constraints)  {
    	contentView.add(c, constraints);
    }
    
    public void remove(Component c) { contentView.remove(c); }

    public void setInsets(Insets insets) { this.insets = insets; }
    
    /**
     * Applies the one value to all four sides, e.g. 8 gives Insets(8, 8, 8, 8).
     */
    public void setInsets(int top) {
    	this.insets = new Insets(top, top, top, top);
    }
    
    /**
     * Returns the stored margin (5 on each side by default); the sizing methods in this class
     * measure with the border's insets instead.
     */
    public Insets getInsets() { return insets; }
    
    /**
     * Has a side effect: it resizes the box and moves contentView through sizeToFit before
     * reporting the new size.
     */
    public Dimension getPreferredSize() {
        sizeToFit();
        
        return getSize();
    }
    
    /**
     * Adds the border insets to a content size; getContentSizeForSize is its inverse. Both work on
     * a copy, so the caller's Dimension is left as it is.
     */
    public Dimension getSizeForContentSize(Dimension s) {
        Border border = getBorder();
        Dimension contentSize = new Dimension(s);
        
        if (border != null) {
            Insets borderInsets = border.getBorderInsets(this);
            
            contentSize.width += borderInsets.left + borderInsets.right;
            contentSize.height += borderInsets.top + borderInsets.bottom;
        }
        
        return contentSize;
    }
    
    public Dimension getContentSizeForSize(Dimension s) {
        Border border = getBorder();
        Dimension size = new Dimension(s);
        
        if (border != null) {
            Insets borderInsets = border.getBorderInsets(this);
            
            size.width -= borderInsets.left + borderInsets.right;
            size.height -= borderInsets.top + borderInsets.bottom;
        }
        
        return size;
    }
    
    /**
     * Component.getSize returns a new Dimension, so subtracting the border insets here leaves the
     * box's real size alone.
     */
    public Dimension getContentSize() {
        Border border = getBorder();
        Dimension size = getSize();
        
        if (border != null) {
            Insets borderInsets = border.getBorderInsets(this);
            
            size.width -= borderInsets.left + borderInsets.right;
            size.height -= borderInsets.top + borderInsets.bottom;
        }
        
        return size;
    }
    
    public Point getContentLocation() { return contentView.getLocation(); }

    /**
     * Starts left and top at 1000000 so that any child's x and y are smaller. With no children,
     * right and bottom stay 0 and the size comes out as 0 by 0.
     */
    private Rectangle getBoundingBox() {
        int left = 1000000;
        int top = 1000000;
        int right = 0;
        int bottom = 0;
        Component[] componentList = contentView.getComponents();

        for (int i=0; i<componentList.length; i++)  {
            Rectangle bounds = componentList[i].getBounds();
            
            left = Math.min(left, bounds.x);
            top = Math.min(top, bounds.y);
            right = Math.max(right, bounds.x + bounds.width);
            bottom = Math.max(bottom, bounds.y + bounds.height);
        }
        
        // The width and height are set to the farthest right and bottom edges, so the size
        // measures from contentView's origin to the furthest child edge.
        boundingBox.setBounds(left, top, right, bottom);

        return boundingBox;
    }

    /**
     * Example: children at (10,10) 50x20 and (70,5) 30x30 give right 100 and bottom 35, so
     * contentView becomes 100x35. With 2-pixel border insets, contentView moves to (2,2) and the
     * box becomes 104x39.
     */
    public void sizeToFit() {
        Dimension size = null;
        
        boundingBox = getBoundingBox();
        size = boundingBox.getSize();
        
        contentView.setSize(size);
        // Resets the position first so that a box with no border keeps contentView at the origin.
        contentView.setLocation(0, 0);
            
        Border border = getBorder();
        if (border != null) {
            Insets insets = border.getBorderInsets(this);
            size.width += insets.left + insets.right;
            size.height += insets.top + insets.bottom;
            contentView.setLocation(insets.left, insets.top);
        }
        
        super.setSize(size);
    }
    
    /**
     * Grows the box to fit its contents but never shrinks it. Example: an old size of 200x20 and a
     * fitted size of 100x35 become 200x35.
     */
    public void sizeToFitIfSmall() {
        Dimension oldSize = getSize();

        sizeToFit();
        
        Dimension size = getSize();
        if (size.width < oldSize.width || size.height < oldSize.height) {
            size.width = Math.max(size.width, oldSize.width);
            size.height = Math.max(size.height, oldSize.height);
            setSize(size);
        }
    }
    
    public void setTitle(String title) {
        title = " " + title + " ";
        
        Border border = getBorder();
        // Resolves the TitledBorder class only once and caches it in the static field. Later calls
        // reuse the cached class.
        Class tbClass = (titledBorderClass != null) ? titledBorderClass : (titledBorderClass = classForName("javax.swing.border.TitledBorder"));

        // Any other border type, or no border at all, makes this method do nothing.
        if (tbClass.isInstance(border)) {
            TitledBorder titledBorder = (TitledBorder)border;
            
            titledBorder.setTitle(title);
        }
    }
    
    public void setTitleColor(Color c) {
        Border border = getBorder();
        Class tbClass = (titledBorderClass != null) ? titledBorderClass : (titledBorderClass = classForName("javax.swing.border.TitledBorder"));

        if (tbClass.isInstance(border)) {
            TitledBorder titledBorder = (TitledBorder)border;
            
            titledBorder.setTitleColor(c);
            // Repaints so that the new colour appears straight away.
            this.repaint();
        }
    }
    
    /**
     * Without a border, contentView keeps its current location and fills the whole box.
     */
    private void sizeContentViewToFit() {
        int contentWidth = getWidth();
        int contentHeight = getHeight();
        Border border = getBorder();

        // If there's a border...
        if (border != null) {
            // ...move the content view inside it.
            Insets insets = border.getBorderInsets(this);
            contentView.setLocation(insets.left, insets.top);
            contentWidth -= insets.left + insets.right;
            contentHeight -= insets.top + insets.bottom;
        }
            
        contentView.setSize(contentWidth, contentHeight);
    }

    /**
     * contentView is resized before it lays out its own children, so they are arranged within the
     * final size.
     */
    public void doLayout() {
        sizeContentViewToFit();

        contentView.doLayout();
        super.doLayout();
    }

    protected boolean isFrameAdjusted() { return false; }

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError, so callers get an unchecked
     * error and never a null class.
     */
    static Class classForName(String className) {
        Class cls = null;
        
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        
        return cls;
    }
}
