/*
 * Shows a centered custom success toast. One shared Toast and its layout views are built lazily
 * and kept in static fields for reuse by every later call. showSuccessToast switches to the
 * application context before that first build, then fills the text, hides the sub line, sets the
 * complete icon through setIcon, and shows the toast.
 */
package com.sdk.address.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.address.R;

public class ToastUtil {

    public static View toastView;
    public static ImageView iconView;
    public static TextView contentView;
    public static TextView subContentView;
    public static Toast toast;
    public static View spareToastView;
    public static ImageView spareIconView;
    public static TextView spareContentView;
    public static TextView spareSubContentView;
    public static Toast spareToast;

    /**
     * The enum's name is compared with each constant's toString, which for this enum without
     * overrides is the same text; null falls back to the info icon, like INFO.
     */
    public static void setIcon(Context context, IconType iconTypeEnum, ImageView imageView) {
        final String icon_info = IconType.INFO.toString();
        final String icon_complete = IconType.COMPLETE.toString();
        final String icon_error = IconType.ERROR.toString();

        // if icon enum is null
        if (null == iconTypeEnum) {
            imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_info));
        }
        else if (icon_info.equals(iconTypeEnum.name())) {
            imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_info));
        }
        else if (icon_complete.equals(iconTypeEnum.name())) {
            imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_complete));
        }
        else if (icon_error.equals(iconTypeEnum.name())) {
            imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_error));
        }
    }

    /**
     * The views are looked up once here, so the static view fields are valid only after this runs,
     * and they are set together with toast.
     */
    public static void initToast(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        toastView = inflater.inflate(R.layout.poi_one_addrss_report_common_toast, null);
        iconView = (ImageView) toastView.findViewById(R.id.imgViewIcon);
        contentView = (TextView) toastView.findViewById(R.id.txtViewContent);
        subContentView = (TextView) toastView.findViewById(R.id.subContent);

        toast = new Toast(context);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public static void showSuccessToast(Context context, String msg) {
        //init defined Toast
        context = context.getApplicationContext();
        // A null toast is the only check made, so contentView, subContentView and iconView are
        // assumed to have been set by the same initToast call.
        if (null == toast) {
            initToast(context);
        }
        //set 'message', 'icon', 'duration' and show up
        contentView.setText(msg);
        subContentView.setVisibility(View.GONE);
        IconType iconEnum = IconType.COMPLETE;
        setIcon(context, iconEnum, iconView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public enum IconType {
        INFO,
        COMPLETE,
        ERROR
    }
}
