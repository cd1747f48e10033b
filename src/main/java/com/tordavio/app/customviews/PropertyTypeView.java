/*
 * Text view for a translated property type that gives longer names two lines.
 */
package com.tordavio.app.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PropertyTypeView extends AppCompatTextView {

    public PropertyTypeView(Context context) {
        super(context);
    }

    public PropertyTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PropertyTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHostelTranslatedTypeField(String translatedType) {
        // Text longer than six characters gets two lines: "Hostel" (6) takes one, "Apartment" (9)
        // takes two. A null argument throws.
        setLines(translatedType.length() > 6 ? 2 : 1);
        setText(translatedType);
    }
}
