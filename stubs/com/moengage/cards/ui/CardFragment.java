// Stand-in for the MoEngage cards SDK's inbox screen (no registry serves it): the real one lists the cards that
// the MoEngage server sent. The stand-in has no server, so the inbox it shows is empty.
package com.moengage.cards.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class CardFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
