package ZendaNo.Grid;
import com.sun.java.swing.JPanel;
import com.sun.java.swing.JScrollBar;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.io.Serializable;
import java.util.BitSet;

public class JGridPanel extends JPanel implements GridPanelInterface, AdjustmentListener, KeyListener, FocusListener, Serializable
{
	private Rectangle fGridRect = null;					// The grid rectangle

	private int fNumRows = 0;							// How many data rows there are
	private int fNumCols = 0;							// How many columns there are
	private int fRowHeaderWidth = 0;					// The width of the row header column
	private int fColHeaderHeight = 0;					// The height of the column header row

	private RunVector fGridWidths = null;				// An array of the column widths
	private RunVector fGridHeights = null;				// An array of the row heights
	private Dimension fGridExtent;						// The total unscrolled area of the grid cells
	private Point fCellInset;							// The horizontal and vertical inset of text within a cell

	private RunVector fSelections = null;				// Defines the selected cells

	private JScrollBar fVScrollbar = null;				// The vertical scrollbar, if any
	private JScrollBar fHScrollbar = null;				// The horizontal scrollbar, if any
	private static String fVendor = null;				// The vendor of the jvm (to see if it is Microsoft)
	private transient int fHScrollAmount = 0;			// The number of pixels to scroll horizontally
	private transient int fVScrollAmount = 0;			// The number of pixels to scroll vertically

	private transient Image fOffscreen = null;			// Used for double buffering
	private Point fScrollOffset;						// The number of pixels to offset the view by horizontally and vertically
	private transient boolean fPartialRow = false;		// True if we need to display half a row
	private transient boolean fPartialCol = false;		// True if we need to display half a column

	private transient Point fEditCell = null;

	transient Adjustable fVSB = null;					// The vertical scroll adjustable, if any
	transient Adjustable fHSB = null;					// The horizontal scroll adjustable, if any

	/**
	 * Any open edit is validated and ended before the view moves, and the offscreen image is built
	 * first so that the scroll has something to draw into.
	 */
	private final void doScroll(AdjustmentEvent e)
	{
		// scrolling ends editing...
		if (fEditCell != null)
			endEdit(validate(getEditorText(), fEditCell));

		if (fOffscreen == null)
			prepareOffScreen(new Rectangle(
				fGridRect.x - getBorderInsets().left, fGridRect.y - getBorderInsets().top,
				fGridRect.width + getBorderInsets().left, fGridRect.height + getBorderInsets().top),
				null, null);

		if (fVScrollbar != null && e.getAdjustable() == fVScrollbar) {
			// Two scroll modes share this test. With a pixel amount set, the scrollbar value is a
			// pixel offset. With zero, the value counts whole rows scrolled past, so the offset is
			// the summed height of rows 1..value. Scrolling happens only when the offset would
			// change.
			if ((fVScrollAmount > 0 && fScrollOffset.y != fVScrollbar.getValue()) ||
				(fVScrollAmount == 0 && fScrollOffset.y != getRowHeights(1, fVScrollbar.getValue()))) {
					doVScroll();
				}
		}
		else if (fHScrollbar != null && e.getAdjustable() == fHScrollbar) {
			if ((fHScrollAmount > 0 && fScrollOffset.x != fHScrollbar.getValue()) ||
				(fHScrollAmount == 0 && fScrollOffset.x != getColWidths(1, fHScrollbar.getValue()))) {
					doHScroll();
				}
		}
	}

	/*
	**	Get the entire rectangle defining the grid, not just what is visible
	*/

	private Rectangle getGridRect(boolean noColHeader, boolean noRowHeader)
	{
		// This rectangle always has its origin at 0,0 and includes the header sizes before they
		// are cut off.
		Rectangle ret = new Rectangle(0, 0, fGridExtent.width + fRowHeaderWidth, fGridExtent.height + fColHeaderHeight);

		if (!noColHeader && hasColHeader()) {
			ret.y += fColHeaderHeight;
			ret.height -= fColHeaderHeight;
		}

		if (!noRowHeader && hasRowHeader()) {
			ret.x += fRowHeaderWidth;
			ret.width -= fRowHeaderWidth;
		}

		return ret;
	}
	/*
	**	Get the rectangle defining the grid that is visible, not the entire grid
	*/

