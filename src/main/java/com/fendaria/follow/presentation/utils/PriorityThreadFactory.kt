/*
 * Creates threads that set their Android priority before running the task; if setting it fails,
 * the error is ignored and the task still runs.
 */
package com.fendaria.follow.presentation.utils

import android.os.Process
import java.util.concurrent.ThreadFactory

class PriorityThreadFactory(
    private val priority: Int
): ThreadFactory {

    override fun newThread(runnable: Runnable): Thread = Thread(Runnable {
        try {
            Process.setThreadPriority(priority)
        } catch (t: Throwable) {

        }
        runnable.run()
    })
}
