/*
 * Head element, written by Tags as "<head>" and "</head>".
 */
package zallavo.gtpi.html;

public class Head extends Tags {

    public Head() {
        super("head");
    }
}
