/*
 * Binds the card_watchface layout, whose root is a MaterialRippleLayout, to eight typed child
 * views: three ImageViews and five TextViews. inflate creates the tree and delegates to bind,
 * which looks each child up by ID in a fixed order. The holder is built only when all eight are
 * found; the first absent ID in that order ends the search and is named in a NullPointerException.
 */
package mj.watchfacecoupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import mj.watchfacecoupon.R;

public final class CardWatchfaceBinding implements ViewBinding {
    @NonNull
    private final MaterialRippleLayout rootView;

    @NonNull
    public final ImageView diskon;

    @NonNull
    public final TextView diskonText;

    @NonNull
    public final ImageView iconos;

    @NonNull
    public final ImageView imageWatchface;

    @NonNull
    public final TextView osname;

    @NonNull
    public final TextView watchfaceDev;

    @NonNull
    public final TextView watchfaceDiscount;

    @NonNull
    public final TextView watchfaceName;

    /**
     * Private, so each instance comes from bind with all eight views non-null.
     */
    private CardWatchfaceBinding(@NonNull MaterialRippleLayout rootView, @NonNull ImageView diskon,
            @NonNull TextView diskonText, @NonNull ImageView iconos, @NonNull ImageView imageWatchface,
            @NonNull TextView osname, @NonNull TextView watchfaceDev, @NonNull TextView watchfaceDiscount,
            @NonNull TextView watchfaceName) {
        this.rootView = rootView;
        this.diskon = diskon;
        this.diskonText = diskonText;
        this.iconos = iconos;
        this.imageWatchface = imageWatchface;
        this.osname = osname;
        this.watchfaceDev = watchfaceDev;
        this.watchfaceDiscount = watchfaceDiscount;
        this.watchfaceName = watchfaceName;
    }

    @Override
    @NonNull
    public MaterialRippleLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardWatchfaceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached and its XML layout parameters are not applied
        // until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardWatchfaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the card's own root rather than parent.
        // attachToParent then decides whether the root is added.
        View root = inflater.inflate(R.layout.card_watchface, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardWatchfaceBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // Labeled block: any failed lookup breaks out past it, while success returns from inside.
        // The exception code therefore runs only on a miss.
        missingId: {
            id = R.id.diskon;
            // Assigning to an ImageView inserts a cast, so a view of another class under this ID
            // throws ClassCastException instead of breaking out.
            ImageView diskon = ViewBindings.findChildViewById(rootView, id);
            if (diskon == null) {
                break missingId;
            }

            id = R.id.diskonText;
            TextView diskonText = ViewBindings.findChildViewById(rootView, id);
            if (diskonText == null) {
                break missingId;
            }

            id = R.id.iconos;
            ImageView iconos = ViewBindings.findChildViewById(rootView, id);
            if (iconos == null) {
                break missingId;
            }

            // Worked case: if diskon, diskonText and iconos are found but image_watchface is not,
            // id holds R.id.image_watchface at the break and the last four lookups are skipped.
            id = R.id.image_watchface;
            ImageView imageWatchface = ViewBindings.findChildViewById(rootView, id);
            if (imageWatchface == null) {
                break missingId;
            }

            id = R.id.osname;
            TextView osname = ViewBindings.findChildViewById(rootView, id);
            if (osname == null) {
                break missingId;
            }

            id = R.id.watchface_dev;
            TextView watchfaceDev = ViewBindings.findChildViewById(rootView, id);
            if (watchfaceDev == null) {
                break missingId;
            }

            id = R.id.watchface_discount;
            TextView watchfaceDiscount = ViewBindings.findChildViewById(rootView, id);
            if (watchfaceDiscount == null) {
                break missingId;
            }

            id = R.id.watchface_name;
            TextView watchfaceName = ViewBindings.findChildViewById(rootView, id);
            if (watchfaceName == null) {
                break missingId;
            }

            // Views are passed by position and five share the TextView type, so reordering them
            // would still compile yet fill the wrong fields. The cast fails if the root is not a
            // MaterialRippleLayout.
            return new CardWatchfaceBinding((MaterialRippleLayout) rootView, diskon, diskonText, iconos,
                    imageWatchface, osname, watchfaceDev, watchfaceDiscount, watchfaceName);
        }
        // getResourceName turns the saved integer into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
