package app.order.pay;

import com.fenlalor.bean.TipMessage;
import io.swagger.client.base.BaseVO;

/** Result of an OrderPayModule request: the reply, or the error text. */
public interface TipMessageCallback {
    void onComplete(BaseVO<TipMessage> data);

    void onError(String error);
}
