/*
 * Models one community post: author id and two user objects, type and media type, plain and rich
 * text, title, like and comment counts, like flag, timestamps, tags, cover images, images and
 * videos. Every field has a direct getter and setter with no checks, and list fields keep the
 * reference passed in. toString joins all the fields and nests the tag list and user objects
 * through their own toString.
 */
package io.swagger.client;

import io.swagger.client.base.ImageInfo;
import io.swagger.client.base.VideoInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-null field, so it fails with NotSerializableException if a
 * held UserVO, ImageInfo, VideoInfo or list isn't Serializable.
 */
public class CommunityVo implements Serializable {
	private String
			id;                            //string	社区帖子id
	private String
			userid;                        //string	发帖用户
	private int
			type;                            //int	发帖类型
	/**
	 * contentExt and content are stored separately, so setting one does not rebuild the other.
	 */
	private String
			contentExt;                    //string	富文本
	private String
			content;                    //string	文本
	/**
	 * likeNum and isLike are independent, and setLike(true) leaves likeNum unchanged. A caller
	 * that toggles a like must adjust both, e.g. false with 10 becomes true with 11.
	 */
	private int
			likeNum;                    //int	点赞数
	private int
			discussNum;                    //int	评论数
	private int
			state;                            //int	状态
	private boolean
			isLike;                    //boolean	是否点赞
	private String
			updateTime;                    //string	更新时间
	private String
			createTime;                    //string	创建时间

	/**
	 * userForCommunityVO and userVO are two separate UserVO references, each with its own accessor
	 * pair. toString prints both, so either may be null without affecting the other.
	 */
	private UserVO
			userForCommunityVO;                //obj	关联用户信息


	private List<CommunityTagVO>
			tagVOList;                    //obj	关联标签

	private List<ImageInfo> coverImg;//封面图
	/**
	 * mediaType is a bare int, and nothing here ties it to whether image or video is filled.
	 */
	private int mediaType; //媒体类型
	private List<ImageInfo> image; //图片列表，得到发布帖子的图片列表
	private List<VideoInfo>
			video;            //视频列表
	private UserVO userVO;
	/**
	 * recommend is a bare int with no named constants here.
	 */
	private int recommend;
	private String title;                    //string	文本,帖子标题
	private String timeAndIp;                   //string	文本，发帖的时间和地点


	public String getContent() {
		return content;
	}

	public String getContentExt() {
		return contentExt;
	}

	public List<ImageInfo> getCoverImg() {
		return coverImg;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getDiscussNum() {
		return discussNum;
	}

	public String getId() {
		return id;
	}

	public List<ImageInfo> getImage() {
		return image;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public int getMediaType() {
		return mediaType;
	}

	public int getRecommend() {
		return recommend;
	}

	public int getState() {
		return state;
	}

	public List<CommunityTagVO> getTagVOList() {
		return tagVOList;
	}

	public String getTimeAndIp() {
		return timeAndIp;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getUpdateTime() {
		return updateTime;
	}
	public UserVO getUserForCommunityVO() {
		return userForCommunityVO;
	}

	public UserVO getUserVO() {
		return userVO;
	}

	public String getUserid() {
		return userid;
	}
	public List<VideoInfo> getVideo() {
		return video;
	}

	public boolean isLike() {
		return isLike;
	}

	public void setContent(String content) {
		this.content = content;
	}
	public void setContentExt(String contentExt) {
		this.contentExt = contentExt;
	}
	public void setCoverImg(List<ImageInfo> coverImg) {
		this.coverImg = coverImg;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setDiscussNum(int discussNum) {
		this.discussNum = discussNum;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImage(List<ImageInfo> image) {
		this.image = image;
	}
	/**
	 * The setter drops the "is" prefix, so isLike and setLike form the usual boolean property
	 * pair.
	 */
	public void setLike(boolean like) {
		isLike = like;
	}
	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}
	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}
	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setTagVOList(List<CommunityTagVO> tagVOList) {
		this.tagVOList = tagVOList;
	}
	public void setTimeAndIp(String timeAndIp) {
		this.timeAndIp = timeAndIp;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setUserForCommunityVO(UserVO userForCommunityVO) {
		this.userForCommunityVO = userForCommunityVO;
	}
	public void setUserVO(UserVO userVO) {
		this.userVO = userVO;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setVideo(List<VideoInfo> video) {
		this.video = video;
	}

	@Override
	public String toString() {
		// A standard list prints in List.toString form, e.g. tags as [CommunityTagVO{...}, ...],
		// and a null list prints as null.
		return "CommunityVo{" +
				"id='" + id + '\'' +
				", userid='" + userid + '\'' +
				", type=" + type +
				", contentExt='" + contentExt + '\'' +
				", content='" + content + '\'' +
				", likeNum=" + likeNum +
				", discussNum=" + discussNum +
				", state=" + state +
				", isLike=" + isLike +
				", updateTime='" + updateTime + '\'' +
				", createTime='" + createTime + '\'' +
				", userForCommunityVO=" + userForCommunityVO +
				", tagVOList=" + tagVOList +
				", coverImg=" + coverImg +
				", mediaType=" + mediaType +
				", image=" + image +
				", video=" + video +
				", userVO=" + userVO +
				", recommend=" + recommend +
				", title='" + title + '\'' +
				", timeAndIp='" + timeAndIp + '\'' +
				'}';
	}
}
