package wk

import com.sdk.poibase.model.city.RpcCity

/**
 * A row of the city list: its city.
 */
class CityItem(val address: RpcCity?)
