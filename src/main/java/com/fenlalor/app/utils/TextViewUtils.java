/*
 * Helpers for styling TextViews. They load fonts from the app's assets under a "founts" folder,
 * thicken glyphs by stroking as well as filling the paint, and split a price times a quantity into
 * an integer part and a two-digit fraction shown in two separate views.
 */
package com.fenlalor.app.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.TextView;

import app.rx.schedule.StringUtils;

import java.io.File;
import java.math.BigDecimal;

public class TextViewUtils {
    /**
     * A multiplier of one used in setPrice, so it leaves the product's value unchanged.
     */
    public static BigDecimal bigDecimal = new BigDecimal("1.00");

    public static void setTypeFace(TextView textView) {
        TextPaint tp = textView.getPaint();
        tp.setStyle(Paint.Style.FILL_AND_STROKE);//设置画笔模式为填充加描边
        // The stroke adds weight to the fill; setMediumBold uses a thinner 0.9 for a lighter
        // effect.
        tp.setStrokeWidth(1.2f);

        String fonte = "founts" + File.separator + "Futura.ttc";
        Typeface typeFace = Typeface.createFromAsset(
                textView.getContext().getAssets(), fonte);
        textView.setTypeface(typeFace);
    }

    public static void setCouponTypeFace(TextView textView) {

        String fonte = "founts" + File.separator + "DINPro-Bold.ttf";
        Typeface typeFace = Typeface.createFromAsset(
                textView.getContext().getAssets(), fonte);
        textView.setTypeface(typeFace);
    }

    public static void setMediumBold(TextView textView) {
        TextPaint tp = textView.getPaint();
        tp.setStyle(Paint.Style.FILL_AND_STROKE);//设置画笔模式为填充加描边
        tp.setStrokeWidth(0.9f);
    }

    public static void setPrice(String price, int quantity, TextView priceDollar, TextView priceCent) {
        if (StringUtils.isEmpty(price)) {
            price = "0.00";
        }
        // A non-numeric price throws NumberFormatException here, and an empty or null price counts
        // as zero.
        BigDecimal priceBig = new BigDecimal(price);
        BigDecimal quantityBig = new BigDecimal(quantity);
        // setScale(2) has no rounding mode, so a price with more than two nonzero decimals throws
        // ArithmeticException. Example: "12.5" times 3 gives 37.500, which becomes "37.50" and is
        // split into "37" and ".50".
        String priceStr = bigDecimal.multiply(priceBig.multiply(quantityBig)).setScale(2).toString();
        if (priceStr.contains(".")) {
            String[] split = priceStr.split("\\.");
            priceDollar.setText("" + split[0]);
            priceCent.setText("." + split[1]);
        } else {
            priceDollar.setText("¥" + priceStr);
            priceCent.setText(".00");
        }
    }
}
