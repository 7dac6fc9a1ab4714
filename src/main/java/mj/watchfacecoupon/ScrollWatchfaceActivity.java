/*
 * Shows a scrolling three-column grid of watchfaces, with a title and list chosen by the global
 * defaultAPI string, and loads more pages as the user reaches the end. onCreate builds the image
 * options and the grid, requests page 1 through loadDataAPI and loads a banner ad. Each response
 * is parsed on the main thread and appended to a list that the activity and adapter share, and
 * then page is advanced. Binding the last card calls loadDataAPI again, so scrolling drives
 * paging. Tapping a card puts its watchface in GlobalVariables.selectedWatchface and then starts
 * WatchfaceDetailActivity.
 */
package mj.watchfacecoupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import mj.watchfacecoupon.controller.APIController;
import mj.watchfacecoupon.controller.GlobalVariables;
import mj.watchfacecoupon.databinding.ActivityScrollWatchfaceBinding;
import mj.watchfacecoupon.databinding.CardWatchfaceBinding;
import mj.watchfacecoupon.model.Watchface;
import mj.watchfacecoupon.tools.SpacingItemDecoration;
import mj.watchfacecoupon.tools.Tools;

import org.json.JSONArray;
import org.json.JSONException;

public class ScrollWatchfaceActivity extends AppCompatActivity{
  /**
   * The adapter holds this same list object, so items appended here appear in the grid once
   * notifyItemInserted is called.
   */
  private ArrayList<Watchface> watchfaces;
  private ActivityScrollWatchfaceBinding binding;
  private DisplayImageOptions displayImageOptions;
  private RecyclerView recyclerView;
  private AllWatchfaceGridViewAdapter adapter;
  private LinearLayout progressLayout;
  private AdView mAdView;
  /**
   * The next page to request. It only advances after a response parses, so a page whose JSON fails
   * is requested again.
   */
  private int page = 1;
  private boolean loading = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scroll_watchface);
    // Any defaultAPI value not matched below leaves the activity's default title in place.
    if("newwf".equals(GlobalVariables.getInstance().defaultAPI)){
      setTitle("New Watchfaces");
    }else if("topweekwf".equals(GlobalVariables.getInstance().defaultAPI)){
      setTitle("Top This Week");
    }else if("topallwf".equals(GlobalVariables.getInstance().defaultAPI)){
      setTitle("Top Last Month");
    }else if("wfcountry".equals(GlobalVariables.getInstance().defaultAPI)){
      setTitle("Available Tizen Coupon for "+GlobalVariables.getInstance().getCountryName());
    }else if("wfcountrywearos".equals(GlobalVariables.getInstance().defaultAPI)){
      setTitle("Available WearOS Coupon for "+GlobalVariables.getInstance().getCountryName());
    }else if("getdevwfapp".equals(GlobalVariables.getInstance().defaultAPI)){
      setTitle("Dev Watchfaces");
    }
    watchfaces = new ArrayList<>();
    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
    // Holders are recycled, so resetting the view first keeps a reused card from showing the
    // previous icon while the new one loads.
    builder.resetViewBeforeLoading(true);
    builder.cacheOnDisk(true);
    displayImageOptions = builder.build();

    recyclerView = findViewById(R.id.allwatchfaceview);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    recyclerView.setLayoutManager(layoutManager);
    // The span count of 3 matches the GridLayoutManager above. The 2dp gap is converted to pixels
    // for the current screen.
    recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 2), true));
    adapter = new AllWatchfaceGridViewAdapter(watchfaces);
    recyclerView.setAdapter(adapter);

    progressLayout=findViewById(R.id.lyt_progress);
    // progressLayout must already be assigned here, because loadDataAPI makes it visible straight
    // away.
    loadDataAPI();
    mAdView =  findViewById(R.id.adView);
    mAdView.loadAd(new AdRequest.Builder().build());
  }

  public void loadDataAPI(){
    // The flag stops overlapping requests, since binding the last card calls this again on every
    // rebind. It is cleared once the answer arrives, so repeat calls in between do nothing.
    if(loading) return;
    loading = true;
    progressLayout.setVisibility(View.VISIBLE);
    APIController.getInstance().requestAPIGlobal(page,new APIController.APIRequestInterface() {
      @Override
      public void requestFinish(String data) {
        // RecyclerView and view changes must happen on the main thread, so the parsing and inserts
        // run there whatever thread calls requestFinish.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            progressLayout.setVisibility(View.GONE);
            try{
              JSONArray wfs = new JSONArray(data);
              for(int i=0;i<wfs.length();i++){
                Watchface wf = Watchface.parseFromJSON(wfs.getJSONObject(i));
                watchfaces.add(wf);
                // Each item is announced at its own index right after it is added. For example,
                // with 30 items already shown, the first new one is inserted at position 30.
                adapter.notifyItemInserted(watchfaces.size()-1);
              }
              // An empty array adds nothing but still advances page. Because no new last card gets
              // bound, no further request follows from it.
              loading = false;
              page+=1;
            }catch (JSONException e){
              e.printStackTrace();
              // The page is asked for again the next time the last card is bound.
              loading = false;
            }
          }
        });
      }
    });
  }

  /**
   * Fills one card_watchface with a watchface; the home screen's cards are filled the same way.
   */
  public static void bindCard(CardWatchfaceBinding binding, Watchface watchface, DisplayImageOptions displayImageOptions) {
    binding.watchfaceName.setText(watchface.getWatchfaceName());
    // A watchface without a developer shows "Not Set" instead of failing on the null.
    binding.watchfaceDev.setText(watchface.getDeveloper()==null?"Not Set":watchface.getDeveloper().getDeveloperName());
    // Any type other than TIZEN gets the Wear OS icon and label.
    if(watchface.getWfType() == Watchface.WFTYPE.TIZEN){
      binding.iconos.setImageResource(R.drawable.ic_tizenos);
      binding.osname.setText("Tizen OS");
    }else{
      binding.iconos.setImageResource(R.drawable.ic_wearos);
      binding.osname.setText("Wear OS");
    }
    try {
      // The icon path is appended to a fixed base URL. Any exception from the loader is ignored,
      // so the text fields still get filled.
      ImageLoader.getInstance().displayImage("https://watchface-host.example/"+watchface.getIcon(), binding.imageWatchface, displayImageOptions);
    }catch (Exception e){}
    // Both branches set visibility explicitly, because a recycled card may still show the previous
    // watchface's discount views.
    if (watchface.getDiscount() == null){
      binding.watchfaceDiscount.setVisibility(View.GONE);
      binding.diskon.setVisibility(View.GONE);
      binding.diskonText.setVisibility(View.GONE);
    }else {
      binding.watchfaceDiscount.setVisibility(View.VISIBLE);
      binding.watchfaceDiscount.setText(watchface.getDiscount().getDaysLeft()+" days left");
      binding.diskon.setVisibility(View.VISIBLE);
      binding.diskonText.setVisibility(View.VISIBLE);
      binding.diskonText.setText(watchface.getDiscount().getDiscount()+"%");
    }
  }

  public class AllWatchfaceGridViewAdapter extends RecyclerView.Adapter<AllWatchfaceGridViewAdapter.GridViewHolder>{
    private ArrayList<Watchface> watchfaces;

    public AllWatchfaceGridViewAdapter(ArrayList<Watchface> data){
      watchfaces = data;
    }

    @Override
    public AllWatchfaceGridViewAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The card is inflated without a parent, so its root has no layout params from the
      // RecyclerView.
      CardWatchfaceBinding cardWatchfaceBinding = CardWatchfaceBinding.inflate(LayoutInflater.from(parent.getContext()));
      // The holder starts with no watchface. It gets one only in onBindViewHolder through
      // setWatchface.
      return new GridViewHolder(cardWatchfaceBinding.getRoot(),cardWatchfaceBinding,null);
    }

    @Override
    public void onBindViewHolder(final GridViewHolder holder, final int position) {
      // The holder keeps this watchface so a later click opens the item that is currently shown.
      holder.setWatchface(watchfaces.get(position));
      // Reaching the last item loads the next page
      if(position == (watchfaces.size()-1)){
        loadDataAPI();
      }
    }

    @Override
    public int getItemCount() {
      // The count reads the shared list directly, so it grows as loadDataAPI appends items.
      return watchfaces.size();
    }

    class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
      View cardWatchfaceView;
      Watchface watchface;
      CardWatchfaceBinding binding;

      public GridViewHolder(View itemView,CardWatchfaceBinding binding, Watchface watchface){
        super(itemView);
        cardWatchfaceView = itemView;
        this.watchface = watchface;
        this.binding = binding;
        // The whole card is clickable, with the holder itself as the listener.
        itemView.setOnClickListener(this);
      }

      public void setWatchface(Watchface watchface) {
        this.watchface = watchface;
        bindCard(binding, watchface, displayImageOptions);
      }

      @Override
      public void onClick(View view) {
        openGenerator();
      }

      public void openGenerator(){
        // The selection is handed over through the global singleton rather than the Intent, so it
        // must be set before the activity starts.
        GlobalVariables.getInstance().selectedWatchface = watchface;
        startActivity(new Intent(cardWatchfaceView.getContext(),WatchfaceDetailActivity.class));
      }
    }
  }
}
