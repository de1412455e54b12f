package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for BitmapDescriptor of Baidu's map SDK: the image of a marker or an info window,
 * either a drawable resource (read when the map first draws it) or a view that its maker has
 * already measured and laid out.
 */
public class BitmapDescriptor {
    /** Size of a resource image that has no size of its own. */
    private static final int DEFAULT_SIZE = 40;

    private final int resId;
    private View view;
    private Drawable drawable;
    private boolean recycled;

    BitmapDescriptor(int resId, View view) {
        this.resId = resId;
        this.view = view;
    }

    public void recycle() {
        recycled = true;
        view = null;
        drawable = null;
    }

    int getWidth(Context context) {
        if (recycled)
            return 0;
        if (view != null)
            return view.getWidth();
        int w = getDrawable(context).getIntrinsicWidth();
        return w > 0 ? w : DEFAULT_SIZE;
    }

    int getHeight(Context context) {
        if (recycled)
            return 0;
        if (view != null)
            return view.getHeight();
        int h = getDrawable(context).getIntrinsicHeight();
        return h > 0 ? h : DEFAULT_SIZE;
    }

    void draw(Canvas canvas, Context context, float left, float top) {
        if (recycled)
            return;
        canvas.save();
        canvas.translate(left, top);
        if (view != null) {
            view.draw(canvas);
        } else {
            Drawable d = getDrawable(context);
            d.setBounds(0, 0, getWidth(context), getHeight(context));
            d.draw(canvas);
        }
        canvas.restore();
    }

    private Drawable getDrawable(Context context) {
        if (drawable == null)
            drawable = context.getResources().getDrawable(resId);
        return drawable;
    }
}
