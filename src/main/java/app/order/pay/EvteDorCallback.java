package app.order.pay;

import com.fenlalor.bean.Activity6EvteDorGoAccountVO;
import io.swagger.client.base.BaseVO;

/** Result of an OrderPayModule request: the reply, or the error text. */
public interface EvteDorCallback {
    void onComplete(BaseVO<Activity6EvteDorGoAccountVO> data);

    void onError(String error);
}