	private Rectangle getVisRect(boolean noColHeader, boolean noRowHeader)
	{
		// The grid rectangle is widened back over the left and top border insets, then capped at
		// the content size so empty space past the last cell is excluded.
		Rectangle ret = new Rectangle(
			fGridRect.x - getBorderInsets().left, fGridRect.y - getBorderInsets().top,
			fGridRect.width + getBorderInsets().left, fGridRect.height + getBorderInsets().top);

		ret.width = Math.min(ret.width, fRowHeaderWidth + fGridExtent.width);
		ret.height = Math.min(ret.height, fColHeaderHeight + fGridExtent.height);

		if (!noColHeader && hasColHeader()) {
			ret.y += fColHeaderHeight;
			ret.height -= fColHeaderHeight;
		}

		if (!noRowHeader && hasRowHeader()) {
			ret.x += fRowHeaderWidth;
			ret.width -= fRowHeaderWidth;
		}

		return ret;
	}
	/*
	**	Draw the column header
	*/

	private final void drawColHeader(Graphics g, Rectangle clip)
	{
		int offset;
		int firstcol, lastcol;
		Rectangle r, rect = getColHeaderRect();
		int xdiff = 0;

		if (fHSB != null)
			xdiff = -fScrollOffset.x;

		if (xdiff != 0)
			rect.translate(xdiff, 0);

		firstcol = xToCol(clip.x);
		lastcol = xToCol(clip.x + clip.width);

		// A zero from xToCol for the far edge is taken to mean the range runs to the last column.
		if (lastcol == 0)
			lastcol = fNumCols;

		for (int col = firstcol; col <= lastcol; col++)
		{
			offset = 0;

			// Columns are numbered from 1. The offset is the width of all columns before this one;
			// with widths 50, 60 and 70, column 3 starts at 110.
			if (col > 1)
				offset = getColWidths(1, col - 1);

			r = new Rectangle(
				rect.x + offset, rect.y, getColWidths(col, 1), fColHeaderHeight);

			if (r.intersects(clip))
				drawHeaderCol(g, col, r);
		}
	}
	/*
	**	Draw the row header
	*/

	private final void drawRowHeader(Graphics g, Rectangle clip)
	{
		int firstrow, lastrow;
		Rectangle r, rect = getRowHeaderRect();
		Dimension dim = getSize();

		firstrow = yToRow(clip.y);
		lastrow = yToRow(clip.y + clip.height);

		if (lastrow == 0)
			lastrow = fNumRows;

		for (int row = firstrow; row <= lastrow; row++)
		{
			r = new Rectangle(rect.x, rect.y + getRowHeights(1, row - 1), rect.width, getRowHeight(row));

			if (fVSB != null)
				r.translate(0, -fScrollOffset.y);

			if (r.intersects(clip))
				drawHeaderRow(g, row, r);
		}
	}
	/*
	**	Get the number of columns a cell spans
	*/

	private int getSpanColumns(int col, int row)
	{
		int span = 1;
		GridAttributes attr = getCellAttributes(col, row);

		// text may run over into following empty cells
		if ((attr.getJustification() & 0x200) != 0)
		{
			String cellText = getCellText(col, row);
			int width = attr.getFontMetrics().stringWidth(cellText);

			// Text with the overflow flag widens its span while it is wider than the spanned
			// columns less the inset on both sides, the next cell is empty, and the span has not
			// reached the last column. For example, with inset 2, a 40 pixel column and text 45
			// wide: 45 > 40 - 4, so an empty right neighbour gives span 2.
			while (width > getColWidths(col, span) - fCellInset.x * 2 &&
				col + span - 1 < fNumCols &&
					getCellText(col + span, row).equals("")) {
						span++;
					}
		}

		return span;
	}
	/*
	**	Draw an entire row
	*/

