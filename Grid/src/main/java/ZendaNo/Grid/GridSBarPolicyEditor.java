package ZendaNo.Grid;

import java.beans.PropertyEditorSupport;

/**
 * Property editor for JGridPanel's HScrollbarDisplayPolicy and VScrollbarDisplayPolicy: 0 the bar
 * is always shown, 1 shown when needed, 2 never shown.
 */
public class GridSBarPolicyEditor extends PropertyEditorSupport
{
    private static final String[] TAGS = { "Always", "As needed", "Never" };

    public String[] getTags() { return TAGS.clone(); }

    public String getAsText()
    {
	int i = ((Integer) getValue()).intValue();
	return (i >= 0 && i < TAGS.length) ? TAGS[i] : String.valueOf(i);
    }

    public void setAsText(String text)
    {
	for (int i = 0; i < TAGS.length; i++)
	    if (TAGS[i].equals(text))
	    {
		setValue(Integer.valueOf(i));
		return;
	    }
	throw new IllegalArgumentException("illegal scrollbar display policy: " + text);
    }

    public String getJavaInitializationString() { return String.valueOf(getValue()); }
}
