/*
 * Holds fixed labels for one return type and a key-to-PDF-file table built by the constructor; it
 * puts no LA or L0 key, so get on either returns null for this model.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class M730 implements Modello{
    String codice = "M730";
    String descrizione = "730/2009";
    String descrizione_breve = "730";
    String sigla = "  730  2009";
    String periodo_imposta = "";
    String file_props = "PDF730.properties";
    Hashtable prospetti = null;
    
    public M730() {
        initProspetti();
    }

     public void initProspetti(){
        // A fresh table is made on each call, replacing the one set by the constructor.
        prospetti = new Hashtable();
        prospetti.put("L1","MODELLI_2009_7302009_IRR_F24.pdf");
        prospetti.put("L2","MODELLI_2009_7302009_MAGGCRED.pdf");
        prospetti.put("A0","MODELLI_2009_7302009_prospetto_A0.pdf");
        prospetti.put("A1","MODELLI_2009_7302009_prospetto_A1.pdf");
        prospetti.put("A2","MODELLI_2009_7302009_prospetto_A2.pdf");
        prospetti.put("A3","MODELLI_2009_7302009_prospetto_A3.pdf");
        prospetti.put("B0","MODELLI_2009_7302009_prospetto_B0.pdf");
        // B1 reuses the B0 file, and B5, B6 and B7 reuse the B2, B3 and B4 files, so these key
        // pairs return identical names.
        prospetti.put("B1","MODELLI_2009_7302009_prospetto_B0.pdf");
        prospetti.put("B2","MODELLI_2009_7302009_prospetto_B2.pdf");
        prospetti.put("B3","MODELLI_2009_7302009_prospetto_B3.pdf");
        prospetti.put("B4","MODELLI_2009_7302009_prospetto_B4.pdf");
        prospetti.put("B5","MODELLI_2009_7302009_prospetto_B2.pdf");
        prospetti.put("B6","MODELLI_2009_7302009_prospetto_B3.pdf");
        prospetti.put("B7","MODELLI_2009_7302009_prospetto_B4.pdf");
        // Same H file as in IRAP, IVA, M770 and the UNICO models.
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

     /**
      * Hands back the live table rather than a copy.
      */
     public Hashtable getprospetti(){
         return prospetti;
     }

     public String getsigla(){
         return this.sigla;
     }
}