	private void drawRow(Graphics g, int row, Rectangle clip)
	{
		Color oldClr = g.getColor();
		int xdiff = 0;

		if (fHSB != null)
			xdiff = -fScrollOffset.x;

		Rectangle rowRect = getRowRect(row);

		if (fVSB != null)
			rowRect.translate(0, -fScrollOffset.y);

		Rectangle r;
		int startCol;
		int firstCol = xToCol(clip.x);
		int lastCol = xToCol(clip.x + clip.width);

		if (lastCol == 0)
			lastCol = fNumCols;

		for (int col = firstCol; col <= lastCol; col++)
		{
			r = new Rectangle(rowRect.x + getColWidths(1, col - 1),
				rowRect.y, getColWidths(col, 1), getRowHeight(row));

			if (xdiff != 0)
				r.translate(xdiff, 0);

			Rectangle r0 = new Rectangle(r.x, r.y, r.width, r.height);

			if (r0.intersects(clip))
			{
				startCol = col;

				// An empty cell may be covered by text overflowing from the left, so walk left to
				// the nearest non-empty cell. The walk stops at column 1 whether or not that cell
				// is empty.
				if (col > 1 && getCellText(col, row).equals(""))
				{
					while (--startCol > 1 && getCellText(startCol, row).equals("")) ;
				}

				int spanCols = getSpanColumns(startCol, row);

				// The spanned branch applies only when the span starting at startCol reaches this
				// column. Otherwise the cell is drawn alone.
				if (spanCols > 1 & startCol + spanCols - 1 >= col)
				{
					Rectangle r1 = new Rectangle(rowRect.x + getColWidths(1, startCol - 1),
						rowRect.y, getColWidths(startCol, spanCols), getRowHeight(row));

					if (xdiff != 0)
						r1.translate(xdiff, 0);

					// Both rectangles are passed: r0 is this cell's own area and r1 is the whole
					// span, so overflow text can be placed across columns.
					drawSpannedCell(g, new Point(col, row) , startCol, spanCols, r0, r1, isCellSelected(col, row));
				}
				else
					drawCell(g, new Point(col, row) , r0, isCellSelected(col, row));
			}
		}

		g.setColor(oldClr);
	}
	/*
	**	Draw the grid with headers
	*/

	private void doPaint(Graphics g, Rectangle clip)
	{
		// Each section below sets its own clip, so the caller's clip is restored at the end.
		Shape oldClip = g.getClip();
		GridAttributes attr = getGridAttributes();

		attr.beginDrawing(g);
		g.setColor(attr.getBackColor());
		g.fillRect(clip.x, clip.y, clip.width, clip.height);
		attr.endDrawing(g);

		if (hasRowHeader() && hasColHeader())
		{
			// This is the top-left corner where the row and column headers meet.
			Rectangle intersection = new Rectangle(0, 0, fRowHeaderWidth, fColHeaderHeight);

			if (intersection.intersects(clip))
			{
				Rectangle r0 = intersection.intersection(clip);
				g.setClip(r0.x, r0.y, r0.width, r0.height);
				drawIntersection(g, intersection);
			}
		}

		if (hasColHeader() && fNumCols > 0)
		{
			Rectangle r = getColHeaderRect();

			if (r.intersects(clip))
			{
				Rectangle r0 = r.intersection(clip);
				g.setClip(r0.x, r0.y, r0.width, r0.height);
				drawColHeader(g, r0);
			}
		}

		if (hasRowHeader() && fNumRows > 0)
		{
			Rectangle r = getRowHeaderRect();

			if (r.intersects(clip))
			{
				Rectangle r0 = r.intersection(clip);
				g.setClip(r0.x, r0.y, r0.width, r0.height);
				drawRowHeader(g, r0);
			}
		}

		if (fNumRows > 0 && fNumCols > 0)
		{
			Rectangle r0 = getVisRect(false, false).intersection(clip);
			g.setClip(r0.x, r0.y, r0.width, r0.height);

			int firstRow = yToRow(r0.y);
			int lastRow = yToRow(r0.y + r0.height);

			if (lastRow == 0)
				lastRow = fNumRows;

			for (int row = firstRow; row <= lastRow; row++)
			{
				Rectangle r = getRowRect(row);

				if (fVSB != null)
					r.translate(0, -fScrollOffset.y);

				if (r.intersects(r0))
					drawRow(g, row, r0);
			}
		}

		g.setClip(oldClip);
	}
	/*
	**	Deselect any selected cells
	*/

