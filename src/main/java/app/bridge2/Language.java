/*
 * Reports the current language tag and manages change listeners; the constants list known tag
 * values, mostly region-tagged like zh-CN, with PORTUGAL a plain word.
 */
package app.bridge2;

import java.util.List;

public interface Language {
  String getLanguage();

  String CHINESE_SIMPLIFIED = "zh-CN";

  String CHINESE_TW = "zh-TW";

  String CHINESE_HK = "zh-HK";

  String PORTUGAL = "portugal";

  String PORTUGUESE_BR = "pt-BR";

  String ENGLISH_US = "en-US";

  String SPANISH_MX = "es-MX";

  List<LanguageListener> getListeners();

  void addListener(LanguageListener listener);

  void removeListener(LanguageListener listener);

  /**
   * Gets both the previous and the new tag, so a listener can react to the transition itself.
   */
  interface LanguageListener {
    void onLanguageChanged(String oldLanguage, String newLanguage);
  }
}
