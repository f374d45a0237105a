// Stand-in for a video-cache library's cache listener (not served): told when a video's file is available.
package v2;

import java.io.File;

public interface FileCallback {
    void onFileResult(File file, String name, int type);
}
