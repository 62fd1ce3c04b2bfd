/*
 * Base screen for the kit's activities. onCreate sets the SDK theme before super.onCreate, may
 * lock portrait, applies ThemeApplier and binds autoDisposable to the lifecycle. Each onResume
 * listens for RecreateEvent on the EventBus and restarts the activity without animation when one
 * arrives. Subclasses supply the toolbar, title view and title text for setupToolbar.
 */
package com.welvotra.sdks.smartvoicekitui.screens.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.rx.AutoDisposable
import com.welvotra.sdks.smartvoicekitcommons.rx.EventBus
import com.welvotra.sdks.smartvoicekitcommons.rx.RecreateEvent
import com.welvotra.sdks.smartvoicekitcommons.rx.addTo
import com.welvotra.sdks.smartvoicekitcommons.utils.PreferenceStore
import com.welvotra.sdks.smartvoicekitwidgets.BoolResources
import theming.ThemeApplier

abstract class BaseActivity : AppCompatActivity() {
  private val autoDisposable = AutoDisposable()
  private val prefs by lazy {
    PreferenceStore.get(applicationContext)
  }

  private val themeApplier = ThemeApplier

  /**
   * Gives [OpenSettingsAction] access to the private [openAppSettings].
   */
  fun openSettingsFromDialog() {
    openAppSettings()
  }

  private fun openAppSettings() {
    val intent = Intent().apply {
      action = ACTION_APPLICATION_DETAILS_SETTINGS
      // The package: scheme opens the details screen for this app's own package.
      data = Uri.parse("package:$packageName")
    }
    startActivity(intent)
  }

  @SuppressLint("SourceLockedOrientationActivity")
  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate so the theme is set before the window and views are created.
    applyTheme()
    super.onCreate(savedInstanceState)
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    // Portrait is forced only when the portraitOnly resource is true.
    if (resources.getBoolean(BoolResources.portraitOnly)) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    themeApplier.applyTo(this)
    autoDisposable.bind(lifecycle)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Returns true for every item, so items other than home count as handled and never reach
    // super.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return true
  }

  override fun onResume() {
    super.onResume()
    // A new subscription is made on every resume. The handler finishes this activity and starts it
    // again with its own intent. Zero transitions keep the swap from being animated.
    EventBus.bus.listen(RecreateEvent::class.java)
        .subscribe {
          finish()
          overridePendingTransition(0, 0)
          startActivity(intent)
          overridePendingTransition(0, 0)
        }
        .addTo(autoDisposable)
  }

  open fun applyTheme() {
    val config =  SdkConfig
    setTheme(config.themeResId())
  }

  /**
   * Needs toolbar and titleView to be resolvable. The action bar's own title is hidden, and
   * titleText is shown in titleView instead.
   */
  open fun setupToolbar() {
    setSupportActionBar(toolbar)
    toolbar.setNavigationOnClickListener {
      onBackPressed()
    }

    supportActionBar?.setDisplayHomeAsUpEnabled(false)
    supportActionBar?.setDisplayUseLogoEnabled(false)
    supportActionBar?.setHomeButtonEnabled(false)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.setTitle(null as CharSequence?)
    titleView.text = titleText
  }

  abstract val titleText: String

  abstract val titleView : TextView

  abstract val toolbar: Toolbar
}
