/*
 * Shows a bottom sheet that announces a discovered gateway while subclasses supply its title,
 * subtitle and image. onViewCreated inflates into a ScrollLayoutBinding, stores the view
 * references, fills them and wires the two buttons, then posts a task that sizes the sheet. That
 * posted task sets the peek height and, on tablet layouts, a fixed width, so layoutConfiguration
 * must be set before it runs.
 */
package de.meldalio.smarthomeb2c.wizard.activation;

import app.resources.DimenIds;
import app.resources.LayoutIds;

import app.ui.binding.ScrollLayoutBinding;

import dagger.android.support.AndroidSupportInjection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

public abstract class GatewayDiscoveredFragment extends BottomSheetDialogFragment implements MvpView
{
	protected LayoutConfiguration layoutConfiguration;
	protected ImageView imageView;
	protected TextView titleView;
	protected TextView subtitleView;

	/**
	 * Must run before bindContent, which writes through titleView, subtitleView and imageView.
	 */
	private void bindViews(ScrollLayoutBinding binding)
	{ imageView = binding.iconView;
		titleView = binding.titleView;
		subtitleView = binding.subtitleView; }

	private void onPrimaryButtonClick(View view)
	{throw null;
	}

	private void onSecondaryButtonClick(View view)
	{ throw null; }

	private void bindContent(ScrollLayoutBinding binding)
	{ binding.primaryButton.setOnClickListener(view -> onPrimaryButtonClick(view));
		binding.secondaryButton.setOnClickListener(view -> onSecondaryButtonClick(view));
		titleView.setText(getTitle());
		subtitleView.setText(getSubtitle());
		imageView.setImageResource(getImageResource()); }

	private void postSheetLayout(View view)
	{view.post(() -> applySheetLayout(view));}

	private void applySheetLayout(View view)
	{int peekHeight = (int)getResources().getDimension(DimenIds.sheetPeekHeight);

		// The parent's layout params must be CoordinatorLayout.LayoutParams or the cast throws a
		// ClassCastException; the behavior itself may be null, which the next check covers.
		CoordinatorLayout.LayoutParams param = (CoordinatorLayout.LayoutParams)((View)view.getParent()).getLayoutParams();
		BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)param.getBehavior();

		if (bottomSheetBehavior != null)
		{bottomSheetBehavior.setPeekHeight(peekHeight);}

		// Only tablet layouts get a new width, and requestLayout makes it take effect; other
		// layouts keep whatever width the params already hold.
		if (layoutConfiguration.isTabletLayout())
		{param.width = (int)getResources().getDimension(DimenIds.sheetTabletWidth);
			view.requestLayout();}}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{super.onCreate(savedInstanceState);
		// Injection happens here, before onCreateView and onViewCreated, so injected members are
		// ready once the view is built.
		AndroidSupportInjection.inject(this);
		throw null; }

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{return inflater.inflate(LayoutIds.fragment_gateway_discovered, container, false);}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{super.onViewCreated(view, savedInstanceState);
		var binding = ScrollLayoutBinding.bind(view);
		bindViews(binding);
		bindContent(binding);

		postSheetLayout(view);

		// If no arguments bundle was set, reading of the gateway id and model keys is skipped.
		var bundle = getArguments();
		if (bundle != null)
		{bundle.getString("gateway_id_arg");
			bundle.getString("gateway_model_arg");
			throw null;}}

	/**
	 * The three getters are called from bindContent during onViewCreated, so subclasses must
	 * answer once the view exists; getImageResource must return a drawable resource id usable by
	 * setImageResource.
	 */
	protected abstract CharSequence getSubtitle();

	protected abstract int getImageResource();

	protected abstract CharSequence getTitle();

   @Override
   public void onDetach()
   {throw null;}
}
