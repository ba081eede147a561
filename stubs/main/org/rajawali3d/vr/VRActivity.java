package org.rajawali3d.vr;

import com.google.vrtoolkit.cardboard.CardboardActivity;

/**
 * Stand-in for the activity of Rajawali's VR add-on (served by no registry here): a Cardboard
 * activity.
 */
public class VRActivity extends CardboardActivity {
}
