package ZendaNo.Grid;
import com.sun.java.swing.JComponent;
import com.sun.java.swing.JPanel;
import com.sun.java.swing.JScrollBar;
import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.BitSet;

/**
 * JGridPanel is the class responsible for drawing the actual grid (cells, text etc).
 *
*/
public class JGridPanel extends JPanel implements GridPanelInterface, AdjustmentListener, KeyListener,
        FocusListener, Serializable {

    /**
     * Total pixel size of the cell area, without headers. Scroll limits and hit-testing on release
     * are measured against it.
     */
    private Dimension fGridExtent;
    /**
     * Current scroll position in pixels. It is subtracted from header rectangles during resizing
     * and added to mouse positions when testing against the grid extent.
     */
    private Point fScrollOffset;

    private Rectangle fGridRect = null;
    int fDefaultRowHeight = 0;

    private int fNumRows = 0;
    private int fNumCols = 0;

    private RunVector fMinColWidths = null;

    /**
     * Bit 1 enables cell selection, bit 2 row selection and bit 4 column selection. With none of
     * them set, a press selects nothing.
     */
    private int fFlags = 0;

    private JScrollBar fVScrollbar = null;
    private JScrollBar fHScrollbar = null;

    /**
     * Zero means the scrollbar value counts columns or rows and is turned into pixels when
     * scrolling. Above zero, the value is used as a pixel position.
     */
    private transient int fHScrollAmount = 0;
    private transient int fVScrollAmount = 0;

    private transient Image fOffscreen = null;

    private transient int fSortColumn = 0;
    private transient int fSortOrder = 1;

    /**
     * Last header or cell pressed. It anchors a shift-press and confirms a header click on
     * release.
     */
    private transient Point fLastClickedCell = null;

    /**
     * Where the resize marker was last drawn. Release draws there once more, so it has to follow
     * every redraw.
     */
    private transient Point fOldPoint = null;

    /**
     * Cell under edit. While it is set, dragging does nothing and a new selection must first end
     * the edit.
     */
    private transient Point fEditCell = null;

    /**
     * Where a drag selection started. Column 0 marks a row-header anchor and row 0 a column-header
     * anchor.
     */
    private transient Point fAnchorCell = null;

    /**
     * Cell last reached by the drag. The selection is recomputed only when it changes.
     */
    private transient Point fNextCell = null;

    /**
     * Indices are 1-based, and zero means no resize is in progress.
     */
    private transient int fResizingColumn = 0;
    private transient int fResizingRow = 0;
    /**
     * 1 while the row header width is dragged, 2 for the column header height, 0 otherwise.
     */
    private transient int fResizingHeader = 0;

    /**
     * Added back to the pointer position so the dragged edge keeps its distance from the pointer.
     */
    private transient int fOffset = 0;

    transient Adjustable fVSB = null;
    transient Adjustable fHSB = null;

    /**
     * Follows a drag by moving a resize marker or extending the selection. Returns false when a
     * selection drag leaves the cells or editing can't be ended. Returns true otherwise, including
     * while a cell is being edited.
     */
    private boolean doMouseDrag(MouseEvent e, int x, int y) {
        boolean retVal = true;

        if(fEditCell != null) {

            //
            // The user is editing so do nothing.
            //
            return true;
        }

        if(fResizingColumn != 0) {

            //
            // The user is resizing a column.
            //
            Rectangle oldRect = getColHeaderRect(fResizingColumn);
            // The header rectangle is in content coordinates. Shifting it by the horizontal scroll
            // puts it in the same coordinates as x.
            Point translate = new Point(0, 0);
            if(fHSB != null ) {
                translate.x = -fScrollOffset.x;
                if( translate.x != 0 ) {
                    oldRect.translate(translate.x, translate.y);
                }
            }

            //
            // Clamp the resizer between the column's left edge and the panel's right edge.
            //
            int clampedX = Math.min(Math.max(x, oldRect.x - fOffset), getSize().width - 2);
            // Example: with the left edge at 100 after scrolling and fOffset 4, x stays at or
            // above 96, so x + fOffset - left is never negative on release.
            if(clampedX != fOldPoint.x) {
                // The marker is drawn at its previous spot before the new one, and fOldPoint moves
                // only when the marker does.
                drawColResizer(fOldPoint.x, fOldPoint.y);
                drawColResizer(clampedX, y);
                fOldPoint.x = clampedX;
                fOldPoint.y = y;
            }
        } else {
            if(fResizingRow != 0) {

                //
                // User is resizing a row.
                //
                Rectangle oldRect = getRowHeaderRect(fResizingRow);
                // Only vertical scrolling shifts a row edge, so translate.x stays 0.
                Point translate = new Point(0, 0);
                if(fVSB != null) {
                    translate.y = -fScrollOffset.y;
                }
                if(translate.x != 0 || translate.y != 0) {
                    oldRect.translate(translate.x, translate.y);
                }

                //
                // Make sure user isn't making row too small.
                //
                int clampedY = Math.min(Math.max(y, oldRect.y - fOffset), getSize().height - 2);
                // Keeps y + fOffset - top at or above zero. The height is floored again on
                // release.
                if(clampedY != fOldPoint.y) {
                    drawRowResizer(fOldPoint.x, fOldPoint.y);
                    drawRowResizer(x, clampedY);
                    fOldPoint.x = x;
                    fOldPoint.y = clampedY;
                }

            } else {
                if(fResizingHeader != 0) {

                    //
                    // User is resizing a header.
                    //
                    if(fResizingHeader == 2) {

                        //
                        // User is resizing a virtual column header.
                        //
                        int clampedY = Math.min(Math.max(y, fOffset), getSize().height - 2);
                        // The pointer is held between fOffset and the panel height minus 2, so the
                        // size applied on release starts from a positive value.
                        if(clampedY != fOldPoint.y) {
                            drawRowResizer(fOldPoint.x, fOldPoint.y);
                            drawRowResizer(x, clampedY);
                            fOldPoint.x = x;
                            fOldPoint.y = clampedY;
                        }
                    } else {
                        if(fResizingHeader == 1) {

                            //
                            // User is resizing a virtual row header.
                            //
                            int clampedX = Math.min(Math.max(x, fOffset), getSize().width - 2);
                            if(clampedX != fOldPoint.x) {
                                drawColResizer(fOldPoint.x, fOldPoint.y);
                                drawColResizer(clampedX, y);
                                fOldPoint.x = clampedX;
                                fOldPoint.y = y;
                            }
                        }
                    }
                } else {
                    // Selection dragging follows the pointer only inside the visible cells.
                    // Outside, the selection stays as it is and true is returned.
                    if (canDragSelect() && getVisRect(hasColHeader(), hasRowHeader()).contains(x, y)) {
                        if(fAnchorCell != null) {
                            if(fEditCell == null ||
                               fAnchorCell.x != fEditCell.x || fAnchorCell.y != fEditCell.y) {

                                if((fAnchorCell.x != 0 || fAnchorCell.y != 0) && fEditCell != null &&
                                   (fAnchorCell.x != fEditCell.x || fAnchorCell.y != fEditCell.y)) {

                                    //
                                    // The anchor differs from the cell being edited, so end editing.
                                    //
                                    if(!endEdit(true)) {

                                        //
                                        // Editing cannot be ended.
                                        //
                                        retVal = false;
                                    }
                                } else {
                                    // An anchor with both column and row nonzero is a cell. Column
                                    // 0 means a row header, row 0 a column header.
                                    if(fAnchorCell.x != 0 && fAnchorCell.y != 0) {

                                        //
                                        // The anchor is a cell.
                                        //
                                        Point cellSel = xyToCell(x, y);
                                        // When the pointer is not over a cell, the drag reports
                                        // false and the selection is kept.
                                        if(cellSel.x != 0 && cellSel.y != 0) {
                                            if(multipleSelection()) {
                                                if(fNextCell == null || !fNextCell.equals(cellSel)) {
                                                    fNextCell = cellSel;

                                                    // The range is normalised from anchor and pointer
                                                    // cell. Anchor (5,2) and pointer (3,7) select
                                                    // columns 3 to 5 and rows 2 to 7.
                                                    Point topLeft = new Point(fAnchorCell.x > fNextCell.x ?
                                                                              fNextCell.x : fAnchorCell.x,
                                                                              fAnchorCell.y > fNextCell.y ?
                                                                              fNextCell.y : fAnchorCell.y);

                                                    Point bottomRight = new Point(fAnchorCell.x > fNextCell.x ?
                                                                                  fAnchorCell.x : fNextCell.x,
                                                                                  fAnchorCell.y > fNextCell.y ?
                                                                                  fAnchorCell.y : fNextCell.y);

                                                    selectRange(topLeft,
                                                                bottomRight,
                                                                isDiscontigiousSelectionKeyDown(e),
                                                                true);
                                                }
                                            } else {
                                                // In single selection, the selected cell follows the
                                                // pointer and becomes the new anchor.
                                                if(!fAnchorCell.equals(cellSel)) {
                                                    deselectCell(fAnchorCell.x, fAnchorCell.y, true);
                                                    selectCell(cellSel.x, cellSel.y, true);
                                                    fAnchorCell = cellSel;
                                                }
                                            }
                                        } else {
                                            retVal = false;
                                        }
                                    } else {
                                        if(fAnchorCell.y != 0 && fAnchorCell.x == 0) {

                                            //
                                            // Row Header.
                                            //
                                            Point cellSel = new Point(0, yToRow(y));
                                            if(cellSel.y != 0) {
                                                if(multipleSelection()) {
                                                    if(fNextCell == null || fNextCell.y != cellSel.y) {
                                                        fNextCell = cellSel;

                                                        // Rows span every column from 1 to fNumCols. Only
                                                        // the y values reach selectRows.
                                                        Point topLeft = new Point(1, fAnchorCell.y > fNextCell.y ?
                                                                                  fNextCell.y : fAnchorCell.y);

                                                        Point bottomRight = new Point(fNumCols, fAnchorCell.y >
                                                                                      fNextCell.y ? fAnchorCell.y :
                                                                                      fNextCell.y);

                                                        selectRows(topLeft.y,
                                                                   bottomRight.y,
                                                                   isDiscontigiousSelectionKeyDown(e),
                                                                   true);

                                                    }
                                                } else {
                                                    // In single selection, the selected row follows the
                                                    // pointer and becomes the new anchor.
                                                    if(fAnchorCell.y != cellSel.y) {
                                                        deselectRow(fAnchorCell.y, true);
                                                        selectRow(cellSel.y, true);
                                                        fAnchorCell = cellSel;
                                                    }
                                                }
                                            } else {
                                                retVal = false;
                                            }
                                        } else {
                                            if(fAnchorCell.x != 0 && fAnchorCell.y == 0) {

                                                //
                                                // Column Header.
                                                //
                                                Point cellSel = new Point(xToCol(x), 0);
                                                if(cellSel.x != 0) {
                                                    if(multipleSelection()) {
                                                        if(fNextCell == null || fNextCell.x != cellSel.x) {
                                                            fNextCell = cellSel;

                                                            // Columns span every row from 1 to fNumRows. Only
                                                            // the x values reach selectCols.
                                                            Point topLeft = new Point(fAnchorCell.x > fNextCell.x ?
                                                                                      fNextCell.x : fAnchorCell.x, 1);

                                                            Point bottomRight = new Point(fAnchorCell.x >
                                                                                          fNextCell.x ?
                                                                                          fAnchorCell.x : fNextCell.x,
                                                                                          fNumRows);

                                                           selectCols(topLeft.x,
                                                                      bottomRight.x,
                                                                      isDiscontigiousSelectionKeyDown(e),
                                                                      true);
                                                        }
                                                    } else {
                                                        if(fAnchorCell.x != cellSel.x) {
                                                            deselectCol(fAnchorCell.x, true);
                                                            selectCol(cellSel.x, true);
                                                            fAnchorCell = cellSel;
                                                        }
                                                    }
                                                } else {
                                                    retVal = false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }



        return retVal;
    }


    /**
     * Finishes a mouse gesture. Returns true when a resize ends or a click starts editing. Returns
     * false after an ordinary click, once the click event is sent and the drag anchor cleared.
     */
    private boolean doMouseRelease(MouseEvent e, int x, int y) {
        if(fResizingColumn != 0) {

            //
            // The mouse has been released during or after column resizing.
            //
            Rectangle oldRect = getColHeaderRect(fResizingColumn);
            Point translate = new Point(0, 0);
            if(fHSB != null) {
                translate.x = -fScrollOffset.x;
                if(translate.x != 0) {
                    oldRect.translate(translate.x, translate.y);
                }
            }

            // Draws the marker once more at its last position before the width is applied.
            drawColResizer(fOldPoint.x, fOldPoint.y);

            // fMinColWidths is zero-based while columns are 1-based, hence the -1. Example: left
            // edge 100, release at 180 and fOffset 2 give 82, unless the column's minimum is
            // larger.
            int newWidth = Math.max(x + fOffset - oldRect.x, fMinColWidths.getValue(fResizingColumn - 1));

            //
            // Support multiple column resizing.
            //

            //
            // If there is more than one column selected and the one this column
            // resizing affects is selected and multiple resizing is enabled
            // then resize all the selected columns instead of only the column
            // being resized.
            //
            int firstCol = getFirstSelectedCol();
            int lastCol = getLastSelectedCol();
            int modifiers = e.getModifiers();
            // Group resizing of columns is skipped while columns auto-resize. The row branch has
            // no such check.
            if(isResizeMultiple() && !isAutoResizeColumns() && firstCol != 0 && fResizingColumn >= firstCol &&
               fResizingColumn <= lastCol) {
                // Unselected columns inside the first-to-last span keep their width.
                for(int i = firstCol; i <= lastCol; i++) {
                    if(isColSelected(i)) {
                        setColWidth(i, newWidth, false, false);
                        processGridEvent(new GridEvent(this, 1008, modifiers, i, 0));
                    }
                }

                // Scrollbars and repaint are redone once after the loop, not once per column.
                redoScrollbars(getSize().width, getSize().height);
                adjustScrollBars(fGridRect.width, fGridRect.height);

                // Force the update.
                repaintNow();

            } else {
                setColWidth(fResizingColumn, newWidth, true, true);
                processGridEvent(new GridEvent(this, 1008, modifiers, fResizingColumn, 0));
            }

            // The resize mode is cleared before the cursor is reset.
            fResizingColumn = 0;
            fOffset = 0;

            doSetCursor(e);

        } else {
            if(fResizingRow != 0) {

                //
                // The mouse has been released during or after row resizing.
                //
                Rectangle oldRect = getRowHeaderRect(fResizingRow);
                Point translate = new Point(0, 0);
                if(fVSB != null) {
                    translate.y = -fScrollOffset.y;
                }
                if(translate.x != 0 || translate.y != 0) {
                    oldRect.translate(translate.x, translate.y);
                }

                drawRowResizer(fOldPoint.x, fOldPoint.y);
                // Rows are floored at the default row height. Example: top at 40, release at 75
                // and fOffset 3 give 38.
                int newHeight = Math.max(y + fOffset - oldRect.y, fDefaultRowHeight);

                //
                // Support multiple row resizing.
                //

                //
                // If there is more than one row selected and the one this row
                // resizing affects is selected and multiple resizing is enabled
                // then resize all the selected rows instead of only the row
                // being resized.
                //
                int firstRow = getFirstSelectedRow();
                int lastRow = getLastSelectedRow();
                int modifiers = e.getModifiers();
                if(isResizeMultiple() && firstRow != 0 && fResizingRow >= firstRow &&
                   fResizingRow <= lastRow) {
                    for(int i = firstRow; i <= lastRow; i++) {
                        if(isRowSelected(i)) {
                            setRowHeight(i, newHeight, false, false);
                            processGridEvent(new GridEvent(this, 1007, modifiers, 0, i));
                        }
                    }

                    redoScrollbars(getSize().width, getSize().height);
                    adjustScrollBars(fGridRect.width, fGridRect.height);

                    // Force the update.
                    repaintNow();

                } else {
                    setRowHeight(fResizingRow, newHeight, true, true);
                    processGridEvent(new GridEvent(this, 1007, modifiers, 0, fResizingRow));
                }

                fResizingRow = 0;
                fOffset = 0;
                doSetCursor(e);

            } else {
                if(fResizingHeader != 0) {
                    if(fResizingHeader == 1) {

                        //
                        // Row header is being resized.
                        //
                        drawColResizer(fOldPoint.x, fOldPoint.y);
                        // Either header is kept at least 10 pixels.
                        int newSize = Math.max(x + fOffset, 10);
                        setRowHeaderWidth(newSize);
                    } else {
                        if(fResizingHeader == 2) {

                            //
                            // Column header is being resized.
                            //
                            drawRowResizer(fOldPoint.x, fOldPoint.y);
                            int newSize = Math.max(y + fOffset, 10);
                            setColHeaderHeight(newSize);
                        }
                    }

                    fResizingHeader = 0;
                    fOffset = 0;
                    doSetCursor(e);
                } else {
                    // A positive column with row 0 is a column header. Only a positive column and
                    // row can start single-click editing.
                    int col = xToCol(e.getX());
                    int row = yToRow(e.getY());

                    //
                    // A single click on the only selected cell starts editing it.
                    //
                    if(col > 0 && row > 0 && isSingleClickEditing() &&
                       getFirstSelectedCell().equals(getLastSelectedCell()) &&
                       canEditCell(col, row) && handleEditClick(e, col, row)) {
                        // Returning here skips the sort, the click event and the anchor reset
                        // below.
                        return true;
                    }

                    //
                    // A click on a sortable column header sorts by that column,
                    // reversing the order if it already is the sort column.
                    //
                    if(col > 0 && row == 0 && getSortEnable(col) && fLastClickedCell.x == col &&
                       fLastClickedCell.y == row) {
                        // Sorting needs the press to have landed on this same header, as recorded
                        // in handleMouseDown. A new sort column starts at order 1, and the same
                        // column flips between 1 and -1.
                        int order = 1;
                        if(col == fSortColumn) {
                            order = fSortOrder * -1;
                        }
                        setSortColumn(col, true, order);
                        processGridEvent(new GridEvent(this, 1009, e.getModifiers(), col, 0));
                    }

                    // The release point is shifted into content coordinates before it is tested
                    // against headers plus extent.
                    int gridRight = getRowHeaderWidth() + fGridExtent.width;
                    int gridBottom = getColHeaderHeight() + fGridExtent.height;
                    if(e.getX() + fScrollOffset.x <= gridRight && e.getY() + fScrollOffset.y <= gridBottom) {
                        processGridEvent(new GridEvent(this, 1003, e.getModifiers(), col, row));
                    } else if(fNextCell != null) {
                        processGridEvent(new GridEvent(this, 1003, e.getModifiers(), fNextCell.x, fNextCell.y));
                    }

                    // Clearing the anchor ends the drag selection.
                    if(fAnchorCell != null) {
                        fAnchorCell = null;
                        fNextCell = null;
                    }

                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Starts a selection on press. Cells, rows, columns and the select-all corner are checked in
     * that order.
     */
    public boolean handleMouseDown(MouseEvent e) {
        int col = xToCol(e.getX());
        int row = yToRow(e.getY());

        // An empty grid or a clear selection mask selects nothing, but handleCellClick below still
        // runs.
        if((fFlags & 7) != 0 && fNumRows > 0 && fNumCols > 0) {
            BitSet oldSelection = null;

            if((fFlags & 1) != 0 && getVisRect(false, false).contains(e.getX(), e.getY()) && row != 0 &&
               col != 0) {

                //
                // A cell was clicked.
                //
                if(fEditCell != null) {
                    // Pressing the cell under edit leaves edit and selection untouched and returns
                    // false.
                    if(col == fEditCell.x && row == fEditCell.y) {
                        return false;
                    }
                    // If the edit can't be ended, the press is dropped.
                    if(!endEdit(true)) {
                        return false;
                    }
                }
                oldSelection = getVisSelection();
                // In single selection, or without the discontiguous key, the press replaces the
                // selection.
                if(!multipleSelection() || !isDiscontigiousSelectionKeyDown(e)) {
                    deselectAll(false, false);
                }
                // Shift-press anchors the drag at the previously pressed cell, so the range runs
                // from there.
                if(multipleSelection() && e.isShiftDown() && fLastClickedCell.x != 0 && fLastClickedCell.y != 0) {
                    fAnchorCell = new Point(fLastClickedCell.x, fLastClickedCell.y);
                } else {
                    fAnchorCell = new Point(col, row);
                }
                doSelectCell(col, row, e);
            } else if((fFlags & 2) != 0 && (getRowHeaderRect().contains(e.getX(), e.getY()) ||
                      getVisRect(false, false).contains(e.getX(), e.getY())) && row != 0) {

                //
                // A row was clicked.
                //
                if(fEditCell != null) {
                    if(col == fEditCell.x && row == fEditCell.y) {
                        return false;
                    }
                    if(!endEdit(true)) {
                        return false;
                    }
                }
                oldSelection = getVisSelection();
                if(!multipleSelection() || !isDiscontigiousSelectionKeyDown(e)) {
                    deselectAll(false, false);
                }
                if(multipleSelection() && e.isShiftDown() && fLastClickedCell.x != 0 && fLastClickedCell.y != 0) {
                    fAnchorCell = new Point(0, fLastClickedCell.y);
                } else {
                    fAnchorCell = new Point(0, row);
                }
                doSelectRow(row, e);
            } else if(col != 0 && (getColHeaderRect().contains(e.getX(), e.getY()) ||
                      (fFlags & 4) != 0 && getVisRect(false, false).contains(e.getX(), e.getY()))) {

                //
                // A column was clicked.
                //
                if(fEditCell != null) {
                    if(col == fEditCell.x && row == fEditCell.y) {
                        return false;
                    }
                    if(!endEdit(true)) {
                        return false;
                    }
                }
                oldSelection = getVisSelection();
                // A press on a sortable header only records the column. No column is selected, and
                // the sort waits for release over the same header.
                if(getSortEnable(col)) {

                    //
                    // Remember the header click; sorting happens on release.
                    //
                    fLastClickedCell.x = col;
                    fLastClickedCell.y = 0;
                } else if((fFlags & 4) != 0) {
                    if(!multipleSelection() || !isDiscontigiousSelectionKeyDown(e)) {
                        deselectAll(false, false);
                    }
                    if(multipleSelection() && e.isShiftDown() && fLastClickedCell.x != 0 &&
                       fLastClickedCell.y != 0) {
                        fAnchorCell = new Point(fLastClickedCell.x, 0);
                    } else {
                        fAnchorCell = new Point(col, 0);
                    }
                    doSelectCol(col, e);
                }
            } else if(multipleSelection() && getSelectAllRect().contains(e.getX(), e.getY())) {

                //
                // The select all corner was clicked.
                //
                if(fEditCell != null && !endEdit(true)) {
                    return false;
                }
                oldSelection = getVisSelection();
                selectAll(false);
            }

            // When no branch ran, old and new snapshots match and nothing is repainted.
            if(oldSelection == null) {
                oldSelection = getVisSelection();
            }

            //
            // Repaint only the cells whose selection state changed.
            //
            BitSet newSelection = getVisSelection();
            // The clone keeps the old set intact for the xor. Example: old {2,3} and new {3,4}
            // give {2,4}.
            BitSet changed = (BitSet) oldSelection.clone();
            changed.xor(newSelection);
            highlightSelection(changed);
        }

        // Runs even with selection disabled. Only the corner, where col and row are both 0, skips
        // it.
        if(col > 0 || row > 0) {
            handleCellClick(e, col, row);
        }
        return true;
    }

    /**
     * Returns the text before the first '<', or the whole string when there is none.
     * "Name<target>" gives "Name". A null string throws NullPointerException.
     */
    private String getDisplayText(String str) {
        int i = str.indexOf('<');
        if(i >= 0) {
            return str.substring(0, i);
        } else {
            return str;
        }
    }

    /**
     * Returns the text between the first '<' and the first '>'. "Name<target>" gives "target".
     * Without both, or with '>' before '<', the whole string comes back.
     */
    private String getURLText(String str) {
        int i = str.indexOf('<');
        int j = str.indexOf('>');
        if(i >= 0 && j > i) {
            return str.substring(i + 1, j);
        } else {
            return str;
        }
    }

    protected int getVScrollbarValue() {
        return fVSB.getValue();
    }

    /**
     * The value is set first because doVScroll reads the new position from the scrollbar.
     */
    protected void vScrollTo(int n) {
        fVSB.setValue(n);
        doVScroll();
    }

    protected int getHScrollbarValue() {
        return fHSB.getValue();
    }

    /**
     * The value is set first because doHScroll reads the new position from the scrollbar.
     */
    protected void hScrollTo(int n) {
        fHSB.setValue(n);
        doHScroll();
    }

    // performs the scroll when the vertical scrollbar is moved
    protected void doVScroll() {
        // Scrolls by moving the still-visible part of the back buffer and painting only the newly
        // exposed strip.
        Point remain = new Point(0, 0);

        // get needed objects
        Graphics g = getGraphics();
        // The clip is narrowed below and restored before the context is disposed.
        Shape saveClip = g.getClip();
        Rectangle repaintRect = getVisRect(false, true);    // area that might need to be repainted
        Rectangle newRect = new Rectangle(repaintRect);        // new part of screen that needs to be drawn
        Rectangle dirtyRect = new Rectangle(repaintRect);      // rectangle in the image that will be physically moving

        int newPos = 0;

        // determine how much we're scrolling
        if (fVScrollAmount > 0) {
            // Pixel mode: the scrollbar value is used directly.
            newPos = fVSB.getValue();
        } else {

            // Row mode: the value counts rows and is turned into pixels, capped at the end of the
            // grid. Example: extent 500 and visible height 200 allow at most 301.
            newPos = Math.min(getRowHeights(1, fVSB.getValue()), fGridExtent.height - repaintRect.height + 1);
        }

        // figure out new dirty and repaint rectangles
        if (fScrollOffset.y != newPos) {
            // Negative when moving down through the grid, positive when moving up.
            remain.y = fScrollOffset.y - newPos;

            // Example: visible y 20, height 200, remain -30. The kept strip starts at 50 with
            // height 170, and the new strip is at 190 with height 30.
            if (remain.y < 1) {
                dirtyRect.y -= remain.y;
                dirtyRect.height += remain.y;
                newRect.y = repaintRect.y + dirtyRect.height;
                newRect.height = repaintRect.height - dirtyRect.height;
            } else {
                // Example: remain 30 keeps y 20 with height 170, and the new strip is the top 30
                // pixels at y 20.
                dirtyRect.height -= remain.y;
                newRect.height = repaintRect.height - dirtyRect.height;
            }

            // Save the new offset.
            fScrollOffset.y = newPos;
        }

        // perform the scroll (moves the part of the offscreen that already exists)
        if (remain.y != 0) {
            // make sure this isn't some kind of paging operation
            int moveAmt = (remain.y < 0 ? -remain.y : remain.y);

            if (moveAmt <= repaintRect.height) {

                // move existing rect & paint the new area
                prepareOffScreen(newRect, dirtyRect, remain);

                // clip it and put the result on the screen
                g.clipRect(fGridRect.x, fGridRect.y, fGridRect.width, fGridRect.height);
                // The buffer is drawn at the border insets and clipped to the grid rectangle.
                g.drawImage(fOffscreen, getBorderInsets().left, getBorderInsets().top, null);
            } else {

                // paging operation. newRect is not valid in this case
                prepareOffScreen(repaintRect, null, remain);

                // clip it and put the result on the screen
                g.clipRect(fGridRect.x, fGridRect.y, fGridRect.width, fGridRect.height);
                g.drawImage(fOffscreen, getBorderInsets().left, getBorderInsets().top, null);
            }

            // for scrolling by one unit increments
            // reset to page increment value after scrolling
            if (fVScrollAmount == 0) {
                setVPageIncrement();
            }
        }

        // clean up
        g.setClip(saveClip);
        // Releases the context obtained from getGraphics().
        g.dispose();
        saveClip = null;

        // Paints the scrollbar right away so its thumb matches the content already drawn.
        if (fVScrollbar != null) {
            ((JComponent) fVScrollbar).paintImmediately(0, 0, fVScrollbar.getSize().width,
                                                        fVScrollbar.getSize().height);
        }
     }

    // performs the scroll when the horizontal scrollbar is moved
    protected void doHScroll() {
        Point remain = new Point(0, 0);

        // get needed objects
        Graphics g = getGraphics();
        Shape saveClip = g.getClip();
        Rectangle repaintRect = getVisRect(true, false);     // area that might need to be repainted
        Rectangle newRect = new Rectangle(repaintRect);       // new part of screen that needs to be drawn
        Rectangle dirtyRect = new Rectangle(repaintRect);     // rectangle in the image that will be physically moving

        int newPos = 0;

        // determine how much we're scrolling
        if (fHScrollAmount > 0) {
            newPos = fHSB.getValue();
        } else {
            // Column mode mirrors doVScroll. The cap keeps the last column from being scrolled
            // past.
            newPos = Math.min(getColWidths(1, fHSB.getValue()), fGridExtent.width - repaintRect.width + 1);
        }

        // figure out new dirty and repaint rectangles
        if (fScrollOffset.x != newPos) {
            remain.x = fScrollOffset.x - newPos;

            if (remain.x < 1) {
                dirtyRect.x -= remain.x;
                dirtyRect.width += remain.x;
                // Moving right exposes a strip at the right edge, moving left a strip at the left
                // edge.
                newRect.x = repaintRect.x + dirtyRect.width;
                newRect.width = repaintRect.width - dirtyRect.width;
            } else {
                dirtyRect.width -= remain.x;
                newRect.width = repaintRect.width - dirtyRect.width;
            }

            // Save the new offset.
            fScrollOffset.x = newPos;
        }

        // perform the scroll (moves the part of the offscreen that already exists)
        if (remain.x != 0) {
            // make sure this isn't some kind of paging operation
            int moveAmt = (remain.x < 0 ? -remain.x : remain.x);

            if (moveAmt <= repaintRect.width) {
                // move existing rect & paint the new area
                prepareOffScreen(newRect, dirtyRect, remain);

                // clip it and put the result on the screen
                g.clipRect(fGridRect.x, fGridRect.y, fGridRect.width, fGridRect.height);
                g.drawImage(fOffscreen, getBorderInsets().left, getBorderInsets().top, null);
            } else {

                // paging operation. newRect is not valid in this case
                prepareOffScreen(repaintRect, null, remain);

                // clip it and put the result on the screen
                g.clipRect(fGridRect.x, fGridRect.y, fGridRect.width, fGridRect.height);
                g.drawImage(fOffscreen, getBorderInsets().left, getBorderInsets().top, null);
            }
        }

        // clean up
        g.setClip(saveClip);
        // Releases the context obtained from getGraphics().
        g.dispose();
        saveClip = null;

        if (fHScrollbar != null) {
            ((JComponent) fHScrollbar).paintImmediately(0, 0, fHScrollbar.getSize().width,
                                                        fHScrollbar.getSize().height);
        }
    }

}
