/*
 * Reads the bundled region JSON with Gson and fills two parallel lists for a two-level picker:
 * provinces, and each province's cities at the same index.
 */
package com.fenlalor.app.utils;

import android.content.Context;

import com.fenlalor.bean.ChinaArea;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Regions for the region picker, from assets/china_area.json (provinces, each with its cities as children).
 */
public class ParseHelper {
    /**
     * The entries are appended to the caller's lists, which are not cleared first, so calling this
     * twice duplicates every region.
     */
    public static void initTwoLevelCityList(Context context, List<ChinaArea> oneLevel, List<List<ChinaArea>> twoLevel) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("china_area.json"), StandardCharsets.UTF_8)) {
            List<ChinaArea> provinces = new Gson().fromJson(reader, new TypeToken<List<ChinaArea>>() {}.getType());
            for (ChinaArea province : provinces) {
                oneLevel.add(province);
                // A province without children gets an empty list, so twoLevel stays index-aligned
                // with oneLevel.
                twoLevel.add(province.getChildren() == null ? new ArrayList<>() : province.getChildren());
            }
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception instead of a
            // half-filled picker.
            throw new IllegalStateException("china_area.json missing from assets", e);
        }
    }
}
