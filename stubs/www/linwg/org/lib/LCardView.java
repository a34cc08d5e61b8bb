// Stand-in for LCardView (the library is not served): a FrameLayout card with rounded white
// corners and a light shadow.
package www.linwg.org.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LCardView extends FrameLayout {

    public LCardView(Context context) {
        this(context, null);
    }

    public LCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(6 * density);
        setBackground(card);
        setElevation(3 * density);
    }
}
