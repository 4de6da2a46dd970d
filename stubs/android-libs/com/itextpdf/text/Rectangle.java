// Stand-in for iText 5's com.itextpdf.text.Rectangle (iText is AGPL, not used here): OpenPDF's
// Rectangle, with its border constants.
package com.itextpdf.text;

public class Rectangle extends com.lowagie.text.Rectangle {
    public Rectangle(com.lowagie.text.Rectangle rectangle) {
        super(rectangle);
    }
}
