/*
 * Pairs a package name with its pinyin app name and sorts items by that pinyin.
 */
package com.fenlalor.bean;

public class ItemInfo implements Comparable<ItemInfo> {
    private String mPackageName;
    private String mAppNameInPinyin;

    public String getmPackageName() { return mPackageName; }
    public void setmPackageName(String mPackageName) { this.mPackageName = mPackageName; }
    public String getmAppNameInPinyin() { return mAppNameInPinyin; }
    public void setmAppNameInPinyin(String mAppNameInPinyin) { this.mAppNameInPinyin = mAppNameInPinyin; }
    /** Index letter: the first letter of the pinyin, upper case ("#" when there is none). */
    public String getmAppNameInPinyinUp() {
        // For example, "weixin" gives "W", and null or "" gives "#".
        return mAppNameInPinyin == null || mAppNameInPinyin.isEmpty() ? "#" : mAppNameInPinyin.substring(0, 1).toUpperCase();
    }
    @Override public int compareTo(ItemInfo o) {
        // String.valueOf turns a null pinyin into "null", so such items sort among the n's; o
        // itself must not be null.
        return String.valueOf(mAppNameInPinyin).compareTo(String.valueOf(o.mAppNameInPinyin));
    }
}
