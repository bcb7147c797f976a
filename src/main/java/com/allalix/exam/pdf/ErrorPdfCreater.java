/*
 * Builds one exported wrong-question PDF from a list of WrongExportModel items by writing four
 * temporary PDFs next to basePath (cover with table of contents, content pages, answer pages only
 * when isChecked, back cover) and concatenating them into basePath. The content part is written
 * first because its table events store each item's start and end page on the model, and the answer
 * part and the cover's table of contents read those numbers back. The field mapBoolean holds, per
 * exam id, whether every item of that exam hides its answer, and it must be filled before the
 * answer part is written. The field mUnKnowList buffers non-type-1 items while answers are
 * written. Progress goes to ExportPDFTask as the parts are produced, and generateErrorPdf deletes
 * the temporary parts when it finishes.
 */
package com.allalix.exam.pdf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPTableEvent;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.DottedLineSeparator;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.allalix.exam.R;
import com.allalix.exam.pdf.errorPdf.AnswerEventHandler;
import com.allalix.exam.pdf.errorPdf.BaseCreater;
import com.allalix.exam.pdf.errorPdf.ContentEventHandler;
import com.allalix.exam.pdf.errorPdf.PageListBean;
import com.allalix.exam.pdf.errorPdf.TableOfContentHandler;
import com.allalix.log.LogUtils;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.FileUtil;
import com.allalix.utils.ImageUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.enums.ExamType;
import com.allalix.yxrequest.wrongItems.entity.WrongExportModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * concatPdfs, which mergePdfParts uses to join the parts, comes from BaseCreater.
 */
public class ErrorPdfCreater extends BaseCreater {
    /**
     * Content-page margins: no side margins and 48/49 pt top and bottom. With the 595 pt A4 width
     * this leaves 595 pt of usable width, which is exactly mLabelColumWidth + mContentColumWidth
     * (165 + 430).
     */
    private float mLeft = 0, mRight = 0, mTop = 48, mBottom = 49;
    /**
     * Width of the left column that holds the mastery, knowledge-point and note boxes for each
     * item.
     */
    private float mLabelColumWidth = 165;
    /**
     * Width of the right column. Question and answer images are scaled to at most 30 pt less than
     * this (400 pt).
     */
    private float mContentColumWidth = 430;
    private float mLineWidth = 0.25f;
    private Rectangle mRectPageSize;
    /**
     * Every font below is built from the same BaseFont, at sizes 8, 10, 76, 16, 20 and 18 pt.
     */
    private Font mSmallFont;//小字体
    private Font mNormalFont;
    /**
     * 76 pt font for the large cover title. tilefont (20 pt) is used only for the answer heading
     * in the table of contents.
     */
    private Font tileFont;
    private Font tilefont;
    private Font mlFont;
    private Font mTitleFont;

    private Context mContext;
    /**
     * Maps an exam id to true when every item of that exam reports isHideXbAnswer. A single false
     * makes the entry stay false. composePdfParts fills it and generateAnswerPdf reads it.
     */
    private Map<String, Boolean> mapBoolean = new HashMap<>();
    private ExportPDFTask mTask;
    /**
     * Non-type-1 items waiting to be printed as one five-column answer grid. generateAnswerPdf
     * fills and clears it, and createAnswerSummaryCell pads it with blank models.
     */
    private List<WrongExportModel> mUnKnowList = new ArrayList<>();
    /**
     * Kept so that the header/footer event handlers render text in the same font as the body.
     */
    private BaseFont bf;

    /**
     * Stores the task used for progress and cancellation, plus the context used to load drawables,
     * and builds every font once so that all parts share them.
     */
    public ErrorPdfCreater(BaseFont bf, ExportPDFTask task, Context context) {
        mTask = task;
        mContext = context;
        this.bf = bf;
        mRectPageSize = PageSize.A4;
        mSmallFont = new Font(bf, 8f);
        mNormalFont = new Font(bf, 10f);
        tileFont = new Font(bf, 76f);
        mTitleFont = new Font(bf, 16f);
        tilefont = new Font(bf, 20f);
        mlFont = new Font(bf, 18f);
    }

    /**
     * Returns basePath when composing finished. It returns null when the list is empty, when
     * writing the content was cancelled, or when an IOException or DocumentException was caught
     * and logged.
     */
    public String generateErrorPdf(String basePath, List<WrongExportModel> allItems,
                                   String title, String titlePrefix, String titleTip, boolean isChecked) {
        String url = null;
        //先组装4个部分
        try {
            url = composePdfParts(basePath, allItems, title, titlePrefix, titleTip, isChecked);
        } catch (IOException | DocumentException e) {
            LogUtils.log("generatePdfFile error = " + e.getMessage());
        } finally {
            // The four temporary parts are deleted whether composing succeeded or not. Only the
            // merged file at basePath remains.
            File file = new File(basePath + "_title");
            FileUtil.deleteFile(file);
            file = new File(basePath + "_content");
            FileUtil.deleteFile(file);
            file = new File(basePath + "_answer");
            FileUtil.deleteFile(file);
            file = new File(basePath + "_bottom");
            FileUtil.deleteFile(file);
        }
        return url;
    }

    private String composePdfParts(String basePath, List<WrongExportModel> allItems, String title, String titlePrefix,
                                   String titleTip, boolean isChecked) throws IOException, DocumentException {
        // With no items there is nothing to lay out, so no part is written and the caller receives
        // null.
        if (allItems == null || allItems.size() == 0) {
            return null;
        }
        // Every part lives next to the final file under a fixed suffix. generateErrorPdf deletes
        // the same four names.
        String titlePath = basePath + "_title";
        String contentPath = basePath + "_content";
        String answerPath = basePath + "_answer";
        String bottomPath = basePath + "_bottom";
        // The content part has to come first. Its table events fill in the start and end pages
        // that the answer part, the cover and the table of contents read afterwards.
        mTask.updateTaskName("正在拼接pdf文件");
        // writeContentPdf returns false only when the task was cancelled, and composing then stops
        // with null.
        if (!writeContentPdf(contentPath, allItems, titlePrefix, isChecked, loadDrawableImage(R.drawable.wrong_icon_ymlogo),
                loadDrawableImage(R.drawable.wrong_radio_zwcd))) {
            return null;
        }

        // Only items whose table was actually laid out received a start page (at least 1) from the
        // table event. Items skipped for an empty file path never get one, so they are left out of
        // the answer part and the table of contents.
        List<WrongExportModel> items = new ArrayList<>();
        if (allItems != null && allItems.size() > 0) {
            for (WrongExportModel model : allItems) {
                if (model.getStartPage() > 0) {
                    items.add(model);
                }
            }
            // The loop runs over every item, in order. For example, hide flags true, true for exam
            // A give A → true. Flags true, false, true give false at the second item, and the
            // third item is skipped because the entry is already false.
            if (isChecked) {
                for (WrongExportModel model : allItems) {
                    if (mapBoolean.containsKey(model.getExamId()) && !mapBoolean.get(model.getExamId())) {
                        continue;
                    }
                    if (model.isHideXbAnswer()) {
                        mapBoolean.put(model.getExamId(), true);
                    } else {
                        mapBoolean.put(model.getExamId(), false);
                    }
                }
            }
        }
        // When no item received a start page, the answer, cover and back-cover parts and the merge
        // are all skipped, but basePath is still returned.
        if (items != null && (items.size() > 0)) {
            if (isChecked) {
                //生成答案页
                generateAnswerPdf(answerPath, items);
            }
            //生成封面
            List<PageListBean> formatBean = PageListBean.toPageList(items);
            // Two Image objects are loaded from the same drawable. The cover and the back cover
            // rescale and reposition the one passed as the background, and a separate instance
            // goes to the table-of-contents handler.
            Image img_fmlogo = loadDrawableImage(R.drawable.wrong_img_pcbj);
            Image img_ml = loadDrawableImage(R.drawable.wrong_img_ml);
            Image img_pcbj = loadDrawableImage(R.drawable.wrong_img_pcbj);
            Image img_fmswxh1 = loadDrawableImage(R.drawable.wrong_icon_fdlogo);

            // img_pcbj becomes the cover background, img_fmswxh1 the top-left logo, and img_fmlogo
            // and img_ml go on to the table-of-contents page handler.
            generateCoverPdf(titlePath, formatBean, title, titlePrefix, titleTip, isChecked, img_pcbj, img_fmswxh1, img_fmlogo, img_ml);

            //生成封底
            Image img_wxh = loadDrawableImage(R.drawable.wrong_img_hfswxh);
            Image img_app = loadDrawableImage(R.drawable.wrong_img_appxz);
            Image img_gw = loadDrawableImage(R.drawable.wrong_img_gwdz);
            // The back cover reuses the background and logo images already used on the cover.
            generateBottomPdf(bottomPath, img_pcbj, img_fmswxh1, img_wxh, img_app, img_gw);

            //合并pdf文件
            mergePdfParts(basePath, titlePath, contentPath, answerPath, bottomPath, isChecked);
            // This is the last of the 2n+1 or n+1 progress steps that the part writers count
            // toward.
            mTask.reportProgress(100);
        }
        return basePath;
    }

