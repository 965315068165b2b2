package zallavo.gtpi.modelli;

import java.util.Hashtable;

/**
 * A declaration model: its code and labels, the properties file of its PDF field positions, and
 * the template PDF of each section code.
 */
public interface Modello {

    public void initProspetti();

    public String getcodice();

    public String getdescrizione();

    public String getdescrizione_breve();

    public String getfileProps();

    public String getperiodo_imposta();

    public Hashtable getprospetti();

    public String getsigla();
}
