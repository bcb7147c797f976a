/*
 * Builds a PDF of exported question items: createPdf writes one section per item with a title row,
 * the item image cut into horizontal strips and, in answer mode, either answer images or a
 * correct-answer text row. Images are scaled to the usable page width and split by buildImageCells
 * so tall images can break across pages between strips, while addCellsToDocument keeps each title
 * with its first strip. The export task supplies cancellation checks and receives a status label
 * and percentage progress, and RaiseHeadFooterHandler draws the header and footer on each page.
 */
package com.allalix.exam.pdf;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;
import com.allalix.yxrequest.wrongItems.entity.WrongExportModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RaisePdfCreater {
    private ExportPDFTask exportTask;
    private Context context;
    private Rectangle pageSize;
    /**
     * Left and right margins equal RaiseHeadFooterHandler's insets, so body content and header
     * share the same 539pt width on A4.
     */
    private float leftMargin = 28f;
    private float rightMargin = 28f;
    private float topMargin = 60f;
    private float bottomMargin = 40f;
    private BaseFont baseFont;
    private Font font;

    public RaisePdfCreater(BaseFont baseFont, ExportPDFTask exportTask, Context context) {
        this.exportTask = exportTask;
        this.context = context;
        this.pageSize = PageSize.A4;
        this.baseFont = baseFont;
        this.font = new Font(baseFont, 8);
    }

    /**
     * Returns path once the file is fully written, or null when the list is null or empty or the
     * task is cancelled mid-loop. type becomes the header text, and items with an empty file path
     * are skipped.
     */
    public String createPdf(String path, List<WrongExportModel> jpgmsgs, String type, boolean isAnswer) throws IOException, DocumentException {
        if (jpgmsgs == null) {
            return null;
        }
        int len = jpgmsgs.size();
        if (len == 0) {
            return null;
        }
        this.exportTask.updateTaskName("正在拼接pdf文件");
        // The stream is closed in finally on every exit, including cancellation and exceptions
        // thrown while writing.
        FileOutputStream fos = new FileOutputStream(path);
        try {
            Document document = new Document(PageSize.A4, leftMargin, rightMargin, topMargin, bottomMargin);

            PdfWriter writer = PdfWriter.getInstance(document, fos);
            RaiseHeadFooterHandler handler = new RaiseHeadFooterHandler(type, context, baseFont);
            writer.setPageEvent(handler);
            document.open();
            for (int i = 0; i < len; i++) {
                // Cancellation is polled once per item, so an item already being written is
                // finished first.
                if (exportTask.isCancelled()) {
                    return null;
                }
                WrongExportModel data = jpgmsgs.get(i);
                String path1 = data.getFilePath();
                if (TextUtils.isEmpty(path1)) {
                    continue;
                }
                PdfPTable table = createTable();
                table.addCell(createTextCell(data.getShortName()));
                // Three layouts: outside answer mode only the image; for type 1 the image followed
                // by answer images; otherwise the image plus a text row built from getAnswer.
                if (!isAnswer) {
                    Image image = Image.getInstance(path1);
                    List<PdfPCell> cells = new ArrayList<>();
                    buildImageCells(cells, writer, image, 0);
                    addCellsToDocument(cells, table, document);
                } else if (data.getType() == 1) {
                    Image image = Image.getInstance(path1);
                    List<PdfPCell> cells = new ArrayList<>();
                    buildImageCells(cells, writer, image, 0);
                    addCellsToDocument(cells, table, document);
                    appendAnswers(document, writer, data);
                } else {
                    Image image = Image.getInstance(path1);
                    List<PdfPCell> cells = new ArrayList<>();
                    buildImageCells(cells, writer, image, 0);
                    addCellsToDocument(cells, table, document);
                    String answer = "正确答案   " + data.getAnswer();
                    document.add(createAnswerTable(answer));
                }
                // Progress derives from the item index: with len = 3 the reports are 33, 66 and
                // 100. Skipped items report nothing, and the next reported item catches up.
                exportTask.reportProgress((int) (((float) (i + 1)) / len * 100));
            }
            document.close();
        } finally {
            fos.close();
        }
        return path;
    }

    /**
     * The first strip goes into the table that already holds the title, so both stay on one page;
     * each later strip gets its own keep-together table, letting page breaks fall between strips.
     */
    private void addCellsToDocument(List<PdfPCell> cells, PdfPTable table, Document document) throws DocumentException {
        for (int i = 0; i < cells.size(); i++) {
            if (i == 0) {
                table.addCell(cells.get(i));
                document.add(table);
            } else {
                PdfPTable table1 = createTable();
                table1.addCell(cells.get(i));
                document.add(table1);
            }
        }
    }

    /**
     * Adds the user's answer image when its path is set; then, if isHideXbAnswer is true, a notice
     * row, otherwise the xbpath image when that path is set. The hide flag wins even when xbpath
     * is present.
     */
    private void appendAnswers(Document document, PdfWriter writer, WrongExportModel data) throws DocumentException, IOException {
        String myPath = data.getMyAnswerPath();
        if (!TextUtils.isEmpty(myPath)) {
            PdfPTable table = createTable();
            table.addCell(createTextCell("我的答案"));

            Image image = Image.getInstance(myPath);
            List<PdfPCell> cells = new ArrayList<>();
            buildImageCells(cells, writer, image, 0);
            addCellsToDocument(cells, table, document);
        }
        String xbpath = data.getXbAnswerPath();
        if (data.isHideXbAnswer()) {
            document.add(createAnswerTable("因校方要求屏蔽原因，此题无学霸答案"));
        } else if (!TextUtils.isEmpty(xbpath)) {
            PdfPTable xbTable = createTable();
            xbTable.addCell(createTextCell("学霸答案"));
            Image xbImage = Image.getInstance(xbpath);
            List<PdfPCell> cells = new ArrayList<>();
            buildImageCells(cells, writer, xbImage, 0);
            addCellsToDocument(cells, xbTable, document);
        }
    }

    private PdfPTable createTable() {
        // Single column locked to the usable width and kept whole on one page when it fits.
        PdfPTable table = new PdfPTable(1);
        table.setLockedWidth(true);
        table.setTotalWidth(getUsableWidth());
        // centered
        table.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.setKeepTogether(true);
        return table;
    }

    private PdfPTable createAnswerTable(String answer) throws DocumentException {
        PdfPTable table = createTable();
        table.addCell(createTextCell(answer));
        return table;
    }

    private PdfPCell createTextCell(String content) throws DocumentException {
        Phrase key = new Phrase(content, font);
        PdfPCell cell = new PdfPCell(key);
        cell.setBorder(Rectangle.NO_BORDER);
        // Text rows have no border, with 16pt above and 12pt below to separate sections.
        cell.setPadding(0);
        cell.setPaddingTop(16);
        cell.setPaddingBottom(12);
        return cell;
    }

    // Scales the image to the usable width and cuts it into strips of about 50pt, one cell per strip.
    private List<PdfPCell> buildImageCells(@NonNull List<PdfPCell> cells, PdfWriter writer, Image image, float below) throws DocumentException {
        // Scale is computed from the unscaled width, so repeating it on each recursive call gives
        // the same result.
        image.scalePercent(100 * getUsableWidth() / image.getWidth());
        float usableWidth = image.getScaledWidth();
        float height = image.getScaledHeight();
        float usableHeight = height - below;
        // A strip is capped at 50pt only when more than 70pt remain, so the last strip is over
        // 20pt and at most 70pt unless the whole image is shorter: a 160pt image gives strips of
        // 50, 50 and 60.
        if (usableHeight > 50 && usableHeight - 50 > 20) {
            usableHeight = 50;
        }
        below += usableHeight;
        PdfTemplate template = writer.getDirectContent().createTemplate(usableWidth, usableHeight);
        // The image is drawn at full size with its bottom at below - height, so the template's
        // 0..usableHeight window shows exactly the band between the previous cut and the new one.
        template.addImage(image, usableWidth, 0, 0, height, 0, -(height - below));
        Image image1 = Image.getInstance(template);
        // The chunk sits inline with no offset and lets its height set the line leading so
        // consecutive strips stack without gaps.
        Phrase phrase = new Phrase(new Chunk(image1, 0, 0, true));
        PdfPCell cell = new PdfPCell(phrase);
        cell.setPadding(0);
        // centered
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBorderWidth(0);
        cells.add(cell);
        // Recurses until the strips cover the whole scaled height.
        if (below < height) {
            buildImageCells(cells, writer, image, below);
        }
        return cells;
    }

    private float getUsableHeight() {
        return pageSize.getHeight() - topMargin - bottomMargin;
    }

    /**
     * On A4 this is 595 - 28 - 28 = 539pt, the width every table and image is fitted to.
     */
    private float getUsableWidth() {
        return pageSize.getWidth() - leftMargin - rightMargin;
    }
}
