/*
 * Receives JGridPanel events. processGridEvent calls, on each listener in the order added, the
 * method whose number matches the event id.
 */
package ZendaNo.Grid;

import java.util.EventListener;

/**
 * Receives the events of a JGridPanel, one method per GridEvent id (1001 to 1010).
 */
public interface GridListener extends EventListener
{
    /**
     * Every single click fires this, header clicks included, before link or mail handling.
     */
    public void gridCellsClicked(GridEvent e);     // 1001

    public void gridDoubleClicked(GridEvent e);    // 1002

    public void gridCellsReleased(GridEvent e);    // 1003

    public void gridStartEdit(GridEvent e);        // 1004

    public void gridCommitEdit(GridEvent e);       // 1005

    public void gridCancelEdit(GridEvent e);       // 1006

    public void gridResizeRow(GridEvent e);        // 1007

    public void gridResizeCol(GridEvent e);        // 1008

    public void gridSortColumn(GridEvent e);       // 1009

    public void gridSelChanged(GridEvent e);       // 1010
}
