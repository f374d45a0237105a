/*
 * Holds one product record: int ids and codes (id, source, state, type, region, spuStock), prices
 * and texts stored as strings, a typed list of ProductSkuVO, a list of strings named recycleImgs,
 * and a second SKU representation kept as the single string productSkuVOS. Data comes in through
 * setters or unparceling and goes out through getters, toString or writeToParcel. writeToParcel
 * writes the 20 fields in declaration order. The Parcel constructor, used by CREATOR, and
 * readFromParcel read them back in that same order, so all three must be changed together.
 */
package com.fenlalor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductChainBankVO implements Parcelable {
    public ProductChainBankVO() {
    }

    private int id;

    /**
     * In readFromParcel the Parcel parameter is also named source, so that method must write
     * this.source to reach this int field.
     */
    private int source;

    private String title;

    private String spuImg;

    /**
     * All three prices are strings that nothing here parses or compares, so a value such as 99.00
     * is carried exactly as received.
     */
    private String priceOriginal;

    private String price;

    private String pricePromotion;

    private String description;

    private String detailDesc;

    /**
     * state, type and region are plain ints with no codes defined here, and each is 0 until set.
     */
    private int state;

    private String createTime;

    private int type;

    /**
     * fieldId is text even though the other ids are ints, and is parcelled with writeString.
     */
    private String fieldId;


    private int region;

    /**
     * skuVOS is the structured SKU list; productSkuVOS is a separate string, and this class never
     * derives either one from the other.
     */
    private List<ProductSkuVO> skuVOS;

    /**
     * spuStock is written right after the SKU list, so a reader must fully consume the typed list
     * before reading it.
     */
    private int spuStock;

    private List<String> recycleImgs;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    private String productSkuVOS;

    private String spuH5Detail;

    private String tag;

    public String getSpuH5Detail() {
        return spuH5Detail;
    }

    public void setSpuH5Detail(String spuH5Detail) {
        this.spuH5Detail = spuH5Detail;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getProductSkuVOS() {
        return productSkuVOS;
    }

    public void setProductSkuVOS(String productSkuVOS) {
        this.productSkuVOS = productSkuVOS;
    }

    public int getSpuStock() {
        return spuStock;
    }

    public void setSpuStock(int spuStock) {
        this.spuStock = spuStock;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this object.
     */
    public List<ProductSkuVO> getSkuVOS() {
        return skuVOS;
    }

    public void setSkuVOS(List<ProductSkuVO> skuVOS) {
        this.skuVOS = skuVOS;
    }

    public int getId() {
        return id;
    }

    public int getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getSpuImg() {
        return spuImg;
    }

    public String getPriceOriginal() {
        return priceOriginal;
    }

    public String getPrice() {
        return price;
    }

    public String getPricePromotion() {
        return pricePromotion;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public int getState() {
        return state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public int getRegion() {
        return region;
    }

    public List<String> getRecycleImgs() {
        return recycleImgs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSpuImg(String spuImg) {
        this.spuImg = spuImg;
    }

    public void setPriceOriginal(String priceOriginal) {
        this.priceOriginal = priceOriginal;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPricePromotion(String pricePromotion) {
        this.pricePromotion = pricePromotion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setRecycleImgs(List<String> recycleImgs) {
        this.recycleImgs = recycleImgs;
    }

    @Override
    public String toString() {
        // Includes all 20 fields; the lists print through their own toString, so each ProductSkuVO
        // appears as its own toString renders it.
        return "ProductChainBankVO{" +
                "id=" + id +
                ", source=" + source +
                ", title='" + title + '\'' +
                ", spuImg='" + spuImg + '\'' +
                ", priceOriginal='" + priceOriginal + '\'' +
                ", price='" + price + '\'' +
                ", pricePromotion='" + pricePromotion + '\'' +
                ", description='" + description + '\'' +
                ", detailDesc='" + detailDesc + '\'' +
                ", state=" + state +
                ", createTime='" + createTime + '\'' +
                ", type=" + type +
                ", fieldId='" + fieldId + '\'' +
                ", region=" + region +
                ", skuVOS=" + skuVOS +
                ", spuStock=" + spuStock +
                ", recycleImgs=" + recycleImgs +
                ", productSkuVOS='" + productSkuVOS + '\'' +
                ", spuH5Detail='" + spuH5Detail + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.source);
        dest.writeString(this.title);
        dest.writeString(this.spuImg);
        dest.writeString(this.priceOriginal);
        dest.writeString(this.price);
        dest.writeString(this.pricePromotion);
        dest.writeString(this.description);
        dest.writeString(this.detailDesc);
        dest.writeInt(this.state);
        dest.writeString(this.createTime);
        dest.writeInt(this.type);
        dest.writeString(this.fieldId);
        dest.writeInt(this.region);
        // writeTypedList writes the count and then each ProductSkuVO's own parcel data without
        // class names, so the reader must rebuild the elements with ProductSkuVO.CREATOR. The call
        // only compiles because ProductSkuVO is Parcelable.
        dest.writeTypedList(this.skuVOS);
        dest.writeInt(this.spuStock);
        // writeStringList writes the count and then each string, matching createStringArrayList on
        // the read side.
        dest.writeStringList(this.recycleImgs);
        dest.writeString(this.productSkuVOS);
        dest.writeString(this.spuH5Detail);
        dest.writeString(this.tag);
    }

    /**
     * Refills an existing instance, replacing its SKU list and string list with newly built ones;
     * it repeats the constructor's read sequence and must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.source = source.readInt();
        this.title = source.readString();
        this.spuImg = source.readString();
        this.priceOriginal = source.readString();
        this.price = source.readString();
        this.pricePromotion = source.readString();
        this.description = source.readString();
        this.detailDesc = source.readString();
        this.state = source.readInt();
        this.createTime = source.readString();
        this.type = source.readInt();
        this.fieldId = source.readString();
        this.region = source.readInt();
        // createTypedArrayList allocates the list itself, unlike readList, and builds each element
        // through ProductSkuVO.CREATOR.
        this.skuVOS = source.createTypedArrayList(ProductSkuVO.CREATOR);
        this.spuStock = source.readInt();
        this.recycleImgs = source.createStringArrayList();
        this.productSkuVOS = source.readString();
        this.spuH5Detail = source.readString();
        this.tag = source.readString();
    }

    public ProductChainBankVO(Parcel in) {
        this.id = in.readInt();
        this.source = in.readInt();
        this.title = in.readString();
        this.spuImg = in.readString();
        this.priceOriginal = in.readString();
        this.price = in.readString();
        this.pricePromotion = in.readString();
        this.description = in.readString();
        this.detailDesc = in.readString();
        this.state = in.readInt();
        this.createTime = in.readString();
        this.type = in.readInt();
        this.fieldId = in.readString();
        this.region = in.readInt();
        // The same typed-list read as in readFromParcel; the int that follows it is spuStock.
        this.skuVOS = in.createTypedArrayList(ProductSkuVO.CREATOR);
        this.spuStock = in.readInt();
        this.recycleImgs = in.createStringArrayList();
        this.productSkuVOS = in.readString();
        this.spuH5Detail = in.readString();
        this.tag = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR; createFromParcel delegates to the
     * Parcel constructor and newArray returns a null-filled array of the given size.
     */
    public static final Parcelable.Creator<ProductChainBankVO> CREATOR = new Parcelable.Creator<ProductChainBankVO>() {
        @Override
        public ProductChainBankVO createFromParcel(Parcel source) {
            return new ProductChainBankVO(source);
        }

        @Override
        public ProductChainBankVO[] newArray(int size) {
            return new ProductChainBankVO[size];
        }
    };
}
