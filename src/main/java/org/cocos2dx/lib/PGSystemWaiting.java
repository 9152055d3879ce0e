/*
 * Shows a centered, undimmed, non-cancelable loading dialog whose layout and title view are found
 * by resource name at runtime, and lets callers restyle it afterwards. The constructor builds the
 * content, sizes the window to wrap its content at 60% opacity, and shows the dialog, so
 * constructing it is enough to display it. The setters change the title text, colors, size and
 * background once it is shown.
 */
package org.cocos2dx.lib;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PGSystemWaiting extends Dialog
{


    private LinearLayout mProgressLayout;
    private TextView mTitleTextView;
    private Window mDialogWindow;
    private WindowManager.LayoutParams mLayoutParams;

    public PGSystemWaiting(Context context )
    {
        super(context);
        setCancelable(false);
        initUI(context);
        getWindow().setDimAmount(0);
        // The dialog displays itself here; callers never call show().
        show();
    }

    private void fitScreen()
    {
        WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        mDialogWindow = getWindow();
        mLayoutParams = mDialogWindow.getAttributes();
        mDialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        mLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // This alpha applies to the whole window, so the title text is also 60% opaque.
        mLayoutParams.alpha = 0.6f;
        mDialogWindow.setAttributes(mLayoutParams);
    }

    private void initUI(Context context)
    {
        // Must come before setContentView, as Android requires window features to be requested
        // before content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout and the id are looked up by name in the app's own package; getIdentifier
        // returns 0 when no such resource exists.
        mProgressLayout = (LinearLayout) View.inflate(context,getResID("pg_layout_loading","layout"),null);
        mTitleTextView = mProgressLayout.findViewById(getResID("pg_text_loading","id"));
        setContentView(mProgressLayout);

        fitScreen();
    }

    /**
     * Uses the attributes stored by fitScreen; width and height are pixels or the wrap or match
     * layout constants.
     */
    public void setDialogSize(int width,int height)
    {
        mLayoutParams.width = width;
        mLayoutParams.height = height;
        mDialogWindow.setAttributes(mLayoutParams);
    }
    /**
     * Overloads Dialog's setTitle; a String argument picks this one, which fills the text view in
     * the layout. A null or empty text leaves the current text and visibility unchanged.
     */
    public void setTitle(String text)
    {
        if (text != null && text.length()> 0)
        {
            mTitleTextView.setText(text);
            mTitleTextView.setVisibility(View.VISIBLE);
        }
    }

    private int getResID(String name, String defType)
    {
        return getContext().getResources().getIdentifier(name, defType, getContext().getPackageName());
    }

    public void setDialogBackgroundColor(int color)
    {
        mProgressLayout.setBackgroundColor(color);
    }

    public void setTitleColor(int color)
    {
        mTitleTextView.setTextColor(color);
    }


    /**
     * TextView.setTextSize(float) reads the size in scaled pixels.
     */
    public void setTitleSize(float size)
    {
        mTitleTextView.setTextSize(size);
    }

}
