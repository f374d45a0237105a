/*
 * Serializable record of one user's application to join a group, with the applicant's nickname,
 * avatar and intro; Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package io.swagger.client;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class DopeCrewApplyVO implements Serializable {


    @ApiModelProperty(value = "id")
    private Integer id;
    @ApiModelProperty(value = "小组ID")
    private Integer crewid;
    @ApiModelProperty(value = "用户ID")
    private Integer userid;
    @ApiModelProperty(value = "昵称")
    private String nickname = null;
    @ApiModelProperty(value = "头像")
    private String avataUrl = null;
    @ApiModelProperty(value = "简介")
    private String intro = null;
    @ApiModelProperty(value = "1-申请中，2-通过，3-拒绝")
    private Integer state;
}
