package zallavo.gtpi.test;

import zallavo.gtpi.util.Costants;

import java.io.IOException;

/** Class che lancia le classi di test sui prospetti PDF
 */
public class LanciaTest {

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// dati compilati con valori generali nella classe costanti (Costants.java)
		Costants costanti = new Costants();
		String nomeMod = "SOC" ; // uguale al modello nomi soc properties PDF
		String nomeSoc="ENC" ; // usp enc usc
		String dirTestPDF = "c:/temp_pdfALL/";
		// dirFileProps contiene i files di input
		// props pdf e templates pdf 
		String dirFilePROPS = "C:/eclipse_work08/AvvTel2009/appdata/props/";
		
		String dirFilePDF = "C:/eclipse_work08/AvvTel2009/appdata/templates/";
		
		// A missing input file is only printed here, so the PDF step is skipped.
		try {
			TestProspetti test = new TestProspetti( dirTestPDF, dirFilePDF, dirFilePROPS,
					costanti,nomeMod, nomeSoc);
			// Must run after TestProspetti, because testPDF reads the static command and output
			// file names that the TestProspetti constructor sets.
			testPDF testPDF = new testPDF();
		}catch (IOException e ){
			System.out.println(e);
			e.printStackTrace();
		}
	}
}
