package app.order.pay;

import com.fenlalor.bean.ProductOrderVO;
import io.swagger.client.base.BaseVO;

/** Result of an OrderPayModule request: the reply, or the error text. */
public interface ProductOrderCallback {
    void onComplete(BaseVO<ProductOrderVO> data);

    void onError(String error);
}
