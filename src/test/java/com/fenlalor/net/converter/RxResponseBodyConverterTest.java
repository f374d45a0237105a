/*
 * Covers RxResponseBodyConverter's two paths. With a String target the JSON body comes back
 * unchanged as text; for other types Gson parses it. Gson reads numbers into a Map<String, Object>
 * as Double, which is why code is compared with 200.0 rather than 200.
 */
package com.fenlalor.net.converter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxResponseBodyConverterTest {
    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }

    @Test
    public void stringTargetGetsTheRawBodyOtherTypesAreParsed() throws Exception {
        String json = "{\"code\":200,\"msg\":\"ok\"}";
        Object raw = new RxResponseBodyConverter<String>(new Gson(), new TypeToken<String>() {}.getType()).convert(body(json));
        assertEquals(json, raw);

        Map<String, Object> parsed = new RxResponseBodyConverter<Map<String, Object>>(new Gson(),
                new TypeToken<Map<String, Object>>() {}.getType()).convert(body(json));
        assertEquals("ok", parsed.get("msg"));
        assertEquals(200.0, parsed.get("code"));
    }
}
