package ZendaNo.Grid;

import java.awt.Color;

import javax.swing.border.LineBorder;

/**
 * The one-pixel line drawn around a JGridPanel.
 */
public class JGridBorder extends LineBorder
{
    static final long serialVersionUID = 1L;

    public JGridBorder()
    {
	super(Color.darkGray, 1);
    }
}
