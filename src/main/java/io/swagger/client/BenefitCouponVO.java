/*
 * Models a benefit coupon as a Serializable bean that nests other objects: a list of
 * BenefitUseRecordVO entries, three ImageInfo images, and a DeductVO defined as a static nested
 * class here. Getters return the stored references themselves, so changing a returned list or
 * object changes this coupon's state too. Top-level numeric fields are boxed Integer and start
 * null, while DeductVO uses primitive int fields that start at 0, so an unset value reads
 * differently in the two classes.
 */
package io.swagger.client;

import io.swagger.client.base.ImageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization walks every non-transient field, so the ImageInfo, BenefitUseRecordVO and DeductVO
 * objects held here must also be serializable when a coupon is written. No serialVersionUID is
 * declared, so field changes alter the derived one.
 */
public class BenefitCouponVO implements Serializable {
    /**
     * The record id is a String, unlike the Integer id below, and nothing links the two.
     */
    private String benefitCouponRecordId;
    /**
     * May be null or empty, and the setter keeps the caller's list reference without copying.
     */
    private List<BenefitUseRecordVO> benefitUseRecordVOs;
    private String checkCode;
    private String checkIllustrate;
    private ImageInfo checkImg;
    private ImageInfo checkQrCode;
    /**
     * Typed as the nested DeductVO, so other classes refer to it as BenefitCouponVO.DeductVO.
     */
    private DeductVO deductVO;
    private Integer id;
    private String illustrate;
    private String illustrateColor;
    private ImageInfo imgVO;
    private String name;
    private String redeemCode;
    private Integer type;
    private Integer useState;
    /**
     * Validity dates are plain text, and no ordering between begin and end is checked.
     */
    private String validDateBegin;
    private String validDateEnd;
    /**
     * validType, type and useState are boxed Integer, so comparing two of them with == compares
     * references and can be false for equal values outside the small cached range. Use equals or
     * unbox first.
     */
    private Integer validType;

    public String getBenefitCouponRecordId() {
        return benefitCouponRecordId;
    }

    public List<BenefitUseRecordVO> getBenefitUseRecordVOs() {
        return benefitUseRecordVOs;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getCheckIllustrate() {
        return checkIllustrate;
    }

    public ImageInfo getCheckImg() {
        return checkImg;
    }

    public ImageInfo getCheckQrCode() {
        return checkQrCode;
    }

    public DeductVO getDeductVO() {
        return deductVO;
    }

    public Integer getId() {
        return id;
    }

    public String getIllustrate() {
        return illustrate;
    }

    public String getIllustrateColor() {
        return illustrateColor;
    }

    public ImageInfo getImgVO() {
        return imgVO;
    }

    public String getName() {
        return name;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUseState() {
        return useState;
    }

    public String getValidDateBegin() {
        return validDateBegin;
    }

    public String getValidDateEnd() {
        return validDateEnd;
    }

    public Integer getValidType() {
        return validType;
    }

    public void setBenefitCouponRecordId(String benefitCouponRecordId) {
        this.benefitCouponRecordId = benefitCouponRecordId;
    }

    public void setBenefitUseRecordVOs(List<BenefitUseRecordVO> benefitUseRecordVOs) {
        this.benefitUseRecordVOs = benefitUseRecordVOs;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setCheckIllustrate(String checkIllustrate) {
        this.checkIllustrate = checkIllustrate;
    }

    public void setCheckImg(ImageInfo checkImg) {
        this.checkImg = checkImg;
    }

    public void setCheckQrCode(ImageInfo checkQrCode) {
        this.checkQrCode = checkQrCode;
    }

    public void setDeductVO(DeductVO deductVO) {
        this.deductVO = deductVO;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIllustrate(String illustrate) {
        this.illustrate = illustrate;
    }

    public void setIllustrateColor(String illustrateColor) {
        this.illustrateColor = illustrateColor;
    }

    public void setImgVO(ImageInfo imgVO) {
        this.imgVO = imgVO;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUseState(Integer useState) {
        this.useState = useState;
    }

    public void setValidDateBegin(String validDateBegin) {
        this.validDateBegin = validDateBegin;
    }

    public void setValidDateEnd(String validDateEnd) {
        this.validDateEnd = validDateEnd;
    }

    public void setValidType(Integer validType) {
        this.validType = validType;
    }

    /**
     * Static nested class, so it needs no enclosing BenefitCouponVO instance and can be built and
     * serialized on its own.
     */
    public static class DeductVO implements Serializable {
        private String dateEnd;
        /**
         * Primitive int fields here default to 0, so a missing value cannot be told apart from a
         * real 0.
         */
        private int id;
        private String illustrate;
        /**
         * isRead is an int, not a boolean, and setIsRead accepts any int value without range
         * checks.
         */
        private int isRead;
        private int recordId;
        private int state;
        private String title;

        public String getDateEnd() {
            return dateEnd;
        }

        public int getId() {
            return id;
        }

        public String getIllustrate() {
            return illustrate;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getRecordId() {
            return recordId;
        }

        public int getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public void setDateEnd(String dateEnd) {
            this.dateEnd = dateEnd;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIllustrate(String illustrate) {
            this.illustrate = illustrate;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
