/*
 * Table row; Tags ends its close tag with a newline.
 */
package zallavo.gtpi.html;

public class Tr extends Tags {

    public Tr() {
        super("tr");
    }
}
