/*
 * Data binding for a menu screen whose item visibility and upgrade-button text follow LiveData
 * values on a ThermalControlViewModel. The constructor maps the layout into a 25-slot array, hands
 * the menu views to MenuBindingBase and schedules a full bind. Changes reach the views through a
 * bit set: setViewModel and invalidateAll set bits covering every section, each LiveData observer
 * slot sets one bit, and executeBindings takes and clears the bits under the object lock, then
 * re-reads only the LiveData whose section mask overlaps them and pushes the results to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resources.ResourceIds;
import app.thermal.ui.ThermalControlViewModel;
import de.meldalio.uikit.CustomMenuItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ScheduleDetailBinding extends MenuBindingBase {
	/**
	 * Null because no included layout is bound as a data binding here; the view in slot 10 is
	 * bound by hand through ConnectionIndicatorBinding in the constructor.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Maps each resource id to the slot of the bindings array that mapBindings fills with that
		// view; slots 10 to 24 come from this table, while slots 0 to 9, also read in the
		// constructor, have no entry here.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ResourceIds.menuToolbar, 10);
		sViewsWithIds.put(ResourceIds.firstMenuItem, 11);
		sViewsWithIds.put(ResourceIds.secondMenuItem, 12);
		sViewsWithIds.put(ResourceIds.thirdMenuItem, 13);
		sViewsWithIds.put(ResourceIds.fourthMenuItem, 14);
		sViewsWithIds.put(ResourceIds.menuLayout, 15);
		sViewsWithIds.put(ResourceIds.fifthMenuItem, 16);
		sViewsWithIds.put(ResourceIds.sixthMenuItem, 17);
		sViewsWithIds.put(ResourceIds.seventhMenuItem, 18);
		sViewsWithIds.put(ResourceIds.eighthMenuItem, 19);
		sViewsWithIds.put(ResourceIds.ninthMenuItem, 20);
		sViewsWithIds.put(ResourceIds.tenthMenuItem, 21);
		sViewsWithIds.put(ResourceIds.eleventhMenuItem, 22);
		sViewsWithIds.put(ResourceIds.menuButton, 23);
		sViewsWithIds.put(ResourceIds.moEngageMenuItem, 24);
	}
	/**
	 * One bit per reason to rebind: bits 0x1 to 0x100 belong to observer slots 0 to 8, 0x200 marks
	 * a new view model and 0x400 a full invalidation. The handlers, setViewModel, invalidateAll
	 * and executeBindings all touch it inside synchronized(this).
	 */
	private long mDirtyFlags;
	/**
	 * These three views come from slots 4, 5 and 0 and are not passed to the superclass; the title
	 * and divider both follow the value registered in slot 7.
	 */
	private final TextView mTitleView;
	private final View mDivider;
	private final LinearLayout mRootLayout;
	public ScheduleDetailBinding(DataBindingComponent bindingComponent, View view) {
		// Twenty-five slots are reserved, indices 0 to 24, which must cover every index read in
		// the private constructor, the highest being 24 for the MoEngage item.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds));
	}
	private ScheduleDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// The 9 is the number of LiveData observer slots, matching localFieldId 0 to 8 in
		// onFieldChange and the registrations in executeBindings. Slot 10 is bound only if
		// mapBindings found a view there, otherwise null is passed.
		super(bindingComponent, view, 9
				, (CustomMenuItem) bindings[11]
				, (CustomMenuItem) bindings[2]
				, (CustomMenuItem) bindings[13]
				, (CustomMenuItem) bindings[14]
				, (CustomMenuItem) bindings[18]
				, (CustomMenuItem) bindings[21]
				, (CustomMenuItem) bindings[1]
				, (CustomMenuItem) bindings[19]
				, (CustomMenuItem) bindings[3]
				, (CustomMenuItem) bindings[20]
				, (Button) bindings[23]
				, (CustomMenuItem) bindings[16]
				, (LinearLayout) bindings[15]
				, (CustomMenuItem) bindings[6]
				, (CustomMenuItem) bindings[22]
				, (CustomMenuItem) bindings[12]
				, (CustomMenuItem) bindings[17]
				, (CustomMenuItem) bindings[7]
				, (Button) bindings[9]
				, bindings[10] != null ? ConnectionIndicatorBinding.bind((View) bindings[10]) : null
				, (Button) bindings[8]
				, (CustomMenuItem) bindings[24]
				);
		// Overwritten straight away by invalidateAll below, which sets the flags to exactly 0x400.
		mDirtyFlags = -1L;
		// Clears the tags on the root layout and on each view whose properties executeBindings
		// sets; setRootTag then records this binding on the root view.
		this.alarmSystemMenuItem.setTag(null);
		this.heatingMenuItem.setTag(null);
		this.houseSitterMenuItem.setTag(null);
		mRootLayout = (LinearLayout) bindings[0];
		mRootLayout.setTag(null);
		mTitleView = (TextView) bindings[4];
		mTitleView.setTag(null);
		mDivider = (View) bindings[5];
		mDivider.setTag(null);
		this.plugwiseItem.setTag(null);
		this.smappeeMenuItem.setTag(null);
		this.toTelekomLoginButton.setTag(null);
		this.upgradeFreemiumButton.setTag(null);
		setRootTag(view);
		// Schedules the first pass, which runs every section of executeBindings.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		// Any set bit, including one added by an observer since the last pass, means
		// executeBindings still has work.
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs: 0x400 lies in every section mask of executeBindings, from
			// 0x601 to 0x700, so any bits it replaces would be covered anyway.
			mDirtyFlags = 1024;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, final int fieldId) {
		// localFieldId is the slot passed to updateLiveDataRegistration; each slot's handler sets
		// the bit whose section re-reads that slot's LiveData, for example slot 1, registered to
		// getUpgradeLink, sets 0x2 and so reruns the 0x602 section. An unknown slot returns false
		// and marks nothing.
		switch(localFieldId) {
			case 0 :
				return onPowerChanged((LiveData)object, fieldId);
			case 1 :
				return onStatusChanged((LiveData)object, fieldId);
			case 2 :
				return onActiveChanged((LiveData)object, fieldId);
			case 3 :
				return onModeChanged((LiveData)object, fieldId);
			case 4 :
				return onTempChanged((LiveData)object, fieldId);
			case 5 :
				return onTimerChanged((LiveData)object, fieldId);
			case 6 :
				return onLockChanged((LiveData)object, fieldId);
			case 7 :
				return onSwitchChanged((LiveData)object, fieldId);
			case 8 :
				return onEnabledChanged((LiveData)object, fieldId);
		}
		return false;
	}
	/**
	 * Like every handler below, it marks its bit only for fieldId 0 and returns true to report the
	 * change; any other fieldId leaves the flags alone and returns false.
	 */
	private boolean onStatusChanged(LiveData<String> viewModelStatus, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onActiveChanged(LiveData<Boolean> viewModelActive, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onEnabledChanged(LiveData<Boolean> viewModelEnabled, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}
	private boolean onPowerChanged(LiveData<Boolean> viewModelPower, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onLockChanged(LiveData<Boolean> viewModelLock, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onSwitchChanged(LiveData<Boolean> viewModelSwitch, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	private boolean onModeChanged(LiveData<Boolean> viewModelMode, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onTempChanged(LiveData<Boolean> viewModelTemp, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onTimerChanged(LiveData<Boolean> viewModelTimer, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(ThermalControlViewModel viewModel) {
		// Stored in the superclass field that executeBindings reads; null is accepted and leaves
		// every section without a LiveData source.
		this.mPresenter = viewModel;
		synchronized(this) {
			// 0x200 lies in every section mask, so the next pass re-reads and re-registers all
			// nine LiveData from the new view model.
			mDirtyFlags |= 0x200L;
		}
		// 8 is the variable id that setVariable matches.
		notifyPropertyChanged(8);
		super.requestRebind();
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Taking and clearing the flags in one locked step means a change arriving during this
			// pass sets a fresh bit and gets its own later pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ThermalControlViewModel viewModel = this.mPresenter;
		int viewModelBooleansgetHeatingEnabledViewVISIBLEViewGONEGet1 = 0;
		int viewModelBooleansgetSecurityEnabledViewVISIBLEViewGONEGet1 = 0;
		int viewModelBooleansgetThermalAvailableViewVISIBLEViewGONEGet1 = 0;
		int viewModelBooleansgetSmappeeAvailableViewVISIBLEViewGONEGet1 = 0;
		int viewModelBooleansgetFederationPendingViewVISIBLEViewGONEGet1 = 0;
		int viewModelBooleansgetHouseSitterEnabledViewVISIBLEViewGONEGet1 = 0;
		int viewModelBooleansgetHeatingVisibleViewVISIBLEViewGONEGet1 = 0;
		int viewModelBooleansgetFreemiumAvailableViewVISIBLEViewGONEGet1 = 0;
		LiveData<java.lang.String> viewModelUpgradeLink = null;
		LiveData<java.lang.Boolean> viewModelHeatingEnabled = null;
		LiveData<java.lang.Boolean> viewModelSecurityEnabled = null;
		LiveData<java.lang.Boolean> viewModelThermalAvailable = null;
		LiveData<java.lang.Boolean> viewModelSmappeeAvailable = null;
		LiveData<java.lang.Boolean> viewModelFederationPending = null;
		LiveData<java.lang.Boolean> viewModelHouseSitterEnabled = null;
		LiveData<java.lang.Boolean> viewModelHeatingVisible = null;
		LiveData<java.lang.Boolean> viewModelFreemiumAvailable = null;
		boolean viewModelBooleansgetHeatingEnabledViewVISIBLEViewGONEGet = false;
		boolean viewModelBooleansgetSecurityEnabledViewVISIBLEViewGONEGet = false;
		boolean viewModelBooleansgetThermalAvailableViewVISIBLEViewGONEGet = false;
		boolean viewModelBooleansgetSmappeeAvailableViewVISIBLEViewGONEGet = false;
		boolean viewModelBooleansgetFederationPendingViewVISIBLEViewGONEGet = false;
		java.lang.String viewModelUpgradeLinkGet1 = null;
		boolean viewModelBooleansgetHouseSitterEnabledViewVISIBLEViewGONEGet = false;
		boolean viewModelBooleansgetHeatingVisibleViewVISIBLEViewGONEGet = false;
		boolean viewModelBooleansgetFreemiumAvailableViewVISIBLEViewGONEGet = false;

		// 0x7ff covers the observer bits, 0x200 and 0x400; each section below runs when its own
		// mask overlaps the snapshot. Worked case: slot 2's LiveData changes, onActiveChanged sets
		// 0x4, and of all the masks only 0x604 contains 0x4, so only the security section reads
		// its value and only alarmSystemMenuItem is updated.
		if ((dirtyFlags & 0x7ffL) != 0) {
			if ((dirtyFlags & 0x601L) != 0) {
				// read viewModel.getHeatingEnabled()
				if (viewModel != null) {
					viewModelHeatingEnabled = viewModel.getHeatingEnabled();
				}
				// Registering under slot 0 routes this LiveData's later changes to onFieldChange
				// with localFieldId 0, which sets 0x1.
				updateLiveDataRegistration(0, viewModelHeatingEnabled);


				// read BooleansgetHeatingEnabledView.VISIBLE:View.GONE
				viewModelBooleansgetHeatingEnabledViewVISIBLEViewGONEGet = ViewDataBinding.safeUnbox(viewModelHeatingEnabled != null ? viewModelHeatingEnabled.getValue() : null);
				if((dirtyFlags & 0x601L) != 0) {
					if(viewModelBooleansgetHeatingEnabledViewVISIBLEViewGONEGet) {
							dirtyFlags |= 0x1000L;
					}
					else {
							dirtyFlags |= 0x800L;
					}
				}
				// read BooleansgetHeatingEnabledView.VISIBLE : View.GONE
				viewModelBooleansgetHeatingEnabledViewVISIBLEViewGONEGet1 = ((viewModelBooleansgetHeatingEnabledViewVISIBLEViewGONEGet) ? (0) : (8));
			}
			if ((dirtyFlags & 0x602L) != 0) {
				// read viewModel.getUpgradeLink()
				if (viewModel != null) {
					viewModelUpgradeLink = viewModel.getUpgradeLink();
				}
				// Slot 1 sets 0x2 on change, which reruns only this section and the text update
				// gated by 0x602.
				updateLiveDataRegistration(1, viewModelUpgradeLink);


				// read viewModel.getUpgradeLink().get()
				if(viewModelUpgradeLink != null) {
					// Stays null when there is no view model or LiveData, and the button text is
					// then set from null.
					viewModelUpgradeLinkGet1 = viewModelUpgradeLink.getValue();
				}
			}
			if ((dirtyFlags & 0x604L) != 0) {
				// read viewModel.getSecurityEnabled()
				if (viewModel != null) {
					viewModelSecurityEnabled = viewModel.getSecurityEnabled();
				}
				updateLiveDataRegistration(2, viewModelSecurityEnabled);


				// read BooleansgetSecurityEnabledView.VISIBLE:View.GONE
				viewModelBooleansgetSecurityEnabledViewVISIBLEViewGONEGet = ViewDataBinding.safeUnbox(viewModelSecurityEnabled != null ? viewModelSecurityEnabled.getValue() : null);
				if((dirtyFlags & 0x604L) != 0) {
					if(viewModelBooleansgetSecurityEnabledViewVISIBLEViewGONEGet) {
							dirtyFlags |= 0x100000L;
					}
					else {
							dirtyFlags |= 0x80000L;
					}
				}
				// read BooleansgetSecurityEnabledView.VISIBLE : View.GONE
				viewModelBooleansgetSecurityEnabledViewVISIBLEViewGONEGet1 = ((viewModelBooleansgetSecurityEnabledViewVISIBLEViewGONEGet) ? (0) : (8));
			}
			if ((dirtyFlags & 0x608L) != 0) {
				// read viewModel.getThermalAvailable()
				if (viewModel != null) {
					viewModelThermalAvailable = viewModel.getThermalAvailable();
				}
				updateLiveDataRegistration(3, viewModelThermalAvailable);


				// read BooleansgetThermalAvailableView.VISIBLE:View.GONE
				viewModelBooleansgetThermalAvailableViewVISIBLEViewGONEGet = ViewDataBinding.safeUnbox(viewModelThermalAvailable != null ? viewModelThermalAvailable.getValue() : null);
				if((dirtyFlags & 0x608L) != 0) {
					if(viewModelBooleansgetThermalAvailableViewVISIBLEViewGONEGet) {
							dirtyFlags |= 0x1000000L;
					}
					else {
							dirtyFlags |= 0x800000L;
					}
				}
				// read BooleansgetThermalAvailableView.VISIBLE : View.GONE
				viewModelBooleansgetThermalAvailableViewVISIBLEViewGONEGet1 = ((viewModelBooleansgetThermalAvailableViewVISIBLEViewGONEGet) ? (0) : (8));
			}
			if ((dirtyFlags & 0x610L) != 0) {
				// read viewModel.getSmappeeAvailable()
				if (viewModel != null) {
					viewModelSmappeeAvailable = viewModel.getSmappeeAvailable();
				}
				updateLiveDataRegistration(4, viewModelSmappeeAvailable);


				// read BooleansgetSmappeeAvailableView.VISIBLE:View.GONE
				viewModelBooleansgetSmappeeAvailableViewVISIBLEViewGONEGet = ViewDataBinding.safeUnbox(viewModelSmappeeAvailable != null ? viewModelSmappeeAvailable.getValue() : null);
				if((dirtyFlags & 0x610L) != 0) {
					if(viewModelBooleansgetSmappeeAvailableViewVISIBLEViewGONEGet) {
							dirtyFlags |= 0x400000L;
					}
					else {
							dirtyFlags |= 0x200000L;
					}
				}
				// read BooleansgetSmappeeAvailableView.VISIBLE : View.GONE
				viewModelBooleansgetSmappeeAvailableViewVISIBLEViewGONEGet1 = ((viewModelBooleansgetSmappeeAvailableViewVISIBLEViewGONEGet) ? (0) : (8));
			}
			if ((dirtyFlags & 0x620L) != 0) {
				// read viewModel.getFederationPending()
				if (viewModel != null) {
					viewModelFederationPending = viewModel.getFederationPending();
				}
				// Slot 5 feeds the visibility of toTelekomLoginButton; true shows the button,
				// while false or null hides it.
				updateLiveDataRegistration(5, viewModelFederationPending);


				// read BooleansgetFederationPendingView.VISIBLE:View.GONE
				viewModelBooleansgetFederationPendingViewVISIBLEViewGONEGet = ViewDataBinding.safeUnbox(viewModelFederationPending != null ? viewModelFederationPending.getValue() : null);
				if((dirtyFlags & 0x620L) != 0) {
					if(viewModelBooleansgetFederationPendingViewVISIBLEViewGONEGet) {
							dirtyFlags |= 0x4000000L;
					}
					else {
							dirtyFlags |= 0x2000000L;
					}
				}
				// read BooleansgetFederationPendingView.VISIBLE : View.GONE
				viewModelBooleansgetFederationPendingViewVISIBLEViewGONEGet1 = ((viewModelBooleansgetFederationPendingViewVISIBLEViewGONEGet) ? (0) : (8));
			}
			if ((dirtyFlags & 0x640L) != 0) {
				// read viewModel.getHouseSitterEnabled()
				if (viewModel != null) {
					viewModelHouseSitterEnabled = viewModel.getHouseSitterEnabled();
				}
				updateLiveDataRegistration(6, viewModelHouseSitterEnabled);


				// read BooleansgetHouseSitterEnabledView.VISIBLE:View.GONE
				viewModelBooleansgetHouseSitterEnabledViewVISIBLEViewGONEGet = ViewDataBinding.safeUnbox(viewModelHouseSitterEnabled != null ? viewModelHouseSitterEnabled.getValue() : null);
				if((dirtyFlags & 0x640L) != 0) {
					if(viewModelBooleansgetHouseSitterEnabledViewVISIBLEViewGONEGet) {
							dirtyFlags |= 0x10000L;
					}
					else {
							dirtyFlags |= 0x8000L;
					}
				}
				// read BooleansgetHouseSitterEnabledView.VISIBLE : View.GONE
				viewModelBooleansgetHouseSitterEnabledViewVISIBLEViewGONEGet1 = ((viewModelBooleansgetHouseSitterEnabledViewVISIBLEViewGONEGet) ? (0) : (8));
			}
			if ((dirtyFlags & 0x680L) != 0) {
				// read viewModel.getHeatingVisible()
				if (viewModel != null) {
					viewModelHeatingVisible = viewModel.getHeatingVisible();
				}
				// Slot 7's value drives two views, mTitleView and mDivider, both updated under
				// 0x680.
				updateLiveDataRegistration(7, viewModelHeatingVisible);


				// read BooleansgetHeatingVisibleView.VISIBLE:View.GONE
				viewModelBooleansgetHeatingVisibleViewVISIBLEViewGONEGet = ViewDataBinding.safeUnbox(viewModelHeatingVisible != null ? viewModelHeatingVisible.getValue() : null);
				if((dirtyFlags & 0x680L) != 0) {
					if(viewModelBooleansgetHeatingVisibleViewVISIBLEViewGONEGet) {
							dirtyFlags |= 0x40000L;
					}
					else {
							dirtyFlags |= 0x20000L;
					}
				}
				// read BooleansgetHeatingVisibleView.VISIBLE : View.GONE
				viewModelBooleansgetHeatingVisibleViewVISIBLEViewGONEGet1 = ((viewModelBooleansgetHeatingVisibleViewVISIBLEViewGONEGet) ? (0) : (8));
			}
			if ((dirtyFlags & 0x700L) != 0) {
				// read viewModel.getFreemiumAvailable()
				if (viewModel != null) {
					viewModelFreemiumAvailable = viewModel.getFreemiumAvailable();
				}
				// Slot 8, the last of the nine, sets 0x100 on change; its value gates the same
				// button whose text comes from slot 1, each under its own mask.
				updateLiveDataRegistration(8, viewModelFreemiumAvailable);


				// read BooleansgetFreemiumAvailableView.VISIBLE:View.GONE
				viewModelBooleansgetFreemiumAvailableViewVISIBLEViewGONEGet = ViewDataBinding.safeUnbox(viewModelFreemiumAvailable != null ? viewModelFreemiumAvailable.getValue() : null);
				if((dirtyFlags & 0x700L) != 0) {
					if(viewModelBooleansgetFreemiumAvailableViewVISIBLEViewGONEGet) {
							dirtyFlags |= 0x4000L;
					}
					else {
							dirtyFlags |= 0x2000L;
					}
				}
				// read BooleansgetFreemiumAvailableView.VISIBLE : View.GONE
				viewModelBooleansgetFreemiumAvailableViewVISIBLEViewGONEGet1 = ((viewModelBooleansgetFreemiumAvailableViewVISIBLEViewGONEGet) ? (0) : (8));
			}
		}
		// Views are updated only for sections that ran, so each visibility value used here was
		// computed in this pass; a view whose section did not run keeps its earlier state.
		if ((dirtyFlags & 0x604L) != 0) {

			this.alarmSystemMenuItem.setVisibility(viewModelBooleansgetSecurityEnabledViewVISIBLEViewGONEGet1);
		}
		if ((dirtyFlags & 0x601L) != 0) {

			this.heatingMenuItem.setVisibility(viewModelBooleansgetHeatingEnabledViewVISIBLEViewGONEGet1);
		}
		if ((dirtyFlags & 0x640L) != 0) {

			this.houseSitterMenuItem.setVisibility(viewModelBooleansgetHouseSitterEnabledViewVISIBLEViewGONEGet1);
		}
		if ((dirtyFlags & 0x680L) != 0) {

			this.mTitleView.setVisibility(viewModelBooleansgetHeatingVisibleViewVISIBLEViewGONEGet1);
			this.mDivider.setVisibility(viewModelBooleansgetHeatingVisibleViewVISIBLEViewGONEGet1);
		}
		if ((dirtyFlags & 0x608L) != 0) {

			this.plugwiseItem.setVisibility(viewModelBooleansgetThermalAvailableViewVISIBLEViewGONEGet1);
		}
		if ((dirtyFlags & 0x610L) != 0) {

			this.smappeeMenuItem.setVisibility(viewModelBooleansgetSmappeeAvailableViewVISIBLEViewGONEGet1);
		}
		if ((dirtyFlags & 0x620L) != 0) {

			this.toTelekomLoginButton.setVisibility(viewModelBooleansgetFederationPendingViewVISIBLEViewGONEGet1);
		}
		if ((dirtyFlags & 0x602L) != 0) {

			// TextViewBindingAdapter.setText is the data-binding text adapter; here it writes the
			// upgrade link value, possibly null, as the button's label.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeFreemiumButton, viewModelUpgradeLinkGet1);
		}
		if ((dirtyFlags & 0x700L) != 0) {

			this.upgradeFreemiumButton.setVisibility(viewModelBooleansgetFreemiumAvailableViewVISIBLEViewGONEGet1);
		}
	}
	/* flag mapping
		flag 9 (0x200L): viewModel
		flag 10 (0x400L): null
		flag 11 (0x800L): viewModel.getHeatingEnabled().get() ? View.VISIBLE : View.GONE
		flag 12 (0x1000L): viewModel.getHeatingEnabled().get() ? View.VISIBLE : View.GONE
		flag 13 (0x2000L): viewModel.getFreemiumAvailable().get() ? View.VISIBLE : View.GONE
		flag 14 (0x4000L): viewModel.getFreemiumAvailable().get() ? View.VISIBLE : View.GONE
		flag 15 (0x8000L): viewModel.getHouseSitterEnabled().get() ? View.VISIBLE : View.GONE
		flag 16 (0x10000L): viewModel.getHouseSitterEnabled().get() ? View.VISIBLE : View.GONE
		flag 17 (0x20000L): viewModel.getHeatingVisible().get() ? View.VISIBLE : View.GONE
		flag 18 (0x40000L): viewModel.getHeatingVisible().get() ? View.VISIBLE : View.GONE
		flag 19 (0x80000L): viewModel.getSecurityEnabled().get() ? View.VISIBLE : View.GONE
		flag 20 (0x100000L): viewModel.getSecurityEnabled().get() ? View.VISIBLE : View.GONE
		flag 21 (0x200000L): viewModel.getSmappeeAvailable().get() ? View.VISIBLE : View.GONE
		flag 22 (0x400000L): viewModel.getSmappeeAvailable().get() ? View.VISIBLE : View.GONE
		flag 23 (0x800000L): viewModel.getThermalAvailable().get() ? View.VISIBLE : View.GONE
		flag 24 (0x1000000L): viewModel.getThermalAvailable().get() ? View.VISIBLE : View.GONE
		flag 25 (0x2000000L): viewModel.getFederationPending().get() ? View.VISIBLE : View.GONE
		flag 26 (0x4000000L): viewModel.getFederationPending().get() ? View.VISIBLE : View.GONE
	flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (8 == variableId) {
            // A variable that is not a ThermalControlViewModel throws ClassCastException; null
            // passes through to setViewModel.
            setViewModel((ThermalControlViewModel) variable);
        } else {
            // false tells the caller this layout has no variable with that id.
            return false;
        }
        return true;
    }
}
