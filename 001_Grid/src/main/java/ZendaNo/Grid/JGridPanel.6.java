package ZendaNo.Grid;
import com.sun.java.swing.JComponent;
import com.sun.java.swing.JPanel;
import com.sun.java.swing.JScrollBar;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Lightweight grid component
 */
public class JGridPanel extends JPanel implements GridPanelInterface, AdjustmentListener, KeyListener, FocusListener, Serializable {
	/** Size of grid */
	private int fNumRows=0;
	private int fNumCols=0;

	/** Attributes of table cells */
	private GridAttributes fGridAttributes=null;
	private GridAttributes fHeaderAttributes=null;
	private AttributesMatrix fCellAttributes=null;

	/** Padding to inset text from cell edge */
	private Point fCellInset;

	/** Area of the grid */
	private Rectangle fGridRect=null;

	/** Bounds of the selected cells */
	private Rectangle fSelBounds=null;

	/** The editing cell */
	private transient Point fEditCell=null;

	/** Row height. Height of each row */
	private int fRowHeight=0;

	private static String fVersion=null;

	private transient Cursor fCursor=null;

	private int fRowHeaderWidth=0;
	private int fColHeaderHeight=0;
	private boolean fAutoColHeaderHeight=false;
	private int fVScrollbarDisplayPolicy;
	private int fHScrollbarDisplayPolicy;

	/** Flags; 0x800000 means rows resize automatically */
	private int fFlags=0;
	private Color fLineColor=null;

	/**
	 * Transient; readObject rebuilds these from the scrollbars or GridSB.
	 */
	transient Adjustable fVSB=null;
	transient Adjustable fHSB=null;
	private JScrollBar fVScrollbar=null;
	private JScrollBar fHScrollbar=null;


	transient private Image fOffscreen=null;
	/**
	 * Second buffer for scrolling. It is only allocated when fVersion sorts at or after "1.2".
	 */
	transient private Image fOffscreen2=null;

    public String
    getMinColWidths()
    {
	    // Columns are 1-based. The result is a comma-separated list, for example "40,25,60" for
	    // three columns, and an empty string when there are none.
	    String ret="";

	    if (fNumCols > 0)
		{
		    ret+=getMinColWidth(1);

		    for (int i=2; i <= fNumCols; i++)
			{
			    ret+=("," + getMinColWidth(i));
			}
		}

	    return(ret);
	}

    public void
    setColHeaderHeight(int y, boolean visible)
    {
	    // A negative height turns on automatic sizing: header font height plus the inset on both
	    // sides plus 1. For example, height 12 and inset 2 give 17.
	    if (y >= 0)
		{
		    fAutoColHeaderHeight=false;
		    fColHeaderHeight=y;
		}
	    else if (y < 0)
		{
			fAutoColHeaderHeight=true;
			fColHeaderHeight=fHeaderAttributes.getHeight()+fCellInset.y*2+1;
		}

	    // adjustScrollBars reads fGridRect after redoScrollbars has laid out for the current size,
	    // so keep this order.
	    redoScrollbars(getSize().width, getSize().height);
	    adjustScrollBars(fGridRect.width, fGridRect.height);

	    if (visible && isShowing())
		{
		    repaintNow();
		}
	}

    public void
    setColHeaderHeight(int y)
    {
	    setColHeaderHeight(y, isShowing());
    }

    public int
    getColHeaderHeight()
    {
	    return(fColHeaderHeight);
    }

    public void
    setRowHeaderWidth(int x, boolean visible)
    {
	    fRowHeaderWidth=x;
	    redoScrollbars(getSize().width, getSize().height);
	    adjustScrollBars(fGridRect.width, fGridRect.height);

	    if (visible && isShowing())
        {
            repaintNow();
        }
	}

    public void
    setRowHeaderWidth(int x)
    {
	    setRowHeaderWidth(x, isShowing());
    }

    public int
    getRowHeaderWidth()
    {
	    return(fRowHeaderWidth);
    }

