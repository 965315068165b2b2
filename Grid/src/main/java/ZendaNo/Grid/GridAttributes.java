package ZendaNo.Grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * How a cell, a row, a column, a header or the whole grid is drawn: font, text and back colour,
 * justification and cell type. A null font or colour and a 0 justification or cell type mean
 * "not set", so that getCompositeAttributes keeps the value beneath.
 *
 * Justification bits: 1 left, 2 centre, 4 right; 0x200 lets text run into empty cells to the
 * right; 0x800 wraps text over several lines.
 * Cell types: 1 text, 2 edited in a text area, 3 URL, 4 mail address ("Name<address>" shows
 * Name), 5 edited in a choice of getItems(), 6 image held as the cell data.
 */
public class GridAttributes implements Cloneable, Serializable
{
    static final long serialVersionUID = 1L;

    // Component that measures the font
    Component fComponent;
    Font fFont;
    transient FontMetrics fFontMetrics;

    private Color fTextColor;
    private Color fBackColor;
    private int fJustification;
    private int fCellType;
    private String[] fItems;

    public GridAttributes(Component component, Font font, Color textColor, Color backColor, int justification)
    {
	this(component, font, textColor, backColor, justification, 0);
    }

    public GridAttributes(Component component, Font font, Color textColor, Color backColor,
			  int justification, int cellType)
    {
	fComponent = component;
	fTextColor = textColor;
	fBackColor = backColor;
	fJustification = justification;
	fCellType = cellType;
	setFont(font);
    }

    public Font getFont() { return fFont; }

    public void setFont(Font font)
    {
	fFont = font;
	fFontMetrics = null;
    }

    // Measured on first use, and again after setFont or deserialization.
    public FontMetrics getFontMetrics()
    {
	if (fFontMetrics == null && fFont != null && fComponent != null)
	    fFontMetrics = fComponent.getFontMetrics(fFont);
	return fFontMetrics;
    }

    // The height of a line of text; 0 without a font.
    public int getHeight()
    {
	FontMetrics fm = getFontMetrics();
	return (fm != null) ? fm.getHeight() : 0;
    }

    public Color getTextColor() { return fTextColor; }

    public void setTextColor(Color c) { fTextColor = c; }

    public Color getBackColor() { return fBackColor; }

    public void setBackColor(Color c) { fBackColor = c; }

    public int getJustification() { return fJustification; }

    public void setJustification(int justification) { fJustification = justification; }

    public int getCellType() { return fCellType; }

    public void setCellType(int cellType) { fCellType = cellType; }

    // The choices of a type 5 cell.
    public String[] getItems() { return fItems; }

    public void setItems(String[] items) { fItems = items; }

    private transient Font fOldFont;
    private transient Color fOldColor;

    // Sets the font and text colour on g until endDrawing puts g's own back.
    public void beginDrawing(Graphics g)
    {
	fOldFont = g.getFont();
	fOldColor = g.getColor();
	if (fFont != null)
	    g.setFont(fFont);
	if (fTextColor != null)
	    g.setColor(fTextColor);
    }

    public void endDrawing(Graphics g)
    {
	if (fOldFont != null)
	    g.setFont(fOldFont);
	if (fOldColor != null)
	    g.setColor(fOldColor);
    }

    public Object clone()
    {
	try {
	    return super.clone();
	}
	catch (CloneNotSupportedException e) {
	    throw new InternalError(e.toString());
	}
    }

    /**
     * These attributes overridden by the values that a, b and c set, in that order, so that c
     * wins. Null arguments are skipped; with all three null this object itself comes back.
     */
    public GridAttributes getCompositeAttributes(GridAttributes a, GridAttributes b, GridAttributes c)
    {
	if (a == null && b == null && c == null)
	    return this;
	GridAttributes comp = (GridAttributes) clone();
	GridAttributes[] over = { a, b, c };
	for (int i = 0; i < over.length; i++)
	{
	    GridAttributes o = over[i];
	    if (o == null)
		continue;
	    if (o.fFont != null)
		comp.setFont(o.fFont);
	    if (o.fTextColor != null)
		comp.fTextColor = o.fTextColor;
	    if (o.fBackColor != null)
		comp.fBackColor = o.fBackColor;
	    if (o.fJustification != 0)
		comp.fJustification = o.fJustification;
	    if (o.fCellType != 0)
		comp.fCellType = o.fCellType;
	    if (o.fItems != null)
		comp.fItems = o.fItems;
	}
	return comp;
    }
}
