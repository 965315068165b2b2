/*
 * Holds fixed labels for a return type and a table from section keys to PDF file names, built by
 * the constructor through initProspetti. The getters only return fields. Its file_props and table
 * match UNIENC and UNISP except that C and RS here point at USC2009 files.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class UNISC implements Modello{
    String codice = "UNISC";
    String descrizione = "UNICO 2009 Societa' di capitali, enti commerciali ed equiparati";
    String descrizione_breve = "Unico SC";
    String sigla = "Unico  2009";
    /**
     * The spaces inside the label are part of the returned value.
     */
    String periodo_imposta = "Periodo di imposta dal             al";
    String file_props = "PDFSOC.properties";
    Hashtable prospetti = null;
    
    public UNISC() {
        initProspetti();
    }

     public void initProspetti(){
        // A fresh table is made on each call; references earlier taken from getprospetti keep the
        // old one.
        prospetti = new Hashtable();
        prospetti.put("LA","MODELLI_2009_DATIGEN_REG.pdf");        
        prospetti.put("L0","MODELLI_2009_DATIGEN_REG.pdf");        
        prospetti.put("L1","MODELLI_2009_SOC2009_IRR_F24.pdf");     
        prospetti.put("L2","MODELLI_2009_SOC2009_MAGGCRED.pdf");
        prospetti.put("L3","MODELLI_2009_SOC2009_MINRIMB.pdf");
        prospetti.put("L4","MODELLI_2009_SOC2009_SENZAF24.pdf");
        // LB to LE use MSLL files while L1 to L4 use SOC2009 files, giving eight distinct file
        // names for these keys.
        prospetti.put("LB","MSLL1XX1.pdf");
        prospetti.put("LC","MSLL2XX1.pdf");
        prospetti.put("LD","MSLL3XX1.pdf");
        prospetti.put("LE","MSLL4XX1.pdf");
        prospetti.put("A","MODELLI_2009_UPF2009_prospetto_A.pdf");        
        prospetti.put("B","MODELLI_2009_UPF2009_prospetto_B.pdf");        
        prospetti.put("C","MODELLI_2009_USC2009_prospetto_C.pdf");        
        prospetti.put("D","MODELLI_2009_UPF2009_prospetto_D.pdf");        
        // E1, E2 and E3 resolve to the same UPF2009 file.
        prospetti.put("E1","MODELLI_2009_UPF2009_prospetto_E.pdf");        
        prospetti.put("E2","MODELLI_2009_UPF2009_prospetto_E.pdf");
        prospetti.put("E3","MODELLI_2009_UPF2009_prospetto_E.pdf");
        prospetti.put("F","MODELLI_2009_UPF2009_prospetto_F.pdf");        
        prospetti.put("G","MODELLI_2009_UPF2009_prospetto_G.pdf");        
        prospetti.put("RS","MODELLI_2009_USC2009_prospetto_RS.pdf");        
        // RT comes from a USP2009 file, as in UNIENC and UNISP.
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
      * Returns the field itself, not a copy.
      */
     public Hashtable getprospetti(){
         return prospetti;
     }

     public String getsigla(){
         return this.sigla;
     }
        
}
