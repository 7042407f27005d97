// Stand-in for the floating search view library, which can't be had here.
package com.valtetra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.widget.ActionMenuView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search bar: navigation icon at the left, a single-line EditText in the middle and an
 * ActionMenuView at the right, filled from the menu resource given by {@code app:fsv_menu}.
 */
public class FloatingSearchView extends LinearLayout {

    public interface OnIconClickListener {
        void onNavigationClick();
    }

    public interface OnSearchListener {
        void onSearchAction(CharSequence currentQuery);
    }

    public interface OnSearchFocusChangedListener {
        void onFocusChanged(boolean focused);
    }

    private final ImageView mIconView;
    private final EditText mEditText;
    private final ActionMenuView mMenuView;
    private boolean mShowLogo;
    private OnIconClickListener mIconClickListener;
    private OnSearchListener mSearchListener;
    private OnSearchFocusChangedListener mFocusListener;

    public FloatingSearchView(Context context) {
        this(context, null);
    }

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int iconSize = (int) (48 * density + 0.5f);
        int iconPadding = (int) (12 * density + 0.5f);

        mIconView = new ImageView(context);
        mIconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        mIconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIconClickListener != null) {
                    mIconClickListener.onNavigationClick();
                }
            }
        });
        addView(mIconView, new LayoutParams(iconSize, iconSize));

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setBackground(null);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || enter) {
                    if (mSearchListener != null) {
                        mSearchListener.onSearchAction(mEditText.getText());
                    }
                    return true;
                }
                return false;
            }
        });
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mFocusListener != null) {
                    mFocusListener.onFocusChanged(hasFocus);
                }
            }
        });
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mMenuView = new ActionMenuView(context);
        addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingSearchView);
            int menuRes = a.getResourceId(R.styleable.FloatingSearchView_fsv_menu, 0);
            a.recycle();
            if (menuRes != 0) {
                new SupportMenuInflater(context).inflate(menuRes, mMenuView.getMenu());
            }
        }
    }

    /** Only stores the flag; this stand-in has no logo view. */
    public void showLogo(boolean show) {
        mShowLogo = show;
    }

    public void setIcon(Drawable icon) {
        mIconView.setImageDrawable(icon);
    }

    public void showIcon(boolean show) {
        mIconView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        mIconClickListener = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        mSearchListener = listener;
    }

    public void setOnMenuItemClickListener(ActionMenuView.OnMenuItemClickListener listener) {
        mMenuView.setOnMenuItemClickListener(listener);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }

    public void setOnSearchFocusChangedListener(OnSearchFocusChangedListener listener) {
        mFocusListener = listener;
    }

    /** Sets the query text; null empties it. */
    public void setText(CharSequence text) {
        mEditText.setText(text == null ? "" : text);
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public Menu getMenu() {
        return mMenuView.getMenu();
    }

    /** Activated: the EditText takes focus and the soft keyboard shows; otherwise both go away. */
    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        if (mEditText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activated) {
            mEditText.requestFocus();
            if (imm != null) {
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            mEditText.clearFocus();
            if (imm != null) {
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        }
    }
}
