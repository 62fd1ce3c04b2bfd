package de.meldalio.smarthomeb2c.activation.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.android.support.AndroidSupportInjection;
import resources.R;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;

/**
 * Account registration step of the gateway activation. It is opened with the external user
 * profile id and the activation code the activation deep link carries; the registration form
 * reads them from its arguments.
 */
public final class AccountRegistrationFragment extends BaseFragment {

    public static final String TAG = AccountRegistrationFragment.class.getSimpleName();

    private static final String ARG_USER_ID = "external_user_profile_id";
    private static final String ARG_TOKEN = "activation_code";

    public static AccountRegistrationFragment newInstance(final String userId, final String token) {
        final AccountRegistrationFragment fragment = new AccountRegistrationFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_TOKEN, token);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_registration, container, false);
    }

    String getUserId() {
        return getArguments() != null ? getArguments().getString(ARG_USER_ID) : null;
    }

    String getToken() {
        return getArguments() != null ? getArguments().getString(ARG_TOKEN) : null;
    }
}
