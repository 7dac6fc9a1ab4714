/*
 * Binds the fragment_home layout, a ConstraintLayout root, to 27 typed child views: sixteen
 * LinearLayouts, seven MaterialRippleLayouts, two ViewLoadingDotsBounce views and two TextViews.
 * inflate builds the tree without attaching it, optionally adds it to a parent, and passes the
 * root to bind. bind looks each ID up in one fixed sequence, stops at the first absent one and
 * throws with that ID's resource name. Only when all 27 are present does it call the private
 * constructor, so a returned binding's fields need no null checks.
 */
package mj.watchfacecoupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import mj.watchfacecoupon.R;
import mj.watchfacecoupon.ui.ViewLoadingDotsBounce;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and assigned once by the constructor from a view bind has already
     * found, so none is ever null on a returned binding.
     */
    @NonNull
    public final LinearLayout available;

    @NonNull
    public final LinearLayout availablewearos;

    @NonNull
    public final LinearLayout discount;

    @NonNull
    public final LinearLayout featured;

    @NonNull
    public final LinearLayout freewatchface;

    /**
     * Typed with the app's ViewLoadingDotsBounce class, so bind needs the view under this ID to be
     * an instance of it, not just any View.
     */
    @NonNull
    public final ViewLoadingDotsBounce loadingBounce;

    @NonNull
    public final ViewLoadingDotsBounce loadingBounceDiscount;

    /**
     * This and the next six fields share the MaterialRippleLayout type from the ripple library
     * imported above.
     */
    @NonNull
    public final MaterialRippleLayout moreavailable;

    @NonNull
    public final MaterialRippleLayout moreavailableWearOS;

    @NonNull
    public final MaterialRippleLayout morediscount;

    @NonNull
    public final MaterialRippleLayout morefree;

    @NonNull
    public final MaterialRippleLayout morenew;

    @NonNull
    public final MaterialRippleLayout moretop1month;

    @NonNull
    public final MaterialRippleLayout moretop1week;

    @NonNull
    public final LinearLayout newrelease;

    /**
     * This field and the seven after it are all LinearLayouts, so the compiler would not catch
     * them being mixed up in the constructor call.
     */
    @NonNull
    public final LinearLayout progressAvailable;

    @NonNull
    public final LinearLayout progressAvailableWearOS;

    @NonNull
    public final LinearLayout progressDiscount;

    @NonNull
    public final LinearLayout progressFeatured;

    @NonNull
    public final LinearLayout progressFree;

    @NonNull
    public final LinearLayout progressNewRelease;

    @NonNull
    public final LinearLayout progressTop1Month;

    @NonNull
    public final LinearLayout progressTop1Week;

    /**
     * textavailable and textavailableWearOS are the two TextView children; bind checks them after
     * all eight progress lookups.
     */
    @NonNull
    public final TextView textavailable;

    @NonNull
    public final TextView textavailableWearOS;

    @NonNull
    public final LinearLayout top1month;

    @NonNull
    public final LinearLayout top1week;

    /**
     * Private, so bind is the only way to build an instance. It receives all 27 views by position,
     * in the same order they are declared and looked up.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout available,
            @NonNull LinearLayout availablewearos, @NonNull LinearLayout discount, @NonNull LinearLayout featured,
            @NonNull LinearLayout freewatchface, @NonNull ViewLoadingDotsBounce loadingBounce,
            @NonNull ViewLoadingDotsBounce loadingBounceDiscount,
            @NonNull MaterialRippleLayout moreavailable,
            @NonNull MaterialRippleLayout moreavailableWearOS, @NonNull MaterialRippleLayout morediscount,
            @NonNull MaterialRippleLayout morefree, @NonNull MaterialRippleLayout morenew,
            @NonNull MaterialRippleLayout moretop1month, @NonNull MaterialRippleLayout moretop1week,
            @NonNull LinearLayout newrelease, @NonNull LinearLayout progressAvailable,
            @NonNull LinearLayout progressAvailableWearOS, @NonNull LinearLayout progressDiscount,
            @NonNull LinearLayout progressFeatured, @NonNull LinearLayout progressFree,
            @NonNull LinearLayout progressNewRelease, @NonNull LinearLayout progressTop1Month,
            @NonNull LinearLayout progressTop1Week, @NonNull TextView textavailable,
            @NonNull TextView textavailableWearOS, @NonNull LinearLayout top1month,
            @NonNull LinearLayout top1week) {
        // Plain field copies with no checks; the non-null guarantee comes entirely from bind.
        this.rootView = rootView;
        this.available = available;
        this.availablewearos = availablewearos;
        this.discount = discount;
        this.featured = featured;
        this.freewatchface = freewatchface;
        this.loadingBounce = loadingBounce;
        this.loadingBounceDiscount = loadingBounceDiscount;
        this.moreavailable = moreavailable;
        this.moreavailableWearOS = moreavailableWearOS;
        this.morediscount = morediscount;
        this.morefree = morefree;
        this.morenew = morenew;
        this.moretop1month = moretop1month;
        this.moretop1week = moretop1week;
        this.newrelease = newrelease;
        this.progressAvailable = progressAvailable;
        this.progressAvailableWearOS = progressAvailableWearOS;
        this.progressDiscount = progressDiscount;
        this.progressFeatured = progressFeatured;
        this.progressFree = progressFree;
        this.progressNewRelease = progressNewRelease;
        this.progressTop1Month = progressTop1Month;
        this.progressTop1Week = progressTop1Week;
        this.textavailable = textavailable;
        this.textavailableWearOS = textavailableWearOS;
        this.top1month = top1month;
        this.top1week = top1week;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attachment leaves the root detached. Its XML layout parameters are
        // not turned into LayoutParams until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent. attachToParent then decides whether the root is added.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Adding happens before bind, so a missing child still throws after the root is
            // already in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // Labeled block: any failed lookup breaks to the lines after it, while success returns
        // from inside. The exception path therefore runs only when some ID was not found.
        missingId: {
            // Lookups follow a fixed order that mirrors the field declarations; with several IDs
            // missing, only the earliest in this order is reported.
            id = R.id.available;
            LinearLayout available = ViewBindings.findChildViewById(rootView, id);
            if (available == null) {
                break missingId;
            }

            id = R.id.availablewearos;
            LinearLayout availablewearos = ViewBindings.findChildViewById(rootView, id);
            if (availablewearos == null) {
                break missingId;
            }

            id = R.id.discount;
            LinearLayout discount = ViewBindings.findChildViewById(rootView, id);
            if (discount == null) {
                break missingId;
            }

            id = R.id.featured;
            LinearLayout featured = ViewBindings.findChildViewById(rootView, id);
            if (featured == null) {
                break missingId;
            }

            id = R.id.freewatchface;
            LinearLayout freewatchface = ViewBindings.findChildViewById(rootView, id);
            if (freewatchface == null) {
                break missingId;
            }

            // Assigning the result to a ViewLoadingDotsBounce inserts a cast, so a view of another
            // class under this ID throws ClassCastException rather than breaking out.
            id = R.id.loading_bounce;
            ViewLoadingDotsBounce loadingBounce = ViewBindings.findChildViewById(rootView, id);
            if (loadingBounce == null) {
                break missingId;
            }

            id = R.id.loading_bounce_discount;
            ViewLoadingDotsBounce loadingBounceDiscount = ViewBindings.findChildViewById(rootView, id);
            if (loadingBounceDiscount == null) {
                break missingId;
            }

            // Each MaterialRippleLayout lookup likewise fails with ClassCastException, not the
            // missing-view exception, if its ID names a different view type.
            id = R.id.moreavailable;
            MaterialRippleLayout moreavailable = ViewBindings.findChildViewById(rootView, id);
            if (moreavailable == null) {
                break missingId;
            }

            id = R.id.moreavailableWearOS;
            MaterialRippleLayout moreavailableWearOS = ViewBindings.findChildViewById(rootView, id);
            if (moreavailableWearOS == null) {
                break missingId;
            }

            id = R.id.morediscount;
            MaterialRippleLayout morediscount = ViewBindings.findChildViewById(rootView, id);
            if (morediscount == null) {
                break missingId;
            }

            id = R.id.morefree;
            MaterialRippleLayout morefree = ViewBindings.findChildViewById(rootView, id);
            if (morefree == null) {
                break missingId;
            }

            id = R.id.morenew;
            MaterialRippleLayout morenew = ViewBindings.findChildViewById(rootView, id);
            if (morenew == null) {
                break missingId;
            }

            id = R.id.moretop1month;
            MaterialRippleLayout moretop1month = ViewBindings.findChildViewById(rootView, id);
            if (moretop1month == null) {
                break missingId;
            }

            id = R.id.moretop1week;
            MaterialRippleLayout moretop1week = ViewBindings.findChildViewById(rootView, id);
            if (moretop1week == null) {
                break missingId;
            }

            id = R.id.newrelease;
            LinearLayout newrelease = ViewBindings.findChildViewById(rootView, id);
            if (newrelease == null) {
                break missingId;
            }

            // Worked case: if all fifteen lookups above succeed but progressAvailable is absent,
            // id equals R.id.progressAvailable at the break and the message names that ID. The
            // remaining eleven lookups never run.
            id = R.id.progressAvailable;
            LinearLayout progressAvailable = ViewBindings.findChildViewById(rootView, id);
            if (progressAvailable == null) {
                break missingId;
            }

            id = R.id.progressAvailableWearOS;
            LinearLayout progressAvailableWearOS = ViewBindings.findChildViewById(rootView, id);
            if (progressAvailableWearOS == null) {
                break missingId;
            }

            id = R.id.progressDiscount;
            LinearLayout progressDiscount = ViewBindings.findChildViewById(rootView, id);
            if (progressDiscount == null) {
                break missingId;
            }

            id = R.id.progressFeatured;
            LinearLayout progressFeatured = ViewBindings.findChildViewById(rootView, id);
            if (progressFeatured == null) {
                break missingId;
            }

            id = R.id.progressFree;
            LinearLayout progressFree = ViewBindings.findChildViewById(rootView, id);
            if (progressFree == null) {
                break missingId;
            }

            id = R.id.progressNewRelease;
            LinearLayout progressNewRelease = ViewBindings.findChildViewById(rootView, id);
            if (progressNewRelease == null) {
                break missingId;
            }

            id = R.id.progressTop1Month;
            LinearLayout progressTop1Month = ViewBindings.findChildViewById(rootView, id);
            if (progressTop1Month == null) {
                break missingId;
            }

            id = R.id.progressTop1Week;
            LinearLayout progressTop1Week = ViewBindings.findChildViewById(rootView, id);
            if (progressTop1Week == null) {
                break missingId;
            }

            // Found views are held only in locals until the end, so a failure part way through
            // builds no binding and leaves no partial object behind.
            id = R.id.textavailable;
            TextView textavailable = ViewBindings.findChildViewById(rootView, id);
            if (textavailable == null) {
                break missingId;
            }

            id = R.id.textavailableWearOS;
            TextView textavailableWearOS = ViewBindings.findChildViewById(rootView, id);
            if (textavailableWearOS == null) {
                break missingId;
            }

            id = R.id.top1month;
            LinearLayout top1month = ViewBindings.findChildViewById(rootView, id);
            if (top1month == null) {
                break missingId;
            }

            // This is the last lookup; passing it means all 27 children were found under rootView.
            id = R.id.top1week;
            LinearLayout top1week = ViewBindings.findChildViewById(rootView, id);
            if (top1week == null) {
                break missingId;
            }

            // Arguments are matched by position, and with sixteen LinearLayouts among them a swap
            // would compile yet assign views to the wrong fields. The ConstraintLayout cast throws
            // ClassCastException if the layout root is some other type.
            return new FragmentHomeBinding((ConstraintLayout) rootView, available, availablewearos, discount,
                    featured, freewatchface, loadingBounce, loadingBounceDiscount, moreavailable,
                    moreavailableWearOS, morediscount, morefree, morenew, moretop1month, moretop1week,
                    newrelease, progressAvailable, progressAvailableWearOS, progressDiscount, progressFeatured,
                    progressFree, progressNewRelease, progressTop1Month, progressTop1Week, textavailable,
                    textavailableWearOS, top1month, top1week);
        }
        // Reached only after a break; getResourceName turns the saved integer into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name, for example ending in
        // id/top1week when only the last lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
