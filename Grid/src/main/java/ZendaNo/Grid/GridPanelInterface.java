package ZendaNo.Grid;

/**
 * The type of a grid panel; JGridPanel implements it.
 */
public interface GridPanelInterface
{
}
