package cn.com.soldeza.ui.fragment;

/**
 * Holds the Notes fragment for the rating prompt's listener.
 */
public final class NoteFragmentScoreRef {
    public final NoteFragment fragment;

    public NoteFragmentScoreRef(NoteFragment fragment) {
        this.fragment = fragment;
    }
}
