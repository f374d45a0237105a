/*
 * Carries one real-name verification. It holds the name and id number, the verification state, the
 * front and back id image strings, and an IdCardBean recognition result for each side. The
 * accessors store and return values unchanged, and toString prints all seven fields.
 */
package io.swagger.client;

import java.io.Serializable;

public class RealNameAuthVO implements Serializable {
    private String name;
    private String idNum;

    /**
     0等待提交资料
     1待审核
     2认证失败
     3认证成功
     */
    private int authState;
    /**
     * Image reference kept as text, with no format check here. backIdImg works the same way.
     */
    private String frontIdImg;

    private String backIdImg;




    /**
     * 身份证识别结果
     */
    private IdCardBean frontIdcarBean;

    /**
     * Holds the back-side result and is set separately from frontIdcarBean; null until set.
     */
    private IdCardBean backIdcarBean;


    /**
     * Primitive int, so an unset object reads 0, which is the first state listed at the field.
     */
    public int getAuthState() {
        return authState;
    }

    public String getBackIdImg() {
        return backIdImg;
    }

    public IdCardBean getBackIdcarBean() {
        return backIdcarBean;
    }

    public String getFrontIdImg() {
        return frontIdImg;
    }

    public IdCardBean getFrontIdcarBean() {
        return frontIdcarBean;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getName() {

        return name;
    }


    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setBackIdImg(String backIdImg) {
        this.backIdImg = backIdImg;
    }

    public void setBackIdcarBean(IdCardBean backIdcarBean) {
        this.backIdcarBean = backIdcarBean;
    }

    public void setFrontIdImg(String frontIdImg) {
        this.frontIdImg = frontIdImg;
    }

    public void setFrontIdcarBean(IdCardBean frontIdcarBean) {
        this.frontIdcarBean = frontIdcarBean;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Nested IdCardBean values print through their own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "RealNameAuthVO{" +
                "name='" + name + '\'' +
                ", idNum='" + idNum + '\'' +
                ", authState=" + authState +
                ", frontIdImg='" + frontIdImg + '\'' +
                ", backIdImg='" + backIdImg + '\'' +
                ", frontIdcarBean=" + frontIdcarBean +
                ", backIdcarBean=" + backIdcarBean +
                '}';
    }
}
