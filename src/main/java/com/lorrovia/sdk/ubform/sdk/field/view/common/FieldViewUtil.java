/*
 * Recolours an EditText's text cursor and selection handles by reading and writing private
 * TextView and editor fields through reflection. setCursorDrawableColor tints two copies of the
 * cursor drawable and installs them, then calls colorHandles to tint the left, right and centre
 * handles. Each method catches its own failures and prints them, so where these fields are missing
 * or differ the view keeps its default look.
 */
package com.lorrovia.sdk.ubform.sdk.field.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

public class FieldViewUtil {

    private static void colorHandles(Context context, TextView clickedTextView, int color) {
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");

            if (!editorField.isAccessible()) {
                editorField.setAccessible(true);
            }

            Object editorObj = editorField.get(clickedTextView);
            Class<?> editorClass = editorObj.getClass();

            // The two arrays are parallel: index i pairs a handle field on the editor with the
            // resource-id field on TextView that supplies it.
            String[] handleNames = {"mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter"};
            String[] resNames = {"mTextSelectHandleLeftRes", "mTextSelectHandleRightRes", "mTextSelectHandleRes"};

            for (int i = 0; i < handleNames.length; i++) {
                Field handleField = editorClass.getDeclaredField(handleNames[i]);

                if (!handleField.isAccessible()) {
                    handleField.setAccessible(true);
                }

                Drawable handleDrawable = (Drawable) handleField.get(editorObj);

                // A handle the editor has not built yet is null, so its drawable is loaded from
                // the resource id TextView stores for it.
                if (handleDrawable == null) {
                    Field resField = TextView.class
                        .getDeclaredField(resNames[i]);

                    if (!resField.isAccessible()) {
                        resField.setAccessible(true);
                    }

                    int resId = resField.getInt(clickedTextView);
                    handleDrawable = ContextCompat.getDrawable(context, resId);
                }

                if (handleDrawable != null) {
                    // mutate gives this drawable state of its own, so the colour filter does not
                    // tint other views that share the same resource.
                    Drawable drawable = handleDrawable.mutate();
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    handleField.set(editorObj, drawable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * NewApi is suppressed because Context.getDrawable(int) needs API level 21.
     */
    @SuppressLint("NewApi")
    public static void setCursorDrawableColor(Context context, EditText clickedTextView, int color) {
        try {
            Field mCursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableResField.setAccessible(true);
            int mCursorDrawableRes = mCursorDrawableResField.getInt(clickedTextView);

            Field mEditorField = TextView.class.getDeclaredField("mEditor");
            mEditorField.setAccessible(true);
            Object mEditor = mEditorField.get(clickedTextView);
            Field cursorDrawable = mEditor.getClass().getDeclaredField("mCursorDrawable");
            cursorDrawable.setAccessible(true);

            // The editor's mCursorDrawable field takes a two-element array, so each slot gets its
            // own tinted drawable.
            Drawable[] drawables = new Drawable[]{clickedTextView.getContext().getDrawable(mCursorDrawableRes), clickedTextView.getContext().getDrawable(mCursorDrawableRes)};
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);

            cursorDrawable.set(mEditor, drawables);
            // Handles are coloured only when every cursor step above has succeeded; a throw there
            // skips this call.
            colorHandles(context, clickedTextView, color);

        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }
}
