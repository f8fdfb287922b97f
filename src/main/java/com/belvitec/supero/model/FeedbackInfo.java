/*
 * Makes a feedback entry Parcelable so it can travel in Intents or Bundles; writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.belvitec.supero.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One feedback entry; tag is 1 for a submitted one and 2 for a reply.
 */
public class FeedbackInfo implements Parcelable {
    public String content = "";
    public String create_time;
    public int type;
    public int tag;
    public List<String> pics;

    /**
     * Android calls this to rebuild entries from a Parcel written by writeToParcel, one at a time
     * or as arrays.
     */
    public static final Creator<FeedbackInfo> CREATOR = new Creator<FeedbackInfo>() {
        @Override
        public FeedbackInfo createFromParcel(Parcel in) {
            return new FeedbackInfo(in);
        }

        @Override
        public FeedbackInfo[] newArray(int size) {
            return new FeedbackInfo[size];
        }
    };

    public FeedbackInfo() {
    }

    /**
     * Reads content, create_time, type, tag, pics in that order; any other order would shift
     * values into the wrong fields.
     */
    protected FeedbackInfo(Parcel in) {
        content = in.readString();
        create_time = in.readString();
        type = in.readInt();
        tag = in.readInt();
        pics = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(create_time);
        dest.writeInt(type);
        dest.writeInt(tag);
        dest.writeStringList(pics);
    }
}
