/*
 * Supplies Retrofit with Gson-based converters. Every response body goes to
 * RxResponseBodyConverter with the declared return type. Every request body goes to
 * RxRequestBodyConverter together with a Gson adapter looked up for the parameter type. Instances
 * come only from create, which by default builds a Gson that also writes null fields.
 */
package com.fenlalor.net.converter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.Objects

class HttpCovertFactory private constructor(
    private val gson: Gson
) : Converter.Factory() {

    init {
        Objects.requireNonNull(gson, "gson == null")
    }

    companion object {
        @JvmOverloads
        fun create(gson: Gson = GsonBuilder().serializeNulls().create()): HttpCovertFactory {
            return HttpCovertFactory(gson)
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // This returns a converter for every type without any check, so this factory handles all
        // responses. The Any type argument is unchecked, and the real target is the runtime type
        // passed in.
        return RxResponseBodyConverter<Any>(gson, type)

    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation?>?,
        methodAnnotations: Array<Annotation?>?,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        @Suppress("UNCHECKED_CAST")
        val adapter :TypeAdapter<Any?> = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
        return RxRequestBodyConverter(gson, adapter)
    }
}
