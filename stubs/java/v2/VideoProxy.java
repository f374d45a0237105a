// Stand-in for a video-cache library's local caching proxy (not served). It caches nothing: a video plays from its
// own URL, and no cache file is ever reported to the callback.
package v2;

public class VideoProxy {
    public void prepare(FileCallback callback, String url) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
