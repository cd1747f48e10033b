/*
 * ButterKnife binding for the credit card screen: the constructor looks up the three required
 * views and stores them in the fragment's fields, and unbind sets them to null again. The fragment
 * calls unbind from onDestroyView, so those fields are null after that point.
 */
package com.tordavio.app.fragments.creditcards;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class CreditCardsFragment_ViewBinding implements Unbinder {
  private CreditCardsFragment target;

  public CreditCardsFragment_ViewBinding(CreditCardsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noCreditCards = Utils.findRequiredViewAsType(source, R.id.no_credit_cards, "field 'noCreditCards'", TextView.class);
    target.addCreditCard = Utils.findRequiredViewAsType(source, R.id.add_credit_card, "field 'addCreditCard'", Button.class);
  }

  @Override
  public void unbind() {
    CreditCardsFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noCreditCards = null;
    target.addCreditCard = null;
  }
}
