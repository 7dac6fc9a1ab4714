/*
 * Gives typed access to 28 views of the activity_watchface_detail layout under a CoordinatorLayout
 * root: an AdView, an AppBarLayout with a CollapsingToolbarLayout, four CardViews, five Buttons, a
 * Spinner, two ImageViews, several TextViews, a NestedScrollView and two progress views. Every
 * instance is built by bind, either directly on an existing view or through an inflate overload,
 * and bind either finds every view and returns a complete binding or throws naming the first
 * missing id. All fields are final and set once, so a view replaced in the hierarchy later is not
 * reflected here.
 */
package mj.watchfacecoupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import mj.watchfacecoupon.R;
import mj.watchfacecoupon.ui.ViewLoadingDotsBounce;

public final class ActivityWatchfaceDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is non-null for the life of the binding, since bind throws instead of
   * constructing one when any of these views is missing.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * buttonCopy, buttonGenerate and buttonStore are only looked up here; the binding sets no
   * listeners or text on any view, leaving all behaviour to its caller.
   */
  @NonNull
  public final Button buttonCopy;

  @NonNull
  public final Button buttonGenerate;

  @NonNull
  public final Button buttonStore;

  @NonNull
  public final CardView cardDetail;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The binding attaches no adapter and selects nothing, so the Spinner shows whatever the layout
   * and caller give it.
   */
  @NonNull
  public final Spinner countrySpinner;

  /**
   * couponCard and the three coupon text views are each found by id anywhere under the root, so
   * nothing here checks that the texts actually sit inside the card; the same holds for the
   * discount views below.
   */
  @NonNull
  public final CardView couponCard;

  @NonNull
  public final TextView couponLeft;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final Button discountButton;

  @NonNull
  public final CardView discountCard;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView discountTitle;

  @NonNull
  public final CardView generateCard;

  @NonNull
  public final ImageView iconos;

  @NonNull
  public final ImageView imageWatchface;

  /**
   * Found under this layout's own root, so it is a separate view from the one the scroll-screen
   * binding resolves with the same id.
   */
  @NonNull
  public final ViewLoadingDotsBounce loadingBounce;

  @NonNull
  public final LinearLayout lytProgress;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final TextView osname;

  /**
   * A second progress view alongside loadingBounce; the binding links neither to the other, so the
   * caller decides which one is shown.
   */
  @NonNull
  public final ProgressBar progressIndeterminateCircular;

  @NonNull
  public final TextView textHowtouseWearOS;

  @NonNull
  public final TextView watchfaceDesc;

  @NonNull
  public final Button watchfaceDev;

  @NonNull
  public final TextView watchfaceName;

  /**
   * Many parameters share a type, such as ten TextViews, so swapping two of them in the call from
   * bind still compiles but wires a field to the wrong view; the argument order must match this
   * parameter list exactly.
   */
  private ActivityWatchfaceDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonCopy,
      @NonNull Button buttonGenerate, @NonNull Button buttonStore, @NonNull CardView cardDetail,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Spinner countrySpinner,
      @NonNull CardView couponCard, @NonNull TextView couponLeft, @NonNull TextView couponText,
      @NonNull TextView couponTitle, @NonNull Button discountButton,
      @NonNull CardView discountCard, @NonNull TextView discountText,
      @NonNull TextView discountTitle, @NonNull CardView generateCard, @NonNull ImageView iconos,
      @NonNull ImageView imageWatchface, @NonNull ViewLoadingDotsBounce loadingBounce,
      @NonNull LinearLayout lytProgress, @NonNull NestedScrollView nestedContent,
      @NonNull TextView osname, @NonNull ProgressBar progressIndeterminateCircular,
      @NonNull TextView textHowtouseWearOS, @NonNull TextView watchfaceDesc,
      @NonNull Button watchfaceDev, @NonNull TextView watchfaceName) {
    this.rootView = rootView;
    this.adView = adView;
    this.appBarLayout = appBarLayout;
    this.buttonCopy = buttonCopy;
    this.buttonGenerate = buttonGenerate;
    this.buttonStore = buttonStore;
    this.cardDetail = cardDetail;
    this.collapsingToolbar = collapsingToolbar;
    this.countrySpinner = countrySpinner;
    this.couponCard = couponCard;
    this.couponLeft = couponLeft;
    this.couponText = couponText;
    this.couponTitle = couponTitle;
    this.discountButton = discountButton;
    this.discountCard = discountCard;
    this.discountText = discountText;
    this.discountTitle = discountTitle;
    this.generateCard = generateCard;
    this.iconos = iconos;
    this.imageWatchface = imageWatchface;
    this.loadingBounce = loadingBounce;
    this.lytProgress = lytProgress;
    this.nestedContent = nestedContent;
    this.osname = osname;
    this.progressIndeterminateCircular = progressIndeterminateCircular;
    this.textHowtouseWearOS = textHowtouseWearOS;
    this.watchfaceDesc = watchfaceDesc;
    this.watchfaceDev = watchfaceDev;
    this.watchfaceName = watchfaceName;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout so callers can pass it to
   * setContentView or use layout-specific methods without a cast.
   */
  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
      return rootView;
  }

  @NonNull
  public static ActivityWatchfaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as the three-argument overload with no parent and no attaching, so layout params from
      // a container are not applied to the root.
      return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchfaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflated unattached and then added by hand; attachToParent true with a null parent
      // makes addView throw a NullPointerException.
      View root = inflater.inflate(R.layout.activity_watchface_detail, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
  }

  @NonNull
  public static ActivityWatchfaceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was not
    // found, and the code after the block turns it into the error message.
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so with both button_copy and
      // osname absent, only button_copy is named in the exception.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_copy;
      Button buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.button_generate;
      Button buttonGenerate = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerate == null) {
        break missingId;
      }

      id = R.id.button_store;
      Button buttonStore = ViewBindings.findChildViewById(rootView, id);
      if (buttonStore == null) {
        break missingId;
      }

      id = R.id.card_detail;
      CardView cardDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardDetail == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.country_spinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.coupon_card;
      CardView couponCard = ViewBindings.findChildViewById(rootView, id);
      if (couponCard == null) {
        break missingId;
      }

      id = R.id.coupon_left;
      TextView couponLeft = ViewBindings.findChildViewById(rootView, id);
      if (couponLeft == null) {
        break missingId;
      }

      id = R.id.coupon_text;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.discount_button;
      Button discountButton = ViewBindings.findChildViewById(rootView, id);
      if (discountButton == null) {
        break missingId;
      }

      id = R.id.discount_card;
      CardView discountCard = ViewBindings.findChildViewById(rootView, id);
      if (discountCard == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.discount_title;
      TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.generate_card;
      CardView generateCard = ViewBindings.findChildViewById(rootView, id);
      if (generateCard == null) {
        break missingId;
      }

      id = R.id.iconos;
      ImageView iconos = ViewBindings.findChildViewById(rootView, id);
      if (iconos == null) {
        break missingId;
      }

      id = R.id.image_watchface;
      ImageView imageWatchface = ViewBindings.findChildViewById(rootView, id);
      if (imageWatchface == null) {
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

      id = R.id.nested_content;
      NestedScrollView nestedContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedContent == null) {
        break missingId;
      }

      id = R.id.osname;
      TextView osname = ViewBindings.findChildViewById(rootView, id);
      if (osname == null) {
        break missingId;
      }

      id = R.id.progress_indeterminate_circular;
      ProgressBar progressIndeterminateCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressIndeterminateCircular == null) {
        break missingId;
      }

      // This id is written in camelCase in the layout, unlike the underscore-separated ids around
      // it, and the field name follows it unchanged.
      id = R.id.textHowtouseWearOS;
      TextView textHowtouseWearOS = ViewBindings.findChildViewById(rootView, id);
      if (textHowtouseWearOS == null) {
        break missingId;
      }

      id = R.id.watchface_desc;
      TextView watchfaceDesc = ViewBindings.findChildViewById(rootView, id);
      if (watchfaceDesc == null) {
        break missingId;
      }

      id = R.id.watchface_dev;
      Button watchfaceDev = ViewBindings.findChildViewById(rootView, id);
      if (watchfaceDev == null) {
        break missingId;
      }

      id = R.id.watchface_name;
      TextView watchfaceName = ViewBindings.findChildViewById(rootView, id);
      if (watchfaceName == null) {
        break missingId;
      }

      // Assumes the layout root is a CoordinatorLayout, otherwise this cast throws
      // ClassCastException; the remaining arguments must stay in constructor order.
      return new ActivityWatchfaceDetailBinding((CoordinatorLayout) rootView, adView, appBarLayout,
          buttonCopy, buttonGenerate, buttonStore, cardDetail, collapsingToolbar, countrySpinner,
          couponCard, couponLeft, couponText, couponTitle, discountButton, discountCard,
          discountText, discountTitle, generateCard, iconos, imageWatchface, loadingBounce,
          lytProgress, nestedContent, osname, progressIndeterminateCircular, textHowtouseWearOS,
          watchfaceDesc, watchfaceDev, watchfaceName);
    }
    // Converts the numeric id into its package:type/entry resource name, so a missing coupon_left
    // view gives a message ending in id/coupon_left rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
