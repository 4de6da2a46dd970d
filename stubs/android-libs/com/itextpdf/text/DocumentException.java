// Stand-in for iText 5's com.itextpdf.text.DocumentException (iText is AGPL, not used here):
// carries OpenPDF's unchecked DocumentException as the checked one iText's callers catch.
package com.itextpdf.text;

public class DocumentException extends Exception {
    public DocumentException(Exception cause) {
        super(cause);
    }
}
