package com.allalix.hfs.knowledge.download;

/**
 * A downloaded file: its name, last change, the numbered folder it sits in (its type) and path.
 */
public class FileItem {

    private final String title;
    private final long time;
    private final int type;
    private final String path;

    public FileItem(String title, long time, int type, String path) {
        this.title = title;
        this.time = time;
        this.type = type;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
