// Stand-in for the audio/video call module of Tencent's TUIKit demo (not served): holds the call handler; none is
// set here (calls need Tencent's TRTC service), so an offline call push is dropped.
package call;

public class CallManager {
    private static final CallManager instance = new CallManager();
    private CallHandler handler;

    public static CallManager getInstance() { return instance; }
    public CallHandler getHandler() { return handler; }
    public void setHandler(CallHandler handler) { this.handler = handler; }
}
