/*
 * Wraps Umeng's MobclickAgent for event and page tracking, and flattens app data objects into
 * string-keyed maps used as event attributes. The page helpers pair each page call with the
 * activity's resume or pause call, so onPageStart and onPageEnd are meant to be called together
 * with the same page name. partner2map and user2map each build a fresh map describing a person,
 * using fixed Chinese labels as values. The communityObject2map overloads instead add post
 * attributes into a map the caller owns, replacing any keys with the same names.
 */
package com.fenlalor.app.utils

import android.app.Activity
import android.content.Context
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import com.umeng.analytics.MobclickAgent
import com.fenlalor.bean.MyCommunityObjectVo
import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunityVo
import io.swagger.client.DynamicVO
import io.swagger.client.PartnerVO
import io.swagger.client.UserVO

object MyUMengUtils {
    fun onEvent(context: Context, eventStr: String) {
        MobclickAgent.onEvent(context, eventStr)
    }


    /**
     * The map's entries are sent as the event's attributes; onEvent sends the same event name with
     * none.
     */
    fun onEventObject(context: Context, eventStr: String, map: Map<String, Any?>) {
        MobclickAgent.onEventObject(context, eventStr, map)
    }

    fun onPageStart(activity: Activity, eventStr: String) {
        // The page name is recorded before the activity session resumes; onPageEnd mirrors this,
        // ending the page before pausing.
        MobclickAgent.onPageStart(eventStr)
        MobclickAgent.onResume(activity)
    }

    fun onPageEnd(activity: Activity, eventStr: String) {
        MobclickAgent.onPageEnd(eventStr)
        MobclickAgent.onPause(activity)
    }


    /**
     * Builds a new map. The birthday, lowest price and praise rate keys are left out when empty,
     * whereas user2map writes some of these as empty strings.
     */
    fun partner2map(partnerVO: PartnerVO): HashMap<String, Any> {
        var map = HashMap<String, Any>()
        var nickname: String = partnerVO.nickname
        map.put("UserName", nickname)
        if (partnerVO.gender != null) {
            // Gender 2 maps to "男" and any other non-null value to "女"; a missing gender falls
            // back to "男".
            if (partnerVO.gender == 2) {
                map.put("UserGender", "男")
            } else {
                map.put("UserGender", "女")
            }
        } else {
            map.put("UserGender", "男")
        }
        if (StringUtils.isNotEmpty(partnerVO.birthday)) {
            map.put("UserAge", partnerVO.birthday)
        }
        // Labels are appended with no separator. For example, coach alone gives "教练员", and a
        // partner with no role flags gets UserType "".
        var userType = StringBuilder()
        if (partnerVO.coach) {
            userType.append("教练员")
        }
        if (partnerVO.isTruePartner) {
            userType.append("摄影师")
        }
        if (partnerVO.isTruePartner) {
            userType.append("陪练员")
        }
        map.put("UserType", userType.toString())
        if (StringUtils.isNotEmpty(partnerVO.projectAttr)) {
            // Any projectAttr containing "单" counts as "单板"; an empty or missing projectAttr
            // defaults to "双板".
            if (partnerVO.projectAttr.contains("单")) {
                map.put("SnowboardType", "单板")
            } else {
                map.put("SnowboardType", "双板")
            }

        } else {
            map.put("SnowboardType", "双板")
        }
        if (StringUtils.isNotEmpty(partnerVO.lowestPrice)) {
            map.put("DisplayPrice", partnerVO.lowestPrice)
        }
        // Only the value 1 counts as paid ("已缴纳"); null or any other value gives "未缴纳".
        if (partnerVO.isEnsureFeeShow == 1) {
            map.put("Deposit", "已缴纳")
        } else {
            map.put("Deposit", "未缴纳")
        }
        if (StringUtils.isNotEmpty(partnerVO.praiseRate)) {
            map.put("EvaluateRate", partnerVO.praiseRate)
        }

        return map
    }

