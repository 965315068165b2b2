package ZendaNo.Grid;
import com.sun.java.swing.JComboBox;
import com.sun.java.swing.JComponent;
import com.sun.java.swing.JPanel;
import com.sun.java.swing.text.JTextComponent;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.io.Serializable;
import java.util.Vector;

/**
* Implements a Swing grid display.  Grids are organized into a matrix of
* x columns and y rows.
* The most common tasks such as getting and setting data are handled by
* grid methods.
*/
public class JGridPanel extends JPanel implements GridPanelInterface,
													AdjustmentListener, KeyListener,
													FocusListener, Serializable {

	private Dimension fGridExtent;
	private Point fScrollOffset;
	private Point fCellInset;
	private Rectangle fGridRect = null;
	int fDefaultRowHeight = 0;
	private int fNumRows = 0;
	private int fNumCols = 0;
	private int fRowHeight = 0;
	private int fRowHeaderWidth = 0;
	private int fColHeaderHeight = 0;
	private RunVector fGridWidths = null;
	private RunVector fGridHeights = null;
	/**
	 * Flat column-major selection flags; see getFirstSelectedCell for the index layout.
	 */
	private RunVector fSelections = null;
	private Color fSortColumnColor = null;

	private GridAttributes fGridAttributes = null;		// attributes for grid (JGridPanel) layout

	private GridAttributes fHeaderAttributes = null;

	/**
	 * Index -1 addresses a header, and index 0 holds the default for every row or column header.
	 */
	private AttributesMatrix fCellAttributes = null;				// Array for overriding all the cell attributes.

	private int fFlags = 0;

	private Color fLineColor = null;					// color to draw lines

	private GridDataInterface fGridData = null;				// provides grid data

	/**
	 * Transient fields come back as 0 or null after deserialization, so there is no edit cell or
	 * editor and no sort column.
	 */
	private transient int fHScrollAmount = 0;
	private transient int fVScrollAmount = 0;
	private transient int fSortColumn = 0;
	private transient Point fEditCell = null;
	private transient JComponent fEditor = null;
	transient Adjustable fVSB = null;
	transient Adjustable fHSB = null;

	/**
	* All drawing done for a cell includes background, borders, and text.
	* This method draws spanned cells.
	*/
	public void drawSpannedCell(Graphics g, Point aCell, int spanCol, int spanCols, Rectangle cellRect, Rectangle textRect , boolean sel) {
		Rectangle origclip = g.getClipBounds();
		Rectangle cellclip = cellRect.intersection(origclip);
		g.setClip(cellclip.x, cellclip.y, cellclip.width, cellclip.height);

		// Draw cell background
		GridAttributes attrs = getCellAttributes(spanCol, aCell.y);
		g.setColor(Color.black);
		if (sel)
			g.setColor(getHighlightColor());
		else if ((fSortColumn != 0) && (aCell.x == fSortColumn) && (fSortColumnColor != null)) {
			g.setColor(fSortColumnColor);
		}
		else
			g.setColor(attrs.getBackColor());
		g.fillRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height);

		// Inset the first and last cells of a span so the text stays clear of the borders.
		if (((aCell.x == spanCol) || (aCell.x == (spanCol + spanCols - 1)))) {
			// The first and last cells of a span keep only one horizontal inset: grow removes it
			// from both sides and the width add-back restores one. With x=10, width=100 and inset
			// 2, the first cell's text area becomes x=12, width=98, and the last cell's becomes
			// x=10, width=98. A single-column span counts as last, so it keeps only the right
			// inset.
			cellRect.grow(-fCellInset.x, -fCellInset.y);
			cellRect.width += fCellInset.x;
			if (aCell.x == (spanCol + spanCols - 1))
				cellRect.x -= fCellInset.x;
		}
		// Clip off borders so they are not drawn over the text
		Rectangle cliprect = cellRect.intersection(origclip);
		g.setClip(cliprect.x, cliprect.y, cliprect.width, cliprect.height);

		// Draw cell label
		String str = getCellText(spanCol, aCell.y);
		// Don't bother drawing text if there is nothing to be drawn.
		if ( ! str.equals(""))	{                   
			if (sel)
				g.setColor(getHighlightTextColor());
			else
				g.setColor(attrs.getTextColor());

			g.setFont(attrs.getFont());

			// Draw label
			textRect.grow(-fCellInset.x, -fCellInset.y);
			boolean drawCount = false;
			// Cell types 3 and 4 draw getDisplayText of the text, with drawCount set.
			if ((attrs.getCellType() == 3) || (attrs.getCellType() == 4)) {
				str = getDisplayText(str);
				drawCount = true;
			}
			GridUtils.drawString(g, str, textRect, attrs.getJustification(), attrs.getFontMetrics(), drawCount);
		} // str != ""

		// This undoes the inset adjustment in reverse order, because cellRect is the caller's
		// object and the borders below must be drawn on the full cell. textRect is shrunk in place
		// and is not restored.
		if (((aCell.x == spanCol) || (aCell.x == (spanCol + spanCols - 1)))) {
			cellRect.width -= fCellInset.x;
			if (aCell.x == (spanCol + spanCols - 1))
				cellRect.x += fCellInset.x;
			cellRect.grow(fCellInset.x, fCellInset.y);
		}
		// Draw cell borders
		g.setClip(origclip.x, origclip.y, origclip.width, origclip.height);
		g.setColor(fLineColor);
		if (isColLines() && (spanCol + spanCols - 1 == aCell.x))
			g.drawLine(cellRect.x + cellRect.width - 1, cellRect.y, cellRect.x + cellRect.width - 1, cellRect.y + cellRect.height - 1);

		if (isRowLines())
			g.drawLine(cellRect.x, cellRect.y + cellRect.height - 1, cellRect.x + cellRect.width - 1, cellRect.y + cellRect.height - 1);

		if (! (attrs == getGridAttributes())) {
			attrs = null;
		}
	}

	private void privateDrawCell(Graphics g, Point aCell, Rectangle xclip, boolean sel) {
	}

 	/**
 	* Returns the grid's edit Cell.
 	*/
	public Point getEditCell() {
		return fEditCell;
	}

 	/**
 	* Returns the grid's editor component.
 	*/
	public Component getEditor() {
		// The editor is reported only while an edit cell is set.
		if (fEditCell != null) {
			return fEditor;
		}
		return null;
	}

 	/**
 	* Convenience method returns grid editor text.
 	*/
	private String getEditorText() {
		if (fEditor != null) {
			// The editor must be a JComboBox or a JTextComponent; any other type fails the cast. A
			// combo's selected item is cast to String.
			if (fEditor instanceof JComboBox)
				return (String)((JComboBox)fEditor).getSelectedItem();
			else
				return ((JTextComponent)fEditor).getText();
		}
		return "";
	}

 	/**
 	* Convenience method to set the grid editor text.
 	*/
	private void setEditorText(String str) {
		if (fEditor != null) {
			if (fEditor instanceof JComboBox)
				((JComboBox)fEditor).setSelectedItem(str);
			else {
				((JTextComponent)fEditor).setText(str);
				((JTextComponent)fEditor).selectAll();
			}
		}
	}

 	/**
 	* Returns the current cell inset. The cell inset is the number of blank
 	* pixels to draw at the top, left, bottom and right of a cell.
 	*/
	public Point getCellInset() {
		return fCellInset;
	}

 	/**
 	* Sets the cell inset. The cell inset is the number of blank
 	* pixels to draw at the top, left, bottom and right of a cell.
 	*/
	public void setCellInset(Point cellInset) {
		// The Point is stored by reference, not copied. Changing it later alters the insets
		// without a repaint.
		fCellInset = cellInset;
		if (isShowing()) {
			repaintNow();
		}
	}

 	/**
 	* Gets the grid size, a dimension in pixels
 	* of the grid without taking into account any scolling.
 	*/
	public Dimension getGridSize() {
		// fGridRect starts out null and must be set before this is called.
		return new Dimension(fGridRect.width, fGridRect.height);
	}

	/**
	* Returns the column at the x position.
	*/
	public int xToCol(int x) {
		int horzoffset = 0;
		int col = 0;

		if (fHSB != null)
			horzoffset = -fScrollOffset.x;

		// Don't try to get a value if out of range
		if ((x >= fRowHeaderWidth) && ((x - horzoffset - fRowHeaderWidth) <= fGridExtent.width)) {
			// A grid position of exactly 1 maps straight to column 1 without a lookup.
			if ((0 == x - horzoffset - fRowHeaderWidth - 1) && (fNumCols >= 1))
				col++;
			else
				col = fGridWidths.findItemContains(x - horzoffset - fRowHeaderWidth);
		}
		return(col);
	}

	/**
	* Returns the cell at the point (x,y) in the grid.
	*/
	public Point xyToCell(int x, int y) { return new Point(xToCol(x), yToRow(y)); }

	/**
	* Returns the row at the point y.
	*/
	public int yToRow(int y) {
		int vertoffset = 0;
		int row = 0;

		if (fVSB != null)
			vertoffset = -fScrollOffset.y;

		// Same conversion as xToCol, using the column header height and the vertical offset.
		// Returns 0 when out of range.
		if ((y >= fColHeaderHeight) && (y - vertoffset - fColHeaderHeight <= fGridExtent.height)) {
			if ((0 == y - vertoffset - fColHeaderHeight - 1) && (fNumRows >= 1))
				row++;
			else
				row = fGridHeights.findItemContains(y - vertoffset - fColHeaderHeight);
		}
		return(row);
	}

	/**
	* Returns the grid's default attributes.
	*/
	public GridAttributes getGridAttributes() {
		return fGridAttributes;
	}

	/**
	* Returns the grid's header attributes object. Header attributes
	* override grid attributes, and attributes are also specified
	* for each column.
	*/
	public GridAttributes getHeaderAttributes() {
		return fHeaderAttributes;
	}

	/**
	* Sets specific row header attributes. Default row attributes are managed
	* through getHeaderAttributes. Row attributes set
	* here override defaults and are row specific.
	* Row numbering starts with 1.
	*/
	public void setRowHeaderAttributes(GridAttributes attrs) {
		// Row 0 sets the attributes shared by all row headers.
		setRowHeaderAttributes(0, attrs);
	}

	/**
	* Sets specific row header attributes. Default row attributes are managed
	* through getHeaderAttributes. Row attributes set
	* here override defaults and are row specific.
	* Row numbering starts with 1.
	*/
	public void setRowHeaderAttributes(int row, GridAttributes attrs) {
		fCellAttributes.set(-1, row, attrs == null ? null : attrs);
		if (isShowing())
			repaint();
	}

	/**
	* Sets specific column header attributes. Default column header attributes are managed
	* through getHeaderAttributes. Column attributes here override defaults and are column specific.
	* Column numbering starts with 1.
	*/
	public void setColHeaderAttributes(GridAttributes attrs) {
		// Column 0 sets the attributes shared by all column headers.
		setColHeaderAttributes(0, attrs);
	}

	/**
	* Sets specific column header attributes. Default column header attributes are managed
	* through getHeaderAttributes. Column attributes here override defaults and are column specific.
	* Column numbering starts with 1.
	*/
	public void setColHeaderAttributes(int col, GridAttributes attrs) {
		fCellAttributes.set(col, -1, attrs == null ? null : attrs);
		if (isShowing())
			repaint();
	}

	/**
	* Returns the attributes used to draw the row header for the given row.
	* Compositing is performed in order with later values overriding previous.
	*/
	public GridAttributes getRowHeaderAttributes(int row) {
		// Later arguments override earlier ones: the header attributes, then the row header
		// default, then the row-specific entry for rows above 0.
		return getHeaderAttributes().getCompositeAttributes(null,
										cellAttributes(-1,0),
										row>0 ? cellAttributes(-1,row) : null);
	}

	/**
	* Returns the attributes used to draw the column header object for the given column.
	*/
	public GridAttributes getColHeaderAttributes(int col) {
		return getHeaderAttributes().getCompositeAttributes(cellAttributes(0,-1),
							null, col > 0 ? cellAttributes(col, -1) : null);
	}

	public GridAttributes getCellAttributes(int col, int row) {
		// Column, row and cell overrides apply only to positive indices. Headers and index 0 fall
		// back to the grid attributes.
		return getGridAttributes().getCompositeAttributes(col > 0 ? getColAttributes(col) : null,
											row > 0 ? getRowAttributes(row) : null,
											col > 0 && row > 0 ? cellAttributes(col, row) : null);
	}

	public int getColWidths(int firstcol, int spancols) {
		int width = 0;

		if ((firstcol > 0) && (fNumCols > 0) && (spancols > 0)) {
			if(spancols == 1)
				width = fGridWidths.getValue(firstcol - 1);
			else {
				// Spans running past the last column give 0. The single-column branch above has no
				// such bound check.
				if ((firstcol > 0) && ((firstcol + spancols - 1) <= fGridWidths.getItemCount())) {
					// The cumulative value at index i is used as the sum of widths 0..i. For
					// widths 30,40,50 with firstcol=2 and spancols=2, this gives 120 minus 30,
					// which is 90.
					width = fGridWidths.getCumItemValue(firstcol + spancols - 2);
					if (firstcol > 1)
						width -= fGridWidths.getCumItemValue(firstcol - 2);
				}
			}
		}
		return width;
	}

	public int getRowHeight(int row) {
		// Row 0 means the default row height.
		if (row == 0) {
			// A negative fRowHeight makes the default height automatic: the taller of the grid and
			// header heights, plus the inset above and below. With heights 12 and 14 and an inset
			// of 2, this gives 18.
			if (fRowHeight < 0) {
				return Math.max(fGridAttributes.getHeight() + (fCellInset.y * 2), fHeaderAttributes.getHeight() + (fCellInset.y * 2));
			}
			// Otherwise fDefaultRowHeight is returned, not fRowHeight. Rows outside 1..fNumRows
			// give 0.
			return fDefaultRowHeight;
		}
		// Row Numbering start at 1.
		else if ((row > 0) && (row <= fNumRows))
			return fGridHeights.getValue(row - 1);
		else
			return 0;
	}

	/**
	* Returns the default row height. If the row height is negative
	* it is computed from the grid and header heights plus the cell inset.
	* @see #getRowHeight(int)
	*/
	public int getRowHeight() {
		return getRowHeight(0);
	}

	/**
	* Gets the total height of spanrows rows
	* beginning with firstrow.
	*/
	public int getRowHeights(int firstrow , int spanrows) {
		int height = 0;

		if ((firstrow > 0) && (fNumRows > 0) && (spanrows > 0)) {
			if (spanrows == 1)
				height = fGridHeights.getValue(firstrow - 1);
			else {
				if ((firstrow > 0) && ((firstrow + spanrows - 1) <= fGridHeights.getItemCount())) {
					// Same cumulative arithmetic as getColWidths, applied to the row heights.
					height = fGridHeights.getCumItemValue(firstrow + spanrows - 2);
					if (firstrow > 1)
						height -= fGridHeights.getCumItemValue(firstrow - 2);
				}
			}
		}
		return height;
	}

	/**
	* Creates a GridData storage object and assigns it to the grid.
	*/
	public void createGridData() {
		if (fGridData == null) {
			// Sized from the current row and column counts. An existing data object is kept.
			fGridData = new GridData(fNumRows, fNumCols);
		}
	}

	/**
	* Disposes or sets to null the grid data associated with the grid.
	*/
	public void disposeGridData() {
		fGridData = null;
	}

	/**
	* Sets the grid data object intended for storing
	* data and attributes for the grid.
	*/
	public void setGridData(GridDataInterface gridData, boolean updategrid) {
		if (fGridData != null) {
			fGridData = null;
		}
		fGridData = gridData;
		if (updategrid && isShowing())
			repaintNow();
	}

	/**
	* Sets the grid data object intended for storing
	* data and attributes for the grid.
	*/
	public void setGridData(GridDataInterface gridData) {
		// The data is repainted only when the grid is on screen.
		setGridData(gridData, isShowing());
	}

 	/**
 	* Returns the grid data object.
 	*/
	public GridDataInterface getGridData() {
		return fGridData;
	}

	/**
	* Gets the text for the column header aCol. Returns empty string
	* rather than null.
	*/
	public String getColHeaderText(int aCol) {
		String str = null;
		if (fGridData != null)
			str = fGridData.getColHeaderText(aCol);
		// Flag 0x1000000 replaces empty header text with a "Col: n" label. The result is never
		// null.
		if (((fFlags & 0x1000000) != 0) && (str == null || str.equals("")))
			return new String(new String("Col: ")+aCol);
		return str != null ? str : new String("");
	}

	/**
	* Gets the text for all of the col headers.
	*/
	public String[] getColHeaders() {
		String[] headers = new String[getNumCols()];

		for (int x = 0;x < getNumCols();x++)
			headers[x] = getColHeaderText(x+1);
		return headers;
	}

	/**
	* Sets the text for the column header aCol.
	*/
	public void setColHeaderText(int aCol, String str, boolean refresh) {
		if (fGridData != null) {
			fGridData.setColHeaderText(aCol, str);
			if (refresh && isShowing())
				repaintColHeader(aCol);
		}
	}

	/**
	* Sets the text for the column header aCol.
	*/
	public void setColHeaderText(int aCol, String str) {
		setColHeaderText(aCol, str, isShowing());
	}

	/**
	* Sets the text for all column headers. The values
	* are set in the order of the headers array.
	*/
	public void setColHeaders(String[] headers) {
		for (int x = 0;x < headers.length;x++)
			if (x < getNumCols())
				setColHeaderText(x+1, headers[x], isShowing());
	}

	/**
	* Sets the text for the row header aRow.
	*/
	public void setRowHeaderText(int aRow, String str, boolean refresh) {
		if (fGridData != null) {
			fGridData.setRowHeaderText(aRow, str);
			if (refresh && isShowing())
				repaintRowHeader(aRow);
		}
	}

	/**
	* Gets the text for the row header aRow.
	* Returns empty string rather than null.
	*/
	public String getRowHeaderText(int aRow) {
		String str = null;

		// Flag 0x400000 numbers the row headers and takes precedence over both stored text and the
		// placeholder.
		if ((fFlags & 0x400000) != 0) {
			return String.valueOf(aRow);
		}
		if (fGridData != null)
			str = fGridData.getRowHeaderText(aRow);
		if (((fFlags & 0x1000000) != 0) && (str == null || str.equals("")))
			return new String(new String("Row: ")+aRow);
		return str != null ? str : new String("");
	}

 	/**
 	* Returns the text in the aCol, aRow cell of the grid.
 	* If there is no cell then returns an empty string.
 	*/
	public String getCellText(int aCol, int aRow) {
		String str = null;
		if (fGridData != null)
			str = fGridData.getCellText(aCol, aRow);
		if (((fFlags & 0x1000000) != 0) && (str == null || str.equals("")))
			return new String(new String("Col: ")+aCol+", Row: "+aRow);
		return str != null ? str : new String("");
	}

 	/**
 	* Returns an aRow's data as a vector.
 	*/
	public Vector getRowData(int aRow) {
		Vector vect = null;
		if (fGridData != null)
			vect = fGridData.getRowData(aRow);
		return vect;
	}

 	/**
 	* Returns an cell's data transparently as an object.
 	*/
	public Object getCellData(int aCol, int aRow) {
		Object data = null;
		if (fGridData != null)
			data = fGridData.getCellData(aCol, aRow);
		return data;
	}

 	/**
 	* Sets the aCol, aRow cell of the grid to the string str.
 	*/
	public void setCellText(int aCol, int aRow, String str, boolean repaint) {
		if (fGridData != null) {
			fGridData.setCellText(aCol, aRow, str);
			if (repaint && isShowing())
				repaintCell(new Point(aCol, aRow));
			// With flag 0x800000 and justification bit 0x800 set, the row is resized to fit after
			// the change. The repaint argument is passed through.
			if (((fFlags & 0x800000) != 0) && ((getCellAttributes(aCol, aRow).getJustification() & 0x800) != 0))
				autoResizeRow(aRow, repaint);
		}
	}

	/**
	* Sets the data for a given row.
	*/
	public void setRowData(int aRow, Vector data, boolean repaint) {
		if (fGridData != null) {
			fGridData.setRowData(aRow, data);
			if (repaint && isShowing())
				repaintRow(aRow);
		}
	}

 	/**
 	* Sets the data of the aCol, aRow cell.
 	*/
	public void setCellData(int aCol, int aRow, Object data, boolean repaint) {
		if (fGridData != null) {
			fGridData.setCellData(aCol, aRow, data);
			if (repaint && isShowing())
				repaintCell(new Point(aCol, aRow));
			if (((fFlags & 0x800000) != 0) && ((getCellAttributes(aCol, aRow).getJustification() & 0x800) != 0))
				autoResizeRow(aRow, repaint);
		}
	}

	/**
	* Gets the first selected cell in the grid. Implementation treats cells like an array
	* of values with first index being column and second index being row.
	*/
	public Point getFirstSelectedCell() {
		if ((fNumRows > 0) && (fNumCols > 0)) {
			int adjrow = fSelections.findValueFirstItem(1);
			if (adjrow >= 0)
				return new Point(((int)(adjrow / fNumRows)) + 1, (adjrow % fNumRows) + 1);
			else
				return new Point(0, 0);
		}
		return new Point(0, 0);
	}

	/**
	* Gets the last selected cell in the grid. Implementation treats cells like an array
	* of values with first index being column and second index being row.
	*/
	public Point getLastSelectedCell() {
		if ((fNumRows > 0) && (fNumCols > 0)) {
			// Searching from the end gives the highest flat index, which is the last column that
			// holds a selection, not necessarily the highest row.
			int adjrow = fSelections.findValueLastItem(1);
			if (adjrow >= 0)
				return new Point(((int)(adjrow / fNumRows)) + 1, (adjrow % fNumRows) + 1);
			else
				return new Point(0, 0);
		}
		return new Point(0, 0);
	}

	/**
	* Returns a vector of all selected cells in the grid.
	* Returns null if none are selected
	*/
	public Vector getSelectedCells() {
		Vector v = null;

		Point first = getFirstSelectedCell();
		Point last = getLastSelectedCell();

		if (first != null && (!first.equals(new Point(0, 0)))) {
			v = new Vector(0, 10);
			for (int x = 1;x <= getNumCols();x++)
				for (int y = first.y;y <= last.y;y++)
					if (isCellSelected(x, y))
						v.addElement(new Point(x, y));
		}
		return v;
	}

	/**
	* Returns the first selected column in the grid. Column numbering
	* starts with one.
	*/
	public int getFirstSelectedCol() {
		if ((fNumRows > 0) && (fNumCols > 0)) {
			for (int cnt = 1;cnt <= fNumCols;cnt++)
				if (isColSelected(cnt))
					return cnt;
			return 0;
		}
		return 0;
	}

	/**
	* Returns the last selected column in the grid. Column numbering
	* starts with one.
	*/
	public int getLastSelectedCol() {
		if ((fNumRows > 0) && (fNumCols > 0)) {
			for (int cnt = fNumCols;cnt >= 1;cnt--)
				if (isColSelected(cnt))
					return cnt;
			return 0;
		}
		return 0;
	}

	/**
	* Returns a vector of selected column values.
	* Returns null if none are selected
	*/
	public Vector getSelectedCols() {
		Vector v = null;
		int firstcol = getFirstSelectedCol();
		int lastcol = getLastSelectedCol();

		if (firstcol > 0) {
			v = new Vector(0, 5);
			for (int x = firstcol;x <= lastcol;x++)
				if (isColSelected(x))
					v.addElement(Integer.valueOf(x));
		}
		return v;
	}

	/**
	* Returns the first selected row in the grid. Row numbering
	* starts with one.
	*/
	public int getFirstSelectedRow() {
		if ((fNumRows > 0) && (fNumCols > 0)) {
			for (int cnt = 1;cnt <= fNumRows;cnt++)
				if (isRowSelected(cnt))
					return cnt;
			return 0;
		}
		return 0;
	}

	/**
	* Returns the last selected row in the grid. Row numbering
	* starts with one.
	*/
	public int getLastSelectedRow() {
		if ((fNumRows > 0) && (fNumCols > 0)) {
			for (int cnt = fNumRows;cnt >= 1;cnt--)
				if (isRowSelected(cnt))
					return cnt;
			return 0;
		}
		return 0;
	}

	/**
	* Returns a vector of selected row values.
	* Returns null if none are selected
	*/
	public Vector getSelectedRows() {
		Vector v = null;
		int firstrow = getFirstSelectedRow();
		int lastrow = getLastSelectedRow();

		if (firstrow > 0) {
			v = new Vector(0, 10);
			for (int x = firstrow;x <= lastrow;x++)
				if (isRowSelected(x))
					v.addElement(Integer.valueOf(x));
		}
		return v;
	}

 	/**
 	* Returns the first Cell that is visible in the Grid.
 	*/
	public Point getFirstVisibleCell() {
		Rectangle vis = getVisRect(false, false);
		// The +1 lands inside the first cell rather than on its edge.
		return xyToCell(vis.x+1, vis.y+1);
	}

 	/**
 	* Returns the last Cell that is visible in the Grid.
 	*/
	public Point getLastVisibleCell() {
		Rectangle vis = getVisRect(false, false);
		Point pt = xyToCell(vis.x+vis.width, vis.y+vis.height);
		// A 0 result means the visible edge lies past the grid, so the last column or row is used.
		if (pt.x == 0)
			pt.x = fNumCols;
		if (pt.y == 0)
			pt.y = fNumRows;
		return pt;
	}

 	/**
 	* Repaints the Cell at the Point aCell.
 	*/
	public synchronized void repaintCell(Point aCell) {
		if (isShowing()) {
			Rectangle rect = cellToRect(aCell);
			// Cell rectangles are in grid coordinates, and shifting by the scroll offset gives
			// view coordinates.
			rect.translate(-fScrollOffset.x, -fScrollOffset.y);
			repaintNow(rect.x, rect.y, rect.width, rect.height);
		}
	}

 	/**
 	* Repaints the column aCol.
 	*/
	public synchronized void repaintCol(int aCol) {
		if (isShowing()) {
			Rectangle rect = colToRect(aCol);
			rect.translate(-fScrollOffset.x, -fScrollOffset.y);
			repaintNow(rect.x, rect.y, rect.width, rect.height);
		}
	}

	/**
	* Repaints the row aRow.
	*/
	public synchronized void repaintRow(int aRow) {
		if (isShowing()) {
			Rectangle rect = rowToRect(aRow);
			rect.translate(-fScrollOffset.x, -fScrollOffset.y);
			repaintNow(rect.x, rect.y, rect.width, rect.height);
		}
	}

 	/**
 	* Repaints the header of column aCol.
 	*/
	public synchronized void repaintColHeader(int aCol) {
		if (isShowing()) {
			Rectangle rect = colHeaderToRect(aCol);
			rect.translate(-fScrollOffset.x, -fScrollOffset.y);
			repaintNow(rect.x, rect.y, rect.width, rect.height);
		}
	}

 	/**
 	* Repaints the header of row aRow.
 	*/
	public synchronized void repaintRowHeader(int aRow) {
		if (isShowing()) {
			Rectangle rect = rowHeaderToRect(aRow);
			rect.translate(-fScrollOffset.x, -fScrollOffset.y);
			repaintNow(rect.x, rect.y, rect.width, rect.height);
		}
	}

	/**
	* Repaints grid.
	*/
	public void repaintGrid() {
		if (isShowing()) {
		// The border insets and the extra pixel make the repaint include the outer border and the
		// final grid line.
		repaintNow(fGridRect.x - getBorderInsets().left, fGridRect.y - getBorderInsets().top,
			fGridRect.width + 1 + getBorderInsets().left + getBorderInsets().right,
			fGridRect.height + 1 + getBorderInsets().top + getBorderInsets().bottom);
		}
	}

 	/**
 	* Returns amount of horizontal scroll in pixels.
 	*/
	public int getHScrollAmount() {
		return fHScrollAmount;
	}

 	/**
 	* Sets amount of horizontal scroll in pixels.
 	*/
	public void setHScrollAmount(int hScrollAmount) {
		fHScrollAmount = hScrollAmount;
		// Scroll bars are recomputed from the current grid rectangle, which must already exist.
		adjustScrollBars(fGridRect.width, fGridRect.height);
	}

 	/**
 	* Returns amount of vertical scroll in pixels.
 	*/
	public int getVScrollAmount() {
		return fVScrollAmount;
	}

 	/**
 	* Sets amount of vertical scroll in pixels.
 	*/
	public void setVScrollAmount(int vScrollAmount) {
		fVScrollAmount = vScrollAmount;
		adjustScrollBars(fGridRect.width, fGridRect.height);
	}

	public Point getScrollOffset() {
		return fScrollOffset;
	}

	public Rectangle headerColToRect(int col) {
		Rectangle rect = getColHeaderRect();
		int offset = 0;

		// The x offset is the total width of the columns before col. For widths 30 and 40, column
		// 3 starts 70 pixels in.
		if (col > 1)
			offset = getColWidths(1, col - 1);
		return new Rectangle(rect.x + offset, rect.y, getColWidth(col), rect.height);
	}

}
