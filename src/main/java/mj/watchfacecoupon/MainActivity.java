/*
 * Starts the app by filling the GlobalVariables singleton with the database, analytics, image
 * loader and default country, then wires the toolbar and drawer to the navigation host. Push data
 * is handled in two steps. onCreate stores the menu ordinal and id in GlobalVariables. openFromFCM
 * then reads them back, leaves its choice in shared fields such as defaultAPI, selectedWatchfaceID
 * or discountID, and starts the matching activity. The started activity gets an Intent with no
 * extras, so it works only from those fields.
 */
package mj.watchfacecoupon;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.room.Room;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import mj.watchfacecoupon.controller.GlobalVariables;
import mj.watchfacecoupon.databinding.ActivityMainBinding;
import mj.watchfacecoupon.databinding.DialogGdprBasicBinding;
import mj.watchfacecoupon.db.WatchfaceDatabase;

/**
 * The launcher activity: a drawer with Home, Tizen OS and Wear OS around the navigation host. It
 * sets up what the other screens use, and opens what a push notification's data names.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The extras that a push notification's data arrives in: the MenuFCM ordinal, as text, and the
     * id of the watchface or discount it names.
     */
    public static final String EXTRA_MENU = "menu";
    public static final String EXTRA_WFID = "wfid";

    /**
     * Kept in a field so that onSupportNavigateUp uses the same top-level destinations that the
     * toolbar was set up with.
     */
    private AppBarConfiguration mAppBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the home screen is built, since it reads the country and logs its clicks.
        GlobalVariables globalVariables = GlobalVariables.getInstance();
        // The singleton outlives this activity, so Room is built only once per process. A
        // recreated activity reuses the same instance instead of building a second one for the
        // same file.
        if (globalVariables.getWatchfaceDatabase() == null) {
            globalVariables.setWatchfaceDatabase(Room.databaseBuilder(getApplicationContext(), WatchfaceDatabase.class, "watchface_coupon").build());
        }
        globalVariables.setFirebaseAnalytics(FirebaseAnalytics.getInstance(this));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        // Locale.getCountry gives the region code, such as "US" for an en_US device, or an empty
        // string when the locale has none.
        globalVariables.setCountryIdDefault(getResources().getConfiguration().locale.getCountry());

        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBarMain.toolbar);

        // These three destinations are top-level, so the toolbar shows the drawer icon on them
        // instead of an up arrow.
        mAppBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow)
                .setOpenableLayout(binding.drawerLayout)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        // Drawer items navigate through the same controller. Choosing Tizen OS or Wear OS replaces
        // the screen in the host and sets the toolbar title.
        NavigationUI.setupWithNavController(binding.navView, navController);

        showPrivacyConsentOnFirstStart();

        String menu = getIntent().getStringExtra(EXTRA_MENU);
        // The extras are read only on a fresh start. After a rotation the same Intent still
        // carries them, and without the savedInstanceState check the push would be stored and
        // opened again. parseInt needs the ordinal as decimal text, such as "7"; any other text
        // throws NumberFormatException.
        if (menu != null && savedInstanceState == null) {
            globalVariables.setDataFromFCM(Integer.parseInt(menu), getIntent().getStringExtra(EXTRA_WFID));
        }
        if (globalVariables.isFromFCM()) {
            openFromFCM(globalVariables);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // navigateUp opens the drawer on a top-level destination and pops the back stack
        // elsewhere. When it returns false, the default handling runs.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration) || super.onSupportNavigateUp();
    }

    private void showPrivacyConsentOnFirstStart() {
        // Acceptance lives in the private "wfcoupon" preferences, so it survives restarts.
        SharedPreferences prefs = getSharedPreferences("wfcoupon", MODE_PRIVATE);
        if (prefs.getBoolean("gdpr_accepted", false)) {
            return;
        }
        DialogGdprBasicBinding dialogBinding = DialogGdprBasicBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.tvContent.setText(R.string.gdpr_privacy_policy);
        // Only the accept button writes the flag. Closing the dialog with back or a tap outside
        // leaves it unset, so the dialog shows again on the next start. apply writes in the
        // background.
        dialogBinding.btAccept.setOnClickListener(v -> {
            prefs.edit().putBoolean("gdpr_accepted", true).apply();
            dialog.dismiss();
        });
        dialog.show();
    }

    private void openFromFCM(GlobalVariables globalVariables) {
        // Each of the six list cases differs only in the list name that openList hands on.
        switch (globalVariables.menuFCM) {
            case FEATURED:
                openList(globalVariables, "featuredwf");
                break;
            case NEW:
                openList(globalVariables, "newwf");
                break;
            case AVAILABLE_TIZENOS:
                openList(globalVariables, "wfcountry");
                break;
            case AVAILABLE_WEAROS:
                openList(globalVariables, "wfcountrywearos");
                break;
            case TOP1WEEK:
                openList(globalVariables, "topweekwf");
                break;
            case TOP1MONTH:
                openList(globalVariables, "topallwf");
                break;
            case DIRECTWF:
                // Clearing the object left by an earlier card tap leaves only the pushed id for
                // the detail screen.
                globalVariables.selectedWatchface = null;
                globalVariables.selectedWatchfaceID = globalVariables.wfidFCM;
                startActivity(new Intent(this, WatchfaceDetailActivity.class));
                break;
            case DISCOUNT:
                // Only the discount id is set here; selectedWatchface keeps whatever it held
                // before.
                globalVariables.discountID = globalVariables.wfidFCM;
                startActivity(new Intent(this, WatchfaceDetailActivity.class));
                break;
            // Any other menu value opens nothing, but it is still cleared below.
            default:
                break;
        }
        // Handled once: a later start opens the home screen.
        globalVariables.menuFCM = null;
    }

    private void openList(GlobalVariables globalVariables, String listName) {
        // The list name goes through the shared defaultAPI field because the Intent carries no
        // extras. Unlike the home screen's "more" buttons, this path logs no list event.
        globalVariables.defaultAPI = listName;
        startActivity(new Intent(this, ScrollWatchfaceActivity.class));
    }
}
