/*
 * Retrofit body converter that serialises a value with the given Gson TypeAdapter into UTF-8 JSON
 * and wraps the bytes as an application/json request body.
 */
package com.fenlalor.net.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter

/** Writes a request body value as JSON. */
class RxRequestBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = gson.newJsonWriter(OutputStreamWriter(buffer.outputStream(), Charsets.UTF_8))
        adapter.write(writer, value)
        // Closing flushes the writer into the buffer; without it, bytes could stay inside
        // OutputStreamWriter and the body would come out cut short.
        writer.close()
        return RequestBody.create(MediaType.get("application/json; charset=UTF-8"), buffer.readByteString())
    }
}
