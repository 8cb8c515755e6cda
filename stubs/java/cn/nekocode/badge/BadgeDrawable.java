/*
 * Stand-in for nekocode's Badge (cn.nekocode.badge.BadgeDrawable), which no registry serves: a
 * rounded badge with a number in it, also handed out as a one-character Spannable carrying it as
 * an ImageSpan.
 */
package cn.nekocode.badge;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Builds a number-only badge whose bounds are the text width plus side padding, never narrower
 * than textSize plus vertical padding, and draws it as a pill with the number centred; toSpannable
 * sets those bounds first.
 */
public class BadgeDrawable extends Drawable {

    private final Builder config;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    private BadgeDrawable(Builder config) {
        this.config = config;
        this.text = String.valueOf(config.number);
        paint.setTextSize(config.textSize);
    }

    public static class Builder {

        private int badgeColor;
        private int textColor;
        private int number;
        private float textSize;
        private float paddingLeft;
        private float paddingTop;
        private float paddingRight;
        private float paddingBottom;

        /** Only the number badge is drawn, whatever the type. */
        public Builder type(int type) {
            return this;
        }

        public Builder badgeColor(int color) {
            this.badgeColor = color;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder number(int number) {
            this.number = number;
            return this;
        }

        /** Left, top, right, bottom, and the gap between two texts (unused for a number). */
        public Builder padding(float left, float top, float right, float bottom, float center) {
            this.paddingLeft = left;
            this.paddingTop = top;
            this.paddingRight = right;
            this.paddingBottom = bottom;
            return this;
        }

        public Builder textSize(float size) {
            this.textSize = size;
            return this;
        }

        public BadgeDrawable build() {
            return new BadgeDrawable(this);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        int width = (int) (paint.measureText(text) + config.paddingLeft + config.paddingRight);
        return Math.max(width, getIntrinsicHeight());
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (config.textSize + config.paddingTop + config.paddingBottom);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        float corner = rect.height() / 2;
        paint.setColor(config.badgeColor);
        canvas.drawRoundRect(rect, corner, corner, paint);
        paint.setColor(config.textColor);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = rect.centerX() - paint.measureText(text) / 2;
        float y = rect.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public SpannableString toSpannable() {
        SpannableString spannable = new SpannableString(" ");
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
        spannable.setSpan(new ImageSpan(this, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
