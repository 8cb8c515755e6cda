/*
 * A list row view that inflates the book_item layout into itself. Its setters map one message's
 * title, date, sender code and read flag onto a text color, a background color and an icon.
 */
package com.melvetix.gb.msgbox;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.gb.R;

public class BookItemView extends LinearLayout {
    TextView textView, textView2;
    ImageView imageView;
    LinearLayout msg_background;

    public BookItemView(Context context) {
        super(context);

        init(context);
    }

    public BookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    //초기화
    public void init(Context context) {
        // Inflating with attachToRoot set to true makes this LinearLayout the parent, so the
        // findViewById calls below find children of the inflated layout and must run after this
        // step.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.book_item, this, true);

        textView = (TextView) findViewById(R.id.textView);
        textView2 = (TextView) findViewById(R.id.textView2);
        imageView = (ImageView) findViewById(R.id.imageView);
        msg_background = (LinearLayout) findViewById(R.id.msg_background);
    }

    //타이틀 세팅
    public void setTitle(String title) {
        textView.setText(title);
    }

    //보낸곳 세팅
    public void setType(String type) {
        // Only the codes "01" through "05" set an icon; any other value leaves whatever image the
        // view already shows. A null type throws NullPointerException.
        if (type.equals("01")) {
            imageView.setImageResource(R.drawable.msg01);
        } else if (type.equals("02")) {
            imageView.setImageResource(R.drawable.msg02);
        } else if (type.equals("03")) {
            imageView.setImageResource(R.drawable.msg03);
        } else if (type.equals("04")) {
            imageView.setImageResource(R.drawable.msg04);
        } else if (type.equals("05")) {
            imageView.setImageResource(R.drawable.msg05);
        }
    }

    //날짜 세팅
    public void setDate(String date) {
        textView2.setText(date);
    }

    //읽음 표시
    public void setRead(String read) {
        // Only the exact string "true" counts as read, giving grey text on a light grey
        // background. Anything else, such as "false" or the string "null" stored for a null
        // insert, gives black text on white.
        if (read.equals("true")) {
            textView.setTextColor(Color.parseColor("#b4b4b4"));
            msg_background.setBackgroundColor(Color.parseColor("#f2f2f2"));
        } else {
            textView.setTextColor(Color.parseColor("#000000"));
            msg_background.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    public void setTargeturl(String targeturl) {
    }

    public void setPushID(String push_id) {
    }

    /**
     * Sets the icon directly and overrides whatever setType last chose.
     */
    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }
}
