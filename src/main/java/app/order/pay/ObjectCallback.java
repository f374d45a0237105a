package app.order.pay;

import io.swagger.client.base.BaseVO;

/** Result of an OrderPayModule request: the reply, or the error text. */
public interface ObjectCallback {
    void onComplete(BaseVO<Object> data);

    void onError(String error);
}
