package com.melvetix.gb.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Post editor view (layout id richEditorM): a scrolling column of text boxes and images. Images
 * are inserted from a local file (insertImage) or, when an existing post is loaded, from the site
 * (insertImageWebv); buildEditData returns the column in order.
 */
public class RichTextEditorM extends ScrollView {

    private LinearLayout allLayout;
    private EditText lastFocusEdit;
    private OnFocusChangeListener focusListener;
    // each image's file path or URL (Glide owns the views' tags)
    private Map<View, String> imagePaths = new HashMap<View, String>();

    public RichTextEditorM(Context context, AttributeSet attrs) {
        super(context, attrs);

        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        focusListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = (EditText) v;
                }
            }
        };

        lastFocusEdit = createEditText("", 0);
    }

    private EditText createEditText(String text, int index) {
        EditText editText = new EditText(getContext());
        editText.setText(text);
        editText.setBackgroundColor(0);
        editText.setOnFocusChangeListener(focusListener);
        allLayout.addView(editText, Math.min(index, allLayout.getChildCount()),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    private void createImageView(String imagePath, int index) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        allLayout.addView(imageView, Math.min(index, allLayout.getChildCount()),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imagePaths.put(imageView, imagePath);
        Glide.with(getContext()).load(imagePath).into(imageView);
    }

    /** An image from a local file, after the text box last written in, with a new text box after it. */
    public void insertImage(String imagePath) {
        int index = allLayout.indexOfChild(lastFocusEdit) + 1;
        createImageView(imagePath, index);
        createEditText("", index + 1).requestFocus();
    }

    /** An image from the site at position index (loading a post). */
    public void insertImageWebv(String url, int index) {
        createImageView(url, index);
    }

    /** A text box with text at position index (loading a post). */
    public void insertTextv(String text, int index) {
        createEditText(text, index);
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(lastFocusEdit.getWindowToken(), 0);
    }

    /** The column in order: a text box gives inputStr, an image its imagePath; empty boxes are left out. */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<EditData>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View itemView = allLayout.getChildAt(i);
            EditData itemData = new EditData();
            if (itemView instanceof EditText) {
                itemData.inputStr = ((EditText) itemView).getText().toString();
                if (itemData.inputStr.length() == 0) {
                    continue;
                }
            } else {
                itemData.imagePath = imagePaths.get(itemView);
            }
            dataList.add(itemData);
        }
        return dataList;
    }

    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