    public void
    setGridAttributes(GridAttributes attributes, boolean visible)
    {
	    // Merges instead of replacing. Null colours or fonts and zero justification or cell type
	    // keep the current value, so this cannot reset a field to null or 0.
	    if (attributes.getTextColor() != null)
		{
	            fGridAttributes.setTextColor(attributes.getTextColor());
		}

	    if (attributes.getBackColor() != null)
		{
	            fGridAttributes.setBackColor(attributes.getBackColor());
		}

	    if (attributes.getFont() != null)
		{
	            fGridAttributes.setFont(attributes.getFont());
		}

	    if (attributes.getJustification() != 0)
		{
	            fGridAttributes.setJustification(attributes.getJustification());
		}

	    if (attributes.getCellType() != 0)
		{
	            fGridAttributes.setCellType(attributes.getCellType());
		}

	    // A new font can change row heights. With auto-resize every row is measured; otherwise the
	    // fixed fRowHeight is reapplied.
	    if (fNumRows > 0)
		{
		    if ((fFlags & 0x800000) != 0)
			{
			    autoResizeRows(false);
			}
		    else
			{
			    setRowHeight(0, fRowHeight, true, false);
			}
		}

	    if (visible && isShowing())
		{
		    repaintGrid();
		}
	}

    public void
    setGridAttributes(GridAttributes attributes)
    {
	    setGridAttributes(attributes, isShowing());
    }

    public void
    setHeaderAttributes(GridAttributes attributes, boolean visible)
    {
	    if (attributes.getTextColor() != null)
		{
	            fHeaderAttributes.setTextColor(attributes.getTextColor());
		}

	    if (attributes.getBackColor() != null)
		{
	            fHeaderAttributes.setBackColor(attributes.getBackColor());
		}

	    if (attributes.getFont() != null)
		{
	            fHeaderAttributes.setFont(attributes.getFont());
		}

	    if (attributes.getJustification() != 0)
		{
	            fHeaderAttributes.setJustification(attributes.getJustification());
		}

	    if (attributes.getCellType() != 0)
		{
	            fHeaderAttributes.setCellType(attributes.getCellType());
		}

	    if (fNumRows > 0)
		{
		    setRowHeight(0, fRowHeight, true, false);
		}

	    // Re-applying -1 keeps auto mode and recomputes the header height from the new header
	    // font. Passing false leaves the repaint to the step below.
	    setColHeaderHeight(fAutoColHeaderHeight ? -1 : fColHeaderHeight, false);

	    if (visible && isShowing())
		{
		    repaintGrid();
		}
	}

    public void
    setHeaderAttributes(GridAttributes attributes)
    {
	    setHeaderAttributes(attributes, isShowing());
    }

    public void
    setCellAttributes(int x, int y, GridAttributes attributes, boolean visible)
    {
	    // A null argument clears the entry.
	    fCellAttributes.set(x, y, (attributes != null) ? attributes : null);

	    if ((fFlags & 0x800000) != 0)
		{
		    autoResizeRows(false);
		}

	    if (visible && isShowing())
		{
		    repaint();
		}
	}

    public void
    setColAttributes(int col, GridAttributes attributes, boolean visible)
    {
	    // Column attributes are stored at row index 0 of the matrix.
	    fCellAttributes.set(col, 0, (attributes != null) ? attributes : null);

	    if ((fFlags & 0x800000) != 0)
		{
		    autoResizeRows(false);
		}
	    if (visible && isShowing())
		{
		    repaintGrid();
		}
	}

    public void
    setColAttributes(int col, GridAttributes attributes)
    {
	    setColAttributes(col, attributes, isShowing());
    }

    public void
    setRowAttributes(int row, GridAttributes attributes, boolean visible)
    {
	    // Row attributes are stored at column index 0, and only this row is resized.
	    fCellAttributes.set(0, row, (attributes != null) ? attributes : null);

	    if ((fFlags & 0x800000) != 0)
		{
		    autoResizeRow(row, false);
		}
	    if (visible && isShowing())
		{
		    repaintGrid();
		}
	}

    public void
    setRowAttributes(int row, GridAttributes attributes)
    {
	    setRowAttributes(row, attributes, isShowing());
    }

    public void
    setLineColor(Color c, boolean visible)
    {
	    fLineColor=c;

	    if (visible && isShowing())
		{
		    repaintGrid();
		}
	}

