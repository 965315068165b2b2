/*
 * Turns a field-position properties file into a script of drawing commands that stamps each
 * field's id at its coordinates on the PDF templates. The constructor does all the work in one
 * pass: it writes the template list to the command file, reopens that file to append page, font,
 * position and drawtext commands for each properties line, and ends with writepdf. elaboraLinea
 * splits the shared current line into wArr. The two static file names are left for testPDF to read
 * after construction.
 */
package zallavo.gtpi.test;

import zallavo.gtpi.util.Costants;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/** Genera il file di comandi per disegnare le posizioni dei campi sui template PDF
 */
public class TestProspetti {
	
	private String linea;
	private String lineab;
	private String lineaout;
	private int size = 5;
	private int primo = 0 ;

	
	private String appoLinea;
	/**
	 * Parsed fields of one line, read as id, x, y, font size, font from a line shaped
	 * id=x;y;size;font.
	 */
	private String [] wArr = new String [size];
	/**
	 * Two-character id prefix of the current page; starting at XX makes the first line open page 1
	 * unless its id also starts with XX.
	 */
	private String page = "XX";
	private String strInit = "XX";
	private int pagina = 0;
	protected static String nomeFileComandi;
	protected static String nomeFilePDFOut;
	
	public  TestProspetti( String dirTestPDF, String dirFilePDF, String dirFilePROPS, Costants costanti,
			String nomeMod, String nomeSoc ) throws IOException{
		System.out.println( "nomeMod='" + nomeMod + "'" );
		System.out.println( "nomeSoc='" + nomeSoc + "'" );	
		FileReader frIniz = null ;
		// For the SOC model the start list is picked per company, but the command file name below
		// still uses nomeMod.
		if( nomeMod.equalsIgnoreCase("soc") ){
		 frIniz = new FileReader(dirTestPDF + "filecom_" + nomeSoc + "_inizio.txt");			
		}
		else {
			frIniz = new FileReader(dirTestPDF + "filecom_" + nomeMod + "_inizio.txt");
		}
		BufferedReader fileIniz = new BufferedReader(frIniz);
		nomeFileComandi = dirTestPDF + "filecom_" + nomeMod + "_finale.txt";
		FileWriter fwIniz = new FileWriter(nomeFileComandi.toString(), false);
		PrintWriter comandiOutInit = new PrintWriter(fwIniz);
		
		lineab = fileIniz.readLine();
		while( lineab != null ){
			lineaout = "$file \"" + dirFilePDF + lineab + "\"";
			comandiOutInit.println( lineaout );
			// il primo template viene letto, i successivi accodati
			if( primo == 0 ){
				primo ++;
				comandiOutInit.println( "readpdf" );
			}else {
				comandiOutInit.println( "appendpdf" );				
			}
			lineab = fileIniz.readLine();
		}
		fwIniz.close();
		frIniz.close();
		FileWriter fileout = new FileWriter(dirTestPDF + "fileout.txt", false);
		PrintWriter out = new PrintWriter(fileout);
		
		// Reopened in append mode so page and drawing commands follow the template lines written
		// above, which is why the first writer is closed before this.
		FileWriter comandi = new FileWriter(dirTestPDF + "filecom_"  + nomeMod + "_finale.txt", true);
		PrintWriter comandiOut = new PrintWriter(comandi);
		// qui si legge il file props
		FileReader fr = new FileReader(dirFilePROPS + "PDF"+ nomeMod + ".properties");
		BufferedReader file = new BufferedReader(fr);
		
		System.out.println("Inizio lettura");
		
		// The properties file needs at least one line, since elaboraLinea runs before any null
		// check; each line needs five fields and an id of at least two characters.
		linea = file.readLine();  
		while(true){
			
			elaboraLinea();
			
			// nuova pagina quando cambia il prefisso dell'id
			strInit =  wArr[0].substring(0, 2);
			if ( !strInit.equals(page)){
				pagina ++;
				comandiOut.println("$page " + pagina );
				page = strInit;
			}			
			// RS ids carry a two-digit number at positions 2-3 that picks the company: 00 is drawn
			// for all, 01-29 only for USC, 30-59 for ENC, 60-89 for USP. E.g. RS45 is drawn for
			// ENC and skipped for USC. Those two characters must be digits or parseInt throws.
			if( nomeMod.equalsIgnoreCase("SOC") &&  wArr[0].substring(0, 2).equalsIgnoreCase("RS") ){
			   if ( Integer.parseInt(wArr[0].substring(2,4)) == 0
					|| ( nomeSoc.equalsIgnoreCase("USC") && Integer.parseInt(wArr[0].substring(2,4)) > 0 && Integer.parseInt(wArr[0].substring(2,4)) < 30)
					|| ( nomeSoc.equalsIgnoreCase("ENC") && Integer.parseInt(wArr[0].substring(2,4)) >=30 && Integer.parseInt(wArr[0].substring(2,4)) < 60)
					|| ( nomeSoc.equalsIgnoreCase("USP") && Integer.parseInt(wArr[0].substring(2,4)) >= 60 && Integer.parseInt(wArr[0].substring(2,4)) < 90)) {
				   comandiOut.println("$font " + wArr[4]);
				   comandiOut.println("$fontsize " + wArr[3]);
				   comandiOut.println("$x " + wArr[1]);
				   comandiOut.println("$y " + wArr[2]);
					comandiOut.println("$text \"" + wArr[0] + "----------" + "\"");  
					comandiOut.println("drawtext" );				   
			   }			
			}
			else {
				   comandiOut.println("$font " + wArr[4]);
				   comandiOut.println("$fontsize " + wArr[3]);
				   comandiOut.println("$x " + wArr[1]);
				   comandiOut.println("$y " + wArr[2]);
					comandiOut.println("$text \"" + wArr[0] + "----------" + "\"");  
					comandiOut.println("drawtext" );				
			}
			
			// Copies each line to fileout.txt, newline-separated with no trailing newline.
			if ( linea != null) out.print(linea);
			linea = file.readLine();  
			if (linea == null) break;
			else  out.print("\n");
		}
		if( nomeMod.equalsIgnoreCase("soc") ){
			nomeFilePDFOut =  dirTestPDF + "GRAFICI_POSIZIONE_" + nomeSoc + ".pdf";			
		}
		else {
			nomeFilePDFOut =  dirTestPDF + "GRAFICI_POSIZIONE_" + nomeMod + ".pdf";
		}
		comandiOut.println("$file \"" + nomeFilePDFOut.toString() + "\"");
		comandiOut.println("writepdf" );		
		System.out.println("Fine lettura");
		
		comandiOut.flush();
		fr.close();
		fileout.close();
		comandi.close();
	
	}
	
	/**
	 * Fills wArr from linea: the first ';' token is split at '=' into wArr[0] and wArr[1], then
	 * the next three tokens go to wArr[2]-wArr[4]. Missing tokens throw NoSuchElementException;
	 * extra tokens are ignored.
	 */
	public void elaboraLinea(){
		StringTokenizer strTok = new StringTokenizer(linea, ";");  
		for(int i=0; i<size ; i++){
			
			if(i == 0 ){	
				appoLinea = strTok.nextToken();
				StringTokenizer appoTok = new StringTokenizer(appoLinea, "=");	
				wArr[0] = appoTok.nextToken();
				wArr[1] = appoTok.nextToken();			
			}
			// Index 1 is skipped because it already came from the '=' split.
			if(i>1) wArr[i] = strTok.nextToken();
		}
	  
	}
	
}
