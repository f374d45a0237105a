/*
 * Tracks engine jobs by key in two separate maps, one for cache-only lookups and one for all
 * others. The boolean returned by the job's p() picks the map when storing or removing, so the
 * same key can sit in both maps at once.
 */
package app.imagecache;

import com.bumptech.glide.load.engine.EngineJob;

import java.util.HashMap;
import java.util.Map;

import load.Key;

public final class JobMap {

    public final Map<Key, EngineJob<?>> jobs = new HashMap<>();
    public final Map<Key, EngineJob<?>> onlyCacheJobs =
            new HashMap<>();


    public EngineJob<?> getJob(Key key, boolean onlyRetrieveFromCache) {
        return getJobs(onlyRetrieveFromCache).get(key);
    }

    public final Map<Key, EngineJob<?>> getJobs(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCache ? onlyCacheJobs : jobs;
    }

    public void putJob(Key key, EngineJob<?> job) {
        getJobs(job.p()).put(key, job);
    }

    /**
     * Removes the entry only when the mapped job equals the expected one, so a different job later
     * stored under the same key stays in place.
     */
    public void removeJob(Key key, EngineJob<?> expected) {
        Map<Key, EngineJob<?>> jobMap = getJobs(expected.p());
        if (expected.equals(jobMap.get(key))) {
            jobMap.remove(key);
        }
    }
}
