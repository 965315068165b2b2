/*
 * Drives JGridPanel as a program using it would, through its public calls and through mouse and
 * key events built by hand, one test per job. The static helpers build a packed but unshown grid
 * whose cells hold known texts, so each test can track where cells move. They also record every
 * GridEvent in order through a proxy listener and turn cell coordinates into pixel points for the
 * events. Cells are addressed as (col, row), while the constructors take rows, then columns.
 */
package ZendaNo.Grid;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.Introspector;
import java.beans.PropertyEditor;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** One test a job, driving JGridPanel as a program that uses it does. */
public class JGridPanelTest {

    /**
     * Packing the frame gives the panel a window ancestor and a layout without showing it, and the
     * "c<col>r<row>" texts let later assertions tell which cell went where.
     */
    static JGridPanel grid(int rows, int cols) {
        JGridPanel g = new JGridPanel(rows, cols);
        g.setSize(400, 200);
        new JFrame().getContentPane().add(g);
        SwingUtilities.getWindowAncestor(g).pack();
        for (int row = 1; row <= rows; row++)
            for (int col = 1; col <= cols; col++)
                g.setCellText(col, row, "c" + col + "r" + row, false);
        return g;
    }

    static List<GridEvent> listen(JGridPanel g) {
        List<GridEvent> events = new ArrayList<>();
        // Every GridListener method records its first argument, so the list holds events in call
        // order, and tests compare positions with indexOf; a call with no arguments returns null.
        g.addGridListener((GridListener) Proxy.newProxyInstance(GridListener.class.getClassLoader(),
            new Class[] {GridListener.class}, (p, m, a) -> a == null ? null : events.add((GridEvent) a[0])));
        return events;
    }

    static List<Integer> ids(List<GridEvent> events) {
        List<Integer> ids = new ArrayList<>();
        for (GridEvent e : events) ids.add(e.getID());
        return ids;
    }

    static Point center(JGridPanel g, int col, int row) {
        // Integer division picks the middle pixel: a cell at x 50 with width 25 gives x 62.
        Rectangle r = g.cellToRect(new Point(col, row));
        return new Point(r.x + r.width / 2, r.y + r.height / 2);
    }

    static void mouse(JGridPanel g, int id, Point p, int clicks, int modifiers) {
        // Goes straight to dispatchEvent with button 1 and the given click count, so no shown
        // window or focus is needed.
        g.dispatchEvent(new MouseEvent(g, id, 0, modifiers, p.x, p.y, clicks, false, MouseEvent.BUTTON1));
    }

    static void click(JGridPanel g, Point p, int clicks, int modifiers) {
        // Each click is a press, a release and a clicked event, with the count rising from 1, so a
        // double click ends with a count of 2 as a real one does.
        for (int i = 1; i <= clicks; i++) {
            mouse(g, MouseEvent.MOUSE_PRESSED, p, i, modifiers);
            mouse(g, MouseEvent.MOUSE_RELEASED, p, i, modifiers);
            mouse(g, MouseEvent.MOUSE_CLICKED, p, i, modifiers);
        }
    }

