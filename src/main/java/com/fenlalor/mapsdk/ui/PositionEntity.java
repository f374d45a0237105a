/*
 * Carries one location result, with coordinates, address strings, city and township, and can be
 * passed between Android components as a Parcelable.
 */
package com.fenlalor.mapsdk.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class PositionEntity implements Parcelable {
    public double latitue;
    public double longitude;
    public String address;
    public String adAddress;
    public String snippet;
    public String city;
    // 乡镇名称
    public String township;

    @Override
    public String toString() {
        return "PositionEntity{" +
                "latitue=" + latitue +
                ", longitude=" + longitude +
                ", address='" + address + '\'' +
                ", adAddress='" + adAddress + '\'' +
                ", snippet='" + snippet + '\'' +
                ", city='" + city + '\'' +
                ", township='" + township + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two doubles then five strings; the Parcel constructor must read them back in
        // exactly this order, so a new field has to go at the same position in both.
        dest.writeDouble(latitue);
        dest.writeDouble(longitude);
        dest.writeString(address);
        dest.writeString(adAddress);
        dest.writeString(snippet);
        dest.writeString(city);
        dest.writeString(township);
    }

    public PositionEntity() {
    }

    /**
     * Mirrors writeToParcel's order: latitue, longitude, then address, adAddress, snippet, city,
     * township.
     */
    public PositionEntity(Parcel source) {
        latitue = source.readDouble();
        longitude = source.readDouble();
        address = source.readString();
        adAddress = source.readString();
        snippet = source.readString();
        city = source.readString();
        township = source.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<PositionEntity> CREATOR = new Creator<PositionEntity>() {
        @Override
        public PositionEntity createFromParcel(Parcel source) {
            return new PositionEntity(source);
        }

        @Override
        public PositionEntity[] newArray(int size) {
            return new PositionEntity[size];
        }
    };
}