	private void deselectAll(boolean visible, boolean send)
	{
		// With nothing selected, nothing is redrawn and no event is sent.
		if (fSelections.getItemCount() > 0)
		{
			BitSet oldSel = null;

			// remember the visible selection so the changed cells can be redrawn

			if (visible && isShowing())
				oldSel = getVisSelection();

			fSelections.setItemValues(0);
			clearSelBounds();

			// The event is sent after the selection is cleared, so listeners see it already empty.
			if (send)
				processGridEvent(new GridEvent(this, 1010, 0, 0, 0));

			BitSet newSel = null;

			// redraw only the cells whose selection state changed

			if (visible && isShowing())
			{
				newSel = getVisSelection();

				// XOR leaves set only the cells whose selection state changed, and only those are
				// repainted. The bits must be laid out the way highlightSelection reads them.
				BitSet clonedSel = (BitSet) oldSel.clone();

				clonedSel.xor(newSel);

				highlightSelection(clonedSel);
			}
		}
	}
	/*
	**	A helper method for highlighting cells
	*/

	private final void highlightSelection(BitSet b)
	{
		Rectangle clip0 = getVisRect(false, false);
		int xdiff = 0;

		if (fHSB != null)
			xdiff = -fScrollOffset.x;

		// create the offscreen if necessary

		if (fOffscreen == null)
			prepareOffScreen(
				new Rectangle(
					fGridRect.x - getBorderInsets().left, fGridRect.y - getBorderInsets().top,
					fGridRect.width + getBorderInsets().left, fGridRect.height + getBorderInsets().top),
					null, null);

		// Highlights are drawn into the offscreen image, then the whole image is copied to the
		// screen, clipped to the grid rectangle and offset by the border insets.
		Graphics g = fOffscreen.getGraphics();
		g.setClip(clip0.x, clip0.y, clip0.width, clip0.height);

		int firstRow = yToRow(clip0.y);
		int lastRow = yToRow(clip0.y + clip0.height);

		if (lastRow == 0)
			lastRow = fNumRows;

		int firstCol = xToCol(clip0.x);
		int lastCol = xToCol(clip0.x + clip0.width);

		if (lastCol == 0)
			lastCol = fNumCols;

		int numCols = lastCol - firstCol + 1;
		Rectangle r, default_r;
		Color oldClr = g.getColor();

		for (int row = firstRow; row <= lastRow; row++)
		{
			Rectangle rowRect = getRowRect(row);

			if (fVSB != null)
				rowRect.translate(0, -fScrollOffset.y);

			int startCol;

			for (int col = firstCol; col <= lastCol; col++)
			{
				// The bitset covers the visible cells row by row. For example, with firstRow 3,
				// firstCol 2 and numCols 4, cell (4,5) is bit (5-3)*4 + (4-2) = 10.
				if (b.get((row - firstRow) * numCols + (col - firstCol)))
				{
					default_r = new Rectangle(rowRect.x + getColWidths(1, col - 1),
						rowRect.y, getColWidths(col, 1), getRowHeight(row));

					if (xdiff != 0)
						default_r.translate(xdiff, 0);

					Rectangle r0 = new Rectangle(default_r.x, default_r.y, default_r.width, default_r.height);
					startCol = col;

					if (col > 1 && getCellText(col, row).equals(""))
					{
						while (--startCol > 1 && getCellText(startCol, row).equals("")) ;
					}

					int spanCols = getSpanColumns(startCol, row);

					if (spanCols > 1 & startCol + spanCols - 1 >= col)
					{
						r = new Rectangle(rowRect.x + getColWidths(1, startCol - 1),
							rowRect.y, getColWidths(startCol, spanCols), getRowHeight(row));

						if (xdiff != 0)
							r.translate(xdiff, 0);

						highlightSpannedCell(g, new Point(col, row) , startCol, spanCols, r0, r, isCellSelected(col, row));
					}
					else
						highlightCell(g, new Point(col, row) , r0, isCellSelected(col, row));
				}
			}

			g.setColor(oldClr);
		}

		Graphics g1 = getGraphics();

		Shape oldClip1 = g1.getClip();

		g1.clipRect(fGridRect.x, fGridRect.y, fGridRect.width, fGridRect.height);

		// copy the offscreen image to the screen

		g1.drawImage(fOffscreen, getBorderInsets().left, getBorderInsets().top, null);

		g1.setClip(oldClip1);
		g1.dispose();
		g1 = null;
		g.dispose();
		g = null;
	}
	/*
	**	Adjust scrollbars according to the size of the grid
	**	and the current size of the grid area on the screen
	*/

