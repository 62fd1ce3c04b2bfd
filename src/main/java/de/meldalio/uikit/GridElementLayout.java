/*
 * Grid tile that inflates its bound layout into itself and shows two text lines plus a shared slot
 * holding an icon, a loading indicator or a circular progress bar. The show methods switch that
 * slot by making one of the three children visible and the other two GONE, and setImage switches
 * it to the icon by itself. Every constructor runs initializeViews first, so the binding exists
 * before any setter runs.
 */
package de.meldalio.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.resources.ColorIds;

import de.meldalio.smarthomeb2c.databinding.GridElementLayoutBinding;

import java.util.Locale;

public class GridElementLayout extends ConstraintLayout {

    /**
     * Filled once by initializeViews; every public method reaches its child views through it.
     */
    private GridElementLayoutBinding viewBinding;


    public GridElementLayout(Context context) {
        super(context);
        initializeViews(context);
    }

    public GridElementLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public GridElementLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this
     * ConstraintLayout; the progress color is then applied to the inflated bar.
     */
    private void initializeViews(Context context) {
        int gradientColor = ContextCompat.getColor(getContext(), ColorIds.progressPrimary);
        viewBinding = GridElementLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        viewBinding.progressView.setPrimaryProgressColor(gradientColor);
    }

    public void setCircularProgressValue(float maxProgress, float currentProgress) {
        // The bar is set from currentProgress, without animation; currentProgress also drives
        // the label text.
        viewBinding.progressView.setMax(maxProgress);
        viewBinding.progressView.setProgress(currentProgress,false);
        // The cast truncates: 42.7 is shown as "42%", and the doubled percent sign prints a
        // literal %.
        String percentValue = String.format(Locale.getDefault(), "%1$d%%", (int) currentProgress);
        viewBinding.messageText.setText(percentValue);
    }

    public void setDescription(final String description) {
        viewBinding.titleText.setText(description);
    }

    public void setImage(final int imageResId) {
        viewBinding.icon.setImageResource(imageResId);
        showImage();
    }

    /**
     * Values are pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants; reassigning the
     * params makes the icon lay out again.
     */
    public void setImageSize(final int height, final int width) {
        ViewGroup.LayoutParams imageLayoutParams = viewBinding.icon.getLayoutParams();
        imageLayoutParams.height  = height;
        imageLayoutParams.width = width;
        viewBinding.icon.setLayoutParams(imageLayoutParams);
    }

    public void setImageTint(final int colorResId) {
        viewBinding.icon.setColorFilter(colorResId);
    }

    public void setTitle(final String title) {
        viewBinding.footerText.setText(title);
    }

    public void showImage() {
        viewBinding.preloader.setVisibility(GONE);
        viewBinding.progressView.setVisibility(GONE);
        viewBinding.icon.setVisibility(VISIBLE);
    }

    public void showLoader() {
        viewBinding.icon.setVisibility(GONE);
        viewBinding.progressView.setVisibility(GONE);
        viewBinding.preloader.setVisibility(VISIBLE);
    }

    public void showProgress() {
        viewBinding.icon.setVisibility(GONE);
        viewBinding.preloader.setVisibility(GONE);
        viewBinding.progressView.setVisibility(VISIBLE);
    }
}
