/*
 * Reuses HomeFragment's screen for Tizen watch faces by writing "tizen" into the shared os value
 * before the parent builds the view.
 */
package mj.watchfacecoupon.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mj.watchfacecoupon.controller.GlobalVariables;
import mj.watchfacecoupon.ui.home.HomeFragment;

public class GalleryFragment extends HomeFragment {
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Written before delegating, so the value is already in place while the parent creates its
        // view.
        GlobalVariables.getInstance().os = "tizen";


        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
