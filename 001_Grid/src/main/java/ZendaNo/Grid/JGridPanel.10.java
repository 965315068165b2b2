package ZendaNo.Grid;
import com.sun.java.swing.JComponent;
import com.sun.java.swing.JPanel;
import com.sun.java.swing.JScrollBar;

import java.applet.Applet;
import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Vector;

public class JGridPanel extends JPanel implements GridPanelInterface, AdjustmentListener, KeyListener, FocusListener,
        Serializable {

	// Private state

	private Dimension fGridExtent;
	private Point fScrollOffset;
	
	// Main grid rectangle, inside the borders and the scrollbars.
	private Rectangle fGridRect = null;

	private int fVScrollbarDisplayPolicy;
	private int fHScrollbarDisplayPolicy;

	
	// The grid
	int fDefaultRowHeight = 0;

	private int fNumRows = 0;
	private int fNumCols = 0;
	
	private int fRowHeaderWidth = 0;
	private int fColHeaderHeight = 0;

	// Column widths, minimum column widths, sort flags and row heights.
	private RunVector fGridWidths = null;
	private RunVector fMinColWidths = null;
	private Vector fSortEnable = null;
	private RunVector fGridHeights = null;

	private Vector fRowTags = null;

	// Cell attributes; column attributes are kept at row 0 and row
	// attributes at column 0.

	private AttributesMatrix fCellAttributes = null;

	private int fFlags = 0;

	private JScrollBar fVScrollbar = null;
	private JScrollBar fHScrollbar = null;
	
	// Indicators for whether each scrollbar is needed.
	private transient boolean fNeedHScrollbar = false;
	private transient boolean fNeedVScrollbar = false;

	// Height of the horizontal and width of the vertical scrollbar (0 when not needed)
	private transient int fHScrollbarHeight = 0;
	private transient int fVScrollbarWidth = 0;
	private transient Point fLastClickedCell = null;
	
	private transient Frame fOurFrame;
	
	/**
	 * One ratio per column, filled by recalcColRatios.
	 */
	private transient Vector fColRatios = null;

	// Fast and easy references to the scrollbars
	
	transient Adjustable fVSB = null;
	transient Adjustable fHSB = null;
	
	// Enclosing applet, if set
	transient Applet fApplet = null;
	
	/**
	 * The block increment counts columns, not pixels. The scrollbar value is the zero-based index
	 * of the first visible column. Example: widths 100,100,100 in 250 pixels after the row header
	 * give 2. A column wider than the view still gives 1. This requires fGridRect to be set.
	 */
	private void setHPageIncrement() {
		// Calculate a good horizontal page increment based on the current visible view
		// i.e. how big a scroll is needed to "bring into view" the next page of
		// columns.
		int i = fHSB.getValue() + 1;
		int scrollColWidth = 0;
		int scrollcols = 0;
		
		while (i <= fNumCols) {
			scrollColWidth += fGridWidths.getValue(i-1);
			if (scrollColWidth > fGridRect.width - fRowHeaderWidth)
				break;
			scrollcols++;
			i++;
		}
		
		if (scrollcols == 0)
			scrollcols = 1;
			
		fHSB.setBlockIncrement(scrollcols);
	}
	
	/**
	 * Rows are counted the same way against the height below the column header.
	 */
	private void setVPageIncrement() {
		// Calculate a good vertical page increment based on the current visible view
		// i.e. how big a scroll is needed to "bring into view" the next page of
		// rows.
		int i = fVSB.getValue() + 1;
		int scrollRowHeight = 0;
		int scrollrows = 0;
		
		while (i <= fNumRows) {
			scrollRowHeight += fGridHeights.getValue(i-1);
			if (scrollRowHeight > fGridRect.height - fColHeaderHeight)
				break;
			scrollrows++;
			i++;
		}
		
		if (scrollrows == 0)
			scrollrows = 1;
			
		fVSB.setBlockIncrement(scrollrows);
	}
	
	/**
	 * Each column gets a ratio at index col-1, and all the ratios sum to 1. Example: widths 50 and
	 * 150 give 0.25 and 0.75.
	 */
	private void recalcColRatios() {
		// Figure the ratio for each column, i.e. column width divided by total of all
		// column widths.
		
		int i;
		int totalWidth = 0;
		
		if (fColRatios == null)
			fColRatios = new Vector(0, 5);

		fColRatios.setSize(getNumCols());
		
		for (i = 1; i <= getNumCols(); i++)
			totalWidth += getColWidth(i);
		
		for (i = 1; i <= getNumCols(); i++) {
			fColRatios.setElementAt(new Float(((float)getColWidth(i)) / totalWidth), i - 1);
		}
	}
	
	private boolean redoScrollbars(int w, int h) {
		// Determine whether each scrollbar is really needed, then show it, create it
		// or remove it as needed, lay out the scrollbars and recompute the grid
		// rectangle.  Returns true if a scrollbar was shown or removed.
		
		boolean sbvis = false;
		boolean oldneedh = fNeedHScrollbar;
		boolean oldneedv = fNeedVScrollbar;
		boolean adjustvsb = false;
		boolean adjusthsb = false;
		Rectangle oldGridRect = fGridRect;

		// Both sizes are reset to zero first, so the first vertical test below cannot count a
		// horizontal scrollbar yet; the second vertical test makes up for that.
		fNeedHScrollbar = false;
		fNeedVScrollbar = false;
		fVScrollbarWidth = 0;
		fHScrollbarHeight = 0;

		// The vertical scrollbar usually depends on whether the vertical range
		// exceeds the vertical displayable range, unless the display policy decides,
		// or we aren't big enough to fit one.
		if (fVScrollbarDisplayPolicy != 2 &&
				(fGridExtent.height > h - fColHeaderHeight - fHScrollbarHeight - 2 ||
					fVScrollbarDisplayPolicy == 0 || isAutoResizeColumns()) &&
				w - fRowHeaderWidth - 2 >= 16 &&
				h >= 32) {
			fNeedVScrollbar = true;
			if (fVScrollbar == null) {
				addVScrollbar();
				fVSB = fVScrollbar;
				adjustvsb = true;
			}
			fVScrollbarWidth = ((JComponent)fVScrollbar).getPreferredSize().width;
		}
			
		// The horizontal scrollbar's need is determined by comparing the width of all
		// columns to the horizontal space left after the row headers, the vertical
		// scrollbar and the borders.  The vertical scrollbar's space is only counted
		// if it was found to be needed above.
		int totalGridWidth = getColWidths(1, fNumCols);
		// Policy 2 keeps the bar off and policy 0 forces it on. Either way there must be at least
		// 16 pixels of height beside the header and 32 of width. The vertical bar's width counts
		// only if the tests above decided it is needed.
		if (fHScrollbarDisplayPolicy != 2 &&
				(totalGridWidth > w - fRowHeaderWidth - fVScrollbarWidth - 
						2 ||
					fHScrollbarDisplayPolicy == 0) &&
					h - fColHeaderHeight - 2 >= 16 &&
					w >= 32) {
			fNeedHScrollbar = true;
			if (fHScrollbar == null) {
				addHScrollbar();
				fHSB = fHScrollbar;
				adjusthsb = true;
			}
			fHScrollbarHeight = ((JComponent)fHScrollbar).getPreferredSize().height;
		}
		
		// The horizontal scrollbar takes height, so the vertical one may be needed now.
		if (fNeedHScrollbar && !fNeedVScrollbar && 
            fVScrollbarDisplayPolicy != 2 &&
            (fGridExtent.height > h - fColHeaderHeight -  
                fHScrollbarHeight - 2 ||
                fVScrollbarDisplayPolicy == 0) &&
            w - fRowHeaderWidth - 2 >= 16 &&
            h - fHScrollbarHeight >= 32) {
            // The horizontal bar took height, so the rows may no longer fit. Example: extent
            // height 300, h 330, header 20. The first test gives 330-20-0-2 = 308, so no bar is
            // needed. With a 16 pixel horizontal bar it gives 330-20-16-2 = 292, so the vertical
            // bar is needed.
            fNeedVScrollbar = true;
            if (fVScrollbar == null) {
            	addVScrollbar();
            	fVSB = fVScrollbar;
            	adjustvsb = true;
            }
            fVScrollbarWidth = ((JComponent)fVScrollbar).getPreferredSize().width;
        }

		// Show or remove existing scrollbars when their need changed or the policy requires it.
		if (fHScrollbar != null && (oldneedh != fNeedHScrollbar || 
				fHScrollbarDisplayPolicy == 2)) {
			if (fNeedHScrollbar) {
				JComponent hsb = (JComponent)fHScrollbar;
				hsb.setVisible(true);
			} else if (fHScrollbar != null) {
				removeHScrollbar();
				fHSB = null;
				fScrollOffset.x = 0;
				adjusthsb = true;
			}
			sbvis = true;
		}
		
		// Removing a bar resets its scroll offset to 0, because without the bar there would be no
		// way to scroll the content back.
		if (fVScrollbar != null && (oldneedv != fNeedVScrollbar ||
				fVScrollbarDisplayPolicy == 2)) {
			if (fNeedVScrollbar) {
				JComponent vsb = (JComponent)fVScrollbar;
				vsb.setVisible(fNeedVScrollbar);
			} else if (fVScrollbar != null) {
				removeVScrollbar();
				fVSB = null;
				fScrollOffset.y = 0;
				adjustvsb = true;
			}
			sbvis = true;
		}
		
		// A change to the vertical bar's presence makes the horizontal bar be removed and added
		// again before it is placed. Its width grows by one pixel while a vertical bar exists.
		if (fHScrollbar != null) {
			if (adjustvsb) {
				// Re-add the horizontal scrollbar after the vertical one changed
				removeHScrollbar();
				addHScrollbar();
				fHSB = fHScrollbar;
			}
			((Component)fHScrollbar).setBounds(getBorderInsets().left, 
					Math.max(0, h - fHScrollbarHeight - getBorderInsets().bottom),
					Math.max(0, w - fVScrollbarWidth - 
							getBorderInsets().left -
							getBorderInsets().right + 
							(fVScrollbar != null ? 1 : 0)),
					fHScrollbarHeight);
		}
		if (fVScrollbar != null) {
			if (adjusthsb) {
				// Re-add the vertical scrollbar after the horizontal one changed
				removeVScrollbar();
				addVScrollbar();
				fVSB = fVScrollbar;
			}
			((Component)fVScrollbar).setBounds(Math.max(0, 
					w - fVScrollbarWidth - getBorderInsets().right), 
					getBorderInsets().top, 
					fVScrollbarWidth,
					Math.max(0,
							h - fHScrollbarHeight - 
							getBorderInsets().top - 
							getBorderInsets().bottom + 
							(fHScrollbar != null ? 1 : 0)));
		} 
		
		// The grid rectangle excludes the borders and the space of any needed scrollbar.
		fGridRect = new Rectangle(getBorderInsets().left, 
				getBorderInsets().top, 
				Math.max(0, w - fVScrollbarWidth -
						getBorderInsets().left - 
						getBorderInsets().right - 
						(fVScrollbar != null ? 0 : 0)),
				Math.max(0, h - fHScrollbarHeight - 
						getBorderInsets().top - 
						getBorderInsets().bottom - 
						(fHScrollbar != null ? 0 : 0)));
		
		// Make sure we still have fake versions of the scrollbars when the
		// real ones are absent.
		if (fVSB == null && fVScrollbar == null)
			fVSB = new GridSB(1);
		// fVSB and fHSB are never left null here. A GridSB object takes the place of a missing
		// bar, so code such as setHPageIncrement can call getValue without a check.
		if (fHSB == null && fHScrollbar == null)
			fHSB = new GridSB(0);

		// If the grid rect changed, adjust the scrollbars.
		if (!fGridRect.equals(oldGridRect))
			adjustScrollBars(fGridRect.width, fGridRect.height);

		return sbvis;
	}
	
	/**
	 * Column attributes live at row 0 of the matrix. The result is null while the matrix is empty.
	 */
	private final GridAttributes getColAttributes(int column) {
		if (fCellAttributes.size() > 0)
			return (GridAttributes) fCellAttributes.get(column, 0);
		return null;
	}
					
	private final GridAttributes getRowAttributes(int row) {
		if (fCellAttributes.size() > 0)
			return (GridAttributes) fCellAttributes.get(0, row);
		return null;
	}
	
	/**
	 * Edges are matched with 3 pixels of slop, and the last column gets 6 pixels on its right. The
	 * loop does not stop at a match, so the last column that matches wins. A point outside the
	 * header but no more than 3 pixels left of it gives 0.
	 */
	private int getColEdge(int x, int y) {
		// Determine whether the mouse is over a column's boundary on the header,
		// in which case return the number of the column left of that boundary.
		// -1 means not over a boundary.

		int hit = -1;
		
		Rectangle trect = getColHeaderRect(0);
		int scrollval = 0;
		
		if (fHSB != null)
			scrollval = -fScrollOffset.x;
		
		trect.width = Math.min(getSize().width - trect.x, trect.width + scrollval + 3);
		
		if (trect.contains(x, y)) {	// 3 pixel slop
			
			int col;
			
			for (col = 1; col <= fNumCols; col++) {
				trect = getColHeaderRect(col);

				if (col == fNumCols) {
					trect.width += 3;	// Last column must still be "hittable" for resize.
				}
				if (scrollval != 0)
					trect.translate(scrollval, 0);
				if (trect.contains(x, y)) {
					// Near the left edge
					if (x <= trect.x + 3) {
						hit = col - 1;
					} else if (col == fNumCols && x >= trect.x + trect.width - 6 || 
								x >= trect.x + trect.width - 3) {
						// Near the right edge
						hit = col;
					}
				}
			}
		} else {
			if (x >= trect.x - 3)
				hit = 0;
		}
		
		return hit;
	}
		
	private int getRowEdge(int x, int y) {
		// Determine whether the mouse is over a row's boundary on the header,
		// in which case return the number of the row above that boundary.
		// -1 means not over a boundary.

		int hit = -1;
		
		Rectangle trect = getRowHeaderRect();
		int scrollval = 0;
		
		if (fVSB != null)
			scrollval = -fScrollOffset.y;
		
		trect.height = Math.min(getSize().height - trect.y, trect.height + scrollval + 3);
		
		if (trect.contains(x, y)) {
			int row = yToRow(y);

			// A row of 0 from yToRow, close enough to the header, is treated as the last row, so
			// that row's bottom edge can still be dragged.
			if (row == 0 && fNumRows > 0) {
				if (y <= getRowHeaderRect(row).height + 3) // Just below the last row
					row = fNumRows;
			}
			
			trect = getRowHeaderRect(row);

			if (row == fNumRows) {
				trect.height += 3;	// Last row must still be "hittable" for resize.
			}
			if (scrollval != 0)
				trect.translate(0, scrollval);
			if (trect.contains(x, y)) {
				// Near the top edge
				if (y <= trect.y + 3) {
					hit = row - 1;
				} else if (row == fNumRows && y >= trect.y + trect.height - 6 || 
					y >= trect.y + trect.height - 3) {
					// Near the bottom edge
					hit = row;
				}
			}
		} else {
			if (y >= trect.y - 3)
				hit = 0;
		}
		return hit;
	}
		
	private final boolean hasRowHeader() {
		return fRowHeaderWidth != 0;
	}
	
	private final boolean hasColHeader() {
		return fColHeaderHeight != 0;
	}
		
	/**
	 * Takes one-based column and row. Example: column 2, row 3 in a 5-column grid gives 2*5+1 =
	 * 11.
	 */
	private final int cellToIndex(int col, int row) {

		// Zero-based index of a cell, row by row.
		
		return (row - 1) * fNumCols + col - 1;
	}
	
	

	/**
	 * col is ignored; the single flag bit governs every column.
	 */
	private boolean canResizeCol(int col) {
		return (fFlags & 0x10) != 0;
	}
	
	private boolean canResizeRow() {
		return (fFlags & 0x20) != 0;
	}
		
	private final boolean multipleSelection() {
		return (fFlags & 8) != 0;
	}
	
	private final boolean canDragSelect() {
		return (fFlags & 0x200000) != 0;
	}
	
	/**
	 * Only cell types 2 and 5 can be edited; isURL and isMail test types 3 and 4.
	 */
	private boolean canEditCell(int col, int row) {
		return getCellType(col, row) == 2
					|| getCellType(col, row) == 5;
	}
	
	private final int getCellType (int col, int row) {
		GridAttributes cellattrs;
		int celltype;
		
		cellattrs = getCellAttributes(col, row);
		
		celltype = cellattrs.getCellType();
		
		cellattrs = (cellattrs != getGridAttributes()) ? cellattrs : null;
		
		return celltype;
	}

	private final String[] getCellItems(int col, int row) {
		String[] items;
		GridAttributes cellattrs;
		
		cellattrs = getCellAttributes(col, row);

		items = cellattrs.getItems();
		
		cellattrs = (cellattrs != getGridAttributes()) ? cellattrs : null;

		return items;
	}
	
	private boolean isURL(int col, int row) {
		return getCellType(col, row) == 3;
	}
	
	private boolean isMail(int col, int row) {
		return getCellType(col, row) == 4;
	}
	
	/**
	 * The corner where both headers meet, shifted one pixel up and left.
	 */
	private Rectangle getSelectAllRect() {
		// Rectangular hot area atop row header
		return new Rectangle(fGridRect.x - 1, fGridRect.y - 1, fRowHeaderWidth, fColHeaderHeight);
	}
		
	private boolean getFlag(int flagmask) {
		return (fFlags & flagmask) != 0;
	}
	
	private void setFlag(int flagmask, boolean val) {
		int savef = fFlags;
		boolean boo = val;
		savef = boo ? fFlags | flagmask : fFlags & ~flagmask;
		fFlags = savef;
	}
	
	/**
	 * fLastClickedCell is the anchor for shift-click ranges, and a 0 coordinate means there is no
	 * anchor. Deselecting leaves the anchor where it was. This requires fLastClickedCell to be
	 * non-null.
	 */
	private final void doSelectCell(int col, int row, MouseEvent ev) {
		Point lastHighlight = new Point(col, row);
		
		if (multipleSelection() && ev.isShiftDown() && fLastClickedCell.x != 0 && fLastClickedCell.y != 0) {
			// Shift-clicked on a cell
			selectRange(fLastClickedCell, lastHighlight, true, false);
		} else if (multipleSelection() && isDiscontigiousSelectionKeyDown(ev)) {
			// Discontiguous-selection click on a cell
			if (isCellSelected(lastHighlight.x, lastHighlight.y)) {
				deselectCell(lastHighlight.x, lastHighlight.y, false);
			} else {
				selectCell(lastHighlight.x, lastHighlight.y, false);
				fLastClickedCell.x = lastHighlight.x;
				fLastClickedCell.y = lastHighlight.y;
			}
		} else {
			selectCell(lastHighlight.x, lastHighlight.y, false);
			fLastClickedCell.x = lastHighlight.x;
			fLastClickedCell.y = lastHighlight.y;
		}

	}

	/**
	 * A shift-click covers every row, from the anchor column to the clicked one. The anchor is
	 * kept at row 1.
	 */
	private final void doSelectCol(int col, MouseEvent ev) {
		if (multipleSelection() && ev.isShiftDown() && fLastClickedCell.x != 0 && fLastClickedCell.y != 0) {
			// Shift-clicked on a col
			selectRange(new Point(fLastClickedCell.x, 1), 
								new Point(col, fNumRows), true, false);
		} else if (multipleSelection() && isDiscontigiousSelectionKeyDown(ev)) {
			// Discontiguous-selection click on a col
			if (isColSelected(col)) {
				deselectCol(col, false);
			} else {
				selectCol(col, false);
				fLastClickedCell.x = col;
				fLastClickedCell.y = 1;
			}
		} else {
			selectCol(col, false);
			fLastClickedCell.x = col;
			fLastClickedCell.y = 1;
		}
	}
		
	/**
	 * A shift-click covers every column, from the anchor row to the clicked one.
	 */
	private final void doSelectRow(int row, MouseEvent ev) {
		if (multipleSelection() && ev.isShiftDown() && fLastClickedCell.x != 0 && fLastClickedCell.y != 0) {
			// Shift-clicked on a row
			selectRange(new Point(1, fLastClickedCell.y), 
						new Point(fNumCols, row), true, false);
		} else if (multipleSelection() && isDiscontigiousSelectionKeyDown(ev)) {
			// Discontiguous-selection click on a row
			if (isRowSelected(row)) {
				deselectRow(row, false);
			} else {
				selectRow(row, false);
				fLastClickedCell.x = 1;
				fLastClickedCell.y = row;
			}
		} else {
			selectRow(row, false);
			fLastClickedCell.x = 1;
			fLastClickedCell.y = row;
		}
	}

	/**
	 * Returns null when there are no rows. Otherwise it returns one bit per visible cell, row by
	 * row. Example: visible columns 3..5 and rows 2..4 make rows 3 bits wide, so cell (4,3) is bit
	 * 1*3+1 = 4.
	 */
	private final BitSet getVisSelection() {
		BitSet visSelection = null;
		
		if (fNumRows > 0) {
			
			Rectangle vRect = getVisRect(false, false);
			int firstrow = yToRow(vRect.y);
			int lastrow = yToRow(vRect.y + vRect.height);
			
			// An index of 0 means the edge lies past the last row, so it is clamped to the final
			// row.
			if (lastrow == 0) {
				lastrow = fNumRows;
			}
			
			int firstcol = xToCol(vRect.x);
			int lastcol = xToCol(vRect.x + vRect.width);
			
			if (lastcol == 0) {
				lastcol = fNumCols;
			}

			visSelection = new BitSet((lastrow - firstrow + 1) * (lastcol - firstcol + 1));

			int i, j;
			
			for (i = 0; i < lastrow - firstrow + 1; i++) {
				for (j = 0; j < lastcol - firstcol + 1; j++) {
					if (isCellSelected(j + firstcol, i + firstrow)) {
						visSelection.set(i * (lastcol - firstcol + 1) + j);
					}
				}
			}
			
		}
		return visSelection;
	}
	
	/**
	 * New rows take fDefaultRowHeight, and their row tags start as null.
	 */
	private void doSetNumRows(int newrows) {
		int oldnumrows = fNumRows;
		
		fNumRows = newrows;
		
		fGridHeights.setItemCount(newrows, fDefaultRowHeight);
		
		fCellAttributes.setNumRows(fNumRows);
		
		fRowTags.ensureCapacity(fNumRows);
		fRowTags.setSize(fNumRows);

		// Selections unchanged
		
	}
		
	/**
	 * New columns start 100 pixels wide, with a minimum of 3, and sorting off. Existing selections
	 * are not touched.
	 */
	private void doSetNumCols(int newcols) {
		int oldnumcols = fNumCols;
		
		fNumCols = newcols;
		
		fGridWidths.setItemCount(newcols, 100);
		
		fMinColWidths.setItemCount(newcols, 3);

		fSortEnable.ensureCapacity(fNumCols);
		fSortEnable.setSize(fNumCols);
		
		if (fNumCols > oldnumcols) {
			// Make sure sort options defaulted false.
			for (int i = oldnumcols; i < fNumCols; i++) {
				if (fSortEnable.elementAt(i) == null)
					fSortEnable.setElementAt(new Boolean(false), i);
			}
		}
		
		fCellAttributes.setNumCols(fNumCols);

		// Selections unchanged
	}
			
	/**
	 * The extent is the sum of all row heights and column widths. It must be recalculated after
	 * any size change, because redoScrollbars reads it.
	 */
	void recalcGridExtent(boolean col, boolean row) {
		
		if (row) {
			fGridExtent.height = fGridHeights.getCumItemValues();
		}
		
		if (col) {
			fGridExtent.width = fGridWidths.getCumItemValues();
		}
	}
	
	/**
	 * Column 0 stands for the whole header across all columns. Any other column starts after the
	 * widths of the columns to its left.
	 */
	private Rectangle getColHeaderRect(int col) {
		Rectangle tlrect = getColHeaderRect();
		
		if (col != 0) {
			tlrect.x += getColWidths(1, col - 1);
			tlrect.width = getColWidths(col, 1);
		} else {
			tlrect.width = getColWidths(1, fNumCols);
		}
		return tlrect;
	}
		
	private Rectangle getRowHeaderRect(int row) {
		Rectangle tlrect = getRowHeaderRect();
				
		if (row != 0) {
			tlrect.y += getRowHeights(1, row - 1);
			tlrect.height = getRowHeight(row);
		} else {
			tlrect.height = getRowHeights(1, fNumRows);
		}
		return tlrect;
	}

	private Rectangle getRowRect(int row) {
		Rectangle tlrect = getGridRect(false, false);
				
		return new Rectangle(tlrect.x, tlrect.y + getRowHeights(1, row - 1), 
					tlrect.width, getRowHeight(row));
	}

	public void setApplet(Applet a) {
		fApplet = a;
	}
	
	/**
	 * A value set through setApplet wins. Otherwise the parent chain is searched again on every
	 * call, and the result is null when no Applet encloses the panel.
	 */
	private Applet getApplet() {
		if (fApplet == null) {// We need to find our applet ancestor
			Applet trya = null;
			Container trypar = getParent();
			
			if (trypar != null) {
				while (trypar != null) {
					if (trypar instanceof Applet)
						break;
					trypar = trypar.getParent();
				}
				if (trypar instanceof Applet)
					trya = (Applet) trypar;
			}
			return trya;
		}
		return fApplet;
	}

	/**
	 * The first Frame ancestor found is cached. An Error is thrown when the panel is not inside a
	 * Frame.
	 */
	private synchronized Frame getFrame() {
		if (fOurFrame != null)
			return fOurFrame;
			
		Component c = this;
		
		while (c != null) {
			if (c instanceof Frame) {
				fOurFrame = (Frame) c;
				return fOurFrame;
			}
			c = c.getParent();
		}
		throw new Error("Couldn't find frame ?!?");
	}
}
