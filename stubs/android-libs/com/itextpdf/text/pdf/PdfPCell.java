// Stand-in for iText 5's com.itextpdf.text.pdf.PdfPCell (iText is AGPL, not used here): OpenPDF's
// table cell, coloured with BaseColor.
package com.itextpdf.text.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Phrase;

public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {
    public PdfPCell(Phrase phrase) {
        super(phrase);
    }

    public void setBackgroundColor(BaseColor color) {
        super.setBackgroundColor(color.awtColor());
    }

    public void setBorderColor(BaseColor color) {
        super.setBorderColor(color.awtColor());
    }
}