    public void mergePdfParts(String basePath, String titlePath, String contentPath, String answerPath,
                              String bottomPath, boolean isChecked) throws FileNotFoundException {
        // Streams are opened in the final page order. The answer stream is added only under the
        // same isChecked flag that made generateAnswerPdf write that file.
        List<InputStream> list = new ArrayList<>();
        list.add(new FileInputStream(titlePath));
        list.add(new FileInputStream(contentPath));
        if (isChecked) {
            list.add(new FileInputStream(answerPath));
        }
        list.add(new FileInputStream(bottomPath));
        concatPdfs(list, new FileOutputStream(basePath), false);
    }

    //生成pdf(内容部分)
    public boolean writeContentPdf(String pdf_path, List<WrongExportModel> list, String titlePrefix,
                                   boolean isChecked, Image img_logo, Image img_radio) throws DocumentException, IOException {
        // Writes one two-column table per item and stores, through a table event, the pages each
        // item covers. It returns false as soon as the task is cancelled, and true after closing
        // the document. The stream is closed in the finally block in both cases. The caller
        // guarantees a non-empty list, which list.get(0) relies on.
        FileOutputStream fos = new FileOutputStream(pdf_path);
        try {
        Document document = new Document(mRectPageSize, mLeft, mRight, mTop, mBottom);
        PdfWriter writer = PdfWriter.getInstance(document, fos);
        //页眉页脚处理
        ContentEventHandler h = new ContentEventHandler(buildExamTitle(list.get(0), titlePrefix), bf, img_logo);
        writer.setPageEvent(h);
        document.open();
        int totalSize = list.size();
        for (int i = 0; i < totalSize; i++) {
            // Cancellation is checked before each item. Returning here skips document.close(), and
            // the finally block still closes the file stream.
            if (mTask.isCancelled()) {
                return false;
            }
            final WrongExportModel item = list.get(i);
            String filePath = item.getFilePath();
            // An item without a question image path gets no table and therefore no page numbers.
            if (TextUtils.isEmpty(filePath)) {
                continue;
            }
            //新的一门考试,更换pdf标题
            String _title = buildExamTitle(item, titlePrefix);
            if (h.getTitle().equals(_title)) {
                h.setTitle(_title);
            } else {
                h.setTitle(_title);
                document.newPage();
            }
            //绘制分割线
            LineSeparator line = new LineSeparator();
            line.setLineWidth(mLineWidth);
            line.setOffset(1f);
            line.setLineColor(new BaseColor(Color.BLACK));
            document.add(line);

            //错题table
            PdfPTable table = new PdfPTable(2);
            table.setLockedWidth(true);
            table.setTotalWidth(getUsableWidth());
            table.setWidths(new float[]{mLabelColumWidth, mContentColumWidth});
            // iText calls tableLayout each time part of this table is placed on a page. The first
            // call (start page still 0) records both the start and end page, and later calls only
            // move the end page. A table spanning pages 3 and 4 gives start 3 and end 4.
            table.setTableEvent(new PdfPTableEvent() {
                @Override
                public void tableLayout(PdfPTable table, float[][] widths, float[] heights,
                              int headerRows, int rowStart, PdfContentByte[] canvases) {
                    if (item.getStartPage() == 0) {
                        item.setStartPage(writer.getPageNumber());
                        item.setEndPage(writer.getPageNumber());
                    } else {
                        item.setEndPage(writer.getPageNumber());
                    }
                }
            });
            // This left-column cell spans every row that the right column gets for this item, so
            // its rowspan must equal the number of rows added below.
            PdfPCell errorCell = buildWrongItemCell(item, img_radio);
            //第一列cell
            List<String> strings = new ArrayList<>();
            PdfPTable table_1 = createContentTable();
            strings.add(item.getShortName());
            if (item.isScore()) {
                // For example, a score of 3 out of 5 gives "3分" in the 10 pt font, followed by
                // "/5分" in the 8 pt font.
                strings.add(CommonUtils.formatNumber(item.getMyScore()) + "分");
                strings.add("/" + CommonUtils.formatNumber(item.getScore()) + "分");
            } else {
                strings.add("");
                strings.add("");
            }
            strings.add("班级平均分：" + CommonUtils.formatNumber(item.getClassAvgScore()) + "分");
            table_1.addCell(buildScoreCell(strings, 12, 12));
            // Type 1 items (listed as 主观题 in the table of contents) get the question image, the
            // answer image or a notice, and a blank writing area built from image rows. Other
            // items get the question image and text rows.
            if (item.getType() == 1) {
                //第二列cell
                List<PdfPCell> cellList = new ArrayList<>();
                Image image_question = Image.getInstance(filePath);
                float imageTargetMaxWidth_1 = mContentColumWidth - 30;
                // The question image is cut into horizontal strips, one row each. The trailing
                // dotted spacer adds one more row.
                cellList = splitImageCells(cellList, writer, image_question, 0, imageTargetMaxWidth_1, 11, 19);
                cellList.add(createSpacerCell(12));
                //答案
                List<PdfPCell> answerCellList = new ArrayList<>();
                // atto counts the right-column rows that the answer part adds. It is 0 when
                // answers are not shown, 1 when only the notice row is added, and otherwise the
                // number of answer strips plus the spacer.
                int atto = 0;
                // The writing area defaults to 120 pt. With an answer image it matches the image's
                // scaled height, capped at 120.
                float answerHeight = 120;

                PdfPTable table_2 = null;
                if (isChecked) {
                    table_2 = createContentTable();
                    //考试作答cell
                    table_2.addCell(createTextCell("考试作答", 13, 12));
                    String answerPath = item.getMyAnswerPath();
                    if (TextUtils.isEmpty(answerPath)) {
                        table_2.addCell(createTextCell("未能获取你的作答信息，在下方重新作答一下吧。", 0, 0));
                        table_2.addCell(createSpacerCell(12));
                        atto = 1;
                    } else {
                        Image answerImage = Image.getInstance(answerPath);
                        float answerImageWidth = mContentColumWidth - 30;
                        answerCellList = splitImageCells(answerCellList, writer, answerImage, 0, answerImageWidth, 11, 19);
                        answerCellList.add(createSpacerCell(12));
                        atto = answerCellList.size();
                        // The height is read after splitImageCells has scaled the image, so it is
                        // the displayed height.
                        answerHeight = answerImage.getScaledHeight();

                        if (answerHeight > 120) {
                            answerHeight = 120;
                        }
                    }
                }

                //作答区
                PdfPTable table_3 = createContentTable();
                table_3.addCell(createTextCell("作答区", 13, 0));
                List<PdfPCell> space = new ArrayList<>();
                // Blank rows totalling answerHeight. 120 pt becomes six rows of 20 pt.
                appendSpacerCells(space, writer, answerHeight, 0);

                // Example: 4 question strips plus the spacer (5), 6 answer rows and 6 writing rows
                // give a rowspan of 17. appendCells adds exactly that many rows.
                errorCell.setRowspan(cellList.size() + atto + space.size());
                table.addCell(errorCell);
                //题目图片加入cell中
                appendCells(cellList, table_1, table);

                //答案加入cell中
                if (isChecked) {
                    appendCells(answerCellList, table_2, table);
                }
                //作答区
                appendCells(space, table_3, table);
            } else {
                List<PdfPCell> cellList = new ArrayList<>();
                Image image_question = Image.getInstance(filePath);
                float imageTargetMaxWidth_1 = mContentColumWidth - 30;
                cellList = splitImageCells(cellList, writer, image_question, 0, imageTargetMaxWidth_1, 11, 19);
                cellList.add(createSpacerCell(12));

                // The extra rows count the answer row (only when isChecked), the spacer row and the
                // writing-area row added below, on top of the question slices.
                errorCell.setRowspan(cellList.size() + (isChecked ? 3 : 2));
                table.addCell(errorCell);

                appendCells(cellList, table_1, table);

                if (isChecked) {
                    // The text answer starts on a new, indented line with a fixed 21 pt leading.
                    PdfPCell answerCell = createTextCell("考试作答：" + "\n  " + item.getMyAnswer(), 0, 12);
                    answerCell.setLeading(21f, 0f);
                    table.addCell(answerCell);
                }

                // An indentation of 0 gives a dotted rule with a fixed height of 0.24 pt.
                table.addCell(createSpacerCell(0));
                PdfPCell zuodaquCell = createTextCell("作答区：" + "\n  ", 0, 12);
                zuodaquCell.setLeading(21f, 0f);
                table.addCell(zuodaquCell);
            }

            // When answers are included, the content part fills the first n of 2n+1 steps, and
            // otherwise n of n+1. With 4 items and checked, the first item reports (int)(1/9*100)
            // = 11. Unchecked, it reports 20.
            if (isChecked) {
                mTask.reportProgress((int) ((i + 1) / ((2.0f) * totalSize + 1.0f) * 100));
            } else {
                mTask.reportProgress((int) ((i + 1) / (1.0f + totalSize) * 100));
            }

            document.add(table);
        }
        document.close();
        } finally {
            fos.close();
        }

        return true;
    }

