/*
 * Returns, when invoked, the ViewModelStore of the activity hosting the given fragment, so a view
 * model created through it is owned by and shared across that activity; requireActivity throws if
 * the fragment is not attached.
 */
package cn.com.soldeza.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

	public ViewModelStoreProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
	public final Fragment fragment;

	@Override
	public ViewModelStore invoke() {
		ComponentActivity activity = this.fragment.requireActivity();
		ViewModelStore store = activity.getViewModelStore();
		return store;
	}
}
