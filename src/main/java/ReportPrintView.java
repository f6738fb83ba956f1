import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

//*** Class for viewing and printing a printed report within a frame ***
public class ReportPrintView
extends JComponent
implements Printable, ReportPrintViewInterface, Scrollable {
	//---- data members --------------------------------
	private Vector pageList; //list of Vectors, one vector of PrintableFields for each page.
	private int pageHeight; //dimensions in GUI points
	private int pageWidth;
	private int currentFontNumber; //holds the number of the font set in the Graphics object

	private BasicPrintData printData; //general display data
	private Rectangle clippingFrame; //the frame for clipping strings too wide for their area
	private Rectangle visibleFrame; //the frame for limiting drawing to the visible area
	private boolean isDrillDownEnabled; //indicates if drill-down is to be effective
	private boolean isDrawingToScreen; //indicates if currently drawing to screen or printer

	private Color drillingColor; //for drill-down-enabled objects
	private Color regularColor; //for regular objects
	private String proxy; //the proxy this print view is for
	private String reportName; //for printing dialog
	
	//---- class members -------------------------------
	private static Class imageFieldClass;
	private static Class textLineFieldClass;
	private static Class straightLineFieldClass;


	//***************************************************************************************
	//*** Constructor *** 
	//***  "inFormattedPageVector" holds the BasicPrintData as first item and then all pages
	//***  "inProxy" is the proxy this print view is for
	//***  "inReportName" is the name of the report to be displayed
	//***************************************************************************************

	public ReportPrintView(Vector inFormattedPageVector, String inProxy, String inReportName) {
		reportName = inReportName;
		pageList = inFormattedPageVector;
		proxy = inProxy;
		//--- defaults for font colors ---
		drillingColor = Color.red;
		regularColor = Color.black;
		//--- extract basic data ---
		printData = (BasicPrintData)pageList.firstElement();
		isDrillDownEnabled = false; //assume no drill-down by default
		pageWidth = printData.getPageWidth();
		pageHeight = printData.getPageHeight();
		//--- compute necessary area and set component size ---
		setSize(printData.getPageWidth(), pageHeight * printData.getNumberOfPages());
		setPreferredSize(getSize());
		setOpaque(true);
		pageList.removeElementAt(0); // remove the BasicPrintData object
		//--- set misc. other data ---
		currentFontNumber = -1;
		clippingFrame = new Rectangle(0, 0, 0, 0);
		//--- prepare the images of all ImageField objects ---
		int pageCount = pageList.size();
		for (int p = 0; p < pageCount; p++) {
			Vector page = (Vector) pageList.elementAt(p);
			int elementCount = page.size();
			for (int i = 0; i < elementCount; i++) {
				PrintableField obj = (PrintableField) page.elementAt(i);
				if (imageFieldClass == null) imageFieldClass = loadClass("ImageField");
				if (imageFieldClass.isInstance(obj)) {
					((ImageField) obj).prepareImage();
				}
			}
		}
		//--- wind up ---
		isDrawingToScreen = true;
	}
	//***** END OF Constructor *****



	//***************************************************************************************
	//*** Enable/disable drill-down feature ***
	//***************************************************************************************

	public void setDrillDownEnabled(boolean inDDFlag) {
		isDrillDownEnabled = inDDFlag;
		repaint();
	}



	//***************************************************************************************
	//*** The basic drawing method ***
	//***************************************************************************************

	public void paint(Graphics inGraphics) {
		Rectangle pageFrame = getBounds();
		//--- retrieve the current visible frame ---
		Rectangle clippingFrame = null;
		if (isDrawingToScreen) {
			clippingFrame = inGraphics.getClipBounds();
			//--- clear out part of current clipping frame or whole page ---
			inGraphics.setColor(Color.white);
			inGraphics.fillRect(clippingFrame.x, clippingFrame.y, clippingFrame.width, clippingFrame.height);
		}
		//--- set new color ---
		inGraphics.setColor(Color.black);
		//--- Determine the visible frame ---
		if (isDrawingToScreen) {
			visibleFrame = getVisibleRect();
		} else {
			visibleFrame = new Rectangle(0, 0, getWidth(), getHeight());
		}
		//--- Find intersection of visible frame and clipping frame ---
		if (clippingFrame == null) {
			clippingFrame = visibleFrame;
		}
		if (!visibleFrame.equals(clippingFrame)) {
			clippingFrame = SwingUtilities.computeIntersection(visibleFrame.x,
					visibleFrame.y,
					visibleFrame.width,
					visibleFrame.height,
					clippingFrame);
		}
		//--- calculate vertical drawing limits ---
		int firstPointY = clippingFrame.y;
		int lastPointY = clippingFrame.y + clippingFrame.height + pageHeight; // one extra page
		//--- draw each object ---
		int currentFontNumber = -1;
		int firstPageNumber = pageNumber(visibleFrame.y, pageHeight);
		int lastPageNumber = pageNumber(visibleFrame.y + visibleFrame.height, pageHeight);
		int pageCount = pageList.size();
		for(int p = firstPageNumber; p <= lastPageNumber && p < pageCount; p++) { //for each page (starting with 0)
			Vector oneStringVector = (Vector) pageList.elementAt(p);
			int objectCount = oneStringVector.size();				
			for (int i = 0; i < objectCount; i++) {
				//--- retrieve the object ---
				PrintableField someObject = (PrintableField) oneStringVector.elementAt(i);
				//--- check for intersection of object's frame and clipping frame ---
				if (!someObject.getDisplayFrame().intersects(clippingFrame)) {
					continue;
				}
				if (textLineFieldClass == null) textLineFieldClass = loadClass("TextLineField");
				if (textLineFieldClass.isInstance(someObject)) { //treat as a TextLineField object
					TextLineField mso = (TextLineField) someObject;
					//--- set color ---
					Color colorToSet = null;
					if (isDrillDownEnabled && someObject.isDrillDownEnabled()) {
						colorToSet = drillingColor;
						someObject.setHandCursor(this, true);
					} else {
						colorToSet = regularColor;
						someObject.setHandCursor(this, false);
					}
					inGraphics.setColor(colorToSet);
					//--- set font, if necessary ---
					int newFontNumber = mso.getFontNumber();
					if (newFontNumber != currentFontNumber) {
						inGraphics.setFont(printData.getFontAt(newFontNumber));
						currentFontNumber = newFontNumber;
					}
					//--- fetch string and print it ---
					String stringToPrint = mso.getText();
					//--- print according to line spacing or else 1 line only ---
					if (mso.getLineSpacing() > 0) { //break into lines, if necessary
						BreakableText breakableText = new BreakableText(stringToPrint,
								inGraphics.getFont(),
								mso.getDisplayFrameWidth());
						Rectangle textRect = pageFrame;
						textRect.setBounds(mso.getDisplayFrame());
						textRect.y += mso.getLineHeight();
						textRect.height = mso.getLineHeight();
						int numberOfLines = breakableText.getLineCount();
						for (int l = 0; l < numberOfLines; l++) {
							printString(inGraphics,
									breakableText.getLine(l),
									textRect,
									mso.getAlignment());
							textRect.y += mso.getLineSpacing();
						}
					} else {
						printString(inGraphics,
								stringToPrint,
								mso.getDisplayFrame(),
								mso.getAlignment());
					}
					//--- else process object as a StraightLineField object
				} else { 
					if (straightLineFieldClass == null) straightLineFieldClass = loadClass("StraightLineField");
					if (straightLineFieldClass.isInstance(someObject)) {
						StraightLineField lineObject = (StraightLineField) someObject;
						//---- print line ---
						int xStart = lineObject.getStartX();
						int yStart = lineObject.getStartY();
						int xEnd = lineObject.getEndX();
						int yEnd = lineObject.getEndY();
						inGraphics.setColor(regularColor);
						if (lineObject.isSingle()) { //single line
							inGraphics.drawLine(xStart, yStart, xEnd, yEnd);
						} else { //duplicate line
							inGraphics.drawLine(xStart, yStart, xEnd, yEnd);
							int increment = (int) lineObject.getThickness() * 2;
							inGraphics.drawLine(xStart,
									yStart + increment,
									xEnd,
									yEnd + increment);
						}
						//--- else process as ImageField ---
					} else {
						if (imageFieldClass == null) imageFieldClass = loadClass("ImageField");
						if (imageFieldClass.isInstance(someObject)) {
							ImageField imageObject = (ImageField) someObject;
							inGraphics.drawImage(
									imageObject.getImage(), 
									imageObject.getDisplayFrameXOrigin(), imageObject.getDisplayFrameYOrigin(), 
									imageObject.getDisplayFrameWidth(), imageObject.getDisplayFrameHeight(), 
									null
							);
							if (isDrillDownEnabled && someObject.isDrillDownEnabled()) {
								someObject.setHandCursor(this, true);
							} else {
								someObject.setHandCursor(this, false);
							}
						}
					}
				}
			}
		}
		//--- draw page breaks when viewing on screen ---
		if (isDrawingToScreen) {
			//--- draw page breaks in gray ---
			int yLine = pageHeight;
			inGraphics.setColor(Color.darkGray);
			Rectangle pageRect = getBounds();
			while(yLine < pageRect.height) {
				inGraphics.drawLine(0, yLine, pageWidth, yLine);
				yLine = yLine + pageHeight;
			}
			//--- draw vertical line at right ---
			int xPos = pageWidth - 1;
			inGraphics.drawLine(xPos, 0, xPos, pageRect.height);
		}
	}
	//***** END OF paint *****



	//***************************************************************************************
	//*** Print a string in the way specified in the other parameters.
	//*** Strings wider than the allocated area are clipped.
	//*** ONLY TO BE USED WITH COLOR SET AND FONT SET
	//***************************************************************************************

	private void printString(Graphics inGraphics, String inStringToPrint, Rectangle inAllocatedRect, int inAlignmentNumber) {
		//--- Precondition check ---
		if (CommonFunction.isEmptyString(inStringToPrint)) return;
		//--- calculate starting point for printing, depending on alignment ---
		Font thisFont = inGraphics.getFont();
		FontMetrics fontMetrics =  Toolkit.getDefaultToolkit().getFontMetrics(thisFont);
		int horizOffset = 0;
		int stringWidth = SwingUtilities.computeStringWidth(fontMetrics, inStringToPrint);
		switch (inAlignmentNumber) {
		case 0: //left
			horizOffset = 0;
			break;
		case 1: //right
			horizOffset = inAllocatedRect.width - stringWidth;
			break;
		case 2: //center
			horizOffset = (inAllocatedRect.width - stringWidth) / 2;
			break;
		}
		//--- if string too wide, print it clipped out ---
		if (stringWidth > inAllocatedRect.width + 1) { //string too large
			Rectangle oldClippingFrame = inGraphics.getClipBounds();
			clippingFrame.x = inAllocatedRect.x;
			clippingFrame.y = inAllocatedRect.y;
			clippingFrame.width = inAllocatedRect.width + 1;
			clippingFrame.height = inAllocatedRect.height + fontMetrics.getMaxDescent();
			SwingUtilities.computeIntersection(visibleFrame.x,
					visibleFrame.y,
					visibleFrame.width,
					visibleFrame.height,
					clippingFrame);
			inGraphics.setClip(clippingFrame);
			inGraphics.drawString(
					inStringToPrint,
					inAllocatedRect.x + horizOffset,
					inAllocatedRect.y + inAllocatedRect.height);
			inGraphics.setClip(oldClippingFrame); //restore default clipping frame
		} else { //string ok - just print it normally
			inGraphics.drawString(
					inStringToPrint,
					inAllocatedRect.x + horizOffset,
					inAllocatedRect.y + inAllocatedRect.height);
		}
	}
	//***** END OF printString *****




	//***************************************************************************************
	//*** Printing a single page ***
	//*** Basic method implementation of java.awt.print.Printable interface
	//*** "inGraphics" is the Graphics object for drawing
	//*** "inPageFormat" is the current page format
	//*** "inPageIndex" is the page index - the first page is page 0
	//***************************************************************************************

	public int print(Graphics inGraphics, PageFormat inPageFormat, int inPageIndex)
	throws PrinterException {
		//--- Precondition check ---
		if (inPageIndex >= pageList.size()) {
			return Printable.NO_SUCH_PAGE;
		}
		//--- shift image to new location ---
		Graphics2D gr = (Graphics2D) inGraphics;
		gr.translate(inPageFormat.getImageableX(), inPageFormat.getImageableY() - pageHeight * inPageIndex); // set area to print
		//--- draw ---
		boolean oldDrillDownState = isDrillDownEnabled;
		isDrillDownEnabled = false;
		isDrawingToScreen = false;
		paint(gr);
		isDrawingToScreen = true;
		isDrillDownEnabled = oldDrillDownState;
		//--- wind up ---
		return Printable.PAGE_EXISTS;
	}
	//***** END OF print *****




	//*************************************************************************
	//*** Basic mathematical calculations ***
	//*************************************************************************

	private int pageNumber(int inPoint, int inPageSize) {
		//--- top point of inPoint page calculation when inPoint = inPageSize * (pageNumber + 1) ---
		int pageNumber = inPoint / inPageSize;
		if (pageNumber * inPageSize == inPoint && inPoint != 0) {
			return (pageNumber - 1);
		} else {
			return pageNumber;
		}
	}


	//*************************************************************************
	//*** Get the proxy this print view is for
	//*************************************************************************

	public String getProxy() {
		return proxy;
	}


	//*************************************************************************
	//*** Print the report 
	//*************************************************************************

	public void print() {
		printOldStyle();
	}
	//***** END OF print *****



	//*************************************************************************
	//*** Print the report - new style
	//*************************************************************************

	private void printNewStyle() {

		// Get a PrinterJob
		PrinterJob job = PrinterJob.getPrinterJob();

		// Set up the page format from the page dimensions
		PageFormat pf = new PageFormat();
		Paper paper = new Paper();
		float width = (float)pageWidth;
		float height = (float)pageHeight;
		paper.setSize(width, height);
		paper.setImageableArea(0,0,width,height);
		pf.setPaper(paper);
		pf.setOrientation(pageHeight > pageWidth ? PageFormat.PORTRAIT : PageFormat.LANDSCAPE);

		// Specify the Printable object and start printing
		job.setPrintable((Printable)this,pf);
		boolean ok = job.printDialog();
		if (ok) {
			try {
				job.print();
			} catch (Exception PrintException) {
				System.out.println(PrintException);
			}
		} 

	}
	//***** END OF print (new style) *****




	//*************************************************************************
	//*** Print the report - old style
	//*************************************************************************

	private void printOldStyle() {

		//--- check if width greater than height ---
		if (pageWidth > pageHeight) {
			JOptionPane.showMessageDialog(
					null, 
					"The report to be printed is Landscape-formatted. Please set your printer options accordingly.", 
					"Landscape printing mode", 
					JOptionPane.INFORMATION_MESSAGE
			);
		}
		//--- prepare printing ---
		Frame frame = (Frame) SwingUtilities.windowForComponent(this);
		PrintJob printJob = Toolkit.getDefaultToolkit().getPrintJob(
				frame, 
				reportName, 
				null
		);
		if (printJob == null) return; //user cancelled before proceeding

		boolean oldDrillDownState = isDrillDownEnabled;
		isDrillDownEnabled = false;
		isDrawingToScreen = false;
		//--- print the pages ---
		int pageCount = pageList.size();
		for (int p = 0; p < pageCount; p++) {
			Graphics gr = printJob.getGraphics();
			gr.translate(0, -pageHeight * p); // set area to print
			paint(gr);
			gr.dispose();
		}
		//--- wind up ---
		isDrawingToScreen = true;
		isDrillDownEnabled = oldDrillDownState; 
		printJob.end();

	}
	//***** END OF print (old style) *****


	//*************************************************************************
	//*** Implementation of Scrollable
	//*************************************************************************

	public Dimension getPreferredScrollableViewportSize() {
		return getSize();
	}


	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		if (orientation == SwingConstants.VERTICAL) {
			return printData.getVertIncrement();
		} else {
			return printData.getHorizIncrement();
		}
	}


	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		if(orientation == SwingConstants.VERTICAL) {
			return visibleRect.height;
		} else {
			return visibleRect.width;
		}
	}


	public boolean getScrollableTracksViewportWidth() {
		return false;
	}


	public boolean getScrollableTracksViewportHeight() {
		return false;
	}




	/**
	 * Loads a class for dynamic class loading: if no class definition can be found
	 * it throws a "NoClassDefFoundError" error.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
