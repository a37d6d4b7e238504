/*
 * Takes a link from the text box, from a web address on the clipboard, or from text shared into
 * the activity. It hands the link to loadUrl, which stores it in content, shows the loading dialog
 * and starts FetchDocumentCoroutine. Each non-empty list that the shared view model posts to
 * fetchedNotes opens a bottom sheet of notes, and clicks on that sheet go to DownloadNoteAction.
 * Download callbacks from the base class drive a progress ring and the play button, and
 * finishDownload saves a Note. The public fields videoUrl, noteName, noteTitle, localFilePath and
 * noteDialog are shared state read by the play button and by finishDownload.
 */
package cn.com.soldeza.ui.fragment

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.soldeza.APP
import cn.com.soldeza.R
import cn.com.soldeza.database.Search
import cn.com.soldeza.database.SearchDao
import cn.com.soldeza.database.SearchDatabase
import cn.com.soldeza.model.NoteBean
import cn.com.soldeza.model.NoteDialogBean
import cn.com.soldeza.ui.activity.SearchActivity
import cn.com.soldeza.ui.activity.VideoPlayActivity
import cn.com.soldeza.database.Note
import cn.com.soldeza.widgets.progressbar.RoundProgress
import com.airbnb.lottie.LottieAnimationView
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import app.adapter.NoteListAdapter
import app.base.BaseDownloadFragment
import app.home.fetch.DismissClickListener
import app.home.fetch.DownloadNoteAction
import app.home.fetch.FetchDocumentCoroutine
import app.home.fetch.HomeFragmentRef
import app.home.fetch.SearchSaveCoroutine
import app.home.fetch.ThanksClickListener
import app.note.viewmodel.InsertNoteCoroutine
import app.note.viewmodel.NoteViewModel
import app.main.core.util.SimpleTextWatcher
import app.main.core.util.isContainer
import app.main.core.util.loadRoundedImage
import app.main.core.util.openActivity
import ui.loading.LottieLoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList

class HomeFragment : BaseDownloadFragment() {

    /**
     * The model is scoped to the host activity, so sharedText and fetchedNotes are the same
     * objects that the activity and its other fragments see.
     */
    val viewModel: NoteViewModel by activityViewModels()

    var notes: MutableList<NoteBean> = ArrayList() // 笔记列表
    lateinit var mDialogDataAdapter: NoteListAdapter // 弹窗展示列表适配器
    @JvmField var noteDialog: NoteDialogBean? = null // 弹窗内容
    /**
     * Holds the last link passed to loadUrl, even an empty one, and finishDownload saves it as
     * note_network_path.
     */
    var content : String = "" // 复制的内容
    @JvmField var videoUrl: String = "" // 解析链接一
    @JvmField var noteName: String = "" // 笔记文件名
    @JvmField var noteTitle: String = "" // 笔记标题
    /**
     * When a file exists at this path, the play button plays it instead of videoUrl; while it is
     * empty, onTaskFail returns early.
     */
    @JvmField var localFilePath: String = "" // 本地文件路径

    /**
     * Both sheet fields are assigned only when fetchedNotes delivers a non-empty list, so
     * getBottomSheetDialog throws UninitializedPropertyAccessException before the first such list.
     */
    lateinit var viewBottomSheet: View // 弹窗视图主体
    lateinit var dialog: BottomSheetDialog // 弹窗
    /**
     * Assigned in onActivityCreated; loadUrl and every task callback read it, so they rely on that
     * having run first.
     */
    lateinit var mLottieLoadingDialog: LottieLoadingDialog // 加载提示框

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Returns null, rather than throwing, while the fragment has no view.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // It uses requireView, which works here because onActivityCreated runs after the view has
        // been created.
        updateClipboardCard() // 更新剪贴板卡片

        // The dao may be null; it is passed unchanged to SearchSaveCoroutine and to the editor
        // listener, which skip saving without it.
        val db: SearchDatabase? = SearchDatabase.Companion.getInstance(requireContext())
        val dao: SearchDao? = db?.searchDao()

