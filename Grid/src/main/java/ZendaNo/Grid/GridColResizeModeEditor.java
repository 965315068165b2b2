package ZendaNo.Grid;

import java.beans.PropertyEditorSupport;

/**
 * Property editor for JGridPanel's colResizeMode, which setColWidth reads when the total width is
 * kept: 1 the next column takes the change, 2 the last column takes it, 3 it is spread over the
 * other columns by their ratios.
 */
public class GridColResizeModeEditor extends PropertyEditorSupport
{
    private static final String[] TAGS = { "Next column", "Last column", "Spread by ratios" };

    public String[] getTags() { return TAGS.clone(); }

    public String getAsText()
    {
	int i = ((Integer) getValue()).intValue();
	return (i >= 1 && i <= TAGS.length) ? TAGS[i - 1] : String.valueOf(i);
    }

    public void setAsText(String text)
    {
	for (int i = 0; i < TAGS.length; i++)
	    if (TAGS[i].equals(text))
	    {
		setValue(Integer.valueOf(i + 1));
		return;
	    }
	throw new IllegalArgumentException("illegal column resize mode: " + text);
    }

    public String getJavaInitializationString() { return String.valueOf(getValue()); }
}
