package ZendaNo.Grid;

import java.awt.AWTEvent;

/**
 * An event of a JGridPanel: its id (1001 to 1010, see GridListener), the modifiers of the mouse
 * event behind it, and the column and row it concerns (0 for a header or none).
 */
public class GridEvent extends AWTEvent
{
    static final long serialVersionUID = 1L;

    private int fModifiers;
    private int fCol;
    private int fRow;

    public GridEvent(Object source, int id, int modifiers, int col, int row)
    {
	super(source, id);
	fModifiers = modifiers;
	fCol = col;
	fRow = row;
    }

    public int getModifiers()
    {
	return fModifiers;
    }

    public int getCol()
    {
	return fCol;
    }

    public int getRow()
    {
	return fRow;
    }
}
