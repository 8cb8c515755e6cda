/*
 * Stand-in for MaterialStyledDialogs (com.github.javiersantos.materialstyleddialogs), which no
 * registry serves: a material-dialogs 0.9 MaterialDialog whose custom view is a coloured header
 * with the icon above the description text.
 */
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

/**
 * Wraps a material-dialogs MaterialDialog whose custom view is a 120dp icon header above centred
 * description text. The header takes the theme's colorPrimary only when that attribute resolves to
 * a colour. Button texts, callbacks and cancelable go straight to the inner builder.
 */
public class MaterialStyledDialog {

    private final MaterialDialog dialog;

    private MaterialStyledDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public static class Builder {

        private final Context context;
        private final MaterialDialog.Builder builder;
        private CharSequence description;
        private Integer icon;

        public Builder(Context context) {
            this.context = context;
            this.builder = new MaterialDialog.Builder(context);
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        /** Only the header-with-icon style is used, and it is the one drawn. */
        public Builder setStyle(Style style) {
            return this;
        }

        public Builder setIcon(Integer icon) {
            this.icon = icon;
            return this;
        }

        public Builder setCancelable(Boolean cancelable) {
            builder.cancelable(cancelable);
            return this;
        }

        public Builder setPositiveText(int textRes) {
            builder.positiveText(textRes);
            return this;
        }

        public Builder setNegativeText(int textRes) {
            builder.negativeText(textRes);
            return this;
        }

        public Builder setNegativeText(String text) {
            builder.negativeText(text);
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            builder.onPositive(callback);
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            builder.onNegative(callback);
            return this;
        }

        public MaterialStyledDialog show() {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);

            ImageView header = new ImageView(context);
            header.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int padding = (int) (24 * density);
            header.setPadding(padding, padding, padding, padding);
            TypedValue primary = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true)
                    && primary.type >= TypedValue.TYPE_FIRST_COLOR_INT && primary.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                header.setBackgroundColor(primary.data);
            }
            if (icon != null) {
                header.setImageResource(icon);
            }
            layout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (120 * density)));

            TextView text = new TextView(context);
            text.setText(description);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            text.setPadding(padding, padding, padding, 0);
            layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            builder.customView(layout, true);
            return new MaterialStyledDialog(builder.show());
        }
    }
}
