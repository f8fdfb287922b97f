/*
 * Carries a shop tool between Android components by implementing Parcelable; the Parcel
 * constructor and writeToParcel share one fixed field order.
 */
package com.belvitec.supero.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A tool of the shop. hot is "1" for a hot tool; ispay is true once the user owns it.
 */
public class Tool implements Parcelable {
    public String name;
    public String introduce;
    public String money;
    public String keyname;
    public String picurl;
    public String hot;
    public boolean ispay;
    public List<String> introduce_pic;

    public static final Creator<Tool> CREATOR = new Creator<Tool>() {
        @Override
        public Tool createFromParcel(Parcel in) {
            return new Tool(in);
        }

        @Override
        public Tool[] newArray(int size) {
            return new Tool[size];
        }
    };

    public Tool() {
    }

    /**
     * Reads name, introduce, money, keyname, picurl, hot, the ispay byte and then introduce_pic,
     * mirroring writeToParcel; an added field needs the same slot on both sides.
     */
    protected Tool(Parcel in) {
        name = in.readString();
        introduce = in.readString();
        money = in.readString();
        keyname = in.readString();
        picurl = in.readString();
        hot = in.readString();
        ispay = in.readByte() != 0;
        introduce_pic = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(introduce);
        dest.writeString(money);
        dest.writeString(keyname);
        dest.writeString(picurl);
        dest.writeString(hot);
        // ispay is stored as a byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (ispay ? 1 : 0));
        dest.writeStringList(introduce_pic);
    }
}
