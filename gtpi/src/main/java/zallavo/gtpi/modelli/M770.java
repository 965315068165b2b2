/*
 * Holds fixed labels for one return type and a key-to-PDF-file table built by the constructor; the
 * getters return the fields unchanged.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class M770 implements Modello{
    String codice = "M770";
    String descrizione = "770/2009";
    String descrizione_breve = "770/2009";
    /**
     * The trailing " (*)" is part of the value getsigla returns.
     */
    String sigla = "770/2009 (*)";
    String periodo_imposta = "";
    String file_props = "PDF770.properties";
    Hashtable prospetti = null;
    
    public M770() {
        initProspetti();
    }

     public void initProspetti(){
        // Eleven entries go in; there is no L2 key, so get("L2") yields null for this model.
        prospetti = new Hashtable();
        prospetti.put("LA","MODELLI_2009_DATIGEN_REG.pdf");        
        prospetti.put("L0","MODELLI_2009_DATIGEN_REG.pdf");        
        prospetti.put("L1","MODELLI_2009_7702009_IRR_F24.pdf");        
        prospetti.put("L3","MODELLI_2009_7702009_MINRIMB.pdf");        
        // S1 to S4 each map to a separate file, while LA and L0 share one.
        prospetti.put("S1","MODELLI_2009_7702009_prospetto_SXOR.pdf");        
        prospetti.put("S2","MODELLI_2009_7702009_prospetto_SXOI.pdf");        
        prospetti.put("S3","MODELLI_2009_7702009_prospetto_SXSR.pdf");        
        prospetti.put("S4","MODELLI_2009_7702009_prospetto_SXSI.pdf");        
        prospetti.put("F","MODELLI_2009_7702009_prospetto_F.pdf");        
        prospetti.put("G","MODELLI_2009_7702009_prospetto_G.pdf");        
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
      * Returns the same table instance on every call, so changes made through it stay in place for
      * this object.
      */
     public Hashtable getprospetti(){
         return prospetti;
     }

     public String getsigla(){
         return this.sigla;
     }
    
}
