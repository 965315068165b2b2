package ZendaNo.Grid;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * GridAttributes by column and row. Column attributes are kept at row 0, row attributes at column
 * 0, and header attributes at -1. Each row's attributes are one Hashtable keyed by column, so that
 * a row's attributes move with it through remove and put.
 */
class AttributesMatrix implements Serializable
{
    static final long serialVersionUID = 1L;

    private Hashtable fRows = new Hashtable();

    public AttributesMatrix(int numRows, int numCols)
    {
    }

    // The number of attributes held.
    public int size()
    {
	int n = 0;
	for (Enumeration e = fRows.elements(); e.hasMoreElements(); )
	    n += ((Hashtable) e.nextElement()).size();
	return n;
    }

    public Object get(int col, int row)
    {
	Hashtable r = (Hashtable) fRows.get(Integer.valueOf(row));
	return (r != null) ? r.get(Integer.valueOf(col)) : null;
    }

    // A null value clears the entry.
    public void set(int col, int row, Object attributes)
    {
	Hashtable r = (Hashtable) fRows.get(Integer.valueOf(row));
	if (attributes == null)
	{
	    if (r != null)
	    {
		r.remove(Integer.valueOf(col));
		if (r.isEmpty())
		    fRows.remove(Integer.valueOf(row));
	    }
	    return;
	}
	if (r == null)
	    fRows.put(Integer.valueOf(row), r = new Hashtable());
	r.put(Integer.valueOf(col), attributes);
    }

    // Takes out and returns a row's attributes, or null when it has none.
    public Hashtable remove(int row)
    {
	return (Hashtable) fRows.remove(Integer.valueOf(row));
    }

    // Gives a row the attributes taken out by remove; null leaves it with none.
    public void put(Hashtable rowAttributes, int row)
    {
	if (rowAttributes == null || rowAttributes.isEmpty())
	    fRows.remove(Integer.valueOf(row));
	else
	    fRows.put(Integer.valueOf(row), rowAttributes);
    }

    // Drops the attributes of rows past numRows.
    public void setNumRows(int numRows)
    {
	for (Enumeration e = ((Hashtable) fRows.clone()).keys(); e.hasMoreElements(); )
	{
	    Integer row = (Integer) e.nextElement();
	    if (row.intValue() > numRows)
		fRows.remove(row);
	}
    }

    // Drops the attributes of columns past numCols.
    public void setNumCols(int numCols)
    {
	moveCols(numCols + 1, Integer.MAX_VALUE, 0);
    }

    public void insertCols(int col, int count)
    {
	moveCols(col, 0, count);
    }

    public void deleteCols(int col, int count)
    {
	moveCols(col, count, -count);
    }

    // In every row, drops columns col..col+drop-1 and moves the columns after them by shift.
    private void moveCols(int col, int drop, int shift)
    {
	for (Enumeration e = ((Hashtable) fRows.clone()).keys(); e.hasMoreElements(); )
	{
	    Integer row = (Integer) e.nextElement();
	    Hashtable r = (Hashtable) fRows.get(row);
	    Hashtable moved = new Hashtable();
	    for (Enumeration c = r.keys(); c.hasMoreElements(); )
	    {
		Integer key = (Integer) c.nextElement();
		int k = key.intValue();
		if (k < col)
		    moved.put(key, r.get(key));
		else if (k - col >= drop)
		    moved.put(Integer.valueOf(k + shift), r.get(key));
	    }
	    put(moved, row.intValue());
	}
    }
}
