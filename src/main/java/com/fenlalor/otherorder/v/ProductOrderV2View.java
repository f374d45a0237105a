/*
 * Empty view contract that extends BaseView and declares no methods.
 */
package com.fenlalor.otherorder.v;

import com.fenlalor.app.base.BaseView;

public interface ProductOrderV2View extends BaseView {
}
