/*
 * A clickable text span that draws its text underlined, in the color resource c0066CC.
 */
package com.fenlalor.app.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.rx.schedule.AppContext;

import com.tencent.qcloud.tim.uikit.R;

public class RecordClickSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        //在这个方法中设置颜色
        ds.setColor( AppContext.getApp().getResources().getColor(R.color.c0066CC));
        //设置文字有无下划线
        ds.setUnderlineText(true);
    }

    /**
     * Clicks are ignored, so a click has no effect unless a subclass overrides this.
     */
    @Override
    public void onClick(View widget) {

    }
}
