package cn.com.soldeza.model

import androidx.lifecycle.LiveData

/**
 * 笔记的基本信息
 * 笔记标题
 * 笔记名称
 * 笔记地址
 * 笔记分辨率
 *
 */

data class NoteBean(val noteTitle: String, val noteName: String, val noteUrl: String, val noteResolution: String) : LiveData<NoteBean>() {

}
