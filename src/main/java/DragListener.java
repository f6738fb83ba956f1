/**
 * This is the interface for the concrete strategy listener object
 * in the aligned document panel.
 *
 */

public interface DragListener
{
	/**
	 * This is called when the moving of the given rows from the
	 * matrix cell is about to be done.
	 *
	 * @param fromMoveIndex  -the row the cell is moved from
	 * @param toMoveIndex    -the row the cell is moved to
	 * @return whether the move may be done
	 */
	public boolean rowWillDrag( int fromMoveIndex, int toMoveIndex );

	/**
	 * This is called after the moving of the given rows from the
	 * matrix cell is done.
	 *
	 * @param  movingCell    -the cell containing the data that moved
	 */
	public void rowDidDrag( CompositeCell movingCell );

	/**
	 * This is called after a new cell is selected in the matrix.
	 *
	 * @param cell   the selected cell
	 * @param index  the row of the selected cell
	 */
	public void didSelectCell( CompositeCell cell , int index );
}