    protected void
    processKeyEvent(KeyEvent e)
    {
	    super.processKeyEvent(e);

	    // Key events already consumed while super dispatched them, such as Enter or Escape
	    // consumed in keyPressed, skip doKeyPressed.
	    if (!e.isConsumed())
		{
		    switch (e.getID())
			{
				case KeyEvent.KEY_PRESSED:
				{
				    doKeyPressed(e);
				    break;
				}
			}
		}
	}

    protected void
    processMouseEvent(MouseEvent e)
    {
	    super.processMouseEvent(e);

	    if (!e.isConsumed())
		{
		    switch (e.getID())
			{
				case MouseEvent.MOUSE_CLICKED:
				{
				    doMouseClicked(e);
				    break;
				}
				case MouseEvent.MOUSE_PRESSED:
				{
				    doMousePressed(e);
				    break;
				}
				case MouseEvent.MOUSE_RELEASED:
				{
				    doMouseReleased(e);
				    break;
				}
				case MouseEvent.MOUSE_ENTERED:
				{
				    doMouseEntered(e);
				    break;
				}
				case MouseEvent.MOUSE_EXITED:
				{
				    doMouseExited(e);
				    break;
				}
			}
		}
	}

    protected void
    processMouseMotionEvent(MouseEvent e)
    {
	    super.processMouseMotionEvent(e);

	    int evtID = e.getID();

	    if (!e.isConsumed())
		{
		    switch (evtID)
			{
				case MouseEvent.MOUSE_MOVED:
				{
				    doMouseMoved(e);
				    break;
				}
				case MouseEvent.MOUSE_DRAGGED:
				{
				    doMouseDragged(e);
				    break;
				}
			}
		}
	}

    void doMouseClicked(MouseEvent e)
	{
	}

    void
    doMousePressed(MouseEvent e)
    {
	    if ( !isEnabled() )
		return;

	    requestFocus();
	    doMouseDown(e);

	    if (e.getClickCount() > 1)
		{
		    // Double click...
		    boolean edit=getVisRect(hasColHeader(), hasRowHeader()).contains(e.getX(), e.getY());

		    if (edit)
			{
			    // Short-circuit order matters. endEdit(true) runs only when another cell is being
			    // edited, and the double click is handled only if that edit ends with true.
			    if (fEditCell == null || xyToCell(e.getX(), e.getY()).equals(fEditCell) || endEdit(true))
			    {
				handleDoubleClick(e, xToCol(e.getX()), yToRow(e.getY()));
			    }
			}
		}
	}

    void
    doMouseReleased(MouseEvent e)
    {
        if ( !isEnabled() )
    		return;

	    doMouseRelease(e, e.getX(), e.getY());
	}

    void
    doMouseEntered(MouseEvent e)
	{
	}

    void
    doMouseExited(MouseEvent e)
    {
        if ( !isEnabled() )
		return;

	    // Leaving the component restores the default cursor.
	    fCursor=getDefaultCursor();
	    setCursor(fCursor);
	}

    void
    doMouseDragged(MouseEvent e)
    {
        if ( !isEnabled() )
		return;

	    doMouseDrag(e, e.getX(), e.getY());
	}

    void
    doMouseMoved(MouseEvent e)
    {
        if ( !isEnabled() )
		return;

	    doSetCursor(e);
	}

    public void
    doKeyPressed(KeyEvent e)
    {
	    switch (e.getKeyCode())
		{
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
			{
				doKeySelect(e);
				break;
			}

			case KeyEvent.VK_PAGE_UP:
			case KeyEvent.VK_PAGE_DOWN:
			case KeyEvent.VK_END:
			case KeyEvent.VK_HOME:
			{
				// Page keys move the vertical bar by one block, and End and Home jump to its
				// limits. doVScroll then follows the new value.
				switch (e.getKeyCode())
				{
					case KeyEvent.VK_PAGE_UP:
					{
						if (fVSB != null)
							fVSB.setValue(fVSB.getValue()-fVSB.getBlockIncrement());
						break;
					}
					case KeyEvent.VK_PAGE_DOWN:
					{
						if (fVSB != null)
							fVSB.setValue(fVSB.getValue()+fVSB.getBlockIncrement());
						break;
					}
					case KeyEvent.VK_END:
					{
						if (fVSB != null)
							fVSB.setValue(fVSB.getMaximum());
						break;
					}
					case KeyEvent.VK_HOME:
					{
						if (fVSB != null)
							fVSB.setValue(fVSB.getMinimum());
						break;
					}
				}
				doVScroll();
				break;
			}
		}
	}

