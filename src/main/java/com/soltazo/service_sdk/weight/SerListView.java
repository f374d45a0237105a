package com.soltazo.service_sdk.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.fenlalor.app.view.MyListView;

/** The module's name for the app's list that shows all its rows inside a ScrollView. */
public class SerListView extends MyListView {
    public SerListView(Context context, AttributeSet attrs) { super(context, attrs); }
}
