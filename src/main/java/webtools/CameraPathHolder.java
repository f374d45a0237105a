package webtools;

/** Path of the photo file the camera was last asked to write, read back when it returns (request 1111). */
public class CameraPathHolder {
    public static String path;
}
