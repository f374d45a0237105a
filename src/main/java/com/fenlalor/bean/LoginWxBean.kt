package com.fenlalor.bean

import java.io.Serializable

/** WeChat sign-in profile handed to the phone-binding screen. */
class LoginWxBean(val nickname: String?, openId: String?, gender: Int, imgUrl: String?) : Serializable {
    val openid = openId
    val sex = gender
    val headimgurl = imgUrl
}
