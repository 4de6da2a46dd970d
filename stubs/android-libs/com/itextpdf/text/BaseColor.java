// Stand-in for iText 5's com.itextpdf.text.BaseColor (iText is AGPL, not used here): a colour
// handed on to OpenPDF (com.lowagie.text), which writes the PDF.
package com.itextpdf.text;

public class BaseColor {
    public static final BaseColor WHITE = new BaseColor(255, 255, 255);
    public static final BaseColor BLACK = new BaseColor(0, 0, 0);
    public static final BaseColor GRAY = new BaseColor(128, 128, 128);
    public static final BaseColor BLUE = new BaseColor(0, 0, 255);

    final java.awt.Color color;

    public BaseColor(int red, int green, int blue) {
        color = new java.awt.Color(red, green, blue);
    }

    public java.awt.Color awtColor() {
        return color;
    }
}
