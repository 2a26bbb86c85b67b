/*
 * Runs tasks on the main looper or on named single-thread executors created on first use, so tasks
 * sharing a name run one at a time in order.
 */
package ly.img.android.pesdk.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

object ThreadUtils {
    private val workers = HashMap<String, ThreadPoolExecutor>()

    private fun worker(name: String) = synchronized(workers) {
        workers.getOrPut(name) { Executors.newFixedThreadPool(1) as ThreadPoolExecutor }
    }

    abstract class MainThreadRunnable : Runnable {
        fun invoke() = Handler(Looper.getMainLooper()).post(this)
    }

    abstract class SequencedThreadRunnable(private val group: String?) : Runnable {
        fun invoke() = worker("sequenced $group").execute(this)
    }

    abstract class ReplaceThreadRunnable(private val id: String?) : Runnable {
        /**
         * Drops queued, not running, tasks before adding this one, so only the newest waiting task
         * runs.
         */
        fun invoke() = worker("replace $id").let {
            synchronized(it) {
                it.queue.clear()
                it.execute(this)
            }
        }
    }
}
