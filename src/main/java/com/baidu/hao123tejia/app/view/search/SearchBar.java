/*
 * Search bar widget. It inflates its layout into itself, wires the edit field, clear icon and left
 * and right buttons to listener objects that receive this bar, and implements SearchBarView's
 * text, cursor, clear icon and keyboard methods. The package-private fields hold the views and
 * state that same-package classes can read. Each public method that touches a child view checks it
 * for null first, so a missing view turns the call into a no-op.
 */
package com.baidu.hao123tejia.app.view.search;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hao123tejia.R;

public class SearchBar extends RelativeLayout implements SearchBarView {

    /**
     * 输入框
     */
    EditText searchEditText;
    /**
     * 右侧按钮
     */
    TextView rightButton;
    /**
     * 清除按钮
     */
    ImageView clearIcon;
    /**
     * 左侧按钮
     */
    private ImageView leftIcon;

    private RelativeLayout editPart;

    /**
     * Null until setActionCallback is called.
     */
    SearchActionListener actionCallback;
    TextWatcher textWatcher;
    /**
     * Mirrors the last value passed to setClearIconVisible and starts as true.
     */
    boolean clearIconVisible = true;

    private Context context;

    public SearchBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Runs from all three constructors. findViewById finds the children because inflate attaches
     * the layout directly to this bar.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_search_bar, this);
        searchEditText = (EditText) findViewById(R.id.search_edittext);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnClickListener(new SearchBarClickListener(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        clearIcon = (ImageView) findViewById(R.id.search_clear_icon);
        clearIcon.setOnClickListener(new ClearTextListener(this));

        leftIcon = (ImageView) findViewById(R.id.search_btn_left);
        leftIcon.setOnClickListener(new LeftButtonClickListener(this));

        rightButton = (TextView) findViewById(R.id.search_btn_right);
        // The right button starts with the cancel text, and its tag holds the same string.
        rightButton.setText("取消");
        rightButton.setTag("取消");
        rightButton.setOnClickListener(new SearchButtonClickListener(this));

        editPart = (RelativeLayout) findViewById(R.id.search_edit_part);
    }

    @Override
    public void hideSoftInput() {
        // Returns early without an edit field or context.
        if (searchEditText == null || null == context){
            return;
        }
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard bound to the edit field's window token, with no extra flags.
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    @Override
    public void clearSearch() {
        if (searchEditText != null) {
            // Focus is cleared before the keyboard is hidden.
            searchEditText.clearFocus();
        }
        hideSoftInput();
    }

    @Override
    public String getSearchText() {
        // Never returns null; without an edit field it gives an empty string.
        return searchEditText != null ? searchEditText.getText().toString() : "";
    }

    @Override
    public void setActionCallback(SearchActionListener listener) {
        actionCallback = listener;

    }

    @Override
    public void setClearIconVisible(boolean visible) {
        if (clearIcon != null) {
            clearIconVisible = visible;
            // Uses INVISIBLE rather than GONE, so the icon keeps its space and the text area does
            // not shift.
            clearIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
        }

    }

    @Override
    public void setCursorPosition(int position) {
        // Positions outside 0 to the text length are ignored; for "abc", 0 to 3 are applied and 4
        // is skipped, avoiding setSelection's out-of-range exception.
        if (searchEditText != null && position >= 0
                && position <= searchEditText.getText().toString().length()) {
            searchEditText.setSelection(position);
        }

    }

    @Override
    public void setCursorVisible(boolean visible) {
        if (searchEditText != null) {
            searchEditText.setCursorVisible(visible);
        }

    }

    @Override
    public void setRightBtnVisible(boolean boo) {
        // Applies only when both views were found. The edit part's right margin is set from the
        // same dimension resource whether the button is shown or hidden.
        if(rightButton != null && editPart != null){
        	rightButton.setVisibility(boo ? View.VISIBLE : View.GONE);
        	LayoutParams layoutParams = (LayoutParams) editPart.getLayoutParams();
        	layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.search_bar_right_margin);
        	editPart.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setSearchText(String text) {
        if (searchEditText != null) {
            // Null and empty input both leave the field empty.
            if (TextUtils.isEmpty(text)) {
                searchEditText.setText("");
            } else {
                searchEditText.setText(text);
            }
        }

    }

    public void setTextChangedListener(TextWatcher l) {
        // A null watcher, or a missing edit field, leaves the stored watcher unchanged.
        if (searchEditText != null && l != null) {
            textWatcher = l;
        }

    }

}
