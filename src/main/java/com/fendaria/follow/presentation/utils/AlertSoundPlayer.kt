/*
 * Plays bundled alert sounds or arbitrary URIs through one MediaPlayer owned by a private
 * HandlerThread. The public methods only build a Message and post it to that thread's handler. As
 * a result, every prepare, start and reset runs in order on one background thread, and callers
 * never block on loading audio. playAlertSound maps an AlertSound to a raw resource URI and passes
 * it to playUri, which picks the message code. handleMessage creates the player when needed and
 * dispatches to prepareAndPlay or reset. The thread is started in the constructor, so messages can
 * be sent as soon as the object exists.
 */
package com.fendaria.follow.presentation.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.fendaria.follow.R
import com.fendaria.follow.mapping.AlertSound
import java.io.IOException

class AlertSoundPlayer(val context: Context) {

    /**
     * Started in init; its Looper handles every playback message one at a time.
     */
    private val playerThread = AlertPlayerThread("")

    init {
        playerThread.start()
    }

    fun playAlertSound(choice: AlertSound) {
        // Each listed AlertSound value maps to one raw resource id; a value with no entry here
        // throws IllegalArgumentException before anything is posted.
        val resId: Int = when (choice) {
            AlertSound.BabyCry -> R.raw.baby_cry
            AlertSound.AlarmClockLong -> R.raw.alarm_clock_long
            AlertSound.AlarmClockShort -> R.raw.alarm_clock_short
            AlertSound.Dings -> R.raw.dings
            AlertSound.Dinging -> R.raw.dinging
            AlertSound.Doorbell -> R.raw.doorbell
            AlertSound.High -> R.raw.high
            AlertSound.Low -> R.raw.low
            AlertSound.TruckSiren -> R.raw.truck_siren
            AlertSound.UrgentLow -> R.raw.urgent_low
            AlertSound.Disconnected -> R.raw.disconnected
            AlertSound.FireAlarm -> R.raw.fire_alarm
            AlertSound.HighAtt -> R.raw.high_att
            AlertSound.LongNoDataAtt -> R.raw.long_no_data_att
            AlertSound.LowAtt -> R.raw.low_att
            AlertSound.NoData -> R.raw.no_data
            AlertSound.NoDataAtt -> R.raw.no_data_att
            AlertSound.QuietBeeps -> R.raw.quiet_beeps
            AlertSound.ShortAlarm -> R.raw.short_alarm
            AlertSound.ShortBeeps1 -> R.raw.short_beeps1
            AlertSound.ShortBeeps2 -> R.raw.short_beeps2
            AlertSound.Siren1 -> R.raw.siren1
            AlertSound.Siren2 -> R.raw.siren2
            AlertSound.Tune -> R.raw.tune
            AlertSound.UrgentLowAtt -> R.raw.urgent_low_att
            AlertSound.Beep -> R.raw.beep
            else -> throw IllegalArgumentException("Unrecognized alert sound: $choice")
        }

        val uri = Uri.parse(
            "android.resource://" + context.packageName + "/raw/" + context.resources.getResourceEntryName(
                resId
            )
        )
        // Bundled alert sounds go through the non-alarm path, so they play with media usage rather
        // than alarm usage.
        playUri(uri, false)
    }

    /**
     * isAlarm selects PLAY_ALARM, which later leads to USAGE_ALARM attributes; otherwise
     * USAGE_MEDIA is used. The Uri travels in msg.obj and is read back on the player thread.
     */
    fun playUri(uri: Uri, isAlarm: Boolean) {
        val msg = Message.obtain()
        if (isAlarm) {
            msg.what = PLAY_ALARM
        } else {
            msg.what = PLAY_FROM_URI
        }
        msg.obj = uri
        playerThread.getHandler().sendMessage(msg)
    }

    /**
     * Queued like play requests, so a stop sent after a play is handled after that play has been
     * prepared and started.
     */
    fun stop() {
        val msg = Message.obtain()
        msg.what = STOP
        playerThread.getHandler().sendMessage(msg)
    }

