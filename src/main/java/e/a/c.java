package e.a;

import androidx.activity.OnBackPressedDispatcher;

import e.p.m_2;

/**
 * 处理返回手势的回调逻辑接口
 */
public interface c
 extends m_2 {

    /** 返回用于分发返回事件的 OnBackPressedDispatcher */
    OnBackPressedDispatcher c ();
}
