/*
 * Holds a fixed placeholder string in LiveData, set once in the constructor and never changed
 * afterward.
 */
package mj.watchfacecoupon.ui.gallery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GalleryViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public GalleryViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is gallery fragment");
    }

    /**
     * Returned as LiveData so observers can read but not set it.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
