/*
 * Binds ten of BindPhoneActivity's views by id into its fields, and clears them again on unbind.
 * The one-argument constructor searches the activity window's decor view, so the content view must
 * be set before it runs. The two-argument constructor searches any given root. Each lookup fails
 * with an exception quoting the field's description when its id is absent or the view is not of
 * the given class.
 */
package com.fenlalor.app.mvp.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.app.R;

/** BindPhoneActivity's ButterKnife binding (the tree lacks it), as butterknife-compiler writes it from the @BindView fields. */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound, and null once unbind has run.
   */
  private BindPhoneActivity target;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The decor view is the window's root, so it reaches every view of the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvAccountCode = Utils.findRequiredViewAsType(source, R.id.tv_account_code, "field 'tvAccountCode'", TextView.class);
    target.llCountryCode = Utils.findRequiredViewAsType(source, R.id.ll_country_code, "field 'llCountryCode'", LinearLayout.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, through the local copy, so the guard above trips on
    // any later call.
    this.target = null;

    // Drops the activity's references to the views, one for each lookup in the constructor.
    target.ivClose = null;
    target.etPhone = null;
    target.ivClean = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvAccountCode = null;
    target.llCountryCode = null;
    target.tvLogin = null;
    target.tvTip = null;
    target.ivSelect = null;
  }
}
