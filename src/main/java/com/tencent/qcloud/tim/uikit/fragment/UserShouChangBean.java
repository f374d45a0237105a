/*
 * Parcelable wrapper around a list of Photo so the list can be put into an Intent or Bundle.
 * writeToParcel writes the single field as a typed list, and the Parcel constructor and
 * readFromParcel read it back with Photo.CREATOR, so both sides have to stay in step.
 */
package com.tencent.qcloud.tim.uikit.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserShouChangBean implements Parcelable {
    private java.util.List<Photo> photos;
    public List<Photo> getPhotos() {
        return photos;
    }

    public void readFromParcel(Parcel source) {
        // Refills an existing instance from a parcel written by writeToParcel, replacing the
        // current list.
        photos = source.createTypedArrayList(Photo.CREATOR);
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1, and createTypedArrayList then reads it back as
        // null.
        dest.writeTypedList(this.photos);
    }
    public UserShouChangBean() {
    }

    public UserShouChangBean(Parcel in) {
        this.photos = in.createTypedArrayList(Photo.CREATOR);
    }

    /**
     * Used by Parcel and Bundle to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<UserShouChangBean> CREATOR = new Parcelable.Creator<UserShouChangBean>() {
        @Override
        public UserShouChangBean createFromParcel(Parcel source) {
            return new UserShouChangBean(source);
        }

        @Override
        public UserShouChangBean[] newArray(int size) {
            return new UserShouChangBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
