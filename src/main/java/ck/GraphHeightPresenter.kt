package ck

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import com.fendaria.follow.R
import com.fendaria.follow.presentation.settings.GraphHeightSettingActivity
import com.fendaria.follow.presentation.settings.SharerDefaults
import com.fendaria.follow.presentation.utils.ResourceProvider
import com.fendaria.glucose.reading.GlucoseUnits
import com.google.android.material.snackbar.Snackbar

/** The presenters the settings screens name; this one serves the graph height screen. */
enum class PresenterType { GraphHeightPresenter }

/** The height last chosen on the graph height screen, kept across its instances. */
object Tracker {
    var height: Int = 0
}

/** The units of the sharer the settings screens show (SharerDefaults holds it, as for the alert screens). */
object UnitPreferences {
    @JvmStatic
    fun isMmol(): Boolean =
        SharerDefaults.sharerDescription.settings.displayGlucoseUnits == GlucoseUnits.MilliMolPerLiter
}

/**
 * Presenter of the graph height screen: marks the stored or chosen height, shows loading, and
 * tells when the height is saved. The chosen height is kept in the companion, like the other
 * settings presenters' state, so the screen's handlers read it after a click.
 *
 * The four collaborators between and the last argument are the caller's default-argument call
 * shape (mask 30 leaves the four at their defaults); this presenter needs none of them.
 */
class GraphHeightPresenter(
    private val resourceProvider: ResourceProvider,
    @Suppress("UNUSED_PARAMETER") first: Any?,
    @Suppress("UNUSED_PARAMETER") second: Any?,
    @Suppress("UNUSED_PARAMETER") third: Any?,
    @Suppress("UNUSED_PARAMETER") fourth: Any?,
    private val view: PresenterCallbacks,
    @Suppress("UNUSED_PARAMETER") defaults: Int
) {
    /** The view the saved message is shown on. */
    private lateinit var host: View

    companion object {
        /**
         * Shared by every presenter: a new one starts from the last height chosen until bind sets
         * it.
         */
        var selectedHeight: Int = 0

        /** Binds the presenter to the screen with the height to start from (default-argument shape as above). */
        @JvmStatic
        fun bind(presenter: GraphHeightPresenter, height: Int, type: PresenterType, host: View,
                 @Suppress("UNUSED_PARAMETER") unused: Any?, @Suppress("UNUSED_PARAMETER") defaults: Int) {
            // Set host before applyHeightEvent runs; an unset lateinit host throws
            // UninitializedPropertyAccessException.
            presenter.host = host
            selectedHeight = height
        }
    }

    fun start() {
        // Shows the height bind gave, or the one chosen since.
        view.showHeight(selectedHeight)
    }

    fun setProgressVisible(visible: Boolean) {
        if (visible) view.showLoading() else view.hideLoading()
    }

    fun applyGraphHeight(graphHeight: GraphHeight) {
        selectedHeight = graphHeight.height
        view.showHeight(selectedHeight)
    }

    fun applyHeightEvent(event: HeightEvent) {
        when (event) {
            // The message text comes from resourceProvider, so it follows the app's string
            // resources.
            HeightEvent.Saved -> Snackbar.make(host, resourceProvider.getString(R.string.snackbar_update_settings_success), Snackbar.LENGTH_SHORT).show()
        }
    }

    fun selectHeight(height: Int) {
        // Records the choice and recolors the save button; the radio buttons are not rechecked
        // here.
        selectedHeight = height
        view.onHeightSelected()
    }
}

/** The graph height screen's views as its presenter changes them. */
class PresenterCallbacks(private val activity: GraphHeightSettingActivity) {

    fun showLoading() {
        val progressBar = activity.findView(R.id.settingsProgressBar) as ProgressBar
        progressBar.visibility = View.VISIBLE
        // The tint is set each time the bar is shown; SRC_IN keeps the drawable's shape in the
        // progress bar color.
        progressBar.indeterminateDrawable.colorFilter =
            PorterDuffColorFilter(GraphHeightSettingActivity.getProgressBarColor(activity), PorterDuff.Mode.SRC_IN)
    }

    fun hideLoading() {
        // GONE rather than INVISIBLE, so the hidden bar takes no room in the layout.
        activity.findView(R.id.settingsProgressBar).visibility = View.GONE
    }

    /** Checks the button of the height; another height checks none. */
    fun showHeight(height: Int) {
        (activity.findView(R.id.threeHundredMgdl) as RadioButton).isChecked = height == 300
        (activity.findView(R.id.fourHundredMgdl) as RadioButton).isChecked = height == 400
    }

    fun onHeightSelected() {
        (activity.findView(R.id.saveButton) as TextView).setTextColor(GraphHeightSettingActivity.getEnabledTextColor(activity))
    }
}
