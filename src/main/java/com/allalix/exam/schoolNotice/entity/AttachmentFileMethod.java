/*
 * Stateless static helpers for attachments: choosing an icon from a file name's extension,
 * formatting a byte count for display, and mapping an extension to a MIME type. The icon lookup
 * compares case-insensitively and falls back to icon_other. The MIME lookup lower-cases its input
 * first and returns an empty string for anything it does not list. Each method dereferences its
 * string argument, so a null argument throws.
 */
package com.allalix.exam.schoolNotice.entity;

import android.annotation.SuppressLint;

import com.allalix.exam.R;

import java.text.DecimalFormat;

/**
 * 附件的本地方法类
 */
public class AttachmentFileMethod {

    public static int getFileIconRes(String fileName) {
        // The extension is the text after the last dot; with no dot, lastIndexOf gives -1, so the
        // whole name is compared: "README" gives icon_other, and "a.tar.gz" compares "gz".
        String prefix = fileName.substring(fileName.lastIndexOf(".") + 1);
        if (prefix.equalsIgnoreCase("doc"))
            return R.drawable.icon_doc;
        else if (prefix.equalsIgnoreCase("docx"))
            return R.drawable.icon_docx;
        else if (prefix.equalsIgnoreCase("pdf"))
            return R.drawable.icon_pdf;
        else if (prefix.equalsIgnoreCase("ppt"))
            return R.drawable.icon_ppt;
        else if (prefix.equalsIgnoreCase("pptx"))
            return R.drawable.icon_pptx;
        else if (prefix.equalsIgnoreCase("rar"))
            return R.drawable.icon_rar;
        else if (prefix.equalsIgnoreCase("txt"))
            return R.drawable.icon_txt;
        else if (prefix.equalsIgnoreCase("xls"))
            return R.drawable.icon_xls;
        else if (prefix.equalsIgnoreCase("xlsx"))
            return R.drawable.icon_xlsx;
        else if (prefix.equalsIgnoreCase("zip"))
            return R.drawable.icon_zip;
        else if (prefix.equalsIgnoreCase("avi"))
            return R.drawable.icon_avi;
        else if (prefix.equalsIgnoreCase("mp3"))
            return R.drawable.icon_mp3;
        else if (prefix.equalsIgnoreCase("rmvb"))
            return R.drawable.icon_rmvb;
        else if (prefix.equalsIgnoreCase("wav"))
            return R.drawable.icon_wav;
        else if (prefix.equalsIgnoreCase("wps"))
            return R.drawable.icon_wps;
        else if (prefix.equalsIgnoreCase("jpeg"))
            return R.drawable.icon_jpeg;
        else if (prefix.equalsIgnoreCase("jpg"))
            return R.drawable.icon_jpg;
        else if (prefix.equalsIgnoreCase("png"))
            return R.drawable.icon_png;
        else
            return R.drawable.icon_other;
    }

    /**
     * Sizes up to 1024 are shown as bytes, up to 1048576 as K, and above that as M: 1024 gives
     * "1024.00B", 1536 gives "1.50K", 3145728 gives "3.00M".
     */
    public static String formatFileSize(float size) {
        // The pattern always prints two decimals and at least one integer digit; DecimalFormat
        // uses the default locale, so the decimal separator can differ by device.
        DecimalFormat df = new DecimalFormat("#0.00");
        // This stays empty for negative sizes and NaN, since every comparison below is false for
        // them.
        String fileSizeString = "";
        if (size <= 1024f && size >= 0f) {
            fileSizeString = df.format(size) + "B";
        } else if (size > 1024f && size <= 1048576f) { // >1k <=1m
            fileSizeString = df.format(size / 1024f) + "K";
        } else if (size > 1048576f) { // >1m
            fileSizeString = df.format(size / 1048576f) + "M";
        }
        return fileSizeString;
    }

    @SuppressLint("DefaultLocale")
    public static String getMimeType(String suffix) {
        // The lower-casing uses the default locale, which the SuppressLint annotation above keeps
        // lint from flagging.
        String end = suffix.toLowerCase();
        String type = "";
        // Several newer extensions share an older type: docx, pptx and xlsx reuse the doc, ppt and
        // xls types, rar and rar5 give application/zip, and rmvb gives the avi type.
        if ("jpg".equals(end)) {
            type = "image/jpeg";
        } else if ("jpeg".equals(end)) {
            type = "image/jpeg";
        } else if ("bmp".equals(end)) {
            type = "image/bmp";
        } else if ("doc".equals(end)) {
            type = "application/msword";
        } else if ("docx".equals(end)) {
            type = "application/msword";
        } else if ("html".equals(end)) {
            type = "text/html";
        } else if ("htm".equals(end)) {
            type = "text/html";
        } else if ("pdf".equals(end)) {
            type = "application/pdf";
        } else if ("png".equals(end)) {
            type = "image/png";
        } else if ("ppt".equals(end)) {
            type = "application/vnd.ms-powerpoint";
        } else if ("pptx".equals(end)) {
            type = "application/vnd.ms-powerpoint";
        } else if ("txt".equals(end)) {
            type = "text/plain";
        } else if ("xls".equals(end)) {
            type = "application/vnd.ms-excel";
        } else if ("xlsx".equals(end)) {
            type = "application/vnd.ms-excel";
        } else if ("zip".equals(end)) {
            type = "application/zip";
        } else if ("rar".equals(end)) {
            type = "application/zip";
        } else if ("avi".equals(end)) {
            type = "video/x-msvideo";
        } else if ("mp3".equals(end)) {
            type = "audio/mpeg";
        } else if ("rmvb".equals(end)) {
            type = "video/x-msvideo";
        } else if ("rar5".equals(end)) {
            type = "application/zip";
        } else if ("wav".equals(end)) {
            type = "audio/x-wav";
        } else if ("wps".equals(end)) {
            type = "application/vnd.ms-works";
        } else if ("null".equals(end)) {
            type = "";
        } else if ("mp4".equals(end)) {
            type = "video/mp4";
        }
        return type;
    }
}
