/*
 * Wraps a layout whose root is a single TextView, with no child lookups. inflate creates it
 * unattached, attaches it on request and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class SimpleTextBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private SimpleTextBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  public static SimpleTextBinding bind(View view) {
    // The only check is for null; a root that is not a TextView fails the cast with
    // ClassCastException. The same view fills both rootView and text.
    if(view == null) {
      throw new NullPointerException("rootView");
    }
    return new SimpleTextBinding(((TextView)view), ((TextView)view));
  }

  public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.simple_text, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }
    return SimpleTextBinding.bind(view);
  }

  @Override  // androidx.viewbinding.ViewBinding
  public TextView getRoot() {
    return this.rootView;
  }
}
