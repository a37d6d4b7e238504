/*
 * Mutable data record of one note: an id, a name, a title, an image, a local file path and network
 * paths.
 */
package cn.com.soldeza.database

data class Note(
    var Id: Int,
    var noteName: String,
    var note_title: String,
    var note_file_img: String,
    var note_file_path: String,
    var note_network_path: String,
    var note_network_video_path:String,

) {

}
