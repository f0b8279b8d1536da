/*
 * Callbacks that show, update and replace warning markers from WarnState values on a map overlay,
 * then destroy it.
 */
package app.risk.warn;

import com.didi.map.outer.model.MapOverlay;

import java.util.List;

public interface WarnListener {
  void showWarn(WarnMarkerCreator creator, WarnState warnState);

  void updateWarn(WarnState warnState, boolean alert);

  void setWarns(List<WarnState> warnStates);

  MapOverlay get();

  void destroy();
}
