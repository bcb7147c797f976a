/*
 * Merges several PDF inputs into one output stream, page by page, with optional "n of total" page
 * labels. concatPdfs first opens a reader on every input to count the total pages. It then stamps
 * each source page as a template onto a fresh page of a new document, so the output follows the
 * order of the input list. Any failure is logged and rethrown as a RuntimeException. The finally
 * block closes the document if it is still open, and closes the output stream on both paths.
 */
package com.allalix.exam.pdf.errorPdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.allalix.log.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseCreater {

    /**
     * 拼接多个pdf
     */
    public static void concatPdfs(List<InputStream> streamOfPDFFiles,
                                  OutputStream outputStream, boolean paginate) {
        PdfReader pdfReader = null;
        Document document = new Document();
        try {
            List<PdfReader> readers = new ArrayList<PdfReader>();
            // Every reader is created before any writing starts because the page labels need the
            // grand total; for inputs of 3 and 2 pages, totalPages is 5.
            int totalPages = 0;
            Iterator<InputStream> iteratorPDFs = streamOfPDFFiles.iterator();
            while (iteratorPDFs.hasNext()) {
                InputStream pdf = iteratorPDFs.next();
                pdfReader = new PdfReader(pdf);
                readers.add(pdfReader);
                totalPages += pdfReader.getNumberOfPages();
            }
            PdfWriter writer = PdfWriter.getInstance(document, outputStream);
            document.open();
            BaseFont bf = BaseFont.createFont("Helvetica",
                    "Cp1252", false);
            PdfContentByte cb = writer.getDirectContent();
            PdfImportedPage page;
            int currentPageNumber = 0;
            int pageOfCurrentReaderPDF = 0;
            Iterator<PdfReader> iteratorPDFReader = readers.iterator();
            // Loop through the PDF files and add to the output.
            while (iteratorPDFReader.hasNext()) {
                pdfReader = iteratorPDFReader.next();
                // Create a new page in the target for each source page.
                while (pageOfCurrentReaderPDF < pdfReader.getNumberOfPages()) {
                    document.newPage();
                    pageOfCurrentReaderPDF++;
                    currentPageNumber++;
                    // PdfReader numbers pages from 1, which is why the counter is incremented
                    // before the import.
                    page = writer.getImportedPage(pdfReader, pageOfCurrentReaderPDF);
                    // Each imported page is drawn with its lower-left corner at the origin of a
                    // page of the Document's default size.
                    cb.addTemplate(page, 0, 0);
                    // Code for pagination.
                    if (paginate) {
                        cb.beginText();
                        cb.setFontAndSize(bf, 9);
                        // Alignment 1 centres the label on x = 520, and y = 5 puts it just above
                        // the bottom edge; the fourth page of five reads "4 of 5".
                        cb.showTextAligned(
                                1,
                                currentPageNumber + " of " + totalPages, 520,
                                5, 0);
                        cb.endText();
                    }
                }
                // Resetting the per-file counter lets the inner loop start again from page 1 of
                // the next reader.
                pageOfCurrentReaderPDF = 0;
            }
            outputStream.flush();
            document.close();
            outputStream.close();
        } catch (Exception e) {
            LogUtils.error("concatPDFs", e.getMessage());
            throw new RuntimeException("concatPDFs failed", e);
        } finally {
            if (document.isOpen())
                document.close();
            if (outputStream != null)
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogUtils.error("concatPDFs", e.getMessage());
                }
        }
    }
}
