// Stands in for the map router SDK's view (com.didichuxing.map.maprouter.sdk.base), a renderer: a
// plain View whose presenter (sixydjlkwu_2) keeps what the app sets on it (driver, order, biz type,
// status, version, route parameters, the stage's contract, end-point changes, map pushes, the wait
// bubble) and reports it back. The module is valid between the view's onCreate and onDestroy; work
// asked after the router's pending work runs on the main thread's next turn.
package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class sixpvlgylv_2 extends FrameLayout {

    private final sixydjlkwu_2 presenter = new sixydjlkwu_2();

    public sixpvlgylv_2(Context context) {
        super(context);
    }

    public sixydjlkwu_2 getPresenter() {
        return presenter;
    }

    public void onCreate(Bundle bundle) {
        presenter.valid = true;
    }

    public void onDestroy() {
        presenter.valid = false;
    }

    /** The router's presenter: what the app sets, kept and reported back. */
    public static class sixydjlkwu_2 {

        private final Handler main = new Handler(Looper.getMainLooper());
        volatile boolean valid;

        public map.route.sixzserdimz_2 driver;
        public String orderId;
        public int bizType;
        public int orderStatus;
        public String version;
        public sixgtzwfi_2 routeParams;
        public int sfcType;
        public IRouteContract contract;
        public sixpbmoz_2 endPoint;
        public final List<sixalohkk_2> endPointUpdates = new ArrayList<>();
        public byte[] pushData;
        public String bubbleText;

        public void sixmdoimlvo(map.route.sixzserdimz_2 driver) {
            this.driver = driver;
        }

        public void sixgehqaodlk(String orderId) {
            this.orderId = orderId;
        }

        public void sixgajaqpjd(int bizType) {
            this.bizType = bizType;
        }

        public void sixwwekw(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void sixswouznbb(String version) {
            this.version = version;
        }

        public void sixgypada(sixgtzwfi_2 routeParams) {
            this.routeParams = routeParams;
        }

        public void setHHSfcType(int sfcType) {
            this.sfcType = sfcType;
        }

        /** Whether the map module is up (its view created and not destroyed). */
        public boolean sixgffmmwisb() {
            return valid;
        }

        /** Runs the callback after the router's pending work. */
        public void sixotbzbir(final sixgypada callback) {
            main.post(callback::sixydjlkwu);
        }

        /** Sets the stage's contract: its points and stopovers make the route drawn. */
        public void sixjwfwrjtil(IRouteContract contract) {
            this.contract = contract;
            this.endPoint = contract.getEndPoint();
        }

        /** Sets the end point at once. */
        public void sixidkozp(sixpbmoz_2 endPoint) {
            this.endPoint = endPoint;
        }

        /** Updates the end point as the passenger's change gives it. */
        public void valtanex(sixalohkk_2 update) {
            endPointUpdates.add(update);
            this.endPoint = update.endPoint;
        }

        /** A map message pushed by the server, handed on as its bytes. */
        public void sixhqfzznde(byte[] data) {
            this.pushData = data;
        }

        /** Shows a bubble of text over the route's start. */
        public void showBubble(String text) {
            this.bubbleText = text;
        }
    }
}
