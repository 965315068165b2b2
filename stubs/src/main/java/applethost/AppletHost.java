/*
 * Plain stand-in for a browser's applet host (stubs/, see README): the stub and context an applet
 * gets. showDocument prints the address and hands it to the system opener (xdg-open); nothing
 * else of a host is there.
 */
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public class AppletHost implements AppletStub, AppletContext {

    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
        System.out.println("showDocument " + url + " " + target);
        try {
            new ProcessBuilder("xdg-open", url.toString()).inheritIO().start();
        } catch (IOException e) {
            System.out.println(e);
        }
    }

    public AppletContext getAppletContext() { return this; }

    public boolean isActive() { return true; }

    public URL getDocumentBase() { return null; }

    public URL getCodeBase() { return null; }

    public String getParameter(String name) { return null; }

    public void appletResize(int width, int height) { }

    public AudioClip getAudioClip(URL url) { return null; }

    public Image getImage(URL url) { return null; }

    public Applet getApplet(String name) { return null; }

    public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }

    public void showStatus(String status) { }

    public void setStream(String key, InputStream stream) { }

    public InputStream getStream(String key) { return null; }

    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
