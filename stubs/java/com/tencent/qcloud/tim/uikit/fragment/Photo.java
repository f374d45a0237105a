// Stand-in for Tencent's TUIKit (not served): one saved sticker of the user's collection (or the "add" tile): its
// file path, whether the collection is in edit mode (state), whether it is marked for deletion, and whether a tap
// sends it. Parcelable, as the collection (UserShouChangBean) carries a list of them.
package com.tencent.qcloud.tim.uikit.fragment;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    private String realPath;
    private boolean state, add, rreDelete, rreSend;

    public Photo(String realPath, boolean state, boolean add) {
        this.realPath = realPath;
        this.state = state;
        this.add = add;
        this.rreSend = !state;
    }

    public String getRealPath() { return realPath; }
    public boolean isState() { return state; }
    public void setState(boolean state) { this.state = state; }
    public boolean isAdd() { return add; }
    public boolean isRreDelete() { return rreDelete; }
    public void setRreDelete(boolean rreDelete) { this.rreDelete = rreDelete; }
    public boolean isRreSend() { return rreSend; }
    public void setRreSend(boolean rreSend) { this.rreSend = rreSend; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realPath);
        dest.writeBooleanArray(new boolean[] {state, add, rreDelete, rreSend});
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            String path = in.readString();
            boolean[] b = new boolean[4];
            in.readBooleanArray(b);
            Photo p = new Photo(path, b[0], b[1]);
            p.rreDelete = b[2];
            p.rreSend = b[3];
            return p;
        }

        @Override public Photo[] newArray(int size) { return new Photo[size]; }
    };
}
