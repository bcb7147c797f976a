/*
 * Classifies resource file extensions. Lowercase extension strings map to ResExt constants, each
 * carrying an index and a drawable icon id. getFormatIndex turns a name into an index, and
 * getFormat turns that index back into a constant. The Ext predicates test a ResExt, while the
 * Name predicates test the raw string without lowercasing it.
 */
package com.allalix.fudao.api.resource;

import com.allalix.fudao.api.R;

import java.util.Locale;

public class ResourceFormat {
    public static final String pdfFormat = "pdf";
    public static final String pptFormat = "ppt";
    public static final String docFormat = "doc";
    public static final String docxFormat = "docx";
    public static final String xlsFormat = "xls";
    //图片
    public static final String pngFormat = "png";
    public static final String gifFormat = "gif";
    public static final String jpgFormat = "jpg";
    public static final String jpegFormat = "jpeg";
    public static final String bmpFormat = "bmp";
    //音频
    public static final String mp3Format = "mp3";
    public static final String aacFormat = "aac";
    public static final String amrFormat = "amr";
    //知识点
    public static final String knowledgeFormat = "knowledge";


    /**
     * Each constant's index equals its declaration position, 0 to 11, and getFormat relies on this
     * when it indexes values(). Adding or reordering a constant must keep the two in step.
     */
    public enum ResExt {
        FileExtPDF(0, R.drawable.file_pdf, pdfFormat),
        FileExtMP3(1, R.drawable.file_mp3, mp3Format),
        FileExtJPG(2, R.drawable.file_jpg, jpgFormat),
        FileExtGIF(3, R.drawable.file_gif, gifFormat),
        FileExtPNG(4, R.drawable.file_png, pngFormat),
        FileExtBMP(5, R.drawable.file_bmp, bmpFormat),
        FileExtExcel(6, R.drawable.file_excel, xlsFormat),
        FileExtPPT(7, R.drawable.file_ppt, pptFormat),
        FileExtDoc(8, R.drawable.file_word, docFormat),
        /**
         * FileExtDoc and FileExtDocx share the word icon, and FileExtAac and FileExtAmr share the
         * mp3 icon, so the icon id alone cannot tell them apart.
         */
        FileExtDocx(9, R.drawable.file_word, docxFormat),
        FileExtAac(10, R.drawable.file_mp3, aacFormat),
        FileExtAmr(11, R.drawable.file_mp3, amrFormat);

        private int index;
        private int id;
        private String type;

        ResExt(int index, int id, String type) {
            this.index = index;
            this.id = id;
            this.type = type;
        }

        /**
         * 获取枚举名字的顺字值
         */

        public int getIndex() {
            return index;
        }

        /**
         * 获取枚举的图标id
         */

        public int getId() {
            return id;
        }

        /**
         * 获取枚举的类型
         */

        public String getStringType() {
            return type;
        }
    }

    /**
     * Together the three Ext predicates cover all twelve constants with no overlap: four images,
     * five documents and three audio types.
     */
    public static boolean isImageExt(ResExt ext) {
        return ext == ResExt.FileExtJPG ||
                ext == ResExt.FileExtPNG ||
                ext == ResExt.FileExtGIF ||
                ext == ResExt.FileExtBMP;
    }

    public static boolean isDocumentExt(ResExt ext) {
        return ext == ResExt.FileExtPDF
                || ext == ResExt.FileExtPPT
                || ext == ResExt.FileExtDoc
                || ext == ResExt.FileExtExcel
                || ext == ResExt.FileExtDocx;
    }

    public static boolean isAudioExt(ResExt ext) {
        return ext == ResExt.FileExtAmr
                || ext == ResExt.FileExtMP3
                || ext == ResExt.FileExtAac;
    }

    /**
     * name must be non-null because equals is called on it. The match is case-sensitive, so "PDF"
     * returns false here even though getFormatIndex accepts it.
     */
    public static boolean isDocumentName(String name) {
        return name.equals(pdfFormat) || name.equals(pptFormat)
                || name.equals(docFormat) || name.equals(docxFormat)
                || name.equals(xlsFormat);
    }

    /**
     * Calling equals on the constant makes a null name return false instead of throwing.
     */
    public static boolean isKnowledgeName(String name) {
        return knowledgeFormat.equals(name);
    }

    /**
     * mp3 is included here, matching isAudioExt, which treats FileExtMP3 as audio.
     */
    public static boolean isAudioName(String name) {
        return name.equals(amrFormat) || name.equals(aacFormat) || name.equals(mp3Format);
    }

    /**
     * jpeg counts as an image name although it has no constant of its own; getFormatIndex folds it
     * into FileExtJPG.
     */
    public static boolean isImageName(String name) {
        return name.equals(jpegFormat) || name.equals(jpgFormat)
                || name.equals(pngFormat) || name.equals(bmpFormat)
                || name.equals(gifFormat);
    }

    public static int getFormatIndex(String name) {
        // Lowercasing with the fixed Locale.ENGLISH gives the same result on every device locale,
        // so "PDF" becomes "pdf". A null name throws here.
        String lowerName = name.toLowerCase(Locale.ENGLISH);
        if (lowerName.equals(pdfFormat)) {
            return ResExt.FileExtPDF.getIndex();
        } else if (lowerName.equals(bmpFormat)) {
            return ResExt.FileExtBMP.getIndex();
        } else if (lowerName.equals(gifFormat)) {
            return ResExt.FileExtGIF.getIndex();
        } else if (lowerName.equals(jpegFormat) || lowerName.equals(jpgFormat)) {
            return ResExt.FileExtJPG.getIndex();
        } else if (lowerName.equals(pngFormat)) {
            return ResExt.FileExtPNG.getIndex();
        } else if (lowerName.equals(pptFormat)) {
            return ResExt.FileExtPPT.getIndex();
        } else if (lowerName.equals(docFormat)) {
            return ResExt.FileExtDoc.getIndex();
        } else if (lowerName.equals(docxFormat)) {
            return ResExt.FileExtDocx.getIndex();
        } else if (lowerName.equals(xlsFormat)) {
            return ResExt.FileExtExcel.getIndex();
        } else if (lowerName.equals(aacFormat)) {
            return ResExt.FileExtAac.getIndex();
        } else if (lowerName.equals(amrFormat)) {
            return ResExt.FileExtAmr.getIndex();
        } else if (lowerName.equals(mp3Format)) {
            return ResExt.FileExtMP3.getIndex();
        } else {
            return ResExt.FileExtJPG.getIndex();
        }
    }

    public static ResExt getFormat(String name) {
        // For example, "Docx" lowercases to "docx" and yields index 9, and values()[9] is
        // FileExtDocx. The index is always in range because getFormatIndex only returns indexes of
        // existing constants.
        int index = getFormatIndex(name);
        return ResExt.values()[index];
    }
}
