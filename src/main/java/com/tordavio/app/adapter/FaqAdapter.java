/*
 * Shows FAQ articles as a title plus an expandable body, with the body rendered from HTML. The
 * list starts empty. setFilter replaces it with a copy and redraws, while setArticles only swaps
 * the reference and does not tell the RecyclerView.
 */
package com.tordavio.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordavio.app.R;
import com.tordavio.app.customviews.ExpandableTextView;
import com.tordavio.app.model.FaqArticle;

import java.util.ArrayList;
import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {

    private Context context;
    private List<FaqArticle> articles = new ArrayList<>();

    public FaqAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_faq_articles, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FaqArticle faqArticle = articles.get(position);
        holder.faqTitle.setText(faqArticle.getTitle());
        // Html.fromHtml turns the body's markup into styled text, so tags in the article appear as
        // formatting, not literally.
        holder.faqContent.setText(Html.fromHtml(faqArticle.getBody()));
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Returns the live list, so any change a caller makes alters what the rows show.
     */
    public List<FaqArticle> getArticles() {
        return articles;
    }

    /**
     * Nothing is notified here, so the rows stay as they were until the caller or a later
     * setFilter triggers a redraw.
     */
    public void setArticles(List<FaqArticle> articles) {
        this.articles = articles;
    }

    /**
     * The argument is copied, so later changes to it do not reach the rows. An empty list clears
     * the display.
     */
    public void setFilter(List<FaqArticle> article) {
        this.articles = new ArrayList<>();
        this.articles.addAll(article);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.faq_title)
        TextView faqTitle;
        @BindView(R.id.faq_content)
        ExpandableTextView faqContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
