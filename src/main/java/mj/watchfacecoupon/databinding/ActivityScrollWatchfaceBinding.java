/*
 * Holds typed references to the views of the activity_scroll_watchface layout under a
 * ConstraintLayout root: an AdView, a RecyclerView, a LinearLayout called banner, a
 * ViewLoadingDotsBounce and a progress LinearLayout. An instance comes from either inflate
 * overload or from bind on an already inflated view. Both paths end in bind, which looks up each
 * view by id in a fixed order and returns only when all five are found.
 */
package mj.watchfacecoupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import mj.watchfacecoupon.R;
import mj.watchfacecoupon.ui.ViewLoadingDotsBounce;

public final class ActivityScrollWatchfaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five public fields are non-null for the life of the binding, because bind refuses to build
   * an instance with any of them missing.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final RecyclerView allwatchfaceview;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final ViewLoadingDotsBounce loadingBounce;

  @NonNull
  public final LinearLayout lytProgress;

  private ActivityScrollWatchfaceBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull RecyclerView allwatchfaceview, @NonNull LinearLayout banner,
      @NonNull ViewLoadingDotsBounce loadingBounce, @NonNull LinearLayout lytProgress) {
    this.rootView = rootView;
    this.adView = adView;
    this.allwatchfaceview = allwatchfaceview;
    this.banner = banner;
    this.loadingBounce = loadingBounce;
    this.lytProgress = lytProgress;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
      return rootView;
  }

  @NonNull
  public static ActivityScrollWatchfaceBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root's layout params are not derived from any container.
      return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScrollWatchfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached and then added by hand; attachToParent true with a null parent throws
      // from addView.
      View root = inflater.inflate(R.layout.activity_scroll_watchface, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
  }

  @NonNull
  public static ActivityScrollWatchfaceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the view that was not
    // found, skipping the later lookups.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.allwatchfaceview;
      RecyclerView allwatchfaceview = ViewBindings.findChildViewById(rootView, id);
      if (allwatchfaceview == null) {
        break missingId;
      }

      id = R.id.banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.loading_bounce;
      ViewLoadingDotsBounce loadingBounce = ViewBindings.findChildViewById(rootView, id);
      if (loadingBounce == null) {
        break missingId;
      }

      id = R.id.lyt_progress;
      LinearLayout lytProgress = ViewBindings.findChildViewById(rootView, id);
      if (lytProgress == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; another root type throws ClassCastException
      // here.
      return new ActivityScrollWatchfaceBinding((ConstraintLayout) rootView, adView,
          allwatchfaceview, banner, loadingBounce, lytProgress);
    }
    // getResourceName turns the numeric id into a readable name in package:type/entry form, so a
    // missing banner view yields a message ending in id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
