// Stand-in for iText 5's com.itextpdf.text.Document (iText is AGPL, not used here): an OpenPDF
// Document (A4, 36 pt margins) that the elements are written to.
package com.itextpdf.text;

public class Document {
    private final com.lowagie.text.Document document = new com.lowagie.text.Document();

    public com.lowagie.text.Document pdfDocument() {
        return document;
    }

    public boolean setPageSize(Rectangle pageSize) {
        return document.setPageSize(pageSize);
    }

    public Rectangle getPageSize() {
        return new Rectangle(document.getPageSize());
    }

    public float rightMargin() {
        return document.rightMargin();
    }

    public float topMargin() {
        return document.topMargin();
    }

    public void open() {
        document.open();
    }

    public boolean add(Element element) throws DocumentException {
        try {
            return document.add(element.pdfElement());
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public void close() {
        document.close();
    }
}
