/*
 * Static helper that assigns a RoomDetailsView directly to LorneViaControlFragment's
 * package-private field, without any null check.
 */
package de.meldalio.smarthomeb2c.heating.view;

import app.heating2.RoomDetailsView;

import dagger.MembersInjector;

/**
 * Sets only the presenter field on LorneViaControlFragment.
 */
public final class LorneViaControlMembersInjector {
    public static void injectPresenter(LorneViaControlFragment instance, RoomDetailsView presenter) {
        instance.presenter = presenter;
    }
}
