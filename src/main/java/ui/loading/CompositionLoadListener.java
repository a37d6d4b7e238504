package ui.loading;

import com.airbnb.lottie.LottieAnimationView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import kotlin.jvm.internal.Intrinsics;

public final class CompositionLoadListener implements LottieListener {
  public final LottieLoadingDialog owner;
  public final int repeatCount;
  
  // Shows the loaded composition on the dialog's animation view and starts playback
  @Override
  public void onResult(Object result) {
    // The delivered result must be a LottieComposition, or the cast throws ClassCastException.
    LottieComposition composition = (LottieComposition) result;
    LottieAnimationView view = LottieLoadingDialog.lottieViewOf(owner);
    Intrinsics.checkNotNull(composition);
    view.setComposition(composition);
    // The repeat count fixed at construction is applied after the composition is set and before
    // playback starts.
    LottieLoadingDialog.lottieViewOf(owner).setRepeatCount(repeatCount);
    LottieLoadingDialog.lottieViewOf(owner).playAnimation();
  }
  
  public CompositionLoadListener(LottieLoadingDialog receiver, int repeatCount) {
    owner = receiver;
    this.repeatCount = repeatCount;
  }
}