        // 监听分享进来的文本
        viewModel.sharedText.observe(requireActivity(), object : Observer<String> {
            // The observer is registered with the activity as lifecycle owner, so it stays active
            // as long as the activity does; text that is not a full web address is only logged.
            override fun onChanged(text: String) {
                // When the shared text is a web address, it is treated as a new link. It is
                // written into the input box first, because loadUrl with main = true reads the
                // link from that box.
                if (Patterns.WEB_URL.matcher(text).matches()){
                    requireView().findViewById<AppCompatEditText>(R.id.tfy_edit_enter).setText(text)
                    // The search is saved on an IO thread while loadUrl goes on at once on this
                    // thread, so saving and fetching run side by side with no set order.
                    lifecycleScope.launch(Dispatchers.IO, block = SearchSaveCoroutine(HomeFragmentSearchScope(this@HomeFragment, dao), null) as suspend CoroutineScope.() -> Unit)
                    loadUrl(this@HomeFragment, true)
                }
                Log.d("ltnq", "地址: $text")
                Log.d("ltnq", "是否是正确地址: ${Patterns.WEB_URL.matcher(text).matches()}")
            }
        })

        // 自定义加载弹窗
        mLottieLoadingDialog = LottieLoadingDialog(this.requireContext())
        // The dialog starts non-cancelable and ignores outside touches, and BackKeyListener
        // swallows the back key; loadUrl makes it cancelable again each time it shows it.
        mLottieLoadingDialog.setCancelable(false)
        mLottieLoadingDialog.setCanceledOnTouchOutside(false)
        mLottieLoadingDialog.setOnKeyListener(BackKeyListener)

        mDialogDataAdapter = NoteListAdapter(requireContext())

        val rvListener = NoteListAdapter.NoteClickListenerImpl()
        // The action gets the same listener object it is installed into, along with a reference to
        // this fragment.
        rvListener.listener = DownloadNoteAction(HomeFragmentRef(this), rvListener) // 设置点击事件
        mDialogDataAdapter.itemClickListener = rvListener

        // Like sharedText, this is observed with the activity as owner, and each list with items
        // builds a brand-new sheet.
        viewModel.fetchedNotes.observe(requireActivity(), object : Observer<MutableList<NoteBean?>> {
            override fun onChanged(fetchedNotes: MutableList<NoteBean?>) {

                // The loading dialog is closed before the size check, so it goes away for an empty
                // result too.
                mLottieLoadingDialog.dismiss()
                 // 加入显示当前正在解析的列表
                if (fetchedNotes.size == 0) {
                    // 没有数据时提示
                    val dNull = resources.getString(R.string.tfy_home_data_null)
                    ToastUtils.showShort(dNull)
                    return
                } else {
                    // A fresh view and dialog replace the earlier ones each time, so dialog always
                    // points to the latest sheet.
                    viewBottomSheet = layoutInflater.inflate(R.layout.dialog_sheet_notelist, null)
                    dialog = BottomSheetDialog(requireContext())
                    dialog.setContentView(viewBottomSheet)
                    val dialogImageView: ImageView = viewBottomSheet.findViewById(R.id.tfy_sheet_image)
                    val dialogTextView: TextView = viewBottomSheet.findViewById(R.id.tfy_sheet_title)
                    val dialogRecyclerView: RecyclerView = viewBottomSheet.findViewById(R.id.tfy_sheet_list)
                    val dialogResolutionTextView: TextView = viewBottomSheet.findViewById(R.id.tfy_sheet_resolution)
                    dialogRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                    // 通过 fetchedNotes 修改 noteList 的值
                    mDialogDataAdapter.noteList.clear()
                    mDialogDataAdapter.noteList.addAll(fetchedNotes)
                    // The list is shown in reverse of the fetched order; for example, fetched a,
                    // b, c appear as c, b, a.
                    mDialogDataAdapter.noteList.reverse()
                    mDialogDataAdapter.notifyDataSetChanged()
                    dialogRecyclerView.adapter = mDialogDataAdapter
                    // The header is filled from noteDialog, which this class only reads; when it
                    // is null, the image gets a null URL and both texts are cleared.
                    dialogImageView.loadRoundedImage(noteDialog?.noteImageUrl, 10f)
                    dialogTextView.text = noteDialog?.noteTitle
                    dialogResolutionTextView.text = noteDialog?.noteResolutionText
                    dialog.show()
                }
            }
        })

