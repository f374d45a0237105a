package com.fenlalor.app.utils;

/**
 * Plain text of an HTML fragment: the tags are removed, the text between them is kept.
 */
public class HtmlToText {
    public static String StripHT(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "");
    }
}
