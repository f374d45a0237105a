/*
 * Checks that ItemInfo sorts by its pinyin field and gives each entry the upper-case first letter
 * of that pinyin for grouping.
 */
package com.fenlalor.bean;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class ItemInfoTest {
    /**
     * Makes an entry with a display name and its pinyin, the two fields that the sort and the
     * letter depend on.
     */
    private static ItemInfo city(String name, String pinyin) {
        ItemInfo i = new ItemInfo();
        i.setmPackageName(name);
        i.setmAppNameInPinyin(pinyin);
        return i;
    }

    @Test
    public void citiesSortByPinyinAndGroupUnderTheirUpperCaseLetter() {
        List<ItemInfo> list = new ArrayList<>();
        list.add(city("上海", "shanghai"));
        list.add(city("北京", "beijing"));
        list.add(city("保定", "baoding"));
        // Collections.sort uses ItemInfo's own ordering. For "baoding", "beijing" and "shanghai",
        // "ba" comes before "be" and "b" before "s", so the expected order is 保定, 北京, 上海.
        Collections.sort(list);
        assertEquals("保定", list.get(0).getmPackageName());
        // "beijing" gives "B" and "shanghai" gives "S", upper-cased from the lower-case pinyin.
        assertEquals("B", list.get(1).getmAppNameInPinyinUp());
        assertEquals("S", list.get(2).getmAppNameInPinyinUp());
    }
}
