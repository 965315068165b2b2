/*
 * Keeps cell, row-header and column-header objects in Vectors addressed by 1-based column and row.
 * Every row Vector is held at fNumCols entries, so column inserts and deletes shift each row and
 * the column-header Vector in step. Row inserts and deletes move the row-header Vector in step
 * with the rows. Reads outside the grid give null and writes outside it are ignored.
 */
package ZendaNo.Grid;

import java.io.Serializable;
import java.util.Vector;

/**
 * The data store a JGridPanel makes for itself. Each cell holds one object: the text set through
 * setCellText, or the data set through setCellData, whose text is its toString.
 */
public class GridData implements GridDataInterface, Serializable
{
    static final long serialVersionUID = 1L;

    private int fNumCols;
    private Vector fRows = new Vector();          // one Vector of cells per row
    private Vector fRowHeaders = new Vector();
    private Vector fColHeaders = new Vector();

    public GridData(int rows, int cols)
    {
	// Columns are set first, so each row that setNumRows inserts is created at full width.
	setNumCols(cols);
	setNumRows(rows);
    }

    public int getNumRows()
    {
	return fRows.size();
    }

    public void setNumRows(int rows)
    {
	// Shrinking removes the last row one at a time, and growing appends after the last row. For
	// example, going from 5 rows to 3 deletes row 5 and then row 4.
	while (fRows.size() > rows)
	    deleteRows(fRows.size(), 1);
	if (fRows.size() < rows)
	    insertRows(fRows.size() + 1, rows - fRows.size());
    }

    public void setNumCols(int cols)
    {
	// Shrinking deletes from cols + 1 to the end. For example, going from 6 columns to 4 deletes 2
	// columns starting at column 5.
	if (fNumCols > cols)
	    deleteCols(cols + 1, fNumCols - cols);
	else if (fNumCols < cols)
	    insertCols(fNumCols + 1, cols - fNumCols);
    }

    public void insertRows(int row, int count)
    {
	for (int i = 0; i < count; i++)
	{
	    Vector cells = new Vector();
	    // setSize fills the new row with nulls, so it starts as fNumCols empty cells.
	    cells.setSize(fNumCols);
	    // Inserting count times at the same index puts every new row before the row that was
	    // there. row must lie in 1..size+1.
	    fRows.insertElementAt(cells, row - 1);
	    fRowHeaders.insertElementAt(null, row - 1);
	}
    }

    public void deleteRows(int row, int count)
    {
	// The loop stops once row passes the end, so a count past the last row removes only the rows
	// that exist.
	for (int i = 0; i < count && row <= fRows.size(); i++)
	{
	    fRows.removeElementAt(row - 1);
	    fRowHeaders.removeElementAt(row - 1);
	}
    }

    public void insertCols(int col, int count)
    {
	for (int i = 0; i < count; i++)
	{
	    for (int r = 0; r < fRows.size(); r++)
		((Vector) fRows.elementAt(r)).insertElementAt(null, col - 1);
	    fColHeaders.insertElementAt(null, col - 1);
	}
	// The count is not clipped here, so col must lie in 1..fNumCols+1.
	fNumCols += count;
    }

    public void deleteCols(int col, int count)
    {
	// The count is clipped to the columns that exist. With 5 columns, deleting 10 from column 4
	// removes 2.
	count = Math.min(count, fNumCols - col + 1);
	for (int i = 0; i < count; i++)
	{
	    for (int r = 0; r < fRows.size(); r++)
		((Vector) fRows.elementAt(r)).removeElementAt(col - 1);
	    fColHeaders.removeElementAt(col - 1);
	}
	fNumCols -= count;
    }

    public String getCellText(int col, int row)
    {
	Object data = getCellData(col, row);
	return (data != null) ? data.toString() : null;
    }

    public void setCellText(int col, int row, String text)
    {
	setCellData(col, row, text);
    }

    public Object getCellData(int col, int row)
    {
	Vector cells = getRowData(row);
	// The column is checked against the row's own size.
	return (cells != null && col >= 1 && col <= cells.size()) ? cells.elementAt(col - 1) : null;
    }

    public void setCellData(int col, int row, Object data)
    {
	Vector cells = getRowData(row);
	if (cells != null && col >= 1 && col <= cells.size())
	    cells.setElementAt(data, col - 1);
    }

    public Vector getRowData(int row)
    {
	return (row >= 1 && row <= fRows.size()) ? (Vector) fRows.elementAt(row - 1) : null;
    }

    public void setRowData(int row, Vector data)
    {
	if (row >= 1 && row <= fRows.size())
	{
	    // A null gives a new empty row. setSize pads or cuts the given Vector to fNumCols in
	    // place, and that same Vector is stored.
	    Vector cells = (data != null) ? data : new Vector();
	    cells.setSize(fNumCols);
	    fRows.setElementAt(cells, row - 1);
	}
    }

    public String getRowHeaderText(int row)
    {
	Object data = getRowHeaderData(row);
	return (data != null) ? data.toString() : null;
    }

    public void setRowHeaderText(int row, String text)
    {
	setRowHeaderData(row, text);
    }

    public Object getRowHeaderData(int row)
    {
	return (row >= 1 && row <= fRowHeaders.size()) ? fRowHeaders.elementAt(row - 1) : null;
    }

    public void setRowHeaderData(int row, Object data)
    {
	if (row >= 1 && row <= fRowHeaders.size())
	    fRowHeaders.setElementAt(data, row - 1);
    }

    public String getColHeaderText(int col)
    {
	// The header is cast to String, so only text belongs here.
	return (col >= 1 && col <= fColHeaders.size()) ? (String) fColHeaders.elementAt(col - 1) : null;
    }

    public void setColHeaderText(int col, String text)
    {
	if (col >= 1 && col <= fColHeaders.size())
	    fColHeaders.setElementAt(text, col - 1);
    }

    /**
     * Empty cells sort first. Objects of one Comparable class compare by their own order, and
     * numbers by value; anything else compares by its text.
     */
    public int compare(Object a, Object b, int col)
    {
	// A null sorts before any object. A null a against a non-null b gives 0 - 1 = -1, and two
	// nulls give 0.
	if (a == null || b == null)
	    return (a == null ? 0 : 1) - (b == null ? 0 : 1);
	// Numbers of different classes compare by value. For example, an Integer 3 against a Double
	// 2.5 gives a positive result.
	if (a instanceof Number && b instanceof Number)
	    return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
	if (a instanceof Comparable && a.getClass() == b.getClass())
	    return ((Comparable) a).compareTo(b);
	// Mixed types that are not both numbers, such as a Date against a String, compare by their
	// toString text.
	return a.toString().compareTo(b.toString());
    }
}
