/*
 * Text view that shows icon-font glyphs: it applies a typeface loaded from an asset font and turns
 * hex code strings into the matching character. Each constructor calls initFont, which sets that
 * typeface and passes any text already set, such as text from XML, through setIconText.
 */
package cn.zenrevik.piano.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.zenrevik.piano.common.App;
import cn.zenrevik.piano.common.util.EmptyUtil;

public class IconFountTextView extends TextView {

    public IconFountTextView(Context context) {
        super(context);
        initFont(context);
    }

    public IconFountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(context);
    }

    public IconFountTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(context);
    }


    public void initFont(Context context) {
        // getTypeface is overridden to load the asset font; if loading fails, null is passed here.
        setTypeface(getTypeface());
        if(!EmptyUtil.isEmpty(getText())){
            setIconText(getText().toString());
        }
    }


    public void setIconText(String text) {
        if (!EmptyUtil.isEmpty(text)) {
            // Text is a hex code point; for example "e601" becomes "&#xe601", which Html.fromHtml
            // turns into one character. Null or empty text is ignored, so the previous text stays.
            super.setText(Html.fromHtml("&#x" + text));
        }
    }

    @Override
    public Typeface getTypeface() {
        Typeface typeface = null;
        try {
            // The typeface is created from the application's assets on every call; any exception
            // is caught and printed, and null is returned.
            typeface = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/zhiyu.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeface;
    }
}
