/*
 * Lists saved payment cards and forwards edit and delete taps to the ChangeCreditCard callback
 * given at construction. onBindViewHolder shows the brand logo through Glide, the cardholder, the
 * expiry and a masked number. It draws the edit and delete controls as white glyphs from a
 * FontAwesome asset font. setCreditCards supplies the list that getItemCount and binding read.
 */
package com.tordavio.app.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.entity.MyCreditCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyCreditCardsAdapter extends RecyclerView.Adapter<MyCreditCardsAdapter.ViewHolder> {

    /**
     * One callback shared by all rows. Each tap calls it with the card captured when that row was
     * last bound.
     */
    private ChangeCreditCard changeCreditCard;

    /**
     * Starts empty, so no rows show until setCreditCards runs.
     */
    private List<MyCreditCard> creditCards = new ArrayList<>();

    public MyCreditCardsAdapter(ChangeCreditCard changeCreditCard) {
        this.changeCreditCard = changeCreditCard;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(BaseApp.getInstance().getCurrentActivity()).inflate(R.layout.item_credit_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyCreditCard creditCard = creditCards.get(position);
        Glide.with(BaseApp.getInstance())
                .load(creditCard.getBrandUrl())
                .into(holder.cardLogo);
        holder.cardHoldersName.setText(creditCard.getCardholder());
        holder.expiryDate.setText(creditCard.getExpDate());
        // Only the last four digits appear: a last4 of "1234" gives "**** 1234".
        holder.cardNumber.setText(String.format(Locale.ENGLISH, "**** %s", creditCard.getLast4()));
        // The font is read from the app assets on every bind and applied to both controls below.
        Typeface font = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts2/fontawesome-webfont.ttf");
        // Delete passes only the card's uuid, while edit below passes the whole card object.
        holder.deleteCard.setOnClickListener(view -> changeCreditCard.deleteCard(creditCard.getUuid()));
        holder.deleteCard.setTypeface(font);
        // This character draws as intended only with the typeface set just above, so the font and
        // the text must change together.
        holder.deleteCard.setText("\uf014");
        holder.deleteCard.setTextColor(Color.WHITE);
        holder.editCard.setOnClickListener(view -> changeCreditCard.editCard(creditCard));
        holder.editCard.setTypeface(font);
        holder.editCard.setText("\uf040");
        holder.editCard.setTextColor(Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return creditCards.size();
    }

    /**
     * Holds the caller's list by reference and does not notify the adapter itself.
     */
    public void setCreditCards(List<MyCreditCard> creditCards) {
        this.creditCards = creditCards;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_number)
        TextView cardNumber;

        @BindView(R.id.card_holders_name)
        TextView cardHoldersName;

        @BindView(R.id.expiry_date)
        TextView expiryDate;

        @BindView(R.id.card_logo)
        ImageView cardLogo;

        @BindView(R.id.edit_card)
        TextView editCard;

        @BindView(R.id.delete_card)
        TextView deleteCard;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives taps from the row controls. Click listeners run on the UI thread, one call per tap.
     */
    public interface ChangeCreditCard {

        void editCard(MyCreditCard myCreditCard);

        void deleteCard(String cardUuid);
    }
}
