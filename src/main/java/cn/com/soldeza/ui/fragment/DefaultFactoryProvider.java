/*
 * Returns, when invoked, the default ViewModel factory of the activity hosting the given fragment;
 * NoteFragment passes it to createViewModelLazy to build its view model.
 */
package cn.com.soldeza.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements Function0 {

	public DefaultFactoryProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	public final Fragment fragment;

	@Override
	public Object invoke() {
		ComponentActivity activity = this.fragment.requireActivity();
		return activity.getDefaultViewModelProviderFactory();
	}
}
