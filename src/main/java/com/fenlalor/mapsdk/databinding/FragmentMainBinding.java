/*
 * Binds the fragment_main layout to typed fields. Each inflate overload loads the layout and
 * passes the root to bind. bind finds the one MapView by id and wraps it together with the root,
 * which it casts to ConstraintLayout.
 */
package com.fenlalor.mapsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.fenlalor.mapsdk.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView texturemapview;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView texturemapview) {
    this.rootView = rootView;
    this.texturemapview = texturemapview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labelled block to one error path, which throws with the
    // resource name rather than returning a binding with a null field.
    missingId: {
      id = R.id.texturemapview;
      MapView texturemapview = rootView.findViewById(id);
      if (texturemapview == null) {
        break missingId;
      }

      return new FragmentMainBinding((ConstraintLayout) rootView, texturemapview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
