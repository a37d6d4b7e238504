/*
 * One-argument function object that builds and shows a bottom-sheet menu for a note. It inflates
 * the share layout, stores the view and a new BottomSheetDialog on the note fragment and attaches
 * a listener to each row. It then sets the view as the dialog's content and shows it. The info,
 * share and browser rows share ShareOptionClickListener, told apart by the values 0, 1 and 2,
 * while delete and cancel have their own listeners.
 */
package app.home.fetch;

import android.view.View;
import android.widget.RelativeLayout;

import cn.com.soldeza.R;
import cn.com.soldeza.database.Note;
import cn.com.soldeza.ui.fragment.NoteFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowShareDialogAction extends Lambda implements Function1 {

    public final NoteFragmentRef outer;

    public ShowShareDialogAction(NoteFragmentRef outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for any argument that is not a Note.
        final Note current=(Note) o;
        Intrinsics.checkNotNullParameter(current, "current");
        //底部弹窗
        View view=outer.fragment.getLayoutInflater()
                .inflate(R.layout.dialog_note_share, null);
        // Each call replaces the view and dialog kept on the fragment with new ones.
        outer.fragment.viewBottomDialog=view;
        outer.fragment.dialog = new BottomSheetDialog(outer.fragment.requireContext());

        View viewBottomDialog=outer.fragment.viewBottomDialog;
        // The view cannot be null right after the assignment above. If it were, this throws
        // Kotlin's uninitialized-property exception.
        if(viewBottomDialog==null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBottomDialog");
            throw null;
        }
        // findViewById returns null when the inflated layout lacks the id, and the
        // setOnClickListener call after it would then throw NullPointerException.
        RelativeLayout viewBottomDialogInfo=viewBottomDialog.
                findViewById(R.id.tfy_share_info);
        viewBottomDialogInfo.
                setOnClickListener(new ShareOptionClickListener(0, outer.fragment ,current));

        //删除笔记
        RelativeLayout viewBottomDialogDelete=viewBottomDialog.
                findViewById(R.id.tfy_share_delete);
        viewBottomDialogDelete.
                setOnClickListener(new NoteDeleteListener(outer.fragment,current));

        //分享笔记
        RelativeLayout viewBottomDialogShare=viewBottomDialog.
                findViewById(R.id.tfy_share);
        viewBottomDialogShare.
                setOnClickListener(new ShareOptionClickListener(1, outer.fragment ,current));

        //浏览器
        RelativeLayout viewBottomDialogBrowser=viewBottomDialog.
                findViewById(R.id.tfy_share_browser);
        viewBottomDialogBrowser.
                setOnClickListener(new ShareOptionClickListener(2, outer.fragment, current));

        RelativeLayout viewBottomDialogCancel=viewBottomDialog.
                findViewById(R.id.ic_share_cancel);
        viewBottomDialogCancel.
                setOnClickListener(new NoteDismissListener(outer.fragment));

        // The content view is set before show so that the sheet opens with the menu in place.
        BottomSheetDialog dialog= NoteFragment.dialogOf(outer.fragment);
        dialog.setContentView(outer.fragment.viewBottomDialog);
        NoteFragment.dialogOf(outer.fragment).show();
        return Unit.INSTANCE;
    }
}
