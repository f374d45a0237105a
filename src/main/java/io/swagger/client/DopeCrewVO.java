/*
 * Holds one crew's profile, counts, the viewer's follow and join flags and its member list as a
 * serializable value object, with Lombok's @Data generating accessors, equals, hashCode and
 * toString.
 */
package io.swagger.client;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class DopeCrewVO implements Serializable {

    @ApiModelProperty("id")
    private Integer id;

    @ApiModelProperty("创建人")
    private Integer userid;

    @ApiModelProperty("名字")
    private String name;

    @ApiModelProperty("头像")
    private String fimg;

    @ApiModelProperty("标签ID")
    private Integer labelid;

    @ApiModelProperty("标签名字")
    private String labelname;

    @ApiModelProperty("介绍")
    private String content;

    @ApiModelProperty("粉丝人数")
    private Integer fansNum;

    @ApiModelProperty("成员人数")
    private Integer memberNum;

    @ApiModelProperty("状态，1-有效，0-无效")
    private Integer state;

    /**
     * Because these flags are boxed Boolean, Lombok names the accessors getIsFollow and getIsJoin,
     * and they stay null until set.
     */
    @ApiModelProperty("是否关注")
    private Boolean isFollow;

    @ApiModelProperty("是否加入")
    private Boolean isJoin;

    /**
     * Two instances are equal only when their member lists are also equal element by element.
     */
    @ApiModelProperty("成员")
    private List<DopeCrewUserVO> crewUserVOS;


}
