/*
 * Serializable student entry with an id, a name, an already-compared flag and an int switch.
 */
package com.allalix.yxrequest.exam.entity;

import java.io.Serializable;

public class ClassStudent implements Serializable {
    /**
     * Settable so the flag can be updated in place, whereas pkSwitch stays read-only.
     */
    private boolean alreadyPk;
    private String id;
    private String name;
    private int pkSwitch;

    public boolean isAlreadyPk() { return alreadyPk; }
    public void setAlreadyPk(boolean alreadyPk) { this.alreadyPk = alreadyPk; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getPkSwitch() { return pkSwitch; }
}
