// Stand-in for Huawei HMS (not served): an asynchronous result, delivered on the main thread.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Already complete when built; unlike HMS's Task, it has no getResult or isSuccessful.
 */
public class Task<T> {
    public interface OnSuccessListener<T> { void onSuccess(T result); }

    public interface OnFailureListener { void onFailure(Exception e); }

    private final T result;
    private final Exception error;

    public Task(T result, Exception error) { this.result = result; this.error = error; }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> l) {
        if (error == null) new Handler(Looper.getMainLooper()).post(() -> l.onSuccess(result));
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener l) {
        if (error != null) new Handler(Looper.getMainLooper()).post(() -> l.onFailure(error));
        return this;
    }
}
