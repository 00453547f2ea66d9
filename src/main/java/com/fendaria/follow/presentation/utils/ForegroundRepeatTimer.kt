/*
 * Runs a block on the main thread every periodMillis while a lifecycle is started, with the first
 * run immediately on start. Stop cancels the pending task, and destroy cancels the timer.
 */
package com.fendaria.follow.presentation.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.Timer
import java.util.TimerTask

class ForegroundRepeatTimer(
    private val periodMillis: Long,
    private val block: () -> Unit
) : LifecycleObserver {

    private var repeatTask: TimerTask? = null
    private val timer = Timer()
    private val handler = Handler(Looper.getMainLooper())

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // A fresh task is made on every start, because a TimerTask that has been cancelled cannot
        // be scheduled again.
        repeatTask = RepeatTask()
        timer.scheduleAtFixedRate(repeatTask!!, 0L, periodMillis)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        repeatTask?.cancel()
        repeatTask = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // After this call the Timer rejects new schedules, so a later start would throw
        // IllegalStateException.
        timer.cancel()
    }

    private inner class RepeatTask : TimerTask() {

        override fun run() {
            // Moves the run from the timer's background thread onto the main thread.
            handler.post(PostRunner());
        }

        private inner class PostRunner : Runnable {

            override fun run() {
                block()
            }
        }
    }
}
