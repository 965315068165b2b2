package ZendaNo.Grid;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyEditorSupport;

/**
 * Property editor for JGridPanel's gridAttributes and headerAttributes. The text holds font; text
 * colour; back colour; justification; cell type. The font is as Font.decode reads it
 * ("Dialog-BOLD-12"), the colours as Color.decode reads them ("#FF0000"), the last two are
 * numbers, and an empty field is "not set", which the grid's setters leave as it is.
 */
public class GridAttributesEditor extends PropertyEditorSupport
{
    private static final String[] STYLES = { "PLAIN", "BOLD", "ITALIC", "BOLDITALIC" };

    public String getAsText()
    {
	GridAttributes a = (GridAttributes) getValue();
	if (a == null)
	    return null;
	return fontText(a.getFont()) + ";" + colorText(a.getTextColor()) + ";" + colorText(a.getBackColor())
	    + ";" + a.getJustification() + ";" + a.getCellType();
    }

    // Sets a new GridAttributes; the one held before is left unchanged.
    public void setAsText(String text)
    {
	String[] f = text.split(";", -1);
	if (f.length != 5)
	    throw new IllegalArgumentException("font;text colour;back colour;justification;cell type expected: " + text);
	// Color.decode and Integer.parseInt throw NumberFormatException, an IllegalArgumentException.
	setValue(new GridAttributes(null, f[0].isEmpty() ? null : Font.decode(f[0]),
				    f[1].isEmpty() ? null : Color.decode(f[1]),
				    f[2].isEmpty() ? null : Color.decode(f[2]),
				    f[3].isEmpty() ? 0 : Integer.parseInt(f[3]),
				    f[4].isEmpty() ? 0 : Integer.parseInt(f[4])));
    }

    public String getJavaInitializationString()
    {
	GridAttributes a = (GridAttributes) getValue();
	if (a == null)
	    return "null";
	return "new ZendaNo.Grid.GridAttributes(null, "
	    + (a.getFont() == null ? "null" : "java.awt.Font.decode(\"" + fontText(a.getFont()) + "\")") + ", "
	    + colorCode(a.getTextColor()) + ", " + colorCode(a.getBackColor()) + ", "
	    + a.getJustification() + ", " + a.getCellType() + ")";
    }

    private static String fontText(Font font)
    {
	return font == null ? "" : font.getName() + "-" + STYLES[font.getStyle() & 3] + "-" + font.getSize();
    }

    private static String colorText(Color c)
    {
	return c == null ? "" : String.format("#%06X", c.getRGB() & 0xFFFFFF);
    }

    private static String colorCode(Color c)
    {
	return c == null ? "null" : "java.awt.Color.decode(\"" + colorText(c) + "\")";
    }
}
