/*
 * Pooled wrapper that holds back recycling of a resource until it is unlocked. obtain takes an
 * instance from the shared POOL and locks it; class, value and size pass straight through to the
 * wrapped resource. While locked, recycle only sets a mark; unlock then recycles if the mark is
 * set, and a real recycle frees the wrapped resource and returns the wrapper to the pool.
 */
package app.imagecache;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import pool.FactoryPools;
import pool.StateVerifier;
import util.Preconditions;

public final class LockedResource<Z> implements Resource<Z>, FactoryPools.Poolable {
    public static final Pools.Pool<LockedResource<?>> POOL =
            FactoryPools.newPool(20,
                    new FactoryPools.Factory<LockedResource<?>>() {
                        @Override
                        public LockedResource<?> create() {
                            return new LockedResource<>();
                        }
                    });
    public final StateVerifier stateVerifier = StateVerifier.newInstance();
    public Resource<Z> resource;
    public boolean isLocked;
    public boolean isRecycled;

    @SuppressWarnings("unchecked")
    @NonNull
    public static <Z> LockedResource<Z> obtain(Resource<Z> resource) {
        LockedResource<Z> result = (LockedResource<Z>) Preconditions.checkNotNull(POOL.acquire());
        result.init(resource);
        return result;
    }

    /**
     * Resets both flags because pooled instances are reused, so each one starts locked and not
     * recycled.
     */
    public final void init(Resource<Z> resource) {
        isRecycled = false;
        isLocked = true;
        this.resource = resource;
    }

    @NonNull
    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @NonNull
    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        stateVerifier.throwIfRecycled();
        isRecycled = true;
        // Example: recycle while locked only sets isRecycled; a later unlock clears the lock, sees
        // the mark and calls recycle again, which now takes this branch.
        if (!isLocked) {
            resource.recycle();
            reset();
        }
    }


    public synchronized void unlock() {
        stateVerifier.throwIfRecycled();
        // A second unlock throws, so each obtain allows exactly one unlock.
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if (isRecycled) {
            recycle();
        }
    }

    /**
     * Drops the wrapped reference before release so a pooled wrapper does not keep the old
     * resource reachable.
     */
    public final void reset() {
        resource = null;
        POOL.release(this);
    }

    @NonNull
    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }
}
