package ZendaNo.Grid;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;
import javax.swing.text.JTextComponent;

import java.applet.Applet;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.StringTokenizer;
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
    /**
     * Total pixel size of the cell area, without headers. Scroll limits and hit-testing on release
     * are measured against it.
     */
    // The total unscrolled area of the grid cells
    private Dimension fGridExtent;

    // current scroll position
    /**
     * Current scroll position in pixels. It is subtracted from header rectangles during resizing
     * and added to mouse positions when testing against the grid extent.
     */
    // The number of pixels to offset the view by horizontally and vertically
    private Point fScrollOffset;

    // inset of cell contents from the cell borders
    /** Padding to inset text from cell edge */
    // The horizontal and vertical inset of text within a cell
    private Point fCellInset;

    // rect to hold grid size and position
    /** Area of the grid */
    // The grid rectangle
    // Main grid rectangle, inside the borders and the scrollbars.
    private Rectangle fGridRect = null;

    // specifies whether vertical scrollbar should always be visible or only when needed
    private int fVScrollbarDisplayPolicy;

    // specifies whether horizontal scrollbar should always be visible or only when needed
    private int fHScrollbarDisplayPolicy;

    int fDefaultRowHeight = 0;            // default row height value
    /** Size of grid */
    // How many data rows there are
    private int fNumRows = 0;             // number of rows
    // How many columns there are
    private int fNumCols = 0;             // number of columns
    /** Row height. Height of each row */
    private int fRowHeight = 0;           // minimal row height

    // The width of the row header column
    private int fRowHeaderWidth = 0;      // width of row header
    // The height of the column header row
    private int fColHeaderHeight = 0;     // height of column header
    private boolean fAutoColHeaderHeight = false; 
    /**
     * Column and row stores are 0-based, while the public accessors take 1-based indices and
     * subtract one.
     */
    // An array of the column widths
    // Column widths, minimum column widths, sort flags and row heights.
    private RunVector fGridWidths = null; // array of cell widths 
    private RunVector fMinColWidths = null; // array of minimum column widths
    private Vector fSortEnable = null;    // sort enable flag for column
    // An array of the row heights
    private RunVector fGridHeights = null; // array of cell heights / row height specifiers
    private Vector fRowTags = null;       // row tags
    /**
     * Flat column-major selection flags; see getFirstSelectedCell for the index layout.
     */
    // Defines the selected cells
    private RunVector fSelections = null; // array of selected cells

    /** Bounds of the selected cells */
    private Rectangle fSelBounds = null;  // boundary limits for selection

    private Color fHighlightColor = null; // Color to highlight selected cells
    private Color fHighlightTextColor = null; // Color to highlight selected cell text

    private Color fSortColumnColor = null;   // color for sort column background

    // attributes for all grid cells
    // attributes for grid (JGridPanel) layout
    /** Attributes of table cells */
    private GridAttributes fGridAttributes = null;
    
    private GridAttributes fHeaderAttributes = null;  // attributes for row/col headers
    
    /**
     * Index -1 addresses a header, and index 0 holds the default for every row or column header.
     */
    // Array for overriding all the cell attributes.
    // Cell attributes; column attributes are kept at row 0 and row
    // attributes at column 0.
    private AttributesMatrix fCellAttributes = null;  // GridAttributes for specific grid cells

    // grid control flags
    /** Flags; 0x800000 means rows resize automatically */
    /**
     * Bit 1 enables cell selection, bit 2 row selection and bit 4 column selection. With none of
     * them set, a press selects nothing.
     */
    private int fFlags = 0;

    // color for lines delimiting the grid cells
    // color to draw lines
    private Color fLineColor = null;

    // scrollbars
    // The vertical scrollbar, if any
    private JScrollBar fVScrollbar = null;
    // The horizontal scrollbar, if any
    private JScrollBar fHScrollbar = null;
    
    // size of evaluation warning
    private int fEvalHeight = 0;

    // Interface to data source for the grid
    // provides grid data
    private GridDataInterface fGridData = null;

    // Policy for resizing columns
    private int fColResizeMode = 1;

    /**
     * These are static, so they are shared by all grids and rewritten each time a grid is
     * constructed.
     */
    private static String fVersion = null; // which java version we have
    // The vendor of the jvm (to see if it is Microsoft)
    private static String fVendor = null; // VM vendor
    /**
     * startEdit compares this with UNIX to enlarge the editor.
     */
    private static int fPlatform = 0;      // which platform we are running on

    // transient fields
    // Indicators for whether each scrollbar is needed.
    private transient boolean fNeedHScrollbar = false;   // whether horizontal scrollbars needed
    /**
     * Transient fields are not serialized. After deserialization they hold Java defaults (false,
     * 0, null) rather than the initializers written here, and init() is not run by
     * deserialization.
     */
    private transient boolean fNeedVScrollbar = false;   // whether vertical scrollbars needed
    // Height of the horizontal and width of the vertical scrollbar (0 when not needed)
    private transient int fHScrollbarHeight = 0;         // horizontal scrollbar height
    private transient int fVScrollbarWidth = 0;          // vertical scrollbar width
    /**
     * Transient fields come back as 0 or null after deserialization, so there is no edit cell or
     * editor and no sort column.
     */
    /**
     * Zero means the scrollbar value counts columns or rows and is turned into pixels when
     * scrolling. Above zero, the value is used as a pixel position.
     */
    // The number of pixels to scroll horizontally
    private transient int fHScrollAmount = 0;            // amount to scroll horizontally
    // The number of pixels to scroll vertically
    private transient int fVScrollAmount = 0;            // amount to scroll vertically
        
    // Used for double buffering
    private transient Image fOffscreen = null;  // images for off-screen drawing
    /**
     * Second buffer for scrolling. It is only allocated when fVersion sorts at or after "1.2".
     */
    private transient Image fOffscreen2 = null;

    /**
     * 0 means no sorted column.
     */
    private transient int fSortColumn = 0;        // column to sort on (1-relative)
    /**
     * This starts at 1 in a constructed grid but is 0 in a deserialized one, because the field is
     * transient.
     */
    private transient int fSortOrder = 1;         // whether ascending or descending 
    // True if we need to display half a row
    private transient boolean fPartialRow = false; // whether we are displaying only part of the vertically bottom row
    // True if we need to display half a column
    private transient boolean fPartialCol = false; // whether we are displaying only part of the rightmost column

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
     * Holds column in x and row in y, matching the argument order of startEdit; null when no cell
     * is being edited.
     */
    /** The editing cell */
    /**
     * Cell under edit. While it is set, dragging does nothing and a new selection must first end
     * the edit.
     */
    private transient Point fEditCell = null;   // editing cell
    /**
     * Where a drag selection started. Column 0 marks a row-header anchor and row 0 a column-header
     * anchor.
     */
    private transient Point fAnchorCell = null; // 1st cell selected in scolling
    /**
     * Cell last reached by the drag. The selection is recomputed only when it changes.
     */
    private transient Point fNextCell = null;   // next cell selected in scrolling

    /**
     * Indices are 1-based, and zero means no resize is in progress.
     */
    private transient int fResizingColumn = 0; // column being resized
    private transient int fResizingRow = 0;    // row being resized
    /**
     * 1 while the row header width is dragged, 2 for the column header height, 0 otherwise.
     */
    private transient int fResizingHeader = 0; // type of header being resized
    
    private transient JComponent fEditor = null;  // editor currently in use, null at other times
    
    private transient Cursor fCursor = null; // current cursor 

    /**
     * Added back to the pointer position so the dragged edge keeps its distance from the pointer.
     */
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
    /**
     * One ratio per column, filled by recalcColRatios.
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
    /**
     * Transient; readObject rebuilds these from the scrollbars or GridSB.
     */
    // The vertical scroll adjustable, if any
    // Fast and easy references to the scrollbars
    transient Adjustable fVSB = null;
    // The horizontal scroll adjustable, if any
    transient Adjustable fHSB = null;

    // Variable to keep track of the Applet we are running in, if any
    // Enclosing applet, if set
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
     * @return the PanelUI object that renders this component
     */
    public PanelUI getUI() {
        return (PanelUI) ui;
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
		ratio = ((Float) fColRatios.elementAt(col - 1)).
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
        setNumCols(cols, DEF_COL_WIDTH, repaint);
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

        // If the sorted column was among those removed, the sort column is reset to 0; one to
        // their right moves left with its column.
        if(	(fSortColumn >= col) && (fSortColumn <= col + count - 1) )
            fSortColumn = 0;
        else if( fSortColumn > col + count - 1 )
            fSortColumn = fSortColumn - count;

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
        	doSetColWidth(i, DEF_COL_WIDTH, false, false, true);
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

   		    	Hashtable rowAttributes = fCellAttributes.remove(i-count);

                if(	rowAttributes != null	)
   			    	fCellAttributes.put(rowAttributes, i);

	        	// Row tags are stored at index row - 1, because rows start at 1.
	        	fRowTags.setElementAt( fRowTags.elementAt( i - count - 1 ), i - 1 );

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

   		    	Hashtable rowAttributes = fCellAttributes.remove(i);
		
                // A row without attributes clears the slot, so a deleted row's attributes go too.
   			    fCellAttributes.put(rowAttributes, i - count);

	        	fRowTags.setElementAt( fRowTags.elementAt( i - 1 ), i - count - 1 );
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

            if(	update && isShowing() )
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

		Graphics g = getGraphics();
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
						fPlatform == UNIX ? Color.lightGray : getBackground()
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

            // 0x400: columns are resized to fill the width beside the vertical bar, which this
            // mode always shows; redoScrollbars measures it first.
            if(	(fFlags & 0x400) != 0 && getNumCols() > 0 )
            {
                redoScrollbars(width, height);
                recalcColumnWidths( width - fRowHeaderWidth - getBorderInsets().left - getBorderInsets().right - fVScrollbarWidth, false, false );
            }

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


	public boolean handleURLClick(MouseEvent me, int col, int row)
	{
        String  txt             =   "";

    	try
    	{
            txt        =    getURLText( getCellText(col, row) );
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


	/**
	 * Handle a click on a mail link by showing a "mailto:" document for the
	 * cell's address.
	 *
	 * @param evt	 the event the caused the click
	 * @param col	 the column number for the click
	 * @param row	 the row number for the click
	 */
	public boolean handleMailClick(MouseEvent evt, int col, int row)
	{
		try
		{
			String mail = getURLText(getCellText(col, row));
			// Empty link text shows nothing but still counts as handled.
			if (mail.length() > 0) {
				if (!mail.startsWith("mailto:")) {
					mail = "mailto:" + mail;
				}
				URL url = new URL(mail);
				getApplet().getAppletContext().showDocument(url);
			}
			return true;
		}
		catch (Exception e)
		{
			// Any failure, such as a malformed address or no applet context, is printed and the
			// click is reported as unhandled.
			System.out.println("Error: "+e);
		}
		return false;
	}

	/**
	 * Handle a click of the left mouse button on a cell.
	 *
	 * @param evt	 the event the caused the click
	 * @param col	 the column number for the click
	 * @param row	 the row number for the click
	 */
	public boolean handleCellClick(MouseEvent evt, int col, int row)
	{
		boolean handled = false;
		if (evt.getClickCount() == 1)
		{
			// Every single click fires 1001, including clicks on headers at row or column 0.
			processGridEvent(new GridEvent(this, 1001, evt.getModifiers(), col, row));
			// Link and mail handling apply only to body cells.
			if (row > 0 && col > 0)
			{
				if (isURL(col, row))
				{
					handled = handleURLClick(evt, col, row);
				}
				else if (isMail(col, row))
				{
					handled = handleMailClick(evt, col, row);
				}
			}
		}
		return handled;
	}

	/**
	 * Dispatch a GridEvent to each GridListener.
	 */
	public void processGridEvent(GridEvent gridEvent)
	{
		// Listeners are called in the order they were added; IDs outside 1001 to 1010 are ignored.
		for (int i = 0; i < fGridListeners.size(); i++)
		{
			switch (gridEvent.getID())
			{
			case 1001:
				((GridListener)fGridListeners.elementAt(i)).gridCellsClicked(gridEvent);
				break;
			case 1002:
				((GridListener)fGridListeners.elementAt(i)).gridDoubleClicked(gridEvent);
				break;
			case 1003:
				((GridListener)fGridListeners.elementAt(i)).gridCellsReleased(gridEvent);
				break;
			case 1004:
				((GridListener)fGridListeners.elementAt(i)).gridStartEdit(gridEvent);
				break;
			case 1005:
				((GridListener)fGridListeners.elementAt(i)).gridCommitEdit(gridEvent);
				break;
			case 1006:
				((GridListener)fGridListeners.elementAt(i)).gridCancelEdit(gridEvent);
				break;
			case 1007:
				((GridListener)fGridListeners.elementAt(i)).gridResizeRow(gridEvent);
				break;
			case 1008:
				((GridListener)fGridListeners.elementAt(i)).gridResizeCol(gridEvent);
				break;
			case 1009:
				((GridListener)fGridListeners.elementAt(i)).gridSortColumn(gridEvent);
				break;
			case 1010:
				((GridListener)fGridListeners.elementAt(i)).gridSelChanged(gridEvent);
				break;
			}
		}
	}

	/**
	 * Handle a double-click of the left mouse button on a cell.
	 *
	 * @param evt	 the event the caused the click
	 * @param col	 the column number for the click
	 * @param row	 the row number for the click
	 */
	public boolean handleDoubleClick(MouseEvent evt, int col, int row)
	{
		processGridEvent(new GridEvent(this, 1002, evt.getModifiers(), col, row));
		// 1002 fires for every double click, but editing starts only on an editable body cell.
		if ((row > 0 && col > 0) && canEditCell(col, row))
		{
			if (handleEditClick(evt, col, row))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Handle a click of the left mouse button on a cell. The default implementation
	 * ends the editing of another cell, or starts editing if the cell is already
	 * selected. Subclasses can add other functionality.
	 *
	 * @param evt	 the event the caused the click
	 * @param col	 the column number for the click
	 * @param row	 the row number for the click
	 */
	public boolean handleEditClick(MouseEvent evt, int col, int row)
	{
		// Clicking another cell while editing only ends the edit; false is returned whether or not
		// the commit passed.
		if (fEditCell != null && (col != fEditCell.x || row != fEditCell.y))
		{
			if (!endEdit(true))
			{
				return false;
			}
			return false;
		}
		else if (isCellSelected(col, row) && canEditCell(col, row) && fEditCell == null)
		{
			startEdit(col, row);
			return true;
		}
		return false;
	}

	/**
	 * Create an editor for the cell specified. To support different types of
	 * cell editors, subclasses should override this method to create the
	 * appropriate editor depending on the cell type.
	 *
	 * @param col	 the column for the cell to edit
	 * @param row	 the row for the cell to edit
	 */
	public JComponent createEditor(int col, int row)
	{
		int cellType = getCellType(col, row);
		JComponent editor = null;
		if (cellType == 2)
		{
			// One text area is created lazily and shared by every cell of type 2.
			if (fTextArea == null)
			{
				fTextArea = new JTextArea();
				((JTextArea)fTextArea).setLineWrap(true);
				((JTextArea)fTextArea).setWrapStyleWord(true);
				fTextArea.setMargin(new Insets(1, 2, 1, 2));
				fTextArea.setBounds(0,0,0,0);
			}
			editor = fTextArea;
		}
		else if (cellType == 5)
		{
			// One combo box is shared by every cell of type 5; other cell types get null.
			if (fChoice == null)
			{
				fChoice = new JComboBox();
				fChoiceItems = getCellItems(col, row);
				if (fChoiceItems != null && fChoiceItems.length > 0)
				{
					for (int i = 0; i < fChoiceItems.length; i++)
					{
						fChoice.addItem(fChoiceItems[i]);
					}
				}
				fChoice.setBounds(0,0,0,0);
				fChoice.setOpaque(true);
			}
			else
			{
				String[] choiceItems = getCellItems(col, row);
				// Items are reloaded only when getCellItems returns a different array reference;
				// an array changed in place keeps the old items.
				if (fChoiceItems != choiceItems)
				{
					fChoiceItems = choiceItems;
					fChoice.removeAllItems();
					if (fChoiceItems != null && fChoiceItems.length > 0)
					{
						for (int i = 0; i < fChoiceItems.length; i++)
						{
							fChoice.addItem(fChoiceItems[i]);
						}
					}
				}
			}
			editor = fChoice;
		}
		return editor;
	}

	/**
	 * Start editing the cell at row, col. An editor is popped up over the cell
	 * to edit.
	 *
	 * @param col	 the column for the cell to edit
	 * @param row	 the row for the cell to edit
	 */
	public void startEdit(int col, int row)
	{
		revealCell(col, row);
		fEditCell = new Point(col, row);
		fAnchorCell = null;
		GridAttributes attr = getCellAttributes(col, row);
		Rectangle rect = cellToRect(fEditCell);
		rect.translate(-fScrollOffset.x, -fScrollOffset.y);
		// on UNIX the editor gets at least 14 pixels more than the attribute height
		if (fPlatform == UNIX)
		{
			if (rect.height < (attr.getHeight() + 14))
			{
				// This sets the height to exactly attr height + 14, e.g. 16 + 14 = 30 when the
				// cell is 20 high.
				rect.height += ((attr.getHeight() + 14) - rect.height);
			}
		}
		fEditor = createEditor(col, row);
		fEditor.addKeyListener(this);
		fEditor.setFont(attr.getFont());
		int preferredHeight;
		if (fEditor instanceof JTextComponent)
		{
			// A text editor is at least the cell height minus the grid line, so it fills the cell.
			preferredHeight = Math.max(fEditor.getPreferredSize().height, rect.height - 1);
		}
		else
		{
			preferredHeight = fEditor.getPreferredSize().height;
		}
		fEditor.setBounds(
				rect.x + getBorderInsets().left,
				rect.y + getBorderInsets().top + (rect.height - 1 - preferredHeight) / 2,
				rect.width - 1,
				preferredHeight);
		// The cell text is copied into a new String before it goes to the editor.
		setEditorText(new String(getCellText(col, row)));
		add(fEditor);
		fEditor.layout();
		fEditor.setVisible(true);
		fEditor.paintImmediately(0, 0, fEditor.getSize().width, fEditor.getSize().height);
		fEditor.requestFocus();
		// The focus listener is added only after the focus request.
		fEditor.addFocusListener(this);
		processGridEvent(new GridEvent(this, 1004, 0, fEditCell.x, fEditCell.y));
	}

	/**
	 * Handles the grid or its editor gaining the focus. When the focus moves
	 * to another grid, the editing in the previously focused grid is ended.
	 */
	public void focusGained(FocusEvent fe)
	{
		JGridPanel currentFocusGrid = null;
		if (fe.getSource() instanceof JGridPanel) // we are really a grid
		{
			currentFocusGrid = (JGridPanel)fe.getSource();
		}
		else // we are really an editor
		{
			// An editor's parent is assumed to be a JGridPanel, since startEdit adds it to the
			// grid.
			currentFocusGrid = (JGridPanel)((JComponent)fe.getSource()).getParent();
		}
		// fPreviousFocusGrid is static, so only one grid across all instances can hold an edit
		// after a focus change.
		if (fPreviousFocusGrid != currentFocusGrid)
		{
			if (fPreviousFocusGrid != null &&
				fPreviousFocusGrid.fEditCell != null)
			{
				fPreviousFocusGrid.endEdit(true);
			}
			fPreviousFocusGrid = currentFocusGrid;
			// request the focus again for the editor
			if (! (fe.getSource() instanceof JGridPanel))
			{
				((Component)fe.getSource()).requestFocus();
			}
		}
	}

	/**
	 * Handles this component losing the focus.
	 */
	public void focusLost(FocusEvent fe)
	{
		return;
	}

	/**
	 * End the editing of the current cell. When committing, the entered text
	 * is validated and copied to the cell. The keyboard focus moves back to
	 * the grid.
	 *
	 * @param commit  whether to commit the edited text to the cell
	 */
	public synchronized boolean endEdit(boolean commit)
	{
		// The edited cell is captured first because fEditCell is cleared below; this method
		// expects an edit in progress.
		Point editCell = fEditCell;
		Object cellValue = null;
		String editText = getEditorText();
		
		if (commit)
		{
			// Validation runs before any state changes, so a rejected commit returns false with
			// the editor still open and the cell unchanged.
			if (!validate(editText, editCell))
			{
				return false;
			}
		}
		fEditCell = null;
		fEditor.removeKeyListener(this);
		setEditorText("");
		fEditor.removeFocusListener(this);
		remove(fEditor);
		requestFocus();
		fEditor.setVisible(false);
		fEditor.setBounds(-1000, 0,0,0);
		
		if (commit)
		{
			// Walks the first coordinate back to the nearest non-empty cell, stopping at 1. With x
			// = 5, cells 4 and 3 empty and 2 filled, spanCol1 becomes 2; with x = 2 it becomes 1.
			int spanCol1 = editCell.x;
			int spanCol2;
			if (spanCol1 > 1)
			{
				while (--spanCol1 > 1)
				{
					if (!getCellText(spanCol1, editCell.y).equals(""))
					{
						break;
					}
				}
			}
			// The span is measured before the new text is set, so cells the old text ran into are
			// still repainted when the new text is shorter.
			spanCol2 = getSpanColumns(spanCol1, editCell.y);

			boolean selected = isCellSelected(editCell.x, editCell.y);
			if (selected)
			{
				// The text is set while the cell is unselected, and the selection is restored
				// afterwards.
				deselectCell(editCell.x, editCell.y, true);
			}
			setCellText(editCell.x, editCell.y, editText, false);
			if (selected)
			{
				selectCell(editCell.x, editCell.y, false);
			}

			spanCol1 = editCell.x;
			if (spanCol1 > 1)
			{
				while (--spanCol1 > 1)
				{
					if (!getCellText(spanCol1, editCell.y).equals(""))
					{
						break;
					}
				}
			}
			// Keeps the wider of the old and new spans.
			spanCol2 = Math.max(spanCol2, getSpanColumns(spanCol1, editCell.y));
			int cellSpan = getSpanColumns(editCell.x, editCell.y);
			int repaintCol1 = editCell.x;
			int repaintCol2 = editCell.x + cellSpan - 1;
			// The repaint range widens to the span's start only when its justification has the
			// 0x200 bit set. With spanCol1 = 2 and spanCol2 = 4 this repaints 2 through 5.
			if (spanCol2 > 1 && ((getCellAttributes(spanCol1, editCell.y).getJustification() & 0x200) != 0))
			{
				repaintCol1 = spanCol1;
				repaintCol2 = Math.max(repaintCol2, spanCol1 + spanCol2 - 1);
			}
			for (int col = repaintCol1; col <= repaintCol2; col++)
			{
				repaintCell(new Point(col, editCell.y));
			}
			processGridEvent(new GridEvent(this, 1005, 0, editCell.x, editCell.y));
		}
		else
		{
			processGridEvent(new GridEvent(this, 1006, 0, editCell.x, editCell.y));
			repaintCell(editCell);
		}
		return true;
	}

	public boolean validate(String text, Point cell)
	{
		return true;
	}

	private Insets getBorderInsets()
	{
		if (getBorder() != null)
		{
			return getBorder().getBorderInsets(this);
		}
		return new Insets(0,0,0,0);
	}

	private Border getHeaderBorder(Color c)
	{
		return BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.black, c.brighter(), Color.black, c.darker());
	}

	private Border getSortedHeaderBorder(Color c)
	{
		return BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, c.brighter(), c.darker(), Color.black);
	}

	/**
	 * Draw the top-left empty cell.
	 *
	 * @param g		the Graphics to draw to
	 * @param rect	the rectangle to draw to, in Grid co-ordinates
	 */
	public void drawIntersection(Graphics g, Rectangle rect)
	{
		g.setClip(rect.x, rect.y, rect.width, rect.height);
		// The top-left corner uses the attributes of column header 0.
		GridAttributes attr = getColHeaderAttributes(0);
		if (!isEnabled())
		{
			g.setColor(Color.lightGray);
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
			g.setColor(Color.darkGray);
		}
		else
		{
			g.setColor(attr.getBackColor());
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
			getHeaderBorder(attr.getBackColor()).paintBorder(this, g, rect.x, rect.y, rect.width, rect.height);
			g.setColor(Color.black);
		}
	}

	/**
	 * Draw the column header for the specified column.
	 *
	 * @param g		the Graphics to draw to
	 * @param col	the column number for the column header to draw
	 * @param rect	the rectangle to draw to, in Grid co-ordinates
	 */
	public void drawHeaderCol(Graphics g, int col, Rectangle rect)
	{

		Rectangle grClipBounds = null;
		// While printing, the page rectangle replaces the Graphics clip, and the clip is restored
		// from it at the end.
		if (fInGridPrinter && fPrintPageRect != null)
		{
			grClipBounds = fPrintPageRect;
		}
		else
		{
			grClipBounds = g.getClipBounds();
		}
		
		Rectangle intersection = rect.intersection(grClipBounds);
		g.setClip(intersection.x, intersection.y, intersection.width, intersection.height);
		GridAttributes attr = getColHeaderAttributes(col);
		if (!isEnabled())
		{
			g.setColor(Color.lightGray);
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
			g.setColor(Color.darkGray);
			g.drawRect(rect.x - 1, rect.y - 1, rect.width, rect.height);
			g.setColor(Color.white);
		}
		else if (fSortColumn != 0 && col == fSortColumn)
		{
			g.setColor(attr.getBackColor().darker());
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
			g.setColor(attr.getBackColor().darker().darker());
			// The border starts one pixel left so adjacent headers share an edge.
			getSortedHeaderBorder(attr.getBackColor()).paintBorder(this, g, rect.x - 1, rect.y, rect.width + 1, rect.height);
			g.setColor(Color.white);
		}
		else
		{
			g.setColor(attr.getBackColor());
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
			getHeaderBorder(attr.getBackColor()).paintBorder(this, g, rect.x - 1, rect.y, rect.width + 1, rect.height);
			g.setColor(Color.black);
			g.setColor(attr.getTextColor());
		}
		// r is shrunk in place by the border and the cell inset, so the caller's rectangle is
		// changed.
		rect.grow(-1, -1);
		intersection = rect.intersection(grClipBounds);
		g.setClip(intersection.x, intersection.y, intersection.width, intersection.height);
		rect.grow(-fCellInset.x, -fCellInset.y);

		g.setFont(attr.getFont());
		GridUtils.drawString(g, getColHeaderText(col), rect, attr.getJustification(), attr.getFontMetrics(), false);
		g.setClip(grClipBounds.x, grClipBounds.y, grClipBounds.width, grClipBounds.height);
	}

	/**
	 * Draw the row header for the specified row.
	 *
	 * @param g		the Graphics to draw to
	 * @param row	the row number for the row header to draw
	 * @param rect	the rectangle to draw to, in Grid co-ordinates
	 */
	public void drawHeaderRow(Graphics g, int row, Rectangle rect)
	{

		Rectangle grClipBounds = null;
		if (fInGridPrinter && fPrintPageRect != null)
		{
			grClipBounds = fPrintPageRect;
		}
		else
		{
			grClipBounds = g.getClipBounds();
		}

		Rectangle intersection = rect.intersection(grClipBounds);
		g.setClip(intersection.x, intersection.y, intersection.width, intersection.height);
		GridAttributes attr = getRowHeaderAttributes(row);
		if (!isEnabled())
		{
			g.setColor(Color.lightGray);
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
			g.setColor(Color.darkGray);
			g.drawRect(rect.x - 1, rect.y - 1, rect.width, rect.height);
			g.setColor(Color.white);
		}
		else
		{
			g.setColor(attr.getBackColor());
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
			// The border starts one pixel higher so adjacent row headers share an edge.
			getHeaderBorder(attr.getBackColor()).paintBorder(this, g, rect.x, rect.y - 1, rect.width, rect.height + 1);
			g.setColor(Color.black);
			g.setColor(attr.getTextColor());
		}
		rect.grow(-1, -1);
		intersection = rect.intersection(grClipBounds);
		g.setClip(intersection.x, intersection.y, intersection.width, intersection.height);
		rect.grow(-fCellInset.x, -fCellInset.y);

		g.setFont(attr.getFont());
		GridUtils.drawString(g, getRowHeaderText(row), rect, attr.getJustification(), attr.getFontMetrics(), false);
		g.setClip(grClipBounds.x, grClipBounds.y, grClipBounds.width, grClipBounds.height);
	}

	/**
	 * Draw the specified cell.
	 *
	 * @param g		   the Graphics to draw to
	 * @param cell	   the row and column for the cell to draw
	 * @param cellRect the rectangle to draw to, in Grid co-ordinates
	 * @param selected whether the cell is drawn as selected
	 */
	public void drawCell(Graphics g, Point cell, Rectangle cellRect, boolean selected)
	{

		Rectangle grClipBounds = null;
		if (fInGridPrinter && fPrintPageRect != null)
		{
			grClipBounds = fPrintPageRect;
		}
		else
		{
			grClipBounds = g.getClipBounds();
		}

		Rectangle intersection = cellRect.intersection(grClipBounds);
		g.setClip(intersection.x, intersection.y,
			intersection.width, intersection.height);
		GridAttributes attr = getCellAttributes(cell.x, cell.y);
		g.setColor(Color.black);
		if (selected && isEnabled())
		{
			g.setColor(getHighlightColor());
		}
		else if (fSortColumn != 0 && cell.x == fSortColumn && fSortColumnColor != null)
		{
			g.setColor(fSortColumnColor);
		}
		else
		{
			g.setColor(attr.getBackColor());
		}
		g.fillRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
		// Text is not drawn under an open editor.
		if ((fEditCell == null) || (!cell.equals(fEditCell)))
		{
			cellRect.grow(0, 0);
			intersection = cellRect.intersection(grClipBounds);
			g.setClip(intersection.x, intersection.y,
				intersection.width, intersection.height);
			String text = getCellText(cell.x, cell.y);
			// Image cells are drawn without the cell inset.
			if (attr.getCellType() == 6)
			{
				Object cellData = getCellData(cell.x, cell.y);
				if (cellData != null && cellData instanceof Image)
				{
					drawCellImage(g, (Image)cellData, cell, cellRect);
				}
			}
			else
			{
				cellRect.grow(-fCellInset.x, -fCellInset.y);
				
				if (!text.equals(""))
				{
					if (selected && isEnabled())
						g.setColor(getHighlightTextColor());
					else
						g.setColor(isEnabled() ? attr.getTextColor() : Color.lightGray);

					g.setFont(attr.getFont());
					// Types 3 and 4 draw the text from getDisplayText instead of the cell text.
					boolean isPasswordField = (attr.getCellType() == 3)
							|| (attr.getCellType() == 4);
					if (isPasswordField)
						text = getDisplayText(text);
					GridUtils.drawString(g, text, cellRect,
						attr.getJustification(), attr.getFontMetrics(),
						isPasswordField);
				}
				// The inset is undone so the grid lines fall on the full cell edges.
				cellRect.grow(fCellInset.x, fCellInset.y);
			}
		}
		g.setClip(grClipBounds.x, grClipBounds.y, grClipBounds.width, grClipBounds.height);
		g.setColor(fLineColor);
		// Each cell draws only its right and bottom lines; the neighbours supply the rest.
		if (isColLines())
		{
			g.drawLine(cellRect.x + cellRect.width - 1,
				cellRect.y,
				cellRect.x + cellRect.width - 1,
				cellRect.y + cellRect.height - 1);
		}
		if (isRowLines())
		{
			g.drawLine(cellRect.x,
				cellRect.y + cellRect.height - 1,
				cellRect.x + cellRect.width - 1,
				cellRect.y + cellRect.height - 1);
		}
		if (attr != getGridAttributes())
		{
		}
	}

	public void drawCellImage(Graphics g, Image img, Point cell, Rectangle cellRect)
	{
		g.drawImage(img, cellRect.x, cellRect.y, this);
	}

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
		fCellAttributes.set(-1, row, attrs);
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
		fCellAttributes.set(col, -1, attrs);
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
			return "Col: "+aCol;
		return str != null ? str : "";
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
			return "Row: "+aRow;
		return str != null ? str : "";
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
			return "Col: "+aCol+", Row: "+aRow;
		return str != null ? str : "";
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
				return new Point((adjrow / fNumRows) + 1, (adjrow % fNumRows) + 1);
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
				return new Point((adjrow / fNumRows) + 1, (adjrow % fNumRows) + 1);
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
				for (int y = 1;y <= getNumRows();y++)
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
					doSetColWidth(i,DEF_COL_WIDTH,false,false,false);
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
					doSetColWidth(i,DEF_COL_WIDTH,false,false,false);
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
			for(int i = 1; i <= fNumCols; i++)
				if(aTokenStream.hasMoreTokens())
					setMinColWidth(i,Integer.parseInt(aTokenStream.nextToken()));
				else
					setMinColWidth(i,MIN_COL_WIDTH);
		}
	}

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
	    fCellAttributes.set(x, y, attributes);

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
	    fCellAttributes.set(col, 0, attributes);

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
	    fCellAttributes.set(0, row, attributes);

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

	    if (!e.isConsumed())
		{
		    switch (e.getID())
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
                        Shape clip=g.getClip();

			Rectangle xywh=new Rectangle(fGridRect.x-this.getBorderInsets().left, fGridRect.y-this.getBorderInsets().top, fGridRect.width+this.getBorderInsets().left, fGridRect.height+this.getBorderInsets().top);

			// The offscreen image spans from the component origin to the far edge of the grid.
			// When that size changes, it is rebuilt and fully repainted. Otherwise only r is
			// repainted into it.
			if (fOffscreen == null || fGridRect.x+fGridRect.width != fOffscreen.getWidth(this) || fGridRect.y+fGridRect.height != fOffscreen.getHeight(this))
			{
				boolean oldJdk = (fVersion.compareTo("1.2") < 0);

			    fOffscreen=createImage(fGridRect.x+fGridRect.width, fGridRect.y+fGridRect.height);
			    final Graphics graphics = fOffscreen.getGraphics();
			    doPaint(graphics, xywh);
			    graphics.dispose();

				if (!oldJdk)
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
	boolean oldJdk = (fVersion.compareTo("1.2") < 0);

	if (fOffscreen == null || fGridRect.x+fGridRect.width != fOffscreen.getWidth(this) || fGridRect.y+fGridRect.height != fOffscreen.getHeight(this))
	    {
		fOffscreen=createImage(fGridRect.x+fGridRect.width, fGridRect.y+fGridRect.height);

		if (fOffscreen != null)
		{
		    final Graphics graphics = fOffscreen.getGraphics();
		    doPaint(graphics, xywh);
		    graphics.dispose();
		}

	        if (!oldJdk)
		    fOffscreen2=createImage(fGridRect.x+fGridRect.width, fGridRect.y+fGridRect.height);
	    }
	if (scrollBy != null)
	    {
		if (!oldJdk && scroll != null)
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
						fHSB.setValue(hdrRect.x + hdrRect.width - (visRect.x + visRect.width));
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
					int firstCol = xToCol(visRect.x+1);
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
		// The +1 lands inside the first row and column rather than on their edge.
		int firstRow = yToRow(visRect.y+1);
		int lastRow = yToRow(visRect.y + visRect.height);
		// A row of 0 from yToRow is taken as the last row.
		if (lastRow == 0)
			lastRow = fNumRows;
		int firstCol = xToCol(visRect.x+1);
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
		// Row 0 is the column header row; its height comes from the wrapped header texts, each
		// measured with its own header's attributes.
		if (row == 0)
		{
			for (int col = 1; col <= getNumCols(); ++col)
			{
				String txt = getColHeaderText(col);
				ga = getColHeaderAttributes(col);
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
				fResizingHeader = RESIZING_COL_HEADER;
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
					fResizingHeader = RESIZING_ROW_HEADER;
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
				fResizingHeader = RESIZING_ROW_HEADER;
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
					fResizingHeader = RESIZING_COL_HEADER;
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
		return (    (fPlatform == MAC && e.isMetaDown())
				 || (fPlatform != MAC && e.isControlDown())
			   );
	}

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
                    if(fResizingHeader == RESIZING_COL_HEADER) {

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
                        if(fResizingHeader == RESIZING_ROW_HEADER) {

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
               fResizingColumn <= lastCol && isColSelected(fResizingColumn)) {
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
                   fResizingRow <= lastRow && isRowSelected(fResizingRow)) {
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
                    if(fResizingHeader == RESIZING_ROW_HEADER) {

                        //
                        // Row header is being resized.
                        //
                        drawColResizer(fOldPoint.x, fOldPoint.y);
                        // Either header is kept at least 10 pixels.
                        int newSize = Math.max(x + fOffset, 10);
                        setRowHeaderWidth(newSize);
                    } else {
                        if(fResizingHeader == RESIZING_COL_HEADER) {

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
            fVScrollbar.paintImmediately(0, 0, fVScrollbar.getSize().width,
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
            fHScrollbar.paintImmediately(0, 0, fHScrollbar.getSize().width,
                                         fHScrollbar.getSize().height);
        }
    }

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
			fVScrollbarWidth = fVScrollbar.getPreferredSize().width;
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
			fHScrollbarHeight = fHScrollbar.getPreferredSize().height;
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
            fVScrollbarWidth = fVScrollbar.getPreferredSize().width;
        }

		// Show or remove existing scrollbars when their need changed or the policy requires it.
		if (fHScrollbar != null && (oldneedh != fNeedHScrollbar || 
				fHScrollbarDisplayPolicy == 2)) {
			if (fNeedHScrollbar) {
				fHScrollbar.setVisible(true);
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
				fVScrollbar.setVisible(fNeedVScrollbar);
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
			fHScrollbar.setBounds(getBorderInsets().left, 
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
			fVScrollbar.setBounds(Math.max(0, 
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
						getBorderInsets().right),
				Math.max(0, h - fHScrollbarHeight - 
						getBorderInsets().top - 
						getBorderInsets().bottom));
		
		// Make sure we still have fake versions of the scrollbars when the
		// real ones are absent.
		if (fVSB == null && fVScrollbar == null)
			fVSB = new GridSB(JScrollBar.VERTICAL);
		// fVSB and fHSB are never left null here. A GridSB object takes the place of a missing
		// bar, so code such as setHPageIncrement can call getValue without a check.
		if (fHSB == null && fHScrollbar == null)
			fHSB = new GridSB(JScrollBar.HORIZONTAL);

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
			if (x >= trect.x - 3 && x < trect.x)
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
			if (y >= trect.y - 3 && y < trect.y)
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
		fFlags = val ? fFlags | flagmask : fFlags & ~flagmask;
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
		
		fGridWidths.setItemCount(newcols, DEF_COL_WIDTH);
		
		fMinColWidths.setItemCount(newcols, MIN_COL_WIDTH);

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