    /**
     * Builds the left column of an item: mastery choices, a dotted rule, knowledge points, another
     * dotted rule and a fixed 60 pt notes box. These are stacked in a one-column table 131 pt
     * wide, and the returned wrapper adds 26 pt of padding on the left and 7 pt on the right.
     */
    PdfPCell buildWrongItemCell(WrongExportModel item, Image img_radio) throws IOException, DocumentException {
        PdfPTable errorTable = new PdfPTable(1);
        errorTable.setLockedWidth(true);
        errorTable.setTotalWidth(mLabelColumWidth - 34);
        errorTable.setHorizontalAlignment(Element.ALIGN_LEFT);

        //掌握程度
        //cell_1
        PdfPCell masterCell = createLabelCell("掌握程度：", 13);
        errorTable.addCell(masterCell);
        //child_cell1
        PdfPTable childTable1 = new PdfPTable(3);
        // Three columns of 18, 80 and 26 pt hold the three mastery labels above three radio
        // images.
        childTable1.setTotalWidth(124f);
        childTable1.setWidths(new float[]{18, 80, 26});
        childTable1.setLockedWidth(true);
        childTable1.setHorizontalAlignment(Element.ALIGN_LEFT);
        PdfPCell cell_1 = createLabelCell("熟练", 12);
        childTable1.addCell(cell_1);
        String ybsk_tip = "一般";
        // Padding of 31 pt on each side leaves 18 pt in the 80 pt middle column, which centres the
        // short label there.
        PdfPCell cell_2 = createSpacedTextCell(ybsk_tip, 31, 31, 12, 0);
        childTable1.addCell(cell_2);
        PdfPCell cell_3 = createLabelCell("未掌握", 12);
        childTable1.addCell(cell_3);
        //图片img_radio
        img_radio.scaleToFit(14f, 14f);
        PdfPCell cell_4 = createImageCell(img_radio, 0, 0, 7.2f, 12);
        childTable1.addCell(cell_4);
        childTable1.addCell(cell_4);
        childTable1.addCell(cell_4);
        errorTable.addCell(wrapTable(childTable1));
        //cell_0
        PdfPCell dianxianCell = createEmptyDottedCell();
        errorTable.addCell(dianxianCell);
        //cell_2
        PdfPCell knowledgeCell = createLabelCell("所含知识点：", 13);
        errorTable.addCell(knowledgeCell);
        // Top padding 9 and bottom padding 12. The minimum height below keeps the box open even
        // when the knowledge string is empty.
        PdfPCell refPointCell = createPaddedTextCell(joinKnowledges(item), 9, 12);
        refPointCell.setVerticalAlignment(Element.ALIGN_TOP);
        refPointCell.setMinimumHeight(39f);
        refPointCell.setLeading(11f, 0f);
        errorTable.addCell(refPointCell);
        //cell-0
        PdfPCell dian = createEmptyDottedCell();
        errorTable.addCell(dian);
        //cell-3
        PdfPCell noteCell = createPaddedTextCell("笔记: ", 13, 12);
        // The fixed height reserves 60 pt for handwritten notes, whatever the text length.
        noteCell.setFixedHeight(60f);
        errorTable.addCell(noteCell);

        PdfPCell errorCell = wrapTable(errorTable);
        errorCell.setBorder(Rectangle.NO_BORDER);
        errorCell.setPadding(0f);
        errorCell.setPaddingLeft(26f);
        errorCell.setPaddingRight(7f);
        return errorCell;
    }

    /**
     * Combines the formatted exam date, the prefix, the exam type's name and a fixed suffix. The
     * result serves both as the page header and as the key that decides when a new exam starts on
     * a new page.
     */
    private String buildExamTitle(WrongExportModel firstItem, String titlePrefix) {
        return DateUtils.formatDate(firstItem.getExamTime()) + titlePrefix + ExamType.getEnum(firstItem.getExamType()).getName() + "错题巩固";
    }


