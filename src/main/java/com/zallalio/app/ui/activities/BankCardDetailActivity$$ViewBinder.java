/*
 * Wires each view field of a BankCardDetailActivity to its view in the layout, and later drops
 * those references. ButterKnife calls bind with a Finder and a source holding the inflated views.
 * For each of the fifteen fields, bind looks the view up by its R.id, casts it to the field's
 * declared type and stores it on the target. unbind sets the same fifteen fields back to null, so
 * bind must run before any field is read.
 */
package com.zallalio.app.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.component.navigationbar.NavigationBar;

public class BankCardDetailActivity$$ViewBinder<T extends BankCardDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Binds the fields in layout order. A missing id stops binding at that field with
     * ButterKnife's exception, leaving the later fields unset. The quoted "field '…'" text only
     * names the field in that exception's message.
     */
    @Override
    public void bind(ButterKnife.Finder __finder, final T target, Object source) {

// One scratch reference is reused for every lookup; it only carries the found view into the cast
// that follows it.
View v = null;

        // findRequiredView does not hand back null here: when R.id.navigation_bar is absent from
        // source it throws instead, so the cast below gets a real view.
        v = __finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        // castView infers the target type from the field, NavigationBar here. A view of another
        // class with this id fails at this cast, not later at first use.
        target.mNavigationBar = __finder.castView(v, R.id.navigation_bar, "field 'mNavigationBar'");


        v = __finder.findRequiredView(source, R.id.bank_card_name_title, "field 'mBankCardNameTitle'");
        target.mBankCardNameTitle = __finder.castView(v, R.id.bank_card_name_title, "field 'mBankCardNameTitle'");


        v = __finder.findRequiredView(source, R.id.bank_card_name_text, "field 'mBankCardNameText'");
        target.mBankCardNameText = __finder.castView(v, R.id.bank_card_name_text, "field 'mBankCardNameText'");


        v = __finder.findRequiredView(source, R.id.bank_card_name_arrow_image, "field 'mBankCardNameArrowImage'");
        target.mBankCardNameArrowImage = __finder.castView(v, R.id.bank_card_name_arrow_image, "field 'mBankCardNameArrowImage'");


        v = __finder.findRequiredView(source, R.id.bank_card_name_layout, "field 'mBankCardNameLayout'");
        target.mBankCardNameLayout = __finder.castView(v, R.id.bank_card_name_layout, "field 'mBankCardNameLayout'");


        // The card number field and mBankCardZhihangEdit are both cast to EditTextCleanable, so
        // their views in the layout must be of that class.
        v = __finder.findRequiredView(source, R.id.bank_card_no_edit, "field 'mBankCardNoEdit'");
        target.mBankCardNoEdit = __finder.castView(v, R.id.bank_card_no_edit, "field 'mBankCardNoEdit'");


        v = __finder.findRequiredView(source, R.id.bank_card_no_layout, "field 'mBankCardNoLayout'");
        target.mBankCardNoLayout = __finder.castView(v, R.id.bank_card_no_layout, "field 'mBankCardNoLayout'");


        v = __finder.findRequiredView(source, R.id.bank_card_address_text, "field 'mBankCardAddressText'");
        target.mBankCardAddressText = __finder.castView(v, R.id.bank_card_address_text, "field 'mBankCardAddressText'");


        v = __finder.findRequiredView(source, R.id.bank_card_address_arrow_image, "field 'mBankCardAddressArrowImage'");
        target.mBankCardAddressArrowImage = __finder.castView(v, R.id.bank_card_address_arrow_image, "field 'mBankCardAddressArrowImage'");


        v = __finder.findRequiredView(source, R.id.bank_card_address_layout, "field 'mBankCardAddressLayout'");
        target.mBankCardAddressLayout = __finder.castView(v, R.id.bank_card_address_layout, "field 'mBankCardAddressLayout'");


        v = __finder.findRequiredView(source, R.id.bank_additional_info_layout, "field 'mBankAdditionalInfoLayout'");
        target.mBankAdditionalInfoLayout = __finder.castView(v, R.id.bank_additional_info_layout, "field 'mBankAdditionalInfoLayout'");


        v = __finder.findRequiredView(source, R.id.summit_button, "field 'mSummitButton'");
        target.mSummitButton = __finder.castView(v, R.id.summit_button, "field 'mSummitButton'");


        v = __finder.findRequiredView(source, R.id.bank_card_zhihang_edit, "field 'mBankCardZhihangEdit'");
        target.mBankCardZhihangEdit = __finder.castView(v, R.id.bank_card_zhihang_edit, "field 'mBankCardZhihangEdit'");


        // These two use the short ids name and id_card. If the layout held more than one view with
        // either id, the lookup returns whichever it finds first.
        v = __finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = __finder.castView(v, R.id.name, "field 'mName'");


        v = __finder.findRequiredView(source, R.id.id_card, "field 'mIdCard'");
        target.mIdCard = __finder.castView(v, R.id.id_card, "field 'mIdCard'");


    }
    /**
     * Clears every field bind set, so the activity keeps no view references after unbinding;
     * reading any of them afterwards gives null.
     */
    @Override
    public void unbind(T target) {


        target.mNavigationBar = null;


        target.mBankCardNameTitle = null;


        target.mBankCardNameText = null;


        target.mBankCardNameArrowImage = null;


        target.mBankCardNameLayout = null;


        target.mBankCardNoEdit = null;


        target.mBankCardNoLayout = null;


        target.mBankCardAddressText = null;


        target.mBankCardAddressArrowImage = null;


        target.mBankCardAddressLayout = null;


        target.mBankAdditionalInfoLayout = null;


        target.mSummitButton = null;


        target.mBankCardZhihangEdit = null;


        target.mName = null;


        target.mIdCard = null;


    }

}
