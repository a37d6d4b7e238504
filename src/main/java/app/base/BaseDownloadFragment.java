/*
 * Base fragment that receives Aria download events and gives every subclass the same status bar
 * styling as BaseActivity. It registers itself with Aria when its view is created and unregisters
 * in onDestroy. The task-start, complete and fail callbacks log directly, while the remaining
 * callbacks forward to overridable log methods, all under the tag "ltnq". clearDownloadState is an
 * empty hook run when the view is destroyed, and the subclass supplies the layout through
 * getLayoutId.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import cn.com.soldeza.R;

import app.util.AppUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 基
 */
abstract public class BaseDownloadFragment extends Fragment implements DownloadTaskListener {

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * The callbacks below only call these log methods and do not pass the task on. A
     * subclass overrides a callback to handle that event.
     */
    public void logTaskCancel() {
        Log.d("ltnq", "onTaskCancel：\u0020" + "任务被删除时进行回调");
    }

    public void logNoSupportBreakPoint() {
        Log.d("ltnq", "onNoSupportBreakPoint：\u0020" + "用于处理不支持断点续传的任务");
    }

    public void logTaskPre() {
        Log.d("ltnq", "onTaskPre：\u0020" + "null");
    }

    public void logTaskResume() {
        Log.d("ltnq", "onTaskResume：\u0020" + "任务恢复时的注解，任务从停止恢复到运行前进行回调");
    }

    public void logPre() {
        Log.d("ltnq", "onPre：\u0020" + "预处理的注解，在任务为开始前回调（一般在此处预处理UI界面）");
    }

    public void logWait() {
        Log.d("ltnq", "onWait：\u0020" + "队列已经满了，继续创建新任务，将会回调该方法");
    }

    public void logTaskStop() {
        Log.d("ltnq", "onTaskStop：\u0020" + "任务停止时进行回调");
    }

    @Override
    public void onTaskStart(@NotNull DownloadTask task) {
        Log.d("ltnq", "onTaskStart：\u0020" + "任务开始时的注解，新任务开始时进行回调");
    }

    /**
     * Progress events are ignored here; a subclass that shows progress overrides this.
     */
    @Override
    public void onTaskRunning(@NotNull DownloadTask task) {

    }

    @Override
    public  void  onTaskComplete(@NotNull DownloadTask task) {
        Log.d("ltnq", "onTaskComplete：\u0020" + "任务完成时进行回调");
    }

    @Override
    public  void onTaskFail(@NotNull DownloadTask task, @Nullable Exception e) {
        Log.d("ltnq", "onTaskFail：\u0020" + "任务执行失败时进行回调");
    }

    /**
     * Called from onDestroyView, after the view is gone, so a subclass can reset view-bound
     * download state here.
     */
    public void clearDownloadState() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImmersionBar bar = ImmersionBar.with(this);
        Intrinsics.checkExpressionValueIsNotNull(bar, "this");
        // requireContext throws IllegalStateException if the fragment is not attached; by
        // onActivityCreated it is.
        Context context = this.requireContext();
        boolean darkFont = !AppUtils.isDarkMode(context);
        bar.statusBarDarkFont(darkFont);
        bar.fitsSystemWindows(true);
        bar.statusBarColor(R.color.white);
        bar.init();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Registering with Aria here lets this fragment receive the listener callbacks.
        // Registration runs again each time the view is created; onDestroy ends it.
        Aria.download(this).register();
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearDownloadState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    /**
     * From here on each callback drops the task and only calls its log method, so a subclass can
     * override the callback to act on the task or only the log method to change what is logged.
     */
    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
        logNoSupportBreakPoint();
    }

    @Override
    public void onPre(DownloadTask task) {
        logPre();
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        logTaskCancel();
    }

    @Override
    public void onTaskPre(DownloadTask task) {
        logTaskPre();
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        logTaskResume();
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        logTaskStop();
    }

    @Override
    public void onWait(DownloadTask task) {
        logWait();
    }
}
