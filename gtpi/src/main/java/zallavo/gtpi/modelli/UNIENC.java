/*
 * Holds fixed labels for one return type and a table from section keys to PDF file names, which
 * the constructor fills by calling initProspetti. Its file_props value is shared with UNISC and
 * UNISP, and its table differs from theirs only in the C and RS entries, which point at ENC2009
 * files.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class UNIENC implements Modello{
    String codice = "UNIENC";
    String descrizione = "UNICO 2009 Enti non commerciali ed equiparati";
    String descrizione_breve = "Unico ENC";
    String sigla = "Unico  2009";
    /**
     * The label keeps its run of spaces; getperiodo_imposta returns it unchanged.
     */
    String periodo_imposta = "Periodo di imposta dal             al";
    String file_props = "PDFSOC.properties";
    Hashtable prospetti = null;
    
    public UNIENC() {
        initProspetti();
    }

     public void initProspetti(){
        // Each call starts from an empty table, so entries a caller added to the previous one are
        // not carried over.
        prospetti = new Hashtable();
        prospetti.put("LA","MODELLI_2009_DATIGEN_REG.pdf");        
        prospetti.put("L0","MODELLI_2009_DATIGEN_REG.pdf");        
        prospetti.put("L1","MODELLI_2009_SOC2009_IRR_F24.pdf");     
        prospetti.put("L2","MODELLI_2009_SOC2009_MAGGCRED.pdf");
        prospetti.put("L3","MODELLI_2009_SOC2009_MINRIMB.pdf");
        prospetti.put("L4","MODELLI_2009_SOC2009_SENZAF24.pdf");
        prospetti.put("LB","MSLL1XX1.pdf");
        prospetti.put("LC","MSLL2XX1.pdf");
        prospetti.put("LD","MSLL3XX1.pdf");
        prospetti.put("LE","MSLL4XX1.pdf");
        prospetti.put("A","MODELLI_2009_UPF2009_prospetto_A.pdf");        
        prospetti.put("B","MODELLI_2009_UPF2009_prospetto_B.pdf");        
        prospetti.put("C","MODELLI_2009_ENC2009_prospetto_C.pdf");        
        prospetti.put("D","MODELLI_2009_UPF2009_prospetto_D.pdf");        
        // E1, E2 and E3 all resolve to one UPF2009 file.
        prospetti.put("E1","MODELLI_2009_UPF2009_prospetto_E.pdf");        
        prospetti.put("E2","MODELLI_2009_UPF2009_prospetto_E.pdf");
        prospetti.put("E3","MODELLI_2009_UPF2009_prospetto_E.pdf");
        prospetti.put("F","MODELLI_2009_UPF2009_prospetto_F.pdf");        
        prospetti.put("G","MODELLI_2009_UPF2009_prospetto_G.pdf");        
        prospetti.put("RS","MODELLI_2009_ENC2009_prospetto_RS.pdf");        
        prospetti.put("RT","MODELLI_2009_USP2009_prospetto_RT.pdf");        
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
      * Returns the field itself rather than a copy, so edits by one caller show up for the next.
      */
     public Hashtable getprospetti(){
         return prospetti;
     }

     public String getsigla(){
         return this.sigla;
     }
        
}
