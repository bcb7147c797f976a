/*
 * Holds one answer as a type string and a value string, passed between Android components as a
 * Parcelable or through Java serialization. writeToParcel writes type then value, and the Parcel
 * constructor reads them back in that order.
 */
package com.allalix.yxrequest.raise.entity.question;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Answer implements Parcelable, Serializable {

    /**
     * Plain string values for type; nothing in this class checks type against them, so type may
     * hold any string or null.
     */
    public static final String ANSWER_TEXT = "text";
    public static final String ANSWER_CHOICE = "choice";
    public static final String ANSWER_IMAGE = "image";

    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


    public Answer() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.value);
    }

    protected Answer(Parcel in) {
        this.type = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {

        @Override
        public Answer createFromParcel(Parcel source) {
            return new Answer(source);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
