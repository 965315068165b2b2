package ZendaNo.Grid;
import com.sun.java.swing.JPanel;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;

public class JGridPanel extends JPanel implements GridPanelInterface, AdjustmentListener, 
	KeyListener, FocusListener, Serializable
{
	private Dimension fGridExtent;
	private Point fScrollOffset;
	private Point fCellInset;
	private Rectangle fGridRect = null;
	int fDefaultRowHeight = 0;
	private int fNumRows = 0;
	private int fNumCols = 0;
	private static String fVersion = null;
	private static int fPlatform = 0;
	private transient int fHScrollAmount = 0;
	private transient int fVScrollAmount = 0;
	private transient boolean fPartialRow = false;
	private transient boolean fPartialCol = false;
	private transient Point fOldPoint = null;
	private transient Point fEditCell = null;
	private transient int fResizingColumn = 0;
	private transient int fResizingRow = 0;
	private transient int fResizingHeader = 0;
	private transient Cursor fCursor = null;
	private transient int fOffset = 0;
	transient Adjustable fVSB = null;
	transient Adjustable fHSB = null;

	private final void scrollCellVisible(Point cell, boolean horz)
	{
		if (horz && fHSB != null)
		{
			// A positive fHScrollAmount means the scroll bar value is in pixels; otherwise it
			// counts whole columns scrolled off, so a value of cell.x - 1 makes cell.x the first
			// column shown.
			if (fHScrollAmount > 0)
			{
				Rectangle visRect = getVisRect(false, false);
				Rectangle hdrRect = getColHeaderRect(cell.x);
				if (hdrRect.x + hdrRect.width > fScrollOffset.x + visRect.x + visRect.width)
				{
					// If the column fits with more than one scroll step to spare, its right edge
					// is aligned with the view's right edge; otherwise its left edge is shown
					// first.
					if (visRect.width - hdrRect.width > fHScrollAmount)
						fHSB.setValue(hdrRect.x + hdrRect.width - visRect.width);
					else
						fHSB.setValue(hdrRect.x - visRect.x);
				}
				else if (hdrRect.x < fScrollOffset.x + visRect.x)
				{
					fHSB.setValue(hdrRect.x - visRect.x);
				}
				doHScroll();
			}
			else
			{
				if (cell.x - 1 <= fHSB.getValue())
				{
					fHSB.setValue(cell.x - 1);
					doHScroll();
				}
				else
				{
					Rectangle visRect = getVisRect(false, false);
					int firstCol = xToCol(visRect.x);
					int lastCol = cell.x;
					// A column of 0 is taken as the last column.
					if (lastCol == 0)
						lastCol = fNumCols;
					int adjCellWidth = getColWidths(firstCol, lastCol - firstCol + 1);
					int shift = adjCellWidth - visRect.width;
					if (shift > 0)
					{
						int visColCount = 0;
						// Counts how many leading columns must scroll off to cover the overflow.
						// With shift 50 and widths 30 and 40, two columns scroll off.
						for (int w = 0; w < shift; ++visColCount)
							w += getColWidths(firstCol + visColCount, 1);
						fHSB.setValue(fHSB.getValue() + visColCount);
						doHScroll();
					}
				}
			}
		}
		else if (!horz && fVSB != null)
		{
			if (fVScrollAmount > 0)
			{
				Rectangle visRect = getVisRect(false, false);
				Rectangle hdrRect = getRowHeaderRect(cell.y);
				if (hdrRect.y + hdrRect.height > fScrollOffset.y + visRect.y + visRect.height)
				{
					if (visRect.height - hdrRect.height > fVScrollAmount)
						fVSB.setValue(hdrRect.y + hdrRect.height - (visRect.y + visRect.height));
					else
						fVSB.setValue(hdrRect.y - visRect.y);
				}
				else if (hdrRect.y < fScrollOffset.y + visRect.y)
				{
					fVSB.setValue(hdrRect.y - visRect.y);
				}
				doVScroll();
			}
			else
			{
				if (cell.y - 1 <= fVSB.getValue())
					fVSB.setValue(cell.y - 1);
				else if (fPartialRow && cell.y > fVSB.getValue() + fVSB.getBlockIncrement())
					fVSB.setValue(cell.y - fVSB.getBlockIncrement());
				else if (cell.y - 1 > fVSB.getValue() + fVSB.getBlockIncrement())
					fVSB.setValue(cell.y - 1 - fVSB.getBlockIncrement());
				doVScroll();
			}
		}
	}

	private final boolean isCellVisible(Point cell)
	{
		Rectangle visRect = getVisRect(false, false);
		int firstRow = yToRow(visRect.y);
		int lastRow = yToRow(visRect.y + visRect.height);
		// A row of 0 from yToRow is taken as the last row.
		if (lastRow == 0)
			lastRow = fNumRows;
		int firstCol = xToCol(visRect.x);
		int lastCol = xToCol(visRect.x + visRect.width);
		if (lastCol == 0)
			lastCol = fNumCols;
		if (cell.x < firstCol || cell.x > lastCol || cell.y < firstRow || cell.y > lastRow)
			return false;
		// A partly clipped last row or column counts as not visible, so callers scroll it fully
		// into view.
		if (cell.y == lastRow && fPartialRow || cell.x == lastCol && fPartialCol)
			return false;
		return true;
	}

	private final boolean isColVisible(int col)
	{
		Rectangle visRect = getVisRect(false, false);
		Rectangle hdrRect = getColHeaderRect(col);
		if (hdrRect.x + hdrRect.width > fScrollOffset.x + visRect.width)
			return false;
		if (hdrRect.x < fScrollOffset.x + visRect.x)
			return false;
		return true;
	}

	private final void drawColResizer(int x, int y)
	{
		Rectangle r = getVisRect(true, false);
		// fOffset moves the bar from the pointer onto the real edge being dragged.
		r.x = x + fOffset;
		r.width = 2;
		Graphics g = this.getGraphics();
		// XOR drawing makes a second draw of the same bar erase it, so a drag can remove the old
		// bar without a repaint.
		g.setXORMode(Color.white);
		g.setColor(Color.gray);
		g.fillRect(r.x, r.y, r.width, r.height);
		g.setPaintMode();
		// getGraphics hands out a new context each time, so it is disposed here.
		g.dispose();
		g = null;
	}

	private final void drawRowResizer(int x, int y)
	{
		Rectangle r = getVisRect(false, true);
		r.y = y + fOffset;
		r.height = 2;
		Graphics g = this.getGraphics();
		g.setXORMode(Color.white);
		g.setColor(Color.gray);
		g.fillRect(r.x, r.y, r.width, r.height);
		g.setPaintMode();
		g.dispose();
		g = null;
	}

	private final synchronized int calcRowHeight(int row)
	{
		int rtn = fDefaultRowHeight;
		GridAttributes ga = null;
		// Row 0 is the column header row; its height comes from the wrapped header texts, all
		// measured with the attributes of header 0.
		if (row == 0)
		{
			ga = getColHeaderAttributes(0);
			for (int col = 1; col <= getNumCols(); ++col)
			{
				String txt = getColHeaderText(col);
				// 0x800: text wraps over several lines
				if (txt.equals("") || (ga.getJustification() & 0x800) == 0)
					continue;
				FontMetrics fm = ga.getFontMetrics();
				int numLines = GridUtils.getNumLines(fm, txt, getColWidth(col) - fCellInset.x * 2);
				// The default height holds one line plus top and bottom insets, and each extra
				// line adds a height without repeating the insets. With height 20, inset 3 and 3
				// lines: 60 - 2 * 6 = 48.
				int minRowHeight = numLines * fDefaultRowHeight - (numLines - 1) * (fCellInset.y * 2);
				rtn = Math.max(rtn, minRowHeight);
			}
			return rtn;
		}
		String txt = getRowHeaderText(row);
		ga = getRowHeaderAttributes(row);
		if (!txt.equals("") && (ga.getJustification() & 0x800) != 0)
		{
			FontMetrics fm = ga.getFontMetrics();
			int numLines = GridUtils.getNumLines(fm, txt, getRowHeaderWidth() - fCellInset.x * 2);
			int minRowHeight = numLines * fDefaultRowHeight - (numLines - 1) * (fCellInset.y * 2);
			rtn = Math.max(rtn, minRowHeight);
		}
		for (int col = 1; col <= getNumCols(); ++col)
		{
			txt = getCellText(col, row);
			ga = getCellAttributes(col, row);
			if (txt.equals("") || (ga.getJustification() & 0x800) == 0)
				continue;
			FontMetrics fm = ga.getFontMetrics();
			int numLines = GridUtils.getNumLines(fm, txt, getColWidth(col) - fCellInset.x * 2);
			int minRowHeight = numLines * fDefaultRowHeight - (numLines - 1) * (fCellInset.y * 2);
			rtn = Math.max(rtn, minRowHeight);
		}
		return rtn;
	}

	private boolean doMouseDown(MouseEvent e)
	{
		// Presses more than 3 pixels beyond the last column or row are ignored; the margin keeps
		// the last edges grabbable.
		int w = getRowHeaderWidth() + (fGridExtent.width - fScrollOffset.x) + 3;
		int h = getColHeaderHeight() + (fGridExtent.height - fScrollOffset.y) + 3;
		if (e.getX() > w || e.getY() > h)
			return false;
		Rectangle gridRect = fGridRect;
		Rectangle colRect = getColHeaderRect();
		colRect.width = this.getSize().width;
		if (getResizeRowHeaders())
		{
			// The column header band is widened to the left so a press on the row header's right
			// border inside that band still starts a row header resize.
			colRect.x -= 3;
			colRect.width += 3;
		}
		Rectangle rowRect = getRowHeaderRect();
		rowRect.height = this.getSize().height;
		if (getResizeColHeaders())
		{
			rowRect.y -= 3;
			rowRect.height += 3;
		}
		if (colRect.contains(e.getX(), e.getY()))
		{
			// A pending edit is committed before any header press changes the layout.
			if (fEditCell != null)
				endEdit(validate(getEditorText(), fEditCell));
			if (getResizeColHeaders() && e.getY() >= colRect.y + colRect.height - 3
				&& e.getY() <= colRect.y + colRect.height)
			{
				// resizing the column header's height
				fResizingHeader = 2;
				fOffset = colRect.y + colRect.height - e.getY();
				drawRowResizer(e.getX(), e.getY());
				// fOldPoint must already be non-null here.
				fOldPoint.x = e.getX();
				fOldPoint.y = e.getY();
				return true;
			}
			else
			{
				int col = getColEdge(e.getX(), e.getY());
				if (col > 0)
				{
					if (canResizeCol(col))
					{
						fResizingColumn = col;
						Rectangle r = getColHeaderRect(col);
						int hScroll = 0;
						if (fHSB != null)
						{
							hScroll = -fScrollOffset.x;
							if (hScroll != 0)
								r.translate(hScroll, 0);
						}
						// Distance from the pointer to the column's scrolled right edge. With the
						// edge at 120 and a press at 118, the offset is 2 and the bar is drawn at
						// 120.
						fOffset = (r.x + r.width) - e.getX();
						drawColResizer(e.getX(), e.getY());
						fOldPoint.x = e.getX();
						fOldPoint.y = e.getY();
						return true;
					}
				}
				else if (getResizeRowHeaders() && col == 0)
				{
					// resizing the row header's width
					fResizingHeader = 1;
					fOffset = rowRect.x + rowRect.width - e.getX();
					drawColResizer(e.getX(), e.getY());
					fOldPoint.x = e.getX();
					fOldPoint.y = e.getY();
					return true;
				}
			}
		}
		else if (rowRect.contains(e.getX(), e.getY()))
		{
			if (fEditCell != null)
				endEdit(validate(getEditorText(), fEditCell));
			if (getResizeRowHeaders() && e.getX() >= rowRect.x + rowRect.width - 3
				&& e.getX() <= rowRect.x + rowRect.width)
			{
				fResizingHeader = 1;
				fOffset = rowRect.x + rowRect.width - e.getX();
				drawColResizer(e.getX(), e.getY());
				fOldPoint.x = e.getX();
				fOldPoint.y = e.getY();
				return true;
			}
			else
			{
				int row = getRowEdge(e.getX(), e.getY());
				if (row > 0)
				{
					if (this.canResizeRow())
					{
						fResizingRow = row;
						Rectangle r = getRowHeaderRect(row);
						int vScroll = 0;
						if (fVSB != null)
							vScroll = -fScrollOffset.y;
						if (vScroll != 0)
							r.translate(0, vScroll);
						fOffset = (r.y + r.height) - e.getY();
						drawRowResizer(e.getX(), e.getY());
						fOldPoint.x = e.getX();
						fOldPoint.y = e.getY();
						return true;
					}
				}
				else if (getResizeColHeaders() && row == 0)
				{
					fResizingHeader = 2;
					fOffset = colRect.y + colRect.height - e.getY();
					drawRowResizer(e.getX(), e.getY());
					fOldPoint.x = e.getX();
					fOldPoint.y = e.getY();
					return true;
				}
			}
		}
		// Presses that start no resize go to cell handling only inside the visible cell area.
		if (getVisRect(hasColHeader(), hasRowHeader()).contains(e.getX(), e.getY()))
			return handleMouseDown(e);
		return false;
	}

	private Cursor getParentCursor(Component component)
	{
		// Walks up the parents until one has a cursor; a component with no parent gets the default
		// cursor.
		Component parentComponent = component.getParent();
		Cursor rtn = null;
		if (parentComponent != null)
		{
			rtn = parentComponent.getCursor();
			if (rtn != null)
				return rtn;
			else
				return getParentCursor(parentComponent);
		}
		else
			return (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private Cursor getDefaultCursor()
	{
		Cursor c = null;
		// fVersion must be set before this runs. On these runtimes a null cursor is returned, so
		// setCursor(null) inherits the parent's cursor.
		if ((fVersion.startsWith("1.1") && fVersion.compareTo("1.1.8") >= 0)
			|| (fVersion.startsWith("1.2") && fVersion.compareTo("1.2.2") >= 0)
			)
		{
			c = null;
		}
		else
		{
			c = getParentCursor(this);
		}
		return c;
	}

	public void doSetCursor(MouseEvent e)
	{
		Cursor c = getDefaultCursor();
		Rectangle colRect = getColHeaderRect();
		int hScroll = 0;
		if (fHSB != null)
			hScroll = -fScrollOffset.x;
		// The band is cut to the panel width and to the scrolled header width plus 3 pixels for
		// the last edge.
		colRect.width = Math.min(this.getSize().width - colRect.x, colRect.width + hScroll + 3);
		if (getResizeColHeaders())
			colRect.height += 3;
		Rectangle rowRect = getRowHeaderRect();
		int vScroll = 0;
		if (fVSB != null)
			vScroll = -fScrollOffset.y;
		rowRect.height = Math.min(this.getSize().height - rowRect.y, rowRect.height + vScroll + 3);
		if (getResizeRowHeaders())
			rowRect.width += 3;
		if (colRect.contains(e.getX(), e.getY()))
		{
			if (getResizeColHeaders() && e.getY() >= colRect.y + colRect.height - 5
				&& e.getY() <= colRect.y + colRect.height)
			{
				c = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
			}
			else
			{
				int col = getColEdge(e.getX(), e.getY());
				if (col > 0)
				{
					if (canResizeCol(col))
						c = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
				}
				else if (getResizeRowHeaders() && col == 0)
				{
					if (e.getX() <= rowRect.x + rowRect.width)
						c = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
				}
			}
		}
		else if (rowRect.contains(e.getX(), e.getY()))
		{
			if (getResizeRowHeaders() && e.getX() >= rowRect.x + rowRect.width - 5
				&& e.getX() <= rowRect.x + rowRect.width)
			{
				c = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
			}
			else
			{
				int row = getRowEdge(e.getX(), e.getY());
				if (row > 0)
				{
					if (canResizeRow())
						c = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
				}
				else if (getResizeColHeaders() && row == 0)
				{
					if (e.getY() <= colRect.y + colRect.height)
						c = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
				}
			}
		}
		// setCursor is only called when the cursor really changes, not on every mouse move.
		if (fCursor != c)
		{
			this.setCursor(c);
			fCursor = c;
		}
	}

	private boolean isDiscontigiousSelectionKeyDown(MouseEvent e)
	{
		// platform 1 uses the meta key, all others the control key
		return (    (fPlatform == 1 && e.isMetaDown())
				 || (fPlatform != 1 && e.isControlDown())
			   );
	}
}