    /**
     * A null vo (a post whose author is gone) gives an empty map. Gender 1 gives "男"; any other
     * value or null gives "女". UserAge and EvaluateRate are written as "" rather than left out.
     */
    fun user2map(vo: UserVO?): HashMap<String, Any> {
        var map = HashMap<String, Any>()
        if (vo == null) return map
        var nickname: String = vo.nickname
        map.put("UserName", nickname)
        if (vo.gender != null) {
            if (vo.gender == 1) {
                map.put("UserGender", "男")
            } else {
                map.put("UserGender", "女")
            }
        } else {
            map.put("UserGender", "女")
        }
        if (StringUtils.isNotEmpty(vo.birthday)) {
            map.put("UserAge", "${vo.birthday}")
        } else {
            map.put("UserAge", "")
        }
        var userType = StringBuilder()
        // Partner, coach and photographer roles take precedence over isClub. The snowboard, price,
        // deposit and rating keys are added only when partnerVO is present; otherwise only the
        // basic keys and UserType are written.
        if (vo.isTruePartner || vo.isCoach || vo.isPhotographer) {

            if (vo.partnerVO != null) {
                if (StringUtils.isNotEmpty(vo.partnerVO.projectAttr)) {
                    // This test needs the full "单板", not just "单" as in partner2map. For example,
                    // "双板,单板" gives "单板" and "双板" gives "双板".
                    if (vo.partnerVO.projectAttr.contains("单板")) {
                        map.put("SnowboardType", "单板")
                    } else {
                        map.put("SnowboardType", "双板")
                    }

                } else {
                    map.put("SnowboardType", "双板")
                }

                if (StringUtils.isNotEmpty(vo.partnerVO.lowestPrice)) {
                    map.put("DisplayPrice", "${vo.partnerVO.lowestPrice}")
                } else {
                    map.put("DisplayPrice", "")
                }
                if (vo.partnerVO.isEnsureFeeShow == 1) {
                    map.put("Deposit", "已缴纳")
                } else {
                    map.put("Deposit", "未缴纳")
                }

                if (StringUtils.isNotEmpty(vo.partnerVO.praiseRate)) {
                    map.put("EvaluateRate", "${vo.partnerVO.praiseRate}")
                } else {
                    map.put("EvaluateRate", "")
                }
            }

            // Labels follow a fixed order: coach, partner, photographer. For example, isCoach and
            // isPhotographer both true gives "教练员摄影师".
            if (vo.isCoach) {
                userType.append("教练员")
            }

            if (vo.isTruePartner) {
                userType.append("陪练员")
            }
            if (vo.isPhotographer) {
                userType.append("摄影师")
            }
        } else if (vo.isClub) {
            userType.append("俱乐部")
        } else {
            // Ordinary users take their snowboard type from skiTypeStr first, then from
            // partnerVO.projectAttr. With neither, no SnowboardType key is written.
            userType.append("普通用户")
            if (StringUtils.isNotEmpty(vo.skiTypeStr)) {
                if (StringUtils.isNotEmpty(vo.skiTypeStr)) {
                    if (vo.skiTypeStr.contains("单板")) {
                        map.put("SnowboardType", "单板")
                    } else {
                        map.put("SnowboardType", "双板")
                    }
                } else {
                    map.put("SnowboardType", "双板")
                }
            } else if (vo.partnerVO != null) {
                if (StringUtils.isNotEmpty(vo.partnerVO.projectAttr)) {
                    if (vo.partnerVO.projectAttr.contains("单板")) {
                        map.put("SnowboardType", "单板")
                    } else {
                        map.put("SnowboardType", "双板")
                    }
                } else {
                    map.put("SnowboardType", "双板")
                }
            }
        }


        map.put("UserType", userType.toString())
        return map
    }

    /**
     * Counts are stored as strings built by templates. Type 1 is labelled "文章"; otherwise
     * mediaType 1 gives "图片" and any other value gives "视频". Only the first tag's title becomes
     * TopicName, and no TopicName key is written for an empty tag list. This overload reads
     * everything through get.vo.dataList.
     */
    fun communityObject2map(map: MutableMap<String, in Any>, get: MyCommunityObjectVo) {
        map.put("LikeNumber", "${get.vo.dataList.likeNum}")
        map.put("CommentNumber", "${get.vo.dataList.discussNum}")
        if (get.vo.type == 1) {
            map.put("PostType", "文章")
        } else {
            if (get.vo.dataList.mediaType == 1) {
                map.put("PostType", "图片")
            } else {
                map.put("PostType", "视频")
            }
        }
        if (ListUtils.isNotEmpty(get.vo.dataList.tagVOList)) {
            map.put("TopicName", get.vo.dataList.tagVOList[0].title)
        }
    }

    /**
     * Same mapping as the overload above, except that the fields are read from get.dataList
     * instead of get.vo.dataList.
     */
    fun communityObject2map(map: MutableMap<String, in Any>, get: CommunityObjectVo) {
        map.put("LikeNumber", "${get.dataList.likeNum}")
        map.put("CommentNumber", "${get.dataList.discussNum}")
        if (get.type == 1) {
            map.put("PostType", "文章")
        } else {
            if (get.dataList.mediaType == 1) {
                map.put("PostType", "图片")
            } else {
                map.put("PostType", "视频")
            }
        }
        if (ListUtils.isNotEmpty(get.dataList.tagVOList)) {
            map.put("TopicName", get.dataList.tagVOList[0].title)
        }
    }

    /**
     * Same mapping, with counts, type, media type and tags read directly from the DynamicVO
     * itself.
     */
    fun communityObject2map(map: MutableMap<String, in Any>, dynamic: DynamicVO) {
        map.put("LikeNumber", "${dynamic.likeNum}")
        map.put("CommentNumber", "${dynamic.discussNum}")
        if (dynamic.type == 1) {
            map.put("PostType", "文章")
        } else {
            if (dynamic.mediaType == 1) {
                map.put("PostType", "图片")
            } else {
                map.put("PostType", "视频")
            }
        }
        if (ListUtils.isNotEmpty(dynamic.tagVOList)) {
            map.put("TopicName", dynamic.tagVOList[0].title)
        }
    }

    /**
     * Same mapping for a CommunityVo, whose fields sit at its top level.
     */
    fun communityObject2map(map: MutableMap<String, in Any>, get: CommunityVo) {
        map.put("LikeNumber", "${get.likeNum}")
        map.put("CommentNumber", "${get.discussNum}")
        if (get.type == 1) {
            map.put("PostType", "文章")
        } else {
            if (get.mediaType == 1) {
                map.put("PostType", "图片")
            } else {
                map.put("PostType", "视频")
            }
        }
        if (ListUtils.isNotEmpty(get.tagVOList)) {
            map.put("TopicName", get.tagVOList[0].title)
        }
    }
}
