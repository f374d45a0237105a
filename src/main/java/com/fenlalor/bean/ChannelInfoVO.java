/*
 * Holds one channel entry's ids, name, image, type values and login setting as a plain bean. It
 * implements Serializable so whole instances can go through Java serialization, and every field is
 * a primitive or a String.
 */
package com.fenlalor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * changing a field makes earlier serialized instances unreadable.
 */
public class ChannelInfoVO implements Serializable {
    private int id;
    private int identity;
    private String img;
    /**
     * An int rather than a boolean, defaulting to 0 when unset. The class does not limit it to
     * particular values.
     */
    private int isLogin;
    private String name;
    private int type;
    private int typeSub;
    private String typeValue;

    public int getId() {
        return id;
    }

    public int getIdentity() {
        return identity;
    }

    public String getImg() {
        return img;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getTypeSub() {
        return typeSub;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeSub(int typeSub) {
        this.typeSub = typeSub;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }
}
