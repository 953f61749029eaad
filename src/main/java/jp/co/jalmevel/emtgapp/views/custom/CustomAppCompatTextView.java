/*
 * Text view that picks a typeface from two XML attributes read at construction: a font family
 * number and a face number (1 regular, 2 bold). Families 1 to 4 load a font file through
 * FontLoader. Any other positive family keeps the current typeface and only sets a normal or bold
 * style. Nothing changes unless both attributes are positive, so a view without them keeps the
 * font its theme gives.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.deeplink.FontLoader;

import jp.fanpla.app.R;

@SuppressLint("AppCompatCustomView")
public class CustomAppCompatTextView extends AppCompatTextView {

    //定義済みフォント指定用変数 (type, face は設定されている
    private static final int FONT_DEFINITION_TYPE_ROBOTO_CONDENSED = 1;
    private static final int FONT_DEFINITION_TYPE_YUGOTHIC = 2;
    private static final int FONT_DEFINITION_TYPE_ROBOTO_SLAB = 3;
    private static final int FONT_DEFINITION_TYPE_HELVETICA = 4;

    //フォント単体指定用変数 (face, style を設定)
    private static final int FONT_FACE_REGULAR = 1;
    private static final int FONT_FACE_BOLD = 2;

    public CustomAppCompatTextView(final Context context, final AttributeSet attrs) {
        // Passes the platform text view style so the theme's text appearance still applies when no
        // style is given.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, defStyleAttr, 0);
        // Indexes 0 and 1 are the first two attributes of the CustomTextView styleable; a missing
        // attribute reads as 0, which means unset.
        int type = typedArray.getInt(0, 0);
        int face = typedArray.getInt(1, 0);
        // Safe to recycle here because both values have already been copied out as ints.
        typedArray.recycle();
        // Both attributes must be set; for example, family 2 with face 0 leaves the typeface
        // alone.
        if (type > 0 && face > 0) {
            switch (type) {
                case FONT_DEFINITION_TYPE_ROBOTO_CONDENSED:
                    if (face == FONT_FACE_REGULAR) {
                        setTypeface(FontLoader.getTypeface(context, "RobotoCondensed-Regular.ttf"));
                    } else if (face == FONT_FACE_BOLD) {
                        setTypeface(FontLoader.getTypeface(context, "RobotoCondensed-Bold.ttf"));
                    } else {
                        // Faces other than 1 or 2, such as 3, fall back to plain Roboto regular.
                        setTypeface(FontLoader.getTypeface(context, "Roboto-Regular.ttf"));
                    }
                    break;
                case FONT_DEFINITION_TYPE_YUGOTHIC:
                    if (face == FONT_FACE_BOLD) {
                        setTypeface(FontLoader.getTypeface(context, "YuGothic-Bold.otf"));
                    } else {
                        setTypeface(FontLoader.getTypeface(context, "YuGothic-Medium.otf"));
                    }
                    break;
                case FONT_DEFINITION_TYPE_ROBOTO_SLAB:
                    if (face == FONT_FACE_REGULAR) {
                        setTypeface(FontLoader.getTypeface(context, "RobotoSlab-Regular.ttf"));
                    } else if (face == FONT_FACE_BOLD) {
                        setTypeface(FontLoader.getTypeface(context, "RobotoSlab-Bold.ttf"));
                    } else {
                        setTypeface(FontLoader.getTypeface(context, "Roboto-Regular.ttf"));
                    }
                    break;
                case FONT_DEFINITION_TYPE_HELVETICA:
                    if (face == FONT_FACE_BOLD) {
                        setTypeface(FontLoader.getTypeface(context, "Helvetica-Bold.ttf"));
                    } else {
                        setTypeface(FontLoader.getTypeface(context, "Helvetica-Medium.ttf"));
                    }
                    break;
                default:
                    // For an unknown family the face only picks a style: face 2 gives bold, and
                    // any other face, such as 3, stays normal.
                    int tf = Typeface.NORMAL;
                    if (face == FONT_FACE_REGULAR) {
                        tf = Typeface.NORMAL;
                    } else if (face == FONT_FACE_BOLD) {
                        tf = Typeface.BOLD;
                    }
                    setTypeface(getTypeface(), tf);
                    break;
            }
        }
    }
}
