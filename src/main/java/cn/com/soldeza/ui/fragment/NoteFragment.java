/*
 * Shows the notes of an activity-scoped NoteViewModel in a RecyclerView, in the reverse of the
 * order the LiveData delivers, and switches between the list and an empty view. The view model is
 * resolved lazily through ViewModelStoreProvider, DefaultFactoryProvider and the activity's
 * creation extras, so fragments of the same activity share one instance. Each update with more
 * than three notes shows a rating prompt unless a rating flag is stored. Item clicks get a share
 * action through NoteItemClickListenerImpl. Views are found through an id cache that is cleared
 * when the view is destroyed or download state is cleared.
 */
package cn.com.soldeza.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NoteAdapter;
import app.base.BaseDownloadFragment;
import app.home.fetch.NoteFragmentRef;
import app.home.fetch.ShowShareDialogAction;
import app.home.fetch.ScoreClickListener;
import app.note.viewmodel.NoteViewModel;

import cn.com.soldeza.R;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

@SuppressLint({"InflateParams"})
public final class NoteFragment extends BaseDownloadFragment {
	// Maps view ids to views of the current root; cleared in onDestroyView and clearDownloadState.
	public HashMap viewCache;
	public View viewBottomDialog;
	// Created on the first getValue; the lambda supplies the activity's creation extras, matching
	// the activity-owned store.
	public final Lazy<NoteViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(
			this, Reflection.getOrCreateKotlinClass(NoteViewModel.class), new ViewModelStoreProvider(this),
			() -> requireActivity().getDefaultViewModelCreationExtras(), new DefaultFactoryProvider(this));
	public BottomSheetDialog dialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Context context = requireContext();
		NoteAdapter adapter = new NoteAdapter(context);
		// findCachedView needs getView, which exists by the time onActivityCreated runs.
		RecyclerView recycler = (RecyclerView) findCachedView(R.id.tfy_note_recycler);
		recycler.setAdapter(adapter);
		recycler.setLayoutManager(new LinearLayoutManager(getContext()));
		// Observed with the view lifecycle owner, so updates stop once the view is destroyed.
		viewModel.getValue().notesLiveData.observe(getViewLifecycleOwner(), new Observer() {
			@Override
			public void onChanged(Object value) {
				List note = (List) value;
				if (!note.isEmpty()) {
					NoteFragment.this.findCachedView(R.id.tfy_note_recycler).setVisibility(View.VISIBLE);
					NoteFragment.this.findCachedView(R.id.tfy_note_null).setVisibility(View.GONE);
				} else {
					NoteFragment.this.findCachedView(R.id.tfy_note_recycler).setVisibility(View.GONE);
					NoteFragment.this.findCachedView(R.id.tfy_note_null).setVisibility(View.VISIBLE);
				}
				Log.d("ltnq", "onActivityCreated: " + note.size());
				// The adapter's list is replaced in place and then reversed, so for notes [a, b,
				// c] the adapter holds [c, b, a].
				adapter.notes.clear();
				adapter.notes.addAll(note);
				CollectionsKt.reverse(adapter.notes);
				adapter.notifyDataSetChanged();
				// Asks for a rating once there are more than three notes and no rating was given yet.
				if (note.size() > 3 && !SPUtils.getInstance().getBoolean("isScore", false)) {
					// The check runs on every emission, so the prompt appears again on each update
					// until isScore is stored as true.
					MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(NoteFragment.this.requireContext(), 0);
					String title = NoteFragment.this.getResources().getString(R.string.tfy_dialog_prompt);
					builder.setTitle(title);
					String message = NoteFragment.this.getResources().getString(R.string.tfy_note_score);
					builder.setMessage(message);
					builder.setPositiveButton(NoteFragment.this.getResources().getText(R.string.tfy_dialog_prompt_definite),
							new ScoreClickListener(new NoteFragmentScoreRef(NoteFragment.this)));
					// A null listener makes cancel simply close the dialog.
					builder.setNegativeButton(NoteFragment.this.getResources().getText(R.string.tfy_dialog_prompt_cancel), null);
					builder.show();
				}
			}
		});

		// Configures the adapter's item actions.
		final class AdapterConfigurator extends Lambda implements Function1 {
			@Override
			public Object invoke(Object receiver) {
				NoteAdapter.NoteItemClickListenerImpl listener = (NoteAdapter.NoteItemClickListenerImpl) receiver;
				listener.listener = new ShowShareDialogAction(new NoteFragmentRef(NoteFragment.this));
				return Unit.INSTANCE;
			}

			public AdapterConfigurator() {
				super(1);
			}
		}
		// The item listener gets its share-sheet action before it is set on the adapter.
		AdapterConfigurator configurator = new AdapterConfigurator();
		NoteAdapter.NoteItemClickListenerImpl itemListener = new NoteAdapter.NoteItemClickListenerImpl();
		configurator.invoke(itemListener);
		adapter.itemClickListener = itemListener;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		HashMap cache = viewCache;
		if (cache != null) {
			// Drops views of the destroyed hierarchy, so lookups on the next view start fresh.
			cache.clear();
		}
	}

	// Static accessor for the dialog field.
	public static final BottomSheetDialog dialogOf(NoteFragment fragment) {
		return fragment.dialog;
	}

	@Override
	public void clearDownloadState() {
		// Clears the same view cache as onDestroyView.
		HashMap cache = viewCache;
		if (cache != null) {
			cache.clear();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_note;
	}

	// Looks up a view of the fragment's root by id once and caches it for later calls.
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}

		View view = (View) viewCache.get(id);

		if (view == null) {
			View root = getView();
			// Before the view exists or after it is gone there is no root, and null is returned
			// without caching.
			if (root == null) {
				return null;
			}

			view = root.findViewById(id);
			// A missing id caches null, which the next call searches again.
			viewCache.put(id, view);
		}

		return view;
	}

}
