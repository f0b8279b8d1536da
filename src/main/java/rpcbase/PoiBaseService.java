package rpcbase;

import com.didichuxing.foundation.rpc.RpcService;

/**
 * The base of the POI services.
 */
public interface PoiBaseService extends RpcService {
}
