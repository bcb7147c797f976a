/*
 * Declares accessors for a message's file name, URL, content, type and status, three message type
 * strings, and helpers that check file messages and split content.
 */
package com.allalix.fudao.api.fudao;

public interface IMsgResPackage {
    final static String imageType = "image";
    final static String fileType = "file";
    final static String imageUploadingType = "image_uploading";
    String getFileName();

    String getUrl();

    String getContent();

    String getMsgType();

    int getStatus();

    boolean isFileMsg(String myMsgType);

    String[] splitContent(StringBuilder fileUrl);
}
