package ZendaNo.Grid;

import java.awt.Adjustable;
import java.awt.event.AdjustmentListener;
import java.io.Serializable;

/**
 * Keeps the values of a scrollbar that is not shown, so that the grid scrolls by keys and by
 * revealCell as it does with a visible one. The value stays within minimum and maximum less the
 * visible amount, as in a JScrollBar.
 */
class GridSB implements Adjustable, Serializable
{
    static final long serialVersionUID = 1L;

    private int fOrientation;
    private int fValue = 0;
    private int fMinimum = 0;
    private int fMaximum = 0;
    private int fVisibleAmount = 0;
    private int fUnitIncrement = 1;
    private int fBlockIncrement = 10;

    public GridSB(int orientation)
    {
	fOrientation = orientation;
    }

    public int getOrientation() { return fOrientation; }

    public int getValue() { return fValue; }

    public void setValue(int v)
    {
	fValue = Math.max(fMinimum, Math.min(v, fMaximum - fVisibleAmount));
    }

    public int getMinimum() { return fMinimum; }

    public void setMinimum(int min) { fMinimum = min; setValue(fValue); }

    public int getMaximum() { return fMaximum; }

    public void setMaximum(int max) { fMaximum = max; setValue(fValue); }

    public int getVisibleAmount() { return fVisibleAmount; }

    public void setVisibleAmount(int v) { fVisibleAmount = v; setValue(fValue); }

    public int getUnitIncrement() { return fUnitIncrement; }

    public void setUnitIncrement(int u) { fUnitIncrement = u; }

    public int getBlockIncrement() { return fBlockIncrement; }

    public void setBlockIncrement(int b) { fBlockIncrement = b; }

    // Nothing is shown, so no one moves it but the grid itself.
    public void addAdjustmentListener(AdjustmentListener l) { }

    public void removeAdjustmentListener(AdjustmentListener l) { }
}
