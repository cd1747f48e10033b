/*
 * Connects the six view fields of MyCreditCardsAdapter.ViewHolder to the row view: number,
 * cardholder, expiry, logo, and the edit and delete controls. It nulls them all on unbind.
 */
package com.tordavio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class MyCreditCardsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCreditCardsAdapter.ViewHolder target;

  @UiThread
  public MyCreditCardsAdapter$ViewHolder_ViewBinding(MyCreditCardsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup fails with an error naming the field when its id is absent or its view type
    // differs.
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.cardHoldersName = Utils.findRequiredViewAsType(source, R.id.card_holders_name, "field 'cardHoldersName'", TextView.class);
    target.expiryDate = Utils.findRequiredViewAsType(source, R.id.expiry_date, "field 'expiryDate'", TextView.class);
    target.cardLogo = Utils.findRequiredViewAsType(source, R.id.card_logo, "field 'cardLogo'", ImageView.class);
    // Edit and delete are typed as TextView because the adapter draws them as font glyphs, so the
    // row must use text views at these ids.
    target.editCard = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'editCard'", TextView.class);
    target.deleteCard = Utils.findRequiredViewAsType(source, R.id.delete_card, "field 'deleteCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreditCardsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.cardNumber = null;
    target.cardHoldersName = null;
    target.expiryDate = null;
    target.cardLogo = null;
    target.editCard = null;
    target.deleteCard = null;
  }
}
