/*
 * Builds rows of watchface cards, one per list of the service, and fills each row when its answer
 * arrives. onCreateView sends all eight requests at once. Each request gets its own callback from
 * fillSection, which hides that row's progress view and adds a card for each JSON item through
 * addCard. A card tap puts the watchface in GlobalVariables and opens WatchfaceDetailActivity. A
 * "more" tap puts the list name in defaultAPI and opens ScrollWatchfaceActivity. Both taps log an
 * analytics event with the list name before starting the activity.
 */
package mj.watchfacecoupon.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import mj.watchfacecoupon.ScrollWatchfaceActivity;
import mj.watchfacecoupon.WatchfaceDetailActivity;
import mj.watchfacecoupon.controller.APIController;
import mj.watchfacecoupon.controller.GlobalVariables;
import mj.watchfacecoupon.databinding.CardWatchfaceBinding;
import mj.watchfacecoupon.databinding.FragmentHomeBinding;
import mj.watchfacecoupon.model.Watchface;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Home screen: one row of cards per list of the service, each with a "more" button that opens the
 * whole list. The Tizen OS and Wear OS screens are this screen with another os.
 */
public class HomeFragment extends Fragment {

    /**
     * Null between onDestroyView and the next onCreateView. fillSection compares against it to
     * drop answers for an old view.
     */
    private FragmentHomeBinding binding;
    private DisplayImageOptions displayImageOptions;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GlobalVariables globalVariables = GlobalVariables.getInstance();
        // GalleryFragment and SlideshowFragment set their os before calling this; Home shows all.
        if (getClass() == HomeFragment.class) {
            globalVariables.os = "all";
        }
        binding = FragmentHomeBinding.inflate(inflater, container, false);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Clears each image view before its picture loads and keeps downloaded images on disk for
        // later screens.
        builder.resetViewBeforeLoading(true);
        builder.cacheOnDisk(true);
        displayImageOptions = builder.build();

        binding.textavailable.setText("Available Tizen Coupon for " + globalVariables.getCountryName());
        binding.textavailableWearOS.setText("Available WearOS Coupon for " + globalVariables.getCountryName());

        APIController api = APIController.getInstance();
        // The requests run in parallel and may answer in any order. Every row hides its own
        // progress view, so rows fill independently. The list name given to each row is logged
        // when one of its cards is opened.
        api.getFeaturedWF(fillSection(binding.featured, binding.progressFeatured, "featuredwf"));
        api.getNewWatchface(1, fillSection(binding.newrelease, binding.progressNewRelease, "newwf"));
        api.getTop1Week(1, fillSection(binding.top1week, binding.progressTop1Week, "topweekwf"));
        api.getTop1Month(1, fillSection(binding.top1month, binding.progressTop1Month, "topallwf"));
        api.getFree(1, fillSection(binding.freewatchface, binding.progressFree, "freewf"));
        api.getDiscount(1, fillSection(binding.discount, binding.progressDiscount, "discount"));
        api.requestAvailableWF(1, globalVariables.getCountryID(), fillSection(binding.available, binding.progressAvailable, "wfcountry"));
        api.requestAvailableWearOSWF(1, globalVariables.getCountryID(), fillSection(binding.availablewearos, binding.progressAvailableWearOS, "wfcountrywearos"));

        // The featured row gets no "more" button here; the other seven rows open their whole list.
        openListOnClick(binding.morenew, "newwf");
        openListOnClick(binding.moretop1week, "topweekwf");
        openListOnClick(binding.moretop1month, "topallwf");
        openListOnClick(binding.morefree, "freewf");
        openListOnClick(binding.morediscount, "discount");
        openListOnClick(binding.moreavailable, "wfcountry");
        openListOnClick(binding.moreavailableWearOS, "wfcountrywearos");

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * The answer arrives on a worker thread: its cards are added on the UI thread, and only while
     * the view that asked for them is still this fragment's view.
     */
    private APIController.APIRequestInterface fillSection(LinearLayout section, View progress, String listName) {
        // The binding is captured when the request is made and compared by identity after the
        // post. If the view was destroyed, or rebuilt by a later onCreateView, the late answer is
        // ignored.
        FragmentHomeBinding askingBinding = binding;
        return data -> new Handler(Looper.getMainLooper()).post(() -> {
            if (binding != askingBinding) {
                return;
            }
            // The progress view hides before parsing, so an answer that is not a JSON array leaves
            // an empty row instead of endless loading.
            progress.setVisibility(View.GONE);
            try {
                // Cards are added in array order. An element that is not an object ends the loop,
                // and the cards already added stay.
                JSONArray wfs = new JSONArray(data);
                for (int i = 0; i < wfs.length(); i++) {
                    addCard(section, Watchface.parseFromJSON(wfs.getJSONObject(i)), listName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void addCard(LinearLayout section, Watchface watchface, String listName) {
        // Passing true attaches the inflated card to the row right away.
        CardWatchfaceBinding card = CardWatchfaceBinding.inflate(getLayoutInflater(), section, true);
        ScrollWatchfaceActivity.bindCard(card, watchface, displayImageOptions);
        card.getRoot().setOnClickListener(v -> {
            // The tapped watchface travels through GlobalVariables because the Intent carries no
            // extras.
            GlobalVariables.getInstance().selectedWatchface = watchface;
            GlobalVariables.getInstance().logOpenDetailEvent(watchface.getWatchfaceName(), listName);
            startActivity(new Intent(getContext(), WatchfaceDetailActivity.class));
        });
    }

    private void openListOnClick(MaterialRippleLayout more, String listName) {
        more.setOnClickListener(v -> {
            // defaultAPI tells ScrollWatchfaceActivity which list to show. It is set before the
            // activity starts.
            GlobalVariables.getInstance().defaultAPI = listName;
            GlobalVariables.getInstance().logOpenListEvent(listName);
            startActivity(new Intent(getContext(), ScrollWatchfaceActivity.class));
        });
    }
}
