// Stand-in for iText 5's com.itextpdf.text.Image (iText is AGPL, not used here): an OpenPDF image
// read from the bytes of a PNG or JPEG.
package com.itextpdf.text;

import java.io.IOException;

public class Image implements Element {
    private final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(byte[] bytes) throws IOException {
        return new Image(com.lowagie.text.Image.getInstance(bytes));
    }

    public void setAlignment(int alignment) {
        image.setAlignment(alignment);
    }

    public void scaleAbsolute(float width, float height) {
        image.scaleAbsolute(width, height);
    }

    public void setAbsolutePosition(float x, float y) {
        image.setAbsolutePosition(x, y);
    }

    @Override
    public com.lowagie.text.Element pdfElement() {
        return image;
    }
}
