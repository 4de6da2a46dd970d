// Stand-in for iText 5's com.itextpdf.text.pdf.PdfPTable (iText is AGPL, not used here): OpenPDF's
// table, which lays out right-to-left rows when its run direction says so.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Element;

public class PdfPTable extends com.lowagie.text.pdf.PdfPTable implements Element {
    public PdfPTable(int columns) {
        super(columns);
    }

    @Override
    public com.lowagie.text.Element pdfElement() {
        return this;
    }
}
