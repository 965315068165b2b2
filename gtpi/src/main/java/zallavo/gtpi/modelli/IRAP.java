/*
 * Holds fixed labels for one return type and a table from section keys to PDF file names, filled
 * by the constructor so that every getter returns a set value once an instance exists.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class IRAP implements Modello{
    String codice = "IRAP";
    String descrizione = "IRAP 2009";
    String descrizione_breve = "IRAP";
    String sigla = "IRAP  2009";    
    String periodo_imposta = "";
    String file_props = "PDFIRA.properties";
    Hashtable prospetti = null;
    
    public IRAP() {
        initProspetti();
    }

     public void initProspetti(){
        // Each call builds a new table, so a table handed out earlier by getprospetti keeps its
        // old entries.
        prospetti = new Hashtable();
        // LA and L0 share a file, as do B1 and B2 and E1 and E2; D, E1 and E2 point at UPF2009
        // files rather than IRA2009 ones.
        prospetti.put("LA","MODELLI_2009_DATIGEN_REG.pdf");        
        prospetti.put("L0","MODELLI_2009_DATIGEN_REG.pdf");        
        prospetti.put("L1","MODELLI_2009_IRA2009_IRR_F24.pdf"); 
        prospetti.put("L2","MODELLI_2009_IRA2009_MAGGCRED.pdf");
        prospetti.put("L3","MODELLI_2009_IRA2009_MINRIMB.pdf");
        prospetti.put("A","MODELLI_2009_IRA2009_prospetto_A.pdf");        
        prospetti.put("B1","MODELLI_2009_IRA2009_prospetto_B.pdf");        
        prospetti.put("B2","MODELLI_2009_IRA2009_prospetto_B.pdf");        
        prospetti.put("C","MODELLI_2009_IRA2009_prospetto_C.pdf");        
        prospetti.put("D","MODELLI_2009_UPF2009_prospetto_D.pdf");        
        prospetti.put("E1","MODELLI_2009_UPF2009_prospetto_E.pdf");        
        prospetti.put("E2","MODELLI_2009_UPF2009_prospetto_E.pdf");
        prospetti.put("F","MODELLI_2009_IRA2009_prospetto_F.pdf");        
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
      * Returns the field itself, not a copy, so changes a caller makes reach every later caller of
      * this instance.
      */
     public Hashtable getprospetti(){
         return prospetti;
     }

     public String getsigla(){
         return this.sigla;
     }
}
