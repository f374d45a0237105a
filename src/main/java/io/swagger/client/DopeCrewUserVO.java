/*
 * Serializable record of one group member, with the user's profile, follow flag, group name and
 * label, and current chat room; Lombok's @Data generates the accessors and equality.
 */
package io.swagger.client;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class DopeCrewUserVO implements Serializable {


    @ApiModelProperty(value = "id")
    private Integer id;
    @ApiModelProperty(value = "小组ID")
    private Integer crewid;
    @ApiModelProperty(value = "用户ID")
    private Integer userid;
    /**
     * The role codes are not consecutive (1, 5, 99), so they cannot be used as an index.
     */
    @ApiModelProperty(value = "1-成员，5-管理员，99-创建人")
    private Integer role;
    @ApiModelProperty(value = "创建时间")
    private String createTime;
    @ApiModelProperty(value = "昵称")
    private String nickname = null;
    @ApiModelProperty(value = "头像")
    private String avataUrl = null;
    @ApiModelProperty(value = "简介")
    private String intro = null;
    @ApiModelProperty(value = "是否关注")
    private Boolean isFollow;

    @ApiModelProperty(value = "小组名字")
    private String crewName = null;
    @ApiModelProperty(value = "小组标签")
    private String crewLabel = null;
    @ApiModelProperty(value = "是否多人在")
    private Boolean isMultiple = null;


    /**
     * Java serialization of this object also writes this nested object, so ChatRoomVO must itself
     * be serializable whenever this field is set.
     */
    @ApiModelProperty(value = "所在聊天室")
    private ChatRoomVO chatRoomVO;
}
