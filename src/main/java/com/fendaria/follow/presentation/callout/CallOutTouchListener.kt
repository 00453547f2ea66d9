/*
 * Turns a finger position on the glucose graph into a call-out showing the nearest CGM reading's
 * value and time. Every event converts x to a date through the view's PixelValueConverter, then
 * asks the presenter for readings within timeWindow on either side of that date. A move picks the
 * reading closest by timestamp, fills the call-out's text views and forwards the event so its
 * touch line follows the finger. Lifting the finger hides the call-out. Until setTimeWindow is
 * called, the window stays at five minutes.
 */
package com.fendaria.follow.presentation.callout

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View

import com.fendaria.bulk.AppCompatValidityManager.AppCompatState
import com.fendaria.follow.R
import com.fendaria.glucose.presenter.CgmGraphPresenter
import com.fendaria.glucose.reading.CgmReading
import com.fendaria.graphcontainer.timeline.PixelValueConverter

import kotlinx.android.synthetic.main.call_out_view.view.*

import java.text.DateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class CallOutTouchListener(private val glucoseCallOut: GlucoseCallOut,
                           private val glucoseSwimLanePresenter: CgmGraphPresenter) : View.OnTouchListener {

    private val selectedReading = AppCompatState()
    private val closestReadings = AppCompatState()
    private var timeWindow = TimeUnit.MINUTES.toMillis(5)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {

        if (glucoseSwimLanePresenter.readings != null) {
            selectedReading.items = glucoseSwimLanePresenter.readings
        }

        // The touched view must implement PixelValueConverter, or this cast throws
        // ClassCastException.
        val timeDependent = view as PixelValueConverter

        val density = Resources.getSystem().displayMetrics.density
        val pixelsFromEdge = 8

        // 8 dp in pixels: at density 2.0 this is 16, so a touch at x=116 is read as position 100.
        val horizontalPadding = (pixelsFromEdge * density).toInt()

        val selectedOrdinate = timeDependent.toValue(motionEvent.x - horizontalPadding)
        selectedReading.date = timeDependent.timeScale.toTime(selectedOrdinate)

        closestReadings.date = selectedReading.date

        // Readings are searched only when both a date and readings exist; otherwise
        // closestReadings keeps the items it already held.
        if (selectedReading.date != null && selectedReading.items != null) {
            closestReadings.items = glucoseSwimLanePresenter.getReadingsBetween(
                    Date(selectedReading.date!!.time - timeWindow),
                    Date(selectedReading.date!!.time + timeWindow),
                    CgmReading::class.java)
        }

        // ACTION_DOWN and other actions fall to the empty branch, so the call-out first appears on
        // the first move.
        when (motionEvent.action) {
            MotionEvent.ACTION_UP -> {
                glucoseCallOut.visibility = View.INVISIBLE
            }
            MotionEvent.ACTION_MOVE -> {
                val readingDate =
                        if (closestReadings.date != null && closestReadings.date!! <= Calendar.getInstance().time)
                            closestReadings.date
                        else
                            null

                if (readingDate != null) {
                    // find the closest reading
                    val context = view.getContext()
                    val closestReadings = closestReadings.items
                    val egvValue: String

                    // A null or empty result inside the window shows the invalid string instead of
                    // a value.
                    egvValue = if (closestReadings != null && !closestReadings.isEmpty()) {
                        val closest = Collections.min(closestReadings, ReadingDistanceComparator(readingDate))
                        when {
                            // A value of exactly 39 or 401 shows the low or high string, and any
                            // other value is printed as a number.
                            closest.glucose!!.egv == 39 -> context.getString(R.string.low)
                            closest.glucose!!.egv == 401 -> context.getString(R.string.high)
                            else -> closest.glucose!!.egv.toString()
                        }
                    } else
                        context.getString(R.string.invalid_egv)



                    val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                    val timeString = timeFormat.format(readingDate.time)

                    val calendar = Calendar.getInstance()
                    val today = calendar.get(Calendar.DAY_OF_YEAR)
                    calendar.time = readingDate
                    val readingDay = calendar.get(Calendar.DAY_OF_YEAR)

                    // Only day of year is compared: viewed on day 120, a reading from day 120 is
                    // labelled today and one from day 119 yesterday.
                    val dateTimeText = ((if (readingDay >= today)
                        view.getContext().getString(R.string.today_callout_value)
                    else
                        view.getContext().getString(R.string.yesterday_callout_value))
                            + " " + timeString)

                    val egvUnitsText = view.getContext().getString(R.string.egv_units_mgdl)

                    glucoseCallOut.visibility = View.VISIBLE
                    glucoseCallOut.dateTimeTextView.text = dateTimeText
                    glucoseCallOut.egvTextView.text = egvValue
                    glucoseCallOut.egvUnitsTextView.text = egvUnitsText

                    // Forwarded so the call-out's touch line moves to this x.
                    glucoseCallOut.onTouchEvent(motionEvent)
                }
            }
            else -> {
            }
        }
        return true
    }

    // The time window for the call-out is 5% of the displayed time range
    fun setTimeWindow(startTime: Date, endTime: Date) {
        // E.g. a 3-hour range is 10,800,000 ms, giving 540,000 ms (9 minutes) on each side of the
        // touched time.
        this.timeWindow = ((endTime.time - startTime.time) * 0.05f).toLong()
    }

    private class ReadingDistanceComparator<T>(private val referenceTime: Date) : Comparator<T> {

        override fun compare(reading1: T, reading2: T): Int {
            // Orders readings by absolute distance in ms from referenceTime, so Collections.min
            // returns the reading nearest in either direction.
            val readingDistance1 = Math.abs((reading1 as CgmReading?)!!.timestamp.time - referenceTime.time)
            val readingDistance2 = Math.abs((reading2 as CgmReading?)!!.timestamp.time - referenceTime.time)

            return when {
                readingDistance1 < readingDistance2 -> -1
                readingDistance1 == readingDistance2 -> 0
                else -> 1
            }
        }
    }
}