    /**
     * Reads the current volume index for the given AudioManager stream type on the calling thread;
     * it does not touch the player.
     */
    fun getVolume(streamType: Int): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getStreamVolume(streamType)
    }

    /**
     * Acts as the Handler.Callback for its own Looper, so mediaPlayer and uri are only read and
     * written inside handleMessage and its helpers, all on this thread.
     */
    internal inner class AlertPlayerThread constructor(name: String) : HandlerThread(name),
        Handler.Callback {

        private var mediaPlayer: MediaPlayer? = null
        private var handler: Handler? = null
        private var uri: Uri? = null

        /**
         * Synchronized so concurrent callers share one Handler; looper blocks until the started
         * thread has prepared its Looper.
         */
        @Synchronized
        fun getHandler(): Handler {
            if (handler == null) {
                handler = Handler(looper, this)
            }

            return handler as Handler
        }

        /**
         * Returns true when the message was handled and false if any Exception was thrown,
         * including the RuntimeException wrappers from prepareAndPlay, so none reaches the Looper.
         */
        override fun handleMessage(msg: Message): Boolean {
            return try {
                // The player is created on the first message, and again after the error listener
                // or KILL has released it and set the field to null.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer().apply {
                        setOnErrorListener(MediaPlayer.OnErrorListener { _: MediaPlayer?, _: Int, _: Int ->
                            this@AlertPlayerThread.release()
                            false
                        })
                    }
                }
                val applicationContext = context.applicationContext
                // PLAY_ALARM and PLAY_FROM_URI differ only in the isAlarm flag passed on.
                when (msg.what) {
                    PLAY_ALARM -> {
                        uri = msg.obj as Uri
                        prepareAndPlay(applicationContext, FROM_URI, true)
                    }

                    PLAY_FROM_URI -> {
                        uri = msg.obj as Uri
                        prepareAndPlay(applicationContext, FROM_URI, false)
                    }

                    STOP -> {
                        reset()
                    }

                    KILL -> {
                        release()
                        playerThread.quit()
                    }

                    else -> throw IllegalArgumentException("unknown message handler msg received")
                }
                true
            } catch (e: Exception) {
                false
            }
        }

        /**
         * If start is called in a wrong state, the player is reset to Idle instead of passing the
         * error on.
         */
        private fun startPlayer() {
            try {
                mediaPlayer!!.start()
            } catch (e: IllegalStateException) {
                mediaPlayer!!.reset()
            }
        }

        /**
         * reset first returns the player to Idle, which setDataSource requires, so a new sound can
         * replace one still playing. IllegalArgumentException and IOException are wrapped and
         * rethrown to handleMessage, while IllegalStateException only resets the player.
         */
        private fun prepareAndPlay(context: Context, dataSource: Int, isAlarm: Boolean) {
            if (mediaPlayer == null) return
            try {
                reset()

                when (dataSource) {
                    FROM_URI -> {
                        // Alarm usage by default, replaced with media usage when isAlarm is false.
                        var audioAttributes = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ALARM).build()
                        if (!isAlarm) {
                            audioAttributes =
                                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                        }

                        mediaPlayer!!.apply {
                            setDataSource(context, uri!!)
                            setAudioAttributes(audioAttributes)
                            // prepare blocks until the source is ready, which only stalls this
                            // player thread, not the caller.
                            prepare()
                        }
                    }

                    else -> throw IllegalArgumentException("Tried to play unknown data source")
                }
                startPlayer()
            } catch (e: IllegalStateException) {
                mediaPlayer!!.reset()
            } catch (e: IllegalArgumentException) {
                throw RuntimeException(e)
            } catch (e: IOException) {
                throw RuntimeException(e)
            } catch (e: Exception) {
                // any other failure leaves the player silent
            }
        }

        /**
         * Frees the player's native resources and nulls the field, so handleMessage builds a new
         * MediaPlayer for the next message.
         */
        private fun release() {
            if (mediaPlayer == null) return
            mediaPlayer?.apply {
                reset()
                release()
            }

            mediaPlayer = null
        }

        private fun reset() {
            if (mediaPlayer == null) return
            mediaPlayer?.reset()
        }
    }

    /**
     * Message what codes for the player thread; FROM_URI is a separate data-source selector read
     * by prepareAndPlay.
     */
    companion object {
        private const val PLAY_FROM_URI = 1
        private const val PLAY_ALARM = 0
        private const val STOP = 2
        private const val KILL = 3

        private const val FROM_URI = 11
    }
}