    //可用高度
    private float getUsableHeight() {
        // 842 − 48 − 49 = 745 pt on an A4 page.
        return mRectPageSize.getHeight() - mTop - mBottom;
    }

    //可用宽度
    private float getUsableWidth() {
        // 595 − 0 − 0 = 595 pt, exactly the two content columns together.
        return mRectPageSize.getWidth() - mLeft - mRight;
    }

    //创建内容表格（默认一列）
    private PdfPTable createContentTable() {
        // Right-aligned with a locked width of 430 pt, so that it fits the content column.
        // Keep-together stops a label and its first image strip from being split across pages.
        PdfPTable table = new PdfPTable(1);
        table.setLockedWidth(true);
        table.setTotalWidth(mContentColumWidth);
        table.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.setKeepTogether(true);//总是完整显示
        return table;
    }

    /**
     * 答案列创建表格
     */
    private PdfPTable createAnswerTable() {
        // 595 − 56 = 539 pt, centred. splitImageCells uses the same width as its maximum when
        // laying out answer images.
        PdfPTable table = new PdfPTable(1);
        table.setLockedWidth(true);
        table.setTotalWidth(getUsableWidth() - 56);
        table.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.setKeepTogether(true);//总是完整显示
        return table;
    }

    /**
     * Adds max(1, cellList.size()) rows to tableFinal. The first cell is nested under the label in
     * table, and the remaining cells become rows of their own. With an empty list, only the label
     * table is added.
     */
    private void appendCells(List<PdfPCell> cellList, PdfPTable table, PdfPTable tableFinal) {
        if (ListUtils.isEmpty(cellList)) {
            tableFinal.addCell(wrapTable(table));
            return;
        }
        for (int i = 0; i < cellList.size(); i++) {
            if (i == 0) {
                table.addCell(cellList.get(i));
                tableFinal.addCell(wrapTable(table));
            } else {
                tableFinal.addCell(cellList.get(i));
            }
        }
    }

    //cell 嵌套表格后的处理
    private PdfPCell wrapTable(PdfPTable table) {
        // Removes the border and padding, so a nested table fills its cell exactly.
        PdfPCell cell = new PdfPCell(table);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBorderWidth(0f);
        cell.setPadding(0f);
        return cell;
    }

    /**
     * 文本cell
     */
    private PdfPCell createTextCell(String text, float paddingTop, float paddingBottom) throws DocumentException {
        // Small-font text indented 11 pt. The caller supplies the vertical padding.
        Phrase ph = new Phrase(text, mSmallFont);
        PdfPCell cell = new PdfPCell(ph);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorderWidth(0f);
        cell.setPadding(0f);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setPaddingLeft(11f);
        cell.setPaddingTop(paddingTop);
        cell.setPaddingBottom(paddingBottom);
        return cell;
    }

    //生成分数cell
    private PdfPCell buildScoreCell(List<String> strings, float top, float bottom) throws DocumentException {
        // The two columns split 430 pt in the ratio 200:230. Any list size other than four leaves
        // the table empty, and an empty cell is returned.
        PdfPTable table = new PdfPTable(2);
        table.setTotalWidth(mContentColumWidth);
        table.setWidths(new float[]{200, 230});
        if (strings.size() == 4) {
            Chunk scoreChunk = new Chunk(strings.get(0), mSmallFont);
            Chunk chunk1 = new Chunk("  " + strings.get(1), mNormalFont);
            Chunk chunk2 = new Chunk(strings.get(2), mSmallFont);

            Phrase ph1 = new Phrase();
            ph1.add(scoreChunk);
            ph1.add(chunk1);
            ph1.add(chunk2);

            PdfPCell cell = new PdfPCell(ph1);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBorderWidth(0f);
            cell.setPadding(0f);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setPaddingLeft(11f);
            cell.setPaddingTop(top);
            cell.setPaddingBottom(bottom);

            // The class average is right-aligned with 36 pt of right padding, away from the page
            // edge.
            Phrase phrase2 = new Phrase(strings.get(3), mSmallFont);
            PdfPCell cell1 = new PdfPCell(phrase2);
            cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell1.setBorderWidth(0f);
            cell1.setPadding(0f);
            cell1.setBorder(Rectangle.NO_BORDER);
            cell1.setPaddingRight(36f);
            cell1.setPaddingTop(top);
            cell1.setPaddingBottom(bottom);

            table.addCell(cell);
            table.addCell(cell1);
        }
        return wrapTable(table);
    }

    //迭代每个错题所关联的知识点，拼接知识点
    String joinKnowledges(WrongExportModel item) {
        // Joins the knowledge names with "、" and ends with "。". For example, the names 函数 and 数列
        // give "函数、数列。". A null or empty list gives an empty string.
        List<WrongExportModel.Knowledge> knowledges = item.getKnowledges();
        String result = "";
        if (knowledges != null) {
            int total = knowledges.size();
            for (int i = 0; i < total; i++) {
                result = result + knowledges.get(i).getName();
                if (i == total - 1) {
                    result = result + "。";
                } else {
                    result = result + "、";
                }
            }
        }
        return result;
    }

    // 将图片按高度切分为多个cell，便于跨页显示
    private List<PdfPCell> splitImageCells(@NonNull List<PdfPCell> cellList, PdfWriter writer, Image image, float idle,
                                           float imageTargetMaxWidth, float paddingTop, float paddingBottom) throws DocumentException {
        // Scales down only images wider than the target. An 800 pt wide image with a 400 pt target
        // gets 400*100/800 = 50 percent, and narrower images stay at 100. The scaling is repeated
        // on each recursive call with the same result.
        float target = imageTargetMaxWidth > image.getWidth() ? 100 : imageTargetMaxWidth * 100 / image.getWidth();
        image.scalePercent(target);
        float mWidth = image.getScaledWidth();
        float mHeight = image.getScaledHeight();
        float height = mHeight - idle;
        // Strips are 20 pt tall, but a remainder of 30 pt or less becomes the final strip whole. A
        // 75 pt image gives 20, 20, 20 and 15, and a 50 pt image gives 20 and 30.
        if (height > 20 && (height - 20) > 10) {
            height = 20;
        }
        float angin = idle + height;
        // The template is a window of height `height`. Drawing the full image shifted down by
        // mHeight − angin makes only the band between idle and angin, measured from the top of the
        // image, visible.
        PdfTemplate template = writer.getDirectContent().createTemplate(mWidth, height);
        template.addImage(image, mWidth, 0f, 0f, mHeight, 0f, -(mHeight - angin));
        Image mImage = Image.getInstance(template);
        Phrase ph1 = new Phrase(new Chunk(mImage, 0f, 0f, true));
        PdfPCell cell1 = new PdfPCell(ph1);
        cell1.setPadding(0f);
        cell1.setPaddingLeft(11f);
        cell1.setPaddingRight(19f);
        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setBorderWidth(0f);
        cellList.add(cell1);
        // Recursion continues from the bottom of the band just cut until the whole scaled height
        // is covered. The same list is returned with the strips in top-to-bottom order.
        if (angin < mHeight) {
            splitImageCells(cellList, writer, image, angin, imageTargetMaxWidth, paddingTop, paddingBottom);
        }
        return cellList;
    }

