package files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/** File-system path of a picked file's Uri: file: Uris give their path, content: Uris their _data column or display name. */
public class FilePathUtils {
    public static class Helper {
        public static String getPath(Context context, Uri uri) {
            if ("file".equals(uri.getScheme())) return uri.getPath();
            try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int i = c.getColumnIndex("_data");
                    if (i < 0) i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (i >= 0) return c.getString(i);
                }
            }
            return uri.getPath();
        }
    }
}
