/*
 * Binds the grid_watchface_view layout, a ConstraintLayout root holding one RecyclerView,
 * allwatchfaceview. inflate creates the tree without attaching it, adds it to parent only on
 * request, then calls bind. bind returns the pair or throws with the missing ID's resource name.
 */
package mj.watchfacecoupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mj.watchfacecoupon.R;

public final class GridWatchfaceViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView allwatchfaceview;

    private GridWatchfaceViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView allwatchfaceview) {
        this.rootView = rootView;
        this.allwatchfaceview = allwatchfaceview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridWatchfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridWatchfaceViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root rather than parent,
        // which bind needs as its starting point.
        View root = inflater.inflate(R.layout.grid_watchface_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridWatchfaceViewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.allwatchfaceview;
            // Assigning to RecyclerView inserts a cast, so a view of another class under this ID
            // throws ClassCastException instead of reaching the break.
            RecyclerView allwatchfaceview = ViewBindings.findChildViewById(rootView, id);
            if (allwatchfaceview == null) {
                break missingId;
            }

            return new GridWatchfaceViewBinding((ConstraintLayout) rootView, allwatchfaceview);
        }
        // Runs only after the break, with id still R.id.allwatchfaceview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
