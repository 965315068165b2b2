/*
 * Holds fixed labels for one return type and a table from section keys to PDF file names, which
 * the constructor fills before any getter can be called.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class IVA implements Modello{
    String codice = "IVA";
    String descrizione = "IVA 2009";
    String descrizione_breve = "Dich. IVA";
    /**
     * The leading and inner spaces are part of the value getsigla returns.
     */
    String sigla = "  IVA  2009";
    String periodo_imposta = "";
    String file_props = "PDFIVA.properties";
    Hashtable prospetti = null;
    
    public IVA() {
        initProspetti();
    }

     public void initProspetti(){
        // Hashtable refuses null keys and values, so each put below must pass non-null strings.
        prospetti = new Hashtable();
        prospetti.put("LA","MODELLI_2009_DATIGEN_REG.pdf");
        // LA and L0 map to the same file; every other key here has a file of its own.
        prospetti.put("L0","MODELLI_2009_DATIGEN_REG.pdf");
        prospetti.put("L1","M4LL1XX0.pdf");
        prospetti.put("L2","M4LL2XX0.pdf");
        prospetti.put("L3","M4LL3XX0.pdf");
        prospetti.put("LB","M4LL1XX1.pdf");
        prospetti.put("LC","M4LL2XX1.pdf");
        prospetti.put("LD","M4LL3XX1.pdf");
        prospetti.put("A","M4PA0XX0.pdf");
        prospetti.put("B","M4PB0XX0.pdf");
        prospetti.put("C","M4PC0XX0.pdf");
        prospetti.put("E","MODELLI_2009_UPF2009_prospetto_E.pdf");
        prospetti.put("H","MODELLI_2009_F242009_prospetto_H.pdf");
    }

     public String getcodice(){
        return this.codice;
    }

     public String getdescrizione(){
         return this.descrizione;
     }

     public String getdescrizione_breve(){
        return this.descrizione_breve;
     }

     public String getfileProps(){
         return this.file_props;
     }

     public String getperiodo_imposta(){
         return this.periodo_imposta;
     }

     public Hashtable getprospetti(){
         return prospetti;
     }

     public String getsigla(){
         return this.sigla;
     }
    
}