    /**
     * Creates empty 400 pt wide templates, cut with the same 20/30 pt rule as the image strips, so
     * that the writing area can break across pages. A height of 120 gives six 20 pt rows.
     */
    private void appendSpacerCells(@NonNull List<PdfPCell> cellList, PdfWriter writer, float mymHeight, float top) throws DocumentException {
        float width = mContentColumWidth - 30;
        float height = mymHeight - top;
        if (height > 20 && (height - 20) > 10) {
            height = 20;
        }
        float angin = top + height;
        Image image = Image.getInstance(writer.getDirectContent().createTemplate(width, height));
        Phrase ph1 = new Phrase(new Chunk(image, 0f, 0f, true));
        PdfPCell cell1 = new PdfPCell(ph1);
        cell1.setPadding(0f);
        cell1.setPaddingLeft(11f);
        cell1.setPaddingRight(19f);
        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setBorderWidth(0f);
        cellList.add(cell1);
        if (angin < mymHeight) {
            appendSpacerCells(cellList, writer, mymHeight, angin);
        }
    }

    // 创建虚线单元格
    private PdfPCell createDottedLineCell(float indentation, float spaceBefore, float spaceAfter) {
        // The dotted line sits at the bottom of a cell whose fixed height is the given height plus
        // the 0.24 pt line width. The other two parameters become the left and right padding.
        DottedLineSeparator cooletHappy = new DottedLineSeparator();
        cooletHappy.setLineWidth(0.24f);
        cooletHappy.setGap(3f);
        cooletHappy.setLineColor(new BaseColor(Color.BLACK));
        PdfPCell cell = new PdfPCell(new Phrase(" ", mSmallFont));
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBorderWidth(0f);
        cell.setPadding(0f);
        cell.setFixedHeight(indentation + 0.24f);
        cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        cell.addElement(cooletHappy);
        cell.setPaddingLeft(spaceBefore);
        cell.setPaddingRight(spaceAfter);
        return cell;
    }

    // 创建空虚线 cell
    private PdfPCell createEmptyDottedCell() {
        // Zero height and zero padding: a dotted rule across the full cell width.
        return createDottedLineCell(0, 0, 0);
    }

    // 创建 可下滑的cell 虚线cell
    private PdfPCell createSpacerCell(float indentation) {
        // Spacer rule with 7 pt of left padding and 19 pt of right padding.
        return createDottedLineCell(indentation, 7, 19);
    }

    private PdfPCell createLabelCell(String text, float marginLeft) {
        // The number passed in becomes the top padding of the text, not a left margin.
        return createSpacedTextCell(text, 0, 0, marginLeft, 0);
    }

    private PdfPCell createPaddedTextCell(String text, float marginRight, float marginLeft) {
        // The first number is used as top padding and the second as bottom padding.
        return createSpacedTextCell(text, 0, 0, marginRight, marginLeft);
    }

    private PdfPCell createFontTextCell(String text, float spacingBefore, Font font) {
        // Top padding only, with a caller-chosen font.
        return createStyledTextCell(text, 0, 0, spacingBefore, 0, font);
    }

    private PdfPCell createSpacedTextCell(String text, float indentation, float rightIndentation,
                                          float spacingBefore, float spacingAfter) {
        // The four numbers are applied in order as left, right, top and bottom padding, in the 8
        // pt font.
        return createStyledTextCell(text, indentation, rightIndentation, spacingBefore, spacingAfter, mSmallFont);
    }

    private PdfPCell createStyledTextCell(String text, float indentation, float rightIndentation,
                                          float spacingBefore, float spacingAfter, Font font) {
        Phrase ph1 = new Phrase(text, font);
        PdfPCell cell1 = new PdfPCell(ph1);
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setBorderWidth(0f);
        cell1.setPaddingLeft(indentation);
        cell1.setPaddingRight(rightIndentation);
        cell1.setPaddingTop(spacingBefore);
        cell1.setPaddingBottom(spacingAfter);
        return cell1;
    }

