package com.fenlalor.net

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/** Backend calls shared by every module. */
interface CommonApi {
    // 敏感词检查: data true when the text holds a sensitive word
    @POST("common/sensitive/word/check")
    fun postCommonSensitiveWordCheck(@Body body: ReqVO): Observable<BaseBoolean>
}
