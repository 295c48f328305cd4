/*
 * Binds the views of the dialog_welfare_exchange layout to typed fields. inflate creates the
 * layout and hands its root to bind. bind looks up each child by resource id in a fixed order. The
 * first null result breaks out, and the id held at that moment names the missing view in the
 * thrown exception. When all are found, the private constructor stores a subset of the views as
 * public fields and points label1, label2 and label3 at the views held by levelText, label4 and
 * label6.
 */
package com.milara.bmfclubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.milara.bmfclubapp.R;

public final class DialogWelfareExchangeBinding implements ViewBinding {

    /**
     * Layout root cast from the view given to bind; it must be a LinearLayout, or bind fails with
     * a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final EditText amountInput;

    @NonNull
    public final EditText priceInput;

    @NonNull
    public final ImageView iconView;

    /**
     * Same object as levelText, so a change made through either field shows in one view.
     */
    @NonNull
    public final TextView label1;

    /**
     * Same object as label4.
     */
    @NonNull
    public final TextView label2;

    /**
     * Same object as label6, set from the label6 argument rather than the label3 argument.
     */
    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label6;

    /**
     * Called only from bind after every lookup has succeeded, so no argument is null.
     */
    private DialogWelfareExchangeBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton confirmButton, @NonNull EditText amountInput,
            @NonNull EditText priceInput, @NonNull ImageView iconView,
            @NonNull LinearLayout detailLayout, @NonNull Group group, @NonNull TextView priceLabel,
            @NonNull TextView marketPriceText, @NonNull TextView levelText,
            @NonNull TextView remarkText, @NonNull TextView exchangePriceText,
            @NonNull TextView stockText, @NonNull View divider1, @NonNull View divider2,
            @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label6) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.amountInput = amountInput;
        this.priceInput = priceInput;
        this.iconView = iconView;
        this.levelText = levelText;
        this.label4 = label4;
        this.label6 = label6;
        // the sheet's names for the views by what it writes there: points, payment, title
        this.label1 = levelText;
        // These copy parameters, not fields, so their order relative to the assignments above does
        // not change the result.
        this.label2 = label4;
        this.label3 = label6;
    }

    /**
     * Returns the same view object that was passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is told not to attach, so it returns the layout root itself, which is then
     * added to parent only when asked. A true attachToParent with a null parent throws a
     * NullPointerException at addView.
     */
    @NonNull
    public static DialogWelfareExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater generate the root's layout params even though it
        // does not attach the root.
        View root = inflater.inflate(R.layout.dialog_welfare_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached before binding, so a missing view throws after the root is already
        // in parent.
        return bind(root);
    }

    /**
     * Expects the layout root, since findChildViewById searches the views below it. Every listed
     * view must be present, even those not kept as fields, or bind throws.
     */
    @NonNull
    public static DialogWelfareExchangeBinding bind(@NonNull View rootView) {
        // Kept outside the block so the exception below can name whichever id failed.
        int id;
        // A break from any check jumps past the return to the exception, so the constructor runs
        // only when all lookups succeed.
        missingId: {
            id = 2131296434;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131296566;
            EditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = 2131296571;
            EditText priceInput = ViewBindings.findChildViewById(rootView, id);
            if (priceInput == null) {
                break missingId;
            }

            id = 2131296669;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131296738;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = 2131296904;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = 2131297130;
            TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
                break missingId;
            }

            id = 2131297137;
            TextView marketPriceText = ViewBindings.findChildViewById(rootView, id);
            if (marketPriceText == null) {
                break missingId;
            }

            id = 2131297139;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = 2131297150;
            TextView remarkText = ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            id = 2131297161;
            TextView exchangePriceText = ViewBindings.findChildViewById(rootView, id);
            if (exchangePriceText == null) {
                break missingId;
            }

            id = 2131297168;
            TextView stockText = ViewBindings.findChildViewById(rootView, id);
            if (stockText == null) {
                break missingId;
            }

            id = 2131297201;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = 2131297202;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = 2131297383;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = 2131297404;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = 2131297435;
            TextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; another root type throws ClassCastException
            // here.
            return new DialogWelfareExchangeBinding((LinearLayout) rootView, confirmButton,
                    amountInput, priceInput, iconView, detailLayout, group, priceLabel,
                    marketPriceText, levelText, remarkText, exchangePriceText, stockText,
                    divider1, divider2, label3, label4, label6);
        }
        // Resolves the held id to its package:type/entry name; an id unknown to these resources
        // makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if only the icon lookup fails, id holds that fourth value and the message
        // names the icon's entry.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
