/*
 * Presenter for ProductOrderV2View, bound to the activity given to its constructor, with nothing
 * beyond the base call.
 */
package com.fenlalor.otherorder.p;

import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.otherorder.ProductOrderV2Activity;
import com.fenlalor.otherorder.v.ProductOrderV2View;

public final class ProductOrderV2Presenter extends BasePresenter<ProductOrderV2View> {

    public ProductOrderV2Presenter(ProductOrderV2Activity activity) {
        super(activity);
    }


}
