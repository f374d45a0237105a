/*
 * An AppCompatActivity subclass that adds nothing, so it keeps all inherited behavior unchanged.
 */
package com.tencent.qcloud.tim.uikit.fragment;

import androidx.appcompat.app.AppCompatActivity;

public class AddShouChangActivity extends AppCompatActivity {

}
