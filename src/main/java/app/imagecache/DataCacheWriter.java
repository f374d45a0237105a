/*
 * Disk-cache writer that holds an encoder, the data and the options, and on write passes the data
 * to the encoder for the given file, returning the encoder's success flag.
 */
package app.imagecache;

import androidx.annotation.NonNull;

import java.io.File;

import diskcache.DiskCache;
import load.Encoder;
import load.Options;

public class DataCacheWriter<DataType> implements DiskCache.Writer {
    public final Encoder<DataType> encoder;
    public final DataType data;
    public final Options options;

    public DataCacheWriter(Encoder<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(@NonNull File file) {
        return encoder.encode(data, file, options);
    }
}
