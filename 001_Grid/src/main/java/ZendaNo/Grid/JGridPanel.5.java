package ZendaNo.Grid;
import com.sun.java.swing.JPanel;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class JGridPanel extends JPanel
	implements GridPanelInterface, AdjustmentListener, KeyListener, FocusListener, Serializable
{

	// Private members

	private Rectangle fGridRect = null;
	private Dimension fGridExtent;
	private Point fCellInset;


	int fDefaultRowHeight = 0;

	private int fNumRows = 0;
	private int fNumCols = 0;
	private int fRowHeight = 0;

	private int fRowHeaderWidth = 0;
	private int fColHeaderHeight = 0;

	private RunVector fGridWidths = null;
	private RunVector fMinColWidths = null;
	private RunVector fGridHeights = null;
	private RunVector fSelections = null;
	private Rectangle fSelBounds = null;

	private GridAttributes fGridAttributes = null;
	private GridAttributes fHeaderAttributes = null;
	private AttributesMatrix fCellAttributes = null;

	private int fFlags = 0x00;
	private int fColResizeMode = 1;

	private transient int fSortColumn = 0;
	private transient int fSortOrder = 1;

	private transient Vector fColRatios = null;

	private transient boolean fInAdjustColWidths = false;


	public Rectangle cellToRect( Point aCell)
	{
		Rectangle gridRect = getGridRect(false,false);

		int tHorizOffset = 0;
		if(aCell.x > 1)
			tHorizOffset = getColWidths(1,aCell.x-1);

		int tVertOffset = 0;
		if(aCell.y > 1)
			tVertOffset = getRowHeights(1,aCell.y-1);

		return new Rectangle( gridRect.x + tHorizOffset, gridRect.y + tVertOffset,
				getColWidth(aCell.x), getRowHeight(aCell.y));
	}

	public Rectangle colToRect( int aCol)
	{
		Rectangle gridRect = getGridRect(true,false);

		int tOffset = 0;
		if(aCol > 1)
			tOffset = getColWidths(1,aCol-1);

		return new Rectangle(gridRect.x + tOffset,gridRect.y,getColWidth(aCol),gridRect.height);
	}

	public Rectangle rowToRect( int aRow)
	{
		Rectangle gridRect = getGridRect(false,true);

		int tOffset = 0;
		if(aRow > 1)
			tOffset = getRowHeights(1,aRow-1);

		return new Rectangle(gridRect.x,gridRect.y + tOffset,gridRect.width,getRowHeight(aRow));
	}

	public Rectangle colHeaderToRect( int aCol)
	{
		Rectangle colHeaderRect = getColHeaderRect();

		int tOffset = 0;
		if(aCol > 1)
			tOffset = getColWidths(1,aCol-1);

		// getColWidths takes a start column and a count, so (aCol,1) is that one column's width.
		// For example, column 3 after widths 50 and 80 starts 130 pixels in.
		return new Rectangle(colHeaderRect.x + tOffset,colHeaderRect.y,getColWidths(aCol,1), colHeaderRect.height);
	}

	public Rectangle rowHeaderToRect( int aRow)
	{
		Rectangle rowHeaderRect = getRowHeaderRect();

		int tOffset = 0;
		if(aRow > 1)
			tOffset = getRowHeights(1,aRow-1);

		return new Rectangle(rowHeaderRect.x,rowHeaderRect.y + tOffset,
				rowHeaderRect.width,getRowHeight(aRow));
	}


	/**
	 * The column header starts to the right of the row header and spans the grid extent. The row
	 * header starts below the column header.
	 */
	public Rectangle getColHeaderRect(){
		return new Rectangle(fRowHeaderWidth,0,fGridExtent.width,fColHeaderHeight);
	 }

	public Rectangle getRowHeaderRect(){
		return new Rectangle(0,fColHeaderHeight,fRowHeaderWidth,fGridExtent.height);
	 }



	// Sort/Track columns

	public void setSortColumn(int sortColumn,boolean repaint,int sortOrder){
		fSortColumn = sortColumn;
		fSortOrder = sortOrder;
		if(sortColumn > 0){
			// The selection is cleared first because selection bits are stored by row position,
			// and sorting moves rows under them.
			deselectAll(false,!(getFirstSelectedCell().equals(new Point(0,0))));
			if(getGridData() != null) sortRows(fSortColumn,fSortOrder);
		}
		if(repaint)repaintGrid();
	 }

	public void setSortColumn(int sortColumn,boolean repaint){
			setSortColumn(sortColumn,repaint,1);
	 }

	/**
	 * Shell sort on rows with the gap sequence 1, 4, 13, 40, ... Rows are 1-based, while
	 * fGridHeights is 0-based, hence the "-1" on every height index. Passing -1 as ascending flips
	 * the sign of each comparison and so sorts in descending order.
	 */
	public void sortRows(int aCol,int ascending){
		if(getNumRows() <= 0 || getNumCols() <= 0) return;

		int i;
		int incr=0;
		int tRow, ttRow;

        boolean tDone;

		Vector tRowData;
		Object tRowHeaderData = null;
		Object tRowTag;

		Hashtable tCellAttributes = null;

		int tRowHeight = 0;

		Object tBaseObj;

		GridDataInterface gridData = getGridData();

		boolean moveAttr = getFlag(67108864);
		boolean moveHeaderData = getFlag(134217728);

	  incr = 1;

	  //repeat incr = 3 * incr + 1
	  //until incr > n
	  do{
		// The gap grows until it exceeds the row count, and each pass divides it by 3 first. For
		// 10 rows the gap goes 4, then 13; the passes then run with 4 and then 1.
		incr = 3*incr + 1;
	  } while(incr <= gridData.getNumRows());


	  //repeat incr = incr / 3
	  //    for i = incr+1 to n do
	  //      begin
	  //        x = A[i]
	  //        j = i - incr
	  //        while (j>0) and (A[j]>x) do
	  //          begin
	  //            A[j+incr] = A[j]
	  //            j = j-incr
	  //          end
	  //        A[j+incr] = x
	  //       end
	  //until incr = 1
	  do{
		incr = incr/3;

		// i starts at incr+1, so the first ttRow-incr is at least 1.
		for(i=incr+1;i<=gridData.getNumRows();i++){
		  tRow = i;
		  // The held row's data, header data, attributes, tag and height are all lifted out
		  // together, so they stay aligned with the row wherever it lands.
		  tRowData = gridData.getRowData(tRow);
		  if(moveHeaderData) tRowHeaderData = gridData.getRowHeaderData(tRow);
		  // remove() takes the attributes out of the matrix, so that shifting rows onto this slot
		  // cannot mix two rows' attributes.
		  if(moveAttr) tCellAttributes = fCellAttributes.remove(tRow);
		  tRowTag = getRowTag(tRow);
		  tRowHeight = fGridHeights.getValue(tRow-1);

		  tBaseObj = gridData.getCellData(aCol,tRow);


		  ttRow = i;
		  tDone = false;

		  //while (j>0) and (A[j]>x) do
		  while(!tDone && gridData.compare(gridData.getCellData(aCol,ttRow-incr),tBaseObj,aCol) * ascending > 0){
			//A[j+incr] = A[j]
			Vector tPrevRowData = gridData.getRowData(ttRow-incr);
			Object tPrevRowHeaderData = null;
			if(moveHeaderData) tPrevRowHeaderData = gridData.getRowHeaderData(ttRow-incr);
			Hashtable tPrevCellAttributes = null;
			if(moveAttr) tPrevCellAttributes = fCellAttributes.remove(ttRow-incr);
			Object tPrevRowTag = getRowTag(ttRow-incr);
			int tPrevRowHeight = fGridHeights.getValue(ttRow-incr-1);
			gridData.setRowData(ttRow,tPrevRowData);
			if(moveHeaderData) gridData.setRowHeaderData(ttRow,tPrevRowHeaderData);
			if(moveAttr) fCellAttributes.put(tPrevCellAttributes,ttRow);
			setRowTag(ttRow,tPrevRowTag);
			fGridHeights.setItemValue(ttRow-1,tPrevRowHeight);

			//j = j-incr
			ttRow = ttRow - incr;

			// Stop once ttRow-incr would fall below row 1.
			if(ttRow <= incr)
				tDone = true;
			}

		  //A[j+incr] = x
		  gridData.setRowData(ttRow,tRowData);
		  if(moveHeaderData) gridData.setRowHeaderData(ttRow,tRowHeaderData);
		  if(moveAttr) fCellAttributes.put(tCellAttributes,ttRow);
		  setRowTag(ttRow,tRowTag);
		  fGridHeights.setItemValue(ttRow-1,tRowHeight);
		  }

	   }while(incr != 1);

		redoScrollbars(getSize().width,getSize().height);
		adjustScrollBars(fGridRect.width,fGridRect.height);
      }


	public void sortRows(int aCol){
		sortRows(aCol,1);
	 }

	// Internal API

	public void highlightCell( Graphics g, Point aCell, Rectangle aRect, boolean aFlag)
	{
		drawCell(g,aCell,aRect,aFlag);
	}

	public void highlightSpannedCell( Graphics g, Point aStartCell, int anAlign, int aCols, Rectangle aRect, Rectangle aColRect, boolean aFlag)
	{
		drawSpannedCell(g,aStartCell, anAlign, aCols, aRect, aColRect, aFlag);
	}

	public boolean isCellSelected(int aCol, int aRow)
	{
		// Only the upper bounds are checked. Any column or row past the grid reads as not
		// selected.
		if((aCol > fNumCols) || (aRow > fNumRows))
			return false;

		// Selections are stored column by column
		int n = (aCol - 1) * (fNumRows) + aRow - 1;
		return fSelections.getValue(n) == 1;
	}

	public boolean isColSelected(int aCol)
	{
		for(int i = 1; i <= fNumRows; i++)
		{
			if(!isCellSelected(aCol, i))
				return false;
		}
		return true;
	}

	public Rectangle getSelBounds()
	{
		return new Rectangle(fSelBounds);
	}

	public boolean isRowSelected(int aRow)
	{
		for(int i = 1; i <= fNumCols; i++)
		{
			if(!isCellSelected(i, aRow))
				return false;
		}
		return true;
	}

	public void selectCell(int aCol, int aRow, boolean aFlag)
	{
		if(fSelections.getItemCount() > 0)
		{
			BitSet tBeginningSel = null;
			// The visible selection is saved before the change and XORed with the one after it, so
			// only cells whose state flipped are redrawn.
			if(aFlag && isShowing())
				tBeginningSel = getVisSelection();
			int n = (aCol - 1) * (fNumRows) + aRow - 1;
			fSelections.setItemValue(n,1);
			addSelBounds(aCol,aRow);
			processGridEvent(new GridEvent(this,1010,0,aCol,aRow));
			BitSet tEndingSel = null;
			if(aFlag && isShowing())
			{
				tEndingSel = getVisSelection();
				BitSet tChangedSel = (BitSet)tBeginningSel.clone();
				tChangedSel.xor(tEndingSel);
				highlightSelection(tChangedSel);
			}
		}
	}

	public void selectCol(int aCol,boolean aFlag)
	{
		selectCols(aCol,aCol,true,aFlag);
	}

	void selectCols(int aFromCol,int aToCol,boolean keepColors,boolean aFlag)
	{
		if(fSelections.getItemCount() > 0){
			BitSet tBeginningSel = null;
            if(aFlag && isShowing()) tBeginningSel = getVisSelection();
			if(!keepColors) fSelections.setItemValues(0);
			for(int i=aFromCol;i<=aToCol;i++)
				for(int n=(i - 1) * (fNumRows); n<i*fNumRows; n++)
					fSelections.setItemValue(n,1);
			addSelBounds(aFromCol,1,aToCol-aFromCol+1,fNumRows);
			processGridEvent(new GridEvent(this,1010,0,aFromCol,0));
			BitSet tEndingSel = null;
			if(aFlag && isShowing()){
				tEndingSel = getVisSelection();
				BitSet tChangedSel = (BitSet)tBeginningSel.clone();
				tChangedSel.xor(tEndingSel);
				highlightSelection(tChangedSel);
                }
            }
     }



	public void selectRow(int aRow,boolean aFlag)
	{
		selectRows(aRow,aRow,true,aFlag);
	}

	void selectRows(int aFromRow,int aToRow,boolean keepColors,boolean aFlag){
		if(fSelections.getItemCount() > 0){
            BitSet tBeginningSel = null;
            if(aFlag && isShowing())tBeginningSel = getVisSelection();
            if(!keepColors) fSelections.setItemValues(0);
            for(int i=aFromRow;i<=aToRow;i++)
                fSelections.setEveryNItems(i-1,fNumRows,fNumCols,1);
            addSelBounds(1,aFromRow,fNumCols,aToRow-aFromRow+1);
            processGridEvent(new GridEvent(this,1010,0,0,aFromRow));
            BitSet tEndingSel = null;
            if(aFlag && isShowing()){
                tEndingSel = getVisSelection();
                BitSet tChangedSel = (BitSet)tBeginningSel.clone();
                tChangedSel.xor(tEndingSel);
                highlightSelection(tChangedSel);
                }
            }
     }

	public void selectRange(Point aFromCell,Point aToCell,boolean keepColors,boolean aFlag){
		if(fSelections.getItemCount() > 0){
			Point tFromCell = new Point(aFromCell.x,aFromCell.y);
			Point tToCell = new Point(aToCell.x,aToCell.y);
			BitSet tBeginningSel = null;
			if(aFlag && isShowing()) tBeginningSel = getVisSelection();
			// A 0 coordinate in the start cell collapses the range to the end cell's row or
			// column. Otherwise the ends are swapped so that the loops run upward.
			if(tFromCell.x == 0) tFromCell.x = tToCell.x;
			else if(tFromCell.x > tToCell.x){
				int tmp = tFromCell.x;
				tFromCell.x = tToCell.x;
				tToCell.x = tmp;
				}
			if(tFromCell.y == 0) tFromCell.y = tToCell.y;
			else if(tFromCell.y > tToCell.y){
				int tmp = tFromCell.y;
				tFromCell.y = tToCell.y;
				tToCell.y = tmp;
				}
			// Without keepColors the existing selection is cleared, so the range replaces it
			// rather than adding to it.
			if(!keepColors) fSelections.setItemValues(0);
			for(int i=tFromCell.x;i<=tToCell.x;i++)
				for(int j=tFromCell.y;j<=tToCell.y;j++){
					int n = (i - 1) * (fNumRows) + j - 1;
					fSelections.setItemValue(n,1);
					}
			addSelBounds(tFromCell.x,tFromCell.y,tToCell.x - tFromCell.x + 1, tToCell.y - tFromCell.y + 1);
			processGridEvent(new GridEvent(this,1010,0,tFromCell.x,tFromCell.y));
			BitSet tEndingSel = null;
			if(aFlag && isShowing()){
				tEndingSel = getVisSelection();
				BitSet tChangedSel = (BitSet)tBeginningSel.clone();
				tChangedSel.xor(tEndingSel);
				highlightSelection(tChangedSel);
				}
			}
	 }

	public void selectAll(boolean aFlag)
	{
		if(fSelections.getItemCount() > 0)
		{
			BitSet tBeginningSel = null;
			if(aFlag && isShowing())
				tBeginningSel = getVisSelection();
			fSelections.setItemValues(1);
			setSelBounds(1,1,fNumCols,fNumRows);
			processGridEvent(new GridEvent(this,1010,0,1,1));
			BitSet tEndingSel = null;
			if(aFlag && isShowing())
			{
				tEndingSel = getVisSelection();
				BitSet tChangedSel = (BitSet)tBeginningSel.clone();
				tChangedSel.xor(tEndingSel);
				highlightSelection(tChangedSel);
			}
		}
	}

	public void deselectCell(int aCol,int aRow,boolean aFlag)
	{
		if(fSelections.getItemCount() > 0)
		{
			BitSet tBeginningSel = null;
			if(aFlag && isShowing())
				tBeginningSel = getVisSelection();
			int n = (aCol - 1) * (fNumRows) + aRow - 1;
			fSelections.setItemValue(n,0);
			remSelBounds(aCol,aRow);
			processGridEvent(new GridEvent(this,1010,0,0,0));
			BitSet tEndingSel = null;
			if(aFlag && isShowing())
			{
				tEndingSel = getVisSelection();
				BitSet tChangedSel = (BitSet)tBeginningSel.clone();
				tChangedSel.xor(tEndingSel);
				highlightSelection(tChangedSel);
			}
		}
	}

	public void deselectCol(int aCol, boolean aFlag)
	{
		if(fSelections.getItemCount() > 0)
		{
			BitSet tBeginningSel = null;
			if(aFlag && isShowing())
				tBeginningSel = getVisSelection();
			for(int n=(aCol - 1) * (fNumRows); n<aCol*fNumRows; n++)
				fSelections.setItemValue(n, 0);
			remSelBounds(aCol, 1, 1, fNumRows);
			processGridEvent(new GridEvent(this, 1010, 0,0, 0));
			BitSet tEndingSel = null;
			if(aFlag && isShowing()){
				tEndingSel = getVisSelection();
				BitSet tChangedSel = (BitSet)tBeginningSel.clone();
				tChangedSel.xor(tEndingSel);
				highlightSelection(tChangedSel);
			}
		}
	}

	public void deselectRow(int aRow, boolean aFlag)
	{
		if(fSelections.getItemCount() > 0){
			BitSet tBeginningSel = null;
			if(aFlag && isShowing()) tBeginningSel = getVisSelection();
			fSelections.setEveryNItems(aRow-1,fNumRows,fNumCols,0);
			remSelBounds(1, aRow, fNumCols, 1);
			processGridEvent(new GridEvent(this,1010,0,0, 0));
			BitSet tEndingSel = null;
			if(aFlag && isShowing()){
				tEndingSel = getVisSelection();
				BitSet tChangedSel = (BitSet)tBeginningSel.clone();
				tChangedSel.xor(tEndingSel);
				highlightSelection(tChangedSel);
			}
		}
	}

	public void deselectAll( boolean aFlag)
	{
		deselectAll(aFlag,true);
	}

	public void setRowHeight(int aRow,int aHeight,boolean adjustScrolls,boolean aFlag)
	{
		int height = 0;
		int oldHeight;


		// A negative height asks for the tallest of the grid and header font heights plus the
		// inset above and below. For example, heights 12 and 14 with an inset of 2 give 18.
		if(aHeight < 0){
			height = Math.max(fGridAttributes.getHeight() + fCellInset.y * 2,
					fHeaderAttributes.getHeight() + fCellInset.y * 2);
		}
		else if(aHeight >= 0)
			height = aHeight;

		if(aRow <= fNumRows){
			// Row 0 sets the height of every row
			if(aRow == 0){
				if(aHeight >= 0)
					fRowHeight = height;

				fDefaultRowHeight = height;

				fGridHeights.setItemValues(height);

				recalcGridExtent(false,true);
			} else {
				// Only the height difference is applied to the extent, so the total stays correct
				// without summing every row again. Rows past fNumRows are ignored.
				oldHeight = fGridHeights.getValue(aRow - 1);
				fGridExtent.height -= oldHeight;
				fGridHeights.setItemValue(aRow - 1,height);
				fGridExtent.height += height;
            }


			if(adjustScrolls){
				redoScrollbars(getSize().width,getSize().height);
				adjustScrollBars(fGridRect.width,fGridRect.height);
				if(aFlag && isShowing()) repaintNow();
            }
		}
	}

	private void doSetColWidth(int aCol,int aWidth,boolean adjustScroll,boolean aFlag,boolean allowAutoResize)
	{
		if(aCol <= fNumCols){
			int oldWidth = fGridWidths.getValue(aCol - 1);

			// If the width is unchanged, nothing is done, so no auto row resize and no scrollbar
			// update happen.
			if ( oldWidth != aWidth ){
				fGridExtent.width -= oldWidth;
				fGridWidths.setItemValue(aCol - 1,aWidth);
				fGridExtent.width += aWidth;

				// Batch callers pass allowAutoResize false and resize rows once at the end instead
				// of once per column.
				if((fFlags & 0x800000) != 0 && allowAutoResize){
					autoResizeRows(aFlag);
					}

				if ( adjustScroll ){
					redoScrollbars(getSize().width,getSize().height);
					adjustScrollBars(fGridRect.width,fGridRect.height);
					if(aFlag && isShowing()) repaintNow();
                    }
                }
            }
     }

	public void setMinColWidth(int aCol,int aWidth){
			if(getMinColWidth(aCol) != aWidth){
				fMinColWidths.setItemValue(aCol - 1,aWidth);

				// Raising the minimum above the current width widens the column at once.
				if(getColWidth(aCol) < aWidth)
					setColWidth(aCol,aWidth,true,isShowing());
				}
		}

	public void setColWidth(int aCol, int aWidth, boolean adjustScrolls, boolean aFlag)
	{
		int x = getColWidth(aCol);

		// With this flag the total grid width is kept constant: the change to aCol is taken back
		// from other columns before aCol itself is set. The fInAdjustColWidths guard keeps that
		// rebalancing from being entered again.
		if((fFlags & 0x400) != 0 && !fInAdjustColWidths && aCol < getNumCols()){
			// First re-arrange other columns
			if(fColResizeMode == 1){
				// Mode 1 gives the difference to the next column, and mode 2 gives it to the last
				// column.
				doSetColWidth(aCol+1,getColWidth(aCol+1) - (aWidth-x),false,false,false);
			} else if(fColResizeMode == 2){
				doSetColWidth(getNumCols(),getColWidth(getNumCols()) - (aWidth-x),false,false,false);
        	} else if(fColResizeMode == 3){
				// Spread the change over the other columns by their ratios
				int d = aWidth - x;
				for(int i=1;i<=getNumCols();i++){
					if(i!=aCol){
						int dCol = 0;
						// The last column (or the one before it when the last is being resized)
						// takes whatever remains of d. This way, rounding the ratio shares never
						// changes the total. For example, a change of 10 with ratio 0.25 gives
						// round(2.5) = 3 to that column, and the remainder goes on.
						if(i == getNumCols() || (aCol == getNumCols() && i == getNumCols() - 1)) dCol = d;
						else dCol = Math.round((aWidth - x) * ((Float)fColRatios.elementAt(i-1)).floatValue());
						// The other columns are resized without scrollbar updates or repaint. The
						// final call for aCol does both once.
						doSetColWidth(i,getColWidth(i) - dCol,false,false,false);
						d -= dCol;
                        }
					}
				}
			doSetColWidth(aCol,aWidth,adjustScrolls,aFlag,true);
			// Ratios are recomputed from the new widths so the next proportional resize uses them.
			recalcColRatios();
        } else {
			doSetColWidth(aCol,aWidth,adjustScrolls,aFlag,true);
        }

	}

	public void setColWidths(int[] aColWidths, boolean adjustScrolls, boolean aFlag)
	{
		if(aColWidths != null)
		{
			// A longer list grows the column count. Columns past the end of the list get width
			// 100.
			if(fNumCols < aColWidths.length)
				setNumCols(aColWidths.length,false);
			for(int i = 1; i <= fNumCols; i++)
				if(i <= aColWidths.length)
					doSetColWidth(i,aColWidths[i-1],false,false,false);
				else
					doSetColWidth(i,100,false,false,false);
		}
		if((fFlags & 0x800000) != 0) autoResizeRows(false,false);

		if(adjustScrolls){
			redoScrollbars(getSize().width,getSize().height);
			adjustScrollBars(fGridRect.width,fGridRect.height);
		}

		if(aFlag && isShowing()) repaintNow();
		}

	public void setColWidths(String aColWidthSpecs, boolean adjustScrolls, boolean aFlag)
	{
		if(aColWidthSpecs != null)
		{
			// Widths may be separated by commas, spaces or both. A token that is not an integer
			// makes Integer.parseInt throw NumberFormatException partway through, leaving earlier
			// columns already changed.
			StringTokenizer aTokenStream = new StringTokenizer(aColWidthSpecs,", ");
			// countTokens does not consume tokens, so calling it twice here is harmless.
			if(fNumCols < aTokenStream.countTokens())
				setNumCols(aTokenStream.countTokens(),false);
			for(int i = 1; i <= fNumCols; i++)
			{
				if(aTokenStream.hasMoreTokens())
					doSetColWidth(i,Integer.parseInt(aTokenStream.nextToken()),false,false,false);
				else
					doSetColWidth(i,100,false,false,false);
			}
		}
		if((fFlags & 0x800000) != 0) autoResizeRows(false,false);

		if(adjustScrolls){
			redoScrollbars(getSize().width,getSize().height);
			adjustScrollBars(fGridRect.width,fGridRect.height);
		}

		if(aFlag && isShowing()) repaintNow();

	}

	public void setColWidths(String aColWidthSpecs)
	{
		setColWidths(aColWidthSpecs,true,isShowing());
	}

	public String getColWidths()
	{
		// The result is comma-separated, for example "50,80,120", and can be passed back to
		// setColWidths. With no columns it is empty.
		String gridColWidths = "";

		if(fNumCols > 0){
			gridColWidths += getColWidth(1);
			for(int i = 2; i <= fNumCols; i++)
				gridColWidths += "," + getColWidth(i);
			return gridColWidths;
		}
		return gridColWidths;
	}

	public void setMinColWidths(String aColWidthSpecs)
	{
		if(aColWidthSpecs != null){
			StringTokenizer aTokenStream = new StringTokenizer(aColWidthSpecs,", ");
			// Columns with no entry in the list get a minimum width of 3.
			int minWidth = 3;
			for(int i = 1; i <= fNumCols; i++)
				if(aTokenStream.hasMoreTokens())
					setMinColWidth(i,Integer.parseInt(aTokenStream.nextToken()));
				else
					setMinColWidth(i,minWidth);
		}
	}
}
