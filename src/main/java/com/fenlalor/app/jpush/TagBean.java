package com.fenlalor.app.jpush;

/** One JPush tag as stored (as JSON) under "tag_data" in MMKV. */
public class TagBean {
    private String text;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
