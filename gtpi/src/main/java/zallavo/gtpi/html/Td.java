/*
 * Table cell, written as "<td>" plus any colspan or text-align.
 */
package zallavo.gtpi.html;

public class Td extends Tags {

    public Td() {
        super("td");
    }
}
