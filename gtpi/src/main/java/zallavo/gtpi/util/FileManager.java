package zallavo.gtpi.util;

import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Lettura delle forniture salvate e apertura dei file prodotti.
 */
public class FileManager {

    /**
     * Loads the fornitura saved as Costants.DIR_FORNITURE + id + ".txt": one declaration a line,
     * "protocol id;codice fiscale;declaration file;scelta", with an empty scelta for none.
     */
    public static Fornitura caricaFornitura(String id) throws IOException {
        Fornitura fornitura = new Fornitura();
        BufferedReader br = new BufferedReader(new FileReader(Costants.DIR_FORNITURE + id + ".txt"));
        try {
            String linea;
            while ((linea = br.readLine()) != null) {
                if (linea.trim().equals("")) continue;
                String[] campi = linea.split(";", -1);
                Dichiarazione dich = new Dichiarazione(campi[0], campi[1], campi[2],
                        campi[3].equals("") ? null : campi[3]);
                fornitura.getDichiarazioni().put(dich.getId(), dich);
            }
        } finally {
            br.close();
        }
        return fornitura;
    }

    /**
     * Opens the file with the program the system has for its type: the file association on
     * Windows, xdg-open elsewhere.
     */
    public static void executeCommand(String file) throws IOException {
        String[] comando = System.getProperty("os.name").startsWith("Windows")
                ? new String[] {"cmd", "/c", "start", "", file}
                : new String[] {"xdg-open", file};
        try {
            new ProcessBuilder(comando).inheritIO().start().waitFor();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }
}
