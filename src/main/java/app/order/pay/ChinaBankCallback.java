package app.order.pay;

import com.fenlalor.bean.Activity6ChinaBankGoAccountVO;
import io.swagger.client.base.BaseVO;

/** Result of an OrderPayModule request: the reply, or the error text. */
public interface ChinaBankCallback {
    void onComplete(BaseVO<Activity6ChinaBankGoAccountVO> data);

    void onError(String error);
}
