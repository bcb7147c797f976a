/*
 * Maps file extensions to numeric codes, with each constant pairing an int value and a lowercase
 * extension. The two static lookups scan values() in declaration order. When nothing matches, they
 * fall back to DEFAULT's name or value.
 */
package com.allalix.yxrequest.exam.entity;

import android.text.TextUtils;

public enum FileType {

    DEFAULT(0,""),
    TXT(1,"txt"),
    DOC(2,"doc"),
    DOCX(3,"docx"),
    XLS(4,"xls"),
    XLSX(5,"xlsx"),
    PPT(6,"ppt"),
    PPTX(7,"pptx"),
    PDF(8,"pdf"),
    RAR(9,"rar"),
    ZIP(10,"zip"),
    AVI(11,"avi"),
    MP3(12,"mp3"),
    RAR5(13,"rar5"),
    RMVB(14,"rmvb"),
    WAV(15,"wav"),
    WPS(16,"wps"),
    JPG(17,"jpg"),
    JPEG(18,"jpeg"),
    PNG(19,"png");

    private int value;
    private String name;

    FileType(int value,String name){
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the extension rather than the constant name: JPG.getName() is "jpg" while JPG.name()
     * is "JPG".
     */
    public String getName() {
        return name;
    }

    /**
     * 返回其名字
     */
    public static String getFileTypeName(int value){
        for(FileType fileType : FileType.values()){
            if(value == fileType.getValue()){
                return fileType.getName();
            }
        }
        return  "";
    }

    /**
     * 返回其值
     */
    public static int getFileTypeValue(String name){
        for(FileType fileType : FileType.values()){
            // The match is case-sensitive and tolerates null: "pdf" gives 8, while "PDF" or null
            // gives 0, the same as DEFAULT.
            if(TextUtils.equals(name,fileType.getName())){
                return fileType.getValue();
            }
        }
        return  0;
    }

}
