/*
 * Declares what spreadsheet cells share: text, selection, sizing, fonts, layout and click
 * listeners. Many of these match java.awt.Component method signatures, so a component subclass can
 * satisfy them through inheritance.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

/**
	A generic interface implemented by all spreadsheet components.
*/	
public interface Cell
{

void addCellListener(CellListener listener);
void setSelectable(boolean selectable);
boolean isSelectable();
void setCellHeight(int h);
void setMargin(int m);
void setSelected(boolean selected);
boolean isSelected();
String getText();
void setText(String s);
Rectangle getBounds();
void setLocation(int x, int y);
void setBounds(int x, int y, int width, int height);
void repaint();
void setEnabled(boolean enabled);
int getHeight();
void setFont(Font f);
void setHorizontalAlignment(int a);
void setSize(int width, int height);
Dimension getPreferredSize();
Rectangle getVisibleRect();
void doLayout();

}
