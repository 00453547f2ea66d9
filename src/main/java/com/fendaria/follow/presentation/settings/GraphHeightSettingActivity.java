/*
 * Shows a settings screen where the user picks a graph height of 300 or 400 mg/dL and saves it.
 * onCreate reads a UUID from the launching intent's extras, builds the presenter, styles the
 * views, asks the view model to load that UUID and subscribes observers to its three streams. The
 * first non-null view state binds and starts the presenter and attaches the click listeners; until
 * then graph-height results and height events are ignored. Each option click enables Save and
 * copies the presenter's selected height into Tracker, and Save persists that height, logs the tap
 * and disables the button again. onResume relabels both options in the user's current glucose
 * unit.
 */
package com.fendaria.follow.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ck.AStateObserver;
import ck.ActionBarConfigurer;
import ck.ActivityViewModelStoreProvider;
import ck.BStateObserver;
import com.fendaria.follow.presentation.BaseActivity;
import ck.CStateObserver;
import ck.CharCodec;
import ck.CodePointIterator;
import androidx.core.content.ContextCompat;
import ck.FourHundredClickListener;
import ck.GraphHeight;
import ck.GraphHeightPresenter;
import ck.GraphHeightViewModel;
import ck.GraphHeightViewModelFactory;
import ck.HeightEvent;
import ck.KeyProvider;
import ck.KeyTable;
import kotlin.Lazy;
import ck.MaskProvider;
import ck.PresenterCallbacks;
import com.fendaria.ui.picker.NumberPickerDialogs.ResourceFormatter;
import ck.PresenterType;
import ck.ResultWrapper;
import ck.SaveClickListener;
import ck.SeedProvider;
import ck.SettingKey;
import ck.StringDecoder;
import ck.StringFormatter;
import ck.ThreeHundredClickListener;
import ck.Tracker;
import com.fendaria.glucose.reading.GlucoseUnits;
import ck.UnitPreferences;
import kotlin.LazyKt;
import ck.ViewState;

import com.fendaria.WebAPI.legal.LegalAgreementPresenter;
import com.fendaria.follow.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;

