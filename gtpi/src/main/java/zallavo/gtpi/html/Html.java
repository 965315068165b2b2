/*
 * Root html element; Tags writes its open and close tags.
 */
package zallavo.gtpi.html;

public class Html extends Tags {

    public Html() {
        super("html");
    }
}
