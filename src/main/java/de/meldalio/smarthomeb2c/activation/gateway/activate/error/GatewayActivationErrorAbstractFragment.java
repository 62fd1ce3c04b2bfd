/*
 * Base screen for a failed gateway activation. It inflates a shared error layout and fills the
 * error detail's subtitle with text from the subclass. Once the activity exists, it sets the
 * toolbar title to the gateway activation title. Its error button ends the host activity with
 * result code 411. Subclasses only supply getSubtitle.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activate.error;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.uikit.GridElementDetail;
import de.meldalio.uikit.button.CustomButton;

public abstract class GatewayActivationErrorAbstractFragment extends BaseFragment {

  /**
   * Called from onViewCreated, after the fragment is attached, so subclasses can resolve string
   * resources here.
   */
  protected abstract String getSubtitle();

  private void showTitle(int title) {
    // The toolbar title lives in the activity's layout, not in this fragment's view, so it is
    // looked up through the activity.
    TextView textView = (TextView) getActivity().findViewById(ResourceIds.toolbarTitle);
    textView.setText(title);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    showTitle(ResourceIds2.gatewayActivationTitle);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(LayoutIds.fragment_gateway_activation_error, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    GridElementDetail elementDetail = (GridElementDetail) view.findViewById(ResourceIds.errorDetail);
    elementDetail.setSubTitleText(getSubtitle());

    CustomButton button = (CustomButton) view.findViewById(ResourceIds.errorButton);
    button.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The result is set before finish so the calling activity receives it; the web view
            // screen uses the same 411 when activation fails.
            fragmentActivity.setResult(411);
            fragmentActivity.finish();
          }
        }
    );
  }
}
