/*
 * Holds fixed labels for a return type and a table from section keys to PDF file names, filled by
 * the constructor so getprospetti does not return null after construction. It is the only UNICO
 * model here whose file_props is not PDFSOC.properties, and its L1 to L4, RS and RT entries point
 * at UPF2009 files.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class UNIPF implements Modello{
    String codice = "UNIPF";
    String descrizione = "UNICO 2009 Persone fisiche";
    String descrizione_breve = "Unico PF";
    String sigla = "Unico  2009";
    String periodo_imposta = "";
    String file_props = "PDFUPF.properties";
    Hashtable prospetti = null;
    
    public UNIPF() {
        initProspetti();
    }

     public void initProspetti(){
        // Hashtable rejects null keys and values, so every put needs non-null strings; running
        // this method again discards the old table.
        prospetti = new Hashtable();
        // LA and L0 share a file, and unlike UNISC, UNISP and UNIENC there are no LB to LE keys.
        prospetti.put("LA","MODELLI_2009_DATIGEN_REG.pdf");        
        prospetti.put("L0","MODELLI_2009_DATIGEN_REG.pdf");        
        prospetti.put("L1","MODELLI_2009_UPF2009_IRR_F24.pdf");        
        prospetti.put("L2","MODELLI_2009_UPF2009_MAGGCRED.pdf");        
        prospetti.put("L3","MODELLI_2009_UPF2009_MINRIMB.pdf");        
        prospetti.put("L4","MODELLI_2009_UPF2009_SENZAF24.pdf");        
        prospetti.put("A","MODELLI_2009_UPF2009_prospetto_A.pdf");        
        prospetti.put("B","MODELLI_2009_UPF2009_prospetto_B.pdf");        
        prospetti.put("B1","MODELLI_2009_UPF2009_prospetto_B1.pdf");        
        prospetti.put("B2","MODELLI_2009_UPF2009_prospetto_B2.pdf");        
        // B3 and B4 reuse the B2 file, so three keys return one name.
        prospetti.put("B3","MODELLI_2009_UPF2009_prospetto_B2.pdf");        
        prospetti.put("B4","MODELLI_2009_UPF2009_prospetto_B2.pdf");        
        prospetti.put("C","MODELLI_2009_UPF2009_prospetto_C.pdf");        
        prospetti.put("D","MODELLI_2009_UPF2009_prospetto_D.pdf");        
        prospetti.put("E1","MODELLI_2009_UPF2009_prospetto_E.pdf");        
        prospetti.put("E2","MODELLI_2009_UPF2009_prospetto_E.pdf");
        prospetti.put("E3","MODELLI_2009_UPF2009_prospetto_E.pdf");
        prospetti.put("F","MODELLI_2009_UPF2009_prospetto_F.pdf");        
        prospetti.put("RS","MODELLI_2009_UPF2009_prospetto_RS.pdf");        
        prospetti.put("RT","MODELLI_2009_UPF2009_prospetto_RT.pdf");        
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
      * Returns the live table rather than a copy.
      */
     public Hashtable getprospetti(){
         return prospetti;
     }

     public String getsigla(){
         return this.sigla;
     }
    
}
