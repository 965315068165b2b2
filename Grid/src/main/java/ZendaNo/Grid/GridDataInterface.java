package ZendaNo.Grid;

import java.util.Vector;

/**
 * The data behind a JGridPanel: cells, rows and headers, counted from 1 by column and row.
 */
public interface GridDataInterface
{
    public int getNumRows();

    public void setNumRows(int rows);

    public void setNumCols(int cols);

    public void insertRows(int row, int count);

    public void deleteRows(int row, int count);

    public void insertCols(int col, int count);

    public void deleteCols(int col, int count);

    public String getCellText(int col, int row);

    public void setCellText(int col, int row, String text);

    public Object getCellData(int col, int row);

    public void setCellData(int col, int row, Object data);

    // A row's cells, in column order.
    public Vector getRowData(int row);

    public void setRowData(int row, Vector data);

    public String getRowHeaderText(int row);

    public void setRowHeaderText(int row, String text);

    public Object getRowHeaderData(int row);

    public void setRowHeaderData(int row, Object data);

    public String getColHeaderText(int col);

    public void setColHeaderText(int col, String text);

    // Negative, 0 or positive as a sorts before, with or after b in column col.
    public int compare(Object a, Object b, int col);
}
