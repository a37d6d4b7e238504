/*
 * Mutable data record pairing a search URL and its time, kept as a string, with an id.
 */
package cn.com.soldeza.database

data class Search(
    var id:Int,
    var searchUrl:String,
    var searchTime:String
) {
}
