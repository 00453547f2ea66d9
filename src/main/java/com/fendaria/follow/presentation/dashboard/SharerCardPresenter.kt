/*
 * Fills one sharer card from a SharerSummary. bind first sets the name and subtitle. For an active
 * sharer whose latest reading is recent enough and in range, it then writes the value, trend,
 * units, header colour and spoken texts; otherwise showUnavailable writes placeholders and a
 * disabled header. Range checks and formatting go through LegalAgreementPresenter, and strings
 * come from ResourceProvider.
 */
package com.fendaria.follow.presentation.dashboard

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.follow.R
import com.fendaria.follow.mapping.SharerSummary
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.follow.presentation.utils.ResourceProvider
import com.fendaria.follow.presentation.utils.maxDelaySeconds
import com.fendaria.follow.presentation.utils.secondsBetween
import com.fendaria.glucose.reading.Trend
import java.util.Date

class SharerCardPresenter(
    private val view: CardView2,
    private val resourceProvider: ResourceProvider
) {
    /**
     * Both the fresh path and showUnavailable call each of the last seven setters, so a reused
     * card never keeps values from an earlier bind.
     */
    interface CardView2 {
        fun setSharerName(sharerName: String)
        fun setSubtitle(subtitle: String?)
        fun setStatusText(statusText: String)
        fun setValue(value: String, isDecimal: Boolean)
        fun setTrendText(@StringRes trendText: String)
        fun setLabelRes(@StringRes unitsText: Int)
        fun setBackgroundAttr(@AttrRes backgroundColor: Int)
        fun setAccessibilityText(accessibilityText: String?)
        fun setSettingsText(accessibilityText: String?)
    }

    fun bind(currentTime: Date, sharerSummary: SharerSummary) {
        view.setSharerName(sharerSummary.sharer.name)
        view.setSubtitle(sharerSummary.sharer.imagePath)

        val sharerFollow = sharerSummary.cgmReadingFollow
        val receiverTime = sharerFollow?.cgmReading?.timestamp
        // A missing reading or timestamp gives Long.MAX_VALUE, which is above maxDelaySeconds, so
        // the card shows as unavailable.
        val secondsSinceReceivedReading =
            receiverTime?.secondsBetween(currentTime) ?: Long.MAX_VALUE

        // takeIf drops a reading older than maxDelaySeconds, and a null glucose stays null.
        val glucoseInfo = sharerFollow?.cgmReading?.glucose
            .takeIf { secondsSinceReceivedReading <= maxDelaySeconds }


        // Both conditions here and the range check below must pass; failing any of them falls
        // through to showUnavailable.
        if (sharerSummary.status == SharingStatus.Active && glucoseInfo != null) {
            if (LegalAgreementPresenter.isGlucoseInRange(glucoseInfo)) {
                val statusText = LegalAgreementPresenter.formatTimeAgo(resourceProvider, secondsSinceReceivedReading)
                val units = LegalAgreementPresenter.getUnitsStringRes(sharerSummary.displayConfig)
                // The formatter returns the text together with whether it is decimal, and the view
                // receives both.
                val (glucoseText, isDecimal) = LegalAgreementPresenter.formatGlucoseValue(
                    resourceProvider,
                    glucoseInfo.egv,
                    sharerSummary.displayConfig
                )
                val icon = resourceProvider.getString(LegalAgreementPresenter.getTrendArrowRes(glucoseInfo.trend))
                val backgroundColor = LegalAgreementPresenter.getCardHeaderAttr(sharerSummary.displayConfig, glucoseInfo)

                view.apply {
                    setStatusText(statusText)
                    setValue(glucoseText, isDecimal)
                    setTrendText(icon)
                    setLabelRes(units)
                    setBackgroundAttr(backgroundColor)
                }

                val unitsText = resourceProvider.getString(units)
                val trendText = LegalAgreementPresenter.getTrendText(resourceProvider, glucoseInfo.trend)
                val minutesAgo = LegalAgreementPresenter.formatMinutesAgo(resourceProvider,secondsSinceReceivedReading)
                val accessString = resourceProvider.getString(R.string.glucose_accessibility_dashboard)
                // The arguments must match the placeholder order in
                // glucose_accessibility_dashboard: name, value, units, trend, time ago.
                val accessibilityText = String.format(accessString, sharerSummary.sharer.name, glucoseText, unitsText, trendText, minutesAgo)
                val settingsString = resourceProvider.getString(R.string.sharer_dashboard_settings)
                val settingsText = String.format(settingsString, sharerSummary.sharer.name)
                view.setAccessibilityText(accessibilityText)
                view.setSettingsText(settingsText)

                // Returning here skips showUnavailable.
                return
            }
        }

        showUnavailable(sharerSummary)
    }

    private fun showUnavailable(sharerSummary: SharerSummary) {
        // An active sharer with no usable reading shows no_data, and any other status shows an
        // empty status; the same text is also the last accessibility argument.
        val statusText = if (sharerSummary.status == SharingStatus.Active) {
            resourceProvider.getString(R.string.no_data).also { view.setStatusText(it) }
        } else {
            "".also { view.setStatusText(it) }
        }

        view.setValue(
            resourceProvider.getString(R.string.invalid_egv),
            false
        )
        // The arrow for Trend.None is shown in place of a real trend.
        view.setTrendText(resourceProvider.getString(LegalAgreementPresenter.getTrendArrowRes(Trend.None)))
        view.setLabelRes(LegalAgreementPresenter.getUnitsStringRes(sharerSummary.displayConfig))

        // The disabled header colour is used for every status on this path.
        view.setBackgroundAttr(R.attr.dashboardCardHeaderDisabled)

        val units = LegalAgreementPresenter.getUnitsStringRes(sharerSummary.displayConfig)
        val unitsText = resourceProvider.getString(units)
        val accessString = resourceProvider.getString(R.string.glucose_accessibility_dashboard_unavailable)
        // triple_dash is the spoken value here, even though the card shows invalid_egv.
        val accessibilityText = String.format(accessString, sharerSummary.sharer.name, resourceProvider.getString(R.string.triple_dash), unitsText, statusText)
        val settingsString = resourceProvider.getString(R.string.sharer_dashboard_settings)
        val settingsText = String.format(settingsString, sharerSummary.sharer.name)
        view.setAccessibilityText(accessibilityText)
        view.setSettingsText(settingsText)
    }
}
