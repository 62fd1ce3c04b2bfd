/*
 * Shows a list of string options in a bottom sheet and reports the user's single choice.
 * newInstance flattens the options into two parallel string arrays, and stores them in the
 * arguments bundle together with a title and a correlation id. onViewCreated rebuilds ChoiceItems
 * from those arrays, sets the title and hands the list to an OptionPickerAdapter. A click posts an
 * OptionSelectedEvent carrying the correlation id on the bus and closes the sheet, so the receiver
 * can match the event to its request. Injection in onCreate must supply the bus and
 * layoutConfiguration before the view is built.
 */
package de.meldalio.smarthomeb2c.commons.view.optionListPicker;

import app.resources.DimenIds;
import app.resources.LayoutIds;

import app.ui.binding.RecyclerListBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.automations.commons.BaseBottomSheetDialogFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

import picker.OptionSelectedEvent;
import choice.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

public class OptionPickerBottomSheetFragment extends BaseBottomSheetDialogFragment
{
    public static final String TAG = OptionPickerBottomSheetFragment.class.getSimpleName();

    private static final int LAYOUT_RES = LayoutIds.optionPickerBottomSheet;

    private static final int ITEM_LAYOUT_RES = LayoutIds.optionPickerItem;
    
    /**
     * Read from the arguments in onViewCreated; without arguments it stays null and is posted as
     * null.
     */
    private String correlationId;

    /**
     * Package-visible so the members injector can assign it during onCreate.
     */
    Bus bus;

    LayoutConfiguration layoutConfiguration;

    /**
     * Pairs the two arrays by index. The value array sets the length, so the display-name array
     * must be at least as long; newInstance writes both with equal length.
     */
    private List<ChoiceItem> toOptions(Bundle arguments)
    {
        String[] selectionValues = arguments.getStringArray("ARGS_OPTION_VALUES");
        String[] displayNames = arguments.getStringArray("ARGS_OPTION_DISPLAY_NAMES");
        List<ChoiceItem> options = new ArrayList<>(selectionValues.length);
        for (int idx = 0; idx < selectionValues.length; idx++) {
            // The display name is passed first and the value second.
            options.add(new ChoiceItem(displayNames[idx], selectionValues[idx]));
        }
        return options;
    }

    /**
     * Walks the list in the same order as getValues, so index i in both arrays refers to one
     * option.
     */
    private static String[] getDisplayNames(List<ChoiceItem<String>> selectItems)
    {
        String[] displayNames = new String[selectItems.size()];
        for (int idx = 0; idx < displayNames.length; idx++) {
            displayNames[idx] = selectItems.get(idx).getDisplayName();
        }
        return displayNames;
    }

    private static String[] getValues(List<ChoiceItem<String>> selectItems)
    {
        String[] values = new String[selectItems.size()];
        for (int idx = 0; idx < values.length; idx++) {
            values[idx] = selectItems.get(idx).getValue();
        }
        return values;
    }

    /**
     * Only values and display names go into the bundle, so selected and enabled flags and
     * subtitles of the given items are not carried to the sheet.
     */
    public static OptionPickerBottomSheetFragment newInstance(String correlationId, String title,
            List<ChoiceItem<String>> options)
    {
        Bundle args = new Bundle();
        OptionPickerBottomSheetFragment optionPickerBottomSheetFragment = new OptionPickerBottomSheetFragment();
        args.putString("TITLE", title);
        args.putString("CORRELATION_ID", correlationId);
        args.putStringArray("ARGS_OPTION_VALUES", getValues(options));
        args.putStringArray("ARGS_OPTION_DISPLAY_NAMES", getDisplayNames(options));

        optionPickerBottomSheetFragment.setArguments(args);

        return optionPickerBottomSheetFragment;
    }

    /**
     * The event is posted before the sheet is dismissed.
     */
    private void onOptionSelected(ChoiceItem back)
    {
        bus.post(new OptionSelectedEvent(correlationId, back));

        dismiss();
    }

    private void setupList(List<ChoiceItem> options, RecyclerListBinding binding)
    {
        // The package-private constructor gives single-select mode with the picker's own row
        // layout.
        OptionPickerAdapter adapter = new OptionPickerAdapter(ITEM_LAYOUT_RES, options,
            option -> onOptionSelected(option));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which reads layoutConfiguration.
        BraderoApplication.getInstance().getAppComponent().injectOptionPickerBottomSheetFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(LAYOUT_RES, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        RecyclerListBinding binding = RecyclerListBinding.bind(view);
        Bundle arguments = getArguments();
        // Without arguments the sheet shows no title and no list, and its width is not set.
        if (arguments != null) {


            final int alertWidth = (int) getResources().getDimension(DimenIds.alertWidth);
            // A missing title falls back to an empty string.
            binding.titleView.setText(arguments.getString("TITLE", ""));

            correlationId = arguments.getString("CORRELATION_ID");


            setupList(toOptions(arguments), binding);

            // On tablet layouts the sheet width is based on the alert width read above.
            setSheetWidth(layoutConfiguration.isTabletLayout(), alertWidth);

        }

    }
}
