package ZendaNo.Grid;

import com.sun.java.swing.BorderFactory;
import com.sun.java.swing.JComboBox;
import com.sun.java.swing.JComponent;
import com.sun.java.swing.JPanel;
import com.sun.java.swing.JTextArea;
import com.sun.java.swing.border.BevelBorder;
import com.sun.java.swing.border.Border;
import com.sun.java.swing.text.JTextComponent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.net.URL;
import java.util.Vector;

public class JGridPanel extends JPanel
		implements GridPanelInterface, AdjustmentListener, KeyListener, FocusListener, Serializable
{
	/**
	 * startEdit compares this with 3 to enlarge the editor.
	 */
	private static int fPlatform = 0;

	private Point fScrollOffset;
	private Point fCellInset;

	/**
	 * 0 means no sorted column.
	 */
	private transient int fSortColumn = 0;
	private Color fSortColumnColor = null;
	private Color fLineColor = null;

	/**
	 * Holds row in x and column in y, matching the argument order of startEdit; null when no cell
	 * is being edited.
	 */
	private transient Point fEditCell = null;
	private transient Point fAnchorCell = null;

	private transient JComponent fEditor = null;
	private transient Vector fGridListeners = null;
	private transient JTextComponent fTextArea = null;

	private transient JComboBox fChoice = null;
	private transient String[] fChoiceItems = null;

	transient boolean fInGridPrinter = false;
	transient Rectangle fPrintPageRect = null;

	private static JGridPanel fPreviousFocusGrid = null;


	/**
	 * Handle a click on a mail link by showing a "mailto:" document for the
	 * cell's address.
	 *
	 * @param evt	 the event the caused the click
	 * @param row	 the row number for the click
	 * @param col	 the column number for the click
	 */
	public boolean handleMailClick(MouseEvent evt, int row, int col)
	{
		try
		{
			String mail = getURLText(getCellText(row, col));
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
	 * @param row	 the row number for the click
	 * @param col	 the column number for the click
	 */
	public boolean handleCellClick(MouseEvent evt, int row, int col)
	{
		boolean handled = false;
		if (evt.getClickCount() == 1)
		{
			// Every single click fires 1001, including clicks on headers at row or column 0.
			processGridEvent(new GridEvent(this, 1001, evt.getModifiers(), row, col));
			// Link and mail handling apply only to body cells.
			if (row > 0 && col > 0)
			{
				if (isURL(row, col))
				{
					handled = handleURLClick(evt, row, col);
				}
				else if (isMail(row, col))
				{
					handled = handleMailClick(evt, row, col);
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
	 * @param row	 the row number for the click
	 * @param col	 the column number for the click
	 */
	public boolean handleDoubleClick(MouseEvent evt, int row, int col)
	{
		processGridEvent(new GridEvent(this, 1002, evt.getModifiers(), row, col));
		// 1002 fires for every double click, but editing starts only on an editable body cell.
		if ((row > 0 && col > 0) && canEditCell(row, col))
		{
			if (handleEditClick(evt, row, col))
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
	 * @param row	 the row number for the click
	 * @param col	 the column number for the click
	 */
	public boolean handleEditClick(MouseEvent evt, int row, int col)
	{
		// Clicking another cell while editing only ends the edit; false is returned whether or not
		// the commit passed.
		if (fEditCell != null && (row != fEditCell.x || col != fEditCell.y))
		{
			if (!endEdit(true))
			{
				return false;
			}
			return false;
		}
		else if (isCellSelected(row, col) && canEditCell(row, col) && fEditCell == null)
		{
			startEdit(row, col);
			return true;
		}
		return false;
	}

	/**
	 * Create an editor for the cell specified. To support different types of
	 * cell editors, subclasses should override this method to create the
	 * appropriate editor depending on the cell type.
	 *
	 * @param row	 the row for the cell to edit
	 * @param col	 the column for the cell to edit
	 */
	public JComponent createEditor(int row, int col)
	{
		int cellType = getCellType(row, col);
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
				((Component)fTextArea).setBounds(0,0,0,0);
			}
			editor = fTextArea;
		}
		else if (cellType == 5)
		{
			// One combo box is shared by every cell of type 5; other cell types get null.
			if (fChoice == null)
			{
				fChoice = new JComboBox();
				fChoiceItems = getCellItems(row, col);
				if (fChoiceItems != null && fChoiceItems.length > 0)
				{
					for (int i = 0; i < fChoiceItems.length; i++)
					{
						fChoice.addItem(fChoiceItems[i]);
					}
				}
				((Component)fChoice).setBounds(0,0,0,0);
				fChoice.setOpaque(true);
			}
			else
			{
				String[] choiceItems = getCellItems(row, col);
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
	 * @param row	 the row for the cell to edit
	 * @param col	 the column for the cell to edit
	 */
	public void startEdit(int row, int col)
	{
		revealCell(row, col);
		fEditCell = new Point(row, col);
		fAnchorCell = null;
		GridAttributes attr = getCellAttributes(row, col);
		Rectangle rect = cellToRect(fEditCell);
		rect.translate(-fScrollOffset.x, -fScrollOffset.y);
		// on platform 3 the editor gets at least 14 pixels more than the attribute height
		if (fPlatform == 3)
		{
			if (rect.height < (attr.getHeight() + 14))
			{
				// This sets the height to exactly attr height + 14, e.g. 16 + 14 = 30 when the
				// cell is 20 high.
				rect.height += ((attr.getHeight() + 14) - rect.height);
			}
		}
		fEditor = createEditor(row, col);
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
		((Component)fEditor).setBounds(
				rect.x + getBorderInsets().left,
				rect.y + getBorderInsets().top + (rect.height - 1 - preferredHeight) / 2,
				rect.width - 1,
				preferredHeight);
		// The cell text is copied into a new String before it goes to the editor.
		setEditorText(new String(getCellText(row, col)));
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
		((Component)fEditor).setBounds(-1000, 0,0,0);
		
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
	 * @param r		the rectangle to draw to, in Grid co-ordinates
	 */
	public void drawIntersection(Graphics g, Rectangle r)
	{
		Rectangle rect = r;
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
	 * @param r		the rectangle to draw to, in Grid co-ordinates
	 */
	public void drawHeaderCol(Graphics g, int col, Rectangle r)
	{
		Rectangle rect = r;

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
	 * @param r		the rectangle to draw to, in Grid co-ordinates
	 */
	public void drawHeaderRow(Graphics g, int row, Rectangle r)
	{
		Rectangle rect = r;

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
	 * @param bounds   the rectangle to draw to, in Grid co-ordinates
	 * @param selected whether the cell is drawn as selected
	 */
	public void drawCell(Graphics g, Point cell, Rectangle bounds, boolean selected)
	{
		Rectangle cellRect = bounds;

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

}