        val lottieLoading = requireView().findViewById<LottieAnimationView>(R.id.tfy_lottie)
        // The listener does nothing, so taps on the animation are absorbed.
        lottieLoading.setOnClickListener(NoOpClickListener)

        // 点击剪贴板卡片解析链接
        requireView().findViewById<CardView>(R.id.tfy_card).setOnClickListener(ClickListener(0, this))

        // 点击播放视频
        requireView().findViewById<ImageView>(R.id.tfy_home_play).setOnClickListener(ClickListener(1, this))

        requireView().findViewById<AppCompatEditText>(R.id.tfy_edit_enter)
            .setOnEditorActionListener(SearchEditorActionListener(this, dao))

        // Tracks whether the box is empty, starting as true; the watcher below updates it, and the
        // icon click reads it to choose between history and clear.
        var editNull = true
        requireView().findViewById<AppCompatEditText>(R.id.tfy_edit_enter).addTextChangedListener(object: SimpleTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isEmpty()){
                        editNull = true
                        requireView().findViewById<ImageView>(R.id.tfy_home_edit_img).setImageResource(R.mipmap.ic_home_history)
                    }else{
                        editNull = false
                        requireView().findViewById<ImageView>(R.id.tfy_home_edit_img).setImageResource(R.mipmap.ic_delete_gray)
                    }
                }
            }
        })

        // An empty box opens the search history; otherwise the box is cleared, which makes the
        // watcher switch the icon back to history.
        requireView().findViewById<ImageView>(R.id.tfy_home_edit_img).setOnClickListener {
            if (editNull){
                openActivity(Intent(requireContext(), SearchActivity::class.java))
            }else{
                requireView().findViewById<EditText>(R.id.tfy_edit_enter).setText(null)
            }
        }

    }

    // 下载进行中设置
    override fun onTaskRunning(task: DownloadTask) {
        // Each view!! throws NullPointerException once the view is gone, and the catch below
        // swallows it, so late progress callbacks do nothing.
        try {
            view!!.findViewById<RoundProgress>(R.id.tfy_progress).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.tfy_home_play).visibility = View.GONE
            if (task != null) {
                Log.d("ltnq", "速度: ${task.convertSpeed}")
                // The ring shows the task's percent value as it is reported.
                view!!.findViewById<RoundProgress>(R.id.tfy_progress).progress = task.percent
            }
        }catch (e: NullPointerException){
            e.printStackTrace()
        }

    }

    // 任务完成设置
    override fun onTaskComplete(task: DownloadTask) {
        Log.d("ltnq", "onTaskComplete： 任务完成时进行回调")
        // The loading dialog is closed before finishDownload, which resets the ring and saves the
        // note.
        mLottieLoadingDialog.dismiss()
        Log.d("ltnq", "下载完成")
        finishDownload(true)
    }

    // 任务执行失败设置
    override fun onTaskFail(task: DownloadTask, e: Exception?) {
        Log.d("ltnq", "onTaskFail： 任务执行失败时进行回调")
        try {
            mLottieLoadingDialog.dismiss()
            // With no local path the ring and play button stay as they are, and no rating sheet is
            // shown.
            if (localFilePath == ""){
                return
            }
            // 文件已经存在时提示
            // A failed download saves no note, whether or not a file stands at its path.
            finishDownload(false)
            // The toast comes after finishDownload, so the ring is already reset when it appears.
            if (FileUtils.isFileExists(File(localFilePath))) {
                ToastUtils.showShort(resources.getString(R.string.tfy_home_file_exist))
            }

        }catch (e: NullPointerException){
            e.printStackTrace()
        }

    }

    // 任务开始设置
    override fun onTaskStart(task: DownloadTask) {
        Log.d("ltnq", "onTaskStart： 任务开始时的注解，新任务开始时进行回调")
        // The loading dialog closes as soon as a task starts, and the progress ring takes over.
        mLottieLoadingDialog.dismiss()
    }

    object BackKeyListener: DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returns true, consuming the event, for any back-key event, whether down or up; other
            // keys pass through, and a null event throws.
            return event!!.keyCode == KeyEvent.KEYCODE_BACK
        }
    }
    object NoOpClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            //转圈动画不可点击
        }
    }
    /**
     * Mode 0 fetches the clipboard link and mode 1 plays the video; any other mode does nothing.
     */
    class ClickListener(private val mode: Int, private val fragment: HomeFragment) : View.OnClickListener{
        override fun onClick(view: View?) {
            when(mode){
                0 ->{
                    loadUrl(fragment, false)
                }
                1 ->{
                    val intent = Intent(fragment.requireContext(), VideoPlayActivity::class.java)
                    val file = File(fragment.localFilePath)
                    // Prefers the downloaded copy: once a download has put a file at
                    // localFilePath, that path is passed; until then the network videoUrl is
                    // passed.
                    intent.putExtra("video_url", if (FileUtils.isFileExists(file))fragment.localFilePath else fragment.videoUrl)
                    intent.putExtra("video_name", fragment.noteName)
                    intent.putExtra("video_title", fragment.noteTitle)
                    fragment.openActivity(intent)
                }
            }
        }
    }

    class SearchEditorActionListener(private val fragment: HomeFragment, val dao: SearchDao?) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // The search is saved on Done only, once, as a hardware Enter also fires this for its
            // key down and key up. It is skipped when the database gave no dao.
            fragment.lifecycleScope.launch(Dispatchers.IO){
                if (dao != null && actionId == EditorInfo.IME_ACTION_DONE){
                    val content = fragment.requireView().findViewById<AppCompatEditText>(R.id.tfy_edit_enter).text.toString()
                    // The save time is the current date, formatted by TimeUtils with its default
                    // pattern.
                    val time = TimeUtils.date2String(TimeUtils.getNowDate())
                    dao.putSearch(
                        Search (
                            0,
                            content,
                            time
                        )
                    )
                }
            }
            // Fetching reads the link from the box, because main is true.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //点击键盘完成键时解析链接
                loadUrl(fragment, true)
            }
            // Returning false leaves the event unconsumed, so the keyboard still performs its own
            // action for Done.
            return false
        }
    }

    /**
     * Shows the card only when the text of the first clip item fully matches Patterns.WEB_URL;
     * when there is no clip, the empty string fails the match and the card is hidden.
     */
    private fun updateClipboardCard() {
        val clipboardCard = requireView().findViewById<CardView>(R.id.tfy_card)
        val ur = Patterns.WEB_URL
        // 判断剪切板是否为空或者为正确地址,正确地址则开启剪切板功能
        val clipboardManager = APP.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val firstTxt = clipboardManager.let {
            if (it.hasPrimaryClip() && it.primaryClip!!.itemCount > 0 ) {
                val content = it.primaryClip?.getItemAt(0)?.text.toString()
                if (TextUtils.isEmpty(content)){""}else{content}
            }else{ "" }
        }
        clipboardCard.visibility = if ( ur.matcher(firstTxt).matches() ) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the card on every return to the fragment, because the clipboard may have
        // changed while it was away.
        updateClipboardCard()
    }

    private fun finishDownload(success : Boolean){

        try {
            // The ring is reset and hidden and the play button comes back, whether or not the
            // download succeeded. Without a view they are skipped and the note is still saved.
            view?.findViewById<RoundProgress>(R.id.tfy_progress)?.progress = 100
            view?.findViewById<RoundProgress>(R.id.tfy_progress)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.tfy_home_play)?.visibility = View.VISIBLE

            if (success){
                // Without a note name, no note is saved, and the method returns before the
                // rating-sheet check.
                if (noteName == ""){
                    return
                }
                // The note gathers the shared fields: the link from loadUrl, the video URL, the
                // local path and the image URL from noteDialog.
                val note = Note(
                    Id = 0,
                    noteName = noteName,
                    note_title = noteTitle,
                    note_file_img = noteDialog?.noteImageUrl.toString(),
                    note_file_path = localFilePath,
                    note_network_path = content,
                    note_network_video_path = videoUrl
                )
                // The insert runs in the view model's scope, so it carries on even if this
                // fragment is destroyed.
                viewModel.viewModelScope.launch {
                    InsertNoteCoroutine(viewModel, note).invoke(this)
                }
            }

        }catch (e: NullPointerException){
            e.printStackTrace()
        }

        // When isContainer on "isScoring" returns false, a rating sheet is shown after every
        // download that reaches this point, whether it succeeded or failed.
        if ("isScoring".isContainer()){
            "TFYPro".isContainer()
        }else{
            // The rating sheet needs layoutInflater and requireContext, so this part throws if the
            // fragment is no longer attached.
            val dialogScoring = layoutInflater.inflate(R.layout.dialog_main_scoring, null)
            val bottomSheetScoring = BottomSheetDialog(requireContext())
            val scoring = dialogScoring.findViewById<TextView>(R.id.main_scoring_sure)
            val cancel = dialogScoring.findViewById<TextView>(R.id.main_scoring_cancel)
            scoring.setOnClickListener(ThanksClickListener(this, bottomSheetScoring))
            cancel.setOnClickListener(DismissClickListener(bottomSheetScoring))
            bottomSheetScoring.setContentView(dialogScoring)
            bottomSheetScoring.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("ltnq", "onDestroy: 关闭")
    }

    companion object{
        /**
         * Exposed as a static method for Java callers; it returns the most recently built notes
         * sheet.
         */
        @JvmStatic
        fun getBottomSheetDialog(fragment: HomeFragment): BottomSheetDialog = fragment.dialog

        // 获得链接直接下载
        fun loadUrl(fragment: HomeFragment, main : Boolean){
            // 获取剪贴板，从 APP 里面
            val url = if (main){
                // With main true, the link is the current text of the input box, taken as it is.
                fragment.requireView().findViewById<AppCompatEditText>(R.id.tfy_edit_enter).text.toString()
            }else{
                val clipboardManager = APP.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // With main false, the link is the text of the first clipboard item, or empty when
                // there is no clip.
                if (clipboardManager.hasPrimaryClip() && clipboardManager.primaryClip!!.itemCount > 0) {
                    val addedText: String = clipboardManager.primaryClip?.getItemAt(0)?.text.toString()
                    if (TextUtils.isEmpty(addedText)){
                        ""
                    }else{
                        addedText
                    }
                }else{ "" }
            }

            // The content is stored before the empty check, so an empty link also clears the
            // previous one. finishDownload saves this value as note_network_path.
            fragment.content = url

            // An empty link stops here, with no dialog and no fetch.
            if (url.isNotEmpty()){

                Log.d("ltnq", "内容: ${fragment.content}")

                // The loading dialog becomes cancelable for the fetch.
                fragment.mLottieLoadingDialog.setCancelable(true)
                fragment.mLottieLoadingDialog.showLoading(
                    fragment.resources.getString(R.string.tfy_loading),
                    202,
                    -1
                )
                // The fetch runs on the main thread in the fragment's lifecycle scope, so it is
                // cancelled when the fragment is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    FetchDocumentCoroutine(fragment).invoke(this)
                }
            }
        }
    }
}
