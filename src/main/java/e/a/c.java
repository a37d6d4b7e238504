package e.a;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

/**
 * 处理返回手势的回调逻辑接口
 */
public interface c
 extends LifecycleOwner {

    /** 返回用于分发返回事件的 OnBackPressedDispatcher */
    OnBackPressedDispatcher c ();
}
