package app.base

/**
 * What a logged-out user asked a page for (a live room, a video), kept while the login screen is open (the class was
 * missing; written from its caller, the H5 bridge's unnamed.JsMessageHandler).
 */
object PendingNodeQueue {
    /** One request: its kind, its code (100 video, 101 live, 102 ended live), the screen it waits on, its data. */
    class Node(val type: Int, val code: Int, val target: String, val data: Any?)

    @JvmField
    val nodes = ArrayList<Node>()
}
