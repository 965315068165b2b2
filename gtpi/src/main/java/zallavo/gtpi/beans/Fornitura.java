package zallavo.gtpi.beans;

import java.util.Hashtable;

/**
 * A supply (fornitura) of declarations, keyed by their protocol id.
 */
public class Fornitura {

    private Hashtable dichiarazioni = new Hashtable();

    public Hashtable getDichiarazioni() {
        return dichiarazioni;
    }
}
