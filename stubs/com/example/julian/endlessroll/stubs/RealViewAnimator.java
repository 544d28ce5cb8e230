package com.example.julian.endlessroll.stubs;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Part of the host stand-in: Robolectric's own ViewAnimator shadow keeps a displayed child that a
 * phone would not (adding the first child shows index 1), so this shadow, named in
 * robolectric.properties, lets the real ViewAnimator code run instead.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
