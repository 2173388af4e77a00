// Stand-in for the Play services tasks library (not served), on java.util.concurrent.
package com.google.android.gms.tasks

import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

object Tasks {
    @JvmStatic
    fun <T> forResult(result: T): Future<T> = CompletableFuture.completedFuture(result)

    @JvmStatic
    fun <T> call(executor: Executor, callable: Callable<T>): Future<T> = FutureTask(callable).also { executor.execute(it) }

    /** Blocks until the task is done; throws ExecutionException when it failed. */
    @JvmStatic
    fun <T> await(task: Future<T>): T {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Must not be called on the main application thread" }
        return task.get()
    }
}
