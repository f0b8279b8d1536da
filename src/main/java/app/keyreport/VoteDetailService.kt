/*
 * Declares one RPC call that fetches vote details from a parameter map and returns them through a
 * callback.
 */
package app.keyreport

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService
import java.util.HashMap

interface VoteDetailService {

    fun fetchVoteDetail(params: HashMap<String, Any>, callBack: RpcService.Callback<EventVoteDetail>)

}
