/*
 * Renders the command script written by TestProspetti into a PDF with the PJ TextToPdf script
 * tool, then opens the output file. It reads TestProspetti's static file names, so that
 * constructor must run first.
 */
package zallavo.gtpi.test;

import com.etymon.pj.exception.PjScriptException;
import com.etymon.pj.tools.PjScript;

import zallavo.gtpi.util.FileManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;

/**
 * classe di test per la creazione di file PDF
 *
 */
public class testPDF {
	
	//COSTRUTTORE
	public testPDF() {
		
		try{
			StringBuffer PDFsb = new StringBuffer();			
			System.out.println( "TestProspetti.nomeFileComandi='" + TestProspetti.nomeFileComandi + "'" );
			PDFsb = importaInputFile(TestProspetti.nomeFileComandi);			
			StringReader sr = new StringReader(PDFsb.toString());
			BufferedReader br = new BufferedReader(sr);
			try {
				// Script errors are printed and skip opening the output; I/O errors reading the
				// command file are caught by the outer handler.
				PjScript.script("TextToPdf", br, new String[] {});
				System.out.println( "FileManager.executeCommand(TestProspetti.nomeFilePDFOut)='" + TestProspetti.nomeFilePDFOut + "'" );
				FileManager.executeCommand(TestProspetti.nomeFilePDFOut);
			}
			catch( PjScriptException e ){
				System.out.println("Eccezione PDFFlush : " + e.getMessage());
			} 
		}
		catch( IOException e ){
			System.out.println("Eccezione IOException : " + e.getMessage());
		}; 
		
		
	}
	
//	metodo per importare un file all'interno di un buffer
	private static StringBuffer importaInputFile(String percorso) throws FileNotFoundException,IOException{
		// Each line is re-terminated with \n, so the buffer ends with a newline even when the file
		// does not.
		BufferedReader br = new BufferedReader(new FileReader(percorso));
		StringBuffer PDFsb = new StringBuffer();
		String s;
		while( (s = br.readLine())!=null ){
			PDFsb.append(s + "\n");
		}
		br.close();
		return PDFsb;
	}

}
