/*
 * Holds a fixed placeholder string in LiveData, set once in the constructor and never changed
 * afterward.
 */
package mj.watchfacecoupon.ui.slideshow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SlideshowViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SlideshowViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is slideshow fragment");
    }

    /**
     * Returned as LiveData so observers can read but not set it.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
