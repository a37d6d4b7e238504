package app.home.fetch;

import cn.com.soldeza.ui.fragment.NoteFragment;

/**
 * Holds the Notes fragment for the share sheet built from it.
 */
public final class NoteFragmentRef {
    public final NoteFragment fragment;

    public NoteFragmentRef(NoteFragment fragment) {
        this.fragment = fragment;
    }
}