public final class GraphHeightSettingActivity extends BaseActivity
{
    public static final PresenterType presenterType = PresenterType.GraphHeightPresenter;
    public GraphHeightPresenter presenter;
    /**
     * Set by the first non-null view state. It keeps the presenter from being bound twice and
     * gates the other two streams.
     */
    public boolean listenersAttached;
    /**
     * The three colors are resolved in onCreate before any observer is registered, so the static
     * getters never see them unset once state arrives.
     */
    public int enabledTextColor;
    public int disabledTextColor;
    public int progressBarColor;
    @Inject
    public GraphHeightViewModelFactory viewModelFactory;
    /**
     * Created on the first getViewModel call, which onCreate makes after setContentView. Later
     * calls return the same instance.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new ActivityViewModelStoreProvider(this));
    /**
     * Keyed by view resource id. Only views that were found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final int getEnabledTextColor(GraphHeightSettingActivity activity)
    {
        return activity.enabledTextColor;
    }

    public static void handleFourHundredClick(GraphHeightSettingActivity activity, View view)
    {
        onFourHundredClicked(activity, view);
    }

    public static void handleViewState(GraphHeightSettingActivity activity, ViewState viewState)
    {
        applyViewState(activity, viewState);
    }

    public static void handleGraphHeightResult(GraphHeightSettingActivity activity, ResultWrapper graphHeightResult)
    {
        applyGraphHeight(activity, graphHeightResult);
    }

    public static void handleHeightEvent(GraphHeightSettingActivity activity, HeightEvent heightEvent)
    {
        applyHeightEvent(activity, heightEvent);
    }

    public static final int getProgressBarColor(GraphHeightSettingActivity activity)
    {
        return activity.progressBarColor;
    }

    public static void handleSaveClick(GraphHeightSettingActivity activity, View view)
    {
        onSaveClicked(activity, view);
    }

    public static final void applyViewState(GraphHeightSettingActivity activity, ViewState viewState)
    {
        // Only the first non-null state acts. A null state, or any state after binding, does
        // nothing, so listeners are attached once per activity instance.
        if (viewState != null && !activity.listenersAttached) {
            // Binds with the height Tracker currently holds, so a choice stored by an earlier
            // click is the starting point.
            GraphHeightPresenter.bind(activity.presenter, Tracker.INSTANCE.getHeight(), presenterType, ActionBarConfigurer.asHost(activity), null, 8);
            activity.presenter.start();
            activity.listenersAttached = true;
            // Hides the progress indicator turned on at the end of onCreate.
            activity.presenter.setProgressVisible(false);

            ((RadioButton) activity.findView(R.id.threeHundredMgdl)).setOnClickListener(new ThreeHundredClickListener(activity));
            ((RadioButton) activity.findView(R.id.fourHundredMgdl)).setOnClickListener(new FourHundredClickListener(activity));
            ((TextView) activity.findView(R.id.saveButton)).setOnClickListener(new SaveClickListener(activity));
        }
    }

    public static final void applyGraphHeight(GraphHeightSettingActivity activity, ResultWrapper graphHeightResult)
    {
        if (graphHeightResult == null) {
            return;
        }
        GraphHeight graphHeight = (GraphHeight) graphHeightResult.getContent();
        // A null wrapper, null content, or a presenter not yet bound all drop the result without
        // effect.
        if (graphHeight == null || !activity.listenersAttached) {
            return;
        }
        activity.presenter.applyGraphHeight(graphHeight);
    }

    public static final void applyHeightEvent(GraphHeightSettingActivity activity, HeightEvent heightEvent)
    {
        if (heightEvent != null && activity.listenersAttached) {
            activity.presenter.applyHeightEvent(heightEvent);
        }
    }

    public static void handleThreeHundredClick(GraphHeightSettingActivity activity, View view)
    {
        onThreeHundredClicked(activity, view);
    }

    public static final void onThreeHundredClicked(GraphHeightSettingActivity activity, View view)
    {
        ((TextView) activity.findView(R.id.saveButton)).setEnabled(true);
        // The value read back from the presenter companion right after selectHeight is what
        // Tracker stores and what onSaveClicked later saves.
        activity.presenter.selectHeight(300);
        Tracker.INSTANCE.setHeight(GraphHeightPresenter.Companion.getSelectedHeight());
    }

    public static final void onFourHundredClicked(GraphHeightSettingActivity activity, View view)
    {
        ((TextView) activity.findView(R.id.saveButton)).setEnabled(true);
        activity.presenter.selectHeight(400);
        Tracker.INSTANCE.setHeight(GraphHeightPresenter.Companion.getSelectedHeight());
    }

    public static final void onSaveClicked(GraphHeightSettingActivity activity, View view)
    {
        // Saves whatever the companion currently holds, under the GraphHeight key.
        activity.getViewModel().saveSetting(GraphHeightPresenter.Companion.getSelectedHeight(), SettingKey.GraphHeight);

        // Decodes the message passed to the base activity.
        int seed = SeedProvider.value();
        // Equivalent to seed ^ 0x7673, since 30323 is 0x7673 and (~k & s) | (~s & k) is XOR.
        short mask = (short) (~30323 & seed | ~seed & 0x7673);
        // Sized to the source length. Index counts the filled slots, so new String(codePoints, 0,
        // index) uses exactly those.
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // (mask | index) & (~mask | ~index) is mask ^ index, so the shift changes with
            // position. For example, mask 0x0010 at index 1 adds 0x11.
            codePoints[index] = codec.fromValue(((mask | index) & (~mask | ~index)) + codec.toValue(codePoint));
            index++;
        }
        activity.logButtonTapEvent(new String(codePoints, 0, index));

        ((TextView) activity.findView(R.id.saveButton)).setTextColor(activity.disabledTextColor);
        ((TextView) activity.findView(R.id.saveButton)).setEnabled(false);
    }

    private final GraphHeightViewModel getViewModel()
    {
        return (GraphHeightViewModel) viewModelLazy.getValue();
    }

    public View findView(int id)
    {
        View output = viewCache.get(id);
        if (output == null) {
            output = findViewById(id);
            // A miss is not cached, so a view absent now is looked up again on the next call.
            if (output == null) {
                return null;
            }
            viewCache.put(id, output);
        }
        return output;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graph_height_setting_activity);
        setSupportActionBar((Toolbar) findView(R.id.toolbar));
        LegalAgreementPresenter.setupActionBarDefaults(getSupportActionBar(), R.string.graph_height_title, 0, 4);

        Intent intent = getIntent();
        UUID uuid;
        if (intent == null) {
            // finish() does not leave onCreate. Uuid stays null and execution still reaches
            // requireNonNull below.
            finish();
            uuid = null;
        } else {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Decodes the extras key.
                int seed = MaskProvider.value();
                // Equivalent to seed ^ 0x51b8, because 20920 is 0x51b8.
                short mask = (short) ((seed | 0x51b8) & (~seed | ~20920));
                int[] codePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Subtracts index ^ mask, the inverse of the adding scheme used when saving.
                    codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (~index & mask | ~mask & index));
                    index++;
                }
                // The extra may be of any type; it is turned into text, and UUID.fromString throws
                // IllegalArgumentException if that text is not a UUID.
                Object uuidValue = extras.get(new String(codePoints, 0, index));
                if (uuidValue != null) {
                    uuid = UUID.fromString(uuidValue.toString());
                } else {
                    uuid = null;
                }
            } else {
                uuid = null;
            }
        }

        Context applicationContext = getApplicationContext();
        ResourceFormatter dependencies = new ResourceFormatter(applicationContext);
        PresenterCallbacks callbacks = new PresenterCallbacks(this);
        // A new presenter is built on every onCreate. A recreated activity starts with
        // listenersAttached false and binds it again.
        this.presenter = new GraphHeightPresenter(dependencies, null, null, null, null, callbacks, 30);
        LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());

        enabledTextColor = ContextCompat.getColor(this, R.color.buttonTextEnabled);
        disabledTextColor = ContextCompat.getColor(this, R.color.buttonTextDisabled);
        progressBarColor = ContextCompat.getColor(this, R.color.settingProgressBar);

        ((LinearLayout) findView(R.id.graphHeightLayout)).setBackgroundColor(ContextCompat.getColor(this, R.color.settingDetailBackground));
        ((RadioButton) findView(R.id.threeHundredMgdl)).setButtonTintList(ContextCompat.getColorStateList(this, R.color.buttonTextEnabled));
        ((RadioButton) findView(R.id.fourHundredMgdl)).setButtonTintList(ContextCompat.getColorStateList(this, R.color.buttonTextEnabled));

        ((TextView) findView(R.id.saveButton)).setTextColor(disabledTextColor);
        GraphHeightViewModel viewModel = getViewModel();
        // Throws NullPointerException when the intent, its extras, or the keyed value was missing,
        // so load only ever receives a real UUID.
        Objects.requireNonNull(uuid);
        viewModel.load(uuid);
        ((TextView) findView(R.id.saveButton)).setEnabled(false);

        // Registered after load, with this activity as owner. The handlers require a view state
        // before results or events take effect.
        getViewModel().getViewState().observe(this, new AStateObserver(this));
        getViewModel().getGraphHeightResult().observe(this, new BStateObserver(this));
        getViewModel().getHeightEvent().observe(this, new CStateObserver(this));

        // Stays visible until applyViewState handles the first non-null state.
        presenter.setProgressVisible(true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        RadioButton radioButton = (RadioButton) findView(R.id.threeHundredMgdl);
        boolean isMmol = UnitPreferences.isMmol();

        // Decodes the argument passed to the formatter.
        short mask = (short) (SeedProvider.value() ^ 0x56ad);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = KeyTable.keys;
            // Plus binds tighter than XOR, so the subtracted key is keys[i] ^ (mask + index). The
            // modulo wraps the table for sources longer than it.
            codePoints[index] = codec.fromValue(value - (keys[index % keys.length] ^ mask + index));
            // Adds one to index without using plus. For index 3: sum 2 carry 2, then sum 0 carry
            // 4, then sum 4 carry 0, giving 4.
            int carry = 1;
            while (carry != 0) {
                int sum = index ^ carry;
                carry = (index & carry) << 1;
                index = sum;
            }
        }
        String formatArgument = new String(codePoints, 0, index);

        String string;
        // In mmol/L, 300 mg/dL is converted and formatted before insertion; in mg/dL the plain
        // integer is passed.
        if (isMmol) {
            String format = getString(R.string.format_egv_units_mmol);
            Object[] args = {ActionBarConfigurer.formatValue(GlucoseUnits.convertMgdlToMmol(300))};
            string = StringFormatter.format(args, args.length, format, formatArgument);
        } else {
            String format = getString(R.string.format_egv_units_mgdl);
            Object[] args = {300};
            string = StringFormatter.format(args, args.length, format, formatArgument);
        }
        radioButton.setText(string);

        RadioButton fourHundredButton = (RadioButton) findView(R.id.fourHundredMgdl);
        String fourHundredString;
        // The unit is read again here rather than reusing isMmol.
        if (UnitPreferences.isMmol()) {
            String format = getString(R.string.format_egv_units_mmol);
            Object[] args = {ActionBarConfigurer.formatValue(GlucoseUnits.convertMgdlToMmol(400))};
            fourHundredString = StringFormatter.format(args, args.length, format, formatArgument);
        } else {
            String format = getString(R.string.format_egv_units_mgdl);
            Object[] args = {400};
            fourHundredString = StringFormatter.format(args, args.length, format, formatArgument);
        }
        fourHundredButton.setText(fourHundredString);
    }

    @Override
    public String getBaseScreenName()
    {
        // The screen name is built from the KeyProvider value XORed with 0x1c6.
        return StringDecoder.decode("", (short) (KeyProvider.value() ^ 0x1c6));
    }

    /**
     * Returns null until injection has filled the field.
     */
    public final GraphHeightViewModelFactory getViewModelFactory()
    {
        return viewModelFactory;
    }
}
