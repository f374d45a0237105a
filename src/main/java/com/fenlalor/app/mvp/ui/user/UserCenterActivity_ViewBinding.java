/*
 * Assigns UserCenterActivity's six header and nickname view fields from the layout and clears them
 * on unbind. The one-argument constructor searches the window's decor view, so it must run after
 * the content view is set.
 */
package com.fenlalor.app.mvp.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** UserCenterActivity's ButterKnife binding (the tree lacked it): its @BindView fields, as butterknife-compiler writes them. */
public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing under source or belongs to another view class, and
    // the quoted field name appears in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.llNick = Utils.findRequiredViewAsType(source, R.id.ll_nick, "field 'llNick'", LinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local and the field is cleared before the views are. Because of that,
    // a second unbind throws IllegalStateException.
    UserCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.flHeader = null;
    target.ivHeader = null;
    target.llNick = null;
    target.tvNickName = null;
  }
}
