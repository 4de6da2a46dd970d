// Stand-in for iText 5's com.itextpdf.text.Font (iText is AGPL, not used here): OpenPDF's Font
// over the OpenPDF font that BaseFont holds.
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

public class Font extends com.lowagie.text.Font {
    public Font(BaseFont baseFont, float size) {
        super(baseFont.pdfFont(), size);
    }

    public void setColor(BaseColor color) {
        super.setColor(color.awtColor());
    }
}
