/*
 * Text view that shows long text cut short with a coloured " more" and, on tap, the full text
 * followed by a coloured " less". setText stores the full text, builds the trimmed version from it
 * and renders whichever version the trim flag selects. Clicking flips the flag and renders again.
 */
package com.tordavio.app.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tordavio.app.R;

import helper.H;

public class ExpandableTextView extends AppCompatTextView {

    private boolean trim = true;
    private CharSequence originalText;
    private CharSequence trimmedText;
    private BufferType bufferType;
    /**
     * Read from the trimLength attribute, or 165 when the attribute is absent.
     */
    private int trimLength;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
	    style(context, attrs);

        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        trimLength = styledAttributes.getInt(R.styleable.ExpandableTextView_trimLength, 165);
        styledAttributes.recycle();
        // The layout's text reached setText inside super, before the fields above were set, so it
        // is trimmed again now.
        setText(originalText, bufferType);

        setOnClickListener(v -> {
            trim = !trim;
            setText();
            requestFocusFromTouch();
        });
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    private void setText() {
        super.setText(getDisplayableText(), bufferType);
    }

    private CharSequence getDisplayableText() {
        String less = " " + getContext().getString(R.string.less).toLowerCase();
        // Rebuilt on every call, so the expanded text gets a fresh " less" from the current string
        // resource.
        return trim ? trimmedText : new SpannableStringBuilder(originalText).append(coloured(less));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        // Must follow the assignment above, because getTrimmedText reads the originalText field,
        // not its argument.
        trimmedText = getTrimmedText(text);
        bufferType = type;
        setText();
    }

    private CharSequence getTrimmedText(CharSequence text) {
        if (originalText != null && originalText.length() > trimLength) {
            String more = " " + getContext().getString(R.string.more).toLowerCase();
            // Keeps characters 0 to trimLength inclusive. With the default of 165, a 200-character
            // text shows its first 166 characters plus " more". The length check guarantees that
            // at least trimLength + 1 characters exist.
            return new SpannableStringBuilder(originalText, 0, trimLength + 1).append(coloured(more));
        } else {
            return originalText;
        }
    }

    private Spannable coloured(String text) {
        Spannable spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(H.getColor(R.color.blue_action)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        // Recomputes the cut with the new length and re-renders, keeping the current expanded or
        // collapsed state.
        trimmedText = getTrimmedText(originalText);
        setText();
    }

    public int getTrimLength() {
        return trimLength;
    }
	
	private void style(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LatoRegular);
		// Loads the font from the app's assets each time a view is constructed.
		setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts2/Lato-Regular.ttf"));
		typedArray.recycle();
	}
}
