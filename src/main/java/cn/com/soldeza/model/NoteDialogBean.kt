package cn.com.soldeza.model

/**
 * 搜索出来的网课地址
 * 图片
 * 名称
 * 分辨率
 */
data class NoteDialogBean( val noteImageUrl: String, val noteTitle: String, val noteResolutionText: String) {
}
