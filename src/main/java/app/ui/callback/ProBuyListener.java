/*
 * On a result whose a_4 is 0, stores true under the "TFYPro" key through AppUtils.putBoolean,
 * shows a short success toast and finishes the activity. Any other value changes nothing.
 */
package app.ui.callback;

import cn.com.soldeza.R;
import cn.com.soldeza.ui.activity.CoffeeActivity;

import com.blankj.utilcode.util.ToastUtils;

import app.util.AppUtils;
import f.b.a.a.g_2;

import kotlin.jvm.internal.Intrinsics;

public final class ProBuyListener implements f.b.a.a.b {

    public final CoffeeActivity activity;

    public ProBuyListener(CoffeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g_2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (it.a_4 == 0) {
            AppUtils.putBoolean("TFYPro", true);
            ToastUtils.showShort(activity.getString(R.string.pro_buy_success));
            activity.finish();
        }
    }
}
