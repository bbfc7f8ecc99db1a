/*
 * Shows a share panel in a full-screen popup and, on old Android versions, patches the popup's
 * scroll handling. showShareView builds a ShareView, wraps it in a PopupWindow, gives the view a
 * callback that dismisses the window, fills it with the image, page, text and title, and shows it
 * at the bottom of the parent; it then passes the window to handlerPopupwindow.
 */
package com.baidu.hao123tejia.external.share;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.baidu.hao123tejia.R;

import java.lang.reflect.Field;

public class Share {

    /**
     * Below API level 14 it reads PopupWindow's private mAnchor and mOnScrollChangedListener
     * fields by reflection and replaces the listener with a wrapper that forwards scroll events
     * only while the anchor is non-null. Any reflection failure is printed and the window keeps
     * its own listener.
     */
    public static void handlerPopupwindow(final PopupWindow window)
    {
        if (Build.VERSION.SDK_INT < 14)
        {
            try {

                //mAnchor
                final Field mAnchor = PopupWindow.class.getDeclaredField("mAnchor");
                mAnchor.setAccessible(true);


                //mOnScrollChangedListener
                Field mOnScrollChangedListener = PopupWindow.class.getDeclaredField("mOnScrollChangedListener");
                mOnScrollChangedListener.setAccessible(true);

                final ViewTreeObserver.OnScrollChangedListener listener = (ViewTreeObserver.OnScrollChangedListener) mOnScrollChangedListener.get(window);


                mOnScrollChangedListener.set(window, new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        try {
                            if(mAnchor.get(window)!= null){
                                listener.onScrollChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
 
    
    public static void showShareView(Context context,View parent,String imgPath,String pageUrl,String text,String title,boolean isLoadShareImg){
        final ShareView shareView = new ShareView(context, isLoadShareImg);
        final PopupWindow window = new PopupWindow(shareView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
        window.setBackgroundDrawable(context.getResources().getDrawable(R.color.color_55000000));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        
        // A window built just above is not yet showing, so the else branch runs.
        if (window.isShowing()) {
            window.dismiss();
        } else {
            try{
                shareView.setControllerCallBack(new ShareView.ControllerCallBack() {
                    public void hide() {
                        window.dismiss();
                    }
                });
                
                shareView.setData(imgPath, pageUrl, text, title);
                // Anchored at bottom centre with a y offset equal to the parent's height.
                window.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                parent.getHeight());
                window.update();
            }catch(Exception e){
            }
        }
    	handlerPopupwindow(window);
    }
    
    
}
