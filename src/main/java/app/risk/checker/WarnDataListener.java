/*
 * Takes a city id, data version and keyed warn data; both Jolt checkers store them.
 */
package app.risk.checker;

import com.kuaidadi.wanxiang.jolt.bean.DrivingWarnData;

import java.util.List;
import java.util.Map;

public interface WarnDataListener {

  void updateData(int cityId, String dataVersion, Map<String, List<DrivingWarnData>> warnData);
}
