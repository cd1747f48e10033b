/*
 * Dialog that shows one PropertyReview passed serialized in its arguments: author, title,
 * HTML-rendered text and one row per rating. Its width is stretched to 90% of the visible display
 * frame when the view is created, and each rating row places a guideline at the rating's
 * percentage to draw its bar.
 */
package com.tordavio.app.dialog

import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tordavio.app.R
import com.tordavio.app.customviews.ExpandableTextView
import com.tordavio.app.model.PropertyReview
import android.widget.LinearLayout

class RatingsDialogFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(review: PropertyReview): RatingsDialogFragment {
            val args = Bundle()
            args.putSerializable("REVIEW", review)
            val fragment = RatingsDialogFragment()
            fragment.isCancelable = true
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read from the arguments on each access, and requireArguments throws if the dialog was not
     * built through newInstance.
     */
    private val review: PropertyReview
        get() = requireArguments().getSerializable("REVIEW") as PropertyReview

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_ratings, container, false)

        val displayRectangle = Rect()
        val window = requireDialog().window!!
        // requestFeature has to run before the dialog window gets its content, which is why it
        // happens here.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
        // Example: a frame 1080 px wide gives a minimum width of 972 px.
        view.minimumWidth = (displayRectangle.width() * 0.9f).toInt()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatTextView>(R.id.txt_author_name).text =
            review.authorName

        requireView().findViewById<AppCompatTextView>(R.id.txt_review_title).text =
            review.title

        requireView().findViewById<ExpandableTextView>(R.id.txt_review_text).text =
            Html.fromHtml(review.review)

        // Empties the container first so that only this review's rows appear, and null ratings
        // leave it empty.
        requireView().findViewById<LinearLayout>(R.id.ratings).removeAllViews()

        review.ratings?.forEach {
            requireView().findViewById<LinearLayout>(R.id.ratings).addView(
                getRatingView(it.value, it.rating)
            )
        }
    }

    private fun getRatingView(value: Int, rating: String): View {
        val view = layoutInflater.inflate(R.layout.item_rating, null)

        val layout = view as ConstraintLayout
        layout.findViewById<AppCompatTextView>(R.id.ratingName).text = rating
        layout.findViewById<AppCompatTextView>(R.id.ratingValue).text = "$value%"
        val set = ConstraintSet().apply { clone(layout) }

        // Example: value 75 puts the guideline at 0.75 of the row, and the label reads 75%.
        set.setGuidelinePercent(R.id.guidelineRate, value / 100f)
        set.applyTo(layout)

        return layout
    }
}
