/*
 * Shows one watchface's detail screen and hands out store coupons for it. onCreate finds the
 * watchface in one of three ways: it fetches a discount by discountID, fetches a watchface by
 * selectedWatchfaceID, or takes the object already held in GlobalVariables. Each of those paths
 * ends in bindingData, which fills the views and chooses which card is shown. Spinner changes go
 * through onItemSelected to fetch how many coupons remain for the chosen country. The generate
 * button first looks for a coupon stored in the local database for that watchface and country,
 * asks the server only when none is found, and stores any new code afterwards.
 */
package mj.watchfacecoupon;

import Bf.mvibY;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import mj.watchfacecoupon.controller.APIController;
import mj.watchfacecoupon.controller.GlobalVariables;
import mj.watchfacecoupon.dao.WatchfaceCouponDao;
import mj.watchfacecoupon.databinding.ActivityWatchfaceDetailBinding;
import mj.watchfacecoupon.db.WatchfaceDatabase;
import mj.watchfacecoupon.model.Watchface;
import mj.watchfacecoupon.model.WatchfaceCoupon;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the generate, copy, store, discount and developer buttons,
 * and as the country spinner's selection listener.
 */
public class WatchfaceDetailActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private CardView cardDetail;
    private TextView watchName, watchDesc, discountTitle, discountDesc;
    private ImageView imageWF;
    private Spinner countrySpinner;
    private TextView couponLeftText, osName, couponTitleText;
    private ImageView iconOS;
    private Button generateButton, openStoreButton, copyButton, watchDev, discountButton;
    private ProgressBar generateProgress;
    private CardView generateCard, couponCard, discountCard;
    private TextView couponText;

    /**
     * Country used for coupon requests and database keys; its id is parsed with Integer.parseInt,
     * so it must hold a decimal integer.
     */
    private GlobalVariables.Country selectedCountry = null;

    /**
     * Null until a detail request returns or the global object is copied; onClick and
     * onItemSelected return early while it is null.
     */
    Watchface selectedWatchface;

    /**
     * Set when a coupon lookup starts and cleared on the UI thread once a code or a server reply
     * has been handled, so repeated taps start only one lookup at a time.
     */
    private boolean isGenerating = false;


    private LinearLayout lytProgress;
    private ArrayAdapter<CharSequence> adapter;

    ActivityWatchfaceDetailBinding binding;

    private InterstitialAd mInterstitialAd;

    /**
     * Number of coupons stored locally, written on the worker thread in onClick and read later on
     * the UI thread to decide whether to ask for a review.
     */
    private int couponCount;

    /**
     * Spinner position of the chosen country; starts from the saved global index and is written
     * back to GlobalVariables when a coupon is generated.
     */
    private int selectedCountryIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_watchface_detail);
        this.setTitle("Watchface Detail");

        // Hiding the action bar is skipped when there is none, since getSupportActionBar then
        // returns null.
        try {
            this.getSupportActionBar().hide();
        } catch (NullPointerException e) {

        }

        // Views must be found before any branch below touches them, and the review request is
        // started early so its result may be ready by the time a coupon is generated.
        getAllViews();

        initializeReview();

        // A pending discount ID takes priority over any selected watchface. The detail views stay
        // hidden and the button shows only a spinner until the response is parsed.
        if (GlobalVariables.getInstance().discountID != null) {
            generateButton.setText("");
            generateButton.setEnabled(false);
            generateProgress.setVisibility(View.VISIBLE);
            generateCard.setVisibility(View.GONE);
            cardDetail.setVisibility(View.GONE);
            discountCard.setVisibility(View.GONE);

            APIController.getInstance().requestDetailDiscount(GlobalVariables.getInstance().discountID,new APIController.APIRequestInterface() {
                @Override
                public void requestFinish(String data) {
                    // The response may arrive off the main thread, so all view work is posted to
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // Cleared as soon as the response is handled, before parsing, so
                                // the discount is fetched only once even when its JSON is bad.
                                GlobalVariables.getInstance().discountID = null;

                                JSONObject jsonObject = new JSONObject(data);
                                // Parsed the same way as a plain watchface; bindingData then shows
                                // the discount card when the parsed object carries a discount.
                                selectedWatchface = Watchface.parseFromJSON(jsonObject);

                                generateButton.setText("GENERATE YOUR COUPON");
                                generateButton.setEnabled(true);
                                generateProgress.setVisibility(View.GONE);
                                bindingData();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // On a parse failure the progress layout is hidden and the detail
                                // cards stay hidden; any other exception is swallowed with no
                                // message.
                                lytProgress.setVisibility(View.GONE);
                                Toast.makeText(getBaseContext(), "Failed to load the discount", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            });
        }else {
            // Only an ID without a loaded object leads to a network fetch; when both are null
            // nothing is bound.
            if (GlobalVariables.getInstance().selectedWatchface == null && GlobalVariables.getInstance().selectedWatchfaceID != null) {
                generateButton.setText("");
                generateButton.setEnabled(false);
                generateProgress.setVisibility(View.VISIBLE);
                generateCard.setVisibility(View.GONE);
                cardDetail.setVisibility(View.GONE);
                discountCard.setVisibility(View.GONE);

                APIController.getInstance().requestDetailWatchface(GlobalVariables.getInstance().selectedWatchfaceID, new APIController.APIRequestInterface() {
                    @Override
                    public void requestFinish(String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    selectedWatchface = Watchface.parseFromJSON(jsonObject);

                                    generateButton.setText("GENERATE YOUR COUPON");
                                    generateButton.setEnabled(true);
                                    generateProgress.setVisibility(View.GONE);
                                    bindingData();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    lytProgress.setVisibility(View.GONE);
                                    Toast.makeText(getBaseContext(), "Failed to load the watchface", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                });
            } else {
                // An object that is already loaded is bound at once on the main thread, with no
                // request.
                if (GlobalVariables.getInstance().selectedWatchface != null) {
                    selectedWatchface = GlobalVariables.getInstance().selectedWatchface;
                    bindingData();
                }
            }
        }
        // Takes the country from the saved global index; onItemSelected replaces it with the
        // spinner's choice once a watchface is bound.
        selectedCountry = GlobalVariables.getInstance().countries.get(GlobalVariables.getInstance().selectedCountry);

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        };

        mvibY.a();
        //Banner ads

        AdView adView = findViewById(R.id.adView);
        // The banner gets its own request and is loaded straight into the view from the layout.
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerAdRequest);

    }

    /**
     * Returns true only when an interstitial object is held; every caller in onClick ignores the
     * result.
     */
    public boolean showAds(){
            if (mInterstitialAd != null){
                mvibY.a();
                return true;
            }else{
                return false;
            }
    }
    /**
     * Looks up every view and wires the listeners. It must run after setContentView and before
     * bindingData, which dereferences these fields.
     */
    public void getAllViews() {

        cardDetail = findViewById(R.id.card_detail);

        watchName = findViewById(R.id.watchface_name);
        watchDev = findViewById(R.id.watchface_dev);
        watchDesc = findViewById(R.id.watchface_desc);
        imageWF = findViewById(R.id.image_watchface);
        countrySpinner = findViewById(R.id.country_spinner);
        // Create an ArrayAdapter using the string array and a default spinner layout
        adapter = ArrayAdapter.createFromResource(this, R.array.countries, android.R.layout.simple_spinner_item);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        countrySpinner.setAdapter(adapter);
        countrySpinner.setOnItemSelectedListener(this);

        // GlobalVariables.init(this) is called before the saved country index is read and applied
        // to the spinner.
        GlobalVariables.getInstance().init(this);
        selectedCountryIndex = GlobalVariables.getInstance().selectedCountry;
        countrySpinner.setSelection(selectedCountryIndex);

        couponLeftText = findViewById(R.id.coupon_left);
        generateButton = findViewById(R.id.button_generate);
        generateProgress = findViewById(R.id.progress_indeterminate_circular);
        // The progress indicator and the coupon card start hidden; bindingData and onClick switch
        // them on.
        generateProgress.setVisibility(View.GONE);
        generateButton.setOnClickListener(this);
        generateCard = findViewById(R.id.generate_card);
        couponCard = findViewById(R.id.coupon_card);
        couponCard.setVisibility(View.GONE);
        couponText = findViewById(R.id.coupon_text);
        copyButton = findViewById(R.id.button_copy);
        copyButton.setOnClickListener(this);
        openStoreButton = findViewById(R.id.button_store);
        openStoreButton.setOnClickListener(this);
        couponTitleText = findViewById(R.id.coupon_title);
        iconOS = findViewById(R.id.iconos);
        osName = findViewById(R.id.osname);
        //Discount View
        lytProgress = findViewById(R.id.lyt_progress);
        discountCard = findViewById(R.id.discount_card);
        discountButton = findViewById(R.id.discount_button);
        discountButton.setOnClickListener(this);
        discountTitle = findViewById(R.id.discount_title);
        discountDesc = findViewById(R.id.discount_text);
        watchDev.setOnClickListener(this);
    }


    /**
     * Fills the detail card from selectedWatchface and decides which of the generate, coupon and
     * discount cards are visible. It needs a non-null selectedWatchface and the views found by
     * getAllViews.
     */
    public void bindingData() {

        cardDetail.setVisibility(View.VISIBLE);
        lytProgress.setVisibility(View.GONE);
        generateCard.setVisibility(View.VISIBLE);

        watchName.setText(selectedWatchface.getWatchfaceName());
        watchDev.setText(selectedWatchface.getDeveloper().getDeveloperName());
        watchDesc.setText(selectedWatchface.getShortPromo());
        //Image Loader
        try {
            DisplayImageOptions.Builder displayBuilder = new DisplayImageOptions.Builder();
            displayBuilder.resetViewBeforeLoading(true);
            displayBuilder.cacheOnDisk(true);
            DisplayImageOptions displayoptions = displayBuilder.build();
            // The icon field is appended to a fixed base URL. resetViewBeforeLoading clears the
            // old image first, cacheOnDisk keeps the file for later loads, and loader failures are
            // ignored.
            ImageLoader.getInstance().displayImage("https://watchface-api.example/" + selectedWatchface.getIcon(), imageWF, displayoptions);
        } catch (Exception ignored) {

        }

        // Any type other than TIZEN is shown as Wear OS.
        if (selectedWatchface.getWfType() == Watchface.WFTYPE.TIZEN) {
            iconOS.setImageResource(R.drawable.ic_tizenos);
            osName.setText("Tizen OS");
        } else {
            iconOS.setImageResource(R.drawable.ic_wearos);
            osName.setText("Wear OS");
        }

        // Re-applied once data is bound, because selections made earlier were ignored while
        // selectedWatchface was null. The same index fires no new selection, so the coupons left
        // are asked for here.
        countrySpinner.setSelection(selectedCountryIndex);
        onItemSelected(countrySpinner, null, selectedCountryIndex, 0);

        // A free watchface gets no coupon: the coupon card is reused to show only the open-store
        // button, and the spinner is hidden.
        if (!selectedWatchface.isPaid()) {
            generateCard.setVisibility(View.GONE);
            couponCard.setVisibility(View.VISIBLE);
            couponText.setVisibility(View.GONE);
            couponTitleText.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
            openStoreButton.setVisibility(View.VISIBLE);
            countrySpinner.setVisibility(View.GONE);
        }

        // Checked after the free case, so a discount overrides it and hides every card but the
        // discount card. With discount 30 and 5 days left the title reads "[ 30% OFF ] - 5 days
        // left" and the button "Get 30% OFF".
        if (selectedWatchface.getDiscount() != null){
            generateCard.setVisibility(View.GONE);
            couponCard.setVisibility(View.GONE);
            couponText.setVisibility(View.GONE);
            couponTitleText.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
            openStoreButton.setVisibility(View.GONE);
            countrySpinner.setVisibility(View.GONE);
            discountCard.setVisibility(View.VISIBLE);
            discountTitle.setText("[ "+selectedWatchface.getDiscount().getDiscount()+"% OFF ] - "+selectedWatchface.getDiscount().getDaysLeft()+" days left");
            discountButton.setText("Get "+selectedWatchface.getDiscount().getDiscount()+"% OFF");
            discountDesc.setText("Discount will be available until "+selectedWatchface.getDiscount().getEndDate()+", so do not wait. Get it now !");
        }else{
            discountCard.setVisibility(View.GONE);
        }
    }

    private ReviewManager manager;
    private ReviewInfo reviewInfo;
    /**
     * Starts the Play in-app review request at once. The callback stores the ReviewInfo on success
     * and leaves it null on failure, so showReview can launch only after this has succeeded.
     */
    public void initializeReview() {
        reviewInfo = null;
        manager = ReviewManagerFactory.create(getBaseContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
            } else {
                System.out.println("error");
            }
        });

    }

    /**
     * Does nothing if the review info is still null, either because the request has not finished
     * or because it failed, or once a review flow has completed.
     */
    private void showReview(){
        // The "rate" flag in the private "Review" preferences persists across launches, so once a
        // flow has completed the review is not launched again.
        SharedPreferences prefs = getSharedPreferences("Review", MODE_PRIVATE);
        boolean rate = prefs.getBoolean("rate", false);

        System.out.println("Review - PREPARE");


        if (reviewInfo != null && !rate){
            Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
            System.out.println("Review - Start");

            // The flag is set whenever the flow completes, whether or not a review was left;
            // commit writes it synchronously.
            flow.addOnCompleteListener(task -> {
                // The flow has finished; remember that the review was requested
                System.out.println("Review Complete");
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("rate", true);
                editor.commit();

            });
        }

    }

    @Override
    public void onClick(View v) {
        // Views are compared with equals against the stored buttons, so each branch handles one
        // button.
        if (v.equals(generateButton)) {

            // A tap while a coupon is being generated is ignored.
            if (selectedWatchface == null || isGenerating) {
                return;
            }

            // The chosen country is stored in GlobalVariables and saved, and getAllViews reads
            // that index to preselect the spinner next time.
            GlobalVariables.getInstance().selectedCountry = selectedCountryIndex;
            GlobalVariables.getInstance().save(this);

            generateProgress.setVisibility(View.VISIBLE);
            generateButton.setText("");
            isGenerating = true;

            // Database reads run on a worker thread; UI changes are posted back with
            // runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (selectedWatchface == null) {
                        return;
                    }
                    WatchfaceDatabase db = GlobalVariables.getInstance().getWatchfaceDatabase();
                    WatchfaceCoupon coupon = null;
                    if (db != null) {
                        WatchfaceCouponDao couponDao = db.watchfaceCouponDao();
                        if (couponDao != null) {
                            // couponCount is the total of coupons stored before this lookup, used
                            // later for the review rule.
                            couponCount = couponDao.couponCount();
                            // The lookup key is the watchface ID plus the country ID parsed as an
                            // int, the same pair stored after a successful request.
                            coupon = couponDao.getByWfIDAndCountryID(selectedWatchface.getId(), Integer.parseInt(selectedCountry.id));
                        }
                    }

                    // A stored code is shown directly, with no network call and no review prompt
                    // on this path.
                    if (coupon != null) {
                        String couponCode = coupon.coupon;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                generateCard.setVisibility(View.GONE);
                                couponCard.setVisibility(View.VISIBLE);
                                couponText.setText(couponCode);
                                isGenerating = false;
                                showAds();
                            }
                        });
                    } else {
                        // Only when no stored code exists is the server asked, passing the
                        // watchface ID, the country ID and the global ref value.
                        APIController.getInstance().generateCoupon(String.valueOf(selectedWatchface.getId()), selectedCountry.id,GlobalVariables.getInstance().ref, new APIController.APIRequestInterface() {
                            @Override
                            public void requestFinish(String data) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // A review is asked for when the stored count is at least
                                        // 3 and a multiple of 3: counts 3, 6 and 9 qualify, while
                                        // 0, 4 and 5 do not.
                                        if (couponCount >= 3) {
                                            if (couponCount % 3 == 0) {
                                                showReview();
                                            }
                                        }
                                        Log.d("JSON DATA COUPON", "data = " + data);
                                        generateCard.setVisibility(View.GONE);
                                        couponCard.setVisibility(View.VISIBLE);
                                        // On a JSON error, a failed request included, the generate
                                        // card comes back for another try, and the flag below is
                                        // still reset.
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            boolean success = jsonObject.getBoolean("success");
                                            String message = jsonObject.getString("coupon");
                                            // On success the code is read from coupon.coupon_code
                                            // inside the reply object.
                                            if (success) {
                                                String couponCode = jsonObject.getJSONObject("coupon").getString("coupon_code");
                                                couponText.setText(couponCode);
                                                // The new code is stored on its own thread, keyed as
                                                // in the lookup above, so the next tap for this
                                                // watchface and country shows it from the database.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        WatchfaceDatabase db = GlobalVariables.getInstance().getWatchfaceDatabase();
                                                        if (db != null) {
                                                            WatchfaceCoupon coupon = new WatchfaceCoupon();
                                                            coupon.wfID = selectedWatchface.getId();
                                                            coupon.countryID = Integer.parseInt(selectedCountry.id);
                                                            coupon.coupon = couponCode;


                                                            if (db.watchfaceCouponDao() != null) {
                                                                db.watchfaceCouponDao().insertAll(coupon);
                                                            }
                                                        }
                                                    }
                                                }).start();

                                                showAds();
                                                GlobalVariables.getInstance().logGenerateCouponEvent(selectedWatchface.getWatchfaceName(),"SUCCESS");
                                            } else {
                                                // A false success means no coupon was handed out:
                                                // the card shows a sold-out message and the copy
                                                // button is hidden.
                                                couponTitleText.setText("NO COUPON AVAILABLE");
                                                couponText.setText("SOLD OUT. Please Buy the Watchface if you like it. Press Open Store button below");
                                                copyButton.setVisibility(View.GONE);
                                                showAds();
                                                GlobalVariables.getInstance().logGenerateCouponEvent(selectedWatchface.getWatchfaceName(),"NO COUPON");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            generateCard.setVisibility(View.VISIBLE);
                                            couponCard.setVisibility(View.GONE);
                                            generateProgress.setVisibility(View.GONE);
                                            generateButton.setText("GENERATE YOUR COUPON");
                                            Toast.makeText(getBaseContext(), "Failed to generate the coupon", Toast.LENGTH_SHORT).show();
                                        }
                                        isGenerating = false;
                                    }
                                });
                            }
                        });
                    }
                }
            }).start();
        } else if (v.equals(copyButton)) {
            // Copies whatever couponText currently shows, under the label coupon.
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("coupon", couponText.getText());
            clipboard.setPrimaryClip(clip);

            Toast.makeText(getBaseContext(), "Coupon Copied", Toast.LENGTH_SHORT).show();
        } else if (v.equals(openStoreButton)) {
            // The ad check is done only for free watchfaces; paid ones go straight to the store
            // link.
            if (selectedWatchface != null) {
                if (!selectedWatchface.isPaid()) {
                    showAds();
                }

                try {
                    // The store link is opened with ACTION_VIEW; if no app can handle it, the
                    // exception is logged and nothing else happens.
                    Uri uri = Uri.parse(selectedWatchface.getStoreLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (v.equals(discountButton)){
            if (selectedWatchface == null) {
                return;
            }
            // The discount button opens the same store link after the ad check, and does nothing
            // before the watchface has loaded.
            showAds();

            try {
                Uri uri = Uri.parse(selectedWatchface.getStoreLink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (v.equals(watchDev)){
            if (selectedWatchface == null) {
                    return;
                }
                // Stores the API name getdevwfapp and the developer's user ID in GlobalVariables
                // before opening ScrollWatchfaceActivity.
                GlobalVariables.getInstance().logOpenListEvent("WF DEV");
                GlobalVariables.getInstance().defaultAPI = "getdevwfapp";
                GlobalVariables.getInstance().devID = selectedWatchface.getDeveloper().getUserid();
                Intent intent = new Intent(getBaseContext(), ScrollWatchfaceActivity.class);
                startActivity(intent);
        }
    }

    /**
     * Updates the country and asks the server how many coupons remain for this watchface there. It
     * is ignored until a watchface is loaded, and bindingData also calls it directly.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        if (selectedWatchface == null) {
            return;
        }

        // Positions outside the countries list are ignored, so a spinner array longer than the
        // list cannot select a missing country.
        if (pos >= 0 && pos < GlobalVariables.getInstance().countries.size()) {
            selectedCountry = GlobalVariables.getInstance().countries.get(pos);
            selectedCountryIndex = pos;
            APIController.getInstance().getCouponLeft(String.valueOf(selectedWatchface.getId()), selectedCountry.id, new APIController.APIRequestInterface() {
                @Override
                public void requestFinish(String data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The reply is trimmed and read as an integer: 0 or less hides the
                                // label, 7 shows "7 coupons left", and 20 or more shows "More than
                                // 20 coupons left". A reply that is not a number leaves the label
                                // as it was.
                                int couponLeft = Integer.parseInt(data.trim());
                                if (couponLeft <= 0) {
                                    couponLeftText.setVisibility(View.GONE);
                                } else if (couponLeft < 20) {

                                    couponLeftText.setVisibility(View.VISIBLE);
                                    couponLeftText.setText(couponLeft + " coupons left");
                                } else {

                                    couponLeftText.setVisibility(View.VISIBLE);
                                    couponLeftText.setText("More than 20 coupons left");
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Nothing happens when the selection is cleared; the previous country stays in use.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
