/*
 * Pairs an activity area and a product area, each with an int id and a title, plus a selected
 * flag. Its five fields are parcelled in a fixed order that both the Parcel constructor used by
 * CREATOR and readFromParcel repeat.
 */
package com.fenlalor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductAreaVO implements Parcelable {
    public ProductAreaVO() {
    }

    private int activityAreaId;

    private int productAreaId;

    private String atitle;

    private String ptitle;

    private boolean selector; //true 选中,  false 未选中

    public int getActivityAreaId() {
        return activityAreaId;
    }

    public String getAtitle() {
        return atitle;
    }

    public int getProductAreaId() {
        return productAreaId;
    }

    public String getPtitle() {
        return ptitle;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setActivityAreaId(int activityAreaId) {
        this.activityAreaId = activityAreaId;
    }

    public void setAtitle(String atitle) {
        this.atitle = atitle;
    }

    public void setProductAreaId(int productAreaId) {
        this.productAreaId = productAreaId;
    }

    public void setPtitle(String ptitle) {
        this.ptitle = ptitle;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    @Override
    public String toString() {
        // String concatenation prints a null title as the text null between the quotes.
        return "ProductAreaVO{" +
                "activityAreaId=" + activityAreaId +
                ", productAreaId=" + productAreaId +
                ", atitle='" + atitle + '\'' +
                ", ptitle='" + ptitle + '\'' +
                ", selector=" + selector +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activityAreaId);
        dest.writeInt(this.productAreaId);
        dest.writeString(this.atitle);
        dest.writeString(this.ptitle);
        // The flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.selector ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance and must read the same two ints, two strings and one byte in
     * the same order as writeToParcel writes them, or later fields come out wrong.
     */
    public void readFromParcel(Parcel source) {
        this.activityAreaId = source.readInt();
        this.productAreaId = source.readInt();
        this.atitle = source.readString();
        this.ptitle = source.readString();
        // Any nonzero byte reads as true, so only 0 gives false.
        this.selector = source.readByte() != 0;
    }

    public ProductAreaVO(Parcel in) {
        this.activityAreaId = in.readInt();
        this.productAreaId = in.readInt();
        this.atitle = in.readString();
        this.ptitle = in.readString();
        this.selector = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR; createFromParcel delegates to the
     * Parcel constructor and newArray returns a null-filled array.
     */
    public static final Parcelable.Creator<ProductAreaVO> CREATOR = new Parcelable.Creator<ProductAreaVO>() {
        @Override
        public ProductAreaVO createFromParcel(Parcel source) {
            return new ProductAreaVO(source);
        }

        @Override
        public ProductAreaVO[] newArray(int size) {
            return new ProductAreaVO[size];
        }
    };
}
