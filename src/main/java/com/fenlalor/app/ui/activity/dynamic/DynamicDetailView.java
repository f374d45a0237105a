/*
 * Marker view for the dynamic detail screen; adds nothing to BaseView.
 */
package com.fenlalor.app.ui.activity.dynamic;

import com.fenlalor.app.base.BaseView;

public interface DynamicDetailView extends BaseView {
}
