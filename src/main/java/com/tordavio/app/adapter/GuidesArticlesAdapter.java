/*
 * Shows guide articles in a RecyclerView, one item_guide_article row per entry. setArticles
 * supplies the list and getItemCount reports its size. onBindViewHolder fills a reused holder from
 * the article at that position: the title, the address or a map prompt, an HTML description and an
 * optional image. Tapping the address area passes the article's coordinates to MapUtils for an
 * external map.
 */
package com.tordavio.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.model.GuideArticle;

import helper.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidesArticlesAdapter extends RecyclerView.Adapter<GuidesArticlesAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setArticles is called.
     */
    private List<GuideArticle> articles = new ArrayList<>();

    public GuidesArticlesAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guide_article, parent, false);
        return new GuidesArticlesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GuideArticle article = articles.get(position);
        holder.articleName.setText(article.getTitle());
        // Example: an empty address with a longitude set shows the upper-cased show_on_map string.
        // An empty address with an empty longitude sets the empty address text, and the board is
        // then hidden below.
        if (TextUtils.isEmpty(article.getAddress()) && !TextUtils.isEmpty(article.getLongitude())) {
            holder.address.setText(BaseApp.getInstance().getCurrentActivity().getString(R.string.show_on_map).toUpperCase());
        } else {
            holder.address.setText(article.getAddress());
        }

        // The listener captures this article, so rebinding the holder replaces it with the new
        // row's coordinates.
        holder.addressBoard.setOnClickListener(view ->
                MapUtils.goToExternalMap(article.getLatitude(), article.getLongitude()));

        // Visibility is set in both branches because a reused holder still carries whatever the
        // previous article left.
        if (TextUtils.isEmpty(article.getLongitude())) {
            holder.addressBoard.setVisibility(View.GONE);
        } else {
            holder.addressBoard.setVisibility(View.VISIBLE);
        }

        holder.articleDescription.setText(Html.fromHtml(article.getDescription()));

        // Only null hides the image. Any non-null URL, even an empty one, is handed to Glide.
        if (article.getImageUrl() != null) {
            holder.articleImg.setVisibility(View.VISIBLE);
            Glide.with(BaseApp.getInstance())
                    .load(article.getImageUrl())
                    .into(holder.articleImg);
        } else {
            holder.articleImg.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the caller's list by reference and makes no notify call here, so the rows change on
     * screen only when the caller signals the adapter.
     */
    public void setArticles(List<GuideArticle> articles) {
        this.articles = articles;
    }

    @Override
    public int getItemCount() {
        return this.articles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.article_img)
        ImageView articleImg;

        @BindView(R.id.article_name)
        TextView articleName;

        @BindView(R.id.address)
        TextView address;

        @BindView(R.id.address_board)
        LinearLayout addressBoard;

        @BindView(R.id.article_description)
        TextView articleDescription;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