    private PdfPCell createImageCell(Image image_radio, float indentation, float rightIndentation, float spacingBefore, float spacingAfter) throws IOException, BadElementException {
        // The chunk is built with changeLeading true, so the line height follows the image height.
        // The four numbers are left, right, top and bottom padding.
        Phrase ph = new Phrase(new Chunk(image_radio, 0f, 0f, true));
        PdfPCell cell = new PdfPCell(ph);
        cell.setPadding(0f);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBorderWidth(0f);
        cell.setPaddingLeft(indentation);
        cell.setPaddingRight(rightIndentation);
        cell.setPaddingTop(spacingBefore);
        cell.setPaddingBottom(spacingAfter);
        return cell;
    }

//==================以上是内容部分，下方是答案部分===================================================
    //生成答案pdf
    public void generateAnswerPdf(String pdf_path, List<WrongExportModel> list) throws
            DocumentException, IOException {
        // The items are in content order, so the last item's end page is the last content page.
        // Seeding the page count with it keeps the page numbers recorded below continuing from the
        // content numbering.
        int maxStartPage = list.get(list.size() - 1).getEndPage();
        FileOutputStream outputStream = new FileOutputStream(pdf_path);
        try {
        // The top margin is 38 pt larger than on content pages, leaving room for the answer
        // header.
        Document document = new Document(mRectPageSize, mLeft, mRight, mTop + 38, mBottom);
        final PdfWriter writer = PdfWriter.getInstance(document, outputStream);
        AnswerEventHandler h = new AnswerEventHandler(list.get(0).getExamName(), bf);
        writer.setPageEvent(h);
        document.setPageCount(maxStartPage);
        document.open();

        int totalSize = list.size();
        for (int i = 0; i < totalSize; i++) {
            final WrongExportModel item = list.get(i);
            String title = item.getExamName();
            h.setTitle(title);
            PdfPTable table = createAnswerTable();
            // Records the answer pages on the model the same way as in the content part. The table
            // of contents reads them as answerStartPage and answerEndPage.
            table.setTableEvent(new PdfPTableEvent() {
                @Override
                public void tableLayout(PdfPTable table, float[][] widths, float[] heights,
                              int headerRows, int rowStart, PdfContentByte[] canvases) {
                    if (item.getAnswerStartPage() == 0) {
                        item.setAnswerStartPage(writer.getPageNumber());
                        item.setAnswerEndPage(writer.getPageNumber());
                    } else {
                        item.setAnswerEndPage(writer.getPageNumber());
                    }
                }
            });
            // For an exam whose items all hide the answer, only one notice is written: for the
            // first item, or when the exam id changes. The notice follows a section header on the
            // same page when the previous exam was also hidden, and starts a new page otherwise.
            // Further items of that exam add nothing.
            if (mapBoolean.containsKey(list.get(i).getExamId()) && mapBoolean.get(list.get(i).getExamId())) {
                if (i == 0) {
                    PdfPCell answerCell = createMessageCell("因校方要求屏蔽原因，此考试无学霸答案", 10, 10);
                    table.addCell(answerCell);
                    document.add(table);
                } else {
                    if (!TextUtils.equals(list.get(i).getExamId(), list.get(i - 1).getExamId())) {
                        if (mapBoolean.containsKey(list.get(i - 1).getExamId()) && mapBoolean.get(list.get(i - 1).getExamId())) {
                            table.addCell(createSectionHeaderCell(item.getExamName()));
                            PdfPCell answerCell1 = createMessageCell("因校方要求屏蔽原因，此考试无学霸答案", 10, 10);
                            table.addCell(answerCell1);
                            document.add(table);
                        } else {
                            document.newPage();
                            h.setTitle(title);
                            PdfPCell answerCell2 = createMessageCell("因校方要求屏蔽原因，此考试无学霸答案", 10, 10);
                            table.addCell(answerCell2);
                            document.add(table);
                        }

                    }
                }
                // Every item of a fully hidden exam gets the current page as both its start and
                // end answer page, overriding the value from the table event.
                item.setAnswerStartPage(writer.getPageNumber());
                item.setAnswerEndPage(writer.getPageNumber());
            } else {
                // When a shown exam begins, buffered objective answers of the previous exam are
                // printed first, then a new page starts under the new exam's header.
                if (i != 0 && !TextUtils.equals(list.get(i).getExamId(), list.get(i - 1).getExamId())) {
                    if (mUnKnowList.size() > 0) {
                        PdfPTable unKnowTable = createAnswerTable();
                        unKnowTable.addCell(createAnswerSummaryCell(mUnKnowList));
                        document.add(unKnowTable);
                        mUnKnowList.clear();
                    }
                    document.newPage();
                    h.setTitle(title);
                }

                if (item.getType() == 1) {
                    // Answers of non-type-1 items are collected in mUnKnowList. They are written
                    // as one summary grid before the next type-1 item, before a new exam starts,
                    // or when the list ends.
                    if (mUnKnowList.size() > 0) {
                        PdfPCell unKnowCell = createAnswerSummaryCell(mUnKnowList);
                        table.addCell(unKnowCell);
                        mUnKnowList.clear();
                    }
                    // The question's short name with 24 pt above it, then the answer label. After
                    // that comes either a notice for an item with a hidden answer, a notice for a
                    // missing answer path, or the answer image in strips.
                    PdfPCell cell_1 = createMessageCell(item.getShortName(), 24, 0);
                    table.addCell(cell_1);

                    String answerPath = item.getXbAnswerPath();
                    PdfPCell xbaPCell = createMessageCell("学霸答案", 12, 12);
                    table.addCell(xbaPCell);
                    if (list.get(i).isHideXbAnswer()) {
                        PdfPCell xbaPCell1 = createMessageCell("因校方要求屏蔽原因，此题无学霸答案。", 0, 0);
                        table.addCell(xbaPCell1);
                        document.add(table);
                    } else {
                        if (TextUtils.isEmpty(answerPath)) {
                            PdfPCell xbaPCell2 = createMessageCell("可能谁偷走了答案，我们获取不到此答案。", 0, 0);
                            table.addCell(xbaPCell2);
                            document.add(table);
                        } else {
                            List<PdfPCell> answerCellList = new ArrayList<>();
                            Image img_answer1 = Image.getInstance(answerPath);
                            float imageTargetMaxWidth2 = getUsableWidth() - 56;
                            // An idle of 1 starts the first band 1 pt below the top of the image.
                            // A 75 pt image gives strips of 20, 20, 20 and 14.
                            answerCellList = splitImageCells(answerCellList, writer, img_answer1, 1, imageTargetMaxWidth2, 0, 0);

                            addCellsToDocument(answerCellList, table, document);
                        }
                    }
                } else {
                    // Buffered items are printed at the end of the list even when fewer than five
                    // remain. createAnswerSummaryCell pads the grid with blank models.
                    mUnKnowList.add(item);
                    if (i == list.size() - 1) {
                        if (mUnKnowList.size() > 0) {
                            PdfPCell unKnowCell = createAnswerSummaryCell(mUnKnowList);
                            table.addCell(unKnowCell);
                            document.add(table);
                            mUnKnowList.clear();
                        }
                    }
                }

            }
            // The answer part fills steps n+1 to 2n of 2n+1. With 4 items, the first item reports
            // (int)(5/9*100) = 55.
            int process = (int) ((totalSize + i + 1) / ((2.0f) * totalSize + 1.0f) * 100);
            mTask.reportProgress(process);
        }
        document.close();
        } finally {
            outputStream.close();
        }

    }