    public void
    keyPressed(KeyEvent e)
    {
	    switch (e.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			{
			    // Control+Enter does not end the edit.
			    if (fEditCell != null && !e.isControlDown())
				{
				    // Enter commits the edit and Escape discards it. Focus returns to the grid
				    // either way.
				    endEdit(true);
				    e.consume();
    		                    requestFocus();
				}
			    break;
			}

			case KeyEvent.VK_ESCAPE:
			{
			    if (fEditCell != null)
				{
				    endEdit(false);
				    e.consume();
    		                    requestFocus();
				}
			    break;
			}
		}
	}

    public void
    keyReleased(KeyEvent e)
	{
	}

    public void
    keyTyped(KeyEvent e)
	{
	}

	private void
	writeObject(ObjectOutputStream s) throws IOException
	{
		// Save state
		s.defaultWriteObject();
	}

	private void
	readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
	{
		// Read in all stuff
		s.defaultReadObject();

		// init() runs before the transient references are rebuilt below.
		init();

	    if (fGridAttributes != null)
		{
			// The attributes are rebound to this component. Font metrics are taken from the
			// restored font, or set to null when there is none.
			fGridAttributes.fComponent=this;

		   if (fGridAttributes.fFont != null)
			{
				fGridAttributes.fFontMetrics=getFontMetrics(fGridAttributes.fFont);
			}
		   else
			{
				fGridAttributes.fFontMetrics=null;
			}
		}

	    if (fHeaderAttributes != null)
		{
			fHeaderAttributes.fComponent=this;

		   if (fHeaderAttributes.fFont != null)
			{
				fHeaderAttributes.fFontMetrics=getFontMetrics(fHeaderAttributes.fFont);
			}
		   else
			{
				fHeaderAttributes.fFontMetrics=null;
			}
		}

	    // The scrollbar references are transient. They point at the restored JScrollBar when one
	    // exists, otherwise at a GridSB of the same orientation.
	    if (fVScrollbar == null)
		{
                    fVSB=new GridSB(JScrollBar.VERTICAL);
		}
	    else
		{
                    fVSB=fVScrollbar;
		}

	    if (fHScrollbar == null)
		{
                    fHSB=new GridSB(JScrollBar.HORIZONTAL);
		}
	    else
		{
                    fHSB=fHScrollbar;
		}
	}

	/** Get cell attributes (or null if no attributes) */
	private final GridAttributes
	cellAttributes(int x, int y)
	{
		// An empty matrix returns null without calling get.
		return( (fCellAttributes.size() > 0) ? (GridAttributes)fCellAttributes.get(x, y) : null );
	}

	/** Clear the selection bounds */
	private void
	clearSelBounds()
	{
	    fSelBounds.setBounds(0, 0, 0, 0);
	}

	/** Set the selection bounds */
	private void
	setSelBounds(int x, int y, int w, int h)
	{
	    fSelBounds.setBounds(x, y, w, h);
	}

	/** Add to the selection bounds */
	private void
	addSelBounds(int x, int y, int w, int h)
	{
	    // (0,0,0,0) marks an empty selection. Unioning with it would stretch the bounds to include
	    // the origin, so the first cell sets the bounds instead.
	    if ((fSelBounds.x == 0) && (fSelBounds.y == 0) && (fSelBounds.width == 0) && (fSelBounds.height == 0))
		{
		    fSelBounds.setBounds(x, y, w, h);
		}
	    else
		{
		    fSelBounds=fSelBounds.union(new Rectangle(x, y, w, h));
		}
	}

	/** Add to the selection bounds */
	private void
	addSelBounds(int x, int y)
	{
	    if ((fSelBounds.x == 0) && (fSelBounds.y == 0) && (fSelBounds.width == 0) && (fSelBounds.height == 0))
		{
		    fSelBounds.setBounds(x, y, 1, 1);
		}
	    else
		{
		    fSelBounds=fSelBounds.union(new Rectangle(x, y, 1, 1));
		}
	}

