package app.order.pay;

import com.fenlalor.bean.AlipayVO;
import io.swagger.client.base.BaseVO;

/** Result of an OrderPayModule request: the reply, or the error text. */
public interface AlipayCallback {
    void onComplete(BaseVO<AlipayVO> data);

    void onError(String error);
}
