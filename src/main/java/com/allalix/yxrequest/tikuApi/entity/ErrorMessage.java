/*
 * Describes an error reported against one resource. Gson maps the JSON keys id and type onto
 * resourceId and resourceType, and the nested comment object onto Comment. Inside Comment, err_msg
 * becomes errMsg and err_fields becomes fields.
 */
package com.allalix.yxrequest.tikuApi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ErrorMessage implements Serializable {

    /**
     * id : 123204
     * type : book
     * comment: {err_msg:'sdfasg',err_fields:['dsafas','dfasds']}
     */

    @SerializedName("id")
    private long resourceId;
    @SerializedName(value = "type")
    private String resourceType;
    /**
     * Null when the JSON carries no comment object.
     */
    private Comment comment;

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public long getResourceId() {
        return resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public Comment getComment() {
        return comment;
    }

    /**
     * Holds the message text and the listed field names. fields is null, not empty, when
     * err_fields is missing, so check it before iterating.
     */
    public static class Comment implements Serializable {
        @SerializedName("err_msg")
        private String errMsg;
        @SerializedName("err_fields")
        private List<String> fields;

        public void setFields(List<String> fields) {
            this.fields = fields;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public List<String> getFields() {
            return fields;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }


}
