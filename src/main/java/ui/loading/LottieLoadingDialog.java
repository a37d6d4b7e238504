package ui.loading;

import android.content.Context;
import android.widget.TextView;

import cn.com.soldeza.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

/**
 * Loading dialog with a Lottie animation and a line of text; LoadingDialog binds both views.
 */
public final class LottieLoadingDialog extends LoadingDialog {
    public LottieAnimationView lottieView;
    public TextView textView;

    public LottieLoadingDialog(Context context) {
        super(context);
    }

    public static LottieAnimationView lottieViewOf(LottieLoadingDialog dialog) {
        return dialog.lottieView;
    }

    /**
     * Shows the text, then plays the loading animation repeat times (-1 loops). The app ships one
     * loading animation, so every model plays it.
     */
    public final void showLoading(String text, int model, int repeat) {
        this.textView.setText(text);
        LottieCompositionFactory.fromRawRes(getContext(), R.raw.lottie_placeholder)
                .addListener(new CompositionLoadListener(this, repeat));
        show();
    }
}
