package zallavo.gtpi.util;

/**
 * Valori generali dell'applicazione.
 */
public class Costants {

    // cartella delle forniture salvate (FileManager.caricaFornitura)
    public static final String DIR_FORNITURE = "C:/eclipse_work08/AvvTel2009/appdata/forniture/";
}
