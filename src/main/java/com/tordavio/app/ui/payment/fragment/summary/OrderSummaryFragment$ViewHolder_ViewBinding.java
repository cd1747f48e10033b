/*
 * Wires a room row's ViewHolder to its inflated view: the constructor looks up four text views by
 * id and stores them in the holder, and unbind clears them again.
 */
package com.tordavio.app.ui.payment.fragment.summary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class OrderSummaryFragment$ViewHolder_ViewBinding implements Unbinder {
  private OrderSummaryFragment.ViewHolder target;

  public OrderSummaryFragment$ViewHolder_ViewBinding(OrderSummaryFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row layout or the view has another class,
    // and the quoted text names the field in that error.
    target.roomName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'roomName'",
        TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_description,
        "field 'description'", TextView.class);
    target.depositText = Utils.findRequiredViewAsType(source, R.id.deposit_text,
        "field 'depositText'", TextView.class);
    target.taxes = Utils.findRequiredViewAsType(source, R.id.text_taxes, "field 'taxes'",
        TextView.class);
  }

  @Override public void unbind() {
    OrderSummaryFragment.ViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomName = null;
    target.description = null;
    target.depositText = null;
    target.taxes = null;
  }
}
