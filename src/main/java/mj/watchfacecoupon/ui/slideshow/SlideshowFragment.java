/*
 * Reuses HomeFragment's screen for Wear OS watch faces by writing "wearos" into the shared os
 * value before the parent builds the view.
 */
package mj.watchfacecoupon.ui.slideshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mj.watchfacecoupon.controller.GlobalVariables;
import mj.watchfacecoupon.ui.home.HomeFragment;

public class SlideshowFragment extends HomeFragment {
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Written before delegating, so the value is already in place while the parent creates its
        // view.
        GlobalVariables.getInstance().os = "wearos";


        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