    // Delivered as to the focus owner, which a window that is not shown lacks.
    static void key(Component c, int code, int modifiers) {
        // Only KEY_PRESSED is sent; the grid gets it through processKeyEvent, and any other
        // component, such as an editor, by calling its key listeners directly.
        KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED);
        if (c instanceof JGridPanel)
            ((JGridPanel) c).processKeyEvent(e);
        else
            for (KeyListener l : c.getKeyListeners()) l.keyPressed(e);
    }

    static boolean hasBar(JGridPanel g, int orientation) {
        // A bar that exists but is hidden counts as absent, since layouts may keep both bars as
        // children.
        for (Component c : g.getComponents())
            if (c instanceof JScrollBar && ((JScrollBar) c).getOrientation() == orientation && c.isVisible()) return true;
        return false;
    }

    static int countColor(BufferedImage img, Rectangle r, Color c) {
        // Counts exact RGB matches only; the rectangle must lie inside the image, or getRGB
        // throws.
        int n = 0;
        for (int x = r.x; x < r.x + r.width; x++)
            for (int y = r.y; y < r.y + r.height; y++)
                if (img.getRGB(x, y) == c.getRGB()) n++;
        return n;
    }

    @Test
    public void showsHeadersCellsAndColours() {
        // Three rows of two columns; the image is the panel's own 400 by 200, so every cell
        // rectangle fits inside it.
        JGridPanel g = grid(3, 2);
        g.setColHeaderText(1, "Name");
        g.setGridTextColor(Color.red);
        g.setCellAttributes(2, 2, new GridAttributes(g, null, null, Color.green, 0), false);
        BufferedImage img = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        g.paint(img.getGraphics());
        Rectangle cell11 = g.cellToRect(new Point(1, 1));
        Rectangle cell22 = g.cellToRect(new Point(2, 2));
        // A low threshold only asks for some text pixels, since glyph shapes vary by font; the
        // green check shows that a cell's attributes do not reach the cell next to it.
        assertTrue("cell text in the grid's text colour", countColor(img, cell11, Color.red) > 5);
        assertTrue("cell background from its attributes", countColor(img, cell22, Color.green) > 100);
        assertEquals(0, countColor(img, cell11, Color.green));
        assertEquals("Name", g.getColHeaderText(1));
    }

    @Test
    public void printsThroughPrintGraphics() {
        JGridPanel g = grid(2, 2);
        g.setGridTextColor(Color.blue);
        BufferedImage img = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        // Same check as painting, but through print, so a change to one path that leaves the other
        // behind fails here.
        g.print(img.getGraphics());
        assertTrue(countColor(img, g.cellToRect(new Point(2, 2)), Color.blue) > 5);
    }

    @Test
    public void holdsTextDataTagsAndAnotherStore() {
        JGridPanel g = grid(2, 2);
        // The stored Integer is returned as data and shown as its text "42".
        g.setCellData(1, 2, Integer.valueOf(42), false);
        g.setRowTag(2, "tag");
        g.setRowHeaderText(1, "first", false);
        assertEquals("c2r1", g.getCellText(2, 1));
        assertEquals(42, g.getCellData(1, 2));
        assertEquals("42", g.getCellText(1, 2));
        assertEquals("tag", g.getRowTag(2));
        assertEquals("first", g.getRowHeaderText(1));
        // getRowData counts columns from 0, so element 1 is column 2.
        assertEquals("c2r2", g.getRowData(2).elementAt(1));

        GridData other = new GridData(2, 2);
        other.setCellText(1, 1, "other");
        // Swapping in another store replaces every cell, and cells the new store never set read as
        // empty.
        g.setGridData(other);
        assertEquals("other", g.getCellText(1, 1));
        assertEquals("", g.getCellText(2, 2));
    }

    @Test
    public void insertsAndDeletesRowsAndColumnsWithSizesAndAttributes() {
        JGridPanel g = grid(3, 3);
        g.setSortColumn(3);
        g.setColWidths("30,40,50");
        g.setRowHeight(2, 33, true, false);
        GridAttributes col3 = new GridAttributes(g, null, Color.red, null, 0);
        GridAttributes row2 = new GridAttributes(g, null, null, Color.blue, 0);
        g.setColAttributes(3, col3, false);
        g.setRowAttributes(2, row2, false);

        // The inserted column 2 gets width 100, the size added columns also get when a width list
        // is short, and the columns after it shift right together with their texts and attributes.
        g.insertCols(2, 1);
        assertEquals(4, g.getNumCols());
        assertEquals("30,100,40,50", g.getColWidths());
        assertEquals("c2r1", g.getCellText(3, 1));
        assertEquals("", g.getCellText(2, 1));
        assertEquals(Color.red, g.getCellAttributes(4, 1).getTextColor());

        // Inserting at row 1 pushes every row down, so row 2's height of 33 and its blue
        // background are now found on row 3.
        g.insertRows(1, 1);
        assertEquals(4, g.getNumRows());
        assertEquals(33, g.getRowHeight(3));
        assertEquals(Color.blue, g.getCellAttributes(1, 3).getBackColor());
        assertEquals("c1r2", g.getCellText(1, 3));

        // Removing the first two columns leaves the old columns 2 and 3; the sort column went from
        // 3 to 4 with the insert and back to 2 after two columns before it were removed.
        g.deleteCols(1, 2);
        g.deleteRows(1, 1);
        assertEquals(2, g.getSortColumn());
        assertEquals("40,50", g.getColWidths());
        assertEquals("c3r1", g.getCellText(2, 1));
        assertEquals(Color.red, g.getCellAttributes(2, 1).getTextColor());
        assertEquals(33, g.getRowHeight(2));
        assertEquals(Color.blue, g.getCellAttributes(1, 2).getBackColor());
        // Deleting the row that carries the blue attributes must also drop them, not leave them on
        // the row that moves up.
        g.deleteRows(2, 1);
        assertNotEquals(Color.blue, g.getCellAttributes(1, 2).getBackColor());
    }

    @Test
    public void selectsByMouseKeysAndCalls() {
        JGridPanel g = grid(4, 3);
        List<GridEvent> events = listen(g);
        // The event asserted by id 1001 carries the clicked cell's column and row.
        click(g, center(g, 2, 3), 1, 0);
        assertTrue(g.isCellSelected(2, 3));
        assertEquals(new Point(2, 3), g.getFirstSelectedCell());
        assertTrue(ids(events).contains(1010));
        assertTrue(ids(events).contains(1001));
        GridEvent clicked = events.get(ids(events).indexOf(1001));
        assertEquals(2, clicked.getCol());
        assertEquals(3, clicked.getRow());

        // Both the current and the older shift mask are set; the range from (2,3) to (3,4) covers
        // 4 cells, and getSelBounds gives it as x = column, y = row, width and height in cells.
        click(g, center(g, 3, 4), 1, MouseEvent.SHIFT_DOWN_MASK | MouseEvent.SHIFT_MASK);
        assertEquals(4, g.getSelectedCells().size());
        assertEquals(new Rectangle(2, 3, 2, 2), g.getSelBounds());

        // Moving down shrinks the range to one cell on row 4; the test accepts either column, so
        // which end the move starts from is left open.
        key(g, KeyEvent.VK_DOWN, 0);
        assertEquals(1, g.getSelectedCells().size());
        assertTrue(g.isCellSelected(3, 4) || g.isCellSelected(2, 4));

        g.deselectAll(false);
        g.selectRow(2, false);
        assertTrue(g.isRowSelected(2));
        assertEquals(2, g.getFirstSelectedRow());
        g.selectCol(3, false);
        assertTrue(g.isColSelected(3));
        assertEquals(Integer.valueOf(3), g.getSelectedCols().elementAt(0));
    }

    @Test
    public void editsATextAreaAndAChoiceCell() {
        JGridPanel g = grid(2, 2);
        List<GridEvent> events = listen(g);
        // The sixth argument 2 gives a cell whose editor the test treats as a text component; the
        // choice cell with 5 lists the cell's current text among its items.
        g.setCellAttributes(1, 1, new GridAttributes(g, null, null, null, 0, 2), false);
        GridAttributes choice = new GridAttributes(g, null, null, null, 0, 5);
        choice.setItems(new String[] {"c2r2", "yes", "no"});
        g.setCellAttributes(2, 2, choice, false);

        click(g, center(g, 1, 1), 2, 0);
        assertTrue(g.getEditor() instanceof JTextComponent);
        ((JTextComponent) g.getEditor()).setText("typed");
        // Enter is sent to the editor's own listeners, and it must commit the text and remove the
        // editor.
        key(g.getEditor(), KeyEvent.VK_ENTER, 0);
        assertNull(g.getEditor());
        assertEquals("typed", g.getCellText(1, 1));

        g.selectCell(2, 2, false);
        g.startEdit(2, 2);
        ((JComboBox) g.getEditor()).setSelectedItem("yes");
        // Escape leaves the cell at its old text even though "yes" was picked in the list.
        key(g.getEditor(), KeyEvent.VK_ESCAPE, 0);
        assertEquals("c2r2", g.getCellText(2, 2));
        g.startEdit(2, 2);
        ((JComboBox) g.getEditor()).setSelectedItem("no");
        assertTrue(g.endEdit(true));
        assertEquals("no", g.getCellText(2, 2));
        // The id 1004 must come before 1005, which fixes the order of the events for a committed
        // edit.
        assertTrue(ids(events).indexOf(1004) >= 0 && ids(events).indexOf(1004) < ids(events).indexOf(1005));
        assertTrue(ids(events).contains(1006));
    }

    @Test
    public void resizesColumnsByDragAndByCalls() {
        JGridPanel g = grid(3, 3);
        List<GridEvent> events = listen(g);
        // A width raised by a minimum is stored as the width itself: column 2 goes from 70 to 90.
        g.setColWidths("60 70,80");
        assertEquals("60,70,80", g.getColWidths());
        g.setMinColWidths("10,90");
        // A minimum list shorter than the columns fills the rest with 3.
        assertEquals("10,90,3", g.getMinColWidths());
        assertEquals(90, g.getColWidth(2));

        // The right edge of column 1 in the column header; dragging it 25 pixels right gives 60 +
        // 25 = 85.
        int edge = g.getRowHeaderWidth() + 60;
        int y = g.getColHeaderHeight() / 2;
        mouse(g, MouseEvent.MOUSE_PRESSED, new Point(edge, y), 1, 0);
        mouse(g, MouseEvent.MOUSE_DRAGGED, new Point(edge + 25, y), 1, 0);
        mouse(g, MouseEvent.MOUSE_RELEASED, new Point(edge + 25, y), 1, 0);
        assertEquals(85, g.getColWidth(1));
        assertTrue(ids(events).contains(1008));

        // With columns 1 and 3 selected, the dragged column 2 between them is the one resized.
        g.selectCol(1, false);
        g.selectCol(3, false);
        // Edge of column 2 at 85 + 90; a release 10 pixels right gives 100 with no drag events in
        // between, while the selected columns 1 and 3 keep 85 and 80.
        edge = g.getRowHeaderWidth() + 85 + 90;
        mouse(g, MouseEvent.MOUSE_PRESSED, new Point(edge, y), 1, 0);
        mouse(g, MouseEvent.MOUSE_RELEASED, new Point(edge + 10, y), 1, 0);
        assertEquals("85,100,80", g.getColWidths());
        g.deselectAll(false);
        g.selectRow(1, false);
        g.selectRow(3, false);
        // The last pixel of row 2, with rows 1 and 3 selected; the grow of 10 lands on row 2 only,
        // so it ends 10 taller than row 1.
        int x = g.getRowHeaderWidth() / 2, bottom = g.getColHeaderHeight() + 2 * g.getRowHeight(2) - 1;
        mouse(g, MouseEvent.MOUSE_PRESSED, new Point(x, bottom), 1, 0);
        mouse(g, MouseEvent.MOUSE_RELEASED, new Point(x, bottom + 10), 1, 0);
        assertEquals(g.getRowHeight(1) + 10, g.getRowHeight(2));

        // A press just past the last column or row edge starts no header resize.
        g.setResizeRowHeaders(true);
        g.setResizeColHeaders(true);
        // Three pixels past the sum of the widths 100 + 85 + 80; the row end below likewise adds
        // row 2's extra 10 to three row heights.
        int rowHeader = g.getRowHeaderWidth(), colHeader = g.getColHeaderHeight(), end = rowHeader + 100 + 85 + 80 + 3;
        mouse(g, MouseEvent.MOUSE_PRESSED, new Point(end, y), 1, 0);
        mouse(g, MouseEvent.MOUSE_RELEASED, new Point(end + 20, y), 1, 0);
        end = colHeader + 3 * g.getRowHeight(1) + 10 + 3;
        mouse(g, MouseEvent.MOUSE_PRESSED, new Point(x, end), 1, 0);
        mouse(g, MouseEvent.MOUSE_RELEASED, new Point(x, end + 20), 1, 0);
        assertEquals(rowHeader, g.getRowHeaderWidth());
        assertEquals(colHeader, g.getColHeaderHeight());

        // The attribute value 0x801 together with a long text must let autoResizeRows give row 2
        // more than twice the height of row 1.
        g.setCellAttributes(1, 2, new GridAttributes(g, null, null, null, 0x801), false);
        g.setCellText(1, 2, "many words that will never fit in one line of this column", false);
        g.autoResizeRows(false);
        assertTrue(g.getRowHeight(2) > 2 * g.getRowHeight(1));
    }

    @Test
    public void sortsRowsByCallAndByHeaderClick() {
        JGridPanel g = grid(4, 2);
        String[] names = {"pear", "apple", "fig", "date"};
        for (int row = 1; row <= 4; row++) {
            g.setCellText(1, row, names[row - 1], false);
            g.setRowTag(row, names[row - 1]);
        }
        g.setRowHeight(1, 40, true, false);
        // With -1, the rows come out as pear, fig, date, apple, descending; column 2's "c2r2" at
        // row 4 shows whole rows move, not just the sorted column.
        g.setSortColumn(1, false, -1);
        assertEquals("pear", g.getCellText(1, 1));
        assertEquals("apple", g.getCellText(1, 4));
        assertEquals("c2r2", g.getCellText(2, 4));

        List<GridEvent> events = listen(g);
        g.setSortEnable(true);
        // The click lands 10 pixels into column 1's header; with sorting on, it re-sorts that
        // column ascending, and the row tag and pear's 40-pixel height follow their rows.
        click(g, new Point(g.getRowHeaderWidth() + 10, g.getColHeaderHeight() / 2), 1, 0);
        assertTrue(ids(events).contains(1009));
        assertEquals("apple", g.getCellText(1, 1));
        assertEquals("apple", g.getRowTag(1));
        assertEquals(40, g.getRowHeight(4));
        assertEquals("pear", g.getCellText(1, 4));
    }

    @Test
    public void scrollsToRevealACellAndByKeys() {
        JGridPanel g = grid(40, 10);
        // A horizontal bar is needed here so that revealing column 9 can scroll sideways.
        g.setHScrollbarDisplayPolicy(1);
        g.revealCell(9, 30);
        assertTrue(g.getScrollOffset().x > 0);
        assertTrue(g.getScrollOffset().y > 0);
        Point last = g.getLastVisibleCell();
        assertTrue(last.x >= 9 && last.y >= 30);
        // Home must scroll back to the top, and Page Down must move away from it.
        key(g, KeyEvent.VK_HOME, 0);
        assertEquals(0, g.getScrollOffset().y);
        key(g, KeyEvent.VK_PAGE_DOWN, 0);
        assertTrue(g.getScrollOffset().y > 0);
    }

    @Test
    public void keepsTheSelectedCellShownAndAShownCellStill() {
        JGridPanel g = grid(50, 10);
        // Revealing row 11 after row 50 scrolls up just far enough to put row 11 at the top.
        g.revealCell(1, 50);
        g.revealCell(1, 11);
        assertEquals(11, g.getFirstVisibleCell().y);
        g.selectCell(2, 11, false);
        // Moving the selection above the first shown row scrolls one row, so row 10 becomes the
        // top.
        key(g, KeyEvent.VK_UP, 0);
        assertTrue(g.isCellSelected(2, 10));
        assertEquals(10, g.getFirstVisibleCell().y);
        g.revealCell(5, 1);
        int x = g.getScrollOffset().x;
        // Revealing a cell already shown must not scroll again.
        g.revealCell(5, 1);
        assertEquals(x, g.getScrollOffset().x);
    }

    @Test
    public void firstAutoLayoutFillsTheWidthBesideTheVerticalBar() {
        // Built without the helper: no texts and no frame, with auto resize set before the size,
        // so the first layout does the fitting.
        JGridPanel g = new JGridPanel(2, 3);
        g.setAutoResizeColumns(true);
        g.setSize(500, 200);
        // The widths of columns 1 to 3 must add up to the grid width less the row header, with a
        // vertical bar shown and no horizontal one.
        assertEquals(g.getGridSize().width - g.getRowHeaderWidth(), g.getColWidths(1, 3));
        assertTrue(hasBar(g, JScrollBar.VERTICAL));
        assertFalse(hasBar(g, JScrollBar.HORIZONTAL));
    }

    @Test
    public void compositesGridHeaderColumnRowAndCellAttributes() {
        JGridPanel g = grid(2, 2);
        Font big = new Font("Dialog", Font.BOLD, 30);
        g.setGridBackground(Color.white);
        g.setColAttributes(2, new GridAttributes(g, big, Color.red, Color.yellow, 0), false);
        g.setRowAttributes(1, new GridAttributes(g, null, Color.blue, null, 4), false);
        g.setCellAttributes(2, 1, new GridAttributes(g, null, null, Color.pink, 0), false);
        // The composite takes the font from column 2, the text colour and justification 4 from row
        // 1, which wins over the column's red, and the pink background from the cell.
        GridAttributes a = g.getCellAttributes(2, 1);
        assertEquals(big, a.getFont());
        assertEquals(Color.blue, a.getTextColor());
        assertEquals(Color.pink, a.getBackColor());
        assertEquals(4, a.getJustification());
        // The 30-point font from the column must make the cell taller than the grid's own
        // attributes.
        assertTrue(a.getHeight() > g.getGridAttributes().getHeight());
        // A cell with no column, row or cell attributes gets the grid's attributes object itself.
        assertSame(g.getGridAttributes(), g.getCellAttributes(1, 2));
        assertEquals(Color.white, g.getGridBackground());

        g.setHeaderBackground(Color.orange);
        g.setColHeaderAttributes(1, new GridAttributes(g, null, Color.green, null, 0));
        assertEquals(Color.green, g.getColHeaderAttributes(1).getTextColor());
        // The header background set for all headers fills the background that column header 1
        // leaves unset, and column header 2 takes the header text colour.
        assertEquals(Color.orange, g.getColHeaderAttributes(1).getBackColor());
        assertEquals(g.getHeaderTextColor(), g.getColHeaderAttributes(2).getTextColor());
    }

    @Test
    public void opensUrlAndMailCellsThroughTheAppletContext() throws Exception {
        JGridPanel g = grid(1, 2);
        List<URL> shown = new ArrayList<>();
        // Proxies stand in for the applet context and stub, and every showDocument call records
        // its URL.
        AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {AppletContext.class}, (p, m, a) -> m.getName().equals("showDocument") ? shown.add((URL) a[0]) : null);
        AppletStub stub = (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {AppletStub.class}, (p, m, a) -> m.getName().equals("getAppletContext") ? context : null);
        Applet applet = new Applet();
        applet.setStub(stub);
        g.setApplet(applet);
        g.setCellText(1, 1, "Home<www.example.org>", false);
        g.setCellText(2, 1, "Mail<me@example.org>", false);
        // Kinds 3 and 4 in the sixth argument make the part in angle brackets open on one click,
        // as an http URL and as a mailto URL, in click order.
        g.setCellAttributes(1, 1, new GridAttributes(g, null, null, null, 0, 3), false);
        g.setCellAttributes(2, 1, new GridAttributes(g, null, null, null, 0, 4), false);
        click(g, center(g, 1, 1), 1, 0);
        click(g, center(g, 2, 1), 1, 0);
        assertEquals(List.of(new URL("http://www.example.org"), new URL("mailto:me@example.org")), shown);
    }

    @Test
    public void serializesAndReadsBack() throws Exception {
        JGridPanel g = grid(2, 3);
        g.setColWidths("20,30,40");
        g.setCellAttributes(2, 2, new GridAttributes(g, new Font("Dialog", Font.PLAIN, 20), Color.red, null, 0), false);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Round-trips the whole panel through Java serialization.
        new ObjectOutputStream(bytes).writeObject(g);
        JGridPanel back = (JGridPanel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("c3r2", back.getCellText(3, 2));
        assertEquals("20,30,40", back.getColWidths());
        assertEquals(Color.red, back.getCellAttributes(2, 2).getTextColor());
        // A height above 0 shows the font measure is worked out again after reading back, and
        // selecting on the copy shows its selection state works.
        assertTrue(back.getCellAttributes(2, 2).getHeight() > 0);
        back.selectCell(1, 1, false);
        assertTrue(back.isCellSelected(1, 1));
    }

    @Test
    public void builderToolReadsTheBeanInfo() throws Exception {
        // Reads the bean description the way a builder tool does, through the Introspector.
        BeanInfo info = Introspector.getBeanInfo(JGridPanel.class);
        List<String> names = new ArrayList<>();
        for (PropertyDescriptor pd : info.getPropertyDescriptors()) names.add(pd.getName());
        assertTrue(names.containsAll(List.of("autoResizeColumns", "colWidths", "sortColumnColor", "numRows")));
        EventSetDescriptor grid = null;
        for (EventSetDescriptor esd : info.getEventSetDescriptors())
            if (esd.getName().equals("grid")) grid = esd;
        // The grid event set must expose 10 listener methods, one per GridListener method the tool
        // can bind.
        assertEquals(10, grid.getListenerMethods().length);
        assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_16x16));
        assertNotNull(info.getIcon(BeanInfo.ICON_MONO_32x32));
        for (PropertyDescriptor pd : new JGridPanelBeanInfo().getPropertyDescriptors())
            assertNotNull(pd);
    }

    @Test
    public void builderToolSetsPropertiesThroughTheirEditors() throws Exception {
        JGridPanel g = grid(3, 3);
        // Starting with a policy other than "Never" makes the missing horizontal bar at the end
        // the result of the editor.
        g.setHScrollbarDisplayPolicy(0);
        Map<String, PropertyDescriptor> pds = new HashMap<>();
        for (PropertyDescriptor pd : Introspector.getBeanInfo(JGridPanel.class).getPropertyDescriptors()) pds.put(pd.getName(), pd);
        assertEquals("Column Resize Mode", pds.get("colResizeMode").getDisplayName());
        assertEquals("Header Attributes", pds.get("headerAttributes").getDisplayName());
        assertEquals("Vert. Scrollbar Display", pds.get("VScrollbarDisplayPolicy").getDisplayName());
        assertNotNull(pds.get("headerAttributes").createPropertyEditor(g));
        assertNotNull(pds.get("VScrollbarDisplayPolicy").createPropertyEditor(g));
        String[][] sets = {{"colResizeMode", "Spread by ratios"}, {"HScrollbarDisplayPolicy", "Never"},
                           {"gridAttributes", "Dialog-BOLD-12;#FF0000;;;"}};
        // Each editor is seeded with the current value through the read method, given the text,
        // and its value written back, so the whole builder path runs; the replace lets the two
        // last fields of the attribute text come back as 0.
        for (String[] set : sets) {
            PropertyDescriptor pd = pds.get(set[0]);
            PropertyEditor ed = pd.createPropertyEditor(g);
            ed.setValue(pd.getReadMethod().invoke(g));
            ed.setAsText(set[1]);
            pd.getWriteMethod().invoke(g, ed.getValue());
            assertEquals(set[1], ed.getAsText().replace(";0;0", ";;"));
        }
        // "Spread by ratios" is stored as mode 3, and the bold red grid attributes reach a cell
        // with none of its own.
        assertEquals(3, g.getColResizeMode());
        assertFalse(hasBar(g, JScrollBar.HORIZONTAL));
        assertEquals(Color.red, g.getCellAttributes(2, 2).getTextColor());
        assertTrue(g.getCellAttributes(2, 2).getFont().isBold());
        for (String[] bad : new String[][] {{"colResizeMode", "Sometimes"}, {"gridAttributes", "Dialog;red;;;"}}) {
            PropertyEditor ed = pds.get(bad[0]).createPropertyEditor(g);
            ed.setValue(pds.get(bad[0]).getReadMethod().invoke(g));
            Object before = ed.getValue();
            // Bad text must throw IllegalArgumentException and leave the editor holding the very
            // value it had before.
            try {
                ed.setAsText(bad[1]);
                fail(bad[1]);
            } catch (IllegalArgumentException e) {
                assertSame(before, ed.getValue());
            }
        }
    }
}
