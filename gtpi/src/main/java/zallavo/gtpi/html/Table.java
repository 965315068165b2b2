/*
 * Table element; rows and cells go between its tags.
 */
package zallavo.gtpi.html;

public class Table extends Tags {

    public Table() {
        super("table");
    }
}
