/*
 * Base dialog whose constructor applies the loading style, inflates the Lottie loading layout and
 * stores its animation and text views in the LottieLoadingDialog fields. Construction succeeds
 * only when the instance is a LottieLoadingDialog, because the cast throws otherwise.
 */
package ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.soldeza.R;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

public abstract class LoadingDialog extends Dialog {
    public LoadingDialog (Context context) {
        super(context, R.style.style_loading_dialog);
        Intrinsics.checkNotNullParameter(context, "context");
        // Binds the animation and text views of the Lottie loading dialog
        LottieLoadingDialog dialog = (LottieLoadingDialog) this;
        // The layout must be set before the findViewById calls, or they find nothing.
        dialog.setContentView(R.layout.layout_loading_lottie);
        View animationView = dialog.findViewById(R.id.lav_loading);
        Intrinsics.checkNotNullExpressionValue(animationView, "findViewById(R.id.lav_loading)");
        dialog.lottieView = (LottieAnimationView) animationView;
        View textView = dialog.findViewById(R.id.tv_loading_dialog_text);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(R.id.tv_loading_dialog_text)");
        dialog.textView = (TextView) textView;
    }
}
