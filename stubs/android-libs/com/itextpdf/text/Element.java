// Stand-in for iText 5's com.itextpdf.text.Element (iText is AGPL, not used here): what a
// Document takes, each one handing on the OpenPDF element that is written.
package com.itextpdf.text;

public interface Element {
    int ALIGN_LEFT = com.lowagie.text.Element.ALIGN_LEFT;
    int ALIGN_CENTER = com.lowagie.text.Element.ALIGN_CENTER;
    int ALIGN_RIGHT = com.lowagie.text.Element.ALIGN_RIGHT;

    com.lowagie.text.Element pdfElement();
}
