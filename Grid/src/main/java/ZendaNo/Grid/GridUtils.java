package ZendaNo.Grid;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Text drawing for the cells and headers of a JGridPanel.
 */
class GridUtils
{
    /**
     * Draws text in rect by the justification bits of GridAttributes: 1 left, 2 centre, 4 right,
     * and 0x800 to wrap it over lines from the top; otherwise one line, centred vertically. A
     * link (underline true) is underlined.
     */
    static void drawString(Graphics g, String text, Rectangle rect, int justification,
			   FontMetrics fm, boolean underline)
    {
	if (text == null || fm == null)
	    return;
	Vector lines = new Vector();
	int y;
	if ((justification & 0x800) != 0)
	{
	    lines = wrap(fm, text, rect.width);
	    y = rect.y + fm.getAscent();
	}
	else
	{
	    lines.addElement(text);
	    y = rect.y + (rect.height - fm.getHeight()) / 2 + fm.getAscent();
	}
	for (int i = 0; i < lines.size(); i++)
	{
	    String line = (String) lines.elementAt(i);
	    int w = fm.stringWidth(line);
	    int x = rect.x;
	    if ((justification & 4) != 0)
		x = rect.x + rect.width - w;
	    else if ((justification & 2) != 0)
		x = rect.x + (rect.width - w) / 2;
	    g.drawString(line, x, y);
	    if (underline)
		g.drawLine(x, y + 1, x + w, y + 1);
	    y += fm.getHeight();
	}
    }

    // The number of lines text takes when wrapped to width.
    static int getNumLines(FontMetrics fm, String text, int width)
    {
	return wrap(fm, text, width).size();
    }

    // Breaks text at line ends and between words so that each line fits width where it can.
    private static Vector wrap(FontMetrics fm, String text, int width)
    {
	Vector lines = new Vector();
	StringTokenizer paragraphs = new StringTokenizer(text, "\n", true);
	String last = "\n";
	while (paragraphs.hasMoreTokens())
	{
	    String para = paragraphs.nextToken();
	    if (para.equals("\n"))
	    {
		if (last.equals("\n"))
		    lines.addElement("");
		last = para;
		continue;
	    }
	    last = para;
	    String line = "";
	    StringTokenizer words = new StringTokenizer(para, " ");
	    while (words.hasMoreTokens())
	    {
		String word = words.nextToken();
		String longer = line.equals("") ? word : line + " " + word;
		if (!line.equals("") && fm.stringWidth(longer) > width)
		{
		    lines.addElement(line);
		    line = word;
		}
		else
		    line = longer;
	    }
	    lines.addElement(line);
	}
	return lines;
    }
}
