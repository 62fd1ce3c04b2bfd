package de.meldalio.smarthomeb2c.commons.view.hue;

import resources.StringIds;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class SuggestedColorsLayout extends ColorSelectionLayout
{
    public SuggestedColorsLayout(Context context)
    {
        super(context);
    }

    public SuggestedColorsLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SuggestedColorsLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Rotates hue by the given degrees and scales brightness by a percentage. Example: hue 350
     * plus 10 gives 0; brightness 0.8 with -10 gives 0.72.
     */
    private int applyFilter(int hue, int brightness, int color)
    {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Java's remainder keeps the sign, so a negative hue is wrapped back into range, e.g. 5
        // minus 10 gives 355.
        float newHue = ((hsv[0] + hue) % 360 + 360) % 360;
        // CHECKSTYLE:OFF - No Magic numbers
        float newBrightness = hsv[2] + (hsv[2] * brightness / 100);
        // CHECKSTYLE:ON - No Magic numbers
        hsv[0] = newHue;
        hsv[2] = newBrightness;

        return Color.HSVToColor(hsv);
    }

    @Override
    protected void initView()
    {
        super.initView();
        // Overrides the default view label
        layoutLabel.setText(StringIds.suggestedColorsLabel);
    }

    /**
     * Fills the five views with nearby hues (plus and minus 10 degrees), a 10% darker shade, the
     * complement (180) and a near-complement (165).
     */
    public void setTargetColor(int targetColor)
    {
        // CHECKSTYLE:OFF - No Magic numbers
        HueColorView colorView = colorViews.get(0);
        colorView.setColor(applyFilter(10, 0, targetColor));

        HueColorView colorView2 = colorViews.get(1);
        colorView2.setColor(applyFilter(-10, 0, targetColor));

        HueColorView colorView3 = colorViews.get(2);
        colorView3.setColor(applyFilter(0, -10, targetColor));

        HueColorView colorView4 = colorViews.get(3);
        colorView4.setColor(applyFilter(180, 0, targetColor));

        HueColorView colorView5 = colorViews.get(4);
        colorView5.setColor(applyFilter(165, 0, targetColor));
        // CHECKSTYLE:ON - No Magic numbers
    }

}