	private final void adjustScrollBars(int width, int height)
	{
		boolean hScrollable = false, vScrollable = false;
		int colWidth, rowHeight;
		int firstCol, lastCol;
		int firstRow, lastRow;

		if (width > 0 && height > 0)
		{
			Rectangle r = getVisRect(false, false);

			// for horizontal scrollbar

			if (fHSB != null)
			{
				// When the body fits or the grid is disabled, the range collapses to zero and the
				// view returns to the left edge.
				if (width - fRowHeaderWidth > fGridExtent.width || !isEnabled())
				{
					fHSB.setValue(0);
					fHSB.setMinimum(0);
					fHSB.setMaximum(0);
					fHSB.setVisibleAmount(1);
					fScrollOffset.x = 0;
				}
				else if (fHScrollAmount > 0)
				{
					hScrollable = true;

					// fVendor must be set before this runs. On the vendor branch the maximum is
					// only the overflow. Elsewhere it is the full extent, and the reachable value
					// is the maximum less the visible amount.
					if (fVendor.startsWith("MICROSOFT"))
					{
						fHSB.setValue(fHSB.getValue());
						fHSB.setMinimum(0);
						fHSB.setMaximum(fGridExtent.width - (width - fRowHeaderWidth));
						fHSB.setVisibleAmount(width - fRowHeaderWidth);
						hScrollable = (fGridExtent.width - (width - fRowHeaderWidth)) > 0;
					}
					else
					{
						fHSB.setValue(fHSB.getValue());
						fHSB.setMinimum(0);
						fHSB.setMaximum(fGridExtent.width);
						fHSB.setVisibleAmount(width - fRowHeaderWidth);
						hScrollable = fGridExtent.width > 0;
					}

					fScrollOffset.x = fHSB.getValue();
					fHSB.setBlockIncrement(width - fRowHeaderWidth);
					fHSB.setUnitIncrement(fHScrollAmount);
				}
				else
				{
					hScrollable = true;

					// count how many of the last columns fit in the visible width
					int visCols = 0;
					int usedWidth = 0;

					// Count how many trailing columns fit whole, so that the largest value still
					// shows the last column fully. For example, with widths 100, 80 and 60 in 150
					// pixels, 60 fits, 140 fits and 240 does not, so visCols is 2.
					for (int col = fNumCols; col > 0; col--)
					{
						usedWidth += fGridWidths.getValue(col - 1);

						if (usedWidth > width - fRowHeaderWidth)
							break;

						visCols++;
					}

					if (fVendor.startsWith("MICROSOFT"))
					{
						fHSB.setValue(fHSB.getValue());
						fHSB.setMinimum(0);
						fHSB.setMaximum(fNumCols - visCols);
						fHSB.setVisibleAmount(visCols);
						hScrollable = (fNumCols - visCols) > 0;
					}
					else
					{
						fHSB.setValue(fHSB.getValue());
						fHSB.setMinimum(0);
						fHSB.setMaximum(fNumCols);
						fHSB.setVisibleAmount(visCols);
						hScrollable = fNumCols > 0;
					}

					// In column mode the offset is the width of the columns scrolled past, capped
					// at the extent less the visible width plus 1 so the view cannot run past the
					// end.
					fScrollOffset.x = Math.min(getColWidths(1, fHSB.getValue()), fGridExtent.width - r.width + 1);
					setHPageIncrement();
					fHSB.setUnitIncrement(1);
				}

				if (fHScrollbar != null)
					fHScrollbar.setEnabled(isEnabled() && hScrollable);
			}

			firstCol = xToCol(r.x);
			lastCol = xToCol(r.x + r.width);

			if (lastCol == 0)
				lastCol = fNumCols;

			colWidth = getColWidths(firstCol, lastCol - firstCol + 1);

			// The flag is true when the last visible column is cut off by the visible width.
			fPartialCol = r.width < colWidth;

			// for vertical scroll bar

			if (fVSB != null)
			{
				if (height - fColHeaderHeight > fGridExtent.height || !isEnabled())
				{
					fVSB.setValue(0);
					fVSB.setMinimum(0);
					fVSB.setMaximum(0);
					fVSB.setVisibleAmount(1);
					fScrollOffset.y = 0;
				}
				else if (fVScrollAmount > 0)
				{
					vScrollable = true;

					if (fVendor.startsWith("MICROSOFT"))
					{
						fVSB.setValue(fVSB.getValue());
						fVSB.setMinimum(0);
						fVSB.setMaximum(fGridExtent.height - (height - fColHeaderHeight));
						fVSB.setVisibleAmount(height - fColHeaderHeight);
						vScrollable = (fGridExtent.height - (height - fColHeaderHeight)) > 0;
					}
					else
					{
						fVSB.setValue(fVSB.getValue());
						fVSB.setMinimum(0);
						fVSB.setMaximum(fGridExtent.height);
						fVSB.setVisibleAmount(height - fColHeaderHeight);
						vScrollable = fGridExtent.height > 0;
					}

					fScrollOffset.y = fVSB.getValue();
					fVSB.setBlockIncrement(height - fColHeaderHeight);
					fVSB.setUnitIncrement(fVScrollAmount);
				}
				else
				{
					vScrollable = true;

					// count how many of the last rows fit in the visible height
					int visRows = 0;
					int usedHeight = 0;

					// Rows work like columns: count the trailing rows that fit whole in the
					// visible height.
					for (int row = fNumRows; row > 0; row--)
					{
						usedHeight += fGridHeights.getValue(row - 1);

						if (usedHeight > height - fColHeaderHeight)
							break;

						visRows++;
					}

					if (fVendor.startsWith("MICROSOFT"))
					{
						fVSB.setValue(fVSB.getValue());
						fVSB.setMinimum(0);
						fVSB.setMaximum(fNumRows - visRows);
						fVSB.setVisibleAmount(visRows);
						vScrollable = (fNumRows - visRows) > 0;
					}
					else
					{
						fVSB.setValue(fVSB.getValue());
						fVSB.setMinimum(0);
						fVSB.setMaximum(fNumRows);
						fVSB.setVisibleAmount(visRows);
						vScrollable = fNumRows > 0;
					}

					// The offset is the summed height of the rows scrolled past, capped so the
					// view stops at the bottom of the grid.
					fScrollOffset.y = Math.min(getRowHeights(1, fVSB.getValue()), fGridExtent.height - r.height + 1);
					fVSB.setUnitIncrement(1);
					setVPageIncrement();
				}

				if (fVScrollbar != null)
					fVScrollbar.setEnabled(isEnabled() && vScrollable);
			}

			firstRow = yToRow(r.y);
			lastRow = yToRow(r.y + r.height);

			if (lastRow == 0)
				lastRow = fNumRows;

			rowHeight = getRowHeights(firstRow, lastRow - firstRow + 1);

			// The flag is true when the last visible row is cut off.
			fPartialRow = r.height < rowHeight;
		}
	}
}
