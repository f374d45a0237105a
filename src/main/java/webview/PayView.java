package webview;

import com.fenlalor.app.base.BaseView;
import com.fenlalor.bean.AlipayVO;
import com.fenlalor.bean.ShareVO;
import com.fenlalor.bean.WxPayVOWxPayVO;

/** The web page screen: share data for the page and the pay data of an order paid from it. */
public interface PayView extends BaseView {
    void onGetShare(ShareVO shareVO);
    void onGetShareFail();
    void onGetPayAli(AlipayVO alipayVO);
    void onGetPayWx(WxPayVOWxPayVO wxPayVO);
}
