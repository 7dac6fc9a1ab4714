/*
 * Binds the fragment_gallery layout, whose ConstraintLayout root has one required TextView child,
 * text_gallery. inflate builds the tree and passes its root to bind, which either returns the pair
 * or throws naming the missing ID.
 */
package mj.watchfacecoupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mj.watchfacecoupon.R;

public final class FragmentGalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textGallery;

    private FragmentGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textGallery) {
        this.rootView = rootView;
        this.textGallery = textGallery;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached, so its XML layout parameters are not applied
        // until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGalleryBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // The block is left by break only when the lookup fails; success returns from inside it.
        missingId: {
            id = R.id.text_gallery;
            TextView textGallery = ViewBindings.findChildViewById(rootView, id);
            if (textGallery == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a ConstraintLayout.
            return new FragmentGalleryBinding((ConstraintLayout) rootView, textGallery);
        }
        // getResourceName turns the saved integer into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
