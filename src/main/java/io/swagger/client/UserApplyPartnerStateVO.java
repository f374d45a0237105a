/*
 * Reports three integer auth states, for coach, partner and photographer, each read and written on
 * its own.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * 查询是否申请成为教练/教练团队返回VO
 **/
public class UserApplyPartnerStateVO implements Serializable {


    /**
     * Being primitive ints, these default to 0, so a state that was never set reads the same as an
     * explicit 0; the class gives no meaning to particular values.
     */
    private int coachAuthState;
    private int partnerAuthState;
    private int photographerAuthState;

    public int getCoachAuthState() {
        return coachAuthState;
    }

    public int getPartnerAuthState() {
        return partnerAuthState;
    }

    public int getPhotographerAuthState() {
        return photographerAuthState;
    }

    public void setCoachAuthState(int coachAuthState) {
        this.coachAuthState = coachAuthState;
    }

    public void setPartnerAuthState(int partnerAuthState) {
        this.partnerAuthState = partnerAuthState;
    }

    public void setPhotographerAuthState(int photographerAuthState) {
        this.photographerAuthState = photographerAuthState;
    }
}