    // 标题分隔符 PdfPCell 可以直接作为 cell 添加到表格中
    public PdfPCell createSectionHeaderCell(String title) {
        // A line, the title in the 18 pt font, and another line in one paragraph. The 7 pt offset
        // lifts the lines toward the middle of the text.
        Paragraph mParagraph_ml = new Paragraph();
        LineSeparator mLineSeparator_1 = new LineSeparator();
        mLineSeparator_1.setLineWidth(0.25f); // 设置线条宽度
        mLineSeparator_1.setOffset(7f);
        mLineSeparator_1.setLineColor(new BaseColor(Color.BLACK)); // 设置线条颜色为黑色

        Chunk leftSeparator = new Chunk(mLineSeparator_1);
        Chunk mlChunk = new Chunk(" " + title + " ", mlFont);
        Chunk aChunk = new Chunk(mlChunk);
        Chunk rightSeparator = new Chunk(mLineSeparator_1);
        mParagraph_ml.add(leftSeparator);
        mParagraph_ml.add(aChunk);
        mParagraph_ml.add(rightSeparator);
        PdfPCell cell = new PdfPCell(mParagraph_ml);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE); // 使标题在单元格中垂直居中
        return cell;
    }

    /**
     * Five equal columns across 539 pt. The list passed in is padded in place with blank models up
     * to a multiple of five, so 7 items get 3 blanks and fill 2 rows. Callers clear the list
     * afterwards.
     */
    private PdfPCell createAnswerSummaryCell(List<WrongExportModel> list) throws DocumentException {
        float imageTargetMaxWidth2 = getUsableWidth() - 56;
        PdfPTable table = new PdfPTable(5);
        table.setTotalWidth(imageTargetMaxWidth2);
        table.setLockedWidth(true);
        table.setWidths(new float[]{0.2f, 0.2f, 0.2f, 0.2f, 0.2f});
        int size = list.size() % 5;
        if (size != 0) {
            int nums = 5 - size;
            for (int i = 0; i < nums; i++) {
                WrongExportModel model = new WrongExportModel();
                model.setShortName("");
                model.setAnswer("");
                list.add(model);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            // An item with a hidden answer shows its short name followed by "-" instead of the
            // answer text.
            if (list.get(i).isHideXbAnswer()) {
                PdfPCell cell = createLabelCell(list.get(i).getShortName() + "   -", 12);
                table.addCell(cell);
            } else {
                PdfPCell cell = createLabelCell(list.get(i).getShortName() + "   " + list.get(i).getAnswer(), 12);
                table.addCell(cell);
            }
        }
        return wrapTable(table);
    }


    //将cellList里的item加入到document中
    private void addCellsToDocument(List<PdfPCell> answerCellList, PdfPTable table, Document document) throws DocumentException {
        for (int i = 0; i < answerCellList.size(); i++) {
            if (i == 0) {
                table.addCell(answerCellList.get(i));
                document.add(table);
            } else {
                PdfPTable table2 = createAnswerTable();
                table2.addCell(answerCellList.get(i));
                document.add(table2);
            }
        }
    }

    /**
     * 生成消息cell
     */
    private PdfPCell createMessageCell(String text, float marginT, float marginB) throws DocumentException {
        // Text with caller-chosen top and bottom padding and no side padding.
        return createSpacedTextCell(text, 0, 0, marginT, marginB);
    }

    //==================以上是答案部分，下方是封面部分===================================================
    //生成封面部分
    public void generateCoverPdf(String pdf_name, List<PageListBean> formatBean, String title, String titlePrefix,
                                 String titleTip, boolean isChecked, Image img_fmlogo2, Image img_fmlogo_ym,
                                 Image img_fmlogo, Image img_ml) throws IOException, DocumentException {
        // Writes the cover page with absolutely positioned images and tables, then the table of
        // contents on the pages that follow. The margins (293, 84, 270, 58) apply only to flowing
        // content such as the table of contents.
        FileOutputStream fos = new FileOutputStream(pdf_name);
        try {
        Document coverDocument = new Document(mRectPageSize, 293f, 84f, 270f, 58f);//封面
        PdfWriter writer = PdfWriter.getInstance(coverDocument, fos);
        coverDocument.open();

        // Resets the scale to 100 percent, then places the image so that its top touches the page
        // top (y = 842 minus its height).
        img_fmlogo2.scalePercent(100f);
        img_fmlogo2.setAbsolutePosition(0f, mRectPageSize.getHeight() - img_fmlogo2.getHeight());
        coverDocument.add((Element) img_fmlogo2);


        //页面左上角的logo
        img_fmlogo_ym.scalePercent(100f);
        // The logo's top left corner sits 39.4 pt from the left edge and 38.4 pt below the top.
        img_fmlogo_ym.setAbsolutePosition(39.4f, mRectPageSize.getHeight() - img_fmlogo_ym.getHeight() - 38.4f);
        coverDocument.add((Element) img_fmlogo_ym);

        PdfPTable tileTable = new PdfPTable(1);
        tileTable.setTotalWidth(mRectPageSize.getWidth());
        tileTable.setLockedWidth(true);
        tileTable.setHorizontalAlignment(Element.ALIGN_CENTER);
        // The main title is the prefix followed by a fixed suffix, in the 76 pt font, centred
        // across the full page width.
        PdfPCell cell_title = createFontTextCell(titlePrefix + "错题巩固", 0, tileFont);
        cell_title.setHorizontalAlignment(Element.ALIGN_CENTER);

        tileTable.addCell(cell_title);

        // The subtitle is the given title in full-width brackets, or the exam month range when the
        // title is empty.
        if (!TextUtils.isEmpty(title)) {
            cell_title = createFontTextCell("（" + title + "）", 37, mTitleFont);

        } else {
            cell_title = createFontTextCell(formatExamDateRange(formatBean), 37, mTitleFont);
        }
        cell_title.setHorizontalAlignment(Element.ALIGN_CENTER);
        tileTable.addCell(cell_title);
        PdfContentByte pdfContentByte = writer.getDirectContent();
        pdfContentByte.saveState();
        // Written at absolute coordinates, outside the margins: the table's top edge sits 220 pt
        // below the page top (y = 622), and it spans the full 595 pt width, so centred text is
        // centred on the page.
        tileTable.writeSelectedRows(0, -1, 0f, mRectPageSize.getTop(220F), writer.getDirectContent());

        PdfPTable qqTable = new PdfPTable(1);
        qqTable.setTotalWidth(mRectPageSize.getWidth());
        qqTable.setLockedWidth(true);
        qqTable.setHorizontalAlignment(Element.ALIGN_CENTER);
        PdfPCell cell_qq = createFontTextCell(titleTip, 20, mTitleFont);
        cell_qq.setHorizontalAlignment(Element.ALIGN_CENTER);

        qqTable.addCell(cell_qq);
        // getBottom(h + 167) puts the table's top edge at h + 167, so its bottom edge sits 167 pt
        // above the page bottom. The height is known because the width is locked.
        qqTable.writeSelectedRows(0, -1, 0f, mRectPageSize.getBottom(qqTable.getTotalHeight() + 167f), writer.getDirectContent());
        pdfContentByte.restoreState();

        writeTableOfContents(coverDocument, writer, formatBean, isChecked, img_fmlogo, img_ml);

        coverDocument.close();
        } finally {
            fos.close();
        }
    }

    /**
     * Formats the first and last beans' exam times as yyyy.MM, joined by a hyphen inside
     * full-width brackets. A single bean gives one month.
     */
    String formatExamDateRange(List<PageListBean> formatBean) {
        String result;
        int size = formatBean.size();
        if (size > 1) {
            String startTime = DateUtils.format(formatBean.get(0).getExamTime(), "yyyy.MM");
            String endTime = DateUtils.format(formatBean.get(size - 1).getExamTime(), "yyyy.MM");
            result = "（" + startTime + "-" + endTime + "）";
        } else {
            String startTime = DateUtils.format(formatBean.get(0).getExamTime(), "yyyy.MM");
            result = "（" + startTime + "）";
        }
        return result;
    }

    //目录结构
    void writeTableOfContents(Document document, PdfWriter writer, List<PageListBean> formatBean,
                              boolean isChecked, Image img_pcbj, Image img_ml) throws IOException, DocumentException {
        // The table-of-contents page handler is installed before the page break, so it applies to
        // the pages that follow. The table inherits the cover's wide side margins.
        writer.setPageEvent(new TableOfContentHandler(img_pcbj, img_ml));
        document.newPage();
        PdfPTable contentTable = new PdfPTable(2);
        contentTable.setLockedWidth(true);
        // 595 − 293 − 84 = 218 pt, split 0.8:0.2 into 174.4 pt for the names and 43.6 pt for the
        // page numbers.
        contentTable.setTotalWidth(mRectPageSize.getWidth() - document.leftMargin() - document.rightMargin());
        contentTable.setWidths(new float[]{0.8f, 0.2f});
        for (int i = 0; i < formatBean.size(); i++) {
            //添加list的考试状态
            PageListBean pageListBean = formatBean.get(i);

            PdfPCell examNamelCell = createFontTextCell(pageListBean.getExamName(), 0, mNormalFont);
            examNamelCell.setPaddingTop(21f);
            contentTable.addCell(examNamelCell);
            PdfPCell pageCell = createFontTextCell("" + pageListBean.getStartPagr(), 0, mSmallFont);
            pageCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pageCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            contentTable.addCell(pageCell);
            List<PageListBean.Type> typeList = pageListBean.getTypes();
            for (int j = 0; j < typeList.size(); j++) {
                PageListBean.Type item = typeList.get(j);

                PdfPCell createMessageCell;
                // In scored exams each question type also shows its lost score, for example 主观题
                // with the lost score formatted by CommonUtils.formatNumber and 分.
                if (pageListBean.isScore()) {
                    createMessageCell = createLabelCell((item.getType() == 1 ? "主观题" : "客观题") + "（" + CommonUtils.formatNumber(item.getLoseScore()) + "分）", 13);
                } else {
                    createMessageCell = createLabelCell((item.getType() == 1 ? "主观题" : "客观题"), 13);
                }
                contentTable.addCell(createMessageCell);
                PdfPCell pCell2 = createLabelCell(formatPageRange(item.getStartPage(), item.getEndPage()), 13);
                pCell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
                contentTable.addCell(pCell2);
            }
        }

        document.add(contentTable);

        // The answer section of the table of contents is added only when the answer part was
        // written. The first exam row gets 18 pt of top padding, because createLabelCell treats
        // its number as top padding, and later rows get 9.6 pt.
        if (isChecked) {
            PdfPTable aToc = new PdfPTable(2);
            aToc.setLockedWidth(true);
            aToc.setTotalWidth(mRectPageSize.getWidth() - document.leftMargin() - document.rightMargin());
            aToc.setWidths(new float[]{0.8f, 0.2f});
            PdfPCell cellMD = createFontTextCell("答案", 0, tilefont);
            cellMD.setPaddingTop(50f);
            aToc.addCell(cellMD);
            PdfPCell answercel = createLabelCell(" ", 0);
            aToc.addCell(answercel);
            for (int i = 0; i < formatBean.size(); i++) {
                PageListBean item = formatBean.get(i);
                float leading = 9.6f;
                if (i == 0) {
                    leading = 18;
                }
                PdfPCell k = createLabelCell(item.getExamName(), leading);
                aToc.addCell(k);
                PdfPCell kk = createLabelCell(formatPageRange(item.getAnswerStartPage(), item.getAnswerEndPage()), leading);
                kk.setHorizontalAlignment(Element.ALIGN_RIGHT);
                aToc.addCell(kk);
            }
            document.add(aToc);
        }
    }

    String formatPageRange(int pageStart, int pageEnd) {
        // Prints both numbers to standard output. An end page greater than the start gives a
        // range, so (3, 5) → "3-5" and (4, 4) → "4".
        System.out.println("getpage : start = [" + pageStart + "], end = [" + pageEnd + "]");
        if (pageEnd > pageStart) {
            return pageStart + "-" + pageEnd;
        } else {
            return pageStart + "";
        }
    }

    //==================以上是目录部分，下方是封底部分===================================================
    public void generateBottomPdf(String outFile, Image img_fmlogo1, Image img_fmlogo2,
                                  Image img_wxh, Image img_app, Image img_gw) throws IOException, DocumentException {
        // Writes a single back-cover page: the background image at the top, then one table placed
        // absolutely with the logo, the description paragraph and a row of three 77 pt images with
        // captions.
        FileOutputStream fos = new FileOutputStream(outFile);
        try {
        Document document3 = new Document(mRectPageSize, 293f, 84f, 291f, 58f);//封底
        PdfWriter writer = PdfWriter.getInstance(document3, fos);
        document3.open();
        img_fmlogo1.scalePercent(100f);
        img_fmlogo1.setAbsolutePosition(0f, mRectPageSize.getHeight() - img_fmlogo1.getHeight());
        document3.add((Element) img_fmlogo1);

        PdfPTable bottomTable1 = new PdfPTable(1);
        // 595 − 283 = 312 pt wide, written at x = 54.
        bottomTable1.setTotalWidth(mRectPageSize.getWidth() - 283);
        bottomTable1.setLockedWidth(true);
        bottomTable1.setHorizontalAlignment(Element.ALIGN_LEFT);
        PdfPCell cell_bottom_1 = createImageCell(img_fmlogo2, 0, 0, 0, 0);
        cell_bottom_1.setHorizontalAlignment(Element.ALIGN_LEFT);
        bottomTable1.addCell(cell_bottom_1);

        Paragraph mParagraph = new Paragraph("示例学堂是依托于学校的考试及诊断分析简历的一款面向家长和学生的个性化学习平台。通过手机学生的考试成绩、试题等信息建立学生成长档案，自动归纳和整理学生考试和作业中的错题，利用专业分析精确定位知识漏洞，辅助教师为学生定制个性化提分方案，有效提升学生成绩。", mSmallFont);
        PdfPCell cell_bottom_r2 = new PdfPCell(mParagraph);
        cell_bottom_r2.setLeading(11f, 0f);
        cell_bottom_r2.setBorder(Rectangle.NO_BORDER);
        cell_bottom_r2.setBorderWidth(0f);
        cell_bottom_r2.setPadding(0f);
        cell_bottom_r2.setPaddingTop(14f);
        bottomTable1.addCell(cell_bottom_r2);

        PdfPTable bottomTable2 = new PdfPTable(3);
        bottomTable2.setTotalWidth(256f);
        // The columns add up to 256 pt. The middle image's 12.5 pt side padding leaves 102 − 25 =
        // 77 pt, which matches the 77 pt image size.
        bottomTable2.setWidths(new float[]{77, 102, 77});
        bottomTable2.setLockedWidth(true);
        bottomTable2.setHorizontalAlignment(Element.ALIGN_LEFT);

        img_wxh.scaleAbsolute(77f, 77f);
        img_app.scaleAbsolute(77f, 77f);
        img_gw.scaleAbsolute(77f, 77f);

        PdfPCell cell_bottom_l2 = createImageCell(img_wxh, 0, 0, 0, 0);
        bottomTable2.addCell(cell_bottom_l2);
        PdfPCell cell_bottom_l3 = createImageCell(img_app, 12.5f, 12.5f, 0, 0);
        bottomTable2.addCell(cell_bottom_l3);
        PdfPCell cell_bottom_l4 = createImageCell(img_gw, 0, 0, 0, 0);
        bottomTable2.addCell(cell_bottom_l4);

        PdfPCell cell_bottom_l5 = createCenteredTextCell("示例学堂微信号", 7);
        bottomTable2.addCell(cell_bottom_l5);
        PdfPCell cell_bottom_l6 = createCenteredTextCell("App下载", 7);
        bottomTable2.addCell(cell_bottom_l6);
        PdfPCell cell_bottom_l7 = createCenteredTextCell("官网地址", 7);
        bottomTable2.addCell(cell_bottom_l7);

        // The image grid sits 37 pt below the paragraph.
        bottomTable1.addCell(wrapTableWithHeight(bottomTable2, 37));
        PdfContentByte pdfContentByte = writer.getDirectContent();
        pdfContentByte.saveState();
        // The table's top is at its total height plus 93, so its bottom edge sits 93 pt above the
        // page bottom.
        bottomTable1.writeSelectedRows(0, -1, 54f, mRectPageSize.getBottom(bottomTable1.getTotalHeight() + 93f), writer.getDirectContent());
        pdfContentByte.restoreState();
        document3.close();
        } finally {
            fos.close();
        }

    }

    /**
     * Centred small-font caption with top padding only.
     */
    private PdfPCell createCenteredTextCell(String text, float paddingTop) {
        Phrase ph = new Phrase(text, mSmallFont);
        PdfPCell cell = new PdfPCell(ph);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorderWidth(0f);
        cell.setPadding(0f);
        cell.setPaddingTop(paddingTop);
        return cell;
    }

    private PdfPCell wrapTableWithHeight(PdfPTable bottomTable2, float height2) {
        // The second parameter becomes top padding, not a height.
        PdfPCell cell_bottom_l1 = new PdfPCell(bottomTable2);
        cell_bottom_l1.setBorder(Rectangle.NO_BORDER);
        cell_bottom_l1.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell_bottom_l1.setBorderWidth(0f);
        cell_bottom_l1.setPadding(0f);
        cell_bottom_l1.setPaddingTop(height2);
        return cell_bottom_l1;
    }

    /**
     * 将drawable资源加载为pdf中使用的图片
     *
     * @param imageResId drawable资源id
     */
    private Image loadDrawableImage(@DrawableRes int imageResId) throws IOException, BadElementException {
        // Converts the drawable into a bitmap, then into PNG bytes, and builds a new Image from
        // them. Each call returns a separate object, so a caller that positions an image
        // differently in two places loads it twice.
        Resources res = mContext.getResources();
        byte[] imgBytes = ImageUtils.bitmapToPngBytes(ImageUtils.drawableToBitmap(res.getDrawable(imageResId)));
        return Image.getInstance(imgBytes);
    }

}
