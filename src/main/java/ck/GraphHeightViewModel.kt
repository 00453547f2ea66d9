package ck

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.mapping.SharerSettings
import com.fendaria.follow.presentation.settings.GraphHeightSettingActivity
import com.fendaria.follow.storage.SharerStore
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.ListenerRegistry
import com.fendaria.follow.util.ValueCallback
import java.util.UUID

/** A graph height in mg/dL: the top of the sharer's graph. */
class GraphHeight(val height: Int)

/** A loaded value as the screen's observer receives it. */
class ResultWrapper(val content: Any?)

enum class ViewState { Loaded }

enum class HeightEvent { Saved }

/** The sharer settings this screen saves. */
enum class SettingKey { GraphHeight }

/**
 * Loads the sharer's graph height (the top of its graph, graphPlotMax of its settings) from the
 * sharer store and saves the chosen one there. Values arrive through postValue, as the store
 * delivers from any thread.
 */
class GraphHeightViewModel(private val sharers: SharerStore, private val appExecutors: ApiClient) : ViewModel() {
    private val mutableViewState = MutableLiveData<ViewState>()
    private val mutableGraphHeight = MutableLiveData<ResultWrapper>()
    private val mutableHeightEvent = MutableLiveData<HeightEvent>()

    val viewState: LiveData<ViewState> = mutableViewState
    val graphHeightResult: LiveData<ResultWrapper> = mutableGraphHeight
    val heightEvent: LiveData<HeightEvent> = mutableHeightEvent

    private lateinit var sharerId: UUID
    private lateinit var settings: SharerSettings
    private var sharerRequest: ListenerRegistry<SharerDescription?>? = null

    /** The view state goes first: the screen applies a height only once it is set up. */
    private val sharerCallback = object : ValueCallback<SharerDescription?> {
        override fun onValue(value: SharerDescription?) {
            // A null sharer is ignored: nothing is posted and settings stays unset.
            if (value != null) {
                settings = value.settings
                mutableViewState.postValue(ViewState.Loaded)
                mutableGraphHeight.postValue(ResultWrapper(GraphHeight(value.settings.graphPlotMax)))
            }
        }
    }

    fun load(sharerId: UUID) {
        // Set before the request starts, so sharerId is ready once any callback arrives.
        this.sharerId = sharerId
        val request = sharers.getSharer(sharerId)
        request.addListener(sharerCallback)
        // Kept so onCleared can remove the listener from this request.
        sharerRequest = request
    }

    override fun onCleared() {
        // Null if load never ran; then there is no listener to remove.
        sharerRequest?.removeListener(sharerCallback)
    }

    fun saveSetting(height: Int, key: SettingKey) {
        // Read on the calling thread before the disk task; throws
        // UninitializedPropertyAccessException if no sharer has loaded yet.
        val current = settings
        appExecutors.executeOnDiskIo {
            when (key) {
                // copy changes only graphPlotMax and keeps every other setting as loaded.
                SettingKey.GraphHeight -> sharers.updateSettings(sharerId, current.copy(graphPlotMax = height))
            }
            // Posted only after updateSettings returns; if it throws, no Saved event is sent.
            mutableHeightEvent.postValue(HeightEvent.Saved)
        }
    }
}

class GraphHeightViewModelFactory(private val sharers: SharerStore, private val appExecutors: ApiClient) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GraphHeightViewModel(sharers, appExecutors) as T
}

/** The screen's view model, from its store with its injected factory (the screen reads it lazily, after injection). */
class ActivityViewModelStoreProvider(private val activity: GraphHeightSettingActivity) : () -> GraphHeightViewModel {
    override fun invoke(): GraphHeightViewModel =
        ViewModelProviders.of(activity, activity.getViewModelFactory()).get(GraphHeightViewModel::class.java)
}
