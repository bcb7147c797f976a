/*
 * Read-only class mate entry with id, name, a member flag and a bound student whose only data is
 * an avatar; bindStudent is null when absent.
 */
package com.allalix.yxrequest.students.entity;

public class ClassMateBindInfo {
    private BindInfo bindStudent;
    private String id;
    private boolean member;
    private String name;

    public BindInfo getBindStudent() { return bindStudent; }
    public String getId() { return id; }
    public boolean isMember() { return member; }
    public String getName() { return name; }

    public static class BindInfo {
        private String avatar;

        public String getAvatar() { return avatar; }
    }

}
