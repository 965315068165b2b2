/*
 * Checks the grid's rules directly rather than through events: RunVector's span lookup, sums and
 * value searches, selection stored column by column, parsing of column width lists, and numeric
 * row sorting. The JGridPanel constructor takes rows, then columns, while cells are addressed as
 * (col, row).
 */
package ZendaNo.Grid;

import static org.junit.Assert.*;

import java.awt.Point;
import org.junit.Test;

/** The rules the grid's jobs rest on. */
public class GridRulesTest {

    @Test
    public void runVectorLooksUpSpansSumsAndValues() {
        // Widths 10, 20, 10 laid end to end give spans 1..10, 11..30 and 31..40, so 10 and 11 sit
        // on either side of a boundary and 41 falls past the end.
        RunVector v = new RunVector(3, 10);
        v.setItemValue(1, 20);
        assertEquals(1, v.findItemContains(1));
        assertEquals(1, v.findItemContains(10));
        assertEquals(2, v.findItemContains(11));
        assertEquals(3, v.findItemContains(40));
        assertEquals(0, v.findItemContains(41));
        assertEquals(30, v.getCumItemValue(1));
        assertEquals(40, v.getCumItemValues());
        assertEquals(-1, v.findValueFirstItem(5));
        // Growing to 7 items gives 10,20,10,5,5,5,5, and setting items 0, 3 and 6 to 1 gives
        // 1,20,10,1,5,5,1, so the last 1 is at 6 and the first 5 is at 4.
        v.setItemCount(7, 5);
        v.setEveryNItems(0, 3, 3, 1);
        assertEquals(0, v.findValueFirstItem(1));
        assertEquals(6, v.findValueLastItem(1));
        assertEquals(4, v.findValueFirstItem(5));
        assertEquals(20, v.getValue(1));
    }

    @Test
    public void selectionIsStoredColumnByColumn() {
        // With 3 rows, cell (2,3) comes at flag 5 and cell (4,1) at flag 9 in column-major order,
        // so (2,3) counts as first although its row is lower.
        JGridPanel g = new JGridPanel(3, 4);
        g.selectCell(4, 1, false);
        g.selectCell(2, 3, false);
        assertEquals(new Point(2, 3), g.getFirstSelectedCell());
        assertEquals(new Point(4, 1), g.getLastSelectedCell());
        g.selectRow(2, false);
        assertTrue(g.isRowSelected(2));
        assertFalse(g.isRowSelected(1));
        // The two cells selected earlier lie on rows 1 and 3, so clearing row 2 leaves both.
        g.deselectRow(2, false);
        assertEquals(2, g.getSelectedCells().size());
    }

    @Test
    public void columnWidthSpecsGrowTheGridAndFillMissingWidths() {
        JGridPanel g = new JGridPanel(1, 2);
        // Both the comma and the space act as separators, and giving three widths to a two-column
        // grid adds a column.
        g.setColWidths("10, 20 30");
        assertEquals(3, g.getNumCols());
        assertEquals("10,20,30", g.getColWidths());
        g.setColWidths("15");
        assertEquals("15,100,100", g.getColWidths());
        try {
            // The test expects the 5 read before the bad token to stay applied when the exception
            // is thrown.
            g.setColWidths("5,x");
            fail();
        } catch (NumberFormatException e) {
            assertEquals("5,100,100", g.getColWidths());
        }
    }

    @Test
    public void sortOrdersNumbersByValueAndEmptyCellsFirst() {
        JGridPanel g = new JGridPanel(4, 1);
        Object[] values = {Integer.valueOf(10), null, Integer.valueOf(9), Double.valueOf(9.5)};
        for (int row = 1; row <= 4; row++) g.setCellData(1, row, values[row - 1], false);
        // Compared as text, "10" would sort before "9", so this order shows that values are
        // compared as numbers with the empty cell first.
        g.sortRows(1);
        assertEquals("", g.getCellText(1, 1));
        assertEquals("9", g.getCellText(1, 2));
        assertEquals("9.5", g.getCellText(1, 3));
        assertEquals("10", g.getCellText(1, 4));
    }
}