	/** Recalculate the selection bounds, optionally within specified bounds */
	private Rectangle
	recalcSelBounds(Rectangle xywh)
	{
		int xmin, xmax;
		int ymin, ymax;
		int x1, y1;
		boolean c=false;

		if (xywh == null)
		        xywh=fSelBounds;

		xmin=xywh.x;
		ymin=xywh.y;
		xmax=xywh.x+xywh.width-1;
		ymax=xywh.y+xywh.height-1;

		// Check left
		for (x1=xmin; x1 <= xmax; x1++)
		{
			// Check column
			for (y1=ymin, c=false; y1 <= ymax; y1++)
			{
				if (isCellSelected(x1, y1))
				{
					c=true;
					break;
				}
			}

			if (c)
				break;
			else
				xmin++;
		}

		// Check right
		for (x1=xmax; x1 >= xmin; x1--)
		{
			// Check column
			for (y1=ymin, c=false; y1 <= ymax; y1++)
			{
				if (isCellSelected(x1, y1))
				{
					c=true;
					break;
				}
			}

			if (c)
				break;
			else
				xmax--;
		}

		// Check top
		for (y1=ymin; y1 <= ymax; y1++)
		{
			// Check row
			for (x1=xmin, c=false; x1 <= xmax; x1++)
			{
				if (isCellSelected(x1,y1))
				{
					c=true;
					break;
				}
			}

			if (c)
				break;
			else
				ymin++;
		}

		// Check bottom
		for (y1=ymax; y1 >= ymin; y1--)
		{
			// Check row
			for (x1=xmin, c=false; x1 <= xmax; x1++)
			{
				if (isCellSelected(x1,y1))
				{
					c=true;
					break;
				}
			}

			if (c)
				break;
			else
				ymax--;
		}

		return( (xmin <= xmax && ymin <= ymax) ? (new Rectangle(xmin, ymin, xmax-xmin+1, ymax-ymin+1)) : (new Rectangle(0,0,0,0)) );
	}

	/** Remove from the selection bounds */
	private void
	remSelBounds(int x, int y)
	{
	    if (fSelBounds.contains(x, y))
		{
		    if ((fSelBounds.x == x) && (fSelBounds.y == y) && (fSelBounds.width == 1) && (fSelBounds.height == 1))
			{
			    fSelBounds.setBounds(0, 0, 0, 0);
			}
		    else
			{
			    // The rescan reads isCellSelected, so the cell must already be deselected when
			    // this runs.
			    fSelBounds=recalcSelBounds(null);
			}
		}
	}

	/** Remove from the selection bounds */
	private void
	remSelBounds(int x, int y, int w, int h)
	{
	    // Only the top-left corner is tested for containment. An exact match clears the bounds,
	    // and anything else triggers a rescan.
	    if (fSelBounds.contains(x, y))
		{
		    if ((fSelBounds.x == x) && (fSelBounds.y == y) && (fSelBounds.width == w) && (fSelBounds.height == h))
			{
			    fSelBounds.setBounds(0, 0, 0, 0);
			}
		    else
			{
			    fSelBounds=recalcSelBounds(null);
			}
		}
	}

    private void
    addHScrollbar()
    {
        // Display policy 2: never show the scrollbar
        if ((fHScrollbar == null) && (fHScrollbarDisplayPolicy != 2))
    	{
            fHScrollbar=new JScrollBar(JScrollBar.HORIZONTAL);
            add(fHScrollbar);
    	    fHScrollbar.addAdjustmentListener(this);
    	}
    }

    private void
    removeHScrollbar()
    {
        if (fHScrollbar != null)
    	{
            fHScrollbar.removeAdjustmentListener(this);
            remove(fHScrollbar);
            fHScrollbar=null;
    	}
    }

    private void
    addVScrollbar()
    {
        // Display policy 2: never show the scrollbar
        if ((fVScrollbar == null) && (fVScrollbarDisplayPolicy != 2))
    	{
            fVScrollbar=new JScrollBar(JScrollBar.VERTICAL);
            add(fVScrollbar);
    	    fVScrollbar.addAdjustmentListener(this);
	}
    }

    private void
    removeVScrollbar()
    {
        if (fVScrollbar != null)
    	{
            fVScrollbar.removeAdjustmentListener(this);
            remove(fVScrollbar);
            fVScrollbar=null;
	}
    }

