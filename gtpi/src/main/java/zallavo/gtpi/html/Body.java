/*
 * Body element, written by Tags as "<body>" and "</body>".
 */
package zallavo.gtpi.html;

public class Body extends Tags {

    public Body() {
        super("body");
    }
}
