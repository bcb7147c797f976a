/*
 * Read-only record for a mini program: its id, image, name, path and programId.
 */
package com.allalix.yxrequest.config.entity;

public class MiniProgram {
    private String id;
    private String image;
    private String name;
    private String path;
    private String programId;

    public String getId() { return id; }
    public String getImage() { return image; }
    public String getName() { return name; }
    public String getPath() { return path; }
    public String getProgramId() { return programId; }

}
