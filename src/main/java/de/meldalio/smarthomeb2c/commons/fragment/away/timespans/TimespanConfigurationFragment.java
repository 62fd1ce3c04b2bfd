/*
 * Edits one away timespan: the weekdays it applies to, plus a start and an end moment that are
 * each either a manual time or sunrise/sundown with an offset. onCreate either keeps the timespan
 * handed in through setTimespan or builds a new default one. onViewCreated binds views and
 * listeners, and the layout callback fills the pickers from the timespan's stored strings through
 * applyMomentOfDay. Saving writes the pickers back with formatMomentOfDay and reports the timespan
 * to the listener. A new timespan goes to onSituationSelected and an existing one to
 * onSituationDeleted, while a confirmed delete reports onCreateSituation. The toolbar back arrow,
 * save and delete all leave the screen through onBackPressed.
 */
package de.meldalio.smarthomeb2c.commons.fragment.away.timespans;

import resources.R;
import app.situation.SituationTimespan;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import de.meldalio.networking.MomentOfDayConfigType;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewUtils;
import de.meldalio.smarthomeb2c.commons.view.DayOfWeekPicker;
import de.meldalio.smarthomeb2c.situations.ui.listener.SituationGenericListener;
import de.meldalio.smarthomeb2c.situations.view.MomentOfDayPicker;
import de.meldalio.smarthomeb2c.situations.view.MomentOfDayView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class TimespanConfigurationFragment extends BaseFragment implements GenericDialogListener  {

    /**
     * Receives the save and delete results; it is set through setListener and used without a null
     * check, so it must be set before the user can save or confirm a delete.
     */
    private SituationGenericListener listener;
    private Toolbar toolbar;
    /**
     * Save action from menu_save; updateSaveEnabled switches it on and off as the two moments
     * change.
     */
    private MenuItem saveMenuItem;

    private DayOfWeekPicker dayOfWeekPicker;
    private MomentOfDayView startMomentView;
    private MomentOfDayPicker startMomentPicker;
    private MomentOfDayView endMomentView;
    private MomentOfDayPicker endMomentPicker;
    private Button deleteButton;
    BoxConfigurationManager boxConfigurationManager;
    Utils utils;
    PreferencesProvider preferencesProvider;
    LayoutConfiguration layoutConfiguration;
    private DateTimeUtils dateTimeUtils;

    /**
     * Set by the caller through setDeletable before the view is bound; it only chooses between a
     * visible and an invisible delete button for existing timespans.
     */
    private boolean deletable;
    /**
     * True when no timespan was supplied before onCreate; it decides the default values, whether
     * the delete button is wired and which listener callback saveAndClose uses.
     */
    private boolean isNewTimespan;
    /**
     * The timespan being edited; writeToTimespan updates this same object before it is passed to
     * the listener, and until then it keeps the values it had on opening.
     */
    private SituationTimespan timespan;
    /**
     * Time the delete dialog was last shown; it starts at 0, so the first tap always passes the
     * 500 ms check.
     */
    private long lastDialogShownMillis;

    /**
     * Must run after bindViews, because every listener is attached to a view that bindViews looks
     * up.
     */
    private void initListeners() {
        toolbar.setNavigationOnClickListener(v -> {
            requireActivity().onBackPressed();
        });
        toolbar.setOnMenuItemClickListener(this::onSaveMenuItemClicked);

        // One listener serves both moment rows and tells them apart by view id; opening or closing
        // one row's picker also collapses the other picker if it is shown, so the two are never
        // open together from these taps.
        View.OnClickListener startMomentOfDayListener = (v) -> {
            int id = v.getId();
            if (id == R.id.situations_config_start_moment_view) {
                toggleMomentPicker(startMomentView, startMomentPicker);
                if (endMomentPicker.isShown()) { toggleMomentPicker(endMomentView, endMomentPicker); }
            } else if (id == R.id.situations_config_end_moment_view) {
                toggleMomentPicker(endMomentView, endMomentPicker);
                if (startMomentPicker.isShown()) { toggleMomentPicker(startMomentView, startMomentPicker); }
            }
        };
        startMomentView.setOnClickListener(startMomentOfDayListener);
        endMomentView.setOnClickListener(startMomentOfDayListener);

        // Shared by both pickers; each callback maps the picker back to its row by identity,
        // copies the type, moment text and time text into that row and re-checks whether save is
        // allowed.
        MomentOfDayPicker.OnSelectionChangedListener selectionChangedListener = new MomentOfDayPicker.OnSelectionChangedListener() {
            @Override
            public void onSundownSelected(MomentOfDayPicker momentOfDayPicker) {
                MomentOfDayView momentOfDayView;
                if (momentOfDayPicker == startMomentPicker) {
                    momentOfDayView = startMomentView;
                } else {
                    momentOfDayView = endMomentView;
                }
                momentOfDayView.setType(MomentOfDayConfigType.SUNDOWN);
                momentOfDayView.setMomentText(momentOfDayPicker.getCurrentMomentOfDayDisplayedValue());
                momentOfDayView.setTimeViewText(momentOfDayPicker.getCurrentOffsetDisplayedValue());
                updateSaveEnabled();
                // Only the astro choices, sunrise and sundown, can trigger the one-time location
                // hint.
                showFirstTimeAstrotimeDialog();
            }

            @Override
            public void onSunriseSelected(MomentOfDayPicker momentOfDayPicker) {
                MomentOfDayView momentOfDayView;
                if (momentOfDayPicker == startMomentPicker) {
                    momentOfDayView = startMomentView;
                } else {
                    momentOfDayView = endMomentView;
                }
                momentOfDayView.setType(MomentOfDayConfigType.SUNRISE);
                momentOfDayView.setMomentText(momentOfDayPicker.getCurrentMomentOfDayDisplayedValue());
                momentOfDayView.setTimeViewText(momentOfDayPicker.getCurrentOffsetDisplayedValue());
                updateSaveEnabled();
                showFirstTimeAstrotimeDialog();
            }

            @Override
            public void onManualTimeSelected(MomentOfDayPicker momentOfDayPicker, int selectedHours, int selectedMinutes) {
                MomentOfDayView momentOfDayView;
                if (momentOfDayPicker == startMomentPicker) {
                    momentOfDayView = startMomentView;
                } else {
                    momentOfDayView = endMomentView;
                }
                momentOfDayView.setType(MomentOfDayConfigType.MANUALLY);
                momentOfDayView.setMomentText(momentOfDayPicker.getCurrentMomentOfDayDisplayedValue());
                // Manual times are zero-padded to two digits each, e.g. hours 7 and minutes 5 give
                // "07:05"; Locale.US keeps the digits Western whatever the device locale is.
                momentOfDayView.setTimeViewText(String.format(Locale.US, "%02d:%02d", selectedHours, selectedMinutes));
                updateSaveEnabled();
            }
        };
        startMomentPicker.setListener(selectionChangedListener);
        endMomentPicker.setListener(selectionChangedListener);

        // Only existing timespans get a delete handler; for a new one bindViews has already
        // removed the button with GONE.
        if (!isNewTimespan) {
            deleteButton.setOnClickListener(v -> {
                // Ignore repeated taps within 500 ms
                if (System.currentTimeMillis() > lastDialogShownMillis + 500) {
                    // The confirmation names the weekdays, start and end stored on the timespan,
                    // not any unsaved picker values.
                    String message = getString(R.string.situations_config_deletion_message,
                            dateTimeUtils.formatWeekdays(fragmentActivity, timespan.getDays(), true),
                            dateTimeUtils.formatMomentOfDay(v.getContext(), timespan.getStartTime()),
                            dateTimeUtils.formatMomentOfDay(v.getContext(), timespan.getEndTime()));
                    // Tag 13 is the value onDialogButton matches to run the deletion, and this
                    // fragment receives the button callback.
                    utils.getDialogHelper().showConfirmationDialog(fragmentActivity.getSupportFragmentManager(),
                            "",
                            message,
                            this,
                            13,
                            R.string.button_delete,
                            R.string.button_cancel);
                    lastDialogShownMillis = System.currentTimeMillis();
                }
            });
        }
    }

    /**
     * Relies on deletable and isNewTimespan already being set, which setDeletable and onCreate do
     * before onViewCreated calls this.
     */
    private void bindViews(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_save);
        saveMenuItem = toolbar.getMenu().findItem(R.id.action_save);
        TextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.away_settings_text);

        dayOfWeekPicker = rootView.findViewById(R.id.situations_config_day_of_week_picker);
        startMomentView = rootView.findViewById(R.id.situations_config_start_moment_view);
        startMomentPicker = rootView.findViewById(R.id.situations_config_start_moment_picker);
        endMomentView = rootView.findViewById(R.id.situations_config_end_moment_view);
        endMomentPicker = rootView.findViewById(R.id.situations_config_end_moment_picker);
        deleteButton = rootView.findViewById(R.id.situations_config_delete_button);
        // setDeletable chooses VISIBLE or INVISIBLE, which keeps the button's space; a new
        // timespan then overrides that with GONE.
        deleteButton.setVisibility(deletable ? View.VISIBLE : View.INVISIBLE);
        if(isNewTimespan) {
            deleteButton.setVisibility(View.GONE);
        }
    }

    private boolean onSaveMenuItemClicked(MenuItem menuItem) {
        saveAndClose();
        return true;
    }

    /**
     * Save is disabled only when start and end encode to the same string, e.g. manual "0800" for
     * both, or the same astro type with the same offset; any difference enables it.
     */
    private void updateSaveEnabled() {
        boolean valid = !formatMomentOfDay(startMomentPicker).equals(formatMomentOfDay(endMomentPicker));
        saveMenuItem.setEnabled(valid);
    }

    /**
     * Picker values are copied into timespan before any listener sees it. For an edited timespan
     * the result goes to onSituationDeleted, which in TimespansFragment records it as selected and
     * re-merges and redisplays the list.
     */
    private void saveAndClose() {
        writeToTimespan();
        if(isNewTimespan) {
            listener.onSituationSelected(timespan);
        }
        else {
            listener.onSituationDeleted(timespan);
        }
        requireActivity().onBackPressed();
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setListener(SituationGenericListener listener) {
        this.listener = listener;
    }

    public void setTimespan(SituationTimespan timespan) {
        this.timespan = timespan;
    }

    /**
     * Direction is fixed by isShown at call time: a hidden picker grows from 0 to
     * getRequiredHeight, and a shown one shrinks from that height to 0, over 500 ms.
     */
    private void toggleMomentPicker(final MomentOfDayView momentOfDayView, final MomentOfDayPicker momentOfDayPicker) {
        int startHeight = momentOfDayPicker.isShown() ? momentOfDayPicker.getRequiredHeight() : 0;
        final int endHeight = momentOfDayPicker.isShown() ? 0 : momentOfDayPicker.getRequiredHeight();
        final int finalEndVisibility = momentOfDayPicker.isShown() ? View.GONE : View.VISIBLE;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // ValueAnimator.ofInt yields Integer values, so the float round-trip gives back
                // the same whole pixel height for the layout params.
                float value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = momentOfDayPicker.getLayoutParams();
                layoutParams.height = (int) value;
                momentOfDayPicker.requestLayout();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Row text dims to half alpha while its picker opens and returns to full alpha
                // while it closes.
                momentOfDayView.setTextAlpha(endHeight == 0 ? 1.0f : 0.5f);
                // Made visible at the start even when closing, so the shrinking height can be
                // seen; onAnimationEnd sets the final visibility.
                momentOfDayPicker.setVisibility(View.VISIBLE);
                // The row ignores clicks during the animation, so a second tap cannot start an
                // overlapping toggle on the same picker.
                momentOfDayView.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                momentOfDayPicker.setVisibility(finalEndVisibility);
                momentOfDayView.setClickable(true);
                // After opening, the picker's own encoded selection is applied again; because
                // applyMomentOfDay resets first, an astro selection also gets its hours and
                // minutes reset to the current time.
                if (finalEndVisibility == View.VISIBLE) {
                    applyMomentOfDay(momentOfDayPicker, formatMomentOfDay(momentOfDayPicker));
                }
                momentOfDayPicker.requestLayout();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancelled animation still ends in the intended visibility and re-enables the
                // row, but it skips the re-apply done in onAnimationEnd.
                momentOfDayPicker.setVisibility(finalEndVisibility);
                momentOfDayView.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });
        valueAnimator.start();
    }

    /**
     * Encodes the picker selection as the string stored on the timespan. A manual time is
     * getSelectedTime unchanged. Sunrise or sundown becomes the type's toString, then the first
     * character of the selected time, then formatUtcOffset of the selected time. applyMomentOfDay
     * reads this format back.
     */
    private String formatMomentOfDay(MomentOfDayPicker momentOfDayPicker) {
        String formattedString;
        if (momentOfDayPicker.getSelectedMomentOfDayType() == MomentOfDayConfigType.MANUALLY) {
            formattedString = momentOfDayPicker.getSelectedTime();
        } else {
            formattedString =
                    momentOfDayPicker.getSelectedMomentOfDayType().toString() +
                    momentOfDayPicker.getSelectedTime().substring(0, 1) +
                    dateTimeUtils.formatUtcOffset(momentOfDayPicker.getSelectedTime());
        }

        return formattedString;
    }

    /**
     * Reverses formatMomentOfDay. The picker is first reset to the current hour and minute with
     * offset 0, so any field the string does not set keeps those defaults.
     */
    private void applyMomentOfDay(MomentOfDayPicker momentOfDayPicker, String formattedString) {
        Calendar now = Calendar.getInstance();
        int currentHour24 = now.get(Calendar.HOUR_OF_DAY);
        int currentMinute = now.get(Calendar.MINUTE);

        momentOfDayPicker.setSelectedHours(currentHour24);
        momentOfDayPicker.setSelectedMinutes(currentMinute);
        momentOfDayPicker.setSelectedOffset(0);

        // The type is found by substring search, with SUNRISE tested before SUNDOWN; a string
        // containing neither is treated as a manual time.
        if (formattedString.contains(MomentOfDayConfigType.SUNRISE.toString())) {
            momentOfDayPicker.setSelectedMomentOfDayType(MomentOfDayConfigType.SUNRISE);
            String parsedTime = formattedString.replace(MomentOfDayConfigType.SUNRISE.toString(), "");
            boolean negative = false;
            // Takes an optional leading sign: '-' negates the minutes from hhmmToMinutesString,
            // while '+' or no sign keeps them positive.
            if (parsedTime.charAt(0) == '+') {
                parsedTime = parsedTime.substring(1);
            } else if (parsedTime.charAt(0) == '-') {
                parsedTime = parsedTime.substring(1);
                negative = true;
            }
            momentOfDayPicker.setSelectedOffset(Integer.parseInt(negative ? ("-" + dateTimeUtils.hhmmToMinutesString(parsedTime)) : dateTimeUtils.hhmmToMinutesString(parsedTime)));
        } else if (formattedString.contains(MomentOfDayConfigType.SUNDOWN.toString())) {
            momentOfDayPicker.setSelectedMomentOfDayType(MomentOfDayConfigType.SUNDOWN);
            String parsedTime = formattedString.replace(MomentOfDayConfigType.SUNDOWN.toString(), "");
            boolean negative = false;
            if (parsedTime.charAt(0) == '+') {
                parsedTime = parsedTime.substring(1);
            } else if (parsedTime.charAt(0) == '-') {
                parsedTime = parsedTime.substring(1);
                negative = true;
            }
            momentOfDayPicker.setSelectedOffset(Integer.parseInt(negative ? ("-" + dateTimeUtils.hhmmToMinutesString(parsedTime)) : dateTimeUtils.hhmmToMinutesString(parsedTime)));
        } else {
            momentOfDayPicker.setSelectedMomentOfDayType(MomentOfDayConfigType.MANUALLY);
            // A manual value needs at least four digits in HHMM order, e.g. "0730" gives hours 7
            // and minutes 30; a shorter string throws StringIndexOutOfBoundsException and
            // non-digits throw NumberFormatException.
            momentOfDayPicker.setSelectedHours(Integer.parseInt(formattedString.substring(0, 2)));
            momentOfDayPicker.setSelectedMinutes(Integer.parseInt(formattedString.substring(2, 4)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the next line reads the injected utils.
        BraderoApplication.getInstance().getAppComponent().injectTimespanConfigurationFragment(this);
        this.dateTimeUtils = utils.getDateTimeUtils();

        // A null timespan at this point means create mode, so setTimespan must be called before
        // onCreate to edit an existing one.
        if (timespan == null) {
            isNewTimespan = true;
            timespan = new SituationTimespan();
            // Colons are stripped so that, e.g., "14:05" becomes "1405", the HHMM form that the
            // manual branch of applyMomentOfDay parses.
            String currentTime = dateTimeUtils.getCurrentTime().replace(":", "");
            timespan.setStartTime(currentTime);
            String newTime = dateTimeUtils.getOneHourLaterTime().replace(":", "");
            timespan.setEndTime(newTime);
            // Days 0 to 6 select all seven weekdays by default; the list is mutable because it is
            // wrapped in an ArrayList.
            timespan.setDays(new ArrayList<Integer>(Arrays.asList(0, 1, 2, 3, 4, 5, 6)));
        } else {
            isNewTimespan = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; onViewCreated does the binding once the view exists.
        return inflater.inflate(R.layout.fragment_configure_situation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initListeners();

        // populateViews is handed to the ViewUtils layout callback instead of being called
        // directly, so the pickers are filled when that callback runs.
        utils.getViewUtils().runOnLayout(view, new ViewUtils.OnLayoutCallback() {
            @Override
            public void onGlobalLayout() {
                populateViews();
            }
        });
    }

    /**
     * Fills the pickers from the timespan; both moments go through applyMomentOfDay, so they must
     * be in the format formatMomentOfDay writes.
     */
    private void populateViews() {
        dayOfWeekPicker.setSelectedDays(timespan.getDays());
        applyMomentOfDay(startMomentPicker, timespan.getStartTime());
        applyMomentOfDay(endMomentPicker, timespan.getEndTime());
    }

    /**
     * Reverses populateViews; it overwrites days, start and end on the timespan object even when
     * the pickers were left unchanged.
     */
    private void writeToTimespan() {
        timespan.setDays(dayOfWeekPicker.getSelectedDays());
        timespan.setStartTime(formatMomentOfDay(startMomentPicker));
        timespan.setEndTime(formatMomentOfDay(endMomentPicker));
    }

    /**
     * Shows the location hint at most once: the preference defaults to true and is cleared after
     * the first astro selection, whether or not the dialog appeared. The dialog itself appears
     * only when the box has no location.
     */
    private void showFirstTimeAstrotimeDialog()
    {
        boolean firstTimeAstroTime = preferencesProvider.getBoolean("pref_first_astrotime_selection", true);
        if(firstTimeAstroTime)
        {
            if(!boxConfigurationManager.hasBoxLocation())
            {
                // onDialogButton has no case for tag 10, so pressing OK here runs nothing in this
                // fragment.
                utils.getDialogHelper().showInfoDialog(
                        fragmentActivity.getSupportFragmentManager(),
                        getString(R.string.situations_astrotime_enabled_dialog_title),
                        getString(R.string.situations_astrotime_enabled_dialog_message),
                        this,
                        10,
                        R.string.button_ok);
            }
            preferencesProvider.putBoolean("pref_first_astrotime_selection", false);
        }
    }

    /**
     * Only the positive button with tag 13 acts. It reports onCreateSituation, which in
     * TimespansFragment removes the selected timespan, then leaves the screen; other tags and
     * buttons are ignored.
     */
    @Override
    public void onDialogButton(int tag, ButtonType buttonType) {
        if(buttonType == ButtonType.POSITIVE_BUTTON) {
            switch (tag) {
                // Delete confirmation dialog
                case 13:
                    listener.onCreateSituation();
                    requireActivity().onBackPressed();
                    break;
            }
        }
    }
}
