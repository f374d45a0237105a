/*
 * Turns a Retrofit response body into the requested type. The body is read fully as text and
 * logged. It is then returned as-is when the target is String, or otherwise parsed by Gson into
 * the stored type.
 */
package com.fenlalor.net.converter

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class RxResponseBodyConverter<T>(
    private val gson: Gson,
    private val type: Type
) : Converter<ResponseBody, T> {

    companion object {

        /**
         * Returns the first type argument of the object's generic superclass, so a subclass of
         * Base<User> gives User.class. The casts throw if the superclass is not parameterized or
         * if the argument is not a plain class.
         */
        fun analysisClassInfo(`object`: Any): Class<*> {

            val getType = `object`.javaClass.genericSuperclass

            val paramType = getType as ParameterizedType
            return paramType.actualTypeArguments[0] as Class<*>
        }
    }

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        // string() consumes the whole body, so it can be read only once.
        val result = value.string()

       Log.d("convert", result)
        val temp: T
        // A String target type gets the raw body instead of being parsed as JSON
        temp = if (type == object : TypeToken<String>() {}.type) {
            result as T
        } else {
            gson.fromJson(result, type)
        }
        value.close()
        return temp
    }

}
