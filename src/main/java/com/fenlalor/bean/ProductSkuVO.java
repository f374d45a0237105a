/*
 * Describes one purchasable SKU of a product, with prices, stock, display text and a boolean
 * selection flag, and moves it through an Android Parcel. writeToParcel writes the 13 fields in a
 * fixed order, ending with the flag stored as a byte. The Parcel constructor, readFromParcel and
 * CREATOR read them back in the same order, so that order is the contract between writer and
 * readers.
 */
package com.fenlalor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductSkuVO implements Parcelable {
    private int id;
    private int productId;
    private String spuTitle;
    private String title;
    private String skuTypeContent;
    private String img;
    private String priceOriginal;
    /**
     * The three prices are stored as strings as supplied and are never parsed here.
     */
    private String price;
    private String pricePromotion;
    private int stock;
    private String slogan1;
    private String slogan2;

    /**
     * Defaults to false. Unlike the other fields it has an is-prefixed getter, and it travels
     * through the parcel as a single byte.
     */
    private boolean selector;

    public ProductSkuVO() {
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceOriginal() {
        return priceOriginal;
    }

    public String getPricePromotion() {
        return pricePromotion;
    }

    public int getProductId() {
        return productId;
    }

    public String getSkuTypeContent() {
        return skuTypeContent;
    }

    public String getSlogan1() {
        return slogan1;
    }

    public String getSlogan2() {
        return slogan2;
    }

    public String getSpuTitle() {
        return spuTitle;
    }

    public int getStock() {
        return stock;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceOriginal(String priceOriginal) {
        this.priceOriginal = priceOriginal;
    }

    public void setPricePromotion(String pricePromotion) {
        this.pricePromotion = pricePromotion;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public void setSkuTypeContent(String skuTypeContent) {
        this.skuTypeContent = skuTypeContent;
    }

    public void setSlogan1(String slogan1) {
        this.slogan1 = slogan1;
    }

    public void setSlogan2(String slogan2) {
        this.slogan2 = slogan2;
    }

    public void setSpuTitle(String spuTitle) {
        this.spuTitle = spuTitle;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored. The ints, Strings and the final byte must appear in this
        // exact order in both readers.
        dest.writeInt(this.id);
        dest.writeInt(this.productId);
        dest.writeString(this.spuTitle);
        dest.writeString(this.title);
        dest.writeString(this.skuTypeContent);
        dest.writeString(this.img);
        dest.writeString(this.priceOriginal);
        dest.writeString(this.price);
        dest.writeString(this.pricePromotion);
        dest.writeInt(this.stock);
        dest.writeString(this.slogan1);
        dest.writeString(this.slogan2);
        // Encodes the boolean as 1 or 0. Both readers treat any non-zero byte as true.
        dest.writeByte(this.selector ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites every field of an existing instance from a parcel positioned at this object's
     * data. It repeats the constructor's read sequence.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.productId = source.readInt();
        this.spuTitle = source.readString();
        this.title = source.readString();
        this.skuTypeContent = source.readString();
        this.img = source.readString();
        this.priceOriginal = source.readString();
        this.price = source.readString();
        this.pricePromotion = source.readString();
        this.stock = source.readInt();
        this.slogan1 = source.readString();
        this.slogan2 = source.readString();
        this.selector = source.readByte() != 0;
    }

    /**
     * Used by CREATOR. A field added here has to be written in writeToParcel and read in
     * readFromParcel at the same position.
     */
    public ProductSkuVO(Parcel in) {
        this.id = in.readInt();
        this.productId = in.readInt();
        this.spuTitle = in.readString();
        this.title = in.readString();
        this.skuTypeContent = in.readString();
        this.img = in.readString();
        this.priceOriginal = in.readString();
        this.price = in.readString();
        this.pricePromotion = in.readString();
        this.stock = in.readInt();
        this.slogan1 = in.readString();
        this.slogan2 = in.readString();
        this.selector = in.readByte() != 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild ProductSkuVO objects and arrays of
     * them.
     */
    public static final Parcelable.Creator<ProductSkuVO> CREATOR = new Parcelable.Creator<ProductSkuVO>() {
        @Override
        public ProductSkuVO createFromParcel(Parcel source) {
            return new ProductSkuVO(source);
        }

        @Override
        public ProductSkuVO[] newArray(int size) {
            return new ProductSkuVO[size];
        }
    };
}
