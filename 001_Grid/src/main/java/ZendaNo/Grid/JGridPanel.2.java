package ZendaNo.Grid;
import com.sun.java.swing.JPanel;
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.net.URL;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

public class JGridPanel
    extends  JPanel
    implements  GridPanelInterface,
                AdjustmentListener, KeyListener, FocusListener, Serializable
{

    private Rectangle       fGridRect               =   null;

    int             fDefaultRowHeight       =   0;
    private int             fNumRows                =   0;
    private int             fNumCols                =   0;
    private int             fRowHeaderWidth         =   0;
    private int             fColHeaderHeight        =   0;

    private Vector  fRowTags                =   null;

    private RunVector  fSelections          =   null;

    private AttributesMatrix  fCellAttributes   =   null;

    private int             fFlags                  =   0; 

    private GridDataInterface  fGridData        =   null;

    private static int      fPlatform               =   0;

    private transient int           fHScrollbarHeight       =   0;
    private transient int           fVScrollbarWidth        =   0;

    private transient Image         fOffscreen              =   null;

    private transient int           fSortColumn             =   0;

    private transient Point         fLastClickedCell        =   null;
    private transient Point         fEditCell               =   null;

    private transient Vector        fGridListeners          =   null;

    private transient boolean fInPrint  =   false;

    transient boolean fInGridPrinter  =   false;

    transient Rectangle fPrintPageRect  =   null;


    transient Adjustable    fVSB            =   null;
    transient Adjustable    fHSB            =   null;

    public Object getRowTag(int row)
    {
        if( row <= fRowTags.size() ) return fRowTags.elementAt( row- 1);
        return null;
    }

    public void setRowTag(int row, Object tag)
    {
        if( row <= fRowTags.size() ) fRowTags.setElementAt( tag, row- 1);
    }
 

    public synchronized void addGridListener(GridListener listener)
    {
        fGridListeners.addElement(listener);
    }

    public synchronized void removeGridListener(GridListener listener)
    {
        fGridListeners.removeElement(listener);
    }


    public void setNumCols(int cols, int[] widths, boolean repaint)
    {
        if( fGridData != null )    fGridData.setNumCols(cols);

        doSetNumCols(cols);

        deselectAll(false);

        fSelections     =   new RunVector( fNumRows * fNumCols, 0 );

        setColWidths(widths, false, false);

        recalcGridExtent(true, false);
        redoScrollbars(getSize().width, getSize().height);
        
        adjustScrollBars(fGridRect.width, fGridRect.height);

        if(	repaint && isShowing())
            repaintNow();
    }

    public void setNumCols(int cols, int width, boolean repaint)
    {
        int     oldCols     =   fNumCols;

        if( fGridData != null )    fGridData.setNumCols(cols);

        doSetNumCols(cols);

        deselectAll(false);

        fSelections     =   new RunVector( fNumRows * fNumCols, 0 );

        if( cols > oldCols )
            for(int col = oldCols + 1; col <= cols; col++)
                doSetColWidth(col, width, false, false, true);

        recalcGridExtent(true, false);
        redoScrollbars(getSize().width, getSize().height);
        
        adjustScrollBars(fGridRect.width, fGridRect.height);

        if(	repaint && isShowing())
            repaintNow();
    }

    public void setNumCols(int cols, boolean repaint)
    {
        setNumCols(cols, 100, repaint);
    }

    public void setNumCols(int cols, String widths, boolean repaint)
    {
	    if(	fGridData	!=	null	)
	    	fGridData.setNumCols(cols);

	    doSetNumCols(cols);

	    deselectAll(false);

	    fSelections     =   new RunVector( fNumRows * fNumCols, 0 );

        setColWidths(widths, false, false);

        recalcGridExtent(true, false);

        redoScrollbars(getSize().width, getSize().height);
        
        adjustScrollBars(fGridRect.width, fGridRect.height);

        if(	repaint	&&	isShowing()	)
            repaintNow();
    }

    public void setNumRows(int rows, boolean repaint)
    {
    	if(	fGridData	!=	null	)
            fGridData.setNumRows(rows);

        int OldRows = fNumRows;

        doSetNumRows(rows);

        deselectAll(false);

        fSelections     =   new RunVector( fNumRows * fNumCols, 0 );

		recalcGridExtent(false, true);

        redoScrollbars(getSize().width, getSize().height);

        adjustScrollBars(fGridRect.width, fGridRect.height);

        if(	repaint	&&	isShowing()	)
            repaintNow();
    }

    public void setNumRows(int rows, boolean repaint, boolean resetScroll)
    {
    	if(	fGridData	!=	null	)
            fGridData.setNumRows(rows);

        if(	resetScroll	&&	fVSB	!=	null	)
            fVSB.setValue(	fVSB.getMinimum()	);

        int oldRows = fNumRows;

        doSetNumRows(rows);

        deselectAll(false);

        fSelections = new RunVector( fNumRows * fNumCols, 0 );

		recalcGridExtent(false, true);

        redoScrollbars(getSize().width, getSize().height);

        adjustScrollBars(fGridRect.width, fGridRect.height);

        if(	repaint	&&	isShowing()	)
            repaintNow();
    }



    public void deleteCol(int col)
    {
        deleteCols(col, 1);
    }


    public void deleteCols(int col, int count)
    {

    	// Columns are numbered from 1, so 0 or anything past the last column means there is
    	// nothing to delete.
    	if(	(col <= 0) || (col > fNumCols)	)
            return;

        if(	count <= 0	)
            return;

        // An open editor is committed first, while its cell coordinates still point at the cell
        // being edited.
        if(	fEditCell	!=	null	)
            endEdit( validate(getEditorText(), fEditCell) );

        // The count is clipped to the columns that exist. With 5 columns, deleting 10 from column
        // 4 removes 2.
        if(	col + count - 1 > fNumCols	)
            count = fNumCols - col + 1;

        if(	fGridData != null	)
            fGridData.deleteCols(col, count);

        // Columns to the right of the removed range slide left by count. The loop runs upward, so
        // each width is read before its slot is overwritten.
        if(	col + count <= fNumCols	)
        {
            for(int i = col + count; i <= fNumCols; i++)
                doSetColWidth( i - count, getColWidth(i), false, false, true );

           fCellAttributes.deleteCols(col, count);
        }

        doSetNumCols(fNumCols - count);

        deselectAll(false);

        // The selection holds one entry per cell of the old shape. It is cleared and rebuilt at
        // the new rows times columns size.
        fSelections = new RunVector(fNumRows * fNumCols, 0);

        recalcGridExtent(true, false);

        redoScrollbars(getSize().width, getSize().height);

	    adjustScrollBars(fGridRect.width, fGridRect.height);

        // If the sorted column was among those removed, the sort column is reset to 0.
        if(	(fSortColumn >= col) && (fSortColumn <= col + count - 1) )
            fSortColumn = 0;

        if(	isShowing()	)
            repaintNow();
    }




    public void insertCol(int col)
    {
	    insertCols(col, 1);
    }

    public void insertCols(int col, int count)
    {
    	if(	(col <= 0) || (count <= 0))
            return;

        if(	fEditCell != null	)
	    	endEdit( validate(getEditorText(), fEditCell) );

	    // Any position past the end is treated as an append after the last column.
	    if(	col > fNumCols )
	    	col = fNumCols + 1;

    	if(	fGridData	!=	null	)
	    	fGridData.insertCols(col, count );

    	int	oldCols		=	fNumCols;

	    doSetNumCols(fNumCols + count);

	    deselectAll(false);

	    fSelections = new RunVector( fNumRows * fNumCols, 0 );

    	// Widths are shifted right starting from the new last column and moving down, so no width
    	// is overwritten before it has been copied.
    	if(	col <= oldCols	)
    	{
            for(int i = fNumCols; i >= col + count; i--)
                doSetColWidth(i, getColWidth(i - count), false, false, true);

            fCellAttributes.insertCols(col, count);
        }

        // Every inserted column starts with a width of 100.
        for(int i=col; i < col + count; i++)
        {
        	doSetColWidth(i, 100, false, false, true);
    	}

        recalcGridExtent(true, false);

        redoScrollbars(getSize().width, getSize().height);

	    adjustScrollBars(fGridRect.width, fGridRect.height);

        // A sort column at or right of the insertion point moves with its data.
        if( fSortColumn >= col )
            fSortColumn = fSortColumn + count;

        if(	isShowing() )
            repaintNow();
    }


    public void insertRow(int row)
    {
    	insertRows(row, 1);
    }

    public void insertRows(int row, int count)
    {
    	if(	(row <= 0) || (count <= 0)	)
    		return;

        if(	fEditCell != null )
	    	endEdit( validate(getEditorText(), fEditCell) );

	    // Any position past the end becomes an append after the last row.
	    if(	row > fNumRows )
	    	row = fNumRows + 1;

	    if(	fGridData != null	)
            fGridData.insertRows(row, count);

	    int oldRows = fNumRows;

        doSetNumRows(fNumRows + count);

        deselectAll(false);

		fSelections	=	new RunVector( fNumRows * fNumCols, 0 );

        // Heights, attribute tables and tags move down by count, starting from the new last row.
        // With 5 rows and 2 inserted at row 2, rows 7 down to 4 take the values of rows 5 down to
        // 2.
        if(	row <= oldRows )
        {
         	for(int i = fNumRows; i >= row + count; i--)
    		{			
	        	setRowHeight( i, getRowHeight(i - count), false, false );

   		    	Hashtable tht = fCellAttributes.remove(i-count);

                if(	tht != null	)
   			    	fCellAttributes.put(tht, i);

	        	// Row tags are stored at index row - 1, because rows start at 1.
	        	Object t = (Object)fRowTags.elementAt( i - count - 1 );

	        	fRowTags.setElementAt( t != null ? t : null, i - 1 );

            	fRowTags.setElementAt( null, i - count - 1);
        	}
        }

        // Inserted rows get the default height and no tag.
        for(int i=row; i < row + count; i++)
        {
        	setRowHeight( i, fDefaultRowHeight, false, false );

           	fRowTags.setElementAt( null, i - 1);		
		}

        recalcGridExtent(false, true);

        redoScrollbars(getSize().width, getSize().height);

	    adjustScrollBars(fGridRect.width, fGridRect.height);

        if( isShowing() )
            repaintNow();
    }


    public void deleteRow(int row)
    {
    	deleteRows(row, 1);
    }

    public void deleteRows(int row, int count)
    {
    	deleteRows(row, count, true);
    }

    public void deleteRows(int row, int count, boolean update)
    {
    	if(	(row <= 0) || (row > fNumRows) || (count <= 0)	)
    		return;

        if(	fEditCell	!=	null	)
	    	endEdit( validate(getEditorText(), fEditCell) );

        if(	row + count - 1 > fNumRows	)
            count = fNumRows - row + 1;

	    if(	fGridData != null	)
	    	fGridData.deleteRows(row, count);

     	// Rows below the removed range move up by count, starting nearest the gap, and each old
     	// slot is cleared after its value is copied.
     	if(	row + count <= fNumRows	)
    	{
        	for(int i = (row + count); i <= fNumRows; i++)
    		{
	        	setRowHeight( i - count, getRowHeight(i), false, false );

   		    	Hashtable tht = fCellAttributes.remove(i);
		
                if(	tht != null	)
   			    	fCellAttributes.put(tht, i - count);

	        	Object t = (Object)fRowTags.elementAt( i - 1 );
	        	fRowTags.setElementAt( t != null ? t : null, i - count - 1 );
            	fRowTags.setElementAt( null, i - 1);
        	}
    	}

        // The row count is reduced only after the shift, because the loop above reads up to the
        // old last row.
        doSetNumRows(fNumRows - count);

        deselectAll(false); 
        fSelections = new RunVector(fNumRows * fNumCols, 0);

        recalcGridExtent(false, true);

        redoScrollbars(getSize().width, getSize().height); 
        adjustScrollBars(fGridRect.width, fGridRect.height);

        if(	update	&&	isShowing()	)
            repaintNow();
    }

    public synchronized void autoResizeRow(int row, boolean update)
    {
        // The row is resized, and repainted, only when its computed height differs from the
        // current one.
        int h = calcRowHeight(row);
        if(	h != getRowHeight(row) )
        {
            setRowHeight(row, h, true, false);

            if(	update || isShowing() )
            	repaintNow();
        }
    }

    public synchronized void autoResizeRows(boolean adjustScroll, boolean update)
    {
		int		row;
        // Heights are set without scrollbar updates, so the scrollbars are recomputed once after
        // all rows are done.
        for(row = 1; row <= getNumRows(); row++)
		{
            int h = calcRowHeight(row);

            if( h != getRowHeight(row) )
                setRowHeight(row, h, false, false);
        }

		int		insets		=	0;

        if( adjustScroll )
        {
            redoScrollbars(getSize().width, getSize().height);
            adjustScrollBars(fGridRect.width, fGridRect.height);
        }

        if(	(update || adjustScroll) && isShowing() )
            repaintNow();
    }


    public synchronized void autoResizeRows(boolean update)
    {
		autoResizeRows(true, update);
	}


    /**
     * After queuing the normal repaint, this also draws the area at once through a temporary
     * Graphics, which is disposed afterwards.
     */
    public synchronized void repaint(long tm, int x, int y, int width, int height)
    {
        super.repaint(tm, x, y, width, height);

		Graphics g = (Graphics)getGraphics();
        if( g != null )
        {
	        updateRect(g, new Rectangle(x, y, width, height) );
            g.dispose();
            g = null;
        }
    }


    private synchronized void repaintNow()
    {
        repaint();
        paintImmediately(0, 0, getSize().width, getSize().height);
    }


    private synchronized void repaintNow(int x, int y, int width, int height)
    {
        repaint(x, y, width, height);
        paintImmediately(x, y, width, height);
    }


    public void setVisibleCells(int cols, int rows)
    {
     	redoScrollbars(getSize().width, getSize().height);
        adjustScrollBars(fGridRect.width, fGridRect.height);

        // The size covers the first min(cols, fNumCols) columns and rows, plus headers and
        // scrollbars. Three columns of 100, a 40 row header and a 16 scrollbar give a width of
        // 356.
        setSize(
        	new Dimension(
	        	getColWidths(1, Math.min(fNumCols, cols)) + fRowHeaderWidth + fVScrollbarWidth,
        		getRowHeights(1, Math.min(fNumRows, rows)) + fColHeaderHeight + fHScrollbarHeight
        	)
        );
    }

	/**
	 * Calls paint directly and skips the background clear of the default update.
	 */
	public synchronized void update(Graphics g)
	{
        paint(g);
	}

    public void print(Graphics g)
    {
        // This flag makes paintComponent draw straight into the print Graphics rather than the
        // offscreen image.
        this.fInPrint = true;

        super.print(g);
        super.printComponents(g);

        this.fInPrint = false;
    }

    public final String getVersionString()
	{
		return "2.1.3";
	}

	public void setInGridPrinter(boolean flag)
	{
		fInGridPrinter = flag;
	}

	public void setPrintPageRect(Rectangle rect)
	{
		fPrintPageRect = rect;
	}


    public void paintComponent(Graphics g)
    {
        Shape   oldClip     =   g.getClip();

    	if(	!this.fInPrint && !this.fInGridPrinter )
		{			
            // The offscreen area is the grid rectangle widened left and up by the border insets.
            // It is drawn at the inset offset, so it lines up with the grid.
            prepareOffScreen(
								new Rectangle(
									fGridRect.x - getBorderInsets().left,
									fGridRect.y - getBorderInsets().top,
    							    fGridRect.width + getBorderInsets().left,
    							    fGridRect.height + getBorderInsets().top
							    ),
                                null, null
        	);
		}

    	if(	!this.fInPrint && !this.fInGridPrinter )
		{
            g.clipRect(
                            fGridRect.x, fGridRect.y,
    						fGridRect.width, fGridRect.height
            );

            g.drawImage(
                            fOffscreen,
                            getBorderInsets().left, getBorderInsets().top,
                            null
            );
        }
		else
		{
            g.setClip(
                            fGridRect.x, fGridRect.y,
							fGridRect.width, fGridRect.height
            );

            doPaint( g, new Rectangle(fGridRect.x, fGridRect.y, fGridRect.width, fGridRect.height) );
        }

        // The caller's clip is restored before the corner is painted, because the corner lies
        // outside the grid rectangle.
        g.setClip(oldClip);

    	// When both scrollbars are shown, the square where they meet is filled separately.
    	if(	(fHScrollbarHeight > 0) && (fVScrollbarWidth > 0) )
    	{
            g.setColor(
						fPlatform == 3 ? Color.lightGray : getBackground()
            );

            g.fillRect(
                        fGridRect.width + getBorderInsets().left + 1, fGridRect.height + getBorderInsets().top + 1,
						fVScrollbarWidth, fHScrollbarHeight
            );
        }

        g.setColor(Color.black);
        g.setClip(oldClip);
    }




    public void adjustmentValueChanged(AdjustmentEvent ae)
    {
        doScroll(ae);
    }


    /**
     * Both sizes report the current size, so a layout manager keeps the size set through setSize
     * or setBounds.
     */
    public Dimension getMinimumSize()
    {
        return getSize();
    }

	public Dimension getPreferredSize()
	{
		return getSize();
	}


    public synchronized void setBounds(int x, int y, int width, int height)
    {
    	// Editing is ended and scrollbars are rebuilt only when the size actually changes. A pure
    	// move passes straight through.
    	if(	width != getSize().width || height != getSize().height )
    	{
    		if(	fEditCell	!=	null	)
    			endEdit( validate(getEditorText(), fEditCell) );

        	super.setBounds(x, y, width, height);

            // 0x400: columns are resized to fill the width
            if(	(fFlags & 0x400) != 0 && getNumCols() > 0 )
                recalcColumnWidths( width - fRowHeaderWidth - getBorderInsets().left - getBorderInsets().right - fVScrollbarWidth, false, false );

        	redoScrollbars(width, height);
		}
		else
			super.setBounds(x, y, width, height);
    }


    public boolean isFocusTraversable()
    {
        return true;
    }


	public void revealRow(int row)
	{
    	scrollCellVisible( new Point(1, row), false );
        if( fVSB != null )
  	       setVPageIncrement();
	}

	public void revealCol(int col)
	{
    	scrollCellVisible( new Point(col, 1), true );
        if( fHSB != null )
  	       setHPageIncrement();
	}

	public void revealCell(int col, int row)
	{
    	scrollCellVisible( new Point(col, row), true );
        if( fHSB != null )
  	       setHPageIncrement();

    	scrollCellVisible( new Point(col, row), false );

        if( fVSB != null )
  	       setVPageIncrement();
	}


	/**
	 * Arrow keys move a single selected cell. With Shift held, they change a range instead.
	 */
	public final void doKeySelect(KeyEvent ke)
	{
    	if(	fSelections.getItemCount() <= 0 )
       	 	return;

	    BitSet 	visSelection 	=	getVisSelection();
		Point 	start 				=	null;
		Point 	stop					=	null;
        Rectangle selBounds =   null;

        if(	!ke.isShiftDown() )
        {
        	if( ke.getKeyCode() == KeyEvent.VK_UP || ke.getKeyCode() == KeyEvent.VK_LEFT )
	        	start = getFirstSelectedCell();
	        else
	        	start = getLastSelectedCell();

            deselectAll(false, false);
        }
        else
        {
            selBounds   =   getSelBounds();

        	// For Up or Left, start is the top-left corner of the selection bounds and stop is the
        	// bottom-right corner. Other keys swap the two, so the arrow moves the far edge.
        	if( ke.getKeyCode() == KeyEvent.VK_UP || ke.getKeyCode() == KeyEvent.VK_LEFT )
        	{
                start = new Point(selBounds.x, selBounds.y);
                stop = new Point(selBounds.x + selBounds.width - 1, selBounds.y + selBounds.height - 1);
        	}
        	else
        	{
                stop = new Point(selBounds.x, selBounds.y);
                start = new Point(selBounds.x + selBounds.width - 1, selBounds.y + selBounds.height - 1);
        	}
        }

		deselectAll(false, false);

		boolean	horiz = false;

    	switch( ke.getKeyCode() )
    	{
        case KeyEvent.VK_DOWN:
            // With no usable start, Down and Right begin at cell (1,1), Up at the last row and
            // Left at the last column. Moves are clamped to the grid.
            if(	start != null && start.y != 0 )
                start.y = Math.min(start.y + 1, fNumRows );
    		else
                start = new Point(1, 1);

            break;

        case KeyEvent.VK_UP:
            if(	start != null && start.y != 0 )
                start.y	= Math.max(start.y - 1, 1);
            else
                start = new Point(1, fNumRows);

            break;

        case KeyEvent.VK_RIGHT:
            if( start != null && start.x != 0 )
                start.x = Math.min(start.x + 1, fNumCols);
            else
                start = new Point(1, 1);

    	    horiz = true;

            break;

        case KeyEvent.VK_LEFT:
            if( start != null && start.x != 0 )
                start.x = Math.max(start.x - 1, 1);
            else
                start = new Point(fNumCols, 1);

    	    horiz = true;

            break;
        }

        // selection mode flags: 1 cells, 2 rows, 4 columns, 8 ranges
        if(	!ke.isShiftDown() )
        {
            if(	(fFlags & 1) != 0 )
                selectCell(start.x, start.y, false);
            else
            if(	(fFlags & 2) != 0 )
                selectRow(start.y, false);
            else
            if(	(fFlags & 4) != 0 )
                selectCol(start.x, false);
        }
    	else
    	{
    	    if((fFlags & 8) != 0)
                selectRange(start, stop, true, false);
    	}

    	fLastClickedCell = new Point( start.x, start.y );

        BitSet	newVisSelection	=	getVisSelection();
		// The XOR of the old and new visible selection marks only the cells that changed, so only
		// those are rehighlighted.
		BitSet	changeMask = (BitSet)visSelection.clone();

        changeMask.xor(newVisSelection);
        highlightSelection( changeMask );

    	if(	(horiz && !isColVisible(start.x)) || !isCellVisible(start) )
            scrollCellVisible(start, horiz);

	}


	public boolean handleURLClick(MouseEvent me, int row, int col)
	{
        String  txt             =   "";

    	try
    	{
            txt        =    getURLText( getCellText(row, col) );
	    	// Returns true even when the cell holds no link text. False means an exception was
	    	// caught and printed.
	    	if(	txt.length() > 0	)
                goToURL(txt);

            return true;
        }
    	catch(Exception e)
        {
            System.out.println("Error: " + e);
        }

    	return false;
	}


	public void goToURL(String url)
	{
		URL     	newUrl = null;

    	try
    	{
    		if(	!(url.startsWith("http://") || url.startsWith("https://"))	)
            	url =	"http://" + url;

            newUrl = new URL( url );
            getApplet().getAppletContext().showDocument(newUrl, "_blank");

        }
    	catch(Exception e)
        {
            System.out.println("Error: " + e);
        }
	}
}