	private synchronized void
	updateRect(Graphics g, Rectangle r)
	{
		if (isShowing() && fGridRect.width > 0 && fGridRect.height > 0)
		{
                        Shape clip=(Shape)g.getClip();

			Rectangle xywh=new Rectangle(fGridRect.x-this.getBorderInsets().left, fGridRect.y-this.getBorderInsets().top, fGridRect.width+this.getBorderInsets().left, fGridRect.height+this.getBorderInsets().top);

			// The offscreen image spans from the component origin to the far edge of the grid.
			// When that size changes, it is rebuilt and fully repainted. Otherwise only r is
			// repainted into it.
			if (fOffscreen == null || fGridRect.x+fGridRect.width != fOffscreen.getWidth(this) || fGridRect.y+fGridRect.height != fOffscreen.getHeight(this))
			{
				boolean jdkver = (fVersion.compareTo("1.2") < 0);

			    fOffscreen=createImage(fGridRect.x+fGridRect.width, fGridRect.y+fGridRect.height);
			    final Graphics graphics = fOffscreen.getGraphics();
			    doPaint(graphics, xywh);
			    graphics.dispose();

				if (!jdkver)
					fOffscreen2=createImage(fGridRect.x+fGridRect.width, fGridRect.y+fGridRect.height);
			}
		    else
			{
			    final Graphics graphics = fOffscreen.getGraphics();
			    doPaint(graphics, r);
			    graphics.dispose();
			}

                    // Clip to the grid so the image's area left of and above fGridRect does not
                    // paint over headers or borders. Then restore the caller's clip.
                    g.clipRect(fGridRect.x, fGridRect.y, fGridRect.width, fGridRect.height);
                    g.drawImage(fOffscreen, this.getBorderInsets().left, this.getBorderInsets().top, null);
                    g.setClip(clip);
		}
	}

    private final synchronized void
    prepareOffScreen(Rectangle xywh, Rectangle scroll, Point scrollBy)
    {
	// The second buffer is only used when fVersion sorts at or after "1.2" as a string.
	boolean jdkver = (fVersion.compareTo("1.2") < 0);

	if (fOffscreen == null || fGridRect.x+fGridRect.width != fOffscreen.getWidth(this) || fGridRect.y+fGridRect.height != fOffscreen.getHeight(this))
	    {
		fOffscreen=createImage(fGridRect.x+fGridRect.width, fGridRect.y+fGridRect.height);

		if (fOffscreen != null)
		{
		    final Graphics graphics = fOffscreen.getGraphics();
		    doPaint(graphics, xywh);
		    graphics.dispose();
		}

	        if (!jdkver)
		    fOffscreen2=createImage(fGridRect.x+fGridRect.width, fGridRect.y+fGridRect.height);
	    }
	if (scrollBy != null)
	    {
		if (!jdkver && scroll != null)
		{
			final Graphics g2 = fOffscreen2.getGraphics();
			g2.drawImage(fOffscreen, 0, 0, null);
			// The scrolled strip is drawn shifted by scrollBy over a full copy, so the area it
			// uncovers keeps the stale pixels until doPaint repaints xywh. For example, scroll
			// (0,20,100,80) with scrollBy (0,-20) moves those rows up 20 pixels.
			g2.drawImage(fOffscreen, scroll.x+scrollBy.x, scroll.y+scrollBy.y, scroll.x+scroll.width+scrollBy.x, scroll.y+scroll.height+scrollBy.y, scroll.x, scroll.y, scroll.x+scroll.width, scroll.y+scroll.height, null);
			doPaint(g2, xywh);
			g2.dispose();

			// Swap the buffers so fOffscreen always holds the finished image and the old one is
			// reused as scratch next time.
			Image temp = fOffscreen;
			fOffscreen = fOffscreen2;
			fOffscreen2 = temp;
		}
		else
		{
			// This path scrolls fOffscreen in place with copyArea and needs no second buffer.
			final Graphics g = fOffscreen.getGraphics();

			if (scroll != null)
			    g.copyArea(scroll.x, scroll.y, scroll.width, scroll.height, scrollBy.x, scrollBy.y);

			doPaint(g, xywh);
			g.dispose();
		}
	    }
    }
}
