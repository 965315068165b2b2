/*
 * Holds one declaration read from a fornitura line: protocol id, codice fiscale, declaration file
 * name and scelta. All are set once in the constructor and only read back, and
 * FileManager.caricaFornitura keys each instance by getId().
 */
package zallavo.gtpi.beans;

/**
 * One declaration of a fornitura.
 */
public class Dichiarazione {

    private String id;                      // protocollo telematico
    private String codice_fiscale_contr;
    private String nome_file_dic;
    private String tipo_scelta;             // null when no choice was made

    public Dichiarazione(String id, String codice_fiscale_contr, String nome_file_dic, String tipo_scelta) {
        this.id = id;
        this.codice_fiscale_contr = codice_fiscale_contr;
        this.nome_file_dic = nome_file_dic;
        this.tipo_scelta = tipo_scelta;
    }

    public String getId() {
        return id;
    }

    public String getCodice_fiscale_contr() {
        return codice_fiscale_contr;
    }

    public String getNome_file_dic() {
        return nome_file_dic;
    }

    public String getTipo_scelta() {
        return tipo_scelta;
    }
}
