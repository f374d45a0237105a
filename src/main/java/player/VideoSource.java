package player;

import java.util.ArrayList;
import java.util.List;

/**
 * What a Jzvd player plays: its URLs (the one at index is current), a title and whether it loops.
 */
public class VideoSource {
    public final List<Object> urls = new ArrayList<>();
    public int index;
    public String title = "";
    public boolean looping;

    public VideoSource(String url, boolean looping) {
        if (url != null) urls.add(url);
        this.looping = looping;
    }

    public Object getCurrentUrl() {
        return index < urls.size() ? urls.get(index) : null;
    }
}
