/*
 * Builds an HTML report listing the declarations of one fixed supply and opens it. The constructor
 * concatenates open and close tags from Html, Head, Body, Table, Tr and Td objects into one string
 * in document order: a date row, title, subtitle, column headers, then one row per Dichiarazione
 * loaded through FileManager.caricaFornitura. The finished page is written to a fixed file and
 * handed to FileManager.executeCommand. main only creates an instance, since the constructor does
 * everything.
 */
package zallavo.gtpi.test;

import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.html.Body;
import zallavo.gtpi.html.Head;
import zallavo.gtpi.html.Html;
import zallavo.gtpi.html.Table;
import zallavo.gtpi.html.Tags;
import zallavo.gtpi.html.Td;
import zallavo.gtpi.html.Tr;
import zallavo.gtpi.util.FileManager;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * classe di esempio di creazione di pagine html
 *
 */
public class testHtml {
	
	private final String TITOLO = "AVVISI TELEMATICI 2009jjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjj";
	private final String SOTTOTITOLO = "Elenco delle dichiarazioni della fornitura ";
	private final String COL1 = "Prot. telematico";
	private final String COL2 = "Codice fiscale";
	private final String COL3 = "File dichiarazione";
	private final String COL4 = "Irregolarità";
	private final String COL5 = "Importo  (\u20ac)";
	private final String COL6 = "Scelta effettuata";
	
	
	public testHtml(){
		
		 String paginaHtml = "";
		 Tags html = new Html();
		 Tags head = new Head();
		 Tags body = new Body();
		 Tags table = new Table();
		 Tags tr = new Tr();
		 Tags td = new Td();
		 // Every open tag appended must later get its matching close tag, so any added row or cell
		 // needs both calls.
		 paginaHtml = html.getOpenTag();
		 paginaHtml += head.getOpenTag();
		 paginaHtml += head.getCloseTag();
		 paginaHtml += body.getOpenTag();
		 paginaHtml += table.getOpenTag();
		 //riga data
		 paginaHtml += tr.getOpenTag();
		 // One Td instance serves every cell, so colspan and style are set again wherever a cell
		 // needs a different value from the previous one.
		 td.setColSpan("5");
		 paginaHtml += td.getOpenTag();
		 paginaHtml += td.getCloseTag();
		 
		 String data_odierna ="";
		 GregorianCalendar gc = new GregorianCalendar();
		 // Calendar.MONTH is zero-based, hence the +1; day and month are not zero-padded, so
		 // single-digit values stay one digit.
		 data_odierna = gc.get(Calendar.DAY_OF_MONTH) + "/" + (gc.get(Calendar.MONTH)+1) + "/" +
		 gc.get(Calendar.YEAR);
		 
		 td.setColSpan("");
		 paginaHtml += td.getOpenTag();
		 paginaHtml += data_odierna;
		 paginaHtml += td.getCloseTag();
		 
		 paginaHtml += tr.getCloseTag();
		
		 // An empty tr pair acts as a spacer row between sections.
		 paginaHtml += tr.getOpenTag();
		 paginaHtml += tr.getCloseTag();
		 
		 //riga titolo
		 paginaHtml += tr.getOpenTag();
		 td.setColSpan("1");
		 paginaHtml += td.getOpenTag();
		 paginaHtml += td.getCloseTag(); 
		 td.setColSpan("3");
		 paginaHtml += td.getOpenTag();
		 paginaHtml += td.getTestoBold(TITOLO);
		 paginaHtml += td.getCloseTag();
		 
		 paginaHtml += tr.getCloseTag();
		 
		 paginaHtml += tr.getOpenTag();
		 paginaHtml += tr.getCloseTag();  
		 
		 //riga sottotitolo
		 paginaHtml += tr.getOpenTag();
		 td.setColSpan("3");
		 paginaHtml += td.getOpenTag();
		 paginaHtml += SOTTOTITOLO;
		 // The supply code shown here must match the one passed to caricaFornitura below, or the
		 // subtitle names a different supply from the rows.
		 paginaHtml += td.getTestoBold("PTI0160101000");
		 paginaHtml += td.getCloseTag();
		 paginaHtml += tr.getCloseTag();
		 
		 
		
		 
		 //riga vuota
		 paginaHtml += tr.getOpenTag();
		 paginaHtml += tr.getCloseTag();
		 
		 //riga intestazione
		 paginaHtml += tr.getOpenTag();
		 td.setColSpan("");
		 paginaHtml += td.getOpenTag();
		 paginaHtml += td.getTestoBold(COL1);
		 paginaHtml += td.getCloseTag();
		 
		 paginaHtml += td.getOpenTag();
		 paginaHtml += td.getTestoBold(COL2);
		 paginaHtml += td.getCloseTag();
		 
		 paginaHtml += td.getOpenTag();
		 paginaHtml += td.getTestoBold(COL3);
		 paginaHtml += td.getCloseTag();
		 
		 paginaHtml += td.getOpenTag();
		 paginaHtml += td.getTestoBold(COL4);
		 paginaHtml += td.getCloseTag();
		 
		 paginaHtml += td.getOpenTag();
		 paginaHtml += td.getTestoBold(COL5);
		 paginaHtml += td.getCloseTag();
		 
		 paginaHtml += td.getOpenTag();
		 paginaHtml += td.getTestoBold(COL6);
		 paginaHtml += td.getCloseTag();
		 
		 paginaHtml += tr.getCloseTag();
		 
		//ritorna tutte le Dichiarazioni salvate nel file
		 try{
		 // Any exception while loading or reading the supply is only printed; the page is still
		 // closed and written with whatever rows were added so far.
		 Fornitura fornitura = FileManager.caricaFornitura("PTI0160101000");
				 
			Hashtable dichiarazioni = fornitura.getDichiarazioni();
			// Hashtable enumeration order is unspecified, so the rows follow no key order.
			Enumeration e = dichiarazioni.elements();
			while(e.hasMoreElements()){
				Dichiarazione dich = (Dichiarazione)e.nextElement();
								 
				//DICHIARAZIONI
				paginaHtml += tr.getOpenTag();
				td.setColSpan("");
				td.setStyle("left");
				paginaHtml += td.getOpenTag();
				paginaHtml += dich.getId();
				paginaHtml += td.getCloseTag();
				
				td.setStyle("left");
				paginaHtml += td.getOpenTag();
				paginaHtml += dich.getCodice_fiscale_contr();
				paginaHtml += td.getCloseTag();
				
				td.setStyle("left");
				paginaHtml += td.getOpenTag();
				paginaHtml += dich.getNome_file_dic();
				paginaHtml += td.getCloseTag();
				
				// The Irregolarità and Importo cells are opened and closed with no content.
				td.setStyle("center");
				paginaHtml += td.getOpenTag();
				paginaHtml += td.getCloseTag();
				
				td.setStyle("right");
				paginaHtml += td.getOpenTag();
				paginaHtml += td.getCloseTag();
				
				td.setStyle("left");
				paginaHtml += td.getOpenTag();
				// Without this guard a null choice would be concatenated as the literal text null.
				if(dich.getTipo_scelta() != null)
				paginaHtml += (dich.getTipo_scelta());
				paginaHtml += td.getCloseTag();
				
				paginaHtml += tr.getCloseTag();
			}
		 }catch(Exception e){System.out.println("brutta fine");}
		
		 paginaHtml += table.getCloseTag();
		 paginaHtml += body.getCloseTag();
		 paginaHtml += html.getCloseTag();
		 
		 
		 System.err.println(paginaHtml);
		
		 try {
			// A write failure skips executeCommand and only prints a message.
			PrintWriter fout = new PrintWriter(new FileWriter("C:/prova.htm"));
			fout.println(paginaHtml);
			fout.close();	
			 FileManager.executeCommand("C:/prova.htm");
		}
		catch(IOException e) {
			System.out.println("errore durante la scrittuta su file");
		}
		 
	}
	
	public static void main(String args[]){
		testHtml test = new testHtml();
	}

}
