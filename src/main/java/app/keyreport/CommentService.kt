/*
 * Declares two RPC calls for comments, one fetching the comment configuration and one submitting a
 * comment, each taking a string-keyed parameter map and reporting through a callback.
 */
package app.keyreport

import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService
import java.util.HashMap

interface CommentService {

    fun fetchCommentConfig(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentConfig>)

    fun submitComment(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentResult>)
}
