/*
 * Runs the gtpi programs end to end and checks the files they produce. LanciaTest and
 * TestProspetti turn a command file and a field-position properties file into marked PDFs or
 * command lines, testHtml renders a saved fornitura as an HTML table, and the Modello classes name
 * their properties and template files. Inputs go to fixed absolute paths or to prospetti/ under
 * the working folder, so tests share files on disk and each one writes or deletes what it depends
 * on before running a program.
 */
package zallavo.gtpi.test;

import static org.junit.Assert.*;

import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.modelli.*;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.FileManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

/** The programs' jobs, run in the working folder (target/) as the README runs them, and their rules. */
public class GtpiTest {

    /**
     * LanciaTest reads filecom_ENC_inizio.txt here and writes GRAFICI_POSIZIONE_ENC.pdf here.
     */
    static final String TEMP = "c:/temp_pdfALL/";
    /**
     * Its props/ and templates/ folders hold what LanciaTest loads; Costants.DIR_FORNITURE is its
     * forniture/ folder.
     */
    static final String APPDATA = "C:/eclipse_work08/AvvTel2009/appdata/";

    /**
     * Parent folders are created first so the fixed paths work on a fresh machine;
     * Files.writeString replaces any earlier content.
     */
    static void write(String file, String text) throws Exception {
        Path p = Paths.get(file);
        Files.createDirectories(p.getParent());
        Files.writeString(p, text);
    }

    /**
     * A blank one-page PDF serves as a template, so any text extracted later is only what the
     * program drew.
     */
    static void template(String file) throws Exception {
        Files.createDirectories(Paths.get(file).getParent());
        try (PDDocument d = new PDDocument()) {
            d.addPage(new PDPage());
            d.save(file);
        }
    }

    /**
     * System.out is restored in finally even if r throws; the programs report failures by
     * printing, so tests inspect this text.
     */
    static String out(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return bytes.toString();
    }

    /**
     * Each value holds two coordinates, a number and a font name; the RS ids differ in their
     * second digit, which decides which company types keep them.
     */
    static final String PROPS = "LA001=60;760;10;Helvetica\nRS0001=60;740;8;Courier\nRS1001=60;720;8;Courier\n"
        + "RS3001=60;700;8;Courier\nRS6001=60;680;8;Courier\nRS9001=60;660;8;Courier";

    // The $text lines of the command file, with their pages.
    static List<String> drawn(String nomeMod, String nomeSoc) throws Exception {
        String dir = "prospetti/";
        // Only the SOC model names its command file after the company type, for example
        // filecom_USC_inizio.txt versus filecom_UPF_inizio.txt.
        write(dir + "filecom_" + ("SOC".equals(nomeMod) ? nomeSoc : nomeMod) + "_inizio.txt", "a.pdf\n");
        // LA002 after the RS entries switches the prefix back from RS to LA, which starts a third
        // page.
        write(dir + "PDF" + nomeMod + ".properties", PROPS + "\nLA002=1;2;8;Courier\n");
        // The object is unused; the constructor writes the command file whose name it leaves in
        // the static nomeFileComandi.
        new TestProspetti(dir, dir, dir, new Costants(), nomeMod, nomeSoc);
        List<String> lines = new ArrayList<>();
        // The dashes are stripped because the program appends them to each drawn id, as the PDF
        // text LA001---------- shows.
        for (String l : Files.readAllLines(Paths.get(TestProspetti.nomeFileComandi)))
            if (l.startsWith("$page") || l.startsWith("$text")) lines.add(l.replace("----------", ""));
        return lines;
    }

    @Test
    public void lanciaTestDrawsTheFieldIdsOnTheTemplates() throws Exception {
        // Two template names give a two-page PDF: the LA field on page 1 and the RS fields on page
        // 2.
        write(TEMP + "filecom_ENC_inizio.txt", "gen.pdf\nrs.pdf\n");
        write(APPDATA + "props/PDFSOC.properties", PROPS);
        template(APPDATA + "templates/gen.pdf");
        template(APPDATA + "templates/rs.pdf");
        // It is deleted first so that the assertions read a PDF made by this run.
        new File(TEMP + "GRAFICI_POSIZIONE_ENC.pdf").delete();
        LanciaTest.main(new String[0]);
        try (PDDocument pdf = Loader.loadPDF(new File(TEMP + "GRAFICI_POSIZIONE_ENC.pdf"))) {
            assertEquals(2, pdf.getNumberOfPages());
            PDFTextStripper text = new PDFTextStripper();
            text.setStartPage(1);
            text.setEndPage(1);
            assertEquals("LA001----------", text.getText(pdf).trim());
            text.setStartPage(2);
            text.setEndPage(2);
            // Of the five RS ids in PDFSOC, only the two kept for ENC appear, in file order.
            assertEquals("RS0001----------\nRS3001----------", text.getText(pdf).trim());
        }
    }

