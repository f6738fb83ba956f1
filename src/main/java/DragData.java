/**
 *  Global location for all data in the application  when a dragging operation is performed
 *  on the user interface.
 *  
 */

public class DragData
{
    public static Object data;


    /**
     *  Sets global data.
     *
     *  @param  data	the global data
     */
    public static void setData( Object data )
    {
        DragData.data = data;
    }


    /**
     *  Gets global data.
     *
     *  @return  global data
     */
    public static Object getData()
    {
        return( data );
    }
}
