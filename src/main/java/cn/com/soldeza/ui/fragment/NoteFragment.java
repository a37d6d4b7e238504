package cn.com.soldeza.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NoteAdapter;
import app.base.BaseDownloadFragment;
import app.core.main.ui.listener.NoteLongClickAction;
import app.home.fetch.ScoreClickListener;
import app.note.viewmodel.NoteViewModel;

import cn.com.soldeza.R;

import com.airbnb.lottie.LottieAnimationView;

import e.h.b.g_2;

import f.d.a.b.p;
import f.f.a.c.g.d_2;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

@SuppressLint({"InflateParams"})
public final class NoteFragment extends BaseDownloadFragment {
	public HashMap viewCache;
	public View rootView;
	// The ViewModel is stored in the activity's store, so it outlives this fragment's view and is
	// shared with the activity.
	public final Lazy viewModel$delegate = g_2.r(
			this, Reflection.getOrCreateKotlinClass(NoteViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
	public d_2 dialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Context context = requireContext();
		NoteAdapter adapter = new NoteAdapter(context);
		RecyclerView recycler = (RecyclerView) findCachedView(R.id.tfy_note_recycler);
		recycler.setAdapter(adapter);
		recycler = (RecyclerView) findCachedView(R.id.tfy_note_recycler);
		Context layoutContext = getContext();
		recycler.setLayoutManager(new LinearLayoutManager(layoutContext));
		((NoteViewModel) viewModel$delegate.getValue()).notes.observe(getViewLifecycleOwner(), new Observer() {
			@Override
			public void onChanged(Object value) {
				List note = (List) value;
				if (!note.isEmpty()) {
					ViewGroup noteList = (RecyclerView) NoteFragment.this.findCachedView(R.id.tfy_note_recycler);
					noteList.setVisibility(View.VISIBLE);
					ImageView emptyView = (LottieAnimationView) NoteFragment.this.findCachedView(R.id.tfy_note_null);
					emptyView.setVisibility(View.GONE);
				} else {
					ViewGroup noteList = (RecyclerView) NoteFragment.this.findCachedView(R.id.tfy_note_recycler);
					noteList.setVisibility(View.GONE);
					ImageView emptyView = (LottieAnimationView) NoteFragment.this.findCachedView(R.id.tfy_note_null);
					emptyView.setVisibility(View.VISIBLE);
				}
				Log.d("ltnq", "onActivityCreated: " + note.size());
				// The adapter's list is refilled in place rather than replaced, so the adapter
				// keeps the same list object.
				adapter.notes.clear();
				adapter.notes.addAll(note);
				f.f.a.c.a.j0(adapter.notes);
				adapter.a.b();
				// Asks for a rating once there are more than three notes and no rating was given yet.
				if (note.size() > 3 && !p.a().b.getBoolean("isScore", false)) {
					f.f.a.c.n.b builder = new f.f.a.c.n.b(NoteFragment.this.requireContext(), 0);
					String title = NoteFragment.this.getResources().getString(R.string.tfy_dialog_prompt);
					builder.a_4.d = title;
					String message = NoteFragment.this.getResources().getString(R.string.tfy_note_score);
					builder.a_4.f = message;
					builder.c(NoteFragment.this.getResources().getText(R.string.tfy_dialog_prompt_definite),
							new ScoreClickListener(this));
					builder.d(NoteFragment.this.getResources().getText(R.string.tfy_dialog_prompt_cancel), null);
					builder.b();
				}
			}
		});

		// Configures the adapter's item actions.
		final class AdapterConfigurator extends Lambda implements Function1 {
			@Override
			public Object invoke(Object receiver) {
				NoteAdapter.NoteItemClickListenerImpl listener = (NoteAdapter.NoteItemClickListenerImpl) receiver;
				listener.onLongClickAction = new NoteLongClickAction(this);
				return Unit.INSTANCE;
			}

			public AdapterConfigurator() {
				super(1);
			}
		}
		// The item listener gets its long-click action before it is set on the adapter.
		AdapterConfigurator configurator = new AdapterConfigurator();
		NoteAdapter.NoteItemClickListenerImpl itemListener = new NoteAdapter.NoteItemClickListenerImpl();
		configurator.invoke(itemListener);
		adapter.itemClickListener = itemListener;
	}

	@Override
	public void onDestroyView() {
		// Clearing the cache keeps a recreated view from getting views of the destroyed one.
		super.onDestroyView();
		HashMap cache = viewCache;
		if (cache != null) {
			cache.clear();
		}
	}

	public static final d_2 dialogOf(NoteFragment fragment) {
		return fragment.dialog;
	}

	@Override
	public void clearDownloadState() {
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
			// There is no root before the view is created or after it is destroyed; null is
			// returned and nothing is cached.
			if (root == null) {
				return null;
			}

			view = root.findViewById(id);
			viewCache.put(id, view);
		}

		return view;
	}

}
