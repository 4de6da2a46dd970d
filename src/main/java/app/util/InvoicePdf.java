/*
 * Renders a checkout as an A4 right-to-left invoice PDF in an invoice folder under the app's
 * external files directory, then reports the outcome through PdfCallback. SavePdfFile drives the
 * whole build. It checks storage permission, ensures the folder exists and opens the writer. It
 * then adds a logo header, title, seller and date row, buyer row, product table and price summary
 * in that order, since each document.add appends below the previous element. The string helpers
 * map a column index to one cell's text, and priceList and productList read checkoutData, isPeyk
 * and the cart items.
 */
package app.util;

import static com.itextpdf.text.PageSize.A4;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.zalnorix.R;
import com.zalnorix.ui.cart.model.CartProduct;

import app.cart.model.CheckoutData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class InvoicePdf {

    /**
     * These four constants only serve as distinct keys for priceList. TOTAL_PRICE_TYPE matches no
     * case label there, so the default branch handles it.
     */
    private static final int TOTAL_PRICE_TYPE = 138;
    private static final int TAX_TYPE = 575;
    private static final int BONUS_TYPE = 773;
    private static final int SHIPPING_TYPE = 123;

    /**
     * Supplies the tax, bonus, shipping and total amounts for the summary table; each is divided
     * by 10 before display.
     */
    public CheckoutData checkoutData;
    /**
     * Base name of the output file. SavePdfFile trims it and appends .pdf, and onResult receives
     * it unchanged.
     */
    public String fileName;
    public String userName;
    public Activity activity;
    /**
     * When true, the shipping row is always shown, with the customer-pays text instead of an
     * amount. It is unboxed wherever it is tested.
     */
    public Boolean isPeyk;
    /**
     * Only the value 0 is checked: it appends a note about the shipping cost under the summary
     * table.
     */
    public int shippingActive;

    public InvoicePdf(String fileName, String userName, Activity activity, CheckoutData checkoutData, Boolean isPeyk, int shippingActive) {
        this.fileName = fileName;
        this.userName = userName;
        this.activity = activity;
        this.checkoutData = checkoutData;
        this.isPeyk = isPeyk;
        this.shippingActive = shippingActive;
    }

    /**
     * Plain factory: each call builds a new instance, and nothing is cached or shared between
     * calls.
     */
    public static InvoicePdf getInstance(String fileName, String userName, Activity activity, CheckoutData checkoutData, Boolean isPeyk, int shippingActive) {
        return new InvoicePdf(fileName, userName, activity, checkoutData, isPeyk, shippingActive);
    }

    /**
     * Builds a new formatter on each call, grouped by the device locale; for example, 12500
     * becomes "12,500" under an English default locale.
     */
    private NumberFormat getThousandSeparator() {
        return NumberFormat.getNumberInstance(Locale.getDefault());
    }

    /**
     * If storage permission is missing, it returns at once and calls neither callback. If opening
     * the file or adding content throws DocumentException or an IO error, the partial file is
     * deleted and onError is called. On success the document is closed and onResult receives the
     * file.
     */
    public void SavePdfFile(ArrayList<CartProduct> cartProductList, PdfCallback pdfCallback) {
        // Same folder path that createFolder creates and checkFileExists reads.
        File invoiceFolder = new File(activity.getExternalFilesDir(null).getPath() + "/files/invoice");
        File f = null;
        FileOutputStream fOut = null;
        PdfWriter writer;
        if (!PermissionHelper.storagePermission(activity))
            return;
        // Must run before the FileOutputStream is created, because opening a stream in a missing
        // folder throws FileNotFoundException.
        createFolder();
        Document document = new Document();

        BaseColor helvetica;
        Font font;
        Font fontTitle;
        Font fontPrice;

        BaseFont basefontGray;
        Font fontBoldGray;
        Font fontTitleGray;
        Font fontPriceGray;

        try {

            //whiteFont
            BaseFont basefont = BaseFont.createFont("assets/font/iran_sans_bold.ttf", BaseFont.IDENTITY_H, true);
            fontPrice = new Font(basefont, 7);
            fontPrice.setColor(BaseColor.WHITE);

            // All fonts come from one bundled bold TTF, loaded with IDENTITY_H and embedding on,
            // so iText can write Persian glyphs by Unicode value. fontPrice ends up as the 6 pt
            // font used for the small header rows.
            basefont = BaseFont.createFont("assets/font/iran_sans_bold.ttf", BaseFont.IDENTITY_H, true);
            font = new Font(basefont, 8);
            font.setColor(BaseColor.BLACK);

            fontTitle = new Font(basefont, 11);
            fontPrice = new Font(basefont, 6);

            font.setColor(BaseColor.BLACK);

            basefontGray = BaseFont.createFont("assets/font/iran_sans_bold.ttf", BaseFont.IDENTITY_H, true);
            fontBoldGray = new Font(basefontGray, 8);

            fontBoldGray.setColor(BaseColor.GRAY);
            fontTitleGray = new Font(basefontGray, 11);
            fontPriceGray = new Font(basefontGray, 6);

            fontBoldGray.setColor(BaseColor.GRAY);
            helvetica = BaseColor.BLUE;

            // Trimming keeps leading or trailing spaces out of the path written to disk.
            File file = new File(invoiceFolder, fileName.trim() + ".pdf");
            f = file;
            fOut = new FileOutputStream(file);

            // The writer is bound before open() so that it receives all content. The writer-level
            // RTL setting complements the per-table RTL settings below.
            writer = PdfWriter.getInstance(document, fOut);
            writer.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            // Must be set before open(), since the first page takes the size in effect when the
            // document opens.
            document.setPageSize(A4);
            document.open();

        } catch (DocumentException e) {
            e.printStackTrace();
            // fOut may still be null here if font loading failed first; discardPartialFile then
            // does nothing.
            discardPartialFile(fOut, f);
            pdfCallback.onError();
            return;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            discardPartialFile(fOut, f);
            pdfCallback.onError();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            discardPartialFile(fOut, f);
            pdfCallback.onError();
            return;
        }

        //************************* header ****************//
        try {
            // Logo coordinates come from the page box minus the margins. With A4 (595 x 842 pt)
            // and iText's default 36 pt margins, docRight is 559 and docTop is 806, so the logo's
            // lower-left corner lands at x = 326, y = 768.
            Rectangle pagesize = document.getPageSize();
            float right = pagesize.getWidth();
            float top = pagesize.getHeight();

            float docRight = right - document.rightMargin();
            float docTop = top - document.topMargin();

            float x = (docRight - 233);
            float y = docTop - 38;
            System.gc();
            InputStream logoStream = activity.getAssets().open("logo.png");
            Bitmap bitmap1;
            try {
                bitmap1 = BitmapFactory.decodeStream(logoStream);
            } finally {
                logoStream.close();
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap1.compress(Bitmap.CompressFormat.PNG, 50, stream);
            Image image = Image.getInstance(stream.toByteArray());
            image.setAlignment(Image.ALIGN_CENTER);
            image.scaleAbsolute(20, 20);
            // Absolute positioning takes the image out of the text flow, so it does not push later
            // content down.
            image.setAbsolutePosition(x, y);
            document.add(image);

            // One-column table holding an empty cell in the title font, which acts as vertical
            // space in the logo area.
            PdfPTable table = new PdfPTable(1);
            table.setTotalWidth(A4.getWidth() - 20);
            table.setLockedWidth(true);
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            PdfPCell cell = new PdfPCell(new Phrase("", fontTitle));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
            document.add(table);

            setEnter(document);

        } catch (Exception ex) {

            // Header failures, such as a missing logo asset, are only logged, so the invoice is
            // still built without a header.
            ex.printStackTrace();

        }


        try {

            //*******************************Title***********************
            PdfPTable table = new PdfPTable(1);
            table.setTotalWidth(A4.getWidth() - 20);
            table.setLockedWidth(true);
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            // The title sits in a table cell rather than a Paragraph because iText applies
            // right-to-left shaping for Arabic-script text only inside tables and column text set
            // to RTL.
            PdfPCell cell = new PdfPCell(new Phrase("پیش فاکتور", fontTitle));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
            document.add(table);

            setEnter(document);

            // Four-column row of seller details and the date. Indices 0 to 2 are left-aligned;
            // index 3, the date, is right-aligned.
            PdfPTable tableforGenrateLevel_1 = new PdfPTable(4);
            tableforGenrateLevel_1.setTotalWidth(A4.getWidth() - 20);
            tableforGenrateLevel_1.setLockedWidth(true);
            tableforGenrateLevel_1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            for (int i = 0; i < 4; i++) {
                PdfPCell cells = new PdfPCell(new Phrase(dateAndCode(i), fontPrice));
                if (i != 3)
                    cells.setHorizontalAlignment(Element.ALIGN_LEFT);
                else
                    cells.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cells.setBorder(Rectangle.NO_BORDER);
                tableforGenrateLevel_1.addCell(cells);
            }
            document.add(tableforGenrateLevel_1);

            // Using the small font makes this spacer shorter than the default-font spacer.
            setEnter(document, fontPrice);

            PdfPTable table2 = new PdfPTable(1);
            table2.setTotalWidth(A4.getWidth() - 20);
            table2.setLockedWidth(true);
            table2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            // An empty cell with only a gray bottom border draws a horizontal rule across the
            // table width.
            PdfPCell cell2 = new PdfPCell(new Phrase("", fontBoldGray));
            cell2.setBorder(Rectangle.BOTTOM);
            cell2.setBorderColor(BaseColor.GRAY);
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            table2.addCell(cell2);
            document.add(table2);

            // Buyer row: only column 0 has text, and the other three stay empty so the row keeps
            // four equal columns.
            PdfPTable tableLevel_2 = new PdfPTable(4);
            tableLevel_2.setTotalWidth(A4.getWidth() - 20);
            tableLevel_2.setLockedWidth(true);
            tableLevel_2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            for (int i = 0; i < 4; i++) {
                PdfPCell cells = new PdfPCell(new Phrase(fullName(i), fontPrice));
                cells.setBorder(Rectangle.NO_BORDER);
                cells.setHorizontalAlignment(Element.ALIGN_LEFT);
                tableLevel_2.addCell(cells);
            }
            document.add(tableLevel_2);

            PdfPTable table_third = new PdfPTable(4);
            table_third.setTotalWidth(A4.getWidth() - 20);
            table_third.setLockedWidth(true);
            table_third.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table_third.setTotalWidth(A4.getWidth() - 20);
            table_third.setLockedWidth(true);

            setEnter(document);

            // Header row of the product table; the summary table below repeats the same headers.
            for (int i = 0; i < 4; i++) {
                PdfPCell cellNumber3 = new PdfPCell(new Phrase(titleListFactor(i), font));
                cellNumber3.setBackgroundColor(BaseColor.WHITE);
                cellNumber3.setHorizontalAlignment(Element.ALIGN_CENTER);
                table_third.addCell(cellNumber3);
            }

            for (int i = 0; i < cartProductList.size(); i++)
                for (int j = 0; j < 4; j++) {
                    PdfPCell cellRowList = new PdfPCell(new Phrase(productList(i, j, cartProductList.get(i)), font));
                    cellRowList.setBackgroundColor(BaseColor.WHITE);
                    if (j == 0)
                        cellRowList.setHorizontalAlignment(Element.ALIGN_LEFT);
                    else
                        cellRowList.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellRowList.setBorder(Rectangle.RIGHT | Rectangle.LEFT | Rectangle.BOTTOM);
                    table_third.setSkipFirstHeader(true);
                    table_third.setSkipLastFooter(true);
                    table_third.addCell(cellRowList);
                }
            document.add(table_third);

            setEnter(document);

            PdfPTable table4 = new PdfPTable(4);
            table4.setTotalWidth(A4.getWidth() - 20);
            table4.setLockedWidth(true);
            table4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.setTotalWidth(A4.getWidth() - 20);
            table4.setLockedWidth(true);

            for (int i = 0; i < 4; i++) {
                PdfPCell cellNumber4 = new PdfPCell(new Phrase(titleListFactor(i), font));
                cellNumber4.setBackgroundColor(BaseColor.WHITE);
                cellNumber4.setHorizontalAlignment(Element.ALIGN_CENTER);
                table4.addCell(cellNumber4);
            }

            // Summary rows follow a fixed order: tax, bonus, shipping, total. Tax and bonus rows
            // appear only when their amount is above zero, and the total row always appears. In
            // each row, columns 0 and 1 are blank and borderless, while columns 2 and 3 hold the
            // boxed label and value.
            if (checkoutData.getTotal_tax() > 0) {
                for (int i = 0; i < 4; i++) {
                    PdfPCell cellPriceTax = new PdfPCell(new Phrase(priceList(TAX_TYPE, i), font));
                    cellPriceTax.setBackgroundColor(BaseColor.WHITE);
                    cellPriceTax.setHorizontalAlignment(Element.ALIGN_CENTER);
                    if (i == 0 || i == 1)
                        cellPriceTax.setBorder(Rectangle.NO_BORDER);
                    else if (i == 2 || i == 3) {
                        cellPriceTax.setBorder(Rectangle.BOX);
                    }
                    table4.setSkipFirstHeader(true);
                    table4.setSkipLastFooter(true);
                    table4.addCell(cellPriceTax);
                }
            }

            if (checkoutData.getBonus_price() > 0) {
                for (int i = 0; i < 4; i++) {
                    PdfPCell cellPriceBonus = new PdfPCell(new Phrase(priceList(BONUS_TYPE, i), font));
                    cellPriceBonus.setBackgroundColor(BaseColor.WHITE);
                    cellPriceBonus.setHorizontalAlignment(Element.ALIGN_CENTER);
                    if (i == 0 || i == 1)
                        cellPriceBonus.setBorder(Rectangle.NO_BORDER);
                    else if (i == 2 || i == 3) {
                        cellPriceBonus.setBorder(Rectangle.BOX);
                    }
                    table4.setSkipFirstHeader(true);
                    table4.setSkipLastFooter(true);
                    table4.addCell(cellPriceBonus);
                }
            }

            // The shipping row appears when isPeyk is true or when the amount divided by 10 is
            // positive. For example, a shipping price of 25000 gives 2500, so the row is shown.
            if (isPeyk || checkoutData.getShipping_price() / 10 > 0) {
                for (int i = 0; i < 4; i++) {
                    PdfPCell cellPriceShipping = new PdfPCell(new Phrase(priceList(SHIPPING_TYPE, i), font));
                    cellPriceShipping.setBackgroundColor(BaseColor.WHITE);
                    cellPriceShipping.setHorizontalAlignment(Element.ALIGN_CENTER);
                    if (i == 0 || i == 1)
                        cellPriceShipping.setBorder(Rectangle.NO_BORDER);
                    else if (i == 2 || i == 3) {
                        cellPriceShipping.setBorder(Rectangle.BOX);
                    }
                    table4.setSkipFirstHeader(true);
                    table4.setSkipLastFooter(true);
                    table4.addCell(cellPriceShipping);
                }
            }

            for (int i = 0; i < 4; i++) {
                PdfPCell cellPriceAll = new PdfPCell(new Phrase(priceList(TOTAL_PRICE_TYPE, i), font));
                cellPriceAll.setBackgroundColor(BaseColor.WHITE);
                cellPriceAll.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i == 0 || i == 1)
                    cellPriceAll.setBorder(Rectangle.NO_BORDER);
                else if (i == 2 || i == 3) {
                    cellPriceAll.setBorder(Rectangle.BOX);
                }
                table4.setSkipFirstHeader(true);
                table4.setSkipLastFooter(true);
                table4.addCell(cellPriceAll);
            }
            document.add(table4);

            // A shippingActive value of 0 adds, after a spacer, a borderless small-font note about
            // the shipping cost at delivery.
            if (shippingActive == 0) {

                setEnter(document);
                PdfPTable table3 = new PdfPTable(1);
                table3.setTotalWidth(A4.getWidth() - 20);
                table3.setLockedWidth(true);
                table3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

                PdfPCell cell3 = new PdfPCell(new Phrase("هزینه ارسال موقع تحویل بعهده مشتری است", fontPrice));
                cell3.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell3.setBorder(Rectangle.NO_BORDER);
                table3.addCell(cell3);
                document.add(table3);

            }

            // close() finishes writing the file. onResult runs only afterwards, so the callback
            // receives a complete PDF.
            document.close();
            pdfCallback.onResult(f, fileName);

        } catch (DocumentException e) {
            e.printStackTrace();
            // Content failures take the same cleanup path as setup failures: close the stream,
            // delete the partial file, then call onError.
            discardPartialFile(fOut, f);
            pdfCallback.onError();
        }

    }

    /**
     * Closes the stream before deleting the file. A null fOut means nothing was opened, so nothing
     * is deleted. A close failure is logged, and deletion still goes ahead.
     */
    private void discardPartialFile(FileOutputStream fOut, File file) {
        if (fOut == null)
            return;
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null)
            file.delete();
    }

    /**
     * Builds the same folder path as SavePdfFile but uses fileName without trimming. Reports only
     * whether the PDF exists and performs no permission check.
     */
    public boolean checkFileExists() {
        File targetFolder = activity.getExternalFilesDir(null);
        File f = new File(targetFolder.getPath() + "/files/invoice", fileName + ".pdf");
        return f.exists();
    }

    /**
     * Does nothing without storage permission. mkdirs creates any missing parent folders, and an
     * existing folder is left as it is.
     */
    public void createFolder() {
        if (PermissionHelper.storagePermission(activity)) {
            File folder = new File(activity.getExternalFilesDir(null).getPath() + "/files/invoice");
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
    }

    /**
     * Vertical spacer: a borderless one-cell table holding three spaces. The given font sets the
     * row height, so a smaller font gives a smaller gap. A DocumentException is only logged, so a
     * failed spacer does not stop the invoice.
     */
    private void setEnter(Document document, Font font) {
        try {
            PdfPTable table = new PdfPTable(1);
            table.setTotalWidth(A4.getWidth() - 20);
            table.setLockedWidth(true);
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            PdfPCell cell = new PdfPCell(new Phrase("   ", font));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell);
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same spacer, but using iText's default font for the standard gap.
     */
    private void setEnter(Document document) {
        try {
            PdfPTable table = new PdfPTable(1);
            table.setTotalWidth(A4.getWidth() - 20);
            table.setLockedWidth(true);
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            PdfPCell cell = new PdfPCell(new Phrase("   "));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell);
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns header text for index 0 to 3: indices 0 to 2 are fixed seller details, and index 3
     * is the current date from PersianDateFormatter. The map is rebuilt on every call, so the date
     * is read each time. Any other index returns null.
     */
    public String dateAndCode(int index) {

        HashMap<Integer, String> months = new HashMap<>();

        months.put(0, "فروشنده : شرکت نمونه");
        months.put(1, "شناسه ملی : 12345678901");
        months.put(2, "کداقتصادی : 123456789012");
        PersianDateFormatter persianDateFormatter = new PersianDateFormatter();
        months.put(3, persianDateFormatter.getIranianDate());
        return months.get(index);
    }

    /**
     * Returns a summary row's cell text: position 2 gives the label, position 3 the value, and any
     * other position an empty string. Amounts are divided by 10 and then grouped; for example, a
     * total of 1234560 becomes 123456, shown as "123,456" followed by the currency word.
     */
    private String priceList(int type, int position) {
        switch (type) {
            case TAX_TYPE:
                if (position == 2)
                    return "ارزش افزوده";
                else if (position == 3)
                    return new StringBuilder().append(getThousandSeparator().format(checkoutData.getTotal_tax() / 10)).append(" تومان").toString();
                else
                    return "";
            case BONUS_TYPE:
                if (position == 2)
                    return "تخفیف";
                else if (position == 3) {
                    // A zero bonus is written as a literal zero text instead of going through the
                    // formatter.
                    if (checkoutData.getBonus_price() == 0)
                        return new StringBuilder().append(" 0 تومان").toString();
                    else
                        return new StringBuilder().append(getThousandSeparator().format(checkoutData.getBonus_price()/10)).append(" تومان").toString();
                } else
                    return "";
            case SHIPPING_TYPE:
                if (position == 2)
                    return "هزینه ارسال";
                else if (position == 3) {
                    // isPeyk takes precedence over the amount. Otherwise, an amount that is 0
                    // after dividing by 10 shows the free label.
                    if (isPeyk)
                        return "به عهده مشتری";
                    else if(checkoutData.getShipping_price()/10 == 0)
                        return "رایگان";
                    else
                        return new StringBuilder().append(getThousandSeparator().format(checkoutData.getShipping_price()/10)).append(" تومان").toString();
                }
                else
                    return "";
            default:
                if (position == 2)
                    return "جمع کل";
                else if (position == 3)
                    return new StringBuilder().append(getThousandSeparator().format(checkoutData.getTotal_price()/10)).append(" تومان").toString();
                else
                    return "";
        }
    }

    /**
     * On success, receives the written file and the untrimmed fileName; onError is called after
     * the partial file has been removed.
     */
    public interface PdfCallback {
        void onResult(File file, String fileName);

        void onError();
    }

    /**
     * Buyer row text: index 0 puts the buyer label in front of userName, and indices 1 to 3 are
     * empty.
     */
    public String fullName(int index) {
        HashMap<Integer, String> fullNames = new HashMap<>();
        fullNames.put(0, new StringBuilder("نام خریدار : ").append(userName).toString());
        fullNames.put(1, "");
        fullNames.put(2, "");
        fullNames.put(3, "");
        return fullNames.get(index);
    }

    /**
     * Column headers shared by both tables: product name, price, count and amount, for indices 0
     * to 3.
     */
    public String titleListFactor(int index) {
        HashMap<Integer, String> titleList = new HashMap<>();
        titleList.put(0, "نام محصول");
        titleList.put(1, "قیمت");
        titleList.put(2, "تعداد");
        titleList.put(3, "مبلغ");
        return titleList.get(index);
    }


    /**
     * Returns one product cell's text: index 0 is the name, 1 the unit price, 2 the count and 3
     * the line total. The map is rebuilt on each call for a single cell.
     */
    private String productList(int position, int index, CartProduct cartProduct) {

        HashMap<Integer, String> productNameList = new HashMap<>();
        String productName ;

        // A null offer name or "main" gives the bare name. "installment" appends the localized
        // string resource in parentheses after a blank line, and any other offer name is appended
        // the same way. For example, the name Pen with offer Gift renders "Pen", a blank line,
        // then "(Gift)".
        if (cartProduct.getOfferName() != null)
            switch (cartProduct.getOfferName()) {
                case "main":
                    productName = cartProduct.getName();
                    break;
                case "installment":
                    productName = cartProduct.getName() + "\n\n(" + activity.getResources().getString(R.string.installment_name_offer) + ")";
                    break;
                default:
                    productName = cartProduct.getName() + "\n\n(" + cartProduct.getOfferName() + ")";
                    break;
            }
        else
            productName = cartProduct.getName();


        productNameList.put(0, productName);

        // The unit price uses integer division by 10, so 125005 becomes 12500 before grouping.
        productNameList.put(1, getThousandSeparator().format(cartProduct.getCurrent_price()/10) + " تومان");
        productNameList.put(2, cartProduct.getCount() + "");
        // The line total multiplies the count by the already-divided price. For count 3 and price
        // 125000, this gives 12500 × 3 = 37500, shown as "37,500".
        Long currentPrice = cartProduct.getCurrent_price()/10;
        productNameList.put(3, getThousandSeparator().format(cartProduct.getCount() * currentPrice) + " تومان");
        return productNameList.get(index);

    }

}
