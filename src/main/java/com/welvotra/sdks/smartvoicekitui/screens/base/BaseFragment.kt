/*
 * Base fragment that applies the SDK theme style to its context before super.onCreate, runs
 * ThemeApplier on the host activity, binds autoDisposable to its lifecycle and calls onStopCleanup
 * after every onStop.
 */
package com.welvotra.sdks.smartvoicekitui.screens.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.rx.AutoDisposable
import com.welvotra.sdks.smartvoicekitcommons.utils.PreferenceStore
import theming.ThemeApplier

abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
  protected val themeApplier = ThemeApplier
  protected val autoDisposable = AutoDisposable()
  private val prefs by lazy {
    // context!! throws if prefs is first read while the fragment is detached.
    PreferenceStore.get(context!!)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // When context is null the style is skipped.
    context?.theme?.applyStyle(SdkConfig.themeResId(), true)
    super.onCreate(savedInstanceState)
    themeApplier.applyTo(requireActivity())
    autoDisposable.bind(lifecycle)
  }

  override fun onStop() {
    super.onStop()
    onStopCleanup()
  }

  abstract fun onStopCleanup()
}
