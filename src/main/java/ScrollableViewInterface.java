/**
 * Interface used by components used as viewport (contentview) in scroll panes.
 */

public interface ScrollableViewInterface
{

/**
* Returns vertical scroll increment.
* @param direction positive number indicates the next scroll goes down/right, towards the bottom of the window;
* negative number indicates the next scroll goes up/left, towards the top of the window
*/
public int getVerticalScrollIncrement (int direction);

/**
* Returns horizontal scroll increment.
* @param direction positive number indicates the next scroll goes down/right, towards the bottom of the window;
* negative number indicates the next scroll goes up/left, towards the top of the window
*/
public int getHorizontalScrollIncrement (int direction);
}
