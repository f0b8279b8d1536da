package msg

/**
 * A change of a message tab's unread count: count messages of tab tabType were read.
 */
data class MsgCount(val tabType: Int, val count: Int)
