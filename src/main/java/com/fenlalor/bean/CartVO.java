/*
 * Groups a cart's item list with cart-level values such as the count num and the total sumPrice.
 * All of these are set from outside, and nothing here derives num or sumPrice from cartItemVOs. So
 * they can disagree if one is updated without the others.
 */
package com.fenlalor.bean;

import java.util.List;

/**
 *  购物车数据model
 */
public class CartVO {
    /**
     * Stored and returned by reference with no copy, so edits to the returned list change this
     * cart. It stays null until setCartItemVOs runs, and callers must check for null before
     * iterating.
     */
    private  List<CartItemVO>  cartItemVOs;
    private String createTime;
    private int id;
    private String img;
    private int num;
    private String slogan1;
    private String slogan2;
    private String sumPrice;
    private int userId;

    public List<CartItemVO> getCartItemVOs() {
        return cartItemVOs;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getNum() {
        return num;
    }

    public String getSlogan1() {
        return slogan1;
    }

    public String getSlogan2() {
        return slogan2;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public int getUserId() {
        return userId;
    }

    public void setCartItemVOs(List<CartItemVO> cartItemVOs) {
        this.cartItemVOs = cartItemVOs;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSlogan1(String slogan1) {
        this.slogan1 = slogan1;
    }

    public void setSlogan2(String slogan2) {
        this.slogan2 = slogan2;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
