/*
 * Stand-in for the PDF library's script runner, written for this project (stubs/, see README).
 * It runs the command scripts that TestProspetti writes and hands the PDF work to PDFBox.
 */
package com.etymon.pj.tools;

import com.etymon.pj.exception.PjScriptException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

public class PjScript {

    /**
     * Runs a script, one command a line: "$name value" sets a variable ($file, $page, $font,
     * $fontsize, $x, $y, $text; quotes around the value are dropped); readpdf opens $file,
     * appendpdf adds the pages of $file, drawtext writes $text at $x,$y on page $page (from 1)
     * in $font (a standard PDF font) at $fontsize, and writepdf saves to $file.
     */
    public static void script(String name, BufferedReader in, String[] args)
            throws PjScriptException, IOException {
        Map<String, String> vars = new HashMap<>();
        PDDocument doc = null;
        String line;
        int n = 0;
        try {
            while ((line = in.readLine()) != null) {
                n++;
                line = line.trim();
                if (line.isEmpty()) continue;
                try {
                    if (line.startsWith("$")) {
                        int sp = line.indexOf(' ');
                        String value = sp < 0 ? "" : line.substring(sp + 1).trim();
                        if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\""))
                            value = value.substring(1, value.length() - 1);
                        vars.put(sp < 0 ? line : line.substring(0, sp), value);
                    } else if (line.equals("readpdf")) {
                        if (doc != null) doc.close();
                        doc = Loader.loadPDF(file(vars));
                    } else if (line.equals("appendpdf")) {
                        try (PDDocument more = Loader.loadPDF(file(vars))) {
                            new PDFMergerUtility().appendDocument(document(doc), more);
                        }
                    } else if (line.equals("drawtext")) {
                        int page = Integer.parseInt(get(vars, "$page"));
                        if (page < 1 || page > document(doc).getNumberOfPages())
                            throw new PjScriptException("no page " + page);
                        try (PDPageContentStream cs = new PDPageContentStream(doc, doc.getPage(page - 1),
                                PDPageContentStream.AppendMode.APPEND, true, true)) {
                            cs.beginText();
                            cs.setFont(font(get(vars, "$font")), Float.parseFloat(get(vars, "$fontsize")));
                            cs.newLineAtOffset(Float.parseFloat(get(vars, "$x")), Float.parseFloat(get(vars, "$y")));
                            cs.showText(get(vars, "$text"));
                            cs.endText();
                        }
                    } else if (line.equals("writepdf")) {
                        document(doc).save(new File(get(vars, "$file")));
                    } else {
                        throw new PjScriptException("unknown command");
                    }
                } catch (PjScriptException | IOException | RuntimeException e) {
                    throw new PjScriptException(name + ", line " + n + " (" + line + "): " + e.getMessage());
                }
            }
        } finally {
            if (doc != null) doc.close();
        }
    }

    private static String get(Map<String, String> vars, String name) throws PjScriptException {
        String value = vars.get(name);
        if (value == null) throw new PjScriptException(name + " not set");
        return value;
    }

    private static File file(Map<String, String> vars) throws PjScriptException {
        File f = new File(get(vars, "$file"));
        if (!f.isFile()) throw new PjScriptException("file not found: " + f);
        return f;
    }

    private static PDDocument document(PDDocument doc) throws PjScriptException {
        if (doc == null) throw new PjScriptException("no document read");
        return doc;
    }

    private static PDType1Font font(String name) throws PjScriptException {
        for (Standard14Fonts.FontName f : Standard14Fonts.FontName.values())
            if (f.getName().equalsIgnoreCase(name)) return new PDType1Font(f);
        throw new PjScriptException("unknown font " + name);
    }
}
