/*
 * Fills a 4-row, 3-column JGridPanel from a string table, gives three Link cells and the whole
 * Size column their own GridAttributes, then shows it in a frame. Text goes in first, then
 * attributes, sorting and the applet hookup, and the listener is added before the frame appears.
 * Cells are addressed as (col, row), both counted from 1.
 */
import ZendaNo.Grid.GridAttributes;
import ZendaNo.Grid.GridEvent;
import ZendaNo.Grid.GridListener;
import ZendaNo.Grid.JGridPanel;
import applethost.AppletHost;

import java.applet.Applet;
import javax.swing.JFrame;

/**
 * Opens a JGridPanel with column headers, a few rows, a URL, a mail and a choice cell, editing
 * and sorting on, and prints each grid event it gets.
 */
public class GridExample {

    public static void main(String[] args) {
        JGridPanel grid = new JGridPanel(4, 3);
        grid.setColHeaders(new String[] {"Name", "Link", "Size"});
        String[][] rows = {
            {"Beta", "Home<www.example.org>", "Medium"},
            {"Alpha", "Write<someone@example.org>", "Small"},
            {"Delta", "Text area: double-click to edit", "Large"},
            {"Gamma", "", "Small"}};
        // Both loops start at 1, so the array is read at [row - 1][col - 1]; for example, col 1,
        // row 2 gets "Alpha".
        for (int row = 1; row <= rows.length; row++)
            for (int col = 1; col <= 3; col++)
                grid.setCellText(col, row, rows[row - 1][col - 1], false);
        // These three Link cells hold the web-address, mail and long texts; their attributes
        // differ only in the last constructor argument.
        grid.setCellAttributes(2, 1, new GridAttributes(grid, null, null, null, 0, 3), false);
        grid.setCellAttributes(2, 2, new GridAttributes(grid, null, null, null, 0, 4), false);
        grid.setCellAttributes(2, 3, new GridAttributes(grid, null, null, null, 0, 2), false);
        // The items equal the Size values used in the rows, and they are set on column 3 as a
        // whole rather than cell by cell.
        GridAttributes choice = new GridAttributes(grid, null, null, null, 0, 5);
        choice.setItems(new String[] {"Small", "Medium", "Large"});
        grid.setColAttributes(3, choice, false);
        grid.setSortEnable(true);

        // Applet.getAppletContext and getDocumentBase delegate to the stub, so this applet, never
        // shown or started, only carries an AppletHost to the grid.
        Applet applet = new Applet();
        applet.setStub(new AppletHost());
        grid.setApplet(applet);

        // Every callback goes through print, so each event gives one line with the callback name
        // and the event's id, column and row.
        grid.addGridListener(new GridListener() {
            void print(String name, GridEvent e) {
                System.out.println(name + " id=" + e.getID() + " col=" + e.getCol() + " row=" + e.getRow());
            }
            public void gridCellsClicked(GridEvent e) { print("gridCellsClicked", e); }
            public void gridDoubleClicked(GridEvent e) { print("gridDoubleClicked", e); }
            public void gridCellsReleased(GridEvent e) { print("gridCellsReleased", e); }
            public void gridStartEdit(GridEvent e) { print("gridStartEdit", e); }
            public void gridCommitEdit(GridEvent e) { print("gridCommitEdit", e); }
            public void gridCancelEdit(GridEvent e) { print("gridCancelEdit", e); }
            public void gridResizeRow(GridEvent e) { print("gridResizeRow", e); }
            public void gridResizeCol(GridEvent e) { print("gridResizeCol", e); }
            public void gridSortColumn(GridEvent e) { print("gridSortColumn", e); }
            public void gridSelChanged(GridEvent e) { print("gridSelChanged", e); }
        });

        JFrame frame = new JFrame("JGridPanel");
        // Closing the window ends the JVM; otherwise the Swing thread would keep the program
        // running after main returns.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(grid);
        grid.setSize(400, 160);
        frame.pack();
        frame.setVisible(true);
    }
}
