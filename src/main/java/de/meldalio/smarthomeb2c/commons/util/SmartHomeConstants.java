package de.meldalio.smarthomeb2c.commons.util;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import resources.ResourceIds;

/**
 * Global constants.
 */

@Deprecated
public abstract class SmartHomeConstants {

  public static final Map<String, Integer> soundResources = createSoundResources();
  public static final Uri circleMarketUri =
      Uri.parse("market://details?id=com.garnelix.circle");

  public static final Map<String, Integer> modeResources = createModeResources();

  /**
   * Keys keep their ## markers: a lookup must pass "##AUTO##", not "AUTO", or get returns null.
   */
  private static Map<String, Integer> createModeResources() {
    final Map<String, Integer> map = new HashMap<String, Integer>();
    map.put("##AUTO##", ResourceIds.tk_sh_25_submarine_hatch);
    map.put("##AWAY##", ResourceIds.tk_sh_39_door_opening);

    return Collections.unmodifiableMap(map);
  }

  /**
   * Holds sixteen entries whose keys are case-sensitive, e.g. "TK_SH_30_bell" resolves while
   * "tk_sh_30_bell" gets null.
   */
  private static Map<String, Integer> createSoundResources() {
    final Map<String, Integer> ts = new HashMap<String, Integer>();
    ts.put("TK_SH_30_bell", ResourceIds.tk_sh_30_bell);
    ts.put("TK_SH_29_horn", ResourceIds.tk_sh_29_horn);
    ts.put("TK_SH_27_buzzer", ResourceIds.tk_sh_27_buzzer);
    ts.put("TK_SH_28_siren", ResourceIds.tk_sh_28_siren);
    ts.put("TK_SH_31_hooter", ResourceIds.tk_sh_31_hooter);
    ts.put("TK_SH_01_dog_01", ResourceIds.tk_sh_01_dog_01);
    ts.put("TK_SH_08_vacuum_cleaner", ResourceIds.tk_sh_08_vacuum_cleaner);
    ts.put("TK_SH_09_piano", ResourceIds.tk_sh_09_piano);
    ts.put("TK_SH_10_hair_dryer", ResourceIds.tk_sh_10_hair_dryer);
    ts.put("TK_SH_15_washing_mashine", ResourceIds.tk_sh_15_washing_mashine);
    ts.put("TK_SH_22_steps", ResourceIds.tk_sh_22_steps);
    ts.put("TK_SH_24_voices_door", ResourceIds.tk_sh_24_voices_door);
    ts.put("TK_SH_ComingHome", ResourceIds.tk_sh_cominghome);
    ts.put("TK_SH_LeavingHome", ResourceIds.tk_sh_leavinghome);
    ts.put("TK_SH_07_toilet_flushing", ResourceIds.tk_sh_07_toilet_flushing);
    ts.put("TK_SH_40_appliance_ready", ResourceIds.tk_sh_40_appliance_ready);

    return Collections.unmodifiableMap(ts);
  }
}
