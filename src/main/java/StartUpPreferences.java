/*
 * Preference panel that lets the user pick one of two start-up modes with radio buttons inside a
 * titled box. The constructor builds the box and preselects the mode stored in the user defaults
 * under StartUpMode. rowSelected writes each new choice back under the same key, so a cell index
 * is also the stored value. Both setSize overloads keep the box centred in the component.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

public class StartUpPreferences  extends JComponent implements SelectionListener {
   private AdjustableBox browserView; 
   private Matrix matrix;
   private UserDefaults defaults;
   private Font textFont;
   
   public StartUpPreferences() {
      super();
      textFont = new Font("SansSerif",Font.PLAIN, 12);
      Font titleFont = new Font("SansSerif",Font.BOLD, 12);
      defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
      
      matrix = new RadioMatrix(0, 0, 18, this);
      
      RadioCell suic = new RadioCell("Start with last opened table");
      suic.setFont(textFont);
      matrix.addCell(suic);
      RadioCell noc = new RadioCell("Open selection panel");
      noc.setFont(textFont);
      matrix.addCell(noc);
      matrix.sizeToCells();
      
      // titled box holding the radio buttons
      browserView = new AdjustableBox(3,
      "Start-up mode", titleFont, SwingConstants.LEFT, 1);
      browserView.add(matrix);
      browserView.sizeToFit();
      browserView.setLocation(0, 0);
      add(browserView);
      setMinimumSize(browserView.getSize());
      
      // retrieve the default
      int dfltStartUpMode = defaults.getUserDefault("StartUpMode", 1);
      
      // clamp to the last available mode
      dfltStartUpMode = java.lang.Math.min(dfltStartUpMode, 1);
      // Cell 0 is Start with last opened table and cell 1 is Open selection panel; with nothing
      // stored, the default 1 preselects the selection panel, and a stored 3 is lowered to 1.
      RadioCell defaultCell = (RadioCell)matrix.getCell(dfltStartUpMode);
      defaultCell.setSelected(true);
      ContextSensitiveHelpManager.addHelpFile(this, "PFStartUpOption.rtf");
   }
   
   // lay out the view again whenever it becomes visible
   public void setVisible(boolean visible) {
      super.setVisible(visible);
      if (visible) doLayout();
   }

   // need to reposition the subview on resize
   public void setSize(int width, int height) {
      super.setSize(width, height);
      // Centres the box: a 400 by 300 area holding a 250 by 100 box places it at 75, 100; an area
      // smaller than the box gives a negative offset.
      int centeredX = (width - browserView.getWidth()) / 2;
      int centeredY = (height - browserView.getHeight()) /2;
      browserView.setLocation(centeredX, centeredY);
   }
   
   /**
    * Same centring as the int overload, for callers that pass a Dimension.
    */
   public void setSize(Dimension dir) {
      super.setSize(dir);
      int centeredX = (dir.width - browserView.getWidth()) / 2;
      int centeredY = (dir.height - browserView.getHeight()) /2;
      browserView.setLocation(centeredX, centeredY);
   }
   
   // This method is invoked when a row is selected; it stores the chosen start-up mode.
   public void rowSelected(int row, Matrix sender){
      // row is the cell index, the same number the constructor reads back to choose which cell to
      // preselect.
      defaults.setUserDefault("StartUpMode", row);
   }
   
   // not used
   public void	didSelectCell(CompositeCell aCell, int  index){}
   public void	doubleClick(int row, Matrix sender){}
   public void	setSelectedRow(int row, int rowCount) {}
   public void	sendAction(Vector rows, Matrix sender){}
   public void	deselectRow(int row, Matrix sender){}
   
   
}
