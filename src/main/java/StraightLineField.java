/**
 * A straight line on a printed report page, from a start point to an end point. A line
 * that is not single is drawn twice, the second time lower by twice the thickness.
 */
public class StraightLineField extends PrintableField
{
	public static final long serialVersionUID = 1;

	protected int startX;
	protected int startY;
	protected int endX;
	protected int endY;
	protected boolean isSingle;
	protected float thickness;

	public StraightLineField(int startX, int startY, int endX, int endY, boolean isSingle, float thickness)
	{
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.isSingle = isSingle;
		this.thickness = thickness;

		// the display frame encloses the line, and the second line of a double line
		frameXOrigin = Math.min(startX, endX);
		frameWidth = Math.abs(endX - startX) + 1;
		frameHeight = Math.abs(endY - startY) + 1 + (isSingle ? 0 : (int) thickness * 2);
		frameYOrigin = Math.min(startY, endY) + frameHeight;
	}

	public int getStartX()
	{
		return startX;
	}

	public int getStartY()
	{
		return startY;
	}

	public int getEndX()
	{
		return endX;
	}

	public int getEndY()
	{
		return endY;
	}

	public boolean isSingle()
	{
		return isSingle;
	}

	public float getThickness()
	{
		return thickness;
	}
}
