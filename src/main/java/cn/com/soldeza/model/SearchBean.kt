package cn.com.soldeza.model

/**
 * 搜索的Bean实体类
 * 主要属性:
 *  - 搜索的URL
 *  - 搜索时间
 *
 */
data class SearchBean(val searchUrl:String,val searchTime:String) {
}
