// Stand-in for the in-house com.base.baselibrary (not in the tree): a ViewPager.
package com.base.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class MyViewPage extends ViewPager {
    public MyViewPage(Context c, AttributeSet a) { super(c, a); }
}
