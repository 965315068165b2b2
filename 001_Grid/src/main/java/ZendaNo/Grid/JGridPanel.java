package ZendaNo.Grid;
import com.sun.java.swing.JComboBox;
import com.sun.java.swing.JComponent;
import com.sun.java.swing.JPanel;
import com.sun.java.swing.JScrollBar;
import com.sun.java.swing.UIManager;
import com.sun.java.swing.plaf.ComponentUI;
import com.sun.java.swing.text.JTextComponent;

import java.applet.Applet;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.io.Serializable;
import java.util.Vector;

/**
 * A scrollable grid with row and column headers, per-column widths and minimum widths, per-row
 * heights, per-cell selection and attributes, and per-column sort flags. Public row and column
 * numbers are 1-based.
 */
public class JGridPanel extends JPanel implements GridPanelInterface,
						 AdjustmentListener,
						 KeyListener,
						 FocusListener,
						 Serializable
{
 
    /**
     * Keep this fixed so that previously serialized grids remain readable.
     */
    static final long serialVersionUID = -6494816782853318056L;
  
    //-------------------------------------------------------------------------------------------------
    // constants
    //

    private static final int DEF_COL_WIDTH = 100;
    private static final int MIN_COL_WIDTH = 3;
    
    private static final boolean TIME_BOMB = false;
    private static final boolean DEMO = false;
    private static final boolean DEBUG = false;
    private static final boolean EVAL = false;

    /**
     * These are values for fResizingHeader, which starts at 0.
     */
    private static final int RESIZING_ROW_HEADER = 1;
    private static final int RESIZING_COL_HEADER = 2;

    /**
     * These are values for fPlatform, which is 0 until init() runs.
     */
    private static final int MAC     =        1;
    private static final int WINDOWS =        2;
    private static final int UNIX    =        3;

    //-------------------------------------------------------------------------------------------------
    // fields
    //

    // total size of the grid
    private Dimension fGridExtent;

    // current scroll position
    private Point fScrollOffset;

    // inset of cell contents from the cell borders
    private Point fCellInset;

    // rect to hold grid size and position
    private Rectangle fGridRect = null;

    // specifies whether vertical scrollbar should always be visible or only when needed
    private int fVScrollbarDisplayPolicy;

    // specifies whether horizontal scrollbar should always be visible or only when needed
    private int fHScrollbarDisplayPolicy;

    int fDefaultRowHeight = 0;            // default row height value
    private int fNumRows = 0;             // number of rows
    private int fNumCols = 0;             // number of columns
    private int fRowHeight = 0;           // minimal row height

    private int fRowHeaderWidth = 0;      // width of row header
    private int fColHeaderHeight = 0;     // height of column header
    private boolean fAutoColHeaderHeight = false; 
    /**
     * Column and row stores are 0-based, while the public accessors take 1-based indices and
     * subtract one.
     */
    private RunVector fGridWidths = null; // array of cell widths 
    private RunVector fMinColWidths = null; // array of minimum column widths
    private Vector fSortEnable = null;    // sort enable flag for column
    private RunVector fGridHeights = null; // array of cell heights / row height specifiers
    private Vector fRowTags = null;       // row tags
    private RunVector fSelections = null; // array of selected cells

    private Rectangle fSelBounds = null;  // boundary limits for selection

    private Color fHighlightColor = null; // Color to highlight selected cells
    private Color fHighlightTextColor = null; // Color to highlight selected cell text

    private Color fSortColumnColor = null;   // color for sort column background

    // attributes for all grid cells
    private GridAttributes fGridAttributes = null;
    
    private GridAttributes fHeaderAttributes = null;  // attributes for row/col headers
    
    private AttributesMatrix fCellAttributes = null;  // GridAttributes for specific grid cells

    // grid control flags
    private int fFlags = 0;

    // color for lines delimiting the grid cells
    private Color fLineColor = null;

    // scrollbars
    private JScrollBar fVScrollbar = null;
    private JScrollBar fHScrollbar = null;
    
    // size of evaluation warning
    private int fEvalHeight = 0;

    // Interface to data source for the grid
    private GridDataInterface fGridData = null;

    // Policy for resizing columns
    private int fColResizeMode = 1;

    /**
     * These are static, so they are shared by all grids and rewritten each time a grid is
     * constructed.
     */
    private static String fVersion = null; // which java version we have
    private static String fVendor = null; // VM vendor
    private static int fPlatform = 0;      // which platform we are running on

    // transient fields
    private transient boolean fNeedHScrollbar = false;   // whether horizontal scrollbars needed
    /**
     * Transient fields are not serialized. After deserialization they hold Java defaults (false,
     * 0, null) rather than the initializers written here, and init() is not run by
     * deserialization.
     */
    private transient boolean fNeedVScrollbar = false;   // whether vertical scrollbars needed
    private transient int fHScrollbarHeight = 0;         // horizontal scrollbar height
    private transient int fVScrollbarWidth = 0;          // vertical scrollbar width
    private transient int fHScrollAmount = 0;            // amount to scroll horizontally
    private transient int fVScrollAmount = 0;            // amount to scroll vertically
        
    private transient Image fOffscreen = null;  // images for off-screen drawing
    private transient Image fOffscreen2 = null;

    private transient int fSortColumn = 0;        // column to sort on (1-relative)
    /**
     * This starts at 1 in a constructed grid but is 0 in a deserialized one, because the field is
     * transient.
     */
    private transient int fSortOrder = 1;         // whether ascending or descending 
    private transient boolean fPartialRow = false; // whether we are displaying only part of the vertically bottom row
    private transient boolean fPartialCol = false; // whether we are displaying only part of the rightmost column

    private transient Point fLastClickedCell = null; 
    private transient Point fOldPoint = null; 

    private transient Point fEditCell = null;   // editing cell
    private transient Point fAnchorCell = null; // 1st cell selected in scolling
    private transient Point fNextCell = null;   // next cell selected in scrolling

    private transient int fResizingColumn = 0; // column being resized
    private transient int fResizingRow = 0;    // row being resized
    private transient int fResizingHeader = 0; // type of header being resized
    
    private transient JComponent fEditor = null;  // editor currently in use, null at other times
    
    private transient Cursor fCursor = null; // current cursor 

    private transient int fOffset = 0;      // offset from beginning of grid
    private transient Frame fOurFrame;      // our frame

    private transient Vector fGridListeners = null; // all our cell data listeners

    private transient JTextComponent fTextArea = null; // text area for editing

    private transient JComboBox fChoice = null; // choice control for editing

    private transient String[] fChoiceItems = null; // choice items for editing

    /**
     * This is built on demand by recalcColRatios. Automatic resizing runs only while it has one
     * Float per column.
     */
    private transient Vector fColRatios = null; // relative width of columns for automatic resizing

    // flag to signify adjustColWidths in progress
    private transient boolean fInAdjustColWidths = false;

    // Flag used by print()
    private transient boolean fInPrint = false;

    // Flag used by GridPrinter
    transient boolean fInGridPrinter = false;

    // rectangle for printing into
    transient Rectangle fPrintPageRect = null;

    // Varible to keep track of our scrollbars
    transient Adjustable fVSB = null;
    transient Adjustable fHSB = null;

    // Variable to keep track of the Applet we are running in, if any
    transient Applet fApplet = null;
    
    // Flag signalling the end of the constructor.
    // This is required because updateUI may be called from within
    // super()'s constructor, before our initialization code is run.
    transient boolean fInited = false;
     
    /**
     * Static, so it is shared by every grid in the VM.
     */
    private static JGridPanel fPreviousFocusGrid = null;

    //-------------------------------------------------------------------------------------------------
    // constructors
    //

    public JGridPanel()
    { this (0, 0); }
    
    public JGridPanel(int numRows, int numCols)
    {
	// Defaults: row height -1 and header height -1 are derived from the fonts, the row header is
	// 50 pixels wide, and a null width array gives every column DEF_COL_WIDTH.
	this(numRows, numCols, -1, 50, -1, null, null, null, 
	     1,       // vertical scrollbar display policy
	     1,       // horizontal scrollbar display policy
	     204473151 // default grid control flags
	     );
    }

    public JGridPanel(int numRows, int numCols, int grdRowHeight, int rowHeaderWidth, int colHeaderHeight, int cellWidths[], 
		 GridAttributes gridAttributes, GridAttributes headerAttributes,
		 int vScrollbarDisplayPolicy, int hScrollbarDisplayPolicy, int flags)
    {
	// The null layout means child controls such as scrollbars and editors are positioned by this
	// class. The false argument turns off JPanel double buffering.
	super(null, false);
        int i;

        // This must run before anything that uses the listener vector, the click points or the
        // cursor. It also overwrites the static platform, version and vendor fields shared by
        // every grid.
        init();
	
        fHighlightColor = UIManager.getColor("Table.selectionBackground");
        fHighlightTextColor = UIManager.getColor("Table.selectionForeground");
        fLineColor = UIManager.getColor("Table.gridColor");
        
        fGridRect = new Rectangle();
        fGridExtent = new Dimension(0, 0);

	fFlags = flags;                              // grid control flags

	setBorder(new JGridBorder());
	
	fGridHeights = new RunVector(numRows, 0);    // heights of grid rows
	fGridWidths = new RunVector(numCols, 0);     // widths of grid columns
	fMinColWidths = new RunVector(numCols, 0);   // array of minimum column widths
	fSortEnable = new Vector(numCols, 10);       // sort enable flag for column
	fRowTags = new Vector(numRows, 10);          // tags for rows

        // The grid stores a clone of the caller's attributes rather than the object itself.
        if (gridAttributes != null)
            fGridAttributes = (GridAttributes) gridAttributes.clone();
        else
            fGridAttributes = new GridAttributes(this, 
						 UIManager.getFont("Table.font"), 
						 UIManager.getColor("Table.foreground"),
						 UIManager.getColor("Table.background"),
						 1, 1);
        
        if (headerAttributes != null)
            fHeaderAttributes = (GridAttributes) headerAttributes.clone();
        else
	    fHeaderAttributes = new GridAttributes(this, 
						   UIManager.getFont("TableHeader.font"), 
						   UIManager.getColor("TableHeader.foreground"),
						   UIManager.getColor("TableHeader.background"),
						   1, 1);

	// set up grid cell attributes
	fCellAttributes = new AttributesMatrix(numRows, numCols);

	// set up row/col header dimensions
	doSetNumRows(numRows);
	doSetNumCols(numCols);
	fCellInset = new Point(2, 2);
	fScrollOffset = new Point(0, 0);
	// A negative row height means "derive it": the taller of the grid and header font heights plus
	// the cell inset above and below. For example, font heights 13 and 15 with an inset of 2 give
	// max(17, 19) = 19. fCellInset must already be set at this point.
	if (grdRowHeight >= 0)
	    fDefaultRowHeight = grdRowHeight;
	else
	    if (grdRowHeight < 0)
		fDefaultRowHeight = Math.max(fGridAttributes.getHeight() + 2 * fCellInset.y, 
					     fHeaderAttributes.getHeight() + 2 * fCellInset.y);
	
	// fRowHeight keeps the raw argument, which may be negative. fDefaultRowHeight holds the
	// resolved height that is applied to every row.
	fRowHeight = grdRowHeight;                // row height
	fGridHeights.setItemValues(fDefaultRowHeight);
	// Missing widths fall back to DEF_COL_WIDTH. For example, 3 columns with cellWidths {40} give
	// 40, 100 and 100; extra entries in cellWidths are ignored.
	for (i = 0; i < numCols; i++)
	    {
		if (cellWidths == null || i >= cellWidths.length)
		    fGridWidths.setItemValue(i, DEF_COL_WIDTH);
		else
		    fGridWidths.setItemValue(i, cellWidths[i]);
	    }

	fMinColWidths.setItemValues(MIN_COL_WIDTH);
	fRowHeaderWidth = rowHeaderWidth;         // row header width
	// A negative header height switches on automatic sizing: header font height plus the inset
	// above and below plus one pixel. For example, 15 + 2*2 + 1 = 20.
	if (colHeaderHeight >= 0)
	    fColHeaderHeight = colHeaderHeight;
	else
	    if (colHeaderHeight < 0)
		{
		    // automatically calculate header height to be of a height
		    // sufficient to contain all of column header labels
		    fAutoColHeaderHeight = true;
		    fColHeaderHeight = fHeaderAttributes.getHeight() + 2 * fCellInset.y + 1;
		}
	
	// The extent is computed only after row heights, column widths and both header sizes are in
	// place, because it depends on all of them.
	recalcGridExtent(true, true);

	// The selection store holds one entry per cell, so it is sized from the row and column counts
	// set just above.
	fSelections = new RunVector(fNumRows * fNumCols, 0); // selection flags
	fSelBounds = new Rectangle();

	// Only policies 0, 1 and 2 are accepted; any other value throws before the panel is finished.
	switch (vScrollbarDisplayPolicy)
	    {
	    case 0:
	    case 1:
	    case 2:
		fVScrollbarDisplayPolicy = vScrollbarDisplayPolicy;
		break;
	    default:	
		throw new IllegalArgumentException("illegal\tvertical scrollbar display policy");
	    }

	switch (hScrollbarDisplayPolicy) 
	    {
	    case 0:
	    case 1:
	    case 2:
		fHScrollbarDisplayPolicy = hScrollbarDisplayPolicy;
		break;
	    default:	
		throw new IllegalArgumentException("illegal\thorizontal scrollbar display policy");

	    }

	// This delivers the masked event types to the component's own process methods even when no
	// listener is registered for them.
	enableEvents(511L);

	setSize(new Dimension(150, 100));
	addFocusListener(this);

        // Data creation comes before fInited is set, so the updateUI call below is the first one
        // that actually applies look-and-feel values.
        createGridData();

	fInited = true;
	updateUI();
    }

    void init()
      {
        // initialize platform info
        String osName = System.getProperty("os.name").toUpperCase();
        // Matching is on the upper-cased name, so case does not matter. Any name not starting with
        // MAC or WINDOWS is treated as UNIX.
        if (osName.startsWith("MAC"))
            fPlatform = MAC;
        else
            if (osName.startsWith("WINDOWS"))
                fPlatform = WINDOWS;
            else
                fPlatform = UNIX;

        fVersion = System.getProperty("java.version").toUpperCase();
        fVendor = System.getProperty("java.vendor").toUpperCase();

	// Point to hold stuff
	fLastClickedCell = new Point(0, 0); 
	fOldPoint = new Point(0, 0);

	// Vector of our listeners
	fGridListeners = new Vector();

	// current cursor 
	fCursor = getDefaultCursor();

      }

    public void addNotify() {
        super.addNotify();
        // Scrollbars are laid out again once the component is attached, using whatever size it has
        // at that point.
        redoScrollbars(getSize().width, getSize().height);
    }

    /**
     * Sets the look and feel (L&F) object that renders this component
     * and repaints if it changed.
     *
     * @param ui the ComponentUI object that renders this component
     */
    public void setUI(ComponentUI ui) {
        // Setting the same UI object again neither reinstalls it nor repaints.
        if (this.ui != ui) {
            super.setUI(ui);
            repaint();
        }
    }

 
    /**
     * Resets colors, attributes and child controls from the current
     * look and feel.
     */
    public void updateUI() {

      // Calls made before the constructor finishes, including any from super(), are ignored
      // entirely.
      if (fInited) {
        fHighlightColor = UIManager.getColor("Table.selectionBackground");
        fHighlightTextColor = UIManager.getColor("Table.selectionForeground");
        fLineColor = UIManager.getColor("Table.gridColor");
	
        // False means no repaint here; the single repaint at the end of this method covers every
        // change.
        if (fGridAttributes != null)
	  {
	    // reset colors from the current look and feel
	    setGridAttributes(new GridAttributes(
						 this, 
						 null, 
						 UIManager.getColor("Table.foreground"),
						 UIManager.getColor("Table.background"),
						 0),
			      false);
	  }

	if (fHeaderAttributes != null)
	  {
	    // reset colors from the current look and feel
	    setHeaderAttributes(new GridAttributes(
						   this, 
						   null, 
						   UIManager.getColor("TableHeader.foreground"),
						   UIManager.getColor("TableHeader.background"),
						   0),
				false);
	  }

	// fix up the scrollbars
	if (fVScrollbar != null)
	  {
	    // Child controls must be told separately, because they keep the look and feel they were
	    // created with.
	    fVScrollbar.updateUI();
	  }

	if (fHScrollbar != null)
	  {
	    fHScrollbar.updateUI();
	  }

	if (fChoice != null)
	  {
	    fChoice.updateUI();
	  }

	// redo the scrollbars
	redoScrollbars(getSize().width, getSize().height);

	// automatic column resizing
	if ((fFlags & 0x400) != 0 && getNumCols() > 0)
	  recalcColumnWidths(getGridSize().width - getRowHeaderWidth(),
			     false,
			     false);
	
	// force a repaint
	// (or at least, schedule one)
	repaint();
      }
    }

    /**
     * Returns the UI object which implements the L&F for this component (see setUI).
     *
     * @return the ComponentUI object that renders this component
     */
    public ComponentUI getUI() {
        return ui;
    }


    /**
     * @see UIDefaults#getUI
     */
    public String  getUIClassID() {
        return "BasicComponentUI";
    }
  
    public void setEnabled(boolean enabled)
    {
      super.setEnabled(enabled);
	
      if (fHScrollbar != null)
	{
	  fHScrollbar.setEnabled(enabled);
	}

      if (fVScrollbar != null)
	{
	  fVScrollbar.setEnabled(enabled);
	}
      
      // Scrollbars are only readjusted when enabling, and this uses the last grid rectangle rather
      // than the current size.
      if (enabled)
	{
	  // redo scrollbars
	  adjustScrollBars(fGridRect.width, fGridRect.height);
	}


      // repaint, if we're showing
      if (isShowing())
	repaintNow();
    }

    //-------------------------------------------------------------------------------------------------
    // getNumCols
    // setNumCols
    // 
    // returns the number of columns in the table.
    //
    public int getNumCols()
    {
	return fNumCols;
    }
    public void setNumCols(int numCols)
    {
	// New columns get DEF_COL_WIDTH. The grid repaints only if it is on screen.
	setNumCols(numCols, DEF_COL_WIDTH, isShowing());
    }
 

    //-------------------------------------------------------------------------------------------------
    // getNumRows
    // setNumRows
    //
    // returns the number of rows in the table.
    //
    public int getNumRows()
    {
	return fNumRows;
    }
    public void setNumRows(int numRows)
    {
	setNumRows(numRows, isShowing());
    }

    
    //-------------------------------------------------------------------------------------------------
    // getMinColWidth
    // 
    // returns the minimum width of a column.
    //
    public int getMinColWidth(int col)
    {
	// Columns are 1-based here, while the store is 0-based. Any column outside 1..fNumCols gives
	// 0.
	int w = 0;
	if (col > 0 && col <= fNumCols)
	    w = fMinColWidths.getValue(col - 1);
	return w;
    }


    //-------------------------------------------------------------------------------------------------
    // getColWidth
    // 
    // returns the width of a column.
    //
    public int getColWidth(int col)
    {
	// Columns are 1-based; any column outside 1..fNumCols gives a width of 0.
	int w = 0;
	if (col > 0 && col <= fNumCols)
	    w = fGridWidths.getValue(col - 1);
	return w;
    }

                
    //-------------------------------------------------------------------------------------------------
    // getDefaultRowHeight
    // 
    // returns the height of a row.
    //
    public int getDefaultRowHeight()
    {
	return fDefaultRowHeight;
    }
 

    //-------------------------------------------------------------------------------------------------
    // setSortEnable
    // 
    // Enable/disable the sorting of every column of a table.
    //
    public void setSortEnable(boolean b)
    {
	// setElementAt requires the vector to already hold an element for every column. It does not
	// grow the vector.
	int i;
	for (i = 0; i < fNumCols; i++)
	    fSortEnable.setElementAt(new Boolean(b), i);
    }


    //-------------------------------------------------------------------------------------------------
    // getSortEnable
    // 
    // returns whether sorting is enabled for every column of a table.
    //
    public boolean getSortEnable()
    {
	// This is true only if every column holds a true Boolean. A null entry counts as not sortable,
	// and a grid with no columns gives false.
	boolean result = false;
	int i;
	for (i = 0; i < fNumCols; i++)
	    {
		if (fSortEnable.elementAt(i) != null && 
		    ((Boolean) fSortEnable.elementAt(i)).booleanValue() == true)
		    result = true;
		else
		    {
			// as soon as one column is not sortable,
			// sorting is not enabled for every column
			result = false;
			break;
		    }
	    }
	return result;
    }


    //-------------------------------------------------------------------------------------------------
    // setSortEnable
    // 
    // Enable/disable the sorting of a particular column of a table.
    //
    public void setSortEnable(int col, boolean b)
    {
	// col must be at least 1; only the upper bound is checked here.
	if (col <= fNumCols)
	    fSortEnable.setElementAt(new Boolean(b), col - 1);
    }

    //-------------------------------------------------------------------------------------------------
    // getSortEnable
    // 
    // returns whether sorting is enabled for a particular column 
    //
    public boolean getSortEnable(int col)
    {
	// col must be at least 1; a null entry reads as false.
	if (col <= fNumCols)
	    {
		if (fSortEnable.elementAt(col - 1) == null)
		    return false;
		else
		    return ((Boolean) fSortEnable.elementAt(col - 1)).booleanValue();
	    }
	else
	    return false;
    }
                
       
    //-------------------------------------------------------------------------------------------------
    // setSortColumn
    // 
    // sets the column that will be sorted by default.
    //
    public void setSortColumn(int column)
    {
	setSortColumn(column, isShowing());
    }

      
    //-------------------------------------------------------------------------------------------------
    // getSortColumn
    // 
    // returns the column that will be sorted by default as a 1-relative number.
    //
    public int getSortColumn()
    {
	return fSortColumn;
    }


    //-------------------------------------------------------------------------------------------------
    // getSortOrder
    // 
    // returns the order in which sorting is done.
    //
    public int getSortOrder()
    {
	return fSortOrder;
    }


    //-------------------------------------------------------------------------------------------------
    // getFlags
    // 
    // returns all control flags for the grid
    //
    public int getFlags()
    {
	return fFlags;
    }


    //-------------------------------------------------------------------------------------------------
    // setFlags
    // 
    // sets all control flags for the grid
    //
    public void setFlags(int flags, boolean bRepaint)
    {
	// This replaces every flag at once. Scrollbars are redone because the new flags may change
	// what they need.
	fFlags = flags;
	redoScrollbars(getSize().width, getSize().height);        //  recalculate scrollbars
	
	if (bRepaint)
	    // repaint the grid if isShowing()
	    if (isShowing())
		repaintNow();
    }
    public void setFlags(int flags)
    {
	setFlags(flags, true);
    }


    //-------------------------------------------------------------------------------------------------
    // setRowLines
    // 
    // allows drawing of horizontal lines between rows.
    //
    public void setRowLines(boolean b)
    {
	setFlag(256, b);
	if (isShowing())
	    repaintNow();
    }
       
    
    //-------------------------------------------------------------------------------------------------
    // isRowLines
    // 
    // returns whether horizontal lines between rows can be drawn.
    //
    public boolean isRowLines()
    {
	return getFlag(256);
    }


    //-------------------------------------------------------------------------------------------------
    // setColLines
    //
    // turns drawing of column separators on or off.
    //
    public void setColLines(boolean b)
    {
	setFlag(512, b);
	if (isShowing())
	    repaintNow();
    }

      
    //-------------------------------------------------------------------------------------------------
    // isColLines
    // 
    // returns whether vertical lines between columns can be drawn.
    //
    public boolean isColLines()
    {
	return getFlag(512);
    }


    //-------------------------------------------------------------------------------------------------
    // setResizeColumns
    // 
    // allows columns to be resized
    //
    public void setResizeColumns(boolean b)
    {
	// Only the flag changes here; nothing is repainted.
	setFlag(16, b);
    }
       
    
    //-------------------------------------------------------------------------------------------------
    // getResizeColumns
    // 
    // returns whether columns can be resized.
    //
    public boolean getResizeColumns()
    {
	return getFlag(16);
    }


    //-------------------------------------------------------------------------------------------------
    // setResizeRows
    //
    // allows rows to be resized.
    //
    public void setResizeRows(boolean b)
    {
	setFlag(32, b);
    }


    //-------------------------------------------------------------------------------------------------
    // getResizeRows
    // 
    // returns whether rows can be resized.
    //
    public boolean getResizeRows()
    {
	return getFlag(32);
    }


    //-------------------------------------------------------------------------------------------------
    // setResizeColHeaders
    //
    // allows headings of columns to be resized.
    //
    public void setResizeColHeaders(boolean b)
    {
	setFlag(64, b);
    }


    //-------------------------------------------------------------------------------------------------
    // getResizeColHeaders
    //
    // returns whether headings of columns can be resized.
    //
    public boolean getResizeColHeaders()
    {
	return getFlag(64);
    }

    
    //-------------------------------------------------------------------------------------------------
    // setResizeRowHeaders
    //
    // allows headings of rows to be resized.
    //
    public void setResizeRowHeaders(boolean b)
    {
	setFlag(128, b);
    }


    //-------------------------------------------------------------------------------------------------
    // getResizeRowHeaders
    //
    // returns whether headings of rows can be resized.
    //
    public boolean getResizeRowHeaders()
    {
	return getFlag(128);
    }

    
    //-------------------------------------------------------------------------------------------------
    // setCellSelection
    //
    // allows selection of cells
    //
    public void setCellSelection(boolean b)
    {
	setFlag(1, b);
    }

    //-------------------------------------------------------------------------------------------------
    // isCellSelection
    //
    //returns whether selecting of cells of table is allowed
    //
    public boolean isCellSelection()
    {
	return getFlag(1);
    }

    //-------------------------------------------------------------------------------------------------
    // set whether row selection is allowed
    //
    public void setRowSelection(boolean b)
    {
	setFlag(2, b);
    }

    //-------------------------------------------------------------------------------------------------
    // isRowSelection
    //
    //returns whether selecting rows of table is allowed
    //
    public boolean isRowSelection()
    {
	return getFlag(2);
    }


    //-------------------------------------------------------------------------------------------------
    // set whether column selection is allowed
    //
    public void setColSelection(boolean b)
    {
	setFlag(4, b);
    }


    //-------------------------------------------------------------------------------------------------
    // isColSelection
    //
    //returns whether selecting columns of table is allowed
    //
    public boolean isColSelection()
    {
	return getFlag(4);
    }
    

    //-------------------------------------------------------------------------------------------------
    // setMultipleSelection
    //
    // allows multiple selection or not depending 
    // on the boolean
    //
    public void setMultipleSelection(boolean b)
    {
	setFlag(8, b);
    }

    //-------------------------------------------------------------------------------------------------
    // isMultipleSelection
    //
    //returns whether multiple selection of rows, columns or cells of table is allowed
    //
    public boolean isMultipleSelection()
    {
	return getFlag(8);
    }


    //-------------------------------------------------------------------------------------------------
    // setResizeMultiple
    // 
    // allows rows and/or columns resizing in pairs
    //
    public void setResizeMultiple(boolean b)
    {
	setFlag(1048576, b);
    }

    //-------------------------------------------------------------------------------------------------
    // isResizeMultiple
    //
    //returns whether resizing of multiple rows and columns of table is allowed
    //
    public boolean isResizeMultiple()
    {
	return getFlag(1048576);
    }

    
    //-------------------------------------------------------------------------------------------------
    // setAutoResizeRows
    // 
    // allows automatic resizing of rows when the grid is resized.
    //
    public void setAutoResizeRows(boolean b)
    {
	setFlag(8388608, b);
    }

    //-------------------------------------------------------------------------------------------------
    // isAutoResizeRows
    //
    //returns whether automatic rows resizing is allowed
    //
    public boolean isAutoResizeRows()
    {
	return getFlag(8388608);
    }


    //-------------------------------------------------------------------------------------------------
    // setAutoResizeColumns
    // 
    // allows automatic resizing of columns
    //
    public void setAutoResizeColumns(boolean b)
    {
	setFlag(1024, b);
    }


    //-------------------------------------------------------------------------------------------------
    // isAutoResizeColumns
    //
    //returns whether automatic columns resizing is allowed
    //
    public boolean isAutoResizeColumns()
    {
	return getFlag(1024);
    }


    //-------------------------------------------------------------------------------------------------
    // setSingleClickEditing
    // 
    // allows editing of cells with a single click
    //
    public void setSingleClickEditing(boolean b)
    {
	setFlag(2048, b);
    }


    //-------------------------------------------------------------------------------------------------
    // isSingleClickEditing
    //
    //returns whether editing of cells with a single click is allowed
    //
    public boolean isSingleClickEditing()
    {
	return getFlag(2048);
    }


    //-------------------------------------------------------------------------------------------------
    // setColResizeMode
    // 
    // sets method used for column resizing
    //
    public void setColResizeMode(int colResizeMode)
    {
      // The value is stored without checks and takes effect only on the next resize.
      fColResizeMode = colResizeMode;
    }


    //-------------------------------------------------------------------------------------------------
    // getColResizeMode
    //
    // returns method currently used for column resizing
    //
    public int getColResizeMode()
    {
      return fColResizeMode;
    }

    //-------------------------------------------------------------------------------------------------
    // recalcColumnWidths
    // 
    // distributes the given width over the columns according to
    // their relative widths
    //
    private void recalcColumnWidths(int width, boolean bRecalcRatios, boolean bRepaint)
    {
	int col;

	// Ratios are built lazily the first time widths are distributed.
	if (fColRatios == null) 
	  recalcColRatios();

	// Widths are redistributed only when there is exactly one ratio per column. If the counts
	// differ, nothing changes and no repaint happens.
	if (fColRatios.size() == getNumCols())
	  {
	    // array of column widths
	    int columnWidths[] = new int[getNumCols()];
	    
	    // width of columns
	    int colWidth = 0;
	    
	    // available width
	    int availableWidth = width;
	    
	    // total width
	    int totalColWidth = 0;
	    
	    // distribute column widths to fill all the available space
	    float ratio;
	    for (col = 1; col <= getNumCols(); col++)
	      {
		// fColRatios must hold Float values in column order; index 0 belongs to column 1.
		ratio = ((Float) ((Vector) fColRatios).elementAt(col - 1)).
		  floatValue();
		
		// calculate column width
		colWidth = Math.round(ratio * availableWidth);
		columnWidths[col - 1] = colWidth;  // set width of column col
		totalColWidth += colWidth;         // add width to total for all columns
		
		// Rounding each column separately can leave the total off by a few pixels, so the last
		// column absorbs the difference. For example, width 100 with three ratios of 1/3 gives 33,
		// 33 and 33, a total of 99, so the last column becomes 34. If rounding overshoots, the
		// remainder is negative and the last column shrinks instead.
		if (col == getNumCols() && totalColWidth != availableWidth)
		  {
		    // Fill out the rest of the width by adding
		    // the difference to the last column's width
		    // (the difference comes from rounding errors)
		    int rem = availableWidth - totalColWidth;
		    columnWidths[col - 1] += rem;
		  }
	      }

	    // The flag is raised only for the duration of setColWidths, so code reached from there can
	    // tell that the widths come from automatic distribution rather than from a caller.
	    fInAdjustColWidths = true;
	    // A repaint happens only if the caller asked for one and the grid is on screen.
	    setColWidths(columnWidths, bRecalcRatios, (bRepaint && isShowing()));
	    fInAdjustColWidths = false;
	  }
    }

    //-------------------------------------------------------------------------------------------------
    // recalcColumnWidths
    // 
    // forces repositioning of columns to satisfy 
    // automatic column resizing
    //
    public void recalcColumnWidths()
    {

	// The space shared out is the grid width minus the row header. This public form also asks
	// setColWidths to recalculate the ratios and to repaint.
	recalcColumnWidths(getGridSize().width - getRowHeaderWidth(), true, true);
    }


    //-------------------------------------------------------------------------------------------------
    // setDemoText
    //
    // specifies whether Demo text should be painted over the grid (for functional demos)
    //
    public void setDemoText(boolean b)
    {
	setFlag(16777216, b);
	if (isShowing())
	    repaintNow();
    }

    public boolean isDemoText()
    {
	return getFlag(16777216);
    }


    //-------------------------------------------------------------------------------------------------
    // setSortRowHeaders
    //
    // specifies whether row headings should be sorted or not
    //
    public void setSortRowHeaders(boolean b)
    {
	setFlag(134217728, b);
    }

    public boolean isSortRowHeaders()
    {
	return getFlag(134217728);
    }


    //-------------------------------------------------------------------------------------------------
    // setSortAttributes
    // 
    // allows sorting of rows using GridAttributes.
    //
    public void setSortAttributes(boolean b)
    {
	setFlag(67108864, b);
    }

    public boolean isSortAttributes()
    {
	return getFlag(67108864);
    }


    //-------------------------------------------------------------------------------------------------
    // setRowNumbers
    // 
    // show row numbers
    //
    public void setRowNumbers(boolean b)
    {
	setFlag(4194304, b);
	if (isShowing())
	    repaintNow();
    }

    public boolean isRowNumbers()
    {
	return getFlag(4194304);
    }

    
    //-------------------------------------------------------------------------------------------------
    // setDragSelect
    //
    public void setDragSelect(boolean b)
    {
	setFlag(2097152, b);
    }

    public boolean isDragSelect()
    {
	return getFlag(2097152);
    }

  
    //-------------------------------------------------------------------------------------------------
    // getVScrollbarDisplayPolicy
    //
    // returns whether vertical scrollbar should be displayed always or only when needed
    //
    public int getVScrollbarDisplayPolicy() { return fVScrollbarDisplayPolicy; }

    public int getHScrollbarDisplayPolicy() { return fHScrollbarDisplayPolicy; }

    //-------------------------------------------------------------------------------------------------
    // setHScrollbarDisplayPolicy
    //
    // specifies whether horizontal scrollbar should be displayed always or only when needed
    //
    public void setHScrollbarDisplayPolicy(int i) 
      { 
	// Unlike the constructor, the setter accepts any value and applies it at once by rebuilding
	// the scrollbars.
	fHScrollbarDisplayPolicy = i; 
	
	// need to recalc horizontal scrollbar
	redoScrollbars(getSize().width, getSize().height);
      }

    //-------------------------------------------------------------------------------------------------
    // setVScrollbarDisplayPolicy
    //
    // specifies whether vertical scrollbar should be displayed always or only when needed
    //
    public void setVScrollbarDisplayPolicy(int i) 
      { 
	fVScrollbarDisplayPolicy = i; 

	// need to recalc vertical scrollbar
	redoScrollbars(getSize().width, getSize().height);
      }


    //-------------------------------------------------------------------------------------------------
    // setRowHeight
    // 
    // set row height.
    //
    public void setRowHeight(int h)
    {
	// Row argument 0 with the true flag is passed straight to the four-argument form.
	setRowHeight(0, h, true, isShowing());
    }

    //-------------------------------------------------------------------------------------------------
    // getLineColor
    // 
    // returns the color of the lines that bound grid cells.
    //
    public Color getLineColor()
    {
	return fLineColor;
    }

      
    //-------------------------------------------------------------------------------------------------
    // setLineColor
    // 
    // sets the color of the lines that bound grid cells.
    //
    public void setLineColor(Color c)
    {
	setLineColor(c, isShowing());	
    }



    public Color getSortColumnColor() { return fSortColumnColor; }

    public void setSortColumnColor(Color c) 
      { 
	fSortColumnColor = c; 
	// A sort column of 0 leaves nothing drawn in this colour, so no repaint is needed.
	if (isShowing() & fSortColumn != 0)
	  repaintNow();
      }


    //-------------------------------------------------------------------------------------------------
    // setHighlightColor
    // 
    // allows setting the color in which selected cells are highlighted.
    //
    public void setHighlightColor(Color c)
    {
	fHighlightColor = c;
    }

    //-------------------------------------------------------------------------------------------------
    // getHighlightColor
    // 
    // allows getting the color in which selected cells are highlighted.
    //
    public Color getHighlightColor()
    {
	return fHighlightColor;
    }

    //-------------------------------------------------------------------------------------------------
    // setHighlightTextColor
    // 
    // allows setting the color of text in highlighted cells.
    //
    public void setHighlightTextColor(Color c)
    {
	fHighlightTextColor = c;
    }

    //-------------------------------------------------------------------------------------------------
    // getHighlightTextColor
    // 
    // allows getting the color of text in highlighted cells.
    //
    public Color getHighlightTextColor()
    {
	return fHighlightTextColor;
    }

    //-------------------------------------------------------------------------------------------------
    // setGridBackground
    // 
    // sets the background of all the grid cells.
    //
    public void setGridBackground(Color c)
      {
	// Only the background argument is non-null. How the other null and 0 arguments combine with
	// the current attributes is decided in setGridAttributes.
	setGridAttributes(new GridAttributes(this, null, null, c, 0),
			  isShowing());
      }
    
    
    //-------------------------------------------------------------------------------------------------
    // getGridBackground
    //
    // returns the background color of all the grid cells.
    //
    public Color getGridBackground()
    {
      // This reads from the grid-wide attributes, not from any per-cell attributes.
      return getGridAttributes().getBackColor();
    }
    
    //-------------------------------------------------------------------------------------------------
    // setHeaderBackground
    // 
    // sets the background of the column headers.
    //
    public void setHeaderBackground(Color c)
      {
	setHeaderAttributes(new GridAttributes(this, null, null, c, 0),
			    isShowing());
      }
    
    //-------------------------------------------------------------------------------------------------
    // getHeaderBackground
    //
    // returns the background color of the column headers.
    //
    public Color getHeaderBackground()
    {
      return getHeaderAttributes().getBackColor();
    }
    
    //-------------------------------------------------------------------------------------------------
    // setGridTextColor
    // 
    // sets the foreground color of all grid cells.
    //
    public void setGridTextColor(Color c)
      {
	setGridAttributes(new GridAttributes(this, null, c, null, 0),
			  isShowing());
      }
    
    //-------------------------------------------------------------------------------------------------
    // getGridTextColor
    //
    // returns the foreground color of all grid cells.
    //
    public Color getGridTextColor()
    {
      return getGridAttributes().getTextColor();
    }
    
    
    //-------------------------------------------------------------------------------------------------
    // setHeaderTextColor
    // 
    // sets the foreground color of the column headers.
    //
    public void setHeaderTextColor(Color c)
      {
	setHeaderAttributes(new GridAttributes(this, null, c, null, 0),
			    isShowing());
      }
    
    
    //-------------------------------------------------------------------------------------------------
    // getHeaderTextColor
    //
    // returns the foreground color of the column headers.
    //
    public Color getHeaderTextColor()
    {
      return getHeaderAttributes().getTextColor();
    }
    
    
    //-------------------------------------------------------------------------------------------------
    // setGridFont
    // 
    // sets the font for the grid cell text.
    //
    public void setGridFont(Font g)
      {
	setGridAttributes(new GridAttributes(this, g, null, null, 0),
			  isShowing());
      }
    
    
    //-------------------------------------------------------------------------------------------------
    // getGridFont
    //
    // returns the font for the grid cell text.
    //
    public Font getGridFont()
    {
      return getGridAttributes().getFont();
    }
    
    
    //-------------------------------------------------------------------------------------------------
    // setHeaderFont
    // 
    // sets the font for the grid header text.
    //
    public void setHeaderFont(Font h)
      {
	setHeaderAttributes(new GridAttributes(this, h, null, null, 0),
			    isShowing());
      }
    
    
    //-------------------------------------------------------------------------------------------------
    // getHeaderFont
    //
    // returns the font for the grid header text.
    //
    public Font getHeaderFont()
    {
      return getHeaderAttributes().getFont();
    }
    
    
    //-------------------------------------------------------------------------------------------------
    // setGridJustification
    //
    // sets the justification for the grid cells
    //
    public void setGridJustification(int justification)
      {
	setGridAttributes(new GridAttributes(this, null, null, null, justification),
			  isShowing());
      }
    
    
    //-------------------------------------------------------------------------------------------------
    // getGridJustification
    //
    // returns the justification for the grid cells
    //
    public int getGridJustification()
    {
      return getGridAttributes().getJustification();
    }
    
    
    //-------------------------------------------------------------------------------------------------
    // setHeaderJustification
    //
    // sets the justification for the grid headers
    //
    public void setHeaderJustification(int justification)
      {
	setHeaderAttributes(new GridAttributes(this, null, null, null, justification),
			    isShowing());
      }
    
    
    //-------------------------------------------------------------------------------------------------
    // getHeaderJustification
    //
    // returns the justification for the grid headers
    //
    public int getHeaderJustification()
    {
      return getHeaderAttributes().getJustification();
    }
    
}