    @Test
    public void testHtmlWritesOneRowADeclaration() throws Exception {
        // One declaration with scelta A and one with an empty scelta; testHtml reads fornitura
        // PTI0160101000 and writes C:/prova.htm.
        write(Costants.DIR_FORNITURE + "PTI0160101000.txt",
            "PTI01;RSSMRA70A01H501U;DIC001.txt;A\nPTI02;VRDLGU65B02F205X;DIC002.txt;\n");
        testHtml.main(new String[0]);
        String page = Files.readString(Paths.get("C:/prova.htm"));
        assertTrue(page.contains("<b>PTI0160101000</b>"));
        // Each row has six cells: the three file fields aligned left, an empty centred cell, an
        // empty right-aligned cell, then the scelta aligned left.
        assertTrue(page.contains("<tr><td style=\"text-align:left\">PTI01</td>\n<td style=\"text-align:left\">RSSMRA70A01H501U</td>\n"
            + "<td style=\"text-align:left\">DIC001.txt</td>\n<td style=\"text-align:center\"></td>\n"
            + "<td style=\"text-align:right\"></td>\n<td style=\"text-align:left\">A</td>\n</tr>"));
        // The empty scelta, stored as null, still gives an empty last cell.
        assertTrue(page.contains("DIC002.txt</td>\n<td style=\"text-align:center\"></td>\n"
            + "<td style=\"text-align:right\"></td>\n<td style=\"text-align:left\"></td>\n</tr>"));
    }

    @Test
    public void modelsDescribeTheirPropertiesAndTemplates() {
        Modello[] modelli = {new IRAP(), new IVA(), new M730(), new M770(), new UNIENC(), new UNIPF(), new UNISC(), new UNISP()};
        // Paired with modelli by index: UNIENC, UNISC and UNISP share PDFSOC.
        String[] props = {"PDFIRA", "PDFIVA", "PDF730", "PDF770", "PDFSOC", "PDFUPF", "PDFSOC", "PDFSOC"};
        for (int i = 0; i < modelli.length; i++) {
            assertEquals(props[i] + ".properties", modelli[i].getfileProps());
            assertEquals("MODELLI_2009_F242009_prospetto_H.pdf", modelli[i].getprospetti().get("H"));
        }
        assertEquals("MODELLI_2009_ENC2009_prospetto_RS.pdf", modelli[4].getprospetti().get("RS"));
        assertEquals("UNIENC", modelli[4].getcodice());
        // A section code without a template gives null from the Hashtable.
        assertNull(modelli[2].getprospetti().get("L3"));
    }

    @Test
    public void rsFieldsAreKeptByCompanyTypeAndPagesFollowThePrefix() throws Exception {
        // For USC, a new page starts each time the prefix changes (LA, RS, LA), and only RS0001
        // and RS1001 survive.
        assertEquals(List.of("$page 1", "$text \"LA001\"", "$page 2", "$text \"RS0001\"", "$text \"RS1001\"",
            "$page 3", "$text \"LA002\""), drawn("SOC", "USC"));
        // For ENC, the kept ids RS0001 and RS3001 follow $page 1, LA001 and $page 2.
        assertEquals(List.of("$text \"RS0001\"", "$text \"RS3001\""), drawn("SOC", "ENC").subList(3, 5));
        assertEquals("$text \"RS6001\"", drawn("SOC", "USP").get(4));
        // A non-SOC model keeps every id: 3 page lines plus LA001, five RS ids and LA002 make 10.
        assertEquals(10, drawn("UPF", "").size());
    }

    @Test
    public void missingInputsArePrintedAndNoPdfIsMade() throws Exception {
        // Without the command file, LanciaTest prints the FileNotFoundException instead of
        // throwing it.
        new File(TEMP + "filecom_ENC_inizio.txt").delete();
        assertTrue(out(() -> LanciaTest.main(new String[0])).contains("FileNotFoundException"));

        write(TEMP + "filecom_ENC_inizio.txt", "missing.pdf\n");
        write(APPDATA + "props/PDFSOC.properties", PROPS);
        new File(TEMP + "GRAFICI_POSIZIONE_ENC.pdf").delete();
        // A template missing from templates/ gives the printed flush error and no output file.
        assertTrue(out(() -> LanciaTest.main(new String[0])).contains("Eccezione PDFFlush"));
        assertFalse(new File(TEMP + "GRAFICI_POSIZIONE_ENC.pdf").exists());
    }

    @Test
    public void aForniturasFileIsParsedAndAMissingOneStillGivesThePage() throws Exception {
        // The blank line is skipped, and P1's trailing empty field becomes a null scelta.
        write(Costants.DIR_FORNITURE + "F1.txt", "P1;CF1;D1;\n\nP2;CF2;D2;B\n");
        Dichiarazione d1 = (Dichiarazione) FileManager.caricaFornitura("F1").getDichiarazioni().get("P1");
        assertEquals("CF1", d1.getCodice_fiscale_contr());
        assertNull(d1.getTipo_scelta());
        // Two non-blank lines give two entries; each call rereads the file.
        assertEquals(2, FileManager.caricaFornitura("F1").getDichiarazioni().size());
        try {
            // FileReader throws FileNotFoundException when F2.txt is absent.
            FileManager.caricaFornitura("F2");
            fail();
        } catch (FileNotFoundException e) {
        }
        // With its fornitura gone, testHtml prints "brutta fine" but still writes the page: the
        // header row ending in Scelta effettuata, then no data rows.
        new File(Costants.DIR_FORNITURE + "PTI0160101000.txt").delete();
        assertTrue(out(() -> testHtml.main(new String[0])).contains("brutta fine"));
        assertTrue(Files.readString(Paths.get("C:/prova.htm")).contains("<b>Scelta effettuata</b></td>\n</tr>\n</table>"));
    }
}
