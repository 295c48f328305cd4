/*
 * Binds the views of the dialog_welfare_buy layout to typed fields. inflate creates the layout and
 * passes its root to bind. bind looks up each child view by resource id in a fixed order. Once
 * every view is found, bind builds the binding through the private constructor. The first lookup
 * that returns null stops the search, and the id held at that moment is turned into a resource
 * name for the thrown exception. Callers then read the public view fields and getRoot, and the
 * binding keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.milara.bmfclubapp.R;

public final class DialogWelfareBuyBinding implements ViewBinding {

    /**
     * Layout root cast from the view given to bind, and returned by getRoot. It must be a
     * LinearLayout, or bind fails with a ClassCastException before the binding exists.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton buyButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EditText quantityInput;

    @NonNull
    public final EditText priceInput;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout detailLayout;

    /**
     * A ConstraintLayout Group, so setting its visibility also applies to every view it references
     * in the layout.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    @NonNull
    public final TextView label6;

    @NonNull
    public final TextView label7;

    /**
     * Called only from bind, and only after every lookup there has succeeded, so none of these
     * arguments is null when it runs.
     */
    private DialogWelfareBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton,
            @NonNull MaterialButton buyButton, @NonNull ConstraintLayout contentLayout,
            @NonNull EditText quantityInput, @NonNull EditText priceInput,
            @NonNull ImageView iconView, @NonNull LinearLayout detailLayout, @NonNull Group group,
            @NonNull TextView priceLabel, @NonNull TextView marketPriceText,
            @NonNull TextView titleText, @NonNull TextView levelText, @NonNull TextView remarkText,
            @NonNull TextView exchangePriceText, @NonNull TextView stockText,
            @NonNull TextView tipText, @NonNull View divider1, @NonNull View divider2,
            @NonNull View divider3, @NonNull TextView label1, @NonNull TextView label2,
            @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
            @NonNull TextView label6, @NonNull TextView label7) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.contentLayout = contentLayout;
        this.quantityInput = quantityInput;
        this.priceInput = priceInput;
        this.iconView = iconView;
        this.detailLayout = detailLayout;
        this.group = group;
        this.levelText = levelText;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
    }

    /**
     * Returns the same view object that was passed to bind, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is told not to attach, so it returns the layout root itself rather than the
     * parent, and the root is added by hand only when asked. Passing attachToParent true with a
     * null parent throws a NullPointerException at addView.
     */
    @NonNull
    public static DialogWelfareBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed so the inflater generates the root's layout params from it
        // even though the root is not attached.
        View root = inflater.inflate(R.layout.dialog_welfare_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing the exception is thrown
        // while the root is already inside parent.
        return bind(root);
    }

    /**
     * Expects the layout root, because ViewBindings.findChildViewById searches the views below
     * rootView rather than rootView itself. Each id is tried in a fixed order, and the first
     * missing view ends the search.
     */
    @NonNull
    public static DialogWelfareBuyBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // view that was not found.
        int id;
        // Each break leaves this block, skips the constructor and lands at the exception below;
        // reaching the return means all lookups succeeded.
        missingId: {
            id = 2131296433;
            // Every lookup must succeed, including views the binding does not expose as fields, so
            // removing any of them from the layout makes bind throw.
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = 2131296434;
            MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = 2131296494;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131296566;
            EditText quantityInput = ViewBindings.findChildViewById(rootView, id);
            if (quantityInput == null) {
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

            id = 2131297138;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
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

            id = 2131297177;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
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

            id = 2131297203;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            // Repeats the id used for levelText above, so this lookup returns the same view, and
            // label1 and levelText refer to one TextView.
            id = 2131297139;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = 2131297332;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = 2131297333;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = 2131297404;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = 2131297407;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            id = 2131297435;
            TextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            id = 2131297446;
            TextView label7 = ViewBindings.findChildViewById(rootView, id);
            if (label7 == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root type throws
            // ClassCastException here instead of the missing-view exception.
            return new DialogWelfareBuyBinding((LinearLayout) rootView, closeButton, buyButton,
                    contentLayout, quantityInput, priceInput, iconView, detailLayout, group,
                    priceLabel, marketPriceText, titleText, levelText, remarkText,
                    exchangePriceText, stockText, tipText, divider1, divider2, divider3, label1,
                    label2, label3, label4, label5, label6, label7);
        }
        // getResourceName turns the held id into its package:type/entry name for the message, and
        // it throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if the fourth lookup fails, id still holds that lookup's value, so the
        // message names the quantity input's entry and no later lookup is tried.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
