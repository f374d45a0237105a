/*
 * Caching policies that answer four questions: whether raw data is stored, whether a decoded
 * resource is stored, and whether cached resources or cached data may be decoded. Five fixed,
 * stateless instances cover the combinations. Most decide from the DataSource alone; AUTOMATIC
 * also weighs the alternate-key flag and the encode strategy.
 */
package app.imagecache;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public abstract class DiskCacheStrategy {

    /**
     * Stores raw data only from a remote source. Stores a resource from any source except the
     * resource disk cache or memory cache, and reads both cache kinds.
     */
    public static final DiskCacheStrategy ALL =
            new DiskCacheStrategy() {
                @Override
                public boolean storesData(DataSource dataSource) {
                    return dataSource == DataSource.REMOTE;
                }

                @Override
                public boolean storesResource(boolean isFromAlternateCacheKey,
                                              DataSource dataSource,
                                              EncodeStrategy encodeStrategy) {
                    // Leaving out the two cache sources keeps a resource that was just served from
                    // the resource disk cache or memory from being written back again.
                    return (dataSource != DataSource.RESOURCE_DISK_CACHE)
                            && dataSource != DataSource.MEMORY_CACHE;
                }

                @Override
                public boolean decodesCachedResource() {
                    return true;
                }

                @Override
                public boolean decodesCachedData() {
                    return true;
                }
            };

    /**
     * Turns off every cache read and write: all four methods return false.
     */
    public static final DiskCacheStrategy NONE =
            new DiskCacheStrategy() {
                @Override
                public boolean decodesCachedResource() {
                    return false;
                }

                @Override
                public boolean decodesCachedData() {
                    return false;
                }

                @Override
                public boolean storesData(DataSource dataSource) {
                    return false;
                }

                @Override
                public boolean storesResource(boolean isFromAlternateCacheKey,
                                              DataSource dataSource,
                                              EncodeStrategy encodeStrategy) {
                    return false;
                }
            };

    /**
     * Caches raw data only: it stores data unless the data already came from the data disk cache
     * or memory, and reads cached data but never cached resources.
     */
    public static final DiskCacheStrategy DATA =
            new DiskCacheStrategy() {

                @Override
                public boolean storesData(DataSource dataSource) {
                    return (dataSource != DataSource.DATA_DISK_CACHE)
                            && dataSource != DataSource.MEMORY_CACHE;
                }

                @Override
                public boolean decodesCachedResource() {
                    return false;
                }

                @Override
                public boolean decodesCachedData() {
                    return true;
                }

                @Override
                public boolean storesResource(boolean isFromAlternateCacheKey,
                                              DataSource dataSource,
                                              EncodeStrategy encodeStrategy) {
                    return false;
                }
            };

    /**
     * Counterpart of DATA for decoded resources: it stores resources not already from the resource
     * disk cache or memory, and reads only cached resources.
     */
    public static final DiskCacheStrategy RESOURCE =
            new DiskCacheStrategy() {
                @Override
                public boolean storesResource(boolean isFromAlternateCacheKey,
                                              DataSource dataSource,
                                              EncodeStrategy encodeStrategy) {
                    return (dataSource != DataSource.RESOURCE_DISK_CACHE)
                            && dataSource != DataSource.MEMORY_CACHE;
                }

                @Override
                public boolean decodesCachedResource() {
                    return true;
                }

                @Override
                public boolean decodesCachedData() {
                    return false;
                }

                @Override
                public boolean storesData(DataSource dataSource) {
                    return false;
                }
            };

    /**
     * Stores raw data only from remote sources. It stores a resource only when the encoding is
     * TRANSFORMED and the source is local data, or the data disk cache reached through an
     * alternate key.
     */
    public static final DiskCacheStrategy AUTOMATIC =
            new DiskCacheStrategy() {
                @Override
                public boolean storesData(DataSource dataSource) {
                    return dataSource == DataSource.REMOTE;
                }

                @Override
                public boolean storesResource(boolean isFromAlternateCacheKey,
                                              DataSource dataSource,
                                              EncodeStrategy encodeStrategy) {
                    // Example: LOCAL with TRANSFORMED stores; DATA_DISK_CACHE stores only if
                    // isFromAlternateCacheKey is true; any other encode strategy never stores.
                    return ((isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE)
                            || (dataSource == DataSource.LOCAL))
                            && encodeStrategy == EncodeStrategy.TRANSFORMED;
                }

                @Override
                public boolean decodesCachedResource() {
                    return true;
                }

                @Override
                public boolean decodesCachedData() {
                    return true;
                }
            };

    /**
     * Decides whether raw, undecoded data from the given source should be written to the disk
     * cache.
     */
    public abstract boolean storesData(DataSource dataSource);

    /**
     * Decides whether a decoded resource should be written; among these instances only AUTOMATIC
     * reads the flag and the encode strategy.
     */
    public abstract boolean storesResource(boolean isFromAlternateCacheKey,
                                           DataSource dataSource,
                                           EncodeStrategy encodeStrategy);

    /**
     * True when a resource already in the disk cache may be decoded for this load.
     */
    public abstract boolean decodesCachedResource();

    /**
     * True when raw data already in the disk cache may be decoded for this load.
     */
    public abstract boolean decodesCachedData();
}
