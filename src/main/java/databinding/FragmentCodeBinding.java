/*
 * Holds typed references to the eleven views of the code screen, found once so callers need no
 * lookups of their own. Either inflate overload builds the layout and hands its root to bind, and
 * bind can also wrap a root that was inflated elsewhere. bind resolves every view through
 * required, which throws as soon as one is absent, so a returned binding never has a null field.
 * The fields are final and set only by the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welvotra.sdks.smartvoicekitwidgets.Layouts;
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds;
import com.welvotra.sdks.smartvoicekitwidgets.conversation.entry.EntryConversationView;

/**
 * The code screen (fragment_code): the entry as the conversation shows it, its skill, answer type and device, the raw
 * request, response and card, and a copy button for each of the three.
 */
public final class FragmentCodeBinding implements ViewBinding {
    /**
     * Root that bind received; getRoot returns it unchanged.
     */
    private final View rootView;

    public final EntryConversationView conversationView;
    public final TextView tvSkill;
    public final TextView tvAnswerType;
    public final TextView tvDeviceName;
    public final TextView tvDeviceId;
    public final TextView tvRequest;
    public final TextView tvResponse;
    public final TextView tvCard;
    public final Button btnCopyRequest;
    public final Button btnCopyResponse;
    public final Button btnCopyCard;

    private FragmentCodeBinding(View rootView, EntryConversationView conversationView, TextView tvSkill, TextView tvAnswerType, TextView tvDeviceName, TextView tvDeviceId, TextView tvRequest, TextView tvResponse, TextView tvCard, Button btnCopyRequest, Button btnCopyResponse, Button btnCopyCard) {
        this.rootView = rootView;
        this.conversationView = conversationView;
        this.tvSkill = tvSkill;
        this.tvAnswerType = tvAnswerType;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceId = tvDeviceId;
        this.tvRequest = tvRequest;
        this.tvResponse = tvResponse;
        this.tvCard = tvCard;
        this.btnCopyRequest = btnCopyRequest;
        this.btnCopyResponse = btnCopyResponse;
        this.btnCopyCard = btnCopyCard;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached.
     */
    public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false and attaching is done by addView below; passing
        // parent still lets the inflater build layout params for the root. With attachToParent
        // true the parent must not be null.
        View root = inflater.inflate(Layouts.fragment_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCodeBinding bind(@NonNull View rootView) {
        // The views are looked up in argument order, so when several are missing the exception
        // names the first one, conversationView before tvSkill and so on.
        return new FragmentCodeBinding(rootView,
                required(rootView, ViewIds.conversationView),
                required(rootView, ViewIds.tvSkill),
                required(rootView, ViewIds.tvAnswerType),
                required(rootView, ViewIds.tvDeviceName),
                required(rootView, ViewIds.tvDeviceId),
                required(rootView, ViewIds.tvRequest),
                required(rootView, ViewIds.tvResponse),
                required(rootView, ViewIds.tvCard),
                required(rootView, ViewIds.btnCopyRequest),
                required(rootView, ViewIds.btnCopyResponse),
                required(rootView, ViewIds.btnCopyCard));
    }

    /**
     * T is inferred from the constructor parameter each call feeds, so a view found under the id
     * but of another class fails with a ClassCastException at the call, not here. findViewById
     * checks rootView itself and then its descendants.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
