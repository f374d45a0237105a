package app.order.pay;

import io.swagger.client.WxPayVO;
import io.swagger.client.base.BaseVO;

/** Result of an OrderPayModule request: the reply, or the error text. */
public interface WxPayCallback {
    void onComplete(BaseVO<WxPayVO> data);

    void onError(String error);
}
