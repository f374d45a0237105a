/*
 * Holds five values (an int id and four strings) and lets them travel between Android components
 * as a Parcelable. writeToParcel flattens the fields in one fixed sequence. The Parcel constructor
 * and readFromParcel both restore them in that same sequence, and CREATOR sends incoming Parcels
 * to the constructor.
 */
package com.fenlalor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Activity6MjVO implements Parcelable {
    private  int id;
    private String createTime;
    private String money;
    private String moneyReq;
    private String goodsTag;

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getMoneyReq() {
        return moneyReq;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyReq(String moneyReq) {
        this.moneyReq = moneyReq;
    }

    /**
     * Leaves id at 0 and every String null until the setters run.
     */
    public Activity6MjVO() {
    }

    @Override
    public String toString() {
        return "Activity6MjVO{" +
                "id=" + id +
                ", createTime='" + createTime + '\'' +
                ", money='" + money + '\'' +
                ", moneyReq='" + moneyReq + '\'' +
                ", goodsTag='" + goodsTag + '\'' +
                '}';
    }

    /**
     * Returning 0 says the parcel holds no file descriptors, which fits because only an int and
     * strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //按照属性的顺序写入
        dest.writeInt(id);
         // Adding or reordering a field here needs the same change in readFromParcel and in the
         // Parcel constructor. Otherwise every later read takes the wrong slot.
         dest.writeString(createTime);
         dest.writeString(money);
         dest.writeString(moneyReq);
         dest.writeString(goodsTag);
    }

    /**
     * The platform finds this static field by its name when it rebuilds instances. newArray
     * returns an array of nulls for the caller to fill.
     */
    public static final Creator<Activity6MjVO> CREATOR = new Creator<Activity6MjVO>() {
        @Override
        public Activity6MjVO createFromParcel(Parcel in) {
            return new Activity6MjVO(in);
        }

        @Override
        public Activity6MjVO[] newArray(int size) {
            return new Activity6MjVO[size];
        }
    };

    /**
     * Overwrites all five fields of an existing object in place. The Parcel must be positioned at
     * the start of data that writeToParcel wrote.
     */
    public void readFromParcel(Parcel in) {
        // 读顺序与写顺序一致
        id = in.readInt();
        createTime = in.readString();
        money = in.readString();
        moneyReq = in.readString();
        goodsTag = in.readString();
    }

    public Activity6MjVO(Parcel in) {
        // 读顺序与写顺序一致
        id = in.readInt();
        createTime = in.readString();
        money = in.readString();
        moneyReq = in.readString();
        goodsTag = in.readString();
    }
}
