/*
 * TextView that draws its own text, centred, and filled with a horizontal gradient from startColor
 * at the left edge to endColor at the right. onDraw never calls super, so padding and gravity are
 * ignored. The gradient is rebuilt from the measured width on each draw, so setColors only has to
 * store the colours and invalidate.
 */
package com.fenlalor.app.view.gradientcolortextview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenlalor.app.R;

@SuppressLint("AppCompatCustomView")
public class GradientColorTextView extends TextView {
  public int startColor;
  public int endColor;

  public final Rect textBounds = new Rect();
  public int viewWidth = 0;
  public Paint paint;
  public LinearGradient gradient;

  public GradientColorTextView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    parseAttributes(context,attributeSet,0);
  }

  public final void parseAttributes(Context context,AttributeSet attributeSet, int defStyleAttr) {
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
        R.styleable.GradientColorTextView,defStyleAttr,0);
    // Index 1 supplies the start colour and index 0 the end colour. Each defaults to 0, which is
    // fully transparent.
    startColor = typedArray.getColor(1,0);
    endColor = typedArray.getColor(0,0);
    typedArray.recycle();
  }
  public void setColors(int startColor, int endColor) {
    this.startColor = startColor;
    this.endColor = endColor;
    invalidate();
  }

  @Override public void onDraw(Canvas canvas) {
    viewWidth = this.getMeasuredWidth();
    paint = this.getPaint();
    String text = this.getText().toString();
    paint.getTextBounds(text, 0, text.length(), textBounds);
    // Null positions spread the two colours evenly over 0 to viewWidth, and REPEAT tiles the
    // gradient beyond that.
    gradient= new LinearGradient(0,0,viewWidth,0,new int[]{startColor,endColor}
        , null, Shader.TileMode.REPEAT);
    // The shader is set on the TextView's own paint, so it stays on that paint after this draw.
    paint.setShader(gradient);
    // Centring uses integer division. With a width of 300 and a text width of 101, x = 150 - 50 =
    // 100. With a height of 60 and a bounds height of 21, the baseline is y = 30 + 10 = 40.
    canvas.drawText(text, this.getMeasuredWidth() / 2 - textBounds.width() / 2,
        this.getMeasuredHeight() / 2 + textBounds.height() / 2, paint);
  }

  public GradientColorTextView(Context context, AttributeSet attributeSet,
      int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    parseAttributes(context,attributeSet,defStyleAttr);
  }
}
