package ZendaNo.Grid;

import java.io.Serializable;

/**
 * An int value per item, counted from 0: the column widths, minimum widths, row heights and the
 * per-cell selection flags of a JGridPanel. Reading an item outside the vector gives 0, and
 * setting one is ignored.
 */
class RunVector implements Serializable
{
    static final long serialVersionUID = 1L;

    private int[] fItems;

    public RunVector(int count, int value)
    {
	fItems = new int[0];
	setItemCount(count, value);
    }

    public int getItemCount()
    {
	return fItems.length;
    }

    // Keeps the first items and gives every added item the value.
    public void setItemCount(int count, int value)
    {
	int[] items = new int[Math.max(count, 0)];
	for (int i = 0; i < items.length; i++)
	    items[i] = (i < fItems.length) ? fItems[i] : value;
	fItems = items;
    }

    public int getValue(int item)
    {
	return (item >= 0 && item < fItems.length) ? fItems[item] : 0;
    }

    public void setItemValue(int item, int value)
    {
	if (item >= 0 && item < fItems.length)
	    fItems[item] = value;
    }

    public void setItemValues(int value)
    {
	for (int i = 0; i < fItems.length; i++)
	    fItems[i] = value;
    }

    // Sets count items from start, step items apart: one row of the column-major selection flags.
    public void setEveryNItems(int start, int step, int count, int value)
    {
	for (int i = 0; i < count; i++)
	    setItemValue(start + i * step, value);
    }

    // The sum of items 0..item.
    public int getCumItemValue(int item)
    {
	int sum = 0;
	for (int i = 0; i <= item && i < fItems.length; i++)
	    sum += fItems[i];
	return sum;
    }

    // The sum of all items.
    public int getCumItemValues()
    {
	return getCumItemValue(fItems.length - 1);
    }

    /**
     * Returns the item, counted from 1, whose span holds pos when the items are laid end to end:
     * with widths 30 and 40, positions 1..30 give 1 and 31..70 give 2. Past the end gives 0.
     */
    public int findItemContains(int pos)
    {
	int sum = 0;
	for (int i = 0; i < fItems.length; i++)
	{
	    sum += fItems[i];
	    if (pos <= sum)
		return i + 1;
	}
	return 0;
    }

    public int findValueFirstItem(int value)
    {
	for (int i = 0; i < fItems.length; i++)
	    if (fItems[i] == value)
		return i;
	return -1;
    }

    public int findValueLastItem(int value)
    {
	for (int i = fItems.length - 1; i >= 0; i--)
	    if (fItems[i] == value)
		return i;
	return -1;
    }
}
