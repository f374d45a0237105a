package io.swagger.client;

import java.io.Serializable;

public class FieldFeeVO implements Serializable {
    private String fee;

    public String getFee() { return fee; }
    public void setFee(String fee) { this.fee = fee; }
}
