/*
 * Binds the dialog_gdpr_basic layout, a LinearLayout root holding a Button and a TextView, so both
 * children are reachable as fields. inflate creates the tree and hands its root to bind. bind
 * checks bt_accept and then tv_content, and throws naming the first absent ID before any binding
 * exists.
 */
package mj.watchfacecoupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mj.watchfacecoupon.R;

public final class DialogGdprBasicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btAccept;

    @NonNull
    public final TextView tvContent;

    private DialogGdprBasicBinding(@NonNull LinearLayout rootView, @NonNull Button btAccept,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btAccept = btAccept;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGdprBasicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGdprBasicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the dialog's own root, not parent. The
        // root is added on the next line only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_gdpr_basic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGdprBasicBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.bt_accept;
            Button btAccept = ViewBindings.findChildViewById(rootView, id);
            if (btAccept == null) {
                break missingId;
            }

            // If bt_accept was found but this lookup returns null, id now holds R.id.tv_content
            // and the message names it.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new DialogGdprBasicBinding((LinearLayout) rootView, btAccept, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
