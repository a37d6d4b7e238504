package ui.loading;

import com.airbnb.lottie.LottieAnimationView;

import f.a.a.g_2;
import f.a.a.o;

import i.n.c.h_2;

public final class CompositionLoadListener<T> implements o {
  public final LottieLoadingDialog owner;
  public final int repeatCount;
  
  // Shows the loaded composition on the dialog's animation view and starts playback
  @Override
  public void a(Object result) {
    // The delivered result must be a g_2, or the cast throws ClassCastException.
    g_2 composition = (g_2) result;
    LottieAnimationView view = LottieLoadingDialog.lottieViewOf(owner);
    h_2.c(composition);
    view.setComposition(composition);
    // The repeat count fixed at construction is applied after the composition is set and before
    // g() is called.
    LottieLoadingDialog.lottieViewOf(owner).setRepeatCount(repeatCount);
    LottieLoadingDialog.lottieViewOf(owner).g();
  }
  
  public CompositionLoadListener(LottieLoadingDialog receiver, int loadingModel) {
    owner = receiver;
    repeatCount = loadingModel;
  }
}
